/*
 * Owns one GATT connection to the terminal and everything that passes over it. After connect, the
 * callback announces the link, discovers the service, and enables notifications. Once the
 * descriptor write completes, it announces readiness and starts draining the send queue. Outgoing
 * chunks are written strictly one at a time, and each write completion releases the next. Incoming
 * notifications feed a shared frame buffer; finished frames with a good checksum go to the agent
 * listeners raw, then are parsed by header into typed messages. linkUp ensures that disconnect or
 * the callback, whichever comes first, sends the disconnected broadcast once.
 */
package com.lorvaren.executor.handler;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.eldevio.models.entity.protocal2_1.BSIMsg;
import com.eldevio.models.entity.protocal2_1.DWRMsg;
import com.eldevio.models.entity.protocal2_1.FKIMsg;
import com.eldevio.models.entity.protocal2_1.GGAMsg;
import com.eldevio.models.entity.protocal2_1.ICIMsg;
import com.eldevio.models.entity.protocal2_1.RMCMsg;
import com.eldevio.models.entity.protocal2_1.TXRMsg;
import com.eldevio.models.entity.protocal2_1.WAAMsg;
import com.eldevio.models.entity.protocalBD3.ACKMsg;
import com.eldevio.models.entity.protocalBD3.BDCNQ;
import com.eldevio.models.entity.protocalBD3.BDDWZT;
import com.eldevio.models.entity.protocalBD3.COVMsg;
import com.eldevio.models.entity.protocalBD3.DTIMsg;
import com.eldevio.models.entity.protocalBD3.EPIMsg;
import com.eldevio.models.entity.protocalBD3.GBIMsg;
import com.eldevio.models.entity.protocalBD3.GXPMsg;
import com.eldevio.models.entity.protocalBD3.IBDMsg;
import com.eldevio.models.entity.protocalBD3.ICGMsg;
import com.eldevio.models.entity.protocalBD3.ICPMsg;
import com.eldevio.models.entity.protocalBD3.ICWMsg;
import com.eldevio.models.entity.protocalBD3.ICZMsg;
import com.eldevio.models.entity.protocalBD3.LZPMsg;
import com.eldevio.models.entity.protocalBD3.MCHMsg;
import com.eldevio.models.entity.protocalBD3.OBDMsg;
import com.eldevio.models.entity.protocalBD3.PWIMsg;
import com.eldevio.models.entity.protocalBD3.QPIMsg;
import com.eldevio.models.entity.protocalBD3.QRIMsg;
import com.eldevio.models.entity.protocalBD3.QXRev;
import com.eldevio.models.entity.protocalBD3.SNPMsg;
import com.eldevio.models.entity.protocalBD3.TCIMsg;
import com.eldevio.models.entity.protocalBD3.XLXX;
import com.eldevio.models.entity.protocalBDHZ.BDAUEC;
import com.eldevio.models.entity.protocalBDHZ.BDDLYRN;
import com.eldevio.models.entity.protocalBDHZ.BDHZMsg;
import com.eldevio.models.entity.protocalBDHZ.BDHeart;
import com.eldevio.models.entity.protocalBDHZ.BDLXRXX;
import com.eldevio.models.entity.protocalBDHZ.BDMBXX;
import com.eldevio.models.entity.protocalBDHZ.BDRNC;
import com.eldevio.models.entity.protocalBDHZ.BDSJX;
import com.eldevio.models.entity.protocalBDHZ.BDUnReadMsg;
import com.eldevio.models.entity.protocalBDHZ.BDWAXMsg;
import com.eldevio.models.entity.protocalBDHZ.CXXLH;
import com.eldevio.models.entity.protocalBDHZ.DBBXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DBJXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DDLXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DMSXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DPWXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DWZXXMsg;
import com.eldevio.models.entity.protocalBDHZ.SBZT;
import com.eldevio.models.entity.protocalBDHZ.XLFK;
import com.eldevio.models.entity.protocalBDHZ.YCXX;
import com.eldevio.repository.protcals.protocal2_1;
import com.eldevio.repository.protcals.protocalBD3;
import com.eldevio.repository.protcals.protocal_BDHZ;
import com.eldevio.repository.tools.BDMethod;
import com.lorvaren.impl.AgentListener;
import com.solroria.executor.Bd3PlatFormanager;
import com.solroria.executor.BdPlatformManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The GATT link to the terminal: connects, discovers BLEManager's service, enables notifications
 * on its characteristic, writes outgoing sentences in 20-byte chunks one after another, rebuilds
 * the notified bytes into "$...*hh\r\n" frames as revThread does, and hands checked frames to
 * BLEManager's listeners. Link changes go out as the com.blutest.* broadcasts DeviceManager
 * listens for.
 */
public class BDBLEHandler {
    private static final String TAG = "BDBLEHandler";
    /** Payload of one write with the default ATT MTU of 23. */
    public static final int CHUNK_SIZE = 20;
    /**
     * Longest partial frame kept; reaching this length without an end discards it and starts over.
     */
    private static final int maxBufferLength = 4096;

    private final Context mContext;
    /**
     * Set by connect and the connected callback and cleared on disconnect; writers read it once
     * into a local, since another thread may clear it.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * Set only after discovery finds the terminal's characteristic; send drops data while it is
     * null.
     */
    private BluetoothGattCharacteristic mCharacteristic;
    /**
     * Guarded by this; true from the connected callback until the first linkDown.
     */
    private boolean linkUp = false;

    /** Chunks waiting to be written; the head is the one in flight while writing is true. */
    private final List<byte[]> sendList = new ArrayList<>();
    /**
     * Guarded by this together with sendList; cleared by a write completion or by CleanSendList.
     */
    private boolean writing = false;

    /**
     * Persists across notifications; databufLen is the length of the frame in progress, and 0
     * means no '$' has been seen yet.
     */
    private final byte[] frameBuffer = new byte[maxBufferLength];
    private int databufLen = 0;

    BDBLEHandler(Context context) {
        mContext = context;
    }

    public BluetoothGatt getmBluetoothGatt() {
        return mBluetoothGatt;
    }

    /** Drops every chunk not yet written. */
    public synchronized void CleanSendList() {
        sendList.clear();
        // Resetting writing lets the next send start a write at once instead of waiting for a
        // completion.
        writing = false;
    }

    boolean connect(String address) {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // A missing manager or adapter, or a malformed address, fails without touching the current
        // connection.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        BluetoothGatt gatt;
        try {
            // autoConnect false requests a direct LE connection; a SecurityException, thrown where
            // the connect permission is missing, is reported as failure.
            gatt = device.connectGatt(mContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } catch (SecurityException e) {
            Log.e(TAG, "connectGatt", e);
            return false;
        }
        if (gatt == null) {
            return false;
        }
        // Stored at once so disconnect can close a link still being set up; the connected callback
        // stores its gatt again.
        mBluetoothGatt = gatt;
        return true;
    }

    /**
     * close() unregisters the callback, so the disconnected state is announced here rather than
     * waited for.
     */
    void disconnect() {
        BluetoothGatt gatt = mBluetoothGatt;
        // The fields are cleared before closing, so a late disconnected callback finds gatt !=
        // mBluetoothGatt and does not close twice.
        mBluetoothGatt = null;
        mCharacteristic = null;
        CleanSendList();
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
            } catch (SecurityException e) {
                Log.e(TAG, "disconnect", e);
            }
        }
        // linkDown does nothing if the link never came up or was already reported down.
        linkDown();
    }

    private void linkDown() {
        synchronized (this) {
            // Test-and-clear under the lock, so exactly one caller goes on to broadcast.
            if (!linkUp) {
                return;
            }
            linkUp = false;
        }
        // The static flag is lowered before the broadcast goes out.
        BLEManager.ConnectState = false;
        broadcast(BLEManager.ACTION_GATT_DISCONNECTED, null);
    }

    private void broadcast(String action, String rssi) {
        Intent intent = new Intent(action);
        // Restricted to this app's package, so only its own receivers get the link broadcasts.
        intent.setPackage(mContext.getPackageName());
        if (rssi != null) {
            // The RSSI travels as a string extra whose key is the same name as the RSSI action.
            intent.putExtra(BLEManager.ACTION_RSSI, rssi);
        }
        mContext.sendBroadcast(intent);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "onConnectionStateChange status=" + status + " newState=" + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mBluetoothGatt = gatt;
                synchronized (BDBLEHandler.this) {
                    linkUp = true;
                    // A new link starts without any partial frame left from the previous one.
                    databufLen = 0;
                }
                BLEManager.ConnectState = true;
                broadcast(BLEManager.ACTION_GATT_CONNECTED, null);
                // Discovery starts right after the connected broadcast; nothing is written until
                // the characteristic is found.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Only the current gatt is cleaned up and closed; a callback for one that
                // disconnect already replaced only reaches linkDown.
                if (gatt == mBluetoothGatt) {
                    mBluetoothGatt = null;
                    mCharacteristic = null;
                    CleanSendList();
                    gatt.close();
                }
                linkDown();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(BLEManager.SERVICE_UUID);
            BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(BLEManager.CHARACTERISTIC_UUID);
            // A failed discovery or a missing service or characteristic ends the link, and the
            // resulting disconnected callback does the cleanup.
            if (status != BluetoothGatt.GATT_SUCCESS || characteristic == null) {
                Log.e(TAG, "terminal service not found, status=" + status);
                gatt.disconnect();
                return;
            }
            mCharacteristic = characteristic;
            // Enabling local routing alone is not enough; the terminal also needs its client
            // configuration descriptor written.
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor cccd = characteristic.getDescriptor(BLEManager.CLIENT_CONFIG_UUID);
            // Without that descriptor, readiness is announced at once.
            if (cccd == null) {
                broadcast(BLEManager.ACTION_GATT_SERVICES_DISCOVERED, null);
                return;
            }
            // Android 13 added the descriptor write that takes the value; older versions set the
            // value on the descriptor object first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {
                cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(cccd);
            }
        }

        /** Notifications are on: the link can carry sentences now. */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Announced whatever the write status was; writeNext then starts any chunks queued
            // since the characteristic was set.
            broadcast(BLEManager.ACTION_GATT_SERVICES_DISCOVERED, null);
            writeNext();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (BDBLEHandler.this) {
                // Any completion, successful or not, removes the in-flight head and frees the link
                // for the next chunk.
                if (!sendList.isEmpty()) {
                    sendList.remove(0);
                }
                writing = false;
            }
            writeNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Android 13 passes the value directly, older versions through the characteristic;
            // both overloads feed the same parser.
            onBytesReceivered(value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onBytesReceivered(characteristic.getValue());
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // Each RSSI reading becomes a broadcast carrying the value.
            broadcast(BLEManager.ACTION_RSSI, String.valueOf(rssi));
        }
    };

    /** Queues the sentence in CHUNK_SIZE pieces and starts writing if the link is idle. */
    public void send(byte[] data) {
        try {
            // Decoded as GBK only for the log and onStrSend; listeners hear the sentence even when
            // the link is down and it is dropped below.
            String str = new String(data, "gbk");
            Log.d(TAG, "send " + str);
            for (AgentListener listener : BLEManager.agentListeners) {
                listener.onStrSend(str);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // With no link or characteristic the data is dropped silently.
        if (mBluetoothGatt == null || mCharacteristic == null) {
            return;
        }
        synchronized (this) {
            // A 45-byte sentence becomes chunks of 20, 20 and 5 bytes, queued under one lock so
            // another sender's chunks cannot interleave.
            for (int off = 0; off < data.length; off += CHUNK_SIZE) {
                byte[] chunk = new byte[Math.min(CHUNK_SIZE, data.length - off)];
                System.arraycopy(data, off, chunk, 0, chunk.length);
                sendList.add(chunk);
            }
        }
        writeNext();
    }

    private void writeNext() {
        byte[] chunk;
        synchronized (this) {
            // At most one write is outstanding; each completion re-enters here for the following
            // chunk.
            if (writing || sendList.isEmpty()) {
                return;
            }
            writing = true;
            // The head stays queued while in flight, and onCharacteristicWrite removes it.
            chunk = sendList.get(0);
        }
        // Read once outside the lock, because disconnect may clear the fields concurrently.
        BluetoothGatt gatt = mBluetoothGatt;
        BluetoothGattCharacteristic characteristic = mCharacteristic;
        boolean ok = false;
        if (gatt != null && characteristic != null) {
            // The newer call returns a status code and the older one a boolean; both report
            // whether the write was accepted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ok = gatt.writeCharacteristic(characteristic, chunk, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothGatt.GATT_SUCCESS;
            } else {
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                characteristic.setValue(chunk);
                ok = gatt.writeCharacteristic(characteristic);
            }
        }
        if (!ok) {
            Log.e(TAG, "write failed, dropping the queued sentences");
            // A rejected write clears the whole queue rather than retrying, so the rest of a
            // partly sent sentence is not written.
            CleanSendList();
        }
    }

    /**
     * Same framing as revThread: '$' starts a frame and drops any unfinished one, a frame ends at
     * "*hh\r\n"; the CR LF is cut off, the checksum checked, and a good frame dispatched. The
     * buffer survives between calls, so a sentence split over notifications is rebuilt.
     */
    public void onBytesReceivered(byte[] ib) {
        if (ib == null || ib.length == 0) {
            return;
        }
        // Raw notification bytes reach onStrRec before framing, so listeners see fragments and
        // stray bytes too.
        for (AgentListener listener : BLEManager.agentListeners) {
            listener.onStrRec(ib);
        }
        // Frames are collected under the lock and dispatched after it, so listener code never runs
        // while holding this.
        List<byte[]> frames = new ArrayList<>();
        synchronized (this) {
            for (byte data_re : ib) {
                // A '$' anywhere restarts the frame; bytes before the first '$' are skipped
                // because databufLen is 0.
                if (data_re == '$') {
                    databufLen = 0;
                    frameBuffer[databufLen++] = data_re;
                } else if (databufLen > 0) {
                    frameBuffer[databufLen++] = data_re;
                    // For "$ABC*1F\r\n" (9 bytes), index 4 holds '*' and indices 7 and 8 hold CR
                    // and LF. The frame kept is the first 7 bytes, "$ABC*1F".
                    if (databufLen > 5 && frameBuffer[databufLen - 5] == '*' && frameBuffer[databufLen - 2] == '\r' && frameBuffer[databufLen - 1] == '\n') {
                        byte[] bytesData = new byte[databufLen - 2];
                        System.arraycopy(frameBuffer, 0, bytesData, 0, databufLen - 2);
                        frames.add(bytesData);
                        databufLen = 0;
                    }
                }
                // Checked after every store, so index maxBufferLength is never written and an
                // overlong frame is discarded.
                if (databufLen >= maxBufferLength) {
                    databufLen = 0;
                }
            }
        }
        for (byte[] frame : frames) {
            try {
                // The checksum is checked on the GBK text of the frame, without CR LF.
                if (BDMethod.CheckCKS(new String(frame, "gbk"))) {
                    for (AgentListener listener : BLEManager.agentListeners) {
                        // Checked frames reach onStrBDRec before parsing, even when no header test
                        // below claims them.
                        listener.onStrBDRec(frame);
                    }
                    onMessageReceivered(frame);
                } else {
                    // Frames with a bad checksum are only logged.
                    Log.w(TAG, "checksum failed: " + new String(frame, "gbk"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets each dispatch branch name one listener method as a lambda.
     */
    private interface Call {
        void to(AgentListener listener);
    }

    /**
     * Walks BLEManager.agentListeners in list order at the moment of dispatch.
     */
    private static void each(Call call) {
        for (AgentListener listener : BLEManager.agentListeners) {
            call.to(listener);
        }
    }

    /**
     * Parses one checked frame and tells every listener, in baseHandler's order, then the
     * terminal's own status sentences. "$BDFKI" has a parser in both the 2.1 and the BD3 family:
     * each valid form is delivered. Received TXR and TCI messages also go to the platform
     * decoders.
     */
    public static void onMessageReceivered(byte[] data) {
        Log.d("onMessageReceivered", "paramByte = " + new String(data));
        // Header tests run top to bottom and the first match wins, so order matters if headers
        // overlap.
        if (protocal2_1.isBDHead_BDICI(data)) {
            ICIMsg msg = new ICIMsg(data);
            if (msg.getVaild()) each(l -> l.onBDICI(msg));
        } else if (protocal2_1.isBDHead_BDBSI(data)) {
            BSIMsg msg = new BSIMsg(data);
            if (msg.getVaild()) each(l -> l.onBDBSI(msg));
        } else if (protocal2_1.isBDHead_BDTXR(data)) {
            TXRMsg msg = new TXRMsg(data);
            if (msg.getVaild()) {
                each(l -> l.onBDTXR(msg));
                // The BD3 platform decoder is tried only when BdPlatformManager.receivedPlatform
                // returns false.
                if (!BdPlatformManager.receivedPlatform(msg)) {
                    Bd3PlatFormanager.receivedPlatform(msg);
                }
            }
        } else if (protocal2_1.isBDHead_BDFKI(data)) {
            FKIMsg msg = new FKIMsg(data);
            if (msg.getVaild()) each(l -> l.onBDFKI(msg));
            com.eldevio.models.entity.protocalBD3.FKIMsg bd3 = new com.eldevio.models.entity.protocalBD3.FKIMsg(data);
            if (bd3.getVaild()) each(l -> l.onBDFKI(bd3));
        } else if (protocal2_1.isHead_RMC(data)) {
            RMCMsg msg = new RMCMsg(data);
            if (msg.getVaild()) each(l -> l.onRMC(msg));
        } else if (protocal2_1.isHead_BDGGA(data) || protocal2_1.isHead_GPGGA(data) || protocal2_1.isHead_GLGGA(data) || protocal2_1.isHead_GNGGA(data)) {
            GGAMsg msg = new GGAMsg(data);
            if (msg.getVaild()) each(l -> l.onGGA(msg));
        } else if (protocal2_1.isBDHead_BDDWR(data)) {
            DWRMsg msg = new DWRMsg(data);
            if (msg.getVaild()) each(l -> l.onBDDWR(msg));
        } else if (protocal2_1.isHead_WAA(data)) {
            WAAMsg msg = new WAAMsg(data);
            if (msg.getVaild()) each(l -> l.onWAA(msg));
        } else if (protocalBD3.isBDHead_BDACK(data)) {
            ACKMsg msg = new ACKMsg(data);
            if (msg.getVaild()) each(l -> l.onBDACK(msg));
        } else if (protocalBD3.isBDHead_BDCOV(data)) {
            COVMsg msg = new COVMsg(data);
            if (msg.getVaild()) each(l -> l.onBDCOV(msg));
        } else if (protocalBD3.isBDHead_BDDTI(data)) {
            DTIMsg msg = new DTIMsg(data);
            if (msg.getVaild()) each(l -> l.onBDDTI(msg));
        } else if (protocalBD3.isBDHead_BDEPI(data)) {
            EPIMsg msg = new EPIMsg(data);
            if (msg.getVaild()) each(l -> l.onBDEPI(msg));
        } else if (protocalBD3.isBDHead_BDGBI(data)) {
            GBIMsg msg = new GBIMsg(data);
            if (msg.getVaild()) each(l -> l.onBDGBI(msg));
        } else if (protocalBD3.isBDHead_BDIBD(data)) {
            IBDMsg msg = new IBDMsg(data);
            if (msg.getVaild()) each(l -> l.onBDIBD(msg));
        } else if (protocalBD3.isBDHead_BDICG(data)) {
            ICGMsg msg = new ICGMsg(data);
            if (msg.getVaild()) each(l -> l.onBDICG(msg));
        } else if (protocalBD3.isBDHead_BDICP(data)) {
            ICPMsg msg = new ICPMsg(data);
            if (msg.getVaild()) each(l -> l.onBDICP(msg));
        } else if (protocalBD3.isBDHead_BDICW(data)) {
            ICWMsg msg = new ICWMsg(data);
            if (msg.getVaild()) each(l -> l.onBDICW(msg));
        } else if (protocalBD3.isBDHead_BDICZ(data)) {
            ICZMsg msg = new ICZMsg(data);
            if (msg.getVaild()) each(l -> l.onBDICZ(msg));
        } else if (protocalBD3.isBDHead_BDMCH(data)) {
            MCHMsg msg = new MCHMsg(data);
            if (msg.getVaild()) each(l -> l.onBDMCH(msg));
        } else if (protocalBD3.isBDHead_BDOBD(data)) {
            OBDMsg msg = new OBDMsg(data);
            if (msg.getVaild()) each(l -> l.onBDOBD(msg));
        } else if (protocalBD3.isBDHead_BDPWI(data)) {
            PWIMsg msg = new PWIMsg(data);
            if (msg.getVaild()) each(l -> l.onBDPWI(msg));
        } else if (protocalBD3.isBDHead_BDQRI(data)) {
            QRIMsg msg = new QRIMsg(data);
            if (msg.getVaild()) each(l -> l.onBDQRI(msg));
        } else if (protocalBD3.isBDHead_BDTCI(data)) {
            TCIMsg msg = new TCIMsg(data);
            if (msg.getVaild()) {
                each(l -> l.onBDTCI(msg));
                // TCI goes to the BD3 platform decoder only, after the listeners.
                Bd3PlatFormanager.receivedPlatform(msg);
            }
        } else if (protocalBD3.isBDHead_BDQPI(data)) {
            QPIMsg msg = new QPIMsg(data);
            if (msg.getVaild()) each(l -> l.onBDQPI(msg));
        } else if (protocalBD3.isBDHead_BDGXP(data)) {
            GXPMsg msg = new GXPMsg(data);
            if (msg.getVaild()) each(l -> l.onBDGXP(msg));
        } else if (protocalBD3.isBDHead_BDLZP(data)) {
            LZPMsg msg = new LZPMsg(data);
            if (msg.getVaild()) each(l -> l.onBDLZP(msg));
        } else if (protocalBD3.isBDHead_BDSNP(data)) {
            SNPMsg msg = new SNPMsg(data);
            if (msg.getVaild()) each(l -> l.onBDSNP(msg));
        } else if (protocalBD3.isQXHead_Rev(data)) {
            // From here on, messages report validity through isIfVaild rather than getVaild.
            QXRev msg = new QXRev(data);
            if (msg.isIfVaild()) each(l -> l.onQXRev(msg));
        } else if (protocalBD3.isBDHead_DWZT(data)) {
            BDDWZT msg = new BDDWZT(data);
            if (msg.isIfVaild()) each(l -> l.onDWZT(msg));
        } else if (protocalBD3.isBDHead_CNO(data)) {
            BDCNQ msg = new BDCNQ(data);
            if (msg.isIfVaild()) each(l -> l.onCN0(msg));
        } else if (protocalBD3.isBDHead_XLXX(data)) {
            XLXX msg = new XLXX(data);
            if (msg.isIfVaild()) each(l -> l.onBDXlXX(msg));
        } else {
            // Frames that neither the 2.1 nor the BD3 tests claim fall through to the terminal's
            // own sentences.
            onTerminalReceivered(data);
        }
    }

    /** The terminal's own sentences (protocal_BDHZ's header tests). */
    private static void onTerminalReceivered(byte[] data) {
        // A frame no test here matches gets no typed callback; onStrBDRec has already seen it.
        if (protocal_BDHZ.isHead_BDHZ(data)) {
            BDHZMsg msg = new BDHZMsg(data);
            if (msg.isIfVaild()) each(l -> l.onBDHZ(msg));
        } else if (protocal_BDHZ.isHead_DWZXX(data)) {
            DWZXXMsg msg = new DWZXXMsg(data);
            if (msg.isIfVaild()) each(l -> l.onDWZXX(msg));
        } else if (protocal_BDHZ.isHead_DBJXX(data)) {
            DBJXXMsg msg = new DBJXXMsg(data);
            if (msg.isIfVaild()) each(l -> l.onDBJXX(msg));
        } else if (protocal_BDHZ.isHead_DMSXX(data)) {
            DMSXXMsg msg = new DMSXXMsg(data);
            if (msg.isIfVaild()) each(l -> l.onDMSXX(msg));
        } else if (protocal_BDHZ.isHead_DDLXX(data)) {
            DDLXXMsg msg = new DDLXXMsg(data);
            if (msg.isIfVaild()) each(l -> l.onDDLXX(msg));
        } else if (protocal_BDHZ.isHead_DPWXX(data)) {
            DPWXXMsg msg = new DPWXXMsg(data);
            if (msg.isIfVaild()) each(l -> l.onDPWXX(msg));
        } else if (protocal_BDHZ.isHead_DBBXX(data)) {
            DBBXXMsg msg = new DBBXXMsg(data);
            if (msg.isIfVaild()) each(l -> l.onDBBXX(msg));
        } else if (protocal_BDHZ.isHead_BDWAX(data)) {
            BDWAXMsg msg = new BDWAXMsg(data);
            if (msg.isIfVaild()) each(l -> l.onDBWAX(msg));
        } else if (protocal_BDHZ.isHead_BDDLYRN(data)) {
            BDDLYRN msg = new BDDLYRN(data);
            if (msg.isIfVaild()) each(l -> l.onDBDLYRN(msg));
        } else if (protocal_BDHZ.isHead_BDNRC(data)) {
            BDRNC msg = new BDRNC(data);
            if (msg.isIfVaild()) each(l -> l.onDBRNC(msg));
        } else if (protocal_BDHZ.isHead_LXRXX(data)) {
            BDLXRXX msg = new BDLXRXX(data);
            if (msg.isIfVaild()) each(l -> l.onBDLXRxXX(msg));
        } else if (protocal_BDHZ.isHead_MBXX(data)) {
            BDMBXX msg = new BDMBXX(data);
            if (msg.isIfVaild()) each(l -> l.onBDMBXX(msg));
        } else if (protocal_BDHZ.isHead_FXTB(data)) {
            BDHeart msg = new BDHeart(data);
            if (msg.isIfVaild()) each(l -> l.onBDHeart(msg));
        } else if (protocal_BDHZ.isHead_WDXX(data)) {
            BDUnReadMsg msg = new BDUnReadMsg(data);
            if (msg.isIfVaild()) each(l -> l.onBDUnReadMsg(msg));
        } else if (protocal_BDHZ.isHead_AUEC(data)) {
            BDAUEC msg = new BDAUEC(data);
            if (msg.isIfVaild()) each(l -> l.onBDAUEC(msg));
        } else if (protocal_BDHZ.isHead_BDSJX(data) || protocal_BDHZ.isHead_RDSJX(data) || protocal_BDHZ.isHead_RNSJX(data)) {
            // Three sentence headers share the BDSJX parser and callback.
            BDSJX msg = new BDSJX(data);
            if (msg.isIfVaild()) each(l -> l.onBDSJX(msg));
        } else if (protocal_BDHZ.isHead_XLFK(data)) {
            XLFK msg = new XLFK(data);
            if (msg.isIfVaild()) each(l -> l.onXLFK(msg));
        } else if (protocal_BDHZ.isHead_YCXX(data)) {
            YCXX msg = new YCXX(data);
            if (msg.isIfVaild()) each(l -> l.onYCXX(msg));
        } else if (protocal_BDHZ.isHead_SBZT(data)) {
            SBZT msg = new SBZT(data);
            if (msg.isIfVaild()) each(l -> l.onSBZT(msg));
        } else if (protocal_BDHZ.isHead_CXXLH(data)) {
            CXXLH msg = new CXXLH(data);
            // The last header test; anything past it is silently ignored.
            if (msg.isIfVaild()) each(l -> l.onCXXLH(msg));
        }
    }
}
