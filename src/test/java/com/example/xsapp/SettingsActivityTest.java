package com.example.xsapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import DataBase.AllUser;
import DataBase.CurrentUser;

import Utils.XsSingle;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.qxwz.xsapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.XsApplication;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    static final String PHONE = "13800000001";

    /** What a login leaves: the owner, its CurrentUser row (number 1) and its AllUser row. */
    @Before
    public void loggedIn() {
        // Later lookups find the AllUser row by phone and the CurrentUser row as the last one, so
        // both must exist before each test.
        XsSingle.getInstance().setOwnerUserName(PHONE);
        CurrentUser cu = new CurrentUser();
        cu.setOwner(PHONE);
        cu.setPhone(PHONE);
        cu.setCurrentUserNumberid(1);
        cu.save();
        AllUser au = new AllUser();
        au.setPhone(PHONE);
        au.save();
        // a phone's primary external storage, with its public folders in it
        java.nio.file.Path sdcard = ShadowEnvironment.addExternalDir("sdcard").toPath();
        // Both point at the same folder, so the public Pictures folder lies inside the external
        // storage; the avatar tests check for "/Pictures/" in the path.
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        // The activity manager's task list names SettingsActivity as the top activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(XsApplication.getInstance(), SettingsActivity.class);
        shadowOf((ActivityManager) XsApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, such as saves and dialog
        // dismissals, before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The name dialog refuses an empty name; a name is saved for the owner in CurrentUser and AllUser and shown. */
    @Test
    public void userNameSavedAndShown() {
        SettingsActivity a = start(SettingsActivity.class);
        tap(a.getWindow().getDecorView(), R.id.rl_setting_user);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.user_et)).setText("  ");
        tap(d.getWindow().getDecorView(), R.id.pos_tv);
        assertTrue(d.isShowing());
        assertNull(LitePal.findLast(CurrentUser.class).getWxname());
        ((TextView) d.findViewById(R.id.user_et)).setText("小明");
        tap(d.getWindow().getDecorView(), R.id.pos_tv);
        assertFalse(d.isShowing());
        assertEquals("小明", LitePal.findLast(CurrentUser.class).getWxname());
        assertEquals("小明", LitePal.where("phone = ?", PHONE).find(AllUser.class).get(0).getWxname());
        assertEquals("小明", a.activitySettingsBinding.rlSettingUserInfo.getText().toString());
    }

    private static void writeJpeg(java.io.OutputStream o) throws Exception {
        // At 800 by 600, the crop must shrink the picture to fit the 200 limit; the gallery test
        // also checks that the picked file stays 800 wide.
        Bitmap big = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.RED);
        big.compress(Bitmap.CompressFormat.JPEG, 90, o);
        o.close();
    }

    /** Hands a picture back for the popup's choice, runs the crop step, and returns the stored avatar path. */
    private static String pictureThroughCrop(SettingsActivity a, int choice, java.util.function.Function<Intent, Intent> outside) throws Exception {
        tap(a.getWindow().getDecorView(), R.id.rl_setting_avatar);
        tap(a.mPhotoPopupWindow.getContentView(), choice);
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult asked = sa.getNextStartedActivityForResult();
        // The result is delivered for the intent the activity asked with; outside supplies the
        // returned data, which is null for the camera because it writes to the given Uri instead.
        sa.receiveResult(asked.intent, Activity.RESULT_OK, outside.apply(asked.intent));
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        // The crop intent names an activity class; it is built with that intent, and its result is
        // handed back as if the system returned it.
        Activity cropper = Robolectric.buildActivity(
                Class.forName(crop.intent.getComponent().getClassName()).asSubclass(Activity.class), crop.intent).setup().get();
        sa.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        String path = LitePal.findLast(CurrentUser.class).getWxavatarnativeurl();
        // The CurrentUser row and the owner's AllUser row must point at the same avatar file.
        assertEquals(path, LitePal.where("phone = ?", PHONE).find(AllUser.class).get(0).getWxfileurl_avatar());
        Bitmap avatar = BitmapFactory.decodeFile(path);
        assertTrue(avatar.getWidth() <= 200 && avatar.getHeight() <= 200);
        return path;
    }

    /** Gallery: the album choice opens the picker; the picked picture is cropped into a new file in Pictures, which becomes the avatar, and the picked picture stays as it was. */
    @Test
    public void avatarFromGallery() throws Exception {
        SettingsActivity a = start(SettingsActivity.class);
        File picked = new File(a.getFilesDir(), "picked.jpg");
        writeJpeg(new FileOutputStream(picked));
        String path = pictureThroughCrop(a, R.id.icon_btn_select, pick -> {
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            return new Intent().setData(Uri.fromFile(picked));
        });
        assertTrue(path.contains("/Pictures/"));
        assertEquals(800, BitmapFactory.decodeFile(picked.getPath()).getWidth());
    }

    /** Camera: the capture writes to the Uri the app gave it; the shot is cropped and stored in Pictures as the avatar. */
    @Test
    public void avatarFromCamera() throws Exception {
        // The camera permission is granted up front, so no permission request comes between the
        // tap and the capture intent.
        shadowOf(XsApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA);
        SettingsActivity a = start(SettingsActivity.class);
        String path = pictureThroughCrop(a, R.id.icon_btn_camera, capture -> {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            try {
                // The capture writes to the Uri the app put in EXTRA_OUTPUT, as a camera app
                // would.
                writeJpeg(a.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return null;
        });
        assertTrue(path.contains("/Pictures/"));
    }

    /** Logout: confirmed, the CurrentUser rows go and the login screen opens. */
    @Test
    public void logoutDeletesCurrentUserAndOpensLogin() {
        SettingsActivity a = start(SettingsActivity.class);
        tap(a.getWindow().getDecorView(), R.id.logout);
        // Logout happens only once its dialog is confirmed.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pos_tv);
        assertEquals(0, LitePal.findAll(CurrentUser.class).size());
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** Account deletion: the sign-out page at SignOutUrl; its "qxwz-cancel" call with "success" deletes the user's rows and returns to login. */
    @Test
    public void accountDeletionThroughTheBridge() throws Exception {
        SettingsActivity a = start(SettingsActivity.class);
        tap(a.getWindow().getDecorView(), R.id.rl_logoff_app);
        Intent open = shadowOf(a).getNextStartedActivity();
        // The page URL carries the session token as a query parameter.
        assertTrue(open.getStringExtra("url").startsWith(Utils.HttpTools.SignOutUrl + "?token="));
        BridgeWebViewActivity web = Robolectric.buildActivity(BridgeWebViewActivity.class, open).setup().get();
        ShadowWebView sw = shadowOf(web.bridgewebBinding.bridgewebView);
        // The page's callHandler signals on the bridge URL; the view then fetches the page's queue.
        sw.getWebViewClient().shouldOverrideUrlLoading(web.bridgewebBinding.bridgewebView, "jsbridge://queue/1");
        // evaluateJavascript hands its value back JSON-encoded, so the queue's array text is
        // quoted once more, as a real WebView would return it.
        sw.getLastEvaluatedJavascriptCallback().onReceiveValue(
                JSONObject.quote("[{\"handlerName\":\"qxwz-cancel\",\"data\":\"success\",\"callbackId\":\"cb_1\"}]"));
        // The handler's work is posted to the main looper, so the looper is idled before the rows
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, LitePal.findAll(CurrentUser.class).size());
        assertEquals(0, LitePal.where("phone = ?", PHONE).find(AllUser.class).size());
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    /** Privacy pages: the settings row opens the local policy; the privacy list's service row dials the service line. */
    @Test
    public void privacyPagesAndServiceRow() {
        SettingsActivity a = start(SettingsActivity.class);
        tap(a.getWindow().getDecorView(), R.id.AgaeeMent_layout);
        // The policy is a page bundled in the app's assets, not a remote URL.
        assertEquals("file:///android_asset/indexAgree.html", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        AgareeMentActivity list = start(AgareeMentActivity.class);
        tap(list.getWindow().getDecorView(), R.id.ClientService_layout);
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + XsApplication.ClientPhone, dial.getDataString());
    }
}
