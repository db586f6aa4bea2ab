package com.example.xsapp;

import CustomView.UpdateDialog;

import Utils.HttpTools;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldevio.repository.tools.BDMethod;
import com.example.xsapp.databinding.ActivityUpdatedeviceBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Terminal firmware: compares the terminal's version with the newest one in the server's update
 * list and, on request, downloads that firmware (update/ under the app's external files) and hands
 * it to the terminal: the update starts (requestUpdateCode), then the file's upload frame
 * (DeviceManager.request) goes in packets (UpdateCodeValue), each sent when the terminal has taken
 * the one before, with progress; at the end the terminal is asked its version again.
 */
public class UpdateDeviceActivity extends BaseActivity<ViewBinding> {
    ActivityUpdatedeviceBinding updatedeviceBinding;
    /**
     * The image goes out in 512-byte packets. For example, 1300 bytes make (1300+511)/512 = 3
     * packets of 512, 512 and 276.
     */
    static final int PacketSize = 512;
    /** Newest listed version and its file, per row: 0 the terminal, 1 its second module. */
    final String[] online = {"", ""};
    final String[] url = {"", ""};
    private byte[] image;
    private int module, packet, count;
    private UpdateDialog updateDialog;

    @Override
    protected ViewBinding getViewBinding() {
        updatedeviceBinding = ActivityUpdatedeviceBinding.inflate(getLayoutInflater());
        return updatedeviceBinding;
    }

    /** The product name the update list is asked for. */
    protected String product() {
        // Overridable; the second module's list is asked for under this name plus "-RD".
        return "QM001";
    }

    /** The version of the terminal's second module, shown in the second row; null hides the row. */
    protected String moduleVersion() {
        // Returns null here, so the second row stays hidden and its list is never asked for.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        updatedeviceBinding.backDevice.setOnClickListener(v -> finish());
        updatedeviceBinding.isShowUpdatedevie.setVisibility(View.GONE);
        updatedeviceBinding.clickUpdatexs.setVisibility(moduleVersion() == null ? View.GONE : View.VISIBLE);
        updatedeviceBinding.checkVersionXstv.setVisibility(moduleVersion() == null ? View.GONE : View.VISIBLE);
        updatedeviceBinding.clickUpdatedevice.setOnClickListener(v -> update(0));
        updatedeviceBinding.clickUpdatexs.setOnClickListener(v -> update(1));
        showVersions();
        checkVersion(0, product());
        if (moduleVersion() != null) checkVersion(1, product() + "-RD");
    }

    private void showVersions() {
        updatedeviceBinding.currentVersiond.setText("当前版本 " + XsSingle.getInstance().getBdVersion()
                + (moduleVersion() == null ? "" : " / " + moduleVersion()));
    }

    private String current(int row) {
        return row == 0 ? XsSingle.getInstance().getBdVersion() : moduleVersion();
    }

    private void checkVersion(int row, String product) {
        JSONObject updateObj = new JSONObject();
        try {
            updateObj.put("product", product);
            updateObj.put("model", product);
            updateObj.put("pn", "DEFAULT");
            updateObj.put("sn", XsSingle.getInstance().getSerialNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpTools tools = new HttpTools();
        tools.onPostJson(HttpTools.BaseUrl + HttpTools.GetUpdateListUrl, updateObj);
        tools.setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
            @Override
            public void RcvNetSuccess(int t, String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Any code other than "200" leaves the row as it was and shows no text.
                    if (!object.get("code").toString().equals("200")) return;
                    JSONArray list = object.getJSONArray("data");
                    for (int i = 0; i < list.length(); i++) {
                        String version = list.getJSONObject(i).optString("version");
                        // A listed entry replaces the kept one only when compareVersion ranks it
                        // higher, so the newest entry wins whatever the list's order.
                        if (MainActivity.compareVersion(version, online[row]) > 0) {
                            online[row] = version;
                            url[row] = list.getJSONObject(i).optString("url");
                        }
                    }
                    showCheck(row);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RcvNetFaild(int t, String str) {
                // A failed check only shows a toast; the row keeps its text.
                showToast("无网络,请检查网络连接");
            }
        });
    }

    private void showCheck(int row) {
        TextView view = row == 0 ? updatedeviceBinding.checkVersionDtv : updatedeviceBinding.checkVersionXstv;
        view.setText(MainActivity.compareVersion(online[row], current(row)) > 0 ? "发现新版本 " + online[row] : "已是最新版本");
    }

    private void update(int row) {
        // Refuses when nothing newer is listed or the newest entry has no URL.
        if (MainActivity.compareVersion(online[row], current(row)) <= 0 || url[row].equals("")) {
            showToast("当前已是最新版本");
            return;
        }
        // Checked before downloading, so nothing is fetched while no terminal is connected.
        if (deviceManager == null || !deviceManager.ifBleConnected()) {
            showToast("未连接蓝牙");
            return;
        }
        // Named after the URL's last path segment: ".../a/b.bin" becomes "b.bin" under update/.
        // FileOutputStream overwrites an earlier file of that name.
        File file = new File(getExternalFilesDir("update"), url[row].substring(url[row].lastIndexOf('/') + 1));
        progress("正在下载升级文件", 0);
        new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
                .newCall(new Request.Builder().url(url[row]).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // OkHttp calls back off the UI thread, so the dialog and toast are handled
                        // through runOnUiThread.
                        runOnUiThread(() -> failed("无网络,请检查网络连接"));
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        boolean ok = response.isSuccessful();
                        if (ok) {
                            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                                byte[] buffer = new byte[8192];
                                for (int len; (len = in.read(buffer)) != -1; ) out.write(buffer, 0, len);
                            } catch (IOException e) {
                                // A read or write error during the copy counts as a failed
                                // download.
                                ok = false;
                            }
                        }
                        // An effectively final copy, so the lambda can read it.
                        boolean downloaded = ok;
                        runOnUiThread(() -> {
                            if (downloaded) startUpdate(row, file);
                            else failed("升级文件下载失败");
                        });
                    }
                });
    }

    /** The terminal is told an update comes; its answer (UpdateDevice without a packet) starts the packets. */
    private void startUpdate(int row, File file) {
        // A null result ends the update before anything is sent to the terminal.
        image = deviceManager.request(file);
        if (image == null) {
            failed("未找到升级文件");
            return;
        }
        module = row;
        packet = 0;
        // A non-null image is what lets onEvent act, so image, packet and count are all set before
        // the terminal is asked.
        count = (image.length + PacketSize - 1) / PacketSize;
        progress("设备升级中,请勿断开蓝牙", 0);
        // The terminal's answer arrives as an UpdateDevice event, and onEvent then sends packet 1.
        deviceManager.requestUpdateCode(0);
    }

    /**
     * Packet n (from 1) of the image, its bytes as hex and their XOR. UpdateCodeValue's values go to
     * protocal_BDHZ.gen_flysj in order, whose first one picks the sentence: FLYSJ for the terminal (0), RDSJ
     * for its RD module (1); the terminal answers each with BDSJX / RDSJX.
     */
    private void sendPacket() {
        packet++;
        // Packet numbers start at 1. Packet 3 of a 1300-byte image starts at 1024 and holds 276
        // bytes.
        int from = (packet - 1) * PacketSize, len = Math.min(PacketSize, image.length - from);
        byte[] part = BDMethod.subBytes(image, from, len);
        deviceManager.UpdateCodeValue(module, packet, count, BDMethod.castBytesToHexString(part),
                BDMethod.castByteToHexString(BDMethod.CheckByte(part, part.length)));
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Outside an update the image is null, so UpdateDevice events are ignored.
        if (event.Type == XsEnum.UpdateDevice.ordinal() && image != null) {
            runOnUiThread(() -> {
                // Checked again on the UI thread, because failed or the end of the update may have
                // cleared the image in between.
                if (image == null) return;
                if (packet < count) {
                    sendPacket();
                    // Percent of packets sent, rounded down: after packet 2 of 3 it shows 66.
                    progress("设备升级中,请勿断开蓝牙", packet * 100 / count);
                } else {
                    // Clearing the image first means a late reply after the last packet does
                    // nothing.
                    image = null;
                    if (updateDialog != null) updateDialog.dismiss();
                    updatedeviceBinding.isShowUpdatedevie.setText("升级完成");
                    updatedeviceBinding.isShowUpdatedevie.setVisibility(View.VISIBLE);
                    // The answer comes as a VersionQuery event, which refreshes both rows.
                    deviceManager.requestVersion();
                }
            });
        } else if (event.Type == XsEnum.VersionQuery.ordinal()) {
            runOnUiThread(() -> {
                showVersions();
                showCheck(0);
                if (moduleVersion() != null) showCheck(1);
            });
        }
    }

    private void progress(String text, int percent) {
        if (updateDialog == null) {
            // One dialog is reused for every stage; it cannot be cancelled, so it stays up until
            // the end or a failure.
            updateDialog = new UpdateDialog(this, false);
            updateDialog.setTitle("设备升级");
            updateDialog.setCancelable(false);
        }
        updateDialog.setContent(text);
        updateDialog.setProgress_value(percent);
        if (!updateDialog.isShowing()) updateDialog.show();
    }

    private void failed(String text) {
        image = null;
        if (updateDialog != null) updateDialog.dismiss();
        showToast(text);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive its activity.
        if (updateDialog != null) updateDialog.dismiss();
        super.onDestroy();
    }
}
