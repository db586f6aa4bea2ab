/*
 * BDBLEHandler is fed a byte stream cut into 7-byte chunks, and only whole frames with a matching
 * checksum may reach the listeners in BLEManager.agentListeners. frame() builds "$body*XX\r\n"
 * sentences, with the checksum from BDMethod.CheckByte printed in hex. A dynamic proxy listener
 * records the first argument of each on* callback, skipping onStr* ones.
 */
package com.lorvaren.executor.handler;

import static org.junit.Assert.assertEquals;

import com.eldevio.models.entity.protocalBDHZ.SBZT;
import com.eldevio.models.entity.protocalBDHZ.XLFK;
import com.eldevio.repository.tools.BDMethod;
import com.lorvaren.impl.AgentListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BDBLEHandlerTest {
    private final List<Object> got = new ArrayList<>();
    private final AgentListener listener = (AgentListener) Proxy.newProxyInstance(
            AgentListener.class.getClassLoader(), new Class[]{AgentListener.class},
            (proxy, method, args) -> {
                if (method.getName().startsWith("on") && !method.getName().startsWith("onStr")) got.add(args[0]);
                return null;
            });

    private static String frame(String body) {
        byte[] b = body.getBytes();
        return "$" + body + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(b, b.length)) + "\r\n";
    }

    @After
    public void tearDown() {
        // agentListeners is static, so it is cleared to keep this listener out of later tests.
        BLEManager.agentListeners.clear();
    }

    @Test
    public void notificationsSplitAcrossChunksArriveAsWholeCheckedFrames() {
        BLEManager.agentListeners.add(listener);
        BDBLEHandler handler = new BDBLEHandler(RuntimeEnvironment.getApplication());
        // The body is changed after the checksum was computed, so this frame carries a mismatched
        // checksum.
        String badChecksum = frame("XLFK,9,9").replace("9,9", "9,8");
        String all = "noise" + frame("XLFK,2,1") + badChecksum + frame("SBZT,3,60,1,0,2");
        // The 7-byte chunks split the frames across calls, so the handler has to join them before
        // parsing.
        for (int i = 0; i < all.length(); i += 7) {
            handler.onBytesReceivered(all.substring(i, Math.min(all.length(), i + 7)).getBytes());
        }
        // The noise and the bad frame are dropped, leaving XLFK and then SBZT, in arrival order.
        assertEquals(2, got.size());
        assertEquals("2", ((XLFK) got.get(0)).getCurrentPage());
        assertEquals("2", ((SBZT) got.get(1)).getDeviceType());
    }
}
