/*
 * Decodes the bytes as GBK, stores the text and records BDMethod.CheckCKS on it. getDwrStr returns
 * that text whether or not the check passed.
 */
package com.eldevio.models.entity.protocal2_1;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

import java.io.UnsupportedEncodingException;

/**
 * 北斗 2.1 定位信息 DWR：校验通过的语句原文。
 */
public class DWRMsg implements CheckImpl {
    private String dwrStr;
    private boolean Ifvaild = false;

    public DWRMsg(byte[] data) {
        try {
            dwrStr = new String(data, "gbk");
            Ifvaild = BDMethod.CheckCKS(dwrStr);
        } catch (UnsupportedEncodingException e) {
            // On a decoding failure, dwrStr stays null and Ifvaild stays false.
            e.printStackTrace();
        }
    }

    public String getDwrStr() {
        return dwrStr;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
