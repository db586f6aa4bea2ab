/*
 * One callback with no arguments, so any refreshed data must be read elsewhere.
 */
package com.zallavo.controller.Listener.MsgInfoInterface;

public interface FkiMsgListener {
    void onFkiRefresh();
}
