package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

/**
 * 终端回复（电文头 $BDWAX，protocal_BDHZ 中有其判断）：校验通过即有效。
 */
public class BDWAXMsg {
    private boolean IfVaild = false;

    public BDWAXMsg(byte[] data) {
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
