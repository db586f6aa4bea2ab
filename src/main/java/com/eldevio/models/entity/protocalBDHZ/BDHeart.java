/*
 * Records only whether the GBK-decoded report passed BDMethod.CheckCKS. Any exception leaves
 * isIfVaild false.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

/**
 * 反向探报（周期上报）（电文头 $FXTB，protocal_BDHZ 中有其判断）：校验通过即有效。
 */
public class BDHeart {
    private boolean IfVaild = false;

    public BDHeart(byte[] data) {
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
