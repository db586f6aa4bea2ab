/*
 * Guides the user to turn the phone toward a computed bearing, then moves on to MsgRevActivity3New
 * once the bearing has been held for a short countdown. Orientation-sensor headings become a
 * compass needle angle, and keeping that angle inside a fixed window starts the countdown. Sensor
 * callbacks and event-bus events both feed the handler, which does all view work through
 * runOnUiThread and chains delayed messages to drive the countdown. The paths share the heading
 * (dircation), the target angle (SignValue), the countdown (CountTime) and the FirstFlag and
 * isTasking flags. A signal level of zero from XsSingle stops the countdown and returns to
 * MsgRevActivity1, and a Bluetooth disconnect shows a blocking dialog that closes the screen.
 */
package com.example.xsapp;

import CustomView.MsgStateSendBTDisconnectDialog;

import Utils.AzimuthCalculation;
import Utils.ConseLog;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityMsgrev2Binding;

import java.util.Locale;

public class MsgRevActivity2 extends BaseActivity<ViewBinding> implements SensorEventListener {

    ActivityMsgrev2Binding activityMsgrev2Binding;
    /**
     * True until the needle enters the target window, so only the first in-window update starts
     * the countdown; it is set back to true whenever the needle leaves the window.
     */
    private boolean FirstFlag = true;
    /**
     * Seconds left in the countdown: message 0 resets it to 3, and each message 1 while the needle
     * is in the window lowers it by one.
     */
    int CountTime = 3;

    /**
     * Set while a message-8989 redraw runs; a redraw requested while it is set is dropped, not
     * queued.
     */
    boolean isTasking = false;


    SensorManager sManager;
    Sensor mSensorOrientation;

    /**
     * Target angle passed to the compass view through setWxAngle: 45 by default without location,
     * otherwise 180 minus the computed azimuth.
     */
    float SignValue;

    /**
     * Latest heading from the orientation sensor, normalised to [0, 360) in onSensorChanged.
     */
    float dircation;

    MsgStateSendBTDisconnectDialog btDisconnectDialog;

    /**
     * Message codes: 0 starts the countdown, 1 is a once-a-second tick, 2 and 21 leave for another
     * screen, 3 asks for calibration, and 8989 redraws the compass. The handler is bound to the
     * looper of the thread that constructs the activity.
     */
    Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show_rd_sign();

                        // Restarts from 3 and schedules the first tick; removing any pending 1
                        // first keeps a single tick chain alive.
                        CountTime = 3;
                        complate(CountTime);

                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000);

                    }
                });
            }
            if (msg.what == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show_rd_sign();
                        // Countdown trace while the needle stays in the window: message 0 shows 3,
                        // the ticks then show 2, 1 and 0, and the next tick finds CountTime at 0
                        // and sends message 2, so about four seconds pass before the screen
                        // changes.
                        if (XsSingle.getInstance().getSignLevel()>0){
                            if (activityMsgrev2Binding.newCompass.isSection()) {
                                if (CountTime > 0) {
                                    CountTime--;
                                    complate(CountTime);
                                    handler.removeMessages(1);
                                    handler.sendEmptyMessageDelayed(1, 1000);

                                } else {
                                    handler.removeMessages(1);
                                    CountTime = 0;
                                    complate(CountTime);
                                    handler.removeMessages(2);
                                    handler.sendEmptyMessage(2);
                                }
                            } else {
                                // Outside the window the countdown is hidden, but the tick keeps
                                // rescheduling itself without changing CountTime; re-entering the
                                // window sends message 0, which resets the count to 3.
                                error();

                                handler.removeMessages(1);
                                handler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }else {
                            // Losing the signal ends the tick chain and sends the user back to
                            // MsgRevActivity1.
                            error();
                            handler.removeMessages(21);
                            handler.sendEmptyMessage(21);
                        }

                    }
                });
            }
            if (msg.what == 2) {

                startIntent(MsgRevActivity3New.class, true);
            }

            if (msg.what == 21) {
                startIntent(MsgRevActivity1.class, true);

            }

            if (msg.what == 3) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("需要校验,拿手机画8字");
                    }
                });

            }

            if (msg.what == 8989) {
                if (isTasking) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        isTasking = true;
                        float needleAngle1;
                        if (dircation >= 360) {
                            needleAngle1 = dircation - 360;
                        } else {
                            needleAngle1 = dircation;
                        }

                        ConseLog.getInstance().error("jdfalsdkfjasl", "" + activityMsgrev2Binding.newCompass.getWxAngle());

                        // Negating the heading gives a needle angle in (-360, 0]. For example, a
                        // heading of 130 gives -130, which lies in the target window [-157, -110].
                        float needleAngle = -needleAngle1;
                        ConseLog.getInstance().error("jdfalsdkfjasl-----222=", "value =" + needleAngle + "  all=" + (needleAngle + SignValue));
                        activityMsgrev2Binding.newCompass.setNeedleAngle(needleAngle);
                        if (needleAngle <= -110 && needleAngle >= -157) {

                            // Only the first in-window update sends message 0; later in-window
                            // updates leave the running countdown alone.
                            if (FirstFlag) {
                                FirstFlag = false;
                                handler.removeMessages(0);
                                handler.sendEmptyMessage(0);
                            }
                            activityMsgrev2Binding.newCompass.setShowArrow(false);
                            activityMsgrev2Binding.newCompass.setSection(true);

                        } else {

                            // In this branch the angle is outside the window, so only one of these
                            // two tests holds. Below -157 (heading 200 gives -200) only the right
                            // hint is enabled; above -110 (heading 90 gives -90) only the left
                            // hint is enabled.
                            if (needleAngle < -110) {
                                activityMsgrev2Binding.newCompass.setLeftEnable(false);
                                activityMsgrev2Binding.newCompass.setRightEnable(true);
                            }
                            if (needleAngle > -157) {
                                activityMsgrev2Binding.newCompass.setLeftEnable(true);
                                activityMsgrev2Binding.newCompass.setRightEnable(false);

                            }

                            activityMsgrev2Binding.newCompass.setShowArrow(true);
                            activityMsgrev2Binding.newCompass.setSection(false);


                            // Cancelling a message 0 that has not been handled yet, and re-arming
                            // FirstFlag, makes the countdown start again from 3 on the next entry.
                            handler.removeMessages(0);
                            FirstFlag = true;
                        }
                        activityMsgrev2Binding.newCompass.UpdateView();

                        isTasking = false;
                    }
                });


            }

        }
    };

    @Override
    protected ViewBinding getViewBinding() {
        // The inflated binding is kept in a field so the handler and callbacks can reach the
        // views; the base class gets the same object.
        activityMsgrev2Binding = ActivityMsgrev2Binding.inflate(getLayoutInflater());
        return activityMsgrev2Binding;
    }

    @Override
    protected void initView() {
        super.initView();
        // Applies the shared XsSingle settings. Only while the BLE link is up does it enable PWI
        // reading and send the power and PWI requests through deviceManager.
        XsSingle.getInstance().setConsume(false);
        show_rd_sign();


        XsSingle.getInstance().setKeepHeart(true);
        if (deviceManager.ifBleConnected()) {
            XsSingle.getInstance().setReadPwi(true);
            deviceManager.sendBdPower(2, 1, 1);
            if (deviceManager != null) {
                deviceManager.requestPWI();
            }
        }

    }


    /**
     * Lights signal bars from XsSingle's level: level n lights the first n bars, levels 4 and 5
     * both light all four, and any other level leaves the bars as they were.
     */
    private void show_rd_sign() {
        if (XsSingle.getInstance().getSignLevel() == 0) {
            activityMsgrev2Binding.iv1.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev2Binding.iv2.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev2Binding.iv3.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev2Binding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 1) {
            activityMsgrev2Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev2Binding.iv2.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev2Binding.iv3.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev2Binding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 2) {
            activityMsgrev2Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev2Binding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev2Binding.iv3.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev2Binding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 3) {
            activityMsgrev2Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev2Binding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev2Binding.iv3.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev2Binding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 4) {
            activityMsgrev2Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev2Binding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev2Binding.iv3.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev2Binding.iv4.setBackgroundResource(R.drawable.shape_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 5) {
            activityMsgrev2Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev2Binding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev2Binding.iv3.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev2Binding.iv4.setBackgroundResource(R.drawable.shape_sign_value);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The listener is registered on every resume and unregistered in onPause.
        if (mSensorOrientation == null) {
            // The sensor manager and orientation sensor are looked up once and reused on later
            // resumes.
            sManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        sManager.registerListener(this, mSensorOrientation, SensorManager.SENSOR_DELAY_UI);


        activityMsgrev2Binding.backMsgRev.setOnClickListener(view -> MsgRevActivity2.this.finish());

    }

    @Override
    protected void onDestroy() {

        // Removing every pending message stops a scheduled tick from switching screens or touching
        // views after destruction.
        if (handler != null) {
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
     * INVISIBLE hides the countdown area but keeps its layout space.
     */
    private void error() {
        activityMsgrev2Binding.relativeLayout222.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the countdown area with the given seconds, formatted with the default locale and a 秒
     * suffix.
     */
    private void complate(int CountTime) {
        activityMsgrev2Binding.relativeLayout222.setVisibility(View.VISIBLE);
        activityMsgrev2Binding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", CountTime));
    }

    /**
     * Lets only the first sensor event without location set the default target angle.
     */
    boolean firstSensor = true;

    @Override
    public void onSensorChanged(SensorEvent event) {


        float value = event.values[0]; // 方向
        // Adding 360 before the modulo keeps the result in [0, 360) for inputs down to -360: -30
        // becomes 330, and 370 becomes 10.
        dircation = (value + 360) % 360;

        if (!LocEnabled) {
            // Without location, the first event sets a default target of 45 on the UI thread and
            // then asks for a redraw; later events only ask for a redraw.
            if (firstSensor) {
                firstSensor = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SignValue = 45;
                        activityMsgrev2Binding.newCompass.setWxAngle(SignValue);
                        handler.sendEmptyMessage(8989);
                    }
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
        // Accuracy below medium posts message 3, which shows a toast asking the user to move the
        // phone in a figure eight; removing any pending 3 first keeps these messages from piling
        // up.
        if (accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
            ConseLog.getInstance().error("Compass, 不需要校验");
        } else {
            ConseLog.getInstance().error("Compass, 需要校准 ");
            handler.removeMessages(3);
            handler.sendEmptyMessage(3);

        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // After a pause, sensor events treat location as unavailable until a new gpsInfo event
        // arrives. Once firstSensor has been cleared, SignValue keeps its last value.
        LocEnabled = false;
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
    }


    /**
     * True after a gpsInfo event until a GPSClose event or onPause.
     */
    boolean LocEnabled = false;

    @Override
    public void onEvent(MessageEvent msg) {
        super.onEvent(msg);
        // One dialog is reused and cannot be cancelled; both of its callbacks dismiss it and
        // finish the activity.
        if (msg.Type == XsEnum.btdisconnect.ordinal() || msg.Type == XsEnum.BLEClose.ordinal()) {
            if (btDisconnectDialog == null) {
                btDisconnectDialog = new MsgStateSendBTDisconnectDialog(this);
            }
            btDisconnectDialog.setCancelable(false);
            btDisconnectDialog.setContent("蓝牙已断开");
            btDisconnectDialog.setExit_btnString("关闭");
            btDisconnectDialog.show();
            btDisconnectDialog.setCloseListener_(new MsgStateSendBTDisconnectDialog.closeListener() {
                @Override
                public void close_success_callback() {
                    btDisconnectDialog.dismiss();

                    MsgRevActivity2.this.finish();

                }

                @Override
                public void CountDown_callback() {
                    btDisconnectDialog.dismiss();

                    MsgRevActivity2.this.finish();

                }
            });

        }
        if (msg.Type == XsEnum.GPSClose.ordinal()) {
            LocEnabled = false;
        }
        if (msg.Type == XsEnum.gpsInfo.ordinal()) {
            LocEnabled = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Computes the target from the stored latitude and longitude; for example, an
                    // azimuth of 135 gives a target of 180 - 135 = 45.
                    AzimuthCalculation.SatelliteAngles satelliteAngles = AzimuthCalculation.calculateAZ(0,
                            XsSingle.getInstance().getLat(), XsSingle.getInstance().getLon());
                    float azimuth = (float) satelliteAngles.azimuth;
                    double elevation = satelliteAngles.elevation;

                    SignValue = 180 - azimuth;

                    activityMsgrev2Binding.newCompass.setWxAngle(SignValue);
                    handler.sendEmptyMessage(8989);
                }
            });

        }

        if (msg.Type == XsEnum.bdsign.ordinal()) {
            // bdSignEnabled mirrors whether the shared signal level is above zero.
            if (XsSingle.getInstance().getSignLevel() > 0) {
                bdSignEnabled = true;
            } else {
                bdSignEnabled = false;
            }
        }
        if (msg.Type==XsEnum.DBValue.ordinal()){
            // Keeps the integer part of the text: "12.7" gives 12, "123" with no dot gives its
            // first two digits, 12, and a shorter string is parsed whole. Any parse failure sets
            // db to 0.
            try {
                if (msg.getMsg().contains(".")){
                    db =  Integer.parseInt(msg.getMsg().substring(0,msg.getMsg().indexOf(".")));
                }else {
                    if (msg.getMsg().length()>2){
                        db = Integer.parseInt(msg.getMsg().substring(0,2));
                    }else {
                        db = Integer.parseInt(msg.getMsg());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                db = 0;
            }
        }

    }

    boolean bdSignEnabled = false;
    int db;
}
