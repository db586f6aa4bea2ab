/*
 * Shows a web page named by the intent's "title" and "url" extras in a JsBridge WebView, and lets
 * that page report an account cancellation back to the app. onCreate sets up the WebView, installs
 * MyWebViewClient and a plain WebChromeClient, loads the URL, then registers the "qxwz-cancel"
 * handler. When the page sends "success", the handler stops BLE work on the UI thread, sets the
 * XsSingle consume flag and deletes the stored user rows. It then opens PhoneLoginActivity and
 * closes this screen. MyWebViewClient cancels on SSL errors and routes request-based callbacks
 * into the older string-based ones.
 */
package com.example.xsapp;

import DataBase.AllUser;
import DataBase.CurrentUser;

import Utils.ConseLog;
import Utils.XsSingle;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityBridgewebBinding;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import org.litepal.LitePal;

public class BridgeWebViewActivity extends BaseActivity<ViewBinding> {
    ActivityBridgewebBinding bridgewebBinding;
    String title, url;
    @Override
    protected ViewBinding getViewBinding() {
        // Keeps the inflated binding in a field; onCreate reads it only after super.onCreate, so
        // it must be filled by then.
        bridgewebBinding = ActivityBridgewebBinding.inflate(getLayoutInflater());
        return bridgewebBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        bridgewebBinding.backAgreement.setOnClickListener(v -> {
            finish();
        });
        bridgewebBinding.agreementTitle.setText(title);
        bridgewebBinding.bridgewebView.getSettings().setAllowFileAccess(true);
        bridgewebBinding.bridgewebView.getSettings().setAppCacheEnabled(true);
        bridgewebBinding.bridgewebView.getSettings().setDatabaseEnabled(true);
        bridgewebBinding.bridgewebView.getSettings().setGeolocationEnabled(true);
        bridgewebBinding.bridgewebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        bridgewebBinding.bridgewebView.getSettings().setLoadsImagesAutomatically(true);
        bridgewebBinding.bridgewebView.getSettings().setDomStorageEnabled(true);
        bridgewebBinding.bridgewebView.getSettings().setJavaScriptEnabled(true);
        bridgewebBinding.bridgewebView.getSettings().setBuiltInZoomControls(true);
        // Appends "app" straight onto the existing user agent with no separator, so the served
        // page sees the default string with that suffix.
        bridgewebBinding.bridgewebView.getSettings().setUserAgentString(bridgewebBinding.bridgewebView.getSettings().getUserAgentString() + "app");
        // MIXED_CONTENT_NEVER_ALLOW exists only from API 21, so older devices skip this call and
        // keep their default mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            bridgewebBinding.bridgewebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The bridge client is bound to this exact WebView instance, which is the same one that
        // later receives loadUrl and registerHandler.
        bridgewebBinding.bridgewebView.setWebViewClient(new MyWebViewClient(bridgewebBinding.bridgewebView));
        bridgewebBinding.bridgewebView.setWebChromeClient(new WebChromeClient());
        ConseLog.getInstance().error("Url=" + url);
        // DefaultHandler receives bridge messages sent without a handler name; named messages go
        // to handlers registered with registerHandler.
        bridgewebBinding.bridgewebView.setDefaultHandler(new DefaultHandler());
        bridgewebBinding.bridgewebView.loadUrl(url);
        bridgewebBinding.bridgewebView.registerHandler("qxwz-cancel", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ConseLog.getInstance().error("qxwz-cancel data=" + data);
                // A null payload is ignored silently, and any string other than exactly "success"
                // only shows the failure toast.
                if (data != null) {
                    if (data.equals("success")) {
                        //注销成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With no deviceManager present, the BLE steps are skipped but the
                                // user data is still deleted and login still opens.
                                if (deviceManager != null) {
                                    // Scanning is stopped and cleaned only while a scan is
                                    // running; the connection is checked separately below, so a
                                    // connected device is dropped even when no scan is active.
                                    if (deviceManager.isStartScan()) {
                                        deviceManager.stopScanBle();
                                        deviceManager.cleanBle();
                                    }
                                    XsSingle.getInstance().setConsume(true);
                                    if (deviceManager.ifBleConnected()) {
                                        deviceManager.disconnectBLE();
                                    }
                                }
                                // Every CurrentUser row is removed, but only the AllUser rows
                                // whose phone equals the current owner name are removed, so other
                                // saved accounts stay.
                                LitePal.deleteAll(CurrentUser.class);
                                LitePal.deleteAll(AllUser.class, "phone=?", XsSingle.getInstance().getOwnerUserName());
                                startActivity(new Intent(BridgeWebViewActivity.this, PhoneLoginActivity.class));
                                // Finishing after starting login keeps the back button from
                                // returning to this page.
                                finish();
                            }
                        });
                    } else {
                        showToast("注销失败");
                    }
                }
            }
        });
    }

    public class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of continuing with it.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures are forwarded; errors for images, scripts and other
            // subresources are dropped here.
            if (request.isForMainFrame()) //只处理主框架的错误
                onReceivedError(view,
                        error.getErrorCode(), error.getDescription().toString(),
                        request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Routes the request-based callback into the string overload, so both callback forms
            // reach the same URL handling in BridgeWebViewClient.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }
}
