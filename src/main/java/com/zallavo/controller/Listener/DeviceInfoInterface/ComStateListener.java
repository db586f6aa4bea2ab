/*
 * Two argument-free callbacks signalling that a channel opened or closed.
 */
package com.zallavo.controller.Listener.DeviceInfoInterface;

public interface ComStateListener {
    void onOpen();
    void onClose();
}
