/*
 * Posts form fields or a JSON string to a URL through one shared OkHttp client with a 10-second
 * connect timeout and a 15-second read timeout. Both post methods build a Request and pass it to
 * send, which queues the call asynchronously. The callback reads the body on OkHttp's thread, then
 * posts the result through a Handler on the main looper, so the caller's CallBackString runs on
 * the main thread. A reply with a non-2xx status goes to onFailure with an IOException, never to
 * onResponse.
 */
package com.zallavo.controller.Http.Okhttp;

import android.os.Handler;
import android.os.Looper;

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
 * The controller's HTTP posts to the platform (form and JSON) over OkHttp; the callback is called
 * on the main thread.
 */
public class OkhttpUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    /**
     * Bound to the main looper, so every callback below is delivered in order on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void okHttpPost(String url, Map<String, String> params, CallBackUtil.CallBackString callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(url).post(builder.build()).build(), callBack);
    }

    public static void okHttpPostJson(String url, String json, CallBackUtil.CallBackString callBack) {
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callBack);
    }

    private static void send(Request request, CallBackUtil.CallBackString callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callBack.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on OkHttp's thread, and only once, so the main thread
                // gets plain text; a missing body becomes "".
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    mainHandler.post(() -> callBack.onResponse(body));
                } else {
                    // Turns an unsuccessful status into a failure, e.g. a 404 reply reaches
                    // onFailure as "HTTP 404" and its body is dropped.
                    IOException e = new IOException("HTTP " + response.code());
                    mainHandler.post(() -> callBack.onFailure(call, e));
                }
            }
        });
    }
}
