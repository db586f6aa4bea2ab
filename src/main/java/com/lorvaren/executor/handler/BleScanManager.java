/*
 * Runs timed BLE scans and keeps two address sets so it can tell which devices have gone quiet.
 * bleScanInit must succeed before scanDevice does anything. scanDevice(true) clears the
 * current-scan set, starts a low-latency scan and posts mScanEnd for SCAN_PERIOD. The scan
 * callback records each address in both sets and reports only first sightings. mScanEnd stops the
 * scanner and reports addresses known from earlier scans but missing from this one. Both sets are
 * guarded by the instance's lock, because the callback and the timer both touch them.
 */
package com.lorvaren.executor.handler;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lorvaren.impl.BleScanListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One BLE scan at a time over the adapter's BluetoothLeScanner. A scan runs for SCAN_PERIOD and
 * reports each device once; when it ends, every device found by an earlier scan that this one did
 * not hear again is reported through onScanTimeOut with its address, and forgotten.
 */
public class BleScanManager {
    private static final String TAG = "BleScanManager";
    /**
     * In milliseconds: 10000 ms is a 10-second scan.
     */
    public static final long SCAN_PERIOD = 10000;

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mScanner;
    private BleScanListener mListener;
    /**
     * Set only after startScan succeeds, and cleared by stopScan or onScanFailed. A second
     * scanDevice(true) during a running scan is therefore ignored.
     */
    private boolean mScanning = false;
    /**
     * Bound to the main looper, so mScanEnd and the onScanTimeOut calls it makes run on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Addresses heard by any scan since the last CleanDevices. */
    private final Set<String> knownDevices = new HashSet<>();
    /** Addresses heard by the scan running now. */
    private final Set<String> seenDevices = new HashSet<>();

    public BleScanManager() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isSupportBlue() {
        return mBluetoothAdapter != null;
    }

    public boolean isBlueEnable() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /** True when the adapter is on and can scan; the scan itself starts with scanDevice(true). */
    public boolean bleScanInit(Activity activity, BleScanListener listener) {
        BluetoothManager manager = (BluetoothManager) activity.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null && manager.getAdapter() != null) {
            mBluetoothAdapter = manager.getAdapter();
        }
        mListener = listener;
        if (!isBlueEnable()) {
            return false;
        }
        // getBluetoothLeScanner returns null when Bluetooth is off. In that case false is returned
        // and scanDevice stays a no-op.
        mScanner = mBluetoothAdapter.getBluetoothLeScanner();
        return mScanner != null;
    }

    public void scanDevice(boolean enable) {
        if (mScanner == null || mListener == null) {
            return;
        }
        if (enable) {
            if (mScanning) {
                return;
            }
            synchronized (this) {
                // Only the current-scan set is emptied. knownDevices survives so that the end of
                // this scan can be compared with the scans before it.
                seenDevices.clear();
            }
            try {
                ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                mScanner.startScan(null, settings, mScanCallback);
            } catch (SecurityException | IllegalStateException e) {
                Log.e(TAG, "startScan", e);
                mListener.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
                return;
            }
            mScanning = true;
            mHandler.postDelayed(mScanEnd, SCAN_PERIOD);
            mListener.onScanStart();
        } else {
            // A manual stop cancels the timer, so a scan cut short makes no onScanTimeOut reports.
            mHandler.removeCallbacks(mScanEnd);
            stopScan();
        }
    }

    private void stopScan() {
        if (!mScanning) {
            return;
        }
        // Cleared before calling stopScan, so the flag is false even when the scanner throws.
        mScanning = false;
        try {
            mScanner.stopScan(mScanCallback);
        } catch (SecurityException | IllegalStateException e) {
            Log.e(TAG, "stopScan", e);
        }
    }

    private final Runnable mScanEnd = new Runnable() {
        @Override
        public void run() {
            // Example: knownDevices is {A, B, C} and this scan saw {A, C}. B goes to lost and is
            // removed, leaving knownDevices as {A, C}.
            stopScan();
            List<String> lost = new ArrayList<>();
            synchronized (BleScanManager.this) {
                for (String address : knownDevices) {
                    if (!seenDevices.contains(address)) {
                        lost.add(address);
                    }
                }
                knownDevices.removeAll(lost);
            }
            for (String address : lost) {
                mListener.onScanTimeOut(address);
            }
        }
    };

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            if (device == null) {
                return;
            }
            synchronized (BleScanManager.this) {
                knownDevices.add(device.getAddress());
                // Set.add returns false for an address already seen in this scan, so repeats are
                // dropped. The RSSI reported is that of the first result.
                if (!seenDevices.add(device.getAddress())) {
                    return;
                }
            }
            mListener.onScanResult(device, result.getRssi());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results go through the same path, so the same de-duplication applies.
            for (ScanResult result : results) {
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // The pending timer is cancelled, so a failed scan makes no onScanTimeOut reports.
            mHandler.removeCallbacks(mScanEnd);
            mScanning = false;
            mListener.onScanFailed(errorCode);
        }
    };

    public boolean ismScanning() {
        return mScanning;
    }

    /** Whether the adapter is on, so a running scan can be stopped through it. */
    public boolean getScanAdapterState() {
        return isBlueEnable();
    }

    /**
     * Empties both sets, so the next scan end finds nothing to report as lost.
     */
    public synchronized void CleanDevices() {
        knownDevices.clear();
        seenDevices.clear();
    }
}
