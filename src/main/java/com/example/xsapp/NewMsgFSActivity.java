/*
 * Runs a screen that composes a short text, an SOS or 报平安 report, or a free message depending on
 * the integer "type" extra, and sends it to up to three phone numbers through a
 * Bluetooth-connected device. Length is budgeted in GBK bytes: the body, the optional signature
 * and the '|'-joined recipient numbers are counted against fixed limits, and the results drive the
 * "还可输入" label and truncation. Recipients live both in msgContacts and in the LitePal MsgContact
 * table, keyed by UserNumberId 1 to 3, with one blank editor row when slots are free; most edits
 * rebuild the list from the table. Device events arriving in onEvent decide permitSend, and the
 * send click saves a ChatReport, then the handler's SendMsg step passes it to the device and arms
 * a 30-second overtime message that a send-result event cancels. Orientation-sensor readings turn
 * the needle of the search view.
 */
package com.example.xsapp;

import Adapter.TemplateAdapter;

import CustomView.BottomPopu;
import CustomView.CatchLMView;
import CustomView.FsMsgSendingDlg;
import CustomView.KeyboardStateObserver;
import CustomView.MsgSelectContactDialog;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.XsApplication;

import com.eldevio.models.entity.protocalBDHZ.SBZT;
import com.example.xsapp.databinding.ActivityNewmsgfsBinding;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

public class NewMsgFSActivity extends BaseActivity<ViewBinding> implements SensorEventListener, TextWatcher, SpecialMsgAdapter1.onItemDelClickListener,
        MsgSelectContactDialog.onListenerCall, FsMsgSendingDlg.onClickConfirmListen {
  /**
   * Set from the intent in initView: 1 and 2 prefix the body with a fixed label and choose the
   * XS#SOS or XS#RSF tag, 3 starts with an empty body and a blank recipient slot, and any other
   * value falls through to the non-3 paths.
   */
  int type = 0;
  /**
   * Created lazily by the send click or the disconnect event and then reused, so its listener and
   * cancelable settings are applied again each time it is shown.
   */
  FsMsgSendingDlg fsMsgSendingDlg;
  /**
   * Phone-book entries with a valid mobile number, filled by getContactData and handed to the
   * selection dialog; percontacts holds a second list built from the same entries.
   */
  List<XsContact> contacts = new ArrayList<>();
  /**
   * Rebuilt by getTemplateData for the current owner and type, with default templates placed at
   * the front.
   */
  List<XsTemplate> templates = new ArrayList<>();
  private final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
  MsgSelectContactDialog msgSelectContactDialog;
  BottomPopu bottomPopuContact;
  BottomPopu bottomTemplatePopu;
  /**
   * Assigned inside getViewBinding, so every view access in this class goes through this typed
   * binding rather than the base class's ViewBinding.
   */
  ActivityNewmsgfsBinding newmsgBinding;
  SpecialMsgAdapter1 specialMsgAdapter1;
  CatchLMView catchLMView;
  KeyboardStateObserver stateObserver;

  @Override
  protected ViewBinding getViewBinding() {
    // The assignment is a side effect of the return, which keeps newmsgBinding and the base
    // class's binding the same object.
    return newmsgBinding = ActivityNewmsgfsBinding.inflate(getLayoutInflater());
  }

  /**
   * In-memory mirror of the MsgContact table: real recipients followed, when a slot is free, by
   * one blank editor entry whose phone is an empty string.
   */
  List<MsgContact> msgContacts = new ArrayList<>();
  /**
   * Checked first by the send click; set to true only in the bdsign branch of onEvent, and set to
   * false by the disconnect state, a non-zero frq, missing location, no signal or the SetCompass
   * message.
   */
  boolean permitSend = false;

  /**
   * Joins every non-empty recipient phone with '|' and returns the GBK byte count of the result;
   * two 11-digit numbers give 11 + 1 + 11 = 23 bytes, and an empty list or one with only the
   * editor row gives 0.
   */
  private int getContactChar() {
    if (msgContacts != null) {
      StringBuffer stringBuffer = new StringBuffer();
      for (int i = 0; i < msgContacts.size(); i++) {
        if (msgContacts.get(i).getPhone() != null && !msgContacts.get(i).getPhone().equals("")) {
          stringBuffer.append(msgContacts.get(i).getPhone() + "|");
        }
      }
      String s = stringBuffer.toString();
      // Dropping the trailing separator makes n numbers cost n - 1 separator bytes, not n.
      if (s.endsWith("|")) {
        s = s.substring(0, s.length() - 1);
      }
      try {
        // Digits and '|' are single bytes in GBK, so this equals the character count for ordinary
        // numbers.
        return s.getBytes("gbk").length;
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    return 0;
  }

  /**
   * Bytes left out of 183 after the body, the recipients and, when the box is ticked, the
   * signature; nothing clamps it, so it goes negative once the text is too long. Example: body
   * "SOS:" (4 bytes) and one 11-digit recipient with no signature give 183 - 4 - 11 = 168.
   */
  private int getRemainingLen(String msgCot) {
    int len = 0;
    try {
      if (newmsgBinding.checkBoxSign.isChecked()) {
        len = 183 - msgCot.getBytes("gbk").length - getContactChar() - SignData.getBytes("gbk").length;
      } else {
        len = 183 - msgCot.getBytes("gbk").length - getContactChar();
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return len;
  }

  /**
   * Bytes used as measured against MaxLength: body plus 46 plus recipients, plus the signature
   * when ticked. Example: 20 Chinese characters (40 bytes) and one 11-digit recipient give 40 + 46
   * + 11 = 97, so callers show (229 - 97) / 2 = 66 characters left.
   */
  private int getUsedLen(String inputString) {
    int len = 0;
    try {
      if (newmsgBinding.checkBoxSign.isChecked()) {
        len = inputString.getBytes("gbk").length + 46 + getContactChar() + SignData.getBytes("gbk").length;
      } else {
        len = inputString.getBytes("gbk").length + 46 + getContactChar();
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return len;
  }

  /**
   * Same sum as getUsedLen but ignores the checkbox; onResume uses it on the path where the box is
   * unticked.
   */
  private int getUsedLenNoSign(String inputString) {
    int len = 0;
    try {
      len = inputString.getBytes("gbk").length + 46 + getContactChar();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return len;
  }

  /**
   * Walks the text one char at a time, adding each char's GBK size to a running total, and keeps a
   * char only while the total stays within 183 minus recipients (and signature). Because the total
   * keeps growing, once one char is rejected all later ones are too, so the result is the length
   * of a prefix. Example: budget 172 and a body of 90 Chinese chars keeps 86 chars (172 bytes),
   * since 87 would need 174.
   */
  private int getEndIndex(String inputString) {
    StringBuffer stringBuffer = new StringBuffer();
    int len = 0;
    try {
      for (int i = 0; i < inputString.length(); i++) {
        String s = inputString.substring(i, i + 1);
        len += s.getBytes("gbk").length;
        if (newmsgBinding.checkBoxSign.isChecked()) {
          if (len <= 183 - getContactChar() - SignData.getBytes("gbk").length) {
            stringBuffer.append(s);
          }
        } else {
          if (len <= 183 - getContactChar()) {
            stringBuffer.append(s);
          }
        }
      }
      ConseLog.getInstance().error("zzfasdf000=", stringBuffer.toString() + "--" + stringBuffer.toString().length());
      // Returns a char count, not bytes, because afterTextChanged passes it straight to substring.
      return stringBuffer.toString().length();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Number of two-byte characters that still fit: 0 when body, recipients and ticked signature
   * already exceed 183, otherwise the free bytes halved and rounded down. Example: "SOS:" with one
   * 11-digit recipient leaves 168 bytes, returned as 84; 7 free bytes return 3. Callers treat a
   * result under 6 as too long for another recipient.
   */
  private int getLenHanzi(String inputString) {
    int len = 0;
    try {
      if (newmsgBinding.checkBoxSign.isChecked()) {
        if (inputString.getBytes("gbk").length + getContactChar() + SignData.getBytes("gbk").length > 183) {
          return 0;
        } else {
          len = 183 - inputString.getBytes("gbk").length - getContactChar() - SignData.getBytes("gbk").length;
        }
      } else {
        if (inputString.getBytes("gbk").length + getContactChar() > 183) {
          return 0;
        } else {
          len = 183 - inputString.getBytes("gbk").length - getContactChar();
          ConseLog.getInstance().error("zzfasdf000=" + inputString + "--" + inputString.length() + "--" + getContactChar());
          ConseLog.getInstance().error("zzfasdf000=" + len);
        }
      }
      if (len < 0) {
        ConseLog.getInstance().error("zzfasdf000=" + len);
        return 0;
      } else {
        return len / 2;
      }
    } catch (Exception e) {
      e.printStackTrace();
      ConseLog.getInstance().error("zzfasdf000=" + e.getMessage().toString());
    }
    // Reached only through the catch, returning whatever len held when the exception hit, 0 if
    // nothing was computed yet.
    return len;
  }

  /**
   * Same arithmetic as getLenHanzi without the signature and without the clamp, so it can return a
   * negative value.
   */
  private int getLenHanziNoSign(String inputString) {
    int len = 0;
    try {
      len = 183 - inputString.getBytes("gbk").length - getContactChar();
      return len / 2;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return len;
  }

  @Override
  protected void onResume() {
    super.onResume();
    XsSingle.getInstance().setKeepHeart(true);
    getTemplateData();
    if (deviceManager.ifBleConnected()) {
      // The signature is reloaded only while connected; otherwise SignData keeps its previous
      // value, which starts as an empty string.
      SignData = SharedPreferencesUtil.getString(this, "Signature" + XsSingle.getInstance().getOwnerUserName());
      XsSingle.getInstance().setReadPwi(true);
    }
    // Registers the orientation listener on every resume; onStop removes it.
    if (mSensorOrientation == null) {
      sManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
      mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }
    sManager.registerListener(this, mSensorOrientation, SensorManager.SENSOR_DELAY_UI);
    if (deviceManager != null) {
      if (deviceManager.ifBleConnected()) {
        // With no signature the label is left as onTextChanged last set it.
        if (SignData.length() == 0 || SignData.equals("")) {
        } else {
          if (newmsgBinding.checkBoxSign.isChecked()) {
            ConseLog.getInstance().error("zzzzzii", newmsgBinding.checkBoxSign.isChecked() + "" + SignData.length());
            newmsgBinding.checkBoxSign.setChecked(true);
            // The label shows half the unused bytes: getUsedLen of 97 gives (229 - 97) / 2 = 66
            // characters.
            if (getUsedLen(newmsgBinding.msgEt.getText().toString()) >= MaxLength) {
              ConseLog.getInstance().error("zzfasdf4-coming");
              newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
            } else {
              ConseLog.getInstance().error("zzfasdf5-coming");
              newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", (MaxLength - getUsedLen(newmsgBinding.msgEt.getText().toString())) / 2));
            }
            // If the signature now makes the message exceed MaxLength, the box is unticked and the
            // label set to 0; the label is not recomputed for the unticked state.
            if (getUsedLen(newmsgBinding.msgEt.getText().toString()) > MaxLength) {
              showToast("消息内容过长");
              newmsgBinding.checkBoxSign.setChecked(false);
              ConseLog.getInstance().error("zzfasdf6-coming");
              newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
            }
          } else {
            ConseLog.getInstance().error("zzzzzii", newmsgBinding.checkBoxSign.isChecked() + "" + SignData.length());
            newmsgBinding.checkBoxSign.setChecked(false);
            if (getUsedLenNoSign(newmsgBinding.msgEt.getText().toString()) >= MaxLength) {
              ConseLog.getInstance().error("zzfasdf7-coming");
              newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
            } else {
              ConseLog.getInstance().error("zzfasdf8-coming" + "=--" + MaxLength + "--" + getUsedLenNoSign(newmsgBinding.msgEt.getText().toString()));
              newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", (MaxLength - getUsedLenNoSign(newmsgBinding.msgEt.getText().toString())) / 2));
            }
          }
        }
      } else {
        // Without a connection nothing can be sent, so the button is disabled until a later bdsign
        // event enables it.
        permitSend = false;
        newmsgBinding.imageSend.setBackgroundResource(R.drawable.nosend);//不可发送，变灰
        ConseLog.getInstance().error("zzfasdf9-coming");
        newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
      }
    }
  }

  int frq;
  /**
   * Set by the gpsInfo event and cleared by GPSClose and onStop; while false the bdsign branch
   * shows the location notice and keeps sending disabled.
   */
  private boolean LocEnabled;

  @Override
  public void onEvent(MessageEvent event) {
    super.onEvent(event);
    if (event.Type == XsEnum.DeviceType.ordinal()) {
      SBZT SBZT = event.getSbzt();
      try {
        // A parse failure of either field lands in the catch, which resets frq to 0 and so does
        // not block sending.
        this.frq = (Integer.parseInt(SBZT.getFrq())) + ((Integer.parseInt(SBZT.getWillSendMsgCount())) * XsApplication.getInterval());
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // This only disables sending; it is re-enabled only in the bdsign branch, which also
            // requires frq to be 0.
            if (frq > 0) {
              permitSend = false;
              newmsgBinding.imageSend.setBackgroundResource(R.drawable.nosend);//不可发送，变灰
            }
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
        this.frq = 0;
      }
    }
    if (event.Type == XsEnum.bdPowerControl.ordinal()) {
      // SetBd gates the bdsign branch, so signal events arriving before any power-control event
      // are ignored.
      SetBd = true;
    }
    if (event.Type == XsEnum.btdisconnect.ordinal()) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // An existing dialog only changes its message; a new one also gets this activity as
          // confirm listener so onclickConfirm can close the screen.
          if (fsMsgSendingDlg != null) {
            fsMsgSendingDlg.BTDisConnect("蓝牙已断开,发送中断");
            fsMsgSendingDlg.show();
          } else {
            if (fsMsgSendingDlg == null) {
              fsMsgSendingDlg = new FsMsgSendingDlg(NewMsgFSActivity.this);
            }
            fsMsgSendingDlg.setCancelable(false);
            fsMsgSendingDlg.setOnClickConfirmListen_(NewMsgFSActivity.this);
            fsMsgSendingDlg.BTDisConnect("蓝牙已断开!!!");
            fsMsgSendingDlg.show();
          }
        }
      });
    }
    if (event.Type == XsEnum.MsgFki.ordinal()) {
      String state = event.getErrorReason();
      // Kept so a later ResponseQXRev event can update the same report.
      OnceId = event.getOnceid();
      // A send result has arrived, so the pending overtime message is no longer needed.
      handler.removeMessages(OverTimeFlag);
      ConseLog.getInstance().error("接着sendQXCCTCSMsgFki", "state=" + state + "  OnceId" + OnceId);
      // An empty error reason counts as success and marks the report state 1; any other reason
      // marks it 3. Rows are matched by owner and OnceId.
      if (state.equals("")) {
        ChatReport fasong = new ChatReport();
        fasong.setCreatetime(System.currentTimeMillis());
        fasong.setReportstate(1);//已发送
        fasong.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), OnceId);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (fsMsgSendingDlg != null) {
              fsMsgSendingDlg.sendSuccess();
              fsMsgSendingDlg.show();
            }
          }
        });

      } else {
        ChatReport fasong = new ChatReport();
        fasong.setCreatetime(System.currentTimeMillis());
        fasong.setReportstate(3);//发送失败
        fasong.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), OnceId);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (fsMsgSendingDlg != null) {
              fsMsgSendingDlg.sendError();
              fsMsgSendingDlg.show();
            }
          }
        });
      }
      // After each result on an FS device, a power request (2, 0, 1) is sent and the UI is reset
      // to no signal with level 0.
      if (XsSingle.getInstance().getDeviceType() == XsSingle.FS && deviceManager != null && deviceManager.ifBleConnected()) {
        deviceManager.sendBdPower(2, 0, 1);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            newmsgBinding.toptext1.setTextColor(Color.parseColor("#EB1515"));
            newmsgBinding.toptext1.setText("无卫星信号");
            newmsgBinding.toptext2.setTextColor(Color.parseColor("#EB1515"));
            newmsgBinding.toptext2.setText("不可发送卫星消息");
            XsSingle.getInstance().setSignLevel(0);
            newmsgBinding.searchsateView.setSign(false);
            newmsgBinding.searchsateView.UpdateView();
          }
        });
      }
    }
    if (event.Type == XsEnum.ResponseQXRev.ordinal()) {
      ConseLog.getInstance().error("ZAnalyzeXl-bdDate=88 ", OnceId);
      // Skipped until a send result has set OnceId, since it starts empty.
      if (!OnceId.equals("")) {
        ChatReport fasong = new ChatReport();
        fasong.setCreatetime(System.currentTimeMillis());
        fasong.setReportstate(4);//已送达待处理
        fasong.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), OnceId);
      }
    }
    if (event.Type == XsEnum.bdsign.ordinal()) {
      ConseLog.getInstance().error("onresume-coming");
      // Signal level above 2 is shown as strong in green, levels 1 and 2 as weak in yellow; level
      // 0 takes the else branch.
      if (SetBd == true) {
        if (XsSingle.getInstance().getSignLevel() > 0) {
          handler.removeMessages(SetCompass);
          XsSingle.getInstance().setReadPwi(false);
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              newmsgBinding.searchsateView.setPwi(true);
              newmsgBinding.searchsateView.UpdateView();
              int singlelever = XsSingle.getInstance().getSignLevel();
              if (singlelever > 2) {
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
              if (newmsgBinding.checkBoxSign.isChecked()) {
                // This check counts Java chars against 101, not the GBK byte budget used
                // elsewhere.
                if (newmsgBinding.msgEt.getText().toString().length() + SignData.length() > 101) {
                  isOutLen = true;
                } else {
                  isOutLen = false;
                }
              } else {
                isOutLen = false;
              }

              ConseLog.getInstance().error("CSCXCC", "位置=" + LocEnabled + "  frq=" + frq + "  outLen=" + isOutLen);
              if (LocEnabled == false) {
                newmsgBinding.showSateError.setVisibility(View.GONE);
                newmsgBinding.showSateLoc.setVisibility(View.VISIBLE);
                permitSend = false;
                newmsgBinding.imageSend.setBackgroundResource(R.drawable.nosend);//不可发送，变灰
              } else {
                newmsgBinding.showSateError.setVisibility(View.GONE);
                newmsgBinding.showSateLoc.setVisibility(View.GONE);
                // Sending is enabled only with location on, frq 0 and not over length; if location
                // is on but another condition fails, permitSend keeps its previous value.
                if (frq == 0 && isOutLen == false) {
                  permitSend = true;
                  newmsgBinding.imageSend.setBackgroundResource(R.drawable.message_send_bt);
                }
              }
            }
          });
        } else {
          // Level 0: shows no signal, disables sending, turns PWI reading back on and registers
          // the orientation sensor again.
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
              newmsgBinding.imageSend.setBackgroundResource(R.drawable.nosend);//不可发送，变灰
            }
          });
          newmsgBinding.searchsateView.setPwi(false);
          if (sManager == null) {
            sManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
          }
          Sensor sensor = mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
          sManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
      }

    }
    if (event.Type == XsEnum.gpsInfo.ordinal()) {
      LocEnabled = true;
    }
    if (event.Type == XsEnum.GPSClose.ordinal()) {
      LocEnabled = false;
    }
  }

  /**
   * Id of the report whose send result arrived last; receipt events use it to find the row.
   */
  String OnceId = "";
  /**
   * Appended to the body on send when the checkbox is ticked, with no separator, and counted in
   * every byte budget.
   */
  private String SignData = "";
  /**
   * Becomes true on the first bdPowerControl event and is never reset in this class.
   */
  private boolean SetBd;

  @Override
  protected void initView() {
    super.initView();
    msgContacts.clear();
    // Every MsgContact row is deleted because getXsContacts and getMsgContacts rebuild the strip
    // from the table and find free slots by UserNumberId.
    LitePal.deleteAll(MsgContact.class);
    if (deviceManager != null && deviceManager.ifBleConnected()) {
      XsSingle.getInstance().setReadPwi(true);
      XsSingle.getInstance().setUpdateStopThreadFlag(false);
      deviceManager.sendBdPower(2, 1, 1);//申请使用卫星
      if (deviceManager != null) {
        deviceManager.requestPWI();
      }
    }
    // A missing extra gives 0, which follows the non-3 paths: SOS contacts are preloaded, the body
    // is prefixed with 报平安: and the send uses the XS#MSG tag.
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
    if (type == 3) {
      catchLMView = new CatchLMView(this);
      catchLMView.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向滑动
      newmsgBinding.msgRvrv.setLayoutManager(catchLMView);
      MsgContact msgContact = new MsgContact();
      msgContact.setUser("");
      msgContact.setPhone("");
      msgContact.setUserNumberId(1);
      msgContact.setEditor(true);
      msgContact.setSelect(false);
      msgContact.setToDefault("isSelect");
      // Saved under slot 1 so the table, like the list, holds a single editor row for the new
      // message.
      msgContact.saveOrUpdate("UserNumberId = ?", "1");
      msgContacts.add(msgContact);
      specialMsgAdapter1 = new SpecialMsgAdapter1(NewMsgFSActivity.this, msgContacts);
      specialMsgAdapter1.setOnItemDelClickListener_(this);
      newmsgBinding.msgRvrv.addItemDecoration(new SpecialDecoration());
      newmsgBinding.msgRvrv.setAdapter(specialMsgAdapter1);
    } else {
      catchLMView = new CatchLMView(this);
      catchLMView.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向滑动
      newmsgBinding.msgRvrv.setLayoutManager(catchLMView);
      specialMsgAdapter1 = new SpecialMsgAdapter1(NewMsgFSActivity.this, getXsContacts());
      specialMsgAdapter1.setOnItemDelClickListener_(this);
      newmsgBinding.msgRvrv.addItemDecoration(new SpecialDecoration());
      newmsgBinding.msgRvrv.setAdapter(specialMsgAdapter1);
      // With three recipients the horizontal strip scrolls so the last one is visible.
      if (msgContacts.size() == 3) {
        catchLMView.scrollToPositionWithOffset(msgContacts.size() - 1, 0);
      }
    }

    // The filters drop emoji, symbol chars, surrogates and newlines before the text watcher sees
    // the change.
    newmsgBinding.msgEt.setFilters(inputFilters);
    newmsgBinding.msgEt.addTextChangedListener(this);
    //这里拿到模板
    if (type != 3) {
      if (type == 1) {
        // Relies on getTemplateData having filled templates, with the default template first. An
        // empty list gives an empty body.
        newmsgBinding.msgEt.setText("SOS:" + (templates.isEmpty() ? "" : templates.get(0).getContent()));
      } else {
        newmsgBinding.msgEt.setText("报平安:" + (templates.isEmpty() ? "" : templates.get(0).getContent()));
      }
    }
    newmsgBinding.backMsg.setOnClickListener(view -> {
      finish();
    });
    newmsgBinding.clickContact.setOnClickListener(view -> {
      // Counts editor rows in the table so index is the number of real recipients: 2 real plus 1
      // editor gives 3 - 1 = 2, while 3 real and no editor gives 3 and is refused.
      List<MsgContact> msgContactone = LitePal.where("isEditor = ?", "1").find(MsgContact.class);
      ConseLog.getInstance().error("coming==" + msgContactone.size());
      int index = msgContacts.size() - msgContactone.size();
      ConseLog.getInstance().error("coming==" + index);
      if (index == 3) {
        showToast("联系人最多可选择三个");
        return;
      }
      // Under 6 means 11 or fewer free bytes, while another 11-digit number plus its '|' separator
      // takes 12.
      if (getLenHanzi(newmsgBinding.msgEt.getText().toString()) < 6) {
        showToast("消息内容过长");
        return;
      }
      try {
        // Either way the permission is requested; the answer arrives in
        // onRequestPermissionsResult, and only an already granted permission loads contacts right
        // away.
        if (ContextCompat.checkSelfPermission(NewMsgFSActivity.this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
          if (ActivityCompat.shouldShowRequestPermissionRationale(NewMsgFSActivity.this,
                  Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(NewMsgFSActivity.this,
                    new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
          } else {
            ActivityCompat.requestPermissions(NewMsgFSActivity.this,
                    new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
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
    // Toggles the signature: unticking recomputes the label without it, ticking keeps the box only
    // if the signature still fits.
    newmsgBinding.checkBoxSignLayout.setOnClickListener(view -> {
      if (newmsgBinding.checkBoxSign.isChecked()) {
        newmsgBinding.checkBoxSign.setChecked(false);
        // Runs after the box is unticked, so getUsedLen here no longer counts the signature.
        if (getUsedLen(newmsgBinding.msgEt.getText().toString()) >= MaxLength) {
          ConseLog.getInstance().error("zzfasdf10-coming");
          newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
        } else {
          ConseLog.getInstance().error("zzfasdf11-coming");
          newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", (MaxLength - getUsedLen(newmsgBinding.msgEt.getText().toString())) / 2));
        }
        isOutLen = false;
      } else {
        if (newmsgBinding.checkBoxSign.isChecked() == false) {
          newmsgBinding.checkBoxSign.setChecked(true);
          // Example: 200 bytes used plus a 40-byte signature gives 240, which exceeds 229, so the
          // box is unticked again with a warning.
          if (getUsedLen(newmsgBinding.msgEt.getText().toString()) > MaxLength) {
            showToast("消息内容过长");
            newmsgBinding.checkBoxSign.setChecked(false);
          } else {
            isOutLen = false;
            newmsgBinding.checkBoxSign.setChecked(true);
            if (getUsedLen(newmsgBinding.msgEt.getText().toString()) >= MaxLength) {
              ConseLog.getInstance().error("zzfasdf12-coming");
              newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
            } else {
              ConseLog.getInstance().error("zzfasdf13-coming");
              newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", (MaxLength - getUsedLen(newmsgBinding.msgEt.getText().toString())) / 2));
            }
          }
        }
      }
    });
    //发送数据
    newmsgBinding.clicksend.setOnClickListener(view -> {
      ConseLog.getInstance().error("sendsend=" + msgContacts.size());
      // A tap while sending is not permitted does nothing and shows no message.
      if (permitSend == false) {
        return;
      }
      String s = newmsgBinding.msgEt.getText().toString();
      if (newmsgBinding.checkBoxSign.isChecked()) {
        s += SignData;
      }

      ConseLog.getInstance().error("zzzzziif", s);
      if (s.equals("")) {
        showToast("发送信息不能为空");
        return;
      }
      if (msgContacts.size() == 0) {
        showToast("未知错误");
        return;
      }
      // A single entry that is the editor row means no recipient has been chosen yet.
      if (msgContacts.size() == 1) {
        if (msgContacts.get(0).isEditor()) {
          showToast("检查联系人");
          return;
        }
      }
      if (deviceManager != null) {
        deviceManager.stopScanBle();
      }
      // The blank editor row is removed from the table and the list is reloaded from it, so only
      // real recipients go into the record.
      List<MsgContact> msgContactone = LitePal.where("isEditor = ?", "1").find(MsgContact.class);
      ConseLog.getInstance().error("sendsend=" + msgContactone.size());
      if (msgContactone.size() == 1) {
        LitePal.delete(MsgContact.class, msgContactone.get(0).getId());
      }
      msgContacts.clear();
      List<MsgContact> msgContactall = LitePal.findAll(MsgContact.class);
      msgContacts.addAll(msgContactall);
      // Saves the report and queues SendMsg; the dialog below then waits for the send result.
      ClicksendMsgBtn(s);
      newmsgBinding.imageSend.setBackgroundResource(R.drawable.nosend);//不可发送，变灰
      if (fsMsgSendingDlg == null) {
        fsMsgSendingDlg = new FsMsgSendingDlg(NewMsgFSActivity.this);
      }
      fsMsgSendingDlg.setCancelable(false);
      fsMsgSendingDlg.setOnClickConfirmListen_(NewMsgFSActivity.this);
      fsMsgSendingDlg.show();//这里在等待回执动画显示出来
    });

    //打开模板选择
    newmsgBinding.showtemplate.setOnClickListener(view -> {
      hideInput();
      // A new popup is built on each tap, titled by type.
      TemplateBottomPopu templateBottomPopu = new TemplateBottomPopu(NewMsgFSActivity.this, type);
      templateBottomPopu.setCancelable(true);
      if (type == 1) {
        templateBottomPopu.setTitle("SOS模板");
      }
      if (type == 2) {
        templateBottomPopu.setTitle("一键报平安模板");
      }
      if (type == 3) {
        templateBottomPopu.setTitle("常用模板");
      }
      templateBottomPopu.show();
      templateBottomPopu.setTemplateBotListener(new TemplateBottomPopu.TemplateBotListener() {
        @Override
        public void onTemplateClick(int postion, TemplateInfo templateInfo) {
          templateBottomPopu.dismiss();
          if (type != 3) {
            if (type == 1) {
              // Newlines are stripped because the second input filter drops any inserted text
              // containing '\n'; a template with an emoji or other symbol is still dropped whole.
              newmsgBinding.msgEt.setText("SOS:" + templateInfo.getContent().replace("\n", ""));
            }
            if (type == 2) {
              newmsgBinding.msgEt.setText("报平安:" + templateInfo.getContent().replace("\n", ""));
            }
          } else {
            newmsgBinding.msgEt.setText(templateInfo.getContent().replace("\n", ""));
          }
        }

        @Override
        public void onTemplateDel(int postion, TemplateInfo templateInfo) {

        }

        @Override
        public void onTemplateMove() {
          showToast("模板添加上限为10条");
        }

        @Override
        public void CallbackDismiss() {
          InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          inputMethodManager.hideSoftInputFromWindow(newmsgBinding.msgEt.getWindowToken(), 0);
          // Dismissing with text already in the box keeps it.
          if (newmsgBinding.msgEt.getText().length() > 0) {
            return;
          }
          if (type != 3) {
            if (type == 1) {
              // Dismissing an empty box fills in the default template, or an empty body if none is
              // marked default.
              newmsgBinding.msgEt.setText("SOS:" + getDefaultTemplate());
            }
            if (type == 2) {
              newmsgBinding.msgEt.setText("报平安:" + getDefaultTemplate());
            }
          } else {
            newmsgBinding.msgEt.setText(getDefaultTemplate());
          }
        }
      });
    });

    getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    // Both the global layout listener and this observer call set_keyboard, which lifts the bottom
    // bar above the keyboard.
    KeyboardStateObserver.getKeyboardStateObserver(this).
            setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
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
   * Returns the first template marked default for this owner and type with newlines removed, or an
   * empty string when none is marked.
   */
  final String getDefaultTemplate() {
    List<TemplateInfo> TemplateInfos = LitePal.where("owner = ? and type = ?",
            XsSingle.getInstance().getOwnerUserName(), String.valueOf(type)).find(TemplateInfo.class);
    for (TemplateInfo templateInfo : TemplateInfos) {
      if (templateInfo.isSetdefault()) {
        return templateInfo.getContent().replace("\n", "");
      }
    }
    return "";
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only logs for request 6 with result 7; other results are ignored here.
    if (requestCode == 6 && resultCode == 7) {
      ConseLog.getInstance().error("afdadsfasdf");
    }
  }

  /**
   * Builds the outgoing record TAG^userid^0^numbers^content^geohash^height; e.g. type 3, user U,
   * recipients A and B gives XS#MSG^U^0^A|B^text^hash^height. Saves it as a ChatReport and hands
   * it to the handler.
   */
  private void ClicksendMsgBtn(String msgcontent) {
    String Cotent = msgcontent.replace("\n", "");
    // Set before sending and set back to false in onDestroy.
    XsSingle.getInstance().setUpdateStopThreadFlag(true);

    // Cleared so SendMsg, which reads index 0, always sends this new report.
    senddatalist.clear();
    //这里获取到当前位置
    GeoHash geoHash = new GeoHash(XsSingle.getInstance().getLat()
            , XsSingle.getInstance().getLon());
    // The hash length is set to 9 before getFSGeoHashBase32 encodes the position.
    geoHash.sethashLength(9);
    ChatReport chatReport = new ChatReport();
    chatReport.setOwner(XsSingle.getInstance().getOwnerUserName());//拥有者
    chatReport.setAppType(XsSingle.getInstance().getDeviceType());
    chatReport.setDeviceid("");
    chatReport.setHeight(String.valueOf(XsSingle.getInstance().getHeight()));
    chatReport.setSender(XsSingle.getInstance().getOwnerUserName());
    StringBuffer stringBuffer = new StringBuffer();
    //准备发送联系人给消息对象表
    StringBuffer sb = new StringBuffer();
    StringBuffer sb1 = new StringBuffer();
    for (int i = 0; i < msgContacts.size(); i++) {
      if (msgContacts.get(i).getPhone() != null && !msgContacts.get(i).getPhone().equals("")) {
        sb1.append(msgContacts.get(i).getPhone());
        sb1.append("、");
        sb.append(msgContacts.get(i).getPhone() + "|");
      }
      // The name list falls back to the phone when a contact has no name; an entry with neither,
      // such as the editor row, adds nothing.
      if (msgContacts.get(i).getUser() != null && !msgContacts.get(i).getUser().equals("")) {
        stringBuffer.append(msgContacts.get(i).getUser());
        stringBuffer.append("、");
      } else {
        if (msgContacts.get(i).getPhone() != null && !msgContacts.get(i).getPhone().equals("")) {
          stringBuffer.append(msgContacts.get(i).getPhone());
          stringBuffer.append("、");
        }
      }
    }
    String s = stringBuffer.toString();
    String ss = sb1.toString();
    String ss1 = sb.toString();
    if (s.endsWith("、")) {
      s = s.substring(0, s.length() - 1);
    }
    if (ss.endsWith("、")) {
      ss = ss.substring(0, ss.length() - 1);
    }
    if (ss1.endsWith("|")) {
      ss1 = ss1.substring(0, ss1.length() - 1);
    }
    String msg = "";

    if (type == 1) {
      msg = "XS#SOS" + "^" + XsSingle.getInstance().getUserid()
              + "^" + "0" + "^" + ss1 + "^" + Cotent + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();
    } else {
      if (type == 2) {
        msg = "XS#RSF" + "^" + XsSingle.getInstance().getUserid()
                + "^" + "0" + "^" + ss1 + "^" + Cotent + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();
      } else {
        if (type == 3) {
          msg = "XS#MSG" + "^" + XsSingle.getInstance().getUserid()
                  + "^" + "0" + "^" + ss1 + "^" + Cotent + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();
        } else {
          msg = "XS#MSG" + "^" + XsSingle.getInstance().getUserid()
                  + "^" + "0" + "^" + ss1 + "^" + Cotent + "^" + geoHash.getFSGeoHashBase32() + "^" + XsSingle.getInstance().getHeight();
        }
      }
    }

    chatReport.setReceiver(ss);//发送联系人
    chatReport.setReceivername(s);
    chatReport.setContent(Cotent);//发送内容
    chatReport.setSendContent(msg);
    chatReport.setLat(XsSingle.getInstance().getLat());
    chatReport.setLng(XsSingle.getInstance().getLon());
    chatReport.setDevicetype(1);
    chatReport.setCreatetime(System.currentTimeMillis());
    // Saved as state 3 before sending, so the row stays marked failed unless a success result
    // changes it to 1.
    chatReport.setReportstate(3);
    chatReport.setMsgtype(type);//发送  SOS,RSF,MSG
    // Fresh id that the send-result and receipt events later use to find this row.
    chatReport.setOnceid(XsUtils.GetUUID());
    chatReport.setSendOrRev(true);
    chatReport.save();
    senddatalist.add(chatReport);
    // Removing first keeps at most one SendMsg pending, even after repeated taps.
    handler.removeMessages(SendMsg);
    handler.sendEmptyMessage(SendMsg);
  }

  /**
   * Reports of the current send; SendMsg reads index 0 and the 523 message marks every entry
   * failed.
   */
  List<ChatReport> senddatalist = new ArrayList<>();

  /**
   * Copies the owner's SOS contacts into slots 1 to n in list and table, then, unless the list has
   * exactly three, appends one blank editor entry numbered by the last empty slot among 1 to 3
   * checked. Example: two SOS contacts fill slots 1 and 2, so the editor gets 3 and the list holds
   * three entries.
   */
  private List<MsgContact> getXsContacts() {
    msgContacts.clear();
    List<SOSContact> info = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
    for (int i = 0; i < info.size(); i++) {
      MsgContact msgContact = new MsgContact();
      msgContact.setUser(info.get(i).getSosuser());
      msgContact.setPhone(info.get(i).getSosphone());
      msgContact.setUserNumberId(i + 1);
      msgContact.setEditor(false);
      msgContact.setToDefault("isEditor");
      msgContact.setSelect(false);
      msgContact.setToDefault("isSelect");
      msgContact.saveOrUpdate("UserNumberId = ?", String.valueOf(i + 1));
      msgContacts.add(msgContact);
    }
    // Slot lookups run after the copies are saved, so they see the rows just written.
    List<MsgContact> thisone = LitePal.where("UserNumberId = ?", "1").find(MsgContact.class);
    List<MsgContact> thisone1 = LitePal.where("UserNumberId = ?", "2").find(MsgContact.class);
    List<MsgContact> thisone2 = LitePal.where("UserNumberId = ?", "3").find(MsgContact.class);
    ConseLog.getInstance().error("coming==" + msgContacts.size());
    if (msgContacts.size() != 3) {
      MsgContact msgContact = new MsgContact();
      msgContact.setUser("");
      msgContact.setPhone("");
      //判断其他可填充位置的用户id值,要找到一个空位才行
      if (thisone.size() == 0) {
        ConseLog.getInstance().error("coming==s" + msgContacts.size());
        msgContact.setUserNumberId(1);
        msgContact.setEditor(true);
        msgContact.setSelect(false);
        msgContact.setToDefault("isSelect");
        msgContact.saveOrUpdate("UserNumberId = ?", "1");

      }
      if (thisone1.size() == 0) {
        ConseLog.getInstance().error("coming==ss" + msgContacts.size());
        msgContact.setUserNumberId(2);
        msgContact.setEditor(true);
        msgContact.setSelect(false);
        msgContact.setToDefault("isSelect");
        msgContact.saveOrUpdate("UserNumberId = ?", "2");

      }
      if (thisone2.size() == 0) {
        ConseLog.getInstance().error("coming==sss" + msgContacts.size());
        msgContact.setUserNumberId(3);
        msgContact.setEditor(true);
        msgContact.setSelect(false);
        msgContact.setToDefault("isSelect");
        msgContact.saveOrUpdate("UserNumberId = ?", "3");
      }
      msgContacts.add(msgContact);
    }
    return msgContacts;
  }

  /**
   * Rebuilds the list from the table: rows with a phone are kept and rewritten as non-editor,
   * phone-less rows in a non-zero slot are deleted, then one editor entry is added in the first
   * free slot of 1 to 3. Example: removing slot 2 of three recipients returns the entries in slots
   * 1 and 3 followed by an editor numbered 2.
   */
  private List<MsgContact> getMsgContacts() {
    msgContacts.clear();
    List<MsgContact> msgContactss = LitePal.findAll(MsgContact.class);
    ConseLog.getInstance().error("newnew", msgContactss.size() + "");
    for (int i = 0; i < msgContactss.size(); i++) {
      if (msgContactss.get(i).getPhone() != null && !msgContactss.get(i).getPhone().equals("")) {
        MsgContact msgContact = new MsgContact();
        msgContact.setUser(msgContactss.get(i).getUser());
        msgContact.setPhone(msgContactss.get(i).getPhone());
        msgContact.setUserNumberId(msgContactss.get(i).getUserNumberId());
        msgContact.setEditor(false);
        msgContact.setToDefault("isEditor");
        msgContact.setSelect(false);
        msgContact.setToDefault("isSelect");
        msgContact.saveOrUpdate("UserNumberId = ?", String.valueOf(msgContactss.get(i).getUserNumberId()));
        msgContacts.add(msgContact);
      } else {
        if (msgContactss.get(i).getUserNumberId() != 0) {
          // Phone-less rows are deleted so their slot reads as free in the lookups below.
          LitePal.deleteAll(MsgContact.class, "UserNumberId = ?", String.valueOf(msgContactss.get(i).getUserNumberId()));
        }
      }
    }

    List<MsgContact> thisone = LitePal.where("UserNumberId = ?", "1").find(MsgContact.class);
    List<MsgContact> thisone1 = LitePal.where("UserNumberId = ?", "2").find(MsgContact.class);
    List<MsgContact> thisone2 = LitePal.where("UserNumberId = ?", "3").find(MsgContact.class);

    if (msgContacts.size() != 3) {
      ConseLog.getInstance().error("zzzzzzzz");
      MsgContact msgContact = new MsgContact();
      msgContact.setUser("");
      msgContact.setPhone("");
      //判断其他可填充位置的用户id值,要找到一个空位才行
      if (thisone.size() == 0) {
        ConseLog.getInstance().error("zzzzzzzz1");
        msgContact.setUserNumberId(1);
        msgContact.setEditor(true);
        msgContact.setSelect(false);
        msgContact.setToDefault("isSelect");
        msgContact.saveOrUpdate("UserNumberId = ?", "1");
        msgContacts.add(msgContact);
        return msgContacts;
      }
      if (thisone1.size() == 0) {
        ConseLog.getInstance().error("zzzzzzzz2");
        msgContact.setUserNumberId(2);
        msgContact.setEditor(true);
        msgContact.setSelect(false);
        msgContact.setToDefault("isSelect");
        msgContact.saveOrUpdate("UserNumberId = ?", "2");
        msgContacts.add(msgContact);
        return msgContacts;
      }
      if (thisone2.size() == 0) {
        ConseLog.getInstance().error("zzzzzzzz3");
        msgContact.setUserNumberId(3);
        msgContact.setEditor(true);
        msgContact.setSelect(false);
        msgContact.setToDefault("isSelect");
        msgContact.saveOrUpdate("UserNumberId = ?", "3");
        msgContacts.add(msgContact);
        return msgContacts;
      }
      // Reached when the list is not three long yet slots 1 to 3 are all taken; the editor entry
      // is added without being saved.
      ConseLog.getInstance().error("zzzzzzzz4");
      msgContacts.add(msgContact);
    }
    return msgContacts;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          getContactData();
        } else {
          handler.removeMessages(147);
          handler.sendEmptyMessage(147);
          ConseLog.getInstance().error("TAG", "onRequestPermissionsResult: abandon");
        }
      }
      break;
    }
  }

  /**
   * Second list built from the same entries as contacts and passed to the selection dialog with
   * it.
   */
  List<XsContact> percontacts = new ArrayList<>();
  /**
   * Counts phone-book entries already among the recipients; reset at the start of each load.
   */
  int SelectCount = 0;

  /**
   * Reads the phone book on a background thread and keeps, per raw contact, its first number with
   * spaces removed when that is a valid mobile number, marked selected if already a recipient. The
   * first match is posted early so the dialog can open, and the finished list replaces it at the
   * end.
   */
  private void getContactData() {
    contacts.clear();
    percontacts.clear();
    SelectCount = 0;
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        hideInput();
      }
    });

    // Contacts are read off the UI thread; the lists are filled back on it.
    new Thread(() -> {
      List<XsContact> found = new ArrayList<>();
      //获取通讯录信息
      Cursor rawContactsCursor = getContentResolver().query(
              ContactsContract.RawContacts.CONTENT_URI, null, null, null, null);
      while (rawContactsCursor.moveToNext()) {
        String phoneNumber = null;
        int contactId = rawContactsCursor.getInt(rawContactsCursor.getColumnIndex(ContactsContract.RawContacts._ID));
        // 获取联系人的姓名
        @SuppressLint("Range") String displayName = rawContactsCursor.getString(rawContactsCursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));
        Cursor phoneCursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?",
                new String[]{String.valueOf(contactId)}, null);
        // Only the first phone row of each raw contact is read.
        if (phoneCursor.moveToFirst()) {
          // 获取电话号码
          phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        phoneCursor.close();
        if (phoneNumber != null) {
          String PNumber = phoneNumber.replace(" ", "");
          if (yanZh_dianH_shouJ(PNumber)) {
            XsContact person = new XsContact();
            person.setName(displayName);
            String PhoneNumber = PNumber.replace(" ", "");
            person.setPhone(PhoneNumber);
            int isHave = 0;
            for (int i = 0; i < msgContacts.size(); i++) {
              // The editor row has an empty phone, so it never matches an 11-digit number.
              if (msgContacts.get(i).getPhone().equals(PhoneNumber)) {
                isHave = 1;
              }
            }
            if (isHave == 1) {
              SelectCount++;
              person.setSelect(true);
            } else {
              person.setSelect(false);
            }
            found.add(person);
          }
        }
        // isFirst limits the early post to once per load; it is reset after the cursor is read.
        if (!isFirst) {
          if (found.size() >= 1) {
            isFirst = true;
            // A copy is posted because found keeps growing on the background thread.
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
      rawContactsCursor.close();
      isFirst = false;
      runOnUiThread(() -> {
      // Clearing first removes the entries from the early post so none appear twice.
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
        // The empty-book message is sent only when no dialog exists; an existing but hidden dialog
        // gets nothing.
        if (contacts.size() == 0) {
          handler.sendEmptyMessage(ContactNoData);
        }
      }
      });
    }).start();
  }

  /**
   * True only for exactly 11 chars starting with '1'; a '+'-prefixed or 12-digit number fails.
   */
  private boolean yanZh_dianH_shouJ(String dianhua) {
    if (dianhua.length() == 11 && dianhua.startsWith("1")) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Clears the list, then refills it through runOnUiThread; each default template is inserted at
   * index 0, so with several defaults the last one read ends up first.
   */
  private void getTemplateData() {
    templates.clear();
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        List<TemplateInfo> templateInfos = LitePal.where("owner = ? and type = ?",
                XsSingle.getInstance().getOwnerUserName(), type + "").find(TemplateInfo.class);
        for (TemplateInfo templateInfo : templateInfos) {
          if (templateInfo.isSetdefault()) {
            XsTemplate xsTemplate = new XsTemplate();
            xsTemplate.setContent(templateInfo.getContent().replace("\n", ""));
            xsTemplate.setId(templateInfo.getId());
            xsTemplate.setAdapterType(TemplateAdapter.Normal);
            xsTemplate.setMsgType(type);
            xsTemplate.setDefaultState(true);
            templates.add(0, xsTemplate);
          } else {
            XsTemplate xsTemplate = new XsTemplate();
            xsTemplate.setContent(templateInfo.getContent().replace("\n", ""));
            xsTemplate.setId(templateInfo.getId());
            xsTemplate.setAdapterType(TemplateAdapter.Normal);
            xsTemplate.setMsgType(type);
            xsTemplate.setDefaultState(false);
            templates.add(xsTemplate);
          }
        }
      }
    });

  }


  /**
   * Message codes and limits for the handler below; ContactType shares the value 0 with any plain
   * empty message.
   */
  int SendMsg = 4;
  /**
   * Compared with getUsedLen; 183 + 46 = 229, so text truncated by getEndIndex always fits.
   */
  int MaxLength = 229;//4*57+1
  int OverTimeFlag = 15;
  int ContactNoData = 11;
  int SetCompass = 10;
  int NeedCheckCompass = 9;
  int ContactType = 0;
  /**
   * Milliseconds between handing a report to the device and the overtime dialog, unless a send
   * result cancels it first.
   */
  int OverTimeValue = 30000;
  /**
   * Bound to the looper of the thread that builds the activity; each check below handles one
   * message code, and several branches post again with runOnUiThread.
   */
  Handler handler = new Handler(Looper.myLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      if (msg.what == 785) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            showToast("手机通讯录为空");
          }
        });
      }
      // Marks every report of the current send failed, then finishes the screen 200 ms later
      // through 524.
      if (msg.what == 523) {//超时关闭时长
        for (int i = 0; i < senddatalist.size(); i++) {
          ChatReport fasong = new ChatReport();
          fasong.setCreatetime(System.currentTimeMillis());
          fasong.setReportstate(3);//发送失败
          fasong.updateAll("owner = ? and Onceid = ?", XsSingle.getInstance().getOwnerUserName(), senddatalist.get(i).getOnceid());
        }
        handler.sendEmptyMessageDelayed(524, 200);
      }
      if (msg.what == 524) {//超时关闭时长
        finish();
      }
      if (msg.what == 8989) {
        ConseLog.getInstance().error("zczczcGGHave", String.valueOf(dircation));
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // The needle gets the negated heading, so a heading of 90 turns it to -90.
            newmsgBinding.searchsateView.setNeedleAngle(-dircation);
            newmsgBinding.searchsateView.UpdateView();
          }
        });

      }
      if (msg.what == 147) {
        runOnUiThread(() -> showToast("请前往设置页面允许信使访问通讯录"));
      }
      // Opens the phone picker with request code 7895.
      if (msg.what == 123123) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 7895);
      }

      // Overtime: closes the sending dialog and shows a countdown dialog whose end sends 523.
      if (msg.what == OverTimeFlag) {
        if (fsMsgSendingDlg != null && fsMsgSendingDlg.isShowing()) {
          fsMsgSendingDlg.dismiss();
        }
        SendOverTimeDialog sendOverTimeDialog = new SendOverTimeDialog(NewMsgFSActivity.this);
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
      // Skipped once the activity is destroyed, since contact loading can finish after that.
      if (msg.what == ContactType && !isDestroyed()) {
        runOnUiThread(() -> {
          if (msgSelectContactDialog == null) {
            // Created once with both lists; later loads pass only contacts, and onContactCallBack
            // drops the reference so the next load builds a new dialog.
            msgSelectContactDialog = new MsgSelectContactDialog(NewMsgFSActivity.this,
                    contacts, percontacts);
            msgSelectContactDialog.setCancelable(true);
            msgSelectContactDialog.setOnListenerCall_(NewMsgFSActivity.this);
          }
          if (!msgSelectContactDialog.isShowing()) {
            msgSelectContactDialog.setXsContacts(contacts);
            msgSelectContactDialog.show();
          } else {
            msgSelectContactDialog.setXsContacts(contacts);
          }
        });
      }
      if (msg.what == SendMsg) {
        // Nothing is sent and no overtime is armed when the device is not connected.
        if (deviceManager != null && deviceManager.ifBleConnected()) {
          ConseLog.getInstance().error("sendQXCCTCS" + "=SendMsg");
          ChatReport fasong = senddatalist.get(0);
          String hexdata = XsUtils.asciiToHex(fasong.getSendContent().replace("\n",""));
          ConseLog.getInstance().error("sendQXCCTCS" + "Hexdata=" + hexdata);
          deviceManager.sendQXCCTCS(XsSingle.CommandID, 2, 1, 2, hexdata, 0, fasong.getOnceid());
          // Armed only after handing the report over; the send-result event removes it.
          handler.sendEmptyMessageDelayed(OverTimeFlag, OverTimeValue);
        }
      }

      if (msg.what == NeedCheckCompass) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            showToast("需要校验,拿手机画8字");
          }
        });
      }
      // Sent on every sensor reading while the signal level is 0: disables sending, turns PWI off
      // in the view and still updates the needle.
      if (msg.what == SetCompass) {
        permitSend = false;
        newmsgBinding.searchsateView.setPwi(false);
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

  boolean isFirst = false;

  /**
   * Visible height from the first layout, kept as the baseline; a later smaller height gives the
   * keyboard height, e.g. 2000 - 1200 = 800 px.
   */
  private int mWindowHeight = 0;
  private int softKeyboardHeight = 0;
  private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      Rect r = new Rect();
      //获取当前界面可视部分
      getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
      //获取屏幕的高度
      int screenHeight = r.height();
      //如果两次高度不一致,说明键盘正在弹出/ 关闭
      if (mWindowHeight == 0) {
        // 记录当前高度
        mWindowHeight = screenHeight;
      } else {
        if (mWindowHeight != screenHeight) {
          // 得到键盘高度
          softKeyboardHeight = mWindowHeight - screenHeight;
          // Only opening is detected here; closing is left to the observer's onKeyboardHide.
          if (softKeyboardHeight > 0 && isShowKeyBoard == false) {
            set_keyboard(true);
          }
          ConseLog.getInstance().error("zzzzz8", softKeyboardHeight + "");
        }
      }
    }
  };

  boolean isShowKeyBoard = false;

  /**
   * Showing lifts the bottom bar by the measured keyboard height and does nothing until a height
   * above 0 is known; hiding always resets the margin to 0.
   */
  private void set_keyboard(boolean show) {
    ConseLog.getInstance().error("zzzzz123");
    if (show) {
      if (softKeyboardHeight > 0) {
        isShowKeyBoard = true;
        ConseLog.getInstance().error("zzzzz", softKeyboardHeight + "");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newmsgBinding.bottomLayout.getLayoutParams();
        layoutParams.bottomMargin = softKeyboardHeight;
        newmsgBinding.bottomLayout.setLayoutParams(layoutParams);
      }
    } else {
      isShowKeyBoard = false;
      ConseLog.getInstance().error("zzzzz12345");
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newmsgBinding.bottomLayout.getLayoutParams();
      layoutParams.bottomMargin = 0;
      newmsgBinding.bottomLayout.setLayoutParams(layoutParams);
    }
  }

  /**
   * Heading in degrees from the orientation sensor, kept in 0 to 360.
   */
  float dircation;

  @Override
  public void onSensorChanged(SensorEvent event) {
    dircation = event.values[0];
    // Folds the value into range: -10 becomes 350 and 360 becomes 0.
    dircation = (dircation + 360) % 360;
    //卫星数量是零的时候
    if (XsSingle.getInstance().getSignLevel() == 0) {//启动校准
      handler.sendEmptyMessage(SetCompass);
    } else {
      handler.removeMessages(SetCompass);
      handler.sendEmptyMessage(8989);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    // Accuracy 2 and 3 are the medium and high sensor states; lower values ask the user to
    // calibrate.
    if (accuracy >= 2) {
      ConseLog.getInstance().error("Compass, 不需要校验");
    } else {
      ConseLog.getInstance().error("Compass, 需要校准 ");
      handler.sendEmptyMessage(NeedCheckCompass);
    }
  }

  SensorManager sManager;
  Sensor mSensorOrientation;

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
    //这里还可能关闭很多个dlg
    if (fsMsgSendingDlg != null) {
      fsMsgSendingDlg.dismiss();
    }
    if (msgSelectContactDialog != null) {
      if (msgSelectContactDialog.isShowing()) {
        msgSelectContactDialog.dismiss();
      }
    }
    if (bottomPopuContact != null) {
      bottomPopuContact.dismiss();
    }
    if (bottomTemplatePopu != null) {
      bottomTemplatePopu.dismiss();
    }
    //界面取消读取
    XsSingle.getInstance().setKeepHeart(false);
    XsSingle.getInstance().setReadPwi(false);
    if (sManager != null) {
      sManager.unregisterListener(this);
    }
    XsSingle.getInstance().setUpdateStopThreadFlag(false);
    if (deviceManager != null && deviceManager.ifBleConnected()) {
      deviceManager.sendBdPower(2, 0, 0);
    }
    senddatalist.clear();
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    newmsgBinding.msgEt.removeTextChangedListener(this);
    if (mGlobalLayoutListener != null) {
      getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }
    super.onDestroy();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  /**
   * Each filter drops the whole inserted text when any part matches; returning null keeps the
   * input unchanged.
   */
  InputFilter[] inputFilters = {
          new InputFilter() {

            // Matches any char in the listed ranges; a paste containing one such char inserts
            // nothing.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
              Matcher emojiMatcher = emoji.matcher(source);

              if (emojiMatcher.find()) {

                return "";

              }
              return null;
            }
          },
          new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
              for (int i = start; i < end; i++) {

                int type = Character.getType(source.charAt(i));
                // Rejects surrogate halves, other-symbol chars and newlines, so pasting
                // "hi\nthere" inserts nothing.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || source.charAt(i) == '\n') {
                  return "";
                }
              }
              return null;
            }
          }
  };

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    int UsedLen = getLenHanzi(s.toString());
    if (UsedLen <= MaxLength) {
      int Lensign = getLenHanzi(s.toString());
      ConseLog.getInstance().error("zzfasdf14-coming=" + Lensign);
      if (Lensign < 6) {
        if (specialMsgAdapter1 != null) {
          specialMsgAdapter1.setOutLen(true);
        }
      } else {
        if (specialMsgAdapter1 != null) {
          specialMsgAdapter1.setOutLen(false);
        }
      }
      newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", Lensign));
    } else {
      ConseLog.getInstance().error("zzfasdf15-coming");
      if (specialMsgAdapter1 != null) {
        specialMsgAdapter1.setOutLen(true);
      }
      newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    String string = s.toString();
    int Lensign = getUsedLen(string);
    if (Lensign > MaxLength) {
      if (newmsgBinding != null) {
        if (getUsedLen(string) > MaxLength) {
          String ns = newmsgBinding.msgEt.getText().toString().substring(0, getEndIndex(newmsgBinding.msgEt.getText().toString()));
          newmsgBinding.msgEt.setText(ns);
          // 设置光标位置
          newmsgBinding.msgEt.setSelection(ns.length());
        }
      }
    } else {
      if (type != 3) {
        // Both prefixes are 4 chars, so deleting into "SOS:" or "报平安:" restores it; the rest of
        // the text, if any, is lost with it.
        if (string.length() < 4) {
          if (type == 1) {
            newmsgBinding.msgEt.setText("SOS:");
            // 设置光标位置
            newmsgBinding.msgEt.setSelection(newmsgBinding.msgEt.getText().length());
          }
          if (type == 2) {
            newmsgBinding.msgEt.setText("报平安:");
            // 设置光标位置
            newmsgBinding.msgEt.setSelection(newmsgBinding.msgEt.getText().length());
          }
        }
      }
    }

  }

  @Override
  public void del_value(MsgContact msgContact) {
    if (msgContact != null) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ConseLog.getInstance().error("newnew", "coming=" + msgContact.getUserNumberId());
          int delete = LitePal.deleteAll(MsgContact.class, "UserNumberId = ?", String.valueOf(msgContact.getUserNumberId()));
          ConseLog.getInstance().error("newnew", "coming-value=" + delete);

          if (specialMsgAdapter1 != null) {
            specialMsgAdapter1.setXsContacts(getMsgContacts());
          }
          ConseLog.getInstance().error("zfdfsa", getRemainingLen(newmsgBinding.msgEt.getText().toString()) + "");
          ConseLog.getInstance().error("zfdfsa 还可以输入", getLenHanzi(newmsgBinding.msgEt.getText().toString()) + "个字");
          if (getLenHanzi(newmsgBinding.msgEt.getText().toString()) < 6) {
            if (specialMsgAdapter1 != null) {
              specialMsgAdapter1.setOutLen(true);
            }
          } else {
            if (specialMsgAdapter1 != null) {
              specialMsgAdapter1.setOutLen(false);
            }
          }
          if (newmsgBinding != null) {
            ConseLog.getInstance().error("zzfasdf16-coming");
            newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", getLenHanzi(newmsgBinding.msgEt.getText().toString())));
          }
        }
      });
    }
  }


  @Override
  public void add_value(String phone) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (specialMsgAdapter1 != null) {
          specialMsgAdapter1.setXsContacts(getMsgContacts());
        }
        ConseLog.getInstance().error("zfdfsa", getRemainingLen(newmsgBinding.msgEt.getText().toString()) + "");
        ConseLog.getInstance().error("zfdfsa 还可以输入", getLenHanzi(newmsgBinding.msgEt.getText().toString()) + "个字");
        if (getLenHanzi(newmsgBinding.msgEt.getText().toString()) < 6) {
          if (specialMsgAdapter1 != null) {
            specialMsgAdapter1.setOutLen(true);
          }
        } else {
          if (specialMsgAdapter1 != null) {
            specialMsgAdapter1.setOutLen(false);
          }
        }
        if (newmsgBinding != null) {
          ConseLog.getInstance().error("zzfasdf17-coming");
          newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", getLenHanzi(newmsgBinding.msgEt.getText().toString())));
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
        hideInput();
        LitePal.deleteAll(MsgContact.class, "isEditor = ?", "1");
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (specialMsgAdapter1 != null) {
              specialMsgAdapter1.setXsContacts(getMsgContacts());
            }
            ConseLog.getInstance().error("zfdfsa", getRemainingLen(newmsgBinding.msgEt.getText().toString()) + "");
            ConseLog.getInstance().error("zfdfsa 还可以输入", getLenHanzi(newmsgBinding.msgEt.getText().toString()) + "个字");
            if (getLenHanzi(newmsgBinding.msgEt.getText().toString()) < 6) {
              if (specialMsgAdapter1 != null) {
                specialMsgAdapter1.setOutLen(true);
              }
            } else {
              if (specialMsgAdapter1 != null) {
                specialMsgAdapter1.setOutLen(false);
              }
            }
            if (newmsgBinding != null) {
              ConseLog.getInstance().error("zzfasdf17-coming");
              newmsgBinding.showSendcountTv.setText(String.format(Locale.getDefault(), "还可输入%d个字", getLenHanzi(newmsgBinding.msgEt.getText().toString())));
            }
            if (msgContacts.size() == 3) {
              catchLMView.scrollToPositionWithOffset(msgContacts.size() - 1, 0);
            }
          }
        });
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
  public void isHaved() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        showToast("该联系人已经存在");
      }
    });
  }


  @Override
  public void isOutLen() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        showToast("消息内容过长");
      }
    });
  }

  /**
   * Set by the bdsign branch and the signature toggle; while true the bdsign branch does not
   * enable sending.
   */
  private boolean isOutLen = false;

  @Override
  public void onclickConfirm() {
    if (fsMsgSendingDlg != null) {
      fsMsgSendingDlg.dismiss();
      finish();
    }
  }
}
