/*
 * Adds 2.1-style entry points over the BD2 GGA parser: an empty-bytes constructor, and getGpsdata,
 * which delegates to getGgadata.
 */
package com.eldevio.models.entity.protocal2_1;

/**
 * 北斗 2.1 的 GGA，解析同 protocalBD2.GGAMsg。
 */
public class GGAMsg extends com.eldevio.models.entity.protocalBD2.GGAMsg {
    // 空的定位信息（各字段为 "00"，无效）
    public GGAMsg() {
        super(new byte[0]);
    }

    public GGAMsg(byte[] data) {
        super(data);
    }

    // 语句原文（到校验为止）
    public String getGpsdata() {
        return getGgadata();
    }
}
