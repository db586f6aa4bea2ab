package com.example.xsapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import DataBase.CurrentUser;
import DataBase.HistoryContactRecord;
import DataBase.SOSContact;
import DataBase.TemplateInfo;
import Model.CreateMsgInfo;
import Utils.HttpTools;
import Utils.SharedPreferencesUtil;
import Utils.XsSingle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppStart;
import app.XsApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.terminal.StandInTerminal;

/** The SOS contacts, templates, signature and contact chooser, as a logged-in user runs them from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class SosJobTest {
    /** A free port for the stand-in server (unless set), when this class is the first to load HttpTools. */
    @BeforeClass
    public static void freePort() throws Exception {
        AppStart.freePort();
    }

    static String http(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HttpTools.Server + path).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A user who logged in earlier on this phone (session row kept, intro seen): the start goes to the main screen. */
    static StandInServer loggedIn(String phone) throws Exception {
        StandInServer server = StandInServer.start(URI.create(HttpTools.Server).getPort());
        http("/api/captcha/pic", null, "");
        http("/api/captcha/sms", null, "mobile=" + phone + "&picCaptchaCode=" + server.lastPictureCode());
        String interim = new JSONObject(http("/api/user/register", null, "mobile=" + phone + "&mobileCaptchaCode=" + server.smsCodeFor(phone))).getJSONObject("data").getString("token");
        CurrentUser u = new CurrentUser();
        u.setOwner(phone);
        u.setPhone(phone);
        u.setToken(new JSONObject(http("/api/user/login", interim, "")).getJSONObject("data").getString("token"));
        u.save();
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "intro_version", 31);
        AppStart.launch();
        AppStart.step("tap pos_tv");
        AppStart.step("wait 2500");
        return server;
    }

    static void pair() throws Exception {
        AppStart.step("tap item_click_layout");
        AppStart.step("wait 3000");
        assertTrue(XsApplication.getInstance().getDeviceManager().ifBleConnected());
    }

    static String serverContacts() throws Exception {
        return http("/api/user/sos?token=" + XsSingle.getInstance().getQxToken(), null, null);
    }

    static List<SOSContact> contacts() {
        return LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
    }

    static List<TemplateInfo> templates(int type) {
        return LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(type)).find(TemplateInfo.class);
    }

    /** Whether the terminal was sent a sentence starting so and holding the text (plain, or as GBK hex). */
    static boolean terminalGot(String prefix, String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(java.nio.charset.Charset.forName("GBK"))) hex.append(String.format("%02X", b));
        for (String s : StandInTerminal.engine().received) if (s.startsWith(prefix) && (s.contains(text) || s.contains(hex))) return true;
        return false;
    }

    /** Slides a list row open with a finger drag: its delete child, hidden before, shows at the right. */
    static View slideOpen(View row, int deleteId) {
        View delete = row.findViewById(deleteId);
        android.graphics.Rect r = new android.graphics.Rect();
        assertFalse(delete.getGlobalVisibleRect(r));
        drag(row);
        assertTrue(delete.getGlobalVisibleRect(r) && r.width() == delete.getWidth() && row.getScrollX() == delete.getWidth());
        return delete;
    }

    /** A finger drag from right to left across a row of a list. */
    static void drag(View row) {
        View root = row.getRootView();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f, from = at[0] + row.getWidth() * 0.8f, to = at[0] + row.getWidth() * 0.2f;
        long t0 = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 110, MotionEvent.ACTION_UP, to, y, 0));
        AppStart.settle();
    }

    static View row(int id, int position) {
        RecyclerView rv = AppStart.top().findViewById(id);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void sosContactsAndTextsAreSavedSentAndComeBackOnANewPhone() throws Exception {
        loggedIn("13800000011");
        // the home screen made the default SOS and safe-report templates
        assertEquals("紧急情况，急需救援", templates(1).get(0).getContent());
        assertEquals("一切安好，请放心", templates(2).get(0).getContent());
        pair();
        AppStart.step("tap goto_template_layout");
        AppStart.step("type et_name1 张三");
        AppStart.step("type et_phone1 13900000001");
        // a slot's fields show once the user adds it
        assertFalse(AppStart.top().findViewById(R.id.et_name2).isShown());
        AppStart.step("tap add_sos_contact");
        AppStart.step("type et_name2 李四");
        AppStart.step("type et_phone2 2390000000");
        AppStart.step("type et_sos 被困山中");
        AppStart.step("tap save_btn");
        // a malformed number is refused: the screen stays, slot 2 isn't stored
        assertTrue(AppStart.top() instanceof FSSetTemplateMsgActivity);
        assertEquals(1, contacts().size());
        AppStart.step("type et_phone2 13900000002");
        AppStart.step("tap save_btn");
        AppStart.step("wait 1000");
        assertTrue(AppStart.top() instanceof MainActivity);
        assertEquals(2, contacts().size());
        assertEquals("被困山中", templates(1).get(0).getContent());
        String cloud = serverContacts();
        assertTrue(cloud, cloud.contains("张三") && cloud.contains("13900000002"));
        assertTrue(terminalGot("PZMB,1,1,", "被困山中"));
        assertTrue(terminalGot("PZMB,1,0,", "一切安好"));

        // a new phone: nothing stored locally; the start brings the contacts back from the server
        LitePal.deleteAll(SOSContact.class);
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), XsSingle.getInstance().getOwnerUserName(), "");
        AppStart.launch();
        AppStart.step("wait 2500");
        assertEquals(2, contacts().size());
    }

    /** Slots 1 and 2 deleted: adding a slot again keeps the third one shown, and saving keeps its contact. */
    @Test
    public void addingAfterDeletingDownToTheThirdSlotKeepsIt() throws Exception {
        loggedIn("13800000018");
        pair();
        AppStart.step("tap goto_template_layout");
        for (int i = 0; i < 3; i++) AppStart.step("tap add_sos_contact"); // until all three slots show
        AppStart.step("type et_name3 王五");
        AppStart.step("type et_phone3 13900000003");
        AppStart.step("tap goto_delete1");
        AppStart.step("tap goto_delete2");
        AppStart.step("tap add_sos_contact");
        assertTrue(AppStart.top().findViewById(R.id.et_name3).isShown());
        AppStart.step("type et_name1 张三");
        AppStart.step("type et_phone1 13900000001");
        AppStart.step("tap save_btn");
        AppStart.step("wait 1000");
        assertTrue(AppStart.top() instanceof MainActivity);
        assertEquals(2, contacts().size());
    }

    /** The address book: its contacts are listed for the slot's pick, and the picked one fills the slot's name and number. */
    @Test
    public void addressBookPickFillsTheSlot() throws Exception {
        loggedIn("13800000016");
        AppStart.step("contact 张三 139 0000 0001");
        AppStart.step("tap goto_template_layout");
        AppStart.step("tap goto_addressbook1");
        AppStart.step("wait 500");
        AppStart.step("tap 选择");
        assertEquals("张三", ((TextView) AppStart.top().findViewById(R.id.et_name1)).getText().toString());
        assertEquals("13900000001", ((TextView) AppStart.top().findViewById(R.id.et_phone1)).getText().toString());
    }

    @Test
    public void updateScreenAddsAndDeletesInSync() throws Exception {
        loggedIn("13800000012");
        pair();
        AppStart.step("start UpdateSOSContactActivity");
        AppStart.step("tap update_btn");
        AppStart.step("type enter_useret 王五");
        AppStart.step("type enter_addressphone 13900000003");
        AppStart.step("tap hmadd_save_bt");
        AppStart.step("wait 1000");
        assertEquals("王五", contacts().get(0).getSosuser());
        assertTrue(serverContacts().contains("13900000003"));
        assertTrue(terminalGot("CXLXR,", "13900000003"));
        slideOpen(row(R.id.updatesc_rv, 0), R.id.item_delete).performClick();
        AppStart.step("tap pos_tv");
        AppStart.step("wait 1000");
        assertEquals(0, contacts().size());
        assertFalse(serverContacts().contains("13900000003"));
    }

    @Test
    public void templatesAreAddedMadeDefaultDeletedAndOfferedInTheComposePopup() throws Exception {
        loggedIn("13800000013");
        AppStart.step("start TemplateMangerActivity type=1");
        AppStart.step("tap add_tm_iv");
        AppStart.step("type template_content_et 被困山中需要救援");
        AppStart.step("tap template_content_save");
        assertEquals(2, templates(1).size());
        // the new template becomes the default, so it can't be deleted
        row(R.id.template_rv, 1).findViewById(R.id.template_setdefault_iv1).performClick();
        AppStart.settle();
        assertTrue(templates(1).get(1).isSetdefault() && !templates(1).get(0).isSetdefault());
        slideOpen(row(R.id.template_rv, 1), R.id.del_icon).performClick();
        AppStart.settle();
        assertEquals(2, templates(1).size());
        // back to the first as default; then the second one's delete goes through
        row(R.id.template_rv, 0).findViewById(R.id.template_setdefault_iv1).performClick();
        AppStart.settle();
        row(R.id.template_rv, 1).findViewById(R.id.del_icon).performClick();
        AppStart.settle();
        assertEquals(1, templates(1).size());
        AppStart.step("back");

        // the set screen edits them in place
        AppStart.step("start TemplateSetActivity type=1");
        TextView edit = AppStart.top().findViewById(R.id.template_set_content_et);
        edit.requestFocus();
        edit.setText("被困需要救援");
        AppStart.step("tap set_save_btn");
        assertEquals("被困需要救援", templates(1).get(0).getContent());

        // the compose screen's popup offers them and fills the message box
        AppStart.step("start NewMsgActivity type=1");
        AppStart.step("tap showtemplate");
        RecyclerView offered = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.template_rv);
        slideOpen(offered.findViewHolderForAdapterPosition(0).itemView, R.id.item_delete);
        AppStart.step("tap lineart_item");
        assertEquals("SOS:被困需要救援", ((TextView) AppStart.top().findViewById(R.id.msg_et)).getText().toString());
    }

    /** Ten templates: the list opens at its end, far from the default first one, and the last one is made the default. */
    @Test
    public void defaultMovesToATemplateFarDownTheList() throws Exception {
        loggedIn("13800000017");
        for (int i = 2; i <= 10; i++) {
            TemplateInfo t = new TemplateInfo();
            t.setOwner(XsSingle.getInstance().getOwnerUserName());
            t.setType(1);
            t.setContent("模板" + i);
            t.save();
        }
        AppStart.step("start TemplateMangerActivity type=1");
        row(R.id.template_rv, 9).findViewById(R.id.template_setdefault_iv1).performClick();
        AppStart.settle();
        assertTrue(templates(1).get(9).isSetdefault() && !templates(1).get(0).isSetdefault());
    }

    /** Ten templates, the last the default: the compose popup opens at the top, and its first one is made the default. */
    @Test
    public void composePopupMakesTheFirstTemplateTheDefault() throws Exception {
        loggedIn("13800000018");
        LitePal.deleteAll(TemplateInfo.class, "owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), "1");
        for (int i = 1; i <= 10; i++) {
            TemplateInfo t = new TemplateInfo();
            t.setOwner(XsSingle.getInstance().getOwnerUserName());
            t.setType(1);
            t.setContent("模板" + i);
            t.setSetdefault(i == 10);
            t.save();
        }
        AppStart.step("start NewMsgActivity type=1");
        AppStart.step("tap showtemplate");
        RecyclerView offered = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.template_rv);
        offered.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.template_setdefault_iv1).performClick();
        AppStart.settle();
        assertTrue(templates(1).get(0).isSetdefault() && !templates(1).get(9).isSetdefault());
    }

    /** Logged in as PHONE with one SOS contact, paired, the signature 老王 saved, on the compose screen. */
    static void composeWithSignature(String phone) throws Exception {
        loggedIn(phone);
        SOSContact c = new SOSContact();
        c.setOwner(XsSingle.getInstance().getOwnerUserName());
        c.setSosuser("张三");
        c.setSosphone("13900000001");
        c.setSosUserNumberId(1);
        c.save();
        pair();
        AppStart.step("start SignatureActivity");
        AppStart.step("type content_et 老王");
        AppStart.step("tap pos_tv");
        AppStart.step("start NewMsg1Activity type=3 name= phone=");
    }

    @Test
    public void signatureIsAppendedToTheComposedMessage() throws Exception {
        composeWithSignature("13800000014");
        AppStart.step("type msg_et 我已到达");
        AppStart.step("tap select_layout");
        AppStart.step("tap select_sign_layout");
        AppStart.step("tap click_send_btn");
        CreateMsgInfo sent = (CreateMsgInfo) AppStart.top().getIntent().getSerializableExtra("createMsgInfo");
        assertEquals("我已到达老王", sent.getContent());
    }

    /** A contact picked after the signature leaves the signature's room: the body stays within 101 less the signature. */
    @Test
    public void contactPickedAfterTheSignatureKeepsTheBodyLimit() throws Exception {
        composeWithSignature("13800000019");
        AppStart.step("tap select_sign_layout");
        AppStart.step("tap select_layout");
        EditText body = AppStart.top().findViewById(R.id.msg_et);
        body.setText("好".repeat(101));
        assertEquals(99, body.length());
    }

    /** Recipients of one send share its time in the history; the compose screen lists each of them once. */
    @Test
    public void historyListsEachRecipientOfOneSend() {
        XsSingle.getInstance().setOwnerUserName("13800000020");
        for (String phone : new String[]{"13900000001", "13900000002"}) {
            HistoryContactRecord r = new HistoryContactRecord();
            r.setOwner("13800000020");
            r.setPhoneNumber(phone);
            r.setCreateTime(1700000000000L);
            r.save();
        }
        NewMsg1Activity compose = Robolectric.buildActivity(NewMsg1Activity.class, new Intent().putExtra("name", "").putExtra("phone", "")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView history = compose.findViewById(R.id.history_contact_rv);
        String[] listed = new String[2];
        for (int i = 0; i < 2; i++) {
            listed[i] = ((TextView) history.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.select_phone)).getText().toString();
        }
        assertArrayEquals(new String[]{"13900000001", "13900000002"}, listed);
    }

    /** Leaving the compose screen while the address book is still read opens no chooser over the closed screen. */
    @Test
    public void addressBookReadAfterLeavingOpensNoChooser() throws Exception {
        Robolectric.setupContentProvider(standin.contacts.AddressBook.class, ContactsContract.AUTHORITY);
        AppStart.addContact("张三", "13900000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        ActivityController<NewMsg1Activity> compose = Robolectric.buildActivity(NewMsg1Activity.class, new Intent().putExtra("name", "").putExtra("phone", "")).setup();
        compose.get().findViewById(R.id.contact_address_btn).performClick(); // the reader's answers wait for the main thread
        compose.pause().stop().destroy();
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void contactChooserReturnsThePicksToItsCaller() throws Exception {
        loggedIn("13800000015");
        for (int i = 1; i <= 2; i++) {
            SOSContact c = new SOSContact();
            c.setOwner(XsSingle.getInstance().getOwnerUserName());
            c.setSosuser("联系人" + i);
            c.setSosphone("1390000000" + i);
            c.setSosUserNumberId(i);
            c.save();
        }
        Activity caller = AppStart.top();
        caller.startActivityForResult(new Intent(caller, MsgContactChooseActivity.class), 6);
        AppStart.settle();
        Activity chooser = AppStart.top();
        assertTrue(chooser instanceof MsgContactChooseActivity);
        CheckBox box = (CheckBox) ((ViewGroup) row(R.id.updatesc_rv, 1)).findViewById(R.id.checkbox);
        box.setPressed(true);
        box.performClick();
        AppStart.step("back");
        assertEquals(7, shadowOf(chooser).getResultCode());
        List<SOSContact> picked = LitePal.where("owner = ? and ClickSelect = ?", XsSingle.getInstance().getOwnerUserName(), "1").find(SOSContact.class);
        assertEquals(1, picked.size());
        assertEquals("联系人2", picked.get(0).getSosuser());
    }

    /** Closing the phone book dialog unsaved takes back the owner's picks by slot; another owner's contact in that slot stays. */
    @Test
    public void dialogDismissKeepsOtherOwnersContacts() {
        XsSingle.getInstance().setOwnerUserName("13800000017");
        for (String owner : new String[]{"13800000017", "13800000018"}) {
            SOSContact c = new SOSContact();
            c.setOwner(owner);
            c.setSosuser("联系人1");
            c.setSosphone("13900000001");
            c.setSosUserNumberId(1);
            c.save();
        }
        Robolectric.buildActivity(UpdateSOSContactActivity.class).get().backDismiss(List.of("1"));
        assertEquals(0, contacts().size());
        assertEquals(1, LitePal.where("owner = ?", "13800000018").find(SOSContact.class).size());
    }
}
