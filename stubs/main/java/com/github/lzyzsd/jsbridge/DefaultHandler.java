package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for the JsBridge library: handles page messages sent without a handler name, or to a
 * name nobody registered, by answering with an empty response so the page's callback still runs.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
