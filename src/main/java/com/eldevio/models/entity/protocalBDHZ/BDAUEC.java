/*
 * Holds only whether the GBK-decoded reply passed BDMethod.CheckCKS. Any exception during decoding
 * or checking leaves isIfVaild false.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

/**
 * 音频开关机设定回应（电文头 $AUEC，protocal_BDHZ 中有其判断）：校验通过即有效。
 */
public class BDAUEC {
    private boolean IfVaild = false;

    public BDAUEC(byte[] data) {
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
