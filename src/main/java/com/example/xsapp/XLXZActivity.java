/*
 * Ephemeris status page. initView wires the back and download controls, paints the stored state
 * once through showState, and, when the Bluetooth link is up, queries the terminal with the
 * current time in seconds. Every value shown comes from the XsSingle singleton, and onEvent
 * repaints from it. A HaveNoXL event redraws the whole state, while a page-state event carrying
 * feedback shows which page is being downloaded.
 */
package com.example.xsapp;

import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.graphics.Color;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityXlxzBinding;

/**
 * Ephemeris (XL) page: shows whether the terminal's ephemeris is valid and until when, queries it
 * from the terminal on opening, and starts its download on the terminal on request.
 */
public class XLXZActivity extends BaseActivity<ViewBinding> {
    ActivityXlxzBinding xlxzBinding;

    @Override
    protected ViewBinding getViewBinding() {
        xlxzBinding = ActivityXlxzBinding.inflate(getLayoutInflater());
        return xlxzBinding;
    }

    @Override
    protected void initView() {
        super.initView();
        xlxzBinding.backDevice.setOnClickListener(v -> finish());
        xlxzBinding.clickXzxl.setOnClickListener(v -> {
            // Without a manager or a live link, only a toast appears and nothing is sent.
            if (deviceManager == null || !deviceManager.ifBleConnected()) {
                showToast("未连接蓝牙");
                return;
            }
            xlxzBinding.currentStateTv.setText("星历下载中");
            // The status text changes before any reply arrives and stays until a later event or
            // showState overwrites it.
            deviceManager.sendXLXZ(1, 0, "", "", "");
        });
        showState();
        // The query follows showState, so the page first shows stored values and later events
        // replace them.
        if (deviceManager != null && deviceManager.ifBleConnected()) {
            deviceManager.sendXLCX(XsUtils.GetSeconds());
        }
    }

    private void showState() {
        // The stored flag is the starting point; the expiry check below can only set it, never
        // clear it.
        boolean outTime = XsSingle.getInstance().isXLOutTimeFlag();
        try {
            // A null or non-numeric stored value throws here, which blanks the date line and
            // leaves the stored flag alone.
            long end = Long.parseLong(XsSingle.getInstance().getXLOutTime());
            // Zero or less means the terminal holds none; end = 0 also counts as expired below,
            // since the current time exceeds 0.
            xlxzBinding.tvIsOutTime.setText(end > 0 ? "有效期至 " + XsUtils.getTimeFromSecond(end) : "终端未持有星历");
            // The stored value is in seconds, so it is scaled to milliseconds before the
            // comparison: 1,700,000,000 s becomes 1,700,000,000,000 ms.
            outTime |= System.currentTimeMillis() > end * 1000;
        } catch (Exception e) {
            xlxzBinding.tvIsOutTime.setText("");
        }
        if (outTime) {
            xlxzBinding.currentStateTv.setTextColor(Color.parseColor("#FFF76D6D"));
            // The "about to expire" text appears only when the stored state equals WillOutTime;
            // any other state reads as expired.
            xlxzBinding.currentStateTv.setText(XsSingle.getInstance().getXLState() == XsSingle.WillOutTime ? "即将过期" : "已过期");
        } else {
            xlxzBinding.currentStateTv.setTextColor(Color.parseColor("#FF60C418"));
            xlxzBinding.currentStateTv.setText("正常");
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.Type == XsEnum.HaveNoXL.ordinal()) {
            showState();
        } else if (event.Type == XsEnum.XLCurrentPageState.ordinal() && event.getXlfk() != null) {
            xlxzBinding.currentStateTv.setText("星历下载中(第" + event.getXlfk().getCurrentPage() + "页)");
        }
    }
}
