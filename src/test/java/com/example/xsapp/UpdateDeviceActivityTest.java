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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.AppStart;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateDeviceActivityTest {
    private StandInServer server;

    @After
    public void down() {
        server.publishFirmware("QM001", "1.0.0");
    }

    /** Paired, the home offers the listed newer firmware; the update downloads it, hands it over and the terminal runs it. */
    @Test
    public void newerFirmwareIsOfferedSentAndRun() throws Exception {
        server = StandInServer.start(URI.create(HttpTools.Server).getPort());
        server.publishFirmware("QM001", "1.3.0");
        AppStart.launch();
        AppStart.step("start MainActivity");
        AppStart.step("wait 1000");
        AppStart.step("tap item_click_layout");
        AppStart.step("wait 3000");
        assertEquals("V1.2.0", XsSingle.getInstance().getBdVersion());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VersionUpdateDlg && d.isShowing()));
        AppStart.step("tap pos_tv");
        AppStart.step("wait 500");
        UpdateDeviceActivity page = (UpdateDeviceActivity) AppStart.top();
        assertEquals("发现新版本 1.3.0", ((TextView) page.findViewById(R.id.check_version_dtv)).getText().toString());
        AppStart.step("tap click_updatedevice");
        AppStart.step("wait 3000");
        assertTrue(new File(page.getExternalFilesDir("update"), "QM001-1.3.0.bin").length() > 4096);
        assertEquals("V1.3.0", XsSingle.getInstance().getBdVersion());
        assertEquals("已是最新版本", ((TextView) page.findViewById(R.id.check_version_dtv)).getText().toString());
    }
}
