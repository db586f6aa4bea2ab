/*
 * Runs HttpTools against a StandInServer on the port of HttpTools.Server, started before each
 * test, and walks the phone login chain from picture code to user id. await() fires a request,
 * then registers the listener and pumps the main looper until a callback lands; reply() checks the
 * type digit and parses the JSON after it. Codes the server issued are read back from it, not
 * typed in.
 */
package Utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HttpToolsTest {
    private StandInServer server;

    @Before
    public void up() throws Exception {
        // The port comes from HttpTools.Server, so the client's configured URL reaches this
        // server.
        server = StandInServer.start(URI.create(HttpTools.Server).getPort());
    }

    /** Fires a request, then sets the listener (as the callers do); returns "type body" delivered on the main thread. */
    static String await(Consumer<HttpTools> fire) throws InterruptedException {
        AtomicReference<String> got = new AtomicReference<>();
        fire.accept(HttpTools.getInstance());
        // Registering after the request still catches its answer, because the answer is delivered
        // on the main thread, which runs only during the idle below.
        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
            public void RcvNetSuccess(int t, String str) {
                got.set(t + " " + str);
            }

            public void RcvNetFaild(int t, String str) {
                got.set(t + " failed " + str);
            }
        });
        // At most 1000 rounds of 10 ms, about 10 s; on timeout the result is null and reply() then
        // fails.
        for (int i = 0; i < 1000 && got.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got.get();
    }

    static JSONObject reply(String got, int type) throws Exception {
        // Assumes a one-digit type: for type 3 the prefix is the two characters 3 and a space.
        assertEquals(type + " ", got.substring(0, 2));
        return new JSONObject(got.substring(2));
    }

    private Map<String, String> form(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void phoneLoginChainAndExpiredSession() throws Exception {
        String mobile = "13800000042";
        JSONObject pic = reply(await(t -> t.onGet(HttpTools.BaseUrl + HttpTools.GetPhonePicCodeUrl, (android.app.Activity) null)), 1);
        byte[] png = Base64.decode(pic.getJSONObject("data").getString("pic"), Base64.DEFAULT);
        // A PNG file starts with one byte followed by the letters PNG.
        assertEquals("PNG", new String(png, 1, 3));

        String sms = HttpTools.BaseUrl + HttpTools.GetPhoneMsgShortCodeUrl;
        // The wrong picture code x is refused; the code the server last issued is then accepted
        // with 200.
        assertEquals(7000009, reply(await(t -> t.onPostForm(sms, null, form("mobile", mobile, "picCaptchaCode", "x"))), 3).getInt("code"));
        String picCode = server.lastPictureCode();
        assertEquals(200, reply(await(t -> t.onPostForm(sms, null, form("mobile", mobile, "picCaptchaCode", picCode))), 3).getInt("code"));

        String register = HttpTools.BaseUrl + HttpTools.GetPhoneRegisterUrl;
        // A wrong SMS code is refused; the server's own code for this number registers it and
        // returns an interim token.
        assertEquals(2100012, reply(await(t -> t.onPostForm(register, null, form("mobile", mobile, "mobileCaptchaCode", "wrong"))), 3).getInt("code"));
        JSONObject reg = reply(await(t -> t.onPostForm(register, null,
                form("mobile", mobile, "mobileCaptchaCode", server.smsCodeFor(mobile), "channel", "bsxs", "platform", "1"))), 3).getJSONObject("data");
        String interim = reg.getString("token");

        // The interim token goes both as the call's token argument and as a form field.
        JSONObject login = reply(await(t -> t.onPostFormLogin(HttpTools.BaseUrl + HttpTools.GetPhoneLoginUrl, interim,
                form("token", interim, "channel", "APP"))), 3);
        String token = login.getJSONObject("data").getString("token");

        JSONObject id = reply(await(t -> t.onGet(HttpTools.BaseUrl + HttpTools.RequestUseIdUrl, token)), 1);
        assertTrue(Long.parseLong(id.getJSONObject("data").get("userId").toString()) > 0);
        assertEquals(2300104, reply(await(t -> t.onGet(HttpTools.BaseUrl + HttpTools.RequestUseIdUrl, "never-issued")), 1).getInt("code"));
    }

    @Test
    public void jsonPostReportsFiveAndFailureFour() throws Exception {
        JSONObject body = new JSONObject().put("applicationCode", "QM001").put("currentVersion", "0.0.0");
        JSONObject app = reply(await(t -> t.onPostJson(HttpTools.BaseUrl + HttpTools.GetAPPUpdateListUrl, body)), 5);
        assertTrue(app.getJSONObject("data").getString("url").startsWith(HttpTools.Server));
        // Port 1 on the local host accepts no connection here, so the request fails and reports
        // type 4.
        assertTrue(await(t -> t.onPostJson("http://127.0.0.1:1/none", body)).startsWith("4 failed"));
    }
}
