package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

/**
 * 终端响应父机对某个号码方式发起的请求（电文头 $CXXLH，protocal_BDHZ 中有其判断）：校验通过即有效。
 */
public class CXXLH {
    private boolean IfVaild = false;

    public CXXLH(byte[] data) {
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
