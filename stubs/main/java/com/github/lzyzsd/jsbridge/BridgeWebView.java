package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge is not served here): a WebView
 * whose pages call Java handlers by name.
 * <p>
 * Page side (installed by BridgeWebViewClient when a page has loaded):
 * {@code WebViewJavascriptBridge.callHandler(name, data, function(response) {...})} queues the
 * message and signals through a hidden iframe's URL; the client catches the URL and this view
 * fetches the queue, runs the handler registered under the name (or the default handler) and
 * sends its answer back to the page's callback. The page gets a "WebViewJavascriptBridgeReady"
 * document event once the bridge is there.
 */
public class BridgeWebView extends WebView {
    static final String SIGNAL_URL = "jsbridge://queue";
    /**
     * In this stub the page's init and registerHandler do nothing, unlike JsBridge, where they
     * receive calls made from Java.
     */
    private static final String BRIDGE_JS = "javascript:(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var queue=[],callbacks={},seq=0,frame=document.createElement('iframe');"
            + "frame.style.display='none';document.documentElement.appendChild(frame);"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id=++seq,m={handlerName:name,data:data};"
            + "if(cb){m.callbackId='cb_'+id;callbacks[m.callbackId]=cb;}"
            + "queue.push(m);frame.src='" + SIGNAL_URL + "/'+id;},"
            + "send:function(data,cb){this.callHandler(null,data,cb);},"
            + "init:function(){},registerHandler:function(){},"
            + "_fetchQueue:function(){var q=JSON.stringify(queue);queue=[];return q;},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb)cb(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    void injectBridge() {
        loadUrl(BRIDGE_JS);
    }

    /** Takes the page's queued messages and hands each to its handler. */
    void fetchMessages() {
        evaluateJavascript("WebViewJavascriptBridge._fetchQueue()", value -> {
            try {
                // evaluateJavascript returns the JS string as a JSON string literal.
                String queue = new JSONArray("[" + value + "]").getString(0);
                JSONArray messages = new JSONArray(queue);
                for (int i = 0; i < messages.length(); i++) {
                    dispatch(messages.getJSONObject(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void dispatch(JSONObject message) {
        String name = message.isNull("handlerName") ? null : message.optString("handlerName");
        String data = message.isNull("data") ? null : message.opt("data").toString();
        String callbackId = message.isNull("callbackId") ? null : message.optString("callbackId");
        BridgeHandler handler = name == null ? null : handlers.get(name);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        handler.handler(data, response -> {
            if (callbackId == null) {
                return;
            }
            String js = "WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId) + ","
                    + JSONObject.quote(response == null ? "" : response) + ")";
            // Handlers may answer from any thread; the page is only touched on the UI thread.
            post(() -> evaluateJavascript(js, null));
        });
    }
}
