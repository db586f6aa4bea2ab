package Utils;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client for the operator's real-name platform and the card real-name services over OkHttp.
 * Replies reach the listener set at that moment, on the main thread. The platform credentials
 * are not part of the code: they come from the system properties "xsapp.operator.appid" and
 * "xsapp.operator.password" (empty by default); the address follows HttpTools.Server.
 */
public class HttpMoveTools {

    public static final String APPID = System.getProperty("xsapp.operator.appid", "");

    public static final String GetTokenUrl = HttpTools.Server + "/operator/token";
    public static final String QueryRealNameStateUrl = HttpTools.Server + "/operator/realname/state";
    public static final String GetRealNameUrl = HttpTools.Server + "/operator/realname/url";
    public static final String RequestRealNameUrl = HttpTools.Server + "/operator/realname/request";
    /** Card services: the card number follows directly. */
    public static final String RequestQXRealNameUrl = HttpTools.BaseUrl + "/card/realname/url/";
    public static final String RequestQXCardRealNameStatusUrl = HttpTools.BaseUrl + "/card/realname/status/";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Random random = new Random();
    private static HttpMoveTools instance;

    private volatile onMoveRevListener onMoveRevListener_;

    public interface onMoveRevListener {
        void onMoveRevSuccess(String result);

        void onMoveRevError(String result);
    }

    public static synchronized HttpMoveTools getInstance() {
        if (instance == null) {
            instance = new HttpMoveTools();
        }
        return instance;
    }

    /** Transaction id of one platform call: appid, time to the millisecond and 8 random digits. */
    public static String GetTransid() {
        return APPID + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date())
                + String.format(Locale.US, "%08d", random.nextInt(100000000));
    }

    public String getAppidPw() {
        return System.getProperty("xsapp.operator.password", "");
    }

    public void setOnMoveRevListener_(onMoveRevListener listener) {
        this.onMoveRevListener_ = listener;
    }

    public void onGet(String url, String token, String sign, long timestamp) {
        send(new Request.Builder().url(url).header("token", token).header("sign", sign)
                .header("timestamp", String.valueOf(timestamp)).get());
    }

    public void onPostJson(String url, JSONObject jsonObject) {
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, jsonObject.toString())));
    }

    private void send(Request.Builder request) {
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(e.getMessage(), false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    deliver(body, true);
                } else {
                    deliver("HTTP " + response.code(), false);
                }
            }
        });
    }

    private void deliver(String text, boolean success) {
        mainHandler.post(() -> {
            onMoveRevListener listener = onMoveRevListener_;
            if (listener == null) {
                return;
            }
            if (success) {
                listener.onMoveRevSuccess(text);
            } else {
                listener.onMoveRevError(text);
            }
        });
    }
}
