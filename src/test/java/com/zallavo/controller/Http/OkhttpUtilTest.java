/*
 * Three requests go through OkhttpUtil to StandInServer at HttpTools.Server: a form post asking
 * for a code, a form post registering with a bad code, and a JSON post of an upload. Each reply
 * reaches a CallBackString that stores the body, or "failed " plus the exception, in a shared
 * AtomicReference. await drains the main looper until the reference is set, then wraps it as
 * ResponseObj. Its msg is parsed again as RegisterHttpFkiMsg to read the code. The reference is
 * reset to null before each later call, because await stops as soon as it is non-null.
 */
package com.zallavo.controller.Http;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallavo.controller.Http.Entity.RegisterHttpFkiMsg;
import com.zallavo.controller.Http.Entity.ResponseObj;
import com.zallavo.controller.Http.Okhttp.CallBackUtil;
import com.zallavo.controller.Http.Okhttp.OkhttpUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import Utils.HttpTools;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OkhttpUtilTest {

    private static ResponseObj await(AtomicReference<String> got) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 s, idling the main looper each round so callbacks
        // posted to it run.
        for (int i = 0; i < 1000 && got.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return new ResponseObj(got.get());
    }

    private static CallBackUtil.CallBackString into(AtomicReference<String> got) {
        return new CallBackUtil.CallBackString() {
            public void onFailure(Call call, Exception e) {
                // A failure also sets a non-null string, so await ends and the content assertions
                // report it.
                got.set("failed " + e);
            }

            public void onResponse(String response) {
                got.set(response);
            }
        };
    }

    @Test
    public void platformCallsParseAsResponseObj() throws Exception {
        StandInServer.start(URI.create(HttpTools.Server).getPort());
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "app");
        params.put("phone", "13900000007");
        params.put("sign", "s");
        AtomicReference<String> got = new AtomicReference<>();
        OkhttpUtil.okHttpPost(HttpTools.Server + "/appUser/requestCode", params, into(got));
        ResponseObj code = await(got);
        assertEquals("0", code.getRtnCode());
        // The first post's msg is expected to carry code 0.
        assertEquals(0, new RegisterHttpFkiMsg(code.getMsg()).getCode());

        params.clear();
        params.put("registerCode", "000000x");
        params.put("userAccount", "app");
        params.put("userPwd", "13900000007");
        got.set(null);
        OkhttpUtil.okHttpPost(HttpTools.Server + "/appUser/register", params, into(got));
        // Registering with this code is expected to be refused with code -1.
        assertEquals(-1, new RegisterHttpFkiMsg(await(got).getMsg()).getCode());

        got.set(null);
        OkhttpUtil.okHttpPostJson(HttpTools.Server + "/api/plat/biz/upData",
                "{\"type\":1,\"cust_sender_ic\":\"2031958\",\"data\":{\"content\":\"help\",\"is_contain_pos\":0}}", into(got));
        // The JSON post is expected to give rtnCode "0" and an inner code of 0.
        ResponseObj up = await(got);
        assertEquals("0", up.getRtnCode());
        assertEquals(0, new RegisterHttpFkiMsg(up.getMsg()).getCode());
    }
}
