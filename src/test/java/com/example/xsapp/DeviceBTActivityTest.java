/*
 * Drives the app through AppStart's scripted steps against the StandInTerminal and StandInServer
 * to check Bluetooth pairing: connecting from the scanned list, reconnecting to a remembered
 * terminal at start, the firmware-update offer, the details screen and disconnecting. freshProcess
 * runs before each test. It restarts the server with firmware 1.0.0, clears what an earlier app
 * left in statics and installs a new MainAppController's managers into the XsApplication.
 * processEnds then shuts AppStart down and clears the statics again. The static helpers log in,
 * store a paired terminal ahead of start, count dialogs and switch Bluetooth off.
 */
package com.example.xsapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import CustomView.MsgStateSendBTDisconnectDialog;
import CustomView.VersionUpdateDlg;


import Utils.SharedPreferencesUtil;
import Utils.XsSingle;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.AppStart;
import app.XsApplication;

import com.lorvaren.executor.handler.BLEManager;
import com.qxwz.xsapp.R;
import com.zallavo.controller.MainAppController;
import com.zallavo.controller.Manager.DeviceManager;
import com.zallavo.controller.Manager.DeviceManagerTest;


import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.server.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.terminal.StandInTerminal;

/** Pairing the stand-in terminal over the host's Bluetooth, as AppStart brings it up, and its details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class DeviceBTActivityTest {
    @BeforeClass
    public static void freePort() throws Exception {
        AppStart.freePort();
    }

    /** A new process: the app gets device managers of its own, not those an earlier test's app left behind. */
    @Before
    public void freshProcess() throws Exception {
        // Each test restarts the server on the port named by HttpTools.Server, with firmware 1.0.0
        // published for QM001; the firmware tests later publish a newer version over it.
        StandInServer.start(java.net.URI.create(Utils.HttpTools.Server).getPort()).publishFirmware("QM001", "1.0.0");
        XsApplication app = XsApplication.getInstance();
        // A manager is unregistered only when it was built against this very application object;
        // one tied to an earlier test's app is left alone and replaced below.
        if (ReflectionHelpers.getField(app.getDeviceManager(), "mAppContext") == app) app.getDeviceManager().UnregisterDeviceManager();
        processStateGone();
        // The new controller's managers are written into the application's fields by reflection,
        // so getDeviceManager and everything that goes through it use these instead of the earlier
        // ones.
        MainAppController controller = new MainAppController(app);
        ReflectionHelpers.setField(app, "mainAppController", controller);
        ReflectionHelpers.setField(app, "deviceManager", controller.getDeviceManager());
        ReflectionHelpers.setField(app, "locationManager", controller.getLocationManager());
    }

    /** The app's process ends: its screens and services go, and what it kept process-wide. */
    @After
    public void processEnds() throws Exception {
        // Shutting down comes before clearing the statics, so the next test finds no screens,
        // links or listeners from this one.
        AppStart.shutdown();
        processStateGone();
    }

    /**
     * What a new process would not have: the singletons and static listener lists an earlier app
     * left, and its link. The app state goes first (offline, no card), so that the earlier app's
     * requests stop before the link does.
     */
    static void processStateGone() throws Exception {
        // Dropping the singleton first takes the app state away (offline, no card); the rounds
        // below let pending requests run out before the link is cut.
        ReflectionHelpers.setStaticField(XsSingle.class, "instance", null);
        // Three rounds of a real 100 ms sleep followed by a main-looper drain give work posted
        // from other threads time to arrive and run.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The link is cut only now, and the looper is drained once more so the disconnect
        // callbacks finish before the controllers are reset.
        BLEManager.getInstance().disConnectBle();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceManagerTest.freshControllers();
        ReflectionHelpers.setStaticField(DeviceManager.class, "mbleScanManager", null); // a scan cut off by the end
    }

    /**
     * Counter for login numbers: loggedIn appends it to 138000000, giving 13800000020 first, then
     * 13800000021 and so on, so each call in a run logs in with a new number; from 100 on the
     * number gains a digit.
     */
    static int phones = 20;

    /** Launches into MainActivity as a user who logged in earlier (a new phone number each time). */
    static Application loggedIn() throws Exception {
        // phones++ passes the current value and only then counts up.
        SosJobTest.loggedIn("138000000" + phones++);
        return RuntimeEnvironment.getApplication();
    }

    /** The next start after a pairing: the terminal is remembered and the permissions were granted. */
    static Application rememberedAndStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The name and address are stored before login, so the start finds a remembered terminal
        // at the StandInTerminal's address.
        SharedPreferencesUtil.putString(app, "BtName", "XS-BD3-2345");
        SharedPreferencesUtil.putString(app, "BtAddress", StandInTerminal.ADDRESS);
        // The Bluetooth and location permissions are granted up front, as if given at that earlier
        // pairing.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        loggedIn();
        // One second for the reconnect to the stored address to finish before callers assert on
        // it.
        AppStart.step("wait 1000");
        return app;
    }

    /**
     * Counts every dialog of the type shown so far, dismissed ones included, so a second prompt
     * would show up as 2.
     */
    static int shown(Class<? extends Dialog> type) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) n++;
        return n;
    }

    /**
     * True only while a dialog of the type is still on screen.
     */
    static boolean showing(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) return true;
        return false;
    }

    static void bluetoothOff(Application app) throws Exception {
        // The shadow adapter is disabled and the STATE_TURNING_OFF broadcast is sent by hand, so
        // the app's receivers react; 300 ms gives them time to run.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        AppStart.step("wait 300");
    }

    @Test
    public void listedTerminalConnectsOnTapAndBluetoothOffEmptiesTheList() throws Exception {
        Application app = loggedIn();
        AppStart.step("back"); // the home's own list, shown when no terminal is remembered
        AppStart.step("start DeviceBTActivity");
        // Scanning runs 3.2 seconds before the list is read; the terminal is expected as the first
        // device found.
        AppStart.step("wait 3200");
        DeviceBTActivity bt = (DeviceBTActivity) AppStart.top();
        assertEquals("XS-BD3-2345", XsSingle.getInstance().getDevices().get(0).getBleName());
        assertTrue(bt.bottomPopuBT.isShowing());
        // Tapping the first row starts the connection; four seconds cover connecting and the
        // terminal's first replies, which supply the card number 0412345 and the device type.
        AppStart.step("tap item_click_layout");
        AppStart.step("wait 4000");

        assertTrue(BLEManager.ConnectState);
        // A successful connect closes the list screen and returns to MainActivity, which shows the
        // connected layout.
        assertTrue(bt.isFinishing() && AppStart.top() instanceof MainActivity);
        assertEquals("XS-BD3-2345", SharedPreferencesUtil.getString(app, "BtName"));
        assertEquals(StandInTerminal.ADDRESS, SharedPreferencesUtil.getString(app, "BtAddress"));
        assertEquals("0412345", XsSingle.getInstance().getBdcard());
        assertEquals(XsSingle.XS, XsSingle.getInstance().getDeviceType());
        assertEquals(View.VISIBLE, AppStart.top().findViewById(R.id.have_connect_device_layout).getVisibility());

        // With Bluetooth off the link drops, home falls back to the no-device layout, and a fresh
        // scan finds nothing.
        bluetoothOff(app);
        assertFalse(BLEManager.ConnectState);
        assertEquals(View.VISIBLE, AppStart.top().findViewById(R.id.no_connect_device_layout).getVisibility());
        AppStart.step("start DeviceBTActivity");
        AppStart.step("wait 3200");
        assertTrue(XsSingle.getInstance().getDevices().isEmpty());
    }

    @Test
    public void rememberedTerminalReconnectsAtStart() throws Exception {
        rememberedAndStarted();
        assertTrue(BLEManager.ConnectState);
        assertEquals(View.VISIBLE, AppStart.top().findViewById(R.id.have_connect_device_layout).getVisibility());
    }

    @Test
    public void newerFirmwareOnTheServerIsOfferedAfterTheSerialNumber() throws Exception {
        // A version newer than the terminal's is offered once the serial number has been read.
        StandInServer.start(java.net.URI.create(Utils.HttpTools.Server).getPort()).publishFirmware("QM001", "1.3.0"); // the terminal runs V1.2.0
        loggedIn();
        AppStart.step("tap item_click_layout"); // in the home's list
        AppStart.step("wait 4000");
        assertEquals("BD3T20240412345", XsSingle.getInstance().getSerialNumber());
        assertTrue(showing(VersionUpdateDlg.class));
    }

    @Test
    public void newerFirmwareWithFewerDigitsIsOffered() throws Exception {
        // 2.0 has fewer parts than the terminal's 1.2.0 and must still count as newer.
        StandInServer.start(java.net.URI.create(Utils.HttpTools.Server).getPort()).publishFirmware("QM001", "2.0"); // the terminal runs V1.2.0
        loggedIn();
        AppStart.step("tap item_click_layout"); // in the home's list
        AppStart.step("wait 4000");
        assertTrue(showing(VersionUpdateDlg.class));
    }

    @Test
    public void detailsShowWhatTheTerminalReportedAndADroppedLinkPromptsOnce() throws Exception {
        Application app = rememberedAndStarted();
        AppStart.step("start DeviceDetailsActivity");
        DeviceDetailsActivity details = (DeviceDetailsActivity) AppStart.top();
        // Every field comes from the terminal's reports: card number, level, the serial number as
        // the name, power as 高 and state as 运行中.
        assertEquals("号码：0412345", details.activityDevicedetailsBinding.btDeviceNumberTv.getText().toString());
        assertEquals("等级：3", details.activityDevicedetailsBinding.btDeviceLevelTv.getText().toString());
        assertEquals("设备BD3T20240412345", details.activityDevicedetailsBinding.btDeviceNameTv.getText().toString());
        assertEquals("高", details.activityDevicedetailsBinding.btDevicePowerTv.getText().toString());
        assertEquals("运行中", details.activityDevicedetailsBinding.btDeviceStateTv.getText().toString());
        // The copy button puts the number line, label included, on the clipboard.
        AppStart.step("tap bt_device_copy");
        assertEquals("号码：0412345", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // A link dropped from the terminal's side must raise the disconnect dialog exactly once
        // and switch the state to 未运行.
        StandInTerminal.drop();
        AppStart.step("wait 300");
        assertEquals(1, shown(MsgStateSendBTDisconnectDialog.class));
        assertEquals("未运行", details.activityDevicedetailsBinding.btDeviceStateTv.getText().toString());
    }

    @Test
    public void tappingTheConnectedTerminalDisconnectsAndForgetsIt() throws Exception {
        Application app = rememberedAndStarted();
        AppStart.step("start DeviceBTActivity");
        AppStart.step("tap item_click_layout"); // the connected one, "断开"
        AppStart.step("wait 500");
        // Disconnecting also forgets the terminal: its stored address becomes empty, so the next
        // start has nothing to reconnect to.
        assertFalse(BLEManager.ConnectState);
        assertEquals("", SharedPreferencesUtil.getString(app, "BtAddress"));
    }
}
