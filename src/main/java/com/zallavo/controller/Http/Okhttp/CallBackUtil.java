package com.zallavo.controller.Http.Okhttp;

import okhttp3.Call;

/**
 * Callbacks of OkhttpUtil; they run on the main thread.
 */
public class CallBackUtil {

    /** Receives the reply body as text. */
    public abstract static class CallBackString {
        /**
         * OkhttpUtil calls this both for network errors and for non-2xx replies, with an
         * IOException.
         */
        public abstract void onFailure(Call call, Exception e);

        public abstract void onResponse(String response);
    }
}
