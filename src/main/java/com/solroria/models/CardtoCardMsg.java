/*
 * Wraps a TXRMsg. The constructor keeps the user ID and the hex text after its first six
 * characters, and getMsg converts that hex through BDMethod on each call.
 */
package com.solroria.models;

import com.eldevio.models.entity.protocal2_1.TXRMsg;
import com.eldevio.repository.tools.BDMethod;

public class CardtoCardMsg {
    private String Msg;
    private String revCard;

    public CardtoCardMsg() {

    }

    public CardtoCardMsg(TXRMsg msg) {
        // Hex text of 7 or fewer characters leaves both fields null.
        if (msg.getMsgHexStr().length() > 7) {
            setMsg(msg.getMsgHexStr().substring(6));
            setRevCard(msg.getUserID());
        }
    }

    public String getMsg() {
        return BDMethod.castHexStringToHanziString(Msg);
    }

    public String getHexMsg() {
        return Msg;
    }

    private void setMsg(String msg) {
        Msg = msg;
    }

    public String getRevCard() {
        return revCard;
    }

    private void setRevCard(String revCard) {
        this.revCard = revCard;
    }


}
