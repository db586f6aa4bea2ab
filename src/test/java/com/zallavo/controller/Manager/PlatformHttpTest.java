package com.zallavo.controller.Manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldevio.models.entity.protocal2_1.RMCMsg;
import com.solroria.models.AppLoginFKIMsg;
import com.solroria.models.EmergencyResponse;
import com.zallavo.controller.Http.Entity.RegisterHttpFkiMsg;
import com.zallavo.controller.Listener.LoginInfoInterface.LoginStateListener;
import com.zallavo.controller.Listener.SosInfoInterface.SosListener;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Utils.HttpTools;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformHttpTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, so it waits
     * about 5 s at most. On timeout it returns without an error, so the assertion that follows is
     * what reports the failure.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Code, registration, SOS alarm and position upload reach the server of the base-address setting. */
    @Test
    public void managersPostToTheConfiguredServer() throws Exception {
        StandInServer server = StandInServer.start(URI.create(HttpTools.Server).getPort());
        LoginManager login = new LoginManager(RuntimeEnvironment.getApplication());
        login.setLoginStateListener(new LoginStateListener() {
            public void onLoginSucceed(AppLoginFKIMsg i) {}
            public void onLoginFailed(String e) {}
            public void onLoginOverTime() {}
            public void onLogging() {}
            public void onLogout() {}
            public void onRegisterSucceed() { events.add("registered"); }
            public void onRegisterFailed(RegisterHttpFkiMsg f) { events.add("refused"); }
            public void onGetCodeSucceed() { events.add("code"); }
            public void onGetCodeFailed(RegisterHttpFkiMsg f) { events.add("no code"); }
        });
        String phone = "13900000021";
        // Each call waits for its callback before the next one starts. This keeps events in call
        // order: code, then the refusal of "wrong", then the registration.
        login.getCode("app", phone, "sign");
        until(() -> events.size() == 1);
        login.register("acct21", phone, "wrong");
        until(() -> events.size() == 2);
        // platformCodeFor returns the code the server issued for this phone in the getCode step
        // above. That is why this second register succeeds.
        login.register("acct21", phone, server.platformCodeFor(phone));
        until(() -> events.size() == 3);
        assertEquals(Arrays.asList("code", "refused", "registered"), events);

        RMCMsg fix = new RMCMsg();
        fix.SetDWstaus("A");
        fix.setLongitude(116.3);
        fix.setLongOrin("E");
        fix.setLatitude(39.9);
        fix.setLatiOrin("N");
        new SosManager(RuntimeEnvironment.getApplication()).sendEmergencyAlarmByNet("2100021", "help", fix);
        new PosUploadManager().sendPosUploadMsgByNet("2100021", Arrays.asList(fix, fix));
        // The expected 2 is what the one alarm and the one two-fix upload leave on the server for
        // this id.
        until(() -> server.sentBy("2100021") == 2);
        assertEquals(2, server.sentBy("2100021"));
    }

    /** An SOS alarm that can't reach the server is told to the SOS listeners. */
    @Test
    public void sosAlarmThatFailsIsTold() throws Exception {
        // baseUrl is static and shared with other tests, so it is saved here and restored in the
        // finally block.
        String configured = BaseManager.baseUrl;
        // Binding to port 0 gets a free port. The socket closes on leaving the try block, so
        // nothing listens there when the alarm is sent.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            BaseManager.baseUrl = "http://127.0.0.1:" + closed.getLocalPort();
        }
        SosManager sos = new SosManager(RuntimeEnvironment.getApplication());
        SosListener listener = new SosListener() {
            public void onSosUploadNum(int times) {}
            public void onSosPlatformMsgConfirm(EmergencyResponse r) {}
            public void onSosAlarmFailed(Exception e) { events.add("failed"); }
        };
        sos.setSosListener(listener);
        try {
            // An empty fix is enough here, because the test expects the failure to come from the
            // connection.
            sos.sendEmergencyAlarmByNet("2100022", "help", new RMCMsg());
            until(() -> !events.isEmpty());
        } finally {
            BaseManager.baseUrl = configured;
            // The listener is removed in the same finally block, so it is not left registered
            // after the test.
            sos.removeSosListener(listener);
        }
        assertEquals(Arrays.asList("failed"), events);
    }
}
