/*
 * Decodes the reply as GBK and checks it. When the check passes, it splits the part before the
 * last '*' on commas and reads the type, plus the value when the type is DLFK.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

/**
 * 终端 BDHZ 回复：类型与其值。类型 "DLFK" 为电量反馈（请求见 protocal_BDHZ.gen_dljc）。
 */
public class BDHZMsg {
    private String BDHZData;
    private boolean IfVaild = false;
    private String BDHZMsgStyle = "";
    private String PwrnumStr = "0";

    public BDHZMsg(byte[] data) {
        // 格式：电文头,类型,值*校验
        try {
            BDHZData = new String(data, "gbk");
            IfVaild = BDMethod.CheckCKS(BDHZData);
            if (IfVaild) {
                // split without a limit drops trailing empty fields, so '$X,DLFK,*hh' yields two
                // parts and PwrnumStr stays '0'.
                String[] vs = BDHZData.substring(0, BDHZData.lastIndexOf("*")).split(",");
                if (vs.length > 1) {
                    BDHZMsgStyle = vs[1];
                }
                if (vs.length > 2 && BDHZMsgStyle.equals("DLFK")) {
                    PwrnumStr = vs[2];
                }
            }
        } catch (Exception e) {
            // Fields set before the exception keep their values; the others keep their defaults of
            // an empty type and '0' power.
            e.printStackTrace();
        }
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public String getBDHZMsgStyle() {
        return BDHZMsgStyle;
    }

    // 电量（整数字符串）
    public String getPwrnumStr() {
        return PwrnumStr;
    }
}
