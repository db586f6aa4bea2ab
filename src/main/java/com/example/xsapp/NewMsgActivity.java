/*
 * Composes a text message and sends it, one recipient at a time, through the Bluetooth-connected
 * satellite device held in deviceManager. initView sets the screen up for the launch type from the
 * intent: 1 and 2 prefill a prefixed template and load saved SOS contacts, while 3 starts blank.
 * The recipient strip is backed by MsgContact rows. A send click saves one ChatReport per
 * recipient and queues it in senddatalist; MsgFki events record each result, and the handler sends
 * the next entry after a delay derived from frq. Device, signal and location events gate
 * permitSend, and MaxLength ties the character counter, text watcher and signature checkbox
 * together.
 */
package com.example.xsapp;

import Adapter.TemplateAdapter;

import CustomView.BottomPopu;
import CustomView.CatchLMView;
import CustomView.KeyboardStateObserver;
import CustomView.MsgSelectContactDialog;
import CustomView.MsgStateSendBTDisconnectDialog;
import CustomView.MsgStateSendErrorDialog;
import CustomView.MsgStateSendSuccessDialog;
import CustomView.MsgStateSendingDialog;
import CustomView.SendOverTimeDialog;
import CustomView.SpecialDecoration;
import CustomView.TemplateBottomPopu;

import DataBase.ChatReport;
import DataBase.MsgContact;
import DataBase.SOSContact;
import DataBase.TemplateInfo;

import Model.GeoHash;
import Model.XsContact;
import Model.XsTemplate;

import Utils.ConseLog;
import Utils.MessageEvent;
import Utils.SharedPreferencesUtil;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.XsApplication;

import com.eldevio.models.entity.protocalBDHZ.SBZT;
import com.example.xsapp.databinding.ActivityNewmsgBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

/**
 * Listens to the orientation sensor for the compass needle and watches the message box to keep the
 * remaining-character counter current. It also receives delete callbacks from the recipient
 * adapter and add, duplicate and invalid-number callbacks from the contact dialog.
 */
public class NewMsgActivity extends BaseActivity<ViewBinding> implements SensorEventListener, TextWatcher, SpecialMsgAdapter1.onItemDelClickListener, MsgSelectContactDialog.onListenerCall {
    ActivityNewmsgBinding newmsgBinding;
    /**
     * Launch type from the intent extra "type". 1 prefixes SOS:, 2 prefixes 报平安:, and 3 is a free
     * message that starts with one empty recipient slot. It also selects which templates
     * getTemplateData loads.
     */
    int type = 0;
    /**
     * contacts and percontacts are both filled with the same phone-book result in getContactData
     * and handed to the contact dialog.
     */
    List<XsContact> contacts = new ArrayList<>();
    List<XsTemplate> templates = new ArrayList<>();
    private final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    MsgSelectContactDialog msgSelectContactDialog;
    MsgStateSendingDialog msgStateSendingDialog;
    MsgStateSendErrorDialog errorDialog;
    MsgStateSendSuccessDialog successDialog;
    /**
     * In-memory mirror of the recipient strip. Entries with isEditor true are empty input slots,
     * not recipients. Its size decides whether the send, tick and feedback paths take the
     * single-recipient or multi-recipient branch.
     */
    List<MsgContact> msgContacts = new ArrayList<>();
    BottomPopu bottomPopuContact;
    BottomPopu bottomTemplatePopu;
    SensorManager sManager;
    SpecialMsgAdapter1 specialMsgAdapter1;
    Sensor mSensorOrientation;
    /**
     * Compass azimuth in degrees, wrapped into 0..360 by onSensorChanged and drawn negated as the
     * needle angle.
     */
    float dircation;
    CatchLMView catchLMView;
    KeyboardStateObserver stateObserver;
    /**
     * all_page is the number of recipients in the current send and current_page is the one now in
     * progress. Both feed the progress text and the disconnect summary.
     */
    private int all_page;
    private int current_page;
    /**
     * Gate checked first by the send click. It becomes true only in the bdsign handler, when
     * location, frq and length all allow it.
     */
    boolean permitSend = false;
    /**
     * Longest accepted body. It is 101 with no signature, or 101 minus the signature length while
     * the signature box is checked, so an accepted body plus signature stays within 101.
     */
    private int MaxLength = 101;
    /**
     * Tallies of per-recipient feedback in a multi-recipient send. They are reset before each such
     * send and in onDestroy.
     */
    private int SuccessCount = 0;
    private int ErrorCount = 0;
    private int NoResponseCount = 0;
    /**
     * Becomes true on the first bdPowerControl event. Until then every bdsign event returns early,
     * so neither the signal display nor permitSend changes.
     */
    private boolean SetBd = false;
    /**
     * Seconds the device must wait before sending again, computed in the DeviceType handler. A
     * nonzero value disables the send button and lengthens the gap between queued messages.
     */
    int frq = 0;
    /**
     * Set true by a gpsInfo event and false by GPSClose or onStop. While it is false, the bdsign
     * handler keeps sending disabled and shows the location hint.
     */
    private boolean LocEnabled = false;
    /**
     * Signature for the current owner, read from SharedPreferences in onResume while connected. It
     * is appended to the body at send time when the checkbox is checked.
     */
    private String SignData = "";
    /**
     * True when body plus signature would exceed 101 with the box checked. It stops the bdsign
     * handler from enabling send.
     */
    private boolean isOutLen = false;
    /**
     * Seconds shown in the multi-recipient sending dialog, lowered once per CountDownTime tick.
     * MsgTitleCount cycles the dots in that dialog's title.
     */
    private int MsgDelay = 0;
    private int MsgTitleCount = 0;
    private int WillSendCount = 0;
    /**
     * Send queue whose index 0 is the report being sent or awaiting feedback. The feedback path
     * removes the head only while more than one entry remains, and SendMsgMore removes the last
     * entry after sending it. An empty list at feedback time therefore means the batch is
     * finished.
     */
    List<ChatReport> senddatalist = new ArrayList<>();
    /**
     * Holds the same report objects as senddatalist. Its head is dropped on each success event.
     */
    List<ChatReport> WillRetrySenddatalist = new ArrayList<>();
    /**
     * Number of phone-book entries already present in the strip, recounted from 0 on each
     * getContactData scan.
     */
    int SelectCount = 0;
    List<XsContact> percontacts = new ArrayList<>();
    /**
     * Lets the background scan hand the first valid contact to the UI once, so the dialog can open
     * before the scan ends. It is reset to false when the scan finishes.
     */
    boolean isFirst = false;

    @Override
    protected ViewBinding getViewBinding() {
        // Stores the binding in newmsgBinding as well as returning it, so every other method
        // reaches views through that field.
        return newmsgBinding = ActivityNewmsgBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onResume() {
        super.onResume();
        XsSingle.getInstance().setKeepHeart(true);
        // Templates reload on every resume, so edits made in the template manager appear on
        // return. Called on the UI thread, getTemplateData runs its body at once, so templates is
        // already filled for the checks below.
        getTemplateData();
        // While connected, the signature is reloaded from preferences under "Signature" plus the
        // owner name, so a signature edited in SignatureActivity takes effect on return.
        if (deviceManager.ifBleConnected()) {
            //设备链接时逻辑
            SignData = SharedPreferencesUtil.getString(NewMsgActivity.this, "Signature" + XsSingle.getInstance().getOwnerUserName());
            XsSingle.getInstance().setReadPwi(true);
        }
        // The orientation listener is registered on every resume and removed in onStop. The
        // bdsign handler may register it again when the signal is lost.
        if (mSensorOrientation == null) {
            // The sensor manager and orientation sensor are looked up once; later resumes reuse
            // them.
            sManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            //设置Sensor.TYPE_ORIENTATION(方向传感器)
            mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        //注册事件
        sManager.registerListener(this, mSensorOrientation,
                SensorManager.SENSOR_DELAY_UI);
        if (null != deviceManager) {
            if (deviceManager.ifBleConnected()) {
                // For the prefilled types, the counter is recalculated only while the box still
                // holds the untouched prefix plus the default template. Both prefixes are 4
                // characters, so with MaxLength 101 and a 20-character template it shows 101 - 20
                // - 4 = 77.
                if (type != 3) {
                    if (type == 1) {
                        ConseLog.getInstance().error("zzfasdf-coming1" + newmsgBinding.msgEt.getText().toString());
                        if (!templates.isEmpty() && (newmsgBinding.msgEt.getText().toString().equals("SOS:" + templates.get(0).getContent()) || newmsgBinding.msgEt.getText().toString().equals(("SOS:" + templates.get(0).getContent())))) {
                            ConseLog.getInstance().error("zzfasdf-coming");
                            newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", MaxLength - templates.get(0).getContent().length() - 4));
                        }
                    }
                    if (type == 2) {
                        if (!templates.isEmpty() && (newmsgBinding.msgEt.getText().toString().equals("报平安:" + templates.get(0).getContent()) || newmsgBinding.msgEt.getText().toString().equals((("报平安:" + templates.get(0).getContent()))))) {
                            ConseLog.getInstance().error("zzfasdfg-coming");
                            newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", MaxLength - templates.get(0).getContent().length() - 4));
                        }
                    }
                } else {
                    // A blank free message shows the whole MaxLength as remaining.
                    if (newmsgBinding.msgEt.getText().length() == 0) {
                        newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", MaxLength));
                    }
                }
                // Signature checks run only when a signature exists. With the box checked,
                // MaxLength shrinks by the signature length: a 6-character signature gives 95, and
                // a 40-character body then shows 55 left.
                if (SignData.length() != 0 || !SignData.equals("")) {
                    if (newmsgBinding.checkBoxSign.isChecked()) {
                        ConseLog.getInstance().error("zzzzzii", "" + newmsgBinding.checkBoxSign.isChecked() + SignData.length() + "");
                        newmsgBinding.checkBoxSign.setChecked(true);
                        MaxLength = 101 - SignData.length();
                        int i = newmsgBinding.msgEt.getText().toString().length();
                        if (i >= MaxLength) {
                            newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
                        } else {
                            newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", MaxLength - i));
                        }
                        // When the body already exceeds the shrunken limit, the signature is
                        // unchecked and MaxLength goes back to 101. For example, 100 characters
                        // with a 6-character signature first shows 0, then shows 101 - 100 = 1
                        // after the reset.
                        if (i > MaxLength) {
                            showToast("消息内容过长");
                            MaxLength = 101;
                            newmsgBinding.checkBoxSign.setChecked(false);
                            newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", MaxLength - i));
                        }
                    } else {
                        // Unchecked: the limit is the full 101, and the counter never shows less
                        // than 0.
                        ConseLog.getInstance().error("zzzzzii", "" + newmsgBinding.checkBoxSign.isChecked() + SignData.length() + "");
                        newmsgBinding.checkBoxSign.setChecked(false);
                        MaxLength = 101;
                        int i = newmsgBinding.msgEt.getText().toString().length();
                        ConseLog.getInstance().error("zzzzzii", "" + i);
                        if (i >= MaxLength) {
                            newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
                        } else {
                            newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", MaxLength - i));
                        }
                    }
                }
            } else {
                // Disconnected: sending is blocked and the counter shows 0.
                permitSend = false;
                newmsgBinding.imageSend.setBackgroundResource(R.drawable.nosend);
                newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
            }
        }
    }

    /**
     * Builds the payload from the report content, a space and a 10-character base32 geohash of the
     * report's stored coordinates. The result is converted to full-width characters, then to hex,
     * and handed to the device with the receiver and the report's Onceid. The MsgFki event carries
     * that Onceid back so the result can be matched to the saved row. Nothing is sent while
     * Bluetooth is down.
     */
    private void sendmsgdata(ChatReport chatReport) {
        if (null != deviceManager) {
            if (deviceManager.ifBleConnected()) {
                ConseLog.getInstance().error("sendQXCCTCS=sendmsgdata");
                StringBuffer Content = new StringBuffer();
                Content.append(chatReport.getContent());
                Content.append(" ");
                GeoHash geoHash = new GeoHash(chatReport.getLat(), chatReport.getLng());
                geoHash.sethashLength(10);
                Content.append(geoHash.getGeoHashBase32());
                ConseLog.getInstance().error("sendQXCCTCS原始dataz=" + Content.toString());
                String data = XsUtils.asciiToHex(XsUtils.convertToFullWidth(Content.toString()));
                ConseLog.getInstance().error("sendQXCCTCSHexdataz=" + data);
                deviceManager.sendQXCCTCS(chatReport.getReceiver(), 2, 1, 1, data, 0, chatReport.getOnceid());
            }
        }

    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);

        // Device status: frq becomes the device's reported wait plus the queued-message count
        // times the application interval. For example, frq 5 with two queued and interval 60 gives
        // 125. A parse failure sets frq to 0 rather than leaving an old value.
        if (event.Type == XsEnum.DeviceType.ordinal()) {
            SBZT sbzt = event.getSbzt();
            try {
                frq = Integer.parseInt(sbzt.getFrq()) + Integer.parseInt(sbzt.getWillSendMsgCount()) * XsApplication.getInterval();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only disabling happens here. Re-enabling waits for a bdsign event that
                        // finds frq back at 0.
                        if (frq > 0) {
                            permitSend = false;
                            newmsgBinding.imageSend.setBackgroundResource(R.drawable.nosend);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                frq = 0;
            }
        }

        if (event.Type == XsEnum.bdPowerControl.ordinal()) {
            SetBd = true;
        }

        // A disconnect ends the flow. Any progress or result dialog is closed, and a modal summary
        // appears whose close button or countdown finishes the activity.
        if (event.Type == XsEnum.btdisconnect.ordinal()) {
            if (msgStateSendingDialog != null) {
                msgStateSendingDialog.dismiss();
            }
            if (errorDialog != null) {
                errorDialog.dismiss();
            }
            if (successDialog != null) {
                successDialog.dismiss();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MsgStateSendBTDisconnectDialog btdisconnectDialog = new MsgStateSendBTDisconnectDialog(NewMsgActivity.this);
                    btdisconnectDialog.setCancelable(false);
                    // The unanswered count is all_page minus successes and failures; 3 recipients
                    // with 1 success and 1 failure gives 1 without feedback. The plain 蓝牙已断开
                    // notice appears only when the queue is empty and no result has arrived.
                    if (senddatalist.size() != 0) {
                        btdisconnectDialog.setContent(String.format(Locale.getDefault(), "蓝牙断开,发送中断,当前已成功向卫星发送%d条消息,%d条发送成功,%d条发送失败,%d条未收到反馈", SuccessCount, SuccessCount, ErrorCount, all_page - SuccessCount - ErrorCount));
                    } else {
                        if (SuccessCount == 0 && ErrorCount == 0) {
                            btdisconnectDialog.setContent("蓝牙已断开");
                        } else {
                            btdisconnectDialog.setContent(String.format(Locale.getDefault(), "蓝牙断开,发送中断,当前已成功向卫星发送%d条消息,%d条发送成功,%d条发送失败,%d条未收到反馈", SuccessCount, SuccessCount, ErrorCount, all_page - SuccessCount - ErrorCount));
                        }
                    }
                    btdisconnectDialog.show();
                    btdisconnectDialog.setCloseListener_(new MsgStateSendBTDisconnectDialog.closeListener() {
                        @Override
                        public void close_success_callback() {
                            btdisconnectDialog.dismiss();
                            NewMsgActivity.this.finish();
                        }

                        @Override
                        public void CountDown_callback() {
                            btdisconnectDialog.dismiss();
                            NewMsgActivity.this.finish();
                        }
                    });
                }
            });
        }
        // Per-message feedback, where an empty error reason means success. The saved report
        // matching this owner and Onceid is stamped with the current time and reportstate 1 for
        // success or 3 for failure; 3 is also the state it was saved with before sending.
        if (event.Type == XsEnum.MsgFki.ordinal()) {
            String state = event.getErrorReason();
            String OnceId = event.getOnceid();
            ConseLog.getInstance().error("接着sendQXCCTCSMsgFki", "state=" + state + "  OnceId" + OnceId);
            if (state.equals("")) {
                // On success the retry list's head is dropped; an empty list is left alone.
                if (WillRetrySenddatalist.size() != 0) {
                    WillRetrySenddatalist.remove(0);
                }
                ChatReport chatReport1 = new ChatReport();
                chatReport1.setCreatetime(System.currentTimeMillis());
                chatReport1.setReportstate(1);
                chatReport1.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), OnceId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msgStateSendingDialog != null) {
                            if (msgStateSendingDialog.isShowing()) {
                                // A single recipient finishes at its first success. Progress
                                // closes, and the success dialog's close button or countdown
                                // finishes the activity.
                                if (msgContacts.size() == 1) {
                                    msgStateSendingDialog.dismiss();
                                    successDialog = new MsgStateSendSuccessDialog(NewMsgActivity.this);
                                    successDialog.setCancelable(false);
                                    successDialog.setTitle("发送成功");
                                    successDialog.setMsg_count(all_page);
                                    successDialog.show();
                                    successDialog.setCloseListener_(new MsgStateSendSuccessDialog.closeListener() {
                                        @Override
                                        public void close_success_callback() {
                                            if (successDialog != null) {
                                                successDialog.dismiss();
                                            }
                                            finish();
                                        }

                                        @Override
                                        public void CountDown_callback() {
                                            if (successDialog != null) {
                                                successDialog.dismiss();
                                            }
                                            finish();
                                        }
                                    });
                                } else {
                                    // Multi-recipient success: count it, advance the shown page,
                                    // drop the answered head unless it is the last entry, and
                                    // schedule the next send. With frq 0 the ErrorType step runs
                                    // after 3 s; otherwise SendMsgMore waits frq + 3 seconds, e.g.
                                    // 63 s for frq 60.
                                    SuccessCount++;
                                    ConseLog.getInstance().error("sendQXCCTCSMsgFki", "sendatalistsize=" + senddatalist.size());
                                    if (senddatalist.size() >= 1) {
                                        ConseLog.getInstance().error("sendQXCCTCSMsgFki", "senddatalist.size()");
                                        if (msgStateSendingDialog != null) {
                                            if (msgStateSendingDialog.isShowing()) {
                                                current_page = current_page + 1;
                                                msgStateSendingDialog.setContent_ca_count_tv(current_page, all_page);
                                                msgStateSendingDialog.show();
                                            }
                                        }
                                        // Trace for A, B and C. SendMsg sends A. A's feedback
                                        // leaves [B, C], and SendMsgMore sends B. B's feedback
                                        // leaves [C], and SendMsgMore sends C and empties the
                                        // list. C's feedback finds the list empty and shows the
                                        // summary.
                                        if (senddatalist.size() != 1) {
                                            ConseLog.getInstance().error("sendQXCCTCSMsgFki", "remove");
                                            senddatalist.remove(0);
                                        }
                                        if (frq == 0) {
                                            ConseLog.getInstance().error("sendQXCCTCSMsgFki", "frq=0");
                                            handler.sendEmptyMessageDelayed(ErrorType, 3000);
                                        } else {
                                            ConseLog.getInstance().error("sendQXCCTCSMsgFki", "frq=" + frq);
                                            handler.sendEmptyMessageDelayed(SendMsgMore, (frq + 3) * 1000);
                                        }
                                    } else {
                                        msgStateSendingDialog.dismiss();
                                        successDialog = new MsgStateSendSuccessDialog(NewMsgActivity.this);
                                        successDialog.setCancelable(false);
                                        if (ErrorCount == 0) {
                                            successDialog.setTitle("发送成功");
                                            successDialog.setMsg_count(all_page);
                                        } else {
                                            if (ErrorCount == 0) {
                                                successDialog.setTitle("发送成功");
                                            } else {
                                                successDialog.setTitle("发送完成");
                                            }
                                            successDialog.setMsg_count(String.format(Locale.getDefault(), "共%d条消息,%d条发送成功,%d条发送失败", all_page, SuccessCount, ErrorCount));
                                        }
                                        successDialog.show();
                                        successDialog.setCloseListener_(new MsgStateSendSuccessDialog.closeListener() {
                                            @Override
                                            public void close_success_callback() {
                                                successDialog.dismiss();
                                                finish();
                                            }

                                            @Override
                                            public void CountDown_callback() {
                                                successDialog.dismiss();
                                                finish();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                // The failure is counted before the UI work, so both the summary and the
                // disconnect text include it.
                ErrorCount++;
                ChatReport chatReport1 = new ChatReport();
                chatReport1.setCreatetime(System.currentTimeMillis());
                chatReport1.setReportstate(3);
                chatReport1.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), OnceId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A multi-recipient failure advances the queue exactly as a success does,
                        // so one failed recipient does not stop the others.
                        if (msgContacts.size() > 1) {
                            ConseLog.getInstance().error("接着sendQXCCTCSMsgFki", "sendatalistsize=" + senddatalist.size());
                            if (senddatalist.size() >= 1) {
                                ConseLog.getInstance().error("接着sendQXCCTCSMsgFki", "senddatalist.size()");
                                if (msgStateSendingDialog != null) {
                                    if (msgStateSendingDialog.isShowing()) {
                                        current_page = current_page + 1;
                                        msgStateSendingDialog.setContent_ca_count_tv(current_page, all_page);
                                        msgStateSendingDialog.show();
                                    }
                                }
                                if (senddatalist.size() != 1) {
                                    ConseLog.getInstance().error("sendQXCCTCSMsgFki", "remove");
                                    senddatalist.remove(0);
                                }
                                if (frq == 0) {
                                    ConseLog.getInstance().error("接着sendQXCCTCSMsgFki", "frq=0");
                                    handler.sendEmptyMessageDelayed(ErrorType, 3000);
                                } else {
                                    ConseLog.getInstance().error("接着sendQXCCTCSMsgFki", "frq=" + frq);
                                    handler.sendEmptyMessageDelayed(SendMsgMore, (frq + 3) * 1000);
                                }
                            } else {
                                msgStateSendingDialog.dismiss();
                                successDialog = new MsgStateSendSuccessDialog(NewMsgActivity.this);
                                successDialog.setCancelable(false);
                                if (ErrorCount == 0) {
                                    successDialog.setMsg_count(all_page);
                                    successDialog.setTitle("发送成功");
                                } else {
                                    if (ErrorCount == 0) {
                                        successDialog.setTitle("发送成功");
                                    }
                                    // After a mix of results the title settles on 发送完成; when
                                    // nothing succeeded it reads 发送失败. The totals line is shown in
                                    // both cases.
                                    if (SuccessCount == 0) {
                                        successDialog.setTitle("发送失败");
                                    }
                                    if (SuccessCount != 0 && ErrorCount != 0) {
                                        successDialog.setTitle("发送完成");
                                    }
                                    successDialog.setMsg_count(String.format(Locale.getDefault(), "共%d条消息,%d条发送成功,%d条发送失败", all_page, SuccessCount, ErrorCount));
                                }
                                successDialog.show();
                                successDialog.setCloseListener_(new MsgStateSendSuccessDialog.closeListener() {
                                    @Override
                                    public void close_success_callback() {
                                        successDialog.dismiss();
                                        finish();
                                    }

                                    @Override
                                    public void CountDown_callback() {
                                        successDialog.dismiss();
                                        finish();
                                    }
                                });
                            }
                        } else {
                            // Single-recipient failure shows fixed one-message totals, and closing
                            // the dialog finishes the activity.
                            if (msgStateSendingDialog != null) {
                                if (msgStateSendingDialog.isShowing()) {
                                    msgStateSendingDialog.dismiss();
                                }
                            }
                            successDialog = new MsgStateSendSuccessDialog(NewMsgActivity.this);
                            successDialog.setCancelable(false);
                            successDialog.setTitle("发送失败");
                            successDialog.setMsg_count("共1条消息,0条发送成功,1条发送失败");
                            successDialog.show();
                            successDialog.setCloseListener_(new MsgStateSendSuccessDialog.closeListener() {
                                @Override
                                public void close_success_callback() {
                                    successDialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void CountDown_callback() {
                                    successDialog.dismiss();
                                    finish();
                                }
                            });
                        }
                    }
                });
            }
        }
        // Signal-level updates, ignored until SetBd is true. A level above 0 cancels any pending
        // SetCompass and turns PWI reading off. Level 0 shows the no-signal state, turns PWI
        // reading on and registers the orientation listener again.
        if (event.Type == XsEnum.bdsign.ordinal()) {
            ConseLog.getInstance().error("onresume-coming");
            if (!SetBd) {
                return;
            }
            if (XsSingle.getInstance().getSignLevel() > 0) {
                handler.removeMessages(SetCompass);
                XsSingle.getInstance().setReadPwi(false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //卫星信号有效
                        newmsgBinding.searchsateView.setPwi(true);
                        newmsgBinding.searchsateView.UpdateView();
                        // Levels 3 and up show strong signal in green; 1 and 2 show weak signal in
                        // yellow. Both still allow sending.
                        if (XsSingle.getInstance().getSignLevel() > 2) {
                            newmsgBinding.toptext1.setTextColor(Color.parseColor("#76CC39"));
                            newmsgBinding.toptext1.setText("卫星信号强");
                            newmsgBinding.toptext2.setTextColor(Color.parseColor("#76CC39"));
                            newmsgBinding.toptext2.setText("可发送卫星消息");
                        } else {
                            newmsgBinding.toptext1.setTextColor(Color.parseColor("#F2CF1D"));
                            newmsgBinding.toptext1.setText("卫星信号弱");
                            newmsgBinding.toptext2.setTextColor(Color.parseColor("#F2CF1D"));
                            newmsgBinding.toptext2.setText("可发送卫星消息");

                        }
                        // Recomputed here because the body may have grown since the signature was
                        // checked. For example, 98 characters plus a 5-character signature gives
                        // 103 > 101, so send is not enabled.
                        if (newmsgBinding.checkBoxSign.isChecked()) {
                            if (newmsgBinding.msgEt.getText().toString().length() + SignData.length() > 101) {
                                isOutLen = true;
                            } else {
                                isOutLen = false;
                            }
                        } else {
                            isOutLen = false;
                        }
                        ConseLog.getInstance().error("CSCXCC", "位置=" + LocEnabled + "  frq=" + (frq) + "  outLen=" + isOutLen);
                        // The send button is enabled only when location is available, frq is 0 and
                        // isOutLen is false. Missing location disables it and shows the location
                        // hint instead of the signal error.
                        if (!LocEnabled) {
                            newmsgBinding.showSateError.setVisibility(View.GONE);
                            newmsgBinding.showSateLoc.setVisibility(View.VISIBLE);
                            permitSend = false;
                            newmsgBinding.imageSend.setBackgroundResource(R.drawable.nosend);
                        } else {
                            newmsgBinding.showSateError.setVisibility(View.GONE);
                            newmsgBinding.showSateLoc.setVisibility(View.GONE);
                            //位置可用的情况下
                            if (frq == 0) {
                                if (!isOutLen) {
                                    permitSend = true;
                                    newmsgBinding.imageSend.setBackgroundResource(R.drawable.message_send_bt);
                                }
                            }
                        }
                    }
                });
            } else {
                XsSingle.getInstance().setReadPwi(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newmsgBinding.toptext1.setTextColor(Color.parseColor("#EB1515"));
                        newmsgBinding.toptext1.setText("无卫星信号");
                        newmsgBinding.toptext2.setTextColor(Color.parseColor("#EB1515"));
                        newmsgBinding.toptext2.setText("不可发送卫星消息");
                        newmsgBinding.showSateError.setVisibility(View.VISIBLE);
                        newmsgBinding.showSateLoc.setVisibility(View.GONE);
                        permitSend = false;
                        newmsgBinding.imageSend.setBackgroundResource(R.drawable.nosend);
                    }
                });
                newmsgBinding.searchsateView.setPwi(false);
                // The manager is fetched here if no resume has created it yet. Re-registering
                // keeps the needle turning while there is no signal, and onStop removes the
                // listener again.
                if (null == sManager) {
                    sManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                }
                //设置Sensor.TYPE_ORIENTATION(方向传感器)
                mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                //注册事件
                sManager.registerListener(this, mSensorOrientation,
                        SensorManager.SENSOR_DELAY_UI);
            }
        }
        // Location availability toggles that the bdsign handler reads.
        if (event.Type == XsEnum.gpsInfo.ordinal()) {
            LocEnabled = true;
        }
        if (event.Type == XsEnum.GPSClose.ordinal()) {
            LocEnabled = false;
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // The MsgContact table is scratch state for this screen. It is wiped on each entry, so the
        // strip starts only from what initView adds below.
        msgContacts.clear();
        LitePal.deleteAll(MsgContact.class);
        if (null != deviceManager) {
            // While connected, PWI reading is switched on, the stop-thread flag is cleared, the
            // power command is sent with (2, 1, 0) and PWI is requested. onDestroy sends the same
            // command with (2, 0, 0).
            if (deviceManager.ifBleConnected()) {
                XsSingle.getInstance().setReadPwi(true);
                XsSingle.getInstance().setUpdateStopThreadFlag(false);
                deviceManager.sendBdPower(2, 1, 0);
                if (null != deviceManager) {
                    deviceManager.requestPWI();
                }
            }
        }
        // The default 0 sets no title. Every value other than 3 takes the prefilled path below,
        // and any value other than 1 gets the 报平安: prefix there.
        type = getIntent().getIntExtra("type", 0);
        getTemplateData();
        if (type == 1) {
            newmsgBinding.showtitlemsg.setText("一键SOS");
        }
        if (type == 2) {
            newmsgBinding.showtitlemsg.setText("一键报平安");
        }
        if (type == 3) {
            newmsgBinding.showtitlemsg.setText("新建消息");
        }
        // The filters and watcher are attached before the prefill, so the prefilled text passes
        // through the filters and updates the counter.
        newmsgBinding.msgEt.setFilters(inputFilters);
        newmsgBinding.msgEt.addTextChangedListener(this);
        // Both branches start at 101; the signature checkbox may lower it later.
        if (type != 3) {
            MaxLength = 101;
            if (type == 1) {
                // templates.get(0) is the default template, because getTemplateData puts the
                // default at index 0. An empty list gives an empty body.
                newmsgBinding.msgEt.setText("SOS:" + (templates.isEmpty() ? "" : templates.get(0).getContent()));
            } else {
                newmsgBinding.msgEt.setText("报平安:" + (templates.isEmpty() ? "" : templates.get(0).getContent()));
            }
        } else {
            MaxLength = 101;
        }
        // A free message starts with one empty editable slot numbered 1. It is saved to the table
        // so later queries for isEditor rows find it.
        if (type == 3) {
            catchLMView = new CatchLMView(NewMsgActivity.this);
            catchLMView.setOrientation(LinearLayoutManager.HORIZONTAL);
            newmsgBinding.msgRvrv.setLayoutManager(catchLMView);
            MsgContact msgContact = new MsgContact();
            msgContact.setUser("");
            msgContact.setPhone("");
            msgContact.setUserNumberId(1);
            msgContact.setEditor(true);
            msgContact.setSelect(false);
            msgContact.setToDefault("isSelect");
            msgContact.saveOrUpdate("UserNumberId = ?", "1");
            msgContacts.add(msgContact);
            specialMsgAdapter1 = new SpecialMsgAdapter1(NewMsgActivity.this, msgContacts);
            specialMsgAdapter1.setOnItemDelClickListener_(this);
            newmsgBinding.msgRvrv.addItemDecoration(new SpecialDecoration());
            newmsgBinding.msgRvrv.setAdapter(specialMsgAdapter1);
        } else {
            // The other types start from the owner's saved SOS contacts, plus an empty slot when
            // there are fewer or more than three.
            catchLMView = new CatchLMView(NewMsgActivity.this);
            catchLMView.setOrientation(LinearLayoutManager.HORIZONTAL);
            newmsgBinding.msgRvrv.setLayoutManager(catchLMView);
            specialMsgAdapter1 = new SpecialMsgAdapter1(NewMsgActivity.this, getXsContacts());
            specialMsgAdapter1.setOnItemDelClickListener_(this);
            newmsgBinding.msgRvrv.addItemDecoration(new SpecialDecoration());
            newmsgBinding.msgRvrv.setAdapter(specialMsgAdapter1);
            // With three entries the horizontal strip scrolls to its last item.
            if (msgContacts.size() == 3) {
                catchLMView.scrollToPositionWithOffset(msgContacts.size() - 1, 0);
            }
        }

        newmsgBinding.backMsg.setOnClickListener(view -> {
            finish();
        });
        // recipientCount is the strip size minus the editor rows in the table. Two real contacts
        // plus one empty slot gives 3 - 1 = 2, so picking is still allowed; three real contacts
        // block the dialog.
        newmsgBinding.clickContact.setOnClickListener(view -> {
            List<MsgContact> msgContacts1 = LitePal.where("isEditor = ?", "1").find(MsgContact.class);
            ConseLog.getInstance().error("coming==" + msgContacts1.size());
            int recipientCount = msgContacts.size() - msgContacts1.size();
            ConseLog.getInstance().error("coming==" + recipientCount);
            if (recipientCount == 3) {
                showToast("联系人最多可选择三个");
                return;
            }
            // Without READ_CONTACTS, both branches request it and the answer arrives in
            // onRequestPermissionsResult. With the permission, the phone book is read at once.
            try {
                if (ContextCompat.checkSelfPermission(NewMsgActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    //---权限未授权
                    if (ActivityCompat.shouldShowRequestPermissionRationale(NewMsgActivity.this, Manifest.permission.READ_CONTACTS)) {
                        //---用户之前拒绝授权了
                        ActivityCompat.requestPermissions(NewMsgActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    } else {
                        ActivityCompat.requestPermissions(NewMsgActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    }
                } else {
                    getContactData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        newmsgBinding.gotosignature.setOnClickListener(view -> {
            startIntent(SignatureActivity.class, false);
        });
        // The click is taken on the surrounding layout and the checkbox is set by hand, so
        // MaxLength and the counter change in the same step as the box.
        newmsgBinding.checkBoxSignLayout.setOnClickListener(view -> {
            if (newmsgBinding.checkBoxSign.isChecked()) {
                newmsgBinding.checkBoxSign.setChecked(false);
                MaxLength = 101;
                int i = newmsgBinding.msgEt.getText().toString().length();
                if (i >= MaxLength) {
                    newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
                } else {
                    newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", MaxLength - i));
                }
                isOutLen = false;
            } else if (!newmsgBinding.checkBoxSign.isChecked()) {
                if (newmsgBinding.msgEt.getText().toString().length() + SignData.length() > 101) {
                    showToast("消息内容过长");
                    MaxLength = 101;
                } else {
                    isOutLen = false;
                    MaxLength = 101 - SignData.length();
                    newmsgBinding.checkBoxSign.setChecked(true);
                    int i = newmsgBinding.msgEt.getText().toString().length();
                    if (i >= MaxLength) {
                        newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
                    } else {
                        newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", MaxLength - i));
                    }
                }
            }
        });
        // Send path: check the gates, append the signature, stop BLE scanning, reload recipients
        // from the table, queue the reports and open the progress dialog.
        newmsgBinding.clicksend.setOnClickListener(view -> {
            ConseLog.getInstance().error("sendsend=" + msgContacts.size());
            if (!permitSend) {
                return;
            }
            String msgContent = newmsgBinding.msgEt.getText().toString();
            if (newmsgBinding.checkBoxSign.isChecked()) {
                msgContent = msgContent + SignData;
            }
            ConseLog.getInstance().error("zzzzziif", msgContent);
            if (msgContent.equals("")) {
                showToast("发送信息不能为空");
                return;
            }
            // An empty strip, or one holding only the empty slot, is refused.
            if (msgContacts.size() == 0) {
                showToast("未知错误");
                return;
            } else {
                if (msgContacts.size() == 1) {
                    if (msgContacts.get(0).isEditor()) {
                        showToast("检查联系人");
                        return;
                    }
                }
            }
            if (null != deviceManager) {
                deviceManager.stopScanBle();
            }
            // 存在空信息的联系人
            List<MsgContact> msgContacts1 = LitePal.where("isEditor = ?", "1").find(MsgContact.class);
            // When exactly one editor row exists, it is deleted before the reload, so msgContacts
            // then holds only real recipients.
            ConseLog.getInstance().error("sendsend=" + msgContacts1.size());
            if (msgContacts1.size() == 1) {
                LitePal.delete(MsgContact.class, msgContacts1.get(0).getId());
            }
            msgContacts.clear();
            List<MsgContact> msgContactsdata = LitePal.findAll(MsgContact.class);
            msgContacts.addAll(msgContactsdata);
            // The result counters are reset only before a multi-recipient send.
            if (msgContacts.size() > 1) {
                SuccessCount = 0;
                ErrorCount = 0;
                NoResponseCount = 0;
            }
            // ClicksendMsgBtn posts SendMsg, which runs after this click handler returns, so the
            // progress dialog below exists by then.
            ClicksendMsgBtn(msgContent);
            newmsgBinding.imageSend.setBackgroundResource(R.drawable.nosend);
            msgStateSendingDialog = new MsgStateSendingDialog(NewMsgActivity.this);
            // The multi-recipient estimate is 120 per extra recipient, so 3 recipients show 240.
            // The countdown ticks every 1057 ms for two recipients and 1058 ms for three, and the
            // first tick waits the same delay.
            if (msgContacts.size() > 1) {
                current_page = 1;
                all_page = msgContacts.size();
                msgStateSendingDialog.setContent_ca_count_tv(current_page, all_page);
                msgStateSendingDialog.setTitle("发送中");
                msgStateSendingDialog.setContent_time_tv((msgContacts.size() - 1) * 120 + "");
                msgStateSendingDialog.setCancelable(false);
                msgStateSendingDialog.show();
                XsSingle.getInstance().setClientTime(true);
                if (getCountTimer() != null) {
                    getCountTimer().cancel();
                }
                MsgDelay = 0;
                MsgTitleCount = 0;
                if (msgContacts.size() == 2) {
                    MsgDelay = 120;
                    handler.removeMessages(CountDownTime);
                    handler.sendEmptyMessageDelayed(CountDownTime, 1000 + 57);
                }
                if (msgContacts.size() == 3) {
                    MsgDelay = 120 * 2;
                    handler.removeMessages(CountDownTime);
                    handler.sendEmptyMessageDelayed(CountDownTime, 1000 + 58);
                }
            } else {
                // Single recipient: a 3-second tick from the base class updates this dialog
                // through MsgTick, and MsgTickFinish then starts the 30 s overtime timer.
                current_page = 1;
                all_page = 1;
                msgStateSendingDialog.setContent_count_tv(1);
                msgStateSendingDialog.setContent_time_tv("3");
                msgStateSendingDialog.setCancelable(false);
                msgStateSendingDialog.show();
                XsSingle.getInstance().setClientTime(true);
                if (getCountTimer() != null) {
                    getCountTimer().cancel();
                }
                StartTick(3);
            }
        });
        // Template picker for the current type. Choosing a template replaces the whole body with
        // the type's prefix plus the template text.
        newmsgBinding.showtemplate.setOnClickListener(view -> {
            hideInput();
            TemplateBottomPopu bottomTemplatePopu_ = new TemplateBottomPopu(NewMsgActivity.this, type);
            bottomTemplatePopu_.setCancelable(true);
            if (type == 1) {
                bottomTemplatePopu_.setTitle("SOS模板");
            }
            if (type == 2) {
                bottomTemplatePopu_.setTitle("一键报平安模板");
            }
            if (type == 3) {
                bottomTemplatePopu_.setTitle("常用模板");
            }

            bottomTemplatePopu_.show();
            bottomTemplatePopu_.setTemplateBotListener(new NewMsgActivityTemplateListener(NewMsgActivity.this, bottomTemplatePopu_) {
                public void cancel_to_contact() {
                    bottomTemplatePopu_.dismiss();
                }

                @SuppressLint("NotifyDataSetChanged")
                public void add_to_contact(String template_content) {
                    ConseLog.getInstance().error("add_to_contact", "" + template_content);
                    String pre_content = "";
                    if (type == 1) {
                        pre_content = "SOS:";
                    }
                    if (type == 2) {
                        pre_content = "报平安:";
                    }
                    newmsgBinding.msgEt.setText(pre_content + template_content);
                    newmsgBinding.msgEt.setSelection((pre_content + template_content).length());
                    ConseLog.getInstance().error("sadfa=" + (MaxLength - (newmsgBinding.msgEt.getText().toString().length()) - SignData.length() + ""));
                    // i equals MaxLength only when the new text is empty, and then the counter
                    // shows 0. Otherwise it shows MaxLength minus the text length.
                    int i = (MaxLength - (newmsgBinding.msgEt.getText().toString().length()));
                    if (i >= MaxLength) {
                        newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
                    } else {
                        newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", (MaxLength - (newmsgBinding.msgEt.getText().toString().length()))));
                    }
                    bottomTemplatePopu_.dismiss();
                }

                // Closes the popup and opens the template manager; templates reload in onResume on
                // return.
                public void manger_to() {
                    ConseLog.getInstance().error("manger_to");
                    bottomTemplatePopu_.dismiss();
                    gotoTemplateMsg();
                }
            });
        });
        // The layout listener measures the keyboard height and the observer reports show and hide
        // events. Both routes move the bottom bar through set_keyboard.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                ConseLog.getInstance().error("zzzzz");
                set_keyboard(true);
            }

            @Override
            public void onKeyboardHide() {
                set_keyboard(false);

            }
        });
    }

    /**
     * Returns the content of the first TemplateInfo flagged as default for this owner and type,
     * with newlines removed. If none is flagged, it returns an empty string.
     */
    final String getDefaultTemplate() {
        String default_template = "";
        List<TemplateInfo> templateInfos = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(type)).find(TemplateInfo.class);
        for (int i = 0; i < templateInfos.size(); i++) {
            if (templateInfos.get(i).isSetdefault()) {
                default_template = templateInfos.get(i).getContent().replace("\n", "");
                break;
            }
        }
        return default_template;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs; request code 6 with result code 7 changes no state.
        if (requestCode == 6 && resultCode == 7) {
            ConseLog.getInstance().error("afdadsfasdf");
        }
    }

    @Override
    protected void MsgTick(long millisUntilFinished) {
        super.MsgTick(millisUntilFinished);
        if (null != msgStateSendingDialog) {
            if (msgStateSendingDialog.isShowing()) {
                long time = millisUntilFinished / 1000;
                if (msgContacts.size() == 1) {
                    msgStateSendingDialog.setContent_time_tv(String.valueOf(time));
                }
            }
        }
    }

    @Override
    protected void MsgTickFinish() {
        super.MsgTickFinish();
        //开始计时
        handler.removeMessages(OverTimeFlag);
        handler.sendEmptyMessageDelayed(OverTimeFlag, OverTimeValue);
    }

    /**
     * Creates one ChatReport per recipient with the body (newlines removed), the current
     * coordinates, the launch type and a fresh UUID as Onceid. Each is saved with reportstate 3,
     * so it reads as failed until success is reported, and added to both lists. The previous batch
     * is cleared first, and any pending SendMsg is replaced by one fresh post.
     */
    private void ClicksendMsgBtn(String msg_content) {
        XsSingle.getInstance().setUpdateStopThreadFlag(true);
        WillRetrySenddatalist.clear();
        senddatalist.clear();
        for (int i = 0; i < msgContacts.size(); i++) {
            ChatReport chatReport = new ChatReport();
            chatReport.setOwner(XsSingle.getInstance().getOwnerUserName());
            chatReport.setSender(XsSingle.getInstance().getOwnerUserName());
            chatReport.setReceiver(msgContacts.get(i).getPhone());
            chatReport.setReceivername(msgContacts.get(i).getUser());
            chatReport.setContent(msg_content.replace("\n", ""));
            chatReport.setLat(XsSingle.getInstance().getLat());
            chatReport.setLng(XsSingle.getInstance().getLon());
            chatReport.setDevicetype(1);
            chatReport.setCreatetime(System.currentTimeMillis());
            chatReport.setReportstate(3);
            chatReport.setMsgtype(type);
            chatReport.setOnceid(XsUtils.GetUUID());
            chatReport.setSendOrRev(true);
            chatReport.save();
            WillRetrySenddatalist.add(chatReport);
            senddatalist.add(chatReport);
        }
        handler.removeMessages(SendMsg);
        handler.sendEmptyMessage(SendMsg);
    }

    /**
     * Rebuilds msgContacts from the owner's SOS contacts, saving each as a non-editor row numbered
     * 1, 2, 3 in list order. When the count is not 3, one empty editor slot is appended. That slot
     * object is saved under each number that had no row, and its field ends at the highest such
     * number.
     */
    private List<MsgContact> getXsContacts() {
        msgContacts.clear();
        List<SOSContact> sosContactList = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        for (int i = 0; i < sosContactList.size(); i++) {
            MsgContact contact = new MsgContact();
            contact.setUser(sosContactList.get(i).getSosuser());
            contact.setPhone(sosContactList.get(i).getSosphone());
            contact.setUserNumberId(1 + i);
            contact.setEditor(false);
            contact.setToDefault("isEditor");
            contact.setSelect(false);
            contact.setToDefault("isSelect");
            contact.saveOrUpdate("UserNumberId = ?", String.valueOf(1 + i));
            msgContacts.add(contact);
        }
        List<MsgContact> msgContacts1 = LitePal.where("UserNumberId = ?", "1").find(MsgContact.class);
        List<MsgContact> msgContacts2 = LitePal.where("UserNumberId = ?", "2").find(MsgContact.class);
        List<MsgContact> msgContacts3 = LitePal.where("UserNumberId = ?", "3").find(MsgContact.class);
        ConseLog.getInstance().error("coming==" + msgContacts.size());
        if (msgContacts.size() != 3) {
            //添加一个空联系人
            MsgContact contact = new MsgContact();
            contact.setUser("");
            contact.setPhone("");
            if (msgContacts1.size() == 0) {
                ConseLog.getInstance().error("coming==s" + msgContacts.size());
                contact.setUserNumberId(1);
                contact.setEditor(true);
                contact.setSelect(false);
                contact.setToDefault("isSelect");
                contact.saveOrUpdate("UserNumberId = ?", "1");
            }
            if (msgContacts2.size() == 0) {
                ConseLog.getInstance().error("coming==ss" + msgContacts.size());
                contact.setUserNumberId(2);
                contact.setEditor(true);
                contact.setSelect(false);
                contact.setToDefault("isSelect");
                contact.saveOrUpdate("UserNumberId = ?", "2");
            }
            if (msgContacts3.size() == 0) {
                ConseLog.getInstance().error("coming==sss" + msgContacts.size());
                contact.setUserNumberId(3);
                contact.setEditor(true);
                contact.setSelect(false);
                contact.setToDefault("isSelect");
                contact.saveOrUpdate("UserNumberId = ?", "3");
            }
            msgContacts.add(contact);
            return msgContacts;
        } else {
            return msgContacts;
        }
    }

    /**
     * Rebuilds msgContacts from the table. Rows with no phone are deleted unless numbered 0; the
     * rest are re-saved as non-editor. If the count is not 3, one editor slot is added under the
     * lowest free number, e.g. rows 1 and 3 give slot 2. When 1 to 3 are all taken, the slot is
     * added without being saved.
     */
    private List<MsgContact> getMsgContacts() {
        msgContacts.clear();
        List<MsgContact> msgContactsbak = LitePal.findAll(MsgContact.class);
        ConseLog.getInstance().error("newnew", "" + msgContactsbak.size());
        for (int i = 0; i < msgContactsbak.size(); i++) {
            if (msgContactsbak.get(i).getPhone() == null || msgContactsbak.get(i).getPhone().equals("")) {
                if (msgContactsbak.get(i).getUserNumberId() != 0) {
                    LitePal.deleteAll(MsgContact.class, "UserNumberId = ?", String.valueOf(msgContactsbak.get(i).getUserNumberId()));
                }
            } else {
                MsgContact contact = new MsgContact();
                contact.setUser(msgContactsbak.get(i).getUser());
                contact.setPhone(msgContactsbak.get(i).getPhone());
                contact.setUserNumberId(msgContactsbak.get(i).getUserNumberId());
                contact.setEditor(false);
                contact.setToDefault("isEditor");
                contact.setSelect(false);
                contact.setToDefault("isSelect");
                contact.saveOrUpdate("UserNumberId = ?", String.valueOf(msgContactsbak.get(i).getUserNumberId()));
                msgContacts.add(contact);
            }
        }
        List<MsgContact> msgContactsa = LitePal.where("UserNumberId = ?", "1").find(MsgContact.class);
        List<MsgContact> msgContactsb = LitePal.where("UserNumberId = ?", "2").find(MsgContact.class);
        List<MsgContact> msgContactsc = LitePal.where("UserNumberId = ?", "3").find(MsgContact.class);
        if (msgContacts.size() != 3) {
            ConseLog.getInstance().error("zzzzzzzz");
            //添加一个空联系人
            MsgContact contact = new MsgContact();
            contact.setUser("");
            contact.setPhone("");
            if (msgContactsa.size() == 0) {
                ConseLog.getInstance().error("zzzzzzzz1");
                contact.setUserNumberId(1);
                contact.setEditor(true);
                contact.setSelect(false);
                contact.setToDefault("isSelect");
                contact.saveOrUpdate("UserNumberId = ?", "1");
                msgContacts.add(contact);
                return msgContacts;
            } else {
                if (msgContactsb.size() == 0) {
                    ConseLog.getInstance().error("zzzzzzzz2");
                    contact.setUserNumberId(2);
                    contact.setEditor(true);
                    contact.setSelect(false);
                    contact.setToDefault("isSelect");
                    contact.saveOrUpdate("UserNumberId = ?", "2");
                    msgContacts.add(contact);
                    return msgContacts;
                } else {
                    if (msgContactsc.size() == 0) {
                        ConseLog.getInstance().error("zzzzzzzz3");
                        contact.setUserNumberId(3);
                        contact.setEditor(true);
                        contact.setSelect(false);
                        contact.setToDefault("isSelect");
                        contact.saveOrUpdate("UserNumberId = ?", "3");
                        msgContacts.add(contact);
                        return msgContacts;
                    } else {
                        ConseLog.getInstance().error("zzzzzzzz4");
                        msgContacts.add(contact);
                        return msgContacts;
                    }
                }
            }
        } else {
            return msgContacts;
        }
    }


    /**
     * Returns the owner's SOS contacts whose phone exactly equals a phone in the given list, in
     * table order, one entry per matching pair. Formatting differences such as spaces prevent a
     * match.
     */
    private List<SOSContact> getSOSContactData(List<XsContact> contacts) {
        List<SOSContact> sosContactList = new ArrayList<>();
        List<SOSContact> sosContactListdb = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        for (int i = 0; i < sosContactListdb.size(); i++) {
            for (int j = 0; j < contacts.size(); j++) {
                if (contacts.get(j).getPhone().equals(sosContactListdb.get(i).getSosphone())) {
                    sosContactList.add(sosContactListdb.get(i));
                }
            }
        }
        return sosContactList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 授权通过，操作联系人
                    getContactData();
                } else {
                    handler.removeMessages(147);
                    handler.sendEmptyMessage(147);
                    // 授权失败
                    ConseLog.getInstance().error("TAG", "onRequestPermissionsResult: abandon");
                }
                break;
        }
    }

    /**
     * Handler code for showing or refreshing the contact dialog; 0 differs from every other code
     * tested in handleMessage.
     */
    int ContactType = 0;


    /**
     * Scans the phone book on a background thread. Each raw contact contributes its first phone
     * number, with spaces removed, if yanZh_dianH_shouJ accepts it. The entry is marked selected
     * when that number is already in msgContacts. The dialog opens at the first match, and the
     * full list replaces its data when the scan ends.
     */
    private void getContactData() {
        contacts.clear();
        percontacts.clear();
        SelectCount = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideInput();// 先隐藏键盘
            }
        });
        new Thread(() -> {
            List<XsContact> found = new ArrayList<>();
            // Each raw contact costs one extra phone query keyed by its raw contact id; both
            // cursors are closed on the normal path.
            Cursor cursor = getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null, null, null, null);
            while (cursor.moveToNext()) {
                // 获取联系人ID
                int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                // 获取联系人姓名
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));
                // 获取联系人电话
                String phoneNumber = null;
                Cursor phonesCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?", new String[]{String.valueOf(contactId)}, null);

                if (phonesCursor.moveToFirst()) {
                    phoneNumber = phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phonesCursor.close();
                if (phoneNumber != null) {
                    phoneNumber = phoneNumber.replace(" ", "");
                    boolean isPhoneNumber = yanZh_dianH_shouJ(phoneNumber);
                    if (isPhoneNumber) {
                        XsContact contact = new XsContact();
                        contact.setName(name);
                        phoneNumber = phoneNumber.replace(" ", "");
                        contact.setPhone(phoneNumber);
                        boolean isSelect = false;
                        for (int i = 0; i < msgContacts.size(); i++) {
                            if (msgContacts.get(i).getPhone().equals(phoneNumber)) {
                                isSelect = true;
                            }
                        }

                        if (isSelect) {
                            SelectCount++;
                            contact.setSelect(true);
                        } else {
                            contact.setSelect(false);
                        }
                        found.add(contact);
                    } // else忽略不是电话号码的字符串
                }
                // On the first match, a copy of the current result goes to the UI thread so the
                // dialog can open without waiting. isFirst limits this to once per scan.
                if (!isFirst) {
                    if (found.size() >= 1) {
                        isFirst = true;
                        List<XsContact> first = new ArrayList<>(found);
                        runOnUiThread(() -> {
                            contacts.addAll(first);
                            percontacts.addAll(first);
                            handler.sendEmptyMessage(ContactType);
                        });
                    }
                }
            }
            ConseLog.getInstance().error("aaaaa=" + found.size());
            cursor.close();
            isFirst = false;
            // The final result replaces both lists on the UI thread. The dialog is refreshed if it
            // is showing; if it was never created and nothing matched, the empty-phone-book toast
            // appears.
            runOnUiThread(() -> {
            contacts.clear();
            contacts.addAll(found);
            percontacts.clear();
            percontacts.addAll(found);
            if (msgSelectContactDialog != null) {
                ConseLog.getInstance().error("aaaaa--coming" + msgSelectContactDialog.isShowing());
                if (msgSelectContactDialog.isShowing()) {
                    handler.sendEmptyMessage(ContactType);
                }
            } else {
                if (contacts.size() == 0) {
                    handler.sendEmptyMessage(ContactNoData);
                }
            }
            });
        }).start();
    }

    /**
     * Accepts exactly 11 characters beginning with 1, and checks nothing else. A 12-character
     * string, or one beginning with +, fails.
     */
    private boolean yanZh_dianH_shouJ(String phoneNumber) {
        boolean isPhoneNumber = phoneNumber.length() == 11 && phoneNumber.startsWith("1");
        return isPhoneNumber;
    }

    /**
     * Message codes for the handler below. Each is distinct, since handleMessage tests every code
     * with its own if.
     */
    int CountDownTime = 12;
    int SendMsgMore = 1;
    int ErrorType = 2;
    int ShowCancelType = 3;
    int SendMsg = 4;
    int LocationFlag = 13;
    int OverTimeFlag = 15;//超时计时器 标志
    int CountDownTime1 = 16;
    /**
     * Overtime delay in milliseconds: 30 s.
     */
    private int OverTimeValue = 30000;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 785) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("手机通讯录为空");
                    }
                });
            }
            // Marks every report still in the queue as failed with the current time, then finishes
            // the activity 200 ms later through 524.
            if (msg.what == 523) {
                for (int i = 0; i < senddatalist.size(); i++) {
                    ChatReport chatReport = new ChatReport();
                    chatReport.setCreatetime(System.currentTimeMillis());
                    chatReport.setReportstate(3);
                    chatReport.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), senddatalist.get(i).getOnceid());
                }
                handler.sendEmptyMessageDelayed(524, 200);
            }
            if (msg.what == 524) {
                finish();
            }
            if (msg.what == 147) {
                runOnUiThread(() -> {
                    showToast("请前往设置页面允许信使访问通讯录");
                });
            }
            // Opens the system phone picker with request code 7895.
            if (msg.what == 123123) {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                );
                startActivityForResult(
                        intent, 7895
                );
            }
            // Draws the needle at the negated azimuth, so 90 degrees is drawn at -90.
            if (msg.what == 8989) {
                ConseLog.getInstance().error("zczczcGGHave", String.valueOf(dircation));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newmsgBinding.searchsateView.setNeedleAngle(-dircation);
                        newmsgBinding.searchsateView.UpdateView();
                    }
                });
            }
            // Multi-recipient countdown. Each tick lowers MsgDelay by one, cycles the title
            // through one, two and three dots and back to none, and re-posts itself while there
            // are 2 or 3 recipients. At 0 it shows 0 and starts the 30 s overtime timer.
            if (msg.what == CountDownTime) {
                //开启循环计时
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (MsgDelay > 0) {
                                MsgDelay--;
                                msgStateSendingDialog.setContent_time_tv(String.valueOf(MsgDelay));
                                MsgTitleCount++;
                                if (MsgTitleCount <= 3) {
                                    if (MsgTitleCount == 1) {
                                        msgStateSendingDialog.setTitle("发送中.");
                                    }
                                    if (MsgTitleCount == 2) {
                                        msgStateSendingDialog.setTitle("发送中..");
                                    }
                                    if (MsgTitleCount == 3) {
                                        msgStateSendingDialog.setTitle("发送中...");
                                    }

                                } else {
                                    MsgTitleCount = 0;
                                    msgStateSendingDialog.setTitle("发送中");
                                }
                                if (msgContacts.size() == 2) {
                                    handler.sendEmptyMessageDelayed(CountDownTime, 1057);
                                }
                                if (msgContacts.size() == 3) {
                                    handler.sendEmptyMessageDelayed(CountDownTime, 1058);
                                }
                            } else {
                                msgStateSendingDialog.setContent_time_tv("0");
                                handler.removeMessages(OverTimeFlag);
                                handler.sendEmptyMessageDelayed(OverTimeFlag, OverTimeValue);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Same countdown, except the re-post delay follows WillSendCount: 1000, 1057 or 1058
            // ms for 1, 2 or 3. Any other value stops after this tick.
            if (msg.what == CountDownTime1) {
                if (MsgDelay > 0) {
                    MsgDelay--;
                    msgStateSendingDialog.setContent_time_tv(String.valueOf(MsgDelay));
                    MsgTitleCount++;
                    if (MsgTitleCount <= 3) {
                        if (MsgTitleCount == 1) {
                            msgStateSendingDialog.setTitle("发送中.");
                        }
                        if (MsgTitleCount == 2) {
                            msgStateSendingDialog.setTitle("发送中..");
                        }
                        if (MsgTitleCount == 3) {
                            msgStateSendingDialog.setTitle("发送中...");
                        }

                    } else {
                        MsgTitleCount = 0;
                        msgStateSendingDialog.setTitle("发送中");
                    }
                    if (WillSendCount == 1) {
                        handler.sendEmptyMessageDelayed(CountDownTime, 1000);
                    }
                    if (WillSendCount == 2) {
                        handler.sendEmptyMessageDelayed(CountDownTime, 1057);
                    }
                    if (WillSendCount == 3) {
                        handler.sendEmptyMessageDelayed(CountDownTime, 1058);
                    }
                } else {
                    msgStateSendingDialog.setContent_time_tv("0");
                    handler.removeMessages(OverTimeFlag);
                    handler.sendEmptyMessageDelayed(OverTimeFlag, OverTimeValue);
                }
            }

            // Overtime: closes any progress or result dialog and shows a modal overtime dialog.
            // Its countdown posts 523, which marks the queue failed and finishes the activity.
            if (msg.what == OverTimeFlag) {
                if (successDialog != null) {
                    if (successDialog.isShowing()) {
                        successDialog.dismiss();
                    }
                }
                if (errorDialog != null) {
                    if (errorDialog.isShowing()) {
                        errorDialog.dismiss();
                    }
                }

                if (msgStateSendingDialog != null) {
                    if (msgStateSendingDialog.isShowing()) {
                        msgStateSendingDialog.dismiss();
                    }
                }
                SendOverTimeDialog sendOverTimeDialog = new SendOverTimeDialog(NewMsgActivity.this);
                sendOverTimeDialog.setCancelable(false);
                sendOverTimeDialog.show();
                sendOverTimeDialog.setOnCountDownListener_(new SendOverTimeDialog.onCountDownListener() {
                    @Override
                    public void onCountDown() {
                        handler.removeMessages(523);
                        handler.sendEmptyMessage(523);
                    }
                });
            }
            // The dialog is created once and reused until onContactCallBack clears the reference.
            // contacts is pushed into it before each show or refresh, and the message is skipped
            // once the activity is destroyed.
            if (msg.what == ContactType && !isDestroyed()) {
                runOnUiThread(() -> {
                    if (msgSelectContactDialog == null) {
                        msgSelectContactDialog = new MsgSelectContactDialog(NewMsgActivity.this, contacts, percontacts);
                        msgSelectContactDialog.setCancelable(true);
                        msgSelectContactDialog.setOnListenerCall_(NewMsgActivity.this);
                    }
                    if (!msgSelectContactDialog.isShowing()) {
                        msgSelectContactDialog.setXsContacts(contacts);
                        msgSelectContactDialog.show();
                    } else {
                        msgSelectContactDialog.setXsContacts(contacts);
                    }
                });
            }
            // Sends the queue head without removing it, except when it is the last entry. The last
            // entry is removed after sending, so the next feedback finds an empty queue.
            if (msg.what == SendMsgMore) {
                ConseLog.getInstance().error("接着sendQXCCTCSMsgFki", "SendMsgMore");
                if (senddatalist.size() >= 1) {
                    sendmsgdata(senddatalist.get(0));
                    ConseLog.getInstance().error("接着sendQXCCTCSMsgFki", "SendMsgMore=" + senddatalist.size());
                    if (senddatalist.size() == 1) {
                        senddatalist.remove(0);
                    }
                }
            }
            // Runs 3 s after feedback when frq was 0. It sends at once if frq is still 0;
            // otherwise it waits another frq + 3 seconds.
            if (msg.what == ErrorType) {
                ConseLog.getInstance().error("接着sendQXCCTCSMsgFki", "ErrorType  frq=" + frq);
                if (frq == 0) {
                    handler.sendEmptyMessage(SendMsgMore);
                } else {
                    handler.sendEmptyMessageDelayed(SendMsgMore, (frq + 3) * 1000);
                }
            }

            // First send of a batch, building the same payload as sendmsgdata from
            // senddatalist.get(0). It expects at least one queued report and leaves it in the
            // queue for the feedback path.
            if (msg.what == SendMsg) {
                if (null != deviceManager) {
                    if (deviceManager.ifBleConnected()) {
                        ConseLog.getInstance().error("sendQXCCTCS=SendMsg");
                        ChatReport chatReport = senddatalist.get(0);
                        StringBuffer Content = new StringBuffer();
                        Content.append(chatReport.getContent());
                        Content.append(" ");
                        GeoHash geoHash = new GeoHash(chatReport.getLat(), chatReport.getLng());
                        geoHash.sethashLength(10);
                        Content.append(geoHash.getGeoHashBase32());
                        ConseLog.getInstance().error("sendQXCCTCS原始data=" + Content.toString());
                        String data = XsUtils.asciiToHex(XsUtils.convertToFullWidth(Content.toString()));
                        ConseLog.getInstance().error("sendQXCCTCSHexdata=" + data);
                        deviceManager.sendQXCCTCS(chatReport.getReceiver(), 2, 1, 1, data, 0, chatReport.getOnceid());
                    }
                }
            }
            // Posted when the compass reports low accuracy; the toast asks the user to draw a
            // figure eight with the phone.
            if (msg.what == NeedCheckCompass) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("需要校验,拿手机画8字");
                    }
                });
            }
            // No signal: blocks sending, marks the view as without PWI and still turns the needle
            // to the current azimuth.
            if (msg.what == SetCompass) {
                permitSend = false;
                newmsgBinding.searchsateView.setPwi(false);

                ConseLog.getInstance().error("zczczcGGNo", String.valueOf(dircation));
                ConseLog.getInstance().error("zczczcGGNo-180 = ", String.valueOf(dircation));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newmsgBinding.searchsateView.setNeedleAngle(-dircation);
                        newmsgBinding.searchsateView.UpdateView();
                    }
                });
            }
            if (msg.what == ContactNoData) {
                showToast("手机通讯录为空");
            }
        }
    };
    int NeedCheckCompass = 9;
    int SetCompass = 10;
    int ContactNoData = 11;

    /**
     * Passes the current type so the manager edits the same template set this screen loads.
     */
    public void gotoTemplateMsg() {
        Intent intent = new Intent(NewMsgActivity.this, TemplateMangerActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Loads this owner's templates for the current type with newlines removed. A default-flagged
     * template goes to index 0 and the rest are appended in table order; if several are flagged,
     * the last one read ends up first. The list is cleared at once, but refilling runs through
     * runOnUiThread, so off the UI thread it completes later.
     */
    private void getTemplateData() {
        //从数据库中获取数据
        templates.clear();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //从数据库获取 模板数据
                List<TemplateInfo> templateInfos = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(type)).find(TemplateInfo.class);
                for (int i = 0; i < templateInfos.size(); i++) {
                    if (templateInfos.get(i).isSetdefault()) {
                        XsTemplate template = new XsTemplate();
                        template.setContent(templateInfos.get(i).getContent().replace("\n", ""));
                        template.setId(templateInfos.get(i).getId());
                        template.setAdapterType(TemplateAdapter.Normal);
                        template.setMsgType(type);
                        template.setDefaultState(true);
                        templates.add(0, template);
                    } else {
                        XsTemplate template = new XsTemplate();
                        template.setContent(templateInfos.get(i).getContent().replace("\n", ""));
                        template.setId(templateInfos.get(i).getId());
                        template.setAdapterType(TemplateAdapter.Normal);
                        template.setMsgType(type);
                        template.setDefaultState(false);
                        templates.add(template);
                    }
                }
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Filters run in order on each inserted chunk: returning "" rejects the whole chunk, and null
     * keeps it. The length filter is built when the field initializer runs, when MaxLength is 101.
     */
    InputFilter[] inputFilters = new InputFilter[]{
            new InputFilter() {
                // Matches two supplementary-plane symbol ranges written as surrogate pairs, plus
                // the U+2600–U+27FF block. Any match drops the entire insertion, including
                // ordinary text pasted along with it.
                Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                    Matcher matcher = emoji.matcher(charSequence);
                    if (matcher.find()) {
                        return "";
                    }
                    return null;
                }
            }, new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            // Rejects any chunk containing a surrogate, an OTHER_SYMBOL character or a newline, so
            // the body stays on one line. The local type here shadows the field of the same name.
            for (int index = i; index < i1; index++) {
                int type = Character.getType(charSequence.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || charSequence.charAt(index) == '\n') {
                    return "";
                }
            }
            return null;
        }
    }, new InputFilter.LengthFilter(MaxLength)};   //限制长度

    /**
     * Lifts the bottom bar by setting its bottomMargin to the measured keyboard height, and does
     * nothing while no height is known. Hiding resets the margin to 0.
     */
    private void set_keyboard(boolean isActive) {
        ConseLog.getInstance().error("zzzzz123");
        if (isActive) {
            if (softKeyboardHeight > 0) {
                isShowKeyBoard = true;
                // 键盘可见，将底部布局移动到键盘上方
                ConseLog.getInstance().error("zzzzz", "" + softKeyboardHeight);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newmsgBinding.bottomLayout.getLayoutParams();
                params.bottomMargin = softKeyboardHeight;
                newmsgBinding.bottomLayout.setLayoutParams(params);
            }
        } else {
            isShowKeyBoard = false;
            // 键盘不可见，将底部布局恢复到原位置
            ConseLog.getInstance().error("zzzzz12345");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newmsgBinding.bottomLayout.getLayoutParams();
            params.bottomMargin = 0;
            newmsgBinding.bottomLayout.setLayoutParams(params);
        }
    }


    private int mWindowHeight = 0;
    private int softKeyboardHeight = 0;
    /**
     * The first layout records the visible height, and a later smaller height is read as the
     * keyboard: 2000 then 1200 gives 800. This listener only triggers the show case, and only when
     * the bar is not already lifted; hiding comes from KeyboardStateObserver.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //获取当前界面可视部分
            NewMsgActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            //通过布局的高度变化判断 软键盘状态
            int currentHeight = r.height();
            if (mWindowHeight == 0) {
                mWindowHeight = currentHeight;
            } else {
                if (mWindowHeight != currentHeight) {
                    softKeyboardHeight = mWindowHeight - currentHeight;
                    if (softKeyboardHeight > 0 && !isShowKeyBoard) {
                        set_keyboard(true);
                    }
                    ConseLog.getInstance().error("zzzzz8", "" + softKeyboardHeight);
                }
            }
        }
    };
    boolean isShowKeyBoard = false;

    private double lastX;

    @Override
    public void onSensorChanged(SensorEvent event) {
        dircation = event.values[SensorManager.DATA_X];
        dircation = (dircation + 360) % 360;
        if (XsSingle.getInstance().getSignLevel() == 0) {
            handler.sendEmptyMessage(SetCompass);
        } else {
            handler.removeMessages(SetCompass);
            handler.sendEmptyMessage(8989);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (accuracy >= 2) {
            ConseLog.getInstance().error("Compass, 不需要校验");

        } else {
            ConseLog.getInstance().error("Compass, 需要校准 ");
            handler.sendEmptyMessage(NeedCheckCompass);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        XsSingle.getInstance().setSignLevel(0);
        LocEnabled = false;
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        ConseLog.getInstance().error("onDestroyonDestroyonDestroy");
        if (msgStateSendingDialog != null) {
            msgStateSendingDialog.dismiss();
        }
        if (msgSelectContactDialog != null) {
            if (msgSelectContactDialog.isShowing()) {
                msgSelectContactDialog.dismiss();
            }
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        if (successDialog != null) {
            successDialog.dismiss();
        }
        if (bottomPopuContact != null) {
            bottomPopuContact.dismiss();
        }
        if (bottomTemplatePopu != null) {
            bottomTemplatePopu.dismiss();
        }
        XsSingle.getInstance().setKeepHeart(false);
        XsSingle.getInstance().setReadPwi(false);
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
        XsSingle.getInstance().setUpdateStopThreadFlag(false);
        if (null != deviceManager) {
            if (deviceManager.ifBleConnected()) {
                deviceManager.sendBdPower(2, 0, 0);
            }
        }
        //复位进入页面时初始化的参数
        SuccessCount = 0;
        ErrorCount = 0;
        NoResponseCount = 0;
        senddatalist.clear();
        if (handler != null) {
            // 清空所有消息
            handler.removeCallbacksAndMessages(null);
        }

        newmsgBinding.msgEt.removeTextChangedListener(this);
        // 移除全局布局监听
        if (mGlobalLayoutListener != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() > MaxLength) {
            newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
        } else {
            int b = MaxLength - charSequence.length();
            newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", b));
        }

    }


    @Override
    public void afterTextChanged(Editable editable) {
        String content = editable.toString();
        if (content.length() > MaxLength) {
            if (newmsgBinding != null && newmsgBinding.msgEt.getText().toString().length() > MaxLength) {
                newmsgBinding.msgEt.setText(newmsgBinding.msgEt.getText().toString().substring(0, MaxLength));
                newmsgBinding.msgEt.setSelection(newmsgBinding.msgEt.getText().toString().substring(0, MaxLength).length());
            }
        } else {
            if (type != 3) {
                if (content.length() < 4) {
                    if (type == 1) {
                        newmsgBinding.msgEt.setText("SOS:");
                        newmsgBinding.msgEt.setSelection(newmsgBinding.msgEt.getText().length());
                    }
                    if (type == 2) {
                        newmsgBinding.msgEt.setText("报平安:");
                        newmsgBinding.msgEt.setSelection(newmsgBinding.msgEt.getText().length());
                    }
                }
            }
        }
    }

    @Override
    public void del_value(MsgContact contact) {
        if (contact != null) {
            ConseLog.getInstance().error("newnew", "coming=" + contact.getUserNumberId());
            int i = LitePal.deleteAll(MsgContact.class, "UserNumberId = ?", String.valueOf(contact.getUserNumberId()));
            ConseLog.getInstance().error("newnew", "coming-value=" + i);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (specialMsgAdapter1 != null) {
                        specialMsgAdapter1.setXsContacts(getMsgContacts());
                    }
                }
            });
        }
    }

    @Override
    public void isHaved() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("该联系人已经存在");
            }
        });
    }

    @Override
    public void check_phone() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("请输入合法的手机号码");
            }
        });
    }

    @Override
    public void add_value(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (specialMsgAdapter1 != null) {
                    specialMsgAdapter1.setXsContacts(getMsgContacts());
                }
                if (msgContacts.size() == 3) {
                    catchLMView.scrollToPositionWithOffset(msgContacts.size() - 1, 0);
                }
            }
        });

    }

    @Override
    public void onContactCallBack() {
        if (msgSelectContactDialog != null) {
            msgSelectContactDialog = null;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideInput();//隐藏键盘
                LitePal.deleteAll(MsgContact.class, "isEditor = ?", "1");
                NewMsgActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (specialMsgAdapter1 != null) {
                            specialMsgAdapter1.setXsContacts(getMsgContacts());
                        }
                    }
                });
            }
        });
    }

    public void getValue() {
    }

    @Override
    public void isOutLen() {
    }

}
