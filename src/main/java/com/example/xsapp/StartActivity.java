/*
 * Splash screen that waits, then decides where the app goes next. initView records a version-based
 * "first_inform" flag, resets fields on the XsSingle instance, and then either shows the consent
 * dialog or posts message 0 after delay ms. Accepting the dialog posts message 0 after 500 ms, and
 * declining finishes the screen. The handler sends the user to IntroActivity, to MainActivity
 * after loading the first stored CurrentUser into XsSingle, or to PhoneLoginActivity. onPause sets
 * isPause and removes the pending message, and onResume repeats the consent check and posts it
 * again, so navigation only starts while the screen is in the foreground.
 */
package com.example.xsapp;

import CustomView.FirstLoginAppDialog;

import DataBase.CurrentUser;

import Utils.SharedPreferencesUtil;
import Utils.XsSingle;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityStartBinding;
import com.example.xsapp.intro.IntroActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

/**
 * 欢迎引导页
 */
public class StartActivity extends BaseActivity<ViewBinding>{
    ActivityStartBinding startBinding;
    /**
     * Created on first need, reused by onResume, and dismissed in onDestroy.
     */
    FirstLoginAppDialog firstLoginAppDialog;
    /**
     * Wait in milliseconds (2000) before navigating when consent was already given on an earlier
     * launch.
     */
    int delay = 2000;
    protected long TokenTime = 24 * 30 * 3600;
    /**
     * Bound to the looper of the thread that constructs the activity, so handleMessage runs on
     * that thread; message 0 is the only one acted on.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Cleared on every delivery of message 0, even when isPause then blocks
                // navigation.
                SharedPreferencesUtil.putString(StartActivity.this,"first_loginuser","");
                // A message that arrives while paused does nothing; onResume posts a new one.
                if (!isPause){
                    // A stored intro_version below 31 sends the user to the intro first, e.g. 30
                    // goes to IntroActivity and 31 goes on to the user check.
                    if (31 > SharedPreferencesUtil.getInt(StartActivity.this,"intro_version")){
                        startIntent(IntroActivity.class, true);
                    }else {
                        // Only the first stored CurrentUser row is used; its id, token and owner
                        // name are copied into XsSingle before MainActivity starts.
                        List<CurrentUser> userList = LitePal.findAll(CurrentUser.class);
                        if (userList.size() != 0){
                            XsSingle.getInstance().setUserid(userList.get(0).getUserid());
                            XsSingle.getInstance().setQxToken(userList.get(0).getToken());
                            XsSingle.getInstance().setOwnerUserName(userList.get(0).getOwner());
                            XsSingle.getInstance().setQxToken(userList.get(0).getToken());
                            XsSingle.getInstance().setOwnerUserName(userList.get(0).getOwner());
                            // The preference is keyed by the owner user name; when its value is
                            // "123" it is overwritten with that user name.
                            if (SharedPreferencesUtil.getString(StartActivity.this,XsSingle.getInstance().getOwnerUserName()).equals("123")){
                                SharedPreferencesUtil.putString(StartActivity.this,XsSingle.getInstance().getOwnerUserName(),XsSingle.getInstance().getOwnerUserName());
                            }

                            startIntent(MainActivity.class, true);
                        }else {
                            // With no stored user, the user must log in by phone.
                            startIntent(PhoneLoginActivity.class, true);
                        }
                    }
                }
            }
        }
    };
    /**
     * Set in onPause and cleared in onResume; the handler reads it before navigating.
     */
    private boolean isPause = false;

    @Override
    protected ViewBinding getViewBinding() {
        startBinding = ActivityStartBinding.inflate(getLayoutInflater());
        return startBinding;
    }
    /**
     * Expands each hex digit to four bits, most significant bit first; "A3" gives 10 → "1010" and
     * 3 → "0011", so the result is "10100011". A non-hex character gives Character.digit = -1,
     * whose low four bits are all 1, so it yields "1111".
     */
    public static String hexToBinary(String hex) {
        StringBuilder binary = new StringBuilder();
        for (int i = 0; i < hex.length(); i++) {
            char hexDigit =hex.charAt(i);
            int decimal = Character.digit(hexDigit, 16); // 将十六进制字符转换为十进制整数
            for (int j = 3; j >=0; j--) {
                int bit = (decimal >> j) & 1; // 右移 j 位并与 1 进行按位与操作，得到当前位的二进制位
                binary.append(bit !=0 ? '1' : '0'); // 将二进制位加入结果字符串
            }
        }
        return binary.toString();
    }
   /**
    * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns epoch milliseconds; any
    * parse failure prints the stack trace and returns 0.
    */
   public  static long dateToTimestamp(String createDate) {
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date= sdf.parse(createDate);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    @Override
    protected void initView() {
        super.initView();
        // An empty "xs_show_guide" marks the first launch: the version name is stored without dots
        // (for example "2.1.0" → "210") and "first_inform" is cleared.
        if (SharedPreferencesUtil.getString(this, "xs_show_guide").equals("")){
            final String version = BuildConfig.VERSION_NAME.replace(".","");
            SharedPreferencesUtil.putString(this, "xs_show_guide", version);
            SharedPreferencesUtil.putString(getApplicationContext(), "first_inform", "");
        }else {
            final String version = BuildConfig.VERSION_NAME.replace(".","");
            // Both strings must be numeric after the dots are removed, or parseInt throws
            // NumberFormatException. With a stored 210 and a current 211, the new version is
            // stored and "first_inform" is cleared; otherwise "first_inform" is set to itself.
            int  txtVersion = Integer.parseInt(SharedPreferencesUtil.getString(this, "xs_show_guide"));
            int applisttnum= Integer.parseInt(version);
            if (applisttnum>txtVersion){
                SharedPreferencesUtil.putString(this, "xs_show_guide",version);
                SharedPreferencesUtil.putString(getApplicationContext(), "first_inform", "");
            }else {
                SharedPreferencesUtil.putString(getApplicationContext(), "first_inform","first_inform");
            }
        }

        // Sets these XsSingle fields to fixed starting values each time this screen initialises.
        XsSingle.getInstance().setHasMoreMsg(false);
        XsSingle.getInstance().setOverAllRNDB(0);
        XsSingle.getInstance().setCompensateFlag(true);
        XsSingle.getInstance().setRNSignLevel(0);
        XsSingle.getInstance().getEnable_dlgmap().clear();
        XsSingle.getInstance().setXLOutTimeFlag(false);
        // Opens or creates the LitePal database here, before the handler's findAll runs.
        LitePal.getDatabase();
        XsSingle.getInstance().setOverTimePic(false);
        XsSingle.getInstance().setKeepHeart(false);
        XsSingle.getInstance().setLowPowerFlag(true);
        SharedPreferencesUtil.putString(getApplicationContext(), "first_open","100");
        // The key joins "isRealName" with the value returned by getBdcard.
        SharedPreferencesUtil.putString(this, "isRealName"+XsSingle.getInstance().getBdcard(),"");
        // An empty "first_loginapp" means consent has not been given yet; the dialog cannot be
        // cancelled, so the user must accept or decline.
        if (SharedPreferencesUtil.getString(this,"first_loginapp").equals("")){
            if (firstLoginAppDialog==null){
                firstLoginAppDialog=new FirstLoginAppDialog(this);
            }
            firstLoginAppDialog.setCancelable(false);
            firstLoginAppDialog.show();
            firstLoginAppDialog.setOnLoginListener_(new FirstLoginAppDialog.onLoginListener() {
                @Override
                public void onAgaree() {
                    SharedPreferencesUtil.putString(StartActivity.this, "first_loginapp", "isOk");
                    SharedPreferencesUtil.putString(StartActivity.this,"first_loginapp","isOk");
                    firstLoginAppDialog.dismiss();
                    // Removing before sending keeps at most one message 0 pending.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0,500);
                }
                @Override
                public void onDisAgaree() {
                    SharedPreferencesUtil.putString(StartActivity.this,"first_loginapp","");
                    firstLoginAppDialog.dismiss();
                    // Declining closes the splash screen without navigating anywhere.
                    finish();
                }
                @Override
                public void gotouserment() {
                    Intent x5webc=new Intent(StartActivity.this, WebViewActivity.class);
                    x5webc.putExtra("title","用户协议");
                    x5webc.putExtra("url","file:///android_asset/"+"index.html");
                    startActivity(x5webc);
                }

                @Override
                public void gotoagareement() {
                    Intent x5webc=new Intent(StartActivity.this, WebViewActivity.class);
                    x5webc.putExtra("title","隐私政策");
                    x5webc.putExtra("url","file:///android_asset/"+"indexAgree.html");
                    startActivity(x5webc);
                }
            });
        }else {
            // Consent was already given, so only the splash delay applies.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, delay);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (handler!=null){
            // isPause is false on the first resume, so only a resume that follows onPause enters
            // here and replaces the message that onPause removed.
            if(isPause){
                    isPause = false;
                    SharedPreferencesUtil.putString(getApplicationContext(), "first_open","100");
                    SharedPreferencesUtil.putString(this, "isRealName"+XsSingle.getInstance().getBdcard(),"");
                    if (SharedPreferencesUtil.getString(this,"first_loginapp").equals("")){
                        if (firstLoginAppDialog==null){
                            firstLoginAppDialog=new FirstLoginAppDialog(this);
                        }
                        firstLoginAppDialog.setCancelable(false);
                        firstLoginAppDialog.show();
                        firstLoginAppDialog.setOnLoginListener_(new FirstLoginAppDialog.onLoginListener() {
                            @Override
                            public void onAgaree() {
                                SharedPreferencesUtil.putString(StartActivity.this, "first_loginapp", "isOk");
                                SharedPreferencesUtil.putString(StartActivity.this,"first_loginapp","isOk");
                                firstLoginAppDialog.dismiss();
                                handler.removeMessages(0);
                                handler.sendEmptyMessageDelayed(0,500);
                            }
                            @Override
                            public void onDisAgaree() {
                                SharedPreferencesUtil.putString(StartActivity.this,"first_loginapp","");
                                firstLoginAppDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void gotouserment() {
                                Intent x5webc=new Intent(StartActivity.this, WebViewActivity.class);
                                x5webc.putExtra("title","用户协议");
                                x5webc.putExtra("url","file:///android_asset/"+"index.html");
                                startActivity(x5webc);
                            }

                            @Override
                            public void gotoagareement() {
                                Intent x5webc=new Intent(StartActivity.this, WebViewActivity.class);
                                x5webc.putExtra("title","隐私政策");
                                x5webc.putExtra("url","file:///android_asset/indexAgree.html");
                                startActivity(x5webc);
                            }
                        });
                    }else {
                        handler.removeMessages(0);
                        // After a pause, the wait is 500 ms instead of the initial delay.
                        handler.sendEmptyMessageDelayed(0,500);
                    }
            }
        }
    }
    @Override
    protected void onPause() {
        // With the flag set and message 0 removed, nothing can navigate while the screen is in the
        // background.
        isPause = true;
        if (handler!= null) {
            handler.removeMessages(0);
        }
        super.onPause();
    }
    //destroy
    @Override
    protected void onDestroy() {
        if (handler!= null) {
            handler.removeMessages(0);
            // Passing null also clears any other queued messages and posted runnables.
            handler.removeCallbacksAndMessages(null);
        }
        // Dismissing here keeps the dialog window from staying attached after the activity is
        // gone.
        if (firstLoginAppDialog!=null) firstLoginAppDialog.dismiss();
        super.onDestroy();
    }
}
