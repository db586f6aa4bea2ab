package BrariVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CustomView.AllQXPermissionDialog;
import CustomView.NoGetUserIDDlg;
import CustomView.TimeShowDialog;

import DataBase.ChatReport;

import Utils.XsSingle;

import android.app.Dialog;

import app.AppStart;

import com.example.xsapp.FSSetTemplateMsgActivity;
import com.example.xsapp.MainActivity;
import com.example.xsapp.NewMsgSHTypeActivity;
import com.example.xsapp.PhoneLoginActivity;
import com.example.xsapp.NewMsgSendTest;
import com.example.xsapp.R;

import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (the instrumented name sets it apart): the app keeps its managers and listeners in statics
@Config(qualifiers = "w360dp-h640dp-hdpi", instrumentedPackages = "BrariVik.NewHomeFragmentSendGateTest")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewHomeFragmentSendGateTest {
    /**
     * Runs once, before any test of this class starts the app; portBack undoes it after the last
     * test.
     */
    @BeforeClass
    public static void freePort() throws Exception {
        NewMsgSendTest.freePort();
    }

    @AfterClass
    public static void portBack() {
        NewMsgSendTest.portBack();
    }


    /**
     * Dismisses every shown dialog first, so the dialog returned is the one this tap opened. When
     * the tap opens none, the result can be an earlier, dismissed dialog, so callers that expect
     * no dialog ignore it.
     */
    static Dialog tapSos() throws Exception {
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        AppStart.step("tap home_goto_sos");
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Home SOS: the gates (no SOS contacts: the permission dialog's 添加; locating; FS without user id), then the default
     * SOS template to the SOS contacts, sent and recorded; within the send interval nothing opens, after it an FS
     * terminal without user id logs out.
     */
    @Test
    public void sosGatesThenSend() throws Exception {
        NewMsgSendTest.home("13800000143");
        XsSingle.getInstance().setAddContact(false); // as with no SOS contacts
        assertTrue(tapSos() instanceof AllQXPermissionDialog);
        AppStart.step("tap goto_set_add");
        assertTrue(AppStart.top() instanceof FSSetTemplateMsgActivity);
        AppStart.step("back");
        AppStart.step("wait 1000"); // home asks the card's state again on coming back

        XsSingle.getInstance().setAddContact(true);
        XsSingle.getInstance().setRealNameAuth(true); // as once the card's real name is confirmed
        XsSingle.getInstance().setDeviceEnabled(true);
        tapSos();
        // The toast has its own view, so its text is read from bot_toasttv and not from the
        // toast's text. Every toast shown so far is searched, not only the latest.
        assertTrue(org.robolectric.Shadows.shadowOf(app.XsApplication.getInstance()).getShownToasts().stream().anyMatch(toast -> ((TextView) toast.getView().findViewById(R.id.bot_toasttv)).getText().toString().equals("设备定位中")));

        XsSingle.getInstance().setDeviceEnabled(false);
        XsSingle.getInstance().setDeviceType(XsSingle.FS);
        XsSingle.getInstance().setUserid(0);
        assertTrue(tapSos() instanceof NoGetUserIDDlg);

        XsSingle.getInstance().setDeviceType(XsSingle.XS);
        XsSingle.getInstance().setUserid(42);
        tapSos();
        assertTrue(AppStart.top() instanceof NewMsgSHTypeActivity);
        assertEquals("SOS:紧急情况，急需救援", ((TextView) AppStart.top().findViewById(R.id.sh_send_content_tv)).getText().toString());
        // A GPS fix, then 5 s of app time for the message to be sent and recorded as a ChatReport.
        AppStart.step("gps 39.9 116.4");
        AppStart.step("wait 5000");
        ChatReport r = LitePal.findAll(ChatReport.class).get(0);
        // Receiver, content, message type and report state are compared as one string, so a
        // mismatch shows all four together.
        assertEquals("13900000001 SOS:紧急情况，急需救援 1 1", r.getReceiver() + " " + r.getContent() + " " + r.getMsgtype() + " " + r.getReportstate());
        AppStart.step("tap 确定");
        AppStart.step("back");
        AppStart.step("tap 首页"); // the send left the messages tab open
        assertTrue(tapSos() instanceof TimeShowDialog); // within the send interval: the dialog closes and nothing opens
        AppStart.step("wait 4000");
        // After 4 s the interval dialog has closed on its own, and home is still the top screen.
        assertTrue(AppStart.top() instanceof MainActivity);

        AppStart.step("wait 60000"); // the interval passes; the terminal's state reports count it down
        XsSingle.getInstance().setDeviceType(XsSingle.FS);
        XsSingle.getInstance().setUserid(0);
        assertTrue(tapSos() instanceof NoGetUserIDDlg);
        AppStart.step("tap pos_tv"); // no user id: log in again
        assertTrue(AppStart.top() instanceof PhoneLoginActivity);
    }
}
