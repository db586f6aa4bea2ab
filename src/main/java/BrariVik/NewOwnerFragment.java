/*
 * Drives the account page of the main screen. It fills the rows for device, real-name status,
 * signature, SIM usage, XL expiry and the user header, and turns row taps and side-menu choices
 * into activity launches or network requests. State is read from the XsSingle singleton, the
 * LitePal tables RealName and CurrentUser, and the DeviceManager held by XsApplication. Screens
 * are refreshed through updateViewData on resume, on un-hide and on Bluetooth connect or
 * disconnect events. Real-name checks run as a chain of Handler messages 4 to 8 on the main
 * looper, which write the outcome to RealName rows and to the status label.
 */
package BrariVik;

import Adapter.MineFtAdapter;

import CustomView.LoginOutDialog;
import CustomView.SiderBarDialog;
import CustomView.TokenOutDialog;

import DataBase.CurrentUser;
import DataBase.RealName;

import Utils.ConseLog;
import Utils.HttpMoveTools;
import Utils.HttpTools;
import Utils.MessageEvent;
import Utils.SharedPreferencesUtil;
import Utils.Worker;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.XsApplication;

import com.example.xsapp.AgareeMentActivity;
import com.example.xsapp.BridgeWebViewActivity;
import com.example.xsapp.DeviceBTActivity;
import com.example.xsapp.DeviceDetailsActivity;
import com.example.xsapp.MainActivity;
import com.example.xsapp.MangerShareFtActivity;
import com.example.xsapp.PhoneLoginActivity;
import com.example.xsapp.SettingsActivity;
import com.example.xsapp.SignatureActivity;
import com.example.xsapp.UpdateAppActivity;
import com.example.xsapp.UpdateDeviceActivity;
import com.example.xsapp.UpdateDeviceFSActivity;
import com.example.xsapp.WebViewActivity;
import com.example.xsapp.XLXZActivity;
import com.example.xsapp.databinding.FragmentOwnerNewBinding;
import com.qxwz.xsapp.R;
import com.zallavo.controller.Manager.DeviceManager;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * The MineFtAdapter callback opens the share-management screen through onItemClick. The
 * SiderBarDialog callback is back(), which lets setRightDialog register this fragment itself as
 * the side menu's listener.
 */
public class NewOwnerFragment extends BaseFragment<ViewBinding> implements MineFtAdapter.onMineFtRvListener, SiderBarDialog.onSideCallBack {
    /**
     * Assigned in getViewBinding, which also hands the same object to the base class as its
     * ViewBinding. Every row update in this class reads its views from this field.
     */
    FragmentOwnerNewBinding fragmentOwnerBinding;
    /**
     * Fetched from XsApplication in initView and null-checked everywhere. A null manager is not
     * always handled like a disconnected one. For example, onClickDevice then opens the details
     * screen, gotoXLXZ does nothing, and updateRealNameUI goes on to show a label.
     */
    DeviceManager deviceManager;
    /**
     * Created lazily and reused only by gotoPayCheck, so repeated session errors there show the
     * same dialog instance. onDestroy dismisses it if it is still showing. recharge, gotoRealname
     * and back create their own local TokenOutDialog objects instead, which this field does not
     * track.
     */
    TokenOutDialog tokenOutDialog;

    @Override
    protected ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Both parameters go unused. The layout is inflated from the fragment's own inflater with
        // no parent, and the binding is kept in the field before being returned.
        fragmentOwnerBinding = FragmentOwnerNewBinding.inflate(getLayoutInflater());
        return fragmentOwnerBinding;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Looked up once per initView. If the application holds no manager at this point, the
        // field stays null and every later check takes its null branch.
        deviceManager = XsApplication.getInstance().getDeviceManager();
        // Each launch is guarded by getActivity(), so a tap that arrives after the fragment has
        // detached starts nothing.
        fragmentOwnerBinding.settingMine.setOnClickListener(v -> {
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
            }
        });
        fragmentOwnerBinding.rlMineDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDevice();
            }
        });
        fragmentOwnerBinding.rlMinePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPayCheck();
            }
        });
        fragmentOwnerBinding.rlMineXl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoXLXZ();
            }
        });
        fragmentOwnerBinding.rlMineSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), SignatureActivity.class));
                }
            }
        });
        fragmentOwnerBinding.rlMineHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dialing needs CALL_PHONE here. When the permission is not granted yet, request
                // code 9 is used, and onRequestPermissionsResult answers that code by dialing the
                // same number or showing a toast.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Permission is already granted
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a tel: URI opens the dialer with XsApplication.ClientPhone
                    // filled in; the user still places the call.
                    intent.setData(Uri.parse("tel:" + XsApplication.ClientPhone));
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 9);
                }
            }
        });
        fragmentOwnerBinding.ivCallBd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Net state 0 is treated as offline. This check and the same no-network toast open
                // every network path in this class.
                if (XsSingle.getInstance().getNetState() == 0) {
                    showToast("无网络,请检查网络连接");
                } else {
                    // The page opens only when isActivityTop reports that WebViewActivity is not
                    // on top and MainActivity is; otherwise the tap is dropped. The same two-step
                    // guard precedes every web launch below, so a second tap or a late callback
                    // cannot stack a second web screen over the first.
                    if (!isActivityTop(WebViewActivity.class, getActivity())) {
                        if (isActivityTop(MainActivity.class, getActivity())) {
                            Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                            intentWeb.putExtra("title", "呼叫北斗");
                            intentWeb.putExtra("url", "https://ar.beidou-call.example/");
                            startActivity(intentWeb);
                        }
                    }
                }
            }
        });
    }

    /**
     * Chooses a screen from the Bluetooth link. With a manager that reports no link, it opens
     * DeviceBTActivity to pair. When the link is up, or when there is no manager at all, it opens
     * DeviceDetailsActivity.
     */
    private void onClickDevice() {
        if (deviceManager != null) {
            if (!deviceManager.ifBleConnected()) {
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                }
            } else {
                startActivity(new Intent(getActivity(), DeviceDetailsActivity.class));
            }
        } else {
            startActivity(new Intent(getActivity(), DeviceDetailsActivity.class));
        }
    }

    @Override
    public void onItemClick() {
        // Called back by MineFtAdapter when an item in its list is tapped.
        startActivity(new Intent(getActivity(), MangerShareFtActivity.class));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 9 matches the request made by the help row. The same number is also used as an
        // activity request code, but the two arrive through different callbacks.
        if (requestCode == 9) {
            // An empty result array, which the platform delivers when the request is interrupted,
            // is treated like a denial and only shows the toast.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted -> start calling activity
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + XsApplication.ClientPhone));
                startActivity(intent);
            } else {
                showToast("You denied CALL_PHONE permission");
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 9. The request code comes from the startActivityForResult calls in
        // gotoRealname's fallback path, and only a result code of 9 from that screen triggers a
        // recheck. Removing any queued message 4 before sending a new one keeps at most one
        // real-name query pending.
        if (requestCode == 9 && resultCode == 9) {
            ConseLog.getInstance().error("实名认证结果返回==再次查询");
            handler.removeMessages(4);
            handler.sendEmptyMessage(4);

        }
    }

    @Override
    public void onEventMsg(MessageEvent event) {
        super.onEventMsg(event);
        // SyncMsg is tested in its own if, so it refreshes SIM usage and the else-if chain below
        // still runs. That chain acts on at most one of the other event types.
        if (event.Type == XsEnum.SyncMsg.ordinal()) {
            updateSimUsage();
        }
        // DeviceType events match this empty branch, which also keeps them out of every branch
        // below.
        if (event.Type == XsEnum.DeviceType.ordinal()) {
        } else if (event.Type == XsEnum.btconnect.ordinal()) {
            // View work is posted with runOnUiThread so it runs on the main thread whatever thread
            // delivers the event. It is skipped when the fragment has detached and getActivity()
            // returns null.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Connect and disconnect both rebuild the whole page, because
                        // updateViewData picks the connected or disconnected layout itself.
                        updateViewData();
                    }
                });
            }
        } else if (event.Type == XsEnum.btdisconnect.ordinal()) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateViewData();
                    }
                });
            }
        } else if (event.Type == XsEnum.DeviceSerialNumber.ordinal()) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // Only the serial-number row changes; the real-name and SIM rows wait for
                    // their own events.
                    fragmentOwnerBinding.rlMineDeviceInfo.setText(XsSingle.getInstance().getSerialNumber());
                });
            }
        } else if (event.Type == XsEnum.HaveNoXL.ordinal()) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // Repeats the expiry test from updateViewData. getXLOutTime is read as seconds
                    // and compared with the clock in milliseconds. For example, "1000" becomes
                    // 1,000,000 ms, so any current time past that marks it expired. A null or
                    // non-numeric value throws, the exception is swallowed, and loYsle stays
                    // false, so only isXLOutTimeFlag decides.
                    boolean loYsle = false;
                    long lxxllong = 0;
                    try {
                        lxxllong = Long.parseLong(XsSingle.getInstance().getXLOutTime());
                        long currentTime = System.currentTimeMillis();
                        if (currentTime > lxxllong * 1000) {
                            loYsle = true;
                        }
                    } catch (Exception ex) {
                    }
                    // When either test says expired, the label turns red and reads 已过期 by default;
                    // getXLState 1 or 2 then swaps in a bracketed text. The else branch only
                    // clears the text and leaves whatever colour was set before.
                    if (loYsle || XsSingle.getInstance().isXLOutTimeFlag()) {
                        fragmentOwnerBinding.rlMineXlStatus.setTextColor(Color.parseColor("#FFF76D6D"));
                        fragmentOwnerBinding.rlMineXlStatus.setText("已过期");
                        if (XsSingle.getInstance().getXLState() == 1) {
                            fragmentOwnerBinding.rlMineXlStatus.setText("[已过期]");
                        } else if (XsSingle.getInstance().getXLState() == 2) {
                            fragmentOwnerBinding.rlMineXlStatus.setText("[即将过期]");
                        }
                    } else {
                        fragmentOwnerBinding.rlMineXlStatus.setText("");
                    }
                });
            }
        } else if (event.Type == XsEnum.bdcardinfo.ordinal()) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // Card info is applied only while the link is up. The real-name label, serial
                    // number and SIM usage are then refreshed together from the card just read.
                    if (deviceManager != null && deviceManager.ifBleConnected()) {
                        updateDeviceStatus();
                        fragmentOwnerBinding.rlMineDeviceInfo.setText(XsSingle.getInstance().getSerialNumber());
                        updateSimUsage();
                    }
                });
            }
        }
    }

    /**
     * Settles the real-name label for the current card. It checks, in order: the cached flag in
     * XsSingle, a card number that still contains getInitCard(), an empty card, and the local
     * RealName table. Only the last case can start a network query, by sending message 4 to the
     * handler.
     */
    private void updateDeviceStatus() {
        // A cached true is trusted without any lookup. Setting it again to true has no further
        // effect, and the label is painted as verified.
        if (XsSingle.getInstance().isRealNameAuth()) {
            XsSingle.getInstance().setRealNameAuth(true);
            updateRealNameUI(true);
        } else {
            // A card number containing getInitCard() counts as not yet read from the device. The
            // device is asked for new IC info and the label is left as it is; the bdcardinfo event
            // handler calls this method again once card info arrives.
            if (XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                if (deviceManager != null) {
                    deviceManager.requestIcNewInfo();
                }
            } else if (XsSingle.getInstance().getBdcard().equals("")) {
                updateRealNameUI(false);
            } else {
                // Only the first stored row for the card is consulted. No row, or a row with
                // onreal false, counts as unverified. The label then shows unverified right away
                // while message 4 asks the server. Only a stored onreal true sets the cached flag
                // without any network call.
                List<RealName> realNameList = LitePal.where("bdcard = ?", XsSingle.getInstance().getBdcard()).find(RealName.class);
                boolean isnoReal = false;
                if (realNameList.size() == 0) {
                    isnoReal = true;
                } else {
                    if (!realNameList.get(0).isOnreal()) {
                        isnoReal = true;
                    }
                }
                if (isnoReal) {
                    updateRealNameUI(false);
                    handler.removeMessages(4);
                    handler.sendEmptyMessage(4);
                } else {
                    XsSingle.getInstance().setRealNameAuth(true);
                    updateRealNameUI(true);
                }
            }
        }
    }

    /**
     * Writes the real-name label. It clears the label while the device is disconnected or the card
     * number is empty. Otherwise it shows 已认证 in green or 未认证 in red, depending on the argument.
     */
    private void updateRealNameUI(boolean isRealName) {
        // A null manager does not count as disconnected here, so with no manager the label is
        // still written from the card number and the argument.
        if (deviceManager != null && !deviceManager.ifBleConnected()) {
            fragmentOwnerBinding.rlMineDeviceStatus.setText("");
            return;
        }
        if (XsSingle.getInstance().getBdcard().equals("")) {
            fragmentOwnerBinding.rlMineDeviceStatus.setText("");
        } else {
            fragmentOwnerBinding.rlMineDeviceStatus.setText(isRealName?"已认证":"未认证");
            if (isRealName) {
                fragmentOwnerBinding.rlMineDeviceStatus.setTextColor(Color.parseColor("#FF33C947"));
            } else {
                fragmentOwnerBinding.rlMineDeviceStatus.setTextColor(Color.parseColor("#FFF76D6D"));
            }
        }
    }

    /**
     * Bound to the main looper, so every message below is handled on the main thread. Network
     * callbacks report back only by sending messages 4 to 8 here. Their database writes and label
     * changes therefore run in queue order on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 4 starts a real-name check. A stored onreal true finishes at once. Otherwise
            // the card type picks the route: a QXCard asks its status endpoint directly, and any
            // other card first fetches its msisdn and continues through message 6.
            if (msg.what == 4) {
                //查询源用户是否实名
                ConseLog.getInstance().error("是否实名请求--" + XsSingle.getInstance().getBdcard());
                // Same local lookup as updateDeviceStatus: only the first RealName row for the
                // current card is read, and an empty result means not verified.
                List<RealName> realNameList = LitePal.where("bdcard = ?", XsSingle.getInstance().getBdcard()).find(RealName.class);
                boolean onReal = false;
                if (realNameList.size() == 0) {
                    onReal = false;
                } else {
                    onReal = realNameList.get(0).isOnreal();
                }
                ConseLog.getInstance().error("是否实名请求--" + onReal);
                if (onReal) {
                    XsSingle.getInstance().setRealNameAuth(true);
                    updateRealNameUI(true);
                } else {
                    // The signature is an MD5 of user id, card number, the millisecond timestamp
                    // and a fixed suffix, joined with underscores. With user id 42 and card 12345
                    // the hashed text starts "42_12345_" followed by the timestamp. The same
                    // timestamp is sent with the request, which lets the two be checked against
                    // each other.
                    if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                        long timestamp = System.currentTimeMillis();
                        String value = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() +
                                "_" + String.valueOf(timestamp) + "_YOUR_SIGN_SALT";
                        String signString = XsUtils.Md5_encrypt(value);
                        HttpMoveTools.getInstance().onGet(HttpMoveTools.RequestQXCardRealNameStatusUrl +
                                        XsSingle.getInstance().getBdcard(),
                                XsSingle.getInstance().getQxToken(), signString, timestamp);
                        HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                            @Override
                            public void onMoveRevSuccess(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // The code is read through toString(), so a numeric 200 and
                                    // the string "200" both match. Anything else, including a
                                    // missing key (which throws into the catch), ends as message
                                    // 5.
                                    String code = jsonObject.get("code").toString();
                                    if (code.equals("200")) {
                                        String data = jsonObject.get("data").toString();
                                        JSONObject jsonArray = new JSONObject(data);
                                        // The cast needs a real JSON boolean under "verified". A
                                        // string such as "true" throws ClassCastException, which
                                        // the catch turns into message 5. A true value sends 7 and
                                        // a false value sends 8.
                                        boolean isReal = (boolean) jsonArray.get("verified");
                                        Message msgs = Message.obtain();
                                        if (isReal) {
                                            msgs.what = 7;
                                        } else {
                                            msgs.what = 8;
                                        }
                                        handler.sendMessage(msgs);
                                    } else {
                                        ConseLog.getInstance().error("网络请求失败");
                                        // Code 2300104 also clears the cached msisdn and dismisses
                                        // the wait dialog. Like every other failure code, it still
                                        // ends in message 5.
                                        if (code.equals("2300104")) {
                                            //用户身份失效
                                            XsSingle.getInstance().setMsisdn("");
                                            wait_dismiss();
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
                            public void onMoveRevError(String error) {
                                ConseLog.getInstance().error("网络请求错误");
                                handler.sendEmptyMessage(5);
                            }
                        });

                    } else {
                        // Cards other than QXCard first resolve the card number to an msisdn
                        // through the product server, passing the token as a query parameter.
                        HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.GetInternetCardUrl + XsSingle.getInstance().getBdcard()
                                + "?token=" + XsSingle.getInstance().getQxToken());
                        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                            @Override
                            public void RcvNetFaild(int errorCode, String fail) {
                                ConseLog.getInstance().error("网络请求错误");
                                handler.sendEmptyMessage(5);
                            }

                            @Override
                            public void RcvNetSuccess(int errorCode, String result) {
                                ConseLog.getInstance().error("result=" + result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String code = jsonObject.get("code").toString();
                                    if (code.equals("200")) {
                                        String data = jsonObject.get("data").toString();
                                        // Caching the msisdn lets gotoRealname skip this lookup
                                        // later. The value then travels with message 6 as msg.obj
                                        // for the operator query.
                                        XsSingle.getInstance().setMsisdn(data);
                                        Message msgs = Message.obtain();
                                        msgs.what = 6;
                                        msgs.obj = data;
                                        handler.sendMessage(msgs);
                                    } else {
                                        ConseLog.getInstance().error("网络请求失败");
                                        if (code.equals("2300104")) {
                                            //用户身份失效
                                            XsSingle.getInstance().setMsisdn("");
                                            wait_dismiss();
                                            handler.sendEmptyMessage(5);

                                        } else {
                                            handler.sendEmptyMessage(5);
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    handler.sendEmptyMessage(5);
                                }
                            }
                        });

                    }
                }
            }
            // Message 5 marks the card unverified after any failed check. It writes to the stored
            // rows, clears the cached flag and repaints the label red.
            if (msg.what == 5) {
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(false);
                // LitePal's updateAll skips fields that hold their type's default value, so
                // setOnreal(false) alone would not be written. setToDefault forces the column to
                // false. updateAll also changes only rows already stored for this card and never
                // inserts one.
                realName.setToDefault("onreal");
                realName.setRealname("");
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());
                XsSingle.getInstance().setRealNameAuth(false);
                updateRealNameUI(false);
            }
            // Message 6 runs the operator check for a known msisdn. It fetches a token, then
            // queries the real-name state, and maps the answer to message 7 or 8. A transport
            // error on the token call sends 5, and any other failure here sends 8.
            if (msg.what == 6) {
                String msisdn = msg.obj.toString();
                ConseLog.getInstance().error("msisdn=" + msisdn);

                try {
                    JSONObject jsonObject = new JSONObject();
                    // The token request carries the app id, its password, a transid from
                    // GetTransid and refresh 0.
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

                                    // Each element must hold both "token" and "ttl", or
                                    // JSONObject.get throws. The ttl value is read and then
                                    // discarded. When the array has several entries, only the last
                                    // token is kept; an empty array leaves the token empty.
                                    JSONArray jsonArray = new JSONArray(data);
                                    String token = "";
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        String tokens = obj.get("token").toString();
                                        token = tokens;
                                        obj.get("ttl").toString();
                                    }
                                    // The state query sends its own GetTransid() value, the token
                                    // from above and the msisdn carried by message 6.
                                    HttpTools.getInstance().onGet(HttpMoveTools.QueryRealNameStateUrl + "?transid=" + HttpMoveTools.GetTransid() + "&token=" + token + "&msisdn=" + msisdn);
                                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                        @Override
                                        public void RcvNetFaild(int errorCode, String fail) {
                                            ConseLog.getInstance().error("HttpMoveTools-fail=" + fail);
                                            handler.sendEmptyMessage(5);
                                        }

                                        @Override
                                        public void RcvNetSuccess(int errorCode, String result) {
                                            //查询实名
                                            ConseLog.getInstance().error("HttpMoveTools-result=" + result);

                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String status = jsonObject.get("status").toString();
                                                if (status.equals("0")) {
                                                    String data = jsonObject.get("result").toString();

                                                    JSONArray jsonArray = new JSONArray(data);
                                                    String isrealname = "";
                                                    //realNameStatus 为 1 表示已实名认证
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject obj = jsonArray.getJSONObject(i);
                                                        String isrealnames = obj.get("realNameStatus").toString();
                                                        isrealname = isrealnames;
                                                        ConseLog.getInstance().error("实名理由=" + obj.get("reason").toString());
                                                        ConseLog.getInstance().error("入库成功时间=" + obj.get("successTime").toString());
                                                    }
                                                    ConseLog.getInstance().error("isrealname = " + isrealname);
                                                    if (isrealname.equals("1")) {
                                                        Message msgs = Message.obtain();
                                                        msgs.what = 7;
                                                        msgs.obj = msisdn;
                                                        handler.sendMessage(msgs);
                                                    } else {
                                                        Message msgs = Message.obtain();
                                                        msgs.what = 8;
                                                        msgs.obj = msisdn;
                                                        handler.sendMessage(msgs);
                                                    }

                                                } else {
                                                    Message msgs = Message.obtain();
                                                    msgs.what = 8;
                                                    msgs.obj = msisdn;
                                                    handler.sendMessage(msgs);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Message msgs = Message.obtain();
                                                msgs.what = 8;
                                                msgs.obj = msisdn;
                                                handler.sendMessage(msgs);
                                            }

                                        }
                                    });

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                        @Override
                        public void onMoveRevError(String error) {
                            handler.sendEmptyMessage(5);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Message 7 stores onreal true for the card's existing rows, sets the cached flag and
            // paints the label green. true is not LitePal's default, so no setToDefault is needed
            // here.
            if (msg.what == 7) {
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(true);
                realName.setRealname("");
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());
                XsSingle.getInstance().setRealNameAuth(true);
                updateRealNameUI(true);
            }
            // Message 8 makes the same writes as message 5 and is reached when the server answers
            // that the card is not verified.
            if (msg.what == 8) {
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(false);
                realName.setToDefault("onreal");
                realName.setRealname("");
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());
                XsSingle.getInstance().setRealNameAuth(false);
                updateRealNameUI(false);
            }
        }
    };

    /**
     * Builds MediaStore column values that describe a JPEG file, for use when inserting an image
     * record. The caller chooses the time value, which is stored unchanged.
     */
    public static ContentValues getImageContentValues(File file, long time) {
        ContentValues values = new ContentValues();
        // RELATIVE_PATH, which files the image under DCIM/Camera, is set only on Android R and
        // later. Older versions receive only the remaining columns, including DATA with the
        // absolute path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/" + "Camera");
        }

        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The same value goes into all three date columns, so the caller must pass it in the unit
        // it wants for each.
        values.put(MediaStore.Images.Media.DATE_TAKEN, Long.valueOf(time));
        values.put(MediaStore.Images.Media.DATE_MODIFIED, Long.valueOf(time));
        values.put(MediaStore.Images.Media.DATE_ADDED, Long.valueOf(time));
        values.put(MediaStore.Images.Media.ORIENTATION, Integer.valueOf(0));
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // The size is read from the file when the values are built. File.length() returns 0 for a
        // missing file.
        values.put(MediaStore.Images.Media.SIZE, Long.valueOf(file.length()));
        return values;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the page each time the fragment comes back to the foreground.
        updateViewData();
    }

    /**
     * Rebuilds the page from current state. It sets the signature row first, then the device rows
     * by Bluetooth state, then the user header on the UI thread, and ends with the SIM usage
     * query. It runs on resume, on un-hide and on connect or disconnect events.
     */
    private void updateViewData() {
        // The signature key is "Signature" plus the owner user name, so each account has its own
        // saved signature. A non-empty value counts as set.
        String picpath = SharedPreferencesUtil.getString(getActivity(), "Signature" + XsSingle.getInstance().getOwnerUserName());
        if (!picpath.equals("")) {
            fragmentOwnerBinding.rlMineSignatureStatus.setTextColor(Color.parseColor("#FF33C947"));
            fragmentOwnerBinding.rlMineSignatureStatus.setText("已设置");
        } else {
            fragmentOwnerBinding.rlMineSignatureStatus.setTextColor(Color.parseColor("#FFF76D6D"));
            fragmentOwnerBinding.rlMineSignatureStatus.setText("未设置");
        }
        // With the link up, the device rows are filled and the row set depends on device type.
        // updateDeviceStatus may query the server for the real-name state through message 4.
        if (deviceManager != null && deviceManager.ifBleConnected()) {
            //查询实名认证
            ConseLog.getInstance().info("查询实名认证");
            updateDeviceStatus();
            fragmentOwnerBinding.rlMineDeviceInfo.setText(XsSingle.getInstance().getSerialNumber());
            // XS devices show the recharge row and hide the XL row. Other types do the reverse and
            // show the XL expiry.
            if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                fragmentOwnerBinding.rlMineRecharge.setVisibility(View.VISIBLE);
                fragmentOwnerBinding.rlMineRechargeDivider.setVisibility(View.VISIBLE);
                // The click listener is attached during each refresh, because the recharge row is
                // shown only here.
                fragmentOwnerBinding.rlMineRecharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recharge();
                    }
                });
                fragmentOwnerBinding.rlMineXl.setVisibility(View.GONE);
                fragmentOwnerBinding.rlMineXlDivider.setVisibility(View.GONE);
            } else {
                fragmentOwnerBinding.rlMineRecharge.setVisibility(View.GONE);
                fragmentOwnerBinding.rlMineRechargeDivider.setVisibility(View.GONE);
                fragmentOwnerBinding.rlMineXl.setVisibility(View.VISIBLE);
                // Same expiry test as the HaveNoXL event: the seconds value is multiplied by 1000
                // before comparing with currentTimeMillis. A null or unparsable value leaves only
                // isXLOutTimeFlag to decide.
                boolean loYsle = false;
                long lxxllong = 0;
                try {
                    lxxllong = Long.parseLong(XsSingle.getInstance().getXLOutTime());
                    long currentTime = System.currentTimeMillis();
                    if (currentTime > lxxllong * 1000) {
                        loYsle = true;
                    }
                } catch (Exception ex) {
                }
                if (loYsle || XsSingle.getInstance().isXLOutTimeFlag()) {
                    fragmentOwnerBinding.rlMineXlStatus.setTextColor(Color.parseColor("#FFF76D6D"));
                    fragmentOwnerBinding.rlMineXlStatus.setText("已过期");
                    if (XsSingle.getInstance().getXLState() == 1) {
                        fragmentOwnerBinding.rlMineXlStatus.setText("[已过期]");
                    } else if (XsSingle.getInstance().getXLState() == 2) {
                        fragmentOwnerBinding.rlMineXlStatus.setText("[即将过期]");
                    }
                } else {
                    fragmentOwnerBinding.rlMineXlStatus.setText("");
                }
            }
        } else {
            // Disconnected: the device, real-name and XL texts are cleared and the recharge row is
            // hidden. The visibility of the XL row is left as it was.
            fragmentOwnerBinding.rlMineXlStatus.setText("");
            fragmentOwnerBinding.rlMineDeviceInfo.setText("");
            fragmentOwnerBinding.rlMineDeviceStatus.setText("");
            fragmentOwnerBinding.rlMineRecharge.setVisibility(View.GONE);
            fragmentOwnerBinding.rlMineRechargeDivider.setVisibility(View.GONE);

        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // findLast returns the most recently saved CurrentUser row, or null when the
                    // table is empty, in which case the header is left unchanged.
                    CurrentUser currentUser = LitePal.findLast(CurrentUser.class);
                    if (currentUser != null) {
                        if (currentUser.getWxavatarnativeurl() != null && !currentUser.getWxavatarnativeurl().equals("")) {
                            // A stored local avatar path is decoded directly. BitmapFactory
                            // returns null for an unreadable file, and the image view is then
                            // cleared. With no stored path, the bundled drawable is shown instead.
                            Bitmap bitmap = BitmapFactory.decodeFile(currentUser.getWxavatarnativeurl());
                            fragmentOwnerBinding.circleImageView.setImageBitmap(bitmap);
                        } else {
                            Bitmap personPng = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.dog);
                            fragmentOwnerBinding.circleImageView.setImageBitmap(personPng);
                        }
                        if (currentUser.getWxname() != null && !currentUser.getWxname().equals("")) {
                            // The display name prefers the stored name from the user row and falls
                            // back to the owner user name held in XsSingle.
                            fragmentOwnerBinding.mineUserTv.setText(currentUser.getWxname());
                        } else {
                            fragmentOwnerBinding.mineUserTv.setText(XsSingle.getInstance().getOwnerUserName());
                        }
                    }
                }
            });
        }
        // SIM usage is refreshed last, after the connection state above has been applied.
        updateSimUsage();
    }

    /**
     * Opens the top-up page for the current card. It requires a manager, a live link, network and
     * a card number that is non-empty and does not contain getInitCard(). With no link it sends
     * the user to DeviceBTActivity, and with no manager it does nothing.
     */
    private void recharge() {
        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {
                if (XsSingle.getInstance().getNetState() == 0) {
                    showToast("无网络,请检查网络连接");
                } else if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                    showToast("未获取到北斗卡号");
                } else {
                    if (!XsSingle.getInstance().getBdcard().equals("")) {
                        wait_show(getResources().getString(R.string.loading), true);

                        // The card number is part of the path and the token is sent as a query
                        // parameter. The wait dialog shown just before is dismissed on every
                        // callback path below.
                        HttpTools.getInstance().onGet(HttpTools.ProductBaseUrl + HttpTools.TopupUrl + XsSingle.getInstance().getBdcard()
                                + "?token=" + XsSingle.getInstance().getQxToken());
                        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                            @Override
                            public void RcvNetFaild(int errorCode, String fail) {
                                showToast("无网络,请检查网络连接");
                                wait_dismiss();
                            }

                            @Override
                            public void RcvNetSuccess(int errorCode, String result) {
                                ConseLog.getInstance().error("data=" + result);
                                try {
                                    // Dismissing before parsing keeps the wait dialog from staying
                                    // up when the body is not valid JSON.
                                    wait_dismiss();
                                    JSONObject jsonObject = new JSONObject(result);
                                    String code = jsonObject.get("code").toString();
                                    if (code.equals("200")) {

                                        String data = jsonObject.get("data").toString();
                                        // The returned data string is used as the page URL, under
                                        // the same top-activity guard as the other web launches.
                                        if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                            if (isActivityTop(MainActivity.class, getActivity())) {
                                                Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                                                intentWeb.putExtra("title", "充值缴费");
                                                intentWeb.putExtra("url", data);
                                                startActivity(intentWeb);
                                            }
                                        }

                                    } else if (code.equals("2300104")) {
                                        //用户身份失效
                                        TokenOutDialog dialog = new TokenOutDialog(getActivity());
                                        // Code 2300104 shows a non-cancelable dialog that offers a
                                        // fresh login. It is a new local instance each time, not
                                        // the tokenOutDialog field.
                                        dialog.setCancelable(false);
                                        dialog.setContent(getString(R.string.user_session_invalid));
                                        dialog.show();
                                        dialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                            @Override
                                            public void LoginAgain() {
                                                //重新登录
                                                if (deviceManager != null) {
                                                    // Log-out order: stop any running scan and clean up,
                                                    // set the consume flag, then drop the link if one is
                                                    // up. Deleting every CurrentUser row means the next
                                                    // start finds no saved user. The login screen then
                                                    // replaces this activity.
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
                                    } else {
                                        // Other codes show the server's "msg" text. If that key is
                                        // missing, get throws and the error is only printed.
                                        showToast(jsonObject.get("msg").toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }

                }
            } else {
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With hide and show transactions, onResume is not called again, so the page refreshes
        // here when it becomes visible while attached.
        if (isAdded()) {
            if (!isHidden()) {
                updateViewData();
            }
        }
    }

    /**
     * Opens the real-name page for a QXCard. It sends a signed request, built like the one in
     * message 4, to the real-name URL endpoint. It falls back to the last stored URL when the
     * server refuses.
     */
    private void gotoQXRealname() {
        if (XsSingle.getInstance().getNetState() == 0) {
            showToast("无网络,请检查网络连接");
        } else if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
            showToast("未获取到北斗卡号");
        } else {
            wait_show(getResources().getString(R.string.loading), true);
            try {
                // The timestamp is taken once and used both inside the signed text and as the
                // separate request argument.
                long timestamp = System.currentTimeMillis();
                String value = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() +
                        "_" + String.valueOf(timestamp) + "_YOUR_SIGN_SALT";
                String signString = XsUtils.Md5_encrypt(value);
                HttpMoveTools.getInstance().onGet(HttpMoveTools.RequestQXRealNameUrl +
                                XsSingle.getInstance().getBdcard(),
                        XsSingle.getInstance().getQxToken(), signString, timestamp);
                HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                    @Override
                    public void onMoveRevSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                wait_dismiss();
                                String url = jsonObject.get("data").toString();
                                // The token is appended with "&", so the returned address is
                                // expected to carry a query string already. The appended text also
                                // makes the following empty check pass every time.
                                url = url + "&token=" + XsSingle.getInstance().getQxToken();
                                if (!url.equals("")) {
                                    // The URL is stored in XsSingle so that a later failed request
                                    // can still open the last known page.
                                    XsSingle.getInstance().setRealNameUrl(url);
                                    if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                        if (isActivityTop(MainActivity.class, getActivity())) {
                                            Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                                            intentWeb.putExtra("title", "实名认证");
                                            intentWeb.putExtra("url", url);
                                            startActivity(intentWeb);
                                        }
                                    }
                                }
                            } else {
                                wait_dismiss();
                                // A code other than 200 reopens the stored URL if there is one;
                                // otherwise the tap ends silently after the wait dialog closes.
                                if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                    if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                        if (isActivityTop(MainActivity.class, getActivity())) {
                                            Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                                            intentWeb.putExtra("title", "实名认证");
                                            intentWeb.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                            startActivity(intentWeb);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            wait_dismiss();
                        }

                    }

                    @Override
                    public void onMoveRevError(String error) {
                        ConseLog.getInstance().error("网络请求错误");
                        wait_dismiss();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Opens the operator real-name page for a card that is not a QXCard. The chain is: resolve the
     * msisdn if it is not cached, get a token, then request the page URL with urlType=1. Each
     * stage starts the next one from its success callback.
     */
    private void gotoRealname() {
        if (XsSingle.getInstance().getNetState() == 0) {
            showToast("无网络,请检查网络连接");
        } else if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
            showToast("未获取到北斗卡号");
        } else {
            wait_show(getResources().getString(R.string.loading), true);
            try {
                // An empty cached msisdn triggers the lookup first. A cached one skips to the
                // token step in the else branch, which repeats the same later stages.
                if (XsSingle.getInstance().getMsisdn().equals("")) {
                    HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.GetInternetCardUrl + XsSingle.getInstance().getBdcard()
                            + "?token=" + XsSingle.getInstance().getQxToken());
                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                        @Override
                        public void RcvNetFaild(int errorCode, String fail) {
                            ConseLog.getInstance().error("网络请求错误");
                            wait_dismiss();
                        }

                        @Override
                        public void RcvNetSuccess(int errorCode, String result) {
                            //查询实名
                            ConseLog.getInstance().error("result=" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.get("code").toString();
                                if (code.equals("200")) {
                                    wait_dismiss();
                                    String data = jsonObject.get("data").toString();
                                    // The msisdn is cached before the token request, so the URL
                                    // query and any later call can read it from XsSingle.
                                    XsSingle.getInstance().setMsisdn(data);
                                    JSONObject jsonObjectToken = new JSONObject();
                                    jsonObjectToken.put("appid", HttpMoveTools.APPID);
                                    jsonObjectToken.put("password", HttpMoveTools.getInstance().getAppidPw());
                                    jsonObjectToken.put("transid", HttpMoveTools.GetTransid());
                                    jsonObjectToken.put("refresh", 0);
                                    HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, jsonObjectToken);
                                    HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                                        @Override
                                        public void onMoveRevSuccess(String result) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String status = jsonObject.get("status").toString();
                                                if (status.equals("0")) {
                                                    String data = jsonObject.get("result").toString();
                                                    JSONArray jsonArray = new JSONArray(data);
                                                    ConseLog.getInstance().error("data=" + jsonArray.length());
                                                    String token = "";
                                                    // Only the last element's token is used, and every
                                                    // element must also hold "ttl" for get to succeed.
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject obj = jsonArray.getJSONObject(i);
                                                        String tokens = obj.get("token").toString();
                                                        token = tokens;
                                                        obj.get("ttl").toString();
                                                    }
                                                    HttpTools.getInstance().onGet(HttpMoveTools.GetRealNameUrl + "?transid=" + HttpMoveTools.GetTransid() + "&token=" + token +
                                                            "&msisdn=" + XsSingle.getInstance().getMsisdn() + "&urlType=1");
                                                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                                        @Override
                                                        public void RcvNetFaild(int errorCode, String fail) {
                                                            wait_dismiss();
                                                            showToast("无网络,请检查网络连接");
                                                        }

                                                        @Override
                                                        public void RcvNetSuccess(int errorCode, String result) {
                                                            wait_dismiss();
                                                            ConseLog.getInstance().error("data=" + result);
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(result);
                                                                String status = jsonObject.get("status").toString();
                                                                if (status.equals("0")) {
                                                                    String data = jsonObject.get("result").toString();
                                                                    JSONArray jsonArray = new JSONArray(data);
                                                                    String url = "";
                                                                    // Each returned URL is stored as it is read, so the
                                                                    // last element ends up both stored and opened. An
                                                                    // empty array leaves the URL empty and opens
                                                                    // nothing.
                                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                                        JSONObject obj = jsonArray.getJSONObject(i);
                                                                        String urls = obj.get("url").toString();
                                                                        url = urls;
                                                                        XsSingle.getInstance().setRealNameUrl(url);
                                                                        ConseLog.getInstance().error("data=" + urls);
                                                                    }
                                                                    if (!url.equals("")) {
                                                                        if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                                            if (isActivityTop(MainActivity.class, getActivity())) {
                                                                                Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                                                                                intentWeb.putExtra("title", "实名认证");
                                                                                intentWeb.putExtra("url", url);
                                                                                startActivity(intentWeb);
                                                                            }
                                                                        }
                                                                    }


                                                                } else {
                                                                    // On a refused request the stored URL is opened with
                                                                    // startActivityForResult and code 9. Returning with
                                                                    // result 9 then reaches onActivityResult, which
                                                                    // queues a fresh message 4 check. Without a stored
                                                                    // URL the server's "message" text is shown.
                                                                    if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                                                        if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                                            if (isActivityTop(MainActivity.class, getActivity())) {
                                                                                Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                                                                                intentWeb.putExtra("title", "实名认证");
                                                                                intentWeb.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                                                                startActivityForResult(intentWeb, 9);
                                                                            }
                                                                        }
                                                                    } else {
                                                                        showToast(jsonObject.get("message").toString());
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    });

                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onMoveRevError(String error) {
                                            showToast("无网络,请检查网络连接");
                                            wait_dismiss();
                                        }
                                    });
                                } else {
                                    wait_dismiss();
                                    ConseLog.getInstance().error("网络请求失败");
                                    // Code 2300104 clears the cached msisdn, so the next attempt
                                    // resolves it again.
                                    if (code.equals("2300104")) {
                                        //用户身份失效
                                        XsSingle.getInstance().setMsisdn("");
                                        // The session dialog is shown only while MainActivity is
                                        // on top; otherwise the callback just returns.
                                        if (!isActivityTop(MainActivity.class, getActivity())) {
                                            return;
                                        }
                                        TokenOutDialog dialog = new TokenOutDialog(getActivity());
                                        dialog.setCancelable(false);
                                        dialog.setContent(getString(R.string.user_session_invalid));
                                        dialog.show();
                                        dialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                            @Override
                                            public void LoginAgain() {
                                                // This login path only disconnects Bluetooth. It
                                                // does not stop a scan or set the consume flag,
                                                // unlike the other session dialogs in this class.
                                                if (deviceManager != null) {
                                                    deviceManager.disconnectBLE();
                                                }
                                                LitePal.deleteAll(CurrentUser.class);
                                                startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                                                getActivity().finish();
                                            }

                                            @Override
                                            public void Cancel() {

                                            }
                                        });

                                    } else {
                                        wait_dismiss();
                                    }


                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                wait_dismiss();
                            }
                        }
                    });
                } else {

                    // The msisdn is already cached, so the chain starts at the token request. The
                    // stages and fallbacks from here on match the branch above.
                    JSONObject jsonObjectToken = new JSONObject();
                    jsonObjectToken.put("appid", HttpMoveTools.APPID);
                    jsonObjectToken.put("password", HttpMoveTools.getInstance().getAppidPw());
                    jsonObjectToken.put("transid", HttpMoveTools.GetTransid());
                    jsonObjectToken.put("refresh", 0);
                    HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, jsonObjectToken);
                    HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                        @Override
                        public void onMoveRevSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.get("status").toString();
                                if (status.equals("0")) {
                                    String data = jsonObject.get("result").toString();
                                    JSONArray jsonArray = new JSONArray(data);
                                    ConseLog.getInstance().error("data=" + jsonArray.length());
                                    String token = "";
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        String tokens = obj.get("token").toString();
                                        token = tokens;
                                        obj.get("ttl").toString();
                                    }
                                    // The URL query reads the cached msisdn from XsSingle rather
                                    // than a value passed along from an earlier stage.
                                    HttpTools.getInstance().onGet(HttpMoveTools.GetRealNameUrl + "?transid=" + HttpMoveTools.GetTransid() + "&token=" + token +
                                            "&msisdn=" + XsSingle.getInstance().getMsisdn() + "&urlType=1");
                                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                        @Override
                                        public void RcvNetFaild(int errorCode, String fail) {
                                            wait_dismiss();
                                            showToast("无网络,请检查网络连接");
                                        }

                                        @Override
                                        public void RcvNetSuccess(int errorCode, String result) {
                                            wait_dismiss();
                                            ConseLog.getInstance().error("data=" + result);
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String status = jsonObject.get("status").toString();
                                                if (status.equals("0")) {
                                                    String data = jsonObject.get("result").toString();
                                                    JSONArray jsonArray = new JSONArray(data);
                                                    String url = "";
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject obj = jsonArray.getJSONObject(i);
                                                        String urls = obj.get("url").toString();
                                                        url = urls;
                                                        XsSingle.getInstance().setRealNameUrl(url);
                                                        ConseLog.getInstance().error("data=" + urls);
                                                    }
                                                    if (!url.equals("")) {

                                                        if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                            if (isActivityTop(MainActivity.class, getActivity())) {
                                                                Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                                                                intentWeb.putExtra("title", "实名认证");
                                                                intentWeb.putExtra("url", url);
                                                                startActivity(intentWeb);
                                                            }
                                                        }
                                                    }


                                                } else {
                                                    if (!XsSingle.getInstance().getRealNameUrl().equals("")) {

                                                        if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                            if (isActivityTop(MainActivity.class, getActivity())) {
                                                                Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                                                                intentWeb.putExtra("title", "实名认证");
                                                                intentWeb.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                                                startActivityForResult(intentWeb, 9);
                                                            }
                                                        }
                                                    } else {
                                                        showToast(jsonObject.get("message").toString());
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                } else {
                                    // A token status other than "0" only closes the wait dialog;
                                    // no page opens and no message is shown.
                                    wait_dismiss();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                wait_dismiss();
                            }

                        }

                        @Override
                        public void onMoveRevError(String error) {
                            showToast("无网络,请检查网络连接");
                            wait_dismiss();
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Only the shared tokenOutDialog is dismissed here. Dialogs created locally in the
        // callbacks are not tracked by the fragment.
        if (tokenOutDialog != null && tokenOutDialog.isShowing()) {
            tokenOutDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Holds the last side menu created by setRightDialog, so back() can dismiss it before acting
     * on a choice.
     */
    SiderBarDialog siderBarDialog;

    /** The side menu; its choices come back to back(). */
    public void setRightDialog() {
        // A new dialog is built on every call and receives the current device type from XsSingle.
        // Nothing is shown while the fragment is detached.
        if (getActivity() != null) {
            siderBarDialog = new SiderBarDialog(getActivity(), XsSingle.getInstance().getDeviceType());
            siderBarDialog.setCancelable(true);
            siderBarDialog.setOnSideCallBack_(this);
            siderBarDialog.show();
        }
    }

    /**
     * 刷新SIM使用额度
     */

    private void updateSimUsage() {
        // A cached non-zero count is shown at once, before any network check. A cached 0 is never
        // shown from the cache, although a fresh query result of 0 is shown as 剩0.
        if (XsSingle.getInstance().getUsedLimit() != 0) {
            //显示剩余数量
            Worker.postMain(() -> {
                int limit = XsSingle.getInstance().getUsedLimit();
                fragmentOwnerBinding.rlMinePayInfo.setText("剩" + limit);
            });
        }

        // Without a live link the row is cleared and no query is made. The clearing update is
        // posted after any cached count posted just above.
        if (deviceManager == null || !deviceManager.ifBleConnected()) {
            Worker.postMain(() -> {
                fragmentOwnerBinding.rlMinePayInfo.setText("");
            });
            return;
        }
        // When offline, whatever the row already shows is left as it is.
        if (XsSingle.getInstance().getNetState() == 0) return;
        // An empty card number, or one still containing getInitCard(), leaves the row unchanged
        // and sends no request.
        if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {

        } else {
            // Only QXCard numbers are queried. The signature is built like the one in message 4,
            // and the timestamp is sent alongside it.
            if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                long timestamp = System.currentTimeMillis();
                String value = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() +
                        "_" + String.valueOf(timestamp) + "_YOUR_SIGN_SALT";
                String signString = XsUtils.Md5_encrypt(value);
                // A separate HttpTools instance is used here instead of getInstance(). The
                // callback it registers is therefore held apart from the one on the shared
                // instance that other flows use.
                HttpTools httpTools = new HttpTools();
                httpTools.onGet(HttpTools.BaseUrl + HttpTools.RequestQXPayQueryUsage + XsSingle.getInstance().getBdcard(), XsSingle.getInstance().getQxToken(), signString, timestamp);
                httpTools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                    @Override
                    public void RcvNetFaild(int errorCode, String fail) {

                    }

                    @Override
                    public void RcvNetSuccess(int errorCode, String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                // optInt yields 0 for a missing key. The remaining count is the
                                // limit minus the amount sent, for example 100 − 30 = 70, shown as
                                // 剩70. The value is cached in XsSingle for the next refresh and is
                                // not bounded, so 30 − 40 gives −10.
                                JSONObject jsonArray = jsonObject.optJSONObject("data");
                                if (jsonArray != null) {
                                    int sentNumber = jsonArray.optInt("messageSentAmount");
                                    int messageSentLimit = jsonArray.optInt("messageUsageLimit");
                                    XsSingle.getInstance().setUsedLimit(messageSentLimit - sentNumber);
                                    //显示剩余数量
                                    Worker.postMain(() ->
                                            fragmentOwnerBinding.rlMinePayInfo.setText("剩" + (messageSentLimit - sentNumber)));
                                }
                            } else {
                                // A code other than 200 clears the row. A parse error only prints
                                // and leaves the row as it was.
                                Worker.postMain(() ->
                                        fragmentOwnerBinding.rlMinePayInfo.setText(""));
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                //非千寻卡不查询剩余额度
                Worker.postMain(() ->
                        fragmentOwnerBinding.rlMinePayInfo.setText(""));
            }
        }
    }

    /**
     * Opens the tariff page for the current card. It has the same preconditions as recharge. The
     * endpoint is chosen by card type: CMCCCard and unknown types use the product server with a
     * token parameter, and QXCard uses a signed request whose returned URL gets the token
     * appended.
     */
    private void gotoPayCheck() {

        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {
                ConseLog.getInstance().error("zzzc");
                if (XsSingle.getInstance().getNetState() == 0) {
                    showToast("无网络,请检查网络连接");
                } else if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                    showToast("未获取到北斗卡号");
                } else {
                    ConseLog.getInstance().error("zzzca");
                    if (!XsSingle.getInstance().getBdcard().equals("")) {
                        wait_show(getResources().getString(R.string.loading), true);
                        // The CMCCCard branch and the final else branch send the same request and
                        // handle the response the same way.
                        if (XsSingle.getInstance().getCardType() == XsSingle.CMCCCard) {
                            HttpTools.getInstance().onGet(HttpTools.ProductBaseUrl + HttpTools.PayQueryUrl + XsSingle.getInstance().getBdcard()
                                    + "?token=" + XsSingle.getInstance().getQxToken());
                            HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                @Override
                                public void RcvNetFaild(int errorCode, String fail) {
                                    showToast("无网络,请检查网络连接");
                                    wait_dismiss();
                                }

                                @Override
                                public void RcvNetSuccess(int errorCode, String result) {
                                    ConseLog.getInstance().error("data=" + result);
                                    try {
                                        wait_dismiss();
                                        JSONObject jsonObject = new JSONObject(result);
                                        String code = jsonObject.get("code").toString();
                                        if (code.equals("200")) {
                                            String data = jsonObject.get("data").toString();
                                            if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                if (isActivityTop(MainActivity.class, getActivity())) {
                                                    Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                                                    intentWeb.putExtra("title", "资费查询");
                                                    intentWeb.putExtra("url", data);
                                                    startActivity(intentWeb);
                                                }
                                            }
                                        } else if (code.equals("2300104")) {
                                            // Session errors show the dialog only while
                                            // MainActivity is on top; otherwise the response is
                                            // dropped.
                                            if (!isActivityTop(MainActivity.class, getActivity())) {
                                                return;
                                            }
                                            // The dialog is created once and kept in the field.
                                            // Its content and listener are set again on each
                                            // error, and onDestroy dismisses it.
                                            if (tokenOutDialog == null) {
                                                tokenOutDialog = new TokenOutDialog(getActivity());
                                            }
                                            tokenOutDialog.setCancelable(false);
                                            tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                            tokenOutDialog.show();

                                            tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                                @Override
                                                public void LoginAgain() {
                                                    //重新登录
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
                                        } else {
                                            showToast("网络请求错误");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        } else if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                            long timestamp = System.currentTimeMillis();
                            String value = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() +
                                    "_" + String.valueOf(timestamp) + "_YOUR_SIGN_SALT";
                            String signString = XsUtils.Md5_encrypt(value);
                            // The signature is built like the others, and the signed text and the
                            // request use the same timestamp.
                            HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.RequestQXPayQueryUrl + XsSingle.getInstance().getBdcard(), XsSingle.getInstance().getQxToken(), signString, timestamp);
                            HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                @Override
                                public void RcvNetFaild(int errorCode, String fail) {
                                    showToast("无网络,请检查网络连接");
                                    wait_dismiss();
                                }

                                @Override
                                public void RcvNetSuccess(int errorCode, String result) {
                                    try {
                                        wait_dismiss();
                                        JSONObject jsonObject = new JSONObject(result);
                                        String code = jsonObject.get("code").toString();
                                        if (code.equals("200")) {
                                            String url = jsonObject.get("data").toString();
                                            // The token is appended with "&" onto the returned
                                            // address before it is opened, in the same way as in
                                            // gotoQXRealname.
                                            url = url + "&token=" + XsSingle.getInstance().getQxToken();


                                            if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                if (isActivityTop(MainActivity.class, getActivity())) {
                                                    Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                                                    intentWeb.putExtra("title", "资费查询");
                                                    intentWeb.putExtra("url", url);
                                                    startActivity(intentWeb);
                                                }
                                            }
                                        } else if (code.equals("2300104")) {
                                            if (!isActivityTop(MainActivity.class, getActivity())) {
                                                return;
                                            }
                                            if (tokenOutDialog == null) {
                                                tokenOutDialog = new TokenOutDialog(getActivity());
                                            }
                                            tokenOutDialog.setCancelable(false);
                                            tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                            tokenOutDialog.show();

                                            tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                                @Override
                                                public void LoginAgain() {
                                                    //重新登录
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
                                        } else {
                                            showToast("网络请求错误");
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Card types other than CMCCCard and QXCard fall through to the same
                            // product-server request as CMCCCard.
                            HttpTools.getInstance().onGet(HttpTools.ProductBaseUrl + HttpTools.PayQueryUrl + XsSingle.getInstance().getBdcard()
                                    + "?token=" + XsSingle.getInstance().getQxToken());
                            HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                @Override
                                public void RcvNetFaild(int errorCode, String fail) {
                                    showToast("无网络,请检查网络连接");
                                    wait_dismiss();
                                }

                                @Override
                                public void RcvNetSuccess(int errorCode, String result) {
                                    ConseLog.getInstance().error("data=" + result);
                                    try {
                                        wait_dismiss();
                                        JSONObject jsonObject = new JSONObject(result);
                                        String code = jsonObject.get("code").toString();
                                        if (code.equals("200")) {
                                            String data = jsonObject.get("data").toString();
                                            if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                if (isActivityTop(MainActivity.class, getActivity())) {
                                                    Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                                                    intentWeb.putExtra("title", "资费查询");
                                                    intentWeb.putExtra("url", data);
                                                    startActivity(intentWeb);
                                                }
                                            }
                                        } else if (code.equals("2300104")) {
                                            if (!isActivityTop(MainActivity.class, getActivity())) {
                                                return;
                                            }
                                            if (tokenOutDialog == null) {
                                                tokenOutDialog = new TokenOutDialog(getActivity());
                                            }
                                            tokenOutDialog.setCancelable(false);
                                            tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                            tokenOutDialog.show();

                                            tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                                @Override
                                                public void LoginAgain() {
                                                    //重新登录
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
                                        } else {
                                            showToast("网络请求错误");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                        }

                    } else {
                        showToast("未获取到北斗卡号");
                    }
                }
            } else {
                // With the link down the user is sent to DeviceBTActivity; with no manager the tap
                // does nothing.
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                }
            }
        }
    }

    /**
     * Receives a side-menu choice as its label text, and the switch matches those exact strings.
     * An unknown label does nothing. The second argument is not read.
     */
    public void back(String actions, int counts) {
        // The menu is closed before any action, so the screens and dialogs opened below appear
        // over the page rather than over the menu.
        if (siderBarDialog != null) {
            siderBarDialog.dismiss();
        }
        switch (actions) {
            // Performs the same steps as recharge: the same guards, the same top-up request and
            // the same session dialog.
            case "充值缴费":
                if (deviceManager != null) {
                    if (deviceManager.ifBleConnected()) {
                        if (XsSingle.getInstance().getNetState() == 0) {
                            showToast("无网络,请检查网络连接");
                        } else if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                            showToast("未获取到北斗卡号");
                        } else {
                            if (!XsSingle.getInstance().getBdcard().equals("")) {
                                wait_show(getResources().getString(R.string.loading), true);
                                HttpTools.getInstance().onGet(HttpTools.ProductBaseUrl + HttpTools.TopupUrl + XsSingle.getInstance().getBdcard()
                                        + "?token=" + XsSingle.getInstance().getQxToken());
                                HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                    @Override
                                    public void RcvNetFaild(int errorCode, String fail) {
                                        showToast("无网络,请检查网络连接");
                                        wait_dismiss();
                                    }

                                    @Override
                                    public void RcvNetSuccess(int errorCode, String result) {
                                        ConseLog.getInstance().error("data=" + result);
                                        try {
                                            wait_dismiss();
                                            JSONObject jsonObject = new JSONObject(result);
                                            String code = jsonObject.get("code").toString();
                                            if (code.equals("200")) {

                                                String data = jsonObject.get("data").toString();
                                                if (!isActivityTop(WebViewActivity.class, getActivity())) {
                                                    if (isActivityTop(MainActivity.class, getActivity())) {
                                                        Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                                                        intentWeb.putExtra("title", "充值缴费");
                                                        intentWeb.putExtra("url", data);
                                                        startActivity(intentWeb);
                                                    }
                                                }
                                            } else if (code.equals("2300104")) {
                                                //用户身份失效
                                                TokenOutDialog dialog = new TokenOutDialog(getActivity());
                                                dialog.setCancelable(false);
                                                dialog.setContent(getString(R.string.user_session_invalid));
                                                dialog.show();
                                                dialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                                    @Override
                                                    public void LoginAgain() {
                                                        //重新登录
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
                                            } else {
                                                showToast(jsonObject.get("msg").toString());
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }

                        }
                    } else {
                        if (getActivity() != null) {
                            startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                        }
                    }
                }
                break;
            case "实名认证":
                // Only a manager that reports no link leads to pairing. A null manager goes on to
                // the card check, and the card type then picks the QXCard flow or the operator
                // flow.
                if (deviceManager != null && !deviceManager.ifBleConnected()) {
                    if (getActivity() != null) {
                        startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                    }
                } else {
                    if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                        showToast("未获取到北斗卡号");
                    } else {
                        //去实名
                        if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                            gotoQXRealname();
                        } else {
                            gotoRealname();
                        }
                    }
                }
                break;
            case "资费查询":
                // Tariff lookup goes through gotoPayCheck with all of its checks.
                gotoPayCheck();
                break;
            case "签名设置":
                // Unlike the signature row's click handler, this branch opens the screen without
                // checking getActivity().
                startActivity(new Intent(getActivity(), SignatureActivity.class));
                break;
            case "长效星历":
                gotoXLXZ();
                break;
            case "设备固件版本":
                if (deviceManager != null && !deviceManager.ifBleConnected()) {
                    startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                } else {
                    // FS devices get their own firmware screen, and every other device type uses
                    // UpdateDeviceActivity. Without a link the user is sent to pairing first.
                    startActivity(new Intent(getActivity(), XsSingle.getInstance().getDeviceType() == XsSingle.FS
                            ? UpdateDeviceFSActivity.class : UpdateDeviceActivity.class));
                }
                break;
            case "APP软件版本":
                startActivity(new Intent(getActivity(), UpdateAppActivity.class));
                break;
            case "隐私":
                startActivity(new Intent(getActivity(), AgareeMentActivity.class));
                break;
            case "退出登录": {
                // Log-out first asks for confirmation in a non-cancelable dialog. Confirming runs
                // the same teardown as the session dialogs: stop the scan, set the consume flag,
                // disconnect, clear CurrentUser, and open the login screen.
                LoginOutDialog loginOutDialog = new LoginOutDialog(getActivity());
                loginOutDialog.setCancelable(false);
                loginOutDialog.show();
                loginOutDialog.setLoginOutListener(new LoginOutDialog.LoginOutListener() {
                    @Override
                    public void exitClick() {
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
                    public void cancelClick() {
                    }
                });
                break;
            }
            case "注销账号":
                // Account deletion opens BridgeWebViewActivity with the sign-out URL and the
                // token. The guard still tests WebViewActivity and MainActivity, like the other
                // web launches.
                if (getActivity() != null && !isActivityTop(WebViewActivity.class, getActivity())) {
                    if (isActivityTop(MainActivity.class, getActivity())) {
                        Intent intentWeb = new Intent(getActivity(), BridgeWebViewActivity.class);
                        intentWeb.putExtra("title", "注销");
                        intentWeb.putExtra("url", HttpTools.SignOutUrl + "?token=" + XsSingle.getInstance().getQxToken());
                        startActivity(intentWeb);
                    }
                }
                break;
        }
    }

    /**
     * Opens XLXZActivity when the link is up and DeviceBTActivity when it is not. With no manager
     * or no attached activity nothing happens.
     */
    private void gotoXLXZ() {
        if (getActivity() != null) {
            if (deviceManager != null) {
                if (!deviceManager.ifBleConnected()) {
                    if (getActivity() != null) {
                        startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), XLXZActivity.class));
                }
            }
        }
    }
}
