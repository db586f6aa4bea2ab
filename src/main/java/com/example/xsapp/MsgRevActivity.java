/*
 * Guides the user to aim the phone at a satellite, then sends a receive-message request through
 * the connected Bluetooth device and shows how it turns out. onResume powers the device and
 * registers the orientation sensor, whose readings are stored and redrawn through handler message
 * 0. onEvent turns bus events (signal level, power acknowledgement, location, disconnect, request
 * responses) into handler message codes. Those codes update the compass view, the status text and
 * the bottom dialog. The start button posts message 4, which sends the request. Responses then
 * move the dialog to error, success or no-message. The sensor callback, the bus callback and the
 * handler share LocEnabled, SignValue, getSign and dircation.
 */
package com.example.xsapp;

import CustomView.MsgRevBottomDlg;
import CustomView.MsgStateSendBTDisconnectDialog;

import DataBase.ChatReport;

import Model.GeoHash;

import Utils.AzimuthCalculation;
import Utils.ConseLog;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityMsgrevBinding;

import java.util.Locale;

/**
 * The activity registers itself as the orientation listener, so onSensorChanged and
 * onAccuracyChanged below are driven by the sensor registered in onResume.
 */
public class MsgRevActivity extends BaseActivity<ViewBinding> implements SensorEventListener {

    /**
     * Set in getViewBinding and read by every UI update. Several runnables null-check it before
     * use.
     */
    ActivityMsgrevBinding activityMsgrevBinding;
    //蓝牙断开提示框
    MsgStateSendBTDisconnectDialog btDisconnectDialog;
    //加计定位信息
    private boolean LocEnabled = false;
    //加计电量是否能下发
    private boolean SetBd = false;
    //加计方向传感器
    SensorManager sManager;
    /**
     * Looked up once, on the first onResume, and reused on later resumes.
     */
    Sensor mSensorOrientation;
    //加计底部接收列表
    MsgRevBottomDlg msgRevBottomDlg;
    /**
     * Makes the no-location fallback star placement run only on the first sensor reading. Nothing
     * in this class sets it back to true.
     */
    boolean firstSensor = true;
    /**
     * Once-id carried by the last request response event. It is only written to the log when the
     * platform response event arrives.
     */
    String OnceId = "";

    private boolean isCompensate = true; //是否补偿
    /**
     * Offset in degrees added to the sensor heading before the needle is drawn and the south-range
     * test is made. It is replaced by 45 when there is no location and by 180 minus the satellite
     * azimuth once a location arrives.
     */
    private float SignValue = 180; //南向

    // 指针角度是否叠加偏移值
    private boolean getSign = true;

    @Override
    protected ViewBinding getViewBinding() {
        // The binding is kept in a typed field so the rest of the class can reach its views
        // without casts.
        activityMsgrevBinding = ActivityMsgrevBinding.inflate(getLayoutInflater());
        return activityMsgrevBinding;
    }

    @Override
    protected void initView() {
        // The base class is expected to set up deviceManager before this runs, since it is read
        // right after.
        super.initView();
        if (deviceManager != null) {
            // When the device is already connected, the code turns reading on, sends the power
            // command and asks for the power/status report, so signal events can start arriving.
            if (deviceManager.ifBleConnected()) {
                XsSingle.getInstance().setReadPwi(true);
                deviceManager.sendBdPower(2, 1, 1);
                if (deviceManager != null) {
                    deviceManager.requestPWI();
                }
            }
        }
        activityMsgrevBinding.backMsgRev.setOnClickListener(view -> finish());
        // The request is sent only when the signal level is above zero and a location has been
        // received. Otherwise the tap does nothing and gives no feedback.
        activityMsgrevBinding.startRevMsg.setOnClickListener(view -> {
            if (XsSingle.getInstance().getSignLevel() <= 0) {
                return;
            }
            if (!LocEnabled) {
                return;
            }
            if (deviceManager != null) {
                // BLE scanning stops before the request is sent over the existing connection.
                deviceManager.stopScanBle();
            }
            // Removing a pending 4 first means quick double taps queue only one send.
            handler.removeMessages(4);
            handler.sendEmptyMessage(4);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keep-heart stays on while the screen is visible and is cleared again in onDestroy.
        XsSingle.getInstance().setKeepHeart(true);
        if (deviceManager.ifBleConnected()) {
            XsSingle.getInstance().setReadPwi(true);
            deviceManager.sendBdPower(2, 1, 1);
            if (deviceManager != null) {
                deviceManager.requestPWI();
            }
        }
        // The orientation listener is registered on every resume and removed in onStop.
        if (mSensorOrientation == null) {
            // The legacy orientation sensor reports azimuth in degrees in values[0], which is the
            // only value used.
            sManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        sManager.registerListener(this, mSensorOrientation, SensorManager.SENSOR_DELAY_UI);
    }

    //检查方向传感器
    float dircation;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The heading is normalised into 0 to 360. For example, a reading of -10 becomes 350, and
        // 90 stays 90.
        dircation = event.values[0];
        dircation = (dircation + 360) % 360;
        if (!LocEnabled) {
            // Without a location, the first reading places the star from the fixed 45 degree
            // offset and shows a default 30 degree tilt hint. Later readings only redraw the
            // needle.
            if (firstSensor) {
                firstSensor = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SignValue = 45;
                        getSign = true;
                        ConseLog.getInstance().error("draw_star", "" + SignValue);
                        // With SignValue 45 the star angle is -(45 + 90 + 45) = -180, the same
                        // angle the located case gives.
                        activityMsgrevBinding.searchsateViewfs.setStarAngle(-(SignValue + 90 + 45));
                        activityMsgrevBinding.searchsateViewfs.UpdateView();
                        if (activityMsgrevBinding != null) {
                            activityMsgrevBinding.showSateNormalTv.setText(String.format(Locale.getDefault(), "设备正面朝天空，且指向南面卫星区\n域，同时设备与地面夹角%d°接收卫星效果最优", 30));
                        }
                        // Sent inside the runnable so the needle is redrawn only after SignValue
                        // has been set.
                        handler.sendEmptyMessage(0);
                    }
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
        // Accuracy 2 and 3 are the medium and high sensor status levels. Anything lower posts
        // message 1, which asks the user to calibrate.
        if (accuracy >= 2) {
            ConseLog.getInstance().error("Compass, 不需要校验");
        } else {
            ConseLog.getInstance().error("Compass, 需要校准 ");
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // The dB text is cut to its integer part before parsing. "35.6" gives 35, "123" is cut to
        // "12", and "7" stays 7. A parse failure, such as an empty message, leaves 0 on screen.
        if (event.Type == XsEnum.DBValue.ordinal()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activityMsgrevBinding != null) {
                        int db = 0;
                        try {
                            if (event.getMsg().contains(".")) {
                                db = Integer.parseInt(event.getMsg().substring(0, event.getMsg().indexOf(".")));
                            } else if (event.getMsg().length() > 2) {
                                db = Integer.parseInt(event.getMsg().substring(0, 2));
                            } else {
                                db = Integer.parseInt(event.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        activityMsgrevBinding.showDbvalue.setText(String.format(Locale.getDefault(), "信号强度值: %ddB", db));
                    }
                }
            });

        }
        if (event.Type == XsEnum.bdsign.ordinal()) {
            // Signal-level events are ignored until a power-control acknowledgement sets SetBd.
            // Level 0 goes to the no-signal state (2) and any other level to the signal state (3).
            if (!SetBd) return;
            ConseLog.getInstance().error("zmhzmh", "sign=" + XsSingle.getInstance().getSignLevel());
            if (XsSingle.getInstance().getSignLevel() == 0) {
                handler.removeMessages(2);
                handler.sendEmptyMessage(2);
            } else {
                handler.removeMessages(3);
                handler.sendEmptyMessage(3);
            }

        }
        // The acknowledgement of the power command is what lets later signal-level events update
        // the screen.
        if (event.Type == XsEnum.bdPowerControl.ordinal()) {
            SetBd = true;
        }
        if (event.Type == XsEnum.btdisconnect.ordinal()) {
            // The receive dialog is closed and dropped, so message 4 builds a new one if it runs
            // again.
            if (msgRevBottomDlg != null) {
                if (msgRevBottomDlg.isShowing()) {
                    msgRevBottomDlg.dismiss();
                    msgRevBottomDlg = null;
                }
            }

            // The disconnect dialog is created once and reused. It cannot be cancelled, and its
            // close button and countdown both close the screen.
            if (btDisconnectDialog == null) {
                btDisconnectDialog = new MsgStateSendBTDisconnectDialog(MsgRevActivity.this);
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
        // A request response carries the once-id and an error reason. A non-empty reason moves the
        // bottom dialog to its error state through message 5.
        if (event.Type == XsEnum.MsgFki.ordinal()) {
            ConseLog.getInstance().error("msgrev--", "coming");
            String errorReason = event.getErrorReason();
            OnceId = event.getOnceid();
            isCompensate = false;
            if (!errorReason.equals("")) {
                ConseLog.getInstance().error("msgrev1--", "coming");
                handler.removeMessages(5);
                handler.sendEmptyMessage(5);
            } else {
                ConseLog.getInstance().error("msgrev2--", "coming");
            }
            ConseLog.getInstance().error("msgrev3--", "coming--" + XsSingle.getInstance().getDeviceType());
            // For FS devices the power command is sent twice with SetBd cleared. This mutes
            // signal-level events until the next power acknowledgement. After 1200 ms message 9654
            // forces the no-signal display and sets the stored level to 0.
            if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                ConseLog.getInstance().error("msgrev4--", "coming");
                if (deviceManager != null) {
                    if (deviceManager.ifBleConnected()) {
                        SetBd = false;
                        deviceManager.sendBdPower(2, 0, 1);
                        deviceManager.sendBdPower(2, 0, 1);
                        SetBd = false;
                        handler.removeMessages(9654);
                        handler.sendEmptyMessageDelayed(9654, 1200L);
                    }
                }
            }
        }

        if (event.Type == XsEnum.ResponseQXRev.ordinal()) {
            ConseLog.getInstance().error("ZAnalyzeXl-bdDate=88 ", OnceId);
        }
        if (event.Type == XsEnum.MsgQXRev.ordinal()) {
            handler.removeMessages(6);
            handler.sendEmptyMessage(6);
        }
        if (event.Type == XsEnum.NoMsgQXRev.ordinal()) {
            handler.removeMessages(7);
            handler.sendEmptyMessage(7);
        }

        // Clearing LocEnabled lets the next location event compute the satellite position again.
        if (event.Type == XsEnum.GPSClose.ordinal()) {
            LocEnabled = false;
        }


        if (event.Type == XsEnum.gpsInfo.ordinal()) {
            // Only the first location after LocEnabled becomes false computes the satellite
            // azimuth and elevation. Later fixes are ignored until GPSClose or onStop clear the
            // flag.
            if (!LocEnabled) {
                LocEnabled = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AzimuthCalculation.SatelliteAngles angles = AzimuthCalculation.calculateAZ(0, XsSingle.getInstance().getLat(), XsSingle.getInstance().getLon());
                        float dir = (float) angles.azimuth;
                        int el = (int) angles.elevation;
                        // Example: azimuth 200 gives SignValue -20. Heading 190 then gives 170,
                        // inside the 152 to 210 south range, so the needle counts as aligned when
                        // the phone faces the satellite within about -28 to +30 degrees.
                        SignValue = 180 - dir;
                        getSign = true;
                        ConseLog.getInstance().error("draw_star", "" + SignValue);
                        // dir + SignValue is always 180, so the star is drawn at -180 whatever the
                        // azimuth.
                        activityMsgrevBinding.searchsateViewfs.setStarAngle(-(dir + SignValue));
                        activityMsgrevBinding.searchsateViewfs.UpdateView();
                        if (activityMsgrevBinding != null) {
                            // The hint shows the satellite elevation, truncated to whole degrees,
                            // as the suggested tilt.
                            activityMsgrevBinding.showSateNormalTv.setText(String.format(Locale.getDefault(), "设备正面朝天空，且指向南面卫星区\n域，同时设备与地面夹角%d°接收卫星效果最优", el));
                        }
                    }
                });
            }
        }
    }

    /**
     * Messages run on the looper of the thread that builds the activity. Codes are tested one
     * after another, so each message runs only the block that matches its code.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 9654) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConseLog.getInstance().error("msgrev5--", "coming");
                        // Delayed no-signal display after the FS power command. The stored signal
                        // level is set to 0, which also blocks the start button.
                        activityMsgrevBinding.toptext.setTextColor(Color.parseColor("#EB1515"));
                        activityMsgrevBinding.toptext.setText("无卫星信号");
                        XsSingle.getInstance().setSignLevel(0);
                        activityMsgrevBinding.searchsateViewfs.setSign(false);
                        activityMsgrevBinding.searchsateViewfs.UpdateView();
                    }
                });
            }
            if (msg.what == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //南面范围 152~210
                        if (!getSign) {
                            if (dircation >= 152 && dircation <= 210) {
                                activityMsgrevBinding.searchsateViewfs.setNeedleAngle(-dircation);
                                activityMsgrevBinding.searchsateViewfs.setSign(true);
                                activityMsgrevBinding.searchsateViewfs.UpdateView();
                                activityMsgrevBinding.showSateNormal1.setVisibility(View.GONE);
                            } else {
                                activityMsgrevBinding.searchsateViewfs.setNeedleAngle(-dircation);
                                activityMsgrevBinding.searchsateViewfs.setSign(false);
                                activityMsgrevBinding.searchsateViewfs.UpdateView();
                                // The misalignment hint shows only when a location is known and
                                // there is some signal, because otherwise other prompts already
                                // explain why receiving is blocked.
                                if (LocEnabled && XsSingle.getInstance().getSignLevel() > 0) {
                                    activityMsgrevBinding.showSateNormal1.setVisibility(View.VISIBLE);
                                } else {
                                    activityMsgrevBinding.showSateNormal1.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (dircation + SignValue >= 152 && dircation + SignValue <= 210) {
                                activityMsgrevBinding.searchsateViewfs.setNeedleAngle(-(dircation + SignValue));
                                activityMsgrevBinding.searchsateViewfs.setSign(true);
                                activityMsgrevBinding.searchsateViewfs.UpdateView();
                                activityMsgrevBinding.showSateNormal1.setVisibility(View.GONE);
                            } else {
                                activityMsgrevBinding.searchsateViewfs.setNeedleAngle(-(dircation + SignValue));
                                activityMsgrevBinding.searchsateViewfs.setSign(false);
                                activityMsgrevBinding.searchsateViewfs.UpdateView();
                                if (LocEnabled && XsSingle.getInstance().getSignLevel() > 0) {
                                    activityMsgrevBinding.showSateNormal1.setVisibility(View.VISIBLE);
                                } else {
                                    activityMsgrevBinding.showSateNormal1.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
            if (msg.what == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("需要校验,拿手机画8字");
                    }
                });
            }
            if (msg.what == 2) {
                ConseLog.getInstance().error("zmhzmh", "sign=coming");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No-signal state: the error prompt replaces the location and alignment
                        // prompts, and the button takes the error2 background.
                        activityMsgrevBinding.showSateError.setVisibility(View.VISIBLE);
                        activityMsgrevBinding.showSateLoc.setVisibility(View.GONE);
                        activityMsgrevBinding.showSateNormal1.setVisibility(View.GONE);
                        activityMsgrevBinding.toptext.setTextColor(Color.parseColor("#EB1515"));
                        activityMsgrevBinding.toptext.setText("无卫星信号");
                        activityMsgrevBinding.startRevMsg.setBackgroundResource(R.drawable.shape_btn_error2);
                    }
                });
            }
            if (msg.what == 3) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activityMsgrevBinding.showSateError.setVisibility(View.GONE);
                        // The button background tells whether a location is known. When there is
                        // none, the location prompt shows.
                        if (LocEnabled) {
                            activityMsgrevBinding.showSateLoc.setVisibility(View.GONE);
                            activityMsgrevBinding.startRevMsg.setBackgroundResource(R.drawable.shape_btn_error);
                        } else {
                            activityMsgrevBinding.showSateLoc.setVisibility(View.VISIBLE);
                            activityMsgrevBinding.startRevMsg.setBackgroundResource(R.drawable.shape_btn_error2);
                        }
                        // Levels 1 and 2 count as weak, and 3 and above as strong.
                        if (XsSingle.getInstance().getSignLevel() <= 2) {
                            activityMsgrevBinding.toptext.setTextColor(Color.parseColor("#F2CF1D"));
                            activityMsgrevBinding.toptext.setText("卫星信号弱");

                        } else {
                            activityMsgrevBinding.toptext.setTextColor(Color.parseColor("#76CC39"));
                            activityMsgrevBinding.toptext.setText("卫星信号强");
                        }
                    }
                });

            }
            if (msg.what == 4) {
                // The update-stop flag stays set while the request is outstanding and is cleared
                // in onDestroy.
                XsSingle.getInstance().setUpdateStopThreadFlag(true);
                send_request_revmsg();
                // The dialog is reused across taps. Closing it in any way dismisses it and
                // finishes the activity.
                if (msgRevBottomDlg == null) {
                    msgRevBottomDlg = new MsgRevBottomDlg(MsgRevActivity.this);
                }
                msgRevBottomDlg.setCancelable(false);
                msgRevBottomDlg.show();
                msgRevBottomDlg.setOnFinishListener_(new MsgRevBottomDlg.onFinishListener() {
                    @Override
                    public void onFinish(int type) {
                        if (msgRevBottomDlg != null) {
                            if (msgRevBottomDlg.isShowing()) {
                                msgRevBottomDlg.dismiss();
                            }
                        }
                        finish();
                    }
                });
            }
            // Codes 5, 6 and 7 switch an existing bottom dialog to error, success or no-message
            // and show it again. They do nothing if the dialog was never opened or was dropped on
            // disconnect.
            if (msg.what == 5) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msgRevBottomDlg != null) {
                            msgRevBottomDlg.ResponseError();
                            msgRevBottomDlg.show();
                        }
                    }
                });

            }
            if (msg.what == 6) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msgRevBottomDlg != null) {
                            msgRevBottomDlg.ResponseSuccess();
                            msgRevBottomDlg.show();
                        }
                    }
                });

            }
            if (msg.what == 7) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msgRevBottomDlg != null) {
                            msgRevBottomDlg.ResponseNo();
                            msgRevBottomDlg.show();
                        }
                    }
                });

            }
        }
    };


    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen sets the signal level to 0 and drops the location flag. After coming
        // back, the start button stays blocked until new signal and location events arrive.
        XsSingle.getInstance().setSignLevel(0);
        LocEnabled = false;
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
    }

    /**
     * Builds a request record from the stored user, position and height. The record supplies the
     * coordinates and a fresh once-id that the command uses.
     */
    private void send_request_revmsg() {
        final ChatReport chatReport = new ChatReport();
        chatReport.setOwner(XsSingle.getInstance().getOwnerUserName());
        chatReport.setAppType(XsSingle.getInstance().getDeviceType());
        chatReport.setDeviceid("");
        chatReport.setHeight(String.valueOf(XsSingle.getInstance().getHeight()));
        chatReport.setSender(XsSingle.getInstance().getOwnerUserName());
        chatReport.setReceiver("平台");
        chatReport.setReceivername(XsSingle.getInstance().getOwnerUserName());
        chatReport.setContent("请求接收消息");
        chatReport.setLat(XsSingle.getInstance().getLat());
        chatReport.setLng(XsSingle.getInstance().getLon());
        chatReport.setDevicetype(1);
        chatReport.setCreatetime(System.currentTimeMillis());
        chatReport.setReportstate(3);
        chatReport.setMsgtype(4);
        chatReport.setOnceid(XsUtils.GetUUID());
        chatReport.setSendOrRev(true);
        //这里就是FSGEO
        GeoHash geoHash = new GeoHash(chatReport.getLat(), chatReport.getLng());
        geoHash.sethashLength(9);
        // The payload is "XS#RCV^", user id, geohash and height joined by '^'. It is converted
        // from ASCII to hex before it is handed to the device.
        String s = "XS#RCV^" + XsSingle.getInstance().getUserid() + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();
        String originData = XsUtils.asciiToHex(s);
        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {
                // The command is sent only while BLE is connected. If it is not connected, the
                // dialog still opens but no response event will update it.
                deviceManager.sendQXCCTCS(XsSingle.CommandID, 2, 1, 2, originData, 0, chatReport.getOnceid());
            }
        }

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Clearing all pending messages stops the delayed 9654 and any queued UI update from
            // touching the views after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        XsSingle.getInstance().setKeepHeart(false);
        XsSingle.getInstance().setReadPwi(false);
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
        XsSingle.getInstance().setUpdateStopThreadFlag(false);
        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {
                // Before the base class tears down, the device gets the power command with its
                // last argument 0, unlike the 1 used elsewhere in this class.
                deviceManager.sendBdPower(2, 0, 0);
            }
        }
        super.onDestroy();
    }
}
