/*
 * Drives the home screen of a Bluetooth messaging device app. It lets the user pick and connect a
 * BLE device from a bottom picker, shows the device's card, power, state and message quota, checks
 * real-name verification for the device's card, and loads SOS contacts and default message
 * templates. Network replies, event-bus events and picker callbacks almost all end in
 * integer-coded messages posted to one Handler, so most screen updates go through that handler's
 * dispatch. Shared state lives in the XsSingle singleton and in LitePal tables (RealName,
 * SOSContact, TemplateInfo, CurrentUser), and both are read back on later refreshes. onResume
 * re-binds every click listener and re-derives the device card, and the four action buttons each
 * check the same gates in order: connected, verified with contacts, not locating, countdown at
 * zero.
 */
package BrariVik;

import CustomView.AllQXPermissionDialog;
import CustomView.AllZFTypeDialog;
import CustomView.BottomPopuBT1;
import CustomView.FullWindowDlg;
import CustomView.NoGetUserIDDlg;
import CustomView.TimeShowDialog;
import CustomView.TokenOutDialog;
import CustomView.VersionUpdateDlg;

import DataBase.AllUser;
import DataBase.CurrentUser;
import DataBase.DeviceLog;
import DataBase.QXCode;
import DataBase.RealName;
import DataBase.SOSContact;
import DataBase.TemplateInfo;

import Model.QXUpdateAppListModel;
import Model.XsBTDevice;
import Model.ZfInfo;

import Utils.ConseLog;
import Utils.HttpMoveTools;
import Utils.HttpTools;
import Utils.MessageEvent;
import Utils.SharedPreferencesUtil;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.XsApplication;

import com.eldevio.models.entity.protocalBDHZ.SBZT;
import com.example.xsapp.BuildConfig;
import com.example.xsapp.DeviceDetailsActivity;
import com.example.xsapp.FSSetTemplateMsgActivity;
import com.example.xsapp.MainActivity;
import com.example.xsapp.MsgRevActivity1;
import com.example.xsapp.NewMsg1Activity;
import com.example.xsapp.NewMsgFS1Activity;
import com.example.xsapp.NewMsgSHTypeActivity;
import com.example.xsapp.PhoneLoginActivity;
import com.example.xsapp.ServiceOpenActivity;
import com.example.xsapp.UpdateAppActivity;
import com.example.xsapp.WebViewActivity;
import com.example.xsapp.databinding.FragmentFshomeBinding;
import com.google.gson.Gson;
import com.qxwz.xsapp.R;
import com.zallavo.controller.Manager.DeviceManager;
import com.zallavo.controller.Manager.LocationManager;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import static Utils.XsUtils.convertAndFormatDateiso;
import static Utils.XsUtils.getTimeFromSecond;

/**
 * Implements BottomPopuBT1.DownDialogListener so the device picker can report a tapped device
 * (CallbackBtInfo), ask for a list refresh (refreshCallback) or signal its own close
 * (downDialogCallback) back to this fragment.
 */
public class NewHomeFragment extends BaseFragment<ViewBinding> implements BottomPopuBT1.DownDialogListener {
    /**
     * Typed binding kept in a field so the handler, the event callbacks and the click listeners
     * can all reach the views. It is assigned in getViewBinding, which must run before any of
     * those paths touches a view.
     */
    FragmentFshomeBinding home1Binding;
    /**
     * Device picker dialog. connect_ble creates it on first use and reuses it later,
     * onHiddenChanged drops the reference when the fragment is hidden, and onDestroy dismisses it.
     * Many paths check it for null before use because it may not exist yet.
     */
    BottomPopuBT1 bottomPopuBT;

    /**
     * Set from the application object in onViewCreated; scanning, connecting, disconnecting and
     * device queries all go through it.
     */
    DeviceManager deviceManager;
    /**
     * Dialog used only by handler code 7456. It is created once and reused, and onDestroy
     * dismisses it. The action buttons build their own local instances instead.
     */
    AllQXPermissionDialog allQXPermissionDialog;
    /**
     * GPS helper from the application object; requestLocation registers it only when it is not
     * null.
     */
    private LocationManager locationmanager;
    /**
     * Request code matched in onRequestPermissionsResult, where a grant re-runs requestLocation.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    boolean Firstflag = false;

    /**
     * Guards the automatic opening of the device picker in onResume so it runs at most once for
     * the life of this fragment instance.
     */
    boolean SelectShow = false;

    /**
     * One countdown dialog shared by the four action buttons. It is created lazily and given the
     * current frq each time it is shown.
     */
    TimeShowDialog timeShowDialog;

    /**
     * Session-expired dialog, created the first time the contacts request returns code 2300104 and
     * reused after that.
     */
    TokenOutDialog tokenOutDialog;

    /**
     * One-shot switch for the setup-reminder dialog in handler code 7456. That code sets it to
     * false, and only the BLEClose and btdisconnect events set it back to true, so the reminder
     * appears at most once per connection.
     */
    boolean isShowPermissionDlg=true;
    /**
     * Name and address of the device last tapped in the picker. Handler code 341 connects to
     * these, and btconnect falls back to the saved "BtName"/"BtAddress" preferences when the
     * address is empty.
     */
    private String ls_name, ls_address;

    /**
     * Request code for the Bluetooth permission group; a grant leads back into connect_ble.
     */
    private final int MY_PERMISSIONS_REQUEST_BLUETOOTH = 8;
    /**
     * Request code for the location pair asked for first by connect_ble; a grant also leads back
     * into connect_ble, which then checks the Bluetooth group.
     */
    private final int MY_PERMISSIONS_REQUEST_LOCATION = 11;

    /**
     * Contacts cached by isAddContact and read by handler code 522 to fill the up-to-three contact
     * slots. The 7456 path reads its own fresh query instead.
     */
    List<SOSContact> sosContacts = new ArrayList<>();

    /**
     * Countdown value in seconds, set from the DeviceType event. While it is above zero the action
     * buttons show TimeShowDialog instead of opening a message screen, and an unparseable status
     * resets it to 0.
     */
    int frq = 0;

    @Override
    protected ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The passed inflater and container are not used: the fragment's own getLayoutInflater()
        // inflates the layout, and no parent is passed. The binding is stored before being
        // returned so the other methods can use it.
        home1Binding = FragmentFshomeBinding.inflate(getLayoutInflater());
        return home1Binding;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //  获取GPS 管理类
        locationmanager = XsApplication.getInstance().getLocationManager();
        deviceManager = XsApplication.getInstance().getDeviceManager();
        // Starts the version check; its reply comes back as handler code 53.
        getPageData();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Sets the singleton consume flag to true while the home page is active. It is set to
        // false just before a message screen is opened and when the fragment is hidden.
        XsSingle.getInstance().setConsume(true);
        // Reads DeviceLog rows whose owner is "TEXT111" and only logs their content; nothing else
        // uses this result.
        List<DeviceLog> deviceLogs = LitePal.where("owner = ?", "TEXT111").find(DeviceLog.class);
        for (int i = 0; i < deviceLogs.size(); i++) {
            ConseLog.getInstance().error("qewerqerqer=", deviceLogs.get(i).getContent());
        }

        // A separate HttpTools instance with its own listener, so this reply cannot be routed to a
        // listener that another request later sets on the shared instance.
        HttpTools httpTools = new HttpTools();
        httpTools.onGet(HttpTools.BaseUrl + HttpTools.RequestQXCodeMsgUrl, XsSingle.getInstance().getQxToken());
        httpTools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
            @Override
            public void RcvNetSuccess(int HandlerCode, String result) {
                ConseLog.getInstance().error("xlxlxlDataLen-result=", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.get("code").toString();
                    // Only code "200" is processed; any other code leaves the stored QXCode rows
                    // as they are.
                    if (code.equals("200")) {
                        String data = jsonObject.get("data").toString();

                        JSONArray jsonArray = new JSONArray(data);

                        // One timestamp is taken for the whole batch, so every row saved from this
                        // reply carries the same value.
                        long TimeStamp = System.currentTimeMillis();
                        for (int xs = 0; xs < jsonArray.length(); xs++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(xs);
                            String c = jsonObject2.get("code").toString();
                            String d = jsonObject2.get("text").toString();

                            ConseLog.getInstance().error("xlxlxlDataLen", "code=" + c + "  text=" + d);
                            QXCode qxCode = new QXCode();
                            qxCode.setCode(c);
                            qxCode.setText(d);
                            qxCode.setTimeStamp(TimeStamp);
                            qxCode.setType("qx");
                            // saveOrUpdate is keyed on the code column: a row with the same code
                            // is overwritten, a new code inserts a row, and if the array repeats a
                            // code the last entry wins.
                            qxCode.saveOrUpdate("code = ?", c);
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RcvNetFaild(int HandlerCode, String result) {
                ConseLog.getInstance().error("xlxlxlDataLen", result);
            }
        });


        // Seeds a type-1 default template ("紧急情况，急需救援", emergency, rescue needed) the first time
        // this owner has none. The query passes the type as the string "1" while setType takes an
        // int. isAddContact later counts templates with setdefault true and needs at least two,
        // which these two seeds supply.
        List<TemplateInfo> infoList1 = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), "1").find(TemplateInfo.class);
        if (infoList1.size() == 0) {
            TemplateInfo info = new TemplateInfo();
            info.setOwner(XsSingle.getInstance().getOwnerUserName());
            info.setType(1);
            info.setContent("紧急情况，急需救援");
            info.setSetdefault(true);
            info.setEditor(false);
            // setToDefault marks the false-valued columns explicitly, because LitePal skips fields
            // that hold Java default values when it writes updates.
            info.setToDefault("editor");
            info.setIssync(false);
            info.setToDefault("issync");
            info.setSynctime(System.currentTimeMillis());
            info.setOnceid("");
            info.setSign("");
            info.setSigned(false);
            info.setToDefault("Signed");
            info.save();
        }

        // Same seeding for type 2 ("一切安好，请放心", all is well, don't worry). The check is per owner,
        // so each logged-in user gets their own pair.
        List<TemplateInfo> infoList2 = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), "2").find(TemplateInfo.class);
        if (infoList2.size() == 0) {
            TemplateInfo info = new TemplateInfo();
            info.setOwner(XsSingle.getInstance().getOwnerUserName());
            info.setType(2);
            info.setContent("一切安好，请放心");
            info.setSetdefault(true);
            info.setEditor(false);
            info.setToDefault("editor");
            info.setIssync(false);
            info.setToDefault("issync");
            info.setSynctime(System.currentTimeMillis());
            info.setOnceid("");
            info.setSign("");
            info.setSigned(false);
            info.setToDefault("Signed");
            info.save();
        }


    }

    //请求版本更新
    private void getPageData() {
        // Builds the version-check body: application code "QM001", a fixed currentVersion "0.0.0",
        // and the owner user name as "sn" inside extraInfo. The real comparison against the
        // installed version happens client-side in handler code 53.
        JSONObject param = new JSONObject();
        try {
            param.put("applicationCode", "QM001");
            param.put("currentVersion", "0.0.0");
            JSONObject object = new JSONObject();
            object.put("sn", XsSingle.getInstance().getOwnerUserName());
            param.put("extraInfo", object);
            ConseLog.getInstance().error("gazgss", param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // own instance: onResume sets the shared one's listener (SOS contacts) before this reply comes
        HttpTools tools = new HttpTools();
        tools.onPostJson(HttpTools.BaseUrl + HttpTools.GetAPPUpdateListUrl, param);
        tools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
            @Override
            public void RcvNetSuccess(int HandlerCode, String result) {
                ConseLog.getInstance().error("gazgss", "HandlerCode=" + HandlerCode + "  result =" + result);
                // Only replies tagged with HandlerCode 5 are handled; any other tag is logged
                // above and otherwise ignored.
                if (HandlerCode == 5) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.get("code").toString();
                        if (code.equals("200")) {
                            String data = jsonObject.get("data").toString();

                            Gson gson = new Gson();//创建Gson对象
                            // Gson maps the "data" object onto QXUpdateAppListModel. The result is
                            // handed to the handler as code 53 so that the version dialog is built
                            // in the handler's dispatch rather than in the network callback.
                            QXUpdateAppListModel response = gson.fromJson(data, QXUpdateAppListModel.class);

                            Message updateMsg = Message.obtain();
                            updateMsg.what = 53;
                            updateMsg.obj = response;

                            handler.sendMessage(updateMsg);
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }

            // A failed version check is silent: no dialog, no retry.
            @Override
            public void RcvNetFaild(int HandlerCode, String result) {

            }
        });
    }

    /**
     * Registers for GPS when fine location is already granted. When it is not granted, the result
     * depends on shouldShowRequestPermissionRationale: true still calls registerGps, and false
     * posts code 74112, a toast asking the user to enable location in system settings. This method
     * itself never asks for the permission.
     */
    private void requestLocation() {
        ConseLog.getInstance().error("requestLocation", "1111");
        try {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//表示未授权时
                ConseLog.getInstance().error("requestLocation", "2222");
                // The rationale call returns false both when the permission was never requested
                // and when the user chose not to be asked again, so both of those cases take the
                // toast branch.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ConseLog.getInstance().error("requestLocation", "3333");
                    if (locationmanager != null) {
                        locationmanager.registerGps(getActivity());
                    }
                } else {
                    ConseLog.getInstance().error("requestLocation", "4444");
                    // Removing pending 74112 before sending means repeated calls in quick
                    // succession show a single toast.
                    handler.removeMessages(74112);
                    handler.sendEmptyMessage(74112);
                }
            } else {//已经授权我们就直接做相应的行为操作，如获取地理位置信息
                ConseLog.getInstance().error("requestLocation", "5555");
                if (locationmanager != null) {
                    locationmanager.registerGps(getActivity());
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
            ConseLog.getInstance().error("requestLocation", "66666");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                showToast("未设置位置权限");
            }
        }


        if (requestCode == MY_PERMISSIONS_REQUEST_BLUETOOTH) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                connect_ble();
            } else {
                showToast("未设置蓝牙权限");
            }
        }

        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                connect_ble();
            } else {
                showToast("未设置位置权限");
            }
        }
    }



    /**
     * Main dispatcher, created on the looper of the thread that builds the fragment. Each if-block
     * handles one message code, and a return inside a block ends handling for that message.
     * Several blocks still wrap their view work in runOnUiThread, and the codes sent from network
     * callbacks arrive here in the order they were posted.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // 74112: toast asking the user to turn on location in the phone's settings; it is
            // skipped when the fragment has no activity.
            if (msg.what == 74112) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("请前往手机设置中开启位置权限");
                        }
                    });
                }
            }

            // 88851: restarts BLE scanning. connect_ble posts it 3 seconds after stopping a scan
            // that was already running.
            if (msg.what == 88851) {
                deviceManager.startScanBle(getActivity());
            }

            // 7456: reminds the user to finish setup, but only when a device is connected and
            // MainActivity is on top. It is posted with a 200 ms delay after real-name or contact
            // state changes, so the reminder reflects the updated state.
            if (msg.what == 7456) {
                if(!deviceManager.ifBleConnected()){
                    return;
                }
                if(!isActivityTop(MainActivity.class,getActivity())){
                    return;
                }

                if(isShowPermissionDlg){
                    // The flag is cleared before the conditions are checked, so this connection
                    // never shows the reminder again even when nothing is missing.
                    isShowPermissionDlg=false;
                    List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
                    // Nothing is shown when the singleton says real-name is verified and at least
                    // one SOS contact exists for the owner.
                    if(XsSingle.getInstance().isRealNameAuth()&&sosContacts.size()!=0){

                    }else{

                        // The dialog instance is reused, and the item listener is set again on
                        // every display.
                        if(allQXPermissionDialog==null){
                            allQXPermissionDialog = new AllQXPermissionDialog(getActivity(),false);
                        }
                        allQXPermissionDialog.setCancelable(false);
                        allQXPermissionDialog.setState();
                        allQXPermissionDialog.show();
                        allQXPermissionDialog.setOnItemClicklistener_(new AllQXPermissionDialog.onItemClicklistener() {
                            @Override
                            public void onClickItem(int position) {
                                // Item 2 closes the dialog and simulates a tap on the real-name
                                // row, which starts the verification flow bound in onResume; item
                                // 3 opens template and contact setup. Other positions do nothing
                                // here.
                                if (position == 2) {
                                    allQXPermissionDialog.dismiss();
                                    home1Binding.gotoRealNameLayout.performClick();
                                }
                                if (position == 3) {
                                    allQXPermissionDialog.dismiss();
                                    startActivity(new Intent(getActivity(), FSSetTemplateMsgActivity.class));
                                }
                            }
                        });
                    }
                }
            }

            // 745: posted 1100 ms after a BLEOpen event. It starts a scan only when the
            // permissions for the running SDK level are granted and no scan is already in
            // progress.
            if (msg.what == 745) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Up to SDK 30 the legacy BLUETOOTH/BLUETOOTH_ADMIN pair plus both location
                    // permissions are required; SDK 31 and later use the BLUETOOTH_SCAN,
                    // BLUETOOTH_ADVERTISE and BLUETOOTH_CONNECT runtime permissions.
                    if (Build.VERSION.SDK_INT <= 30) {
                        if (Build.VERSION.SDK_INT <= 30) {
                            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) { // 相应的权限和已经授予

                                if (deviceManager != null && !deviceManager.isStartScan()) {
                                    deviceManager.startScanBle(getActivity());
                                }

                            }
                        }
                    } else {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) { // 相应的权限和已经授予

                            if (deviceManager != null && !deviceManager.isStartScan()) {
                                deviceManager.startScanBle(getActivity());
                            }

                        }
                    }
                }
            }


            // 888889: sent from refreshCallback when the picker asks for a refresh. It re-enables
            // auto-connect and rebuilds the picker list.
            if (msg.what == 888889) {
                getActivity().runOnUiThread(() -> {

                    XsSingle.getInstance().setEnabledAutoBleConnect(true);

                    // Unless a manual connect is in progress, the manager's BLE cache and the
                    // shared device list are cleared, so the picker restarts from an empty list.
                    if (!XsSingle.getInstance().isManualOperation()) {
                        deviceManager.cleanBle();
                        XsSingle.getInstance().getDevices().clear();
                    }

                    if (bottomPopuBT != null) {
                        // The first entry of getTsXsBtList is put back into the list if missing,
                        // so that device stays visible after the clear. The contains check
                        // prevents a duplicate.
                        if (XsSingle.getInstance().getTsXsBtList().size() != 0) {
                            if (!XsSingle.getInstance().getDevices().contains(XsSingle.getInstance().getTsXsBtList().get(0))) {
                                XsSingle.getInstance().getDevices().add(XsSingle.getInstance().getTsXsBtList().get(0));
                            }
                        }
                        bottomPopuBT.setBluetoothDevices(XsSingle.getInstance().getDevices());
                    }
                });
            }
            // 343: posted 1.8 s after the btconnect event. It asks the device for card info and
            // battery level, then re-enables picker taps and marks the current address with state
            // 3.
            if (msg.what == 343) {

                deviceManager.requestIcNewInfo();
                deviceManager.requestBatteryNum();

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bottomPopuBT != null) {
                            bottomPopuBT.setClickEnable(true);
                        }
                        if (bottomPopuBT != null) {
                            // Picker states used in this file: 3 for the connected address, 2 for
                            // a device being connected or expected, and 1 for every other device
                            // (see btconnect and MsgTickFinish).
                            bottomPopuBT.setConnectState(XsSingle.getInstance().getBtaddress(), 3);
                        }
                    }
                });
            }

            // 342: sent when the connect countdown ends without a connection; it only re-enables
            // taps in the picker.
            if (msg.what == 342) {
                ConseLog.getInstance().error("msgtick=dis-connectz");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bottomPopuBT != null) {
                            bottomPopuBT.setClickEnable(true);
                        }
                    }
                });
            }
            // 341: connects to the device last chosen in the picker. If a link is still up it
            // disconnects and re-posts 341 every 200 ms until ifBleConnected reports false, then
            // connects. StartTick(25) starts the base-class countdown that RemoveTick cancels when
            // btconnect arrives.
            if (msg.what == 341) {
                if (deviceManager == null) {
                    return;
                }
                if (!deviceManager.ifBleConnected()) {
                    deviceManager.connectBle(ls_name, ls_address);
                    // The chosen name and address are copied into the singleton before the
                    // connection completes, so other screens can read the target right away.
                    XsSingle.getInstance().setBtname(ls_name);
                    XsSingle.getInstance().setBtaddress(ls_address);
                    XsSingle.getInstance().setClientTime(true);
                    StartTick(25);
                } else {
                    deviceManager.disconnectBLE();
                    handler.sendEmptyMessageDelayed(341, 200);
                }
            }

            // 522: shows the cached SOS contacts, filling the slots from the right. One contact
            // fills slot 3 only, two fill slots 2 and 3, three fill all slots; a list of four or
            // more matches no branch and leaves the slots unchanged.
            if (msg.what == 522) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The template row's label becomes "修改" (edit) because this code only runs
                        // once contacts and templates exist.
                        home1Binding.gotoTemplateTv.setText("修改");
                        if (sosContacts.size() != 0) {
                            if (sosContacts.size() == 1) {
                                home1Binding.sendWho1Layout.setVisibility(View.GONE);
                                home1Binding.sendWho2Layout.setVisibility(View.GONE);
                                home1Binding.sendWho3Layout.setVisibility(View.VISIBLE);
                                // subString keeps the last four characters of the name, for
                                // example "ABCDEFG" becomes "DEFG".
                                home1Binding.sendWhoTv3.setText(subString(sosContacts.get(0).getSosuser()));
                            }
                            if (sosContacts.size() == 2) {
                                home1Binding.sendWho1Layout.setVisibility(View.GONE);
                                home1Binding.sendWho2Layout.setVisibility(View.VISIBLE);
                                home1Binding.sendWho3Layout.setVisibility(View.VISIBLE);
                                home1Binding.sendWhoTv2.setText(subString(sosContacts.get(0).getSosuser()));
                                home1Binding.sendWhoTv3.setText(subString(sosContacts.get(1).getSosuser()));
                            }
                            if (sosContacts.size() == 3) {
                                home1Binding.sendWho1Layout.setVisibility(View.VISIBLE);
                                home1Binding.sendWho2Layout.setVisibility(View.VISIBLE);
                                home1Binding.sendWho3Layout.setVisibility(View.VISIBLE);
                                home1Binding.sendWhoTv1.setText(subString(sosContacts.get(0).getSosuser()));
                                home1Binding.sendWhoTv2.setText(subString(sosContacts.get(1).getSosuser()));
                                home1Binding.sendWhoTv3.setText(subString(sosContacts.get(2).getSosuser()));
                            }
                        }
                    }
                });
            }

            // 810: arg1 carries the remaining message count. It is stored in the singleton and
            // shown as "剩余 N 条"; for example arg1 63 displays "63 条".
            if (msg.what == 810) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int susedlimit = msg.arg1;
                        XsSingle.getInstance().setUsedLimit(susedlimit);
                        ConseLog.getInstance().error("fjdklaf", "" + susedlimit);
                        home1Binding.btDeviceYlTv1.setText("剩余");
                        home1Binding.btDeviceYlTv.setText(String.format(Locale.getDefault(), "%d 条", susedlimit));
                    }
                });
            }

            // 809: clears both quota labels. updateSimUsage sends it when the card is not QXCard
            // or no device is connected.
            if (msg.what == 809) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        home1Binding.btDeviceYlTv1.setText("");
                        home1Binding.btDeviceYlTv.setText("");
                    }
                });
            }

            // 4556: posted 100 ms after the fragment becomes visible again. It redraws the device
            // card the same way onResume does: connected shows the details and works out the
            // real-name label, not connected resets the card.
            if (msg.what == 4556) {
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (deviceManager != null) {
                                if (deviceManager.ifBleConnected()) {
                                    home1Binding.noConnectDeviceLayout.setVisibility(View.GONE);
                                    home1Binding.haveConnectDeviceLayout.setVisibility(View.VISIBLE);

                                    // Refreshes the quota first; its result arrives later as 810
                                    // or 809.
                                    updateSimUsage();
                                    //获取权限信息
                                    if (deviceManager != null) {
                                        deviceManager.requestIcNewInfo();
                                        deviceManager.requestBatteryNum();

                                        // A card number that still contains getInitCard() is
                                        // treated as not yet read from the device, so only the
                                        // card info is requested again and the label is left
                                        // alone.
                                        if (XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                                            if (deviceManager != null) {
                                                deviceManager.requestIcNewInfo();
                                            }
                                        } else {
                                            // An empty card number shows a red "--" with the icon
                                            // hidden.
                                            if (XsSingle.getInstance().getBdcard().equals("")) {
                                                home1Binding.btDevicePermissionIv.setVisibility(View.INVISIBLE);
                                                home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#F76D6D"));
                                                home1Binding.btDevicePermissionTv.setText("--");
                                            } else {
                                                // A verified flag in the singleton shows green "已认证"
                                                // (verified) without any database or network lookup.
                                                if (XsSingle.getInstance().isRealNameAuth()) {
                                                    home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                                                    home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                                                    home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                                                    home1Binding.btDevicePermissionTv.setText("已认证");

                                                    if (XsSingle.getInstance().isRealNameAuth()) {
                                                        home1Binding.detailsRzIv.setVisibility(View.INVISIBLE);
                                                    } else {
                                                        home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                                                    }

                                                    XsSingle.getInstance().setRealNameAuth(true);
                                                } else {
                                                    // Otherwise the local RealName row for this card
                                                    // decides. No row counts as not verified, which
                                                    // shows red "未认证" (not verified) and posts code 4 to
                                                    // ask the server.
                                                    List<RealName> infos = LitePal.where("bdcard = ?", XsSingle.getInstance().getBdcard()).find(RealName.class);

                                                    ConseLog.getInstance().error("newHome--onresume","realname=" + infos.size() + "  bdcard=" + XsSingle.getInstance().getBdcard());

                                                    boolean isonreal = infos.size() == 0 ? false : infos.get(0).isOnreal();
                                                    if (!isonreal) {
                                                        home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                                                        home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                                                        home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_no_permission);
                                                        home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#F76D6D"));
                                                        home1Binding.btDevicePermissionTv.setText("未认证");
                                                        // Removing pending 4 first collapses repeated
                                                        // refreshes into one server query.
                                                        handler.removeMessages(4);
                                                        handler.sendEmptyMessage(4);
                                                    } else {
                                                        home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                                                        home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                                                        home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                                                        home1Binding.btDevicePermissionTv.setText("已认证");

                                                        if (XsSingle.getInstance().isRealNameAuth()) {
                                                            home1Binding.detailsRzIv.setVisibility(View.INVISIBLE);
                                                        } else {
                                                            home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                                                        }

                                                        XsSingle.getInstance().setRealNameAuth(true);
                                                    }
                                                }
                                            }

                                        }
                                    }
                                } else {
                                    init_deviceView();
                                }
                            }
                        }
                    });
                }
            }
            // 5647: posted from onResume when the singleton user id is 0. It fetches the user id
            // and writes it to the singleton, to the CurrentUser row for this owner with
            // CurrentUserNumberid "1", and to every AllUser row whose phone equals the owner name.
            if (msg.what == 5647) {
                ConseLog.getInstance().error("兼容之前版本的userid 获取");
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpTools httpTools = new HttpTools();
                            // A fresh HttpTools instance, so this reply is not routed to a
                            // listener set later on the shared one.
                            httpTools.onGet(HttpTools.BaseUrl + HttpTools.RequestUseIdUrl, XsSingle.getInstance().getQxToken());
                            httpTools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                @Override
                                public void RcvNetSuccess(int HandlerCode, String result) {
                                    try {
                                        ConseLog.getInstance().error("vercode-main==", result);
                                        JSONObject jsonObject = new JSONObject(result);
                                        String code = jsonObject.get("code").toString();
                                        if (code.equals("200")) {
                                            ConseLog.getInstance().error("vercode-main==123");
                                            String data = jsonObject.get("data").toString();
                                            ConseLog.getInstance().error("vercode-main==1234");
                                            JSONObject jsonObject1 = new JSONObject(data);
                                            ConseLog.getInstance().error("vercode-main==12345");
                                            String userId = jsonObject1.get("userId").toString();
                                            ConseLog.getInstance().error("vercode-main==", "" + userId);
                                            // Long.parseLong throws on a non-numeric id; the catch
                                            // below then leaves all three stores unchanged.
                                            XsSingle.getInstance().setUserid(Long.parseLong(userId));
                                            CurrentUser currentUser = new CurrentUser();
                                            currentUser.setUserid(Long.parseLong(userId));
                                            // updateAll only changes rows that already match; when
                                            // no CurrentUser row matches, nothing is inserted.
                                            currentUser.updateAll("owner = ? and CurrentUserNumberid = ?", XsSingle.getInstance().getOwnerUserName(), "1");

                                            AllUser allUser = new AllUser();
                                            allUser.setUserid(Long.parseLong(userId));
                                            allUser.updateAll("phone = ?", XsSingle.getInstance().getOwnerUserName());

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void RcvNetFaild(int HandlerCode, String result) {

                                }
                            });

                        }
                    });
                }

            }
            // 53: decides whether to offer an app update. A null model ends handling here.
            if (msg.what == 53) {
                QXUpdateAppListModel qxUpdateAppListModel = (QXUpdateAppListModel) msg.obj;
                if (qxUpdateAppListModel == null) {
                    return;
                }


                // current and online strip the dots and parse the rest, for example "1.2.3"
                // becomes 123. They are only logged; the decision below uses
                // MainActivity.compareVersion on the original strings.
                int current = Integer.parseInt(BuildConfig.VERSION_NAME.replace(".", ""));
                int online;
                if (qxUpdateAppListModel.getVersion().contains(".")) {
                    online = Integer.parseInt(qxUpdateAppListModel.getVersion().replace(".", ""));
                } else {
                    online = Integer.parseInt(qxUpdateAppListModel.getVersion());
                }

                ConseLog.getInstance().error("gazgss", "online = " + online + "   current = " + current);
                //线上版本更高时才弹出
                if (MainActivity.compareVersion(qxUpdateAppListModel.getVersion(), BuildConfig.VERSION_NAME) > 0) {
                    if(getActivity()!=null){
                        // The dialog is shown only while MainActivity is the top activity, so it
                        // does not appear over another screen.
                        if(!isActivityTop(MainActivity.class,getActivity())){
                            return;
                        }
                        VersionUpdateDlg versionUpdateDlg = new VersionUpdateDlg(getActivity(), VersionUpdateDlg.typeApp);
                        // Not cancelable: the user either confirms, which opens UpdateAppActivity,
                        // or leaves it open.
                        versionUpdateDlg.setCancelable(false);
                        versionUpdateDlg.show();
                        versionUpdateDlg.setOnClickVersionDlg_(new VersionUpdateDlg.onClickVersionDlg() {
                            @Override
                            public void onClickSure() {
                                Intent intent1 = new Intent(getActivity(), UpdateAppActivity.class);
                                startActivity(intent1);
                            }
                        });
                    }
                }
            }

            // 77: sent after SOS contacts were stored from the server. It recomputes contact and
            // template readiness and either fills the contact slots (522) or schedules the setup
            // reminder (7456) after 200 ms.
            if(msg.what==77){

                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAddContact()) {
                                home1Binding.haveTemplateContactLayout.setVisibility(View.VISIBLE);
                                home1Binding.noTemplateContactLayout.setVisibility(View.GONE);
                                handler.sendEmptyMessage(522);
                            } else {
                                home1Binding.haveTemplateContactLayout.setVisibility(View.GONE);
                                home1Binding.noTemplateContactLayout.setVisibility(View.VISIBLE);
                                handler.sendEmptyMessageDelayed(7456,200);
                            }
                        }
                    });
                }
            }

            // 4: works out real-name status in stages. The singleton flag is checked first, then
            // the local RealName row, then the server. The server answer becomes code 7 (verified)
            // or code 5 (not verified, or any failure).
            if (msg.what == 4) {
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (XsSingle.getInstance().isRealNameAuth()) {
                                XsSingle.getInstance().setRealNameAuth(true);
                                home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                                home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                                home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                                home1Binding.btDevicePermissionTv.setText("已认证");

                                if (XsSingle.getInstance().isRealNameAuth()) {
                                    home1Binding.detailsRzIv.setVisibility(View.INVISIBLE);
                                } else {
                                    home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                                }

                            } else {
                                ConseLog.getInstance().error("是否实名请求--" + XsSingle.getInstance().getBdcard());
                                List<RealName> infos1 = LitePal.where("bdcard = ?", XsSingle.getInstance().getBdcard()).find(RealName.class);
                                // Only the first row for the card is read; no row counts as not
                                // verified.
                                boolean isonreal1 = infos1.size() == 0 ? false : infos1.get(0).isOnreal();

                                ConseLog.getInstance().error("是否实名请求--" + isonreal1);
                                if (isonreal1) {
                                    XsSingle.getInstance().setRealNameAuth(true);
                                    home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                                    home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                                    home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                                    home1Binding.btDevicePermissionTv.setText("已认证");

                                    if (XsSingle.getInstance().isRealNameAuth()) {
                                        home1Binding.detailsRzIv.setVisibility(View.INVISIBLE);
                                    } else {
                                        home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // QXCard cards ask the verification endpoint directly with a
                                    // signed request. Other card types first look up the card's
                                    // msisdn and continue in code 6.
                                    if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                                        ConseLog.getInstance().error("是否实名请求--" + XsSingle.getInstance().getCardType());
                                        //{userId}_{iccid}_{timestamp}_{salt}
                                        long timestamp = System.currentTimeMillis();
                                        // The signature input is userId, card number, millisecond
                                        // timestamp and a fixed suffix joined by underscores, then
                                        // MD5-hashed. For example user 42, card "ABC" and
                                        // timestamp 1000 give "42_ABC_1000_" followed by the
                                        // suffix. The same timestamp is passed to onGet with the
                                        // digest.
                                        String sign = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_" + timestamp + "_SIGN_SALT_PLACEHOLDER";
                                        String Md5Sgin = XsUtils.Md5_encrypt(sign);

                                        ConseLog.getInstance().error("是否实名请求4--" + XsSingle.getInstance().getCardType());
                                        HttpMoveTools tools = new HttpMoveTools();
                                        tools.onGet(HttpMoveTools.RequestQXCardRealNameStatusUrl + XsSingle.getInstance().getBdcard(), XsSingle.getInstance().getQxToken(), Md5Sgin, timestamp);
                                        tools.setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                                            @Override
                                            public void onMoveRevSuccess(String result) {
                                                try {
                                                    ConseLog.getInstance().error("是否实名请求--" + result);
                                                    JSONObject object = new JSONObject(result);
                                                    String code = object.get("code").toString();
                                                    if (code.equals("200")) {
                                                        ConseLog.getInstance().error("isRealName==", "coming");
                                                        String data = object.get("data").toString();
                                                        JSONObject jsonObject = new JSONObject(data);
                                                        // The cast expects a JSON boolean; any other type
                                                        // throws, and the catch turns that into code 5.
                                                        boolean isrealname = (boolean) jsonObject.get("verified");
                                                        ConseLog.getInstance().error("isRealName==", "" + isrealname);

                                                        Message sendmessage = Message.obtain();

                                                        if (isrealname) {
                                                            sendmessage.what = 7;
                                                        } else {
                                                            //初始化状态
                                                            sendmessage.what = 5;
                                                        }

                                                        handler.sendMessage(sendmessage);
                                                    } else {
                                                        ConseLog.getInstance().error("是否实名请求fail--" + result);
                                                        // 2300104 means the login session is no longer
                                                        // valid: the msisdn is cleared, the loading dialog
                                                        // closes, the user is told to log in again, and the
                                                        // status is still marked not verified through code
                                                        // 5.
                                                        if (code.equals("2300104")) {
                                                            XsSingle.getInstance().setMsisdn("");
                                                            wait_dismiss();
                                                            showToast("登录账号失效,请重新通过验证码登录");
                                                            handler.sendEmptyMessage(5);
                                                        } else {
                                                            handler.sendEmptyMessage(5);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    ConseLog.getInstance().error("isRealName==", "comingfail=" + e.getMessage().toString());
                                                    handler.sendEmptyMessage(5);
                                                }
                                            }

                                            @Override
                                            public void onMoveRevError(String result) {
                                                ConseLog.getInstance().error("网络请求错误");
                                                handler.sendEmptyMessage(5);
                                            }
                                        });
                                    } else {
                                        // The card lookup returns the msisdn in "data". It is
                                        // cached in the singleton and passed on as code 6, which
                                        // asks the operator's service about verification.
                                        HttpTools httpTools = new HttpTools();
                                        httpTools.onGet(HttpTools.BaseUrl + HttpTools.GetInternetCardUrl + XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                                        httpTools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                            @Override
                                            public void RcvNetSuccess(int HandlerCode, String result) {
                                                ConseLog.getInstance().error("result=" + result);
                                                try {
                                                    JSONObject object = new JSONObject(result);
                                                    String code = object.get("code").toString();
                                                    if (code.equals("200")) {
                                                        String data = object.get("data").toString();

                                                        XsSingle.getInstance().setMsisdn(data);

                                                        // Removing pending 6 first keeps only the newest
                                                        // msisdn lookup in the queue.
                                                        handler.removeMessages(6);
                                                        Message message = Message.obtain();
                                                        message.what = 6;
                                                        message.obj = data;

                                                        handler.sendMessage(message);
                                                    } else {
                                                        ConseLog.getInstance().error("网络请求失败");
                                                        if (code.equals("2300104")) {
                                                            XsSingle.getInstance().setMsisdn("");
                                                            wait_dismiss();
                                                            showToast("登录账号失效,请重新通过验证码登录");
                                                            handler.sendEmptyMessage(5);
                                                        } else {
                                                            handler.sendEmptyMessage(5);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    handler.sendEmptyMessage(5);
                                                }
                                            }

                                            @Override
                                            public void RcvNetFaild(int HandlerCode, String result) {
                                                ConseLog.getInstance().error("网络请求错误");
                                                handler.sendEmptyMessage(5);
                                            }
                                        });
                                    }

                                }
                            }
                        }
                    });
                }

            }
            // 5: marks the card not verified, unless the local row already says verified, in which
            // case nothing changes.
            if (msg.what == 5) {
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RealName> infos1 = LitePal.where("bdcard = ?", XsSingle.getInstance().getBdcard()).find(RealName.class);
                            boolean isonreal = infos1.size() == 0 ? false : infos1.get(0).isOnreal();
                            if (isonreal) {

                            } else {
                                RealName realName = new RealName();
                                realName.setBdcard(XsSingle.getInstance().getBdcard());
                                realName.setOnreal(false);
                                // setToDefault is needed so that updateAll writes onreal as false;
                                // LitePal skips default-valued fields in updates. updateAll
                                // changes existing rows only, so a card without a row stays
                                // without one.
                                realName.setToDefault("onreal");
                                realName.setRealname("");
                                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());

                                XsSingle.getInstance().setRealNameAuth(false);
                                // When connected, the red "未认证" label is shown and the setup
                                // reminder is scheduled; otherwise the device card is reset.
                                if (deviceManager.ifBleConnected()) {
                                    home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                                    home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                                    home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_no_permission);
                                    home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#F76D6D"));
                                    home1Binding.btDevicePermissionTv.setText("未认证");
                                    handler.sendEmptyMessageDelayed(7456,200);
                                }else{
                                    init_deviceView();
                                }
                            }
                        }
                    });
                }
            }

            // 6: two-step check using the msisdn in obj. A POST to GetTokenUrl gets an access
            // token, then a GET to QueryRealNameStateUrl sends a transaction id, that token and
            // the msisdn. realNameStatus "1" leads to code 7; any other status or any failure
            // leads to code 5.
            if (msg.what == 6) {
                String msisdn = msg.obj.toString();
                ConseLog.getInstance().error("msisdn=" + msisdn);

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("appid", HttpMoveTools.APPID);
                    jsonObject.put("password", HttpMoveTools.getInstance().getAppidPw());
                    jsonObject.put("transid", HttpMoveTools.GetTransid());
                    jsonObject.put("refresh", 0);
                    // Uses the shared HttpMoveTools instance, so a later setOnMoveRevListener_ on
                    // it replaces this listener.
                    HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, jsonObject);
                    HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                        @Override
                        public void onMoveRevSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.get("status").toString();
                                if (status.equals("0")) {
                                    String data = jsonObject.get("result").toString();
                                    JSONArray jsonArray = new JSONArray(data);
                                    String token = "";
                                    // If the result array holds several entries, the token from
                                    // the last one is used.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        token = object.get("token").toString();
                                        String ttl = object.get("ttl").toString();
                                    }

                                    ConseLog.getInstance().error("HttpMoveTools-result=HttpMoveTools-result");

                                    HttpTools.getInstance().onGet(HttpMoveTools.QueryRealNameStateUrl + "?transid=" + HttpMoveTools.GetTransid() + "&token=" + token + "&msisdn=" + msisdn);
                                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                        @Override
                                        public void RcvNetSuccess(int HandlerCode, String result) {
                                            ConseLog.getInstance().error("HttpMoveTools-result=" + result);
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String status1 = jsonObject.get("status").toString();
                                                if (status1.equals("0")) {
                                                    String data = jsonObject.get("result").toString();
                                                    JSONArray jsonArray = new JSONArray(data);
                                                    String isrealname = "";
                                                    // Likewise, the last entry's realNameStatus decides;
                                                    // reason and successTime are only logged.
                                                    for (int j = 0; j < jsonArray.length(); j++) {
                                                        JSONObject object = jsonArray.getJSONObject(j);
                                                        isrealname = object.get("realNameStatus").toString();
                                                        String realNameReason = object.get("reason").toString();
                                                        ConseLog.getInstance().error("实名理由=" + realNameReason);
                                                        String successTime = object.get("successTime").toString();
                                                        ConseLog.getInstance().error("入库成功时间=" + successTime);
                                                    }

                                                    ConseLog.getInstance().error("isrealname = " + isrealname);

                                                    if (isrealname.equals("1")) {
                                                        Message sendmessage = Message.obtain();
                                                        sendmessage.what = 7;
                                                        sendmessage.obj = msisdn;
                                                        handler.sendMessage(sendmessage);
                                                    } else {
                                                        //初始化状态
                                                        Message sendmessage = Message.obtain();
                                                        sendmessage.what = 5;
                                                        sendmessage.obj = msisdn;
                                                        handler.sendMessage(sendmessage);
                                                    }

                                                } else {
                                                    Message sendmessage = Message.obtain();
                                                    sendmessage.what = 5;
                                                    sendmessage.obj = msisdn;
                                                    handler.sendMessage(sendmessage);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();

                                                Message sendmessage = Message.obtain();
                                                sendmessage.what = 5;
                                                sendmessage.obj = msisdn;
                                                handler.sendMessage(sendmessage);
                                            }
                                        }

                                        @Override
                                        public void RcvNetFaild(int HandlerCode, String result) {
                                            ConseLog.getInstance().error("HttpMoveTools-fail=" + result);

                                            handler.sendEmptyMessage(5);

                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMoveRevError(String result) {
                            handler.sendEmptyMessage(5);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 7: marks the card verified. The RealName row is updated (existing rows only), the
            // singleton flag is set, the label turns green, and the setup reminder check runs 200
            // ms later.
            if (msg.what == 7) {
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(true);
                // The stored real name is set to an empty string; only the onreal flag is used for
                // decisions in this file.
                realName.setRealname("");
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());

                XsSingle.getInstance().setRealNameAuth(true);

                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                            home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                            home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                            home1Binding.btDevicePermissionTv.setText("已认证");

                            if (XsSingle.getInstance().isRealNameAuth()) {
                                home1Binding.detailsRzIv.setVisibility(View.INVISIBLE);
                            } else {
                                home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                handler.sendEmptyMessageDelayed(7456,200);
            }
        }
    };

    private boolean moreDeviceDisConnected = false;

    /**
     * Returns the device card to the not-connected state: the connect prompt is visible, the
     * details are hidden, name and permission show "--", and the countdown is hidden. It does
     * nothing when the fragment is detached.
     */
    private void init_deviceView() {
        if(getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    home1Binding.noConnectDeviceLayout.setVisibility(View.VISIBLE);
                    home1Binding.haveConnectDeviceLayout.setVisibility(View.GONE);

                    home1Binding.btDeviceNameTv.setText("--");
                    home1Binding.btDevicePermissionTv.setText("--");

                    home1Binding.showCountdownTimeLayout.setVisibility(View.INVISIBLE);
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ConseLog.getInstance().error("newHome--onresume");
        ConseLog.getInstance().error("vercode=", "" + XsSingle.getInstance().getUserid());

        // A user id of 0 means it was never fetched; code 5647 fetches it, and pending copies are
        // removed first so only one request goes out.
        if (XsSingle.getInstance().getUserid() == 0) {
            handler.removeMessages(5647);
            handler.sendEmptyMessage(5647);
        }

        requestLocation();

        // A preference keyed by the owner name marks the contacts fetch. It is set to "123" before
        // the request, to the owner name on success, and back to "123" on any failure. Since every
        // outcome leaves it non-empty, later onResume calls skip this fetch for that owner.
        if (SharedPreferencesUtil.getString(getActivity(), XsSingle.getInstance().getOwnerUserName()).equals("")) {
            SharedPreferencesUtil.putString(getActivity(), XsSingle.getInstance().getOwnerUserName(), "123");

            // Uses the shared HttpTools instance, whose listener is replaced by the next caller;
            // getPageData uses its own instance for that reason.
            HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.QuerySOSContactUrl + "?token=" + XsSingle.getInstance().getQxToken());
            HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                @Override
                public void RcvNetSuccess(int HandlerCode, String result) {
                    ConseLog.getInstance().error("联系人result=" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.get("code").toString();
                        if (code.equals("200")) {
                            ConseLog.getInstance().error("联系人result=Coming");
                            SharedPreferencesUtil.putString(getActivity(), XsSingle.getInstance().getOwnerUserName(), XsSingle.getInstance().getOwnerUserName());
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            ConseLog.getInstance().error("联系人result-size=" + jsonArray.length());

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Only the first three contacts are stored, numbered 1 to 3.
                                // saveOrUpdate on owner plus number overwrites earlier copies
                                // instead of adding rows, and any fourth or later entry is
                                // dropped.
                                if (i + 1 <= 3) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String contactName = jsonObject1.get("contactName").toString();
                                    String contactPhone = jsonObject1.get("contactPhone").toString();

                                    SOSContact sosContact = new SOSContact();
                                    sosContact.setOwner(XsSingle.getInstance().getOwnerUserName());
                                    sosContact.setSosUserNumberId(i + 1);
                                    sosContact.setOnceid(XsUtils.GetUUID());
                                    sosContact.setSynctime(XsUtils.GetSeconds());
                                    sosContact.setSosphone(contactPhone);
                                    sosContact.setSosuser(contactName);
                                    sosContact.setIssync(true);
                                    sosContact.saveOrUpdate("owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(i + 1));
                                }
                            }

                            // An empty contact list triggers no screen update; a non-empty one
                            // goes through code 77.
                            if (jsonArray.length() != 0) {
                                if(handler!=null){
                                    handler.removeMessages(77);
                                    handler.sendEmptyMessage(77);
                                }
                            }
                        } else {
                            SharedPreferencesUtil.putString(getActivity(), XsSingle.getInstance().getOwnerUserName(), "123");
                            //2300104  -- token失效
                            if (jsonObject.get("code").toString().equals("2300104")) {

                                // The session-expired dialog is shown only while MainActivity is
                                // on top; otherwise the reply is dropped.
                                if(!isActivityTop(MainActivity.class,getActivity())){
                                    return;
                                }
                                if(tokenOutDialog==null){
                                    tokenOutDialog=  new TokenOutDialog(getActivity());
                                }
                                tokenOutDialog.setCancelable(false);
                                tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                tokenOutDialog.show();
                                tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                    @Override
                                    public void LoginAgain() {
                                        if (deviceManager != null) {
                                            if (deviceManager.isStartScan()) {
                                                deviceManager.stopScanBle();
                                                deviceManager.cleanBle();
                                            }

                                            XsSingle.getInstance().setConsume(true);

                                            if (deviceManager.ifBleConnected()) {
                                                deviceManager.disconnectBLE();
                                            }
                                        }

                                        LitePal.deleteAll(CurrentUser.class);

                                        startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void Cancel() {

                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RcvNetFaild(int HandlerCode, String result) {
                    if (result != null) {
                        ConseLog.getInstance().error("请求联系人错误" + result);
                    } else {
                        ConseLog.getInstance().error("请求联系人错误");
                    }
                    SharedPreferencesUtil.putString(getActivity(), XsSingle.getInstance().getOwnerUserName(), "123");
                }
            });
        }

        // Redraws the device card with the same rules as handler code 4556.
        if(deviceManager!=null){
            if(getActivity()!=null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (deviceManager.ifBleConnected()) {
                            home1Binding.noConnectDeviceLayout.setVisibility(View.GONE);
                            home1Binding.haveConnectDeviceLayout.setVisibility(View.VISIBLE);

                            updateSimUsage();
                            //获取权限信息
                            if (deviceManager != null) {
                                deviceManager.requestIcNewInfo();
                                deviceManager.requestBatteryNum();

                                if (XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                                    if (deviceManager != null) {
                                        deviceManager.requestIcNewInfo();
                                    }
                                } else {
                                    if (XsSingle.getInstance().getBdcard().equals("")) {
                                        home1Binding.btDevicePermissionIv.setVisibility(View.INVISIBLE);
                                        home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#F76D6D"));
                                        home1Binding.btDevicePermissionTv.setText("--");
                                    } else {
                                        if (XsSingle.getInstance().isRealNameAuth()) {
                                            home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                                            home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                                            home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                                            home1Binding.btDevicePermissionTv.setText("已认证");

                                            if (XsSingle.getInstance().isRealNameAuth()) {
                                                home1Binding.detailsRzIv.setVisibility(View.INVISIBLE);
                                            } else {
                                                home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                                            }

                                            XsSingle.getInstance().setRealNameAuth(true);
                                        } else {
                                            List<RealName> infos = LitePal.where("bdcard = ?", XsSingle.getInstance().getBdcard()).find(RealName.class);
                                            boolean isonreal = infos.size() == 0 ? false : infos.get(0).isOnreal();
                                            if (!isonreal) {
                                                home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                                                home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                                                home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_no_permission);
                                                home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#F76D6D"));
                                                home1Binding.btDevicePermissionTv.setText("未认证");
                                                handler.removeMessages(4);
                                                handler.sendEmptyMessage(4);
                                            } else {
                                                home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                                                home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                                                home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                                                home1Binding.btDevicePermissionTv.setText("已认证");

                                                if (XsSingle.getInstance().isRealNameAuth()) {
                                                    home1Binding.detailsRzIv.setVisibility(View.INVISIBLE);
                                                } else {
                                                    home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                                                }

                                                XsSingle.getInstance().setRealNameAuth(true);
                                            }
                                        }
                                    }

                                }
                            }
                        } else {
                            init_deviceView();
                        }
                    }
                });
            }
        }

        //蓝牙连接
        home1Binding.noConnectDeviceLayout.setOnClickListener(v -> {
            ConseLog.getInstance().error("requestLocation", "777777");
            connect_ble();
        });

        home1Binding.gotoQhDevice.setOnClickListener(v -> {
            // The switch-device link reuses the not-connected card's listener by simulating a tap
            // on it.
            home1Binding.noConnectDeviceLayout.performClick();
        });

        // On the first resume only, the picker opens by itself if no device name or address was
        // saved.
        if(!SelectShow){
            SelectShow=true;

            if (SharedPreferencesUtil.getString(getActivity(), "BtName").equals("") || SharedPreferencesUtil.getString(getActivity(), "BtAddress").equals("")) {
                Firstflag = true;
                home1Binding.noConnectDeviceLayout.performClick();
            }
        }

        //模板消息
        home1Binding.gotoTemplateLayout.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), FSSetTemplateMsgActivity.class));
        });

        //设备详情
        home1Binding.gotoQhDevice1.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), DeviceDetailsActivity.class));
        });

        //发消息
        home1Binding.homeGotoCreate.setOnClickListener(v -> {
            if (!XsSingle.getInstance().isConnectBt()) {
                connect_ble();
                return;
            }
            if (XsSingle.getInstance().isRealNameAuth() && XsSingle.getInstance().isAddContact()) {

                if (XsSingle.getInstance().isDeviceEnabled()) {
                    showToast("设备定位中");
                    return;
                }

                if (frq == 0) {
                    // Consume is set to false right before the message screen starts, matching the
                    // page-hidden state.
                    XsSingle.getInstance().setConsume(false);

                    // Device type picks the screen: XS opens NewMsg1Activity and FS opens
                    // NewMsgFS1Activity, both with type 3 and empty name and phone. Any other type
                    // does nothing.
                    if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                        Intent intent = new Intent(getActivity(), NewMsg1Activity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("name", XsUtils.emptyString(""));
                        intent.putExtra("phone", XsUtils.emptyString(""));
                        startActivity(intent);
                    } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                        Intent intent = new Intent(getActivity(), NewMsgFS1Activity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("name", XsUtils.emptyString(""));
                        intent.putExtra("phone", XsUtils.emptyString(""));
                        startActivity(intent);
                    }
                } else {
                    // While frq is above zero the shared countdown dialog is shown with the
                    // remaining seconds instead of opening a message screen.
                    if (timeShowDialog == null) {
                        timeShowDialog = new TimeShowDialog(getActivity());
                    }
                    timeShowDialog.setTipsContent("1");
                    timeShowDialog.setCancelable(false);
                    timeShowDialog.setFrq(frq);
                    timeShowDialog.show();
                    timeShowDialog.setTimeInterfaceListener(new NewHomeFragment$7(this));
                }

            } else {
                // A new setup dialog is built on every tap here, separate from the one used by
                // code 7456.
                AllQXPermissionDialog allQXPermissionDialog = new AllQXPermissionDialog(getActivity());
                allQXPermissionDialog.setCancelable(false);
                allQXPermissionDialog.show();
                allQXPermissionDialog.setOnItemClicklistener_(new NewHomeFragment$6(this, allQXPermissionDialog));
            }
        });


        //接收消息
        home1Binding.homeGotoReceive.setOnClickListener(v -> {

            // XS devices cannot receive, so the button only shows a toast for them before any
            // other check.
            if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                showToast("该设备不支持接收消息");
                return;
            }

            if (!XsSingle.getInstance().isConnectBt()) {
                connect_ble();
                return;
            }
            if (XsSingle.getInstance().isRealNameAuth() && XsSingle.getInstance().isAddContact()) {

                if (XsSingle.getInstance().isDeviceEnabled()) {
                    showToast("设备定位中");
                    return;
                }

                if (frq == 0) {
                    XsSingle.getInstance().setConsume(false);
                    startActivity(new Intent(getActivity(), MsgRevActivity1.class));
                } else {
                    if (timeShowDialog == null) {
                        timeShowDialog = new TimeShowDialog(getActivity());
                    }
                    timeShowDialog.setTipsContent("1");
                    timeShowDialog.setCancelable(false);
                    timeShowDialog.setFrq(frq);
                    timeShowDialog.show();
                    timeShowDialog.setTimeInterfaceListener(new NewHomeFragment$9(this));
                }
            } else {
                AllQXPermissionDialog allQXPermissionDialog = new AllQXPermissionDialog(getActivity());
                allQXPermissionDialog.setCancelable(false);
                allQXPermissionDialog.show();
                allQXPermissionDialog.setOnItemClicklistener_(new NewHomeFragment$8(this, allQXPermissionDialog));
            }
        });

        // Check-in button: the same gates as create, then NewMsgSHTypeActivity with type 2. FS
        // devices also need a user id, and with an id of 0 they get NoGetUserIDDlg instead. Any
        // device type other than XS or FS takes the plain path.
        home1Binding.homeGotoInhome.setOnClickListener(v -> {
            if (!XsSingle.getInstance().isConnectBt()) {
                connect_ble();
                return;
            }
            if (XsSingle.getInstance().isRealNameAuth() && XsSingle.getInstance().isAddContact()) {

                if (XsSingle.getInstance().isDeviceEnabled()) {
                    showToast("设备定位中");
                    return;
                }

                if (frq == 0) {
                    XsSingle.getInstance().setConsume(false);

                    if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                        Intent intent = new Intent(getActivity(), NewMsgSHTypeActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                        if (XsSingle.getInstance().getUserid() == 0) {
                            if (getActivity() != null) {
                                NoGetUserIDDlg noGetUserIDDlg = new NoGetUserIDDlg(getActivity());
                                noGetUserIDDlg.setCancelable(false);
                                noGetUserIDDlg.show();
                                noGetUserIDDlg.setOnClickListener_(new NewHomeFragment$11(this));
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), NewMsgSHTypeActivity.class);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        }

                    } else {
                        Intent intent = new Intent(getActivity(), NewMsgSHTypeActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                } else {
                    if (timeShowDialog == null) {
                        timeShowDialog = new TimeShowDialog(getActivity());
                    }
                    timeShowDialog.setTipsContent("1");
                    timeShowDialog.setCancelable(false);
                    timeShowDialog.setFrq(frq);
                    timeShowDialog.show();
                    timeShowDialog.setTimeInterfaceListener(new NewHomeFragment$12(this));
                }

            } else {
                AllQXPermissionDialog allQXPermissionDialog = new AllQXPermissionDialog(getActivity());
                allQXPermissionDialog.setCancelable(false);
                allQXPermissionDialog.show();
                allQXPermissionDialog.setOnItemClicklistener_(new NewHomeFragment$10(this, allQXPermissionDialog));
            }
        });

        //SOS
        home1Binding.homeGotoSos.setOnClickListener(v -> {
            if (!XsSingle.getInstance().isConnectBt()) {
                connect_ble();
                return;
            }
            if (XsSingle.getInstance().isRealNameAuth() && XsSingle.getInstance().isAddContact()) {

                if (XsSingle.getInstance().isDeviceEnabled()) {
                    showToast("设备定位中");
                    return;
                }

                if (frq == 0) {
                    XsSingle.getInstance().setConsume(false);

                    if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                        Intent intent = new Intent(getActivity(), NewMsgSHTypeActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                        if (XsSingle.getInstance().getUserid() == 0) {
                            if (getActivity() != null) {
                                NoGetUserIDDlg noGetUserIDDlg = new NoGetUserIDDlg(getActivity());
                                noGetUserIDDlg.setCancelable(false);
                                noGetUserIDDlg.show();
                                noGetUserIDDlg.setOnClickListener_(new NewHomeFragment$14(this));
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), NewMsgSHTypeActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), NewMsgSHTypeActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                } else {
                    if (timeShowDialog == null) {
                        timeShowDialog = new TimeShowDialog(getActivity());
                    }
                    timeShowDialog.setTipsContent("1");
                    timeShowDialog.setCancelable(false);
                    timeShowDialog.setFrq(frq);
                    timeShowDialog.show();
                    timeShowDialog.setTimeInterfaceListener(new NewHomeFragment$15(this));
                }

            } else {
                AllQXPermissionDialog allQXPermissionDialog = new AllQXPermissionDialog(getActivity());
                allQXPermissionDialog.setCancelable(false);
                allQXPermissionDialog.show();
                allQXPermissionDialog.setOnItemClicklistener_(new NewHomeFragment$13(this, allQXPermissionDialog));
            }
        });

        //租费
        home1Binding.gotoZfLayout.setOnClickListener(v -> {
            if (deviceManager != null) {
                if (deviceManager.ifBleConnected()) {

                    if (XsSingle.getInstance().getNetState() == 0) {
                        showToast("无网络,请检查网络连接");
                        return;
                    }

                    if (XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                        showToast("未获取到北斗卡号");
                        return;
                    }

                    if (XsSingle.getInstance().getBdcard().equals("")) {
                        showToast("未获取到北斗卡号");
                        return;
                    }
                    // The loading dialog opened here is closed in every reply path below,
                    // including parse errors and network failures.
                    wait_show(getResources().getString(R.string.loading), true);

                    //移动
                    if (XsSingle.getInstance().getCardType() == XsSingle.CMCCCard) {
                        // CMCCCard cards query PayQueryUrl with the token in the query string; the
                        // reply carries houTime, feeStartTime, feeEndTime and balance.
                        HttpTools.getInstance().onGet(HttpTools.ProductBaseUrl + HttpTools.PayQueryUrl + XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                            @Override
                            public void RcvNetSuccess(int HandlerCode, String result) {
                                wait_dismiss();
                                ConseLog.getInstance().error("网络请求返回", result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String code = jsonObject.get("code").toString();
                                    if (code.equals("200")) {
                                        String data = jsonObject.get("data").toString();
                                        JSONObject jsonObject1 = new JSONObject(data);
                                        String houTime = jsonObject1.get("houTime").toString();

                                        String feeStartTime = jsonObject1.get("feeStartTime").toString();
                                        // Dashes in the period dates become dots, for example
                                        // "yyyy-MM-dd" becomes "yyyy.MM.dd". The range is shown
                                        // only when a start date exists.
                                        feeStartTime = feeStartTime.replace("-", ".");
                                        String feeEndTime = jsonObject1.get("feeEndTime").toString();
                                        feeEndTime = feeEndTime.replace("-", ".");
                                        String date = "";
                                        if (!feeStartTime.equals("")) {
                                            date = feeStartTime + "-" + feeEndTime;
                                        }

                                        // Without an expiry time no dialog is shown, even for code
                                        // 200.
                                        if (!houTime.equals("")) {
                                            /** * 剩余时间 */
                                            String endtime = "";
                                            try {
                                                // The expiry must be an ISO offset date-time; a
                                                // parse failure leaves endtime empty and the dialog
                                                // still opens. getTimeFromSecond returns
                                                // "days,hours" or "days", so "3,5" becomes "3天5小时"
                                                // and "3" becomes "3天".
                                                ZonedDateTime date_dd = ZonedDateTime.parse(houTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                                                ConseLog.getInstance().error("zgzdfzg", "当前时间=" + XsUtils.getTimeFromSecond(XsUtils.GetSeconds()) + "   到期时间=" + houTime);
                                                long curr = XsUtils.GetSeconds();
                                                long sec = date_dd.toEpochSecond();
                                                String time = getTimeFromSecond(sec, curr);
                                                ConseLog.getInstance().error("zgzdfzg", "时间差=" + time);

                                                if (!time.equals("")) {
                                                    String[] ent = time.split(",");
                                                    if (ent.length == 2) {
                                                        endtime = ent[0] + "天" + ent[1] + "小时";
                                                    } else if (ent.length == 1) {
                                                        endtime = ent[0] + "天";
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                            JSONObject jsonObject2 = new JSONObject(data);
                                            // An empty balance is shown as 0; otherwise getInt
                                            // reads it, and a non-numeric value throws into the
                                            // catch, so no dialog is shown.
                                            if (jsonObject2.get("balance").toString().equals("")) {
                                                ZfInfo zfInfo = new ZfInfo(XsUtils.emptyString(endtime), date, XsUtils.emptyString(0));
                                                if (deviceManager != null) {
                                                    AllZFTypeDialog allZFTypeDialog = new AllZFTypeDialog(getActivity());
                                                    allZFTypeDialog.setCancelable(false);
                                                    allZFTypeDialog.setZFuserList(zfInfo);
                                                    allZFTypeDialog.show();
                                                }
                                            } else {
                                                int balance = jsonObject2.getInt("balance");
                                                ConseLog.getInstance().error("fagzsgzsg", "" + balance);


                                                ZfInfo zfInfo = new ZfInfo(XsUtils.emptyString(endtime), date, XsUtils.emptyString(balance));
                                                if (getActivity() != null) {
                                                    AllZFTypeDialog allZFTypeDialog = new AllZFTypeDialog(getActivity());
                                                    allZFTypeDialog.setCancelable(false);
                                                    allZFTypeDialog.setZFuserList(zfInfo);
                                                    allZFTypeDialog.show();
                                                }
                                            }

                                        }
                                    } else if (code.equals("2300104")) {//token变成此态
                                        wait_dismiss();
                                        showToast("登录账号失效,请重新通过验证码登录");
                                    } else if (code.equals("2300801"))//新购卡接口
                                    {
                                        wait_dismiss();
                                        Intent intent = new Intent(getActivity(), ServiceOpenActivity.class);
                                        startActivity(intent);
                                    } else {
                                        wait_dismiss();
                                        showToast(code);
                                    }

                                } catch (Exception e) {
                                    wait_dismiss();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void RcvNetFaild(int HandlerCode, String result) {
                                wait_dismiss();
                                showToast("网络请求错误");
                            }
                        });

                    } else if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                        //{userId}_{iccid}_{timestamp}_{salt}
                        long timestamp = System.currentTimeMillis();
                        // QXCard cards use the same signed form as code 4: userId, card, timestamp
                        // and suffix hashed with MD5. The reply fields are expiredAt, activeAt and
                        // remainingAmount, and both dates go through convertAndFormatDateiso.
                        String sign = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_" + String.valueOf(timestamp) + "_SIGN_SALT_PLACEHOLDER";
                        String Md5Sgin = XsUtils.Md5_encrypt(sign);

                        HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.RequestQXPayQueryUrl + XsSingle.getInstance().getBdcard(),
                                XsSingle.getInstance().getQxToken(), Md5Sgin, timestamp);
                        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                            @Override
                            public void RcvNetSuccess(int HandlerCode, String result) {
                                wait_dismiss();
                                ConseLog.getInstance().error("网络请求返回", result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String code = jsonObject.get("code").toString();
                                    if (code.equals("200")) {
                                        String data = jsonObject.get("data").toString();
                                        JSONObject jsonObject1 = new JSONObject(data);
                                        String houTime = jsonObject1.get("expiredAt").toString();

                                        String feeStartTime = jsonObject1.get("activeAt").toString();
                                        feeStartTime = convertAndFormatDateiso(feeStartTime);
                                        String feeEndTime = houTime;
                                        feeEndTime = convertAndFormatDateiso(feeEndTime);
                                        String date = "";
                                        if (!feeStartTime.equals("")) {
                                            date = feeStartTime + "-" + feeEndTime;
                                        }

                                        if (!houTime.equals("")) {
                                            /** * 剩余时间 */
                                            String endtime = "";
                                            try {
                                                ZonedDateTime date_dd = ZonedDateTime.parse(houTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                                                ConseLog.getInstance().error("zgzdfzg", "当前时间=" + XsUtils.getTimeFromSecond(XsUtils.GetSeconds()) + "   到期时间=" + houTime);
                                                long curr = XsUtils.GetSeconds();
                                                long sec = date_dd.toEpochSecond();
                                                String time = getTimeFromSecond(sec, curr);
                                                ConseLog.getInstance().error("zgzdfzg", "时间差=" + time);

                                                if (!time.equals("")) {
                                                    String[] ent = time.split(",");
                                                    if (ent.length == 2) {
                                                        endtime = ent[0] + "天" + ent[1] + "小时";
                                                    } else if (ent.length == 1) {
                                                        endtime = ent[0] + "天";
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            JSONObject jsonObject2 = new JSONObject(data);
                                            if (jsonObject2.get("remainingAmount").toString().equals("")) {
                                                ZfInfo zfInfo = new ZfInfo(XsUtils.emptyString(endtime), date, XsUtils.emptyString(0));
                                                if (deviceManager != null) {
                                                    AllZFTypeDialog allZFTypeDialog = new AllZFTypeDialog(getActivity());
                                                    allZFTypeDialog.setCancelable(false);
                                                    allZFTypeDialog.setZFuserList(zfInfo);
                                                    allZFTypeDialog.show();
                                                }
                                            } else {
                                                int balance = jsonObject2.getInt("remainingAmount");
                                                ConseLog.getInstance().error("fagzsgzsg", "" + balance);


                                                ZfInfo zfInfo = new ZfInfo(XsUtils.emptyString(endtime), date, XsUtils.emptyString(balance));
                                                if (getActivity() != null) {
                                                    AllZFTypeDialog allZFTypeDialog = new AllZFTypeDialog(getActivity());
                                                    allZFTypeDialog.setCancelable(false);
                                                    allZFTypeDialog.setZFuserList(zfInfo);
                                                    allZFTypeDialog.show();
                                                }
                                            }

                                        }
                                    } else {
                                        // A non-200 QXCard reply shows the server's "message"
                                        // text.
                                        showToast(jsonObject.get("message").toString());
                                    }

                                } catch (Exception e) {
                                    wait_dismiss();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void RcvNetFaild(int HandlerCode, String result) {
                                wait_dismiss();
                                showToast("网络请求错误");
                            }
                        });
                    } else {
                        // Any other card type uses the CMCCCard request and parsing, but a non-200
                        // reply here closes the loading dialog without any toast.
                        HttpTools.getInstance().onGet(HttpTools.ProductBaseUrl + HttpTools.PayQueryUrl + XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                            @Override
                            public void RcvNetSuccess(int HandlerCode, String result) {
                                wait_dismiss();
                                ConseLog.getInstance().error("网络请求返回", result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String code = jsonObject.get("code").toString();
                                    if (code.equals("200")) {
                                        String data = jsonObject.get("data").toString();
                                        JSONObject jsonObject1 = new JSONObject(data);
                                        String houTime = jsonObject1.get("houTime").toString();

                                        String feeStartTime = jsonObject1.get("feeStartTime").toString();
                                        feeStartTime = feeStartTime.replace("-", ".");
                                        String feeEndTime = jsonObject1.get("feeEndTime").toString();
                                        feeEndTime = feeEndTime.replace("-", ".");
                                        String date = "";
                                        if (!feeStartTime.equals("")) {
                                            date = feeStartTime + "-" + feeEndTime;
                                        }

                                        if (!houTime.equals("")) {
                                            /** * 剩余时间 */
                                            String endtime = "";
                                            try {
                                                ZonedDateTime date_dd = ZonedDateTime.parse(houTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                                                ConseLog.getInstance().error("zgzdfzg", "当前时间=" + XsUtils.getTimeFromSecond(XsUtils.GetSeconds()) + "   到期时间=" + houTime);
                                                long curr = XsUtils.GetSeconds();
                                                long sec = date_dd.toEpochSecond();
                                                String time = getTimeFromSecond(sec, curr);
                                                ConseLog.getInstance().error("zgzdfzg", "时间差=" + time);

                                                if (!time.equals("")) {
                                                    String[] ent = time.split(",");
                                                    if (ent.length == 2) {
                                                        endtime = ent[0] + "天" + ent[1] + "小时";
                                                    } else if (ent.length == 1) {
                                                        endtime = ent[0] + "天";
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                            JSONObject jsonObject2 = new JSONObject(data);
                                            if (jsonObject2.get("balance").toString().equals("")) {
                                                ZfInfo zfInfo = new ZfInfo(XsUtils.emptyString(endtime), date, XsUtils.emptyString(0));
                                                if (deviceManager != null) {
                                                    AllZFTypeDialog allZFTypeDialog = new AllZFTypeDialog(getActivity());
                                                    allZFTypeDialog.setCancelable(false);
                                                    allZFTypeDialog.setZFuserList(zfInfo);
                                                    allZFTypeDialog.show();
                                                }
                                            } else {
                                                int balance = jsonObject2.getInt("balance");
                                                ConseLog.getInstance().error("fagzsgzsg", "" + balance);


                                                ZfInfo zfInfo = new ZfInfo(XsUtils.emptyString(endtime), date, XsUtils.emptyString(balance));
                                                if (getActivity() != null) {
                                                    AllZFTypeDialog allZFTypeDialog = new AllZFTypeDialog(getActivity());
                                                    allZFTypeDialog.setCancelable(false);
                                                    allZFTypeDialog.setZFuserList(zfInfo);
                                                    allZFTypeDialog.show();
                                                }
                                            }

                                        }
                                    }

                                } catch (Exception e) {
                                    wait_dismiss();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void RcvNetFaild(int HandlerCode, String result) {
                                wait_dismiss();
                                ConseLog.getInstance().error("网络请求错误", result);
                            }
                        });
                    }
                } else {
                    home1Binding.noConnectDeviceLayout.performClick();
                }
            }
        });


        //实名认证
        home1Binding.gotoRealNameLayout.setOnClickListener(v -> {

            if (XsSingle.getInstance().getNetState() == 0) {
                showToast("无网络,请检查网络连接");
                return;
            }

            if (XsSingle.getInstance().getBdcard().equals("")) {
                showToast("未获取到北斗卡号");
                return;
            }

            if (XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                showToast("未获取到北斗卡号");
                return;
            }

            if (XsSingle.getInstance().isRealNameAuth()) {
                return;
            } else {
                if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                    goto_qx_realname();
                } else {
                    wait_show(getResources().getString(R.string.loading), true);
                    try {
                        if (XsSingle.getInstance().getMsisdn().equals("")) {
                            HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.GetInternetCardUrl + XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                            HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                @Override
                                public void RcvNetSuccess(int HandlerCode, String result) {
                                    ConseLog.getInstance().error("result=" + result);
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String code = jsonObject.get("code").toString();
                                        if (code.equals("200")) {
                                            String data = jsonObject.get("data").toString();

                                            // This path stops after the status check in code 6;
                                            // the page opens on a later tap, once the msisdn is
                                            // cached.
                                            handler.removeMessages(6);

                                            Message message = Message.obtain();
                                            message.what = 6;
                                            message.obj = data;

                                            handler.sendMessage(message);
                                        } else {
                                            ConseLog.getInstance().error("网络请求失败");
                                            wait_dismiss();

                                            if (code.equals("2300104")) {
                                                XsSingle.getInstance().setMsisdn("");
                                                wait_dismiss();
                                                showToast("登录账号失效,请重新通过验证码登录");
                                            } else {
                                                showToast("网络请求失败");
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        wait_dismiss();
                                        showToast("网络请求失败");
                                    }
                                }

                                @Override
                                public void RcvNetFaild(int HandlerCode, String result) {
                                    ConseLog.getInstance().error("网络请求错误");
                                    wait_dismiss();
                                    showToast("网络请求错误");
                                }
                            });
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("appid", HttpMoveTools.APPID);
                            jsonObject.put("password", HttpMoveTools.getInstance().getAppidPw());
                            jsonObject.put("transid", HttpMoveTools.GetTransid());
                            jsonObject.put("refresh", 0);
                            HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, jsonObject);
                            HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                                @Override
                                public void onMoveRevSuccess(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String status = jsonObject.get("status").toString();
                                        if (status.equals("0")) {
                                            String data = jsonObject.get("result").toString();
                                            JSONArray jsonArray = new JSONArray(data);
                                            String token = "";
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject object = jsonArray.getJSONObject(i);
                                                token = object.get("token").toString();
                                                String ttl = object.get("ttl").toString();
                                            }

                                            // The page URL comes back in "result" and is cached in
                                            // the singleton. WebViewActivity opens only if it is
                                            // not already on top, so repeated replies do not stack
                                            // copies.
                                            HttpTools.getInstance().onGet(HttpMoveTools.RequestRealNameUrl + "?token=" + token + "&msisdn=" + XsSingle.getInstance().getMsisdn());
                                            HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                                @Override
                                                public void RcvNetSuccess(int HandlerCode, String result) {
                                                    ConseLog.getInstance().error("获取实名地址--" + result);
                                                    try {
                                                        JSONObject object = new JSONObject(result);
                                                        String status = object.get("status").toString();
                                                        wait_dismiss();
                                                        if (status.equals("0")) {
                                                            String msgData = object.get("result").toString();
                                                            if (!msgData.equals("")) {
                                                                XsSingle.getInstance().setRealNameUrl(msgData);
                                                                if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                                                    intent.putExtra("title", "实名认证");
                                                                    intent.putExtra("url", msgData);
                                                                    startActivity(intent);
                                                                }

                                                            }
                                                        } else {
                                                            // When the service refuses, the previously cached
                                                            // URL is opened instead, if one exists.
                                                            if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                                                if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                                    Intent intentzzz = new Intent(getActivity(), WebViewActivity.class);
                                                                    intentzzz.putExtra("title", "实名认证");
                                                                    intentzzz.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                                                    startActivity(intentzzz);
                                                                }

                                                            }
                                                        }
                                                    } catch (Exception ignored) {
                                                        ignored.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void RcvNetFaild(int HandlerCode, String result) {
                                                    wait_dismiss();
                                                    showToast("网络请求错误");
                                                }
                                            });

                                        } else {
                                            wait_dismiss();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        wait_dismiss();
                                    }
                                }

                                @Override
                                public void onMoveRevError(String result) {
                                    wait_dismiss();
                                }
                            });
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        });

        // Decides between the filled contact card and the setup prompt every time the page
        // resumes.
        if (isAddContact()) {
            home1Binding.haveTemplateContactLayout.setVisibility(View.VISIBLE);
            home1Binding.noTemplateContactLayout.setVisibility(View.GONE);
            handler.sendEmptyMessage(522);
        } else {
            home1Binding.haveTemplateContactLayout.setVisibility(View.GONE);
            home1Binding.noTemplateContactLayout.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(7456,200);
        }
    }

    /**
     * Asks for permissions one group at a time, in a fixed order: fine and coarse location first
     * (code 11), then the Bluetooth group for the SDK level (code 8). Each request returns early,
     * and onRequestPermissionsResult calls back in. Once everything is granted it prepares the
     * device list, shows the picker and starts or restarts scanning.
     */
    private void connect_ble() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ((ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
                    || (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                return;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT <= 30) {
                // On SDK 30 and below, the request is made only when both BLUETOOTH and
                // BLUETOOTH_ADMIN are missing; on SDK 31 and above, any one missing permission
                // triggers it.
                if ((ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED)
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN}, MY_PERMISSIONS_REQUEST_BLUETOOTH);
                    return;
                }
            } else {
                if ((ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
                        || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT}, MY_PERMISSIONS_REQUEST_BLUETOOTH);
                    return;
                }
            }
        }

        ConseLog.getInstance().error("btdeviece=coming");
        try {

            // Unless a manual connect is under way, the BLE cache and the shared list are cleared
            // so the picker starts fresh.
            if (!XsSingle.getInstance().isManualOperation()) {
                deviceManager.cleanBle();
                XsSingle.getInstance().getDevices().clear();
            }

            XsSingle.getInstance().setEnabledAutoBleConnect(true);

            // The first entry of getTsXsBtList is kept at the top of the list; the contains check
            // stops it from appearing twice.
            if (XsSingle.getInstance().getTsXsBtList().size() != 0) {
                ConseLog.getInstance().error("btdeviece=coming1");
                if (!XsSingle.getInstance().getDevices().contains(XsSingle.getInstance().getTsXsBtList().get(0))) {
                    ConseLog.getInstance().error("btdeviece=coming2");
                    XsSingle.getInstance().getDevices().add(XsSingle.getInstance().getTsXsBtList().get(0));
                }
                ConseLog.getInstance().error("btdeviece=coming3");
            }

            // With Bluetooth off the list is emptied, so the picker opens with no devices.
            if (!deviceManager.isOpenBle()) {
                XsSingle.getInstance().getDevices().clear();
            }

            // The picker is created once with the shared list; later calls only pass it the
            // current list.
            if (bottomPopuBT == null) {
                bottomPopuBT = new BottomPopuBT1(getActivity(), XsSingle.getInstance().getDevices());
            } else {
                bottomPopuBT.setBluetoothDevices(XsSingle.getInstance().getDevices());
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (deviceManager != null) {
                        // If a device is already connected, its row is marked with state 3 when
                        // the picker opens.
                        if (deviceManager.ifBleConnected()) {
                            bottomPopuBT.setConnectState(XsSingle.getInstance().getBtaddress(), 3);
                        }
                    }
                }
            });


            bottomPopuBT.setCancelable(true);
            bottomPopuBT.setCanceledOnTouchOutside(true);
            bottomPopuBT.setDownDialogListener(this);
            bottomPopuBT.show();

            // A scan already in progress is stopped and restarted 3 s later through code 88851
            // instead of being left running.
            if (!deviceManager.isStartScan()) {
                deviceManager.startScanBle(getActivity());
            } else {
                deviceManager.stopScanBle();
                handler.sendEmptyMessageDelayed(88851, 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9) {
            if (resultCode == 9) {
                ConseLog.getInstance().error("实名认证结果返回==再次查询");
                handler.removeMessages(4);
                handler.sendEmptyMessage(4);
            }
        }
    }

    /**
     * Fetches the verification page URL for QXCard cards using the signed request. It repeats the
     * network and card checks, so it can be called without them.
     */
    private void goto_qx_realname() {
        if (XsSingle.getInstance().getNetState() == 0) {
            showToast("无网络,请检查网络连接");
            return;
        }

        if (XsSingle.getInstance().getBdcard().equals("")) {
            showToast("未获取到北斗卡号");
            return;
        }

        if (XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
            showToast("未获取到北斗卡号");
            return;
        }

        wait_show(getResources().getString(R.string.loading), true);
        try {
            //{userId}_{iccid}_{timestamp}_{salt}
            long timestamp = System.currentTimeMillis();
            String sign = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_" + String.valueOf(timestamp) + "_SIGN_SALT_PLACEHOLDER";
            String Md5Sgin = XsUtils.Md5_encrypt(sign);

            HttpMoveTools.getInstance().onGet(HttpMoveTools.RequestQXRealNameUrl + XsSingle.getInstance().getBdcard(), XsSingle.getInstance().getQxToken(), Md5Sgin, timestamp);
            HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                @Override
                public void onMoveRevSuccess(String result) {
                    try {
                        ConseLog.getInstance().error("获取实名地址--", result);
                        JSONObject object = new JSONObject(result);
                        String code=object.get("code").toString();
                        if (code.equals("200")) {
                            wait_dismiss();
                            String msgData = object.get("data").toString();
                            // The session token is appended to the returned URL as "&token="
                            // before it is cached and opened.
                            msgData+="&token="+XsSingle.getInstance().getQxToken();
                            if (!msgData.equals("")) {
                                XsSingle.getInstance().setRealNameUrl(msgData);

                                // The page opens only when WebViewActivity is not on top and
                                // MainActivity is, so a reply arriving after the user left the
                                // home screen opens nothing.
                                if(!isActivityTop(WebViewActivity.class,getActivity())){
                                    if(isActivityTop(MainActivity.class,getActivity())){
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        intent.putExtra("title", "实名认证");
                                        intent.putExtra("url", msgData);
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            // On a non-200 reply the previously cached URL is opened instead,
                            // under the same top-activity checks.
                            wait_dismiss();
                            if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                if (!isActivityTop(WebViewActivity.class,getActivity())){
                                    if(isActivityTop(MainActivity.class,getActivity())) {
                                        Intent intentzzz = new Intent(getActivity(), WebViewActivity.class);
                                        intentzzz.putExtra("title", "实名认证");
                                        intentzzz.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                        startActivity(intentzzz);
                                    }
                                }

                            }
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        wait_dismiss();
                    }
                }

                @Override
                public void onMoveRevError(String result) {
                    ConseLog.getInstance().error("获取实名地址--", "网络请求错误-" + result);
                    wait_dismiss();
                }
            });

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }



    /**
     * Returns true only when the owner has at least one SOS contact and at least two templates
     * with setdefault true. As a side effect it refreshes the sosContacts cache and sets the
     * singleton addContact flag from the contacts alone. For example, two contacts and one default
     * template set the flag to true but return false.
     */
    private boolean isAddContact() {
        sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        boolean isAddContact = false;
        if (sosContacts.size() != 0) {
            isAddContact = true;
            XsSingle.getInstance().setAddContact(true);
        } else {
            isAddContact = false;
            XsSingle.getInstance().setAddContact(false);
        }

        boolean isAddTemplate = false;
        // The query passes "1" for the boolean setdefault column; the two templates seeded in
        // initView both have it set.
        List<TemplateInfo> infoList1 = LitePal.where("owner = ? and setdefault = ?", XsSingle.getInstance().getOwnerUserName(), "1").find(TemplateInfo.class);
        if (infoList1.size() >= 2) {
            isAddTemplate = true;
        } else {
            isAddTemplate = false;
        }

        if (isAddContact && isAddTemplate) {
            return true;
        }
        return false;
    }

    @Override
    public void onEventMsg(MessageEvent messageEvent) {
        super.onEventMsg(messageEvent);
        // SyncMsg refreshes the message quota.
        if (messageEvent.Type == XsEnum.SyncMsg.ordinal()) {
            updateSimUsage();
        }

        // DeviceSerialNumber shows the event text after "设备" (device) as the device name.
        if (messageEvent.Type == XsEnum.DeviceSerialNumber.ordinal()) {
            if(getActivity()!=null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        home1Binding.btDeviceNameTv.setText(String.format(Locale.getDefault(), "设备 %s", messageEvent.getMsg()));
                    }
                });
            }
        }

        // BLEClose: the reminder flag is re-armed, any scan is stopped and its cache cleared, the
        // card is reset, the pinned device list is emptied, and an open picker is emptied too.
        // Nothing happens when deviceManager is null.
        if(messageEvent.Type==XsEnum.BLEClose.ordinal()){
            isShowPermissionDlg=true;
            if (deviceManager != null) {
                if (deviceManager.isStartScan()) {
                    deviceManager.stopScanBle();
                    deviceManager.cleanBle();
                }

                init_deviceView();

                XsSingle.getInstance().getTsXsBtList().clear();
                if (bottomPopuBT != null&&bottomPopuBT.isShowing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (XsSingle.getInstance().getDevices() != null) {
                                XsSingle.getInstance().getDevices().clear();
                                bottomPopuBT.setBluetoothDevices(XsSingle.getInstance().getDevices());
                            }
                        }
                    });
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        home1Binding.showCountdownTimeLayout.setVisibility(View.INVISIBLE);
                    }
                });

            }
        }

        // BleGBTimeOut: drops the device with the timed-out address from the shared list and from
        // the manager's cache, then refreshes the picker and resets its scan indicator. This only
        // runs while the picker is showing.
        if (messageEvent.Type == XsEnum.BleGBTimeOut.ordinal()) {
            String ble_address = messageEvent.getMsg();
            if (bottomPopuBT != null && bottomPopuBT.isShowing()) {
                if (XsSingle.getInstance().getDevices() != null) {
                    getActivity().runOnUiThread(new Runnable() {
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


        // WillConnect: the pinned device is put back, the target row gets state 2, taps are
        // disabled, and the 25-step countdown starts. This only happens while a picker exists.
        if (messageEvent.Type == XsEnum.WillConnect.ordinal()) {
            getActivity().runOnUiThread(new Runnable() {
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

                        StartTick(25);
                    }
                }
            });
        }

        // BLEOpen stops any scan and leaves the restart to code 745 after 1100 ms; StartScanAgain,
        // or BLEOpen without a manager, starts scanning directly when permissions allow.
        if (messageEvent.Type == XsEnum.BLEOpen.ordinal() || messageEvent.Type == XsEnum.StartScanAgain.ordinal()) {
            ConseLog.getInstance().error("BLEOpen=devcie");
            if (messageEvent.Type == XsEnum.BLEOpen.ordinal()) {
                if (deviceManager != null) {
                    deviceManager.stopScanBle();
                    handler.sendEmptyMessageDelayed(745, 1100);
                    return;
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT <= 30) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) { // 相应的权限和已经授予
                        if (deviceManager != null && !deviceManager.isStartScan()) {
                            deviceManager.startScanBle(getActivity());
                        }

                    }

                } else {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) { // 相应的权限和已经授予
                        if (deviceManager != null && !deviceManager.isStartScan()) {
                            deviceManager.startScanBle(getActivity());
                        }

                    }
                }
            }
        }

        // AgainOpenBT asks the user to toggle the phone's Bluetooth once and resets the picker's
        // scan indicator.
        if (messageEvent.Type == XsEnum.AgainOpenBT.ordinal()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("请手动开关手机系统蓝牙一次");

                    if (bottomPopuBT != null) {
                        bottomPopuBT.resetScanState();
                    }

                }
            });
        }


        // btconnect: the countdown is cancelled. If the link is really up, a toast confirms it and
        // the picker marks the chosen address 3 and every other device 1. Code 343 follows after
        // 1.8 s, and scanning resumes when permitted.
        if (messageEvent.Type == XsEnum.btconnect.ordinal()) {
            RemoveTick();
            getActivity().runOnUiThread(() -> {
                if (deviceManager.ifBleConnected()) {
                    showToast("设备连接成功");
                    if (bottomPopuBT != null && bottomPopuBT.isShowing()) {
                        if (XsSingle.getInstance().getDevices() != null) {
                            // If no device was tapped in this session, the saved preferences
                            // supply the address to mark as connected.
                            if (ls_address == null || ls_address.equals("")) {
                                ls_name = SharedPreferencesUtil.getString(getActivity(), "BtName");
                                ls_address = SharedPreferencesUtil.getString(getActivity(), "BtAddress");
                            }
                            for (int i = 0; i < XsSingle.getInstance().getDevices().size(); i++) {
                                if (!XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress().equals(ls_address)) {
                                    bottomPopuBT.setConnectState(XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress(), 1);
                                } else {
                                    bottomPopuBT.setConnectState(XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress(), 3);
                                }
                            }
                        }
                    }
                }
                handler.sendEmptyMessageDelayed(343, 1800);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT <= 30) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) { // 相应的权限和已经授予
                            if (deviceManager != null && !deviceManager.isStartScan()) {
                                deviceManager.startScanBle(getActivity());
                            }

                        }

                    } else {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) { // 相应的权限和已经授予
                            if (deviceManager != null && !deviceManager.isStartScan()) {
                                deviceManager.startScanBle(getActivity());
                            }

                        }
                    }
                }
            });
        }

        // ViewPageItemClick opens a full-window dialog for the tapped page index; index 0 is
        // ignored, and the message must be numeric or parseInt throws.
        if (messageEvent.Type == XsEnum.ViewPageItemClick.ordinal()) {
            int position = Integer.parseInt(messageEvent.getMsg());
            if (position != 0) {
                if(getActivity()!=null){
                    FullWindowDlg fullWindowDlg = new FullWindowDlg(getActivity(), position);
                    fullWindowDlg.setCancelable(true);
                    fullWindowDlg.show();
                }
            }
        }


        // btdisconnect: the reminder flag is re-armed, the lists are cleared unless a manual
        // connect is in progress, the card is reset and the picker refreshed.
        if (messageEvent.Type == XsEnum.btdisconnect.ordinal()) {
            isShowPermissionDlg=true;
            if(getActivity()!=null){
                if (!XsSingle.getInstance().isManualOperation()) {
                    deviceManager.cleanBle();
                    XsSingle.getInstance().getDevices().clear();
                    XsSingle.getInstance().getTsXsBtList().clear();
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        init_deviceView();
                        if (XsSingle.getInstance().getDevices() != null) {
                            if (bottomPopuBT != null) {
                                bottomPopuBT.setBluetoothDevices(XsSingle.getInstance().getDevices());
                            }
                        }
                    }
                });

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        home1Binding.showCountdownTimeLayout.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }

        // btscan: rebuilds the shared list from the scan result. It clears the list, adds the
        // pinned device first, adds every scanned device, and empties everything if Bluetooth is
        // off.
        if (messageEvent.Type == XsEnum.btscan.ordinal()) {
            ConseLog.getInstance().error("btscan--" + messageEvent.getXsBTDevices().size());
            ConseLog.getInstance().error("btscanz--" + XsSingle.getInstance().getXsBtList().size());

            XsSingle.getInstance().setEnabledAutoBleConnect(true);

            getActivity().runOnUiThread(() -> {
                ConseLog.getInstance().error("zmhzmhzmh1", "" + System.currentTimeMillis());
                XsSingle.getInstance().getDevices().clear();

                if (XsSingle.getInstance().getTsXsBtList().size() != 0) {
                    if (!XsSingle.getInstance().getDevices().contains(XsSingle.getInstance().getTsXsBtList().get(0))) {
                        XsSingle.getInstance().getDevices().add(XsSingle.getInstance().getTsXsBtList().get(0));
                    }
                }

                XsSingle.getInstance().getDevices().addAll(messageEvent.getXsBTDevices());

                if (!deviceManager.isOpenBle()) {
                    XsSingle.getInstance().getDevices().clear();
                }

                // The first device whose name equals the saved name and is not connected (state
                // other than 3) is marked 2 so the user sees which one to expect; the loop stops
                // at that match.
                if (XsSingle.getInstance().getBtname() != null && !XsSingle.getInstance().getBtname().equals("")) {
                    for (int bc = 0; bc < XsSingle.getInstance().getDevices().size(); bc++) {
                        if (XsUtils.emptyString(XsSingle.getInstance().getDevices().get(bc).getBleName()).equals(XsSingle.getInstance().getBtname())) {
                            if (XsSingle.getInstance().getDevices().get(bc).getConnectState() != 3){//设备没连接
                                if (bottomPopuBT != null) {
                                    bottomPopuBT.setConnectState(XsSingle.getInstance().getDevices().get(bc).getBluetoothDevice().getAddress(), 2);
                                    break;
                                }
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

        // bdcardinfo: card info has arrived. The picker closes, the connected card is shown, quota
        // labels are visible only for QXCard cards, and the real-name label is derived with the
        // same rules as onResume.
        if (messageEvent.Type == XsEnum.bdcardinfo.ordinal()) {
            if(getActivity()!=null){
                getActivity().runOnUiThread(() -> {
                    if (bottomPopuBT != null && bottomPopuBT.isShowing()) {
                        bottomPopuBT.dismiss();
                    }

                    home1Binding.noConnectDeviceLayout.setVisibility(View.GONE);
                    home1Binding.haveConnectDeviceLayout.setVisibility(View.VISIBLE);

                    updateSimUsage();
                    if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                        home1Binding.btDeviceYlTv.setVisibility(View.VISIBLE);
                        home1Binding.btDeviceYlTv1.setVisibility(View.VISIBLE);
                    } else {
                        home1Binding.btDeviceYlTv.setVisibility(View.INVISIBLE);
                        home1Binding.btDeviceYlTv1.setVisibility(View.INVISIBLE);
                    }
                    ConseLog.getInstance().error("sbzt", "000");
                    ConseLog.getInstance().error("sbzt", "0001111");

                    if (XsSingle.getInstance().isRealNameAuth()) {
                        ConseLog.getInstance().error("sbzt", "11");
                        home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                        home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                        home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                        home1Binding.btDevicePermissionTv.setText("已认证");
                        XsSingle.getInstance().setRealNameAuth(true);

                        if (XsSingle.getInstance().isRealNameAuth()) {
                            home1Binding.detailsRzIv.setVisibility(View.INVISIBLE);
                        } else {
                            home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                        }
                        ConseLog.getInstance().error("sbzt", "2222222");
                        // After a verified result the setup reminder check is scheduled so a
                        // missing contact can still be flagged.
                        handler.sendEmptyMessageDelayed(7456, 200);
                    } else {
                        if (XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                            if (deviceManager != null) {
                                deviceManager.requestIcNewInfo();
                            }

                        } else {
                            if (XsSingle.getInstance().getBdcard().equals("")) {
                                home1Binding.btDevicePermissionIv.setVisibility(View.INVISIBLE);
                                home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#F76D6D"));
                                home1Binding.btDevicePermissionTv.setText("--");
                            } else {
                                List<RealName> realNames1 = LitePal.where("bdcard = ?", XsSingle.getInstance().getBdcard()).find(RealName.class);
                                boolean isonreal = realNames1.size() == 0 ? false : realNames1.get(0).isOnreal();
                                if (!isonreal) {
                                    home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                                    home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                                    home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_no_permission);
                                    home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#F76D6D"));
                                    home1Binding.btDevicePermissionTv.setText("未认证");
                                    handler.removeMessages(4);
                                    handler.sendEmptyMessage(4);
                                } else {
                                    home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                                    home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                                    home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                                    home1Binding.btDevicePermissionTv.setText("已认证");

                                    if (XsSingle.getInstance().isRealNameAuth()) {
                                        home1Binding.detailsRzIv.setVisibility(View.INVISIBLE);
                                    } else {
                                        home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                                    }

                                    XsSingle.getInstance().setRealNameAuth(true);
                                    handler.sendEmptyMessageDelayed(7456, 200);
                                }
                            }
                        }
                    }
                });
            }
        }

        // DeviceType: device status. State "0" shows "待机中" (standby), anything else "工作中"
        // (working).
        if (messageEvent.Type == XsEnum.DeviceType.ordinal()) {
            if(getActivity()!=null){
                getActivity().runOnUiThread(() -> {
                    SBZT sbzt = messageEvent.getSbzt();

                    home1Binding.btDeviceStateIv.setBackgroundResource(R.drawable.shape_raius_green);
                    if (sbzt.getDeviceState().equals("0")) {
                        home1Binding.btDeviceStateTv.setText("待机中");
                    } else {
                        home1Binding.btDeviceStateTv.setText("工作中");
                    }

                    if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                        home1Binding.btDeviceYlTv.setVisibility(View.VISIBLE);
                        home1Binding.btDeviceYlTv1.setVisibility(View.VISIBLE);
                    } else {
                        home1Binding.btDeviceYlTv.setVisibility(View.INVISIBLE);
                        home1Binding.btDeviceYlTv1.setVisibility(View.INVISIBLE);
                    }

                    try {
                        // frq adds the device's own wait to queued messages times the app
                        // interval. For example frq "10", 2 queued messages and an interval of 30
                        // give 70, shown as "70s". Any parse failure sets 0, which unblocks the
                        // action buttons.
                        frq = Integer.parseInt(sbzt.getFrq())
                                + Integer.parseInt(sbzt.getWillSendMsgCount()) * XsApplication.getInterval();
                    } catch (Exception e) {
                        e.printStackTrace();
                        frq = 0;
                    }

                    if (frq > 0) {
                        home1Binding.showCountdownTimeLayout.setVisibility(View.VISIBLE);
                        home1Binding.showCountdownTimeTv.setText(String.format(Locale.getDefault(), "%ss", frq));
                    } else {
                        home1Binding.showCountdownTimeLayout.setVisibility(View.INVISIBLE);
                    }

                    //实名认证
                    if (XsSingle.getInstance().isRealNameAuth()) {
                        // The verified label is rewritten only when it does not already contain
                        // "已", so an existing green label is left as it is.
                        if (!XsUtils.emptyString(home1Binding.btDevicePermissionTv.getText().toString()).contains("已")) {
                            home1Binding.btDevicePermissionIv.setVisibility(View.VISIBLE);
                            home1Binding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                            home1Binding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                            home1Binding.btDevicePermissionTv.setText("已认证");

                            if (XsSingle.getInstance().isRealNameAuth()) {
                                home1Binding.detailsRzIv.setVisibility(View.INVISIBLE);
                            } else {
                                home1Binding.detailsRzIv.setVisibility(View.VISIBLE);
                            }

                            XsSingle.getInstance().setRealNameAuth(true);
                        }

                    }
                    if (!XsUtils.emptyString(XsSingle.getInstance().getSerialNumber()).equals("")) {
                        home1Binding.btDeviceNameTv.setText(String.format(Locale.getDefault(), "设备 %s", XsSingle.getInstance().getSerialNumber()));
                    }
                });
            }
        }


        // bdpower: the background is cleared, then set from the level text "低", "中" or "高" (low,
        // mid, high). Any other text leaves no icon, and the text itself is shown.
        if (messageEvent.Type == XsEnum.bdpower.ordinal()) {
            if(getActivity()!=null){
                getActivity().runOnUiThread(() -> {
                    home1Binding.btDevicePowerIv.setBackground(null);
                    if (XsSingle.getInstance().getBtPowerLevel().equals("低")) {
                        home1Binding.btDevicePowerIv.setBackgroundResource(R.drawable.fs_power_low);
                    }
                    if (XsSingle.getInstance().getBtPowerLevel().equals("中")) {
                        home1Binding.btDevicePowerIv.setBackgroundResource(R.drawable.fs_power_mid);
                    }
                    if (XsSingle.getInstance().getBtPowerLevel().equals("高")) {
                        home1Binding.btDevicePowerIv.setBackgroundResource(R.drawable.fs_power_high);
                    }

                    home1Binding.btDevicePowerTv.setText(XsSingle.getInstance().getBtPowerLevel());
                });
            }
        }
    }


    /**
     * Shows the message quota. A cached nonzero count is shown at once through 810. When connected
     * with a network and a readable card, a QXCard card is then queried for the real figure; other
     * cards and a disconnected device clear the labels through 809.
     */
    private void updateSimUsage() {

        if (XsSingle.getInstance().getUsedLimit() != 0) {
            Message message1 = Message.obtain();
            message1.what = 810;
            message1.arg1 = XsSingle.getInstance().getUsedLimit();
            handler.sendMessage(message1);
        }

        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {
                // No network or an unreadable card returns early without 809, so any quota already
                // shown stays on screen.
                if (XsSingle.getInstance().getNetState() == 0) {
                    return;
                }

                ConseLog.getInstance().error("sbzt", "1");

                if (XsSingle.getInstance().getBdcard().equals("")) {
                    return;
                }

                if (XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                    return;
                }

                ConseLog.getInstance().error("sbzt", "2");

                if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                    long timestamp = System.currentTimeMillis();
                    String sign = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_" + String.valueOf(timestamp) + "_SIGN_SALT_PLACEHOLDER";
                    String Md5Sgin = XsUtils.Md5_encrypt(sign);

                    ConseLog.getInstance().error("sbzt", "3");

                    // A private HttpTools instance, so this reply is not routed to a listener
                    // another caller sets on the shared one.
                    HttpTools httpTools = new HttpTools();
                    httpTools.onGet(HttpTools.BaseUrl + HttpTools.RequestQXPayQueryUsage + XsSingle.getInstance().getBdcard(),XsSingle.getInstance().getQxToken(), Md5Sgin, timestamp);
                    httpTools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                        @Override
                        public void RcvNetSuccess(int HandlerCode, String result) {
                            ConseLog.getInstance().error("sbzt", "" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.get("code").toString();
                                if (code.equals("200")) {
                                    JSONObject data = jsonObject.optJSONObject("data");

                                    if (data != null) {
                                        // optInt returns 0 for a missing field. Remaining is limit
                                        // minus sent, for example 100 and 37 give 63, and a
                                        // missing limit gives a negative number.
                                        int messageSentAmount = data.optInt("messageSentAmount");
                                        int messageUsageLimit = data.optInt("messageUsageLimit");

                                        Message message1 = Message.obtain();
                                        message1.what = 810;
                                        message1.arg1 = (messageUsageLimit - messageSentAmount);
                                        handler.sendMessage(message1);
                                    }
                                } else {
                                    ConseLog.getInstance().error("sbzt", "code=" + code);
                                }

                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }

                        @Override
                        public void RcvNetFaild(int HandlerCode, String result) {
                            ConseLog.getInstance().error("sbzt", "4" + result);
                        }
                    });
                } else {
                    handler.sendEmptyMessage(809);
                }
            } else {
                handler.sendEmptyMessage(809);
            }
        } else {
            handler.sendEmptyMessage(809);
        }
    }

    @Override
    protected void MsgTickFinish() {
        super.MsgTickFinish();
        ConseLog.getInstance().error("msgtick=finish");

        getActivity().runOnUiThread(() -> {
            //蓝牙连上后重新下发服务请求
            if (this.deviceManager.ifBleConnected()) {
                ConseLog.getInstance().error("msgtick=connect");

                //获取权限信息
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
                ConseLog.getInstance().error("msgtick=dis-connect");


                showToast("设备连接失败");

                XsSingle.getInstance().setManualOperation(false);
                if (!SharedPreferencesUtil.getString(getActivity(), "BtName").equals("") && !SharedPreferencesUtil.getString(getActivity(), "BtAddress").equals("")) {
                    for (int i = 0; i < XsSingle.getInstance().getDevices().size(); i++) {
                        if (XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress().equals(SharedPreferencesUtil.getString(getActivity(), "BtAddress"))) {
                            // This loop assumes the picker exists whenever a device name and
                            // address are saved.
                            bottomPopuBT.setConnectState(XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress(), 2);
                        } else {
                            bottomPopuBT.setConnectState(XsSingle.getInstance().getDevices().get(i).getBluetoothDevice().getAddress(), 1);
                        }
                    }
                }

                XsSingle.getInstance().setEnabledAutoBleConnect(true);
                handler.removeMessages(342);
                handler.sendEmptyMessage(342);
            }
        });
    }

    /**
     * Returns the last four characters of a longer string, the string itself when it has four or
     * fewer, and "" for null or empty, for example "ABCDEFG" becomes "DEFG".
     */
    private String subString(String str) {
        if (str != null && !str.equals("")) {
            if (str.length() > 4) {
                String value = str.substring(str.length() - 4);
                return value;
            } else {
                return str;
            }
        } else {
            return "";
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isAdded()) {
            if (hidden) {
                XsSingle.getInstance().setConsume(false);
                if (bottomPopuBT != null) {
                    bottomPopuBT = null;
                }
            } else {
                XsSingle.getInstance().setConsume(true);
                handler.removeMessages(4556);
                handler.sendEmptyMessageDelayed(4556, 100);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (timeShowDialog != null) {
            timeShowDialog.dismiss();
        }

        if (bottomPopuBT != null) {
            bottomPopuBT.dismiss();
        }

        if(allQXPermissionDialog!=null){
            allQXPermissionDialog.dismiss();
        }

        if(tokenOutDialog!=null&&tokenOutDialog.isShowing()){
            tokenOutDialog.dismiss();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void downDialogCallback() {

    }

    @Override
    public void refreshCallback() {
        handler.sendEmptyMessage(888889);
    }

    @Override
    public void CallbackBtInfo(String mName, String mAddress, int position) {
        ls_name = mName;
        ls_address = mAddress;

        XsSingle.getInstance().setBtname(ls_name);
        XsSingle.getInstance().setBtaddress(ls_address);

        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {

                XsSingle.getInstance().setConsume(true);

                if (deviceManager.getBleAddress().equals(ls_address)) {
                    //点击时 已经连接上该地址的设备了 说明是断开
                    deviceManager.disconnectBLE();
                    XsSingle.getInstance().setBtname("");
                    SharedPreferencesUtil.putString(getActivity(), "BtName", "");
                    XsSingle.getInstance().setBtaddress("");
                    SharedPreferencesUtil.putString(getActivity(), "BtAddress", "");
                    XsSingle.getInstance().setEnabledAutoBleConnect(true);
                    XsSingle.getInstance().setManualOperation(false);
                    return;
                } else {
                    XsSingle.getInstance().setManualOperation(true);
                    deviceManager.disconnectBLE();
                }
            }

            XsSingle.getInstance().setManualOperation(true);
            // position indexes the shared device list, so it must match the order the picker was
            // last given.
            XsSingle.getInstance().setXsBTDevice(XsSingle.getInstance().getDevices().get(position));

            RemoveTick();
            if (deviceManager.isStartScan()) {
                deviceManager.stopScanBle();
                handler.removeMessages(341);
                handler.sendEmptyMessageDelayed(341, 2100);
            } else {
                handler.removeMessages(341);
                handler.sendEmptyMessageDelayed(341, 1200);
            }
        }
    }
}
