/*
 * Drives the account page: it shows the stored avatar and name, the owner's SOS contacts, the last
 * two footprint records and the default SOS and at-home templates, and reloads the lists and
 * templates from LitePal on every resume. An avatar change runs from the camera or a gallery pick
 * through UCrop into onActivityResult, which decodes the crop and hands it to SaveAvatar; the
 * fields type, imageUri and outputImage carry state between these steps, so they must be set
 * before the crop returns. Side bar choices arrive in back, which checks Bluetooth, network and
 * card number before calling remote services and opening web pages. Real-name status is settled by
 * handler messages 4 to 8, which write the RealName row and the flag in XsSingle.
 */
package BrariVik;

import Adapter.MineFtAdapter;
import Adapter.SOSContactAdapter;

import CustomView.AuthDialog;
import CustomView.CatchLMView;
import CustomView.LoginOutDialog;
import CustomView.MsgDecoration;
import CustomView.MyFileProvider;
import CustomView.PhotoPopupWindow;
import CustomView.SiderBarDialog;
import CustomView.TokenOutDialog;
import CustomView.UserUpdateDialog;

import DataBase.AllUser;
import DataBase.CurrentUser;
import DataBase.FootPrintMark;
import DataBase.RealName;
import DataBase.SOSContact;
import DataBase.TemplateInfo;

import Utils.ConseLog;
import Utils.FileSaveUtil;
import Utils.HttpMoveTools;
import Utils.HttpTools;
import Utils.MessageEvent;
import Utils.SharedPreferencesUtil;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.XsApplication;

import com.example.xsapp.AgareeMentActivity;
import com.example.xsapp.BridgeWebViewActivity;
import com.example.xsapp.DeviceBTActivity;
import com.example.xsapp.MainActivity;
import com.example.xsapp.MangerShareFtActivity;
import com.example.xsapp.PhoneLoginActivity;
import com.example.xsapp.SignatureActivity;
import com.example.xsapp.TemplateMangerActivity;
import com.example.xsapp.UpdateAppActivity;
import com.example.xsapp.UpdateDeviceActivity;
import com.example.xsapp.UpdateDeviceFSActivity;
import com.example.xsapp.UpdateSOSContactActivity;
import com.example.xsapp.WebViewActivity;
import com.example.xsapp.XLXZActivity;
import com.example.xsapp.databinding.FragmentOwnerBinding;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qxwz.xsapp.R;
import com.yalantis.ucrop.UCrop;
import com.zallavo.controller.Manager.DeviceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Implements the side bar callback back and the footprint list callback onItemClick, so the
 * SiderBarDialog and MineFtAdapter built in initView call straight into this fragment when the
 * user picks an entry or taps a row.
 */
public class OwnerFragment extends BaseFragment<ViewBinding> implements SiderBarDialog.onSideCallBack, MineFtAdapter.onMineFtRvListener {
    /**
     * Stored by getViewBinding and used for every view access afterwards; initView, onResume and
     * onActivityResult all assume it is already set.
     */
    FragmentOwnerBinding fragmentOwnerBinding;

    //图片路径
    Uri imageUri;
    /**
     * Taken from the application once in initView and never refetched. Bluetooth-gated entries in
     * back test it for null first; the fee query and top-up return silently without it, while the
     * real-name entry just skips its connection check.
     */
    DeviceManager deviceManager;
    /**
     * A new dialog is built each time the side bar opens, from the settings button or
     * setRightDialog. onPause, onHiddenChanged and back dismiss it, and onEventMsg refreshes its
     * device type only while it is showing.
     */
    SiderBarDialog siderBarDialog;
    private static final int IMAGE_REQUEST_CODE = 101;       //相册选图标记
    private static final int CAMERA_REQUEST_CODE = 102;      //相机选图标记
    MineFtAdapter mineFtAdapter;
    SOSContactAdapter sosContactAdapter;
    /**
     * Its value 9 is also the request code under which goto_realname starts the fallback real-name
     * page, so onActivityResult runs both the crop block and the real-name block for request 9;
     * the real-name block additionally requires result code 9, and the crop block a non-null
     * imageUri.
     */
    private static final int crop_code = 9;      //剪裁选图标记
    /**
     * Only onRequestPermissionsResult reads this code, where a grant starts a gallery pick with an
     * output URI; check_camera asks with REQUEST_PERMISSION_CAMERA_CODE instead.
     */
    private static final int REQUEST_PERMISSION_IMAGE_CODE = 4;
    private static final int REQUEST_PERMISSION_CAMERA_CODE = 5;

    String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * A new popup is built on every avatar tap. Its two callbacks set type before asking for
     * permissions, because SaveAvatar decides after the crop which file to write from that value.
     */
    PhotoPopupWindow mPhotoPopupWindow;
    /**
     * type starts at 0, which matches neither Camera nor Document, so SaveAvatar writes nothing
     * and records no path until one of the popup choices has set it.
     */
    int type = 0;
    int Camera = 1;
    int Document = 2;
    /**
     * Shared by the three fee-query branches of back, which create it once and reuse it; onDestroy
     * dismisses it if it is still showing. The top-up and goto_realname paths build their own
     * local dialogs instead, which onDestroy does not reach.
     */
    TokenOutDialog tokenOutDialog;

    /**
     * Inflates with the fragment's own layout inflater rather than the one passed in, with no
     * parent container, and keeps the binding in fragmentOwnerBinding before returning it to
     * BaseFragment as a plain ViewBinding.
     */
    @Override
    protected ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        fragmentOwnerBinding = FragmentOwnerBinding.inflate(getLayoutInflater());
        return fragmentOwnerBinding;
    }

    /**
     * Wires the page once: fills the header from the most recent CurrentUser row, attaches every
     * click handler and builds both lists with adapters fed from the fragment's own list fields.
     * onResume later refreshes those same lists in place.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        // Fetched once here; every later Bluetooth check in back reads this reference.
        deviceManager = XsApplication.getInstance().getDeviceManager();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // findLast returns the most recently saved CurrentUser; when there is none,
                    // the header keeps whatever image and text the layout defines.
                    CurrentUser currentUser = LitePal.findLast(CurrentUser.class);
                    if (currentUser != null) {
                        if (currentUser.getWxavatarnativeurl() != null && !currentUser.getWxavatarnativeurl().equals("")) {
                            String img_URI = currentUser.getWxavatarnativeurl();
                            // The stored value is the file path written by SaveAvatar, not a
                            // content URI, so decodeFile reads it directly; if the file is gone,
                            // decodeFile yields null and the image view is cleared.
                            Bitmap bitmap = BitmapFactory.decodeFile(img_URI);//读取绝对路径图片
                            fragmentOwnerBinding.circleImageView.setImageBitmap(bitmap);
                        } else {
                            Bitmap leftBitmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.dog);
                            fragmentOwnerBinding.circleImageView.setImageBitmap(leftBitmap);
                        }
                        if (currentUser.getWxname() != null && !currentUser.getWxname().equals("")) {
                            fragmentOwnerBinding.mineUserTv.setText(currentUser.getWxname());
                        } else {
                            // Without a stored display name the label falls back to the owner user
                            // name held in XsSingle, the same value used as the owner key in every
                            // LitePal query on this page.
                            fragmentOwnerBinding.mineUserTv.setText(XsSingle.getInstance().getOwnerUserName());
                        }
                    }

                }
            });
        }
        // Tapping the avatar opens the photo popup; its first callback takes a picture with the
        // camera, the second picks one from the gallery. Both lead to cropRawPhoto and then to
        // SaveAvatar through onActivityResult.
        fragmentOwnerBinding.circleImageView.setOnClickListener(view1 -> {
            mPhotoPopupWindow = new PhotoPopupWindow(getActivity(), new PhotoPopupWindow.onCameraClick() {
                @Override
                public void doClick() {
                    type = Camera;
                    // When check_camera returns false it has already asked for CAMERA itself with
                    // code 5; the XXPermissions request here then calls open_camera only if all
                    // requested permissions were granted and a second check passes.
                    if (check_camera()) {
                        open_camera();
                    } else {
                        XXPermissions.with(getActivity()).permission(Permission.CAMERA).request((permissions, all) -> {
                            if (all) {
                                if (check_camera()) {
                                    open_camera();
                                }
                            }
                        });
                    }
                }
            }, new PhotoPopupWindow.onDocument() {
                @Override
                public void doClick() {
                    type = Document;
                    // Both storage permissions must be granted before the gallery opens; the pick
                    // result arrives under IMAGE_REQUEST_CODE, where onActivityResult chooses a
                    // destination file in app storage before cropping.
                    XXPermissions.with(getActivity()).permission(Permission.READ_EXTERNAL_STORAGE).permission(Permission.WRITE_EXTERNAL_STORAGE).request((permissions, all) -> {
                        if (all) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, IMAGE_REQUEST_CODE);
                        }
                    });
                }
            });
            // The inflated main layout is only an anchor for showAtLocation; the popup sits at the
            // bottom, centred horizontally, with no offset.
            View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
            mPhotoPopupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });

        // The name dialog cannot be cancelled by touching outside it. An empty entry shows a toast
        // and leaves the dialog open; any other entry replaces the label text and closes it, with
        // no database write in this handler.
        fragmentOwnerBinding.mineUserTv.setOnClickListener(view1 -> {
            UserUpdateDialog userUpdateDialog = new UserUpdateDialog(getActivity());
            userUpdateDialog.setCancelable(false);
            userUpdateDialog.show();
            userUpdateDialog.setDialogEdittext(new UserUpdateDialog.DialogEdittext() {
                @Override
                public void UserUpdateValue(String name) {
                    if (name.equals("")) {
                        showToast("请输入姓名~!");
                    } else {
                        fragmentOwnerBinding.mineUserTv.setText(name);
                        userUpdateDialog.dismiss();
                    }

                }
            });
        });
        // Each tap builds a new side bar for the current device type from XsSingle and registers
        // this fragment as its callback, so the chosen entry name reaches back.
        fragmentOwnerBinding.settingMine.setOnClickListener(view1 -> {
            siderBarDialog = new SiderBarDialog(getActivity(), XsSingle.getInstance().getDeviceType());
            siderBarDialog.setType(XsSingle.getInstance().getDeviceType());
            siderBarDialog.setCancelable(true);
            siderBarDialog.setOnSideCallBack_(OwnerFragment.this);
            siderBarDialog.show();
        });
        CatchLMView sosContactLM = new CatchLMView(getActivity());
        sosContactLM.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentOwnerBinding.sosContactRv.setLayoutManager(sosContactLM);
        // getSOSContactData clears, refills and returns the sosContactList field, so the size test
        // just below reflects the rows that were just queried for the owner.
        sosContactAdapter = new SOSContactAdapter(getActivity(), getSOSContactData());
        fragmentOwnerBinding.sosContactRv.setAdapter(sosContactAdapter);
        // An empty contact list hides the list and shows the empty-hint text; onResume repeats
        // this same toggle after reloading, so adding a contact elsewhere swaps them back on
        // return.
        if (sosContactList.size() == 0) {
            fragmentOwnerBinding.sosContactRv.setVisibility(View.GONE);
            fragmentOwnerBinding.noSosContactTv.setVisibility(View.VISIBLE);
        } else {
            fragmentOwnerBinding.sosContactRv.setVisibility(View.VISIBLE);
            fragmentOwnerBinding.noSosContactTv.setVisibility(View.GONE);
        }

        fragmentOwnerBinding.updateSosLayout.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), UpdateSOSContactActivity.class));
        });

        fragmentOwnerBinding.updateFtLayout.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), MangerShareFtActivity.class));
        });
        CatchLMView ftLM = new CatchLMView(getActivity());
        ftLM.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentOwnerBinding.ftRecordRv.setLayoutManager(ftLM);
        // getFtData fills the footPrintMarks field with at most the last two records and hands
        // that same list object to the adapter, which also receives this fragment as its row
        // listener.
        mineFtAdapter = new MineFtAdapter(getActivity(), getFtData());
        mineFtAdapter.setOnMineFtRvListener_(this);
        fragmentOwnerBinding.ftRecordRv.addItemDecoration(new MsgDecoration());
        fragmentOwnerBinding.ftRecordRv.setAdapter(mineFtAdapter);

        // With no records, getFtData_init replaces the list content with one mark holding only the
        // no-data text, so the list shows a single explanatory row instead of nothing.
        if (footPrintMarks.size() == 0) {
            getFtData_init();
        }
        // Both template rows open TemplateMangerActivity; the extra type 1 selects the SOS
        // templates and 2 the at-home ones, the same values stored in TemplateInfo.type and
        // queried in onResume.
        fragmentOwnerBinding.sosClickLayout.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), TemplateMangerActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        fragmentOwnerBinding.inhomeClickLayout.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), TemplateMangerActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        });


    }

    /**
     * Opens the side bar from outside the fragment with the same setup as the settings button, but
     * only while attached to an activity, because the dialog is built with the activity as its
     * context.
     */
    public void setRightDialog() {
        if (getActivity() != null) {
            siderBarDialog = new SiderBarDialog(getActivity(), XsSingle.getInstance().getDeviceType());
            siderBarDialog.setType(XsSingle.getInstance().getDeviceType());
            siderBarDialog.setCancelable(true);
            siderBarDialog.setOnSideCallBack_(OwnerFragment.this);
            siderBarDialog.show();
        }

    }

    /**
     * Reuses the click handler of the SOS edit row, so a caller opens UpdateSOSContactActivity
     * exactly as a tap on that row would.
     */
    public void setSOSContact() {
        fragmentOwnerBinding.updateSosLayout.performClick();
    }

    /**
     * Called by MineFtAdapter when a footprint row is tapped; every row, including the no-data
     * row, leads to the same share management screen.
     */
    @Override
    public void onItemClick() {
        startActivity(new Intent(getActivity(), MangerShareFtActivity.class));
    }

    /**
     * Returns false with no attached activity. From API 23 it returns true only when CAMERA is
     * already granted; otherwise it requests it through ActivityCompat with code 5 and returns
     * false, leaving the camera to a permission result. Below API 23 permissions are granted at
     * install time, so it returns true.
     */
    final boolean check_camera() {
        if (getActivity() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_PERMISSION_CAMERA_CODE);
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }

    }

    //通过监听按钮执行自己定义的申请
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 5 the camera opens only when the first listed permission is CAMERA and its
        // result is a grant; a denial shows a toast, and an empty or different permission list
        // does nothing.
        if (requestCode == REQUEST_PERMISSION_CAMERA_CODE) {
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    open_camera();
                } else {
                    showToast("放弃授权");
                }
            }
        }

        // A grant under code 4 prepares a file named after the current millisecond time in the
        // public Pictures folder and starts a pick with its URI as EXTRA_OUTPUT; the picked image
        // comes back under IMAGE_REQUEST_CODE like the popup's gallery pick.
        if (requestCode == REQUEST_PERMISSION_IMAGE_CODE) {
            if (permissions.length > 0) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String filePath = System.currentTimeMillis() + ".jpg";
                    File outputImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filePath);
                    if (Build.VERSION.SDK_INT >= 24) {
                        // From API 24 the file is exposed through the app's file provider with
                        // authority bdxs.fileProvider; below that a plain file URI is used.
                        imageUri = MyFileProvider.getUriForFile(getActivity(), "bdxs.fileProvider", outputImage);
                    } else {
                        imageUri = Uri.fromFile(outputImage);
                    }
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                } else {
                    showToast("放弃授权");
                }
            }
        }

        // For code 8989 each pass of the loop tests the first grant result: a grant leads to
        // check_camera and then open_camera, a denial shows one toast and returns at once.
        if (requestCode == 8989) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (check_camera()) {
                        open_camera();
                    }
                } else {
                    showToast("放弃授权");
                    return;
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the camera returns, imageUri still names the capture target set in open_camera, so
        // the photo is cropped from and onto that same URI; this runs whatever the result code is.
        if(requestCode == CAMERA_REQUEST_CODE){
            cropRawPhoto(imageUri);
        }

        if (requestCode == IMAGE_REQUEST_CODE) {//////选图标记
            if (data != null) {
                // The picked content URI is only the crop source. imageUri is set to a new file in
                // the app's own storage, which cropRawPhoto uses as the destination.
                imageUri = Uri.fromFile(new File(getActivity().getFilesDir(), System.currentTimeMillis() + ".jpg"));
                cropRawPhoto(data.getData());
            }
        }

        // The crop block below decodes whatever imageUri names at this point, the camera target or
        // the app-storage file chosen for a gallery pick. Failure to open or decode is logged, and
        // the avatar stays as it was.
        Bitmap bitmap = null;
        try {

            // Needs an attached activity for its ContentResolver and a non-null imageUri; a null
            // bitmap means nothing is shown and nothing is saved.
            if (requestCode == crop_code && getActivity() != null && imageUri != null) {
                ContentResolver cr = getActivity().getContentResolver();
                bitmap = BitmapFactory.decodeStream(cr.openInputStream(imageUri));
                if (bitmap != null) {
                    fragmentOwnerBinding.circleImageView.setImageBitmap(bitmap);
                    // SaveAvatar writes the cropped image to a file and records the path in
                    // CurrentUser and AllUser; initView reads that path from CurrentUser the next
                    // time the page is built.
                    SaveAvatar(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Result code 9 under request 9 re-runs the real-name check. Any pending message 4 is
        // removed first, so only one check is queued.
        if (requestCode == 9 && resultCode == 9) {
            ConseLog.getInstance().error("实名认证结果返回==再次查询");
            handler.removeMessages(4);
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment, and every network
     * callback below posts back into it with sendMessage. Message 4 checks the stored status and
     * queries remotely if needed, 5 and 8 write a not-verified row, 6 carries a msisdn into the
     * token and status queries, and 7 writes a verified row.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // The local RealName row for the current card is consulted first; a stored verified
            // flag settles the check and sets the XsSingle flag without any network request.
            if (msg.what == 4) {
                ConseLog.getInstance().error("是否实名请求--" + XsSingle.getInstance().getBdcard());
                boolean state = false;
                // Only the first matching row is read when several share the card number; with no
                // row, state stays false and the remote query runs.
                List<RealName> realNameList = LitePal.where("bdcard = ?", XsSingle.getInstance().getBdcard()).find(RealName.class);
                if (realNameList.size() == 0) {
                    state = false;
                } else {
                    state = realNameList.get(0).isOnreal();
                }
                ConseLog.getInstance().error("是否实名请求--" + state);
                if (state) {
                    XsSingle.getInstance().setRealNameAuth(true);
                } else {
                    // QXCard cards ask the signed status endpoint directly; every other card type
                    // first fetches a msisdn through HttpTools and continues in message 6.
                    if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                        long dateTime = System.currentTimeMillis();
                        // The signature is the MD5 of the user id, card number, request time in
                        // milliseconds and a fixed suffix joined by underscores; the same dateTime
                        // value is passed to onGet alongside the hash and the QX token.
                        String sign_value = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_" + String.valueOf(dateTime) + "_YOUR_SIGN_SALT";
                        String code = XsUtils.Md5_encrypt(sign_value);
                        HttpMoveTools.getInstance().onGet(HttpMoveTools.RequestQXCardRealNameStatusUrl + XsSingle.getInstance().getBdcard(), XsSingle.getInstance().getQxToken(), code, dateTime);
                        HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                            @Override
                            public void onMoveRevSuccess(String responseStr) {
                                try {
                                    JSONObject jsonObject = new JSONObject(responseStr);
                                    String code = jsonObject.get("code").toString();
                                    // A 200 reply carries a data object whose verified flag picks
                                    // message 7 or 8; any other code, a parse error or a network
                                    // error ends in message 5.
                                    if (code.equals("200")) {
                                        boolean isverify = false;
                                        String result = jsonObject.get("data").toString();
                                        JSONObject jsonObject1 = new JSONObject(result);
                                        // The cast requires verified to be a JSON boolean; any
                                        // other value type throws, and the catch below turns that
                                        // into message 5.
                                        isverify = (boolean) jsonObject1.get("verified");
                                        Message message = Message.obtain();
                                        if (isverify) {
                                            message.what = 7;
                                        } else {
                                            message.what = 8;
                                        }
                                        handler.sendMessage(message);
                                    } else {
                                        ConseLog.getInstance().error("网络请求失败");
                                        // Code 2300104 also clears the stored msisdn and dismisses
                                        // the wait dialog before sending the same message 5 as
                                        // other failures.
                                        if (code.equals("2300104")) {
                                            XsSingle.getInstance().setMsisdn("");
                                            wait_dismiss();
                                            handler.sendEmptyMessage(5);
                                        } else {
                                            handler.sendEmptyMessage(5);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(5);
                                }
                            }

                            @Override
                            public void onMoveRevError(String result) {
                                ConseLog.getInstance().error("网络请求错误");
                                handler.sendEmptyMessage(5);
                            }
                        });
                        // The return skips the msisdn lookup below, which serves only the
                        // non-QXCard types.
                        return;
                    }
                    // The card number goes in the path and the QX token in the query string. A 200
                    // reply's data is taken as the msisdn, stored in XsSingle and handed to
                    // message 6 in msg.obj; failures follow the same 2300104 and message 5 rules
                    // as the QXCard branch.
                    HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.GetInternetCardUrl + XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {


                        @Override
                        public void RcvNetFaild(int code, String result) {
                            ConseLog.getInstance().error("网络请求错误");
                            handler.sendEmptyMessage(5);
                        }

                        @Override
                        public void RcvNetSuccess(int code, String result) {
                            ConseLog.getInstance().error("result=" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.get("code").toString();
                                if (status.equals("200")) {
                                    String msisdn = jsonObject.get("data").toString();
                                    XsSingle.getInstance().setMsisdn(msisdn);
                                    Message message = Message.obtain();
                                    message.what = 6;
                                    message.obj = msisdn;
                                    handler.sendMessage(message);
                                } else {
                                    ConseLog.getInstance().error("网络请求失败");
                                    if (status.equals("2300104")) {
                                        XsSingle.getInstance().setMsisdn("");
                                        wait_dismiss();
                                        handler.sendEmptyMessage(5);
                                    } else {
                                        handler.sendEmptyMessage(5);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(5);
                            }
                        }
                    });
                }
            }

            // setToDefault is needed because LitePal's updateAll skips fields that hold Java
            // default values, and false is the boolean default; without it the onreal column would
            // keep its old value.
            if (msg.what == 5) {
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(false);
                realName.setToDefault("onreal");
                realName.setRealname("");
                // updateAll changes only existing rows with this card number and inserts nothing,
                // so with no row the XsSingle flag changes while the table stays as it was and
                // message 4 keeps finding no row.
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());
                XsSingle.getInstance().setRealNameAuth(false);
            }

            // Posts appid, password, a new transid and refresh 0 to fetch an access token, then
            // queries the real-name state for the msisdn taken from msg.obj using that token and
            // another new transid.
            if (msg.what == 6) {
                String msisdn = msg.obj.toString();
                ConseLog.getInstance().error("msisdn=" + msisdn);
                try {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("appid", HttpMoveTools.APPID);
                    jsonObject1.put("password", HttpMoveTools.getInstance().getAppidPw());
                    jsonObject1.put("transid", HttpMoveTools.GetTransid());
                    jsonObject1.put("refresh", 0);
                    HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, jsonObject1);
                    HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                        @Override
                        public void onMoveRevSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.get("status").toString();
                                if (status.equals("0")) {
                                    String _result = jsonObject.get("result").toString();
                                    JSONArray array = new JSONArray(_result);
                                    String token = "";
                                    // Only the last element's token survives the loop; with an
                                    // empty array token stays empty and the status query is still
                                    // sent with it.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        token = object.get("token").toString();
                                        object.get("ttl").toString();
                                    }

                                    // The token, transid and msisdn go in the query string of the
                                    // status request sent through HttpTools, whose reply decides
                                    // between messages 7 and 8.
                                    HttpTools.getInstance().onGet(HttpMoveTools.QueryRealNameStateUrl + "?transid=" + HttpMoveTools.GetTransid() + "&token=" + token + "&msisdn=" + msisdn);
                                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                        @Override
                                        public void RcvNetFaild(int code, String result) {
                                            ConseLog.getInstance().error("HttpMoveTools-fail=" + result);
                                            handler.sendEmptyMessage(5);
                                        }

                                        @Override
                                        public void RcvNetSuccess(int code, String result) {
                                            ConseLog.getInstance().error("HttpMoveTools-result=" + result);

                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String status = jsonObject.get("status").toString();
                                                // Reply status 0 with realNameStatus 1 in the last
                                                // array element leads to message 7; any other
                                                // realNameStatus, a non-zero reply status or a parse
                                                // error leads to message 8. The reason and success
                                                // time are only logged.
                                                if (status.equals("0")) {
                                                    String _result = jsonObject.get("result").toString();
                                                    JSONArray array = new JSONArray(_result);
                                                    String realnamestate = "";
                                                    for (int i = 0; i < array.length(); i++) {
                                                        JSONObject object = array.getJSONObject(i);
                                                        realnamestate = object.get("realNameStatus").toString();
                                                        ConseLog.getInstance().error("实名理由=" + object.get("reason").toString());
                                                        ConseLog.getInstance().error("入库成功时间=" + object.get("successTime").toString());
                                                    }
                                                    ConseLog.getInstance().error("isrealname = " + realnamestate);
                                                    if (realnamestate.equals("1")) {
                                                        Message message = Message.obtain();
                                                        message.what = 7;
                                                        message.obj = msisdn;
                                                        handler.sendMessage(message);
                                                    } else {
                                                        Message message = Message.obtain();
                                                        message.what = 8;
                                                        message.obj = msisdn;
                                                        handler.sendMessage(message);
                                                    }

                                                } else {
                                                    Message message = Message.obtain();
                                                    message.what = 8;
                                                    message.obj = msisdn;
                                                    handler.sendMessage(message);
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Message message = Message.obtain();
                                                message.what = 8;
                                                message.obj = msisdn;
                                                handler.sendMessage(message);
                                            }
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMoveRevError(String result) {
                            // A failed token request marks the card not verified through message
                            // 5.
                            handler.sendEmptyMessage(5);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Message 7 stores the verified flag for the current card and mirrors it in XsSingle;
            // the realname text is cleared in both the verified and the not-verified outcome.
            if (msg.what == 7) {
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(true);
                realName.setRealname("");
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());
                XsSingle.getInstance().setRealNameAuth(true);
            }
            // Writes the same row contents as message 5, including setToDefault for onreal; 8 is
            // sent by the status query itself, while 5 follows rejected, failed or unparsable
            // requests earlier in the chain.
            if (msg.what == 8) {
                RealName realName = new RealName();
                realName.setBdcard(XsSingle.getInstance().getBdcard());
                realName.setOnreal(false);
                realName.setToDefault("onreal");
                realName.setRealname("");
                realName.updateAll("bdcard = ?", XsSingle.getInstance().getBdcard());
                XsSingle.getInstance().setRealNameAuth(false);
            }
        }
    };

    @Override
    public void onEventMsg(MessageEvent messageEvent) {
        super.onEventMsg(messageEvent);
        // Only device-type events are handled; the update runs on the UI thread and touches the
        // side bar only while it is showing, resetting its type from XsSingle and showing it
        // again.
        if (messageEvent.Type == XsEnum.DeviceType.ordinal()) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (siderBarDialog != null) {
                            if (siderBarDialog.isShowing()) {
                                siderBarDialog.setType(XsSingle.getInstance().getDeviceType());
                                siderBarDialog.show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Writes the cropped bitmap as JPEG at quality 100 and records the path in the owner's
     * CurrentUser row with CurrentUserNumberid 1 and in the AllUser row whose phone is the owner
     * name. The camera branch writes to outputImage; the gallery branch writes to the path
     * resolved from imageUri. Any other type value writes nothing.
     */
    private void SaveAvatar(Bitmap bitmap) {
        if (type == Camera) {
            String filePath = "";
            FileOutputStream outputStream = null;
            try {
                // outputImage is set by open_camera, so this branch depends on the camera path
                // having run earlier in the same fragment.
                filePath = outputImage.getPath();
                ConseLog.getInstance().error("filePath=" + filePath);
                File mTff = null;
                mTff = new File(filePath);
                if (!mTff.exists()) {
                    ConseLog.getInstance().error("filePath=exists");
                    // The parent folder is created when missing, so the FileOutputStream below can
                    // create the image file itself.
                    mTff.getParentFile().mkdirs();
                }
                ConseLog.getInstance().error("filePath=exists1");
                // FileOutputStream creates the file or truncates an existing one at this path
                // before the bitmap is compressed into it; the stream is closed in finally whether
                // or not compress succeeded.
                outputStream = new FileOutputStream(filePath);
                ConseLog.getInstance().error("filePath=exists1");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } catch (Exception e) {
                e.printStackTrace();
                ConseLog.getInstance().error("exception=" + e.getMessage().toString());
                showToast("存储失败");
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // These database updates run after the finally block whatever happened during the
            // write, so a failed write still records filePath, which is empty if getPath was never
            // reached.
            CurrentUser currentUser = new CurrentUser();
            currentUser.setWxavatarnativeurl(filePath);
            currentUser.updateAll("owner = ? and CurrentUserNumberid = ?", XsSingle.getInstance().getOwnerUserName(), "1");
            AllUser allUser = new AllUser();
            allUser.setWxfileurl_avatar(filePath);
            allUser.updateAll("phone = ?", XsSingle.getInstance().getOwnerUserName());

        }
        if (type == Document) {
            String filePath = "";
            FileOutputStream outputStream = null;
            try {
                if (getActivity() != null) {
                    // imageUri here is the file in the app's files folder that onActivityResult
                    // chose for the gallery crop; when FileSaveUtil.getPath returns null, a toast
                    // is shown and the method returns with no database change.
                    filePath = FileSaveUtil.getPath(getActivity(), imageUri);
                    if (filePath == null) {
                        showToast("存储失败");
                        return;
                    }
                    File mTff = null;
                    mTff = new File(filePath);
                    if (!mTff.exists()) {
                        mTff.mkdir();
                    }
                    outputStream = new FileOutputStream(filePath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ConseLog.getInstance().error("exception=" + e.getMessage().toString());
                showToast("存储失败");
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Same two updates as the camera branch, with the path resolved from imageUri.
            CurrentUser currentUser = new CurrentUser();
            currentUser.setWxavatarnativeurl(filePath);
            currentUser.updateAll("owner = ? and CurrentUserNumberid = ?", XsSingle.getInstance().getOwnerUserName(), "1");
            AllUser allUser = new AllUser();
            allUser.setWxfileurl_avatar(filePath);
            allUser.updateAll("phone = ?", XsSingle.getInstance().getOwnerUserName());
        }

    }

    //裁剪
    public void cropRawPhoto(Uri uri) {
        // Crops from uri into imageUri, so the caller must point imageUri at the destination
        // first. The options give the endblue colour to toolbar and status bar, allow free-style
        // cropping with a circular dimmed overlay and no grid, keep the bottom controls, and write
        // JPEG at quality 100.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.endblue));
        options.setStatusBarColor(getResources().getColor(R.color.endblue));
        options.setHideBottomControls(false);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setFreeStyleCropEnabled(true);
        options.setCompressionQuality(100);
        options.setCircleDimmedLayer(true);
        options.setShowCropGrid(false); //隐藏裁剪的虚线
        // withMaxResultSize caps the output at 200 by 200 pixels; the crop is started from the
        // activity, not from the fragment, under request code crop_code.
        UCrop.of(uri, imageUri)
                .withMaxResultSize(200, 200)
                .withOptions(options)
                .start(getActivity(), crop_code);
    }

    /**
     * Set by open_camera to a file in the public Pictures folder named after the current
     * millisecond time, and read by SaveAvatar's camera branch; it stays null until the camera has
     * been opened once.
     */
    File outputImage;

    /**
     * Chooses how the capture target is exposed by API level: from API 30 a new MediaStore row,
     * from API 24 a file-provider URI, below that a plain file URI. Each branch sets imageUri,
     * which onActivityResult later crops, and adds it as EXTRA_OUTPUT; the result returns under
     * CAMERA_REQUEST_CODE.
     */
    final void open_camera() {
        String filePath = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        outputImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                ContentResolver resolver = getActivity().getContentResolver();
                // ContentResolver.insert can return null; the new row's DATA column carries
                // outputImage's absolute path, and getImageContentValues sets RELATIVE_PATH to
                // DCIM/Camera on this API level.
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getImageContentValues(outputImage, System.currentTimeMillis()));
                // copyFileAfterQ copies outputImage into the new row only when the app also
                // targets API 30 or later; an IOException is logged and the camera is still
                // started with imageUri.
                copyFileAfterQ(getActivity(), resolver, outputImage, imageUri);
                // The media scanner broadcast is sent for the new row's URI right after it is
                // created.
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = MyFileProvider.getUriForFile(getActivity(), "bdxs.fileProvider", outputImage);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            } else {
                imageUri = Uri.fromFile(outputImage);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }
        }
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * Builds MediaStore columns for a JPEG named after the file, with the taken, modified and
     * added times all set to time, orientation 0 and the file's absolute path in DATA.
     * RELATIVE_PATH is added only from API 30.
     */
    public static ContentValues getImageContentValues(File file, long time) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        }
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, Long.valueOf(time));
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, Long.valueOf(time));
        values.put(MediaStore.MediaColumns.DATE_ADDED, Long.valueOf(time));
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, Integer.valueOf(0));
        // SIZE comes from file.length(), which is 0 when the file does not exist yet.
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, Long.valueOf(file.length()));
        return values;
    }

    /**
     * Copies srcFile's bytes into dstUri through a stream opened in write mode, only when both the
     * device and the app's targetSdkVersion are at API 30 or later; otherwise it does nothing.
     * Errors from opening or copying are thrown to the caller.
     */
    private static void copyFileAfterQ(Context context, ContentResolver contentResolver, File srcFile, Uri dstUri) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
                OutputStream outputStream = contentResolver.openOutputStream(dstUri, "w");
                Files.copy(srcFile.toPath(), outputStream);
                outputStream.close();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the side bar when the page is paused, so it is not still showing when the page
        // comes back.
        if (siderBarDialog != null) {
            if (siderBarDialog.isShowing()) {
                siderBarDialog.dismiss();
            }
        }
    }

    /**
     * Shared by getFtData, getFtData_init and the adapter; both helpers clear and refill this one
     * list object instead of replacing it.
     */
    List<FootPrintMark> footPrintMarks = new ArrayList<>();

    /**
     * Replaces the list content with a single mark holding only the no-data text and notifies the
     * adapter, so an owner with no footprint history still sees one explanatory row.
     */
    private void getFtData_init() {
        footPrintMarks.clear();
        FootPrintMark mark = new FootPrintMark();
        mark.setNoData("暂无活动轨迹记录");
        footPrintMarks.add(mark);
        mineFtAdapter.setFootPrintMarks(footPrintMarks);
        mineFtAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeds the two update-time preferences with the current formatted time only while the
        // stored value is empty, so the first time written is kept on later resumes.
        if (SharedPreferencesUtil.getString(getActivity(), "sosupdate").equals("")) {
            SharedPreferencesUtil.putString(getActivity(), "sosupdate", XsUtils.GetTime(System.currentTimeMillis()));
        }
        if (SharedPreferencesUtil.getString(getActivity(), "inhomeupdate").equals("")) {
            SharedPreferencesUtil.putString(getActivity(), "inhomeupdate", XsUtils.GetTime(System.currentTimeMillis()));
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reloads contacts and footprints from the database on every resume, so edits
                    // made in the contact and share screens show up when the user returns here;
                    // the empty-list toggle matches initView.
                    sosContactAdapter.setSosContacts(getSOSContactData());
                    sosContactAdapter.notifyDataSetChanged();
                    if (sosContactList.size() == 0) {
                        fragmentOwnerBinding.sosContactRv.setVisibility(View.GONE);
                        fragmentOwnerBinding.noSosContactTv.setVisibility(View.VISIBLE);
                    } else {
                        fragmentOwnerBinding.sosContactRv.setVisibility(View.VISIBLE);
                        fragmentOwnerBinding.noSosContactTv.setVisibility(View.GONE);
                    }
                    // getFtData refills footPrintMarks with the last two records; if that leaves
                    // it empty, the no-data row replaces it.
                    mineFtAdapter.setFootPrintMarks(getFtData());
                    mineFtAdapter.notifyDataSetChanged();
                    if (footPrintMarks.size() == 0) {
                        getFtData_init();
                    }
                    // Shows the first type 1 template marked default; content over 30 characters
                    // is cut to its first 30 plus three dots, so a 35-character text shows 30
                    // characters and "...". If the owner has templates but none is marked default,
                    // the label keeps its current text.
                    List<TemplateInfo> templateInfos = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), "1").find(TemplateInfo.class);
                    if (templateInfos.size() != 0) {
                        for (TemplateInfo templateInfo : templateInfos) {
                            if (templateInfo.isSetdefault()) {
                                if (templateInfo.getContent().length() > 30) {
                                    fragmentOwnerBinding.sosContentTv.setText(String.format("%s...", templateInfo.getContent().substring(0, 30)));
                                } else {
                                    fragmentOwnerBinding.sosContentTv.setText(templateInfo.getContent());
                                }
                                break;
                            }
                        }
                    } else {
                        // With no type 1 template at all, one is saved for the owner as the
                        // default, not editable and not yet synced, with the current time as
                        // synctime, and its text is shown at once.
                        TemplateInfo templateInfo = new TemplateInfo();
                        templateInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
                        templateInfo.setType(1);
                        templateInfo.setContent("紧急情况,急需救援");
                        templateInfo.setSetdefault(true);
                        templateInfo.setEditor(false);
                        templateInfo.setIssync(false);
                        templateInfo.setSynctime(System.currentTimeMillis());
                        templateInfo.save();
                        fragmentOwnerBinding.sosContentTv.setText("紧急情况,急需救援");
                    }

                    // The at-home label follows the same rules with type 2 templates and its own
                    // default text, including creating a default template when the owner has none.
                    List<TemplateInfo> templateInfos2 = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), "2").find(TemplateInfo.class);
                    if (templateInfos2.size() != 0) {
                        for (TemplateInfo templateInfo : templateInfos2) {
                            if (templateInfo.isSetdefault()) {
                                if (templateInfo.getContent().length() > 30) {
                                    fragmentOwnerBinding.homeContentTv.setText(String.format("%s...", templateInfo.getContent().substring(0, 30)));
                                } else {
                                    fragmentOwnerBinding.homeContentTv.setText(templateInfo.getContent());
                                }
                                break;
                            }
                        }
                    } else {
                        TemplateInfo templateInfo = new TemplateInfo();
                        templateInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
                        templateInfo.setType(2);
                        templateInfo.setContent("一切安好,请放心");
                        templateInfo.setSetdefault(true);
                        templateInfo.setEditor(false);
                        templateInfo.setIssync(false);
                        templateInfo.setSynctime(System.currentTimeMillis());
                        templateInfo.save();
                        fragmentOwnerBinding.homeContentTv.setText("一切安好,请放心");
                    }
                    // Both counts are queried after the defaults above may have been inserted, so
                    // an owner with no templates before this resume sees a count of 1 for each.
                    fragmentOwnerBinding.mineSosTempCount.setText(backSOSCount());
                    fragmentOwnerBinding.mineHomeTempCount.setText(backInhomeCount());
                }
            });
        }

    }

    /**
     * Counts the owner's type 1 templates with a fresh query and formats the number into the link
     * label with the default locale; with 3 templates the label carries 3.
     */
    private String backSOSCount() {
        String result;
        int count = 0;
        List<TemplateInfo> templateInfos = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), "1").find(TemplateInfo.class);
        count = templateInfos.size();
        result = String.format(Locale.getDefault(), "更多短语(%d)>", count);

        return result;
    }

    /**
     * Same as backSOSCount for the owner's type 2 templates.
     */
    private String backInhomeCount() {
        String result;
        int count = 0;
        List<TemplateInfo> templateInfos = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), "2").find(TemplateInfo.class);
        count = templateInfos.size();
        result = String.format(Locale.getDefault(), "更多短语(%d)>", count);

        return result;
    }

    /**
     * Keeps at most the last two of the owner's footprint records in query order: with 5 rows,
     * indices 3 and 4 are copied; with 2 or fewer, all of them. It returns the shared
     * footPrintMarks field itself.
     */
    private List<FootPrintMark> getFtData() {
        footPrintMarks.clear();
        List<FootPrintMark> footPrintMarks1 = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(FootPrintMark.class);
        if (footPrintMarks1.size() <= 2) {
            footPrintMarks.addAll(footPrintMarks1);
        } else {
            for (int i = footPrintMarks1.size() - 2; i < footPrintMarks1.size(); i++) {
                footPrintMarks.add(footPrintMarks1.get(i));
            }
        }

        return footPrintMarks;
    }

    /**
     * Filled in place by getSOSContactData; initView and onResume test its size to choose between
     * the list and the empty-hint text.
     */
    List<SOSContact> sosContactList = new ArrayList<>();

    /**
     * Clears and refills sosContactList with every SOS contact whose owner is the current owner
     * name, then returns that same list.
     */
    private List<SOSContact> getSOSContactData() {
        sosContactList.clear();
        List<SOSContact> sosContactList1 = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        sosContactList.addAll(sosContactList1);

        return sosContactList;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden while still added, an open side bar is closed, covering
        // hides that do not go through onPause.
        if(isAdded() && isHidden()){
            if(siderBarDialog != null){
                if(siderBarDialog.isShowing()){
                    siderBarDialog.dismiss();
                }
            }
        }
    }

    /**
     * Real-name flow for QXCard: after the network and card checks it shows a wait dialog, sends a
     * signed request for the verification page and opens the returned URL with the QX token
     * appended. A non-200 reply falls back to the URL saved in XsSingle by an earlier call, if
     * any.
     */
    private void goto_qx_realname() {
        if (XsSingle.getInstance().getNetState() == 0) {
            showToast("无网络,请检查网络连接");
            return;
        }
        // The card number must be non-empty and must not contain the value returned by
        // getInitCard; the same test guards every card-dependent entry in back.
        if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
            showToast("未获取到北斗卡号");
            return;
        }
        wait_show(getResources().getString(R.string.loading), true);
        try {
            long dateTime = System.currentTimeMillis();
            String sign_value = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_" + String.valueOf(dateTime) + "_YOUR_SIGN_SALT";
            String code = XsUtils.Md5_encrypt(sign_value);
            HttpMoveTools.getInstance().onGet(HttpMoveTools.RequestQXRealNameUrl + XsSingle.getInstance().getBdcard(), XsSingle.getInstance().getQxToken(), code, dateTime);
            HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                @Override
                public void onMoveRevSuccess(String responseStr) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String code = jsonObject.get("code").toString();
                        if (code.equals("200")) {
                            wait_dismiss();
                            // The token is appended to whatever data holds, and the resulting URL
                            // is stored in XsSingle so the non-200 branch can reopen it later.
                            String url = jsonObject.get("data").toString() + "&token=" + XsSingle.getInstance().getQxToken();
                            if (!url.equals("")) {
                                XsSingle.getInstance().setRealNameUrl(url);
                                // The page opens only when WebViewActivity is not already on top
                                // and MainActivity is, so a reply that arrives after the user left
                                // the main screen opens nothing.
                                if (!BaseFragment.isActivityTop(WebViewActivity.class, getActivity())) {
                                    //判断退出 app 那个顶部的activity是否是当前activity
                                    if (BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        intent.putExtra("title", "实名认证");
                                        intent.putExtra("url", url);
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            // On a non-200 reply the stored URL from an earlier success is
                            // reopened under the same top-activity rules; with none stored,
                            // nothing is shown.
                            wait_dismiss();
                            if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                if (!BaseFragment.isActivityTop(WebViewActivity.class, getActivity())) {
                                    //判断退出 app 那个顶部的activity是否是当前activity
                                    if (BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        intent.putExtra("title", "实名认证");
                                        intent.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                        startActivity(intent);
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        wait_dismiss();
                    }
                }

                @Override
                public void onMoveRevError(String result) {
                    // A network error only closes the wait dialog; no toast is shown here.
                    ConseLog.getInstance().error("网络请求错误");
                    wait_dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Real-name flow for card types other than QXCard. It needs a msisdn: when XsSingle has none,
     * one is fetched for the card and stored first. Either way an access token is then fetched and
     * used to request the verification URL for that msisdn with urlType 1, which opens under the
     * same top-activity rules as goto_qx_realname.
     */
    private void goto_realname() {
        if (XsSingle.getInstance().getNetState() == 0) {
            showToast("无网络,请检查网络连接");
            return;
        }
        if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
            showToast("未获取到北斗卡号");
            return;
        }
        wait_show(getResources().getString(R.string.loading), true);
        try {
            // With a msisdn already stored, the lookup is skipped and the else branch starts
            // directly with the token request.
            if (XsSingle.getInstance().getMsisdn().equals("")) {
                HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.GetInternetCardUrl + XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {

                    @Override
                    public void RcvNetFaild(int code, String result) {
                        ConseLog.getInstance().error("网络请求错误");
                        wait_dismiss();
                    }

                    @Override
                    public void RcvNetSuccess(int code, String result) {
                        ConseLog.getInstance().error("result=" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.get("code").toString();
                            if (status.equals("200")) {
                                // The wait dialog is closed as soon as the msisdn arrives, so the
                                // token and URL requests that follow run without it; later dismiss
                                // calls still happen.
                                wait_dismiss();
                                String msisdn = jsonObject.get("data").toString();
                                XsSingle.getInstance().setMsisdn(msisdn);
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("appid", HttpMoveTools.APPID);
                                jsonObject1.put("password", HttpMoveTools.getInstance().getAppidPw());
                                jsonObject1.put("transid", HttpMoveTools.GetTransid());
                                jsonObject1.put("refresh", 0);
                                HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, jsonObject1);
                                HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                                    @Override
                                    public void onMoveRevSuccess(String result) {

                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String status = jsonObject.get("status").toString();
                                            if (status.equals("0")) {
                                                String _result = jsonObject.get("result").toString();
                                                JSONArray array = new JSONArray(_result);
                                                ConseLog.getInstance().error("data=" + array.length());
                                                String token = "";
                                                for (int i = 0; i < array.length(); i++) {
                                                    JSONObject object = array.getJSONObject(i);
                                                    token = object.get("token").toString();
                                                    object.get("ttl").toString();
                                                }
                                                // Uses the msisdn just stored in XsSingle, the last
                                                // token from the reply and a new transid, with
                                                // urlType 1.
                                                HttpTools.getInstance().onGet(HttpMoveTools.GetRealNameUrl + "?transid=" + HttpMoveTools.GetTransid() + "&token=" + token + "&msisdn=" + XsSingle.getInstance().getMsisdn() + "&urlType=1");
                                                HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                                    @Override
                                                    public void RcvNetFaild(int code, String result) {
                                                        wait_dismiss();
                                                        showToast("无网络,请检查网络连接");

                                                    }

                                                    @Override
                                                    public void RcvNetSuccess(int code, String result) {
                                                        wait_dismiss();
                                                        ConseLog.getInstance().error("data=" + result);
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(result);
                                                            String status = jsonObject.get("status").toString();
                                                            if (status.equals("0")) {
                                                                String _result = jsonObject.get("result").toString();
                                                                JSONArray array = new JSONArray(_result);
                                                                String realnameurl = "";
                                                                // Each array element overwrites the stored URL, so
                                                                // the last element's URL is the one kept and opened.
                                                                for (int i = 0; i < array.length(); i++) {
                                                                    JSONObject object = array.getJSONObject(i);
                                                                    realnameurl = object.get("url").toString();
                                                                    XsSingle.getInstance().setRealNameUrl(realnameurl);
                                                                    ConseLog.getInstance().error("data=" + realnameurl);

                                                                }
                                                                if (!realnameurl.equals("")) {
                                                                    if (!BaseFragment.isActivityTop(WebViewActivity.class, getActivity())) {
                                                                        //判断退出 app 那个顶部的activity是否是当前activity
                                                                        if (BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                                                            intent.putExtra("title", "实名认证");
                                                                            intent.putExtra("url", realnameurl);
                                                                            startActivity(intent);
                                                                        }
                                                                    }
                                                                }


                                                            } else {
                                                                // When the service rejects the request, a previously
                                                                // stored URL is opened for a result under request
                                                                // code 9, so returning with result code 9 queues
                                                                // handler message 4 to recheck the status; with no
                                                                // stored URL, the reply's message field is shown.
                                                                if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                                                    if (!BaseFragment.isActivityTop(WebViewActivity.class, getActivity())) {
                                                                        //判断退出 app 那个顶部的activity是否是当前activity
                                                                        if (BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                                                            intent.putExtra("title", "实名认证");
                                                                            intent.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                                                            startActivityForResult(intent, 9);
                                                                        }
                                                                    }
                                                                } else {
                                                                    showToast(jsonObject.get("message").toString());
                                                                }

                                                            }


                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onMoveRevError(String result) {

                                        showToast("无网络,请检查网络连接");
                                        wait_dismiss();

                                    }
                                });

                            } else {
                                wait_dismiss();
                                ConseLog.getInstance().error("网络请求失败");
                                // Code 2300104 clears the stored msisdn and, while MainActivity is
                                // on top, offers a new login: accepting it disconnects Bluetooth,
                                // deletes all CurrentUser rows, starts PhoneLoginActivity and
                                // finishes the activity. Other codes just close the wait dialog.
                                if (status.equals("2300104")) {
                                    XsSingle.getInstance().setMsisdn("");
                                    if (BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                        // This dialog is a local variable, not the tokenOutDialog
                                        // field, so onDestroy does not dismiss it.
                                        TokenOutDialog tokenOutDialog = new TokenOutDialog(getActivity());
                                        tokenOutDialog.setCancelable(false);
                                        tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                        tokenOutDialog.show();
                                        tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                            @Override
                                            public void LoginAgain() {
                                                if (deviceManager != null) {
                                                    deviceManager.disconnectBLE();
                                                }
                                                LitePal.deleteAll(CurrentUser.class);
                                                startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                                                getActivity().finish();
                                            }

                                            @Override
                                            public void Cancel() {

                                            }
                                        });
                                    }
                                } else {
                                    wait_dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            wait_dismiss();
                        }
                    }
                });


            } else {
                // Stored-msisdn path: the same token request and verification URL request as
                // above, started immediately with the msisdn from XsSingle.
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("appid", HttpMoveTools.APPID);
                jsonObject1.put("password", HttpMoveTools.getInstance().getAppidPw());
                jsonObject1.put("transid", HttpMoveTools.GetTransid());
                jsonObject1.put("refresh", 0);
                HttpMoveTools.getInstance().onPostJson(HttpMoveTools.GetTokenUrl, jsonObject1);
                HttpMoveTools.getInstance().setOnMoveRevListener_(new HttpMoveTools.onMoveRevListener() {
                    @Override
                    public void onMoveRevSuccess(String result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.get("status").toString();
                            if (status.equals("0")) {
                                String _result = jsonObject.get("result").toString();
                                JSONArray array = new JSONArray(_result);
                                ConseLog.getInstance().error("data=" + array.length());
                                String token = "";
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    token = object.get("token").toString();
                                    object.get("ttl").toString();
                                }
                                HttpTools.getInstance().onGet(HttpMoveTools.GetRealNameUrl + "?transid=" + HttpMoveTools.GetTransid() + "&token=" + token + "&msisdn=" + XsSingle.getInstance().getMsisdn() + "&urlType=1");
                                HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {
                                    @Override
                                    public void RcvNetFaild(int code, String result) {
                                        wait_dismiss();
                                        showToast("无网络,请检查网络连接");

                                    }

                                    @Override
                                    public void RcvNetSuccess(int code, String result) {
                                        wait_dismiss();
                                        ConseLog.getInstance().error("data=" + result);
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String status = jsonObject.get("status").toString();
                                            if (status.equals("0")) {
                                                String _result = jsonObject.get("result").toString();
                                                JSONArray array = new JSONArray(_result);
                                                String realnameurl = "";
                                                for (int i = 0; i < array.length(); i++) {
                                                    JSONObject object = array.getJSONObject(i);
                                                    realnameurl = object.get("url").toString();
                                                    XsSingle.getInstance().setRealNameUrl(realnameurl);
                                                    ConseLog.getInstance().error("data=" + realnameurl);

                                                }
                                                if (!realnameurl.equals("")) {
                                                    if (!BaseFragment.isActivityTop(WebViewActivity.class, getActivity())) {
                                                        //判断退出 app 那个顶部的activity是否是当前activity
                                                        if (BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                                            intent.putExtra("title", "实名认证");
                                                            intent.putExtra("url", realnameurl);
                                                            startActivity(intent);
                                                        }

                                                    }
                                                }

                                            } else {
                                                if (!XsSingle.getInstance().getRealNameUrl().equals("")) {
                                                    if (!BaseFragment.isActivityTop(WebViewActivity.class, getActivity())) {
                                                        //判断退出 app 那个顶部的activity是否是当前activity
                                                        if (BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                                            intent.putExtra("title", "实名认证");
                                                            intent.putExtra("url", XsSingle.getInstance().getRealNameUrl());
                                                            startActivityForResult(intent, 9);
                                                        }
                                                    }
                                                } else {
                                                    showToast(jsonObject.get("message").toString());
                                                }

                                            }


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // A non-zero token status closes the wait dialog and stops without
                                // any message to the user.
                                wait_dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            wait_dismiss();
                        }
                    }

                    @Override
                    public void onMoveRevError(String result) {

                        showToast("无网络,请检查网络连接");
                        wait_dismiss();

                    }
                });


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        // Dismisses the shared session dialog if it is still showing, before the fragment itself
        // is destroyed.
        if (tokenOutDialog != null) {
            if (tokenOutDialog.isShowing()) {
                tokenOutDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    public void back(String name, int Type) {
        // The side bar is closed before anything else, then name selects the action; Type is not
        // read, and a name that matches no case does nothing beyond closing the dialog.
        if (siderBarDialog != null) {
            siderBarDialog.dismiss();
        }
        switch (name) {
            // The fee-query entry returns silently without a device manager, shows a Bluetooth
            // prompt leading to DeviceBTActivity when not connected, and stops with a toast when
            // offline or when the card number is missing or contains the getInitCard value.
            case "资费查询": {
                if (deviceManager == null) {
                    return;
                }
                if (!deviceManager.ifBleConnected()) {
                    if (getActivity() != null) {
                        AuthDialog authDialog = new AuthDialog(getActivity());
                        authDialog.setTitle("未连接蓝牙");
                        authDialog.setContent("您未连接蓝牙设备,请先连接蓝牙设备");
                        authDialog.setBtnText("前往设置");
                        authDialog.setCancelable(false);
                        authDialog.show();
                        authDialog.setOnSureClickListener_(new AuthDialog.onSureClickListener() {
                            @Override
                            public void SureClick() {

                            }

                            @Override
                            public void doClick(String content) {
                                startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                            }
                        });
                    }
                    return;
                }
                ConseLog.getInstance().error("zzzc");
                if (XsSingle.getInstance().getNetState() == 0) {
                    showToast("无网络,请检查网络连接");
                    return;
                }
                if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                    showToast("未获取到北斗卡号");
                    return;
                }

                ConseLog.getInstance().error("zzzca");
                if (!XsSingle.getInstance().getBdcard().equals("")) {
                    wait_show(getResources().getString(R.string.loading), true);
                    // The endpoint depends on card type: CMCCCard and any type other than QXCard
                    // use the product fee URL with the token in the query string, while QXCard
                    // sends the signed request and appends the token to the returned page URL.
                    if (XsSingle.getInstance().getCardType() == XsSingle.CMCCCard) {
                        HttpTools.getInstance().onGet(HttpTools.ProductBaseUrl + HttpTools.PayQueryUrl + XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                        HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {

                            @Override
                            public void RcvNetFaild(int code, String result) {
                                showToast("无网络,请检查网络连接");
                                wait_dismiss();
                            }

                            @Override
                            public void RcvNetSuccess(int code, String result) {
                                ConseLog.getInstance().error("data=" + result);
                                try {
                                    wait_dismiss();
                                    JSONObject jsonObject = new JSONObject(result);
                                    String _code = jsonObject.get("code").toString();
                                    // A 200 reply opens the returned page unless WebViewActivity
                                    // is already on top or MainActivity is not; 2300104 shows the
                                    // shared session dialog while MainActivity is on top; other
                                    // codes show a generic network error toast.
                                    if (_code.equals("200")) {
                                        String Url = jsonObject.get("data").toString();
                                        if (BaseFragment.isActivityTop(WebViewActivity.class, getActivity())) {
                                            return;
                                        }
                                        //判断退出 app 那个顶部的activity是否是当前activity
                                        if (!BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                            return;
                                        }
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        intent.putExtra("title", "资费查询");
                                        intent.putExtra("url", Url);
                                        startActivity(intent);
                                    } else if (_code.equals("2300104")) {
                                        //判断退出 app 那个顶部的activity是否是当前activity
                                        if (!BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                            return;
                                        }

                                        // The field is created once and reused on later expiries;
                                        // the click listener is registered again on each show.
                                        if (tokenOutDialog == null) {
                                            tokenOutDialog = new TokenOutDialog(getActivity());
                                        }
                                        tokenOutDialog.setCancelable(false);
                                        tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                        tokenOutDialog.show();
                                        tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                            // Logging in again stops an active scan and clears its
                                            // state, sets consume in XsSingle, disconnects a live
                                            // connection, deletes all CurrentUser rows and
                                            // replaces this activity with PhoneLoginActivity.
                                            @Override
                                            public void LoginAgain() {
                                                if (deviceManager != null) {
                                                    if (deviceManager.isStartScan()) {
                                                        deviceManager.stopScanBle();
                                                        deviceManager.cleanBle();
                                                    }
                                                    XsSingle.getInstance().setConsume(true);
                                                    if (deviceManager.ifBleConnected()) {
                                                        deviceManager.disconnectBLE();
                                                    }
                                                }
                                                LitePal.deleteAll(CurrentUser.class);
                                                startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                                                getActivity().finish();

                                            }

                                            @Override
                                            public void Cancel() {

                                            }
                                        });
                                    } else {
                                        showToast("网络请求错误");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                            long dateTime = System.currentTimeMillis();
                            // Same signature scheme as handler message 4: MD5 of the user id, card
                            // number, millisecond time and the fixed suffix, with that time passed
                            // along to onGet.
                            String sign_value = XsSingle.getInstance().getUserid() + "_" + XsSingle.getInstance().getBdcard() + "_" + String.valueOf(dateTime) + "_YOUR_SIGN_SALT";
                            String code = XsUtils.Md5_encrypt(sign_value);
                            HttpTools.getInstance().onGet(HttpTools.BaseUrl + HttpTools.RequestQXPayQueryUrl + XsSingle.getInstance().getBdcard(), XsSingle.getInstance().getQxToken(), code, dateTime);
                            HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {

                                @Override
                                public void RcvNetFaild(int code, String result) {
                                    showToast("无网络,请检查网络连接");
                                    wait_dismiss();
                                }

                                @Override
                                public void RcvNetSuccess(int code, String result) {
                                    try {
                                        wait_dismiss();
                                        JSONObject jsonObject = new JSONObject(result);
                                        String _code = jsonObject.get("code").toString();
                                        if (_code.equals("200")) {
                                            // Only this card type gets the token appended to the
                                            // returned page URL before it is opened.
                                            String Url = jsonObject.get("data").toString() + "&token=" + XsSingle.getInstance().getQxToken();
                                            if (BaseFragment.isActivityTop(WebViewActivity.class, getActivity())) {
                                                return;
                                            }
                                            //判断退出 app 那个顶部的activity是否是当前activity
                                            if (!BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                                return;
                                            }
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("title", "资费查询");
                                            intent.putExtra("url", Url);
                                            startActivity(intent);
                                        } else if (_code.equals("2300104")) {
                                            //判断退出 app 那个顶部的activity是否是当前activity
                                            if (!BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                                return;
                                            }

                                            if (tokenOutDialog == null) {
                                                tokenOutDialog = new TokenOutDialog(getActivity());
                                            }
                                            tokenOutDialog.setCancelable(false);
                                            tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                            tokenOutDialog.show();
                                            tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                                @Override
                                                public void LoginAgain() {
                                                    if (deviceManager != null) {
                                                        if (deviceManager.isStartScan()) {
                                                            deviceManager.stopScanBle();
                                                            deviceManager.cleanBle();
                                                        }
                                                        XsSingle.getInstance().setConsume(true);
                                                        if (deviceManager.ifBleConnected()) {
                                                            deviceManager.disconnectBLE();
                                                        }
                                                    }
                                                    LitePal.deleteAll(CurrentUser.class);
                                                    startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                                                    getActivity().finish();

                                                }

                                                @Override
                                                public void Cancel() {

                                                }
                                            });
                                        } else {
                                            showToast("网络请求错误");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Card types other than CMCCCard and QXCard reach the same product fee
                            // endpoint with the same reply handling as CMCCCard.
                            HttpTools.getInstance().onGet(HttpTools.ProductBaseUrl + HttpTools.PayQueryUrl + XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                            HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {

                                @Override
                                public void RcvNetFaild(int code, String result) {
                                    showToast("无网络,请检查网络连接");
                                    wait_dismiss();
                                }

                                @Override
                                public void RcvNetSuccess(int code, String result) {
                                    ConseLog.getInstance().error("data=" + result);
                                    try {
                                        wait_dismiss();
                                        JSONObject jsonObject = new JSONObject(result);
                                        String _code = jsonObject.get("code").toString();
                                        if (_code.equals("200")) {
                                            String Url = jsonObject.get("data").toString();
                                            if (BaseFragment.isActivityTop(WebViewActivity.class, getActivity())) {
                                                return;
                                            }
                                            //判断退出 app 那个顶部的activity是否是当前activity
                                            if (!BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                                return;
                                            }
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("title", "资费查询");
                                            intent.putExtra("url", Url);
                                            startActivity(intent);
                                        } else if (_code.equals("2300104")) {
                                            //判断退出 app 那个顶部的activity是否是当前activity
                                            if (!BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                                return;
                                            }

                                            if (tokenOutDialog == null) {
                                                tokenOutDialog = new TokenOutDialog(getActivity());
                                            }
                                            tokenOutDialog.setCancelable(false);
                                            tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                            tokenOutDialog.show();
                                            tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                                @Override
                                                public void LoginAgain() {
                                                    if (deviceManager != null) {
                                                        if (deviceManager.isStartScan()) {
                                                            deviceManager.stopScanBle();
                                                            deviceManager.cleanBle();
                                                        }
                                                        XsSingle.getInstance().setConsume(true);
                                                        if (deviceManager.ifBleConnected()) {
                                                            deviceManager.disconnectBLE();
                                                        }
                                                    }
                                                    LitePal.deleteAll(CurrentUser.class);
                                                    startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                                                    getActivity().finish();

                                                }

                                                @Override
                                                public void Cancel() {

                                                }
                                            });
                                        } else {
                                            showToast("网络请求错误");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            }

            // The top-up entry applies the same device, Bluetooth, network and card checks as the
            // fee query, then requests TopupUrl for every card type with the token in the query
            // string.
            case "充值缴费": {

                if (deviceManager == null) {
                    return;
                }
                if (!deviceManager.ifBleConnected()) {
                    if (getActivity() != null) {
                        AuthDialog authDialog = new AuthDialog(getActivity());
                        authDialog.setTitle("未连接蓝牙");
                        authDialog.setContent("您未连接蓝牙设备,请先连接蓝牙设备");
                        authDialog.setBtnText("前往设置");
                        authDialog.setCancelable(false);
                        authDialog.show();
                        authDialog.setOnSureClickListener_(new AuthDialog.onSureClickListener() {
                            @Override
                            public void SureClick() {

                            }

                            @Override
                            public void doClick(String content) {
                                startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                            }
                        });
                    }
                    return;
                }

                if (XsSingle.getInstance().getNetState() == 0) {
                    showToast("无网络,请检查网络连接");
                    return;
                }
                if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                    showToast("未获取到北斗卡号");
                    return;
                }

                if (!XsSingle.getInstance().getBdcard().equals("")) {
                    wait_show(getResources().getString(R.string.loading), true);
                    HttpTools.getInstance().onGet(HttpTools.ProductBaseUrl + HttpTools.TopupUrl + XsSingle.getInstance().getBdcard() + "?token=" + XsSingle.getInstance().getQxToken());
                    HttpTools.getInstance().setOnHtttpCallListener_(new HttpTools.onHtttpCallListener() {

                        @Override
                        public void RcvNetFaild(int code, String result) {
                            showToast("无网络,请检查网络连接");
                            wait_dismiss();
                        }

                        @Override
                        public void RcvNetSuccess(int code, String result) {
                            ConseLog.getInstance().error("data=" + result);
                            try {
                                wait_dismiss();
                                JSONObject jsonObject = new JSONObject(result);
                                String _code = jsonObject.get("code").toString();
                                if (_code.equals("200")) {
                                    String Url = jsonObject.get("data").toString();
                                    if (!BaseFragment.isActivityTop(WebViewActivity.class, getActivity())) {
                                        //判断退出 app 那个顶部的activity是否是当前activity
                                        if (BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("title", "充值缴费");
                                            intent.putExtra("url", Url);
                                            startActivity(intent);
                                        }

                                    }

                                } else if (_code.equals("2300104")) {
                                    // Unlike the fee query, this path builds a new local session
                                    // dialog each time and does not check that MainActivity is on
                                    // top; other codes show the reply's msg field.
                                    TokenOutDialog tokenOutDialog = new TokenOutDialog(getActivity());
                                    tokenOutDialog.setCancelable(false);
                                    tokenOutDialog.setContent(getString(R.string.user_session_invalid));
                                    tokenOutDialog.show();
                                    tokenOutDialog.setOnClickDialog_(new TokenOutDialog.onClickDialog() {
                                        @Override
                                        public void LoginAgain() {
                                            if (deviceManager != null) {
                                                if (deviceManager.isStartScan()) {
                                                    deviceManager.stopScanBle();
                                                    deviceManager.cleanBle();
                                                }
                                                XsSingle.getInstance().setConsume(true);
                                                if (deviceManager.ifBleConnected()) {
                                                    deviceManager.disconnectBLE();
                                                }
                                            }
                                            LitePal.deleteAll(CurrentUser.class);
                                            startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                                            getActivity().finish();

                                        }

                                        @Override
                                        public void Cancel() {

                                        }
                                    });
                                } else {
                                    showToast(jsonObject.get("msg").toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                break;

            }
            // Opens the app update screen with no device or network checks.
            case "APP软件版本": {

                startActivity(new Intent(getActivity(), UpdateAppActivity.class));
                break;
            }
            // Firmware update: without a device manager nothing happens; without a connection a
            // prompt offers the Bluetooth screen; otherwise FS devices get UpdateDeviceFSActivity
            // and XS or any other type UpdateDeviceActivity.
            case "设备固件版本": {
                if (deviceManager != null) {
                    if (!deviceManager.ifBleConnected()) {
                        if (getActivity() != null) {
                            AuthDialog authDialog = new AuthDialog(getActivity());
                            authDialog.setTitle("未连接蓝牙");
                            authDialog.setContent("升级信使终端固件需要开启蓝牙连接");
                            authDialog.setBtnText("前往设置");
                            authDialog.setCancelable(false);
                            authDialog.show();
                            authDialog.setOnSureClickListener_(new AuthDialog.onSureClickListener() {
                                @Override
                                public void SureClick() {

                                }

                                @Override
                                public void doClick(String content) {
                                    startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                                }
                            });
                        }
                    } else {
                        if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                            startActivity(new Intent(getActivity(), UpdateDeviceActivity.class));
                        } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                            startActivity(new Intent(getActivity(), UpdateDeviceFSActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), UpdateDeviceActivity.class));
                        }

                    }
                }
                break;
            }
            // Opens XLXZActivity only with an attached activity, a device manager and a live
            // connection; without a connection it prompts for Bluetooth, otherwise it does
            // nothing.
            case "长效星历": {
                if (getActivity() != null) {
                    if (deviceManager != null) {
                        if (!deviceManager.ifBleConnected()) {
                            if (getActivity() != null) {
                                AuthDialog authDialog = new AuthDialog(getActivity());
                                authDialog.setTitle("未连接蓝牙");
                                authDialog.setContent("同步星历数据需要开启蓝牙连接");
                                authDialog.setBtnText("前往设置");
                                authDialog.setCancelable(false);
                                authDialog.show();
                                authDialog.setOnSureClickListener_(new AuthDialog.onSureClickListener() {
                                    @Override
                                    public void SureClick() {

                                    }

                                    @Override
                                    public void doClick(String content) {
                                        startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                                    }
                                });
                            }
                        } else {
                            startActivity(new Intent(getActivity(), XLXZActivity.class));
                        }
                    }
                }

                break;
            }

            // Opens the signature screen while the fragment is attached; no device or network
            // check applies.
            case "签名设置": {
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), SignatureActivity.class));
                }
                break;
            }
            // Opens the bridge web page for account cancellation with the QX token in the query
            // string, under the same top-activity rules as the other web pages.
            case "注销账号": {
                if (getActivity() != null) {
                    if (!isActivityTop(WebViewActivity.class, getActivity())) {
                        //判断退出 app 那个顶部的activity是否是当前activity
                        if (BaseFragment.isActivityTop(MainActivity.class, getActivity())) {
                            Intent intent = new Intent(getActivity(), BridgeWebViewActivity.class);
                            intent.putExtra("title", "注销");
                            intent.putExtra("url", HttpTools.SignOutUrl + "?token=" + XsSingle.getInstance().getQxToken());
                            startActivity(intent);
                        }

                    }
                }
                break;
            }
            // Real-name entry: unlike the fee query, a missing device manager skips the Bluetooth
            // check instead of returning. The card number is checked here and again inside both
            // goto methods.
            case "实名认证": {
                if (deviceManager != null) {
                    if (!deviceManager.ifBleConnected()) {
                        if (getActivity() != null) {
                            AuthDialog authDialog = new AuthDialog(getActivity());
                            authDialog.setTitle("未连接蓝牙");
                            authDialog.setContent("您未连接蓝牙设备,请先连接蓝牙设备");
                            authDialog.setBtnText("前往设置");
                            authDialog.setCancelable(false);
                            authDialog.show();
                            authDialog.setOnSureClickListener_(new AuthDialog.onSureClickListener() {
                                @Override
                                public void SureClick() {

                                }

                                @Override
                                public void doClick(String content) {
                                    startActivity(new Intent(getActivity(), DeviceBTActivity.class));
                                }
                            });
                        }
                        return;
                    }
                }

                if (XsSingle.getInstance().getBdcard().equals("") || XsSingle.getInstance().getBdcard().contains(XsSingle.getInstance().getInitCard())) {
                    showToast("未获取到北斗卡号");
                    return;
                }
                // QXCard uses goto_qx_realname; every other card type goes through goto_realname
                // and its msisdn lookup.
                if (XsSingle.getInstance().getCardType() == XsSingle.QXCard) {
                    goto_qx_realname();
                } else {
                    goto_realname();
                }
                break;
            }
            // Logout asks for confirmation; on exit it runs on the UI thread the same Bluetooth
            // teardown and CurrentUser deletion as the session dialogs, then opens
            // PhoneLoginActivity and finishes the activity. Cancelling does nothing.
            case "退出登录": {
                if (getActivity() != null) {
                    LoginOutDialog loginOutDialog = new LoginOutDialog(getActivity());
                    loginOutDialog.setCancelable(false);
                    loginOutDialog.show();
                    loginOutDialog.setLoginOutListener(new LoginOutDialog.LoginOutListener() {
                        @Override
                        public void exitClick() {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (deviceManager != null) {
                                        if (deviceManager.isStartScan()) {
                                            deviceManager.stopScanBle();
                                            deviceManager.cleanBle();
                                        }
                                        XsSingle.getInstance().setConsume(true);
                                        if (deviceManager.ifBleConnected()) {
                                            deviceManager.disconnectBLE();
                                        }
                                    }
                                    LitePal.deleteAll(CurrentUser.class);
                                    startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                                    getActivity().finish();

                                }
                            });

                        }

                        @Override
                        public void cancelClick() {

                        }
                    });
                }
                break;
            }
            // Opens AgareeMentActivity while the fragment is attached.
            case "隐私": {
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), AgareeMentActivity.class));
                }
                break;
            }
        }


    }
}
