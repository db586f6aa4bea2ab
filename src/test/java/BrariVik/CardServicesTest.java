package BrariVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.eldevio.models.entity.protocal2_1.RMCMsg;
import com.example.xsapp.DeviceDetailsActivity;

import com.example.xsapp.MainActivity;
import com.example.xsapp.ServiceOpenActivity;
import com.example.xsapp.WebViewActivity;
import com.qxwz.xsapp.R;
import com.zallavo.controller.Manager.SosManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import CustomView.AllZFTypeDialog;
import DataBase.CurrentUser;
import Utils.HttpTools;
import Utils.MessageEvent;
import Utils.SharedPreferencesUtil;
import Utils.XsEnum;
import Utils.XsSingle;
import app.AppStart;
import app.XsApplication;
import standin.server.StandInServer;
import standin.terminal.StandInTerminal;

/** Real-name state, the operator-card branch, fees and quota, from a logged-in, paired app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a sandbox of its own: the controller keeps its link in statics, one pairing per sandbox
public class CardServicesTest {
    /**
     * Holds the xsapp.server value from before this class; null means it was unset.
     */
    private static String setting;

    /** This sandbox's HttpTools gets a server port of its own (the one on the usual port belongs to another sandbox). */
    @BeforeClass
    public static void ownPort() throws IOException {
        setting = System.getProperty("xsapp.server");
        // Port 0 lets the OS pick a free port. The socket closes before the server binds the port,
        // so it is only likely to be free.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("xsapp.server", "http://127.0.0.1:" + free.getLocalPort());
        }
    }

    @AfterClass
    public static void restorePort() {
        // Cleared rather than set, because System.setProperty throws on a null value.
        if (setting == null) System.clearProperty("xsapp.server");
        else System.setProperty("xsapp.server", setting);
    }

    /**
     * The test's own client, used for calls that bypass the app's HTTP code.
     */
    private static final OkHttpClient http = new OkHttpClient();
    private StandInServer server;

    private static JSONObject post(String url, String token, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments come as key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request.Builder r = new Request.Builder().url(url).post(form.build());
        if (token != null) r.header("token", token);
        try (Response res = http.newCall(r.build()).execute()) {
            String body = res.body().string();
            // A body that is not a JSON object gives null, so a caller reading "data" then throws.
            return body.startsWith("{") ? new JSONObject(body) : null;
        }
    }

    @Before
    public void loggedInAndPaired() throws Exception {
        server = pair("0417001");
    }

    /** A user with a session (restored by the start) and the stand-in terminal with a card the server has not seen paired, on the home tab. */
    static StandInServer pair(String card) throws Exception {
        StandInServer server = StandInServer.start(URI.create(HttpTools.Server).getPort());
        String mobile = "13800000017", api = HttpTools.BaseUrl;
        // The picture code must be requested first, because lastPictureCode returns the code this
        // request made the server issue. The body is read and dropped.
        try (Response r = http.newCall(new Request.Builder().url(api + HttpTools.GetPhonePicCodeUrl).build()).execute()) {
            r.body().string();
        }
        post(api + HttpTools.GetPhoneMsgShortCodeUrl, null, "mobile", mobile, "picCaptchaCode", server.lastPictureCode());
        // Registration gives a first token; logging in with it gives the session token that is
        // saved below.
        String interim = post(api + HttpTools.GetPhoneRegisterUrl, null, "mobile", mobile, "mobileCaptchaCode",
                server.smsCodeFor(mobile)).getJSONObject("data").getString("token");
        CurrentUser user = new CurrentUser();
        user.setToken(post(api + HttpTools.GetPhoneLoginUrl, interim, "token", interim).getJSONObject("data").getString("token"));
        user.setOwner(mobile);
        user.save();
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "first_loginapp", "isOk"); // consent given, intro seen
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "intro_version", 31);
        AppStart.launch();
        // Lets the start finish before the card is set and the link is opened.
        AppStart.step("wait 2100");
        // Set before connecting, so the app reads this card when it pairs.
        StandInTerminal.engine().setCardNumber(card);
        XsApplication.getInstance().getDeviceManager().connectBle(StandInTerminal.name(), StandInTerminal.ADDRESS);
        AppStart.step("wait 6000");
        return server;
    }

    @After
    public void unpair() throws Exception {
        unpairNow();
    }

    static void unpairNow() throws Exception {
        // Runs after every test, so the next pairing in this sandbox begins with no link.
        XsApplication.getInstance().getDeviceManager().disconnectBLE();
        AppStart.step("wait 1000");
    }

    /** Lets the app's timers and the network run until the condition holds (a few seconds at most). */
    static void until(java.util.function.BooleanSupplier done) throws Exception {
        // At most 100 rounds of a 20 ms sleep plus 100 ms of looper time, about 2 s of wall time
        // and 10 s of looper time. It returns without failing, so the caller's assert decides.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Runs what was posted to the main looper, including delayed messages and OkhttpUtil's
            // callbacks.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            AppStart.settle();
        }
    }

    static void pause() throws Exception {
        // A fixed 1.5 s wait; the condition turns true only with time.
        long end = System.currentTimeMillis() + 1500;
        until(() -> System.currentTimeMillis() > end);
    }

    static String toast() {
        // Reads the text from the app's own toast layout; with no toast it gives an empty string.
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.bot_toasttv)).getText().toString();
    }

    static String text(int id) {
        return ((TextView) AppStart.top().findViewById(id)).getText().toString();
    }

    /**
     * The top activity must be MainActivity, or the cast throws. The switch goes through its
     * listener, as a tap on the bar would.
     */
    private static void tab(int index) throws Exception {
        ((MainActivity) AppStart.top()).onItemSelected(index);
        AppStart.step("wait 1500");
    }

    /** Submits the form of the page the app opened, as the user does in it. */
    static void submitPage(String... kv) throws Exception {
        Activity web = AppStart.top();
        assertTrue(web instanceof WebViewActivity);
        // The page URL the app opened carries the card as a query parameter, which is sent back as
        // the first field.
        Uri page = Uri.parse(web.getIntent().getStringExtra("url"));
        String[] form = new String[kv.length + 2];
        form[0] = "card";
        form[1] = page.getQueryParameter("card");
        System.arraycopy(kv, 0, form, 2, kv.length);
        // Posted straight to the server at the page's path, as the page's own form would post it.
        post(HttpTools.Server + page.getPath(), null, form);
    }

    /**
     * One paired session (the controller keeps the link in statics, so a second pairing in the same
     * sandbox is not clean): real-name asked, verified on the page and no longer gating; fees of a
     * card without service, top-up, the fee dialog; quota.
     */
    @Test
    public void realNameThenFeesThenQuota() throws Exception {
        // real-name: asked on pairing; the details screen opens the page for request code 9 and asks again
        assertEquals("未认证", text(R.id.bt_device_permission_tv));
        AppStart.step("tap close_bt");
        AppStart.step("start DeviceDetailsActivity");
        assertEquals("未认证", text(R.id.bt_device_permission_tv));
        AppStart.step("tap goto_real_name_layout");
        until(() -> AppStart.top() instanceof WebViewActivity);
        assertEquals("实名认证", AppStart.top().getIntent().getStringExtra("title"));
        submitPage("name", "张三", "idcard", "11010519491231002X");
        AppStart.step("back");
        assertTrue(AppStart.top() instanceof DeviceDetailsActivity);
        until(() -> text(R.id.bt_device_permission_tv).equals("已认证"));
        assertEquals("已认证", text(R.id.bt_device_permission_tv));
        AppStart.step("back");
        // Back on home, which asks for the state again when it returns.
        until(() -> text(R.id.bt_device_permission_tv).equals("已认证"));
        assertEquals("已认证", text(R.id.bt_device_permission_tv));
        tab(2);
        until(() -> text(R.id.rl_mine_device_status).equals("已认证"));
        assertEquals("已认证", text(R.id.rl_mine_device_status));
        tab(0);
        AppStart.step("tap home_goto_create"); // no contacts yet: the dialog lists what is missing, real-name is done
        Dialog missing = ShadowDialog.getLatestDialog();
        assertEquals("已认证", ((TextView) missing.findViewById(R.id.goto_set_realname_tv)).getText().toString());
        missing.dismiss();

        // fees: no service yet, no package; Mine 充值 opens the server's top-up page; then the home dialog
        AppStart.step("tap goto_zf_layout");
        until(() -> toast().equals("该卡未开通服务"));
        assertEquals("该卡未开通服务", toast());
        tab(2);
        AppStart.step("tap rl_mine_recharge");
        until(() -> AppStart.top() instanceof WebViewActivity);
        assertEquals("充值缴费", AppStart.top().getIntent().getStringExtra("title"));
        // One month of top-up; the fee dialog below then shows a balance of 100 and a 30- or
        // 31-day period.
        submitPage("months", "1");
        AppStart.step("back");
        tab(0);
        AppStart.step("tap goto_zf_layout");
        until(() -> ShadowDialog.getLatestDialog() instanceof AllZFTypeDialog);
        Dialog fees = ShadowDialog.getLatestDialog();
        assertEquals("100", ((TextView) fees.findViewById(R.id.zf_balance_tv)).getText().toString());
        // Two dotted dates joined by a dash; the exact dates depend on the day the test runs.
        assertTrue(((TextView) fees.findViewById(R.id.zf_period_tv)).getText().toString().matches("\\d{4}\\.\\d\\d\\.\\d\\d-\\d{4}\\.\\d\\d\\.\\d\\d"));
        // 30 or 31, since the length of one month depends on the calendar month.
        assertTrue(((TextView) fees.findViewById(R.id.zf_remaining_tv)).getText().toString().matches("(30|31)天.*"));
        fees.dismiss();

        // quota: one alarm through the platform counts; limit less sent shows on home and Mine
        String card = XsSingle.getInstance().getBdcard();
        new SosManager(RuntimeEnvironment.getApplication()).sendEmergencyAlarmByNet(card, "help", new RMCMsg());
        // Waits up to about 2 s for the server to count the alarm, so the sync below sees it.
        for (int i = 0; i < 100 && server.sentBy(card) == 0; i++) Thread.sleep(20);
        EventBus.getDefault().post(new MessageEvent(XsEnum.SyncMsg.ordinal(), ""));
        // 99 is a limit of 100 less the one alarm sent.
        until(() -> text(R.id.bt_device_yl_tv).equals("99 条"));
        assertEquals("99 条", text(R.id.bt_device_yl_tv));
        tab(2);
        until(() -> text(R.id.rl_mine_pay_info).equals("剩99"));
        assertEquals("剩99", text(R.id.rl_mine_pay_info));
        tab(0);

        // the operator's card (another card read from the terminal): no service opens the service
        // screen; real-name goes msisdn -> token -> status -> page
        StandInTerminal.engine().setCardNumber("0417002");
        // Set by hand, so home treats the new card as an operator card without real-name.
        XsSingle.getInstance().setCardType(XsSingle.CMCCCard);
        XsSingle.getInstance().setRealNameAuth(false);
        XsApplication.getInstance().getDeviceManager().requestIcNewInfo();
        // Waits until the app has read the new card from the terminal.
        until(() -> XsSingle.getInstance().getBdcard().equals("0417002"));
        pause(); // the app's own check of the new card runs on the shared listeners first
        AppStart.step("tap goto_zf_layout");
        until(() -> AppStart.top() instanceof ServiceOpenActivity);
        assertTrue(AppStart.top() instanceof ServiceOpenActivity);
        AppStart.step("back");
        pause(); // home asks the state again on its return
        AppStart.step("tap goto_real_name_layout");
        until(() -> AppStart.top() instanceof WebViewActivity);
        assertEquals("实名认证", AppStart.top().getIntent().getStringExtra("title"));
        submitPage("name", "李四", "idcard", "110105194912310038");
        AppStart.step("back");
        // home and Mine ask on their return; their chains share the app's listeners and one may lose
        // its reply to the other, so the state can take another look (a tab switch) to read verified
        for (int i = 0; i < 3 && !XsSingle.getInstance().isRealNameAuth(); i++) {
            until(() -> XsSingle.getInstance().isRealNameAuth());
            tab(2);
            tab(0);
        }
        assertEquals("已认证", text(R.id.bt_device_permission_tv));
    }
}
