/*
 * The firmware update runs end to end. The test publishes firmware 1.3.0 on StandInServer, logs in
 * and pairs a terminal, then expects the home screen to show VersionUpdateDlg. Accepting the
 * dialog opens UpdateDeviceActivity, which must report the newer version. Its update button must
 * then download the image into the app's external "update" folder and leave the terminal reporting
 * V1.3.0. AppStart drives the screens by named steps and polls for each state.
 */
package com.example.xsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CustomView.VersionUpdateDlg;

import Utils.HttpTools;
import Utils.XsSingle;

import android.widget.TextView;

import java.io.File;
import java.net.URI;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.AppStart;
import app.FreshApplication;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshApplication.class)
public class UpdateDeviceActivityTest {
    /** A free port for the stand-in server (unless set), when this class is the first to load HttpTools. */
    @BeforeClass
    public static void freePort() throws Exception {
        AppStart.freePort();
    }

    private StandInServer server;

    @After
    public void down() {
        AppStart.unpair();
        // Unpairs and resets the published firmware to 1.0.0, so a later test starts from that
        // version.
        server.publishFirmware("QM001", "1.0.0");
    }

    /** Paired, the home offers the listed newer firmware; the update downloads it, hands it over and the terminal runs it. */
    @Test
    public void newerFirmwareIsOfferedSentAndRun() throws Exception {
        // This test starts the server itself and keeps the handle, so it can publish the firmware
        // before login.
        server = StandInServer.start(URI.create(HttpTools.Server).getPort());
        server.publishFirmware("QM001", "1.3.0");
        SosJobTest.loggedIn("13800000181");
        // Tapping the terminal row is only needed when BLEManager has not already reconnected.
        if (!com.lorvaren.executor.handler.BLEManager.ConnectState) AppStart.step("tap item_click_layout"); // else reconnected by itself
        assertTrue(AppStart.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VersionUpdateDlg && d.isShowing())));
        // Before the update, the terminal is expected to report V1.2.0.
        assertEquals("V1.2.0", XsSingle.getInstance().getBdVersion());
        AppStart.step("tap pos_tv");
        UpdateDeviceActivity page = (UpdateDeviceActivity) AppStart.top();
        TextView check = page.findViewById(R.id.check_version_dtv);
        assertTrue(AppStart.waitFor(() -> check.getText().toString().equals("发现新版本 1.3.0")));
        AppStart.step("tap click_updatedevice");
        assertTrue(AppStart.waitFor(() -> "V1.3.0".equals(XsSingle.getInstance().getBdVersion())));
        // The image is saved as model-version.bin and must be larger than 4096 bytes.
        assertTrue(new File(page.getExternalFilesDir("update"), "QM001-1.3.0.bin").length() > 4096);
        assertEquals("已是最新版本", check.getText().toString());
    }
}
