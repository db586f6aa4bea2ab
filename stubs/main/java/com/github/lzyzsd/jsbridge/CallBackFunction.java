package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for the JsBridge library: delivers a handler's answer back to the page's callback.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
