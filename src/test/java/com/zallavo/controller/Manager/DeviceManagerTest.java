/*
 * DeviceManager's terminal calls are checked against a StandInTerminal installed into the
 * application's Bluetooth. One proxy helper implements the listener interfaces: onStrSend
 * arguments are recorded as sent sentences, and other on* callback names as heard. roundTrip
 * clears both lists, runs one call, and idles the main looper twenty times. It then compares the
 * sent sentences exactly and requires the heard names to include the given callbacks. Several
 * calls read DeviceManager's static fields, so the first test sets them just before each call and
 * tearDown resets them. The second test frames a 3 MiB file.
 */
package com.zallavo.controller.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.eldevio.repository.protcals.protocal2_1;
import com.eldevio.repository.protcals.protocalBD3;
import com.eldevio.repository.protcals.protocal_BDHZ;
import com.lorvaren.executor.handler.BLEManager;
import com.lorvaren.impl.AgentListener;
import com.zallavo.controller.Listener.DeviceInfoInterface.BleStateListener;
import com.zallavo.controller.Listener.DeviceInfoInterface.DeviceStatusListener;
import com.zallavo.controller.MainAppController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.terminal.StandInTerminal;

/** DeviceManager's terminal calls against the stand-in terminal joined to Bluetooth, as the start attaches it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    private final List<String> sent = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // onStrSend is taken first; every other on* name except onStr* is recorded as heard, and
        // all calls return null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            if (m.getName().equals("onStrSend")) sent.add((String) a[0]);
            else if (m.getName().startsWith("on") && !m.getName().startsWith("onStr")) heard.add(m.getName());
            return null;
        });
    }

    /** Runs the call; checks that it wrote exactly these sentences and that the answers reached these callbacks. */
    private void roundTrip(Runnable call, List<String> sentences, String... callbacks) {
        sent.clear();
        heard.clear();
        call.run();
        // Twenty idle rounds let a reply's callbacks post further work and still be heard.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
        // Sentences must match in content and order, with nothing extra.
        assertEquals(sentences, sent);
        // containsAll lets other callbacks arrive too, as long as the listed ones are there.
        assertTrue(heard + " lacks " + Arrays.toString(callbacks), heard.containsAll(Arrays.asList(callbacks)));
    }

    /**
     * Test classes share one sandbox, so the controller's statics outlive a test: drops the managers,
     * listeners and EventBus subscribers an earlier test's application left, so the next ones build anew.
     */
    public static void freshControllers() throws Exception {
        // Nulling these statics lets the next MainAppController build new managers instead of
        // reusing an earlier test's.
        for (String f : new String[]{"mainAppController", "deviceManager", "locationManager"}) {
            Field field = MainAppController.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        for (String f : new String[]{"bleScanListenerList", "bleStateListenerList", "deviceStatusListener"}) {
            Field field = DeviceManager.class.getDeclaredField(f);
            field.setAccessible(true);
            ((List<?>) field.get(null)).clear();
        }
        BLEManager.agentListeners.clear();
        // EventBus.getDefault creates defaultInstance when it is null, so the next caller gets an
        // empty bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance"); // screens an earlier test left subscribed
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void tearDown() {
        BLEManager.getInstance().disConnectBle();
        BLEManager.agentListeners.clear();
        DeviceManager.bd3_send.clear();
        // Resets the statics that setmsg, setBJMsg, startMode and setPositioning read, so the next
        // test starts from 0.
        DeviceManager.CurrentMode = DeviceManager.SetPositioning = DeviceManager.CenterIC = DeviceManager.Freq = DeviceManager.SosIC = 0;
    }

    @Test
    public void callsWriteTheirSentencesAndAnswersReachTheListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The clock is kept in a one-element array so the test can move it forward later.
        long[] now = {1_800_000_000_000L};
        StandInTerminal.install(app).setClock(() -> now[0]);
        // Must run before MainAppController is built, or the old statics would be returned.
        freshControllers();
        DeviceManager dm = new MainAppController(app).getDeviceManager();
        BLEManager.agentListeners.add(recorder(AgentListener.class));
        dm.setDeviceStatusListener(recorder(DeviceStatusListener.class));
        dm.setBleStateListener(recorder(BleStateListener.class));
        // Connecting writes no sentence and is expected to end in onBleServiceDiscovered.
        roundTrip(() -> dm.connectBle(StandInTerminal.name(), StandInTerminal.ADDRESS), List.of(), "onBleServiceDiscovered");

        roundTrip(dm::requestIcInfo, List.of(protocal2_1.gen_ccica(0, 0)), "onCardInfo", "onBDICI", "onSBZT");
        roundTrip(dm::requestIcNewInfo, List.of(protocalBD3.gen_ccicr(0, "0")), "onBDICP");
        roundTrip(dm::requestBatteryNum, List.of(protocal_BDHZ.gen_fcxdl(0)), "onDdlNum");
        roundTrip(dm::requestPWI, List.of("$CCRMO,PWI,2,2*32\r\n"), "onBDPWI");
        roundTrip(dm::requestVersion, List.of(protocal_BDHZ.gen_fcxbb()), "onBbInformation");
        roundTrip(() -> dm.requestSerialNumber(1), List.of(protocal_BDHZ.gen_cxxlh(1)), "onCXXLH");
        // requestBjAndWz writes five queries in this order and ends with the version query.
        roundTrip(dm::requestBjAndWz, List.of(protocal_BDHZ.gen_fcxwz(0, 0, 0), protocal_BDHZ.gen_fcxbj(0, 0, 0, "SOS"),
                protocal_BDHZ.gen_fcxms(0, DeviceManager.CurrentMode), protocal_BDHZ.gen_fcxpw(0, 0), protocal_BDHZ.gen_fcxbb()),
                "onWzInformation", "onBjInformation", "onMsInformation", "onPwInformation", "onBbInformation");
        // setmsg is expected to write CenterIC and Freq with its first argument set to 1, as in
        // gen_fcxwz(1, 412399, 120).
        DeviceManager.CenterIC = 412399;
        DeviceManager.Freq = 120;
        roundTrip(dm::setmsg, List.of(protocal_BDHZ.gen_fcxwz(1, 412399, 120)), "onWzInformation");
        DeviceManager.SosIC = 412398;
        roundTrip(dm::setBJMsg, List.of(protocal_BDHZ.gen_fcxbj(1, 412398, DeviceManager.sosFreq, DeviceManager.Sosmsg)), "onBjInformation");
        DeviceManager.CurrentMode = 2;
        roundTrip(dm::startMode, List.of(protocal_BDHZ.gen_fcxms(1, 2)), "onMsInformation");
        DeviceManager.SetPositioning = 1;
        roundTrip(dm::setPositioning, List.of(protocal_BDHZ.gen_fcxpw(1, 1)), "onPwInformation");
        // The three-argument power call is also expected to bring an onCN0 answer.
        roundTrip(() -> dm.sendBdPower(2, 1, 1), List.of(protocal_BDHZ.gen_fcxpw(2, 1, 1)), "onPwInformation", "onCN0");
        roundTrip(() -> dm.requestSOSContact(0, 1, "张三", 1, "0412399", 1, "求救"),
                List.of(protocal_BDHZ.gen_cxlxr(0, 1, "张三", 1, "0412399", 1, "求救")), "onXLFK");
        roundTrip(() -> dm.requestTemplateMsg(0, 3, "平安"), List.of(protocal_BDHZ.gen_pzmb(0, 3, "平安")), "onBDMBXX");

        BD3Model model = new BD3Model();
        model.setReceiver_bd("0412399");
        model.setFrequencyPoint(2);
        model.setInboundConfirmationRequest(1);
        model.setCodingCategories(3);
        model.setSend_data("你好");
        // The model is queued in the static bd3_send list, which sendbd3_list reads and tearDown
        // clears.
        DeviceManager.bd3_send.add(model);
        String tcq = protocalBD3.gen_cctcq("0412399", 2, 1, 3, "你好", 0);
        roundTrip(() -> DeviceManager.sendbd3_list(false), List.of(tcq), "onBDFKI");
        // Moves the terminal's clock on 60 s before the same model is sent again through
        // sendbd3_sos, which must write the identical sentence.
        now[0] += 60_000;
        roundTrip(() -> {
            try {
                DeviceManager.sendbd3_sos(model, false);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, List.of(tcq), "onBDFKI");
    }

    /** An update image larger than the 2 MiB buffer reaches the frame whole. */
    @Test
    public void requestFramesAFileLargerThanTwoMiBWhole() throws Exception {
        File file = File.createTempFile("update", ".bin");
        file.deleteOnExit();
        // 3 MiB is 3145728 bytes, more than 2 MiB (2097152), all set to the value 7.
        byte[] data = new byte[3 * 1024 * 1024];
        Arrays.fill(data, (byte) 7);
        Files.write(file.toPath(), data);
        DeviceManager dm = new DeviceManager(RuntimeEnvironment.getApplication());
        byte[] frame = dm.request(file);
        // The test only needs the returned frame, so the manager is unregistered straight after
        // request.
        dm.UnregisterDeviceManager();
        // The frame is expected to be the head "name:…\r\nlenght:…\r\n", then the raw data, then
        // "CRC:" with intXor of head plus data length and a closing "\r\n". Only the total length
        // is compared.
        String head = "name:" + file.getName() + "\r\nlenght:" + data.length + "\r\n";
        String tail = "CRC:" + DeviceManager.intXor(head.length() + data.length) + "\r\n";
        assertEquals(head.length() + data.length + tail.length(), frame.length);
    }
}
