/*
 * Shows one Beidou device's details: run state, serial number, power level, card level and number,
 * remaining SMS quota and real-name status. It also lets the user copy the card number, open the
 * fee page and start real-name verification. Values come from the XsSingle singleton, the LitePal
 * RealName table and HTTP replies, and the replies are turned into Message codes on one Handler
 * that updates the views and the stored RealName row. Real-name checking is a chain: code 4 reads
 * the local row, then asks the server directly (QX cards) or fetches the card's msisdn so code 6
 * can query the carrier; it ends in code 7 (verified) or code 5 or 9 (not verified). Verification
 * and fee pages open in WebViewActivity, and returning from verification with request code 9
 * restarts the check.
 */
package com.example.xsapp;

import CustomView.AuthDialog;
import CustomView.TokenOutDialog;

import DataBase.CurrentUser;
import DataBase.RealName;

import Utils.ConseLog;
import Utils.HttpMoveTools;
import Utils.HttpTools;
import Utils.MessageEvent;
import Utils.SharedPreferencesUtil;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.eldevio.models.entity.protocalBDHZ.SBZT;
import com.example.xsapp.databinding.ActivityDevicedetailsBinding;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

//设备详情
public class DeviceDetailsActivity extends BaseActivity<ViewBinding> {

    //绑定控件
    ActivityDevicedetailsBinding activityDevicedetailsBinding;
    //TODO 例行检测
    Handler handler = new Handler(Looper.myLooper()) {
        // Dispatches on message.what: 0 shows the remaining SMS count in arg1, 1 blanks the SMS
        // labels, and 4 starts the real-name check. 5 marks the card unverified after a request
        // failure, 6 queries the carrier with the msisdn in obj, 7 stores a verified result and 9
        // stores an unverified server answer. The handler is built on Looper.myLooper() while the
        // activity is being constructed, which happens on the main thread, so these branches run
        // there. Several independent ifs are used rather than else-if, but each message carries a
        // single what, so only one branch runs.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            // Code 0 carries the remaining quota in arg1. For example, updateSimUsage sending
            // limit 50 minus usage 12 gives arg1 = 38, which shows "剩余" and "38 条".
            if (message.what == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count is written back to XsSingle so the next updateSimUsage call
                        // can show it at once, before any new reply arrives. A value of 0 is not
                        // replayed there, because updateSimUsage only resends a non-zero cached
                        // limit.
                        int limit = message.arg1;
                        //更新SIM资费
                        XsSingle.getInstance().setUsedLimit(limit);
                        activityDevicedetailsBinding.btDeviceYlTv1.setText("剩余");
                        activityDevicedetailsBinding.btDeviceYlTv.setText(String.format(Locale.getDefault(), "%d 条", limit));
                    }
                });
            }

            // Code 1 clears both SMS labels. It is sent when BLE is not connected, when the card
            // is not a QX card, or when the quota query fails or returns a non-200 code.
            if (message.what == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //查询失败,显示空
                        activityDevicedetailsBinding.btDeviceYlTv1.setText("");
                        activityDevicedetailsBinding.btDeviceYlTv.setText("");
                    }
                });
            }

            // Code 4 is the entry point of the real-name check. In this class it is posted from
            // onActivityResult after the verification page closes. It reads the local RealName row
            // first and goes to the network only when that row does not say verified.
            if (message.what == 4) {
                ConseLog.getInstance().error("是否实名请求zz--" + XsSingle.getInstance().getBdcard());
                //查询北斗卡是否实名
                List<RealName> realNames = LitePal.where("bdcard = ?", XsSingle.getInstance().getBdcard())
                        .find(RealName.class);
                // No stored row counts as unverified. If several rows share the card number, only
                // the first row returned decides.
                boolean isrealname = false;
                if (realNames.size() == 0) {
                    isrealname = false;
                } else {
                    isrealname = realNames.get(0).isOnreal();
                }
                ConseLog.getInstance().error("是否实名请求zzz--" + isrealname);
                // A locally stored verified state is trusted without a network call. The label,
                // icon and detailsRzIv are updated directly here instead of through code 7, so the
                // stored row is not rewritten.
                if (isrealname) {
                    XsSingle.getInstance().setRealNameAuth(true);
                    activityDevicedetailsBinding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                    activityDevicedetailsBinding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                    activityDevicedetailsBinding.btDevicePermissionTv.setText("已认证");
                    if (XsSingle.getInstance().isRealNameAuth()) {
                        activityDevicedetailsBinding.detailsRzIv.setVisibility(View.INVISIBLE);
                    } else {
                        activityDevicedetailsBinding.detailsRzIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // QX cards are checked by a signed request to the QX status endpoint. Every
                    // other card type first needs its msisdn, which the non-QX branch fetches and
                    // hands on to code 6.
                    if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                        // The signature input is userid, card number, this timestamp and a fixed
                        // suffix, joined with underscores. For example, userid "7", card "123" and
                        // timestamp 1000 give "7_123_1000_" followed by the suffix. The same
                        // timestamp is passed to onGet next to the digest, so both describe the
                        // same instant.
                        long timestamp = System.currentTimeMillis();
                        //拼接值
                        String msg = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_"
                                + String.valueOf(timestamp) + "_SIGN_SECRET_PLACEHOLDER";
                        String result = XsUtils.Md5_encrypt(msg);
                        //查询北斗卡是否实名
                        HttpMoveTools.getInstance().onGet(HttpMoveTools.RequestQXCardRealNameStatusUrl + XsSingle.getInstance().getBdcard(),
                                XsSingle.getInstance().getQxToken(), result, timestamp);
                        // Replies are handled by the listener set right after the request on the
                        // shared HttpMoveTools instance. Every outcome ends by sending 7, 9 or 5,
                        // so the label always gets a final state.
                        HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                            @Override
                            public void onMoveRevSuccess(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    Object code = jsonObject.get("code");
                                    // The code is compared through toString(), so a numeric 200
                                    // and a string "200" in the JSON both match.
                                    if (code.toString().equals("200")) {
                                        String data = jsonObject.get("data").toString();
                                        JSONObject data_json = new JSONObject(data);
                                        // The cast needs "verified" to be a JSON boolean. A string
                                        // or number there throws ClassCastException, which the
                                        // catch below turns into code 5.
                                        boolean isreal = (boolean) data_json.get("verified");
                                        Message message = Message.obtain();
                                        if (isreal) {
                                            //已实名
                                            message.what = 7;
                                        } else {
                                            //未实名
                                            message.what = 9;
                                        }
                                        handler.sendMessage(message);
                                    } else {
                                        ConseLog.getInstance().error("网络请求失败");
                                        // 2300104 is handled as an expired token. Clearing msisdn
                                        // forces goto_realname to fetch it again next time, and
                                        // the loading dialog is dismissed. Both this branch and
                                        // any other non-200 code then send code 5.
                                        if (code.toString().equals("2300104")) {
                                            //token失效
                                            XsSingle.getInstance().setMsisdn("");
                                            wait_dismiss();
                                            handler.sendEmptyMessage(5);
                                        } else {
                                            //网络请求失败
                                            handler.sendEmptyMessage(5);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A reply that is not valid JSON, or one that lacks "data" or
                                    // "verified", ends up here and is treated like a network
                                    // failure.
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(5);
                                }
                            }

                            @Override
                            public void onMoveRevError(String result) {
                                // A transport error is treated the same as a failed reply and
                                // sends code 5.
                                ConseLog.getInstance().error("网络请求错误");
                                //网络请求错误
                                handler.sendEmptyMessage(5);
                            }
                        });
                    } else {
                        //查询北斗卡号
                        HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.GetInternetCardUrl + XsSingle.getInstance().getBdcard()
                                + "?token=" + XsSingle.getInstance().getQxToken());
                        // For non-QX cards, the reply to the card lookup carries the msisdn in
                        // "data". It is kept in XsSingle so goto_realname can skip this lookup
                        // later.
                        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                            @Override
                            public void RcvNetFaild(int code, String result) {
                                //网络请求错误
                                ConseLog.getInstance().error("zzzzzzzzzzz111");
                                handler.sendEmptyMessage(5);
                            }

                            @Override
                            public void RcvNetSuccess(int i, String result) {
                                ConseLog.getInstance().error("result=" + result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    Object code = jsonObject.get("code");
                                    // On 200 any queued code 6 is removed before the new one is
                                    // sent. That keeps at most one carrier query pending, even if
                                    // code 4 ran twice in a row.
                                    if (code.toString().equals("200")) {
                                        String data = jsonObject.get("data").toString();
                                        XsSingle.getInstance().setMsisdn(data);
                                        //查询实名状态
                                        handler.removeMessages(6);
                                        Message message = Message.obtain();
                                        message.what = 6;
                                        message.obj = data;
                                        handler.sendMessage(message);
                                    } else {
                                        ConseLog.getInstance().error("网络请求失败");
                                        // On 2300104 the msisdn is cleared and the loading dialog
                                        // closed. No message is sent for this or any other non-200
                                        // code, so the permission label keeps its current text.
                                        if (code.toString().equals("2300104")) {
                                            //token失效
                                            XsSingle.getInstance().setMsisdn("");
                                            wait_dismiss();
                                        }
                                    }
                                } catch (Exception e) {
                                    // A parse failure here is routed to code 5, which marks the
                                    // card unverified unless the local row already says verified.
                                    e.printStackTrace();
                                    ConseLog.getInstance().error("zzzzzzzzzzz222");
                                    //网络请求错误
                                    handler.sendEmptyMessage(5);
                                }
                            }
                        });
                    }
                }
            }

            // Code 5 is the failure path of the check. It re-reads the stored row and returns
            // early if that row says verified, so a failed or expired request never downgrades a
            // card already stored as verified.
            if (message.what == 5) {
                //查询北斗卡是否实名
                List<RealName> realNames = LitePal.where("bdcard = ?", XsSingle.getInstance().getBdcard())
                        .find(RealName.class);
                boolean isrealname = false;
                if (realNames.size() == 0) {
                    isrealname = false;
                } else {
                    isrealname = realNames.get(0).isOnreal();
                }
                //已认证
                if (isrealname) {
                    return;
                }
                // Only the fields set here are written. updateAll changes the existing rows whose
                // bdcard matches and inserts nothing, so a card with no row stays without one.
                // setToDefault("onreal") is needed because LitePal's update skips fields left at
                // their default value, and false is the default for a boolean.
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(false);
                //更新为默认数据
                realName.setToDefault("onreal");
                //更新为默认数据,实名姓名
                realName.setRealname("");
                //存库
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());
                // The in-memory flag and the label are switched to unverified together, so later
                // calls to goto_qx_realname and goto_realname will proceed instead of returning
                // early.
                XsSingle.getInstance().setRealNameAuth(false);
                activityDevicedetailsBinding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_no_permission);
                activityDevicedetailsBinding.btDevicePermissionTv.setTextColor(Color.parseColor("#F76D6D"));
                activityDevicedetailsBinding.btDevicePermissionTv.setText("未认证");
                //在当前页面
                if (isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this)) {
                    //配置北斗卡不提示实名
                    if (XsSingle.getInstance().getBdcard().contains("02031958")) {
                        // Cards whose number contains this fixed digit string are updated to
                        // unverified but never get the prompt dialog.
                        return;
                    }
                    ConseLog.getInstance().error("bdbdbd5", XsSingle.getInstance().getBdcard());
                    // The prompt appears at most once per card. Its SharedPreferences key is
                    // "isRealName" plus the card number, and the dialog opens only while that key
                    // holds an empty string.
                    if (SharedPreferencesUtil.getString(DeviceDetailsActivity.this,
                            "isRealName" + XsSingle.getInstance().getBdcard()).equals("")) {
                        //判断是否弹出弹窗
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The marker is written before the dialog opens, so a second code
                                // 5 or 9 arriving while the dialog is up finds a non-empty key and
                                // does not stack another dialog.
                                SharedPreferencesUtil.putString(DeviceDetailsActivity.this,
                                        "isRealName" + XsSingle.getInstance().getBdcard(), "aaaaa");

                                // The dialog cannot be dismissed with back. SureClick only records
                                // the marker again, while doClick also starts verification through
                                // the flow that matches the card type.
                                AuthDialog authDialog = new AuthDialog(DeviceDetailsActivity.this);
                                authDialog.setTitle("温馨提示");
                                authDialog.setContent("该设备尚未进行实名认证,请对北斗卡进行实名登记后进行操作");
                                authDialog.setBtnText("前往认证");
                                authDialog.setCancelable(false);
                                authDialog.show();
                                authDialog.setOnSureClickListener_(new AuthDialog.onSureClickListener() {
                                    @Override
                                    public void SureClick() {
                                        SharedPreferencesUtil.putString(DeviceDetailsActivity.this,
                                                "isRealName" + XsSingle.getInstance().getBdcard(), "aaaaa");
                                    }

                                    @Override
                                    public void doClick(String str) {
                                        SharedPreferencesUtil.putString(DeviceDetailsActivity.this,
                                                "isRealName" + XsSingle.getInstance().getBdcard(), "aaaaa");
                                        //去认证 --- 先查询北斗卡是否实名
                                        if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                                            goto_qx_realname();
                                        } else {
                                            goto_realname();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }

            // Code 6 receives the msisdn in obj from the code-4 card lookup. It first asks for a
            // carrier token with the app id, password and a fresh transaction id, then uses that
            // token to query the real-name status.
            if (message.what == 6) {
                String msisdn = message.obj.toString();
                ConseLog.getInstance().error("msisdn=" + msisdn);
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The body sends appid, the app password, a new transid and refresh 0.
                    // GetTransid() is called again for the status query, so the two requests carry
                    // separate transaction ids.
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
                                Object dataObject;
                                //获取token
                                Object status = jsonObject.get("status");
                                // Only status "0" continues the chain. Any other status, and any
                                // exception in this reply, ends it without sending a message, so
                                // the permission label keeps its previous state.
                                if (status.toString().equals("0")) {
                                    dataObject = jsonObject.get("result");
                                    String data = dataObject.toString();
                                    JSONArray objArray = new JSONArray(data);
                                    String token = "";
                                    String ttl = "";
                                    // If the result array holds several entries, the token of the
                                    // last one is used. An empty array leaves token as "", which
                                    // is then sent as-is in the status query.
                                    for (int i = 0; i < objArray.length(); i++) {
                                        JSONObject jsonPart = objArray.getJSONObject(i);
                                        token = jsonPart.get("token").toString();
                                        ttl = jsonPart.get("ttl").toString();
                                    }
                                    //查询实名状态
                                    HttpTools.getInstance().onGet(HttpMoveTools.QueryRealNameStateUrl + "?transid=" +
                                            HttpMoveTools.GetTransid() + "&token=" + token + "&msisdn=" + msisdn);
                                    // finalData captures the msisdn so each result message can
                                    // carry it in obj. Codes 7 and 9 do not read obj.
                                    String finalData = msisdn;
                                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                        @Override
                                        public void RcvNetFaild(int code, String result) {
                                            // A failed status query sends code 5, the same path
                                            // used for network failures in code 4.
                                            ConseLog.getInstance().error("HttpMoveTools-fail=" + result);
                                            ConseLog.getInstance().error("zzzzzzzzzzz333");
                                            //网络请求错误
                                            handler.sendEmptyMessage(5);
                                        }

                                        @Override
                                        public void RcvNetSuccess(int code, String result) {
                                            ConseLog.getInstance().error("HttpMoveTools-result=" + result);
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                //获取状态
                                                Object status = jsonObject.get("status");
                                                // Status "0" with realNameStatus "1" in the last
                                                // result entry sends code 7. Anything else sends
                                                // code 9: a different realNameStatus value, an empty
                                                // array that leaves it "", or a non-zero status. For
                                                // example, [{"realNameStatus":"0",...}] leads to 9.
                                                if (status.toString().equals("0")) {
                                                    Object dataObject = jsonObject.get("result");
                                                    String data = dataObject.toString();
                                                    JSONArray objArray = new JSONArray(data);
                                                    String isrealname = "";
                                                    Object time;
                                                    // get() is used for "reason" and "successTime", so
                                                    // an entry missing either key throws JSONException.
                                                    // The catch below then turns the whole reply into
                                                    // code 9.
                                                    for (int i = 0; i < objArray.length(); i++) {
                                                        JSONObject jsonPart = objArray.getJSONObject(i);
                                                        isrealname = jsonPart.get("realNameStatus").toString();
                                                        ConseLog.getInstance().error("实名理由=" + jsonPart.get("reason").toString());
                                                        time = jsonPart.get("successTime");
                                                        ConseLog.getInstance().error("入库成功时间=" + time.toString());
                                                    }
                                                    ConseLog.getInstance().error("isrealname = " + isrealname);
                                                    if (isrealname.equals("1")) {
                                                        //已实名
                                                        Message message = Message.obtain();
                                                        message.what = 7;
                                                        message.obj = finalData;
                                                        handler.sendMessage(message);
                                                    } else {
                                                        //未实名
                                                        Message message = Message.obtain();
                                                        message.what = 9;
                                                        message.obj = finalData;
                                                        handler.sendMessage(message);
                                                    }
                                                } else {
                                                    //未实名
                                                    Message message = Message.obtain();
                                                    message.what = 9;
                                                    message.obj = finalData;
                                                    handler.sendMessage(message);
                                                }
                                            } catch (JSONException e) {
                                                // A malformed status reply counts as a definite
                                                // unverified answer (code 9) instead of a network
                                                // failure (code 5). Both branches, however, leave a
                                                // stored verified row untouched.
                                                e.printStackTrace();
                                                //未实名
                                                Message message = Message.obtain();
                                                message.what = 9;
                                                message.obj = finalData;
                                                handler.sendMessage(message);
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // An exception while reading the token reply is only printed. No
                                // message follows, so the check stops quietly.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMoveRevError(String result) {
                            // A transport error on the token request falls back to code 5.
                            ConseLog.getInstance().error("zzzzzzzzzzz444");
                            handler.sendEmptyMessage(5);
                        }
                    });
                } catch (Exception e) {
                    // The outer catch covers building the JSON body. If that fails, no request is
                    // sent and no message follows.
                    e.printStackTrace();
                }
            }

            // Code 7 records a verified card. As in code 5, updateAll only rewrites existing rows
            // with this card number, and the stored real name is reset to an empty string.
            if (message.what == 7) {
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(true);
                //更新为默认数据,实名姓名
                realName.setRealname("");
                //存库
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());

                // The flag is set before the views are updated, and detailsRzIv visibility is then
                // chosen from that flag, the same rule initView applies.
                XsSingle.getInstance().setRealNameAuth(true);
                activityDevicedetailsBinding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                activityDevicedetailsBinding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                activityDevicedetailsBinding.btDevicePermissionTv.setText("已认证");
                if (XsSingle.getInstance().isRealNameAuth()) {
                    activityDevicedetailsBinding.detailsRzIv.setVisibility(View.INVISIBLE);
                } else {
                    activityDevicedetailsBinding.detailsRzIv.setVisibility(View.VISIBLE);
                }
            }

            // Code 9 handles an answer that the card is not verified. It repeats code 5 step by
            // step, including the early return for a card stored as verified and the write of the
            // default onreal value, so a server "not verified" never overrides a stored verified
            // row.
            if (message.what == 9) {
                //查询北斗卡是否实名
                List<RealName> realNames = LitePal.where("bdcard = ?", XsSingle.getInstance().getBdcard())
                        .find(RealName.class);
                boolean isrealname = false;
                if (realNames.size() == 0) {
                    isrealname = false;
                } else {
                    isrealname = realNames.get(0).isOnreal();
                }
                //已认证
                if (isrealname) {
                    return;
                }
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(false);
                //更新为默认数据
                realName.setToDefault("onreal");
                //更新为默认数据,实名姓名
                realName.setRealname("");
                //存库
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());
                XsSingle.getInstance().setRealNameAuth(false);
                activityDevicedetailsBinding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_no_permission);
                activityDevicedetailsBinding.btDevicePermissionTv.setTextColor(Color.parseColor("#F76D6D"));
                activityDevicedetailsBinding.btDevicePermissionTv.setText("未认证");
                // The prompt follows the same rules as in code 5: only while this activity is on
                // top, never for cards containing the fixed digit string, and once per card
                // through the SharedPreferences marker.
                if (isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this)) {
                    //配置北斗卡不提示实名
                    if (XsSingle.getInstance().getBdcard().contains("02031958")) {
                        return;
                    }
                    ConseLog.getInstance().error("bdbdbd9", XsSingle.getInstance().getBdcard());
                    if (SharedPreferencesUtil.getString(DeviceDetailsActivity.this,
                            "isRealName" + XsSingle.getInstance().getBdcard()).equals("")) {
                        //判断是否弹出弹窗
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SharedPreferencesUtil.putString(DeviceDetailsActivity.this,
                                        "isRealName" + XsSingle.getInstance().getBdcard(), "aaaaa");

                                AuthDialog authDialog = new AuthDialog(DeviceDetailsActivity.this);
                                authDialog.setTitle("温馨提示");
                                authDialog.setContent("该设备尚未进行实名认证,请对北斗卡进行实名登记后进行操作");
                                authDialog.setBtnText("前往认证");
                                authDialog.setCancelable(false);
                                authDialog.show();
                                authDialog.setOnSureClickListener_(new AuthDialog.onSureClickListener() {
                                    @Override
                                    public void SureClick() {
                                        SharedPreferencesUtil.putString(DeviceDetailsActivity.this,
                                                "isRealName" + XsSingle.getInstance().getBdcard(), "aaaaa");
                                    }

                                    @Override
                                    public void doClick(String str) {
                                        SharedPreferencesUtil.putString(DeviceDetailsActivity.this,
                                                "isRealName" + XsSingle.getInstance().getBdcard(), "aaaaa");
                                        //去认证 --- 先查询北斗卡是否实名
                                        if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                                            goto_qx_realname();
                                        } else {
                                            goto_realname();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        }
    };
    /**
     * Token-expiry dialog shared by the three fee-query reply handlers. It is created on first
     * need, then reused, and dismissed in onDestroy.
     */
    TokenOutDialog tokenOutDialog;

    /**
     * The binding is stored in the field before it is returned, because the handler, the listeners
     * and onEvent all reach the views through that field.
     */
    @Override
    protected ViewBinding getViewBinding() {
        activityDevicedetailsBinding = ActivityDevicedetailsBinding.inflate(getLayoutInflater());
        return activityDevicedetailsBinding;
    }

    /**
     * Resets the consume flag that the token-expiry LoginAgain handlers set to true. It then fills
     * the views from XsSingle, wires the back, copy, verification and fee buttons, and starts the
     * SMS quota update.
     */
    @Override
    protected void initView() {
        super.initView();
        /*
         * 如果BLE是连接状态,根据消息更新
         * 如果BLE是未连接状态,则显示未运行
         * */
        //初始化数值
        XsSingle.getInstance().setConsume(false);

        // The SMS quota labels are visible only for the FS device type. For other types they stay
        // INVISIBLE, which keeps their space in the layout.
        if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
            activityDevicedetailsBinding.btDeviceYlTv.setVisibility(View.VISIBLE);
            activityDevicedetailsBinding.btDeviceYlTv1.setVisibility(View.VISIBLE);
        } else {
            activityDevicedetailsBinding.btDeviceYlTv.setVisibility(View.INVISIBLE);
            activityDevicedetailsBinding.btDeviceYlTv1.setVisibility(View.INVISIBLE);
        }

        // detailsRzIv is shown while the card is not verified and hidden once it is.
        if (XsSingle.getInstance().isRealNameAuth()) {
            activityDevicedetailsBinding.detailsRzIv.setVisibility(View.INVISIBLE);
        } else {
            activityDevicedetailsBinding.detailsRzIv.setVisibility(View.VISIBLE);
        }

        // Live values are shown only when BLE is connected and a card number is known. Otherwise
        // init_data puts placeholder text in every field.
        if (deviceManager.ifBleConnected() && !XsSingle.getInstance().getBdcard().equals("")) {
            activityDevicedetailsBinding.btDeviceStateTv.setText("运行中");
            activityDevicedetailsBinding.btDeviceStateIv.setBackgroundResource(R.drawable.shape_raius_green);
            activityDevicedetailsBinding.btDeviceNameTv.setText(String.format(Locale.getDefault(), "设备%s",
                    XsUtils.emptyString(XsSingle.getInstance().getSerialNumber())));

            // An empty or missing power level shows "--" instead of a blank.
            activityDevicedetailsBinding.btDevicePowerTv.setText(XsUtils.emptyString(XsSingle.getInstance()
                    .getBtPowerLevel()).equals("") ? "--" : XsSingle.getInstance().getBtPowerLevel());

            if (XsSingle.getInstance().isRealNameAuth()) {
                activityDevicedetailsBinding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_permission);
                activityDevicedetailsBinding.btDevicePermissionTv.setTextColor(Color.parseColor("#4FDA79"));
                activityDevicedetailsBinding.btDevicePermissionTv.setText("已认证");
            } else {
                activityDevicedetailsBinding.btDevicePermissionIv.setBackgroundResource(R.drawable.fs_no_permission);
                activityDevicedetailsBinding.btDevicePermissionTv.setTextColor(Color.parseColor("#F76D6D"));
                activityDevicedetailsBinding.btDevicePermissionTv.setText("未认证");
            }

            // Level and number are shown with their prefixes. The copy button later copies the
            // number label's whole text, so the copied text includes the "号码：" prefix, for example
            // "号码：123" rather than "123".
            activityDevicedetailsBinding.btDeviceLevelTv.setText(String.format(Locale.getDefault(), "等级：%s",
                    XsSingle.getInstance().getBdlevel()));
            activityDevicedetailsBinding.btDeviceNumberTv.setText(String.format(Locale.getDefault(), "号码：%s",
                    XsSingle.getInstance().getBdcard()));
        } else {
            init_data();
        }
        //TODO 返回键
        activityDevicedetailsBinding.backMsg.setOnClickListener(v -> finish());
        //TODO 复制
        activityDevicedetailsBinding.btDeviceCopy.setOnClickListener(v -> {
            // The toast appears only when copyStr returns true, that is, when no exception was
            // thrown while setting the clipboard.
            if (copyStr(XsUtils.emptyString(activityDevicedetailsBinding.btDeviceNumberTv.getText().toString()))) {
                showToast("已复制到剪切板");
            }
        });
        //TODO 去认证
        activityDevicedetailsBinding.gotoRealNameLayout.setOnClickListener(v -> {
            // Verification always starts from the flow that matches the card type: QX cards use
            // the signed QX request, and every other type uses the msisdn and carrier flow.
            ConseLog.getInstance().error("detail-result" + XsSingle.getInstance().getCardType());
            //查询北斗卡实名
            //去认证
            if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                goto_qx_realname();
            } else {
                goto_realname();
            }
        });
        //TODO 更新短信资费
        updateSimUsage();
        //TODO 去资费
        activityDevicedetailsBinding.gotoZfLayout.setOnClickListener(v -> {
            // The checks run in order: a missing device manager ends silently, then a disconnected
            // device opens DeviceBTActivity. After that come the no-network toast and the card
            // not-read toast, and only then is a request sent.
            if (deviceManager == null) return;
            if (!deviceManager.ifBleConnected()) {
                //BLE未连接,去连接
                startActivity(new Intent(this, DeviceBTActivity.class));
                return;
            }
            if (XsSingle.getInstance().getNetState() == 0) {
                showToast("无网络,请检查网络连接");
                return;
            }
            // A card number that contains XsSingle's init card value is treated as not read yet,
            // with the same toast as an empty number.
            if (XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                showToast("未获取到北斗卡号");
                return;
            }
            //查询北斗卡缴费页面
            if (!XsSingle.getInstance().getBdcard().equals("")) {
                // Each fee-query reply closes this loading dialog: RcvNetFaild closes it after the
                // optional toast, and RcvNetSuccess closes it before parsing.
                wait_show(getResources().getString(R.string.loading), true);
                //查询资费
                if (XsSingle.getInstance().getCardType() == XsSingle.CMCCCard) {
                    // For CMCC cards the token travels as a query parameter. The reply's "data" is
                    // used as the fee page URL as it is.
                    HttpTools.getInstance().onGet(HttpTools.ProductBaseUrl + HttpTools.PayQueryUrl +
                            XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                        @Override
                        public void RcvNetFaild(int code, String result) {
                            if (!XsUtils.emptyString(result).equals(""))
                                showToast(result);
                            wait_dismiss();
                        }

                        @Override
                        public void RcvNetSuccess(int code, String result) {
                            ConseLog.getInstance().error("data=" + result);
                            try {
                                wait_dismiss();
                                JSONObject jsonObject = new JSONObject(result);
                                Object status = jsonObject.get("code");
                                if (status.toString().equals("200")) {
                                    //成功
                                    Object data = jsonObject.get("data");
                                    //缴费页面链接
                                    String payUrl = data.toString();
                                    // The web page opens only if no WebViewActivity is already on
                                    // top and this activity is still the top one. A late reply
                                    // after the user has moved away therefore opens nothing, and
                                    // repeated taps do not stack pages.
                                    if (!isActivityTop(WebViewActivity.class, DeviceDetailsActivity.this)) {
                                        if (isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this)) {
                                            //资费页面
                                            Intent intent = new Intent(DeviceDetailsActivity.this, WebViewActivity.class);
                                            intent.putExtra("title", "资费查询");
                                            intent.putExtra("url", payUrl);
                                            startActivity(intent);
                                        }
                                    }
                                } else {
                                    // 2300104 means the session token expired. The dialog is shown
                                    // only while this activity is on top, and it cannot be
                                    // dismissed with back.
                                    if (status.toString().equals("2300104")) {
                                        if (!isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this))
                                            return;
                                        if (tokenOutDialog == null)
                                            tokenOutDialog = new TokenOutDialog(DeviceDetailsActivity.this);
                                        tokenOutDialog.setCancelable(false);
                                        tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                        tokenOutDialog.show();
                                        tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                            @Override
                                            public void LoginAgain() {
                                                // LoginAgain stops a running BLE scan and clears it,
                                                // sets the consume flag and disconnects a connected
                                                // device. It then deletes the stored CurrentUser
                                                // rows before opening PhoneLoginActivity and
                                                // finishing this screen.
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
                                                startActivity(new Intent(DeviceDetailsActivity.this, PhoneLoginActivity.class));
                                                finish();
                                            }

                                            // Cancel does nothing, so the screen stays usable with
                                            // the expired token.
                                            @Override
                                            public void Cancel() {

                                            }
                                        });
                                    } else {
                                        // Any other non-200 code shows a generic network error
                                        // toast.
                                        showToast("网络请求错误");
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only printed. The loading dialog was
                                // already closed at the top of this handler.
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                    // QX cards use the same userid, card and timestamp signature as the real-name
                    // check, sent with the token through the signed onGet overload.
                    long timestamp = System.currentTimeMillis();
                    //拼接值
                    String msg = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_"
                            + String.valueOf(timestamp) + "_SIGN_SECRET_PLACEHOLDER";
                    String result = XsUtils.Md5_encrypt(msg);
                    HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.RequestQXPayQueryUrl +
                                    XsSingle.getInstance().getBdcard(), XsSingle.getInstance().getQxToken(),
                            result, timestamp);
                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                        @Override
                        public void RcvNetFaild(int code, String result) {
                            if (!XsUtils.emptyString(result).equals(""))
                                showToast(result);
                            wait_dismiss();
                        }

                        @Override
                        public void RcvNetSuccess(int code, String result) {
                            try {
                                wait_dismiss();
                                JSONObject jsonObject = new JSONObject(result);
                                Object status = jsonObject.get("code");
                                if (status.toString().equals("200")) {
                                    String URl = jsonObject.get("data").toString() + "&token=" +
                                            XsSingle.getInstance().getQxToken();
                                    if (!isActivityTop(WebViewActivity.class, DeviceDetailsActivity.this)) {
                                        if (isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this)) {
                                            //资费页面
                                            Intent intent = new Intent(DeviceDetailsActivity.this, WebViewActivity.class);
                                            intent.putExtra("title", "资费查询");
                                            intent.putExtra("url", URl);
                                            startActivity(intent);
                                        }
                                    }
                                } else {
                                    if (status.toString().equals("2300104")) {
                                        if (!isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this))
                                            return;
                                        if (tokenOutDialog == null)
                                            tokenOutDialog = new TokenOutDialog(DeviceDetailsActivity.this);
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
                                                startActivity(new Intent(DeviceDetailsActivity.this, PhoneLoginActivity.class));
                                                finish();
                                            }

                                            @Override
                                            public void Cancel() {

                                            }
                                        });
                                    } else {
                                        showToast("网络请求错误");
                                    }
                                }
                            } catch (Exception e) {
                                // Exceptions, including a missing "data" key, are only printed.
                                // The loading dialog was already dismissed.
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    //查询资费
                    HttpTools.getInstance().onGet(HttpTools.ProductBaseUrl + HttpTools.PayQueryUrl +
                            XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                    // Every card type other than CMCC and QX uses the same unsigned request and
                    // reply handling as the CMCC branch.
                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                        @Override
                        public void RcvNetFaild(int code, String result) {
                            if (!XsUtils.emptyString(result).equals(""))
                                showToast(result);
                            wait_dismiss();
                        }

                        @Override
                        public void RcvNetSuccess(int code, String result) {
                            ConseLog.getInstance().error("data=" + result);
                            try {
                                wait_dismiss();
                                JSONObject jsonObject = new JSONObject(result);
                                Object status = jsonObject.get("code");
                                if (status.toString().equals("200")) {
                                    //成功
                                    Object data = jsonObject.get("data");
                                    //缴费页面链接
                                    String payUrl = data.toString();
                                    if (!isActivityTop(WebViewActivity.class, DeviceDetailsActivity.this)) {
                                        if (isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this)) {
                                            //资费页面
                                            Intent intent = new Intent(DeviceDetailsActivity.this, WebViewActivity.class);
                                            intent.putExtra("title", "资费查询");
                                            intent.putExtra("url", payUrl);
                                            startActivity(intent);
                                        }
                                    }
                                } else {
                                    if (status.toString().equals("2300104")) {
                                        if (!isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this))
                                            return;
                                        if (tokenOutDialog == null)
                                            tokenOutDialog = new TokenOutDialog(DeviceDetailsActivity.this);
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
                                                startActivity(new Intent(DeviceDetailsActivity.this, PhoneLoginActivity.class));
                                                finish();
                                            }

                                            @Override
                                            public void Cancel() {

                                            }
                                        });
                                    } else {
                                        showToast("网络请求错误");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                // Reached when the card number is an empty string.
                showToast("未获取到北斗卡号");
            }
        });
    }

    /**
     * Starts QX verification. It returns early when there is no network, the card number is empty
     * or not yet read, or the card is already verified. Otherwise it fetches a verification URL
     * with a signed request and opens it in WebViewActivity for request code 9.
     */
    private void goto_qx_realname() {
        if (XsSingle.getInstance().getNetState() == 0) {
            showToast("无网络,请检查网络连接");
            return;
        }

        if (!XsSingle.getInstance().getBdcard().equals("") &&
                !XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
            //北斗卡实名
            if (XsSingle.getInstance().isRealNameAuth()) return;
            // The loading dialog is shown only after the early returns, so every path that reaches
            // the request must dismiss it, as both listener callbacks and the catch do.
            wait_show(getResources().getString(R.string.loading), true);
            try {
                long timestamp = System.currentTimeMillis();
                //拼接值
                String msg = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_"
                        + String.valueOf(timestamp) + "_SIGN_SECRET_PLACEHOLDER";
                String result = XsUtils.Md5_encrypt(msg);
                HttpMoveTools.getInstance().onGet(HttpMoveTools.RequestQXRealNameUrl + XsSingle.getInstance().getBdcard(),
                        XsSingle.getInstance().getQxToken(), result, timestamp);
                HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                    @Override
                    public void onMoveRevSuccess(String result) {
                        ConseLog.getInstance().error("Sign-value-result=", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            //获取实名认证
                            Object status = jsonObject.get("code");
                            // The loading dialog is dismissed on every reply, whatever its code.
                            if (status.toString().equals("200")) {
                                wait_dismiss();
                                Object dataObject = jsonObject.get("data");
                                // The token is appended to the returned URL, and the result is
                                // cached in XsSingle.realNameUrl so a later non-200 reply can
                                // still open the page.
                                String URl = dataObject.toString() + "&token=" + XsSingle.getInstance().getQxToken();
                                if (!URl.equals("")) {
                                    XsSingle.getInstance().setRealNameUrl(URl);
                                    if (!isActivityTop(WebViewActivity.class, DeviceDetailsActivity.this)) {
                                        if (isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this)) {
                                            //实名认证页面
                                            Intent intent = new Intent(DeviceDetailsActivity.this, WebViewActivity.class);
                                            intent.putExtra("title", "实名认证");
                                            intent.putExtra("url", URl);
                                            // Request code 9 makes onActivityResult run the
                                            // real-name check again when the page closes.
                                            startActivityForResult(intent, 9);
                                        }
                                    }
                                }
                            } else {
                                wait_dismiss();
                                // On a non-200 reply the URL cached from an earlier success is
                                // reused. If nothing is cached, nothing opens and no toast is
                                // shown.
                                if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                    if (!isActivityTop(WebViewActivity.class, DeviceDetailsActivity.this)) {
                                        if (isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this)) {
                                            //实名认证页面
                                            Intent intent = new Intent(DeviceDetailsActivity.this, WebViewActivity.class);
                                            intent.putExtra("title", "实名认证");
                                            intent.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                            startActivityForResult(intent, 9);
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
                    public void onMoveRevError(String result) {
                        ConseLog.getInstance().error("网络请求错误");
                        if (!XsUtils.emptyString(result).equals(""))
                            showToast(result);
                        // Shows the error text only when it is non-empty, then closes the loading
                        // dialog.
                        wait_dismiss();
                    }
                });
            } catch (Exception e) {
                // Catches failures while signing or sending the request. The loading dialog shown
                // above is not dismissed on this path.
                e.printStackTrace();
            }
        } else {
            showToast("未获取到北斗卡号");
        }
    }

    //TODO 移动版
    private void goto_realname() {
        // Starts verification for non-QX cards through the carrier. It has the same network,
        // card-number and already-verified guards as goto_qx_realname. It needs the card's msisdn,
        // a carrier token and then a real-name URL, and it opens that URL for request code 9.
        if (XsSingle.getInstance().getNetState() == 0) {
            showToast("无网络,请检查网络连接");
            return;
        }

        if (!XsSingle.getInstance().getBdcard().equals("") &&
                !XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
            //北斗卡实名
            if (XsSingle.getInstance().isRealNameAuth()) return;
            wait_show(getResources().getString(R.string.loading), true);
            try {
                // If no msisdn is cached, the card lookup runs first and then the token and URL
                // steps are nested inside its reply. A cached msisdn skips straight to the token
                // step in the else branch.
                if (XsSingle.getInstance().getMsisdn().equals("")) {
                    //查询北斗卡号
                    HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.GetInternetCardUrl + XsSingle.getInstance().getBdcard()
                            + "?token=" + XsSingle.getInstance().getQxToken());
                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                        @Override
                        public void RcvNetFaild(int code, String result) {
                            ConseLog.getInstance().error("网络请求错误");
                            if (!XsUtils.emptyString(result).equals(""))
                                showToast(result);
                            wait_dismiss();
                        }

                        @Override
                        public void RcvNetSuccess(int i, String result) {
                            ConseLog.getInstance().error("detail-result=" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                Object code = jsonObject.get("code");
                                if (code.toString().equals("200")) {
                                    String data = jsonObject.get("data").toString();
                                    // The msisdn is cached before the token request, so a later
                                    // call takes the shorter branch.
                                    XsSingle.getInstance().setMsisdn(data);
                                    JSONObject jsonObject_ = new JSONObject();
                                    jsonObject_.put("appid", HttpMoveTools.APPID);
                                    jsonObject_.put("password", HttpMoveTools.getInstance().getAppidPw());
                                    jsonObject_.put("transid", HttpMoveTools.GetTransid());
                                    jsonObject_.put("refresh", 0);
                                    HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, jsonObject_);
                                    HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                                        @Override
                                        public void onMoveRevSuccess(String result) {
                                            ConseLog.getInstance().error("detail-resultz=" + result);
                                            try {
                                                JSONObject jsonObject1 = new JSONObject(result);
                                                //获取token
                                                Object status = jsonObject1.get("status");
                                                if (status.toString().equals("0")) {
                                                    Object dataObject = jsonObject1.get("result");
                                                    String data = dataObject.toString();
                                                    ConseLog.getInstance().error("data=" + data);
                                                    JSONArray objArray = new JSONArray(data);
                                                    ConseLog.getInstance().error("data=" + objArray.length());
                                                    String token = "";
                                                    String ttl = "";
                                                    // As in code 6, the last entry's token is used, and
                                                    // an empty array leaves an empty token in the query.
                                                    for (int i = 0; i < objArray.length(); i++) {
                                                        JSONObject jsonPart = objArray.getJSONObject(i);
                                                        token = jsonPart.get("token").toString();
                                                        ttl = jsonPart.get("ttl").toString();
                                                    }
                                                    //查询实名
                                                    HttpTools.getInstance().onGet(HttpMoveTools.GetRealNameUrl + "?transid="
                                                            + HttpMoveTools.GetTransid() + "&token=" + token + "&msisdn=" + XsSingle.getInstance().getMsisdn() + "&urlType=1");
                                                    // urlType=1 is added to this query, unlike the
                                                    // status query in code 6. The loading dialog is
                                                    // closed at the start of both callbacks.
                                                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                                        @Override
                                                        public void RcvNetFaild(int code, String result) {
                                                            wait_dismiss();
                                                            if (!XsUtils.emptyString(result).equals(""))
                                                                showToast(result);
                                                        }

                                                        @Override
                                                        public void RcvNetSuccess(int code, String result) {
                                                            wait_dismiss();
                                                            ConseLog.getInstance().error("detail-resultzz=" + result);
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(result);
                                                                //获取状态
                                                                Object status = jsonObject.get("status");
                                                                // Each entry's "url" is cached in turn, so the last
                                                                // entry wins, both for the cache and for the page
                                                                // opened below.
                                                                if (status.toString().equals("0")) {
                                                                    Object dataObject = jsonObject.get("result");
                                                                    String data = dataObject.toString();
                                                                    JSONArray objArray = new JSONArray(data);
                                                                    String realNameURL = "";
                                                                    for (int i = 0; i < objArray.length(); i++) {
                                                                        JSONObject jsonPart = objArray.getJSONObject(i);
                                                                        realNameURL = jsonPart.get("url").toString();
                                                                        XsSingle.getInstance().setRealNameUrl(realNameURL);
                                                                        ConseLog.getInstance().error("data=" + realNameURL);
                                                                    }
                                                                    // An empty URL opens nothing. The dialog is already
                                                                    // closed, so the user just returns to the screen.
                                                                    if (!realNameURL.equals("")) {
                                                                        if (!isActivityTop(WebViewActivity.class, DeviceDetailsActivity.this)) {
                                                                            if (isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this)) {
                                                                                //实名认证页面
                                                                                Intent intent = new Intent(DeviceDetailsActivity.this, WebViewActivity.class);
                                                                                intent.putExtra("title", "实名认证");
                                                                                intent.putExtra("url", realNameURL);
                                                                                startActivityForResult(intent, 9);
                                                                            }
                                                                        }
                                                                    }
                                                                } else {
                                                                    ConseLog.getInstance().error("detail-resultzzz" + XsSingle.getInstance().getRealNameUrl());
                                                                    // On a non-zero status the URL cached from an
                                                                    // earlier call is reused. Without one, the server's
                                                                    // "message" is shown as a toast; if that key is
                                                                    // missing, the JSONException is only printed.
                                                                    if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                                                        if (!isActivityTop(WebViewActivity.class, DeviceDetailsActivity.this)) {
                                                                            if (isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this)) {
                                                                                //实名认证页面
                                                                                Intent intent = new Intent(DeviceDetailsActivity.this, WebViewActivity.class);
                                                                                intent.putExtra("title", "实名认证");
                                                                                intent.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                                                                startActivityForResult(intent, 9);
                                                                            }
                                                                        }
                                                                    } else {
                                                                        ConseLog.getInstance().error("detail-resultzzz" + jsonObject.get("message").toString());
                                                                        showToast(jsonObject.get("message").toString());
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {
                                                // A failed token reply is only printed. The loading
                                                // dialog shown earlier stays up on this path.
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onMoveRevError(String result) {
                                            if (!XsUtils.emptyString(result).equals(""))
                                                showToast(result);
                                            // A transport error on the token request shows its
                                            // text when non-empty and closes the loading dialog.
                                            wait_dismiss();
                                        }
                                    });
                                } else {
                                    // Any non-200 card lookup shows a failure toast and closes the
                                    // loading dialog before checking for an expired token.
                                    showToast("网络请求失败");
                                    wait_dismiss();
                                    ConseLog.getInstance().error("网络请求失败");
                                    // On 2300104 the cached msisdn is cleared so the next attempt
                                    // fetches it again. The login dialog is shown only while this
                                    // activity is on top.
                                    if (code.toString().equals("2300104")) {
                                        //token失效
                                        XsSingle.getInstance().setMsisdn("");
                                        if (!isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this))
                                            return;
                                        // A new dialog kept in a local variable, not in the
                                        // tokenOutDialog field.
                                        TokenOutDialog tokenOutDialog = new TokenOutDialog(DeviceDetailsActivity.this);
                                        tokenOutDialog.setCancelable(false);
                                        tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                        tokenOutDialog.show();
                                        tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                            @Override
                                            public void LoginAgain() {
                                                if (deviceManager != null) {
                                                    // This LoginAgain disconnects BLE directly, without
                                                    // the scan stop or consume flag used in the
                                                    // fee-query handlers.
                                                    deviceManager.disconnectBLE();
                                                }
                                                LitePal.deleteAll(CurrentUser.class);
                                                startActivity(new Intent(DeviceDetailsActivity.this, PhoneLoginActivity.class));
                                                finish();
                                            }

                                            @Override
                                            public void Cancel() {

                                            }
                                        });
                                    } else {
                                        wait_dismiss();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse failure in the card lookup closes the loading dialog; no
                                // toast is shown.
                                wait_dismiss();
                            }
                        }
                    });
                } else {
                    // The cached msisdn is used directly. The token request, status check, URL
                    // caching and page opening below follow the same rules as the nested chain
                    // above.
                    JSONObject jsonObject_ = new JSONObject();
                    jsonObject_.put("appid", HttpMoveTools.APPID);
                    jsonObject_.put("password", HttpMoveTools.getInstance().getAppidPw());
                    jsonObject_.put("transid", HttpMoveTools.GetTransid());
                    jsonObject_.put("refresh", 0);
                    HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, jsonObject_);
                    HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                        @Override
                        public void onMoveRevSuccess(String result) {
                            ConseLog.getInstance().error("detail=" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                Object dataObject;
                                //获取token
                                Object status = jsonObject.get("status");
                                if (status.toString().equals("0")) {
                                    dataObject = jsonObject.get("result");
                                    String data = dataObject.toString();
                                    ConseLog.getInstance().error("data=" + data);
                                    JSONArray objArray = new JSONArray(data);
                                    ConseLog.getInstance().error("data=" + objArray.length());
                                    String token = "";
                                    String ttl = "";
                                    // The last entry's token is used; an empty result array sends
                                    // an empty token.
                                    for (int i = 0; i < objArray.length(); i++) {
                                        JSONObject jsonPart = objArray.getJSONObject(i);
                                        token = jsonPart.get("token").toString();
                                        ttl = jsonPart.get("ttl").toString();
                                    }
                                    //查询实名
                                    HttpTools.getInstance().onGet(HttpMoveTools.GetRealNameUrl + "?transid="
                                            + HttpMoveTools.GetTransid() + "&token=" + token + "&msisdn=" + XsSingle.getInstance().getMsisdn() + "&urlType=1");
                                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                        @Override
                                        public void RcvNetFaild(int code, String result) {
                                            // Closes the loading dialog before the optional error
                                            // toast.
                                            wait_dismiss();
                                            if (!XsUtils.emptyString(result).equals(""))
                                                showToast(result);
                                        }

                                        @Override
                                        public void RcvNetSuccess(int code, String result) {
                                            wait_dismiss();
                                            ConseLog.getInstance().error("detail=" + result);
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                //获取状态
                                                Object status = jsonObject.get("status");
                                                if (status.toString().equals("0")) {
                                                    Object dataObject = jsonObject.get("result");
                                                    String data = dataObject.toString();
                                                    JSONArray objArray = new JSONArray(data);
                                                    String realNameURL = "";
                                                    // Each entry's URL is cached in turn, so the last
                                                    // one is both cached and opened.
                                                    for (int i = 0; i < objArray.length(); i++) {
                                                        JSONObject jsonPart = objArray.getJSONObject(i);
                                                        realNameURL = jsonPart.get("url").toString();
                                                        XsSingle.getInstance().setRealNameUrl(realNameURL);
                                                        ConseLog.getInstance().error("data=" + realNameURL);
                                                    }
                                                    if (!realNameURL.equals("")) {
                                                        if (!isActivityTop(WebViewActivity.class, DeviceDetailsActivity.this)) {
                                                            if (isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this)) {
                                                                //实名认证页面
                                                                Intent intent = new Intent(DeviceDetailsActivity.this, WebViewActivity.class);
                                                                intent.putExtra("title", "实名认证");
                                                                intent.putExtra("url", realNameURL);
                                                                startActivityForResult(intent, 9);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    ConseLog.getInstance().error("detail==" + XsSingle.getInstance().getRealNameUrl());
                                                    // Falls back to the cached URL; otherwise the server
                                                    // message is shown as a toast.
                                                    if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                                        if (!isActivityTop(WebViewActivity.class, DeviceDetailsActivity.this)) {
                                                            if (isActivityTop(DeviceDetailsActivity.class, DeviceDetailsActivity.this)) {
                                                                //实名认证页面
                                                                Intent intent = new Intent(DeviceDetailsActivity.this, WebViewActivity.class);
                                                                intent.putExtra("title", "实名认证");
                                                                intent.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                                                startActivityForResult(intent, 9);
                                                            }
                                                        }
                                                    } else {
                                                        ConseLog.getInstance().error("detail==" + jsonObject.get("message").toString());
                                                        showToast(jsonObject.get("message").toString());
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Exceptions here end the chain with only a stack trace.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMoveRevError(String result) {
                            if (!XsUtils.emptyString(result).equals(""))
                                showToast(result);
                            // A transport error shows its text when non-empty and closes the
                            // loading dialog.
                            wait_dismiss();
                        }
                    });
                }
            } catch (Exception e) {
                // Catches a failure while building the token request body. The loading dialog is
                // not dismissed here.
                e.printStackTrace();
            }
        } else {
            showToast("未获取到北斗卡号");
        }
    }

    /**
     * Handles the return from a verification page started with request code 9.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9) {
            //实名认证结果返回
            if (!XsSingle.getInstance().isRealNameAuth()) {
                ConseLog.getInstance().error("实名认证结果返回==再次查询");
                handler.removeMessages(4);
                handler.sendEmptyMessage(4);
            }
        }
    }

    /**
     * Puts placeholder text on the state, name, power, permission and level labels, sets the
     * permission label to black and the SMS count to "--". It hides the copy layout; nothing else
     * in this class makes that layout visible again.
     */
    private void init_data() {
        activityDevicedetailsBinding.btDeviceStateTv.setText("未运行");
        activityDevicedetailsBinding.btDeviceStateIv.setBackgroundResource(R.drawable.shape_raius_grey_6dp);
        activityDevicedetailsBinding.btDeviceNameTv.setText(getResources().getString(R.string.init));
        activityDevicedetailsBinding.btDevicePowerTv.setText(getResources().getString(R.string.init));
        activityDevicedetailsBinding.btDevicePermissionTv.setTextColor(Color.BLACK);
        activityDevicedetailsBinding.btDevicePermissionTv.setText(getResources().getString(R.string.init));
        activityDevicedetailsBinding.btDeviceYlTv.setText("--");
        activityDevicedetailsBinding.btDeviceLevelTv.setText(getResources().getString(R.string.init));
        activityDevicedetailsBinding.btDeviceCopyLayout.setVisibility(View.INVISIBLE);
    }

    //复制北斗
    private boolean copyStr(String str) {
        // Returns false on any exception, for example when the clipboard service is unavailable,
        // so the caller skips its toast.
        try {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", str);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //更新资费
    private void updateSimUsage() {
        // A non-zero cached quota is shown at once through code 0, before any network check runs.
        if (XsSingle.getInstance().getUsedLimit() != 0) {
            Message message = Message.obtain();
            message.what = 0;
            message.arg1 = XsSingle.getInstance().getUsedLimit();

            handler.sendMessage(message);
        }

        // When the device is missing or not connected, code 1 is queued after any code 0 sent
        // above. The handler runs them in order, so the labels end blank even if a cached value
        // was shown.
        if (deviceManager == null || !deviceManager.ifBleConnected()) {
            handler.sendEmptyMessage(1);
            return;
        }
        // With no network the method returns without blanking, so a cached count shown above stays
        // visible.
        if (XsSingle.getInstance().getNetState() == 0)
            return;
        // An empty card number, or one containing the init card value, stops here with no message.
        if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
            return;
        }

        // Only QX cards have a quota query. Every other type gets code 1 and blank labels.
        if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
            long timestamp = System.currentTimeMillis();
            //拼接值
            String msg = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_"
                    + String.valueOf(timestamp) + "_SIGN_SECRET_PLACEHOLDER";
            String result = XsUtils.Md5_encrypt(msg);
            //查询短信资费
            HttpTools httpTools = new HttpTools();
            httpTools.onGet(HttpTools.BaseUrl + HttpTools.RequestQXPayQueryUsage + XsSingle.getInstance().getBdcard(),
                    XsSingle.getInstance().getQxToken(), result, timestamp);
            httpTools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                @Override
                public void RcvNetFaild(int code, String result) {
                    // A failed request or a non-200 code blanks the SMS fields through what=1
                    // instead of querying again.
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void RcvNetSuccess(int code, String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Object status = jsonObject.get("code");
                        if (status.toString().equals("200")) {
                            //成功
                            Object data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                // Missing fields read as 0. For example, usage 12 and limit 50
                                // send arg1 = 38; a missing limit with usage 12 gives -12.
                                int usage = ((JSONObject) data).optInt("messageSentAmount");
                                int limit = ((JSONObject) data).optInt("messageUsageLimit");
                                Message message = Message.obtain();
                                message.what = 0;
                                //更新SIM资费
                                message.arg1 = (limit - usage);
                                handler.sendMessage(message);
                            }
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } catch (Exception e) {
                        // A malformed reply is only printed, so the labels keep their previous
                        // text.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Each event is matched by comparing its Type with an XsEnum ordinal, and each view update is
     * posted with runOnUiThread.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // A serial-number event refreshes the device name from XsSingle, using an empty string
        // when the serial is missing.
        if (event.Type == XsEnum.DeviceSerialNumber.ordinal()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //更新设备
                    activityDevicedetailsBinding.btDeviceNameTv.setText(String.format(Locale.getDefault(), "设备%s",
                            XsUtils.emptyString(XsSingle.getInstance().getSerialNumber())));
                }
            });
        }

        if (event.Type == XsEnum.bdpower.ordinal()) {
            // The icon background is cleared first, then set for "低", "中" or "高". Any other text
            // leaves the icon empty while the label still shows that text.
            runOnUiThread(() -> {
                activityDevicedetailsBinding.btDevicePowerIv.setBackground(null);
                if (XsSingle.getInstance().getBtPowerLevel().equals("低")) {
                    activityDevicedetailsBinding.btDevicePowerIv.setBackgroundResource(R.drawable.fs_power_low);
                }

                if (XsSingle.getInstance().getBtPowerLevel().equals("中")) {
                    activityDevicedetailsBinding.btDevicePowerIv.setBackgroundResource(R.drawable.fs_power_mid);
                }

                if (XsSingle.getInstance().getBtPowerLevel().equals("高")) {
                    activityDevicedetailsBinding.btDevicePowerIv.setBackgroundResource(R.drawable.fs_power_high);
                }

                activityDevicedetailsBinding.btDevicePowerTv.setText(XsSingle.getInstance().getBtPowerLevel());
            });
        }

        // A disconnect event puts back the placeholder text through init_data.
        if (event.Type == XsEnum.btdisconnect.ordinal()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    init_data();
                }
            });
        }

        if (event.Type == XsEnum.DeviceType.ordinal()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //更新设备运行状态
                    SBZT sbzt = event.getSbzt();
                    activityDevicedetailsBinding.btDeviceStateIv.setBackgroundResource(R.drawable.shape_raius_green);
                    if (sbzt.getDeviceState().equals("0")) {
                        activityDevicedetailsBinding.btDeviceStateTv.setText("待机中");
                    } else {
                        activityDevicedetailsBinding.btDeviceStateTv.setText("工作中");
                    }
                }
            });
        }
    }

    /**
     * Dismisses the shared token dialog and removes every queued callback and message from the
     * handler. Without this, a queued code 5, 7 or 9 could still update views or open a dialog
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (tokenOutDialog != null) {
            tokenOutDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
