/*
 * Holds only the BDMethod.CheckCKS outcome on the GBK-decoded data. Any exception during decoding
 * or checking leaves isIfVaild false.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

/**
 * 未读信息（电文头 $WDXX，protocal_BDHZ 中有其判断）：校验通过即有效。
 */
public class BDUnReadMsg {
    private boolean IfVaild = false;

    public BDUnReadMsg(byte[] data) {
        try {
            IfVaild = BDMethod.CheckCKS(new String(data, "gbk"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isIfVaild() {
        return IfVaild;
    }
}
