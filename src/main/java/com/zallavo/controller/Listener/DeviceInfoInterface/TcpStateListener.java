/*
 * Declares no methods, so implementing it requires nothing at all.
 */
package com.zallavo.controller.Listener.DeviceInfoInterface;

public interface TcpStateListener {
}
