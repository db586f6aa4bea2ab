/*
 * Runs a satellite message send screen: it loads the message text and up to three shown
 * recipients, either from a CreateMsgInfo in the intent or from the owner's default template and
 * SOSContact rows, then waits for a GPS fix and a nonzero signal level before sending through
 * deviceManager. Most of the work is driven by numbered messages to one Handler: onEvent turns bus
 * events into handler messages, and the handler cases chain into one another (8988 starts a send,
 * 25 or 26 save ChatReport rows and transmit, 24 shows the result dialog, 441 closes). For device
 * type XsSingle.XS each recipient is sent as its own page from senddatalist, one page per
 * acknowledgement event. For XsSingle.FS one group record is sent, and a 30 second timeout forces
 * the result. Counters, page numbers, the countdown and the sending flag are plain fields shared
 * by the handler cases and onEvent, while the orientation sensor and GPS events move the compass
 * needle through message 8989.
 */
package com.example.xsapp;

import CustomView.MsgSendResultStateDlg;
import CustomView.MsgStateSendBTDisconnectDialog;

import DataBase.ChatReport;
import DataBase.SOSContact;
import DataBase.TemplateInfo;

import Model.CreateMsgInfo;
import Model.GeoHash;

import Utils.AzimuthCalculation;
import Utils.ConseLog;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.content.Context;
import android.content.Intent;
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

import androidx.viewbinding.ViewBinding;

import app.XsApplication;

import com.eldevio.models.entity.protocalBDHZ.SBZT;
import com.example.xsapp.databinding.ActivityNewmsgshtypeBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

/**
 * 另一种样式的消息发送界面
 */
public class NewMsgSHTypeActivity extends BaseActivity<ViewBinding>  implements SensorEventListener ,MsgSendResultStateDlg.onConfirmListen{
    /**
     * Read from the intent extra "type" in init_show and defaults to 0; a value matching none of
     * SOS, Inhome or Create leaves the title unchanged and gets the XS#MSG prefix on the FS path.
     */
    int type = 0;//（1:SOS 2:报平安 3:区别于sos和报平安 最初的消息发送）
    /**
     * When non-null, its contacts take the place of sosContacts for display, record creation and
     * the group send, and init_show then skips the template and contact queries.
     */
    CreateMsgInfo createMsgInfo = null;//新建消息时的实体类，不为null时才使用这个
    TemplateInfo templateInfo = null;//订阅SOS或者报平安 为type 1 2 才使用这个

    /**
     * Replaced as a whole by getContactData's query and stays empty when createMsgInfo is present,
     * so the XS path then counts pages from createMsgInfo instead.
     */
    List<SOSContact> sosContacts = new ArrayList<>();//订阅SOS或者报平安 的联系人们

    SensorManager sManager;//朝向传感器
    Sensor mSensorOrientation;//朝向传感器

    /**
     * These values must stay equal to those stored in TemplateInfo.type, since getTemplateData
     * queries by String.valueOf(type).
     */
    int SOS = 1, Inhome = 2, Create = 3;//用于和type 判断是哪个消息
    /**
     * Heading in degrees, normalized to [0, 360) by onSensorChanged and read by message 8989 to
     * turn the compass needle.
     */
    float dircation;//朝向角度

    MsgStateSendBTDisconnectDialog btDisconnectDialog;//消息发送时蓝牙断开的提示

    /**
     * Set to 180 minus the satellite azimuth on each gpsInfo event, or to 45 on the first sensor
     * reading taken while no GPS fix is known.
     */
    float SignValue;//卫星位置的角度

    MsgSendResultStateDlg msgSendResultStateDlg;//消息发送后的结果提示（接收到多少消息，成功多少条，失败多少条等）

    /**
     * Used only on the FS path: message 27 is posted this long after the group send, and when it
     * fires it forces the result dialog even if no MsgFki event has arrived.
     */
    int OverTimeValue = 30000;//消息发送后，一段时间内没有回应的等待时间 30000毫秒
    /**
     * Queue for the XS path: message 25 fills it with one saved ChatReport per recipient, message
     * 9527 sends and removes the head, and the MsgFki handling checks its size to choose between
     * the next page and the result dialog.
     */
    List<ChatReport> senddatalist = new ArrayList<>();//要发送的数据实体类集合

    /**
     * The handler is bound to the looper of the thread that constructs the activity, the main
     * thread, so every case below runs there and the runOnUiThread calls inside it run their
     * Runnable straight away.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 441 closes the screen; it is scheduled 50 ms after the result dialog is confirmed,
            // or when the 442 countdown reaches zero.
            if (msg.what == 441) {
                finish();
            }
            if (msg.what == 442) {
                // 442 is a self-rescheduling one-second countdown: each tick shows the progress
                // layout, decrements AllSendTime and re-posts itself, and once AllSendTime is 0 it
                // schedules 441 to finish. Removing any pending 442 first keeps only one tick
                // queued.
                if (AllSendTime > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activityNewmsgshtypeBinding.relativeLayout222.setVisibility(View.VISIBLE);
                            AllSendTime--;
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
            //发送频率不为0时，按频率延时发送下一条
            if (msg.what == 9528) {
                // 9528 is posted 3 seconds after an acknowledgement when frq was 0 at that moment;
                // it reads frq again, so a device status event arriving in between can still
                // lengthen the wait.
                if (frq == 0) {
                    handler.removeMessages(9527);
                    handler.sendEmptyMessage(9527);
                    return;
                }
                handler.removeMessages(9527);
                // Waits the device interval plus a 3 second margin. For example, frq 60 schedules
                // the next page after 63000 ms. With frq still 0, the next page is sent at once,
                // since this message already waited 3 seconds.
                handler.sendEmptyMessageDelayed(9527, (frq + 3) * 1000);
            }
            //显示模板消息内容
            if (msg.what == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Message 0 carries the default TemplateInfo found by getTemplateData, and
                        // the field is assigned here on the handler, not at query time.
                        templateInfo = (TemplateInfo) msg.obj;
                        String smscontent = templateInfo.getContent();
                        if (type == SOS) {
                            // The prefix becomes part of the displayed text, and messages 25 and
                            // 26 read that text back, so the prefix is also what gets sent.
                            smscontent = "SOS:" + smscontent;
                        } else if (type == Inhome) {
                            smscontent = "报平安:" + smscontent;
                        }
                        // When XsUtils.emptyString of the sign equals "", only the content is
                        // shown; otherwise the sign is appended directly after the content with no
                        // separator.
                        if (XsUtils.emptyString(templateInfo.getSign()).equals("")) {
                            activityNewmsgshtypeBinding.shSendContentTv.setText(smscontent);
                        } else {
                            activityNewmsgshtypeBinding.shSendContentTv.setText(String.format(Locale.getDefault(), "%s%s", smscontent, templateInfo.getSign()));
                        }
                    }
                });
            }
            //显示联系人名字
            if (msg.what == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only counts of 1 to 3 change the layout. Slots fill from the right, so
                        // one contact uses slot 3 and two contacts use slots 2 and 3. With 0 or
                        // more than 3 contacts the layout stays as inflated.
                        if (sosContacts.size() == 0) {
                            return;
                        }
                        if (sosContacts.size() == 1) {
                            activityNewmsgshtypeBinding.sendWho1Layout.setVisibility(View.INVISIBLE);
                            activityNewmsgshtypeBinding.sendWho2Layout.setVisibility(View.INVISIBLE);
                            activityNewmsgshtypeBinding.sendWho3Layout.setVisibility(View.VISIBLE);
                            activityNewmsgshtypeBinding.sendWhoTv3.setText(XsUtils.subString(sosContacts.get(0).getSosuser()));

                        }

                        if (sosContacts.size() == 2) {
                            activityNewmsgshtypeBinding.sendWho1Layout.setVisibility(View.INVISIBLE);
                            activityNewmsgshtypeBinding.sendWho2Layout.setVisibility(View.VISIBLE);
                            activityNewmsgshtypeBinding.sendWho3Layout.setVisibility(View.VISIBLE);
                            activityNewmsgshtypeBinding.sendWhoTv2.setText(XsUtils.subString(sosContacts.get(0).getSosuser()));
                            activityNewmsgshtypeBinding.sendWhoTv3.setText(XsUtils.subString(sosContacts.get(1).getSosuser()));
                        }

                        if (sosContacts.size() == 3) {
                            activityNewmsgshtypeBinding.sendWho1Layout.setVisibility(View.VISIBLE);
                            activityNewmsgshtypeBinding.sendWho2Layout.setVisibility(View.VISIBLE);
                            activityNewmsgshtypeBinding.sendWho3Layout.setVisibility(View.VISIBLE);
                            activityNewmsgshtypeBinding.sendWhoTv1.setText(XsUtils.subString(sosContacts.get(0).getSosuser()));
                            activityNewmsgshtypeBinding.sendWhoTv2.setText(XsUtils.subString(sosContacts.get(1).getSosuser()));
                            activityNewmsgshtypeBinding.sendWhoTv3.setText(XsUtils.subString(sosContacts.get(2).getSosuser()));
                        }
                    }
                });
            }
            //校验消息
            if (msg.what == 3) {
                // Posted by onAccuracyChanged whenever compass accuracy drops below medium; it
                // shows a toast and does not block sending.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("需要校验,拿手机画8字");
                    }
                });
            }
            //当前页面特殊，必须要有信号才能发送
            if (msg.what == 8988) {
                // 8988 runs on each bdsign event that follows a bdPowerControl event. It refreshes
                // the signal bars and shows the top layout every time, but it starts a send only
                // when the signal level is above 0, a GPS fix has been seen since the last resume,
                // and the device type is XsSingle.XS or XsSingle.FS.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show_rd_sign();
                        activityNewmsgshtypeBinding.topSignLayout.setVisibility(View.VISIBLE);
                        if (XsSingle.getInstance().getSignLevel() > 0 && LocEnabled) {
                            activityNewmsgshtypeBinding.imageViewSend.setBackgroundResource(R.drawable.fs_receive_three1);
                            activityNewmsgshtypeBinding.topTv1.setText("卫星连接成功");
                            activityNewmsgshtypeBinding.topTv2.setText("保持当前手持姿势，避免大幅度偏移");


                            // sending is set only to true in this class, so after the first start
                            // no later signal event can start a send again while the activity
                            // lives.
                            if (!sending) {//避免重复去发送 true正在发送中
                                sending = true;

                                //时信号灯才会走这里，飞信号灯不走
                                if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                                    CurrentPage = 1;//当前页数初始化为 1
                                    if (type == Create) {
                                        // On this path createMsgInfo must be non-null when type is
                                        // Create, because its contact list sets the page count.
                                        AllPage = createMsgInfo.getMsgContacts().size();//发送页数为要发送的联系人数量
                                    } else {
                                        AllPage = sosContacts.size();//发送页数为要发送的联系人数量
                                    }

                                    String s = String.format(Locale.getDefault(), "消息发送中 %d/%d", CurrentPage, AllPage);
                                    SpannableString spannableString = new SpannableString(s);
                                    // Colors the single character at index 6 of text such as
                                    // "消息发送中 1/3", which is the first digit of CurrentPage; the
                                    // same span is applied wherever this text is rebuilt.
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2D84FF")), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    activityNewmsgshtypeBinding.topTv3.setText(spannableString);
                                    activityNewmsgshtypeBinding.relativeLayout222.setVisibility(View.VISIBLE);


                                    // Countdown estimate: a single page gets 3 seconds, otherwise
                                    // 120 seconds for each page after the first. For example, 3
                                    // recipients give (3 - 1) * 120 = 240 seconds.
                                    if (AllPage == 1) {
                                        AllSendTime = 3;
                                    } else {
                                        AllSendTime = (AllPage - 1) * 120;
                                    }
                                    activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));

                                    //保存数据到数据库，并开始逐条发送
                                    handler.removeMessages(25);
                                    // 25 saves the records and then posts 9527 so the first page
                                    // goes out at once; countdown 22 starts a second later and
                                    // only drives the displayed number.
                                    handler.sendEmptyMessage(25);

                                    //发送倒计时
                                    handler.removeMessages(22);
                                    handler.sendEmptyMessageDelayed(22, 1000);

                                }

                                //飞信号灯走这里
                                if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                                    CurrentPage = 1;//当前页数初始化为 1
                                    // The FS path sends one group message to all recipients, so
                                    // its progress reads 1/1 and its countdown lasts 3 seconds.
                                    AllPage = 1;//一次群发，页数为 1
                                    String s = String.format(Locale.getDefault(), "消息发送中 %d/%d", CurrentPage, AllPage);
                                    SpannableString spannableString = new SpannableString(s);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2D84FF")), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    activityNewmsgshtypeBinding.topTv3.setText(spannableString);
                                    activityNewmsgshtypeBinding.relativeLayout222.setVisibility(View.VISIBLE);


                                    AllSendTime = 3;
                                    //保存数据到数据库并发送
                                    handler.removeMessages(26);
                                    // 26 builds, saves and transmits the single group record, and
                                    // it arms the 27 timeout.
                                    handler.sendEmptyMessage(26);
                                    activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));

                                    //发送倒计时
                                    handler.removeMessages(23);
                                    handler.sendEmptyMessageDelayed(23, 1000);
                                }
                            }
                        }
                    }
                });
            }

            //时信号灯才会走这里，飞信号灯不走
            if (msg.what == 22) {
                // 22 and 23 are the same one-second countdown for the two device types; at zero
                // they only stop ticking, and they neither end the send nor close the screen.
                if (AllSendTime > 0) {
                    AllSendTime--;
                    activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));
                    handler.removeMessages(22);
                    handler.sendEmptyMessageDelayed(22, 1000);
                } else {
                    AllSendTime = 0;
                    activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));
                    handler.removeMessages(22);
                }
            }
            //飞信号灯走这里
            if (msg.what == 23) {
                if (AllSendTime > 0) {
                    AllSendTime--;
                    activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));
                    handler.removeMessages(23);
                    handler.sendEmptyMessageDelayed(23, 1000);
                } else {
                    AllSendTime = 0;
                    activityNewmsgshtypeBinding.countDownTimeTv.setText(String.format(Locale.getDefault(), "%d 秒", AllSendTime));
                    handler.removeMessages(23);
                }
            }
            //显示发送结果
            if (msg.what == 24) {
                // 24 ends a send, whether it is reached through an acknowledgement or through the
                // 27 timeout. It cancels the timeout and any closing countdown before the dialog
                // is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activityNewmsgshtypeBinding.relativeLayout222.setVisibility(View.INVISIBLE);
                        handler.removeMessages(27);
                        handler.removeMessages(442);
                        handler.removeMessages(441);
                    }
                });
                // Pages with no acknowledgement yet count as unanswered. For example, AllPage 3
                // with 1 success and 1 failure gives Noreponse 1, and the dialog shows 1 succeeded
                // and 2 not delivered.
                Noreponse = AllPage - (SuccessCount + FailCount);
                // The dialog is created once and reused. Back and outside touches cannot dismiss
                // it, so onConfirm is the way out, and it schedules 441.
                if (msgSendResultStateDlg == null) {
                    msgSendResultStateDlg = new MsgSendResultStateDlg(NewMsgSHTypeActivity.this);
                }
                msgSendResultStateDlg.setAllPageValue(AllPage);
                msgSendResultStateDlg.setContent(SuccessCount, FailCount + Noreponse);
                msgSendResultStateDlg.setCancelable(false);
                msgSendResultStateDlg.setCanceledOnTouchOutside(false);
                msgSendResultStateDlg.show();
                msgSendResultStateDlg.setOnConfirmListen_(NewMsgSHTypeActivity.this);
            }
            if (msg.what == 25) {
                if (createMsgInfo != null) {
                    // Each recipient gets its own ChatReport with its own onceid, so
                    // acknowledgements can be matched to a row by owner and onceid. The content is
                    // read from the displayed text, including any SOS or 报平安 prefix and template
                    // sign.
                    for (int i = 0; i < createMsgInfo.getMsgContacts().size(); i++) {//循环往数据库添加数据。生成 ChatReport 保存到表
                        ChatReport chatReport = new ChatReport();
                        chatReport.setOwner(XsSingle.getInstance().getOwnerUserName());
                        chatReport.setSender(XsSingle.getInstance().getOwnerUserName());
                        chatReport.setReceiver(createMsgInfo.getMsgContacts().get(i).getPhone());
                        chatReport.setReceivername(createMsgInfo.getMsgContacts().get(i).getUser());
                        chatReport.setContent(activityNewmsgshtypeBinding.shSendContentTv.getText().toString());
                        chatReport.setLat(XsSingle.getInstance().getLat());
                        chatReport.setLng(XsSingle.getInstance().getLon());
                        chatReport.setDevicetype(1);
                        chatReport.setCreatetime(System.currentTimeMillis());
                        // Rows are stored with reportstate 3; the MsgFki handling later rewrites
                        // this to 1 on success, or to 3 again on failure.
                        chatReport.setReportstate(3);
                        chatReport.setMsgtype(type);
                        chatReport.setOnceid(XsUtils.GetUUID());
                        chatReport.setSendOrRev(true);
                        chatReport.save();
                        senddatalist.add(chatReport);
                    }
                } else {
                    // Same record creation as above, but it takes the phone and name fields of
                    // SOSContact.
                    for (int i = 0; i < sosContacts.size(); i++) {//循环往数据库添加数据。生成 ChatReport 保存到表
                        ChatReport chatReport = new ChatReport();
                        chatReport.setOwner(XsSingle.getInstance().getOwnerUserName());
                        chatReport.setSender(XsSingle.getInstance().getOwnerUserName());
                        chatReport.setReceiver(sosContacts.get(i).getSosphone());
                        chatReport.setReceivername(sosContacts.get(i).getSosuser());
                        chatReport.setContent(activityNewmsgshtypeBinding.shSendContentTv.getText().toString());
                        chatReport.setLat(XsSingle.getInstance().getLat());
                        chatReport.setLng(XsSingle.getInstance().getLon());
                        chatReport.setDevicetype(1);
                        chatReport.setCreatetime(System.currentTimeMillis());
                        chatReport.setReportstate(3);
                        chatReport.setMsgtype(type);
                        chatReport.setOnceid(XsUtils.GetUUID());
                        chatReport.setSendOrRev(true);
                        chatReport.save();
                        senddatalist.add(chatReport);
                    }
                }
                // The first page is sent immediately; later pages are scheduled by the
                // acknowledgement handling in onEvent.
                handler.removeMessages(9527);
                handler.sendEmptyMessage(9527);
            }
            //时信号灯才会走这里，飞信号灯不走
            if (msg.what == 9527) {
                // 9527 sends one XS page. It is posted by 25 for the first page, and by 9528 or
                // onEvent for later ones.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String s = String.format(Locale.getDefault(), "消息发送中 %d/%d", CurrentPage, AllPage);
                        SpannableString spannableString = new SpannableString(s);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2D84FF")), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        activityNewmsgshtypeBinding.topTv3.setText(spannableString);
                    }
                });
                // If deviceManager is null, Bluetooth is not connected or the queue is empty, this
                // message does nothing and the head of senddatalist stays in place.
                if (deviceManager != null && senddatalist.size() > 0) {
                    if (deviceManager.ifBleConnected()) {
                        ChatReport chatReport = senddatalist.get(0);//每次都拿出最顶部的数据
                        StringBuffer content = new StringBuffer();
                        content.append(chatReport.getContent()).append(" ");
                        // The payload is the content followed by a space and a 10-character base32
                        // geohash of the stored position, passed through convertToFullWidth and
                        // then asciiToHex.
                        GeoHash geoHash = new GeoHash(chatReport.getLat(), chatReport.getLng());
                        geoHash.sethashLength(10);//GPS定位
                        content.append(geoHash.getGeoHashBase32());
                        String Hexdata = XsUtils.convertToFullWidth(content.toString());//生成发送数据
                        String sendcmd = XsUtils.asciiToHex(Hexdata);
                        //每次都是一对一发送
                        deviceManager.sendQXCCTCS(chatReport.getReceiver(), 2, 1, 1, sendcmd, 0, chatReport.getOnceid());
                        // 发送完后删除掉
                        senddatalist.remove(0);
                    }
                }

            }
            //飞信号灯才会走这里，，时信号灯不走
            if (msg.what == 26) {
                XsSingle.getInstance().setUpdateStopThreadFlag(true);//停止更新状态的线程
                // The content is the displayed text, with any SOS or 报平安 prefix and template sign.
                String contentstr = activityNewmsgshtypeBinding.shSendContentTv.getText().toString();


                // The FS payload uses a 9-character hash read through getFSGeoHashBase32, unlike
                // the 10-character getGeoHashBase32 used per page on the XS path.
                GeoHash geoHash = new GeoHash(XsSingle.getInstance().getLat(), XsSingle.getInstance().getLon());
                geoHash.sethashLength(9);//GPS定位

                ChatReport chatReport = new ChatReport();
                chatReport.setOwner(XsSingle.getInstance().getOwnerUserName());
                chatReport.setAppType(XsSingle.getInstance().getDeviceType());
                chatReport.setDeviceid("");
                chatReport.setHeight(String.valueOf(XsSingle.getInstance().getHeight()));
                chatReport.setSender(XsSingle.getInstance().getOwnerUserName());


                // Three lists are built in one pass: display names that fall back to the phone,
                // phones joined by "、" for the stored receiver, and phones joined by "|" for the
                // payload. Contacts without a phone are left out of both phone lists. For example,
                // Ann/111 and an unnamed 222 give "Ann、222", "111、222" and "111|222".
                StringBuffer receiverBuffer = new StringBuffer();
                StringBuffer SMSreceiverBuffer = new StringBuffer();
                StringBuffer SMSCTCSreceiverBuffer = new StringBuffer();
                if (createMsgInfo != null) {
                    for (int i = 0; i < createMsgInfo.getMsgContacts().size(); i++) {
                        /**群发的手机号码*/
                        if (createMsgInfo.getMsgContacts().get(i).getPhone() != null && !createMsgInfo.getMsgContacts().get(i).getPhone().equals("")) {
                            /**群发的手机号码*/
                            SMSreceiverBuffer.append(createMsgInfo.getMsgContacts().get(i).getPhone());
                            SMSreceiverBuffer.append("、");

                            /**群发的CTCS手机号码*/
                            SMSCTCSreceiverBuffer.append(createMsgInfo.getMsgContacts().get(i).getPhone());
                            SMSCTCSreceiverBuffer.append("|");

                        }
                        if (createMsgInfo.getMsgContacts().get(i).getUser() != null && !createMsgInfo.getMsgContacts().get(i).getUser().equals("")) {
                            receiverBuffer.append(createMsgInfo.getMsgContacts().get(i).getUser());
                            receiverBuffer.append("、");

                        } else {
                            if (createMsgInfo.getMsgContacts().get(i).getPhone() != null && !createMsgInfo.getMsgContacts().get(i).getPhone().equals("")) {
                                receiverBuffer.append(createMsgInfo.getMsgContacts().get(i).getPhone());
                                receiverBuffer.append("、");
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < sosContacts.size(); i++) {
                        /**群发的手机号码*/
                        if (!(sosContacts.get(i).getSosphone() == null) && !sosContacts.get(i).getSosphone().equals("")) {
                            /**群发的手机号码*/
                            SMSreceiverBuffer.append(sosContacts.get(i).getSosphone());
                            SMSreceiverBuffer.append("、");

                            /**群发的CTCS手机号码*/
                            SMSCTCSreceiverBuffer.append(sosContacts.get(i).getSosphone());
                            SMSCTCSreceiverBuffer.append("|");
                        }
                        if (!(sosContacts.get(i).getSosuser() == null) && !sosContacts.get(i).getSosuser().equals("")) {
                            receiverBuffer.append(sosContacts.get(i).getSosuser());
                            receiverBuffer.append("、");
                        } else {
                            if (!(sosContacts.get(i).getSosphone() == null) && !sosContacts.get(i).getSosphone().equals("")) {
                                receiverBuffer.append(sosContacts.get(i).getSosphone());
                                receiverBuffer.append("、");
                            }
                        }
                    }
                }

                String receiver = receiverBuffer.toString();
                String SMSreceiver = SMSreceiverBuffer.toString();
                String SMSCTCSreceiver = SMSCTCSreceiverBuffer.toString();

                // A non-empty list ends with exactly one separator, and only that last one is cut;
                // an empty list stays empty.
                if (receiver.endsWith("、")) {
                    receiver = receiver.substring(0, receiver.length() - 1);
                }
                if (SMSreceiver.endsWith("、")) {
                    SMSreceiver = SMSreceiver.substring(0, SMSreceiver.length() - 1);
                }
                if (SMSCTCSreceiver.endsWith("|")) {
                    SMSCTCSreceiver = SMSCTCSreceiver.substring(0, SMSCTCSreceiver.length() - 1);
                }

                // Payload fields are joined by "^" in this order: prefix, user id, 0, the "|"
                // phone list, the displayed content, the geohash and the height. Only the prefix
                // depends on type, and any type other than SOS or Inhome gets XS#MSG.
                String CtcsContent = "";
                if (type == SOS) {
                    CtcsContent = "XS#SOS" + "^" + XsSingle.getInstance().getUserid() + "^" + 0 + "^" + SMSCTCSreceiver + "^" + contentstr + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();//XS#SOS^用户id^0^号码1|号码2^发送的内容^GPS哈希^海拔
                } else if (type == Inhome) {
                    CtcsContent = "XS#RSF" + "^" + XsSingle.getInstance().getUserid() + "^" + 0 + "^" + SMSCTCSreceiver + "^" + contentstr + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();//XS#RSF^用户id^0^号码1|号码2^发送的内容^GPS哈希^海拔
                } else if (type == Create) {
                    CtcsContent = "XS#MSG" + "^" + XsSingle.getInstance().getUserid() + "^" + 0 + "^" + SMSCTCSreceiver + "^" + contentstr + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();//XS#MSG^用户id^0^号码1|号码2^发送的内容^GPS哈希^海拔
                } else {
                    CtcsContent = "XS#MSG" + "^" + XsSingle.getInstance().getUserid() + "^" + 0 + "^" + SMSCTCSreceiver + "^" + contentstr + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();//XS#MSG^用户id^0^号码1|号码2^发送的内容^GPS哈希^海拔
                }




                // Unlike the XS path, one record stands for the whole group. Its receiver holds
                // every phone joined by "、", and its sendContent holds the exact payload that is
                // hex-encoded below.
                chatReport.setReceiver(SMSreceiver);
                chatReport.setReceivername(receiver);
                chatReport.setContent(contentstr);
                chatReport.setSendContent(CtcsContent);
                chatReport.setLat(XsSingle.getInstance().getLat());
                chatReport.setLng(XsSingle.getInstance().getLon());
                chatReport.setDevicetype(1);
                chatReport.setCreatetime(System.currentTimeMillis());
                chatReport.setReportstate(3);
                chatReport.setMsgtype(type);
                chatReport.setOnceid(XsUtils.GetUUID());
                chatReport.setSendOrRev(true);
                chatReport.save();





                // Both the send and the 27 timeout happen only when deviceManager is non-null and
                // Bluetooth is connected.
                if (deviceManager != null) {
                    if (deviceManager.ifBleConnected()) {
                        String sendcmd = XsUtils.asciiToHex(chatReport.getSendContent());
                        ConseLog.getInstance().error("sendQXCCTCSHexdata=" + sendcmd);
                        // Unlike the per-page XS send, the destination here is XsSingle.CommandID
                        // and the fourth argument is 2; the phone numbers travel inside the
                        // payload.
                        deviceManager.sendQXCCTCS(XsSingle.CommandID, 2, 1, 2, sendcmd, 0, chatReport.getOnceid());
                        handler.removeMessages(27);
                        // If OverTimeValue (30000 ms) passes with no MsgFki event, 27 posts 24,
                        // which shows the result with the page counted as unanswered.
                        handler.sendEmptyMessageDelayed(27, OverTimeValue);
                    }
                }
            }
            // 27 is the FS response timeout, routed through 24 so that the dialog is built in one
            // place.
            if (msg.what == 27) {
                handler.removeMessages(24);
                handler.sendEmptyMessage(24);
            }


            if (msg.what == 8989) {
                // 8989 is posted on every sensor reading and GPS event; isTasking skips a request
                // while a needle update is marked as running.
                if (isTasking) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isTasking = true;
                        // The needle turns by the negative heading so that it counter-rotates with
                        // the phone; for example, a heading of 90 sets -90.
                        float tempdir = dircation;
                        if (dircation >= 360) {
                            tempdir = dircation - 360;
                        }
                        activityNewmsgshtypeBinding.newCompass.setNeedleAngle(-tempdir);
                        activityNewmsgshtypeBinding.newCompass.UpdateView();
                        isTasking = false;

                    }
                });
            }
        }
    };


    @Override
    protected ViewBinding getViewBinding() {
        // The binding is kept in a field as well as returned, since every view access in this
        // class goes through activityNewmsgshtypeBinding.
        activityNewmsgshtypeBinding = ActivityNewmsgshtypeBinding.inflate(getLayoutInflater());
        return activityNewmsgshtypeBinding;
    }

    ActivityNewmsgshtypeBinding activityNewmsgshtypeBinding;

    /**
     * Makes the 45 degree SignValue placeholder apply only to the first sensor reading taken
     * without GPS.
     */
    boolean firstSensor = true;//第一次进入
    /**
     * Set by gpsInfo events and cleared by GPSClose and onPause; message 8988 requires it before
     * it starts a send.
     */
    boolean LocEnabled = false;//GPS定位
    /**
     * Records whether the last bdsign event saw a level above 0, while the send decision in 8988
     * reads the signal level directly.
     */
    boolean bdSignEnabled = false;//xsbd信号
    /**
     * Set when a bdPowerControl event arrives; bdsign events before that are ignored, so no send
     * can start before it.
     */
    boolean SetBd = false;//设置bd
    boolean isTasking = false;
    boolean sending = false;//防止重复执行

    /**
     * Seconds left on the displayed countdown, shared by the 22, 23 and 442 ticks.
     */
    int AllSendTime = 0;
    /**
     * CurrentPage is the 1-based page shown in the progress text and is advanced in onEvent before
     * the next page goes out. AllPage is the number of pages expected, which message 24 uses to
     * count unanswered pages.
     */
    int CurrentPage = 1, AllPage = 0;
    /**
     * The last onceid reported by a MsgFki event, used to pick the ChatReport row to update.
     */
    String OnceId = "";

    /**
     * Acknowledgement tallies, reset in initView and compared with AllPage in message 24.
     */
    int SuccessCount = 0, FailCount = 0, Noreponse = 0;

    /**
     * Sets the searching prompt, resets the counters and the queue, and loads the message and
     * recipients; if Bluetooth is connected, it also sends the power command and requests PWI.
     */
    @Override
    protected void initView() {
        super.initView();
        activityNewmsgshtypeBinding.topTv1.setText("卫星搜寻");
        SpannableString ss = new SpannableString("请保证设备正面朝上，并前往卫星方向无遮挡地点");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#303030"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#303030"));
        // Spans 5–9 cover 正面朝上 and spans 17–22 cover 无遮挡地点, both bold in the same color; the
        // indexes must move if the sentence changes.
        ss.setSpan(span, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 正文字体加粗
        ss.setSpan(span2, 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activityNewmsgshtypeBinding.topTv2.setText(ss);
        // Counters start fresh for this screen, because message 24 derives the unanswered count
        // from them.
        SuccessCount = 0;
        FailCount = 0;
        Noreponse = 0;
        CurrentPage = 1;
        senddatalist.clear();

        init_show();

        XsSingle.getInstance().setKeepHeart(true);
        // The power and PWI commands are sent only when ifBleConnected() is true; otherwise
        // nothing is requested from here.
        if (deviceManager.ifBleConnected()) {
            XsSingle.getInstance().setReadPwi(true);
            deviceManager.sendBdPower(2, 1, 1);
            if (deviceManager != null) {
                deviceManager.requestPWI();
            }
        }
    }

    /**
     * Reads the intent, sets the title, and fills the content and the recipient slots. With a
     * CreateMsgInfo, each slot shows the user name, or the phone when emptyString of the name
     * equals "". Without one, the template and SOS contacts are queried and then shown through
     * handler messages 0 and 1.
     */
    private void init_show() {
        Intent mIntent = getIntent();
        type = mIntent.getIntExtra("type", 0);
        createMsgInfo = (CreateMsgInfo) mIntent.getSerializableExtra("createMsgInfo");
        if (type == SOS) {
            activityNewmsgshtypeBinding.showtitlemsg.setText("SOS消息发送");
        }
        if (type == Inhome) {
            activityNewmsgshtypeBinding.showtitlemsg.setText("报平安消息发送");
        }
        if (type == Create) {
            activityNewmsgshtypeBinding.showtitlemsg.setText("消息发送");
        }
        if (createMsgInfo != null) {
            activityNewmsgshtypeBinding.shSendContentTv.setText(createMsgInfo.getContent());
            ConseLog.getInstance().error("jjjjjjjjjjj", "" + createMsgInfo.getMsgContacts().size());
            // Same right-aligned slot filling as message 1; more than three contacts leave the
            // slots untouched, but message 25 or 26 still covers every contact.
            if (createMsgInfo.getMsgContacts().size() == 1) {
                activityNewmsgshtypeBinding.sendWho1Layout.setVisibility(View.INVISIBLE);
                activityNewmsgshtypeBinding.sendWho2Layout.setVisibility(View.INVISIBLE);
                activityNewmsgshtypeBinding.sendWho3Layout.setVisibility(View.VISIBLE);
                activityNewmsgshtypeBinding.sendWhoTv3.setText(XsUtils.subString(!XsUtils.emptyString(createMsgInfo.getMsgContacts().get(0).getUser()).equals("") ? createMsgInfo.getMsgContacts().get(0).getUser() : createMsgInfo.getMsgContacts().get(0).getPhone()));
            }

            if (createMsgInfo.getMsgContacts().size() == 2) {
                activityNewmsgshtypeBinding.sendWho1Layout.setVisibility(View.INVISIBLE);
                activityNewmsgshtypeBinding.sendWho2Layout.setVisibility(View.VISIBLE);
                activityNewmsgshtypeBinding.sendWho3Layout.setVisibility(View.VISIBLE);
                activityNewmsgshtypeBinding.sendWhoTv2.setText(XsUtils.subString(!XsUtils.emptyString(createMsgInfo.getMsgContacts().get(0).getUser()).equals("") ? createMsgInfo.getMsgContacts().get(0).getUser() : createMsgInfo.getMsgContacts().get(0).getPhone()));
                activityNewmsgshtypeBinding.sendWhoTv3.setText(XsUtils.subString(!XsUtils.emptyString(createMsgInfo.getMsgContacts().get(1).getUser()).equals("") ? createMsgInfo.getMsgContacts().get(1).getUser() : createMsgInfo.getMsgContacts().get(1).getPhone()));
            }

            if (createMsgInfo.getMsgContacts().size() == 3) {
                activityNewmsgshtypeBinding.sendWho1Layout.setVisibility(View.VISIBLE);
                activityNewmsgshtypeBinding.sendWho2Layout.setVisibility(View.VISIBLE);
                activityNewmsgshtypeBinding.sendWho3Layout.setVisibility(View.VISIBLE);

                activityNewmsgshtypeBinding.sendWhoTv1.setText(XsUtils.subString(!XsUtils.emptyString(createMsgInfo.getMsgContacts().get(0).getUser()).equals("") ? createMsgInfo.getMsgContacts().get(0).getUser() : createMsgInfo.getMsgContacts().get(0).getPhone()));
                activityNewmsgshtypeBinding.sendWhoTv2.setText(XsUtils.subString(!XsUtils.emptyString(createMsgInfo.getMsgContacts().get(1).getUser()).equals("") ? createMsgInfo.getMsgContacts().get(1).getUser() : createMsgInfo.getMsgContacts().get(1).getPhone()));
                activityNewmsgshtypeBinding.sendWhoTv3.setText(XsUtils.subString(!XsUtils.emptyString(createMsgInfo.getMsgContacts().get(2).getUser()).equals("") ? createMsgInfo.getMsgContacts().get(2).getUser() : createMsgInfo.getMsgContacts().get(2).getPhone()));
            }

        } else {//有createMsgInfo才是消息添加，没有则是SOS或者 报平安
            // Both queries run on the calling thread, and their results reach the screen only when
            // messages 0 and 1 are handled.
            getTemplateData();//获取模板数据。并添加到页面显示
            getContactData();
        }
    }

    private void getContactData() {
        // Fetches every SOSContact owned by the current user; the list replaces sosContacts and
        // also sets the XS page count and the group recipient list.
        sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        handler.sendEmptyMessage(1);
    }

    private void getTemplateData() {
        // Only templates of this owner and type with setdefault "1" match. The first row is used,
        // and with no match the content text stays as in the layout.
        List<TemplateInfo> ts = LitePal.where("owner = ? and type = ? and setdefault = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(type), "1").find(TemplateInfo.class);
        if (ts.size() != 0) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = ts.get(0);
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The orientation listener is registered on every resume and removed in onPause.
        if (mSensorOrientation == null) {
            sManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        sManager.registerListener(this, mSensorOrientation, SensorManager.SENSOR_DELAY_UI);

        // The back button only finishes the screen; pending handler messages are dropped in
        // onDestroy.
        activityNewmsgshtypeBinding.backMsgRev.setOnClickListener(view -> finish());



    }

    /**
     * Dispatches bus events by type: a Bluetooth disconnect ends the screen, device status updates
     * frq, MsgFki acknowledgements advance or finish the send, GPS events toggle LocEnabled and
     * move the needle, and bdsign events drive message 8988.
     */
    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        if (messageEvent.Type == XsEnum.btdisconnect.ordinal()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Created once and reused. It cannot be cancelled, and both its close and its
                    // countdown callbacks finish the screen.
                    if (btDisconnectDialog == null) {
                        btDisconnectDialog = new MsgStateSendBTDisconnectDialog(NewMsgSHTypeActivity.this);
                    }
                    btDisconnectDialog.setCancelable(false);
                    btDisconnectDialog.setContent("蓝牙已断开");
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
            });
        }

        if (messageEvent.Type == XsEnum.DeviceType.ordinal()) {
            SBZT sbzt = messageEvent.getSbzt();
            try {
                // frq is the device interval plus the queued message count times the app interval,
                // in seconds. For example, frq "60", 2 queued and an interval of 30 give 60 + 2 *
                // 30 = 120, so the next XS page waits 123 seconds. A parse failure or a null value
                // falls back to 0.
                frq = Integer.parseInt(sbzt.getFrq()) + Integer.parseInt(sbzt.getWillSendMsgCount()) * XsApplication.getInterval();
            } catch (Exception e) {
                e.printStackTrace();
                frq = 0;
            }
        }
        if (messageEvent.Type == XsEnum.MsgFki.ordinal()) {
            String Errorcode = messageEvent.getErrorReason();
            OnceId = messageEvent.getOnceid();
            // An error reason equal to "" counts as success and any other text counts as failure;
            // in both cases the matching row is rewritten by owner and onceid.
            if (Errorcode.equals("")) {
                SuccessCount++;
                ChatReport upstatedata = new ChatReport();
                upstatedata.setCreatetime(System.currentTimeMillis());
                upstatedata.setReportstate(1);
                upstatedata.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), OnceId);

                // FS sends one group page, so its first acknowledgement ends the send and cancels
                // the 27 timeout.
                if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                    handler.removeMessages(27);
                    handler.removeMessages(24);
                    handler.sendEmptyMessage(24);
                }

                if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                    // A non-empty queue means more XS pages remain; CurrentPage is advanced first
                    // so that the 9527 progress text shows the page about to be sent.
                    if (senddatalist.size() > 0) {
                        CurrentPage++;
                        // With frq 0, message 9528 fires after 3 seconds and sends the next page,
                        // waiting longer if a device status event has set frq by then.
                        if (frq == 0) {
                            handler.removeMessages(9528);
                            handler.sendEmptyMessageDelayed(9528, 1 * 3000);//延时3秒
                        } else {
                            handler.removeMessages(9527);
                            handler.sendEmptyMessageDelayed(9527, (frq + 3) * 1000);//frq 发数据的时间间隔 再延时3秒
                        }
                    } else {//消息已发送完
                        handler.removeMessages(27);
                        handler.removeMessages(24);
                        handler.sendEmptyMessage(24);
                    }
                }


            } else {

                // Failures follow the same scheduling as successes, so one failed page does not
                // stop the remaining pages.
                FailCount++;
                ChatReport upstatedata = new ChatReport();
                upstatedata.setCreatetime(System.currentTimeMillis());
                upstatedata.setReportstate(3);
                upstatedata.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), OnceId);

                if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                    handler.removeMessages(27);
                    handler.removeMessages(24);
                    handler.sendEmptyMessage(24);
                }

                if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                    if (senddatalist.size() > 0) {
                        CurrentPage++;
                        if (frq == 0) {
                            handler.removeMessages(9528);
                            handler.sendEmptyMessageDelayed(9528, 1 * 3000);//延时3秒
                        } else {
                            handler.removeMessages(9527);
                            handler.sendEmptyMessageDelayed(9527, (frq + 3) * 1000);//frq 发数据的时间间隔 再延时3秒
                        }
                    } else {//消息已发送完
                        handler.removeMessages(27);
                        handler.removeMessages(24);
                        handler.sendEmptyMessage(24);
                    }
                }
            }
        }

        /**
         * gps定位
         */
        if (messageEvent.Type == XsEnum.gpsInfo.ordinal()) {
            // Any gpsInfo event marks a fix as present; GPSClose and onPause clear it.
            LocEnabled = true;
            //gps更改
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Satellite angles are computed from the current position, and the azimuth is
                    // mapped to SignValue = 180 - azimuth; for example, an azimuth of 135 gives
                    // 45.
                    AzimuthCalculation.SatelliteAngles satelliteAngles = AzimuthCalculation.calculateAZ(0, XsSingle.getInstance().getLat(), XsSingle.getInstance().getLon());

                    float GPSAZ = (float) satelliteAngles.azimuth;//方位角
                    double GPSallevation = satelliteAngles.elevation;//仰角

                    SignValue = 180 - GPSAZ;

                    handler.sendEmptyMessage(8989);
                }
            });
        }
        if (messageEvent.Type == XsEnum.GPSClose.ordinal()) {
            LocEnabled = false;
        }

        if (messageEvent.Type == XsEnum.bdPowerControl.ordinal()) {
            SetBd = true;
        }
        if (messageEvent.Type == XsEnum.bdsign.ordinal()) {
            if (!SetBd) {
                return;
            }
            // bdSignEnabled mirrors the level, and 8988 is re-posted, with any pending copy
            // removed, so the bars and the send check follow each signal report.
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
        // Dropping every pending message keeps delayed page sends, the 27 timeout and the
        // countdowns from running after the screen is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
        if (btDisconnectDialog != null) {
            btDisconnectDialog.dismiss();
        }
        if(msgSendResultStateDlg != null) {
            msgSendResultStateDlg.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // (v + 360) % 360 maps any reading from -360 upward into [0, 360); for example, -10
        // becomes 350 and 370 becomes 10.
        float mValue = event.values[0];//设备当前的角度数值
        float mTempValue = (mValue + 360) % 360;
        dircation = mTempValue;
        // Every reading posts 8989; the only difference without a fix is that the very first
        // reading also sets the 45 degree placeholder SignValue.
        if (!LocEnabled) {
            if (firstSensor) {//第一次进入。没有GPS定位，给一个基础的值，然后只跟着GPS走
                firstSensor = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SignValue = 45;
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
        // Clearing LocEnabled means that, after the screen comes back, a send waits for a new
        // gpsInfo event.
        LocEnabled = false;
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy below SENSOR_STATUS_ACCURACY_MEDIUM posts message 3, which asks for
        // calibration; any pending 3 is removed first so repeated reports collapse into one.
        if (accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
            ConseLog.getInstance().error("Compass, 不需要校验");
        } else {
            ConseLog.getInstance().error("Compass, 需要校准 ");
            handler.removeMessages(3);
            handler.sendEmptyMessage(3);//发出校验信息
        }
    }

    /**
     * Lights the four bars for signal levels 0 to 4; level 5 lights all four like level 4, and any
     * other level leaves the bars unchanged.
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
     * Closes through 441 after 50 ms and cancels any pending 442 countdown, so the screen is
     * finished from one scheduled message.
     */
    @Override
    public void onConfirm() {
        handler.removeMessages(442);
        handler.removeMessages(441);
        handler.sendEmptyMessageDelayed(441, 50);
    }

    /**
     * Updated on each device status event; while it is 0, the next XS page follows after a 3
     * second pause.
     */
    int frq = 0;//设备状态中的发送间隔加上待发消息所需时间（秒）
}
