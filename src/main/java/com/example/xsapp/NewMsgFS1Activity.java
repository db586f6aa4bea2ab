/*
 * Runs the compose-SMS screen, where up to three recipient phone numbers and a body text, with an
 * optional stored signature, must fit one shared GBK byte budget. Recipients live both in the
 * msgContacts list and in the LitePal MsgContact table under UserNumberId 1 to 3, with an editable
 * placeholder row (isEditor) for an empty slot. Callbacks from SpecialMsgAdapter1,
 * MsgSelectContactDialog and SelectContactAdapter rebuild the list from that table through
 * getMsgContacts, then refresh the remaining-length counter. Typed text passes the input filters,
 * then onTextChanged (counter) and afterTextChanged (truncation, and send-button state through the
 * handler). Sending drops placeholders, writes history rows and starts NewMsgSHTypeActivity with a
 * CreateMsgInfo.
 */
package com.example.xsapp;

import CustomView.BottomPopu;
import CustomView.CatchLMView;
import CustomView.KeyboardStateObserver;
import CustomView.MsgSelectContactDialog;
import CustomView.SelectContactAdapter;
import CustomView.SpecialDecoration;

import DataBase.HistoryContactRecord;
import DataBase.MsgContact;
import DataBase.SOSContact;

import Model.CreateMsgInfo;
import Model.XsContact;

import Utils.ConseLog;
import Utils.SharedPreferencesUtil;
import Utils.XsSingle;
import Utils.XsUtils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityNewmsgcreatetypeBinding;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

//创建短信页面
public class NewMsgFS1Activity extends BaseActivity<ViewBinding> implements TextWatcher, SpecialMsgAdapter1.onItemDelClickListener , MsgSelectContactDialog.onListenerCall, SelectContactAdapter.onSelectItemClickListener {
        /**
         * Assigned in getViewBinding; every view on the screen is reached through this typed
         * binding rather than findViewById.
         */
        ActivityNewmsgcreatetypeBinding activityNewmsgcreatetypeBinding;
        @Override
        protected ViewBinding getViewBinding() {
                // The reference is kept in the field before it is returned, so later code can use
                // the typed views without casting the ViewBinding.
                activityNewmsgcreatetypeBinding = ActivityNewmsgcreatetypeBinding.inflate(getLayoutInflater());
                return activityNewmsgcreatetypeBinding;
        }

        //手机通讯录权限申请code
        private final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
        /**
         * Horizontal layout manager of the recipient strip; add_value and onContactCallBack scroll
         * it to the last item once three entries exist.
         */
        CatchLMView catchLMView;
        /**
         * When true, every length helper adds the GBK bytes of SignData, and sending appends
         * SignData to the body.
         */
        boolean isSelectedSign = false;
        /**
         * Device contacts found by getContactData and handed to MsgSelectContactDialog; it is
         * cleared and refilled on the UI thread after each scan.
         */
        List<XsContact> contacts = new ArrayList<>();
        MsgSelectContactDialog msgSelectContactDialog;
        /**
         * Recipients currently shown in the strip, placeholders included. getMsgContacts and
         * getXsContacts clear and refill this same list object rather than replacing it.
         */
        List<MsgContact> msgContacts = new ArrayList<>();
        /**
         * Compared with getUsedLen, which adds a fixed 46 to the body, so with no recipients and
         * no signature the body may use 229 - 46 = 183 bytes, the same 183 used by the
         * remaining-length helpers.
         */
        int MaxLength = 229;
        /**
         * Signature text read in onResume from SharedPreferences while Bluetooth is connected; it
         * stays empty until then.
         */
        private String SignData = "";
        private boolean isOutLen = false;
        SpecialMsgAdapter1 specialMsgAdapter1;

        /**
         * Joins every non-empty recipient number with "|" and returns the GBK byte length of the
         * result. Placeholder rows have an empty phone and add nothing. Example: two 11-digit
         * numbers give 11 + 1 + 11 = 23 bytes; no numbers give 0.
         */
        private int getContactChar(){
                if (msgContacts != null) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < msgContacts.size(); i++) {
                                if (msgContacts.get(i).getPhone() != null && !msgContacts.get(i).getPhone().equals("")) {
                                        stringBuffer.append(msgContacts.get(i).getPhone());
                                        stringBuffer.append("|");
                                }
                        }
                        String result = stringBuffer.toString();
                        // Only the trailing separator is removed, so n numbers cost n - 1
                        // separator bytes.
                        if (result.endsWith("|")) {
                                result = result.substring(0, result.length() - 1);
                        }
                        // Digits and "|" are one byte each in GBK and Chinese characters two, so
                        // this count matches the byte budget the other helpers use. If GBK is
                        // unsupported the method falls through to return 0.
                        try {
                                //gbk 占2个字节
                                return result.getBytes("gbk").length;
                        } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                        }
                }
                return 0;
        }
        /**
         * 求取剩余的可以输入总的长度（含汉字）
         *
         * @param mString 输入的字符串
         * @return 剩余长度
         */
        private int getRemainingLen(String mString) {
                // Subtracts body, recipient and, when selected, signature bytes from 183. The
                // result can be negative; the shown code only writes it to the log in del_value,
                // add_value and onContactCallBack.
                int totalLen;
                try {
                        if(isSelectedSign){
                                totalLen = 183 - mString.getBytes("gbk").length - getContactChar() - SignData.getBytes("gbk").length;
                        }else {
                                totalLen = 183 - mString.getBytes("gbk").length - getContactChar();
                        }
                        return totalLen;
                } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return 0;
                }
        }
        /**
         * Total cost checked against MaxLength: body bytes plus the fixed 46 plus recipient bytes
         * plus signature bytes when isSelectedSign is set. Example: a 100-byte body, one 11-digit
         * number, no signature gives 100 + 46 + 11 = 157, below 229, so the counter shows (229 -
         * 157) / 2 = 36.
         */
        private int getUsedLen(String mString) {
                int totalLen;
                try {
                        if(isSelectedSign){
                                totalLen = mString.getBytes("gbk").length + 46 + getContactChar() + SignData.getBytes("gbk").length;
                        }else {
                                totalLen = mString.getBytes("gbk").length + 46 + getContactChar();
                        }
                        return totalLen;
                } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return 0;
                }
        }
        /**
         * Same total as getUsedLen but always without the signature; onResume uses it when the
         * signature is not selected.
         */
        private int getUsedLenNoSign(String mString) {
                int totalLen;
                try {
                        totalLen = mString.getBytes("gbk").length + 46 + getContactChar();
                        return totalLen;
                } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return 0;
                }
        }
        /**
         * Returns how many leading characters of the text fit in 183 bytes minus recipient and
         * signature bytes; afterTextChanged cuts the text to this length. Because totalLen only
         * grows, once one character overflows no later one is appended, so the kept characters are
         * always a prefix. Example: one 11-digit number, no signature, 100 Chinese characters: the
         * budget is 172, so 86 characters (172 bytes) are kept.
         */
        private int getEndIndex(String mString){
                StringBuffer stringBuilder = new StringBuffer();
                int totalLen = 0;
                try {
                        for (int i = 0 ; i < mString.length();i++){
                                // The text is taken one UTF-16 char at a time; each char is
                                // encoded alone to find its byte cost.
                                String s = mString.substring(i,i+1);
                                totalLen += s.getBytes("gbk").length;
                                if(isSelectedSign){
                                        if(totalLen <= 183 - getContactChar() - SignData.getBytes("gbk").length){
                                                stringBuilder.append(s);
                                        }
                                }else {
                                        if(totalLen <= 183 - getContactChar()){
                                                stringBuilder.append(s);
                                        }
                                }
                        }
                        ConseLog.getInstance().error("zzfasdf000=",stringBuilder.toString()+"--"+stringBuilder.toString().length());
                        // The length of the collected prefix is the cut index, counted in chars,
                        // which is what substring in afterTextChanged expects.
                        return stringBuilder.toString().length();
                } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return 0;
                }
        }
        /**
         * 求取剩余的可以输入汉字的长度（含汉字）
         *
         * @param mString 输入的字符串
         * @return 剩余长度
         */
        private int getLenHanzi(String mString) {
                // Returns the remaining room in two-byte units, that is Chinese characters, which
                // is the number the counter shows. Over-budget input returns 0. Example: a 5-byte
                // body, one 11-digit number, no signature: 183 - 5 - 11 = 167, halved to 83. An
                // empty body with no recipients gives 183 / 2 = 91, the value initView starts the
                // counter with.
                int totalLen = 0;
                try {
                        if(isSelectedSign) {
                                if((mString.getBytes("gbk").length + getContactChar() + SignData.getBytes("gbk").length) > 183){
                                        return 0;
                                }
                                totalLen = 183 - mString.getBytes("gbk").length - getContactChar() - SignData.getBytes("gbk").length;
                        }else {
                                if((mString.getBytes("gbk").length + getContactChar()) > 183){
                                        return 0;
                                }
                                totalLen = 183 - mString.getBytes("gbk").length - getContactChar();
                                ConseLog.getInstance().error("zzfasdf000="+mString+"--"+mString.length()+"--"+getContactChar());
                                ConseLog.getInstance().error("zzfasdf000="+totalLen);
                        }
                        if(totalLen < 0){
                                ConseLog.getInstance().error("zzfasdf000="+totalLen);
                                return 0;
                        }
                        // Integer division drops an odd leftover byte, so 167 remaining bytes
                        // report 83 characters.
                        return totalLen / 2;
                } catch (Exception e) {
                        e.printStackTrace();
                        ConseLog.getInstance().error("zzfasdf000="+e.getMessage().toString());
                }
                return totalLen;
        }
        /**
         * Same as the unsigned branch of getLenHanzi but without the over-budget check, so it can
         * return a negative count; Java division truncates toward zero, so -5 / 2 gives -2.
         */
        private int getLenHanziNoSign(String mString) {
                int totalLen = 0;
                try {
                        totalLen = 183 - mString.getBytes("gbk").length - getContactChar();
                        return totalLen / 2;
                } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                }
                return totalLen;
        }
        /**
         * On return to the screen, keeps the heartbeat flag on, reloads the signature and
         * recomputes the counter with (229 - used) / 2, so a signature changed elsewhere is
         * reflected in the remaining count.
         */
        @Override
        protected void onResume() {
                super.onResume();
                XsSingle.getInstance().setKeepHeart(true);
                if(deviceManager.ifBleConnected()){
                        // The key joins "Signature" with the owner user name, so each user has a
                        // separate stored signature, and returning from SignatureActivity picks up
                        // whatever is stored under it now.
                        SignData = XsUtils.emptyString(SharedPreferencesUtil.getString(this, "Signature"+XsSingle.getInstance().getOwnerUserName()));
                }
                if(deviceManager != null){
                        if(deviceManager.ifBleConnected()){
                                // Both tests are true only for a non-empty signature; with an
                                // empty one the counter keeps its previous text.
                                if(SignData.length() != 0 || !SignData.equals("")){
                                        if(isSelectedSign){
                                                // With the signature selected, an over-budget total
                                                // zeroes the counter and unselects the signature.
                                                int mLength = getUsedLen(activityNewmsgcreatetypeBinding.msgEt.getText().toString());
                                                if(mLength >= MaxLength){
                                                        //当前总长度：最大
                                                        ConseLog.getInstance().error("zzfasdf4-coming");
                                                        activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",0));
                                                }else {
                                                        ConseLog.getInstance().error("zzfasdf5-coming");
                                                        activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",(MaxLength - mLength) / 2));
                                                }
                                                // Clearing isSelectedSign before performClick makes
                                                // the click listener take its select path; that path
                                                // measures text plus SignData, finds it over 229,
                                                // shows the too-long toast again and draws the
                                                // checkbox unselected, so the signature ends up
                                                // switched off.
                                                if(mLength > MaxLength){
                                                        showToast("消息内容过长");
                                                        isSelectedSign = false;
                                                        activityNewmsgcreatetypeBinding.selectSignLayout.performClick();
                                                        activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",0));
                                                }
                                        }else {
                                                // Without a signature the counter uses the same
                                                // formula minus the signature bytes. Example: a
                                                // 40-byte body and one number give 40 + 46 + 11 =
                                                // 97, so the counter shows (229 - 97) / 2 = 66.
                                                int mLength = getUsedLenNoSign(activityNewmsgcreatetypeBinding.msgEt.getText().toString());
                                                if(mLength >= MaxLength){
                                                        //当前总长度：最大
                                                        ConseLog.getInstance().error("zzfasdf7-coming");
                                                        activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",0));
                                                }else {
                                                        ConseLog.getInstance().error("zzfasdf8-coming="+"--"+MaxLength+"--"+mLength);
                                                        // getUsedLenNoSign adds 46 whenever encoding
                                                        // succeeds, so 0 here only comes from its failure
                                                        // path.
                                                        if(mLength == 0){
                                                                activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",0));
                                                        }else {
                                                                activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",(MaxLength - mLength)/2));
                                                        }
                                                        
                                                }
                                        }
                                }
                        }else {
                                // Without a Bluetooth connection the counter shows 0.
                                activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",0));
                        }
                }
        }

        @Override
        protected void initView() {
                super.initView();
                String name = getIntent().getStringExtra("name");
                String phone = getIntent().getStringExtra("phone");
                // getHistorydata appends to px_lsit without clearing it, so it is emptied here
                // before the history list is built below.
                px_lsit.clear();
                // 91 is what getLenHanzi returns for an empty body with no recipients (183 / 2),
                // so the counter starts consistent with later updates.
                activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",91));
                activityNewmsgcreatetypeBinding.allTextSizetv.setText(String.format(Locale.getDefault(),"/%d",91));
                msgContacts.clear();
                
                // Every MsgContact row is removed so the table, which getMsgContacts later
                // rebuilds the strip from, starts with only the rows added below.
                LitePal.deleteAll(MsgContact.class);
                
                //保持心跳
                if(deviceManager !=null&& deviceManager.ifBleConnected()){
                        XsSingle.getInstance().setKeepHeart(true);
                }
                catchLMView = new CatchLMView(this);
                catchLMView.setOrientation(CatchLMView.HORIZONTAL);
                activityNewmsgcreatetypeBinding.contactRev.setLayoutManager(catchLMView);
                if(name.equals("") && phone.equals("")) {
                        MsgContact contact = new MsgContact();
                        contact.setUser("");
                        contact.setPhone("");
                        contact.setUserNumberId(1);
                        contact.setEditor(true);
                        contact.setSelect(false);
                        // LitePal skips fields left at their default value when updating, so
                        // setToDefault marks isSelect to be written as false even when an old row
                        // exists under this UserNumberId.
                        contact.setToDefault("isSelect");
                        // saveOrUpdate updates the row matching UserNumberId 1 if there is one and
                        // inserts otherwise, so at most one row per slot is kept.
                        contact.saveOrUpdate("UserNumberId = ?", "1");
                        msgContacts.add(contact);
                } else{
                        MsgContact contact = new MsgContact();
                        contact.setUser(name);
                        contact.setPhone(phone);
                        contact.setUserNumberId(1);
                        contact.setEditor(false);
                        contact.setSelect(false);
                        contact.setToDefault("isSelect");
                        contact.saveOrUpdate("UserNumberId = ?", "1");
                        msgContacts.add(contact);
                        // A real recipient already exists, so only editFlag is still needed before
                        // sending is enabled.
                        contactFlag = true;
                        
                        MsgContact contact2 = new MsgContact();
                        contact2.setUser("");
                        contact2.setPhone("");
                        contact2.setUserNumberId(2);
                        contact2.setEditor(true);
                        contact2.setSelect(false);
                        contact2.setToDefault("isSelect");
                        contact2.saveOrUpdate("UserNumberId = ?", "2");
                        msgContacts.add(contact2);
                }
                
                // The adapter gets the msgContacts list and reports deletions back through
                // del_value.
                specialMsgAdapter1 = new SpecialMsgAdapter1(NewMsgFS1Activity.this, msgContacts);
                specialMsgAdapter1.setOnItemDelClickListener_(this);
                activityNewmsgcreatetypeBinding.contactRev.addItemDecoration(new SpecialDecoration());
                activityNewmsgcreatetypeBinding.contactRev.setAdapter(specialMsgAdapter1);
                if(msgContacts.size() == 3){
                        catchLMView.scrollToPositionWithOffset(msgContacts.size() - 1, 0);
                }
                // Both filters in inputFilters run on every insertion into the message field.
                activityNewmsgcreatetypeBinding.msgEt.setFilters(inputFilters);
                //添加文字变化监听
                activityNewmsgcreatetypeBinding.msgEt.addTextChangedListener(this);
                activityNewmsgcreatetypeBinding.backMsg.setOnClickListener(v -> finish());
                activityNewmsgcreatetypeBinding.contactAddressBtn.setOnClickListener(v -> {
                        // Placeholder rows are stored with isEditor = 1, so subtracting their
                        // count from the list size leaves the number of real recipients; three
                        // real ones block further adding.
                        List<MsgContact> msgContact = LitePal.where("isEditor = ?", "1").find(MsgContact.class);
                        ConseLog.getInstance().error("coming=="+msgContact.size());
                        int AddLen = msgContacts.size() - msgContact.size();
                        ConseLog.getInstance().error("coming=="+AddLen);
                        if(AddLen == 3){
                                showToast("联系人最多可选择三个");
                        }else {
                                // One more 11-digit number plus its "|" adds 12 bytes, which is 6
                                // in getLenHanzi's two-byte units, so fewer than 6 remaining means
                                // the body would no longer fit.
                                if(getLenHanzi(activityNewmsgcreatetypeBinding.msgEt.getText().toString())  < 6 ){
                                        showToast("消息内容过长");
                                        return ;
                                }
                                
                                try {
                                        // Without READ_CONTACTS both branches request it with the
                                        // same code and the scan starts from
                                        // onRequestPermissionsResult; with it the scan starts at
                                        // once.
                                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                                //判断是否需要 向用户解释，为什么要申请该权限
                                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_CONTACTS)) {
                                                        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                                                } else {
                                                        //请求权限
                                                        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                                                }
                                        } else {
                                                //如果已经授权，没必要申请权限，直接读取通讯录
                                                getContactData();
                                        }
                                } catch (Exception e) {
                                        e.printStackTrace();
                                }
                        }
                });
                activityNewmsgcreatetypeBinding.gotoSign.setOnClickListener(v -> {
                        startIntent(SignatureActivity.class,false);
                });
                // Toggles the signature. The counter is always computed after the flag is cleared,
                // or before it is set, so the signature's bytes are counted exactly once.
                activityNewmsgcreatetypeBinding.selectSignLayout.setOnClickListener(v -> {
                        //选择签名
                        ConseLog.getInstance().error("zzzzzzzzzzzzz","isSelectedSign="+isSelectedSign);
                        if(isSelectedSign){
                                isSelectedSign = false;
                                int mLength = getUsedLen(activityNewmsgcreatetypeBinding.msgEt.getText().toString());
                                if(mLength >= MaxLength){
                                        //当前总长度：最大
                                        ConseLog.getInstance().error("zzfasdf10-coming");
                                        activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",0));
                                }else {
                                        ConseLog.getInstance().error("zzfasdf11-coming");
                                        activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",(MaxLength - mLength)/2));
                                }
                                activityNewmsgcreatetypeBinding.selectSignCheckbox.setBackgroundResource(R.drawable.fs_sign_select_bg);
                                isOutLen = false;
                        }else {
                                if(!isSelectedSign){
                                        if(XsUtils.emptyString(SignData).equals("")){
                                                showToast("请先编辑签名内容");
                                        }else {
                                                // isSelectedSign is still false here, so getUsedLen
                                                // counts the signature once through the appended
                                                // text. Example: a 100-byte body, one 11-digit
                                                // number and a 20-byte signature give 100 + 20 + 46
                                                // + 11 = 177, within 229.
                                                int mLength = getUsedLen(activityNewmsgcreatetypeBinding.msgEt.getText().toString()+SignData);
                                                ConseLog.getInstance().error("zzzzzzzzzzzzz",""+mLength);
                                                //查看签名是否超过长度
                                                if(mLength>MaxLength){
                                                        showToast("消息内容过长");
                                                        activityNewmsgcreatetypeBinding.selectSignCheckbox.setBackgroundResource(R.drawable.fs_sign_select_bg);
                                                        isSelectedSign = false;
                                                }else {
                                                        isOutLen = false;
                                                        isSelectedSign = true;
                                                        activityNewmsgcreatetypeBinding.selectSignCheckbox.setBackgroundResource(R.drawable.fs_sign_selected);
                                                        // With the flag now set, this recount equals the
                                                        // previous one, and the counter shows (229 - 177) /
                                                        // 2 = 26 for the example above.
                                                        int mLength1 = getUsedLen(activityNewmsgcreatetypeBinding.msgEt.getText().toString());
                                                        if(mLength1 >= MaxLength){
                                                                ConseLog.getInstance().error("zzfasdf12-coming");
                                                                activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",0));
                                                        }else {
                                                                ConseLog.getInstance().error("zzfasdf13-coming");
                                                                activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",(MaxLength - mLength1)/2));
                                                        }
                                                }
                                        }
                                }
                        }
                });
                //紧急联系人
                CatchLMView catchLMView = new CatchLMView(this);
                // The local catchLMView here shadows the field, so the field keeps the horizontal
                // recipient layout manager that the later scroll calls use.
                catchLMView.setOrientation(CatchLMView.VERTICAL);
                activityNewmsgcreatetypeBinding.sosContactRv.setLayoutManager(catchLMView);
                // The SOS list is loaded once here from the owner's SOSContact rows; taps come
                // back through select_contact.
                selectContactAdapter = new SelectContactAdapter(this,getsosdata());
                selectContactAdapter.setOnItemClickListener_(this);
                activityNewmsgcreatetypeBinding.sosContactRv.setAdapter(selectContactAdapter);

                //历史联系人
                CatchLMView catchLMView1 = new CatchLMView(this);
                catchLMView1.setOrientation(CatchLMView.VERTICAL);
                activityNewmsgcreatetypeBinding.historyContactRv.setLayoutManager(catchLMView1);
                // Recent recipients are listed newest first, as built by getHistorydata.
                historyContactAdapter = new SelectContactAdapter(this,getHistorydata());
                historyContactAdapter.setOnItemClickListener_(this);
                activityNewmsgcreatetypeBinding.historyContactRv.setAdapter(historyContactAdapter);
                //确认发送
                activityNewmsgcreatetypeBinding.clickSendBtn.setOnClickListener(v -> {
                        // Clicking does nothing while either flag is false, which matches the grey
                        // button set by the handler.
                        if(editFlag && contactFlag){
                                String content = XsUtils.emptyString(activityNewmsgcreatetypeBinding.msgEt.getText().toString());
                                if(content.equals("")){
                                        showToast("内容不能为空");
                                }else {
                                        // The signature is appended directly after the body with
                                        // no separator.
                                        if(isSelectedSign){
                                                content = String.format(Locale.getDefault(),"%s%s",content,SignData);
                                        }
                                        if (msgContacts.size() == 0){
                                                showToast("未知错误");
                                        }else if(msgContacts.size() == 1 && msgContacts.get(0).isEditor()){
                                                showToast("检查联系人");
                                        }else {
                                                // Only entries with isEditor set are removed, so
                                                // just real recipients are sent and stored in
                                                // history.
                                                for (int j = 0; j < msgContacts.size(); j++) {
                                                        if(msgContacts.get(j).isEditor()){
                                                               msgContacts.remove(msgContacts.get(j));
                                                        }
                                                }
                                                ConseLog.getInstance().error("jjjjjjjjjjj",""+msgContacts.size());
                                                // The owner's history count is read once before the
                                                // loop, so when fewer than 10 rows exist every
                                                // recipient of this message is written even if that
                                                // passes 10. saveOrUpdate is keyed by phoneNumber
                                                // alone, so a number already present has its row
                                                // updated, including the owner and createTime,
                                                // instead of gaining a second row.
                                                List<HistoryContactRecord> historyContactRecords = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(HistoryContactRecord.class);
                                                for (int i = 0; i < msgContacts.size(); i++) {
                                                        if(historyContactRecords.size() < 10){
                                                                HistoryContactRecord historyContactRecord = new HistoryContactRecord();
                                                                historyContactRecord.setOwner(XsSingle.getInstance().getOwnerUserName());
                                                                historyContactRecord.setName(XsUtils.emptyString(msgContacts.get(i).getUser()));
                                                                historyContactRecord.setPhoneNumber(XsUtils.emptyString(msgContacts.get(i).getPhone()));
                                                                // createTime is the key getHistorydata sorts by, so
                                                                // a resent number moves to the top of the history
                                                                // list.
                                                                historyContactRecord.setCreateTime(System.currentTimeMillis());
                                                                historyContactRecord.saveOrUpdate("phoneNumber = ?",msgContacts.get(i).getPhone());
                                                        }
                                                }
                                                // The remaining recipients and the final text,
                                                // signature included, go to the next screen as one
                                                // CreateMsgInfo extra.
                                                CreateMsgInfo createMsgInfo = new CreateMsgInfo();
                                                createMsgInfo.setMsgContacts(msgContacts);
                                                createMsgInfo.setContent(content);
                                                //跳转到发送页面
                                                Intent intent = new Intent(NewMsgFS1Activity.this,NewMsgSHTypeActivity.class);
                                                intent.putExtra("type",3);
                                                intent.putExtra("createMsgInfo",createMsgInfo);
                                                startActivity(intent);
                                                // Finishing removes this screen from the back stack,
                                                // so going back from the sending screen does not
                                                // return to a filled-in form.
                                                finish();
                                        }
                                }
                        }
                });
                //软键盘高度监听
                getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
                KeyboardStateObserver.getKeyboardStateObserver(NewMsgFS1Activity.this).
                        setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener(){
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

        //紧急联系人和历史联系人列表
        SelectContactAdapter selectContactAdapter;
        SelectContactAdapter historyContactAdapter;
        /**
         * Maps each SOSContact of the current owner to an unselected XsContact with its name and
         * phone.
         */
        private List<XsContact> getsosdata(){
                List<XsContact> data = new ArrayList<>();
                List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
                for (int i = 0; i < sosContacts.size(); i++) {
                        XsContact xsContact = new XsContact();
                        xsContact.setName(XsUtils.emptyString(sosContacts.get(i).getSosuser()));
                        xsContact.setPhone(XsUtils.emptyString(sosContacts.get(i).getSosphone()));
                        xsContact.setSelect(false);
                        data.add(xsContact);
                }
                return data;
        }
        //历史联系人
        List<String> px_lsit = new ArrayList<>();
        /**
         * Collects every createTime, sorts them and walks from the end, so the newest record comes
         * first. It relies on px_lsit being empty on entry, as initView ensures; calling it again
         * without clearing would list records twice.
         */
        private List<XsContact> getHistorydata(){
                List<XsContact> data = new ArrayList<>();
                List<HistoryContactRecord> historyContactRecords = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(HistoryContactRecord.class);
                for (int i = 0; i < historyContactRecords.size(); i++) {
                  px_lsit.add(String.valueOf(historyContactRecords.get(i).getCreateTime()));
                }
                Collections.sort(px_lsit);
                for (int i = px_lsit.size() - 1 ; i >= 0; i--) {
                        // A second query per timestamp; records that share a createTime are taken
                        // in turn: the k-th copy of that time lists the k-th record.
                        int k = px_lsit.lastIndexOf(px_lsit.get(i)) - i;
                        List<HistoryContactRecord> historyContactRecords1 = LitePal.where("owner = ? and createTime = ?", XsSingle.getInstance().getOwnerUserName(),px_lsit.get(i)).find(HistoryContactRecord.class);
                        // Skips a time whose query returns fewer rows than k.
                        if(historyContactRecords1.size() > k){
                                XsContact xsContact = new XsContact();
                                xsContact.setName(XsUtils.emptyString(historyContactRecords1.get(k).getName()));
                                xsContact.setPhone(XsUtils.emptyString(historyContactRecords1.get(k).getPhoneNumber()));
                                xsContact.setSelect(false);
                                data.add(xsContact);
                        }
                }
                return data;
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
              if(requestCode == 6 && resultCode == 7){
                      ConseLog.getInstance().error("afdadsfasdf");
              }
        }

        // 初始化响应的数据
        private List<MsgContact> getXsContacts(){
                // Refills the list from the owner's SOS contacts as UserNumberId 1, 2, 3 and so
                // on, saved as non-editable rows. If the list does not hold exactly three, one
                // placeholder object is saved under each of ids 1 to 3 that has no row yet. Its
                // final UserNumberId is the last of those ids, and only that one object is added
                // to the list.
                msgContacts.clear();
                List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
                for (int i = 0; i < sosContacts.size(); i++) {
                        MsgContact contact = new MsgContact();
                        contact.setUser(sosContacts.get(i).getSosuser());
                        contact.setPhone(sosContacts.get(i).getSosphone());
                        contact.setUserNumberId(i + 1);
                        contact.setEditor(false);
                        // setToDefault makes saveOrUpdate write isEditor as false over an existing
                        // row, which LitePal would otherwise skip because false is the default.
                        contact.setToDefault("isEditor");
                        contact.setSelect(false);
                        contact.setToDefault("isSelect");
                        contact.saveOrUpdate("UserNumberId = ?", String.valueOf(i + 1));
                        msgContacts.add(contact);
                }
                List<MsgContact> msgContact1 = LitePal.where("UserNumberId = ?", "1").find(MsgContact.class);
                List<MsgContact> msgContact2 = LitePal.where("UserNumberId = ?", "2").find(MsgContact.class);
                List<MsgContact> msgContact3 = LitePal.where("UserNumberId = ?", "3").find(MsgContact.class);
                ConseLog.getInstance().error("coming=="+msgContacts.size());
                if(msgContacts.size() != 3){
                        MsgContact contact = new MsgContact();
                        contact.setUser("");
                        contact.setPhone("");
                        if(msgContact1.size() == 0){
                                ConseLog.getInstance().error("coming=="+"s"+msgContacts.size());
                                contact.setUserNumberId(1);
                                contact.setEditor(true);
                                contact.setSelect(false);
                                contact.setToDefault("isSelect");
                                contact.saveOrUpdate("UserNumberId = ?", "1");
                        }
                        if(msgContact2.size() == 0){
                                ConseLog.getInstance().error("coming=="+"ss"+msgContacts.size());
                                contact.setUserNumberId(2);
                                contact.setEditor(true);
                                contact.setSelect(false);
                                contact.setToDefault("isSelect");
                                contact.saveOrUpdate("UserNumberId = ?", "2");
                        }
                        if(msgContact3.size() == 0){
                                ConseLog.getInstance().error("coming=="+"sss"+msgContacts.size());
                                contact.setUserNumberId(3);
                                contact.setEditor(true);
                                contact.setSelect(false);
                                contact.setToDefault("isSelect");
                                contact.saveOrUpdate("UserNumberId = ?", "3");
                        }
                        msgContacts.add(contact);
                }
                return msgContacts;
        }
        /**
         * Rebuilds the strip from the MsgContact table. Rows with a phone are rewritten as
         * non-editable and listed; rows without one are deleted. Then, unless three entries exist,
         * one placeholder goes at the first free id from 1 to 3, and it is always appended last.
         * Example: rows id 1 with a number, id 2 empty and id 3 with a number give a list of two;
         * the id 2 row is deleted and a placeholder with id 2 is appended.
         */
        private List<MsgContact> getMsgContacts(){
                msgContacts.clear();
                // contactFlag is set from non-editable rows before the cleanup below, and the
                // handler repaints the send button from it.
                List<MsgContact> msgContacts1 = LitePal.where("isEditor = ?","0").find(MsgContact.class);
                if(msgContacts1.size() > 0){
                        contactFlag = true;
                        handler.sendEmptyMessage(CheckBtnEnabled);
                }else {
                        contactFlag = false;
                        handler.sendEmptyMessage(CheckBtnEnabled);
                }
                List<MsgContact> allContacts = LitePal.findAll(MsgContact.class);
                ConseLog.getInstance().error("newnew",""+allContacts.size());
                for (int i = 0; i < allContacts.size(); i++) {
                        if(allContacts.get(i).getPhone() != null && !allContacts.get(i).getPhone().equals("")){
                                MsgContact msgContact = new MsgContact();
                                msgContact.setUser(allContacts.get(i).getUser());
                                msgContact.setPhone(allContacts.get(i).getPhone());
                                msgContact.setUserNumberId(allContacts.get(i).getUserNumberId());
                                msgContact.setEditor(false);
                                msgContact.setToDefault("isEditor");
                                msgContact.setSelect(false);
                                msgContact.setToDefault("isSelect");
                                msgContact.saveOrUpdate("UserNumberId = ?", String.valueOf(allContacts.get(i).getUserNumberId()));
                                msgContacts.add(msgContact);
                        }else {
                                // Rows with UserNumberId 0 and no phone are left in the table.
                                if(allContacts.get(i).getUserNumberId() != 0){
                                        LitePal.deleteAll(MsgContact.class,"UserNumberId = ?",String.valueOf(allContacts.get(i).getUserNumberId()));
                                }
                        }
                }
                List<MsgContact> msgContact1 = LitePal.where("UserNumberId = ?", "1").find(MsgContact.class);
                List<MsgContact> msgContact2 = LitePal.where("UserNumberId = ?", "2").find(MsgContact.class);
                List<MsgContact> msgContact3 = LitePal.where("UserNumberId = ?", "3").find(MsgContact.class);

                // If all three ids are taken while fewer than three entries are listed, the last
                // branch appends a placeholder that is never saved.
                if(msgContacts.size() != 3){
                        ConseLog.getInstance().error("zzzzzzzz");
                        MsgContact contact = new MsgContact();
                        contact.setUser("");
                        contact.setPhone("");
                        if(msgContact1.size() == 0){
                                ConseLog.getInstance().error("zzzzzzzz1");
                                contact.setUserNumberId(1);
                                contact.setEditor(true);
                                contact.setSelect(false);
                                contact.setToDefault("isSelect");
                                contact.saveOrUpdate("UserNumberId = ?", "1");
                                msgContacts.add(contact);
                        } else if(msgContact2.size() == 0){
                                ConseLog.getInstance().error("zzzzzzzz2");
                                contact.setUserNumberId(2);
                                contact.setEditor(true);
                                contact.setSelect(false);
                                contact.setToDefault("isSelect");
                                contact.saveOrUpdate("UserNumberId = ?", "2");
                                msgContacts.add(contact);
                        } else if(msgContact3.size() == 0){
                                ConseLog.getInstance().error("zzzzzzzz3");
                                contact.setUserNumberId(3);
                                contact.setEditor(true);
                                contact.setSelect(false);
                                contact.setToDefault("isSelect");
                                contact.saveOrUpdate("UserNumberId = ?", "3");
                                msgContacts.add(contact);
                        } else {
                                ConseLog.getInstance().error("zzzzzzzz4");
                                msgContacts.add(contact);
                        }
                }
                return msgContacts;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS) {
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                getContactData();
                        }
                        else {
                                // Any queued 147 is removed first, so repeated denials leave one
                                // pending toast.
                                handler.removeMessages(147);
                                handler.sendEmptyMessage(147);
                                ConseLog.getInstance().error("TAG", "onRequestPermissionsResult: abandon");
                        }
                }
        }
        
        /**
         * Lets the scan post its first match to the UI only once per run; the scan thread resets
         * it when finished.
         */
        boolean isFirst = false;
        /**
         * Clears the previous results, hides the keyboard and scans device contacts on a new
         * thread. For each raw contact only its first phone number is read. Spaces are removed and
         * only numbers passing yanZh_dianH_shouJ are kept, each marked selected when it already
         * matches a recipient. The first match is posted early so the dialog can open, and the
         * full list replaces it when the scan ends.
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
                new Thread(() -> {
                        List<XsContact> found = new ArrayList<>();
                        Cursor cursor = getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null, null, null, null);
                        while (cursor.moveToNext()) {
                                // Each raw contact's _ID is used to query its phone rows, so a
                                // person with several phone rows contributes only the first one
                                // returned.
                                int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));
                                String number = null;
                                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?", new String[]{String.valueOf(contactId)}, null);
                                if (phones.moveToFirst()) {
                                        number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                }
                                phones.close();
                                if (number != null) {
                                        //去除号码中的空格
                                        number = number.replace(" ", "");
                                        if (yanZh_dianH_shouJ(number)){
                                                XsContact contact = new XsContact();
                                                contact.setName(name);
                                                number = number.replace(" ", "");
                                                contact.setPhone(number);
                                                int i = 0 ;
                                                // Placeholders carry an empty phone and never match
                                                // an 11-digit number, so only real recipients mark a
                                                // contact as selected; SelectCount counts those
                                                // matches.
                                                for (int k = 0 ; k < msgContacts.size(); k++) {
                                                        if(msgContacts.get(k).getPhone().equals(number)) {
                                                                i = 1;
                                                        }
                                                }
                                                if(i == 1){
                                                        SelectCount++;
                                                        contact.setSelect(true);
                                                }else {
                                                  contact.setSelect(false);
                                                }
                                                found.add(contact);
                                        }
                                }
                                if(!isFirst && found.size() >= 1){
                                        isFirst = true;
                                        // A copy is posted because found keeps growing on this
                                        // thread while the UI thread reads the posted list.
                                        List<XsContact> first = new ArrayList<>(found);
                                        runOnUiThread(() -> {
                                                contacts.addAll(first);
                                                percontacts.addAll(first);
                                                handler.sendEmptyMessage(ContactType);
                                        });
                                }
                        }
                        ConseLog.getInstance().error("aaaaa="+found.size());
                        cursor.close();
                        isFirst = false;
                        // The UI lists are replaced only on the main thread, after the scan; the
                        // dialog receives the full list through ContactType only if it is showing.
                        runOnUiThread(() -> {
                        contacts.clear();
                        contacts.addAll(found);
                        percontacts.clear();
                        percontacts.addAll(found);
                        if(msgSelectContactDialog != null){
                                ConseLog.getInstance().error("aaaaa--coming"+msgSelectContactDialog.isShowing());
                                if(msgSelectContactDialog.isShowing()){
                                        handler.sendEmptyMessage(ContactType);
                                }
                        }else {
                                // With no dialog created and no contacts found, the "phone
                                // contacts are empty" toast is shown.
                                if(contacts.size() == 0){
                                        handler.sendEmptyMessage(ContactNoData);
                                }
                        }
                        });
                }).start();
        }


        /**
         * Returns true only for an 11-character number starting with "1"; for example
         * "+8613800000000" fails because it starts with "+" and has 14 characters.
         */
        private boolean yanZh_dianH_shouJ(String number) {
                //只收集手机号码：长度为11 并且 号码第一位是1
                if(number.length()==11&&number.startsWith("1")){
                        return true;
                }else {
                        return false;
                }
        }

        /**
         * Height of the visible window frame at the first layout pass; later heights are compared
         * with it.
         */
        private int mWindowHeight = 0;
        private int softKeyboardHeight = 0;
        boolean isShowKeyBoard = false;
        /**
         * Lifts bottomLayout above the keyboard by setting its bottom margin to the measured
         * height, and resets the margin to 0 on hide. Showing does nothing until onGlobalLayout
         * has measured a positive height. The layout params cast requires bottomLayout's parent to
         * be a RelativeLayout.
         */
        private void set_keyboard(boolean isShowKey){
                ConseLog.getInstance().error("zzzzz123");
                if(isShowKey){
                                if(softKeyboardHeight > 0){
                                isShowKeyBoard = true;
                                ConseLog.getInstance().error("zzzzz",""+softKeyboardHeight);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityNewmsgcreatetypeBinding.bottomLayout.getLayoutParams();
                                layoutParams.bottomMargin = softKeyboardHeight;
                                activityNewmsgcreatetypeBinding.bottomLayout.setLayoutParams(layoutParams);
                        }
                }else {
                        isShowKeyBoard = false;
                        ConseLog.getInstance().error("zzzzz12345");
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityNewmsgcreatetypeBinding.bottomLayout.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        activityNewmsgcreatetypeBinding.bottomLayout.setLayoutParams(layoutParams);
                }
        }

        ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                        // The first pass stores the baseline height; later passes with a different
                        // height take the difference as the keyboard height. Example: baseline
                        // 2000 and current 1200 give a margin of 800. When the keyboard closes the
                        // height returns to the baseline, so closing is handled by the
                        // KeyboardStateObserver callback instead.
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        //获取View可见区域的高度
                        int currentWindowHeight = r.height();
                        if (mWindowHeight == 0) { // 初始化window可见高度
                                mWindowHeight = currentWindowHeight;
                        }
                        else {
                                if (mWindowHeight != currentWindowHeight) { // window可见区域已变化，说明软键盘可能已唤起
                                        softKeyboardHeight = mWindowHeight - currentWindowHeight;
                                        // A negative difference, the window growing, is ignored,
                                        // and isShowKeyBoard stops repeated margin updates while
                                        // the keyboard stays open.
                                        if(softKeyboardHeight > 0  && !isShowKeyBoard){
                                                set_keyboard(true);
                                        }
                                        ConseLog.getInstance().error("zzzzz8",""+softKeyboardHeight);
                                }
                        }
                }
        };

        @Override
        protected void onDestroy() {
                if (msgSelectContactDialog != null && msgSelectContactDialog.isShowing()) {
                        msgSelectContactDialog.dismiss();
                }
                if (bottomPopuContact != null) {
                        bottomPopuContact.dismiss();
                }
                if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                }
                activityNewmsgcreatetypeBinding.msgEt.removeTextChangedListener(this);
                if (mGlobalLayoutListener != null)
                        getWindow().getDecorView().getViewTreeObserver()
                                .removeOnGlobalLayoutListener(mGlobalLayoutListener);
                super.onDestroy();
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(getLenHanzi(s.toString()) <= MaxLength){
                        int mPotLength = getLenHanzi(s.toString());
                        ConseLog.getInstance().error("zzfasdf14-coming="+mPotLength);
                        if(mPotLength < 6 ){
                                if(specialMsgAdapter1!=null){
                                        specialMsgAdapter1.setOutLen(true);
                                }
                        }else {
                                if(specialMsgAdapter1!=null){
                                        specialMsgAdapter1.setOutLen(false);
                                }
                        }
                        //消息内容剩余
                        activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",mPotLength));
                }else {
                        ConseLog.getInstance().error("zzfasdf15-coming");
                        if(specialMsgAdapter1!=null){
                                specialMsgAdapter1.setOutLen(true);
                        }
                        //当前总长度：最大
                        activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",0));
                }
        }

        @Override
        public void afterTextChanged(Editable s) {
                String editString = s.toString();
                if (getUsedLen(editString) > MaxLength) {
                        if(activityNewmsgcreatetypeBinding!=null){
                                if(getUsedLen(editString) > MaxLength){
                                        String ssh = activityNewmsgcreatetypeBinding.msgEt.getText().toString().substring(0,getEndIndex(activityNewmsgcreatetypeBinding.msgEt.getText().toString()));
                                        activityNewmsgcreatetypeBinding.msgEt.setText(ssh);
                                        activityNewmsgcreatetypeBinding.msgEt.setSelection(ssh.length());
                                }
                        }
                } else {
                        if(editString.length() > 0){
                                editFlag = true;
                        }else {
                                editFlag = false;
                        }
                        //进行判断，判断是否改为可以点击的按钮
                        handler.removeMessages(CheckBtnEnabled);
                        handler.sendEmptyMessage(CheckBtnEnabled);
                }
        }


        BottomPopu bottomPopuContact ;
        /**
         * Second list of device contacts passed to MsgSelectContactDialog alongside contacts;
         * getContactData fills both with the same entries.
         */
        List<XsContact> percontacts = new ArrayList<>();
        /**
         * Number of scanned device contacts already among the recipients; reset at the start of
         * each scan and counted on the scan thread.
         */
        int SelectCount = 0;

        /**
         * Handler what-code that opens or refreshes the contact dialog.
         */
        int ContactType = 0;

        int SendMsg = 4;
        /**
         * Handler what-code that repaints the send button from editFlag and contactFlag.
         */
        private final static int CheckBtnEnabled = 77142;
        int NeedCheckCompass = 9;
        int SetCompass = 10;
        int ContactNoData = 11;
        int OverTimeFlag = 15;
        /**
         * True while the message field holds text; set in afterTextChanged.
         */
        private boolean editFlag = false;
        /**
         * True while a real recipient exists; set in initView and getMsgContacts.
         */
        private boolean contactFlag = false;
        int OverTimeValue = 30000;
        
        /**
         * Built while the activity is constructed on the main thread, so Looper.myLooper() is the
         * main looper and every message is handled there; runOnUiThread inside therefore runs its
         * action at once.
         */
        Handler handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if(msg.what == 785){
                                runOnUiThread(() -> showToast("手机通讯录为空"));
                        }
                        // Only the background drawable changes here; the send click listener tests
                        // the same two flags itself.
                        if(msg.what == CheckBtnEnabled){
                                if(editFlag && contactFlag){
                                        //可以点击按钮
                                        runOnUiThread(() -> activityNewmsgcreatetypeBinding.clickSendBtn.setBackgroundResource(R.drawable.shape_raius_blue_4));
                                }else {
                                        //不可以点击
                                        runOnUiThread(() -> activityNewmsgcreatetypeBinding.clickSendBtn.setBackgroundResource(R.drawable.shape_raius_grey_4));
                                }
                        }
                        if(msg.what == 524){
                                finish();
                        }
                        // The dialog is created once, holding contacts and percontacts, and reused
                        // until onContactCallBack drops it; a showing dialog just gets the new
                        // list, and isDestroyed stops the dialog from opening after the activity
                        // is gone.
                        if(msg.what == ContactType && !isDestroyed()){
                                runOnUiThread(() -> {
                                        if (msgSelectContactDialog == null) {
                                                msgSelectContactDialog = new MsgSelectContactDialog(NewMsgFS1Activity.this, contacts,percontacts);
                                                msgSelectContactDialog.setCancelable(true);
                                                msgSelectContactDialog.setOnListenerCall_(NewMsgFS1Activity.this);
                                        }
                                        if(!msgSelectContactDialog.isShowing()){
                                                msgSelectContactDialog.setXsContacts(contacts);
                                                msgSelectContactDialog.show();

                                        }else {
                                                msgSelectContactDialog.setXsContacts(contacts);
                                        }
                                });
                        }
                        if(msg.what == ContactNoData){
                                showToast("手机通讯录为空");
                        }
                        if(msg.what == 147){
                                runOnUiThread(() -> showToast("请前往设置页面允许信使访问通讯录"));
                        }
                        // Opens the system phone picker with request code 7895.
                        if(msg.what == 123123){
                                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                                startActivityForResult(intent,7895);
                        }
                }
        };
        //过滤表情、特殊符号和换行
        InputFilter[] inputFilters = new InputFilter[]{
                new InputFilter() {
                        // If the pattern finds a match anywhere in the inserted text, the filter
                        // returns "" and the whole insertion is dropped; null keeps it unchanged.
                        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                Matcher emojiMatcher = emoji.matcher(source);
                                if(emojiMatcher.find()){
                                        return "";
                                }
                                return null;
                        }
                },
                new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                // Drops the whole insertion if any char is a surrogate, an
                                // OTHER_SYMBOL or a newline; pasting "ab\ncd" inserts nothing, not
                                // "abcd".
                                int i = start;
                                while(i < end) {
                                        int temp1 = Character.getType(source.charAt(i));
                                        if (temp1 == Character.SURROGATE || temp1 == Character.OTHER_SYMBOL
                                                || source.charAt(i) == '\n') {
                                                return "";
                                        }
                                        i++;
                                }
                                return null;
                        }
                }
        };

        @Override
        public void del_value(MsgContact contact) {
                if(contact != null){
                        runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                        ConseLog.getInstance().error("newnewzzzz","coming="+contact.getUserNumberId());
                                        //先让选择联系人中和常用联系人中对应的联系人显示出来，可选择状态
                                        if(selectContactAdapter!=null){
                                                selectContactAdapter.setItemNoSelect(contact.getPhone());
                                        }
                                        if(historyContactAdapter!=null){
                                                historyContactAdapter.setItemNoSelect(contact.getPhone());
                                        }
                                        // Deleting before getMsgContacts runs makes the freed id
                                        // available for the new placeholder.
                                        int del_value = LitePal.deleteAll(MsgContact.class, "UserNumberId = ?", String.valueOf(contact.getUserNumberId()));
                                        ConseLog.getInstance().error("newnewzzzz","coming-value="+del_value);
                                        if(specialMsgAdapter1!=null){
                                                //获取选择的联系人
                                                specialMsgAdapter1.setXsContacts(getMsgContacts());
                                        }
                                        ConseLog.getInstance().error("zfdfsa",""+getRemainingLen(activityNewmsgcreatetypeBinding.msgEt.getText().toString()));
                                        ConseLog.getInstance().error("zfdfsa 还可以输入",getLenHanzi(activityNewmsgcreatetypeBinding.msgEt.getText().toString())+"个字");
                                        if(getLenHanzi(activityNewmsgcreatetypeBinding.msgEt.getText().toString()) < 6){
                                                if(specialMsgAdapter1 != null){
                                                        specialMsgAdapter1.setOutLen(true);
                                                }
                                        }else {
                                                if(specialMsgAdapter1 != null){
                                                        specialMsgAdapter1.setOutLen(false);
                                                }
                                        }
                                        if(activityNewmsgcreatetypeBinding!=null){
                                                ConseLog.getInstance().error("zzfasdf16-coming");
                                                activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",getLenHanzi(activityNewmsgcreatetypeBinding.msgEt.getText().toString())));
                                        }
                                }
                        });
                }
        }

        @Override
        public void isHaved() {
                runOnUiThread(() -> showToast("该联系人已经存在"));
        }

        @Override
        public void check_phone() {
                runOnUiThread(() -> showToast("请输入合法的手机号码"));
        }

        @Override
        public void isOutLen() {
                runOnUiThread(() -> showToast("消息内容过长"));
        }

        @Override
        public void add_value(String content) {
                runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                if(specialMsgAdapter1!=null){
                                        //获取选择的联系人
                                        specialMsgAdapter1.setXsContacts(getMsgContacts());
                                }
                                ConseLog.getInstance().error("zfdfsa",""+getRemainingLen(activityNewmsgcreatetypeBinding.msgEt.getText().toString()));
                                ConseLog.getInstance().error("zfdfsa 还可以输入",getLenHanzi(activityNewmsgcreatetypeBinding.msgEt.getText().toString())+"个字");
                                if(getLenHanzi(activityNewmsgcreatetypeBinding.msgEt.getText().toString()) < 6){
                                        if(specialMsgAdapter1 != null){
                                                specialMsgAdapter1.setOutLen(true);
                                        }
                                }else {
                                        if(specialMsgAdapter1 != null){
                                                specialMsgAdapter1.setOutLen(false);
                                        }
                                }
                                if(activityNewmsgcreatetypeBinding!=null){
                                        ConseLog.getInstance().error("zzfasdf17-coming");
                                        activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(),"%d",getLenHanzi(activityNewmsgcreatetypeBinding.msgEt.getText().toString())));
                                }
                                // With three entries the strip is scrolled to the last one so it
                                // shows in the horizontal list.
                                if(msgContacts.size() == 3){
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
                                                        //获取选择的联系人
                                                        specialMsgAdapter1.setXsContacts(getMsgContacts());
                                                }
                                                ConseLog.getInstance().error("zfdfsa", "" + getRemainingLen(activityNewmsgcreatetypeBinding.msgEt.getText().toString()));
                                                ConseLog.getInstance().error("zfdfsa 还可以输入", getLenHanzi(activityNewmsgcreatetypeBinding.msgEt.getText().toString()) + "个字");
                                                if (getLenHanzi(activityNewmsgcreatetypeBinding.msgEt.getText().toString()) < 6) {
                                                        if (specialMsgAdapter1 != null) {
                                                                specialMsgAdapter1.setOutLen(true);
                                                        }
                                                } else {
                                                        if (specialMsgAdapter1 != null) {
                                                                specialMsgAdapter1.setOutLen(false);
                                                        }
                                                }
                                                if (activityNewmsgcreatetypeBinding != null) {
                                                        ConseLog.getInstance().error("zzfasdf17-coming");
                                                        activityNewmsgcreatetypeBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", getLenHanzi(activityNewmsgcreatetypeBinding.msgEt.getText().toString())));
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
        public void select_contact(XsContact selectContactVo) {
                //重新选择联系人
                if (getUsedLen(activityNewmsgcreatetypeBinding.msgEt.getText().toString()) > MaxLength) {
                        LitePal.deleteAll(MsgContact.class, "UserNumberId = ?", String.valueOf(selectContactVo.getNumberid()));
                        showToast("消息内容过长");
                        runOnUiThread(() -> {
                                //更新视图
                                if(selectContactAdapter!=null){
                                        selectContactAdapter.setItemNoSelect(selectContactVo.getPhone());
                                }
                                if(historyContactAdapter!=null){
                                        historyContactAdapter.setItemNoSelect(selectContactVo.getPhone());
                                }
                        });
                        onContactCallBack();
                        return;
                }
                onContactCallBack();
        }

        @Override
        public void OutSize() {
                runOnUiThread(() -> showToast("联系人最多可选择三个"));
        }
        
        @Override
        public void repeatPhone() {
                runOnUiThread(() -> showToast("已勾选过对应联系人"));
        }
}
