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
import android.location.Location;
import android.location.LocationManager;

import app.AppStart;
import app.XsApplication;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.terminal.StandInTerminal;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class NewMsgSendTest {
    /** Logged in with one SOS contact, paired with the stand-in terminal over the host's Bluetooth, on the home screen. */
    /** A free port for the app's server setting, unless one is set (before the app's HttpTools reads it). */
    @BeforeClass
    public static void freePort() throws Exception {
        if (System.getProperty("xsapp.server") == null) {
            try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
                System.setProperty("xsapp.server", "http://127.0.0.1:" + s.getLocalPort());
            }
        }
    }

    public static void home() throws Exception {
        System.setProperty("xsapp.server", Utils.HttpTools.Server); // AppStart serves where the app points (fixed once per JVM)
        AppStart.launch();
        AppStart.step("tap pos_tv");
        XsSingle.getInstance().setOwnerUserName("13800000000");
        XsSingle.getInstance().setUserid(42);
        SOSContact c = new SOSContact();
        c.setOwner("13800000000");
        c.setSosuser("张三");
        c.setSosphone("13900000001");
        c.save();
        shadowOf(XsApplication.getInstance()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        XsApplication.getInstance().getDeviceManager().connectBle(StandInTerminal.name(), StandInTerminal.ADDRESS);
        AppStart.step("start MainActivity");
        AppStart.step("wait 1000");
    }

    /** The phone's own GPS fix, as the location provider reports it. */
    public static void gps() throws Exception {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.9);
        l.setLongitude(116.4);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) XsApplication.getInstance().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(l);
        AppStart.settle();
    }

    /** Home "create" → pick the SOS contact, type → the aiming screen sends once signal and fix are in; the terminal's feedback is stored and shown, then listed in the history; back on the message list, a second send inside the card's interval counts down. */
    @Test
    public void sendThenCountdown() throws Exception {
        home();
        XsSingle.getInstance().setRealNameAuth(true);
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        AppStart.step("tap home_goto_create");
        AppStart.step("tap select_layout");
        AppStart.step("type msg_et 你好");
        AppStart.step("tap click_send_btn");
        assertTrue(AppStart.top() instanceof NewMsgSHTypeActivity);
        gps();
        AppStart.step("wait 5000");
        List<ChatReport> sent = LitePal.findAll(ChatReport.class);
        assertEquals(1, sent.size());
        assertEquals("13900000001", sent.get(0).getReceiver());
        assertEquals("你好", sent.get(0).getContent());
        assertEquals(1, sent.get(0).getReportstate());
        assertEquals("13900000001", LitePal.findAll(HistoryContactRecord.class).get(0).getPhoneNumber());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MsgSendResultStateDlg);
        assertEquals("1 你好 已向卫星发送消息", BrariVik.MsgFragmentTest.rows("tap auth_sure_bt"));
        AppStart.step("tap add_msg_iv");
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimeShowDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
