/*
 * Shows the logged-in user's settings screen and handles profile edits, the device update entry,
 * policy pages, logout and account cancellation. The avatar flow runs in stages. A popup picks
 * gallery or camera, and permission requests and their callback lead to the picker or camera app.
 * onActivityResult then hands the image to UCrop, and the crop result is decoded, shown and
 * written to disk by SaveAvatar. The fields imageUri, outputImage and type carry state between
 * these stages, and the name and avatar path are stored through LitePal in CurrentUser and AllUser
 * rows matched by the owner name.
 */
package com.example.xsapp;

import CustomView.MyFileProvider;
import CustomView.PhotoPopupWindow;
import CustomView.UserUpdateDialog;

import DataBase.AllUser;
import DataBase.CurrentUser;

import Utils.ConseLog;
import Utils.DialogUtil;
import Utils.HttpTools;
import Utils.XsSingle;

import android.Manifest;
import android.app.Activity;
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
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.XsApplication;

import com.example.xsapp.databinding.ActivitySettingsBinding;
import com.yalantis.ucrop.UCrop;
import com.zallavo.controller.Manager.DeviceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.litepal.LitePal;

/**
 * The base class is typed on the plain ViewBinding, so the concrete binding is kept in its own
 * field for typed view access.
 */
public class SettingsActivity extends BaseActivity<ViewBinding>{
    /**
     * Assigned inside getViewBinding, and every view lookup and listener in initView goes through
     * it.
     */
    ActivitySettingsBinding activitySettingsBinding;
    //设备
    DeviceManager deviceManager;

    /**
     * Shared across the avatar flow: it is set by the gallery preparation or open_camera, used as
     * the UCrop destination in cropRawPhoto, and read back after cropping in onActivityResult.
     */
    private Uri imageUri;
    // 返回值
    private static final int IMAGE_REQUEST_CODE = 101;//相册选择图片
    private static final int CAMERA_REQUEST_CODE = 102;//拍照
    /**
     * The same value 9 is also checked as a permission request code in onRequestPermissionsResult,
     * where a grant leads to dialling. Activity results and permission results arrive in separate
     * callbacks, so the two uses do not meet.
     */
    private static final int crop_code = 9;//裁剪

    /**
     * Requested as a pair under code 4 for the gallery and under 8989 for the camera; the grant
     * handlers only inspect the first result.
     */
    String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_PERMISSION_IMAGE_CODE = 4;
    private static final int REQUEST_PERMISSION_CAMERA_CODE = 5;

    PhotoPopupWindow mPhotoPopupWindow;

    /**
     * Selects which SaveAvatar branch runs: Camera is 1 and Document is 2, and the popup handlers
     * set it. While it is still 0, SaveAvatar writes nothing.
     */
    int type=0;
    int Camera=1;
    int Document=2;

    /**
     * The file SaveAvatar writes the cropped bitmap to. Each gallery preparation and each
     * open_camera call replaces it with a new timestamped file.
     */
    File outputImage;

    /**
     * Inflates the binding, stores it in activitySettingsBinding and returns the same object, so
     * the base class and this class share one view tree.
     */
    @Override
    protected ViewBinding getViewBinding() {
        activitySettingsBinding=ActivitySettingsBinding.inflate(getLayoutInflater());
        return activitySettingsBinding;
    }

    /**
     * Fills the header from the last stored CurrentUser and wires every row's click handler. If no
     * user row exists, the avatar and name keep their layout defaults.
     */
    @Override
    protected void initView() {
        super.initView();

        deviceManager = XsApplication.getInstance().getDeviceManager();

        // findLast returns the most recently saved row, and SaveAvatar and modifyUserName update
        // that same owner's rows.
        CurrentUser Currentuser = LitePal.findLast(CurrentUser.class);
        if(Currentuser != null){
            // The stored local path is the one SaveAvatar writes. If that file cannot be decoded,
            // decodeFile returns null and the image view is left without a bitmap.
            if (Currentuser.getWxavatarnativeurl() != null && !Currentuser.getWxavatarnativeurl().equals("")) {
                Bitmap bm= BitmapFactory.decodeFile(Currentuser.getWxavatarnativeurl());
                activitySettingsBinding.circleImageView.setImageBitmap(bm);
            }else {
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.dog);
                activitySettingsBinding.circleImageView.setImageBitmap(bm);
            }

            // An empty or null name falls back to the owner user name held by XsSingle;
            // modifyUserName uses the same fallback after an edit.
            if (Currentuser.getWxname()!=null && !Currentuser.getWxname().equals("")) {
                activitySettingsBinding.rlSettingUserInfo.setText(Currentuser.getWxname());
            }else{
                activitySettingsBinding.rlSettingUserInfo.setText(XsSingle.getInstance().getOwnerUserName());
            }

        }

        activitySettingsBinding.backAgaree.setOnClickListener(view -> {
            finish();

        });
        activitySettingsBinding.rlSettingApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this,UpdateAppActivity.class));

            }
        });

        activitySettingsBinding.rlSettingDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoDeviceUpdate();
            }
        });

        activitySettingsBinding.rlSettingAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyAvartar();
            }
        });

        activitySettingsBinding.rlSettingUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyUserName();
            }
        });


        activitySettingsBinding.CollectLayout.setOnClickListener(view -> {
            // A network state of 0 is treated as offline, so the remote page is not opened and
            // only a toast appears.
            if(XsSingle.getInstance().getNetState() == 0) {
                showToast("无网络,请检查网络连接");
                return;
            }
            Intent detailIntent = new Intent(this, WebViewActivity.class);
            detailIntent.putExtra("title","个人信息已收集清单");
            detailIntent.putExtra("url","https://www.provider.example/terms/455271846");
            startActivity(detailIntent);

        });


        activitySettingsBinding.ShareLayout.setOnClickListener(view -> {
            if(XsSingle.getInstance().getNetState() == 0) {
                showToast("无网络,请检查网络连接");
                return;
            }
            Intent detailIntent = new Intent(this, WebViewActivity.class);
            detailIntent.putExtra("title","个人信息共享清单");
            detailIntent.putExtra("url","https://www.provider.example/terms/293574589");
            startActivity(detailIntent);

        });
        // This page loads from the app's bundled assets, so unlike the two lists above it skips
        // the network check.
        activitySettingsBinding.AgaeeMentLayout.setOnClickListener(view -> {
            Intent detailIntent = new Intent(this, WebViewActivity.class);
            detailIntent.putExtra("title","隐私政策");
            detailIntent.putExtra("url","file:///android_asset/indexAgree.html");
            startActivity(detailIntent);
        });

        activitySettingsBinding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive button does work; cancel and dismiss are left empty, so
                // closing the dialog changes nothing.
                DialogUtil.dialog(SettingsActivity.this, "", "退出登录当前账号?", "退出","取消", false, new DialogUtil.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        SettingsActivity.this.runOnUiThread(new Runnable() {
                            @RequiresApi(api = Build.VERSION_CODES.S)
                            @Override
                            public void run() {
                                // BLE scanning is stopped and cleaned up before the consume flag
                                // is set and any live connection is dropped, so no scan or link
                                // outlives the logged-out session. A null manager skips all of
                                // this.
                                if(deviceManager != null) {
                                    if (deviceManager.isStartScan()) {
                                        deviceManager.stopScanBle();
                                        deviceManager.cleanBle();
                                    }
                                    XsSingle.getInstance().setConsume(true);
                                    if(deviceManager.ifBleConnected()) {
                                        deviceManager.disconnectBLE();
                                    }
                                }

                                //删掉之前登录的用户信息
                                LitePal.deleteAll(CurrentUser.class);
                                // CurrentUser rows were just deleted, so initView's findLast
                                // returns null on the next visit. The login screen is started
                                // first, and the loop then finishes every non-null, unfinished
                                // activity in the application's list except PhoneLoginActivity
                                // instances, so the new login screen stays.
                                startActivity(new Intent(SettingsActivity.this, PhoneLoginActivity.class));
                                for(Activity activity:XsApplication.getInstance().activityList) {
                                    if(activity != null && !(activity instanceof PhoneLoginActivity)) {
                                        if(!activity.isFinishing()) activity.finish();
                                    }
                                }

                            }
                        });
                    }

                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });


            }
        });

        activitySettingsBinding.rlLogoffApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the cancellation page only when isActivityTop reports no WebViewActivity
                // on top, which keeps repeated taps from stacking pages.
                if (!isActivityTop(WebViewActivity.class,SettingsActivity.this)){
                    Intent detailIntent = new Intent(SettingsActivity.this, BridgeWebViewActivity.class );
                    detailIntent.putExtra("title", "注销");
                    // The current token from XsSingle is appended as a query parameter to the
                    // sign-out address, so the page acts for this session.
                    detailIntent.putExtra("url", HttpTools.SignOutUrl + "?token="+XsSingle.getInstance().getQxToken());
                    startActivity(detailIntent);
                }
            }
        });

    }


    /**
     * With no device manager nothing happens. When BLE is connected, type FS opens the FS update
     * screen, and XS or any other type opens the standard one. When it is not connected, the user
     * goes to the Bluetooth search screen instead.
     */
    private void gotoDeviceUpdate() {
        if(deviceManager != null) {
            if (deviceManager.ifBleConnected()) {
                if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                    startActivity(new Intent(SettingsActivity.this, UpdateDeviceActivity.class));
                }else if(XsSingle.getInstance().getDeviceType() == XsSingle.FS){
                    startActivity(new Intent(SettingsActivity.this, UpdateDeviceFSActivity.class));
                }else{
                    startActivity(new Intent(SettingsActivity.this, UpdateDeviceActivity.class));
                }
            }else {
                //搜索蓝牙
                startActivity(new Intent(SettingsActivity.this, DeviceBTActivity.class));

            }
        }
    }
    /**
     * Pre-fills the dialog with the name currently shown. The confirm callback writes the new
     * value to both tables and then reloads the label from the database rather than from the typed
     * value.
     */
    private void modifyUserName(){
        UserUpdateDialog userUpdateDialog=new UserUpdateDialog(SettingsActivity.this);
        userUpdateDialog.setCancelable(true);
        userUpdateDialog.setContent(activitySettingsBinding.rlSettingUserInfo.getText().toString());
        userUpdateDialog.show();
        userUpdateDialog.setDialogEdittext(new UserUpdateDialog.DialogEdittext() {
            @Override
            public void UserUpdateValue(String value) {
                userUpdateDialog.dismiss();
                CurrentUser currentUser=new CurrentUser();
                currentUser.setWxname(value);
                // Only CurrentUser rows whose owner matches and whose CurrentUserNumberid is "1"
                // get the name, and AllUser rows are matched by phone equal to the same owner
                // name.
                currentUser.updateAll("owner = ? and CurrentUserNumberid = ?", XsSingle.getInstance().getOwnerUserName(),"1");

                AllUser user=new AllUser();
                user.setWxname(value);
                user.updateAll("phone = ?",XsSingle.getInstance().getOwnerUserName());

                // Re-reads the last CurrentUser so the label shows what was stored, applying the
                // same empty-name fallback as initView.
                SettingsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        CurrentUser Currentuser = LitePal.findLast(CurrentUser.class);
                        if(Currentuser != null){

                            if (Currentuser.getWxname()!=null && !Currentuser.getWxname().equals("")) {
                                activitySettingsBinding.rlSettingUserInfo.setText(Currentuser.getWxname());
                            }else{
                                activitySettingsBinding.rlSettingUserInfo.setText(XsSingle.getInstance().getOwnerUserName());
                            }

                        }

                    }
                });

            }
        });
    }

    /**
     * Builds the popup with two handlers, the first for the gallery and the second for the camera.
     * Each sets type before doing anything else, so SaveAvatar later knows which flow produced the
     * image.
     */
    private void modifyAvartar(){
        mPhotoPopupWindow=new PhotoPopupWindow(SettingsActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //触发相册
                // Set before any permission request, so it still holds Document when the grant
                // callback continues this flow.
                type=Document;

                mPhotoPopupWindow.dismiss();
                // Below API 30 runtime storage permissions are used; from 30 the all-files access
                // setting is checked instead.
                if (Build.VERSION.SDK_INT<30){
                    // The request is made only when neither storage permission is granted. The
                    // picker then continues in onRequestPermissionsResult under code 4.
                    if((ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            && (ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)){
                        ActivityCompat.requestPermissions(SettingsActivity.this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_IMAGE_CODE);
                        return;
                    }else{
                        // The millisecond timestamp makes each name unique across taps. The Uri
                        // built here is passed as EXTRA_OUTPUT and is kept as the crop
                        // destination once a result arrives.
                        String fileName = System.currentTimeMillis() + ".jpg";
                        // A fresh file in the public Pictures folder becomes outputImage, so
                        // SaveAvatar writes the cropped avatar there and not over the picked
                        // image.
                        outputImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
                        // From API 24 the Uri comes from MyFileProvider; older versions use a
                        // plain file Uri.
                        if (Build.VERSION.SDK_INT >= 24) {
                            //7.0系统适配
                            imageUri = MyFileProvider.getUriForFile(SettingsActivity.this,
                                    "bdxs.fileProvider", outputImage);
                        } else {
                            imageUri = Uri.fromFile(outputImage);
                        }
                        // The picker returns the chosen image's Uri in the result data, and
                        // onActivityResult crops from that Uri into imageUri.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, IMAGE_REQUEST_CODE);
                    }

                }else{
                    // Without all-files access the user is sent to the system settings screen and
                    // nothing else happens. After granting it there, the user must tap again to
                    // reach the picker.
                    if(!Environment.isExternalStorageManager()){
                        //判断是否授权，没有就去申请
                        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        startActivity(intent);
                    }
                    else {
                        //执行能访问外部存储空间代码
                        String fileName = System.currentTimeMillis() + ".jpg";
                        outputImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
                        if (Build.VERSION.SDK_INT >= 24) {
                            //7.0系统适配
                            imageUri = MyFileProvider.getUriForFile(SettingsActivity.this,
                                    "bdxs.fileProvider", outputImage);
                        } else {
                            imageUri = Uri.fromFile(outputImage);
                        }
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, IMAGE_REQUEST_CODE);
                    }
                }

            }
        }, new View.OnClickListener() {

            //触发拍照
            @Override
            public void onClick(View v) {
                // Set before the permission checks, so the later open_camera call from a grant
                // callback still leads SaveAvatar into its Camera branch.
                type=Camera;
                mPhotoPopupWindow.dismiss();
                if (Build.VERSION.SDK_INT < 30) {
                    // Below API 30 this checks the storage permissions and requests the storage
                    // set under code 8989. onRequestPermissionsResult then continues with the
                    // camera check on that code.
                    if ((ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            && ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(SettingsActivity.this, PERMISSIONS_STORAGE, 8989);

                        return;
                    }
                } else {
                    // As in the gallery handler, missing all-files access opens the settings
                    // screen and returns before any camera check.
                    if(!Environment.isExternalStorageManager()){
                        //判断是否授权，没有就去申请
                        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        startActivity(intent);

                        return;
                    }
                }
                // check_camera returns false when it had to request the camera permission; the
                // grant then opens the camera from onRequestPermissionsResult.
                if(check_camera()){
                    open_camera();
                }
            }
        });
        // The inflated layout is used only as the anchor view for showAtLocation, and the popup
        // appears at the bottom, centred horizontally, with no offset.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        mPhotoPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns true when the camera permission is already granted or the device is below API 23,
     * where install-time permissions apply. Otherwise it requests the permission under code 5 and
     * returns false.
     */
    private boolean check_camera() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA_CODE);
            }
        } else {
            return true;
        }
        return false;
    }


    /**
     * Continues whichever flow was waiting on a permission. Code 9 dials the client phone, code 5
     * opens the camera, code 4 prepares the gallery pick, and 8989 moves from storage to the
     * camera check. Each result is judged only by its first entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant, ACTION_DIAL opens the dialer with a tel: Uri built from
        // XsApplication.ClientPhone.
        if (requestCode == crop_code) { // call for service

            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + XsApplication.ClientPhone);
                intent.setData(data);
                startActivity(intent);

            } else {
                showToast("You denied CALL_PHONE permission");
            }
        }
        else if (requestCode == REQUEST_PERMISSION_CAMERA_CODE) {
            // The camera is opened only when the first permission in the result really is CAMERA
            // and it was granted; a denial only shows a toast.
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    open_camera();
                } else {
                    showToast("放弃授权");
                }
            }
        }
        // Repeats the gallery preparation from modifyAvartar: a new timestamped file in Pictures,
        // a matching Uri, and the picker launched under IMAGE_REQUEST_CODE.
        if(requestCode==REQUEST_PERMISSION_IMAGE_CODE&&permissions.length>0){
            if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                String fileName = System.currentTimeMillis() + ".jpg";
                outputImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
                if (Build.VERSION.SDK_INT >= 24) {
                    //7.0系统适配
                    imageUri = MyFileProvider.getUriForFile(SettingsActivity.this,
                            "bdxs.fileProvider", outputImage);
                } else {
                    imageUri = Uri.fromFile(outputImage);
                }
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
            }
            else{
                showToast("放弃授权");
            }
        }

        // If the first storage result is granted, the flow goes on to check_camera and
        // open_camera. If it is refused, a toast appears and the loop stops.
        if(requestCode==8989){
            for(int i=0;i<permissions.length;i++) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(check_camera()){
                        open_camera();
                    }
                } else {
                    showToast("放弃授权");
                    break;
                }
            }
        }
    }




    /**
     * Routes three results into one pipeline. A camera result and a gallery pick both start UCrop,
     * and the crop result is decoded from imageUri, shown and saved.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // A camera result crops from imageUri into imageUri, since cropRawPhoto always targets
            // that field, so the crop output takes the captured image's place.
            if (requestCode == CAMERA_REQUEST_CODE) {
                cropRawPhoto(imageUri);
            }
            // A null data means the picker returned nothing, for example after a cancel, and no
            // crop is started. imageUri keeps the prepared file Uri, so the crop writes to a new
            // file and the picked source is left untouched.
            if (requestCode == IMAGE_REQUEST_CODE && data!=null) {
                Uri pickedUri=data.getData();
                cropRawPhoto(pickedUri);
            }

            try {
                // Exceptions here, such as a failed openInputStream on imageUri, are caught below
                // and printed, so a failed decode leaves the old avatar showing.
                if (requestCode == crop_code ) {
                    if (resultCode != RESULT_CANCELED && imageUri != null) {

                        // UCrop wrote its output to imageUri, so the avatar is read back from that
                        // Uri and not from the result data.
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                        if (bitmap != null) {
                            activitySettingsBinding.circleImageView.setImageBitmap(bitmap);
                            SaveAvatar(bitmap);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }



    }

    /**
     * Writes the cropped bitmap as JPEG to outputImage and then stores that path as the user's
     * avatar in CurrentUser and AllUser. initView later decodes the same path. The two branches
     * differ only in the extra logging in the Camera branch.
     */
    private void SaveAvatar(Bitmap bitmap){
        // In the camera flow, open_camera chose outputImage. From API 30 the capture itself went
        // to a separate media-store entry, while this write goes to the file path.
        if(type==Camera){
            FileOutputStream out = null;
            String path="";
            try {
                path=outputImage.getPath();
                ConseLog.getInstance().error("filePath="+path);
                // outputImage here is the field set by open_camera, so the camera branch writes
                // the cropped avatar back over the file path chosen for the capture.
                File file=new File(path);
                if(!file.exists()){
                    ConseLog.getInstance().error("filePath=exists");
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                }

                ConseLog.getInstance().error("filePath=exists1");
                // The stream is opened after the parent folders exist, and the finally block
                // closes it whether or not compression throws.
                out = new FileOutputStream(path);
                ConseLog.getInstance().error("filePath=exists1");
                // Quality 100 is the top of the 0–100 JPEG scale, so the image is compressed as
                // lightly as JPEG allows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            } catch (Exception e) {
                e.printStackTrace();
                ConseLog.getInstance().error("exception="+e.getMessage().toString());
                showToast("存储失败");
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs after the try block, so the rows are updated whether or not the write
            // succeeded; only the avatar path column is set.
            CurrentUser currentUser=new CurrentUser();
            currentUser.setWxavatarnativeurl(path);
            currentUser.updateAll("owner = ? and CurrentUserNumberid = ?", XsSingle.getInstance().getOwnerUserName(), "1");

            AllUser user=new AllUser();
            user.setWxfileurl_avatar(path);
            user.updateAll("phone = ?",XsSingle.getInstance().getOwnerUserName());
        }

        // Reached only from the gallery flow, where outputImage is the new file prepared before
        // the picker was launched.
        if (type==Document){
            FileOutputStream out = null;
            String path="";
            try {
                // In the gallery branch the target path is the new file prepared before picking,
                // so the picked image is not overwritten; a null path stops before any
                // database update.
                path=outputImage.getPath();
                if (path==null){
                    showToast("存储失败");
                    return;
                }
                File file=new File(path);
                if(!file.exists()){
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                }
                // This is the same write as the Camera branch: parent folders are created first,
                // then the JPEG is written at full quality and the stream is closed in the finally
                // block.
                out = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            } catch (Exception e) {
                e.printStackTrace();
                ConseLog.getInstance().error("exception="+e.getMessage().toString());
                showToast("存储失败");
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The database is updated with the path even after a write failure.
            CurrentUser currentUser=new CurrentUser();
            currentUser.setWxavatarnativeurl(path);
            currentUser.updateAll("owner = ? and CurrentUserNumberid = ?", XsSingle.getInstance().getOwnerUserName(), "1");

            AllUser user=new AllUser();
            user.setWxfileurl_avatar(path);
            user.updateAll("phone = ?",XsSingle.getInstance().getOwnerUserName());
        }
    }


    // 裁剪图片
    public void cropRawPhoto(Uri uri) {
        // Starts UCrop from the given source into imageUri, which must already be set by the
        // gallery preparation or open_camera. The crop screen uses free-style framing, a circular
        // dimmed overlay and JPEG output at full quality, and its result returns under crop_code.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.endblue));
        options.setStatusBarColor(getResources().getColor(R.color.endblue));
        options.setHideBottomControls(false);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setFreeStyleCropEnabled(true);
        //压缩质量：
        options.setCompressionQuality(100);
        //是否为圆形
        options.setCircleDimmedLayer(true);
        options.setShowCropGrid(false);
        // withMaxResultSize caps the output at 200×200 pixels; a 1000×800 crop, for example, comes
        // back scaled to fit within 200×200.
        UCrop.of(uri,imageUri).withMaxResultSize(200, 200).withOptions(options).start(SettingsActivity.this,crop_code);

    }


    /**
     * Creates a new timestamped outputImage in Pictures, picks a Uri for the capture depending on
     * API level, stores it in imageUri and launches the camera with it as EXTRA_OUTPUT, so the
     * result handler can crop it.
     */
    private void open_camera(){


        String fileName = System.currentTimeMillis() + ".jpg";
        Intent openCamera=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        outputImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
        // From API 30 the capture goes to a new MediaStore row under DCIM/Camera, whose content
        // Uri becomes imageUri. An IOException here is only printed, and the camera still starts
        // with whatever imageUri holds.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                ContentResolver resolver = getContentResolver();
                // getImageContentValues gets the file's name and the current time, so the new row
                // takes outputImage's file name.
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        getImageContentValues(outputImage, System.currentTimeMillis()));
                // On API 30 and above this copies the file's bytes into the new row, and a media
                // scan broadcast for the Uri follows.
                copyFileAfterQ(this, resolver, outputImage, imageUri);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
            openCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            openCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 设置最高画质
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            imageUri = MyFileProvider.getUriForFile(this,
                    "bdxs.fileProvider", outputImage);
            openCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            openCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 设置最高画质
        } else {
            // Below API 24 a plain file Uri is passed straight to the camera app.
            imageUri = Uri.fromFile(outputImage);
            openCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            openCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 设置最高画质
        }
        startActivityForResult(openCamera, CAMERA_REQUEST_CODE);




    }

    /**
     * Builds the column values for a new JPEG image row: name and title from the file, all three
     * date columns from the same time value, and orientation 0. The location depends on API level,
     * with RELATIVE_PATH from 30 and DATA below 30.
     */
    public static ContentValues getImageContentValues(File file, long time) {
        ContentValues values = new ContentValues();

        // RELATIVE_PATH places the row under DCIM/Camera in shared storage and is only set from
        // API 30.
        if (Build.VERSION.SDK_INT >= 30) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + "Camera");
        }
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATE_TAKEN, Long.valueOf(time));
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, Long.valueOf(time));
        values.put(MediaStore.MediaColumns.DATE_ADDED, Long.valueOf(time));
        values.put(MediaStore.MediaColumns.ORIENTATION, Integer.valueOf(0));
        // DATA holds the absolute file path (below API 30 only: from 30 the media store refuses it)
        // and SIZE the file length at this moment; for a file that does not exist yet, File.length() gives 0.
        if (Build.VERSION.SDK_INT < 30) {
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        }
        values.put(MediaStore.MediaColumns.SIZE, Long.valueOf(file.length()));

        return values;
    }

    /**
     * Copies the file's contents into the content Uri only when both the device and the app's
     * target SDK are at least 30; otherwise it does nothing and throws nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static void copyFileAfterQ(Context context, ContentResolver resolver, File file, Uri uri) throws IOException {
        int i = Build.VERSION.SDK_INT;
        // Both checks are needed: the device must run API 30 or later, and the application must
        // also target 30 or later.
        if (i >= 30 && context.getApplicationInfo().targetSdkVersion >= 30) {
            // Mode "w" opens the row's content for writing, and Files.copy then streams the file's
            // bytes into it before the stream is closed.
            OutputStream outputStream = resolver.openOutputStream(uri, "w");

            Files.copy(file.toPath(),outputStream);

            outputStream.close();
        }
    }

}
