/*
 * Runs the first stage of receiving messages. On open it sends a power command and a PWI request
 * to the connected Bluetooth device, then polls every 500 ms until a Beidou signal event reports
 * level 1 or more. Those events only count once a bdPowerControl event has confirmed the setting.
 * A Handler drives this as a small state machine on codes 3 (poll), 0 (start countdown), 1
 * (one-second tick) and 2 (open MsgRevActivity2), and polling resumes if the signal drops
 * mid-countdown. Event-bus messages update the flags and signal bars, the orientation sensor turns
 * the compass needle through code 8989, and a Bluetooth disconnect shows a dialog that closes the
 * page.
 */
package com.example.xsapp;

import CustomView.MsgStateSendBTDisconnectDialog;

import Utils.AzimuthCalculation;
import Utils.ConseLog;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityMsgrev1Binding;

import java.util.Locale;

/**
 * @描述: 消息接收页面
 */
public class MsgRevActivity1 extends BaseActivity<ViewBinding> implements SensorEventListener {

    ActivityMsgrev1Binding activityMsgrev1Binding;

    //指南针是否正在刷新
    private boolean isTasking = false;
    //超频是否被设置
    private boolean SetBd = false;
    //判断GPS是否有信息过来
    private boolean gpsFlag = false;
    //具有一定信号的标志
    private boolean bdSignFlag = false;
    /**
     * Obtained lazily on the first onResume and reused afterwards.
     */
    SensorManager sManager;
    Sensor mSensorOrientation;

    //倒计时
    int CountTime = 3;

    /**
     * One dialog instance is shared by both disconnect events and built on first use.
     */
    MsgStateSendBTDisconnectDialog btDisconnectDialog;

    @Override
    protected ViewBinding getViewBinding() {
        // Kept in the typed field because the base class holds it only as ViewBinding; every view
        // access below goes through this field.
        activityMsgrev1Binding = ActivityMsgrev1Binding.inflate(getLayoutInflater());
        return activityMsgrev1Binding;
    }

    @Override
    protected void initView() {
        super.initView();

        //关闭节能模式
        XsSingle.getInstance().setConsume(false);
        // The countdown panel stays hidden until message 0 shows it.
        activityMsgrev1Binding.relativeLayout222.setVisibility(View.INVISIBLE);
        XsSingle.getInstance().setKeepHeart(true);
        // Without a connection no commands are sent, but polling still starts below and waits for
        // bdsign events.
        if (deviceManager.ifBleConnected()) {
            //设置正在主动读取PWI的标志
            XsSingle.getInstance().setReadPwi(true);


            XsSingle.getInstance().setUpdateStopThreadFlag(false);
            XsSingle.getInstance().setRNSignLevel(0);
            XsSingle.getInstance().setCompensateFlag(true);//信号平滑器开启
            deviceManager.sendBdPower(2, 1, 1);
            if (deviceManager != null) {
                deviceManager.requestPWI();
            }

        }
        // Removing first keeps at most one poll pending.
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, 500);


    }

    @Override
    protected void onResume() {
        super.onResume();
        //方向传感器
        if (mSensorOrientation == null) {
            sManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        // Registered on every resume and unregistered in onPause, so no readings arrive while the
        // page is in the background.
        sManager.registerListener(this, mSensorOrientation,
                SensorManager.SENSOR_DELAY_UI);
        activityMsgrev1Binding.backMsgRev.setOnClickListener(v -> finish());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so a later gpsInfo event must set it again.
        gpsFlag = false;
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
    }


    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);

        // btdisconnect and BLEClose are handled identically.
        if (event.Type == XsEnum.btdisconnect.ordinal()) {
            if (btDisconnectDialog == null) {
                btDisconnectDialog = new MsgStateSendBTDisconnectDialog(MsgRevActivity1.this);
            }
            // Not cancelable, so only the close button or the dialog's countdown callback
            // dismisses it, and both also finish the page.
            btDisconnectDialog.setCancelable(false);
            btDisconnectDialog.setContent("蓝牙已断开");
            btDisconnectDialog.setExit_btnString("关闭");
            btDisconnectDialog.show();
            btDisconnectDialog.setCloseListener_(new MsgStateSendBTDisconnectDialog.closeListener() {
                @Override
                public void close_success_callback() {
                    btDisconnectDialog.dismiss();
                    finish();
                }

                @Override
                public void CountDown_callback() {
                    btDisconnectDialog.dismiss();
                    finish();
                }
            });
        }
        if (event.Type == XsEnum.BLEClose.ordinal()) {
            //收到BLE断开提示
            if (btDisconnectDialog == null) {
                btDisconnectDialog = new MsgStateSendBTDisconnectDialog(MsgRevActivity1.this);
            }
            btDisconnectDialog.setCancelable(false);
            btDisconnectDialog.setContent("蓝牙已断开");
            btDisconnectDialog.setExit_btnString("关闭");
            btDisconnectDialog.show();
            btDisconnectDialog.setCloseListener_(new MsgStateSendBTDisconnectDialog.closeListener() {
                @Override
                public void close_success_callback() {
                    btDisconnectDialog.dismiss();
                    finish();
                }

                @Override
                public void CountDown_callback() {
                    btDisconnectDialog.dismiss();
                    finish();
                }
            });

        }
        if (event.Type == XsEnum.GPSClose.ordinal()) {// gps 断开事件
            gpsFlag = false;
        }
        if (event.Type == XsEnum.gpsInfo.ordinal()) {// gps 信息
            //将GPS信息置为true
            gpsFlag = true;
            runOnUiThread(() -> {


                //GPS解析出的度数
                AzimuthCalculation.SatelliteAngles satelliteAngles = AzimuthCalculation.calculateAZ(0, XsSingle.getInstance().getLat(), XsSingle.getInstance().getLon());
                double azValue = satelliteAngles.azimuth;
                float azfl = (float) azValue;

                //倾角信息
                double elValue = satelliteAngles.elevation;

                // Example: an azimuth of 150 gives SignValue 30.
                SignValue = 180 - azfl;
                handler.sendEmptyMessage(8989);//角度转换，便于指南针的刻度

            });
        }
        //主动开启超频
        if (event.Type == XsEnum.bdPowerControl.ordinal()) {
            // SetBd gates the bdsign handling below; any reply without "1" turns it off again.
            if (event.getDpwxxMsg().getBigDipper().contains("1")) {
                SetBd = true;
            } else {
                SetBd = false;
            }
        }
        if (event.Type == XsEnum.bdsign.ordinal()) {//北斗信号
            ConseLog.getInstance().error("TAG", "COMING");
            //超频没有被设置，强行终止
            if (!SetBd) {
                // While SetBd is false, bdSignFlag keeps its last value and the bars are not
                // redrawn.
                return;
            }
            ConseLog.getInstance().error("TAG", "COMING1");
            // Any level of 1 or more counts as a usable signal for the countdown.
            if (XsSingle.getInstance().getSignLevel() >= 1) {
                bdSignFlag = true;
            } else {
                bdSignFlag = false;
            }
            //信号显示的ui
            handler.removeCallbacksAndMessages(41414);
            handler.sendEmptyMessage(41414);
        }

    }

    //卫星信号显示
    private void show_rd_sign() {
        // Level n lights the first n of the four bars, capped at four, so levels 4 and 5 look the
        // same. Other values leave the bars unchanged.
        if (XsSingle.getInstance().getSignLevel() == 0) {
            activityMsgrev1Binding.iv1.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev1Binding.iv2.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev1Binding.iv3.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev1Binding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 1) {
            activityMsgrev1Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev1Binding.iv2.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev1Binding.iv3.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev1Binding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 2) {
            activityMsgrev1Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev1Binding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev1Binding.iv3.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev1Binding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 3) {
            activityMsgrev1Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev1Binding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev1Binding.iv3.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev1Binding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 4) {
            activityMsgrev1Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev1Binding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev1Binding.iv3.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev1Binding.iv4.setBackgroundResource(R.drawable.shape_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 5) {
            activityMsgrev1Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev1Binding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev1Binding.iv3.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev1Binding.iv4.setBackgroundResource(R.drawable.shape_sign_value);
        }
    }

    /**
     * Hides the countdown panel after the signal drops or the countdown ends.
     */
    private void error() {
        activityMsgrev1Binding.relativeLayout222.setVisibility(View.INVISIBLE);
    }

    /**
     * Example: TimeValue 2 shows "2 秒".
     */
    private void complate(int TimeValue) {
        activityMsgrev1Binding.relativeLayout222.setVisibility(View.VISIBLE);
        activityMsgrev1Binding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", TimeValue));

    }

    /**
     * SignValue is set from GPS or the first sensor reading, while the needle itself is drawn from
     * dircation.
     */
    float SignValue;//远端卫星方位角
    float dircation;//真实方位角坐标系

    //接收消息，处理UI
    Handler handler = new Handler(Looper.myLooper()) {
        // The Handler is built during activity construction on the main looper, so runOnUiThread
        // inside it runs its block at once.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 41414) {
                runOnUiThread(() -> {
                    show_rd_sign();
                });
            }
            //超频检测
            if (msg.what == 3) {//检查北斗超频
                // Code 3 repeats every 500 ms until a bdsign event sets bdSignFlag.
                ConseLog.getInstance().error("czxcxzczxw", "gps=" + gpsFlag + "  bd=" + bdSignFlag);
                if (bdSignFlag) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                } else {
                    handler.removeMessages(3);
                    handler.sendEmptyMessageDelayed(3, 500);
                }
            }
            // Code 0 resets the count to 3, shows "3 秒" and schedules the first tick a second
            // later.
            if (msg.what == 0) {//启动倒计时
                runOnUiThread(() -> {
                    CountTime = 3;
                    complate(CountTime);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                });
            }
            // Trace: the ticks at +1 s, +2 s and +3 s show 2, 1 and 0 if the signal holds, and the
            // tick at +4 s finds 0 and moves on. A tick that finds bdSignFlag false resets the
            // count, hides the panel and restarts code 3 polling.
            if (msg.what == 1) {//超频开始计时
                runOnUiThread(() -> {

                    if (CountTime > 0) {
                        if (bdSignFlag) {
                            CountTime--;
                            complate(CountTime);
                            handler.removeMessages(1);
                            handler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            CountTime = 3;//超时后的超频检测
                            error();
                            handler.removeMessages(3);
                            handler.sendEmptyMessageDelayed(3, 500);
                        }
                    } else {
                        //倒计时结束，进入下一页
                        handler.removeMessages(1);
                        // Pending polls are removed so a late code 3 cannot restart the countdown
                        // after navigation has begun.
                        handler.removeMessages(3);
                        CountTime = 0;
                        error();
                        handler.removeMessages(2);
                        handler.sendEmptyMessage(2);
                    }

                });
            }
            // The true argument is passed to the base class's startIntent along with the next
            // page.
            if (msg.what == 2) {
                startIntent(MsgRevActivity2.class, true);
            }
            if (msg.what == 8989) {//指南针动画
                // The flag is set and cleared inside one synchronous block, so this check only
                // skips a redraw already in progress.
                if (isTasking) {
                    return;
                }
                runOnUiThread(() -> {
                    isTasking = true;
                    float value = dircation;
                    // dircation is already reduced modulo 360, so this only trims a value of
                    // exactly 360 or more.
                    if (value >= 360) {
                        value = value - 360;
                    }
                    // Negated so the needle turns against the device heading.
                    activityMsgrev1Binding.newCompass.setNeedleAngle(-value);
                    activityMsgrev1Binding.newCompass.UpdateView();
                    isTasking = false;

                });
            }

        }
    };


    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending message and callback, so no tick or navigation
            // fires after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
        if (btDisconnectDialog != null) {
            btDisconnectDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Only the first reading without GPS sets SignValue to 45.
     */
    boolean firstSensor = true;//开机模拟指南针动画


    @Override
    public void onSensorChanged(SensorEvent event) {

        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees.
        float mx = event.values[0];
        // Folds the reading into 0 to 360. For example, -10 becomes 350 and 370 becomes 10.
        mx = (mx + 360) % 360;
        dircation = mx;
        // Every branch redraws the needle; only the first reading without GPS also sets SignValue.
        if (!gpsFlag) {// 没有GPS信息的时候
            if (firstSensor) {
                firstSensor = false;
                //模拟开机启动动画
                runOnUiThread(() -> {
                    SignValue = 45;
                    handler.sendEmptyMessage(8989);//角度转换，便于指南针的刻度
                });
            } else {
                handler.sendEmptyMessage(8989);
            }
        } else {
            handler.sendEmptyMessage(8989);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Android reports accuracy 2 as medium and 3 as high, so lower values log a calibration
        // message.
        if (accuracy >= 2) {
            ConseLog.getInstance().error("Compass, 不需要校验");
        } else {
            ConseLog.getInstance().error("Compass, 需要校准 ");
        }
    }
}
