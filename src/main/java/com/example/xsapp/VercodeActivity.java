/*
 * Runs the SMS-code step of phone sign-in. The user taps digits on an on-screen keypad, and the
 * code is posted to the register endpoint. The returned token is used for a login call, and on
 * success the local CurrentUser and AllUser rows are rewritten. Message 9 then fetches the user id
 * and opens MainActivity. Each request is followed by installing a new listener on the shared
 * HttpTools instance, replacing the previous one, and results reach the user through the handler's
 * message codes. A 60-second countdown from the base activity gates resending, and a delayed
 * message reports the code as expired after five minutes.
 */
package com.example.xsapp;

import CustomView.EasyEditText;

import DataBase.AllUser;
import DataBase.CurrentUser;

import Utils.ConseLog;
import Utils.HttpTools;
import Utils.XsSingle;
import Utils.XsUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityVercodeBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 验证码页面
 */
public class VercodeActivity extends BaseActivity<ViewBinding> implements EasyEditText.CallbackCurrent {
    /**
     * Assigned in getViewBinding; every view access in this class goes through it.
     */
    ActivityVercodeBinding vercodeBinding;
    /**
     * Phone number from the launching intent; it is sent in every request and used as the key for
     * the local user rows.
     */
    String PhoneNumber = "";
    /**
     * Picture captcha from the launching intent, sent again with each resend request.
     */
    String PicCode = "";

    /**
     * Created on the looper of the thread that builds the activity. Every message sent below is
     * queued here, and removeMessages only affects this handler. Message 9 (logged in) fetches the
     * user id, stores it in the session and account rows and opens MainActivity, as
     * PhoneLoginActivity does; 1 closes the wait dialog; 2, 3, 4 and 5 tell the user why no code
     * went out or the code was refused.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 9) {
                // The GET carries the token stored by the login step. The listener is installed
                // afterwards and replaces the login listener on the shared HttpTools instance.
                HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.RequestUseIdUrl, XsSingle.getInstance().getQxToken());
                HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                    @Override
                    public void RcvNetFaild(int key, String info) {
                        wait_dismiss();
                    }

                    @Override
                    public void RcvNetSuccess(int key, String param) {
                        try {
                            JSONObject json = new JSONObject(param);
                            if (json.get("code").toString().equals("200")) {
                                // "data" is read as a string and parsed again as JSON. A missing
                                // or non-numeric userId throws, which lands in the catch below and
                                // closes the wait dialog.
                                long userid = Long.parseLong(new JSONObject(json.get("data").toString()).get("userId").toString());
                                XsSingle.getInstance().setUserid(userid);
                                CurrentUser currentUser = new CurrentUser();
                                currentUser.setUserid(userid);
                                // Matches the single CurrentUser row saved with number id 1 just
                                // before message 9 was sent.
                                currentUser.updateAll("owner = ? and CurrentUserNumberid = ?", PhoneNumber, "1");
                                AllUser allUser = new AllUser();
                                allUser.setUserid(userid);
                                allUser.updateAll("phone = ?", PhoneNumber);
                                startIntent(MainActivity.class, true);
                            } else {
                                showToast(json.get("msg").toString());
                                wait_dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            wait_dismiss();
                        }
                    }
                });
            } else if (msg.what == 1) {
                wait_dismiss();
            } else if (msg.what == 2) {
                showToast("IP达到限制访问次数");
            } else if (msg.what == 3) {
                showToast("获取短信验证码次数过于频繁");
            } else if (msg.what == 4) {
                showToast("已成功发送验证码,请稍后在试");
            } else if (msg.what == 5) {
                vercodeBinding.vcodeError.setVisibility(View.VISIBLE);
            } else if (msg.what == 0) {
                showToast("验证码已过期,请重新获取");
            }
        }
    };

    private boolean isSendVcode = true;

    private boolean isConfirm = false;

    String VcodeValue = "";

    @Override
    protected ViewBinding getViewBinding() {
        // Created here so initView and the callbacks can reach the views through vercodeBinding.
        vercodeBinding = ActivityVercodeBinding.inflate(getLayoutInflater());
        return vercodeBinding;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open wait dialog and drops all queued messages, so neither the expiry toast
        // nor a pending message 9 runs after the activity is gone.
        wait_dismiss();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        //启动验证码超时Handler
        handler.removeMessages(0);
        // 5*60000 = 300000 ms, five minutes. The removeMessages call first keeps only one expiry
        // message queued.
        handler.sendEmptyMessageDelayed(0, 5*60000);

        // getStringExtra returns null when the extra is absent, and that null would then reach the
        // label, the form fields and the LitePal queries.
        PhoneNumber = getIntent().getStringExtra("phone");
        PicCode = getIntent().getStringExtra("piccode");
        //唯一性ID
        XsSingle.getInstance().setOwnerUserName(PhoneNumber);
        vercodeBinding.phoneTvVcode.setText(String.format(Locale.getDefault(),"+86  %s", PhoneNumber));

        //启动验证码计时器
        isSendVcode = false;
        XsSingle.getInstance().setClientTime(true);
        StartTick(60);
        //默认60秒后可以重新拿到验证码
        vercodeBinding.countdownTv.setText(String.format(Locale.getDefault(),"重新获取(%d)",60));
        vercodeBinding.easyEt.setCallbackCurrent(this);
        // Each keypad button feeds a digit into easyEt, which reports its state back through
        // callbackvalue.
        vercodeBinding.btn0.setOnClickListener(view -> vercodeBinding.easyEt.onNum("0"));
        vercodeBinding.btn1.setOnClickListener(view -> vercodeBinding.easyEt.onNum("1"));
        vercodeBinding.btn2.setOnClickListener(view -> vercodeBinding.easyEt.onNum("2"));
        vercodeBinding.btn3.setOnClickListener(view -> vercodeBinding.easyEt.onNum("3"));
        vercodeBinding.btn4.setOnClickListener(view -> vercodeBinding.easyEt.onNum("4"));
        vercodeBinding.btn5.setOnClickListener(view -> vercodeBinding.easyEt.onNum("5"));
        vercodeBinding.btn6.setOnClickListener(view -> vercodeBinding.easyEt.onNum("6"));
        vercodeBinding.btn7.setOnClickListener(view -> vercodeBinding.easyEt.onNum("7"));
        vercodeBinding.btn8.setOnClickListener(view -> vercodeBinding.easyEt.onNum("8"));
        vercodeBinding.btn9.setOnClickListener(view -> vercodeBinding.easyEt.onNum("9"));

        vercodeBinding.btnDel.setOnClickListener(view -> vercodeBinding.easyEt.onDelete());
        vercodeBinding.backVcoder.setOnClickListener(view -> finish());

        //完成按钮注册
        vercodeBinding.confirmVcode.setOnClickListener(view -> {
            // Only true after callbackvalue saw a value of 4; otherwise the user is asked to
            // finish entering the code.
            if(isConfirm){
                wait_show(getResources().getString(R.string.loading),true);
                Map<String,String>params = new HashMap<>();
                params.put("mobile",PhoneNumber);
                params.put("mobileCaptchaCode",VcodeValue);
                params.put("channel","bsxs");
                params.put("platform","1");
                // Here this is the activity, because the lambda does not rebind it. The listener
                // installed next handles only this register response until it is replaced again.
                HttpTools.getInstance().onPostForm(HttpTools.BaseUrl + HttpTools.GetPhoneRegisterUrl,this,params);

                HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                    @Override
                    public void RcvNetFaild(int key, String info) {
                        showToast("无网络,请检查网络连接");
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void RcvNetSuccess(int key, String param) {
                        // Only responses with key 3 are handled; other keys are ignored.
                        if(key == 3){
                            try {
                                JSONObject json = new JSONObject(param);
                                if(json.get("code").toString().equals("200")){
                                    //注册成功
                                    //接着调用登录
                                    JSONObject json_data = new JSONObject(json.get("data").toString());
                                    //跳转链接
                                    String redirect_url = json_data.get("redirect_url").toString();
                                    //token值
                                    String token = json_data.get("token").toString();
                                    //是否为新用户
                                    String newMember = json_data.get("newMember").toString();
                                    // The login request sends the register token both as the call
                                    // argument and as the form field "token".
                                    Map<String,String>params = new HashMap<>();
                                    params.put("token",token);
                                    //登陆渠道
                                    params.put("channel","APP");
                                    HttpTools.getInstance().onPostFormLogin(HttpTools.BaseUrl + HttpTools.GetPhoneLoginUrl, token,params);
                                    //下面是登录逻辑
                                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                        @Override
                                        public void RcvNetFaild(int key, String info) {
                                            handler.sendEmptyMessage(1);
                                        }

                                        @Override
                                        public void RcvNetSuccess(int key, String param) {
                                            if(key == 3){
                                                try{
                                                    JSONObject json = new JSONObject(param);
                                                    if(json.get("code").toString().equals("200")){
                                                        //登录成功
                                                        String data = json.get("data").toString();
                                                        JSONObject json_data = new JSONObject(data);
                                                        //唯一性ID
                                                        XsSingle.getInstance().setOwnerUserName(PhoneNumber);
                                                        XsSingle.getInstance().setQxToken(json_data.get("token").toString());

                                                        // An existing AllUser row for this phone decides
                                                        // whether its stored name and avatar path are
                                                        // carried into the new session row.
                                                        List<AllUser> allUsers = LitePal.where("phone = ?", PhoneNumber).find(AllUser.class);
                                                        if(allUsers.size()==0){
                                                            //本地没有该手机号的记录
                                                            LitePal.deleteAll(CurrentUser.class);
                                                            CurrentUser currentUser = new CurrentUser();
                                                            currentUser.setCurrentUserNumberid(1);
                                                            currentUser.setOwner(PhoneNumber);
                                                            currentUser.setLogintype(1);
                                                            currentUser.setUsername("");
                                                            currentUser.setPhone(PhoneNumber);
                                                            currentUser.setVcode(VcodeValue);
                                                            currentUser.setLogintime(XsUtils.GetSeconds());
                                                            currentUser.setLogin(true);
                                                            currentUser.setWxname("");
                                                            currentUser.setWxsex("");
                                                            currentUser.setWxavatarurl("");
                                                            currentUser.setWxavatarnativeurl("");
                                                            currentUser.setToken(XsSingle.getInstance().getQxToken());
                                                            currentUser.save();

                                                            AllUser allUser_ = new AllUser();
                                                            allUser_.setPhone(PhoneNumber);
                                                            allUser_.setToken(XsSingle.getInstance().getQxToken());
                                                            // saveOrUpdate inserts a row when none matches the
                                                            // phone; otherwise it updates the matching rows with
                                                            // the new token.
                                                            allUser_.saveOrUpdate("phone = ?",PhoneNumber);
                                                        } else{
                                                            //该手机号之前登录过
                                                            AllUser allUser_ = new AllUser();
                                                            allUser_.setPhone(PhoneNumber);
                                                            allUser_.setToken(XsSingle.getInstance().getQxToken());
                                                            allUser_.saveOrUpdate("phone = ?",PhoneNumber);

                                                            LitePal.deleteAll(CurrentUser.class);
                                                            CurrentUser currentUser = new CurrentUser();
                                                            currentUser.setCurrentUserNumberid(1);
                                                            currentUser.setOwner(PhoneNumber);
                                                            currentUser.setLogintype(1);
                                                            currentUser.setUsername("");
                                                            currentUser.setPhone(PhoneNumber);
                                                            currentUser.setVcode(VcodeValue);
                                                            currentUser.setLogintime(XsUtils.GetSeconds());
                                                            currentUser.setLogin(true);
                                                            //从本地记录中取信息
                                                            currentUser.setWxname(allUsers.get(0).getWxname());
                                                            currentUser.setWxsex("");
                                                            //网络地址
                                                            currentUser.setWxavatarurl("");
                                                            //本地地址
                                                            currentUser.setWxavatarnativeurl(allUsers.get(0).getWxfileurl_avatar());
                                                            currentUser.setToken(XsSingle.getInstance().getQxToken());
                                                            currentUser.save();
                                                        }
                                                        // The user-id request and the move to MainActivity
                                                        // continue on the handler's looper.
                                                        handler.sendEmptyMessage(9);
                                                    }else{
                                                        String msg = json.get("msg").toString();
                                                        showToast(msg);
                                                        handler.sendEmptyMessage(1);
                                                    }
                                                }catch (Exception e){
                                                    // Parse errors are only printed here; no message is
                                                    // sent.
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }else{
                                    // The dialog closes before any error code is mapped. Codes not
                                    // listed below show nothing more.
                                    wait_dismiss();
                                    //注册失败
                                    String code = json.get("code").toString();
                                    if (code.equals("2100013")) {
                                        // Each code is removed before it is sent, so at most one
                                        // copy of that message waits in the queue.
                                        handler.removeMessages(2);
                                        handler.sendEmptyMessage(2);
                                    }

                                    if (code.equals("7000009")) {
                                        handler.removeMessages(5);
                                        handler.sendEmptyMessage(5);
                                    }

                                    if (code.equals("7000010")) {
                                        // Removing message 0 also cancels the pending five-minute
                                        // expiry; the expired toast is shown at once instead.
                                        handler.removeMessages(0);
                                        handler.sendEmptyMessage(0);
                                    }

                                    if (code.equals("2100012")) {
                                        handler.removeMessages(5);
                                        handler.sendEmptyMessage(5);
                                    }

                                    if (code.equals("2100005")) {
                                        handler.removeMessages(3);
                                        handler.sendEmptyMessage(3);
                                    }
                                }

                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } else{
                showToast("请输入完整验证码");
            }
        });

        // The countdown label also serves as the resend button.
        vercodeBinding.countdownTv.setOnClickListener(view -> {
            //此时可以获取验证码
            if(isSendVcode){
                // The flag is cleared before the request so a second tap cannot resend. StartTick
                // restarts the 60-second wait even if this request then fails.
                isSendVcode = false;
                StartTick(60);
                Map<String,String>params = new HashMap<>();
                params.put("mobile",PhoneNumber);
                params.put("picCaptchaCode",PicCode);
                params.put("systemChannel","bsxs");
                params.put("captchaType","1");
                // The request carries captchaType "1" and the picture captcha from the intent.
                HttpTools.getInstance().onPostForm(HttpTools.BaseUrl + HttpTools.GetPhoneMsgShortCodeUrl,this,params);

                HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                    @Override
                    public void RcvNetFaild(int key, String info) {
                        // A null info shows no toast; the countdown keeps running either way.
                        if(info!=null){
                            showToast(info);
                        }
                    }

                    @Override
                    public void RcvNetSuccess(int key, String param) {

                        try {
                            JSONObject json = new JSONObject(param);
                            if(json.get("code").toString().equals("200")){
                                //拿验证码成功
                                ConseLog.getInstance().error("COMING");
                                // The label, toast and expiry reset are posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The 60 shown here is overwritten with the remaining
                                        // seconds on the next MsgTick.
                                        vercodeBinding.countdownTv.setText(String.format(Locale.getDefault(),"重新获取(%d)",60));
                                        showToast("已重新发送验证码,验证码有效时长为30分钟");
                                        // A new code starts its own timeout.
                                        handler.removeMessages(0);
                                        // Restarts the five-minute expiry, for example a code
                                        // resent at minute 4 now expires five minutes after the
                                        // resend.
                                        handler.sendEmptyMessageDelayed(0, 5*60000);
                                    }
                                });

                            }else{
                                //拿取失败
                                ConseLog.getInstance().error("code="+json.get("code").toString());
                                String code = json.get("code").toString();
                                // Same code-to-message mapping as the register failures, without a
                                // wait dialog to close.
                                if (code.equals("7000009")) {
                                    handler.removeMessages(5);
                                    handler.sendEmptyMessage(5);
                                }
                                if (code.equals("7000010")) {
                                    handler.removeMessages(0);
                                    handler.sendEmptyMessage(0);
                                }

                                if (code.equals("2100012")) {
                                    handler.removeMessages(5);
                                    handler.sendEmptyMessage(5);
                                }

                                if (code.equals("2100005")) {
                                    handler.removeMessages(3);
                                    handler.sendEmptyMessage(3);
                                }

                                if (code.equals("2100013")) {
                                    handler.removeMessages(2);
                                    handler.sendEmptyMessage(2);
                                }
                            }

                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            } else{
                // A tap during the countdown only shows message 4's toast; nothing is sent.
                handler.removeMessages(4);
                handler.sendEmptyMessage(4);
            }
        });
    }

    @Override
    protected void MsgTick(long millisUntilFinished) {
        super.MsgTick(millisUntilFinished);
        // Set again on every tick so resend stays disabled while the countdown runs.
        isSendVcode = false;
        // Integer division truncates, for example 42500 ms shows as "42秒".
        runOnUiThread(() -> vercodeBinding.countdownTv.setText(String.format(Locale.getDefault(),"%d秒",millisUntilFinished/1000)));
    }

    @Override
    protected void MsgTickFinish() {
        super.MsgTickFinish();
        // The only place that re-enables resend.
        isSendVcode = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vercodeBinding.countdownTv.setText("重新发送验证码");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 验证码输入框回调接口
     * @param value
     */
    @Override
    public void callbackvalue(int value,String[] values) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Value 4 enables confirm and joins the entries in order, for example
                // "3","0","7","1" becomes "3071". Any other value disables confirm; VcodeValue
                // keeps its last string, but it is only sent while isConfirm is true.
                if(value == 4){
                    isConfirm = true;
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < values.length; i++) {
                        sb.append(values[i]);
                    }
                    VcodeValue = sb.toString();
                    vercodeBinding.confirmVcode.setBackgroundResource(R.drawable.shape_btn_login);
                }else {
                    isConfirm = false;
                    vercodeBinding.confirmVcode.setBackgroundResource(R.drawable.shape_btn_vcode);
                }
            }
        });
    }

}
