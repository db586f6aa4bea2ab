package com.example.xsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CustomView.XLUpdateDlg;

import Utils.HttpTools;
import Utils.MessageEvent;
import Utils.SharedPreferencesUtil;
import Utils.XsEnum;
import Utils.XsSingle;

import android.app.Dialog;
import android.widget.TextView;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.AppStart;
import app.FreshApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshApplication.class)
public class XLXZActivityTest {
    /** A free port for the stand-in server (unless set), when this class is the first to load HttpTools. */
    @BeforeClass
    public static void freePort() throws Exception {
        AppStart.freePort();
    }

    @After
    public void down() {
        AppStart.unpair();
        // Cleared after each test so later tests see the default terminal type.
        System.clearProperty("standin.terminal.type");
    }

    /**
     * The showing XLUpdateDlg, or null. getShownDialogs also lists dialogs shown earlier, hence
     * the isShowing filter.
     */
    private static Dialog xlPrompt() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof XLUpdateDlg && d.isShowing()).findFirst().orElse(null);
    }

    /**
     * An FS terminal without ephemeris: the prompt leads to the page, which downloads it on the terminal and shows it
     * valid with its expiry, and home doesn't prompt again after it; "not for seven days" keeps the prompt away meanwhile.
     */
    @Test
    public void promptDownloadAndSevenDays() throws Exception {
        // Set before login, so the terminal reports FS from its first status.
        System.setProperty("standin.terminal.type", "FS");
        SosJobTest.loggedIn("13800000182");
        if (!com.lorvaren.executor.handler.BLEManager.ConnectState) AppStart.step("tap item_click_layout"); // else reconnected by itself
        assertTrue(AppStart.waitFor(() -> xlPrompt() != null));
        AppStart.step("tap pos_tv");
        XLXZActivity page = (XLXZActivity) AppStart.top();
        assertEquals("终端未持有星历", ((TextView) page.findViewById(R.id.tv_is_out_time)).getText().toString());
        AppStart.step("tap click_xzxl");
        TextView state = page.findViewById(R.id.current_state_tv);
        assertTrue(AppStart.waitFor(() -> state.getText().toString().equals("正常")));
        // Only the prefix is checked, since the expiry date depends on the clock.
        assertTrue(((TextView) page.findViewById(R.id.tv_is_out_time)).getText().toString().startsWith("有效期至 20"));
        AppStart.step("back");
        assertTrue(AppStart.top() instanceof MainActivity);
        assertTrue(xlPrompt() == null);
        XsSingle.getInstance().setXLOutTimeFlag(true); // as when the terminal reports none held again
        // HaveNoXL makes home prompt again; settle lets the prompt show before the taps.
        EventBus.getDefault().post(new MessageEvent(XsEnum.HaveNoXL.ordinal(), "0"));
        AppStart.settle();
        AppStart.step("tap check_layout");
        AppStart.step("tap neg_tv");
        // neg_tv stores the time until which the prompt stays away, as epoch millis in a string.
        long until = Long.parseLong(SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), SharedPreferencesUtil.SelectSevenDays));
        // 6 × 86,400,000 = 518,400,000 ms ahead, which leaves slack for the time since the tap.
        assertTrue(until > System.currentTimeMillis() + 6 * 86400_000L);
        EventBus.getDefault().post(new MessageEvent(XsEnum.HaveNoXL.ordinal(), "0"));
        AppStart.settle();
        assertTrue(xlPrompt() == null);
    }
}
