/*
 * Keeps only the BDMethod.CheckCKS outcome on the GBK text. An exception while decoding or
 * checking leaves it false.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

/**
 * 联系人信息（电文头 $LXRXX，protocal_BDHZ 中有其判断）：校验通过即有效。
 */
public class BDLXRXX {
    private boolean IfVaild = false;

    public BDLXRXX(byte[] data) {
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
