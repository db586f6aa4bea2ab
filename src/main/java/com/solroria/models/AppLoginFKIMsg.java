package com.solroria.models;

import com.eldevio.models.entity.protocal2_1.TXRMsg;

/**
 * The platform's feedback on an app login, parsed from a TXRMsg
 * as CardtoCardMsg parses it: the 3-byte platform header is dropped, the rest is the hex payload, and the sender is the message's user ID.
 */
public class AppLoginFKIMsg extends CardtoCardMsg {

    /**
     * Only the constructor is inherited; getLoginStatus below is this type's only addition.
     */
    public AppLoginFKIMsg(TXRMsg msg) {
        super(msg);
    }

    /**
     * The first payload byte as two hex digits, e.g. "04" logging in, "05" timed out, "06" logged
     * out (LoginManager's states).
     */
    public String getLoginStatus() {
        // A null payload gives an empty status; a payload shorter than two hex digits throws here.
        return getHexMsg() == null ? "" : getHexMsg().substring(0, 2);
    }
}
