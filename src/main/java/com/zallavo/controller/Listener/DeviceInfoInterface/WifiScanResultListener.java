/*
 * One callback that receives the Android ScanResult list from a Wi-Fi scan.
 */
package com.zallavo.controller.Listener.DeviceInfoInterface;

import android.net.wifi.ScanResult;

import java.util.List;

public interface WifiScanResultListener {
    void onWifiScanResult(List<ScanResult> scanResults);
}
