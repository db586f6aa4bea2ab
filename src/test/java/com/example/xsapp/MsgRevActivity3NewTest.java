/*
 * Runs the receive screen MsgRevActivity3New against an FS-type StandInTerminal, whose clock the
 * test controls, with the app's service and device manager connected over Bluetooth. receive()
 * opens the screen and feeds orientation readings until the result line reports success or no new
 * messages, then stops the screen. A BaseManager subclass records each receive request the app
 * writes. The test queues two messages and receives three times. It checks that the second request
 * carries the first answer's week marks, then delivers one unasked message and checks that all
 * three messages are stored as received.
 */
package com.example.xsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import DataBase.ChatReport;
import DataBase.QxMsgSheet;
import Utils.XsSingle;
import XsService.XsSRService;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.eldevio.repository.tools.BDMethod;
import com.lorvaren.executor.handler.BLEManager;
import com.zallavo.controller.MainAppController;
import com.zallavo.controller.Manager.BaseManager;
import com.zallavo.controller.Manager.DeviceManagerTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import standin.terminal.StandInTerminal;
import standin.terminal.TerminalEngine;

/** Receive: the FS flow's last screen asks the terminal, stores what the platform hands over, and says when nothing waits. */
@RunWith(RobolectricTestRunner.class)
public class MsgRevActivity3NewTest {
    /**
     * A one-element array, so the terminal's clock lambda sees every later change while the field
     * stays final; it starts at 1_800_000_000_000 ms.
     */
    private final long[] now = {1_800_000_000_000L};
    /**
     * Decoded text of each $CCTCS request, in the order the app sent them.
     */
    private final List<String> requests = new ArrayList<>();

    @After
    public void tearDown() {
        BLEManager.getInstance().disConnectBle();
    }

    /** Opens the screen, holds the phone towards the satellite, and returns the result line it shows. */
    private String receive() {
        // Each receive moves the terminal's clock two minutes on before the screen opens.
        now[0] += 120_000;
        ActivityController<MsgRevActivity3New> c = Robolectric.buildActivity(MsgRevActivity3New.class).setup();
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        TextView result = c.get().findViewById(R.id.show_msg_rev1);
        // At most 300 rounds of 100 ms, 30 seconds of looper time, stopping as soon as the line
        // contains 成功 or 无新消息.
        for (int i = 0; i < 300 && !result.getText().toString().matches(".*(成功|无新消息).*"); i++) {
            // Every reading has the same azimuth, 130, accuracy 3 and a rising timestamp, so the
            // phone appears to be held still.
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                    .setValues(new float[]{130, 0, 0}).setAccuracy(3).setTimestamp(i + 1).build());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        String shown = result.getText().toString();
        c.pause().stop(); // not destroyed: the app quits when its last activity goes
        return shown;
    }

    @Test
    public void twoWaitingMessagesFromTwoCardsThenNoneAndAnUnaskedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Without this added orientation sensor, getDefaultSensor in receive() would have nothing
        // to return.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        StandInTerminal.install(app).setType(TerminalEngine.Type.FS).setClock(() -> now[0]);
        DeviceManagerTest.freshControllers();
        Robolectric.buildService(XsSRService.class).create();
        new BaseManager() {
            @Override
            public void onStrSend(String str) {
                // Field index 5, the sixth field, holds hex and is decoded to hanzi before it is
                // kept.
                if (str.startsWith("$CCTCS")) requests.add(BDMethod.castHexStringToHanziString(str.split(",")[5]));
            }
        };
        XsSingle.getInstance().setOwnerUserName("13800000000");
        MainAppController.getInstance().getDeviceManager().connectBle(StandInTerminal.name(), StandInTerminal.ADDRESS);
        // Two seconds of looper time let the connection come up before messages are queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two messages from two different cards wait at the terminal, handed over one per receive.
        StandInTerminal.queue("0412777", "今晚营地集合");
        StandInTerminal.queue("0413888", "明早八点出发");

        // The first receive gets one message and reports more waiting, the second gets the last,
        // and the third finds none; mark is the row stored from the first answer.
        assertEquals("消息接收成功 还有更多消息待接收", receive());
        QxMsgSheet mark = LitePal.findLast(QxMsgSheet.class);
        assertEquals("消息接收成功", receive());
        assertEquals("当前无新消息", receive());
        // the second request carries the week marks of the first answer
        assertEquals(3, requests.size());
        assertEquals(true, requests.get(1).contains("^" + mark.getWeek() + "^" + mark.getSecondWeek() + "^"));

        // An unasked message arrives by itself; draining the looper lets the app store it.
        StandInTerminal.deliver("0414999", "路上注意安全");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (ChatReport r : LitePal.where("owner = ?", "13800000000").find(ChatReport.class)) {
            rows.add(r.getReceiver() + " " + r.getContent() + " " + r.isSendOrRev());
        }
        // All three rows are stored as received (false) in arrival order, with the sending card in
        // the receiver column.
        assertEquals(List.of("0412777 今晚营地集合 false", "0413888 明早八点出发 false", "0414999 路上注意安全 false"), rows);
    }
}
