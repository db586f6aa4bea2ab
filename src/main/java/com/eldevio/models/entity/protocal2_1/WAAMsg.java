/*
 * Decodes the bytes as GBK, stores the text and records BDMethod.CheckCKS on it. getWaaStr returns
 * that text whether or not the check passed.
 */
package com.eldevio.models.entity.protocal2_1;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

import java.io.UnsupportedEncodingException;

/**
 * 北斗 2.1 位置报告 WAA：校验通过的语句原文。
 */
public class WAAMsg implements CheckImpl {
    private String waaStr;
    private boolean Ifvaild = false;

    public WAAMsg(byte[] data) {
        try {
            waaStr = new String(data, "gbk");
            Ifvaild = BDMethod.CheckCKS(waaStr);
        } catch (UnsupportedEncodingException e) {
            // On a decoding failure, waaStr stays null and Ifvaild stays false.
            e.printStackTrace();
        }
    }

    public String getWaaStr() {
        return waaStr;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
