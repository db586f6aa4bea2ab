/*
 * Hosts one WebView page. initView reads the title and URL from the launching intent, turns on
 * JavaScript, DOM storage and file access, keeps link navigation inside the view, and drives a
 * progress bar from the chrome client. The on-screen back control and the hardware back key both
 * go through back(). back() walks the WebView history first and finishes only when no page is
 * left.
 */
package com.example.xsapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityWebviewBinding;

/**
 * Shows the page named by the "url" extra (asset pages and server pages) under the "title" extra.
 * Leaving it answers resultCode 9, which the real-name callers take as "check again".
 */
public class WebViewActivity extends BaseActivity<ViewBinding> {
    /**
     * Filled by getViewBinding, which returns it only as a plain ViewBinding; the typed views are
     * reached through this field.
     */
    ActivityWebviewBinding webviewBinding;

    @Override
    protected ViewBinding getViewBinding() {
        webviewBinding = ActivityWebviewBinding.inflate(getLayoutInflater());
        return webviewBinding;
    }

    @Override
    protected void initView() {
        super.initView();
        webviewBinding.agreementTitle.setText(getIntent().getStringExtra("title"));
        webviewBinding.backAgreement.setOnClickListener(v -> back());
        webviewBinding.webView.getSettings().setJavaScriptEnabled(true);
        webviewBinding.webView.getSettings().setDomStorageEnabled(true);
        webviewBinding.webView.getSettings().setAllowFileAccess(true);
        webviewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every navigated URL itself.
                return false;
            }
        });
        webviewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webviewBinding.webviewProgressbar.setProgress(newProgress);
                // The bar hides at 100 and shows again for any later load below that, such as a
                // link followed inside the page.
                webviewBinding.webviewProgressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra the view stays empty, and only the title and back control work.
        if (url != null) {
            webviewBinding.webView.loadUrl(url);
        }
    }

    private void back() {
        // While history exists, back steps one page back and the activity stays open.
        if (webviewBinding.webView.canGoBack()) {
            webviewBinding.webView.goBack();
            return;
        }
        // Every exit through back() sets result 9, whatever the page did.
        setResult(9);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key routes it through the history walk and the result code instead of
        // the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the base class tears the activity down.
        webviewBinding.webView.destroy();
        super.onDestroy();
    }
}
