package BrariVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CustomView.AllQXPermissionDialog;
import CustomView.NoGetUserIDDlg;

import DataBase.ChatReport;

import Utils.XsSingle;

import android.app.Dialog;

import app.AppStart;

import com.example.xsapp.NewMsgSHTypeActivity;
import com.example.xsapp.NewMsgSendTest;
import com.example.xsapp.R;

import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class NewHomeFragmentSendGateTest {
    @BeforeClass
    public static void freePort() throws Exception {
        NewMsgSendTest.freePort();
    }

    static Dialog tapSos() throws Exception {
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        AppStart.step("tap home_goto_sos");
        return ShadowDialog.getLatestDialog();
    }

    /** Home SOS: the gates (real name, locating, FS without user id), then the default SOS template to the SOS contacts, sent and recorded. */
    @Test
    public void sosGatesThenSend() throws Exception {
        NewMsgSendTest.home();
        XsSingle.getInstance().setRealNameAuth(false);
        assertTrue(tapSos() instanceof AllQXPermissionDialog);

        XsSingle.getInstance().setRealNameAuth(true);
        XsSingle.getInstance().setDeviceEnabled(true);
        tapSos();
        assertEquals("设备定位中", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.bot_toasttv)).getText().toString());

        XsSingle.getInstance().setDeviceEnabled(false);
        XsSingle.getInstance().setDeviceType(XsSingle.FS);
        XsSingle.getInstance().setUserid(0);
        assertTrue(tapSos() instanceof NoGetUserIDDlg);

        XsSingle.getInstance().setDeviceType(XsSingle.XS);
        XsSingle.getInstance().setUserid(42);
        tapSos();
        assertTrue(AppStart.top() instanceof NewMsgSHTypeActivity);
        assertEquals("SOS:紧急情况，急需救援", ((TextView) AppStart.top().findViewById(R.id.sh_send_content_tv)).getText().toString());
        NewMsgSendTest.gps();
        AppStart.step("wait 5000");
        ChatReport r = LitePal.findAll(ChatReport.class).get(0);
        assertEquals("13900000001 SOS:紧急情况，急需救援 1 1", r.getReceiver() + " " + r.getContent() + " " + r.getMsgtype() + " " + r.getReportstate());
    }
}
