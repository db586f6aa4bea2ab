package com.example.xsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import CustomView.MsgSendResultStateDlg;
import CustomView.TimeShowDialog;

import DataBase.ChatReport;
import DataBase.HistoryContactRecord;
import DataBase.SOSContact;

import Utils.XsSingle;

import android.app.Dialog;

import app.AppStart;
import app.XsApplication;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.terminal.StandInTerminal;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (the instrumented name sets it apart): the app keeps its managers and listeners in statics
@Config(qualifiers = "w360dp-h640dp-hdpi", instrumentedPackages = "com.example.xsapp.NewMsgSendTest")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewMsgSendTest {
    /**
     * The value of xsapp.server before this class, restored afterwards.
     */
    static String before;

    /** A free port for the app's server setting in this sandbox (its own HttpTools reads it); put back after. */
    @BeforeClass
    public static void freePort() throws Exception {
        before = System.getProperty("xsapp.server");
        // Cleared so that freePort picks a new port instead of keeping a value another class left.
        System.clearProperty("xsapp.server");
        AppStart.freePort();
    }

    @AfterClass
    public static void portBack() {
        // An absent property is put back as absent, not as an empty one.
        if (before == null) System.clearProperty("xsapp.server");
        else System.setProperty("xsapp.server", before);
    }

    /** Logged in as PHONE (each test its own: the server spaces SMS codes) with one SOS contact, paired with the stand-in terminal over the host's Bluetooth, on the home screen. */
    public static void home(String phone) throws Exception {
        System.setProperty("xsapp.server", Utils.HttpTools.Server); // AppStart serves where the app points (fixed once per JVM)
        android.app.Application app = XsApplication.getInstance();
        Utils.SharedPreferencesUtil.putString(app, "first_loginapp", "isOk");
        Utils.SharedPreferencesUtil.putInt(app, "intro_version", 31);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        AppStart.launch();
        // The same phone login the login tests go through, this time with the code the server sent
        // to this number.
        for (String step : new String[]{"wait 2100", "type phonenumber_et " + phone, "type piccode_et @piccode", "tap select_agree",
                "tap countdown_tv", "wait 500", "type vercode_et @smscode:" + phone, "tap sure_btn", "wait 1000"}) {
            AppStart.step(step);
        }
        // the SOS contact the user keeps on the account
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(Utils.HttpTools.Server + "/api/user/sos/set").openConnection();
        post.setRequestMethod("POST");
        // The token from the login above authorises the request.
        post.setRequestProperty("token", XsSingle.getInstance().getQxToken());
        post.setDoOutput(true);
        post.getOutputStream().write("{\"emergencyContactList\":[{\"contactName\":\"张三\",\"contactPhone\":\"13900000001\"}]}".getBytes("UTF-8"));
        // Stops here if the server refused the contact, before the screens depend on it.
        assertEquals(200, post.getResponseCode());
        SOSContact c = new SOSContact(); // and on the phone, as the contact screen stores it
        c.setOwner(XsSingle.getInstance().getOwnerUserName());
        c.setSosuser("张三");
        c.setSosphone("13900000001");
        c.save();
        // Dialogs from the start (permissions, notices) would otherwise sit over the home screen.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        AppStart.step("tap goto_template_layout"); // templates and contacts, then back home
        AppStart.step("wait 1000");
        AppStart.step("back");
        // Paired after the detour, so the home screen that sees the connection is the one the test
        // continues on.
        XsApplication.getInstance().getDeviceManager().connectBle(StandInTerminal.name(), StandInTerminal.ADDRESS);
        AppStart.step("wait 1000");
    }

    /** Home "create" → pick the SOS contact, type → the aiming screen sends once signal and fix are in; the terminal's feedback is stored and shown, then listed in the history; back on the message list, a second send inside the card's interval counts down, and once the interval has passed it opens. */
    @Test
    public void sendThenCountdown() throws Exception {
        home("13800000141");
        XsSingle.getInstance().setRealNameAuth(true);
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        AppStart.step("tap home_goto_create");
        AppStart.step("tap select_layout");
        AppStart.step("type msg_et 你好");
        AppStart.step("tap click_send_btn");
        assertTrue(AppStart.top() instanceof NewMsgSHTypeActivity);
        // A fix, so the aiming screen can send.
        AppStart.step("gps 39.9 116.4");
        AppStart.step("wait 5000");
        List<ChatReport> sent = LitePal.findAll(ChatReport.class);
        assertEquals(1, sent.size());
        assertEquals("13900000001", sent.get(0).getReceiver());
        assertEquals("你好", sent.get(0).getContent());
        // 1 is the state stored once the terminal's feedback arrives.
        assertEquals(1, sent.get(0).getReportstate());
        assertEquals("13900000001", LitePal.findAll(HistoryContactRecord.class).get(0).getPhoneNumber());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MsgSendResultStateDlg);
        assertEquals("1 你好 已向卫星发送消息", BrariVik.MsgFragmentTest.rows("tap auth_sure_bt"));
        AppStart.step("tap add_msg_iv");
        // Inside the card's interval, a second send shows the countdown instead of opening.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimeShowDialog && ShadowDialog.getLatestDialog().isShowing());
        AppStart.step("wait 61000"); // the terminal's reports run the wait down; no tab switch
        AppStart.step("tap add_msg_iv");
        // After the 61 s wait the interval has passed, so the tap opens the new message screen.
        assertTrue(AppStart.top() instanceof NewMsg1Activity);
    }
}
