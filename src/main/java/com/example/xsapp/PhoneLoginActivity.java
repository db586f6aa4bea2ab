/*
 * Drives a phone-number login screen: it loads a Base64 picture captcha, sends an SMS code once
 * the phone number, picture code and agreement checkbox pass their checks, and logs in through two
 * chained form posts. Every request goes through the shared HttpTools instance, and each call is
 * followed at once by setOnHtttpCallListener_ with the callback for that request. Callbacks report
 * results to the main-thread handler by message number; the handler shows errors, refreshes the
 * picture or, with message 9, fetches the user id and opens MainActivity. Login results are stored
 * with LitePal: the CurrentUser table is cleared and given one new row, and the AllUser row for
 * the phone is inserted or updated, so the gotonow button can later log back in from the stored
 * token without a code. The isSendVcode flag and the MsgTick callbacks keep the send button locked
 * during a 60-second countdown.
 */
package com.example.xsapp;

import CustomView.MsgErrorDialog;
import CustomView.NormalDialog;

import DataBase.AllUser;
import DataBase.CurrentUser;

import Utils.ConseLog;
import Utils.HttpTools;
import Utils.XsSingle;
import Utils.XsUtils;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.xsapp.databinding.ActivityNewloginBinding;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * The activity is also its own network listener, passed as the second argument to most HttpTools
 * requests. It is also the single TextWatcher shared by all three input fields.
 */
public class PhoneLoginActivity extends BaseActivity<ViewBinding> implements HttpTools.onHtttpCallListener, TextWatcher {
    /**
     * Assigned in getViewBinding and returned there to the base class. All view access in this
     * class goes through this field.
     */
    ActivityNewloginBinding newloginBinding;
    /**
     * True while a new SMS code may be requested. The send-code success path and each MsgTick set
     * it false, and MsgTickFinish sets it true again, so a tap during the countdown only posts
     * message 4.
     */
    boolean isSendVcode = true;
    NormalDialog normalDialog;
    int result_permissions = 0;

    /**
     * Installed on the phone field in initView and applied in array order. The first filter drops
     * any inserted chunk with no digit in it; the length filter then caps the field at 11
     * characters, the length afterTextChanged tests for.
     */
    InputFilter[] inputFilters = {
            new InputFilter() {
                // Compiled once with the filter and reused for each edit.
                Pattern phone = Pattern.compile("[0-9]", 66);
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // find() looks for a digit anywhere in the inserted text, so a paste such as
                    // "a1" is kept whole while a typed "a" is dropped. A deletion passes an empty
                    // source and gets "" back, which is the same empty replacement, so deleting
                    // still works.
                    Matcher m = phone.matcher(source);
                    if (!m.find()) {
                        return "";
                    }
                    // Null tells the framework to keep the inserted text unchanged.
                    return null;
                }
            },
            new InputFilter.LengthFilter(11)
    };

    @Override
    protected ViewBinding getViewBinding() {
        // The inflated binding is kept in the field before it is returned, so the listeners set up
        // in initView can reach the views.
        newloginBinding = ActivityNewloginBinding.inflate(getLayoutInflater());
        return newloginBinding;
    }

    /**
     * Built during field initialisation, so Looper.myLooper() is the looper of the thread
     * constructing the activity. Network callbacks post numbered messages here instead of touching
     * views directly.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is posted for one of the first login step's error codes. It closes the
            // wait dialog, requests a new picture through the picture's own click listener, and
            // shows the retry label.
            if (msg.what == 0) {
                wait_dismiss();
                newloginBinding.picImageview.performClick();
                newloginBinding.tryagainTv.setVisibility(View.VISIBLE);
                // The delayed message 1 hides the retry label two seconds later, unless focus or
                // typing in the picture field has already hidden it.
                handler.sendEmptyMessageDelayed(1, 2000);
            } else if (msg.what == 1) {
                // Hides the label only if it is still visible. The same message closes out both
                // success and failure of the user-id lookup below.
                if (newloginBinding.tryagainTv.getVisibility() == View.VISIBLE)
                    newloginBinding.tryagainTv.setVisibility(View.INVISIBLE);
            } else if (msg.what == 9) {
                // Message 9 comes only after the second login step succeeds. It runs a third
                // request, authorised by the token just stored in XsSingle, and registers its
                // listener right after starting it, as the other calls do.
                ConseLog.getInstance().error("vercode==","coming");
                HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.RequestUseIdUrl, XsSingle.getInstance().getQxToken());
                HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                    @Override
                    public void RcvNetFaild(int t, String str) {
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void RcvNetSuccess(int t, String str) {

                        try {
                            ConseLog.getInstance().error("vercode==", str);
                            JSONObject jsondata = new JSONObject(str);
                            String code = jsondata.get("code").toString();
                            // Codes are compared as text, so a numeric 200 and the string "200"
                            // both pass, because toString gives "200" for either. A missing "code"
                            // key makes get throw, and the catch then posts message 1.
                            if (code.equals("200")) {
                                ConseLog.getInstance().error("vercode==12");
                                handler.sendEmptyMessage(1);
                                ConseLog.getInstance().error("vercode==123");
                                String datas = jsondata.get("data").toString();
                                ConseLog.getInstance().error("vercode==1234");
                                JSONObject data = new JSONObject(datas);

                                ConseLog.getInstance().error("vercode==12345");

                                // Long.parseLong throws NumberFormatException on a non-numeric id.
                                // The catch below handles it, so the screen stays open instead of
                                // navigating.
                                String Userid = data.get("userId").toString();
                                ConseLog.getInstance().error("vercode==",Userid+"");
                                // The id goes into XsSingle before the database writes, so the
                                // session already holds it if a later write throws.
                                XsSingle.getInstance().setUserid(Long.parseLong(Userid));

                                CurrentUser currentUser = new CurrentUser();
                                currentUser.setUserid(Long.parseLong(Userid));

                                // Sets the id on the CurrentUser row or rows whose owner matches
                                // the phone text in the field and whose number id is 1. The login
                                // listener assigned both of those values.
                                currentUser.updateAll("owner = ? and CurrentUserNumberid = ?", newloginBinding.phonenumberEt.getText().toString(), "1");


                                AllUser allUser = new AllUser();
                                allUser.setUserid(Long.parseLong(Userid));
                                // The AllUser row for this phone gets the same id, which gotonow
                                // later copies back into XsSingle without contacting the server.
                                allUser.updateAll("phone = ?",newloginBinding.phonenumberEt.getText().toString());
                                ConseLog.getInstance().error("vercode==123456");

                                startIntent(MainActivity.class, true);
                                // finish() removes the login screen once MainActivity has been
                                // started.
                                finish();
                            } else {
                                // Non-200 replies show the server's msg text. A reply without msg
                                // throws and ends in the catch, which still posts message 1.
                                String msg = jsondata.get("msg").toString();
                                showToast(msg);
                                handler.sendEmptyMessage(1);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(1);
                        }
                    }
                });


            } else if (msg.what == 8) {
                // Message 8 comes from the send-code request. It shows a dialog that cannot be
                // cancelled, so the user must tap it before continuing.
                MsgErrorDialog dialog = new MsgErrorDialog(PhoneLoginActivity.this);
                dialog.setTitle("验证过期");
                dialog.setContent("获取验证码图片验证过期,请重新进行图片验证.");
                dialog.setCancelable(false);
                dialog.show();
                dialog.setOnClickCall_(new MsgErrorDialog.onClickCall() {
                    @Override
                    public void onClick() {
                        // Setting the flag means the next onResume clears it and requests another
                        // picture, in addition to the refresh done here.
                        XsSingle.getInstance().setOverTimePic(true);
                        if (newloginBinding.piccodeEt != null) {
                            newloginBinding.piccodeEt.setText("");
                            newloginBinding.picImageview.performClick();
                        }
                    }
                });

            } else if (msg.what == 7) {
                // Message 7 only closes the loading dialog opened by the confirm button. It is
                // posted when either login request fails on the network, and when the second step
                // returns a non-200 code.
                wait_dismiss();
            } else if (msg.what == 2) {
                // Messages 2, 3 and 4 map error codes from either request, and the resend lockout,
                // to fixed toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("IP达到限制访问次数");
                    }
                });
            } else if (msg.what == 3) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("获取短信验证码次数过于频繁");
                    }
                });
            } else if (msg.what == 4) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("已成功发送验证码,请稍后在试");
                    }
                });
            } else if (msg.what == 5) {
                // Message 5 marks the SMS code field and message 51 marks the picture code field.
                // Both show the same vcodeerror string, each under its own field.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newloginBinding.codeErrorTv.setText(R.string.vcodeerror);
                        newloginBinding.codeErrorTv.setVisibility(View.VISIBLE);
                    }
                });
            } else if (msg.what == 51) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newloginBinding.tryagainTv.setText(R.string.vcodeerror);
                        newloginBinding.tryagainTv.setVisibility(View.VISIBLE);
                    }
                });
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getDataBasePermission() {
        // Both storage permissions are requested in one call. requestEach emits a separate
        // Permission result for each name, so each branch below handles one of the two and only
        // warns on denial.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ConseLog.getInstance().error("permissions", "android.permission.WRITE_EXTERNAL_STORAGE：" + permission.granted);
                            if (!permission.granted) {
                                showToast("放弃授权可能导致功能异常");

                            }
                        }
                        if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                            ConseLog.getInstance().error("permissions", "android.permission.READ_EXTERNAL_STORAGE："+permission.granted);

                            if (!permission.granted) {
                                showToast("放弃授权可能导致功能异常");

                            }
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        // This check only warns. The picture request below still runs, and its failure callback
        // shows the same toast.
        if (XsSingle.getInstance().getNetState() == 0) {
            showToast("无网络,请检查网络连接");
        }

        //获得验证码图片
        HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.GetPhonePicCodeUrl, this);
        // The picture captcha is fetched as soon as the screen is built. The picture's click
        // listener repeats the same request and handling, and that listener is how the picture is
        // refreshed.
        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
            @Override
            public void RcvNetFaild(int t, String str) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the fallback drawable is shown and the retry view is made
                        // visible.
                        Glide.with(PhoneLoginActivity.this).load(R.drawable.loginfail).error(R.drawable.loginfail)
                                .placeholder(R.drawable.loginfail)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(newloginBinding.picImageview);
                        newloginBinding.againRequestpic.setVisibility(View.VISIBLE);
                        showToast("无网络,请检查网络连接");
                    }
                });
            }

            @Override
            public void RcvNetSuccess(int t, String str) {
                // Only responses with t equal to 1 are handled here; other values are ignored.
                if (t == 1) {
                    try {
                        JSONObject jsondata = new JSONObject(str);
                        String code = jsondata.get("code").toString();


                        if (code.equals("200")) {
                            JSONObject data = new JSONObject(jsondata.get("data").toString());
                            String valuse = data.get("pic").toString();
                            // The picture arrives as a Base64 string in data.pic. Base64.DEFAULT
                            // accepts the standard alphabet and skips line breaks. Bad input
                            // throws IllegalArgumentException, which the catch below swallows, and
                            // the previous picture stays on screen.
                            byte[] datas = Base64.decode(valuse, Base64.DEFAULT);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Glide decodes the raw bytes as an image; the error drawable
                                    // covers bytes that do not decode.
                                    Glide.with(PhoneLoginActivity.this).load(datas).error(R.drawable.loginfail)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(newloginBinding.picImageview);
                                    newloginBinding.againRequestpic.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(PhoneLoginActivity.this).load(R.drawable.loginfail).error(R.drawable.loginfail)
                                            .placeholder(R.drawable.loginfail)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(newloginBinding.picImageview);
                                    newloginBinding.againRequestpic.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });


        // setText also passes through these filters, so the stored number written into the field
        // below is checked the same way as typed input.
        newloginBinding.phonenumberEt.setFilters(inputFilters);

        // One watcher serves all three fields, so afterTextChanged runs on every edit to any of
        // them. It uses focus to decide which error label to hide.
        newloginBinding.phonenumberEt.addTextChangedListener(this);
        newloginBinding.piccodeEt.addTextChangedListener(this);
        newloginBinding.vercodeEt.addTextChangedListener(this);

        // Focusing a field hides that field's error label; afterTextChanged hides the same labels
        // again while the user types.
        newloginBinding.phonenumberEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    newloginBinding.phoneNumberErrorTv.setVisibility(View.INVISIBLE);
                }
            }
        });

        newloginBinding.piccodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    newloginBinding.tryagainTv.setVisibility(View.INVISIBLE);
                }
            }
        });


        newloginBinding.vercodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    newloginBinding.codeErrorTv.setVisibility(View.INVISIBLE);
                }
            }
        });

        newloginBinding.ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newloginBinding.phonenumberEt.setText("");
            }
        });

        // Prefills the most recently used number by sorting rows on lastLoginTime descending and
        // taking the first. The watcher is already attached, so this setText runs
        // afterTextChanged, and gotonow is then shown whatever that returned.
        List<AllUser> userList = LitePal
                .order("lastLoginTime DESC")
                .find(AllUser.class);
        if (userList != null && !userList.isEmpty()) {
            newloginBinding.phonenumberEt.setText(userList.get(0).getPhone());
            newloginBinding.gotonow.setVisibility(View.VISIBLE);
        }

        // Tapping the surrounding row toggles the checkbox. The send, login and gotonow handlers
        // read only isChecked, so this has the same effect as tapping the box itself.
        newloginBinding.layoutZz.setOnClickListener(v -> {
            if (newloginBinding.selectAgree.isChecked()) {
                newloginBinding.selectAgree.setChecked(false);
            } else {
                if (!newloginBinding.selectAgree.isChecked()) {
                    newloginBinding.selectAgree.setChecked(true);
                }
            }
        });


        newloginBinding.selectAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        // Both agreement links open bundled asset pages in WebViewActivity, passing the page title
        // and a file URL as extras.
        newloginBinding.clcikUseragrement.setOnClickListener(v -> {
            Intent intent = new Intent(PhoneLoginActivity.this, WebViewActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", "file:///android_asset/index.html");
            startActivity(intent);

        });

        newloginBinding.clcikYsagrement.setOnClickListener(v -> {
            Intent intent = new Intent(PhoneLoginActivity.this, WebViewActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", "file:///android_asset/indexAgree.html");
            startActivity(intent);

        });

        newloginBinding.wechatBtn.setOnClickListener(v -> {
        });

        // The checks run in a fixed order and stop at the first failure: network, empty phone,
        // phone format, missing picture code, agreement box, then the countdown lock. Phone and
        // picture code are trimmed first, so input made only of spaces counts as empty.
        newloginBinding.countdownTv.setOnClickListener(v -> {
            if (XsSingle.getInstance().getNetState() == 0) {
                showToast("无网络,请检查网络连接");
                return;
            }
            String phoneNumber = newloginBinding.phonenumberEt.getText().toString().trim();
            String piccode = newloginBinding.piccodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                newloginBinding.phoneNumberErrorTv.setText("请输入手机号");
                newloginBinding.phoneNumberErrorTv.setVisibility(View.VISIBLE);
            } else {
                if (!XsUtils.yanZh_dianH_shouJ(phoneNumber)) {
                    newloginBinding.phoneNumberErrorTv.setText("请输入合法的手机号");
                    newloginBinding.phoneNumberErrorTv.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(piccode)) {
                        if (!newloginBinding.selectAgree.isChecked()) {
                            showToast("请先阅读并同意千寻信使《用户协议》和《隐私政策》");
                            return;
                        }
                        if (isSendVcode) {
                            // Form fields sent to the SMS-code endpoint; systemChannel and
                            // captchaType are fixed values.
                            Map<String, String> datas = new HashMap<>();
                            datas.put("mobile", phoneNumber);
                            datas.put("picCaptchaCode", piccode);
                            datas.put("systemChannel", "bsxs");
                            datas.put("captchaType", "1");

                            // The activity itself is passed as the second argument, while the
                            // callback set right after handles the reply.
                            HttpTools.getInstance().onPostForm(HttpTools.BaseUrl + HttpTools.GetPhoneMsgShortCodeUrl, this, datas);
                            HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                @Override
                                public void RcvNetFaild(int t, String str) {
                                    // A null failure text shows no toast. Nothing else changes, so
                                    // the button stays usable.
                                    if (str != null) {
                                        showToast(str);
                                    }
                                }

                                @Override
                                public void RcvNetSuccess(int t, String str) {
                                    try {
                                        JSONObject jsondata = new JSONObject(str);
                                        String code = jsondata.get("code").toString();
                                        if (code.equals("200")) {
                                            //success
                                            ConseLog.getInstance().error("COMING");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The lock and the 60-second countdown start only
                                                    // after a 200 reply. The label is set to 60秒 here,
                                                    // and MsgTick then rewrites it with the seconds
                                                    // remaining.
                                                    isSendVcode = false;
                                                    StartTick(60);
                                                    newloginBinding.countdownTv.setText(String.format(Locale.getDefault(), "%d秒", 60));
                                                    showToast("已发送验证码,验证码有效时长为30分钟");
                                                }
                                            });
                                        }
                                        else {
                                            // Non-200 codes are mapped to handler messages. Each
                                            // send is preceded by removeMessages for the same
                                            // number, so repeated errors leave at most one pending
                                            // copy. A code not listed here produces no feedback.
                                            ConseLog.getInstance().error( "code=" + jsondata.get("code").toString());
                                            String code1 = jsondata.get("code").toString();
                                            if (code1.equals("7000009")) {//验证码错误
                                                handler.removeMessages(51);
                                                handler.sendEmptyMessage(51);

                                            }
                                            if (code1.equals("7000010")) {//验证码过期
                                                handler.removeMessages(8);
                                                handler.sendEmptyMessage(8);
                                            }
                                            if (code1.equals("2100012")) {
                                                handler.removeMessages(5);
                                                handler.sendEmptyMessage(5);
                                            }
                                            if (code1.equals("2100005")) {
                                                //获取验证码频繁
                                                handler.removeMessages(3);
                                                handler.sendEmptyMessage(3);
                                            }
                                            if (code1.equals("2100013")) {
                                                //IP达到限制次数
                                                handler.removeMessages(2);
                                                handler.sendEmptyMessage(2);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }
                            });
                        } else {
                            // The countdown is still running, so no request is made and message 4
                            // shows a toast.
                            handler.removeMessages(4);
                            handler.sendEmptyMessage(4);
                        }
                    } else {
                        // Reached only when the phone is valid but the picture code is empty.
                        newloginBinding.tryagainTv.setText("请输入图片验证码");
                        newloginBinding.tryagainTv.setVisibility(View.VISIBLE);
                    }

                }
            }

        });
        //图片验证码刷新
        newloginBinding.picImageview.setOnClickListener(v -> {
            // The message 0 handler, the expiry dialog and onResume all refresh the picture by
            // calling performClick on this view. The handler repeats the initial fetch, except
            // that a failure here shows no network toast.
            if (XsSingle.getInstance().getNetState() == 0) {
                showToast("无网络,请检查网络连接");
                return;
            }
            HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.GetPhonePicCodeUrl, this);
            HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                @Override
                public void RcvNetFaild(int t, String str) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(PhoneLoginActivity.this).load(R.drawable.loginfail).error(R.drawable.loginfail)
                                    .placeholder(R.drawable.loginfail)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(newloginBinding.picImageview);
                            newloginBinding.againRequestpic.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void RcvNetSuccess(int t, String str) {
                    if (t == 1) {
                        try {
                            JSONObject jsondata = new JSONObject(str);
                            String code = jsondata.get("code").toString();


                            if (code.equals("200")) {
                                JSONObject data = new JSONObject(jsondata.get("data").toString());
                                String valuse = data.get("pic").toString();
                                byte[] datas = Base64.decode(valuse, Base64.DEFAULT);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        newloginBinding.againRequestpic.setVisibility(View.GONE);
                                        Glide.with(PhoneLoginActivity.this).load(datas).error(R.drawable.loginfail)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(newloginBinding.picImageview);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(PhoneLoginActivity.this).load(R.drawable.loginfail).error(R.drawable.loginfail)
                                                .placeholder(R.drawable.loginfail)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(newloginBinding.picImageview);
                                        newloginBinding.againRequestpic.setVisibility(View.VISIBLE);
                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        });


        newloginBinding.sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the send-code handler, the phone and code are read without trim, so any
                // surrounding spaces are checked and sent as typed.
                String PhoneNumber = newloginBinding.phonenumberEt.getText().toString();
                String loginvercode = newloginBinding.vercodeEt.getText().toString();
                if (TextUtils.isEmpty(PhoneNumber)) {
                    newloginBinding.phoneNumberErrorTv.setText("请输入手机号");
                    newloginBinding.phoneNumberErrorTv.setVisibility(View.VISIBLE);
                } else {
                    if (!XsUtils.yanZh_dianH_shouJ(PhoneNumber)) {
                        newloginBinding.phoneNumberErrorTv.setText("请输入合法的手机号");
                        newloginBinding.phoneNumberErrorTv.setVisibility(View.VISIBLE);
                    } else {

                        if (!newloginBinding.selectAgree.isChecked()) {
                            showToast("请先阅读并同意千寻信使《用户协议》和《隐私政策》");
                            return;
                        }


                        // A code of at least four characters is required locally. The wait dialog
                        // opened here is closed by message 7, by message 0, or by the error branch
                        // of the first response.
                        if (!TextUtils.isEmpty(loginvercode) && loginvercode.length() >= 4) {
                            wait_show(getResources().getString(R.string.loading), true);
                            Map<String, String> logindata = new HashMap<>();
                            logindata.put("mobile", PhoneNumber);
                            logindata.put("mobileCaptchaCode", loginvercode);
                            logindata.put("channel", "bsxs");
                            logindata.put("platform", "1");
                            // Login takes two requests. This form post exchanges the phone and SMS
                            // code for a token, and the nested listener then posts that token to
                            // the login URL.
                            HttpTools.getInstance().onPostForm(HttpTools.BaseUrl + HttpTools.GetPhoneRegisterUrl, PhoneLoginActivity.this, logindata);
                            HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                @Override
                                public void RcvNetFaild(int t, String str) {
                                    showToast("无网络,请检查网络连接");
                                    handler.sendEmptyMessage(7);
                                }

                                @Override
                                public void RcvNetSuccess(int t, String str) {
                                    ConseLog.getInstance().error("注册:" + str);
                                    // Only t equal to 3 is processed; other values are ignored.
                                    if (t == 3) {
                                        try {
                                            JSONObject jsondata = new JSONObject(str);
                                            String code = jsondata.get("code").toString();
                                            if (code.equals("200")) {
                                                //成功
                                                String datas = jsondata.get("data").toString();
                                                JSONObject data = new JSONObject(datas);
                                                // The redirect_url and newMember values are read but
                                                // not kept. JSONObject.get throws when a key is
                                                // absent, so a reply lacking either field goes to
                                                // the catch and the second request is never sent.
                                                data.get("redirect_url").toString();
                                                String token = data.get("token").toString();
                                                ConseLog.getInstance().error("虚拟token已获取");
                                                data.get("newMember").toString();

                                                Map<String, String> Logindata = new HashMap<>();
                                                Logindata.put("token", token);
                                                Logindata.put("channel", "APP");
                                                // onPostFormLogin receives the token both as its own
                                                // argument and inside the form, alongside a channel
                                                // value different from the first step's.
                                                HttpTools.getInstance().onPostFormLogin(HttpTools.BaseUrl + HttpTools.GetPhoneLoginUrl, token, Logindata);
                                                HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                                    @Override
                                                    public void RcvNetFaild(int t, String str) {
                                                        handler.sendEmptyMessage(7);
                                                    }

                                                    @Override
                                                    public void RcvNetSuccess(int t, String str) {
                                                        // As in the first step, only t equal to 3 is
                                                        // handled.
                                                        if (t == 3) {
                                                            try {
                                                                JSONObject jsondata = new JSONObject(str);
                                                                String code = jsondata.get("code").toString();
                                                                if (code.equals("200")) {
                                                                    String datas = jsondata.get("data").toString();
                                                                    ConseLog.getInstance().error("data=" + datas);
                                                                    JSONObject data = new JSONObject(datas);
                                                                    // The session values go into XsSingle before any
                                                                    // database write, so the CurrentUser and AllUser
                                                                    // rows below copy the token from there.
                                                                    XsSingle.getInstance().setOwnerUserName(PhoneNumber);
                                                                    XsSingle.getInstance().setQxToken(data.get("token").toString());
                                                                    // Whether the phone is already stored decides where
                                                                    // the name and avatar path come from. A new phone
                                                                    // gets empty strings; a known one copies them from
                                                                    // the first stored match.
                                                                    List<AllUser> list = LitePal.where("phone = ?", PhoneNumber).find(AllUser.class);
                                                                    if (list.size() == 0) {
                                                                        CurrentUser currentUser = new CurrentUser();
                                                                        // deleteAll runs first, so after save the table
                                                                        // holds exactly this one row.
                                                                        LitePal.deleteAll(CurrentUser.class);
                                                                        // Number id 1 and owner are the two columns message
                                                                        // 9 later filters on when it writes the user id.
                                                                        currentUser.setCurrentUserNumberid(1);
                                                                        currentUser.setOwner(PhoneNumber);
                                                                        currentUser.setLogintype(1);
                                                                        currentUser.setUsername("");
                                                                        currentUser.setPhone(PhoneNumber);
                                                                        currentUser.setVcode(loginvercode);
                                                                        currentUser.setLogintime(XsUtils.GetSeconds());
                                                                        currentUser.setLogin(true);
                                                                        currentUser.setWxname("");
                                                                        currentUser.setWxsex("");
                                                                        currentUser.setWxavatarurl("");
                                                                        currentUser.setWxavatarnativeurl("");
                                                                        currentUser.setToken(XsSingle.getInstance().getQxToken());
                                                                        currentUser.save();

                                                                        AllUser allUser = new AllUser();
                                                                        allUser.setPhone(PhoneNumber);
                                                                        allUser.setLastLoginTime(XsUtils.GetSeconds());
                                                                        allUser.setToken(XsSingle.getInstance().getQxToken());
                                                                        // saveOrUpdate with the phone condition updates
                                                                        // every matching row, or inserts one when none
                                                                        // matches.
                                                                        allUser.saveOrUpdate("phone = ?", PhoneNumber);
                                                                    } else {
                                                                        AllUser allUser = new AllUser();
                                                                        allUser.setPhone(PhoneNumber);
                                                                        allUser.setLastLoginTime(XsUtils.GetSeconds());
                                                                        allUser.setToken(XsSingle.getInstance().getQxToken());
                                                                        allUser.saveOrUpdate("phone = ?", PhoneNumber);
                                                                        // In this branch AllUser is written before
                                                                        // CurrentUser is rebuilt, the reverse of the
                                                                        // new-phone branch. Either way each table is written
                                                                        // once.
                                                                        LitePal.deleteAll(CurrentUser.class);
                                                                        CurrentUser currentUser = new CurrentUser();
                                                                        currentUser.setCurrentUserNumberid(1);
                                                                        currentUser.setOwner(PhoneNumber);
                                                                        currentUser.setLogintype(1);
                                                                        currentUser.setUsername("");
                                                                        currentUser.setPhone(PhoneNumber);
                                                                        currentUser.setVcode(loginvercode);
                                                                        currentUser.setLogintime(XsUtils.GetSeconds());
                                                                        currentUser.setLogin(true);
                                                                        // list.get(0) is reachable only here, where the list
                                                                        // is non-empty.
                                                                        currentUser.setWxname(list.get(0).getWxname());
                                                                        currentUser.setWxsex("");
                                                                        currentUser.setWxavatarurl("");
                                                                        currentUser.setWxavatarnativeurl(list.get(0).getWxfileurl_avatar());
                                                                        currentUser.setToken(XsSingle.getInstance().getQxToken());
                                                                        currentUser.save();


                                                                    }


                                                                    // This reply carries no user id. Message 9 fetches
                                                                    // it and only then opens MainActivity.
                                                                    handler.sendEmptyMessage(9);
                                                                } else {
                                                                    // A non-200 second step shows the server's msg text
                                                                    // and posts message 7 to close the wait dialog.
                                                                    String msg = jsondata.get("msg").toString();
                                                                    showToast(msg);
                                                                    handler.sendEmptyMessage(7);
                                                                }

                                                            } catch (Exception e) {
                                                                e.printStackTrace();

                                                            }


                                                        }
                                                    }
                                                });
                                            } else {
                                                // The wait dialog is closed before the code is
                                                // mapped to a message. For one code this handler
                                                // posts 0, which refreshes the picture, where the
                                                // send-code handler posts 8, which opens the expiry
                                                // dialog.
                                                wait_dismiss();
                                                String code1 = jsondata.get("code").toString();
                                                if (code1.equals("2100013")) {
                                                    handler.removeMessages(2);
                                                    handler.sendEmptyMessage(2);
                                                } else if (code1.equals("7000009")) {
                                                    handler.removeMessages(51);
                                                    handler.sendEmptyMessage(51);
                                                } else if (code1.equals("7000010")) {
                                                    handler.removeMessages(0);
                                                    handler.sendEmptyMessage(0);
                                                } else if (code1.equals("2100012")) {
                                                    handler.removeMessages(5);
                                                    handler.sendEmptyMessage(5);
                                                } else if (code1.equals("2100005")) {
                                                    //获取验证码频繁
                                                    handler.removeMessages(3);
                                                    handler.sendEmptyMessage(3);
                                                }
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        } else {
                            // For example, an input of "12" is non-empty but shorter than 4, so it
                            // gets the second message.
                            if (TextUtils.isEmpty(loginvercode)) {
                                newloginBinding.codeErrorTv.setText("请输入验证码");
                            } else {
                                newloginBinding.codeErrorTv.setText("请输入正确的验证码");
                            }
                            newloginBinding.codeErrorTv.setVisibility(View.VISIBLE);
                        }

                    }
                }

            }
        });

        // Quick login for a number already stored locally. No request is made: the stored userid,
        // phone and token are copied into XsSingle and a new CurrentUser row is written. An
        // unchecked agreement box shows a toast and stops here.
        newloginBinding.gotonow.setOnClickListener(v -> {
            if (!newloginBinding.selectAgree.isChecked()) {
                showToast("请先阅读并同意千寻信使《用户协议》和《隐私政策》");
                return;
            }
            // afterTextChanged sets the same flag false whenever it shows or hides gotonow.
            XsSingle.getInstance().setConsume(false);
            List<AllUser> list = LitePal.where("phone = ?", newloginBinding.phonenumberEt.getText().toString()).find(AllUser.class);
            // Nothing happens unless exactly one AllUser row matches the field text, so both zero
            // and duplicate matches are refused.
            if (list.size() == 1) {
                XsSingle.getInstance().setUserid(list.get(0).getUserid());
                XsSingle.getInstance().setOwnerUserName(list.get(0).getPhone());
                XsSingle.getInstance().setQxToken(list.get(0).getToken());

                String PhoneNumber = list.get(0).getPhone();
                CurrentUser currentUser = new CurrentUser();
                currentUser.setCurrentUserNumberid(1);
                currentUser.setOwner(PhoneNumber);
                currentUser.setLogintype(1);
                currentUser.setUsername("");
                currentUser.setPhone(PhoneNumber);
                // No SMS code is involved in quick login, so vcode is stored as an empty string.
                currentUser.setVcode("");
                currentUser.setLogintime(XsUtils.GetSeconds());
                currentUser.setLogin(true);
                currentUser.setWxname(list.get(0).getWxname());
                currentUser.setWxsex("");
                currentUser.setWxavatarurl("");
                currentUser.setWxavatarnativeurl(list.get(0).getWxfileurl_avatar());
                // This token was just copied from the stored row, so both tables keep the stored
                // token rather than a new one.
                currentUser.setToken(XsSingle.getInstance().getQxToken());
                // As in the login listener, existing CurrentUser rows are deleted before saving.
                currentUser.setUserid(list.get(0).getUserid());
                LitePal.deleteAll(CurrentUser.class);
                currentUser.save();

                // Refreshes lastLoginTime, which puts this number first in the prefill query the
                // next time the screen opens.
                AllUser allUser = new AllUser();
                allUser.setPhone(PhoneNumber);
                allUser.setLastLoginTime(XsUtils.GetSeconds());
                allUser.setToken(XsSingle.getInstance().getQxToken());
                allUser.saveOrUpdate("phone = ?", PhoneNumber);


                startIntent(MainActivity.class, true);

                finish();
            }
        });
    }

    @Override
    protected void MsgTick(long millisUntilFinished) {
        super.MsgTick(millisUntilFinished);
        isSendVcode = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newloginBinding.countdownTv.setText(String.format(Locale.getDefault(), "%d秒", millisUntilFinished / 1000));
            }
        });
    }

    @Override
    protected void MsgTickFinish() {
        // When the countdown ends, sending is allowed again and the seconds label becomes a resend
        // prompt.
        super.MsgTickFinish();
        isSendVcode = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newloginBinding.countdownTv.setText("重新发送验证码");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag set by the expiry dialog is consumed once: it is cleared, then performClick
        // runs the picture listener, which checks the network and starts a new fetch.
        if (XsSingle.getInstance().isOverTimePic()) {
            XsSingle.getInstance().setOverTimePic(false);
            newloginBinding.picImageview.performClick();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The soft keyboard is hidden, and normalDialog is dismissed only when it exists and is
        // showing.
        hideInput();
        if (normalDialog != null && normalDialog.isShowing()) {
            normalDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wait_dismiss();
        // Removing all callbacks and messages drops pending work such as the delayed message 1, so
        // the handler does not touch the binding after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (newloginBinding != null) {
            // Only the phone field's watcher is removed; the picture and SMS code fields keep
            // theirs.
            newloginBinding.phonenumberEt.removeTextChangedListener(this);
        }

    }

    /**
     * Receives callbacks for requests started with the activity as listener argument; both methods
     * only log the type code and body.
     */
    @Override
    public void RcvNetFaild(int t, String str) {

        if (str != null) {
            ConseLog.getInstance().error(t + "--" + str);
        } else {
            ConseLog.getInstance().error(t + "--null");
        }

    }

    @Override
    public void RcvNetSuccess(int t, String str) {
        ConseLog.getInstance().error(t + "--" + str);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // The clear button is shown whenever the phone field is non-empty. Because the watcher
        // fires for all three fields, this is recomputed on picture and SMS code edits too.
        if (newloginBinding.phonenumberEt.getText().toString().length() > 0) {
            newloginBinding.ivClearText.setVisibility(View.VISIBLE);
        } else {
            newloginBinding.ivClearText.setVisibility(View.INVISIBLE);
        }
        // At exactly 11 characters, the most the length filter allows, the local AllUser table is
        // queried, and gotonow is shown only when exactly one row matches. An 11-character number
        // with zero or several matches leaves gotonow as it was; any other length hides it.
        if (newloginBinding.phonenumberEt.getText().toString().length() == 11) {
            ConseLog.getInstance().error("loginzzz" + newloginBinding.phonenumberEt.getText().toString());
            // The query runs on the UI thread for each edit that leaves 11 characters in the phone
            // field.
            List<AllUser> list = LitePal.where("phone = ?", newloginBinding.phonenumberEt.getText().toString()).find(AllUser.class);
            ConseLog.getInstance().error("loginzzz" + list.size());
            if (list.size() == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        XsSingle.getInstance().setConsume(false);
                        newloginBinding.gotonow.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            XsSingle.getInstance().setConsume(false);
            newloginBinding.gotonow.setVisibility(View.GONE);
        }


        if (newloginBinding.phonenumberEt.getText().toString().length() == 11 && newloginBinding.piccodeEt.getText().toString().length() == 4) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

            ConseLog.getInstance().error("loginzz" + newloginBinding.phonenumberEt.getText().toString());

        }


        // Hides the error label of whichever field currently has focus, which covers typing in any
        // of the three fields through the one shared watcher.
        if (newloginBinding.piccodeEt.isFocused()) {
            newloginBinding.tryagainTv.setVisibility(View.INVISIBLE);
        } else if (newloginBinding.phonenumberEt.isFocused()) {
            newloginBinding.phoneNumberErrorTv.setVisibility(View.INVISIBLE);
        } else if (newloginBinding.vercodeEt.isFocused()) {
            newloginBinding.codeErrorTv.setVisibility(View.INVISIBLE);
        }
    }


}
