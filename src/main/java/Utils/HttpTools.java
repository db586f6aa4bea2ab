package Utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client for the app's servers over OkHttp. Every request is sent asynchronously and its reply is
 * handed, on the main thread, to the listener set at that moment (callers fire a request and then
 * set the listener on the shared instance). The int passed back says what the request was:
 * 1 GET, 3 form post, 5 JSON post; a failure passes one less (0, 2, 4).
 */
public class HttpTools {

    /**
     * The servers' base address, the one setting for every server the app talks to: system
     * property "xsapp.server", by default the stand-in server on this machine.
     */
    public static final String Server = System.getProperty("xsapp.server", "http://127.0.0.1:8040");

    public static final String BaseUrl = Server + "/api";
    public static final String ProductBaseUrl = Server + "/product";
    /** Account deletion page (opened in the bridge WebView with "?token="). */
    public static final String SignOutUrl = Server + "/page/cancel";

    public static final String GetPhonePicCodeUrl = "/captcha/pic";
    public static final String GetPhoneMsgShortCodeUrl = "/captcha/sms";
    public static final String GetPhoneRegisterUrl = "/user/register";
    public static final String GetPhoneLoginUrl = "/user/login";
    public static final String RequestUseIdUrl = "/user/id";
    public static final String RefreshTokenUrl = "/user/token/refresh";
    public static final String GetInternetCardUrl = "/card/msisdn/";
    public static final String RequestQXCodeMsgUrl = "/msgcodes";
    public static final String QuerySOSContactUrl = "/user/sos";
    public static final String SetSOSContactUrl = "/user/sos/set";
    public static final String GetUpdateListUrl = "/update/firmware";
    public static final String GetAPPUpdateListUrl = "/update/app";
    public static final String RequestQXPayQueryUrl = "/card/fee/";
    public static final String RequestQXPayQueryUsage = "/card/usage/";
    public static final String PayQueryUrl = "/fee/";
    public static final String TopupUrl = "/topup/";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static HttpTools instance;

    private volatile onHtttpCallListener onHtttpCallListener_;

    public interface onHtttpCallListener {
        void RcvNetSuccess(int t, String str);

        void RcvNetFaild(int t, String str);
    }

    public static synchronized HttpTools getInstance() {
        if (instance == null) {
            instance = new HttpTools();
        }
        return instance;
    }

    public void setOnHtttpCallListener_(onHtttpCallListener listener) {
        this.onHtttpCallListener_ = listener;
    }

    public void onGet(String url) {
        send(new Request.Builder().url(url).get(), 1);
    }

    public void onGet(String url, Activity activity) {
        onGet(url);
    }

    public void onGet(String url, String token) {
        send(new Request.Builder().url(url).header("token", token).get(), 1);
    }

    /** GET signed for the card services: token, sign and the millisecond timestamp the sign covers. */
    public void onGet(String url, String token, String sign, long timestamp) {
        send(new Request.Builder().url(url).header("token", token).header("sign", sign)
                .header("timestamp", String.valueOf(timestamp)).get(), 1);
    }

    public void onPostJson(String url, JSONObject jsonObject) {
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, jsonObject.toString())), 5);
    }

    public void onPostJson(String url, Activity activity, JSONObject jsonObject) {
        onPostJson(url, jsonObject);
    }

    public void onPostForm(String url, Activity activity, Map<String, String> params) {
        send(new Request.Builder().url(url).post(form(params)), 3);
    }

    public void onPostFormLogin(String url, String token, Map<String, String> params) {
        send(new Request.Builder().url(url).header("token", token).post(form(params)), 3);
    }

    private static FormBody form(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private void send(Request.Builder request, int type) {
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ConseLog.getInstance().error("HttpTools", call.request().url() + " failed: " + e);
                deliver(type - 1, e.getMessage(), false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    deliver(type, body, true);
                } else {
                    deliver(type - 1, "HTTP " + response.code(), false);
                }
            }
        });
    }

    private void deliver(int type, String text, boolean success) {
        mainHandler.post(() -> {
            onHtttpCallListener listener = onHtttpCallListener_;
            if (listener == null) {
                return;
            }
            if (success) {
                listener.RcvNetSuccess(type, text);
            } else {
                listener.RcvNetFaild(type, text);
            }
        });
    }
}
