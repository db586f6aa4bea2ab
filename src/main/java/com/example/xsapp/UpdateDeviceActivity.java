package com.example.xsapp;

import Utils.HttpTools;
import Utils.XsSingle;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityUpdatedeviceBinding;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Terminal firmware: compares the terminal's version with the newest one in the server's update
 * list and, on request, sends the firmware file (update/PRODUCT.bin under the app's external files)
 * to the terminal in packets.
 */
public class UpdateDeviceActivity extends BaseActivity<ViewBinding> {
    ActivityUpdatedeviceBinding updatedeviceBinding;
    static final int PacketSize = 512;

    @Override
    protected ViewBinding getViewBinding() {
        updatedeviceBinding = ActivityUpdatedeviceBinding.inflate(getLayoutInflater());
        return updatedeviceBinding;
    }

    /** The product name the update list is asked for. */
    protected String product() {
        return "QM001";
    }

    /** The version of the terminal's second module, shown in the second row; null hides the row. */
    protected String moduleVersion() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        updatedeviceBinding.backDevice.setOnClickListener(v -> finish());
        updatedeviceBinding.currentVersiond.setText(XsSingle.getInstance().getBdVersion());
        updatedeviceBinding.isShowUpdatedevie.setVisibility(View.GONE);
        updatedeviceBinding.clickUpdatexs.setVisibility(moduleVersion() == null ? View.GONE : View.VISIBLE);
        updatedeviceBinding.clickUpdatedevice.setOnClickListener(v -> update());
        updatedeviceBinding.clickUpdatexs.setOnClickListener(v -> update());
        checkVersion();
    }

    private void checkVersion() {
        JSONObject updateObj = new JSONObject();
        try {
            updateObj.put("product", product());
            updateObj.put("model", product());
            updateObj.put("pn", "DEFAULT");
            updateObj.put("sn", XsSingle.getInstance().getSerialNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpTools.getInstance().onPostJson(HttpTools.BaseUrl + HttpTools.GetUpdateListUrl, updateObj);
        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
            @Override
            public void RcvNetSuccess(int t, String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (!object.get("code").toString().equals("200")) return;
                    JSONArray list = object.getJSONArray("data");
                    String newest = "";
                    for (int i = 0; i < list.length(); i++) {
                        String version = list.getJSONObject(i).optString("version");
                        if (number(version) > number(newest)) newest = version;
                    }
                    showCheck(updatedeviceBinding.checkVersionDtv, newest, XsSingle.getInstance().getBdVersion());
                    if (moduleVersion() != null) {
                        showCheck(updatedeviceBinding.checkVersionXstv, newest, moduleVersion());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RcvNetFaild(int t, String str) {
                showToast("无网络,请检查网络连接");
            }
        });
    }

    private void showCheck(android.widget.TextView view, String online, String current) {
        if (number(online) > number(current)) {
            view.setText("发现新版本 " + online);
            updatedeviceBinding.isShowUpdatedevie.setVisibility(View.VISIBLE);
        } else {
            view.setText("已是最新版本");
        }
    }

    /** "V1.2.3" → 123, as the home screen compares versions; 0 when absent. */
    static int number(String version) {
        try {
            return Integer.parseInt(version.replace(".", "").replace("V", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    private void update() {
        if (deviceManager == null || !deviceManager.ifBleConnected()) {
            showToast("未连接蓝牙");
            return;
        }
        File file = new File(getExternalFilesDir("update"), product() + ".bin");
        byte[] data = file.exists() ? deviceManager.request(file) : null;
        if (data == null) {
            showToast("未找到升级文件");
            return;
        }
        deviceManager.requestUpdateCode(0);
        int count = (data.length + PacketSize - 1) / PacketSize;
        for (int id = 0; id < count; id++) {
            int from = id * PacketSize, len = Math.min(PacketSize, data.length - from);
            StringBuilder hex = new StringBuilder();
            int lrc = 0;
            for (int i = from; i < from + len; i++) {
                hex.append(String.format("%02X", data[i]));
                lrc ^= data[i] & 0xFF;
            }
            deviceManager.UpdateCodeValue(id + 1, len, count, hex.toString(), String.format("%02X", lrc));
        }
        updatedeviceBinding.isShowUpdatedevie.setText("升级数据已发送(" + count + "包)");
        updatedeviceBinding.isShowUpdatedevie.setVisibility(View.VISIBLE);
    }
}
