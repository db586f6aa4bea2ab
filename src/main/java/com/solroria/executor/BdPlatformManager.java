/*
 * Recognises platform frames in TXR messages by the hex text of their payload and fans each one
 * out to the registered listeners. receivedPlatform is static and reads only the static listener
 * list, so frames are decoded whether or not getInstance was ever called. For each listener it
 * builds a fresh model of the matching type and calls that listener's callback.
 */
package com.solroria.executor;

import android.util.Log;

import com.eldevio.models.entity.protocal2_1.TXRMsg;
import com.solroria.impl.PlatformListener;
import com.solroria.models.AppBd2BdByPosMsg;
import com.solroria.models.AppBd2BdMsg;
import com.solroria.models.AppLoginFKIMsg;
import com.solroria.models.AppNet2BdByPosMsg;
import com.solroria.models.AppNet2BdMsg;
import com.solroria.models.AppPhone2BdByPosMsg;
import com.solroria.models.AppPhone2BdMsg;
import com.solroria.models.AppSosFkiMsg;
import com.solroria.models.CardtoCardMsg;
import com.solroria.models.EmergencyResponse;
import com.solroria.models.LoginFKIMsg;
import com.solroria.models.PhonetoCardMsg;
import com.solroria.models.TASKMsg;
import com.solroria.models.TaskFKIMsg;
import com.solroria.models.UsertoUserMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * BD-1 platform frames inside TXR messages. The payload starts with a 3-byte header: "FA" marks a
 * platform frame, the next byte is the message type, the third is reserved; the models drop the
 * header and read the rest. Each decoded frame goes once to every listener.
 */
public class BdPlatformManager {
    /**
     * A plain list, read by receivedPlatform on every frame. When it is empty, a platform frame is
     * still recognised and true is returned, but nothing is decoded.
     */
    public static List<PlatformListener> platformListener = new ArrayList<>();
    public static BdPlatformManager bdPlatformHandler = null;

    public static BdPlatformManager getInstance() {
        if (bdPlatformHandler == null) {
            bdPlatformHandler = new BdPlatformManager();
        }
        return bdPlatformHandler;
    }

    /**
     * Returns true when the message was a platform frame (whatever its type), false otherwise.
     */
    public static boolean receivedPlatform(TXRMsg msg) {
        String hex = msg.getMsgHexStr();
        // Needs at least 8 hex characters, which is 4 bytes: the 3-byte header plus at least one
        // more. The prefix test ignores case, so "fa" passes too.
        if (hex == null || hex.length() < 8 || !hex.substring(0, 2).equalsIgnoreCase("FA")) {
            return false;
        }
        // The second byte, hex characters 2 and 3, is the type. For "FA1100AB" the pair "11"
        // parses to 0x11, which goes to onAppBd2Bd. A pair that is not hex throws
        // NumberFormatException out of this method.
        int type = Integer.parseInt(hex.substring(2, 4), 16);
        Log.i("BdPlatformManager", "receivedPlatform type = " + type);
        // A new model is built per listener, so with three listeners a frame is decoded three
        // times.
        for (PlatformListener listener : platformListener) {
            switch (type) {
                case 0x01: listener.onPhoneToCard(new PhonetoCardMsg(msg)); break;
                case 0x02: listener.onCardToCard(new CardtoCardMsg(msg)); break;
                case 0x03: listener.onUserToUser(new UsertoUserMsg(msg)); break;
                case 0x04: listener.onPlatFkiLogin(new LoginFKIMsg(msg)); break;
                case 0x05: listener.onPlatEmergnConfirm(new EmergencyResponse(msg)); break;
                case 0x06: listener.onPlatTask(new TASKMsg(msg)); break;
                case 0x07: listener.onPlatTaskConfirm(new TaskFKIMsg(msg)); break;
                case 0x11: listener.onAppBd2Bd(new AppBd2BdMsg(msg)); break;
                case 0x12: listener.onAppBd2BdByPos(new AppBd2BdByPosMsg(msg)); break;
                case 0x13: listener.onAppLoginFki(new AppLoginFKIMsg(msg)); break;
                case 0x14: listener.onAppNet2Bd(new AppNet2BdMsg(msg)); break;
                case 0x15: listener.onAppNet2BdByPos(new AppNet2BdByPosMsg(msg)); break;
                case 0x16: listener.onAppPhone2BdByPosMsg(new AppPhone2BdByPosMsg(msg)); break;
                case 0x17: listener.onAppSosFki(new AppSosFkiMsg(msg)); break;
                case 0x18: listener.onAppPhone2BdMsg(new AppPhone2BdMsg(msg)); break;
                // Types with no case, such as 0x08 or 0x19, reach no callback, yet the method
                // still returns true.
                default: break;
            }
        }
        return true;
    }
}
