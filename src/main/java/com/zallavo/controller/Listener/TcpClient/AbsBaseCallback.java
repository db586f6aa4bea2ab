/*
 * One failure callback that accepts any Throwable, whether checked or unchecked.
 */
package com.zallavo.controller.Listener.TcpClient;

public interface AbsBaseCallback {
    void onFail(Throwable throwable);
}
