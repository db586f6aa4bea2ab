package com.solroria.models;

import com.eldevio.models.entity.protocal2_1.TXRMsg;

/**
 * The platform's feedback on a login, parsed from a TXRMsg
 * as CardtoCardMsg parses it: the 3-byte platform header is dropped, the rest is the hex payload, and the sender is the message's user ID.
 */
public class LoginFKIMsg extends CardtoCardMsg {

    /**
     * Adds nothing to CardtoCardMsg; only the type tells this kind apart.
     */
    public LoginFKIMsg(TXRMsg msg) {
        super(msg);
    }
}
