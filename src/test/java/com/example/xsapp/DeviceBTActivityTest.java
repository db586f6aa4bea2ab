package com.example.xsapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import DataBase.CurrentUser;
import Utils.HttpTools;
import Utils.SharedPreferencesUtil;
import Utils.XsSingle;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import app.AppStart;
import app.XsApplication;

import com.lorvaren.executor.handler.BLEManager;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.terminal.StandInTerminal;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class DeviceBTActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        if (System.getProperty("xsapp.server") == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("xsapp.server", "http://127.0.0.1:" + s.getLocalPort());
            }
        }
    }

    /** AppStart brings the server up where the app's HttpTools points (set once per JVM). */
    @Before
    public void sameServer() {
        System.setProperty("xsapp.server", HttpTools.Server);
    }

    /** Launches past the splash into MainActivity, as a user who has logged in before. */
    static Application loggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putString(app, "first_loginapp", "isOk");
        SharedPreferencesUtil.putInt(app, "intro_version", 31);
        CurrentUser user = new CurrentUser();
        user.setOwner("13800000000");
        user.setToken("t");
        user.save();
        AppStart.launch();
        AppStart.step("wait 2200");
        return app;
    }

    @Test
    public void explore2() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putString(app, "BtName", "XS-BD3-2345");
        SharedPreferencesUtil.putString(app, "BtAddress", StandInTerminal.ADDRESS);
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_ADVERTISE,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        loggedIn();
        for (int i = 0; i < 8; i++) {
            AppStart.step("wait 2000");
            System.out.println("CONNECTED " + BLEManager.ConnectState + " auto=" + XsSingle.getInstance().isEnabledAutoBleConnect() + " scan=" + XsApplication.getInstance().getDeviceManager().isStartScan() + " list=" + XsSingle.getInstance().getXsBtList().size());
        }
    }

    @Test
    public void explore1() throws Exception {
        Application app = loggedIn();
        System.out.println("TOP " + AppStart.top());
        AppStart.step("back");
        AppStart.step("start DeviceBTActivity");
        AppStart.step("wait 3200");
        AppStart.step("tap item_click_layout");
        AppStart.step("wait 4000");
        System.out.println("CONNECTED " + BLEManager.ConnectState + " " + SharedPreferencesUtil.getString(app, "BtName") + " " + SharedPreferencesUtil.getString(app, "BtAddress"));
        System.out.println("TOP " + AppStart.top());
    }
}
