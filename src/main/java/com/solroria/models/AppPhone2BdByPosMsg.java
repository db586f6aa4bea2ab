package com.solroria.models;

import com.eldevio.models.entity.protocal2_1.TXRMsg;

/**
 * App message with a position from a phone to a card, parsed from a TXRMsg
 * as CardtoCardMsg parses it: the 3-byte platform header is dropped, the rest is the hex payload, and the sender is the message's user ID.
 */
public class AppPhone2BdByPosMsg extends CardtoCardMsg {

    /**
     * Adds nothing to CardtoCardMsg; the subclass type alone marks this message kind.
     */
    public AppPhone2BdByPosMsg(TXRMsg msg) {
        super(msg);
    }
}
