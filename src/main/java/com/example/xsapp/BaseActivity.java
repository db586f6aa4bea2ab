package com.example.xsapp;

import CustomView.MsgStateSendBTDisconnectDialog;
import CustomView.MyCountDownTimer;
import CustomView.WaitDialog;

import Utils.ConseLog;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.XsApplication;

import com.qxwz.xsapp.R;
import com.zallavo.controller.Manager.DeviceManager;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: sets the subclass's binding as content, hands it the device manager,
 * subscribes it to app events while visible, and gives it the toast, wait dialog and countdown that
 * BaseFragment gives the fragments.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB binding;
    protected DeviceManager deviceManager;
    CountTimer countTimer;
    Timer timer;
    /**
     * Delay is in milliseconds, used to auto-close the wait dialog.
     */
    int Delay = 30000;
    Toast toast;
    long mytime = 0;
    WaitDialog mydialog;
    MsgStateSendBTDisconnectDialog btDisconnectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceManager = XsApplication.getInstance().getDeviceManager();
        binding = getViewBinding();
        setContentView(binding.getRoot());
        initView();
    }

    /**
     * 创建绑定Layout的ViewBinding实现类，必须要实现
     */
    protected abstract VB getViewBinding();

    /**
     * 初始化View
     */
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wait_dismiss();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isCancelToastOnStop() && toast != null) {
            toast.cancel();
        }
        if (btDisconnectDialog != null && btDisconnectDialog.isShowing()) {
            btDisconnectDialog.dismiss();
        }
    }

    /**
     * 接收消息；蓝牙断开时提示一次，直到 isConsume 被清除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.Type == XsEnum.btdisconnect.ordinal() ||
                messageEvent.Type == XsEnum.BLEClose.ordinal()) {
            //蓝牙断开提示
            if (!XsSingle.getInstance().isConsume()) {
                ConseLog.getInstance().error("btdisconnect prompt");
                XsSingle.getInstance().setConsume(true);
                if (isFinishing()) return;
                if (btDisconnectDialog == null) {
                    btDisconnectDialog = new MsgStateSendBTDisconnectDialog(this);
                }
                btDisconnectDialog.setCancelable(false);
                btDisconnectDialog.setContent("蓝牙已断开");
                btDisconnectDialog.show();
                btDisconnectDialog.setCloseListener_(new MsgStateSendBTDisconnectDialog.closeListener() {
                    @Override
                    public void close_success_callback() {
                        btDisconnectDialog.dismiss();
                    }

                    @Override
                    public void CountDown_callback() {
                        btDisconnectDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 判断某个界面是否在前台
     */
    public static boolean isActivityTop(Class<?> cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        return cn.getClassName().equals(cls.getName());
    }

    /**
     * 开启加载动画
     */
    public void wait_show(String content, boolean bool) {
        if (bool) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    wait_dismiss();
                }
            }, Delay);
        }
        if (mydialog == null) {
            mydialog = new WaitDialog(this, content);
        } else {
            mydialog.Set_content(content);
        }
        mydialog.setCancelable(false);
        mydialog.show();
    }

    /**
     * 关闭加载动画
     */
    public void wait_dismiss() {
        if (mydialog != null) {
            mydialog.dismiss();
        }
    }

    /**
     * 弹出提示
     */
    public void showToast(String msg) {
        View customLayout = LayoutInflater.from(this).inflate(R.layout.layout_botview, null);
        TextView textView = customLayout.findViewById(R.id.bot_toasttv);
        textView.setText(msg);
        if (toast == null) {
            toast = new Toast(getApplicationContext());
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(customLayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Whether onStop cancels a showing toast.
     */
    protected boolean isCancelToastOnStop() {
        return true;
    }

    /**
     * 隐藏键盘
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 跳转页面
     */
    public void startIntent(Class<?> cls, boolean finish) {
        startActivity(new Intent(this, cls));
        if (finish) {
            finish();
        }
    }

    protected void StartTick(long MaxTime) {
        if (XsSingle.getInstance().isClientTime()) {
            countTimer = new CountTimer(MaxTime, 1);
            countTimer.start();
        }
    }

    protected void RemoveTick() {
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    public CountTimer getCountTimer() {
        return countTimer;
    }

    protected void MsgTick(long millisUntilFinished) {
        mytime = millisUntilFinished / 1000;
        if (XsSingle.getInstance().isClientTime()) {
            XsSingle.getInstance().setRecord_Time(mytime);
        }
    }

    protected void MsgTickFinish() {
        XsSingle.getInstance().setRecord_Time(0L);
    }

    /**
     * 定时器；参数为秒
     */
    public class CountTimer extends MyCountDownTimer {
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture * 1000, countDownInterval * 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (XsSingle.getInstance().isClientTime()) {
                XsSingle.getInstance().setCheckFrq(false);
            }
            MsgTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            if (XsSingle.getInstance().isClientTime()) {
                XsSingle.getInstance().setCheckFrq(true);
            }
            MsgTickFinish();
        }
    }
}
