/*
 * Runs a Bluetooth device picker for the app: the activity hides its own layout and shows a
 * BottomPopuBT dialog fed from the shared XsSingle device list. initView calls connect_ble, which
 * asks for location and Bluetooth permissions, rebuilds the list, shows the dialog and starts a
 * BLE scan. A tap reaches CallbackBtInfo, which queues a delayed connect (message 3);
 * MsgTickFinish and the btconnect event then report success or failure, and bus events in onEvent
 * refresh the list as scans finish or Bluetooth turns on and off. The handler also runs a
 * firmware-update check that posts up to three requests in a chain (54 to 59). Closing the dialog,
 * a denied permission or a successful connection sets WillFinish and posts a short delayed finish.
 */
package com.example.xsapp;

import CustomView.BottomPopuBT;
import CustomView.VersionUpdateDlg;
import CustomView.XLUpdateDlg;

import Model.QXUpdateListModel;

import Utils.ConseLog;
import Utils.HttpTools;
import Utils.MessageEvent;
import Utils.SharedPreferencesUtil;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityDevicedetailsBinding;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the popup's listener, so the dialog calls back into downDialogCallback, refreshCallback
 * and CallbackBtInfo. It relies on deviceManager and helpers such as startIntent, StartTick and
 * isActivityTop from BaseActivity.
 */
public class DeviceBTActivity extends BaseActivity<ViewBinding> implements BottomPopuBT.DownDialogListener {

    /**
     * Created once, in connect_ble, and reused after that. It stays null while permission requests
     * are pending, which is why nearly every use is null-checked.
     */
    BottomPopuBT bottomPopuBT;
    /**
     * At most one version dialog is kept: each firmware branch dismisses and nulls the previous
     * one before it builds a new one.
     */
    VersionUpdateDlg versionUpdateDlg;
    /**
     * Created lazily the first time message 64 arrives, then reused and shown again on later
     * messages.
     */
    XLUpdateDlg xlUpdateDlg;
    /**
     * Filled by getViewBinding; initView only uses it to hide the root view.
     */
    ActivityDevicedetailsBinding devicebtBinding;

    /**
     * Becomes true once the activity is about to close and is never reset. CallbackBtInfo checks
     * it so that taps arriving in that short window start no new connection.
     */
    private boolean WillFinish = false;
    /**
     * Address of the device the user tapped, saved by CallbackBtInfo and read by message 3 after
     * the delay. The btconnect handler refills it from the "BtAddress" preference when it is null
     * or empty.
     */
    private String ls_address;
    /**
     * Name paired with ls_address. It is passed to connectBle and copied into XsSingle when
     * message 3 connects.
     */
    private String ls_name;
    /**
     * Request code for both the legacy and the newer Bluetooth permission requests;
     * onRequestPermissionsResult uses it to tell them apart from the location request.
     */
    private final int MY_PERMISSIONS_REQUEST_BLUETOOTH = 8;
    /**
     * Request code for the fine and coarse location request made first in connect_ble.
     */
    private final int MY_PERMISSIONS_REQUEST_LOCATION = 9;

    /**
     * All delayed work runs through this handler, which is bound to the looper of the thread that
     * constructs the activity. Each message code is checked by its own independent if, and no code
     * repeats, so a message runs one branch. onDestroy drops every pending message.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Posted 20 ms after a permission is denied or a connection succeeds; both paths set
            // WillFinish first.
            if (msg.what == 7414147) {
                finish();
            }
            // Posted 3000 ms after connect_ble stops a scan that was already running, so scanning
            // starts again fresh.
            if (msg.what == 88851) {
                deviceManager.startScanBle(DeviceBTActivity.this);
            }
            // Posted 20 ms after the device popup is dismissed, so closing the dialog also closes
            // the activity.
            if (msg.what == 888888) {
                ConseLog.getInstance().error("coming--finish");
                finish();
            }
            // Sent by refreshCallback when the popup asks for a refresh. Unless a manual
            // connection is under way, it clears the cached BLE devices and the list. It then puts
            // back the first TsXsBtList entry if it is missing and pushes the list to the popup.
            if (msg.what == 888889) {
                runOnUiThread(() -> {
                    XsSingle.getInstance().setEnabledAutoBleConnect(true);
                    if (!XsSingle.getInstance().isManualOperation()) {
                        deviceManager.cleanBle();
                        XsSingle.getInstance().getDevices().clear();
                    }
                    if (bottomPopuBT != null) {
                        // Guards get(0): an empty TsXsBtList adds nothing. The contains check
                        // keeps the entry from being listed twice on repeated refreshes.
                        if (XsSingle.getInstance().getTsXsBtList().size() != 0) {
                            if (!XsSingle.getInstance().getDevices().contains(XsSingle.getInstance().getTsXsBtList().get(0))) {
                                XsSingle.getInstance().getDevices().add(XsSingle.getInstance().getTsXsBtList().get(0));
                            }
                        }
                        bottomPopuBT.setBluetoothDevices(XsSingle.getInstance().getDevices());
                    }
                });
            }
            // Shows the XL update dialog. The dialog cannot be cancelled, so the user must pick
            // one of its two listener paths.
            if (msg.what == 64) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (xlUpdateDlg == null) {
                            xlUpdateDlg = new XLUpdateDlg(DeviceBTActivity.this);
                        }
                        xlUpdateDlg.setCancelable(false);
                        xlUpdateDlg.show();
                        xlUpdateDlg.setXlUpdateListener(new XLUpdateDlg.XLUpdateListener() {
                            @Override
                            public void gotoUpdateXL(boolean selectSevenDays) {
                                // When the seven-day option is ticked, both callbacks store the
                                // value from XsUtils.get7DaysAfterTimestampmills, turned into a
                                // string, under the key "selectsevendays".
                                if (selectSevenDays) {
                                    SharedPreferencesUtil.putString(DeviceBTActivity.this, "selectsevendays", String.valueOf(XsUtils.get7DaysAfterTimestampmills()));
                                }
                                // Opens XLXZActivity only while BLE is connected; otherwise it
                                // shows a toast. Nothing happens when deviceManager is null.
                                if (deviceManager != null) {
                                    if (deviceManager.ifBleConnected()) {
                                        startIntent(XLXZActivity.class, true);
                                    } else {
                                        showToast("未连接蓝牙");
                                    }
                                }
                            }

                            @Override
                            public void gotoDismiss(boolean selectSevenDays) {
                                if (selectSevenDays) {
                                    SharedPreferencesUtil.putString(DeviceBTActivity.this, "selectsevendays", String.valueOf(XsUtils.get7DaysAfterTimestampmills()));
                                }
                            }
                        });
                    }
                });
            }
            // First step of the firmware check, started by the DeviceSerialNumber event. It builds
            // a request with product and model QM001 for XS devices and QM002 for every other
            // type, plus the serial number and a single firmware entry at version "0.0.0".
            if (msg.what == 54) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                        jsonObject.put("product", "QM001");
                        jsonObject.put("model", "QM001");
                    } else {
                        jsonObject.put("product", "QM002");
                        jsonObject.put("model", "QM002");
                    }
                    jsonObject.put("pn", "DEFAULT");
                    jsonObject.put("sn", XsSingle.getInstance().getSerialNumber());
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject0 = new JSONObject();
                    // org.json drops a key whose value is put as null, so "module" is left out of
                    // the firmware entry entirely.
                    jsonObject0.put("module", null);
                    jsonObject0.put("version", "0.0.0");
                    jsonArray.put(jsonObject0);
                    jsonObject.put("firmwares", jsonArray);
                    ConseLog.getInstance().error("DEVICE1", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This step uses the shared HttpTools instance, while the RD and RN steps below
                // each create a new one.
                HttpTools httpTools = HttpTools.getInstance();
                httpTools.onPostJson(HttpTools.BaseUrl + HttpTools.GetUpdateListUrl, jsonObject);
                httpTools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                    @Override
                    public void RcvNetSuccess(int code, String msg) {
                        // Only callback code 5 is handled; any other code ends the chain silently
                        // here. A server "code" of "200" with an empty data array skips straight
                        // to the RD step (56).
                        if (code == 5) {
                            try {
                                ConseLog.getInstance().error("DEVICE", msg);
                                JSONObject jsonObject = new JSONObject(msg);
                                String code0 = jsonObject.get("code").toString();
                                if (code0.equals("200")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray.length() == 0) {
                                        handler.removeMessages(56);
                                        handler.sendEmptyMessage(56);
                                    } else {
                                        // Each update entry becomes its own message 55. With two
                                        // entries, two comparisons run and the second dialog
                                        // replaces the first.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject info = jsonArray.getJSONObject(i);
                                            QXUpdateListModel qxUpdateListModel = new Gson().fromJson(info.toString(), QXUpdateListModel.class);
                                            Message message = Message.obtain();
                                            message.what = 55;
                                            message.obj = qxUpdateListModel;
                                            handler.sendMessage(message);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void RcvNetFaild(int code, String msg) {

                    }
                });
            }
            // Compares the online main firmware version with BdVersion. When the online one is
            // newer it shows the update dialog and stops; otherwise it moves on to the RD check
            // (56).
            if (msg.what == 55) {
                QXUpdateListModel qxUpdateListModel = (QXUpdateListModel) msg.obj;
                if (qxUpdateListModel == null) {
                    return;
                }
                ConseLog.getInstance().error("DEVICE", "onLine = " + qxUpdateListModel.getVersion() + "   current = " + XsSingle.getInstance().getBdVersion());
                // Versions are compared part by part as the home screen does. An empty or null local
                // version compares as 0, so any online version above 0 counts as newer and the
                // dialog is shown.
                if (MainActivity.compareVersion(qxUpdateListModel.getVersion(), XsSingle.getInstance().getBdVersion()) > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismisses any earlier dialog first. When this activity is not on
                            // top, the method returns right after that, leaving no dialog showing.
                            if (versionUpdateDlg != null) {
                                versionUpdateDlg.dismiss();
                                versionUpdateDlg = null;
                            }
                            if (isActivityTop(DeviceBTActivity.class, DeviceBTActivity.this) == false) {
                                return;
                            }
                            versionUpdateDlg = new VersionUpdateDlg(DeviceBTActivity.this, 2);
                            versionUpdateDlg.setCancelable(false);
                            versionUpdateDlg.show();
                            versionUpdateDlg.setOnClickVersionDlg_(new VersionUpdateDlg.onClickVersionDlg() {
                                @Override
                                public void onClickSure() {
                                    // Picks the update screen by device type: FS goes to
                                    // UpdateDeviceFSActivity, while XS and any other type go to
                                    // UpdateDeviceActivity. This branch passes true to
                                    // startIntent, whereas the RD and RN branches pass false.
                                    if (deviceManager != null) {
                                        if (deviceManager.ifBleConnected()) {
                                            if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                                                startIntent(UpdateDeviceActivity.class, true);
                                            } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                                                startIntent(UpdateDeviceFSActivity.class, true);
                                            } else {
                                                startIntent(UpdateDeviceActivity.class, true);
                                            }
                                        } else {
                                            showToast("未连接蓝牙");
                                        }
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // The main firmware is not newer, so the chain goes on to the RD module.
                    // removeMessages keeps a single 56 in the queue.
                    handler.removeMessages(56);
                    handler.sendEmptyMessage(56);
                }
            }
            // The RD request runs only for FS devices, so for every other type the chain ends
            // here. Unlike step 54, the response is handled whatever callback code arrives. Empty
            // data moves on to the RN step (58); each entry found becomes a message 57.
            if (msg.what == 56) {//查找固件
                if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("product", "QM002-RD");
                        jsonObject.put("model", "QM002-RD");
                        jsonObject.put("pn", "DEFAULT");
                        jsonObject.put("sn", XsSingle.getInstance().getSerialNumber());
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonObject0 = new JSONObject();
                        jsonObject0.put("module", null);
                        jsonObject0.put("version", "0.0.0");
                        jsonArray.put(jsonObject0);
                        jsonObject.put("firmwares", jsonArray);
                        ConseLog.getInstance().error(jsonObject.toString().replace("\\", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpTools httpTools = new HttpTools();
                    httpTools.onPostJson(HttpTools.BaseUrl + HttpTools.GetUpdateListUrl, jsonObject);
                    httpTools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                        @Override
                        public void RcvNetSuccess(int code, String msg) {
                            try {
                                JSONObject jsonObject = new JSONObject(msg);
                                String code0 = jsonObject.get("code").toString();
                                if (code0.equals("200")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray.length() == 0) {
                                        handler.removeMessages(58);
                                        handler.sendEmptyMessage(58);
                                    } else {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject info = jsonArray.getJSONObject(i);
                                            QXUpdateListModel qxUpdateListModel = new Gson().fromJson(info.toString(), QXUpdateListModel.class);
                                            Message message = Message.obtain();
                                            message.what = 57;
                                            message.obj = qxUpdateListModel;
                                            handler.sendMessage(message);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void RcvNetFaild(int code, String msg) {

                        }
                    });
                }
            }
            // Turns versions into integers by deleting the dots; the local RD version also has "V"
            // removed. For example, online "2.1.0" becomes 210 and local "V2.0.5" becomes 205, so
            // the dialog shows. A null or empty local version stays 0, so any positive online
            // version counts as newer.
            if (msg.what == 57) {
                QXUpdateListModel qxUpdateListModel = (QXUpdateListModel) msg.obj;
                if (qxUpdateListModel == null) {
                    return;
                }
                int onLine = 0;
                if (qxUpdateListModel.getVersion().contains(".")) {
                    onLine = Integer.parseInt(qxUpdateListModel.getVersion().replace(".", ""));
                } else {
                    onLine = Integer.parseInt(qxUpdateListModel.getVersion());
                }
                int current = 0;
                if (XsSingle.getInstance().getBdRDVersion() != null && !XsSingle.getInstance().getBdRDVersion().equals("")) {
                    if (XsSingle.getInstance().getBdRDVersion().contains(".")) {
                        current = Integer.parseInt(XsSingle.getInstance().getBdRDVersion().replace(".", "").replace("V", ""));
                    } else {
                        current = Integer.parseInt(XsSingle.getInstance().getBdRDVersion().replace("V", ""));
                    }
                }
                ConseLog.getInstance().error("DEVICE1", "onLine = " + onLine + "   current = " + current);
                // Newer RD firmware shows the same update dialog; otherwise the chain moves on to
                // the RN module.
                if (onLine > current) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (versionUpdateDlg != null) {
                                versionUpdateDlg.dismiss();
                                versionUpdateDlg = null;
                            }
                            if (isActivityTop(DeviceBTActivity.class, DeviceBTActivity.this) == false) {
                                return;
                            }
                            versionUpdateDlg = new VersionUpdateDlg(DeviceBTActivity.this, 2);
                            versionUpdateDlg.setCancelable(false);
                            versionUpdateDlg.show();
                            versionUpdateDlg.setOnClickVersionDlg_(new VersionUpdateDlg.onClickVersionDlg() {
                                @Override
                                public void onClickSure() {
                                    if (deviceManager != null) {
                                        if (deviceManager.ifBleConnected()) {
                                            if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                                                startIntent(UpdateDeviceActivity.class, false);
                                            } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                                                startIntent(UpdateDeviceFSActivity.class, false);
                                            } else {
                                                startIntent(UpdateDeviceActivity.class, false);
                                            }
                                        } else {
                                            showToast("未连接蓝牙");
                                        }
                                    }
                                }
                            });
                        }
                    });
                } else {
                    handler.removeMessages(58);
                    handler.sendEmptyMessage(58);
                }
            }
            // Last request in the chain, again only for FS devices, with product QM002-RN. Empty
            // data simply ends the chain; each entry becomes a message 59.
            if (msg.what == 58) {//查找固件
                if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("product", "QM002-RN");
                        jsonObject.put("model", "QM002-RN");
                        jsonObject.put("pn", "DEFAULT");
                        jsonObject.put("sn", XsSingle.getInstance().getSerialNumber());
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonObject0 = new JSONObject();
                        jsonObject0.put("module", null);
                        jsonObject0.put("version", "0.0.0");
                        jsonArray.put(jsonObject0);
                        jsonObject.put("firmwares", jsonArray);
                        ConseLog.getInstance().error(jsonObject.toString().replace("\\", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpTools httpTools = new HttpTools();
                    httpTools.onPostJson(HttpTools.BaseUrl + HttpTools.GetUpdateListUrl, jsonObject);
                    httpTools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                        @Override
                        public void RcvNetSuccess(int code, String msg) {
                            try {
                                JSONObject jsonObject = new JSONObject(msg);
                                String code0 = jsonObject.get("code").toString();
                                if (code0.equals("200")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray.length() == 0) {
                                        return;
                                    } else {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject info = jsonArray.getJSONObject(i);
                                            QXUpdateListModel qxUpdateListModel = new Gson().fromJson(info.toString(), QXUpdateListModel.class);
                                            Message message = Message.obtain();
                                            message.what = 59;
                                            message.obj = qxUpdateListModel;
                                            handler.sendMessage(message);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void RcvNetFaild(int code, String msg) {
                        }
                    });
                }
            }
            // Parses the versions the same way as the RD step, but reads BdRNVersion for the local
            // value.
            if (msg.what == 59) {
                QXUpdateListModel qxUpdateListModel = (QXUpdateListModel) msg.obj;
                if (qxUpdateListModel == null) {
                    return;
                }
                int onLine = 0;
                if (qxUpdateListModel.getVersion().contains(".")) {
                    onLine = Integer.parseInt(qxUpdateListModel.getVersion().replace(".", ""));
                } else {
                    onLine = Integer.parseInt(qxUpdateListModel.getVersion());
                }
                int current = 0;
                if (XsSingle.getInstance().getBdRNVersion() != null && !XsSingle.getInstance().getBdRNVersion().equals("")) {
                    if (XsSingle.getInstance().getBdRNVersion().contains(".")) {
                        current = Integer.parseInt(XsSingle.getInstance().getBdRNVersion().replace(".", "").replace("V", ""));
                    } else {
                        current = Integer.parseInt(XsSingle.getInstance().getBdRNVersion().replace("V", ""));
                    }
                }
                ConseLog.getInstance().error("DEVICE1", "onLine = " + onLine + "   current = " + current);
                // Unlike the RD step, it also requires current != 0. An unknown or empty local RN
                // version therefore never prompts: for example, online 300 against current 0 shows
                // nothing. There is no else branch, so the chain ends here either way.
                if (onLine > current && current != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (versionUpdateDlg != null) {
                                versionUpdateDlg.dismiss();
                                versionUpdateDlg = null;
                            }
                            if (isActivityTop(DeviceBTActivity.class, DeviceBTActivity.this) == false) {
                                return;
                            }
                            versionUpdateDlg = new VersionUpdateDlg(DeviceBTActivity.this, 2);
                            versionUpdateDlg.setCancelable(false);
                            versionUpdateDlg.show();
                            versionUpdateDlg.setOnClickVersionDlg_(new VersionUpdateDlg.onClickVersionDlg() {
                                @Override
                                public void onClickSure() {
                                    if (deviceManager != null) {
                                        if (deviceManager.ifBleConnected()) {
                                            if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                                                startIntent(UpdateDeviceActivity.class, false);
                                            } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                                                startIntent(UpdateDeviceFSActivity.class, false);
                                            } else {
                                                startIntent(UpdateDeviceActivity.class, false);
                                            }
                                        } else {
                                            showToast("未连接蓝牙");
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            }
            // Posted 1100 ms after the BLEOpen event. It restarts scanning only if the permissions
            // for this API level are granted and no scan is running: the legacy Bluetooth
            // permissions plus both location permissions up to Android 11 (R), and the scan,
            // advertise and connect permissions above it.
            if (msg.what == 745) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        if (ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            if (deviceManager != null) {
                                if (!deviceManager.isStartScan()) {
                                    deviceManager.startScanBle(DeviceBTActivity.this);
                                }
                            }
                        }
                    } else {
                        if (ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                            if (deviceManager != null) {
                                if (!deviceManager.isStartScan()) {
                                    deviceManager.startScanBle(DeviceBTActivity.this);
                                }
                            }
                        }
                    }
                }
            }
            // Posted 1800 ms after a btconnect event that did not close the activity. It asks the
            // device for IC info and battery level, turns popup clicks back on and gives the
            // stored address state 3, the state used here for a connected device.
            if (msg.what == 0) {
                deviceManager.requestIcNewInfo();
                deviceManager.requestBatteryNum();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bottomPopuBT != null) {
                            bottomPopuBT.setClickEnable(true);
                        }
                        if (bottomPopuBT != null) {
                            bottomPopuBT.setConnectState(XsSingle.getInstance().getBtaddress(), 3);
                        }
                    }
                });
            }
            // Posted by MsgTickFinish after a failed connect to turn the popup's clicks back on. A
            // bdcardinfo event cancels a pending one.
            if (msg.what == 1) {
                ConseLog.getInstance().error("msgtick=dis-connectz");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bottomPopuBT != null) {
                            bottomPopuBT.setClickEnable(true);
                        }
                    }
                });
            }
            // Runs after the delay set in CallbackBtInfo. If BLE is still connected, it
            // disconnects and posts itself again every 200 ms until the link is down. Then it
            // connects to ls_name and ls_address, records them in XsSingle, sets the client-time
            // flag and starts the base-class tick with 25.
            if (msg.what == 3) {
                if (deviceManager != null) {
                    if (!deviceManager.ifBleConnected()) {
                        deviceManager.connectBle(ls_name, ls_address);
                        XsSingle.getInstance().setBtname(ls_name);
                        XsSingle.getInstance().setBtaddress(ls_address);
                        XsSingle.getInstance().setClientTime(true);
                        StartTick(25L);
                    } else {
                        deviceManager.disconnectBLE();
                        handler.sendEmptyMessageDelayed(3, 200);
                    }
                }
            }
        }
    };

    /**
     * Keeps the inflated binding in devicebtBinding as well as returning it, so that initView can
     * hide its root.
     */
    @Override
    protected ViewBinding getViewBinding() {
        return devicebtBinding = ActivityDevicedetailsBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the activity's own layout so that only the popup is visible, then starts the
     * permission and scan flow.
     */
    @Override
    protected void initView() {
        super.initView();
        devicebtBinding.getRoot().setVisibility(View.GONE);
        ConseLog.getInstance().error("coming--deviceBT000000");
        connect_ble();
    }

    /**
     * Returns early after each permission request, location first and then Bluetooth.
     * onRequestPermissionsResult calls this method again on a grant, so the flow restarts from the
     * top until every check passes. For example, on Android 12 or later with location granted but
     * BLUETOOTH_CONNECT missing, it asks for the three newer Bluetooth permissions with request
     * code 8.
     */
    private void connect_ble() {
        ConseLog.getInstance().error("coming--deviceBT0");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(DeviceBTActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                if (ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(DeviceBTActivity.this, new String[]{Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN}, MY_PERMISSIONS_REQUEST_BLUETOOTH);
                    return;
                }
            } else {
                if (ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                        ||ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED
                        ||ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(DeviceBTActivity.this, new String[]{Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,Manifest.permission.BLUETOOTH_CONNECT}, MY_PERMISSIONS_REQUEST_BLUETOOTH);
                    return;
                }
            }
        }
        ConseLog.getInstance().error("coming--deviceBT");
        // Unless a manual connection is under way, it drops cached BLE devices and the list. It
        // then keeps the first TsXsBtList entry, and empties the list again if the system
        // Bluetooth is off.
        try {
            if (!XsSingle.getInstance().isManualOperation()) {
                deviceManager.cleanBle();
                XsSingle.getInstance().getDevices().clear();
            }
            XsSingle.getInstance().setEnabledAutoBleConnect(true);
            if (XsSingle.getInstance().getTsXsBtList().size() != 0) {
                if (!XsSingle.getInstance().getDevices().contains(XsSingle.getInstance().getTsXsBtList().get(0))) {
                    XsSingle.getInstance().getDevices().add(XsSingle.getInstance().getTsXsBtList().get(0));
                }
            }
            if(!deviceManager.isOpenBle()){
                XsSingle.getInstance().getDevices().clear();
            }
            // Builds the popup the first time; later calls, after a permission grant, only refresh
            // its list.
            if (bottomPopuBT == null) {
                bottomPopuBT = new BottomPopuBT(this, XsSingle.getInstance().getDevices());
            } else {
                bottomPopuBT.setBluetoothDevices(XsSingle.getInstance().getDevices());
            }
            if (deviceManager != null) {
                // Marks the current address with state 3 when a link already exists, so the
                // connected device shows as such when the list opens.
                if (deviceManager.ifBleConnected()) {
                    bottomPopuBT.setConnectState(XsSingle.getInstance().getBtaddress(), 3);
                }
            }
            bottomPopuBT.setCancelable(true);
            bottomPopuBT.setCanceledOnTouchOutside(true);
            bottomPopuBT.setDownDialogListener(this);
            ConseLog.getInstance().error("coming--deviceBT111");
            if (!bottomPopuBT.isShowing()) {
                bottomPopuBT.show();
            }
            // The dismiss listener is what ties closing the dialog to finishing the activity,
            // through message 888888.
            bottomPopuBT.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    WillFinish = true;
                    handler.sendEmptyMessageDelayed(888888, 20L);
                }
            });

            // Starts a scan when none is running. Otherwise it stops the running scan and restarts
            // it through message 88851 after 3000 ms.
            if (!deviceManager.isStartScan()) {
                deviceManager.startScanBle(this);
            } else {
                deviceManager.stopScanBle();
                handler.sendEmptyMessageDelayed(88851, 3000L);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only grantResults[0] is checked. If fine location is granted but coarse is denied,
     * connect_ble runs again and, seeing coarse still missing, asks once more. An empty result
     * array counts as a denial: it shows a toast, sets WillFinish and finishes after 20 ms.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_BLUETOOTH) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                connect_ble();
            } else {
                showToast("未设置蓝牙权限");
                WillFinish = true;
                handler.sendEmptyMessageDelayed(7414147, 20);
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                connect_ble();
            } else {
                showToast("未设置位置权限");
                WillFinish = true;
                handler.sendEmptyMessageDelayed(7414147, 20);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConseLog.getInstance().error("coming--onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ConseLog.getInstance().error("coming--onStop");
    }

    /**
     * Popup callback that only logs here.
     */
    @Override
    public void downDialogCallback() {
        ConseLog.getInstance().error("coming--downDialogCallback");
    }

    /**
     * Moves the popup's refresh request onto the handler as message 888889.
     */
    @Override
    public void refreshCallback() {
        handler.sendEmptyMessage(888889);
    }

    /**
     * Handles a tap on list row pos, which must be a valid index into XsSingle's device list.
     * Tapping the device that is already connected disconnects it and clears the saved name and
     * address both in memory and in preferences. Tapping any other device marks the connection as
     * manual, drops any current link, cancels the tick and queues message 3.
     */
    @Override
    public void CallbackBtInfo(String name, String address, int pos) {
        if (WillFinish) {
            return;
        }
        // Name and address are written to XsSingle before the checks below, so the same-device
        // case that follows overwrites them with empty strings.
        ls_name = name;
        ls_address = address;
        XsSingle.getInstance().setBtname(name);
        XsSingle.getInstance().setBtaddress(address);
        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {
                if (deviceManager.getBleAddress().equals(address)) {
                    deviceManager.disconnectBLE();
                    XsSingle.getInstance().setBtname("");
                    SharedPreferencesUtil.putString(getApplicationContext(), "BtName", "");
                    XsSingle.getInstance().setBtaddress("");
                    SharedPreferencesUtil.putString(getApplicationContext(), "BtAddress", "");
                    XsSingle.getInstance().setEnabledAutoBleConnect(true);
                    // Clearing the manual flag lets the next refresh or disconnect event wipe the
                    // device lists again.
                    XsSingle.getInstance().setManualOperation(false);
                    return;
                } else {
                    XsSingle.getInstance().setManualOperation(true);
                    deviceManager.disconnectBLE();
                }
            }
            XsSingle.getInstance().setManualOperation(true);
            // Any other tap, whether or not a different device was connected, is marked manual
            // here so that refreshes keep the list intact while the new connection is made.
            XsSingle.getInstance().setXsBTDevice(XsSingle.getInstance().getDevices().get(pos));
            RemoveTick();
            // The delay is 2100 ms when a scan had to be stopped first and 1200 ms otherwise.
            // removeMessages ensures that quick repeated taps leave a single pending connect.
            if (deviceManager.isStartScan()) {
                deviceManager.stopScanBle();
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, 2100L);
            } else {
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, 1200L);
            }
        }

    }

    /**
     * Clears every pending handler message before teardown, so no delayed finish, scan or connect
     * runs after destroy.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ConseLog.getInstance().error("coming--ondestroy");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Passes the tick straight through; all per-tick work is left to the base class.
     */
    @Override
    protected void MsgTick(long time) {
        super.MsgTick(time);
    }

    /**
     * After the tick ends, it checks whether BLE is connected. On success it asks for IC info and
     * battery only when Bdcard is still empty, then shows the stored address as connected (3) and
     * turns clicks back on. On failure it shows a toast, clears the manual flag, updates the row
     * states, re-enables auto-connect and posts message 1.
     */
    @Override
    protected void MsgTickFinish() {
        super.MsgTickFinish();
        ConseLog.getInstance().error("msgtick=finish");
        runOnUiThread(() -> {
            if (deviceManager.ifBleConnected()) {
                ConseLog.getInstance().error("msgtick=connect");
                if (XsSingle.getInstance().getBdcard().equals("")) {
                    if (deviceManager != null) {
                        deviceManager.requestIcNewInfo();
                        deviceManager.requestBatteryNum();
                    }
                }
                if (bottomPopuBT != null) {
                    bottomPopuBT.setConnectState(XsSingle.getInstance().getBtaddress(), 3);
                }
                if (bottomPopuBT != null) {
                    bottomPopuBT.setClickEnable(true);
                }
            } else {
                showToast("设备连接失败");
                XsSingle.getInstance().setManualOperation(false);
                // When either saved preference is empty, the row-state loop is skipped. Otherwise
                // the saved address gets state 2 and every other listed device gets state 1.
                if (SharedPreferencesUtil.getString(DeviceBTActivity.this, "BtName").equals("") ||
                        SharedPreferencesUtil.getString(DeviceBTActivity.this, "BtAddress").equals("")) {
                } else {
                    for (int i = 0; i < XsSingle.getInstance().getDevices().size(); i++) {
                        if (XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress()
                                .equals(SharedPreferencesUtil.getString(DeviceBTActivity.this, "BtAddress"))) {
                            bottomPopuBT.setConnectState(XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress(), 2);
                        } else {
                            bottomPopuBT.setConnectState(XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress(), 1);
                        }
                    }
                }
                XsSingle.getInstance().setEnabledAutoBleConnect(true);
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Reacts to bus events after the base class has handled them. Each check is a separate if, and
     * work that touches the popup is wrapped in runOnUiThread.
     */
    @Override
    public void onEvent(MessageEvent message) {
        super.onEvent(message);
        // Shows a toast asking the user to toggle the phone's Bluetooth by hand, and resets the
        // popup's scan indicator.
        if (message.Type == XsEnum.AgainOpenBT.ordinal()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("请手动开关手机系统蓝牙一次");
                    if (bottomPopuBT != null) {
                        bottomPopuBT.resetScanState();
                    }
                }
            });
        }
        // Only while the popup is showing, it removes every listed device whose address matches
        // the timed-out one, calls cleanlsBle on it, then refreshes the list and resets the scan
        // state.
        if (message.Type == XsEnum.BleGBTimeOut.ordinal()) {
            String ble_address = message.getMsg();
            if (bottomPopuBT != null) {
                if (bottomPopuBT.isShowing()) {
                    if (XsSingle.getInstance().getDevices() != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < XsSingle.getInstance().getDevices().size(); i++) {
                                    if (XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress().equals(ble_address)) {
                                        deviceManager.cleanlsBle(XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress());
                                        XsSingle.getInstance().getDevices().remove(XsSingle.getInstance().getDevices().get(i));
                                    }
                                }
                                if (XsSingle.getInstance().getDevices() != null) {
                                    if (bottomPopuBT != null) {
                                        bottomPopuBT.setBluetoothDevices(XsSingle.getInstance().getDevices());
                                    }
                                }
                                if (bottomPopuBT != null) {
                                    bottomPopuBT.resetScanState();
                                }
                            }
                        });
                    }
                }
            }
        }
        // Adds the first TsXsBtList entry if it is missing and refreshes the list. It then shows
        // the current BLE address in state 2, locks the popup against clicks and starts the tick
        // with 25, so MsgTickFinish or btconnect will unlock it again.
        if (message.Type == XsEnum.WillConnect.ordinal()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bottomPopuBT != null) {
                        if (XsSingle.getInstance().getTsXsBtList().size() != 0) {
                            if (!XsSingle.getInstance().getDevices().contains(XsSingle.getInstance().getTsXsBtList().get(0))) {
                                XsSingle.getInstance().getDevices().add(XsSingle.getInstance().getTsXsBtList().get(0));
                            }
                        }
                        if (XsSingle.getInstance().getDevices() != null) {
                            bottomPopuBT.setBluetoothDevices(XsSingle.getInstance().getDevices());
                        }
                        bottomPopuBT.setConnectState(deviceManager.getBleAddress(), 2);
                        bottomPopuBT.setClickEnable(false);
                        StartTick(25L);
                    }
                }
            });
        }
        // BLEOpen with a deviceManager stops scanning and returns, leaving the restart to message
        // 745 after 1100 ms. StartScanAgain, or BLEOpen without a deviceManager, goes on to start
        // scanning at once if the permissions are granted.
        if (message.Type == XsEnum.BLEOpen.ordinal() || message.Type == XsEnum.StartScanAgain.ordinal()) {
            ConseLog.getInstance().error("BLEOpen=devcie");
            if (message.Type == XsEnum.BLEOpen.ordinal()) {
                if (deviceManager != null) {
                    deviceManager.stopScanBle();
                    handler.sendEmptyMessageDelayed(745, 1100L);
                    return;
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    if (ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (deviceManager != null) {
                            if (!deviceManager.isStartScan()) {
                                deviceManager.startScanBle(this);
                            }
                        }
                    }
                } else {
                    if (ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        if (deviceManager != null) {
                            if (!deviceManager.isStartScan()) {
                                deviceManager.startScanBle(this);
                            }
                        }
                    }
                }
            }
        }
        // Stops scanning and drops cached devices only if a scan was running, but always clears
        // TsXsBtList. While the popup is showing, it also empties the device list and the popup.
        if (message.Type == XsEnum.BLEClose.ordinal()) {
            if (deviceManager != null) {
                if (deviceManager.isStartScan()) {
                    deviceManager.stopScanBle();
                    deviceManager.cleanBle();
                }
                XsSingle.getInstance().getTsXsBtList().clear();
                if (bottomPopuBT != null) {
                    if (bottomPopuBT.isShowing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (XsSingle.getInstance().getDevices() != null) {
                                    XsSingle.getInstance().getDevices().clear();
                                    bottomPopuBT.setBluetoothDevices(XsSingle.getInstance().getDevices());
                                }
                            }
                        });
                    }
                }
            }
        }
        // 星历提示
        if (message.Type == XsEnum.HaveNoXL.ordinal() && XsUtils.isXLPromptDue(this) && isActivityTop(DeviceBTActivity.class, this)) {
            // Shows the XL dialog through message 64 only when XsUtils says the prompt is due and
            // this activity is on top.
            handler.sendEmptyMessage(64);
        }
        // Starts the firmware chain only once BdVersion is known, that is non-empty. Removing any
        // pending 54 first keeps repeated serial-number events from queuing several checks.
        if (message.Type == XsEnum.DeviceSerialNumber.ordinal()) {
            if (!XsSingle.getInstance().getBdVersion().equals("")) {
                handler.removeMessages(54);
                handler.sendEmptyMessage(54);
            }
        }
        // Cancels a pending message 1 and restarts scanning if it is permitted and not already
        // running. When Bdcard contains the init card value, it asks the device for IC info again.
        if (message.Type == XsEnum.bdcardinfo.ordinal()) {
            runOnUiThread(() -> {
                handler.removeMessages(1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        if (ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            if (deviceManager != null) {
                                if (!deviceManager.isStartScan()) {
                                    deviceManager.startScanBle(this);
                                }
                            }
                        }
                    } else {
                        if (ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                            if (deviceManager != null) {
                                if (!deviceManager.isStartScan()) {
                                    deviceManager.startScanBle(this);
                                }
                            }
                        }
                    }
                }
                if (XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                    if (deviceManager != null) {
                        deviceManager.requestIcNewInfo();
                    }
                }
            });
        }
        // Cancels the connect tick. If BLE is connected and the popup is showing, it updates the
        // row states, shows a success toast and finishes through message 7414147. Otherwise it
        // schedules message 0 after 1800 ms and restarts scanning if permitted.
        if (message.Type == XsEnum.btconnect.ordinal()) {
            RemoveTick();
            runOnUiThread(() -> {
                if (deviceManager.ifBleConnected()) {
                    if (bottomPopuBT != null) {
                        if (bottomPopuBT.isShowing()) {
                            if (XsSingle.getInstance().getDevices() != null) {
                                // ls_address is empty when the connection was not started from a
                                // tap in this activity, so the saved preference address is used to
                                // find the connected row.
                                if (ls_address == null || ls_address.equals("")) {
                                    ls_name = SharedPreferencesUtil.getString(getApplicationContext(), "BtName");
                                    ls_address = SharedPreferencesUtil.getString(getApplicationContext(), "BtAddress");
                                }
                                for (int i = 0; i < XsSingle.getInstance().getDevices().size(); i++) {
                                    if (XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress().equals(ls_address)) {
                                        bottomPopuBT.setConnectState(XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress(), 3);
                                    } else {
                                        // Rows whose name is blank keep their state; every other
                                        // row that is not the connected address gets state 1.
                                        if (!XsUtils.emptyString(XsSingle.getInstance().getDevices().get(i).getBleName()).equals("")) {
                                            bottomPopuBT.setConnectState(XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress(), 1);
                                        }
                                    }
                                }
                            }
                            showToast("设备连接成功");
                            WillFinish = true;
                            handler.sendEmptyMessageDelayed(7414147, 20);
                            return;
                        }
                    }
                }
                handler.sendEmptyMessageDelayed(0, 1800L);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        if (ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            if (deviceManager != null) {
                                if (!deviceManager.isStartScan()) {
                                    deviceManager.startScanBle(this);
                                }
                            }
                        }
                    } else {
                        if (ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(DeviceBTActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                            if (deviceManager != null) {
                                if (!deviceManager.isStartScan()) {
                                    deviceManager.startScanBle(this);
                                }
                            }
                        }
                    }
                }
            });
        }
        // Unless a manual connection is under way, it clears cached BLE devices, the device list
        // and TsXsBtList. In every case it pushes the resulting list to the popup.
        if (message.Type == XsEnum.btdisconnect.ordinal()) {
            if (!XsSingle.getInstance().isManualOperation()) {
                deviceManager.cleanBle();
                XsSingle.getInstance().getDevices().clear();
                XsSingle.getInstance().getTsXsBtList().clear();
            }
            runOnUiThread(() -> {
                if (XsSingle.getInstance().getDevices() != null) {
                    if (bottomPopuBT != null) {
                        bottomPopuBT.setBluetoothDevices(XsSingle.getInstance().getDevices());
                    }
                }
            });
        }
        // Rebuilds the device list from the first TsXsBtList entry followed by the newly scanned
        // devices, and empties it when the system Bluetooth is off. The first row whose name
        // matches the saved Btname and is not already in state 3 is marked 2. The list is then
        // pushed to the popup and the scan indicator reset.
        if (message.Type == XsEnum.btscan.ordinal()) {
            ConseLog.getInstance().error("btscan--" + message.getXsBTDevices().size());
            ConseLog.getInstance().error("btscanz--" + XsSingle.getInstance().getXsBtList().size());
            XsSingle.getInstance().setEnabledAutoBleConnect(true);
            runOnUiThread(() -> {
                // The list is cleared before the add, so each scan result replaces the previous
                // list instead of adding to it.
                XsSingle.getInstance().getDevices().clear();
                if (XsSingle.getInstance().getTsXsBtList().size() != 0) {
                    if (!XsSingle.getInstance().getDevices().contains(XsSingle.getInstance().getTsXsBtList().get(0))) {
                        XsSingle.getInstance().getDevices().add(XsSingle.getInstance().getTsXsBtList().get(0));
                    }
                }
                XsSingle.getInstance().getDevices().addAll(message.getXsBTDevices());
                if(!deviceManager.isOpenBle()){
                    XsSingle.getInstance().getDevices().clear();
                }
                //找到当前已经连接得蓝牙
                if (XsSingle.getInstance().getBtname() != null && !XsSingle.getInstance().getBtname().equals("")) {
                    for (int i = 0; i < XsSingle.getInstance().getDevices().size(); i++) {
                        if (XsUtils.emptyString(XsSingle.getInstance().getDevices().get(i).getBleName()).equals(XsSingle.getInstance().getBtname())) {
                            if (XsSingle.getInstance().getDevices().get(i).getConnectState() != 3) {
                                if (bottomPopuBT != null) {
                                    bottomPopuBT.setConnectState(XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress(), 2);
                                }
                                // Stops at the first name match, so at most one row is marked per
                                // scan result.
                                break;
                            }
                        }
                    }
                }
                if (XsSingle.getInstance().getDevices() != null) {
                    if (bottomPopuBT != null) {
                        bottomPopuBT.setBluetoothDevices(XsSingle.getInstance().getDevices());
                    }
                }
                if (bottomPopuBT != null) {
                    bottomPopuBT.resetScanState();
                }
            });
        }
    }
}
