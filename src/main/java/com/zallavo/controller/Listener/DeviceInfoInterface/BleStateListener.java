/*
 * Bluetooth link events; the RSSI callback carries only an address string, not a signal value.
 */
package com.zallavo.controller.Listener.DeviceInfoInterface;

public interface BleStateListener {
    void onBleConnected();
    void onBleDisconnected();
    void onBleServiceDiscovered();
    void onBleRssi(String macAddress);
}
