/*
 * Hosts NewOwnerFragment in a bare FragmentActivity after seeding a CurrentUser row and an avatar
 * file, then clicks its views and checks what it shows and which activities it starts. Each
 * getNextStartedActivity call takes one intent off the host's record, so the checks must follow
 * the clicks in the same order. The task list is filled in by hand for the page opened from
 * iv_call_bd, and dialogs are fetched as ShadowDialog's latest. The final check passes only if the
 * CurrentUser rows are gone and login is started.
 */
package BrariVik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;


import DataBase.CurrentUser;

import CustomView.LoginOutDialog;
import CustomView.SiderBarDialog;

import Utils.HttpTools;
import Utils.XsSingle;

import app.XsApplication;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.example.xsapp.AgareeMentActivity;
import com.example.xsapp.BridgeWebViewActivity;
import com.example.xsapp.MainActivity;
import com.example.xsapp.PhoneLoginActivity;
import com.example.xsapp.SettingsActivity;
import com.example.xsapp.SignatureActivity;
import com.example.xsapp.WebViewActivity;
import com.qxwz.xsapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewOwnerFragmentTest {
    /** Mine shows the stored name and avatar; help dials XsApplication.ClientPhone; 呼叫北斗 opens the help page; its rows and the side menu's entries open their screens; the menu's logout goes through LoginOutDialog. */
    @Test
    public void mineShowsUserAndHelpCallsAndOpensPage() throws Exception {
        // The singleton's owner name is the same number as the row's owner below, so both describe
        // one user.
        XsSingle.getInstance().setOwnerUserName("13800000003");
        XsSingle.getInstance().setNetState(1);
        CurrentUser cu = new CurrentUser();
        cu.setOwner("13800000003");
        cu.setCurrentUserNumberid(1);
        cu.setWxname("小红");
        // A 120 by 90 JPEG in the app's files folder; the width 120 checked below ties the shown
        // image to this file.
        File avatar = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.jpg");
        try (FileOutputStream o = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        cu.setWxavatarnativeurl(avatar.getPath());
        // Saved before the fragment is added, since the fragment's view is built during commitNow.
        cu.save();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewOwnerFragment mine = new NewOwnerFragment();
        // commitNow attaches the fragment at once, so getView is not null next; the idle then runs
        // whatever the fragment posted to the main looper before the checks.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小红", ((TextView) mine.getView().findViewById(R.id.mine_user_tv)).getText().toString());
        ImageView face = mine.getView().findViewById(R.id.circleImageView);
        assertEquals(120, ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth());

        // Granted before the click, so this covers the path where CALL_PHONE is already held.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        mine.getView().findViewById(R.id.rl_mine_help).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + XsApplication.ClientPhone, dial.getDataString());

        // the page opens while Mine (MainActivity) is the top screen
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(host, MainActivity.class);
        // setTasks replaces the task list that ActivityManager returns, leaving MainActivity as
        // the only top activity.
        shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        mine.getView().findViewById(R.id.iv_call_bd).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("呼叫北斗", page.getStringExtra("title"));

        // Mine's rows open their screens
        mine.getView().findViewById(R.id.setting_mine).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        mine.getView().findViewById(R.id.rl_mine_signature).performClick();
        assertEquals(SignatureActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // the side menu: its account-deletion entry opens the sign-out page and closes the menu
        mine.setRightDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is a dialog, so it is read from ShadowDialog rather than from the fragment's
        // views.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof SiderBarDialog && menu.isShowing());
        RecyclerView rv = menu.findViewById(R.id.setting_rv);
        // A RecyclerView lays out only the rows in view; scrolling to the last item and idling
        // makes the deletion row exist before row() searches.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1); // the user scrolls down to it
        shadowOf(Looper.getMainLooper()).idle();
        // Searched from the dialog's own decor view, since the menu's rows are not in the host's
        // window.
        row(menu.getWindow().getDecorView(), "注销账号").performClick();
        Intent signOut = shadowOf(host).getNextStartedActivity();
        assertEquals(BridgeWebViewActivity.class.getName(), signOut.getComponent().getClassName());
        assertTrue(signOut.getStringExtra("url").startsWith(HttpTools.SignOutUrl));
        assertFalse(menu.isShowing());
        // back is called directly with an entry's text and index, without clicking its row.
        mine.back("隐私", 7);
        assertEquals(AgareeMentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // logout from the menu: confirmed in LoginOutDialog, the CurrentUser rows go and login opens
        mine.back("退出登录", 9);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof LoginOutDialog);
        // try_again_btn is the button the test presses to confirm the logout.
        confirm.findViewById(R.id.try_again_btn).performClick();
        assertEquals(0, LitePal.findAll(CurrentUser.class).size());
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    /** The clickable row that shows this text. */
    static View row(View v, String text) {
        // Depth first: a TextView with exactly this text ends the search, climbing to its nearest
        // clickable ancestor (itself if clickable); a tree without such a TextView gives null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.isClickable()) v = (View) v.getParent();
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
