package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import BrariVik.NewOwnerFragment;

import DataBase.CurrentUser;

import Utils.XsSingle;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.xsapp.MainActivity;
import com.example.xsapp.WebViewActivity;
import com.qxwz.xsapp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /** Mine shows the stored name; help dials XsApplication.ClientPhone; 呼叫北斗 opens the help page. */
    @Test
    public void mineShowsUserAndHelpCallsAndOpensPage() {
        XsSingle.getInstance().setOwnerUserName("13800000003");
        XsSingle.getInstance().setNetState(1);
        CurrentUser cu = new CurrentUser();
        cu.setOwner("13800000003");
        cu.setCurrentUserNumberid(1);
        cu.setWxname("小红");
        cu.save();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewOwnerFragment mine = new NewOwnerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小红", ((TextView) mine.getView().findViewById(R.id.mine_user_tv)).getText().toString());

        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        mine.getView().findViewById(R.id.rl_mine_help).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + XsApplication.ClientPhone, dial.getDataString());

        // the page opens while Mine (MainActivity) is the top screen
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(host, MainActivity.class);
        shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        mine.getView().findViewById(R.id.iv_call_bd).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("呼叫北斗", page.getStringExtra("title"));
    }
}
