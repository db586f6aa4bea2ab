/*
 * Decodes the raw bytes as GBK and keeps only the BDMethod.CheckCKS result, without extracting any
 * fields.
 */
package com.eldevio.models.entity.protocal2_1;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

import java.io.UnsupportedEncodingException;

/**
 * 北斗 2.1 波束状态 BSI：只作校验。
 */
public class BSIMsg implements CheckImpl {
    private boolean Ifvaild = false;

    public BSIMsg(byte[] data) {
        try {
            Ifvaild = BDMethod.CheckCKS(new String(data, "gbk"));
        } catch (UnsupportedEncodingException e) {
            // If GBK decoding fails, Ifvaild stays false and the message reads as invalid.
            e.printStackTrace();
        }
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
