/*
 * Robolectric test of the message tab's history. It signs in through NewMsgSendTest.home and saves
 * two sent ChatReport rows straight into LitePal. It then opens the tab and checks the row count
 * and the newest row's text and state. Next it filters by search text and clears the filter. Last,
 * it resends the failed message with a position and checks that the old record is gone and the
 * list still holds two rows, now marked sent. The port setup and teardown come from
 * NewMsgSendTest.
 */
package BrariVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DataBase.ChatReport;

import Utils.XsSingle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppStart;

import com.example.xsapp.NewMsgSHTypeAgainActivity;
import com.example.xsapp.NewMsgSendTest;
import com.example.xsapp.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (the instrumented name sets it apart): the app keeps its managers and listeners in statics
@Config(qualifiers = "w360dp-h640dp-hdpi", instrumentedPackages = "BrariVik.MsgFragmentTest")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MsgFragmentTest {
    @BeforeClass
    public static void freePort() throws Exception {
        NewMsgSendTest.freePort();
    }

    @AfterClass
    public static void portBack() {
        NewMsgSendTest.portBack();
    }


    /**
     * Saves an outgoing message (sendOrRev true, msgtype 3) from the current owner to a fixed
     * receiver. The state is what the row shows: in this test 1 reads as sent to the satellite and
     * 3 as not sent.
     */
    static ChatReport sent(String content, int state, long time) {
        ChatReport r = new ChatReport();
        r.setOwner(XsSingle.getInstance().getOwnerUserName());
        r.setSender(XsSingle.getInstance().getOwnerUserName());
        r.setReceiver("13900000001");
        r.setReceivername("张三");
        r.setContent(content);
        r.setReportstate(state);
        r.setMsgtype(3);
        r.setAppType(XsSingle.XS);
        r.setDevicetype(1);
        r.setCreatetime(time);
        r.setSendOrRev(true);
        r.save();
        return r;
    }

    /** The message tab after the step (its list worker runs on its own thread): rows listed, then the newest row shown at the bottom. */
    public static String rows(String step) throws Exception {
        AppStart.step(step);
        // Real sleeps and app steps alternate, giving the list worker's own thread time to finish
        // before the views are read.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(300);
            AppStart.step("wait 200");
        }
        RecyclerView rv = AppStart.top().findViewById(R.id.msg_rv);
        // The last child is taken as the newest row, so the checks rely on the list being scrolled
        // to the bottom.
        View row = rv.getChildAt(rv.getChildCount() - 1);
        return rv.getAdapter().getItemCount() + " " + ((TextView) row.findViewById(R.id.send_content_tv)).getText()
                + " " + ((TextView) row.findViewById(R.id.send_state_tv)).getText();
    }

    /** History: rows with their state, search by text, and resend of the failed one replacing its row. */
    @Test
    public void listSearchResend() throws Exception {
        NewMsgSendTest.home("13800000142");
        sent("晚上见", 1, System.currentTimeMillis() - 600_000);
        // Five minutes old against ten, so the failed message is the newest and shows last.
        ChatReport failed = sent("明早出发", 3, System.currentTimeMillis() - 300_000);
        ((ViewGroup) AppStart.top().findViewById(R.id.nav_layout)).getChildAt(1).performClick();
        assertEquals("2 明早出发 未向卫星发送消息", rows("wait 200"));
        assertEquals("1 晚上见 已向卫星发送消息", rows("type search_database_msg 晚上"));
        // An empty search clears the filter, so both rows are back before the resend.
        rows("type search_database_msg");
        AppStart.step("tap again_send");
        AppStart.step("tap pos_tv");
        assertTrue(AppStart.top() instanceof NewMsgSHTypeAgainActivity);
        AppStart.step("gps 39.9 116.4");
        // Lets the given GPS fix reach the app before the send is confirmed.
        AppStart.step("wait 5000");
        AppStart.step("tap auth_sure_bt");
        AppStart.step("wait 500");
        // The resend deletes the failed record by id; the count still reading 2 shows that a new
        // record took its place.
        assertEquals(null, LitePal.find(ChatReport.class, failed.getId()));
        assertEquals("2 明早出发 已向卫星发送消息", rows("wait 200"));
    }
}
