package com.example.xsapp;

import Utils.XsSingle;

import android.content.Intent;
import android.net.Uri;

import androidx.viewbinding.ViewBinding;

import app.XsApplication;

import com.example.xsapp.databinding.ActivityAgareementBinding;

/**
 * The side menu's privacy list: the page rows open in WebViewActivity, as the settings screen
 * does for the same rows; the customer-service row dials the service line.
 */
public class AgareeMentActivity extends BaseActivity<ViewBinding> {
    ActivityAgareementBinding agareementBinding;

    @Override
    protected ViewBinding getViewBinding() {
        agareementBinding = ActivityAgareementBinding.inflate(getLayoutInflater());
        return agareementBinding;
    }

    @Override
    protected void initView() {
        super.initView();
        agareementBinding.backAgaree.setOnClickListener(v -> finish());
        agareementBinding.AgaeeMentLayout.setOnClickListener(v -> openPage("隐私政策", "file:///android_asset/indexAgree.html"));
        // 联系客服: dials the service line, as the help row on Mine does.
        agareementBinding.ClientServiceLayout.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + XsApplication.ClientPhone))));
        agareementBinding.CollectLayout.setOnClickListener(v -> {
            if (XsSingle.getInstance().getNetState() == 0) {
                showToast("无网络,请检查网络连接");
                return;
            }
            openPage("个人信息已收集清单", "https://www.provider.example/terms/455271846");
        });
        agareementBinding.ShareLayout.setOnClickListener(v -> {
            if (XsSingle.getInstance().getNetState() == 0) {
                showToast("无网络,请检查网络连接");
                return;
            }
            openPage("个人信息共享清单", "https://www.provider.example/terms/293574589");
        });
    }

    private void openPage(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
