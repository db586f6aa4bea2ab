/*
 * Drives the app's login, verification-code and registration flows and passes their outcomes to a
 * static list of LoginStateListeners that all instances share. login resets the success flag,
 * starts the frequency counter, and arms a 40-second timeout on the Handler before it reports
 * "logging". onAppLoginFki overrides the BaseManager hook: it cancels that timeout for any status
 * other than "04" and forwards the status. getCode and register send form posts through OkhttpUtil
 * and turn the reply codes into success or failure callbacks. Every dispatch walks the listeners
 * in the order they were added.
 */
package com.zallavo.controller.Manager;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.solroria.models.AppLoginFKIMsg;
import com.zallavo.controller.Http.Entity.RegisterHttpFkiMsg;
import com.zallavo.controller.Http.Entity.ResponseObj;
import com.zallavo.controller.Http.Okhttp.CallBackUtil;
import com.zallavo.controller.Http.Okhttp.OkhttpUtil;
import com.zallavo.controller.Listener.LoginInfoInterface.LoginStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LoginManager extends BaseManager {

    /**
     * Only the first instance constructed is stored here. Later instances keep their own context
     * but never replace it.
     */
    private static LoginManager loginManager;

    /**
     * Static, so listeners added through any instance receive events from every instance. A
     * listener added twice is called twice per event, and remove drops one occurrence.
     */
    private static List<LoginStateListener> loginStateListenerList = new ArrayList<>();

    private Application mAppContext;

    /**
     * These status strings are compared with the login status in onAppLoginFki. Only these three
     * codes lead to a listener method in callbackLoginState.
     */
    public static final String STATE_LOGIN_ING = "04";    //客户端正在进行登录操作
    public static final String STATE_LOGIN_OVER_TIME = "05";   //登录操作超时
    public static final String STATE_LOGIN_OUT = "06";   //登出操作

    /**
     * login resets this to false. The timeout task reports a timeout only while it is still false.
     */
    private boolean ifLogin = false;  //标记是否登录成功

    /**
     * The get-code pair and the register pair both use 0 and 1, but each pair goes to its own
     * dispatcher, so they never collide.
     */
    private static final int STATE_GETCODE_SUCCEED = 0;   //获取验证码成功
    private static final int STATE_GETCODE_FAILE = 1;   //获取验证码失败

    private static final int STATE_REGISTER_SUCCEED = 0;   //注册成功
    private static final int STATE_REGISTER_FAILE = 1;   //注册失败

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * the manager, and the timeout runs on that thread. Creating the manager on a thread without a
     * Looper throws.
     */
    private Handler mHandler = new Handler();//处理延时任务
    private Runnable timerTask = new Runnable(){//超时任务
        @Override
        public void run(){
            if(!ifLogin){//超时后仍未登录则回调登录超时
                callbackLoginState(STATE_LOGIN_OVER_TIME, null);
            }
        }
    };

    public LoginManager(Application mAppContext){
        registerLoginManager(mAppContext);
    }

    private void registerLoginManager(Application mAppContext){
        if(loginManager == null){
            loginManager = this;
        }
        this.mAppContext = mAppContext;
    }

    public void setLoginStateListener(LoginStateListener loginStateListener) {
        loginStateListenerList.add(loginStateListener);
    }

    public void removeLoginStateListener(LoginStateListener loginStateListener) {
        loginStateListenerList.remove(loginStateListener);
    }

    /**
     * Maps a status code to one listener method for each listener. A code outside the three
     * constants matches no case, so no listener is called.
     */
    private void callbackLoginState(String loginState, AppLoginFKIMsg data){
        for (LoginStateListener loginStateListener : loginStateListenerList) {
            switch (loginState){
                case STATE_LOGIN_ING:
                    loginStateListener.onLogging();
                    break;
                case STATE_LOGIN_OVER_TIME:
                    loginStateListener.onLoginOverTime();
                    break;
                case STATE_LOGIN_OUT:
                    loginStateListener.onLogout();
                    break;
            }
        }
    }

    public void login(String appKey, String appSecret, String imei){
        // This reset comes before the timer is armed, so a success flag left from an earlier call
        // cannot suppress the new timeout.
        ifLogin = false;

        startFreqCal();

        startLoginWait();   //启动登录超时定时器
    }

    /**
     * Reports logout to listeners at once. It does not cancel a login timeout that is still
     * pending.
     */
    public void logout(){
        callbackLoginState(STATE_LOGIN_OUT, null);
    }


    //获取验证码
    public void getCode(String userAccount, String userPwd, String registerCode){
        // Sent as a form post: userAccount goes under appKey, userPwd under phone, and
        // registerCode under sign.
        String urlStr = baseUrl + "/appUser/requestCode";
        HashMap<String, String>  params = new HashMap<>();
        params.put("appKey", userAccount);
        params.put("phone", userPwd);
        params.put("sign", registerCode);

        // A transport failure reaches listeners as a failure with no reply object; a return code
        // other than "0" or an inner code other than 0 or -1 reaches no listener.
        OkhttpUtil.okHttpPost(urlStr, params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.v("收到获取验证码回复，错误:", e.toString());
                callbackGetCodeState(STATE_GETCODE_FAILE, null);
            }

            @Override
            public void onResponse(String response) {
                // The outer return code must be "0" before the body is parsed. For example, inner
                // code 0 gives onGetCodeSucceed, -1 gives onGetCodeFailed with the parsed message,
                // and 2 reaches no listener.
                ResponseObj responseObj = new ResponseObj(response);
                if(responseObj.getRtnCode().equals("0")){
                    RegisterHttpFkiMsg registerHttpFkiMsg = new RegisterHttpFkiMsg(responseObj.getMsg());
                    if(registerHttpFkiMsg.getCode() == 0){//获取验证码成功
                        callbackGetCodeState(STATE_GETCODE_SUCCEED, registerHttpFkiMsg);
                    }else if(registerHttpFkiMsg.getCode() == -1){//获取验证码失败
                        callbackGetCodeState(STATE_GETCODE_FAILE, registerHttpFkiMsg);
                    }
                }
            }
        });
    }


    //注册账号
    public void register(String userAccount, String userPwd, String registerCode){
        String urlStr = baseUrl + "/appUser/register";
        HashMap<String, String>  params = new HashMap<>();
        // Here each key matches the name of the argument it carries.
        params.put("registerCode", registerCode);
        params.put("userAccount", userAccount);
        params.put("userPwd", userPwd);

        // Same reply handling as getCode: transport failures report a failure, and unmatched codes
        // stay silent.
        OkhttpUtil.okHttpPost(urlStr, params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.v("收到注册回复", e.toString());
                callbackRegisterState(STATE_REGISTER_FAILE, null);
            }

            @Override
            public void onResponse(String response) {
                // Inner code 0 leads to onRegisterSucceed, and -1 to onRegisterFailed with the
                // parsed message.
                ResponseObj responseObj = new ResponseObj(response);
                if(responseObj.getRtnCode().equals("0")){
                    RegisterHttpFkiMsg registerHttpFkiMsg = new RegisterHttpFkiMsg(responseObj.getMsg());
                    if(registerHttpFkiMsg.getCode() == 0){//注册成功
                        callbackRegisterState(STATE_REGISTER_SUCCEED, registerHttpFkiMsg);
                    }else if(registerHttpFkiMsg.getCode() == -1){//注册失败
                        callbackRegisterState(STATE_REGISTER_FAILE, registerHttpFkiMsg);
                    }
                }
            }
        });
    }

    /**Fki回复应用登陆结果**/
    @Override
    public void onAppLoginFki(AppLoginFKIMsg alram){
        // Status "04" means login is still in progress, so the timer stays armed. "05", "06" or
        // any other status cancels it; for example, "06" cancels the timer and then calls
        // onLogout.
        if(!STATE_LOGIN_ING.equals(alram.getLoginStatus())){
            mHandler.removeCallbacks(timerTask);  //已收到登录结果，取消超时定时器
        }
        callbackLoginState(alram.getLoginStatus(), alram);   //覆盖自动获取Fki登录回复的方法，Fki将登陆信息返回给应用
    }

    /**开启登录超时定时器**/
    private void startLoginWait(){
        // 40000 ms. The task fires later on the Handler's thread, after this method has already
        // reported "logging".
        mHandler.postDelayed(timerTask, 40000);  //40秒后仍未登录则回调登录超时
        callbackLoginState(STATE_LOGIN_ING, null);   //回调正在进行登陆的回复
    }

    /**应用无法登录，提前退出等待者状态**/
    public void stopLoginWait(){
        // The timer is cancelled before the timeout is reported, so the same timeout is not
        // reported a second time 40 seconds later.
        mHandler.removeCallbacks(timerTask);  //提前取消定时器
        callbackLoginState(STATE_LOGIN_OVER_TIME, null);   //回调登录等待结束
    }

    /**
     * On a transport failure the message is null, so onRegisterFailed receives null.
     */
    private void callbackRegisterState(int state, RegisterHttpFkiMsg registerHttpFkiMsg){
        for (LoginStateListener loginStateListener : loginStateListenerList) {
            switch (state){
                case STATE_REGISTER_SUCCEED:
                    loginStateListener.onRegisterSucceed();
                    break;
                case STATE_REGISTER_FAILE:
                    loginStateListener.onRegisterFailed(registerHttpFkiMsg);
                    break;
            }
        }
    }

    /**
     * As with register, a transport failure passes null to onGetCodeFailed.
     */
    private void callbackGetCodeState(int state, RegisterHttpFkiMsg registerHttpFkiMsg){
        for (LoginStateListener loginStateListener : loginStateListenerList) {
            switch (state){
                case STATE_GETCODE_SUCCEED:
                    loginStateListener.onGetCodeSucceed();
                    break;
                case STATE_GETCODE_FAILE:
                    loginStateListener.onGetCodeFailed(registerHttpFkiMsg);
                    break;
            }
        }
    }


}
