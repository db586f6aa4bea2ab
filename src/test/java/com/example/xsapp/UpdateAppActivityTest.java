package com.example.xsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import CustomView.NetDisabledDialog;

import Utils.HttpTools;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.AppStart;
import app.FreshApplication;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshApplication.class)
public class UpdateAppActivityTest {
    /** A free port for the stand-in server (unless set), when this class is the first to load HttpTools. */
    @BeforeClass
    public static void freePort() throws Exception {
        // Runs before any test in this class, so the port is chosen before HttpTools can be loaded
        // by this class.
        AppStart.freePort();
    }

    private StandInServer server;

    @After
    public void down() {
        // The published version goes back to 3.0.12 after each test, so the next test starts with
        // no newer version on offer.
        AppStart.unpair();
        server.publishApp("QM001", "3.0.12");
    }

    /**
     * A null info means no network. The broadcast lets the app's receivers notice the change, and
     * settle lets them act before the caller goes on.
     */
    private static void network(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppStart.settle();
    }

    /**
     * The same version is "already the latest"; a newer one downloads from the server into the download folder and
     * goes to the installer through the FileProvider; the network dropping meanwhile offers a retry that completes it.
     */
    @Test
    public void latestThenDownloadRetryAndInstall() throws Exception {
        server = SosJobTest.loggedIn("13800000183");
        AppStart.step("start UpdateAppActivity");
        View shown = AppStart.top().findViewById(R.id.is_show_updateapp);
        // INVISIBLE is how the page shows that the server has nothing newer than 3.0.12.
        assertTrue(AppStart.waitFor(() -> shown.getVisibility() == View.INVISIBLE)); // no newer version
        AppStart.step("tap click_updateapp");
        assertEquals("当前已是最新版本", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.bot_toasttv)).getText().toString());

        server.publishApp("QM001", "3.0.13");
        AppStart.step("back");
        AppStart.step("start UpdateAppActivity");
        Object page = AppStart.top();
        assertTrue(offersUpdate(page));
        assertEquals(View.VISIBLE, ((UpdateAppActivity) page).findViewById(R.id.is_show_updateapp).getVisibility());
        AppStart.step("tap click_updateapp");  // the installs-from-this-app setting, switched on
        AppStart.step("tap click_updateapp");  // asked to confirm (storage already allowed on the main screen)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The current network is kept so it can be restored after the drop.
        NetworkInfo on = ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Cleared so the wait below sees only an intent that comes from this download.
        AppStart.outside = null;
        // While this lock is held the server stalls the download, so the network drops
        // mid-download.
        synchronized (server) {                // the server holds the download while the network drops
            AppStart.step("tap pos_tv");
            network(null);
            assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof NetDisabledDialog && d.isShowing()));
            network(on);
        }
        // The held download is allowed to finish. Its intent is then discarded, so the check below
        // sees only the retry's intent.
        AppStart.waitFor(() -> AppStart.outside != null); // the held download completes too
        AppStart.outside = null;
        AppStart.step("tap pos_tv");           // retry
        assertTrue(AppStart.waitFor(() -> AppStart.outside != null));
        Intent install = AppStart.outside;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("xs.filecontent.fileProvider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The folder is "/sdcard/xsapp/download" under the external storage directory.
        File[] saved = new File(Environment.getExternalStorageDirectory() + "/sdcard/xsapp/download").listFiles();
        // An APK is a zip archive, so a complete download starts with the zip signature "PK".
        assertTrue(saved.length > 0 && new String(Files.readAllBytes(saved[0].toPath()), 0, 2).equals("PK"));
    }

    /** A newer version with shorter parts, 3.1 after 3.0.12, is offered too. */
    @Test
    public void newerVersionWithShorterPartsIsOffered() throws Exception {
        server = SosJobTest.loggedIn("13800000184");
        // Compared part by part, 1 beats 0 at the second part, so 3.1 counts as newer than 3.0.12
        // even though it has fewer parts.
        server.publishApp("QM001", "3.1");
        AppStart.step("start UpdateAppActivity");
        Object page = AppStart.top();
        assertTrue(offersUpdate(page));
    }

    /** Lets the page run until it has found a newer version (its UpdateOk); true if it does. */
    private static boolean offersUpdate(Object page) throws Exception {
        // UpdateOk is private, so it is read through reflection.
        java.lang.reflect.Field newer = UpdateAppActivity.class.getDeclaredField("UpdateOk");
        newer.setAccessible(true);
        return AppStart.waitFor(() -> {
            try {
                return newer.getBoolean(page);
            } catch (IllegalAccessException e) {
                // getBoolean throws a checked exception, which the lambda passed to waitFor cannot
                // throw, so it is wrapped.
                throw new IllegalStateException(e);
            }
        });
    }
}
