/*
 * Runs a satellite receive screen that guides the user to hold the device toward the satellite and
 * then asks the device to fetch waiting messages. Orientation sensor events and a GPS fix update
 * the compass and the tilt hint. Signal-level events repaint the bar indicator. A once-per-second
 * loop counts down while both the signal and the heading stay good, then powers the device on and
 * sends the receive request. Feedback, result and timeout events all pass through one Handler,
 * which shows the outcome, runs a three-second countdown and closes the activity.
 */
package com.example.xsapp;

import CustomView.MsgStateSendBTDisconnectDialog;

import DataBase.ChatReport;
import DataBase.QxMsgSheet;

import Model.GeoHash;

import Utils.AzimuthCalculation;
import Utils.ConseLog;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityMsgrev3Binding;

import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

@SuppressLint("MissingPermission")
//北斗接收中转站
public class MsgRevActivity3New extends BaseActivity<ViewBinding> implements SensorEventListener {


    /**
     * The `what` code for the three-second result countdown (3 to 0), which ends in message 741
     * and finish().
     */
    private final static int ReceiceTimeHandler = 8889996;
    /**
     * The `what` code for the receive progress timer, which counts up from 0 to 30 seconds and
     * then reports failure through message 5.
     */
    private final static int ReceiceTimeHandler1 = 8889997;
    ActivityMsgrev3Binding activityMsgrev3Binding;


    SensorManager sManager;
    Sensor mSensorOrientation;
    /**
     * Device heading in degrees from the orientation sensor. The value 0 doubles as "no reading
     * yet" for the alignment loop.
     */
    float dircation = 0;
    private boolean SetBd = false;
    private boolean gpsFlag = false;
    private boolean orientationFlag = false;
    boolean firstSensor = true;
    /**
     * Satellite bearing passed to the compass widget. It is 45 by default and 180 minus the
     * computed azimuth once a GPS fix exists.
     */
    private float SignValue = 180;
    /**
     * Counts consecutive one-second ticks with good signal and heading. It goes up by one on a
     * good tick and down by one on a bad tick.
     */
    private int CountTime = 0;
    /**
     * Integer part of the last reported dB value. While it is 0, the alignment loop keeps waiting.
     */
    int db = 0;
    /**
     * Digits of the last dB value with the dot removed. send_request_revmsg appends them to the
     * request.
     */
    String ls_db = "";
    /**
     * Satellite elevation in whole degrees. The tilt hint shows |90 - ele|.
     */
    int ele;
    MsgStateSendBTDisconnectDialog btDisconnectDialog;
    /**
     * Timeout for a reply after the receive request is sent: 30 000 ms.
     */
    private final static int CheckOutTimeToFKR = 30 * 1000;
    /**
     * Fallback delay after feedback that forces the receive phase to start even if the signal
     * level is still below 1: 15 000 ms.
     */
    private final static int CheckOutTimeToRNCn0 = 15 * 1000;
    /**
     * While false, DBValue events are ignored. MsgFki clears it and MSG_FKR_TIME2 sets it again 9
     * s later.
     */
    private boolean isAction = true;
    int ReceviceCountTime = 0;
    int ReceviceCountTime1 = 0;

    @Override
    protected ViewBinding getViewBinding() {
        // The binding is kept in the typed field so the rest of the class can reach its views. The
        // base class only receives it as a ViewBinding.
        return activityMsgrev3Binding = ActivityMsgrev3Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        super.initView();

        // Clears the shared flags at the start of each receive session, so the hasMoreMsg check in
        // message 6 only reflects this session.
        XsSingle.getInstance().setConsume(false);
        XsSingle.getInstance().setHasMoreMsg(false);


        // Both branches end in show_rn_sign. Removing pending copies first keeps at most one
        // repaint queued.
        if (XsSingle.getInstance().getRNSignLevel() <= 0) {
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
        } else {
            handler.removeMessages(3);
            handler.sendEmptyMessage(3);
        }
        // The label shows the overall RN dB kept in XsSingle, not the per-event value parsed in
        // onEvent.
        activityMsgrev3Binding.rnDbTv.setText(String.format(Locale.getDefault(), "%ddB", XsSingle.getInstance().getOverAllRNDB()));

        CountTime = 0;
        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {

                // The (2, 0, 1) power command is sent on entry, on resume and after feedback. The
                // (2, 1, 1) form is only sent when reception starts.
                XsSingle.getInstance().setReadPwi(false);
                deviceManager.sendBdPower(2,
                        0, 1);

            }

        }


        activityMsgrev3Binding.backMsgRev.setOnClickListener((v) -> {
            finish();
        });
        // Starts the once-per-second alignment loop handled under MSG_COMPASS_RN.
        handler.removeMessages(MSG_COMPASS_RN);
        handler.sendEmptyMessageDelayed(MSG_COMPASS_RN, 1000);
    }

    /**
     * Lights iv1..iv4 to match RN signal levels 0 to 4, so level 2 lights iv1 and iv2 only. The
     * last branch reads getSignLevel() and lights all four when it equals 5. Any other combination
     * leaves the bars as they were.
     */
    private void show_rn_sign() {

        if (XsSingle.getInstance().getRNSignLevel() == 0) {
            activityMsgrev3Binding.iv1.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev3Binding.iv2.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev3Binding.iv3.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev3Binding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getRNSignLevel() == 1) {
            activityMsgrev3Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev3Binding.iv2.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev3Binding.iv3.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev3Binding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getRNSignLevel() == 2) {
            activityMsgrev3Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev3Binding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev3Binding.iv3.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityMsgrev3Binding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getRNSignLevel() == 3) {
            activityMsgrev3Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev3Binding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev3Binding.iv3.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev3Binding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getRNSignLevel() == 4) {
            activityMsgrev3Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev3Binding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev3Binding.iv3.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev3Binding.iv4.setBackgroundResource(R.drawable.shape_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 5) {
            activityMsgrev3Binding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev3Binding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev3Binding.iv3.setBackgroundResource(R.drawable.shape_sign_value);
            activityMsgrev3Binding.iv4.setBackgroundResource(R.drawable.shape_sign_value);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        XsSingle.getInstance().setKeepHeart(true);
        // Re-sends the entry power command each time the screen returns to the foreground.
        if (deviceManager.ifBleConnected()) {
            XsSingle.getInstance().setReadPwi(false);
            deviceManager.sendBdPower(2, 0, 1);
        }

        // The orientation listener is registered on every resume and removed in onPause.
        if (mSensorOrientation == null) {
            sManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        // SENSOR_DELAY_UI limits the rate of events. Each event posts message 0, and repeated
        // redraws are dropped by the isTasking guard.
        sManager.registerListener(this, mSensorOrientation, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees.
        float value = event.values[0];
        // Folds the reading into the 0–360 range for inputs from -360 upward. For example, -30
        // becomes 330 and 370 becomes 10.
        dircation = (value + 360) % 360;
        // Without a GPS fix, only the first event ever seeds the default bearing and elevation.
        // firstSensor is never set back to true, so this happens once per activity instance.
        if (!gpsFlag) {
            //尚无GPS定位时使用默认仰角
            if (firstSensor) {
                firstSensor = false;
                runOnUiThread(() -> {
                    // The default elevation of 30 produces a tilt hint of |90 - 30| = 60 degrees.
                    ele = 30;
                    SignValue = 45f;
                    activityMsgrev3Binding.newCompass.setWxAngle(SignValue);

                    if (activityMsgrev3Binding != null) {
                        String tip = String.format(Locale.getDefault(), "设备正面指向卫星区域，背面与水平面保持%d°的倾角，卫星信号最优",
                                Math.abs(90 - ele));
                        SpannableString spannableString = new SpannableString(tip);
                        // The text before %d is 19 characters long, so span 19–22 colours three
                        // characters starting at the angle. For a tilt of 60, that is "60°".
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5D26")),
                                19, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        activityMsgrev3Binding.rdRnTvState.setText(spannableString);
                    }

                    // A redraw is posted after the defaults are applied, so the needle and the
                    // target area appear together.
                    handler.sendEmptyMessage(0);
                });

            } else {
                handler.sendEmptyMessage(0);
            }
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy values 2 and 3 are SensorManager's MEDIUM and HIGH statuses. Anything lower
        // posts message 1, which shows a figure-eight calibration toast each time it is reported.
        if (accuracy >= 2) {
            ConseLog.getInstance().error("Compass, 不需要校验");
        } else {
            ConseLog.getInstance().error("Compass, 需要校准 ");
            handler.sendEmptyMessage(1);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // DBValue events repaint the bars and update db and ls_db, which the alignment loop and
        // the request string depend on.
        if (event.Type == XsEnum.DBValue.ordinal()) {
            if(!isAction){
                return;
            }

            // Message 2 and message 3 both call show_rn_sign. The level only chooses which code is
            // queued.
            if (XsSingle.getInstance().getRNSignLevel() == 0) {

                handler.removeMessages(2);
                handler.sendEmptyMessage(2);

            } else {

                handler.removeMessages(3);
                handler.sendEmptyMessage(3);

            }
            runOnUiThread(() -> {
                if (activityMsgrev3Binding != null) {
                    try {
                        // ls_db drops the dot, so "45.6" becomes "456".
                        if(event.getMsg().contains(".")){
                            ls_db = event.getMsg().replace(".","");
                        }else{
                            ls_db = event.getMsg();
                        }
                        // db keeps the integer part. "45.6" gives 45, "4567" gives its first two
                        // characters, 45, and "7" gives 7. Any exception here, including a parse
                        // failure, sets db to 0, which stalls the alignment loop.
                        if (event.getMsg().contains(".")) {
                            db =
                                    Integer.parseInt(event.getMsg().substring(0, event.getMsg().indexOf(".")));
                        } else if (event.getMsg().length() > 2) {
                            db =
                                    Integer.parseInt(event.getMsg().substring(0, 2));
                        } else {
                            db =
                                    Integer.parseInt(event.getMsg());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        db = 0;
                    }

                    activityMsgrev3Binding.rnDbTv.setText(String.format(Locale.getDefault(), "%ddB", XsSingle.getInstance().getOverAllRNDB()));
                    // The OK icon is visible at RN level 1 or above, the same threshold used by
                    // the alignment loop and MSG_RN_CN01.
                    if (XsSingle.getInstance().getRNSignLevel() < 1) {
                        activityMsgrev3Binding.rnOkIcon.setVisibility(View.INVISIBLE);
                    } else {
                        activityMsgrev3Binding.rnOkIcon.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (event.Type == XsEnum.bdPowerControl.ordinal()) {


            if (event.getDpwxxMsg().getPositioning().contains("1")) {

            }
            // SetBd is the confirmation that MSG_BDRMSSETBDON polls for before it sends the
            // receive request.
            if (event.getDpwxxMsg().getBigDipper().contains("1")) {
                SetBd = true;
            }
        }
        if (event.Type == XsEnum.btdisconnect.ordinal() || event.Type == XsEnum.BLEClose.ordinal()) {

            // A single dialog instance is reused for repeated disconnect events.
            if (btDisconnectDialog == null) {
                btDisconnectDialog = new MsgStateSendBTDisconnectDialog(this);
            }
            // The dialog cannot be cancelled, so only its close or countdown callbacks end it, and
            // both of them close the activity.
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

        if (event.Type == XsEnum.MsgFki.ordinal()) {
            // Blocks DBValue handling until MSG_FKR_TIME2 fires, 9 s later, on the path below.
            isAction = false;
            XsSingle.getInstance().setCompensateFlag(false);
            String error_code = event.getErrorReason();
            // Feedback has arrived, so the 30 s reply timeout is cancelled.
            handler.removeMessages(MSG_FKR_TIME);

            // A non-empty error reason goes straight to the failure result in message 5.
            if (!error_code.equals("")) {
                handler.removeMessages(5);
                handler.sendEmptyMessage(5);
            } else {
                // Only an FS device with a live BLE link moves on to the receive phase. In every
                // other case, feedback with no error only cancels the timeout.
                if (XsSingle.getInstance().getDeviceType() == XsSingle.FS && deviceManager != null) {
                    if (deviceManager.ifBleConnected()) {
                        deviceManager.sendBdPower(2, 0, 1);
                        deviceManager.sendBdPower(2, 0, 1);

                        // MSG_RN_CN01 checks the signal every 500 ms, and MSG_FKR_TIME1 fires
                        // after 15 s. Whichever comes first posts message 4.
                        handler.removeMessages(MSG_RN_CN01);
                        handler.sendEmptyMessage(MSG_RN_CN01);
                        handler.removeMessages(MSG_FKR_TIME1);

                        handler.sendEmptyMessageDelayed(MSG_FKR_TIME1, CheckOutTimeToRNCn0);
                        handler.removeMessages(MSG_FKR_TIME2);
                        // After 9 s, MSG_FKR_TIME2 re-enables DBValue handling.
                        handler.sendEmptyMessageDelayed(MSG_FKR_TIME2, 9000);
                    }
                }
            }

        }

        if (event.Type == XsEnum.MsgQXRev.ordinal()) {
            // A received message leads to the green success result in message 6.
            handler.removeMessages(6);
            handler.sendEmptyMessage(6);

        }
        if (event.Type == XsEnum.NoMsgQXRev.ordinal()) {
            // An empty inbox leads to the orange "no new messages" result in message 7.
            handler.removeMessages(7);
            handler.sendEmptyMessage(7);
        }

        if (event.Type == XsEnum.GPSClose.ordinal()) {

            // Clearing gpsFlag lets the next gpsInfo event recompute the bearing and elevation.
            gpsFlag = false;
        }


        if (event.Type == XsEnum.gpsInfo.ordinal()) {
            // The bearing is computed only once per fix session. Later gpsInfo events are ignored
            // until gpsFlag is cleared.
            if (!gpsFlag) {
                gpsFlag = true;
                runOnUiThread(() -> {

                    double latitude = XsSingle.getInstance().getLat();
                    double longitude = XsSingle.getInstance().getLon();

                    // The satellite angles come from the current latitude and longitude. SignValue
                    // = 180 - azimuth, so an azimuth of 150 gives 30.
                    AzimuthCalculation.SatelliteAngles result = AzimuthCalculation.calculateAZ(0, latitude, longitude);
                    float azimuthdegrees = (float) result.azimuth;
                    // The elevation is truncated, so 47.8 becomes 47 and the tilt hint reads 43°.
                    ele = (int) result.elevation;
                    SignValue = 180 - azimuthdegrees;
                    activityMsgrev3Binding.newCompass.setWxAngle(SignValue);
                    handler.sendEmptyMessage(0);

                    if (activityMsgrev3Binding != null) {
                        String tip = String.format(Locale.getDefault(), "设备正面指向卫星区域，背面与水平面保持%d°的倾角，卫星信号最优",
                                Math.abs(90 - ele));
                        SpannableString tips = new SpannableString(tip);
                        tips.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5D26")), 19, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        activityMsgrev3Binding.rdRnTvState.setText(tips);
                    }
                });
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resetting gpsFlag makes the bearing recompute from a fresh fix after resume. The sensor
        // is registered again in onResume.
        gpsFlag = false;
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
    }

    /**
     * Hides the countdown panel when the signal or heading drops out of range.
     */
    private void error() {
        activityMsgrev3Binding.relativeLayout222.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the countdown panel with the seconds left, which go 2, 1, 0 as CountTime rises.
     */
    private void complate(int Time) {
        activityMsgrev3Binding.relativeLayout222.setVisibility(View.VISIBLE);

        activityMsgrev3Binding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", Time));
    }

    private void send_request_revmsg() {

        // The report's onceid is passed with the BLE command so the command can be matched to this
        // report.
        ChatReport reportitem = new ChatReport();
        reportitem.setOwner(XsSingle.getInstance().getOwnerUserName());
        reportitem.setAppType(XsSingle.getInstance().getDeviceType());
        reportitem.setDeviceid("");
        reportitem.setHeight(String.valueOf(XsSingle.getInstance().getHeight()));
        reportitem.setSender(XsSingle.getInstance().getOwnerUserName());
        reportitem.setReceiver("平台");
        reportitem.setReceivername(XsSingle.getInstance().getOwnerUserName());
        reportitem.setContent("请求接收消息");
        reportitem.setLat(XsSingle.getInstance().getLat());
        reportitem.setLng(XsSingle.getInstance().getLon());
        reportitem.setDevicetype(1);
        reportitem.setCreatetime(System.currentTimeMillis());
        reportitem.setReportstate(3);
        reportitem.setMsgtype(4);
        reportitem.setOnceid(XsUtils.GetUUID());
        reportitem.setSendOrRev(true);
        // The position is encoded as a 9-character geohash for the request.
        GeoHash geoh = new GeoHash(reportitem.getLat(), reportitem.getLng());
        geoh.sethashLength(9);

        String XS_INOQ_HTE = "";

        // Looks up QxMsgSheet rows by a fixed mark value. Only the first row is used, and it
        // supplies the two week fields.
        List<QxMsgSheet> qxMsgSheetList = LitePal.where("mark = ?", "775695874").find(QxMsgSheet.class);

        if(qxMsgSheetList.size() == 0){

            // With no sheet row, the request is "XS#RCV^userid^geohash^height^1" followed by three
            // empty caret-separated fields.
            XS_INOQ_HTE = "XS#RCV^" + XsSingle.getInstance().getUserid() +"^"+ geoh.getFSGeoHashBase32() +"^"+XsSingle.getInstance().getHeight()+"^"+"1"+"^"+""+"^"+""+"^"+"";

        }else{
            QxMsgSheet qxMsgSheet = (QxMsgSheet) qxMsgSheetList.get(0);

            // Only the first three digits of ls_db are sent, so "4567" becomes "456".
            if(ls_db.length()>3){
                ls_db = ls_db.substring(0,3);
            }
            XS_INOQ_HTE = "XS#RCV^" + XsSingle.getInstance().getUserid() +"^"+ geoh.getFSGeoHashBase32() +"^"+XsSingle.getInstance().getHeight()+"^"+"1"+"^"+qxMsgSheet.getWeek()+"^"+qxMsgSheet.getSecondWeek()+"^"+ls_db;

        }

        // The ASCII request is hex-encoded before sending. Without a BLE link nothing is sent, but
        // the 30 s timeout armed by the caller still runs.
        String messages = XsUtils.asciiToHex(XS_INOQ_HTE);
        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {
                deviceManager.sendQXCCTCS(XsSingle.CommandID, 2, 1, 2, messages,
                        0, reportitem.getOnceid());
            }
        }
    }

    /**
     * The `what` code for the one-second alignment loop.
     */
    private static final int MSG_COMPASS_RN = 845;
    /**
     * The `what` code for the 100 ms poll that waits for power-on confirmation (SetBd) before
     * sending the request.
     */
    private final static int MSG_BDRMSSETBDON = 846;
    /**
     * Set while a compass redraw runs. Message 0 is skipped while it is true.
     */
    boolean isTasking = false;
    // 等待接收结果超时
    private final static int MSG_FKR_TIME = 844;

    // 等待信号达标后开始接收
    private final static int MSG_RN_CN01 = 847;
    // 超时后强制开始接收
    private final static int MSG_FKR_TIME1 = 848;
    /**
     * Re-enables DBValue handling 9 s after successful feedback.
     */
    private final static int MSG_FKR_TIME2 = 849;

    /**
     * The Handler uses the looper of the thread that builds the activity. Each `what` code is
     * checked by its own if statement, so one message runs exactly one matching block.
     */
    @SuppressLint({"DefaultLocale", "NonConstantResourceId"})
    Handler handler = new Handler(Looper.myLooper()) {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);


            if (msg.what == MSG_COMPASS_RN) {
                // The loop idles until both a dB value and a heading have been seen. While either
                // is still 0, it reschedules itself every second.
                if (db == 0) {
                    handler.removeMessages(MSG_COMPASS_RN);
                    handler.sendEmptyMessageDelayed(MSG_COMPASS_RN, 1000);
                    return;
                }
                if (dircation == 0) {
                    handler.removeMessages(MSG_COMPASS_RN);
                    handler.sendEmptyMessageDelayed(MSG_COMPASS_RN, 1000);
                    return;
                }
                ConseLog.getInstance().error("KALFJADK", CountTime + "");
                // A tick counts as good only when the RN level is at least 1 and the heading lies
                // in the target window set by message 0.
                if (XsSingle.getInstance().getRNSignLevel() >= 1 && orientationFlag) {
                    runOnUiThread(() -> {
                        activityMsgrev3Binding.rdRnTvState.setText("保持当前手持姿势，避免大幅度偏移");
                        // CountTime goes 0→1→2→3 and the panel shows 2, 1, 0. The fourth good tick
                        // in a row resets the counter and starts reception.
                        if (CountTime < 3) {
                            CountTime++;
                            complate(3 - CountTime);

                            handler.removeMessages(MSG_COMPASS_RN);
                            handler.sendEmptyMessageDelayed(MSG_COMPASS_RN, 1000);

                        } else {
                            CountTime = 0;
                            complate(CountTime);
                            handler.removeMessages(MSG_COMPASS_RN);
                            runOnUiThread(() -> {

                                // SetBd is cleared so that only a bdPowerControl confirmation
                                // arriving after this power-on lets the request go out.
                                SetBd = false;
                                activityMsgrev3Binding.fsRevSendingLayout.setVisibility(View.VISIBLE);
                                activityMsgrev3Binding.fsRevStateLayout.setVisibility(View.GONE);
                                activityMsgrev3Binding.showMsgRev.setVisibility(View.VISIBLE);
                                activityMsgrev3Binding.showMsgRev.setText("启动接收中...");


                                handler.removeMessages(MSG_COMPASS_RN);
                                XsSingle.getInstance().setUpdateStopThreadFlag(true);

                                // The (2, 1, 1) power command starts reception. MSG_BDRMSSETBDON
                                // then checks for confirmation after 100 ms.
                                deviceManager.sendBdPower(2, 1,
                                        1);

                                handler.removeMessages(MSG_BDRMSSETBDON);
                                handler.sendEmptyMessageDelayed(MSG_BDRMSSETBDON, 100);
                            });

                        }
                    });
                } else {
                    // A bad tick takes one step off the count instead of resetting it, so a brief
                    // wobble costs only one second.
                    if (CountTime > 0) {
                        --CountTime;
                    } else {
                        CountTime = 0;
                    }
                    error();
                    handler.removeMessages(MSG_COMPASS_RN);
                    handler.sendEmptyMessageDelayed(MSG_COMPASS_RN, 1000);
                }
            }
            if (msg.what == MSG_BDRMSSETBDON) {
                // Once confirmation has arrived, BLE scanning is stopped, the 30 s reply timeout
                // is armed and the request is sent, in that order.
                if (SetBd) {
                    if(deviceManager != null){
                        deviceManager.stopScanBle();
                    }
                    handler.removeMessages(MSG_FKR_TIME);
                    handler.sendEmptyMessageDelayed(MSG_FKR_TIME, CheckOutTimeToFKR);

                    send_request_revmsg();


                } else {
                    // Without confirmation, the power-on command is sent again and the check
                    // repeats every 100 ms. There is no retry limit.
                    XsSingle.getInstance().setUpdateStopThreadFlag(true);
                    deviceManager.sendBdPower(2, 1,
                            1);

                    handler.removeMessages(MSG_BDRMSSETBDON);
                    handler.sendEmptyMessageDelayed(MSG_BDRMSSETBDON, 100);
                }
            }
            // No feedback within 30 s shows the red "reception interrupted" result and starts the
            // three-second close countdown.
            if (msg.what == MSG_FKR_TIME) {
                runOnUiThread(() -> {
                    activityMsgrev3Binding.fsRevSendingLayout.setVisibility(View.GONE);
                    activityMsgrev3Binding.fsRevStateLayout.setVisibility(View.VISIBLE);
                    activityMsgrev3Binding.fsRevStateLayout.setBackgroundResource(R.drawable.fs_msg_state_layout_red);
                    activityMsgrev3Binding.showMsgRev1.setText("接收中断，请稍后重试！");
                    ReceviceCountTime = 3;

                    activityMsgrev3Binding.showMsgRevTime.setText(String.format(Locale.getDefault(), "%ds", ReceviceCountTime));
                    // Removing the count-up timer stops the progress display while the result
                    // countdown runs.
                    handler.removeMessages(ReceiceTimeHandler1);
                    handler.sendEmptyMessageDelayed(ReceiceTimeHandler, 1000);
                });

            }
            // 结果倒计时，结束后关闭页面
            if (msg.what == ReceiceTimeHandler) {
                runOnUiThread(() -> {
                    // 3→2→1→0 takes three ticks, and message 741 closes the screen 200 ms later,
                    // about 3.2 s after the result appears.
                    if (ReceviceCountTime > 0) {
                        ReceviceCountTime--;
                        activityMsgrev3Binding.showMsgRevTime.setText(String.format(Locale.getDefault(), "%ds", ReceviceCountTime));
                        handler.removeMessages(ReceiceTimeHandler1);
                        handler.sendEmptyMessageDelayed(ReceiceTimeHandler, 1000);
                    } else {
                        handler.removeMessages(741);
                        handler.sendEmptyMessageDelayed(741, 200);
                    }
                });
            }
            if (msg.what == MSG_RN_CN01) {
                // Waits for RN level 1 or above before switching to the receive display.
                // MSG_FKR_TIME1 forces the switch after 15 s.
                if (XsSingle.getInstance().getRNSignLevel() >= 1){
                    handler.removeMessages(4);
                    handler.sendEmptyMessage(4);
                }else{
                    handler.removeMessages(MSG_RN_CN01);
                    handler.sendEmptyMessageDelayed(MSG_RN_CN01, 500);
                }
            }
            if (msg.what == MSG_FKR_TIME1) {
                // The 15 s fallback starts the receive display whatever the signal level is.
                handler.removeMessages(4);
                handler.sendEmptyMessage(4);
            }


            if (msg.what == MSG_FKR_TIME2) {
                isAction = true;
            }
            if (msg.what == 0) {
                // Redraws are dropped while one is in progress, which limits the work caused by
                // fast sensor events.
                if (isTasking) return;
                runOnUiThread(() -> {
                    isTasking = true;

                    float newN = dircation;
                    if (dircation >= 360) {
                        newN -= 360f;
                    }
                    activityMsgrev3Binding.newCompass.setNeedleAngle(-newN);

                    // The target window is a heading of 110 to 157 degrees. For example, a heading
                    // of 130 gives -130, which is inside, so the needle is aligned.
                    if (-newN <= -110 && -newN >= -157) {
                        orientationFlag = true;
                        activityMsgrev3Binding.newCompass.setShowArrow(false);
                        activityMsgrev3Binding.newCompass.setSection(true);
                    } else {
                        activityMsgrev3Binding.newCompass.setShowArrow(true);
                        activityMsgrev3Binding.newCompass.setSection(false);
                        orientationFlag = false;
                        // Outside the window exactly one arrow is enabled. A heading of 170 (-170)
                        // enables the right arrow, and 100 (-100) enables the left.
                        if (-newN < -110) {
                            activityMsgrev3Binding.newCompass.setLeftEnable(false);
                            activityMsgrev3Binding.newCompass.setRightEnable(true);
                        }
                        if (-newN > -157) {
                            activityMsgrev3Binding.newCompass.setLeftEnable(true);
                            activityMsgrev3Binding.newCompass.setRightEnable(false);
                        }

                    }

                    activityMsgrev3Binding.newCompass.UpdateView();
                    isTasking = false;

                });

            }
            // Shown for each low-accuracy report from onAccuracyChanged.
            if (msg.what == 1) {
                runOnUiThread(() -> {
                    showToast("需要校验,拿手机画8字");
                });
            }
            if (msg.what == 2) {
                runOnUiThread(() -> {
                    show_rn_sign();
                });
            }
            if (msg.what == 3) {
                runOnUiThread(() -> {
                    show_rn_sign();
                });
            }
            if(msg.what == 4){
                // Clears every pending timer before the progress count-up starts, so no stale
                // timeout or countdown can end the session.
                handler.removeMessages(ReceiceTimeHandler);
                handler.removeMessages(ReceiceTimeHandler1);
                handler.removeMessages(MSG_RN_CN01);
                handler.removeMessages(MSG_FKR_TIME1);
                handler.removeMessages(MSG_FKR_TIME);

                activityMsgrev3Binding.relativeLayout222.setVisibility(View.INVISIBLE);
                activityMsgrev3Binding.fsRevSendingLayout.setVisibility(View.VISIBLE);
                activityMsgrev3Binding.fsRevStateLayout.setVisibility(View.GONE);
                activityMsgrev3Binding.showMsgRev.setVisibility(View.VISIBLE);
                activityMsgrev3Binding.showMsgRev.setText("正在接收卫星消息中");
                activityMsgrev3Binding.showMsgRevTime.setVisibility(View.VISIBLE);
                // The count-up restarts from 0 each time message 4 runs.
                ReceviceCountTime1 = 0;

                activityMsgrev3Binding.showMsgRevTime.setText(String.format(Locale.getDefault(), "%ds", ReceviceCountTime1));
                handler.removeMessages(ReceiceTimeHandler);
                handler.sendEmptyMessageDelayed(ReceiceTimeHandler1, 1000);
            }
            if (msg.what == ReceiceTimeHandler1) {
                // Each tick adds one second. After 10 s the text adds a "please wait" hint, and at
                // 30 s the session is reported as failed through message 5.
                if(ReceviceCountTime1 < 30) {
                    ReceviceCountTime1++;
                    if(ReceviceCountTime1>10) {
                        activityMsgrev3Binding.showMsgRev.setText("正在接收卫星消息中\n请耐心等待");

                    }else{
                        activityMsgrev3Binding.showMsgRev.setText("正在接收卫星消息中");

                    }
                    activityMsgrev3Binding.showMsgRevTime.setVisibility(View.VISIBLE);
                    activityMsgrev3Binding.showMsgRevTime.setText(String.format(Locale.getDefault(), "%ds", ReceviceCountTime1));
                    handler.removeMessages(ReceiceTimeHandler);
                    handler.sendEmptyMessageDelayed(ReceiceTimeHandler1, 1000);

                }else{
                    handler.removeMessages(5);
                    handler.sendEmptyMessage(5);
                }
            }
            // Sent at the end of every result countdown to close the activity.
            if(msg.what == 741){
                finish();
            }
            // The failure result is reached from an error reason in MsgFki or from the 30 s
            // count-up running out.
            if(msg.what == 5){
                runOnUiThread(() -> {
                    activityMsgrev3Binding.fsRevSendingLayout.setVisibility(View.GONE);
                    activityMsgrev3Binding.fsRevStateLayout.setVisibility(View.VISIBLE);
                    activityMsgrev3Binding.fsRevStateLayout.setBackgroundResource(R.drawable.fs_msg_state_layout_red);
                    activityMsgrev3Binding.showMsgRev1.setText("消息接收失败,请稍后再试");

                    // Each result view (5, 6, 7 and the timeout) resets the countdown to 3 and
                    // replaces the count-up with ReceiceTimeHandler.
                    ReceviceCountTime = 3;

                    activityMsgrev3Binding.showMsgRevTime.setText(String.format(Locale.getDefault(), "%ds", ReceviceCountTime));

                    handler.removeMessages(ReceiceTimeHandler1);
                    handler.sendEmptyMessageDelayed(ReceiceTimeHandler, 1000);
                });
            }
            //消息接收成功
            if(msg.what == 6){
                runOnUiThread(() -> {
                    // Sets the shared GotoMsgPage flag in XsSingle.
                    XsSingle.getInstance().setGotoMsgPage(true);
                    activityMsgrev3Binding.fsRevSendingLayout.setVisibility(View.GONE);
                    activityMsgrev3Binding.fsRevStateLayout.setVisibility(View.VISIBLE);
                    activityMsgrev3Binding.fsRevStateLayout.setBackgroundResource(R.drawable.fs_msg_state_layout_green);
                    // The "more messages" wording depends on the shared hasMoreMsg flag, which
                    // initView and onDestroy clear.
                    if(XsSingle.getInstance().isHasMoreMsg()){
                        activityMsgrev3Binding.showMsgRev1.setText("消息接收成功 还有更多消息待接收");
                    }else{
                        activityMsgrev3Binding.showMsgRev1.setText("消息接收成功");
                    }

                    ReceviceCountTime = 3;

                    activityMsgrev3Binding.showMsgRevTime.setText(String.format(Locale.getDefault(), "%ds", ReceviceCountTime));

                    handler.removeMessages(ReceiceTimeHandler1);
                    handler.sendEmptyMessageDelayed(ReceiceTimeHandler, 1000);
                });
            }
            if(msg.what == 7){
                runOnUiThread(() -> {
                    activityMsgrev3Binding.fsRevSendingLayout.setVisibility(View.GONE);
                    activityMsgrev3Binding.fsRevStateLayout.setVisibility(View.VISIBLE);
                    // The orange result reuses the same three-second countdown as the success and
                    // failure results.
                    activityMsgrev3Binding.fsRevStateLayout.setBackgroundResource(R.drawable.fs_msg_state_layout_orange);
                    activityMsgrev3Binding.showMsgRev1.setText("当前无新消息");

                    ReceviceCountTime = 3;

                    activityMsgrev3Binding.showMsgRevTime.setText(String.format(Locale.getDefault(), "%ds", ReceviceCountTime));

                    handler.removeMessages(ReceiceTimeHandler1);
                    handler.sendEmptyMessageDelayed(ReceiceTimeHandler, 1000);
                });
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Removing all handler messages stops any pending timer, poll or delayed finish from
        // running after destroy.
        XsSingle.getInstance().setHasMoreMsg(false);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
        super.onDestroy();
    }
}
