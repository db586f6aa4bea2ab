package com.eldevio.models.entity.protocal2_1;

/**
 * 北斗 2.1 的反馈信息 FKI，与 BD3 同一语句头，解析同 protocalBD3.FKIMsg。
 */
public class FKIMsg extends com.eldevio.models.entity.protocalBD3.FKIMsg {
    /**
     * Adds nothing here; parsing changes belong in protocalBD3.FKIMsg.
     */
    public FKIMsg(byte[] bt) {
        super(bt);
    }
}
