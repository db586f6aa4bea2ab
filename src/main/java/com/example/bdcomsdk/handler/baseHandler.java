/*
 * Bridges an application listener and a device that speaks text sentence protocols. On the way
 * out, each send method asks one of the generators (protocal2_1, protocalBD3 or protocal_BDHZ) for
 * a command string, encodes it to bytes and passes it to the abstract send, which a subclass
 * implements for the actual transport. On the way in, each received frame goes to
 * onMessageReceivered. That method tests the frame against header predicates in a fixed order,
 * parses the first match into a message object and notifies the listener only when that object
 * reports itself valid. The listener passed to the constructor is shared by every receive path and
 * is dereferenced without checks, so it must be non-null before any frame arrives.
 */
package com.example.bdcomsdk.handler;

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
import com.eldevio.models.entity.protocalBD3.SNPMsg;
import com.eldevio.models.entity.protocalBD3.TCIMsg;
import com.eldevio.repository.protcals.protocal2_1;
import com.eldevio.repository.protcals.protocalBD3;
import com.eldevio.repository.protcals.protocal_BDHZ;
import com.example.bdcomsdk.impl.AgentCOMListener;

import java.io.UnsupportedEncodingException;

public abstract class baseHandler {
    /**
     * Receives every parsed message and every raw-frame callback; it is set once by the
     * constructor.
     */
    protected AgentCOMListener bdcomListener;

    protected baseHandler(AgentCOMListener bdcomListener) {
        this.bdcomListener = bdcomListener;
    }

    /**
     * Position request field values; sendCCDWA(String) passes the common value "V".
     */
    protected static class LocationType {
        public static final String COMMON_LOCATION = "V";
        public static final String EMERGENCY_LOCATION = "A";
    }

    /**
     * sendCCDWA(String) passes "L", the same value as COMMON_USER.
     */
    protected static class HeightFlag {
        public static final String COMMON_USER = "L";
        public static final String HIGHT_USER = "H";
    }

    /**
     * Values for the rmoType argument of sendCCRMO; the no-argument overload sends 2, which equals
     * OPEN.
     */
    protected static class RmoType {
        public static final int CLOSE = 1;
        public static final int OPEN = 2;
        public static final int CLOSE_ALL = 3;
        public static final int OPEN_ALL = 4;
    }

    protected static class MsgType {
        public static final int CHINESE = 0;
        public static final int CODE = 1;
        public static final int MIX = 2;
    }

    /**
     * The one-argument sendCCTXA passes mode 1 and type 2, which equal COMMON_MODE here and
     * MsgType.MIX.
     */
    protected static class CommType {
        public static final int COMMON_MODE = 1;
        public static final int FAST_MODE = 2;
        public static final int BROADCAST_MODE = 3;
        public static final int MSG_QUERY_MODE = 4;
        public static final int ADDRESS_QUERY_MODE = 5;
    }

    protected static class CheckHighType {
        public static final int HAVE_HIGH_VALUE = 0;
        public static final int HAVE_NO_HIGH_VALUE = 1;
        public static final int HAVE_CHECK_HIGH_1 = 2;
        public static final int HAVE_CHECK_HIGH_2 = 3;
    }

    /**
     * Equivalent to sendCCRMO(RmoType.OPEN, 0).
     */
    protected void sendCCRMO() {
        send(protocal2_1.gen_ccrmo(2, 0).getBytes());
    }

    protected void sendCCRMO(int rmoType, int mode) {
        send(protocal2_1.gen_ccrmo(rmoType, mode).getBytes());
    }

    /**
     * Both sendCCICA overloads fix the generator's first argument at 0; this form also sends 0 as
     * the value.
     */
    protected void sendCCICA() {
        send(protocal2_1.gen_ccica(0, 0).getBytes());
    }

    protected void sendCCICA(int value) {
        send(protocal2_1.gen_ccica(0, value).getBytes());
    }

    /**
     * Sends a fixed test text with mode 1 and type 2. It is encoded with the platform default
     * charset (UTF-8 on Android), unlike the GBK-encoded general overload below, so the Chinese
     * characters reach the device as different bytes.
     */
    protected void sendCCTXA(String address) throws UnsupportedEncodingException {
        send(protocal2_1.gen_cctxa(address, 1, 2, "123你好这是测试").getBytes());
    }

    protected void sendCCTXA(String address, int mode, int type, String data) throws UnsupportedEncodingException {
        // Text is encoded as GBK before sending. The checked encoding exception propagates to the
        // caller, whereas sendSOS catches its own.
        send(protocal2_1.gen_cctxa(address, mode, type, data).getBytes("gbk"));
    }

    /**
     * Same encoding and exception handling as sendCCTXA; only the generator, gen_cctxabyjm,
     * differs.
     */
    protected void sendCCTXAByJM(String address, int mode, int type, String data) throws UnsupportedEncodingException {
        send(protocal2_1.gen_cctxabyjm(address, mode, type, data).getBytes("gbk"));
    }

    protected void sendCCDWA(String targetAddress) {
        // Fills every field except the address with defaults: common location "V", 1, common user
        // "L", "0", zero longitude, latitude and altitude, and 0 for circle.
        send(protocal2_1.gen_ccdwa(targetAddress, "V", 1, "L", "0", 0.0, 0.0, 0.0, 0).getBytes());
    }

    protected void sendCCDWA(String addressCode, String typeA, int typeB, String typeC, String typeD, double lon, double lat, double alt, int circle) {
        send(protocal2_1.gen_ccdwa(addressCode, typeA, typeB, typeC, typeD, lon, lat, alt, circle).getBytes());
    }

    protected void sendCLOGPS() {
        send(protocal2_1.gen_clogps().getBytes());
    }

    protected void sendOPNGPS() {
        send(protocal2_1.gen_opngps().getBytes());
    }

    protected void sendSOS(String address, boolean mode, String data) {
        try {
            // If GBK encoding fails, the stack trace is printed and nothing is sent.
            send(protocal_BDHZ.gen_opnsos(address, mode, data).getBytes("gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    protected void sendDLJC() {
        send(protocal_BDHZ.gen_dljc().getBytes());
    }

    protected void sendINIT() {
        send(protocal_BDHZ.gen_ztjc().getBytes());
    }

    protected void sendSET(String set, String value) {
        send(protocal_BDHZ.gen_set(set, value).getBytes());
    }

    protected void sendWBA(String user, String oldPwd, String newPwd, String option) {
        send(protocal2_1.gen_ccwba(user, oldPwd, newPwd, option).getBytes());
    }

    protected void sendWAA(String userName, String oldPwd, String newPwd, String userCode, String otMd, String portCnt, String opPwd, String option) {
        // This overload fixes the generator's second argument at "0" with an empty third argument;
        // the overload below sends "1" together with the caller's value.
        send(protocal2_1.gen_ccwaa(userName, "0", "", oldPwd, newPwd, userCode, otMd, portCnt, opPwd, option).getBytes());
    }

    protected void sendWAA(String userName, String value, String oldPwd, String newPwd, String userCode, String otMd, String portCnt, String opPwd, String option) {
        send(protocal2_1.gen_ccwaa(userName, "1", value, oldPwd, newPwd, userCode, otMd, portCnt, opPwd, option).getBytes());
    }

    protected void sendCCPWD(String oldPwd, String newPwd) {
        send(protocal2_1.gen_ccpwd(oldPwd, newPwd).getBytes());
    }

    protected void sendCCASS(int short_msg, int tac, int oll_msg, int rda_msg, int es_msg) {
        send(protocalBD3.gen_ccass(short_msg, tac, oll_msg, rda_msg, es_msg).getBytes());
    }

    protected void sendCCBEM(int short_msg, int oll_msg7, int interval, int cycle) {
        send(protocalBD3.gen_ccbem(short_msg, oll_msg7, interval, cycle).getBytes());
    }

    protected void sendCDDTQ(int msgcount) {
        send(protocalBD3.gen_cddtq(msgcount).getBytes());
    }

    protected void sendCCECU(String data, int datatype) {
        send(protocalBD3.gen_ccecu(data, datatype).getBytes());
    }

    /**
     * Senders with free-text fields here (EPQ, GBQ, MSQ, QRQ, TBQ, TCQ) encode as GBK and declare
     * the encoding exception. The remaining BD3 senders, including those taking String data, use
     * the default charset.
     */
    protected void sendCCEPQ(String address, int num1, int num2, int num3, int num4, int num5, int num6, int num7, int num8, String data, String data2) throws UnsupportedEncodingException {
        send(protocalBD3.gen_ccepq(address, num1, num2, num3, num4, num5, num6, num7, num8, data, data2).getBytes("gbk"));
    }

    protected void sendCCGBQ(int extention_flag, String user_address, int group_cnt, String group_address, String reserved) throws UnsupportedEncodingException {
        send(protocalBD3.gen_ccgbq(extention_flag, user_address, group_cnt, group_address, reserved).getBytes("gbk"));
    }

    protected void sendCCGXP(int cycle_pos, String data) {
        send(protocalBD3.gen_ccgxp(cycle_pos, data).getBytes());
    }

    protected void sendCCICR(int msgType, String value) {
        send(protocalBD3.gen_ccicr(msgType, value).getBytes());
        // The logged text comes from a second generator call, not from the bytes just handed to
        // send.
        Log.d("FXH", "sendCCICR: " + protocalBD3.gen_ccicr(msgType, value));
    }

    protected void sendCCMSQ(int reportcycleflag, int reportcycle, int msgblksum, String address, String name, String address1, int receiverblksum, String address2, int voice_msg, String sms_msg, int num) throws UnsupportedEncodingException {
        send(protocalBD3.gen_ccmsq(reportcycleflag, reportcycle, msgblksum, address, name, address1, receiverblksum, address2, voice_msg, sms_msg, num).getBytes("gbk"));
    }

    protected void sendCCOFQ(int tod, int stoken) {
        send(protocalBD3.gen_ccofq(tod, stoken).getBytes());
    }

    protected void sendCCQRQ(String address, int blksum, int type) throws UnsupportedEncodingException {
        send(protocalBD3.gen_ccqrq(address, blksum, type).getBytes("gbk"));
    }

    protected void sendCCTBQ(String address, int num, int tod, int fnc, int stoken, String data_time, String use_mode, String reserved, String address1, String data1, int msg1, String data2, int msg2) throws UnsupportedEncodingException {
        send(protocalBD3.gen_cctbq(address, num, tod, fnc, stoken, data_time, use_mode, reserved, address1, data1, msg1, data2, msg2).getBytes("gbk"));
    }

    protected void sendCCTCQ(String address, int flag, int tac_time, int average_cycle, String reserved, int time) throws UnsupportedEncodingException {
        send(protocalBD3.gen_cctcq(address, flag, tac_time, average_cycle, reserved, time).getBytes("gbk"));
    }

    protected void sendCCTCQbyJm(String address, int flag, int tac_time, int average_cycle, String reserved, int time) throws UnsupportedEncodingException {
        send(protocalBD3.gen_cctcqbyjm(address, flag, tac_time, average_cycle, reserved, time).getBytes("gbk"));
    }

    protected void sendCCLZP(int fnc, int hour, String data_time) {
        send(protocalBD3.gen_cclzp(fnc, hour, data_time).getBytes());
    }

    protected void sendCCSNP(int msk, String data) {
        send(protocalBD3.gen_ccsnp(msk, data).getBytes());
    }

    protected void sendCCZDC(String address) {
        // Built by the 2.1 generator even though it sits among the BD3 senders.
        send(protocal2_1.gen_cczdc(address).getBytes());
    }

    /**
     * Only the first matching header branch runs, so order decides precedence. For example, a
     * frame accepted by both the 2.1 and BD3 FKI predicates is parsed as the 2.1 FKIMsg. Frames
     * that match no predicate, or that parse as invalid, produce no callback at all.
     */
    public byte[] onMessageReceivered(byte[] data) {
        // Decoded with the default charset only for logging, so GBK-encoded Chinese text shows up
        // garbled in this output.
        Log.d("onMessageReceivered", "paramByte = " + new String(data));
        if (protocal2_1.isBDHead_BDICI(data)) {
            ICIMsg msg = new ICIMsg(data);
            // Validity is checked after construction, so a frame with a recognised header but an
            // unparseable body is dropped silently.
            if (msg.getVaild())
                this.bdcomListener.onBDICI(msg);
        } else if (protocal2_1.isBDHead_BDBSI(data)) {
            BSIMsg msg = new BSIMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDBSI(msg);
        } else if (protocal2_1.isBDHead_BDTXR(data)) {
            TXRMsg msg;
            // The switch is read from the COMManager singleton for each TXR frame, so a change
            // takes effect on the next frame. When it is on, the message is built through the
            // two-argument constructor with false.
            if (COMManager.getInstance().isEableJm()) {
                msg = new TXRMsg(data, false);
            } else {
                msg = new TXRMsg(data);
            }
            if (msg.getVaild())
                this.bdcomListener.onBDTXR(msg);
        } else if (protocal2_1.isBDHead_BDFKI(data)) {
            FKIMsg msg = new FKIMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDFKI(msg);
        } else if (protocal2_1.isHead_RMC(data)) {
            RMCMsg msg = new RMCMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onRMC(msg);
        } else if (protocal2_1.isHead_BDGGA(data) || protocal2_1.isHead_GPGGA(data) || protocal2_1.isHead_GLGGA(data) || protocal2_1.isHead_GNGGA(data)) {
            GGAMsg msg = new GGAMsg(data);
            Log.d("onMessageReceivered", "paramByte = " + msg.getGpsdata());
            if (msg.getVaild())
                this.bdcomListener.onGGA(msg);
        } else if (protocal2_1.isBDHead_BDDWR(data)) {
            DWRMsg msg = new DWRMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDDWR(msg);
        } else if (protocal2_1.isHead_WAA(data)) {
            WAAMsg msg = new WAAMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onWAA(msg);
        } else if (protocalBD3.isBDHead_BDACK(data)) {
            ACKMsg msg = new ACKMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDACK(msg);
        } else if (protocalBD3.isBDHead_BDCOV(data)) {
            COVMsg msg = new COVMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDCOV(msg);
        } else if (protocalBD3.isBDHead_BDDTI(data)) {
            DTIMsg msg = new DTIMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDDTI(msg);
        } else if (protocalBD3.isBDHead_BDEPI(data)) {
            EPIMsg msg = new EPIMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDEPI(msg);
        } else if (protocalBD3.isBDHead_BDFKI(data)) {
            Log.d("onMessageReceivered", "paramByte = " + new String(data));
            // Reached only when the 2.1 FKI predicate rejected the frame. The BD3 class is written
            // fully qualified because the imported 2.1 FKIMsg already holds the simple name.
            com.eldevio.models.entity.protocalBD3.FKIMsg msg = new com.eldevio.models.entity.protocalBD3.FKIMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDFKI(msg);
        } else if (protocalBD3.isBDHead_BDGBI(data)) {
            GBIMsg msg = new GBIMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDGBI(msg);
        } else if (protocalBD3.isBDHead_BDIBD(data)) {
            IBDMsg msg = new IBDMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDIBD(msg);
        } else if (protocalBD3.isBDHead_BDICG(data)) {
            ICGMsg msg = new ICGMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDICG(msg);
        } else if (protocalBD3.isBDHead_BDICP(data)) {
            ICPMsg msg = new ICPMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDICP(msg);
        } else if (protocalBD3.isBDHead_BDICW(data)) {
            ICWMsg msg = new ICWMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDICW(msg);
        } else if (protocalBD3.isBDHead_BDICZ(data)) {
            ICZMsg msg = new ICZMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDICZ(msg);
        } else if (protocalBD3.isBDHead_BDMCH(data)) {
            MCHMsg msg = new MCHMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDMCH(msg);
        } else if (protocalBD3.isBDHead_BDOBD(data)) {
            OBDMsg msg = new OBDMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDOBD(msg);
        } else if (protocalBD3.isBDHead_BDPWI(data)) {
            PWIMsg msg = new PWIMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDPWI(msg);
        } else if (protocalBD3.isBDHead_BDQRI(data)) {
            QRIMsg msg = new QRIMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDQRI(msg);
        } else if (protocalBD3.isBDHead_BDTCI(data)) {
            TCIMsg msg = new TCIMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDTCI(msg);
        } else if (protocalBD3.isBDHead_BDQPI(data)) {
            QPIMsg msg = new QPIMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDQPI(msg);
        } else if (protocalBD3.isBDHead_BDGXP(data)) {
            GXPMsg msg = new GXPMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDGXP(msg);
        } else if (protocalBD3.isBDHead_BDLZP(data)) {
            LZPMsg msg = new LZPMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDLZP(msg);
        } else if (protocalBD3.isBDHead_BDSNP(data)) {
            SNPMsg msg = new SNPMsg(data);
            if (msg.getVaild())
                this.bdcomListener.onBDSNP(msg);
        }
        // Returns the input array itself whether or not anything matched, so callers cannot tell
        // from the result whether a callback fired.
        return data;
    }

    public void onBytesReceivered(byte[] datas) {
        // No parsing or validation: the bytes go straight to the listener, unlike
        // onMessageReceivered.
        this.bdcomListener.onStrRec(datas);
    }

    public void onGpsReceivered(byte[] datas) {
        this.bdcomListener.onStrGpsRec(datas);
    }

    public void onBDReceivered(byte[] datas) {
        this.bdcomListener.onStrBDRec(datas);
    }

    /**
     * Transport hook that every send method above ends in; the implementation decides how the
     * bytes reach the device.
     */
    public abstract void send(byte[] data);

    public abstract void sendgps(byte[] data);
}
