/*
 * Maps a 2.1 ICI sentence onto the fields of an ICPMsg, so ICI data is read through the same
 * getters as ICP. The constructor starts from an empty ICPMsg, decodes as GBK, runs
 * BDMethod.CheckCKS, then copies four positions.
 */
package com.eldevio.models.entity.protocal2_1;

import com.eldevio.models.entity.protocalBD3.ICPMsg;
import com.eldevio.repository.tools.BDMethod;

import java.io.UnsupportedEncodingException;

/**
 * 北斗 2.1 IC 信息 ICI，BD3 ICP 的前身：
 * $BDICI,用户地址,序列号,通播地址,用户特征,服务频度,通信等级,加密标志,下属用户数*校验
 * 用户地址、通播地址、服务频度、通信等级存入 ICPMsg 的对应项。
 */
public class ICIMsg extends ICPMsg {
    private String iciStr;
    private boolean Ifvaild = false;

    public ICIMsg(byte[] bytes) {
        super(new byte[0]);     // ICP 各项先为 "00"
        try {
            iciStr = new String(bytes, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Returning here leaves iciStr null and Ifvaild false.
            return;
        }
        Ifvaild = BDMethod.CheckCKS(iciStr);
        if (Ifvaild) {
            // Cuts the text at the last '*' and splits with limit -1, which keeps empty fields so
            // positions stay fixed. For example, '$BDICI,123,0,456,0,60,2,N,0*hh' gives
            // vs[1]='123', vs[3]='456', vs[5]='60' and vs[6]='2'.
            String[] vs = iciStr.substring(0, iciStr.lastIndexOf('*')).split(",", -1);
            if (vs.length > 6) {
                setIDNumber(vs[1]);
                setTongWaveAddress(vs[3]);
                setRDSS_ServiceFrequency(vs[5]);
                setRDSS_CommunicationLengthLevel(vs[6]);
            } else {
                // With fewer than seven fields, the sentence is invalid even though the check
                // passed.
                Ifvaild = false;
            }
        }
    }

    public String getIciStr() {
        return iciStr;
    }

    public String getICnum() {
        return getIDNumber();
    }

    public String getCastAddress() {
        return getTongWaveAddress();
    }

    // 服务频度（秒）
    public String getFreq() {
        return getRDSS_ServiceFrequency();
    }

    public String getLevel() {
        return getRDSS_CommunicationLengthLevel();
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
