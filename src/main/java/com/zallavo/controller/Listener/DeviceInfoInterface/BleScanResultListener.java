/*
 * Bluetooth scan callbacks: the scan starting, found devices as a list, failure with an integer
 * code, and a timeout tagged with an address string.
 */
package com.zallavo.controller.Listener.DeviceInfoInterface;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface BleScanResultListener {
    void onBleScanStart();
    void onBleScanResult(List<BluetoothDevice> scanResults);
    void onBleScanFailed(int errorCode);
    void onScanTimeOut(String macAddress);
}
