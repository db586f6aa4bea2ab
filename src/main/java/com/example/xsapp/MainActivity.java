/*
 * Hosts three tab fragments under a bottom navigation bar and drives Bluetooth scanning and device
 * firmware-update checks from one Handler keyed on msg.what. At startup, initView posts message 1,
 * which builds the tab resources on a worker thread and posts message 2 to wire the bar and show
 * the home tab. A DeviceSerialNumber event starts the update chain: message 54 posts an
 * update-list request, and each returned item becomes a 55. If no item is newer, the chain moves
 * on to 56, 57, 58 and 59, and for FS devices these repeat the check for the RD and RN parts.
 * onResume refreshes the token, resets flags on the shared XsSingle singleton, restarts scanning
 * when permissions allow, and advances a first-run guide through the stored "first_open" string.
 * Most paths use the inherited deviceManager only after a null check, and the three update steps
 * share the versionUpdateDlg field.
 */
package com.example.xsapp;

import CustomView.ShowGestureDialog;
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

import BrariVik.MsgFragment;
import BrariVik.NewHomeFragment;
import BrariVik.NewOwnerFragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityMainBinding;
import com.git.navmenu.NavMenuLayout;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity<ViewBinding> implements NavMenuLayout.OnItemSelectedListener {
    /**
     * Null until getViewBinding inflates the layout; message 2, onResume and the guide dialogs
     * dereference it to drive navLayout.
     */
    private ActivityMainBinding mainBinding;
    //主页
    NewHomeFragment newHomeFragment;
    // 消息页
    MsgFragment msgFragment;
    //我的页面
    NewOwnerFragment ownerFragment;


    /**
     * Parallel to iconResSelected and textRes: index 0 is home, 1 is messages and 2 is mine,
     * matching the indices onItemSelected switches on. Message 1 fills all three on a worker
     * thread before it posts message 2, which hands them to navLayout.
     */
    int[] iconRes;
    int[] iconResSelected;
    String[] textRes;

    /**
     * One field is shared by the 55, 57 and 59 steps, and each step dismisses and nulls it before
     * building a new dialog, so this field holds at most one update dialog at a time.
     */
    VersionUpdateDlg versionUpdateDlg;
    /**
     * Created on the first message 64 and reused after that; each later 64 shows the same instance
     * again and replaces its listener.
     */
    XLUpdateDlg xlUpdateDlg;

    /**
     * Field initializers run while the activity is constructed, which happens on the main thread,
     * so this handler runs there, and the runOnUiThread calls inside it execute at once. Each
     * message is checked against every what value in turn with plain ifs, and a null obj in 55, 57
     * or 59 returns early; the what values are distinct, so that return skips nothing another
     * message needs.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 64) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (xlUpdateDlg == null) {
                            xlUpdateDlg = new XLUpdateDlg(MainActivity.this);
                        }
                        // Not cancelable, so back or an outside touch cannot close it; only the
                        // two listener callbacks react to the user.
                        xlUpdateDlg.setCancelable(false);
                        xlUpdateDlg.show();
                        xlUpdateDlg.setXlUpdateListener(new XLUpdateDlg.XLUpdateListener() {
                            @Override
                            public void gotoUpdateXL(boolean check) {
                                if (check) {
                                    // When the box is checked, both callbacks store String.valueOf
                                    // of the helper's result under "selectsevendays". Confirming
                                    // navigates only if deviceManager exists and is connected.
                                    // With a null deviceManager nothing happens, and when it is
                                    // disconnected only the toast appears.
                                    SharedPreferencesUtil.putString(MainActivity.this, "selectsevendays", String.valueOf(XsUtils.get7DaysAfterTimestampmills()));
                                }
                                if (deviceManager != null) {
                                    if (deviceManager.ifBleConnected()) {
                                        //去XL升级界面
                                        startIntent(XLXZActivity.class, false);

                                    } else {
                                        showToast("未连接蓝牙");
                                    }
                                }

                            }

                            @Override
                            public void gotoDismiss(boolean check) {
                                if (check) {
                                    SharedPreferencesUtil.putString(MainActivity.this, "selectsevendays", String.valueOf(XsUtils.get7DaysAfterTimestampmills()));
                                }
                            }
                        });
                    }
                });
            }
            // QX版本升级判断
            if (msg.what == 54) {
                // Builds the update-list request: product and model depend on device type, pn is
                // fixed, sn comes from the singleton, and one firmware entry reports version
                // "0.0.0". If a put throws, the partly built object is still posted below.
                JSONObject updateObj = new JSONObject();
                try {
                    if (XsSingle.getInstance().getDeviceType() == XsSingle.XS){
                        updateObj.put("product", "QM001");
                        updateObj.put("model", "QM001");
                    }else {
                        updateObj.put("product", "QM002");
                        updateObj.put("model", "QM002");
                    }
                    updateObj.put("pn", "DEFAULT");
                    updateObj.put("sn", XsSingle.getInstance().getSerialNumber());
                    JSONArray jsonArray = new JSONArray();
                    JSONObject obj = new JSONObject();
                    // org.json removes a key put with a null value, so this entry ends up carrying
                    // only "version".
                    obj.put("module", null);
                    obj.put("version", "0.0.0");
                    jsonArray.put(obj);
                    updateObj.put("firmwares", jsonArray);
                    ConseLog.getInstance().error("DEVICE1", updateObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The request and its listener both go through the shared HttpTools.getInstance(),
                // which onResume also uses for the token refresh. RcvNetSuccess here acts only on
                // TYPE 5.
                HttpTools.getInstance().onPostJson(HttpTools.BaseUrl + HttpTools.GetUpdateListUrl, updateObj);
                HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                    @Override
                    public void RcvNetSuccess(int TYPE, String result) {
                        if (TYPE == 5) {
                            try {
                                ConseLog.getInstance().error("DEVICE1", result);
                                JSONObject jsonObject = new JSONObject(result);
                                // The code is compared as text, so a numeric 200 and the string
                                // "200" both pass; any other code, or a parse failure caught
                                // below, ends this step with no follow-up message.
                                if (jsonObject.get("code").toString().equals("200")) {
                                    JSONArray updateList = jsonObject.getJSONArray("data");
                                    // An empty data array means nothing to offer for this product,
                                    // so the FS part check (56) runs next. removeMessages first
                                    // keeps at most one 56 queued.
                                    if (updateList.length() == 0) {
                                        handler.removeMessages(56);
                                        handler.sendEmptyMessage(56);
                                    } else {
                                        // Every item becomes its own 55 message. With several
                                        // items, each newer one opens a dialog that replaces the
                                        // previous one, so the last newer item's dialog stays on
                                        // screen.
                                        for (int i = 0; i < updateList.length(); i++) {
                                            JSONObject updateItem = updateList.getJSONObject(i);
                                            QXUpdateListModel qxupdatemodel = new Gson().fromJson(updateItem.toString(), QXUpdateListModel.class);
                                            Message message = Message.obtain();
                                            message.what = 55;
                                            message.obj = qxupdatemodel;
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
                    public void RcvNetFaild(int TYPE, String result) {

                    }
                });
            }
            // Versions are compared part by part as numbers, ignoring non-digits such as the "V"
            // on the device version and counting missing parts as 0, so "1.10.0" ranks above
            // "1.9.9" and "2.0" ranks above "1.9.9".
            if (msg.what == 55) {
                QXUpdateListModel xxx = (QXUpdateListModel) msg.obj;
                if (xxx == null) {
                    return;
                }
                // 需要升级
                // An empty or null device version compares as 0, so any online version above 0
                // offers an update.
                int versionCompare = compareVersion(xxx.getVersion(), XsSingle.getInstance().getBdVersion());
                // Logs the online version against the version read from the device before the
                // comparison decides between the dialog and moving on to 56.
                ConseLog.getInstance().error("DEVICE1", "onLine = " + xxx.getVersion() + "   current = " + XsSingle.getInstance().getBdVersion());
                // Only a strictly newer online version shows the dialog; an equal or older one,
                // for example online "1.2.0" against device "V1.2.0", goes to the 56 check
                // instead.
                if (versionCompare > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The old dialog is dismissed even when the top check below fails, so
                            // leaving this activity also drops any stale dialog and leaves the
                            // field null.
                            if (versionUpdateDlg != null) {
                                versionUpdateDlg.dismiss();
                                versionUpdateDlg = null;
                            }
                            if (!isActivityTop(MainActivity.class, MainActivity.this)) {
                                return;
                            }
                            // Built fresh each time rather than reused, because the previous
                            // instance was dismissed and cleared just above.
                            versionUpdateDlg = new VersionUpdateDlg(MainActivity.this, VersionUpdateDlg.typeDevice);
                            versionUpdateDlg.setCancelable(false);
                            versionUpdateDlg.show();
                            versionUpdateDlg.setOnClickVersionDlg_(new VersionUpdateDlg.onClickVersionDlg() {
                                @Override
                                public void onClickSure() {
                                    // onClickSure opens the update screen only with a connected
                                    // deviceManager: XS and any type other than FS go to
                                    // UpdateDeviceActivity, FS goes to UpdateDeviceFSActivity. If
                                    // disconnected it only shows a toast, and with a null
                                    // deviceManager it does nothing.
                                    if (deviceManager != null) {
                                        if (deviceManager.ifBleConnected()) {
                                            //去升级
                                            if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                                                //单独XS
                                                startIntent(UpdateDeviceActivity.class, false);
                                            } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                                                //单独FS
                                                startIntent(UpdateDeviceFSActivity.class, false);
                                            } else {
                                                // 中间页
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
                    // The device is current for this product, so the chain moves to the next part;
                    // de-duplicated the same way as the empty-list case.
                    handler.removeMessages(56);
                    handler.sendEmptyMessage(56);
                }
            }

            // Runs only for FS devices, so for other types the chain ends after 55. This step uses
            // its own HttpTools instance and does not filter on TYPE, so its callback is
            // independent of the listener registered on the shared instance.
            if (msg.what == 56 && XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                JSONObject updateObj = new JSONObject();
                try {
                    updateObj.put("product", "QM002-RD");
                    updateObj.put("model", "QM002-RD");
                    updateObj.put("pn", "DEFAULT");
                    updateObj.put("sn", XsSingle.getInstance().getSerialNumber());
                    JSONArray jsonArray = new JSONArray();
                    JSONObject obj = new JSONObject();
                    obj.put("module", null);
                    obj.put("version", "0.0.0");
                    jsonArray.put(obj);
                    updateObj.put("firmwares", jsonArray);
                    // The log strips backslashes from the JSON text; only the logged string
                    // changes, and the posted object is unaffected.
                    ConseLog.getInstance().error(updateObj.toString().replace("\\",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpTools tools = new HttpTools();
                tools.onPostJson(HttpTools.BaseUrl + HttpTools.GetUpdateListUrl, updateObj);
                tools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                    @Override
                    public void RcvNetSuccess(int TYPE, String result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.get("code").toString().equals("200")) {
                                JSONArray updateList = jsonObject.getJSONArray("data");
                                // No RD entries means moving straight to the RN check (58), again
                                // keeping at most one 58 queued.
                                if (updateList.length() == 0) {
                                    handler.removeMessages(58);
                                    handler.sendEmptyMessage(58);
                                } else {
                                    for (int i = 0; i < updateList.length(); i++) {
                                        JSONObject updateItem = updateList.getJSONObject(i);
                                        QXUpdateListModel qxupdatemodel = new Gson().fromJson(updateItem.toString(), QXUpdateListModel.class);
                                        Message message = Message.obtain();
                                        message.what = 57;
                                        message.obj = qxupdatemodel;
                                        handler.sendMessage(message);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void RcvNetFaild(int TYPE, String result) {

                    }
                });
            }
            // Same flow as 55, but compared against the RD version read from the device; when
            // nothing is newer, control passes to 58.
            if (msg.what == 57) {
                QXUpdateListModel xxx = (QXUpdateListModel) msg.obj;
                if (xxx == null) {
                    return;
                }
                // 需要升级
                ConseLog.getInstance().error("DEVICE1", "onLine = " + xxx.getVersion() + "   current = " + XsSingle.getInstance().getBdRDVersion());
                // As in 55, an empty device RD version compares as 0, so any online RD version
                // above 0 opens the dialog.
                if (compareVersion(xxx.getVersion(), XsSingle.getInstance().getBdRDVersion()) > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (versionUpdateDlg != null) {
                                versionUpdateDlg.dismiss();
                                versionUpdateDlg = null;
                            }
                            if (!isActivityTop(MainActivity.class, MainActivity.this)) {
                                return;
                            }
                            // Shares the single versionUpdateDlg field, so an RD dialog replaces
                            // any dialog that an earlier 55 item left open.
                            versionUpdateDlg = new VersionUpdateDlg(MainActivity.this, VersionUpdateDlg.typeDevice);
                            versionUpdateDlg.setCancelable(false);
                            versionUpdateDlg.show();
                            versionUpdateDlg.setOnClickVersionDlg_(new VersionUpdateDlg.onClickVersionDlg() {
                                @Override
                                public void onClickSure() {
                                    if (deviceManager != null) {
                                        if (deviceManager.ifBleConnected()) {
                                            //去升级
                                            if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                                                //单独XS
                                                startIntent(UpdateDeviceActivity.class, false);
                                            } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                                                //单独FS
                                                startIntent(UpdateDeviceFSActivity.class, false);
                                            } else {
                                                // 中间页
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

            // The last request of the chain, also FS only. An empty data array here leaves the
            // empty branch doing nothing, so the chain simply stops.
            if (msg.what == 58 && XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                JSONObject updateObj = new JSONObject();
                try {
                    updateObj.put("product", "QM002-RN");
                    updateObj.put("model", "QM002-RN");
                    updateObj.put("pn", "DEFAULT");
                    updateObj.put("sn", XsSingle.getInstance().getSerialNumber());
                    JSONArray jsonArray = new JSONArray();
                    JSONObject obj = new JSONObject();
                    obj.put("module", null);
                    obj.put("version", "0.0.0");
                    jsonArray.put(obj);
                    updateObj.put("firmwares", jsonArray);
                    ConseLog.getInstance().error(updateObj.toString().replace("\\",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpTools tools = new HttpTools();
                tools.onPostJson(HttpTools.BaseUrl + HttpTools.GetUpdateListUrl, updateObj);
                tools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                    @Override
                    public void RcvNetSuccess(int TYPE, String result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.get("code").toString().equals("200")) {
                                JSONArray updateList = jsonObject.getJSONArray("data");
                                if (updateList.length() == 0) {
                                } else {
                                    for (int i = 0; i < updateList.length(); i++) {
                                        JSONObject updateItem = updateList.getJSONObject(i);
                                        QXUpdateListModel qxupdatemodel = new Gson().fromJson(updateItem.toString(), QXUpdateListModel.class);
                                        Message message = Message.obtain();
                                        message.what = 59;
                                        message.obj = qxupdatemodel;
                                        handler.sendMessage(message);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void RcvNetFaild(int TYPE, String result) {

                    }
                });
            }
            // The last step, with no follow-up message: a version that is not newer, or an empty
            // device RN version, just ends the chain.
            if (msg.what == 59) {
                QXUpdateListModel xxx = (QXUpdateListModel) msg.obj;
                if (xxx == null) {
                    return;
                }
                // 需要升级
                ConseLog.getInstance().error("DEVICE1", "onLine = " + xxx.getVersion() + "   current = " + XsSingle.getInstance().getBdRNVersion());
                // Unlike 55 and 57, a device version of 0 (no RN version read from the device)
                // suppresses the dialog here.
                if (compareVersion(xxx.getVersion(), XsSingle.getInstance().getBdRNVersion()) > 0
                        && compareVersion(XsSingle.getInstance().getBdRNVersion(), "") != 0) {
                    // Worked example: online "2.1.0" against device "V2.0.5" compares 2 with 2,
                    // then 1 with 0, so the result is positive; the device version against ""
                    // compares "2" with "", which is non-zero, so the dialog opens.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (versionUpdateDlg != null) {
                                versionUpdateDlg.dismiss();
                                versionUpdateDlg = null;
                            }
                            if (!isActivityTop(MainActivity.class, MainActivity.this)) {
                                return;
                            }
                            // Passes the literal type 2 where the 55 and 57 steps pass
                            // VersionUpdateDlg.typeDevice.
                            versionUpdateDlg = new VersionUpdateDlg(MainActivity.this, 2);
                            versionUpdateDlg.setCancelable(false);
                            versionUpdateDlg.show();
                            versionUpdateDlg.setOnClickVersionDlg_(new VersionUpdateDlg.onClickVersionDlg() {
                                @Override
                                public void onClickSure() {
                                    if (deviceManager != null) {
                                        if (deviceManager.ifBleConnected()) {
                                            //去升级
                                            if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                                                //单独XS
                                                startIntent(UpdateDeviceActivity.class, false);
                                            } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                                                //单独FS
                                                startIntent(UpdateDeviceFSActivity.class, false);
                                            } else {
                                                // 中间页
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
            // 蓝牙打开后延时重新扫描
            if (msg.what == 745) {
                // Posted 1100 ms after a BLEOpen event. Scanning restarts only on SDK 21 and above
                // and only when every runtime permission for the SDK level is granted: up to 30
                // these are Bluetooth, Bluetooth admin and both location permissions; above 30
                // they are scan, advertise and connect. If any is missing, nothing is requested
                // and nothing happens.
                if (Build.VERSION.SDK_INT > 20) {
                    if (Build.VERSION.SDK_INT <= 30) {
                        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            if (deviceManager != null) {
                                // Skipped while a scan is already running, so repeated triggers
                                // never start a second scan.
                                if (!deviceManager.isStartScan()) {
                                    deviceManager.startScanBle(MainActivity.this);
                                }
                            }
                        }
                    } else {
                        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                            if (deviceManager != null) {
                                if (!deviceManager.isStartScan()) {
                                    deviceManager.startScanBle(MainActivity.this);
                                }
                            }
                        }
                    }
                }

            }
            if (msg.what == 1) {
                // Builds the drawable and string arrays off the handler thread, then hands off to
                // message 2, which must run on the handler thread because it touches views and
                // fragments.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //未选中状态的图标
                        iconRes = new int[]{R.drawable.fs_home_no_select,
                                R.drawable.fs_msg_no_select,
                                R.drawable.fs_mine_no_select};
                        //选中状态的图标
                        iconResSelected = new int[]{R.drawable.fs_home_select,
                                R.drawable.fs_msg_select,
                                R.drawable.fs_mine_select};
                        //标题文字
                        textRes = new String[]{
                                getResources().getString(R.string.homepage),
                                getResources().getString(R.string.msgpage),
                                getResources().getString(R.string.ownerpage)};
                        handler.sendEmptyMessage(2);
                    }
                }).start();
            }
            if (msg.what == 2) {
                // Text colors are set two ways: unselected from a parsed hex string, selected from
                // a color resource id.
                mainBinding.navLayout.setIconRes(iconRes)
                        .setIconResSelected(iconResSelected)
                        .setTextRes(textRes)
                        .setTextColor(Color.parseColor("#94A2AF"))
                        .setTextColorSelected(R.color.black);

                mainBinding.navLayout.setOnItemSelectedListener(MainActivity.this);
                // The bar is set to tab 0 and the home fragment is shown by hand here instead of
                // through onItemSelected, so this startup path sends no heartbeat request.
                mainBinding.navLayout.setSelected(0);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Hides any fragment that already exists first, so only home is visible once this
                // transaction commits.
                hideFragments(transaction);
                if (newHomeFragment == null) {
                    newHomeFragment = new NewHomeFragment();
                    transaction.add(R.id.activity_fragment, newHomeFragment);
                } else {
                    transaction.show(newHomeFragment);
                }
                transaction.commit();
            }
            int index = msg.what;
            // If a scan is running, message 4 stops it, clears the BLE state and schedules message
            // 5 for 10 seconds later. removeMessages first means repeated 4s push the restart back
            // instead of stacking restarts. When no scan is running, nothing happens.
            if (msg.what == 4) {
                if (deviceManager != null) {
                    if (deviceManager.isStartScan()) {
                        ConseLog.getInstance().error("startscan=coming");
                        deviceManager.stopScanBle();
                        deviceManager.cleanBle();
                        handler.removeMessages(5);
                        handler.sendEmptyMessageDelayed(5, 10 * 1000);
                    }
                }

            }
            // Delayed restart: it logs the scan flag and starts scanning only if nothing restarted
            // it during the delay.
            if (msg.what == 5) {
                if (deviceManager != null) {
                    ConseLog.getInstance().error("startscan-10=" + deviceManager.isStartScan());
                    if (!deviceManager.isStartScan()) {
                        deviceManager.startScanBle(MainActivity.this);
                    }
                }

            }
        }
    };


    @Override
    protected ViewBinding getViewBinding() {
        // Lays content under a transparent status bar with dark icons from API 23; getColor(int)
        // and the light-status-bar flag both need API 23, hence the guard. Older versions keep the
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getColor(R.color.transparent));
        }
        // The inflated binding is kept in mainBinding for typed access and also returned as a
        // plain ViewBinding for the base class.
        mainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        return mainBinding;
    }

    @Override
    protected void initView() {
        // The message-tab flag is cleared here, so onResume switches to the message tab only when
        // the flag was set after this point.
        super.initView();
        //判断网络
        XsSingle.getInstance().setGotoMsgPage(false);
        // A net state of 0 only shows a toast; setup continues without a network.
        if (XsSingle.getInstance().getNetState() == 0) {
            showToast("无网络,请检查网络连接");
        }
        // Starts the two-step navigation setup (1 then 2) that fills and wires the bottom bar.
        handler.sendEmptyMessage(1);
        //初次进入界面，弹窗提示
        if (SharedPreferencesUtil.getString(getApplicationContext(), "first_open").equals("")) {
            SharedPreferencesUtil.putString(getApplicationContext(), "first_open", "0");
            ShowGestureDialog dialog = new ShowGestureDialog(MainActivity.this,0);
            dialog.setCancelable(false);
            dialog.show();
            dialog.setShowGestureClickListen(new ShowGestureDialog.ShowGestureClickListen() {
                @Override
                public void click_single() {

                }

                @Override
                public void click_other() {
                    dialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, DeviceBTActivity.class);
                    startActivity(intent);
                }

                @Override
                public void click_all() {
                    dialog.dismiss();
                    SharedPreferencesUtil.putString(getApplicationContext(), "first_open", "11");
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Consumes a one-shot request to open the message tab: the flag is cleared first, then the
        // fragment is swapped and the bar highlight is moved to match.
        if (XsSingle.getInstance().isGotoMsgPage()) {
            XsSingle.getInstance().setGotoMsgPage(false);
            onItemSelected(1);
            mainBinding.navLayout.setSelected(1);

        }
        // The token refresh goes through the shared HttpTools instance and registers a listener
        // that only logs the returned code or the failure.
        HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.RefreshTokenUrl + "?token=" + XsSingle.getInstance().getQxToken());
        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
            @Override
            public void RcvNetSuccess(int TYPE, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    ConseLog.getInstance().error("zczczcz", "onresume" + jsonObject.get("code").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RcvNetFaild(int TYPE, String result) {
                ConseLog.getInstance().error("zczczcz", "onresume RefreshTokenUrl--fail");
            }
        });
        ConseLog.getInstance().error("onresume");
        // Every resume resets these singleton flags and levels to the listed defaults before the
        // device is contacted again.
        XsSingle.getInstance().setKeepHeart(false);
        XsSingle.getInstance().setUpdateStopThreadFlag(false);

        XsSingle.getInstance().setSignLevel(0);
        XsSingle.getInstance().setRNSignLevel(0);
        XsSingle.getInstance().setCompensateFlag(true);

        XsSingle.getInstance().setReadPwi(false);
        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {
                // The power command (2, 0, 0) is sent only while BLE is connected; if
                // disconnected, nothing is queued for later.
                deviceManager.sendBdPower(2, 0, 0);
            }
        }

        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {
                deviceManager.sendBdPower(2, 0, 0);
            }
        }
        // Uses the same SDK split and permission gate as message 745, so a resume restarts
        // scanning only when all required permissions are already granted; no permission is
        // requested here.
        if (Build.VERSION.SDK_INT > 20) {
            if (Build.VERSION.SDK_INT <= 30) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (deviceManager != null) {
                        if (!deviceManager.isStartScan()) {
                            ConseLog.getInstance().error("startscan-11=" + deviceManager.isStartScan());
                            deviceManager.startScanBle(this);
                        }
                    }
                }
            } else {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    if (deviceManager != null) {
                        if (!deviceManager.isStartScan()) {
                            ConseLog.getInstance().error("startscan-12=" + deviceManager.isStartScan());
                            deviceManager.startScanBle(this);
                        }
                    }
                }
            }
        }
        // Guide stage "10" is shown once: the value becomes "11" before the dialog appears, and
        // only click_other closes it.
        if (SharedPreferencesUtil.getString(getApplicationContext(), "first_open").equals("10")) {
            SharedPreferencesUtil.putString(getApplicationContext(), "first_open", "11");
            ShowGestureDialog dialog = new ShowGestureDialog(MainActivity.this,11);
            dialog.setCancelable(false);
            dialog.show();
            dialog.setShowGestureClickListen(new ShowGestureDialog.ShowGestureClickListen() {
                @Override
                public void click_single() {

                }

                @Override
                public void click_other() {
                    dialog.dismiss();
                }

                @Override
                public void click_all() {

                }
            });
        }
        // Guide stage "2" is set to "3" up front, then runs a chain of non-cancelable dialogs 3,
        // 4, 5, 6 and 7. Each step dismisses its own dialog, switches tabs where needed and opens
        // the next one. Choosing click_all on step 3 or 6 ends the chain and stores "11".
        if(SharedPreferencesUtil.getString(getApplicationContext(), "first_open").equals("2")) {
            SharedPreferencesUtil.putString(getApplicationContext(), "first_open", "3");
            ShowGestureDialog dialog = new ShowGestureDialog(MainActivity.this,3);
            dialog.setCancelable(false);
            dialog.show();
            dialog.setShowGestureClickListen(new ShowGestureDialog.ShowGestureClickListen() {
                @Override
                public void click_single() {

                }

                @Override
                public void click_other() {
                    // This dismiss targets the step 3 dialog: the local dialog declared just below
                    // is not yet in scope, and from there on it shadows the outer one, so every
                    // later callback dismisses its own step.
                    dialog.dismiss();
                    onItemSelected(2);
                    mainBinding.navLayout.setSelected(2);
                    ShowGestureDialog dialog = new ShowGestureDialog(MainActivity.this,4);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.setShowGestureClickListen(new ShowGestureDialog.ShowGestureClickListen() {
                        @Override
                        public void click_single() {
                            dialog.dismiss();
                            // commit() runs asynchronously, so the owner fragment added by
                            // onItemSelected(2) may not be attached yet; in that case
                            // setRightDialog is skipped and the guide goes on.
                            if(ownerFragment!=null&&ownerFragment.isAdded()) {
                                ownerFragment.setRightDialog();
                            }
                            ShowGestureDialog dialog = new ShowGestureDialog(MainActivity.this,5);
                            dialog.setCancelable(false);
                            dialog.show();
                            dialog.setShowGestureClickListen(new ShowGestureDialog.ShowGestureClickListen() {
                                @Override
                                public void click_single() {
                                    dialog.dismiss();
                                    // Returns to the home tab for step 6, then step 6's
                                    // click_other moves to the mine tab for the final step 7.
                                    onItemSelected(0);
                                    mainBinding.navLayout.setSelected(0);
                                    ShowGestureDialog dialog = new ShowGestureDialog(MainActivity.this,6);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    dialog.setShowGestureClickListen(new ShowGestureDialog.ShowGestureClickListen() {
                                        @Override
                                        public void click_single() {

                                        }

                                        @Override
                                        public void click_other() {
                                            dialog.dismiss();
                                            onItemSelected(2);
                                            mainBinding.navLayout.setSelected(2);
                                            ShowGestureDialog dialog = new ShowGestureDialog(MainActivity.this,7);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                            dialog.setShowGestureClickListen(new ShowGestureDialog.ShowGestureClickListen() {
                                                @Override
                                                public void click_single() {
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void click_other() {

                                                }

                                                @Override
                                                public void click_all() {

                                                }
                                            });
                                        }

                                        @Override
                                        public void click_all() {
                                            dialog.dismiss();
                                            SharedPreferencesUtil.putString(getApplicationContext(), "first_open", "11");
                                        }
                                    });
                                }

                                @Override
                                public void click_other() {

                                }

                                @Override
                                public void click_all() {

                                }
                            });
                        }

                        @Override
                        public void click_other() {

                        }

                        @Override
                        public void click_all() {

                        }
                    });
                }

                @Override
                public void click_all() {
                    dialog.dismiss();
                    SharedPreferencesUtil.putString(getApplicationContext(), "first_open", "11");
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so back never closes or leaves this activity; all other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns a positive, negative or zero result whose size carries no meaning. A null argument
     * counts as having no parts. Parts are never parsed as numbers, so long digit runs cannot
     * overflow. Example: "V1.2.10" against "1.2.9" gives equal first and second parts, then "10"
     * against "9", which differ in length, so the result is 2 - 1 = 1.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // A part with no digits, "0" or "00" all end up as "", the same as a missing part, so
            // "1.0" equals "1" and a part such as "V" alone counts as 0.
            String x = i < pa.length ? pa[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            String y = i < pb.length ? pb[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            // With leading zeros removed, a longer run of digits is always the larger number, so
            // comparing lengths first decides most cases without parsing.
            if (x.length() != y.length()) {
                return x.length() - y.length();
            }
            // At equal length, String.compareTo on digit characters orders them like numbers, for
            // example "19" before "21".
            int c = x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Hides only the fragments already created. Never-created ones are null and are added later
     * when their tab is first chosen.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (newHomeFragment != null) {
            transaction.hide(newHomeFragment);
        }
        if (msgFragment != null) {
            transaction.hide(msgFragment);
        }
        if (ownerFragment != null) {
            transaction.hide(ownerFragment);
        }

    }

    @Override
    public void onItemSelected(int index) {
        // Each call builds one transaction that hides everything and then adds or shows the chosen
        // fragment. Each fragment is created on first use and kept afterwards. An index outside 0
        // to 2 commits nothing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (index == 0) {
            if (newHomeFragment == null) {
                newHomeFragment = new NewHomeFragment();
                transaction.add(R.id.activity_fragment, newHomeFragment);
            } else {
                transaction.show(newHomeFragment);
            }
            transaction.commit();

        }
        if (index == 1) {
            if (msgFragment == null) {
                msgFragment = new MsgFragment();
                transaction.add(R.id.activity_fragment, msgFragment);
            } else {
                transaction.show(msgFragment);
            }
            transaction.commit();

        }
        if (index == 2) {
            if (ownerFragment == null) {
                ownerFragment = new NewOwnerFragment();
                transaction.add(R.id.activity_fragment, ownerFragment);
            } else {
                transaction.show(ownerFragment);
            }
            transaction.commit();

        }
        // On every tab change, including an unknown index, a heartbeat request stamped with the
        // current seconds is sent while BLE is connected.
        if (deviceManager != null && deviceManager.ifBleConnected()) {
            deviceManager.requestBTHeart(XsUtils.GetSeconds());
        }
    }

    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        // 已打开蓝牙
        if (messageEvent.Type == XsEnum.BLEOpen.ordinal() || messageEvent.Type == XsEnum.StartScanAgain.ordinal()) {
            ConseLog.getInstance().error("startscan=BLEOpen");
            // BLEOpen with a device manager stops any scan and schedules the restart through 745
            // after 1100 ms, then returns. StartScanAgain, or BLEOpen with a null manager, falls
            // through to an immediate permission-gated start.
            if (messageEvent.Type == XsEnum.BLEOpen.ordinal()) {
                if (deviceManager != null) {
                    deviceManager.stopScanBle();
                    handler.sendEmptyMessageDelayed(745, 1100);
                    return;
                }

            }
            if (Build.VERSION.SDK_INT > 20) {
                if (Build.VERSION.SDK_INT <= 30) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (deviceManager != null) {
                            if (!deviceManager.isStartScan()) {
                                deviceManager.startScanBle(this);
                            }

                        }
                    }
                } else {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        if (deviceManager != null) {
                            if (!deviceManager.isStartScan()) {
                                deviceManager.startScanBle(this);
                            }

                        }
                    }
                }
            }

        }
        // 关闭蓝牙
        if (messageEvent.Type == XsEnum.BLEClose.ordinal()) {
            ConseLog.getInstance().error("startscan=BLEClose");
            // Stops and clears only if a scan is running; a closed adapter with no active scan
            // leaves the BLE state as it is.
            if (deviceManager != null) {
                if (deviceManager.isStartScan()) {
                    deviceManager.stopScanBle();
                    deviceManager.cleanBle();
                }
            }

        }
        // This event also restarts scanning, with the same SDK split and permission gate as the
        // other start paths.
        if (messageEvent.Type == XsEnum.bdcardinfo.ordinal()) {
            if (Build.VERSION.SDK_INT > 20) {
                if (Build.VERSION.SDK_INT <= 30) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (deviceManager != null) {
                            if (!deviceManager.isStartScan()) {
                                deviceManager.startScanBle(this);
                            }

                        }
                    }
                } else {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        if (deviceManager != null) {
                            if (!deviceManager.isStartScan()) {
                                deviceManager.startScanBle(this);
                            }

                        }
                    }
                }
            }
        }
        // 星历提示
        if (messageEvent.Type == XsEnum.HaveNoXL.ordinal() && XsUtils.isXLPromptDue(this) && isActivityTop(MainActivity.class, this)) {
            handler.sendEmptyMessage(64);
        }
        // 序列号
        if (messageEvent.Type == XsEnum.DeviceSerialNumber.ordinal()) {
            // The update chain starts only once the singleton already holds a non-empty device
            // version. A pending 54 is removed first, so repeated serial-number events keep at
            // most one request queued.
            if (!XsSingle.getInstance().getBdVersion().equals("")) {
                handler.removeMessages(54);
                handler.sendEmptyMessage(54);
            }
        }
    }

    private void getDataBasePermission() {
        new RxPermissions(this).requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ConseLog.getInstance().error("permissions", "android.permission.WRITE_EXTERNAL_STORAGE：" + permission.granted);
                    if (!permission.granted) {
                        showToast("放弃授权可能导致功能异常");
                    }
                }
                if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ConseLog.getInstance().error("permissions", "android.permission.READ_EXTERNAL_STORAGE：" + permission.granted);
                    if (!permission.granted) {
                        showToast("放弃授权可能导致功能异常");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(handler!=null){
            // Clears every pending message, including the delayed 5 and 745 restarts, so no queued
            // message runs after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to every fragment the manager holds, hidden ones included, so each
        // fragment must filter on requestCode itself.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null || fragmentList.size() == 0) {
            return;
        }
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results follow the same rule: every attached fragment sees every result and
        // must ignore request codes it did not start.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null || fragmentList.size() == 0) {
            return;
        }
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }
}
