/*
 * Checks a server for a newer app version and, when the user asks, downloads the package and opens
 * it with the system installer. requestVersion posts a JSON query, and the success callback parses
 * the reply into QXUpdateAppListModel. It hands the model to handler with what 0, which sets
 * UpdateUrl and UpdateOk and shows or hides the new-version marker. Tapping update runs
 * request_unknownpermission, which checks install-from-unknown-sources and, on Android 11 and
 * later, all-files access, then shows a confirm dialog whose confirm calls UpdateAppNow.
 * UpdateAppNow streams the file with OkHttp on a worker thread and reports to handler: what 2
 * opens a progress dialog, what 3 updates it and what 1 reports failure. The uri, isPaused and
 * isDownLoadOk fields are shared by the download callback, handler and lifecycle methods, and
 * decide whether DownLoaded opens the installer at once or from onResume.
 */
package com.example.xsapp;

import CustomView.NetDisabledDialog;
import CustomView.TokenOutDialog;
import CustomView.UpdateDialog;
import CustomView.UpdateVerifyDialog;

import DataBase.CurrentUser;

import Model.QXUpdateAppListModel;

import Utils.ConseLog;
import Utils.HttpTools;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityUpdateappBinding;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

//App升级
public class UpdateAppActivity extends BaseActivity<ViewBinding> implements UpdateDialog.OverTimeCall{
    /**
     * Set by getViewBinding; initView, handler and the dialogs reach every view through it, so it
     * has to be inflated before initView dereferences it.
     */
    ActivityUpdateappBinding updateappBinding;
    /**
     * Filled only by the what 0 handler branch when the server version is newer, and reset to the
     * empty string otherwise; UpdateAppNow refuses to download while it is empty.
     */
    String UpdateUrl = "";    //app下载地址
    /**
     * Content Uri of the downloaded file from FileProvider; written on the OkHttp thread, read by
     * onResume, and cleared by DownLoaded after it starts the installer so onResume does not
     * reopen it.
     */
    Uri uri = null;
    /**
     * Gate for the update button: while false, which it stays until a newer version is recorded, a
     * tap only shows the already-latest toast.
     */
    private boolean UpdateOk = false;  //是否需要更新
    /**
     * Progress dialog; a new instance is built for each what 2 message, and it is dismissed on
     * request failure, network error, timeout or just before the installer opens.
     */
    UpdateDialog updateDialog;
    /**
     * Confirm dialog, created lazily and reused across taps; its text and listener are reset on
     * every tap.
     */
    UpdateVerifyDialog updateVerifyDialog;
    /**
     * Reused dialog that offers a retry when the network drops during a download.
     */
    NetDisabledDialog netDisabledDialog;
    /**
     * Storage permissions requested together by UpdateAppNow under REQUEST_PERMISSION_File_CODE.
     */
    String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code matched in onRequestPermissionsResult so only this screen's storage request is
     * handled there.
     */
    private final int REQUEST_PERMISSION_File_CODE = 10;
    /**
     * True after onStop; while set, a download that finishes does not start the installer, and
     * onResume resets it and opens the installer instead.
     */
    private boolean  isPaused = false;
    /**
     * Set false while chunks are being written and true only after the read loop reaches end of
     * stream without an exception, so a partial file is never handed to the installer.
     */
    private boolean isDownLoadOk = false;

    /**
     * Inflates the layout and keeps the typed binding in updateappBinding, returning it to the
     * base class as a plain ViewBinding.
     */
    @Override
    protected ViewBinding getViewBinding() {
        updateappBinding = ActivityUpdateappBinding.inflate(getLayoutInflater());
        return updateappBinding;
    }

    /**
     * Starts the version check immediately, then wires the buttons; the update tap proceeds to the
     * permission checks only when a network is present and the check has set UpdateOk.
     */
    @Override
    protected void initView() {
        super.initView();
        requestVersion();
        updateappBinding.clickUpdateapp.setOnClickListener(view -> {
            if (XsSingle.getInstance().getNetState() == 0) {  //当前无网络
                showToast("无网络,请检查网络连接");
                return;
            }
            // Until the version reply arrives UpdateOk is false, so a tap made before then reports
            // the app as up to date.
            if (UpdateOk) {
                request_unknownpermission();
            } else {
                showToast("当前已是最新版本");
            }
        });
        updateappBinding.backApp.setOnClickListener(view -> finish());
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Handles NetWorkError, which UpdateAppNow also posts when the stream fails; runOnUiThread
        // keeps the dialog work on the main thread whichever thread posted the event.
        if (event.Type == XsEnum.NetWorkError.ordinal()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (updateVerifyDialog != null) {
                        updateVerifyDialog.dismiss();
                    }
                    // The retry dialog appears only when a download was in progress, that is when
                    // the progress dialog is showing; otherwise only the confirm dialog is closed.
                    if (updateDialog != null) {
                        if (updateDialog.isShowing()) {
                            updateDialog.dismiss();
                            if (netDisabledDialog == null) {
                                netDisabledDialog = new NetDisabledDialog(UpdateAppActivity.this);
                            }
                            netDisabledDialog.setTitle("APP升级");
                            netDisabledDialog.setContent("网络中断,APP升级失败");
                            netDisabledDialog.setCancelable(false);
                            netDisabledDialog.show();
                            // The listener is attached after show(); retry calls UpdateAppNow
                            // again, which repeats the permission checks and restarts the whole
                            // download, while sure and cancel only close the dialog.
                            netDisabledDialog.setOnClickListener_(new NetDisabledDialog.onClickListener() {
                                @Override
                                public void onSure() {
                                    netDisabledDialog.dismiss();
                                }

                                @Override
                                public void onAgainDownLoad() {
                                    netDisabledDialog.dismiss();
                                    UpdateAppNow();

                                }

                                @Override
                                public void onCancle() {
                                    netDisabledDialog.dismiss();
                                }
                            });
                        }
                    }

                }
            });
        }
    }

    /*
    判断是否开启允许未知权限渠道
     */
    private void request_unknownpermission() {
        // Branches by SDK level: Android 11 and later needs all-files access first and then
        // install permission, 8.0 to 10 needs only install permission, and below 8.0 the confirm
        // dialog opens directly. When a permission is missing the user is sent to a settings
        // screen and has to tap update again on return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) { // 判断是否已被允许
                // Already implied by the outer Android 11 check; it guards the API 26 call
                // canRequestPackageInstalls.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        // Reused dialog; its title, text, button labels and listener are set again
                        // on every tap.
                        if (updateVerifyDialog == null) {
                            updateVerifyDialog = new UpdateVerifyDialog(this);
                        }
                        updateVerifyDialog.setTitle("APP升级");
                        updateVerifyDialog.setContent(getString(R.string.app_update_tips));
                        updateVerifyDialog.setCancelBtnString(getString(R.string.update_later));
                        updateVerifyDialog.setSureBtnString(getString(R.string.update_now));
                        updateVerifyDialog.setCancelable(false);
                        updateVerifyDialog.show();
                        // Confirm starts the download through UpdateAppNow; cancel does nothing
                        // here.
                        updateVerifyDialog.setUpdateVerifyListener(new UpdateVerifyDialog.UpdateVerifyListener() {
                            @Override
                            public void doConfirm() {
                                UpdateAppNow();
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
                    } else {
                        // Opens this app's own unknown-sources toggle in settings by passing a
                        // package: Uri built from getPackageName.
                        Intent intent = new Intent().setAction(
                                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(
                                Uri.parse(String.format("package:%s", getPackageName())));      //注意这个是8.0新API
                        startActivity(intent);
                    }
                }
            } else {
                // Sends the user to the all-files access settings screen; nothing here waits for
                // the result.
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivity(intent);
            }
        } else {
            // API 26 is Android 8.0, the first level with the per-app install permission checked
            // by canRequestPackageInstalls.
            if (Build.VERSION.SDK_INT >= 26) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    if (updateVerifyDialog == null) {
                        updateVerifyDialog = new UpdateVerifyDialog(this);
                    }
                    updateVerifyDialog.setTitle("APP升级");
                    updateVerifyDialog.setContent(getString(R.string.app_update_tips));
                    updateVerifyDialog.setCancelBtnString(getString(R.string.update_later));
                    updateVerifyDialog.setSureBtnString(getString(R.string.update_now));
                    updateVerifyDialog.setCancelable(false);
                    updateVerifyDialog.show();
                    updateVerifyDialog.setUpdateVerifyListener(new UpdateVerifyDialog.UpdateVerifyListener() {
                        @Override
                        public void doConfirm() {
                            UpdateAppNow();
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
                } else {
                    Intent intent = new Intent().setAction(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(
                            Uri.parse(String.format("package:%s", getPackageName())));      //注意这个是8.0新API
                    startActivity(intent);
                }
            } else {
                // Below 8.0 there is no per-app install permission to check, so the confirm dialog
                // is shown straight away.
                if (updateVerifyDialog == null) {
                    updateVerifyDialog = new UpdateVerifyDialog(this);
                }
                updateVerifyDialog.setTitle("APP升级");
                updateVerifyDialog.setContent(getString(R.string.app_update_tips));
                updateVerifyDialog.setCancelBtnString(getString(R.string.update_later));
                updateVerifyDialog.setSureBtnString(getString(R.string.update_now));
                updateVerifyDialog.setCancelable(false);
                updateVerifyDialog.show();
                updateVerifyDialog.setUpdateVerifyListener(new UpdateVerifyDialog.UpdateVerifyListener() {
                    @Override
                    public void doConfirm() {
                        UpdateAppNow();
                    }

                    @Override
                    public void doCancel() {

                    }
                });
            }

        }

    }


    /**
     * Reacts only to the storage request made by UpdateAppNow; on a grant it clicks the update
     * button again, so the network, UpdateOk and install-permission checks all run once more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_File_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                // Only the first result is read; an empty result array, as when the request is
                // interrupted, is treated as denied and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateappBinding.clickUpdateapp.performClick();

                } else {
                    showToast("未设置文件权限");
                    return;
                }
            }

        }
    }

    /*
    立即升级
     */
    private void UpdateAppNow() {
        // Requests the storage permissions when they are missing; the answer arrives in
        // onRequestPermissionsResult, which restarts the flow from the update button.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_File_CODE);
        } else {
            // On Android 11 and later the download also needs all-files access; without it the
            // settings screen opens and nothing is fetched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) { // 判断是否已被允许
                    // An empty UpdateUrl means no newer version was recorded, so nothing is
                    // fetched.
                    if (UpdateUrl.equals("")) {
                        showToast("网络请求错误");
                        return;
                    }
                    // what 2 with arg1 0 makes the handler build and show a fresh progress dialog
                    // at 0 percent before the request is sent.
                    Message message = Message.obtain();
                    message.what = 2;
                    message.arg1 = 0;
                    handler.sendMessage(message);//初始化下载进度
                    ConseLog.getInstance().error("Coming");
                    // A separate client with 5-second connect and read timeouts; enqueue runs the
                    // callbacks on an OkHttp worker thread, so every UI change goes through
                    // handler.
                    new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS)
                            .build().newCall(new Request.Builder().url(UpdateUrl).build()).enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            // what 1 shows the no-network toast and closes the progress dialog.
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            // A non-2xx status is treated like a failure; the response is closed
                            // because its body will not be read.
                            if (!response.isSuccessful()) {
                                response.close();
                                handler.sendEmptyMessage(1);
                                return;
                            }
                            // The target file is obtained, and created if needed, before the body
                            // stream is opened.
                            File file = getDownLoadFlie();
                            InputStream inputStream = null;
                            FileOutputStream fileOutputStream = null;
                            String mime_type = String.valueOf(response.body().contentType());
                            long total = response.body().contentLength();
                            long current = 0;
                            ConseLog.getInstance().error("device-size", String.format(Locale.getDefault(), "文件类型%s,文件大小%d", mime_type, total));
                            try {
                                ConseLog.getInstance().error("Coming1");
                                inputStream = response.body().byteStream();
                                ConseLog.getInstance().error("Coming2");
                                fileOutputStream = new FileOutputStream(file.getPath());
                                // 100 KB buffer; each read may return fewer bytes, and only the
                                // len bytes actually read are written.
                                byte[] buffer = new byte[1024 * 100];
                                int len = 0;
                                ConseLog.getInstance().error("Coming3");
                                while ((len = inputStream.read(buffer)) != -1) {
                                    isDownLoadOk = false;
                                    ConseLog.getInstance().error("len=" + len);
                                    fileOutputStream.write(buffer, 0, len);
                                    current += len;
                                    Message message = Message.obtain();
                                    message.what = 3;
                                    // Percent is computed in float, then cast down: with total
                                    // 2,000,000 and current 512,000 after five full reads it gives
                                    // 25.6, sent as 25.
                                    message.arg1 = (int) (current * 1.0f / total * 100);
                                    handler.sendMessage(message);
                                }
                                // Reached only when read returned -1 with no exception along the
                                // way.
                                isDownLoadOk = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                ConseLog.getInstance().error(e.getMessage().toString());
                                // A failed stream is reported as NetWorkError, which onEvent turns
                                // into the retry dialog if the progress dialog is showing.
                                EventBus.getDefault().post(new MessageEvent(XsEnum.NetWorkError.ordinal(), ""));
                            } finally {
                                // Both streams are closed whether the copy succeeded or not;
                                // errors while closing are only printed.
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (fileOutputStream != null) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            ConseLog.getInstance().error("Coming4");
                            //下载跳转更新安装
                            ConseLog.getInstance().error("Coming5");
                            // The authority must match a FileProvider declared for this app; the
                            // Uri is built even after a failed copy, but isDownLoadOk then keeps
                            // the installer closed.
                            uri = FileProvider.getUriForFile(UpdateAppActivity.this, "xs.filecontent.fileProvider", file);
                            ConseLog.getInstance().error("Coming6");
                            // The installer opens now only when the activity is in the foreground
                            // and the copy finished; if the activity is stopped, uri and
                            // isDownLoadOk stay set for onResume.
                            if (!isPaused && uri != null && isDownLoadOk) {
                                DownLoaded(uri);
                            }

                        }
                    });
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        startActivity(intent);
                    }
                }
            } else {
                // Below Android 11 the same download runs without the all-files access check.
                if (UpdateUrl.equals("")) {
                    showToast("网络请求错误");
                    return;
                }
                Message message = Message.obtain();
                message.what = 2;
                message.arg1 = 0;
                handler.sendMessage(message);//初始化下载进度
                ConseLog.getInstance().error("Coming");
                // Same request, copy, progress reporting and error handling as the Android 11
                // branch above.
                new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS)
                        .build().newCall(new Request.Builder().url(UpdateUrl).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            response.close();
                            handler.sendEmptyMessage(1);
                            return;
                        }
                        File file = getDownLoadFlie();
                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;
                        String mime_type = String.valueOf(response.body().contentType());
                        long total = response.body().contentLength();
                        long current = 0;
                        ConseLog.getInstance().error("device-size", String.format(Locale.getDefault(), "文件类型%s,文件大小%d", mime_type, total));
                        try {
                            ConseLog.getInstance().error("Coming1");
                            inputStream = response.body().byteStream();
                            ConseLog.getInstance().error("Coming2");
                            fileOutputStream = new FileOutputStream(file.getPath());
                            byte[] buffer = new byte[1024 * 100];
                            int len = 0;
                            ConseLog.getInstance().error("Coming3");
                            while ((len = inputStream.read(buffer)) != -1) {
                                isDownLoadOk = false;
                                ConseLog.getInstance().error("len=" + len);
                                fileOutputStream.write(buffer, 0, len);
                                current += len;
                                Message message = Message.obtain();
                                message.what = 3;
                                message.arg1 = (int) (current * 1.0f / total * 100);
                                handler.sendMessage(message);
                            }
                            isDownLoadOk = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ConseLog.getInstance().error(e.getMessage().toString());
                            EventBus.getDefault().post(new MessageEvent(XsEnum.NetWorkError.ordinal(), ""));
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        //下载跳转更新安装
                        uri = FileProvider.getUriForFile(UpdateAppActivity.this, "xs.filecontent.fileProvider", file);
                        // Same foreground and completion gate as in the branch above.
                        if (!isPaused && uri != null && isDownLoadOk) {
                            DownLoaded(uri);
                        }

                    }
                });
            }

        }


    }


    /**
     * Created with the looper of the thread that constructs the activity, which is the main
     * thread, so messages from the OkHttp and HttpTools callbacks are handled there. Codes: 0
     * version reply, 1 request failure, 2 open progress dialog, 3 progress update.
     */
    Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // obj carries the model parsed in requestVersion; a null model ends here and
                // leaves UpdateOk and UpdateUrl unchanged.
                QXUpdateAppListModel qxUpdateAppListModel = (QXUpdateAppListModel) msg.obj;
                if (qxUpdateAppListModel == null) {
                    return;
                }
                // Dots are stripped to get an integer used only as a nonzero check, for example
                // 1.2.3 becomes 123; the real comparison below uses the version strings.
                if (qxUpdateAppListModel.getVersion().contains(".")) {
                    onLine_version = Integer.parseInt(qxUpdateAppListModel.getVersion().replace(".", ""));
                } else {
                    onLine_version = Integer.parseInt(qxUpdateAppListModel.getVersion());
                }

                // handleMessage already runs on the main thread, so runOnUiThread runs the block
                // at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (onLine_version != 0 && current_version != 0) {
                            // A positive result from MainActivity.compareVersion records the
                            // download URL and shows the new-version marker; equal or older clears
                            // both.
                            if (MainActivity.compareVersion(qxUpdateAppListModel.getVersion(), BuildConfig.VERSION_NAME) > 0) {   //在线版本大于当前版本
                                UpdateUrl = qxUpdateAppListModel.getUrl();
                                UpdateOk = true;
                                updateappBinding.isShowUpdateapp.setVisibility(View.VISIBLE);
                            } else {
                                UpdateOk = false;
                                UpdateUrl = "";
                                updateappBinding.isShowUpdateapp.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // A zero version on either side clears the URL so the button reports
                            // no update.
                            UpdateUrl = "";
                            UpdateOk = false;
                            updateappBinding.isShowUpdateapp.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
            // Used both for version-request failure and for download failure or a non-2xx download
            // response.
            if (msg.what == 1) {
                showToast("无网络,请检查网络连接");
                if (updateDialog != null) {
                    if (updateDialog.isShowing()) {
                        updateDialog.dismiss();
                    }
                }
            }
            if (msg.what == 2) {
                int progress_value = msg.arg1;
                // Each what 2 builds a new dialog and replaces the reference; the activity
                // registers itself as the timeout callback, so OverTimeCallback runs when the
                // dialog times out.
                updateDialog = new UpdateDialog(UpdateAppActivity.this, true);
                updateDialog.setTitle("APP新版本升级中");
                updateDialog.setContent("请勿退出APP");
                updateDialog.setCancelable(false);
                updateDialog.setOverTimeCall(UpdateAppActivity.this);
                updateDialog.setProgress_value(progress_value);
                updateDialog.show();
            }
            if (msg.what == 3) {
                int progress = msg.arg1;
                // Progress is ignored once OverTimeCallback has set updateDialog to null.
                if (updateDialog != null) {
                    updateDialog.setProgress_value(progress);
                    updateDialog.show();
                }
            }
        }
    };

    /**
     * Marks the activity as not visible so a download finishing meanwhile leaves the installer for
     * onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isPaused = true;
        ConseLog.getInstance().error("ComingonPauseaction--" + isPaused);
    }

    /**
     * Acts only after a stop while a download Uri is held: a finished file goes to DownLoaded,
     * while an unfinished one with no network posts NetWorkError so onEvent can offer a retry.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ConseLog.getInstance().error("onResumeactionisDownLoadOk--" + isDownLoadOk);
        if (isPaused && uri != null) {
            isPaused = false;
            if (isDownLoadOk) {
                // Cleared first so a later resume does not open the installer again.
                isDownLoadOk = false;
                ConseLog.getInstance().error("onResumeactionisPaused--" + isPaused);
                DownLoaded(uri);
            } else {
                if (XsSingle.getInstance().getNetState() == 0) {  //当前无网络
                    EventBus.getDefault().post(new MessageEvent(XsEnum.NetWorkError.ordinal(), ""));
                }
            }
        }
    }

    /*
    下载完成
     */
    private void DownLoaded(Uri uri) {
        // Closes the progress dialog and opens the package with the system installer; it does
        // nothing when the Uri is null or the activity is stopped, leaving onResume to try again.
        ConseLog.getInstance().error("Comingzzzzz");
        if (uri == null) {
            return;
        }
        if (!isPaused) {
            if (updateDialog != null) {
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            }
            ConseLog.getInstance().error("Coming7");
            Intent mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //特别关键
            mIntent.setAction(Intent.ACTION_VIEW);
            // The installer reads the file through these grants on the content Uri rather than by
            // file path.
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //赋予安装的读写权限
            // This package-archive MIME type is what routes the intent to the package installer.
            mIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(mIntent);
            // Clearing the field stops onResume from launching the installer a second time.
            this.uri = null;
        }


    }

    /**
     * 获取本地软件存储路径
     */
    private static File getDownLoadFlie() {
        // Download folder under the external storage root, created with all missing parents when
        // absent.
        File dirFile = new File(Environment.getExternalStorageDirectory() + "/sdcard/xsapp/download");//创建父级文件的路径
        if (!dirFile.exists()) dirFile.mkdirs();

        // The file name is the value returned by XsUtils.GetSeconds, with no extension.
        File appFile = new File(dirFile.toString(), String.valueOf(XsUtils.GetSeconds()));

        // Errors from createNewFile are only printed and the File is returned either way;
        // FileOutputStream in UpdateAppNow creates or truncates it when writing.
        if (!appFile.exists())    //如果文件不存在,创建文件
            try {
                appFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

        return appFile;
    }

    /*
    检测App版本
     */
    int current_version = 0;
    /**
     * Filled from the server reply by the what 0 branch; zero in either version field means it is
     * not known, and the download URL is then cleared.
     */
    int onLine_version = 0;

    /**
     * Shows the installed version, then posts the update-list query through HttpTools; the reply
     * comes back through the listener set right after the post.
     */
    private void requestVersion() {

        ConseLog.getInstance().error(BuildConfig.VERSION_NAME);
        updateappBinding.currentVersion.setText(String.format(Locale.getDefault(), "Version %s", BuildConfig.VERSION_NAME));
        // Dots are removed to form an integer, for example 2.1.0 gives 210; only whether it is
        // nonzero is used later.
        current_version = Integer.parseInt(BuildConfig.VERSION_NAME.replace(".", ""));
        // Offline leaves UpdateOk false, so the button will report no update until the screen is
        // opened again.
        if (XsSingle.getInstance().getNetState() == 0) {  //当前无网络
            showToast("无网络,请检查网络连接");
            return;
        }
        /*
        请求参数
         */
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applicationCode", "QM001");
            // currentVersion is sent as a fixed string, not the installed version; the
            // newer-or-not decision is made locally in the what 0 branch of handler.
            jsonObject.put("currentVersion", "0.0.0");
            JSONObject juser = new JSONObject();
            // extraInfo.sn carries the owner user name held by XsSingle.
            juser.put("sn", XsSingle.getInstance().getOwnerUserName());
            jsonObject.put("extraInfo", juser);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpTools.getInstance().onPostJson(HttpTools.BaseUrl + HttpTools.GetAPPUpdateListUrl, jsonObject);
        // Registered on the shared HttpTools instance; replies are filtered by the what codes 4
        // for failure and 5 for success.
        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
            @Override
            public void RcvNetFaild(int what, String result) {
                if (what == 4) {
                    ConseLog.getInstance().error("fail=" + result);
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void RcvNetSuccess(int what, String result) {
                ConseLog.getInstance().error("result=" + result);
                if (what == 5) {
                    try {
                        JSONObject jsResult = new JSONObject(result);
                        // Code 200 means data holds the version record, which Gson parses and
                        // handler receives as what 0.
                        if (jsResult.get("code").toString().equals("200")) {
                            Gson gson = new Gson();
                            QXUpdateAppListModel qxUpdateAppListModel = gson.fromJson(jsResult.get("data").toString(), QXUpdateAppListModel.class);
                            Message message = Message.obtain();
                            message.what = 0;
                            message.obj = qxUpdateAppListModel;
                            handler.sendMessage(message);
                        } else if (jsResult.get("code").toString().equals("2300104")) {     //token过期了
                            // The session dialog is shown only while this activity is on top.
                            if (isActivityTop(UpdateAppActivity.class, UpdateAppActivity.this)) {
                                TokenOutDialog tokenOutDialog = new TokenOutDialog(UpdateAppActivity.this);
                                tokenOutDialog.setCancelable(false);
                                tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                tokenOutDialog.show();
                                tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                    @Override
                                    public void LoginAgain() {
                                        //清除数据库信息
                                        if (deviceManager != null) {
                                            deviceManager.disconnectBLE();
                                        }
                                        // Deletes the stored CurrentUser rows, then opens the
                                        // phone login screen and closes this one.
                                        LitePal.deleteAll(CurrentUser.class);
                                        startActivity(new Intent(UpdateAppActivity.this, PhoneLoginActivity.class));
                                        finish();
                                    }

                                    @Override
                                    public void Cancel() {

                                    }
                                });
                            }

                        } else {
                            // Any other code shows the server's msg text as a toast.
                            showToast(jsResult.get("msg").toString());
                        }
                    } catch (Exception e) {
                        // Parse failures, including a missing code, data or msg key, are only
                        // printed, leaving the update state unchanged.
                        e.printStackTrace();
                    }
                }

            }
        });


    }


    /**
     * Dismisses the confirm dialog and removes every pending handler message so no queued result
     * or progress update reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (updateVerifyDialog != null) {
            updateVerifyDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    /**
     * Called by UpdateDialog when it times out; when the dialog is showing it is dismissed and
     * forgotten, after which what 3 updates are ignored until a new what 2.
     */
    @Override
    public void OverTimeCallback() {
        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
                updateDialog = null;
            }
        }
    }
}
