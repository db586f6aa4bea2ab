package com.lorvaren.impl;

import android.bluetooth.BluetoothDevice;

/**
 * Callbacks of one BLE scan started by BleScanManager.
 */
public interface BleScanListener {
    void onScanStart();

    void onScanResult(BluetoothDevice bleDevice, int rssi);

    void onScanFailed(int errorCode);

    /**
     * Receives the address of a device that an earlier scan heard but the scan just ended did not.
     */
    void onScanTimeOut(String timeOut);
}
