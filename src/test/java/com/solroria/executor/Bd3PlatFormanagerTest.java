/*
 * Feeds BDTCI sentences into Bd3PlatFormanager.receivedPlatform and checks what the static
 * listener list hears. Each sentence gets fixed header fields and a checksum computed over its
 * body. The listeners are proxies that write each text, notice or position they are told into one
 * shared list, in call order. That order and count are what the tests assert. The static list is
 * emptied after every test.
 */
package com.solroria.executor;

import static org.junit.Assert.assertEquals;

import com.eldevio.models.entity.protocalBD3.TCIMsg;
import com.eldevio.repository.tools.BDMethod;
import com.solroria.impl.PlatformListener;
import com.solroria.models.Bd3Notification;
import com.solroria.models.Bd3text;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Bd3PlatFormanagerTest {
    /**
     * Holds what the proxies were told, in call order. JUnit makes a new instance for each test,
     * so this list starts empty in every test.
     */
    private final List<String> texts = new ArrayList<>();

    /**
     * The proxy answers every interface method with null. Only three method names record anything,
     * and they read the payload from the fourth argument, args[3].
     */
    private PlatformListener listener() {
        return (PlatformListener) Proxy.newProxyInstance(PlatformListener.class.getClassLoader(),
                new Class[]{PlatformListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRecText")) texts.add(((Bd3text) args[3]).Content);
                    if (method.getName().equals("onRecNotification")) texts.add("notice " + ((Bd3Notification) args[3]).Content);
                    if (method.getName().equals("onRecSingPos")) texts.add("position");
                    return null;
                });
    }

    /**
     * The checksum is taken over the body without the leading "$". It is appended in hex after
     * "*", so the frame carries a checksum that matches its own bytes.
     */
    private static TCIMsg tci(String data) {
        String body = "BDTCI,0000123,0000456,1,120000,2,0," + data;
        byte[] b = body.getBytes();
        return new TCIMsg(("$" + body + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(b, b.length))).getBytes());
    }

    /**
     * platformListener is static. Without this clear, listeners from one test would also hear the
     * next test's frames and make its counts wrong.
     */
    @After
    public void tearDown() {
        Bd3PlatFormanager.platformListener.clear();
    }

    @Test
    public void textFrameReachesEachListenerOnce() {
        Bd3PlatFormanager.platformListener.add(listener());
        Bd3PlatFormanager.platformListener.add(listener());
        // text element: type 05, 2 bytes "AB"
        String text = "05" + "0002" + "4142";
        // a one-packet text file: packet flag, 1 of 1; file head (.text); packet 1 holding the text
        String single = "FB" + "0000" + text + "00";
        String file = "FB" + "0010" + "01" + "01" + "12" + "00" + "0000" + "13" + "0001" + "0005" + text + "00";
        // Two listeners and one frame: a count of 2 means each listener was told the text once,
        // not twice and not zero times.
        Bd3PlatFormanager.receivedPlatform(tci(single));
        assertEquals(2, texts.size());
        texts.clear();
        // The packetised file form must give the same result as the single form: "AB" once for
        // each listener.
        Bd3PlatFormanager.receivedPlatform(tci(file));
        assertEquals(List.of("AB", "AB"), texts);
    }

    @Test
    public void notificationFollowedByAPositionIsToldWithIt() {
        Bd3PlatFormanager.platformListener.add(listener());
        // notification element: type 07, id 1, 2 bytes "AB"; position element: type 08, status, time, lng, lat, speed, direction
        String notice = "07" + "0001" + "0002" + "4142";
        String position = "08" + "07" + "0001E240" + "06EE9A20" + "0260E7A0" + "0000" + "0000";
        // The notice and the position arrive in one frame. The expected list shows the notice is
        // told before the position.
        Bd3PlatFormanager.receivedPlatform(tci("FB" + "0000" + notice + position + "00"));
        assertEquals(List.of("notice AB", "position"), texts);
    }
}
