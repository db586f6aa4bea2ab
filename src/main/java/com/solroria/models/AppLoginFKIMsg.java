package com.solroria.models;

import com.eldevio.models.entity.protocal2_1.TXRMsg;
import com.eldevio.repository.tools.BDMethod;

/**
 * The platform's feedback on an app login, built from a TXRMsg like CardtoCardMsg: the 3-byte platform header is dropped, the rest is
 * the hex payload, and the sender is the message's user ID.
 */
public class AppLoginFKIMsg {
    private String Msg;
    private String revCard;

    public AppLoginFKIMsg(TXRMsg msg) {
        if (msg.getMsgHexStr().length() > 7) {
            Msg = msg.getMsgHexStr().substring(6);
            revCard = msg.getUserID();
        }
    }

    public String getMsg() {
        return BDMethod.castHexStringToHanziString(Msg);
    }

    public String getHexMsg() {
        return Msg;
    }

    /**
     * The first payload byte as two hex digits, e.g. "04" logging in, "05" timed out, "06" logged
     * out (LoginManager's states).
     */
    public String getLoginStatus() {
        return Msg == null ? "" : Msg.substring(0, 2);
    }

    public String getRevCard() {
        return revCard;
    }
}
