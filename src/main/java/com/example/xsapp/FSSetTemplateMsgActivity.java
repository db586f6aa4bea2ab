/*
 * Lets the owner edit up to three emergency contacts and two default message templates: type 1 for
 * SOS and type 2 for the report-safe message. They are stored with LitePal under the owner name
 * from XsSingle. On save the contact list is uploaded over HTTP and, when a Bluetooth device is
 * connected, both templates are pushed to it. initView reads the database and queues handler
 * messages that fill the form, and the handler's message codes also carry the work of worker
 * threads and delayed steps. allContactCount tracks how many contact slots are shown, while the
 * save button decides for each slot whether to write or delete its row from that slot's layout
 * visibility alone. Phone-book picking needs READ_CONTACTS, fills the lists shared with
 * FSSelectContactDialog on a worker thread, and returns the choice through backSelectContact into
 * the slot stored in flag_addressbook.
 */
package com.example.xsapp;

import CustomView.FSSelectContactDialog;

import DataBase.SOSContact;
import DataBase.TemplateInfo;

import Model.XsContact;

import Utils.ConseLog;
import Utils.HttpTools;
import Utils.SharedPreferencesUtil;
import Utils.XsSingle;
import Utils.XsUtils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityFssettemplatemsgBinding;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Inherits showToast, startIntent, deviceManager and the getViewBinding and initView hooks from
 * BaseActivity. As FSSelectContactDialog.onSelectContact it receives the picker's selection and
 * dismissal callbacks.
 */
public class FSSetTemplateMsgActivity extends BaseActivity<ViewBinding> implements FSSelectContactDialog.onSelectContact {

    /**
     * Set in getViewBinding and used for every view access, from initView, the handler and the
     * dialog callbacks alike.
     */
    ActivityFssettemplatemsgBinding activityFssettemplatemsgBinding;
    /**
     * Number of contact slots shown, from 0 to 3. requry_contact seeds it from the stored row
     * count, and the add and delete buttons change it. Counts of 0 and 1 both show exactly one
     * slot. The delete buttons never take it below 1, and the add button never takes it above 3.
     */
    int allContactCount = 0;
    /**
     * Handler message codes: SOS lays out and fills the contact slots, and Inhome fills the two
     * template editors.
     */
    private static final int SOS = 1;
    private static final int Inhome = 2;

    /**
     * Built lazily by handler message 0 and set back to null by both dialog callbacks, so the next
     * time the picker opens a new dialog is built with the current lists.
     */
    FSSelectContactDialog selectContactDialog;
    //所有sos联系人
    List<SOSContact> sosContacts = new ArrayList<>();
    //所有消息模板
    List<TemplateInfo> templateInfos = new ArrayList<>();

    /**
     * Shared limit for both template editors. It sizes their LengthFilter, appears in the n/30
     * counters, and is the starting value in getLenHanzi.
     */
    private static final int MaxLength = 30;
    /**
     * Request code passed with every READ_CONTACTS request and matched again in
     * onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * Target slot, 1 to 3, for a contact picked from the phone book. Each address-book button sets
     * it before the permission check, so it still holds when the permission result arrives and
     * when backSelectContact runs.
     */
    int flag_addressbook = 0;
    /**
     * Set by the contacts worker once the first match has been posted to the UI, so the picker
     * opens early only once per scan. It is reset to false when the scan ends.
     */
    boolean isFirst = false;
    /**
     * Phone-book entries handed to FSSelectContactDialog through its constructor and
     * setXsContacts. getContactData clears and refills both lists, and it does so only inside code
     * run on the UI thread.
     */
    List<XsContact> contacts = new ArrayList<>();
    List<XsContact> percontacts = new ArrayList<>();
    /**
     * Decides whether the stored signature is attached to the SOS template (select_sos_sign) or
     * the type 2 template (select_inhome_sign) on save. The two sign checkbox layouts toggle these
     * flags, and the Inhome branch can set them through performClick.
     */
    boolean select_sos_sign = false;
    boolean select_inhome_sign = false;
    /**
     * The activity is constructed on the main thread, so this handler uses the main looper.
     * handleMessage therefore already runs on the UI thread, and the runOnUiThread calls inside it
     * execute at once. Each msg.what test is independent, so one message runs at most one branch
     * only because the codes differ.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Sent by getContactData when a scan ends with no usable numbers and no dialog exists.
            // The size is checked again here before the empty-phone-book toast.
            if (msg.what == 785) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (contacts.size() == 0) {
                            showToast("手机通讯录为空");
                        }
                    }
                });
            }
            // Sent with a 200 ms delay after a successful save, and closes the screen.
            if (msg.what == 1112) {
                finish();
            }
            // Sent by the onTextChanged of either template watcher when getLenHanzi of the text
            // exceeds 30.
            if (msg.what == 145) {
                showToast("最大只能输入30个字");
            }
            // Sent when READ_CONTACTS is denied or the request is cancelled. The toast points the
            // user to the system settings.
            if (msg.what == 147) {
                showToast("放弃授权通讯录,请前往手机设置中开启");
            }
            // Opens or refreshes the contact picker. The first time, the dialog is built with
            // contacts, percontacts and this activity as listener, and it can be cancelled by back
            // or by an outside touch. After that only setXsContacts is called, and the dialog is
            // shown first if it is hidden. getContactData sends this message after the first match
            // and again after the scan if the dialog is still showing.
            if (msg.what == 0) {
                runOnUiThread(() -> {
                    if (selectContactDialog == null) {
                        selectContactDialog = new FSSelectContactDialog(FSSetTemplateMsgActivity.this,
                                contacts, percontacts);
                        selectContactDialog.setCancelable(true);
                        selectContactDialog.setCanceledOnTouchOutside(true);
                        selectContactDialog.setOnSelectContact_(FSSetTemplateMsgActivity.this);
                    }
                    if (!selectContactDialog.isShowing()) {
                        selectContactDialog.setXsContacts(contacts);
                        selectContactDialog.show();
                    } else {
                        selectContactDialog.setXsContacts(contacts);
                    }
                });
            }
            if (msg.what == SOS) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With 0 or 1 stored contacts only slot 1 shows, without delete buttons.
                        // With 2, slots 1 and 2 show with delete buttons. With 3, every slot shows
                        // and the add button turns grey. Any other count matches no branch and
                        // leaves the visibility from the layout file.
                        if (allContactCount == 1 || allContactCount == 0) {
                            activityFssettemplatemsgBinding.addSosContact.setBackgroundResource(R.drawable.shape_yz_msg_blue);
                            activityFssettemplatemsgBinding.addSosContactTv.setTextColor(Color.WHITE);
                            activityFssettemplatemsgBinding.addContactLayout1.setVisibility(View.VISIBLE);
                            activityFssettemplatemsgBinding.addContactLayout2.setVisibility(View.GONE);
                            activityFssettemplatemsgBinding.addContactLayout3.setVisibility(View.GONE);

                            activityFssettemplatemsgBinding.gotoDelete1.setVisibility(View.GONE);
                            activityFssettemplatemsgBinding.gotoDelete2.setVisibility(View.GONE);
                            activityFssettemplatemsgBinding.gotoDelete3.setVisibility(View.GONE);
                        } else if (allContactCount == 2) {
                            activityFssettemplatemsgBinding.addSosContact.setBackgroundResource(R.drawable.shape_yz_msg_blue);
                            activityFssettemplatemsgBinding.addSosContactTv.setTextColor(Color.WHITE);
                            activityFssettemplatemsgBinding.addContactLayout1.setVisibility(View.VISIBLE);
                            activityFssettemplatemsgBinding.addContactLayout2.setVisibility(View.VISIBLE);
                            activityFssettemplatemsgBinding.addContactLayout3.setVisibility(View.GONE);

                            activityFssettemplatemsgBinding.gotoDelete1.setVisibility(View.VISIBLE);
                            activityFssettemplatemsgBinding.gotoDelete2.setVisibility(View.VISIBLE);
                            activityFssettemplatemsgBinding.gotoDelete3.setVisibility(View.GONE);
                        } else if (allContactCount == 3) {
                            activityFssettemplatemsgBinding.addSosContact.setBackgroundResource(R.drawable.shape_yz_msg_grey);
                            activityFssettemplatemsgBinding.addSosContactTv.setTextColor(Color.parseColor("#D9D9D9"));
                            activityFssettemplatemsgBinding.addContactLayout1.setVisibility(View.VISIBLE);
                            activityFssettemplatemsgBinding.addContactLayout2.setVisibility(View.VISIBLE);
                            activityFssettemplatemsgBinding.addContactLayout3.setVisibility(View.VISIBLE);

                            activityFssettemplatemsgBinding.gotoDelete1.setVisibility(View.VISIBLE);
                            activityFssettemplatemsgBinding.gotoDelete2.setVisibility(View.VISIBLE);
                            activityFssettemplatemsgBinding.gotoDelete3.setVisibility(View.VISIBLE);
                        }

                        // Rows fill slots by their position in sosContacts, not by their
                        // SosUserNumberId, and any entry past the third is ignored. For example, a
                        // single stored row for slot 3 is shown in slot 1, and saving then writes
                        // it back as slot 1 and deletes the slot 3 row.
                        for (int i = 0; i < sosContacts.size(); i++) {
                            if (i == 0) {
                                activityFssettemplatemsgBinding.etName1.setText(sosContacts.get(0).getSosuser());
                                activityFssettemplatemsgBinding.etPhone1.setText(sosContacts.get(0).getSosphone());
                            } else if (i == 1) {
                                activityFssettemplatemsgBinding.etName2.setText(sosContacts.get(1).getSosuser());
                                activityFssettemplatemsgBinding.etPhone2.setText(sosContacts.get(1).getSosphone());
                            } else if (i == 2) {
                                activityFssettemplatemsgBinding.etName3.setText(sosContacts.get(2).getSosuser());
                                activityFssettemplatemsgBinding.etPhone3.setText(sosContacts.get(2).getSosphone());
                            }
                        }
                    }
                });
            }

            // Fills the template editors from templateInfos. performClick runs the sign checkbox
            // listener, which turns a flag on only if a signature is stored. The click happens
            // when the row has a non-empty sign, or an empty sign with isSigned true. Both flags
            // start false, so with one row per type each click turns its flag on. A second row of
            // the same type would click again and turn it off.
            if (msg.what == Inhome) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (TemplateInfo templateInfo : templateInfos) {
                            if (templateInfo.getType() == 1) {
                                if (XsUtils.emptyString(templateInfo.getSign()).equals("")) {// 无签名
                                    if (templateInfo.isSigned()) { // 显示签名
                                        activityFssettemplatemsgBinding.etSos.setText(templateInfo.getContent());
                                        activityFssettemplatemsgBinding.selectSignLayout.performClick();
                                    } else { // 不显示签名
                                        activityFssettemplatemsgBinding.etSos.setText(templateInfo.getContent());
                                    }
                                } else {
                                    activityFssettemplatemsgBinding.etSos.setText(templateInfo.getContent());
                                    activityFssettemplatemsgBinding.selectSignLayout.performClick();
                                }
                            }

                            // Same rules for the type 2 row, driving etInhome and the second sign
                            // checkbox.
                            if (templateInfo.getType() == 2) {
                                if (XsUtils.emptyString(templateInfo.getSign()).equals("")) {
                                    if (templateInfo.isSigned()) {
                                        activityFssettemplatemsgBinding.etInhome.setText(templateInfo.getContent());
                                        activityFssettemplatemsgBinding.selectSignLayout1.performClick();
                                    } else {
                                        activityFssettemplatemsgBinding.etInhome.setText(templateInfo.getContent());
                                    }
                                } else {
                                    activityFssettemplatemsgBinding.etInhome.setText(templateInfo.getContent());
                                    activityFssettemplatemsgBinding.selectSignLayout1.performClick();
                                }
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Stores the inflated binding in the field so initView, the handler and the dialog callbacks
     * can reach the views, and hands the same object to BaseActivity.
     */
    @Override
    protected ViewBinding getViewBinding() {
        activityFssettemplatemsgBinding = ActivityFssettemplatemsgBinding.inflate(getLayoutInflater());
        return activityFssettemplatemsgBinding;
    }

    /**
     * requry_contact and requry_template only queue handler messages. The main looper delivers
     * them after initView returns, so the filters and listeners installed below already exist when
     * the SOS branch sets text and the Inhome branch calls performClick.
     */
    @Override
    protected void initView() {
        super.initView();

        requry_contact();
        requry_template();

        // Names are capped at 10 chars and phones at 11. The same caps apply to text set from
        // code, such as a phone from the picker. Both kinds of field also pass the emoji and
        // symbol filters from getInputFilters.
        activityFssettemplatemsgBinding.etName1.setFilters(getInputFilters(10));
        activityFssettemplatemsgBinding.etName2.setFilters(getInputFilters(10));
        activityFssettemplatemsgBinding.etName3.setFilters(getInputFilters(10));

        activityFssettemplatemsgBinding.etPhone1.setFilters(getInputFilters(11));
        activityFssettemplatemsgBinding.etPhone2.setFilters(getInputFilters(11));
        activityFssettemplatemsgBinding.etPhone3.setFilters(getInputFilters(11));


        // Slot 1 name: the counter shows the char count out of 10, and the clear icon is visible
        // only while text is present. The same pattern repeats below for each name and phone
        // field.
        activityFssettemplatemsgBinding.etName1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activityFssettemplatemsgBinding.tvName1Limit.setText(String.format(Locale.getDefault(), "%d/10", s.length()));
                if (TextUtils.isEmpty(s.toString())) {
                    activityFssettemplatemsgBinding.ivClearName1.setVisibility(View.GONE);
                } else {
                    activityFssettemplatemsgBinding.ivClearName1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing through setText fires the watcher above, which hides this icon again and resets
        // the counter to 0/10.
        activityFssettemplatemsgBinding.ivClearName1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFssettemplatemsgBinding.etName1.setText("");
            }
        });
        activityFssettemplatemsgBinding.ivClearPhone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFssettemplatemsgBinding.etPhone1.setText("");
            }
        });
        // Slot 1 phone: the counter runs out of 11, and the clear icon shows only while the field
        // is not empty.
        activityFssettemplatemsgBinding.etPhone1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activityFssettemplatemsgBinding.tvPhone1Limit.setText(String.format(Locale.getDefault(), "%d/11", s.length()));
                if (TextUtils.isEmpty(s.toString())) {
                    activityFssettemplatemsgBinding.ivClearPhone1.setVisibility(View.GONE);
                } else {
                    activityFssettemplatemsgBinding.ivClearPhone1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Slot 2 name, with the same counter and clear-icon logic as slot 1.
        activityFssettemplatemsgBinding.etName2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activityFssettemplatemsgBinding.tvName2Limit.setText(String.format(Locale.getDefault(), "%d/10", s.length()));
                if (TextUtils.isEmpty(s.toString())) {
                    activityFssettemplatemsgBinding.ivClearName2.setVisibility(View.GONE);
                } else {
                    activityFssettemplatemsgBinding.ivClearName2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        activityFssettemplatemsgBinding.ivClearName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFssettemplatemsgBinding.etName2.setText("");
            }
        });
        activityFssettemplatemsgBinding.ivClearPhone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFssettemplatemsgBinding.etPhone2.setText("");
            }
        });
        // Slot 2 phone, with its counter out of 11.
        activityFssettemplatemsgBinding.etPhone2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activityFssettemplatemsgBinding.tvPhone2Limit.setText(String.format(Locale.getDefault(), "%d/11", s.length()));
                if (TextUtils.isEmpty(s.toString())) {
                    activityFssettemplatemsgBinding.ivClearPhone2.setVisibility(View.GONE);
                } else {
                    activityFssettemplatemsgBinding.ivClearPhone2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Slot 3 name, with the same watcher pattern.
        activityFssettemplatemsgBinding.etName3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activityFssettemplatemsgBinding.tvName3Limit.setText(String.format(Locale.getDefault(), "%d/10", s.length()));
                if (TextUtils.isEmpty(s.toString())) {
                    activityFssettemplatemsgBinding.ivClearName3.setVisibility(View.GONE);
                } else {
                    activityFssettemplatemsgBinding.ivClearName3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        activityFssettemplatemsgBinding.ivClearName3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFssettemplatemsgBinding.etName3.setText("");
            }
        });
        activityFssettemplatemsgBinding.ivClearPhone3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFssettemplatemsgBinding.etPhone3.setText("");
            }
        });
        // Slot 3 phone, with its counter out of 11.
        activityFssettemplatemsgBinding.etPhone3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activityFssettemplatemsgBinding.tvPhone3Limit.setText(String.format(Locale.getDefault(), "%d/11", s.length()));
                if (TextUtils.isEmpty(s.toString())) {
                    activityFssettemplatemsgBinding.ivClearPhone3.setVisibility(View.GONE);
                } else {
                    activityFssettemplatemsgBinding.ivClearPhone3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The SOS editor accepts at most MaxLength chars through its LengthFilter. Its watcher
        // adds a second check based on GBK bytes through getLenHanzi.
        activityFssettemplatemsgBinding.etSos.setFilters(getInputFilters(MaxLength));
        activityFssettemplatemsgBinding.etSos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The format "%d/" + MaxLength becomes "%d/30", so a 12-char message shows 12/30.
                // The count is in Java chars, not GBK bytes.
                activityFssettemplatemsgBinding.tvSosLimit.setText(String.format(Locale.getDefault(), "%d/" + MaxLength, s.length()));
                // getLenHanzi gives (30 - GBK bytes) / 2. Ten Chinese characters are 20 bytes, so
                // (30 - 20) / 2 = 5 and no toast is sent.
                if (getLenHanzi(s.toString()) > 30) {
                    handler.sendEmptyMessage(145);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cut-back path calls setText on the same editor, which re-enters this watcher
                // with the new text. setSelection then puts the cursor after the kept text.
                String editableStr = s.toString();
                if (getLenHanzi(editableStr) > 30) {
                    if (activityFssettemplatemsgBinding == null) {
                        return;
                    }
                    if (getLenHanzi(editableStr) > 30) {
                        String toString = activityFssettemplatemsgBinding.etSos.getText().toString();
                        int endIndex = getEndIndex(activityFssettemplatemsgBinding.etSos.getText().toString());
                        String substring = toString.substring(0, endIndex);
                        activityFssettemplatemsgBinding.etSos.setText(substring);
                        activityFssettemplatemsgBinding.etSos.setSelection(substring.length());//设置光标在文本末尾
                    }
                }
            }
        });


        // The report-safe editor uses the same filters, the same counter out of 30 and the same
        // GBK-based check and cut-back as the SOS editor.
        activityFssettemplatemsgBinding.etInhome.setFilters(getInputFilters(MaxLength));
        activityFssettemplatemsgBinding.etInhome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activityFssettemplatemsgBinding.tvInhomeLimit.setText(String.format(Locale.getDefault(), "%d/" + MaxLength, s.length()));
                if (getLenHanzi(s.toString()) > 30) {
                    handler.sendEmptyMessage(145);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editableStr = s.toString();
                if (getLenHanzi(editableStr) > 30) {
                    if (activityFssettemplatemsgBinding == null) {
                        return;
                    }
                    if (getLenHanzi(editableStr) > 30) {
                        String toString = activityFssettemplatemsgBinding.etInhome.getText().toString();
                        int endIndex = getEndIndex(activityFssettemplatemsgBinding.etInhome.getText().toString());
                        String substring = toString.substring(0, endIndex);
                        activityFssettemplatemsgBinding.etInhome.setText(substring);
                        activityFssettemplatemsgBinding.etInhome.setSelection(substring.length());//设置光标在文本末尾
                    }
                }
            }
        });

        // Back closes the screen without saving anything.
        activityFssettemplatemsgBinding.backMsgRev.setOnClickListener(view -> finish());

        activityFssettemplatemsgBinding.addSosContact.setOnClickListener(view -> {
            // The button does nothing once three slots are shown.
            if (allContactCount >= 3) return;
            // Adding from 0 or 1 leaves two slots visible (slot 1 plus slot 2, or slot 3 if that is
            // the one showing), with delete buttons on every slot. Adding from 2 reveals every
            // slot. The count becomes 2 or 3.
            if (allContactCount == 1 || allContactCount == 0) {
                boolean keepLayout3 = activityFssettemplatemsgBinding.addContactLayout3.getVisibility() == View.VISIBLE;
                activityFssettemplatemsgBinding.addSosContact.setBackgroundResource(R.drawable.shape_yz_msg_blue);
                activityFssettemplatemsgBinding.addSosContactTv.setTextColor(Color.WHITE);
                activityFssettemplatemsgBinding.addContactLayout1.setVisibility(View.VISIBLE);
                activityFssettemplatemsgBinding.addContactLayout2.setVisibility(keepLayout3 ? View.GONE : View.VISIBLE);
                activityFssettemplatemsgBinding.addContactLayout3.setVisibility(keepLayout3 ? View.VISIBLE : View.GONE);

                activityFssettemplatemsgBinding.gotoDelete1.setVisibility(View.VISIBLE);
                activityFssettemplatemsgBinding.gotoDelete2.setVisibility(View.VISIBLE);
                activityFssettemplatemsgBinding.gotoDelete3.setVisibility(View.VISIBLE);

                allContactCount = 2;
            } else if (allContactCount == 2) {
                // Third slot: every slot and every delete button becomes visible, and the add
                // button gets the grey background.
                activityFssettemplatemsgBinding.addSosContact.setBackgroundResource(R.drawable.shape_yz_msg_grey);
                activityFssettemplatemsgBinding.addSosContactTv.setTextColor(Color.parseColor("#D9D9D9"));
                activityFssettemplatemsgBinding.addSosContactTv.setTextColor(Color.WHITE);
                activityFssettemplatemsgBinding.addContactLayout1.setVisibility(View.VISIBLE);
                activityFssettemplatemsgBinding.addContactLayout2.setVisibility(View.VISIBLE);
                activityFssettemplatemsgBinding.addContactLayout3.setVisibility(View.VISIBLE);

                activityFssettemplatemsgBinding.gotoDelete1.setVisibility(View.VISIBLE);
                activityFssettemplatemsgBinding.gotoDelete2.setVisibility(View.VISIBLE);
                activityFssettemplatemsgBinding.gotoDelete3.setVisibility(View.VISIBLE);

                allContactCount++;
            }
        });

        // Deleting slot 1 clears its fields and hides it. The allContactCount > 1 guard keeps at
        // least one slot on screen. When one slot is left, the checks below hide the delete button
        // of whichever slot is still visible. For example, with slots 2 and 3 showing after a
        // delete, deleting slot 2 leaves slot 3 alone without its delete button. The add button
        // goes back to blue because the count is now under 3.
        activityFssettemplatemsgBinding.gotoDelete1.setOnClickListener(view -> {
            if (allContactCount > 1) {
                allContactCount--;

                activityFssettemplatemsgBinding.etName1.setText("");
                activityFssettemplatemsgBinding.etPhone1.setText("");

                activityFssettemplatemsgBinding.addContactLayout1.setVisibility(View.GONE);
                if (allContactCount == 1) {//如果剩余一个view,默认显示,删除按钮隐藏
                    if (activityFssettemplatemsgBinding.addContactLayout1.getVisibility() == View.VISIBLE) {
                        activityFssettemplatemsgBinding.addContactLayout1.setVisibility(View.VISIBLE);
                        activityFssettemplatemsgBinding.gotoDelete1.setVisibility(View.GONE);
                    }
                    if (activityFssettemplatemsgBinding.addContactLayout2.getVisibility() == View.VISIBLE) {
                        activityFssettemplatemsgBinding.addContactLayout2.setVisibility(View.VISIBLE);
                        activityFssettemplatemsgBinding.gotoDelete2.setVisibility(View.GONE);
                    }
                    if (activityFssettemplatemsgBinding.addContactLayout3.getVisibility() == View.VISIBLE) {
                        activityFssettemplatemsgBinding.addContactLayout3.setVisibility(View.VISIBLE);
                        activityFssettemplatemsgBinding.gotoDelete3.setVisibility(View.GONE);
                    }
                }

                activityFssettemplatemsgBinding.addSosContact.setBackgroundResource(R.drawable.shape_yz_msg_blue);
                activityFssettemplatemsgBinding.addSosContactTv.setTextColor(Color.WHITE);
            }
        });

        // Same steps for slot 2. For example, with all three slots shown, this leaves slots 1 and
        // 3 and a count of 2.
        activityFssettemplatemsgBinding.gotoDelete2.setOnClickListener(view -> {
            if (allContactCount > 1) {
                allContactCount--;

                activityFssettemplatemsgBinding.etName2.setText("");
                activityFssettemplatemsgBinding.etPhone2.setText("");

                activityFssettemplatemsgBinding.addContactLayout2.setVisibility(View.GONE);
                if (allContactCount == 1) {//如果剩余一个view,默认显示,删除按钮隐藏
                    if (activityFssettemplatemsgBinding.addContactLayout1.getVisibility() == View.VISIBLE) {
                        activityFssettemplatemsgBinding.addContactLayout1.setVisibility(View.VISIBLE);
                        activityFssettemplatemsgBinding.gotoDelete1.setVisibility(View.GONE);
                    }
                    if (activityFssettemplatemsgBinding.addContactLayout2.getVisibility() == View.VISIBLE) {
                        activityFssettemplatemsgBinding.addContactLayout2.setVisibility(View.VISIBLE);
                        activityFssettemplatemsgBinding.gotoDelete2.setVisibility(View.GONE);
                    }
                    if (activityFssettemplatemsgBinding.addContactLayout3.getVisibility() == View.VISIBLE) {
                        activityFssettemplatemsgBinding.addContactLayout3.setVisibility(View.VISIBLE);
                        activityFssettemplatemsgBinding.gotoDelete3.setVisibility(View.GONE);
                    }
                }

                activityFssettemplatemsgBinding.addSosContact.setBackgroundResource(R.drawable.shape_yz_msg_blue);
                activityFssettemplatemsgBinding.addSosContactTv.setTextColor(Color.WHITE);
            }
        });

        // Same steps for slot 3.
        activityFssettemplatemsgBinding.gotoDelete3.setOnClickListener(view -> {
            if (allContactCount > 1) {
                allContactCount--;

                activityFssettemplatemsgBinding.etName3.setText("");
                activityFssettemplatemsgBinding.etPhone3.setText("");

                activityFssettemplatemsgBinding.addContactLayout3.setVisibility(View.GONE);

                if (allContactCount == 1) {//如果剩余一个view,默认显示,删除按钮隐藏
                    if (activityFssettemplatemsgBinding.addContactLayout1.getVisibility() == View.VISIBLE) {
                        activityFssettemplatemsgBinding.addContactLayout1.setVisibility(View.VISIBLE);
                        activityFssettemplatemsgBinding.gotoDelete1.setVisibility(View.GONE);
                    }
                    if (activityFssettemplatemsgBinding.addContactLayout2.getVisibility() == View.VISIBLE) {
                        activityFssettemplatemsgBinding.addContactLayout2.setVisibility(View.VISIBLE);
                        activityFssettemplatemsgBinding.gotoDelete2.setVisibility(View.GONE);
                    }
                    if (activityFssettemplatemsgBinding.addContactLayout3.getVisibility() == View.VISIBLE) {
                        activityFssettemplatemsgBinding.addContactLayout3.setVisibility(View.VISIBLE);
                        activityFssettemplatemsgBinding.gotoDelete3.setVisibility(View.GONE);
                    }
                }

                activityFssettemplatemsgBinding.addSosContact.setBackgroundResource(R.drawable.shape_yz_msg_blue);
                activityFssettemplatemsgBinding.addSosContactTv.setTextColor(Color.WHITE);
            }
        });

        // Makes slot 1 the target. If READ_CONTACTS is already granted, contacts load at once;
        // otherwise the permission is requested and onRequestPermissionsResult continues. Both
        // branches of the rationale check send the same request.
        activityFssettemplatemsgBinding.gotoAddressbook1.setOnClickListener(view -> {
            flag_addressbook = 1;
            try {
                if (ContextCompat.checkSelfPermission(FSSetTemplateMsgActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(FSSetTemplateMsgActivity.this, Manifest.permission.READ_CONTACTS)) {
                        ActivityCompat.requestPermissions(FSSetTemplateMsgActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    } else {
                        ActivityCompat.requestPermissions(FSSetTemplateMsgActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    }
                } else {
                    getContactData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Makes slot 2 the target, then follows the same permission flow.
        activityFssettemplatemsgBinding.gotoAddressbook2.setOnClickListener(view -> {
            flag_addressbook = 2;
            try {
                if (ContextCompat.checkSelfPermission(FSSetTemplateMsgActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(FSSetTemplateMsgActivity.this, Manifest.permission.READ_CONTACTS)) {
                        ActivityCompat.requestPermissions(FSSetTemplateMsgActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    } else {
                        ActivityCompat.requestPermissions(FSSetTemplateMsgActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    }
                } else {
                    getContactData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Makes slot 3 the target, then follows the same permission flow.
        activityFssettemplatemsgBinding.gotoAddressbook3.setOnClickListener(view -> {
            flag_addressbook = 3;
            try {
                if (ContextCompat.checkSelfPermission(FSSetTemplateMsgActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(FSSetTemplateMsgActivity.this, Manifest.permission.READ_CONTACTS)) {
                        ActivityCompat.requestPermissions(FSSetTemplateMsgActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    } else {
                        ActivityCompat.requestPermissions(FSSetTemplateMsgActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    }
                } else {
                    getContactData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // Both sign links open SignatureActivity through the base class's startIntent.
        activityFssettemplatemsgBinding.gotoSign.setOnClickListener(view -> startIntent(SignatureActivity.class, false));
        activityFssettemplatemsgBinding.gotoSign1.setOnClickListener(view -> startIntent(SignatureActivity.class, false));

        // Toggles the SOS signature flag and its checkbox image. Turning it on needs a non-empty
        // value in SharedPreferences under "Signature" followed by the owner name. Without one, a
        // toast asks for a signature and the flag stays false. Turning it off needs no check.
        activityFssettemplatemsgBinding.selectSignLayout.setOnClickListener(view -> {
            if (!select_sos_sign) {
                String s = XsUtils.emptyString(SharedPreferencesUtil.getString(this, "Signature" + XsSingle.getInstance().getOwnerUserName()));
                if (s.equals("")) {
                    showToast("请先编辑签名内容");
                    return;
                }
                select_sos_sign = true;
                activityFssettemplatemsgBinding.selectSignCheckbox.setBackgroundResource(R.drawable.fs_sign_selected);
            } else {
                select_sos_sign = false;
                activityFssettemplatemsgBinding.selectSignCheckbox.setBackgroundResource(R.drawable.fs_sign_select_bg);
            }
        });

        // Same toggle for the type 2 template, using the same stored signature key.
        activityFssettemplatemsgBinding.selectSignLayout1.setOnClickListener(view -> {
            if (!select_inhome_sign) {
                String s = XsUtils.emptyString(SharedPreferencesUtil.getString(this, "Signature" + XsSingle.getInstance().getOwnerUserName()));
                if (s.equals("")) {
                    showToast("请先编辑签名内容");
                    return;
                }
                select_inhome_sign = true;
                activityFssettemplatemsgBinding.selectSignCheckbox1.setBackgroundResource(R.drawable.fs_sign_selected);
            } else {
                select_inhome_sign = false;
                activityFssettemplatemsgBinding.selectSignCheckbox1.setBackgroundResource(R.drawable.fs_sign_select_bg);
            }
        });

        // Checks and saves in order. Both template texts must be non-empty first. Then each
        // visible slot is checked and written before the next slot is looked at, so a failure in
        // slot 2 returns after slot 1 is already stored. After the contacts, the stored list is
        // uploaded, both templates are updated and sent to a connected device, and the screen
        // closes.
        activityFssettemplatemsgBinding.saveBtn.setOnClickListener(view -> {
            String name1 = XsUtils.emptyString(activityFssettemplatemsgBinding.etName1.getText().toString());
            String name2 = XsUtils.emptyString(activityFssettemplatemsgBinding.etName2.getText().toString());
            String name3 = XsUtils.emptyString(activityFssettemplatemsgBinding.etName3.getText().toString());
            String phone1 = XsUtils.emptyString(activityFssettemplatemsgBinding.etPhone1.getText().toString());
            String phone2 = XsUtils.emptyString(activityFssettemplatemsgBinding.etPhone2.getText().toString());
            String phone3 = XsUtils.emptyString(activityFssettemplatemsgBinding.etPhone3.getText().toString());

            String sos = XsUtils.emptyString(activityFssettemplatemsgBinding.etSos.getText().toString());
            String inhome = XsUtils.emptyString(activityFssettemplatemsgBinding.etInhome.getText().toString());

            // The stored signature is read once here and copied into each template whose flag is
            // set.
            String sign = XsUtils.emptyString(SharedPreferencesUtil.getString(this, "Signature" + XsSingle.getInstance().getOwnerUserName()));

            if (sos.equals("")) {
                showToast("请输入SOS消息");
                return;
            }
            if (inhome.equals("")) {
                showToast("请输入报平安消息");
                return;
            }

            // Slot 1 is saved only while its layout is visible. The checks run in order: name,
            // phone, phone format through XsUtils.yanZh_dianH_shouJ, then no match with the other
            // two phone fields, which are compared even when their slots are hidden.
            if (activityFssettemplatemsgBinding.addContactLayout1.getVisibility() == View.VISIBLE) {
                if (name1.equals("")) {
                    showToast("请输入姓名");
                    return;
                }
                if (phone1.equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                if (!XsUtils.yanZh_dianH_shouJ(phone1)) {
                    showToast("请输入合法手机号码");
                    return;
                }
                if (phone1.equals(phone2) || phone1.equals(phone3)) {
                    showToast("紧急联系人，手机号不能重复");
                    return;
                }
                SOSContact sosContact = new SOSContact();
                sosContact.setOwner(XsSingle.getInstance().getOwnerUserName());
                sosContact.setSosuser(name1);
                sosContact.setSosphone(phone1);
                sosContact.setOnceid(XsUtils.GetUUID());
                sosContact.setIssync(true);
                sosContact.setSynctime(System.currentTimeMillis());
                sosContact.setSosUserNumberId(1);
                // saveOrUpdate updates the rows matching this owner and SosUserNumberId 1, or
                // inserts this object if none match. Each save writes a fresh onceid and the
                // current time as synctime.
                sosContact.saveOrUpdate("owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(), "1");
            } else {
                // A hidden slot 1 removes the owner's stored row for slot number 1, so deleting on
                // screen takes effect only on save.
                LitePal.deleteAll(SOSContact.class, "owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(), "1");

            }

            if (activityFssettemplatemsgBinding.addContactLayout2.getVisibility() == View.VISIBLE) {
                if (name2.equals("")) {
                    showToast("请输入姓名");
                    return;
                }
                if (phone2.equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                if (!XsUtils.yanZh_dianH_shouJ(phone2)) {
                    showToast("请输入合法手机号码");
                    return;
                }
                if (phone2.equals(phone1) || phone2.equals(phone3)) {
                    showToast("紧急联系人，手机号不能重复");
                    return;
                }
                SOSContact sosContact = new SOSContact();
                sosContact.setOwner(XsSingle.getInstance().getOwnerUserName());
                sosContact.setSosuser(name2);
                sosContact.setSosphone(phone2);
                sosContact.setOnceid(XsUtils.GetUUID());
                sosContact.setIssync(true);
                sosContact.setSynctime(System.currentTimeMillis());
                sosContact.setSosUserNumberId(2);
                // Slot 2 is written under SosUserNumberId 2, with the same update-or-insert rule.
                sosContact.saveOrUpdate("owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(), "2");

            } else {
                // A hidden slot 2 removes that slot's stored row.
                LitePal.deleteAll(SOSContact.class, "owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(), "2");
            }

            if (activityFssettemplatemsgBinding.addContactLayout3.getVisibility() == View.VISIBLE) {
                if (name3.equals("")) {
                    showToast("请输入姓名");
                    return;
                }
                if (phone3.equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                if (!XsUtils.yanZh_dianH_shouJ(phone3)) {
                    showToast("请输入合法手机号码");
                    return;
                }
                if (phone3.equals(phone1) || phone3.equals(phone2)) {
                    showToast("紧急联系人，手机号不能重复");
                    return;
                }
                SOSContact sosContact = new SOSContact();
                sosContact.setOwner(XsSingle.getInstance().getOwnerUserName());
                sosContact.setSosuser(name3);
                sosContact.setSosphone(phone3);
                sosContact.setOnceid(XsUtils.GetUUID());
                sosContact.setIssync(true);
                sosContact.setSynctime(System.currentTimeMillis());
                sosContact.setSosUserNumberId(3);
                // Slot 3 is written under SosUserNumberId 3.
                sosContact.saveOrUpdate("owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(), "3");

            } else {
                LitePal.deleteAll(SOSContact.class, "owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(), "3");

            }

            // Runs only after all three slots have been written or deleted, so the upload reads
            // the contact list as now stored.
            SetQXSOSContact();


            // Updates the owner's default SOS template in place. LitePal's updateAll skips fields
            // left at Java default values, so setToDefault is what actually writes false for
            // Signed, editor and issync.
            TemplateInfo templateInfo = new TemplateInfo();
            templateInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
            //SOS
            templateInfo.setType(1);
            if (select_sos_sign) {
                templateInfo.setContent(sos);
                templateInfo.setSign(sign);
                templateInfo.setSigned(true);
            } else {
                templateInfo.setContent(sos);
                templateInfo.setSign("");
                templateInfo.setSigned(false);
                templateInfo.setToDefault("Signed");
            }

            templateInfo.setOnceid("");
            templateInfo.setSetdefault(true);
            templateInfo.setEditor(false);
            templateInfo.setToDefault("editor");
            templateInfo.setIssync(false);
            templateInfo.setToDefault("issync");
            templateInfo.setSynctime(System.currentTimeMillis());
            // updateAll changes only existing rows that match owner, type 1 and setdefault 1, and
            // inserts nothing. Without such a row this save stores no SOS text.
            templateInfo.updateAll("owner = ? and type = ? and setdefault = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(1), "1");


            // Same update for the default type 2 row. The where clause, not this object, selects
            // the type.
            TemplateInfo templateInfo1 = new TemplateInfo();
            templateInfo1.setOwner(XsSingle.getInstance().getOwnerUserName());
            if (select_inhome_sign) {
                templateInfo1.setContent(inhome);
                templateInfo1.setSign(sign);
                templateInfo1.setSigned(true);
            } else {
                templateInfo1.setContent(inhome);
                templateInfo1.setSign("");
                templateInfo1.setSigned(false);
                templateInfo1.setToDefault("Signed");
            }

            templateInfo1.setOnceid("");
            templateInfo1.setSetdefault(true);
            templateInfo1.setEditor(false);
            templateInfo1.setToDefault("editor");
            templateInfo1.setIssync(false);
            templateInfo1.setToDefault("issync");
            templateInfo1.setSynctime(System.currentTimeMillis());
            templateInfo1.updateAll("owner = ? and type = ? and setdefault = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(2), "1");

            showToast("设置成功");
            // Reads the templates back from the database, so the device receives what the two
            // updateAll calls left stored.
            SetDeviceTemplate();
            // After 200 ms, handler code 1112 finishes the activity.
            handler.sendEmptyMessageDelayed(1112, 200);
        });
    }

    /**
     * Runs only while deviceManager reports a Bluetooth connection. Each text is built from a
     * fixed prefix, then the template content, then the signature if the row is signed. FS devices
     * get the text unchanged, while XS and any other type get it through
     * XsUtils.convertToFullWidth. The second argument is 1 for the SOS template and 0 for the type
     * 2 one.
     */
    public void SetDeviceTemplate() {
        if (deviceManager != null && deviceManager.ifBleConnected()) {
            TemplateInfo sosTemplate = LitePal.where("owner = ? and type = ? and setdefault = ?", XsSingle.getInstance().getOwnerUserName(), "1", "1").findFirst(TemplateInfo.class);
            if (deviceManager != null && sosTemplate != null) {
                String content = "";
                // A signed row appends its sign right after the content, with no separator. An
                // unsigned row appends nothing.
                if (sosTemplate.isSigned()) {
                    content = sosTemplate.getSign();
                }

                if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                    deviceManager.requestTemplateMsg(1, 1, XsUtils.convertToFullWidth("SOS:" + sosTemplate.getContent() + content));
                } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                    deviceManager.requestTemplateMsg(1, 1, "SOS:" + sosTemplate.getContent() + content);
                } else {
                    deviceManager.requestTemplateMsg(1, 1, XsUtils.convertToFullWidth("SOS:" + sosTemplate.getContent() + content));
                }
            }

            // The report-safe template is sent independently; a missing SOS row does not stop it.
            TemplateInfo templateInfo = LitePal.where("owner = ? and type = ? and setdefault = ?", XsSingle.getInstance().getOwnerUserName(), "2", "1").findFirst(TemplateInfo.class);
            if (deviceManager != null && templateInfo != null) {
                String content = "";
                if (templateInfo.isSigned()) {
                    content = templateInfo.getSign();
                }
                if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                    deviceManager.requestTemplateMsg(1, 0, XsUtils.convertToFullWidth("报平安:" + templateInfo.getContent() + content));
                } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                    deviceManager.requestTemplateMsg(1, 0, "报平安:" + templateInfo.getContent() + content);
                } else {
                    deviceManager.requestTemplateMsg(1, 0, XsUtils.convertToFullWidth("报平安:" + templateInfo.getContent() + content));
                }
            }
        }
    }

    /**
     * Builds a JSON object with "emergencyContactList" holding a contactName and contactPhone pair
     * for every stored SOS row of the owner. It posts this to HttpTools.BaseUrl plus
     * SetSOSContactUrl, with the QX token as the token query parameter.
     */
    private void SetQXSOSContact() {
        List<SOSContact> sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        JSONObject object = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (SOSContact sosContact : sosContacts) {
                ConseLog.getInstance().error(sosContact.getSosuser() + "--" + sosContact.getSosphone());
                JSONObject object1 = new JSONObject();
                object1.put("contactName", sosContact.getSosuser());
                // contactPhone goes out as a number. A phone that Long.parseLong cannot read
                // throws, the catch below ends the loop, and the object is posted without the
                // emergencyContactList key.
                object1.put("contactPhone", Long.parseLong(sosContact.getSosphone()));
                array.put(object1);
            }
            object.put("emergencyContactList", array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ConseLog.getInstance().error("setcontact=" + object.toString());

        HttpTools httpTools = new HttpTools();
        httpTools.onPostJson(HttpTools.BaseUrl + HttpTools.SetSOSContactUrl +
                "?token=" + XsSingle.getInstance().getQxToken(), this, object);
        // The success callback only logs the response, and the failure callback does nothing, so
        // the result of this upload never reaches the screen.
        httpTools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
            @Override
            public void RcvNetSuccess(int type, String result) {
                ConseLog.getInstance().error("result=" + result);
            }

            @Override
            public void RcvNetFaild(int type, String result) {

            }
        });
    }

    /**
     * Returns three filters that Android applies in order: the emoji ranges, symbol and surrogate
     * chars, then the length cap. The first two reject the whole insertion by returning an empty
     * replacement, and returning null keeps the input as typed. For example, pasting "ab", a
     * newline and "cd" inserts nothing.
     */
    private InputFilter[] getInputFilters(int maxLength) {
        return new InputFilter[]{
                new InputFilter() {
                    // Java regex reads these surrogate pairs as code points, so the class covers
                    // U+1F000 to U+1F7FF plus U+2600 to U+27FF. The matcher searches the whole
                    // source, not only the start to end range.
                    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        Matcher m = emoji.matcher(source);
                        if (m.find()) {
                            return "";
                        }
                        return null;
                    }
                },
                new InputFilter() {

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Scans only the inserted range. Character.getType reports SURROGATE for
                        // either half of a pair, so any character outside the Basic Multilingual
                        // Plane is blocked here as well.
                        for (int i = start; i < end; i++) {
                            int type = Character.getType(source.charAt(i));
                            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || source.charAt(i) == '\n') {
                                return "";
                            }
                        }
                        return null;
                    }
                }, new InputFilter.LengthFilter(maxLength)
        };
    }

    /**
     * Walks the string one char at a time and appends each char to a buffer, so the result is the
     * string's length; for "abc" it returns 3. Returns 0 if the GBK charset is not available.
     */
    private int getEndIndex(String str) {
        int j = 0;
        String subString = "";
        StringBuffer stringBuffer = new StringBuffer();
        try {
            for (int i = 0; i < str.length(); i++) {
                subString = str.substring(i, i + 1);
                j = subString.getBytes("gbk").length;
                stringBuffer.append(subString);

            }

            ConseLog.getInstance().error("zzfasdf000=", stringBuffer.toString() + "--" + stringBuffer.toString().length());
            return stringBuffer.toString().length();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns (MaxLength - GBK byte count) / 2 using integer division. ASCII chars are one GBK
     * byte and common Chinese characters are two, so "abc" gives (30 - 3) / 2 = 13 and 16 Chinese
     * characters give (30 - 32) / 2 = -1. Returns 0 if GBK is unavailable.
     */
    private int getLenHanzi(String s) {
        int i = 0;
        try {
            i = MaxLength - s.getBytes("gbk").length;
            i = i / 2;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Continues the address-book flow after the READ_CONTACTS prompt. An empty grantResults array,
     * which a cancelled request produces, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        ConseLog.getInstance().error("TAG", "onRequestPermissionsResult: coming");

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // flag_addressbook still holds the slot chosen before the prompt, so the
                    // picked contact lands there.
                    getContactData();
                } else {
                    // Removing any queued 147 first keeps at most one denial toast pending,
                    // however often the user denies.
                    handler.removeMessages(147);
                    handler.sendEmptyMessage(147);
                    ConseLog.getInstance().error("TAG", "onRequestPermissionsResult: abandon");
                }
                break;
        }
    }

    /**
     * 只判断是否为以1开头的11位手机号码
     */
    private boolean yanZh_dianH_shouJ(String str) {
        // Only the length and the first char are checked, not the digits. An 11-char string
        // starting with 1 passes, while a "+86" prefix or dashes change the length and fail.
        if (str.length() == 11) {
            if (str.startsWith("1")) {
                return true;
            } else {
                return false;
            }
        } else
            return false;
    }

    /**
     * Starts a phone-book scan for the picker. Both lists are cleared on the calling UI thread and
     * stay empty until the worker posts its first result.
     */
    private void getContactData() {
        contacts.clear();
        percontacts.clear();
        // The contacts query runs off the UI thread; contacts and percontacts are filled back on
        // it.
        new Thread(() -> {
            List<XsContact> found = new ArrayList<>();
            ContentResolver cr = getContentResolver();
            // Walks every raw contact and runs a second query for its phone rows. Only the first
            // phone row of each contact is kept.
            Cursor cursor = cr.query(ContactsContract.RawContacts.CONTENT_URI, null, null, null, null);

            while (cursor.moveToNext()) {
                int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));
                String number = null;

                Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?", new String[]{String.valueOf(contactId)}, null);
                if (phoneCursor.moveToFirst()) {
                    number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // The phone cursor is closed on each pass, so one cursor stays open per contact
                // while it is read.
                phoneCursor.close();

                if (number != null) {
                    // Spaces are removed before the 11-char check, so a number written as groups
                    // of 3, 4 and 4 digits becomes 11 chars and passes.
                    number = number.replace(" ", "");
                    if (yanZh_dianH_shouJ(number)) {
                        XsContact xsContact = new XsContact();
                        xsContact.setName(name);
                        xsContact.setPhone(number.replace(" ", ""));

                        boolean isEdit = false;
                        // Marks the entry as selected when its number equals the phone of any
                        // contact loaded by requry_contact. That list is the snapshot from
                        // activity start, not the slots as now edited.
                        for (int j = 0; j < sosContacts.size(); j++) {
                            if (sosContacts.get(j).getSosphone().equals(number.replace(" ", ""))) {
                                isEdit = true;
                            }
                        }

                        if (isEdit) {
                            xsContact.setSelect(true);
                        } else {
                            xsContact.setSelect(false);
                        }

                        found.add(xsContact);
                    }
                }
                // The first time found holds a match, a copy is posted so the picker can open
                // before the scan ends. Posting a copy stops the UI thread from reading the list
                // that the worker is still adding to.
                if (!isFirst) {
                    if (found.size() >= 1) {
                        isFirst = true;
                        List<XsContact> first = new ArrayList<>(found);
                        runOnUiThread(() -> {
                            contacts.addAll(first);
                            percontacts.addAll(first);
                            handler.sendEmptyMessage(0);
                        });
                    }
                }
            }
            // The main raw-contacts cursor is closed only after the loop has finished.
            cursor.close();

            // After the scan, both lists are replaced by the full result. If a dialog exists and
            // is showing, it is refreshed; if none exists and nothing matched, code 785 shows the
            // empty-phone-book toast. A dialog that exists but is hidden is left untouched.
            isFirst = false;
            runOnUiThread(() -> {
            contacts.clear();
            contacts.addAll(found);
            percontacts.clear();
            percontacts.addAll(found);
            if (selectContactDialog != null) {
                if (selectContactDialog.isShowing()) {
                    handler.sendEmptyMessage(0);
                }
            } else {
                if (contacts.size() == 0) {
                    handler.sendEmptyMessage(785);
                }
            }
            });
        }).start();
    }

    /**
     * Loads every row of the owner with setdefault 1; the Inhome branch then picks out types 1 and
     * 2. The branch is queued, not run here.
     */
    private void requry_template() {
        templateInfos = LitePal.where("owner = ? and setdefault = ?", XsSingle.getInstance().getOwnerUserName(), "1").find(TemplateInfo.class);
        handler.sendEmptyMessage(Inhome);
    }

    /**
     * Loads the owner's stored SOS contacts and makes their count the number of visible slots,
     * then queues the SOS layout branch. sosContacts keeps this snapshot for the picker's
     * selection marks.
     */
    private void requry_contact() {
        sosContacts = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        allContactCount = sosContacts.size();
        handler.sendEmptyMessage(SOS);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message of this handler, including the delayed 1112 finish and
        // queued toasts, so none of them runs against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void backSelectContact(String user, String phone) {
        selectContactDialog = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flag_addressbook == 1) {
                    activityFssettemplatemsgBinding.etName1.setText(user);
                    activityFssettemplatemsgBinding.etPhone1.setText(phone);
                }
                if (flag_addressbook == 2) {
                    activityFssettemplatemsgBinding.etName2.setText(user);
                    activityFssettemplatemsgBinding.etPhone2.setText(phone);
                }
                if (flag_addressbook == 3) {
                    activityFssettemplatemsgBinding.etName3.setText(user);
                    activityFssettemplatemsgBinding.etPhone3.setText(phone);
                }
            }
        });

    }

    @Override
    public void backDismiss() {
        selectContactDialog = null;
    }
}
