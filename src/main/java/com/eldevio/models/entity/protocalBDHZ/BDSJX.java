/*
 * Records only whether the GBK-decoded reply passed BDMethod.CheckCKS. Any exception during
 * decoding or checking leaves isIfVaild false.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

/**
 * 导出轨迹文件回复（也用于 RDSJX、RNSJX）（电文头 $BDSJX，protocal_BDHZ 中有其判断）：校验通过即有效。
 */
public class BDSJX {
    private boolean IfVaild = false;

    public BDSJX(byte[] data) {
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
