/*
 * Resends a stored chat message through a Bluetooth-connected device once a satellite signal and a
 * location fix are both present. A compass guides the user to point the phone toward a computed
 * satellite bearing. A single Handler runs everything as a chain of message codes. Signal events
 * post 8988, which starts the send. XS devices go through 25 and 9527, FS devices through 26. The
 * countdowns 22 and 23, the 30-second timeout 27 and the ack events all end in 24, which shows the
 * result dialog. Confirming that dialog posts 441, which deletes the original record and finishes.
 * Orientation events post 8989 to redraw the compass.
 */
package com.example.xsapp;

import CustomView.MsgSendResultStateDlg;
import CustomView.MsgStateSendBTDisconnectDialog;

import DataBase.ChatReport;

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
import android.graphics.Typeface;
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
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.XsApplication;

import com.eldevio.models.entity.protocalBDHZ.SBZT;
import com.example.xsapp.databinding.ActivityNewmsgshtypeBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

/**
 * Receives compass headings as a SensorEventListener and the user's confirmation of the result
 * dialog as its confirm listener. Both feed the same Handler as the device events passed to
 * onEvent.
 */
public class NewMsgSHTypeAgainActivity
        extends BaseActivity<ViewBinding>
        implements SensorEventListener, MsgSendResultStateDlg.onConfirmListen {
    SensorManager sManager;
    Sensor mSensorOrientation;
    ActivityNewmsgshtypeBinding activityNewmsgshtypeBinding;
    MsgSendResultStateDlg msgSendResultStateDlg;
    /**
     * Timeout in milliseconds (30 000) for the FS path; message 26 arms message 27 with it after a
     * send is handed to the device.
     */
    int OverTimeValue = 1000 * 30;
    /**
     * Message type codes compared with the "type" intent extra in message 26. SOS maps to the SOS
     * tag, Inhome to RSF, and Create or any other value to MSG.
     */
    int SOS = 1;
    int Inhome = 2;
    int Create = 3;
    /**
     * Offset added to the sensor heading to get the compass angle. It is 180 minus the satellite
     * azimuth once a location arrives, or 45 before that.
     */
    float SignValue;
    /**
     * Queue of reports built by message 25 and consumed from the front by message 9527, one per
     * send.
     */
    List<ChatReport> senddatalist = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Deletes the message being resent, identified by the "id" extra; an id of 0 means no
            // stored record was passed, so nothing is deleted. A new record has already been saved
            // by the send step.
            if (msg.what == 441) {
                if (id != 0) {
                    LitePal.delete(ChatReport.class, id);
                }
                // Finishing is delayed 50 ms and de-duplicated, so several 441 posts still lead to
                // a single finish.
                handler.removeMessages(44899);
                handler.sendEmptyMessageDelayed(44899, 50);
            }
            if (msg.what == 44899) {
                finish();
            }
            if (msg.what == 442) {
                if (AllSendTime > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activityNewmsgshtypeBinding.relativeLayout222.setVisibility(View.VISIBLE);
                            AllSendTime = AllSendTime - 1;
                            activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));
                            handler.removeMessages(442);
                            handler.sendEmptyMessageDelayed(442, 1000);

                        }
                    });
                } else {
                    handler.removeMessages(442);
                    handler.removeMessages(441);
                    handler.sendEmptyMessageDelayed(441, 50);
                }
            }
            if (msg.what == 3) {
                NewMsgSHTypeAgainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("需要校验,拿手机画8字");
                    }
                });
            }
            // Posted only for bdsign events, and only after the Beidou power reply has set SetBd.
            // The signal bars refresh on every post, but a send starts only when the signal level
            // is above 0 and a location has arrived.
            if (msg.what == 8988) {//输出卫星信号是否存在
                NewMsgSHTypeAgainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show_rd_sign();
                        activityNewmsgshtypeBinding.topSignLayout.setVisibility(View.VISIBLE);
                        if (XsSingle.getInstance().getSignLevel() > 0 && LocEnabled) {//有卫星信号
                            activityNewmsgshtypeBinding.imageViewSend.setBackgroundResource(R.drawable.fs_receive_three1);
                            activityNewmsgshtypeBinding.topTv1.setText("卫星连接成功");
                            activityNewmsgshtypeBinding.topTv2.setText("保持当前手持姿势，避免大幅度偏移");
                            // The sending flag is never cleared in this class, so at most one send
                            // starts per activity instance, however many signal events follow. A
                            // device type that is neither XS nor FS still sets the flag but posts
                            // nothing.
                            if (!sending) {
                                sending = true;
                                if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                                    CurrentPage = 1;
                                    AllPage = 1;
                                    String text = String.format(Locale.getDefault(), "消息发送中 %d/%d", CurrentPage, AllPage);
                                    SpannableString spannableString = new SpannableString(text);
                                    // Characters 0–4 are the five-character label and index 5 is
                                    // the space, so range 6–7 colours only the first digit of the
                                    // current page. For "消息发送中 1/1" that is the first "1".
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2D84FF")), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    activityNewmsgshtypeBinding.topTv3.setText(spannableString);
                                    activityNewmsgshtypeBinding.relativeLayout222.setVisibility(View.VISIBLE);
                                    // With one page this is 3. Message 22 shows 3, 2, 1, 0 at
                                    // one-second steps and posts 24 on the next tick, about 4
                                    // seconds after the start, unless an ack event posts 24
                                    // earlier.
                                    AllSendTime = AllPage * 3;
                                    activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));
                                    handler.removeMessages(25);
                                    handler.sendEmptyMessage(25);
                                    handler.removeMessages(22);
                                    handler.sendEmptyMessageDelayed(22, 1000);

                                }
                                // The FS path differs from XS in two ways. Message 26 builds and
                                // sends the payload itself, and message 23 drives a countdown
                                // alongside the 30-second timeout 27. Whichever of them, or an
                                // ack, reaches 24 first shows the result.
                                if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                                    CurrentPage = 1;
                                    AllPage = 1;
                                    String text = String.format(Locale.getDefault(), "消息发送中 %d/%d", CurrentPage, AllPage);
                                    SpannableString spannableString = new SpannableString(text);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2D84FF")), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    activityNewmsgshtypeBinding.topTv3.setText(spannableString);
                                    activityNewmsgshtypeBinding.relativeLayout222.setVisibility(View.VISIBLE);
                                    // Fixed at 3 seconds here instead of being derived from
                                    // AllPage as on the XS path.
                                    AllSendTime = 3;
                                    handler.removeMessages(26);
                                    handler.sendEmptyMessage(26);
                                    activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));

                                    handler.removeMessages(23);
                                    handler.sendEmptyMessageDelayed(23, 1000);

                                }
                            }
                        }
                    }
                });
            }


            // Both countdowns re-arm themselves once per second. The removeMessages call before
            // each re-post keeps a single pending tick even if the code is posted twice.
            if (msg.what == 22) {//卫星
                if (AllSendTime > 0) {
                    AllSendTime--;
                    activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));
                    handler.removeMessages(22);
                    handler.sendEmptyMessageDelayed(22, 1000);
                } else {
                    AllSendTime = 0;
                    activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));
                    handler.removeMessages(22);
                    handler.sendEmptyMessage(24);
                }
            }

            if (msg.what == 23) {//FS发送倒计时
                if (AllSendTime > 0) {
                    AllSendTime--;
                    activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));
                    handler.removeMessages(23);
                    handler.sendEmptyMessageDelayed(23, 1000);
                } else {
                    AllSendTime = 0;
                    activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));
                    handler.removeMessages(23);
                    handler.sendEmptyMessage(24);
                }
            }

            // Can be reached from a countdown, from the FS timeout 27 or from an ack event. The
            // dialog is created once and reused, so a second 24 only refreshes and re-shows it.
            if (msg.what == 24) {//发送倒计时已经结束，弹出发送结果
                NewMsgSHTypeAgainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activityNewmsgshtypeBinding.relativeLayout222.setVisibility(View.INVISIBLE);
                        handler.removeMessages(27);//超时处理
                        handler.removeMessages(442);
                        handler.removeMessages(441);
                    }
                });


                // Pages with neither an ack nor a failure are counted as failures in the dialog.
                // Example: AllPage 1 with no event gives Noreponse 1, so the dialog shows 0
                // succeeded and 1 failed; one success ack gives 1 and 0.
                Noreponse = AllPage - SuccessCount - FailCount;
                if (msgSendResultStateDlg == null) {
                    msgSendResultStateDlg = new MsgSendResultStateDlg(NewMsgSHTypeAgainActivity.this);
                }
                msgSendResultStateDlg.setAllPageValue(AllPage);
                msgSendResultStateDlg.setContent(SuccessCount, FailCount + Noreponse);
                msgSendResultStateDlg.setCancelable(false);
                msgSendResultStateDlg.setCanceledOnTouchOutside(false);
                msgSendResultStateDlg.show();
                msgSendResultStateDlg.setOnConfirmListen_(NewMsgSHTypeAgainActivity.this);

            }
            // The report is saved with state 3 before it goes out. The ack handler in onEvent
            // later rewrites its state, matched by owner and this once id.
            if (msg.what == 25) {//发送消息
                ChatReport chatReport = new ChatReport();
                chatReport.setOwner(XsSingle.getInstance().getOwnerUserName());
                chatReport.setSender(XsSingle.getInstance().getOwnerUserName());
                chatReport.setReceiver(againPhone);
                chatReport.setReceivername(againName);
                chatReport.setContent(againContent);
                chatReport.setLat(XsSingle.getInstance().getLat());
                chatReport.setLng(XsSingle.getInstance().getLon());
                chatReport.setDevicetype(1);
                chatReport.setCreatetime(System.currentTimeMillis());
                chatReport.setReportstate(3);
                chatReport.setMsgtype(type);
                chatReport.setOnceid(XsUtils.GetUUID());
                chatReport.setSendOrRev(true);
                chatReport.save();
                // Message 9527 sends only the head of this list, so each post of 25 queues exactly
                // one report for it.
                senddatalist.add(chatReport);
                handler.removeMessages(9527);
                handler.sendEmptyMessage(9527);
            }
            if (msg.what == 9527) {//重新发送逻辑
                NewMsgSHTypeAgainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String text = String.format(Locale.getDefault(), "消息发送中 %d/%d", CurrentPage, AllPage);
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2D84FF")), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        activityNewmsgshtypeBinding.topTv3.setText(spannableString);
                    }
                });

                // If the device is not connected, nothing is sent and the report stays at the head
                // of the list. Nothing in this class posts 9527 again afterwards.
                if (deviceManager != null && senddatalist.size() > 0 && deviceManager.ifBleConnected()) {
                    ChatReport chatReport = senddatalist.get(0);
                    StringBuilder Content = new StringBuilder();
                    Content.append(chatReport.getContent());
                    Content.append(" ");
                    GeoHash geoHash = new GeoHash(chatReport.getLat(), chatReport.getLng());
                    geoHash.sethashLength(10);
                    Content.append(geoHash.getGeoHashBase32());
                    // The payload is the content, a space and a 10-character geohash of the saved
                    // position. It is widened with convertToFullWidth before hex encoding, unlike
                    // the FS payload, which is hex-encoded as is.
                    String hexs = XsUtils.asciiToHex(XsUtils.convertToFullWidth(Content.toString()));
                    deviceManager.sendQXCCTCS(chatReport.getReceiver(), 2, 1, 1, hexs, 0, chatReport.getOnceid());
                    senddatalist.remove(0);//移除已经发送的数据
                }
            }

            // Builds a caret-separated payload from the displayed content. Its form is "XS#" plus
            // a tag, then user id, 0, address, content, FS geohash and height. It is addressed to
            // XsSingle.CommandID rather than to the receiver.
            if (msg.what == 26) {//FS发送消息
                XsSingle.getInstance().setUpdateStopThreadFlag(true);//无论是否发送成功，都不更新经纬度数据
                String content = activityNewmsgshtypeBinding.shSendContentTv.getText().toString();
                GeoHash geoHash = new GeoHash(XsSingle.getInstance().getLat(), XsSingle.getInstance().getLon());
                geoHash.sethashLength(9);//设置geoHash经纬度编码的长度，这里设置为9位
                ChatReport chatReport = new ChatReport();
                chatReport.setOwner(XsSingle.getInstance().getOwnerUserName());
                chatReport.setAppType(XsSingle.getInstance().getDeviceType());
                chatReport.setDeviceid("");
                chatReport.setHeight(String.valueOf(XsSingle.getInstance().getHeight()));
                chatReport.setSender(XsSingle.getInstance().getOwnerUserName());
                // Receivers are stored joined by "、" but sent joined by "|", and a trailing
                // separator is dropped from each. Example: "A、B、" gives receiver "A、B" and address
                // "A|B".
                String senduserid = againPhone;
                String receivername = againName;
                String address = againPhone;
                address = address.replace("、", "|");
                if (receivername.endsWith("、")) {
                    receivername = receivername.substring(0, receivername.length() - 1);
                }
                if (senduserid.endsWith("、")) {
                    senduserid = senduserid.substring(0, senduserid.length() - 1);
                }
                if (address.endsWith("|")) {
                    address = address.substring(0, address.length() - 1);
                }
                String DataContent = "";
                // Only the tag differs between branches: SOS, RSF, or MSG for Create and any
                // unrecognised type.
                if (type == SOS) {
                    DataContent = "XS#SOS^" + XsSingle.getInstance().getUserid() + "^0^" + address
                            + "^" + content + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();
                } else if (type == Inhome) {
                    DataContent = "XS#RSF^" + XsSingle.getInstance().getUserid() + "^0^" + address
                            + "^" + content + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();
                } else if (type == Create) {
                    DataContent = "XS#MSG^" + XsSingle.getInstance().getUserid() + "^0^" + address
                            + "^" + content + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();
                } else {
                    DataContent = "XS#MSG^" + XsSingle.getInstance().getUserid() + "^0^" + address
                            + "^" + content + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();
                }


                chatReport.setReceiver(senduserid);
                chatReport.setReceivername(receivername);
                chatReport.setContent(content);
                chatReport.setSendContent(DataContent);
                chatReport.setLat(XsSingle.getInstance().getLat());
                chatReport.setLng(XsSingle.getInstance().getLon());
                chatReport.setDevicetype(1);
                chatReport.setCreatetime(System.currentTimeMillis());
                chatReport.setReportstate(3);
                chatReport.setMsgtype(type);
                chatReport.setOnceid(XsUtils.GetUUID());
                chatReport.setSendOrRev(true);
                chatReport.save();


                // The timeout is armed only when the device accepted the send call; otherwise the
                // record stays saved, and only countdown 23 leads to the result dialog.
                if (deviceManager != null && deviceManager.ifBleConnected()) {
                    String hexs = XsUtils.asciiToHex(chatReport.getSendContent());
                    ConseLog.getInstance().error("sendQXCCTCSHexdata=" + hexs);
                    deviceManager.sendQXCCTCS(XsSingle.CommandID, 2, 1, 2, hexs, 0, chatReport.getOnceid());
                    handler.removeMessages(27);
                    handler.sendEmptyMessageDelayed(27, OverTimeValue);//开始发送超时计时
                }

            }

            // Forces the result dialog when no ack arrived within OverTimeValue; message 24
            // removes this message when it runs first.
            if (msg.what == 27) {//发送超时
                handler.removeMessages(24);
                handler.sendEmptyMessage(24);
            }


            // isTasking drops redraw requests while a redraw is in progress. Sensor events post
            // 8989 at UI rate, so this avoids piling up compass updates.
            if (msg.what == 8989) {
                if (isTasking) return;
                NewMsgSHTypeAgainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isTasking = true;
                        ConseLog.getInstance().error("jdfalsdkfjasl", "" + activityNewmsgshtypeBinding.newCompass.getWxAngle());
                        ConseLog.getInstance().error("jdfalsdkfjasl-----222", "" + (dircation + SignValue));
                        // The heading lies in [0,360) and SignValue lies in roughly (-180,180], so
                        // one correction brings the sum back into [0,360). Example: heading 100
                        // and azimuth 270 give SignValue −90 and an angle of 10.
                        float jiaodu = dircation + SignValue;
                        if (jiaodu >= 360) {
                            jiaodu = jiaodu - 360;
                        } else if (jiaodu < 0) {
                            jiaodu = jiaodu + 360;
                        }
                        // The needle is drawn 30 degrees past the computed angle; in the example
                        // above it is drawn at 40.
                        activityNewmsgshtypeBinding.newCompass.setNeedleAngle(30 + jiaodu);
                        // Since angle = heading − azimuth + 180, this window holds when the
                        // heading is between 28 degrees below and 30 above the satellite azimuth.
                        // Example: azimuth 180 and heading 180 give 180, so the sector is shown.
                        if (jiaodu >= 152 && jiaodu <= 210) {//方向对准时显示扇区
                            activityNewmsgshtypeBinding.newCompass.setShowArrow(false);
                            activityNewmsgshtypeBinding.newCompass.setSection(true);
                        } else {
                            activityNewmsgshtypeBinding.newCompass.setShowArrow(true);
                            activityNewmsgshtypeBinding.newCompass.setSection(false);
                            // Below the window the left hint is enabled and above it the right, so
                            // exactly one side is lit while the arrow is shown.
                            if (jiaodu < 152) {
                                activityNewmsgshtypeBinding.newCompass.setLeftEnable(true);
                                activityNewmsgshtypeBinding.newCompass.setRightEnable(false);
                            }
                            if (jiaodu > 210) {
                                activityNewmsgshtypeBinding.newCompass.setLeftEnable(false);
                                activityNewmsgshtypeBinding.newCompass.setRightEnable(true);
                            }
                        }


                        activityNewmsgshtypeBinding.newCompass.UpdateView();
                        isTasking = false;
                    }
                });
            }
        }
    };
    int frq = 0;
    boolean firstSensor = true;
    /**
     * Set by gpsInfo events and cleared by GPSClose and onPause. Message 8988 will not start a
     * send while it is false, so a location must arrive again after each resume.
     */
    boolean LocEnabled = false;// 定位是否开启
    boolean bdSignEnabled = false;
    boolean SetBd = false;//是否开始北斗初始化模式
    boolean isTasking = false;
    boolean sending = false;
    /**
     * Remaining seconds shown in countDownTimeTv; the countdown messages decrement it to 0 and
     * never below.
     */
    int AllSendTime = 0;
    //原始数据
    float dircation;
    MsgStateSendBTDisconnectDialog btDisconnectDialog;//断开连接
    String againName = "";//重新发送的目标人名字
    String againPhone = "";//重新发送的目标手机号
    String againContent = "";//重新发送的消息内容
    long id = 0;//消息id（重新发送时）
    int type = 0;//消息类型

    @Override
    protected ViewBinding getViewBinding() {
        activityNewmsgshtypeBinding = ActivityNewmsgshtypeBinding.inflate(getLayoutInflater());
        return activityNewmsgshtypeBinding;
    }

    @Override
    protected void initView() {
        super.initView();
        activityNewmsgshtypeBinding.topTv1.setText("卫星搜寻");
        String topcontent = "请保证设备正面朝上，并前往卫星方向无遮挡地点";
        SpannableString topspannableString = new SpannableString(topcontent);
        // Both spans use the same dark colour, so the bold style is what sets the two phrases
        // apart from the rest of the hint.
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#303030"));
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#303030"));
        topspannableString.setSpan(blueSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置“正面朝上”字样颜色
        topspannableString.setSpan(new StyleSpan(Typeface.BOLD), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置“正面朝上”为加粗样式
        topspannableString.setSpan(blackSpan, 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置“无遮挡地点”字样颜色
        topspannableString.setSpan(new StyleSpan(Typeface.BOLD), 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置“无遮挡地点”为加粗样式
        activityNewmsgshtypeBinding.topTv2.setText(topspannableString);

        // Counters and the queue are reset here, and AllPage stays 0 until a send starts. A result
        // dialog shown before any send would therefore report zero pages.
        senddatalist.clear();
        SuccessCount = 0;
        FailCount = 0;
        Noreponse = 0;
        CurrentPage = 1;
        init_show();
        // When the device is connected, the Beidou power command and the PWI query are sent.
        // Message 8988 can only fire after the bdPowerControl reply sets SetBd, so sending depends
        // on this step.
        XsSingle.getInstance().setKeepHeart(true);//保持心跳
        if (deviceManager.ifBleConnected()) {//连接成功
            XsSingle.getInstance().setReadPwi(true);
            deviceManager.sendBdPower(2, 1, 1);
            if (deviceManager != null) {
                deviceManager.requestPWI();//请求查询pwi指令
            }
        }


    }


    /**
     * 控件显示数据
     */
    private void init_show() {
        againName = getIntent().getStringExtra("name");
        againPhone = getIntent().getStringExtra("phone");
        againContent = getIntent().getStringExtra("content");
        id = getIntent().getLongExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        String address = againPhone;
        address = address.replace("、", "|");
        ConseLog.getInstance().error("vcvvvv", "Name=" + againName + " phone=" + againPhone + " content=" + againContent + " sendphone=" + address);
        activityNewmsgshtypeBinding.showtitlemsg.setText("重发消息");
        activityNewmsgshtypeBinding.shSendContentTv.setText(againContent);
        // String.split drops trailing empty parts, so "A、B、" yields two names. A count other than
        // 2 or 3, such as 4, leaves the slot visibility as the layout defines it.
        if (againName.contains("、")) {
            String[] nameData = againName.split("、");
            if (nameData.length == 2) {
                activityNewmsgshtypeBinding.sendWho1Layout.setVisibility(View.INVISIBLE);
                activityNewmsgshtypeBinding.sendWho2Layout.setVisibility(View.VISIBLE);
                activityNewmsgshtypeBinding.sendWho3Layout.setVisibility(View.VISIBLE);
                activityNewmsgshtypeBinding.sendWhoTv2.setText(XsUtils.emptyString(XsUtils.subString(nameData[0])));//顶部发送人1
                activityNewmsgshtypeBinding.sendWhoTv3.setText(XsUtils.emptyString(XsUtils.subString(nameData[1])));//顶部发送人2

            }
            if (nameData.length == 3) {
                activityNewmsgshtypeBinding.sendWho1Layout.setVisibility(View.VISIBLE);
                activityNewmsgshtypeBinding.sendWho2Layout.setVisibility(View.VISIBLE);
                activityNewmsgshtypeBinding.sendWho3Layout.setVisibility(View.VISIBLE);
                activityNewmsgshtypeBinding.sendWhoTv1.setText(XsUtils.emptyString(XsUtils.subString(nameData[0])));//顶部发送人1
                activityNewmsgshtypeBinding.sendWhoTv2.setText(XsUtils.emptyString(XsUtils.subString(nameData[1])));//顶部发送人2
                activityNewmsgshtypeBinding.sendWhoTv3.setText(XsUtils.emptyString(XsUtils.subString(nameData[2])));//顶部发送人3
            }
        } else if (!XsUtils.emptyString(againName).equals("")) {
            activityNewmsgshtypeBinding.sendWho1Layout.setVisibility(View.INVISIBLE);
            activityNewmsgshtypeBinding.sendWho2Layout.setVisibility(View.INVISIBLE);
            activityNewmsgshtypeBinding.sendWho3Layout.setVisibility(View.VISIBLE);
            activityNewmsgshtypeBinding.sendWhoTv3.setText(XsUtils.subString(!XsUtils.emptyString(againName).equals("") ? againName : againPhone));
        } else {
            if (againPhone.contains("、")) {
                String[] nameData = againPhone.split("、");
                if (nameData.length == 2) {
                    activityNewmsgshtypeBinding.sendWho1Layout.setVisibility(View.INVISIBLE);
                    activityNewmsgshtypeBinding.sendWho2Layout.setVisibility(View.VISIBLE);
                    activityNewmsgshtypeBinding.sendWho3Layout.setVisibility(View.VISIBLE);
                    activityNewmsgshtypeBinding.sendWhoTv2.setText(XsUtils.emptyString(XsUtils.subString(nameData[0])));//顶部发送人1
                    activityNewmsgshtypeBinding.sendWhoTv3.setText(XsUtils.emptyString(XsUtils.subString(nameData[1])));//顶部发送人2

                }
                if (nameData.length == 3) {
                    activityNewmsgshtypeBinding.sendWho1Layout.setVisibility(View.VISIBLE);
                    activityNewmsgshtypeBinding.sendWho2Layout.setVisibility(View.VISIBLE);
                    activityNewmsgshtypeBinding.sendWho3Layout.setVisibility(View.VISIBLE);
                    activityNewmsgshtypeBinding.sendWhoTv1.setText(XsUtils.emptyString(XsUtils.subString(nameData[0])));//顶部发送人1
                    activityNewmsgshtypeBinding.sendWhoTv2.setText(XsUtils.emptyString(XsUtils.subString(nameData[1])));//顶部发送人2
                    activityNewmsgshtypeBinding.sendWhoTv3.setText(XsUtils.emptyString(XsUtils.subString(nameData[2])));//顶部发送人3
                }
            } else {
                activityNewmsgshtypeBinding.sendWho1Layout.setVisibility(View.INVISIBLE);
                activityNewmsgshtypeBinding.sendWho2Layout.setVisibility(View.INVISIBLE);
                activityNewmsgshtypeBinding.sendWho3Layout.setVisibility(View.VISIBLE);
                activityNewmsgshtypeBinding.sendWhoTv3.setText(XsUtils.subString(!XsUtils.emptyString(againName).equals("") ? againName : againPhone));
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The orientation listener is registered on every resume and removed in onPause.
        if (mSensorOrientation == null) {
            // The sensor service and sensor are looked up only once; later resumes reuse them and
            // only register the listener again.
            sManager = (SensorManager) NewMsgSHTypeAgainActivity.this.getSystemService(Context.SENSOR_SERVICE);
            mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        sManager.registerListener(this, mSensorOrientation, SensorManager.SENSOR_DELAY_UI);
        activityNewmsgshtypeBinding.backMsgRev.setOnClickListener(view -> finish());
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.Type == XsEnum.btdisconnect.ordinal()) {
            NewMsgSHTypeAgainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (btDisconnectDialog == null) {
                        btDisconnectDialog = new MsgStateSendBTDisconnectDialog(NewMsgSHTypeAgainActivity.this);
                    }
                    btDisconnectDialog.setCancelable(false);
                    btDisconnectDialog.setContent("蓝牙已断开");
                    btDisconnectDialog.show();
                    // Both dialog outcomes, a close tap and the dialog's own countdown, dismiss it
                    // and leave the screen, because a send cannot continue without Bluetooth.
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
            });
        }

        if (event.Type == XsEnum.DeviceType.ordinal()) {
            SBZT sbzt = event.getSbzt();
            try {
                frq = Integer.parseInt(sbzt.getFrq()) + Integer.parseInt(sbzt.getWillSendMsgCount()) * XsApplication.getInterval();
            } catch (Exception e) {
                e.printStackTrace();
                frq = 0;
            }

        }
        // Ack for a sent message. An empty error reason counts as success and sets state 1; any
        // other reason counts as failure and sets state 3. The stored row is matched by owner and
        // the event's once id.
        if (event.Type == XsEnum.MsgFki.ordinal()) {
            String Errorreason = event.getErrorReason();
            OnceId = event.getOnceid();

            if (Errorreason.equals("")) {
                SuccessCount++;
                ChatReport rev = new ChatReport();
                rev.setCreatetime(System.currentTimeMillis());
                rev.setReportstate(1);
                // Only the fields set on this new object (createtime and reportstate) are written
                // to the matching rows; the rest of each stored report stays as it was.
                rev.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), OnceId);
                // Both device types cancel the timeout and show the result at once. For any other
                // device type the counters change but no dialog is triggered here.
                if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                    handler.removeMessages(27);//超时处理
                    handler.removeMessages(24);
                    handler.sendEmptyMessage(24);
                }
                if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                    handler.removeMessages(27);//超时处理
                    handler.removeMessages(24);
                    handler.sendEmptyMessage(24);
                }
            } else {
                FailCount++;
                ChatReport rev = new ChatReport();
                rev.setCreatetime(System.currentTimeMillis());
                rev.setReportstate(3);
                rev.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), OnceId);
                if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                    handler.removeMessages(27);//超时处理
                    handler.removeMessages(24);
                    handler.sendEmptyMessage(24);
                }
                if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                    handler.removeMessages(27);//超时处理
                    handler.removeMessages(24);
                    handler.sendEmptyMessage(24);
                }
            }

        }


        // A location fix switches the compass from its default bearing to the computed satellite
        // azimuth. It also allows message 8988 to start the send.
        if (event.Type == XsEnum.gpsInfo.ordinal()) {
            LocEnabled = true;
            NewMsgSHTypeAgainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AzimuthCalculation.SatelliteAngles result = AzimuthCalculation.calculateAZ(0, XsSingle.getInstance().getLat(), XsSingle.getInstance().getLon());
                    float gewei = (float) result.azimuth;
                    double jiaodu1 = result.elevation;
                    // The needle offset and the satellite mark both come from the azimuth.
                    // Example: azimuth 135 gives SignValue 45 and a mark at 315, the same values
                    // onSensorChanged uses before any fix.
                    SignValue = 180 - gewei;
                    activityNewmsgshtypeBinding.newCompass.setWxAngle((180 + gewei));
                    handler.sendEmptyMessage(8989);
                }
            });

        }

        if (event.Type == XsEnum.GPSClose.ordinal()) {//关闭定位
            LocEnabled = false;
        }
        // Bdsign events are ignored until this reply arrives, so signal checks start only after
        // the power command from initView has been answered.
        if (event.Type == XsEnum.bdPowerControl.ordinal()) {//北斗电源控制回复
            SetBd = true;
        }
        if (event.Type == XsEnum.bdsign.ordinal()) {//判断北斗信号是否存在
            if (!SetBd) return;
            if (XsSingle.getInstance().getSignLevel() > 0) {
                bdSignEnabled = true;
            } else {
                bdSignEnabled = false;

            }
            handler.removeMessages(8988);
            handler.sendEmptyMessage(8988);

        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
        if (btDisconnectDialog != null) {
            btDisconnectDialog.dismiss();
        }
        if (msgSendResultStateDlg != null) {
            msgSendResultStateDlg.dismiss();
        }

        super.onDestroy();
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        float value = event.values[0];// 原始数据
        // Maps any raw reading into [0,360), for example −10 to 350 and 370 to 10.
        value = (value + 360) % 360;// 取值范围转为：0~360
        dircation = value;
        // Without a location, the first reading installs default compass values (offset 45, mark
        // 315) before the first redraw. Every later reading, with or without a location, only
        // requests a redraw with the current offset.
        if (!LocEnabled) {
            if (firstSensor) {
                firstSensor = false;
                //目标角度 = gps方位角 + 传感器方位角
                NewMsgSHTypeAgainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SignValue = 45;
                        activityNewmsgshtypeBinding.newCompass.setWxAngle(315);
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
    protected void onPause() {
        super.onPause();
        LocEnabled = false;
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (accuracy >= 2) {
            ConseLog.getInstance().error("Compass, " + "不需要校验");
        } else {
            ConseLog.getInstance().error("Compass, " + "需要校准 ");
            handler.removeMessages(3);
            handler.sendEmptyMessage(3);

        }
    }

    /**
     * Lights one bar per signal level: 0 lights none, 1–3 light that many, and 4 and 5 both light
     * all four. Other values leave the bars unchanged.
     */
    private void show_rd_sign() {
        if (XsSingle.getInstance().getSignLevel() == 0) {
            activityNewmsgshtypeBinding.iv1.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityNewmsgshtypeBinding.iv2.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityNewmsgshtypeBinding.iv3.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityNewmsgshtypeBinding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);

        }
        if (XsSingle.getInstance().getSignLevel() == 1) {
            activityNewmsgshtypeBinding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityNewmsgshtypeBinding.iv2.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityNewmsgshtypeBinding.iv3.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityNewmsgshtypeBinding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 2) {
            activityNewmsgshtypeBinding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityNewmsgshtypeBinding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityNewmsgshtypeBinding.iv3.setBackgroundResource(R.drawable.shape_no_sign_value);
            activityNewmsgshtypeBinding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 3) {
            activityNewmsgshtypeBinding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityNewmsgshtypeBinding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityNewmsgshtypeBinding.iv3.setBackgroundResource(R.drawable.shape_sign_value);
            activityNewmsgshtypeBinding.iv4.setBackgroundResource(R.drawable.shape_no_sign_value);
        }
        if (XsSingle.getInstance().getSignLevel() == 4) {
            activityNewmsgshtypeBinding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityNewmsgshtypeBinding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityNewmsgshtypeBinding.iv3.setBackgroundResource(R.drawable.shape_sign_value);
            activityNewmsgshtypeBinding.iv4.setBackgroundResource(R.drawable.shape_sign_value);

        }
        if (XsSingle.getInstance().getSignLevel() == 5) {
            activityNewmsgshtypeBinding.iv1.setBackgroundResource(R.drawable.shape_sign_value);
            activityNewmsgshtypeBinding.iv2.setBackgroundResource(R.drawable.shape_sign_value);
            activityNewmsgshtypeBinding.iv3.setBackgroundResource(R.drawable.shape_sign_value);
            activityNewmsgshtypeBinding.iv4.setBackgroundResource(R.drawable.shape_sign_value);
        }
    }

    /**
     * Progress and result state shared between the handler and onEvent. OnceId holds the id from
     * the latest ack, and the three counts feed the result dialog in message 24.
     */
    int CurrentPage = 1;
    int AllPage = 0;
    String OnceId = "";
    int SuccessCount = 0;
    int FailCount = 0;
    int Noreponse = 0;

    @Override
    public void onConfirm() {
        handler.removeMessages(442);
        handler.removeMessages(441);
        handler.sendEmptyMessageDelayed(441, 50);
    }
}
