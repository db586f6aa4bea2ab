/*
 * Robolectric tests drive the first-launch flow through AppStart, issuing steps as text commands
 * such as a tap, swipe or wait on a view id, and checking which activity is on top and whether the
 * consent dialog shows.
 */
package app;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import CustomView.FirstLoginAppDialog;

import android.app.Dialog;

import com.example.xsapp.PhoneLoginActivity;
import com.example.xsapp.StartActivity;
import com.example.xsapp.intro.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** First run: the splash asks for consent; agreeing leads to the intro after the splash delay, whose last page leads on. */
    @Test
    public void consentThenIntro() throws Exception {
        AppStart.launch();
        // Robolectric records each shown dialog, so the latest one is the consent prompt raised
        // during launch.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.top() instanceof StartActivity);
        assertTrue(consent instanceof FirstLoginAppDialog && consent.isShowing());
        AppStart.step("tap pos_tv");
        assertTrue(!consent.isShowing() && AppStart.top() instanceof StartActivity);
        // The activity stays on the splash until this wait passes the splash delay.
        AppStart.step("wait 600");
        assertTrue(AppStart.top() instanceof IntroActivity);
        assertThrows(IllegalArgumentException.class, () -> AppStart.step("tap intro_goto_home")); // not on the first page
        // Two swipes move the pager to its last page, where the home button is accepted.
        AppStart.step("swipe intro_viewpager");
        AppStart.step("swipe intro_viewpager");
        AppStart.step("tap intro_goto_home");
        assertTrue(AppStart.top() instanceof PhoneLoginActivity);
    }

    @Test
    public void refusingClosesTheApp() throws Exception {
        AppStart.launch();
        AppStart.step("tap neg_tv");
        // Tapping the negative button must set AppStart's closed flag.
        assertTrue(AppStart.closed);
    }
}
