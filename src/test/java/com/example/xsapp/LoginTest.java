package com.example.xsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import CustomView.TokenOutDialog;

import DataBase.AllUser;
import DataBase.CurrentUser;

import Utils.HttpTools;
import Utils.SharedPreferencesUtil;

import android.app.Application;
import android.view.View;

import java.io.IOException;
import java.net.URI;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.AppStart;
import standin.server.StandInServer;

/** Phone login from the app's start (consent given, intro seen), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String PHONE = "13800000000";
    StandInServer server;

    /** A free port for the stand-in server (unless set), when this class is the first to load HttpTools. */
    @BeforeClass
    public static void freePort() throws IOException {
        AppStart.freePort();
    }

    @Before
    public void seen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Consent given and intro seen, as the class comment says, so the splash leads on to the
        // login screen.
        SharedPreferencesUtil.putString(app, "first_loginapp", "isOk");
        SharedPreferencesUtil.putInt(app, "intro_version", 31);
        // The server listens on the port HttpTools.Server names, so the app's requests reach it.
        server = StandInServer.start(URI.create(HttpTools.Server).getPort());
    }

    /** Splash, then login: agreement required, wrong SMS code refused, right one stores the user and opens the main screen. */
    @Test
    public void phoneLogin() throws Exception {
        AppStart.launch();
        // This is long enough for the splash to hand over; the next line casts the top screen to
        // the login screen.
        AppStart.step("wait 2100");
        PhoneLoginActivity login = (PhoneLoginActivity) AppStart.top();
        AppStart.step("type phonenumber_et " + PHONE);
        AppStart.step("type piccode_et @piccode");
        AppStart.step("tap countdown_tv");
        // Without the agreement ticked, the code request only shows this toast.
        assertEquals("请先阅读并同意千寻信使《用户协议》和《隐私政策》", ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.bot_toasttv)).getText());
        // No SMS code was issued, so the request never reached the server.
        assertNull(server.smsCodeFor(PHONE));
        AppStart.step("tap select_agree");
        AppStart.step("tap countdown_tv");
        AppStart.step("wait 500");
        String code = server.smsCodeFor(PHONE);
        // This is a wrong code that always differs from the real one: 1111 if the real code is
        // 0000, otherwise 0000.
        AppStart.step("type vercode_et " + (code.equals("0000") ? "1111" : "0000"));
        AppStart.step("tap sure_btn");
        AppStart.step("wait 500");
        assertEquals(View.VISIBLE, login.findViewById(R.id.code_error_tv).getVisibility());
        // A refused code leaves the same login screen on top.
        assertTrue(AppStart.top() == login);
        AppStart.step("type vercode_et " + code);
        AppStart.step("tap sure_btn");
        assertTrue(AppStart.waitFor(() -> AppStart.top() instanceof MainActivity)); // register, login and user id: three replies
        CurrentUser user = LitePal.findAll(CurrentUser.class).get(0);
        AllUser account = LitePal.where("phone = ?", PHONE).find(AllUser.class).get(0);
        assertEquals(PHONE, user.getOwner());
        // The session row and the account row for this phone must agree on the user id and the
        // token.
        assertTrue(user.getUserid() > 0 && user.getUserid() == account.getUserid());
        assertEquals(user.getToken(), account.getToken());
    }

    /** A stored session the server no longer knows: the main screen says so, and relogin drops the session row. */
    @Test
    public void sessionExpired() throws Exception {
        // This is a session row whose token the server never issued.
        CurrentUser user = new CurrentUser();
        user.setOwner(PHONE);
        user.setPhone(PHONE);
        user.setToken("stale");
        user.setCurrentUserNumberid(1);
        user.save();
        // granted at that first login: no permission dialog comes between (the shared HttpTools listener would change hands)
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_ADVERTISE, android.Manifest.permission.BLUETOOTH_CONNECT);
        AppStart.launch();
        AppStart.step("wait 3000");
        assertTrue(AppStart.top() instanceof MainActivity);
        // The expired session shows as a TokenOutDialog that is still showing on the main screen.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TokenOutDialog && d.isShowing()));
        AppStart.step("tap relogin_tv");
        assertTrue(AppStart.top() instanceof PhoneLoginActivity);
        // Relogin leaves no session rows behind.
        assertEquals(0, LitePal.findAll(CurrentUser.class).size());
    }

    /** The four-box code screen completes the same login with an SMS code asked for on the login screen. */
    @Test
    public void codeScreen() throws Exception {
        AppStart.launch();
        AppStart.step("wait 2100");
        AppStart.step("type phonenumber_et " + PHONE);
        AppStart.step("type piccode_et @piccode");
        AppStart.step("tap select_agree");
        AppStart.step("tap countdown_tv");
        AppStart.step("wait 500");
        // The code screen is opened directly with the phone, after the SMS code was asked for on
        // the login screen.
        AppStart.step("start VercodeActivity phone=" + PHONE);
        // Each digit of the issued code is tapped on its own button.
        for (char digit : server.smsCodeFor(PHONE).toCharArray()) AppStart.step("tap btn_" + digit);
        AppStart.step("tap confirm_vcode");
        assertTrue(AppStart.waitFor(() -> AppStart.top() instanceof MainActivity)); // register, login and user id: three replies
        assertTrue(LitePal.findAll(CurrentUser.class).get(0).getUserid() > 0);
    }
}
