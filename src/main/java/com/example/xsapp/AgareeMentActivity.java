package com.example.xsapp;

import Utils.XsSingle;

import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityAgareementBinding;

/**
 * The side menu's privacy list: each row opens its page in WebViewActivity, as the settings screen
 * does for the same rows.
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
        agareementBinding.ClientServiceLayout.setOnClickListener(v -> openPage("用户协议", "file:///android_asset/index.html"));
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
