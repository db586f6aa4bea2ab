/*
 * Position upload callbacks: the assembled messages, the total and already-uploaded counts, and an
 * upload time string.
 */
package com.zallavo.controller.Listener.PosUpInfoInterface;

import com.eldevio.models.entity.protocal2_1.RMCMsg;

import java.util.List;

public interface PosUploadListener {
    /**
     * A bare null argument won't compile, because it matches both this List overload and the
     * String one.
     */
    void onPositionMsgAssembled(List<RMCMsg> rmcMsgs);
    @Deprecated
    void onPositionMsgAssembled(String positionBdMsg);
    void onPositionUploadSumNum(int sum);
    void onPositionUploadTime(String time);
    void onPositionAlreadyUploadNum(int already);
}
