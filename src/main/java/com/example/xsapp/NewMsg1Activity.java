/*
 * Runs the screen for writing a new text message: the user fills up to three recipient slots, from
 * the phone's contacts, the SOS contacts or recent recipients, and types a body of at most 101
 * characters, optionally with a stored signature appended. Recipient slots exist both in the
 * msgContacts list and as LitePal MsgContact rows keyed by UserNumberId 1 to 3; initView empties
 * that table first, and getMsgContacts rebuilds the list from the rows after each add, delete or
 * dialog close. The text watcher, onResume and the signature toggle keep MaxLength and the
 * remaining-count label in step. editFlag and contactFlag, pushed through the handler's
 * CheckBtnEnabled message, tint the send button and gate sending. Sending drops blank slots,
 * records recipients in HistoryContactRecord and hands a CreateMsgInfo to NewMsgSHTypeActivity.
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

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityNewmsgcreatetypeBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.litepal.LitePal;

public class NewMsg1Activity extends BaseActivity<ViewBinding> implements TextWatcher, SpecialMsgAdapter1.onItemDelClickListener, MsgSelectContactDialog.onListenerCall,
        SelectContactAdapter.onSelectItemClickListener {
    /**
     * Handler message code that asks for the send button's tint to be recomputed from editFlag and
     * contactFlag.
     */
    private static final int CheckBtnEnabled = 77142;
    ActivityNewmsgcreatetypeBinding newmsgBinding;
    /**
     * Contacts loaded from the phone for the selection dialog; getContactData replaces its content
     * on the UI thread, and the dialog is given this same list object.
     */
    List<XsContact> contacts = new ArrayList<>();
    BottomPopu bottomPopuContact, bottomTemplatePopu;
    private final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;//申请权限的返回码是1
    MsgSelectContactDialog msgSelectContactDialog;
    /**
     * In-memory recipient slots shown in the horizontal strip, mirroring the MsgContact rows; a
     * slot whose isEditor is true is the blank entry the user can still fill.
     */
    List<MsgContact> msgContacts = new ArrayList<>();
    SelectContactAdapter historyContactAdapter, selectContactAdapter;
    SpecialMsgAdapter1 specialMsgAdapter1;
    CatchLMView catchLMView;
    /**
     * Body character limit: 101, or 101 minus the signature length while the signature is
     * selected. For example, a 15-character signature gives 86.
     */
    private int MaxLength = 101;
    /**
     * Whether the signature will be appended on send; toggled by selectSignLayout and forced off
     * in onResume when the body no longer fits.
     */
    boolean isSelectedSign = false;
    /**
     * Signature text, read from SharedPreferences in onResume under "Signature" plus the owner
     * user name, and only while Bluetooth is connected.
     */
    private String SignData = "";
    private boolean isOutLen = false;
    /**
     * createTime values of history records as strings; getHistorydata appends to it, so initView
     * clears it before the single call.
     */
    List<String> px_lsit = new ArrayList<>();

    /**
     * Three filters applied to the message field. The length filter is built once with the
     * starting value 101, so it never follows later changes to MaxLength; the lower limit used
     * with a signature is applied by afterTextChanged instead.
     */
    InputFilter[] inputFilters = new InputFilter[]{new InputFilter() {
        /**
         * 过滤表情符号
         */
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The pattern is searched over the whole source, and returning "" drops the entire
            // insertion, so a pasted chunk containing one matching character is rejected as a
            // whole.
            if (emoji.matcher(source).find()) {
                return "";
            }
            return null;
        }
    }, new InputFilter() {
        /**
         * 过滤代理字符、其他符号和换行
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Scans only the inserted range [start, end); a single surrogate, OTHER_SYMBOL
            // character or newline rejects the whole insertion, and null keeps it unchanged.
            for (; start < end; start++) {
                int type = Character.getType(source.charAt(start));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || source.charAt(start) == '\n') {
                    return "";
                }
            }
            return null;
        }
    }, new InputFilter.LengthFilter(MaxLength)};

    /**
     * Keeps the typed binding in newmsgBinding so that the rest of the class can reach views
     * directly, and returns the same object to the base class.
     */
    @Override
    protected ViewBinding getViewBinding() {
        newmsgBinding = ActivityNewmsgcreatetypeBinding.inflate(this.getLayoutInflater());
        return newmsgBinding;
    }

    /**
     * Recomputes the limit on every resume because the signature may have been edited in
     * SignatureActivity. With no connection, the counter shows 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (deviceManager.ifBleConnected()) {
            SignData = SharedPreferencesUtil.getString(this, "Signature" + XsSingle.getInstance().getOwnerUserName());
        }
        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {
                // An empty signature leaves MaxLength and the counter as they were.
                if (SignData.length() == 0 || SignData.equals("")) {
                    return;
                }
                if (isSelectedSign) {
                    /**
                     * 说明要携带签名长度
                     */
                    MaxLength = 101 - SignData.length();
                    /**
                     * 当前的实际长度
                     */
                    int SurLength = newmsgBinding.msgEt.getText().toString().length();
                    if (SurLength >= MaxLength) {
                        newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", 0));
                    } else {
                        newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", MaxLength - SurLength));
                    }

                    // Example: a 20-character signature and a 90-character body give MaxLength 81
                    // and a counter of 0. Because 90 > 81, the flag is cleared, and performClick
                    // runs the toggle's select branch; since 110 > 101 it shows the toast again
                    // and resets the checkbox background. MaxLength then returns to 101 and the
                    // counter shows 11.
                    if ((SurLength) > MaxLength) {
                        showToast("消息内容过长");
                        isSelectedSign = false;
                        newmsgBinding.selectSignLayout.performClick();
                        MaxLength = 101;
                        newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", MaxLength - SurLength));
                    }
                } else {
                    /**
                     * 默认正常长度
                     */
                    MaxLength = 101;
                    /**
                     * 当前的实际长度
                     */
                    int SurLength = newmsgBinding.msgEt.getText().toString().length();
                    ConseLog.getInstance().error("zzzzzii", SurLength + "");
                    if (SurLength >= MaxLength) {
                        newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", 0));
                    } else {
                        if (SurLength == 0) {
                            newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", 0));
                        } else {
                            newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", MaxLength - SurLength));
                        }
                    }
                }
            } else {
                // Not connected: the counter shows 0 whatever is typed.
                newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", 0));
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // These extras preset a recipient when the screen is opened for a known contact.
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        px_lsit.clear();
        newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", 101));
        newmsgBinding.allTextSizetv.setText(String.format(Locale.getDefault(), "/%d", 101));
        msgContacts.clear();
        // Clears all stored slots so that the table only ever holds this screen's recipients;
        // getMsgContacts rebuilds from it later.
        LitePal.deleteAll(MsgContact.class);
        /**
         * 只要选择新建短信就要发送保持蓝牙KeepHart
         */
        if (deviceManager != null && deviceManager.ifBleConnected()) {
            XsSingle.getInstance().setKeepHeart(true);
        }
        // The watcher is added after the filters, so onTextChanged and afterTextChanged only see
        // text that passed them.
        newmsgBinding.msgEt.setFilters(inputFilters);
        newmsgBinding.msgEt.addTextChangedListener(this);
        catchLMView = new CatchLMView(this);
        catchLMView.setOrientation(LinearLayoutManager.HORIZONTAL);
        newmsgBinding.contactRev.setLayoutManager(catchLMView);
        // A preset recipient fills slot 1, and a blank editable slot 2 follows for the next pick.
        // Otherwise slot 1 starts blank. The preset alone sets contactFlag.
        if (!name.equals("") || !phone.equals("")) {
            MsgContact msgContact = new MsgContact();
            msgContact.setUser(name);
            msgContact.setPhone(phone);
            msgContact.setUserNumberId(1);
            msgContact.setEditor(false);
            msgContact.setSelect(false);
            msgContact.setToDefault("isSelect");
            msgContact.saveOrUpdate("UserNumberId = ?", "1");
            msgContacts.add(msgContact);
            contactFlag = true;
            MsgContact msgContact1 = new MsgContact();
            msgContact1.setUser("");
            msgContact1.setPhone("");
            msgContact1.setUserNumberId(2);
            msgContact1.setEditor(true);
            msgContact1.setSelect(false);
            msgContact1.setToDefault("isSelect");
            msgContact1.saveOrUpdate("UserNumberId = ?", "2");
            msgContacts.add(msgContact1);
        } else {
            MsgContact msgContact = new MsgContact();
            msgContact.setUser("");
            msgContact.setPhone("");
            msgContact.setUserNumberId(1);
            msgContact.setEditor(true);
            msgContact.setSelect(false);
            msgContact.setToDefault("isSelect");
            msgContact.saveOrUpdate("UserNumberId = ?", "1");
            msgContacts.add(msgContact);
        }
        specialMsgAdapter1 = new SpecialMsgAdapter1(this, msgContacts);
        specialMsgAdapter1.setOnItemDelClickListener_(this);
        newmsgBinding.contactRev.addItemDecoration(new SpecialDecoration());
        newmsgBinding.contactRev.setAdapter(specialMsgAdapter1);
        if (msgContacts.size() == 3) {
            catchLMView.scrollToPositionWithOffset(msgContacts.size() - 1, 0);
        }
        newmsgBinding.backMsg.setOnClickListener(v -> {
            finish();
        });
        newmsgBinding.contactAddressBtn.setOnClickListener(v -> {
            /**
             * 1.过滤出可编辑（未填写）的联系人
             */
            List<MsgContact> msgContactList = LitePal.where("isEditor = ?", "1").find(MsgContact.class);
            ConseLog.getInstance().error("coming==" + msgContactList.size());
            int size = msgContacts.size() - msgContactList.size();
            ConseLog.getInstance().error("coming==" + size);
            if (size == 3) {
                showToast("联系人最多可选择三个");
                return;
            }
            try {
                int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
                //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    //用户已经拒绝过一次，再次弹出权限申请对话框需要给用户一个解释
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    } else {
                        //无需解释，直接申请权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    }
                } else {
                    // With the permission already granted, loading starts at once; otherwise
                    // onRequestPermissionsResult starts it after the user answers.
                    getContactData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        newmsgBinding.gotoSign.setOnClickListener(v -> {
            startIntent(SignatureActivity.class, false);
        });
        // Toggles the signature. Turning it off restores the 101 limit. Turning it on requires a
        // non-empty signature and that body plus signature fit 101 characters.
        newmsgBinding.selectSignLayout.setOnClickListener(v -> {
            if (isSelectedSign) {
                isSelectedSign = false;
                MaxLength = 101;
                /**
                 * 当前的实际长度
                 */
                int SurLength = newmsgBinding.msgEt.getText().toString().length();
                if (SurLength >= MaxLength) {
                    newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", 0));
                } else {
                    newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", MaxLength - SurLength));
                }
                newmsgBinding.selectSignCheckbox.setBackgroundResource(R.drawable.fs_sign_select_bg);
                isOutLen = false;
                return;
            }
            if (!isSelectedSign) {
                // The signature is compared after XsUtils.emptyString, so a missing signature
                // counts as empty here.
                if (XsUtils.emptyString(SignData).equals("")) {
                    showToast("请先编辑签名内容");
                    return;
                }
                /**
                 * 检查加上签名后的长度
                 */
                int mightSize = newmsgBinding.msgEt.getText().toString().length() + SignData.length();
                MaxLength = 101;
                if (mightSize > MaxLength) {
                    showToast("消息内容过长");
                    newmsgBinding.selectSignCheckbox.setBackgroundResource(R.drawable.fs_sign_select_bg);
                    isSelectedSign = false;
                    return;
                }
                isOutLen = false;
                MaxLength = 101 - SignData.length();
                isSelectedSign = true;
                /**
                 * 当前的实际长度
                 */
                int SurLength = newmsgBinding.msgEt.getText().toString().length();

                newmsgBinding.selectSignCheckbox.setBackgroundResource(R.drawable.fs_sign_selected);
                if (SurLength >= MaxLength) {
                    newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", 0));
                } else {
                    newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", MaxLength - SurLength));
                }
            }
        });
        CatchLMView sosLinearmanger = new CatchLMView(this);
        sosLinearmanger.setOrientation(LinearLayoutManager.VERTICAL);
        newmsgBinding.sosContactRv.setLayoutManager(sosLinearmanger);
        // SOS and history lists both use SelectContactAdapter with this activity as click
        // listener, so picks from either arrive in select_contact.
        selectContactAdapter = new SelectContactAdapter(this, getsosdata());
        selectContactAdapter.setOnItemClickListener_(this);
        newmsgBinding.sosContactRv.setAdapter(selectContactAdapter);
        CatchLMView historyLinearmanger = new CatchLMView(this);
        historyLinearmanger.setOrientation(LinearLayoutManager.VERTICAL);
        newmsgBinding.historyContactRv.setLayoutManager(historyLinearmanger);
        historyContactAdapter = new SelectContactAdapter(this, getHistorydata());
        historyContactAdapter.setOnItemClickListener_(this);
        newmsgBinding.historyContactRv.setAdapter(historyContactAdapter);
        // Feeds mGlobalLayoutListener, which measures the keyboard height; onDestroy removes it.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        /**
         * 点击发送消息
         */
        newmsgBinding.clickSendBtn.setOnClickListener(v -> {
            // The same two flags that tint the button gate the send; while either is false, the
            // click does nothing.
            if (editFlag && contactFlag) {
                String content = XsUtils.emptyString(newmsgBinding.msgEt.getText().toString());
                if (content.equals("")) {
                    showToast("内容不能为空");
                    return;
                }
                /**
                 * 选中签名时在内容后追加签名
                 */
                String verityContent = "";
                if (isSelectedSign) {
                    // The signature is joined to the body with no separator. Body plus signature
                    // stays within 101 because selecting the signature lowered MaxLength.
                    verityContent = String.format(Locale.getDefault(), "%s%s", content, SignData);
                } else {
                    verityContent = content;
                }
                if (msgContacts.size() == 0) {
                    showToast("未知错误");
                    return;
                }
                // A single slot that is still blank means no recipient has been chosen.
                if (msgContacts.size() == 1 && msgContacts.get(0).isEditor()) {
                    showToast("检查联系人");
                    return;
                }
                // Drops blank editable slots so that only filled recipients are passed on.
                for (int i = 0; i < msgContacts.size(); i++) {
                    if (msgContacts.get(i).isEditor()) {
                        msgContacts.remove(msgContacts.get(i));
                    }
                }
                ConseLog.getInstance().error("jjjjjjjjjjj", msgContacts.size() + "");
                // The count is read once before the loop. With fewer than 10 records, every
                // recipient of this send is saved: 9 existing records and 3 recipients can reach
                // 12.
                List<HistoryContactRecord> historyContactRecords = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(HistoryContactRecord.class);
                for (int i = 0; i < msgContacts.size(); i++) {
                    if (historyContactRecords.size() < 10) {
                        HistoryContactRecord historyContactRecord = new HistoryContactRecord();
                        historyContactRecord.setOwner(XsSingle.getInstance().getOwnerUserName());
                        historyContactRecord.setName(XsUtils.emptyString(msgContacts.get(i).getUser()));
                        historyContactRecord.setPhoneNumber(XsUtils.emptyString(msgContacts.get(i).getPhone()));
                        historyContactRecord.setCreateTime(System.currentTimeMillis());
                        // saveOrUpdate updates any record whose phoneNumber matches, whatever its
                        // owner, instead of adding a second one; the createTime it receives moves
                        // that contact to the front of getHistorydata's order.
                        historyContactRecord.saveOrUpdate("phoneNumber = ?", msgContacts.get(i).getPhone());
                    }
                }
                // The next screen receives recipients and final text through this Serializable or
                // Parcelable extra, with type 3, and this screen closes.
                CreateMsgInfo createMsgInfo = new CreateMsgInfo();
                createMsgInfo.setMsgContacts(msgContacts);
                createMsgInfo.setContent(verityContent);
                Intent intent = new Intent(this, NewMsgSHTypeActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("createMsgInfo", createMsgInfo);
                startActivity(intent);
                finish();
            }
        });
        // Keyboard visibility events move the bottom bar up or back down through set_keyboard.
        KeyboardStateObserver.getKeyboardStateObserver(NewMsg1Activity.this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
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

    KeyboardStateObserver stateObserver;

    /**
     * Maps the owner's SOS contacts to unselected XsContact items, with null names or phones
     * passed through XsUtils.emptyString.
     */
    private List<XsContact> getsosdata() {
        List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        List<XsContact> sos_list = new ArrayList<>();
        for (SOSContact sosContact : sosContacts) {
            XsContact selectContactVo = new XsContact();
            selectContactVo.setName(XsUtils.emptyString(sosContact.getSosuser()));
            selectContactVo.setPhone(XsUtils.emptyString(sosContact.getSosphone()));
            selectContactVo.setSelect(false);
            sos_list.add(selectContactVo);
        }
        return sos_list;
    }

    /**
     * Builds the recent-recipient list, newest first. Times are sorted as strings, which matches
     * numeric order while all have the same digit count. Example: sorted times "5", "5", "7". At
     * i=2, "7" takes record 0; at i=1, lastIndexOf gives 1, so k=0; at i=0, k=1, so the second
     * record with time 5 is taken.
     */
    private List<XsContact> getHistorydata() {
        List<XsContact> history_list = new ArrayList<>();
        List<HistoryContactRecord> historyContactRecords = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(HistoryContactRecord.class);
        for (HistoryContactRecord historyContactRecord : historyContactRecords) {
            px_lsit.add(String.valueOf(historyContactRecord.getCreateTime()));
        }
        Collections.sort(px_lsit);
        for (int i = px_lsit.size() - 1; i >= 0; i--) {
            // Each time is looked up again. Records that share a time (recipients of one send) are
            // taken in turn: the k-th copy of a time in the sorted list uses the k-th record.
            int k = px_lsit.lastIndexOf(px_lsit.get(i)) - i;
            List<HistoryContactRecord> enters = LitePal.where("owner = ? and createTime = ?", XsSingle.getInstance().getOwnerUserName(), px_lsit.get(i)).find(HistoryContactRecord.class);
            // Skips the entry when fewer records than expected share that time.
            if (enters.size() <= k) {
                continue;
            }
            XsContact selectContactVo1 = new XsContact();
            selectContactVo1.setName(XsUtils.emptyString(enters.get(k).getName()));
            selectContactVo1.setPhone(XsUtils.emptyString(enters.get(k).getPhoneNumber()));
            selectContactVo1.setSelect(false);
            history_list.add(selectContactVo1);
        }
        return history_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == 7) {
            ConseLog.getInstance().error("afdadsfasdf");
        }
    }

    /**
     * Rebuilds the slots from the owner's SOS contacts, with ids 1, 2, 3 and so on in query order.
     * Each is saved over any row with the same id.
     */
    private List<MsgContact> getXsContacts() {
        msgContacts.clear();
        List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        for (int i = 0; i < sosContacts.size(); i++) {
            MsgContact msgContact = new MsgContact();
            msgContact.setUser(sosContacts.get(i).getSosuser());
            msgContact.setPhone(sosContacts.get(i).getSosphone());
            msgContact.setUserNumberId(i + 1);
            msgContact.setEditor(false);
            msgContact.setToDefault("isEditor");/*默认不是编辑状态*/
            msgContact.setSelect(false);
            msgContact.setToDefault("isSelect");/*默认都没有选中*/
            msgContact.saveOrUpdate("UserNumberId = ?", String.valueOf(i + 1));/*存在一样的Id就替换*/
            msgContacts.add(msgContact);
        }
        /**
         * 校验
         */
        List<MsgContact> lastContacts1 = LitePal.where("UserNumberId = ?", "1").find(MsgContact.class);
        List<MsgContact> lastContacts2 = LitePal.where("UserNumberId = ?", "2").find(MsgContact.class);
        List<MsgContact> lastContacts3 = LitePal.where("UserNumberId = ?", "3").find(MsgContact.class);
        ConseLog.getInstance().error("coming==" + msgContacts.size());
        // With fewer or more than three slots, one blank object is reused for each missing id 1 to
        // 3, saved once per id with that id, and added to the list once.
        if (msgContacts.size() != 3) {
            MsgContact msgContact = new MsgContact();
            msgContact.setUser("");
            msgContact.setPhone("");
            if (lastContacts1.size() == 0) {
                ConseLog.getInstance().error("coming==" + "s" + msgContacts.size());
                msgContact.setUserNumberId(1);
                msgContact.setEditor(true);
                msgContact.setSelect(false);
                msgContact.setToDefault("isSelect");
                msgContact.saveOrUpdate("UserNumberId = ?", "1");
            }
            if (lastContacts2.size() == 0) {
                ConseLog.getInstance().error("coming==" + "ss" + msgContacts.size());
                msgContact.setUserNumberId(2);
                msgContact.setEditor(true);
                msgContact.setSelect(false);
                msgContact.setToDefault("isSelect");
                msgContact.saveOrUpdate("UserNumberId = ?", "2");
            }
            if (lastContacts3.size() == 0) {
                ConseLog.getInstance().error("coming==" + "sss" + msgContacts.size());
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
     * 刷新适配器的时候也要返回集合
     */
    private List<MsgContact> getMsgContacts() {
        // Re-reads every slot row. Rows with a null or empty phone are deleted, except when their
        // id is 0. Filled rows are re-saved as non-editing and unselected. contactFlag becomes
        // true if any row is not in editing state.
        msgContacts.clear();
        /**
         * 校验有没有已填写的联系人
         */
        List<MsgContact> contacts = LitePal.where("isEditor = ?", "0").find(MsgContact.class);
        if (contacts.size() > 0) {
            contactFlag = true;
            handler.sendEmptyMessage(CheckBtnEnabled);
        } else {
            contactFlag = false;
            handler.sendEmptyMessage(CheckBtnEnabled);
        }
        List<MsgContact> msgContactList = LitePal.findAll(MsgContact.class);
        ConseLog.getInstance().error("newnew", "" + msgContactList.size());
        for (int i = 0; i < msgContactList.size(); i++) {
            if (msgContactList.get(i).getPhone() == null || msgContactList.get(i).getPhone().equals("")) {
                /**
                 * 删除列表中的数据但是不是0
                 */
                if (msgContactList.get(i).getUserNumberId() != 0) {
                    LitePal.deleteAll(MsgContact.class, "UserNumberId = ?", String.valueOf(msgContactList.get(i).getUserNumberId()));
                }
            } else {
                MsgContact msgContact = new MsgContact();
                msgContact.setUser(msgContactList.get(i).getUser());
                msgContact.setPhone(msgContactList.get(i).getPhone());
                msgContact.setUserNumberId(msgContactList.get(i).getUserNumberId());
                msgContact.setEditor(false);
                msgContact.setToDefault("isEditor");/*默认不是编辑状态*/
                msgContact.setSelect(false);
                msgContact.setToDefault("isSelect");/*默认都没有选中*/
                msgContact.saveOrUpdate("UserNumberId = ?", String.valueOf(msgContactList.get(i).getUserNumberId()));/*存在一样的Id就替换*/
                msgContacts.add(msgContact);
            }
        }
        /**
         * 校验
         */
        List<MsgContact> lastContacts1 = LitePal.where("UserNumberId = ?", "1").find(MsgContact.class);
        List<MsgContact> lastContacts2 = LitePal.where("UserNumberId = ?", "2").find(MsgContact.class);
        List<MsgContact> lastContacts3 = LitePal.where("UserNumberId = ?", "3").find(MsgContact.class);
        // The id lookups run after the deletions, so a blank slot removed above counts as free.
        // Example: filled 1 and blank 2 lead to 2 being deleted; the list is [1]; id 1 exists and
        // id 2 does not, so a new blank slot 2 is saved and appended. When all three ids exist,
        // the blank entry is appended without being saved.
        if (msgContacts.size() != 3) {
            ConseLog.getInstance().error("zzzzzzzz");
            MsgContact msgContact = new MsgContact();
            msgContact.setUser("");
            msgContact.setPhone("");
            if (lastContacts1.size() == 0) {
                ConseLog.getInstance().error("zzzzzzzz1");
                msgContact.setUserNumberId(1);
                msgContact.setEditor(true);
                msgContact.setSelect(false);
                msgContact.setToDefault("isSelect");
                msgContact.saveOrUpdate("UserNumberId = ?", "1");
                msgContacts.add(msgContact);
                return msgContacts;
            } else if (lastContacts2.size() == 0) {
                ConseLog.getInstance().error("zzzzzzzz2");
                msgContact.setUserNumberId(2);
                msgContact.setEditor(true);
                msgContact.setSelect(false);
                msgContact.setToDefault("isSelect");
                msgContact.saveOrUpdate("UserNumberId = ?", "2");
                msgContacts.add(msgContact);
                return msgContacts;
            } else if (lastContacts3.size() == 0) {
                ConseLog.getInstance().error("zzzzzzzz3");
                msgContact.setUserNumberId(3);
                msgContact.setEditor(true);
                msgContact.setSelect(false);
                msgContact.setToDefault("isSelect");
                msgContact.saveOrUpdate("UserNumberId = ?", "3");
                msgContacts.add(msgContact);
                return msgContacts;
            } else {
                ConseLog.getInstance().error("zzzzzzzz4");
                msgContacts.add(msgContact);
            }
        }
        return msgContacts;
    }


    /**
     * Returns the owner's SOS contacts whose phone equals a phone in selectContactVos. A contact
     * is added once for each matching entry, so duplicate phones give duplicates.
     */
    private List<SOSContact> getSOSContactData(List<XsContact> selectContactVos) {
        List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        List<SOSContact> sosList = new ArrayList<>();
        for (SOSContact sosContact : sosContacts) {
            for (int i = 0; i < selectContactVos.size(); i++) {
                if (selectContactVos.get(i).getPhone().equals(sosContact.getSosphone())) {
                    sosList.add(sosContact);
                }
            }
        }
        return sosList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 is MY_PERMISSIONS_REQUEST_READ_CONTACTS. A denial removes any pending 147 message
        // before sending one, so the settings toast is not queued twice.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getContactData();
            } else {
                handler.removeMessages(147);
                handler.sendEmptyMessage(147);
                ConseLog.getInstance().error("TAG", "onRequestPermissionsResult: abandon");
            }
        }
    }

    /**
     * Loads the phone's contacts on a background thread. Shared lists are only changed inside
     * runOnUiThread, and the dialog opens as soon as the first usable number is found, then
     * updates when the scan ends.
     */
    private void getContactData() {
        contacts.clear();
        percontacts.clear();
        // SelectCount restarts because it counts contacts from this load that already match a
        // recipient slot.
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
                int id = cursor.getInt(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));
                String phoneNumber = null;
                Cursor phoneCursor = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?",
                        new String[]{String.valueOf(id)},
                        null);
                // Only the first phone number of each raw contact is used.
                if (phoneCursor.moveToFirst()) {
                    phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phoneCursor.close();
                if (phoneNumber != null) {
                    phoneNumber = phoneNumber.replace(" ", "");
                    // Spaces are removed before checking, so a number written with spaces can
                    // still pass the 11-character test.
                    if (yanZh_dianH_shouJ(phoneNumber)) {
                        XsContact xsContact = new XsContact();
                        xsContact.setName(displayName);
                        xsContact.setPhone(phoneNumber.replace(" ", ""));
                        boolean ifResult = false;
                        // Marks the contact as selected when its number equals any current slot's
                        // phone. Blank slots have phone "", which no accepted number matches.
                        for (int i = 0; i < msgContacts.size(); i++) {
                            if (msgContacts.get(i).getPhone().equals(xsContact.getPhone())) {
                                ifResult = true;
                            }
                        }
                        if (ifResult == true) {
                            SelectCount++;
                            xsContact.setSelect(true);
                        } else {
                            xsContact.setSelect(false);
                        }
                        found.add(xsContact);
                    }
                }
                /**
                 * 出现第一个满足要求的联系人时便直接弹出选择框
                 */
                if (!isFirst && found.size() >= 1) {
                    // isFirst stays true for the rest of the scan, so the early snapshot is posted
                    // only once per load. The copy keeps the UI thread from reading found while
                    // this thread is still adding to it.
                    isFirst = true;
                    List<XsContact> first = new ArrayList<>(found);
                    runOnUiThread(() -> {
                        contacts.addAll(first);
                        percontacts.addAll(first);
                        handler.sendEmptyMessage(ContactType);
                    });
                }
            }
            ConseLog.getInstance().error("aaaaa=" + found.size());
            cursor.close();
            // Resetting isFirst lets the next load open the dialog early again.
            isFirst = false;
            runOnUiThread(() -> {
            contacts.clear();
            contacts.addAll(found);
            percontacts.clear();
            percontacts.addAll(found);
            // A dialog that is open receives the full list. With no dialog and an empty result, a
            // no-data toast appears instead. A dialog that exists but is closed is not reopened
            // here.
            if (msgSelectContactDialog != null) {
                ConseLog.getInstance().error("aaaaa" + "--" + "coming" + msgSelectContactDialog.isShowing());
                if (msgSelectContactDialog.isShowing()) {
                    handler.sendEmptyMessage(ContactType);
                }
            } else {
                if (contacts.size() == 0) {
                    /**
                     * 没有联系人
                     */
                    handler.sendEmptyMessage(ContactNoData);
                }
            }
            });
        }).start();
    }

    /**
     * isFirst marks that the early dialog snapshot was posted during the current load. ContactType
     * and ContactNoData are handler message codes.
     */
    boolean isFirst = false;
    int ContactType = 0;
    int ContactNoData = 11;

    /**
     * Second list handed to MsgSelectContactDialog; getContactData always fills it with the same
     * contacts as contacts.
     */
    List<XsContact> percontacts = new ArrayList<>();

    /**
     * Accepts only an 11-character string starting with "1". A 10-character number, or one
     * starting with "0", is rejected.
     */
    private boolean yanZh_dianH_shouJ(String phoneNumber) {
        if (phoneNumber.length() == 11 && phoneNumber.startsWith("1")) {
            return true;
        }
        return false;
    }

    /**
     * Bound to the looper of the thread that builds the activity, so background work posts here
     * rather than touching views directly.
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
            // Blue tint only while a body has been typed and at least one recipient is filled;
            // otherwise grey.
            if (msg.what == CheckBtnEnabled) {
                if (editFlag && contactFlag) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newmsgBinding.clickSendBtn.setBackgroundResource(R.drawable.shape_raius_blue_4);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newmsgBinding.clickSendBtn.setBackgroundResource(R.drawable.shape_raius_grey_4);
                        }
                    });
                }
            }
            if (msg.what == 524) {
                finish();
            }
            if (msg.what == 147) {
                runOnUiThread(() -> showToast("请前往设置页面允许信使访问通讯录"));
            }
            if (msg.what == 123123) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 7895);
            }
            // ContactType is 0, so an empty message also opens or refreshes the dialog. The dialog
            // is created once and reused while it exists, and never after the screen is destroyed
            // (the loader thread may still post then).
            if (msg.what == ContactType && !isDestroyed()) {
                runOnUiThread(() -> {
                    if (msgSelectContactDialog == null) {
                        msgSelectContactDialog = new MsgSelectContactDialog(NewMsg1Activity.this, contacts, percontacts);
                        msgSelectContactDialog.setCancelable(true);
                        msgSelectContactDialog.setOnListenerCall_(NewMsg1Activity.this);
                    }
                    // A closed dialog is given the current list and shown; an open one only gets
                    // the new list.
                    if (!msgSelectContactDialog.isShowing()) {
                        msgSelectContactDialog.setXsContacts(contacts);
                        msgSelectContactDialog.show();
                    } else {
                        msgSelectContactDialog.setXsContacts(contacts);
                    }
                });
            }
            if (msg.what == ContactNoData) {
                showToast("手机通讯录为空");
            }
        }
    };
    /**
     * Number of loaded contacts that already matched a recipient slot in the last load.
     */
    int SelectCount = 0;

    @Override
    public void isOutLen() {

    }

    /**
     * Raises the bottom bar by the measured keyboard height so it stays above the keyboard. If no
     * height has been measured yet (0), opening does nothing. Closing always resets the margin to
     * 0.
     */
    private void set_keyboard(boolean isOpen) {
        ConseLog.getInstance().error("zzzzz123");
        if (isOpen) {
            if (softKeyboardHeight > 0) {
                isShowKeyBoard = true;
                ConseLog.getInstance().error("zzzzz", softKeyboardHeight + "");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newmsgBinding.bottomLayout.getLayoutParams();
                params.bottomMargin = softKeyboardHeight;
                newmsgBinding.bottomLayout.setLayoutParams(params);
            }
        } else {
            isShowKeyBoard = false;
            ConseLog.getInstance().error("zzzzz12345");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newmsgBinding.bottomLayout.getLayoutParams();
            params.bottomMargin = 0;
            newmsgBinding.bottomLayout.setLayoutParams(params);
        }
    }

    /**
     * Baseline visible height taken at the first layout pass, and the keyboard height derived from
     * later changes.
     */
    private int mWindowHeight = 0;//当前窗口的高度
    private int softKeyboardHeight = 0;//软键盘高度
    /**
     * Each layout pass compares the visible height with the first one seen.
     */
    ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //1、获取main在窗体的可视区域
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //2、获取可视区域的高度
            int mainInvisibleHeight = r.height();
            //3、首次记录窗口高度，之后高度变化时计算软键盘高度
            if (mWindowHeight == 0) {
                mWindowHeight = mainInvisibleHeight;
            } else {
                if (mWindowHeight != mainInvisibleHeight) {
                    // Example: a baseline of 2000 and a current height of 1200 give 800. A return
                    // to 2000 gives 0, and the bar is lowered only by the keyboard observer's hide
                    // event.
                    softKeyboardHeight = mWindowHeight - mainInvisibleHeight;//两次高度差值就是软键盘的高度
                    if (softKeyboardHeight > 0) {
                        if (!isShowKeyBoard) {
                            set_keyboard(true);
                        }
                    }
                    ConseLog.getInstance().error("zzzzz8", softKeyboardHeight + "");
                }
            }
        }
    };
    /**
     * Prevents set_keyboard(true) from being repeated on every layout pass while the keyboard
     * stays open.
     */
    boolean isShowKeyBoard = false;

    /**
     * Closes the dialog and popups and sends the device command while still connected, then
     * detaches listeners, so that nothing posts to or measures this screen after it is gone.
     */
    @Override
    protected void onDestroy() {
        if (msgSelectContactDialog != null && msgSelectContactDialog.isShowing()) {
            msgSelectContactDialog.dismiss();
        }
        if (bottomPopuContact != null) {
            bottomPopuContact.dismiss();
        }
        if (bottomTemplatePopu != null) {
            bottomTemplatePopu.dismiss();
        }
        if (deviceManager != null) {
            if (deviceManager.ifBleConnected()) {
                deviceManager.sendBdPower(2, 0, 0);
            }
        }
        if (handler != null) {
            // Removes queued messages, so a late CheckBtnEnabled or ContactType does not reach
            // views after destruction.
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
     * The counter shows how many characters remain, with a floor of 0. Example: MaxLength 101 and
     * 30 typed characters show 71.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() <= MaxLength) {
            int currentSize = MaxLength - s.length();
            newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", currentSize));
        } else {
            newmsgBinding.currentTextSizetv.setText(String.format(Locale.getDefault(), "%d", 0));
        }
    }

    /**
     * Over the limit, the text is cut to MaxLength and the caret moved to the end. setText calls
     * this watcher again with text exactly MaxLength long, and that second pass takes the else
     * branch and updates editFlag. Example: a 10-character signature gives MaxLength 91, so a 92nd
     * character is removed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String SurContent = s.toString();
        if (SurContent.length() > MaxLength) {
            /**
             * 超出长度时截断内容
             */
            if (newmsgBinding == null) {
                return;
            }
            if (newmsgBinding.msgEt.getText().toString().length() > MaxLength) {
                newmsgBinding.msgEt.setText(newmsgBinding.msgEt.getText().toString().substring(0, MaxLength));
                newmsgBinding.msgEt.setSelection(newmsgBinding.msgEt.getText().toString().substring(0, MaxLength).length());
            }
        } else {
            if (SurContent.length() > 0) {
                editFlag = true;
            } else {
                editFlag = false;
            }
            // Removing the pending message first keeps fast typing from queuing repeated tint
            // updates.
            handler.removeMessages(CheckBtnEnabled);
            handler.sendEmptyMessage(CheckBtnEnabled);
        }
    }

    /**
     * editFlag is true while the body is non-empty; contactFlag is true while at least one slot
     * holds a recipient. Both are needed to send.
     */
    boolean editFlag = false;
    boolean contactFlag = false;

    /**
     * Deletes the slot's row, then clears the selection for its phone in both pick lists and
     * rebuilds the strip, which also refreshes contactFlag and the button tint.
     */
    @Override
    public void del_value(MsgContact msgContact) {
        if (msgContact == null) {
            return;
        }
        ConseLog.getInstance().error("newnew", "coming=" + msgContact.getUserNumberId());
        int result = LitePal.deleteAll(MsgContact.class, "UserNumberId = ?", String.valueOf(msgContact.getUserNumberId()));
        ConseLog.getInstance().error("newnew", "coming-value=" + result);
        /**
         * 删除后取消对应联系人的选中状态并刷新列表
         */
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectContactAdapter != null) {
                    selectContactAdapter.setItemNoSelect(msgContact.getPhone());
                }
                if (historyContactAdapter != null) {
                    historyContactAdapter.setItemNoSelect(msgContact.getPhone());
                }
                if (specialMsgAdapter1 != null) {
                    specialMsgAdapter1.setXsContacts(getMsgContacts());
                }
            }
        });
    }


    /**
     * Listener callbacks that only show a toast; runOnUiThread lets them be called from any
     * thread.
     */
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

    /**
     * Rebuilds the strip after a number has been added, and scrolls to the last slot once all
     * three are filled so the newest one is visible.
     */
    @Override
    public void add_value(String phone) {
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

    /**
     * Drops the dialog reference so that the next contact load builds a new dialog. Editable rows
     * are deleted before the rebuild, so getMsgContacts adds one fresh blank slot at the first
     * free id. Example: filled 1, blank 2 and newly filled 3 lead to blank 2 being deleted, then
     * re-added.
     */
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
                    }
                });
            }
        });

    }

    /**
     * Runs when a contact is picked from the SOS or history list. If the body, together with the
     * signature when selected, exceeds 101 characters, the slot saved for that contact is removed
     * by its numberid and its selection cleared. Either way, the strip is then rebuilt through
     * onContactCallBack.
     */
    @Override
    public void select_contact(XsContact selectContactVo) {
        int MsgContentSize = 0;
        if (isSelectedSign) {
            // The body plus the signature, if selected, must fit 101 characters. MaxLength keeps
            // the body limit that the signature's selection set.
            MsgContentSize = newmsgBinding.msgEt.getText().toString().length() + SignData.length();
        } else {
            MsgContentSize = newmsgBinding.msgEt.getText().toString().length();
        }
        if (MsgContentSize > 101) {
            LitePal.deleteAll(MsgContact.class, "UserNumberId = ?", String.valueOf(selectContactVo.getNumberid()));
            showToast("消息内容过长");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (selectContactAdapter != null) {
                        selectContactAdapter.setItemNoSelect(selectContactVo.getPhone());
                    }
                    if (historyContactAdapter != null) {
                        historyContactAdapter.setItemNoSelect(selectContactVo.getPhone());
                    }
                }
            });
            onContactCallBack();
            return;
        }
        onContactCallBack();
    }

    /**
     * Shown when a pick would exceed the three-recipient limit.
     */
    @Override
    public void OutSize() {
        /**
         * 1.联系人大于三个
         */
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("联系人最多可选择三个");
            }
        });
    }

    /**
     * Shown when the picked phone is already in a recipient slot.
     */
    @Override
    public void repeatPhone() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("已勾选过对应联系人");
            }
        });
    }
}
