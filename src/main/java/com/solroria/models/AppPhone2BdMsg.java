package com.solroria.models;

import com.eldevio.models.entity.protocal2_1.TXRMsg;
import com.eldevio.repository.tools.BDMethod;

/**
 * App message from a phone to a card, built from a TXRMsg like CardtoCardMsg: the 3-byte platform header is dropped, the rest is
 * the hex payload, and the sender is the message's user ID.
 */
public class AppPhone2BdMsg {
    private String Msg;
    private String revCard;

    public AppPhone2BdMsg(TXRMsg msg) {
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

    public String getRevCard() {
        return revCard;
    }
}
