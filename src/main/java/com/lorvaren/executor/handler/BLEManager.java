/*
 * Keeps one shared connection object for the terminal link and turns each command into bytes for
 * it. Callers set the address on the singleton, and optionally a name, which is only logged, then
 * call connectBle, which replaces any earlier BDBLEHandler. Every send method builds a sentence
 * with a static protocol builder, encodes it as GBK and hands it to that handler, and does nothing
 * while no handler exists. The listener list and ConnectState are static, so all code in the
 * process shares them.
 */
package com.lorvaren.executor.handler;

import android.content.Context;
import android.util.Log;

import com.eldevio.repository.protcals.protocal2_1;
import com.eldevio.repository.protcals.protocalBD3;
import com.eldevio.repository.protcals.protocal_BDHZ;
import com.lorvaren.impl.AgentListener;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Facade of the Bluetooth link to the terminal: one BDBLEHandler per connection, commands built
 * with the protocol builders and written as GBK bytes, and every sentence the terminal sends relayed
 * to each registered AgentListener.
 */
public class BLEManager {
    /** The terminal's GATT service and its one characteristic: the app writes to it and receives its notifications. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /** Client characteristic configuration descriptor, written to turn notifications on. */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final String ACTION_GATT_CONNECTED = "com.blutest.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.blutest.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.blutest.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_RSSI = "com.blutest.ACTION_RSSI";

    /** Copy-on-write, as in COMManager, so listeners may be added or removed during a dispatch. */
    public static List<AgentListener> agentListeners = new CopyOnWriteArrayList<AgentListener>();
    /** True from the GATT connection until it drops or disConnectBle is called. */
    public static boolean ConnectState = false;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BLEManager bleManager;
    /**
     * Null until the first connectBle. Each connectBle disconnects the old handler and puts a new
     * one here, and disConnectBle leaves the reference in place.
     */
    public BDBLEHandler bdbleHandler;
    /**
     * Empty until setDeviceAddress is called. connectBle passes it to the handler unchecked, so it
     * must be set first.
     */
    private String deviceAddress = "";
    private String deviceName = "";

    public static BLEManager getInstance() {
        if (bleManager == null) {
            bleManager = new BLEManager();
        }
        return bleManager;
    }

    /**
     * Returns this so setup can chain, for example
     * getInstance().setDeviceAddress(address).setDeviceName(name).connectBle(context).
     */
    public BLEManager setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
        return this;
    }

    public BLEManager setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * Drops any earlier link and starts a GATT connection to the address set before. True means
     * the connection was started; its outcome comes through the broadcasts.
     */
    public boolean connectBle(Context context) {
        Log.i("BLEManager", "connectBle " + deviceName + " " + deviceAddress);
        // The old handler is disconnected before it is replaced; otherwise its link would stay
        // open with nothing left pointing to it.
        if (bdbleHandler != null) {
            bdbleHandler.disconnect();
        }
        // The application context is preferred so the handler does not keep an Activity alive. The
        // given context is the fallback when getApplicationContext returns null.
        bdbleHandler = new BDBLEHandler(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return bdbleHandler.connect(deviceAddress);
    }

    public void disConnectBle() {
        if (bdbleHandler != null) {
            bdbleHandler.disconnect();
        }
        // Cleared at once rather than when the link reports the drop, so readers see false
        // straight after this call.
        ConnectState = false;
    }

    /**
     * Data passed before the first connectBle is dropped without any error.
     */
    public void send(byte[] data) {
        if (bdbleHandler != null) {
            bdbleHandler.send(data);
        }
    }

    /**
     * Shared by most commands. It encodes as GBK and, if that encoding is not supported, only
     * prints the stack trace, so the command is lost and the caller is not told.
     */
    private void sendStr(String sentence) {
        try {
            send(sentence.getBytes("gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void sendCCICA() {
        // Always passes the fixed builder arguments 0 and 0; sendCCRMO below likewise always
        // passes 2 and 0.
        sendStr(protocal2_1.gen_ccica(0, 0));
    }

    public void sendCCRMO() {
        sendStr(protocal2_1.gen_ccrmo(2, 0));
    }

    public void sendCCICR(int msgType, String value) {
        sendStr(protocalBD3.gen_ccicr(msgType, value));
    }

    /**
     * Unlike the commands that go through sendStr, this one and sendCCTCQbyJm encode the sentence
     * themselves. An unsupported GBK encoding therefore reaches the caller as an exception.
     */
    public void sendCCTCQ(String address, int flag, int tac_time, int average_cycle, String reserved, int time) throws UnsupportedEncodingException {
        send(protocalBD3.gen_cctcq(address, flag, tac_time, average_cycle, reserved, time).getBytes("gbk"));
    }

    public void sendCCTCQbyJm(String address, int flag, int tac_time, int average_cycle, String reserved, int time) throws UnsupportedEncodingException {
        send(protocalBD3.gen_cctcqbyjm(address, flag, tac_time, average_cycle, reserved, time).getBytes("gbk"));
    }

    public void sendXsCCTCQ(String address, int flag, int tac_time, int average_cycle, String reserved, int time, String fl) {
        sendStr(protocalBD3.gen_xscctcq(address, flag, tac_time, average_cycle, reserved, time, fl));
    }

    public void sendYZTB(int type) {
        sendStr(protocal_BDHZ.gen_yztb(type));
    }

    public void sendXLCX(long bdNum) {
        sendStr(protocal_BDHZ.gen_xlcx(bdNum));
    }

    public void sendXLXZ(int mode, int personId, String limitIn, String limitOut, String reserve) {
        sendStr(protocal_BDHZ.gen_xlxz(mode, personId, limitIn, limitOut, reserve));
    }

    public void sendFCXDL(int userId) {
        sendStr(protocal_BDHZ.gen_fcxdl(userId));
    }

    public void sendFCXBB() {
        sendStr(protocal_BDHZ.gen_fcxbb());
    }

    public void sendCXLXR(int method, int number, String name, int category, String address, int numberType, String content) {
        sendStr(protocal_BDHZ.gen_cxlxr(method, number, name, category, address, numberType, content));
    }

    public void sendCXXLH(int status) {
        sendStr(protocal_BDHZ.gen_cxxlh(status));
    }

    public void sendPZMB(int method, int serialNum, String content) {
        sendStr(protocal_BDHZ.gen_pzmb(method, serialNum, content));
    }

    public void sendFXTB(long cycle) {
        sendStr(protocal_BDHZ.gen_fxtb(cycle));
    }

    public void sendWDTB(int method, String content) {
        sendStr(protocal_BDHZ.gen_wdtb(method, content));
    }

    public void sendYHTB(String userInfo) {
        sendStr(protocal_BDHZ.gen_yhtb(userInfo));
    }

    public void sendAUCM(int onOrOff) {
        sendStr(protocal_BDHZ.gen_aucm(onOrOff));
    }

    public void sendFLYSJ(int packetId, int packetByte, int packetCount, String packetContent, String packetLRC) {
        sendStr(protocal_BDHZ.gen_flysj(packetId, packetByte, packetCount, packetContent, packetLRC));
    }

    public void sendYCRZ(int level, String content) {
        sendStr(protocal_BDHZ.gen_ycrz(level, content));
    }

    public void sendFKIQR(String code) {
        sendStr(protocal_BDHZ.gen_fkiqr(code));
    }

    public void sendTBWZ(String userAccount, double lon, String username, double lat) {
        sendStr(protocal_BDHZ.gen_tbwz(userAccount, lon, username, lat));
    }

    /**
     * This overload builds the sentence without a user id; the next one also passes userId to the
     * builder.
     */
    public void sendFCXPW(int mode, int data) {
        sendStr(protocal_BDHZ.gen_fcxpw(mode, data));
    }

    public void sendFCXPW(int mode, int data, int userId) {
        sendStr(protocal_BDHZ.gen_fcxpw(mode, data, userId));
    }

    public void sendFCXWZ(int status, int friendId1, int friendId2) {
        sendStr(protocal_BDHZ.gen_fcxwz(status, friendId1, friendId2));
    }

    public void sendFCXBJ(int type, int id, int bmid, String jwd) {
        sendStr(protocal_BDHZ.gen_fcxbj(type, id, bmid, jwd));
    }

    public void sendFCXMS(int flag, int msgId) {
        sendStr(protocal_BDHZ.gen_fcxms(flag, msgId));
    }

    public void sendFCXTX(int passagewayId, int userId) {
        sendStr(protocal_BDHZ.gen_fcxtx(passagewayId, userId));
    }
}
