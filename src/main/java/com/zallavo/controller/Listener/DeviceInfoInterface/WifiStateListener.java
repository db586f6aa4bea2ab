/*
 * Wi-Fi link events that mirror BleStateListener; the RSSI callback carries only an address.
 */
package com.zallavo.controller.Listener.DeviceInfoInterface;

public interface WifiStateListener {
    void onWifiConnected();
    void onWifiDisconnected();
    void onWifiServiceDiscovered();
    void onWifiRssi(String macAddress);
}
