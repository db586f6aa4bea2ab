/*
 * A singleton that connects app code to one shared BDCOMHandler. Outgoing commands are forwarded
 * to that handler only once it exists, and every parsed-message callback except onBDERR is relayed
 * to each listener in agentListeners. The open and close methods create the handler on first use.
 * Each passes it the static comManager, so getInstance must run before any of them. Until then
 * every send method silently does nothing. A static flag picks between the plain and the JM path
 * for four-argument text sends. Two static helpers query the second storage volume through hidden
 * StorageManager methods.
 */
package com.example.bdcomsdk.handler;

import android.content.Context;
import android.os.storage.StorageManager;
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
import com.eldevio.models.entity.protocalBDHZ.BDHZMsg;
import com.example.bdcomsdk.impl.AgentCOMListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts both as the command entry point for callers and as an AgentCOMListener whose callbacks fan
 * out to the registered agents.
 */
public class COMManager implements AgentCOMListener {
    /**
     * Callers register by adding to this public list directly. A copy-on-write list lets each
     * relay loop iterate over a snapshot, so a listener may add or remove listeners during
     * dispatch without a ConcurrentModificationException. Duplicates are allowed, and a listener
     * added twice is called twice per message.
     */
    public static List<AgentCOMListener> agentListeners = new CopyOnWriteArrayList<AgentCOMListener>();
    /**
     * Stays null until openBDCOM, either openGPSCOM, closeBDCOM or closeGPSCOM creates it. One
     * handler serves both the BD port and the GPS port. Every send method checks it for null
     * first.
     */
    public static BDCOMHandler bdcomHandler;
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static COMManager comManager;
    /**
     * Static, so the value is shared by every COMManager. Only the four-argument sendCCTXA reads
     * it.
     */
    private static boolean eableJm = false;

    /**
     * Lazy creation with no locking. The check-then-assign runs on whichever thread first calls
     * it.
     */
    public static COMManager getInstance() {
        if (comManager == null) {
            comManager = new COMManager();
        }
        return comManager;
    }

    public boolean isEableJm() {
        return eableJm;
    }

    /**
     * The parameter shadows the static field, so the class name is needed to write the shared
     * flag.
     */
    public void setEableJm(boolean eableJm) {
        COMManager.eableJm = eableJm;
    }

    /**
     * The first call builds the handler from this context and the static comManager, not this. If
     * getInstance has not run, the handler therefore receives null. Only this path records
     * mContext. A handler first created by a GPS or close method leaves mContext null.
     */
    public void openBDCOM(Context context) {
        if (bdcomHandler == null) {
            bdcomHandler = new BDCOMHandler(context, comManager);
            mContext = context;
        }

        // Runs on every call, even when the handler already existed, so calling this repeatedly
        // asks the handler to open again.
        bdcomHandler.open();

    }

    /**
     * Has no null check, unlike the send methods. Calling it before any open or close method has
     * created the handler throws NullPointerException.
     */
    public boolean getBdStaus(Context context) {
        return bdcomHandler.getBdStaus(context);
    }

    /**
     * Shares the single handler with the BD port. Opening GPS first creates the handler that a
     * later openBDCOM will reuse, and in that case the context passed here is the one kept.
     */
    public void openGPSCOM(Context context) {
        if (bdcomHandler == null) {
            bdcomHandler = new BDCOMHandler(context, comManager);

        }

        bdcomHandler.opengps();
    }


    /**
     * Same as openGPSCOM(Context), but forwards a baud value to the handler for the GPS port.
     */
    public void openGPSCOM(Context context, int baut) {
        if (bdcomHandler == null) {
            bdcomHandler = new BDCOMHandler(context, comManager);

        }

        bdcomHandler.opengpsWithBaut(baut);
    }

    /**
     * Creates the handler if none exists yet and then closes it. After calling this first, the
     * send methods are no longer no-ops.
     */
    public void closeBDCOM(Context context) {
        if (bdcomHandler == null) {
            bdcomHandler = new BDCOMHandler(context, comManager);

        }

        bdcomHandler.clsoe();
    }

    /**
     * Like closeBDCOM, this may create the handler just to close its GPS side.
     */
    public void closeGPSCOM(Context context) {
        if (bdcomHandler == null) {
            bdcomHandler = new BDCOMHandler(context, comManager);
        }

        bdcomHandler.clsoegps();
    }


    /**
     * Forwards with no arguments. The overload below passes a frequency number and power instead.
     */
    public void sendCCRMO() {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCRMO();
        }
    }

    public void sendCCRMO(int freq_num, int power) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCRMO(freq_num, power);
        }
    }

    public void sendCCICA() {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCICA();
        }
    }

    public void sendCCICA(int copy_trr) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCICA(copy_trr);
        }
    }

    /**
     * An UnsupportedEncodingException from the handler is printed and swallowed, so the caller
     * gets no sign that the text was not sent.
     */
    public void sendCCTXA(String content) {
        try {
            if (bdcomHandler != null) {
                bdcomHandler.sendCCTXA(content);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes to sendCCTXAByJM when the static eableJm flag is true, otherwise to the plain
     * sendCCTXA with the same four arguments. For example, after setEableJm(true) every call here
     * takes the JM path. The one-argument overload above ignores the flag.
     */
    public void sendCCTXA(String content, int flag, int power, String specialUserID) {
        try {
            if (bdcomHandler != null) {
                if (eableJm) {
                    bdcomHandler.sendCCTXAByJM(content, flag, power, specialUserID);
                } else {
                    bdcomHandler.sendCCTXA(content, flag, power, specialUserID);
                }

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards only a password. The nine-argument overload carries the user ID, card name,
     * emergency contacts, position and start page.
     */
    public void sendCCDWA(String passwd) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCDWA(passwd);
        }
    }

    public void sendCCDWA(String specialUserID, String icCardName, int sosNumCount,
                          String emregency1, String emregency2, double longitude, double latitude,
                          double altitude, int startPage) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCDWA(specialUserID, icCardName, sosNumCount, emregency1, emregency2,
                    longitude, latitude, altitude, startPage);
        }
    }

    public void sendCCPWD(String oldPWD, String newPWD) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCPWD(oldPWD, newPWD);
        }
    }

    public void sendCCZDC(String specialUserID) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCZDC(specialUserID);
        }
    }

    public void sendCLOGPS() {
        if (bdcomHandler != null) {
            bdcomHandler.sendCLOGPS();
        }
    }

    public void sendOPNGPS() {

        if (bdcomHandler != null) {
            bdcomHandler.sendOPNGPS();
        }
    }

    /**
     * Passes the group ID, confirmation flag and message straight through. No validation is done
     * here.
     */
    public void sendSOS(String group_id, boolean isconfirmResult, String messSlove) {
        if (bdcomHandler != null) {
            bdcomHandler.sendSOS(group_id, isconfirmResult, messSlove);
        }
    }


    public void sendSET(String specialID, String elsedata) {
        if (bdcomHandler != null) {
            bdcomHandler.sendSET(specialID, elsedata);
        }
    }

    public void sendDLJC() {
        if (bdcomHandler != null) {
            bdcomHandler.sendDLJC();
        }
    }

    public void sendINIT() {
        if (bdcomHandler != null) {
            bdcomHandler.sendINIT();
        }
    }

    public void sendWBA(String specialUserID, String swf, String focc, String psd) {
        if (bdcomHandler != null) {
            bdcomHandler.sendWBA(specialUserID, swf, focc, psd);
        }
    }

    /**
     * There are two sendWAA overloads. The second adds one more string, freBS, and both pass their
     * arguments to the handler in the order received.
     */
    public void sendWAA(String id, String rtDid, String femg, String emg, String focc,
                        String femerFre, String freCont, String freOld) {
        if (bdcomHandler != null) {
            bdcomHandler.sendWAA(id, rtDid, femg, emg, focc, femerFre, freCont, freOld);
        }
    }

    public void sendWAA(String id, String rtDid, String femg, String emg, String focc,
                        String femerFre, String freCont, String freOld, String freBS) {
        if (bdcomHandler != null) {
            bdcomHandler.sendWAA(id, rtDid, femg, emg, focc, femerFre, freCont, freOld, freBS);
        }
    }

    public void sendCCASS(int isOpenAutomaticLog, int type, int talkTimeOut, int rfPwrLevel,
                          int testSel) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCASS(isOpenAutomaticLog, type, talkTimeOut, rfPwrLevel, testSel);
        }
    }

    public void sendCCBEM(int openBuz, int openRedLed, int openGreLed, int direction) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCBEM(openBuz, openRedLed, openGreLed, direction);
        }
    }

    public void sendCDDTQ(int mode) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCDDTQ(mode);
        }
    }

    public void sendCCECU(String mdid, int moveMode) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCECU(mdid, moveMode);
        }
    }

    /**
     * Unlike sendCCTXA, this method and the other query senders that declare
     * UnsupportedEncodingException let it reach the caller. Callers must catch it.
     */
    public void sendCCEPQ(String destSpecialId, int coordX, int coordY, int isUTC, int year,
                          int month, int day, int hour, int minute, String height,
                          String mapScale) throws UnsupportedEncodingException {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCEPQ(destSpecialId, coordX, coordY, isUTC, year, month, day, hour,
                    minute, height, mapScale);
        }
    }

    public void sendCCGBQ(int year, String month, int isGta, String startTime, String customMessage)
            throws UnsupportedEncodingException {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCGBQ(year, month, isGta, startTime, customMessage);
        }
    }

    public void sendCCGXP(int xieyiType, String command) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCGXP(xieyiType, command);
        }
    }

    public void sendCCICR(int freq_num, String freqChannel) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCICR(freq_num, freqChannel);
        }
    }

    public void sendCCMSQ(int freNO, int DelayQuery, int CommuType, String FreOption, String FreCopy,
                          String YellowCopy, int SatelliteNumber, String PrecisionDigit,
                          int AntennaType, String Scale, int ScaleOption) throws UnsupportedEncodingException {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCMSQ(freNO, DelayQuery, CommuType, FreOption, FreCopy, YellowCopy,
                    SatelliteNumber, PrecisionDigit, AntennaType, Scale, ScaleOption);
        }
    }

    public void sendCCOFQ(int selectNO, int queryNO) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCOFQ(selectNO, queryNO);
        }
    }

    public void sendCCQRQ(String destSpecialUserID, int queryNO, int isUTC)
            throws UnsupportedEncodingException {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCQRQ(destSpecialUserID, queryNO, isUTC);
        }
    }

    /**
     * Thirteen arguments are forwarded unchanged. No value ranges are checked at this layer.
     */
    public void sendCCTBQ(String user_num, int deleteFlag, int textCount, int freFrequency,
                          int freqPass, String red1, String red2, String yellow1, String yellow2,
                          String blue, int cmmTyp,String customMessage, int isRecover) throws UnsupportedEncodingException{
        if(bdcomHandler!=null){
            bdcomHandler.sendCCTBQ(user_num,deleteFlag,textCount,freFrequency,freqPass,red1,red2,yellow1,yellow2,blue,cmmTyp,customMessage,isRecover);
        }
    }

    public void sendCCTCQ(String destSpecialUserID, int textNO, int textPage, int position, String context, int textSave) throws UnsupportedEncodingException {
        if(bdcomHandler!=null){
            bdcomHandler.sendCCTCQ(destSpecialUserID,textNO,textPage,position,context,textSave);
        }
    }

    /**
     * Always takes the handler's JM path, whatever the eableJm flag holds. sendCCTCQ above is the
     * plain counterpart.
     */
    public void sendCCTCQbyJm(String destSpecialUserID, int textNO, int textPage, int position, String context, int textSave) throws UnsupportedEncodingException {
        if(bdcomHandler!=null){
            bdcomHandler.sendCCTCQbyJm(destSpecialUserID,textNO,textPage,position,context,textSave);
        }
    }

    public void sendCCSNP(int xieyi, String mmxx) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCSNP(xieyi, mmxx);
        }
    }

    public void sendCCLZP(int xieyi, int freNO, String mmxx) {
        if (bdcomHandler != null) {
            bdcomHandler.sendCCLZP(xieyi, freNO, mmxx);
        }
    }

    /**
     * Each relay calls listeners in list order on the thread that delivered the message. An
     * exception thrown by one listener escapes the loop, so later listeners miss that message.
     */
    @Override
    public void onBDTXR(TXRMsg txrMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDTXR(txrMsg);
        }
    }

    @Override
    public void onBDBSI(BSIMsg bsiMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDBSI(bsiMsg);
        }

    }

    @Override
    public void onBDICI(ICIMsg iciMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDICI(iciMsg);
        }
    }

    @Override
    public void onBDDWR(DWRMsg dwrMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDDWR(dwrMsg);
        }
    }

    /**
     * There are two onBDFKI overloads, told apart only by the package of the FKIMsg type. This one
     * takes the 2.1 protocol message, and the one further down takes the BD3 message.
     */
    @Override
    public void onBDFKI(com.eldevio.models.entity.protocal2_1.FKIMsg fkiMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDFKI(fkiMsg);
        }
    }

    @Override
    public void onBDHZ(BDHZMsg bdhzMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDHZ(bdhzMsg);
        }

    }

    @Override
    public void onWAA(WAAMsg wMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onWAA(wMsg);
        }

    }

    /**
     * Relays a sent string to listeners, and onStrRec below relays received raw bytes. The arrays
     * are passed as they are, so a listener that modifies one affects those called after it.
     */
    @Override
    public void onStrSend(String moutStr) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onStrSend(moutStr);
        }

    }

    @Override
    public void onStrRec(byte[] moutStr) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onStrRec(moutStr);
        }

    }

    @Override
    public void onBDACK(ACKMsg ackMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDACK(ackMsg);
        }

    }

    @Override
    public void onBDCOV(COVMsg covMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDCOV(covMsg);
        }

    }

    @Override
    public void onBDDTI(DTIMsg dtiMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDDTI(dtiMsg);
        }

    }

    @Override
    public void onBDEPI(EPIMsg epiMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDEPI(epiMsg);
        }

    }

    /**
     * Relays the BD3 protocol FKIMsg. It goes to the listeners' matching overload, not the 2.1
     * one.
     */
    @Override
    public void onBDFKI(com.eldevio.models.entity.protocalBD3.FKIMsg fkiMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDFKI(fkiMsg);
        }

    }

    @Override
    public void onBDGBI(GBIMsg gbiMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDGBI(gbiMsg);
        }

    }

    @Override
    public void onBDIBD(IBDMsg ibdMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDIBD(ibdMsg);
        }

    }

    @Override
    public void onBDICG(ICGMsg icgMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDICG(icgMsg);
        }

    }

    @Override
    public void onBDICP(ICPMsg icpMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDICP(icpMsg);
        }

    }

    @Override
    public void onBDICW(ICWMsg icwMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDICW(icwMsg);
        }

    }

    @Override
    public void onBDICZ(ICZMsg iczMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDICZ(iczMsg);
        }

    }

    @Override
    public void onBDMCH(MCHMsg mchMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDMCH(mchMsg);
        }

    }

    @Override
    public void onBDOBD(OBDMsg obdMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDOBD(obdMsg);
        }

    }

    /**
     * Relays raw bytes received on the BD side. onStrGpsRec does the same for the GPS side.
     */
    @Override
    public void onStrBDRec(byte[] bdintent) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onStrBDRec(bdintent);
        }

    }

    @Override
    public void onBDPWI(PWIMsg pwiMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDPWI(pwiMsg);
        }

    }

    @Override
    public void onBDQRI(QRIMsg qriMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDQRI(qriMsg);
        }

    }

    @Override
    public void onBDTCI(TCIMsg bdtciMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDTCI(bdtciMsg);
        }

    }

    /**
     * RMC and GGA position messages are relayed like the BD messages, through the same listener
     * list.
     */
    @Override
    public void onRMC(RMCMsg rmcMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onRMC(rmcMsg);
        }

    }

    @Override
    public void onGGA(GGAMsg ggaMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onGGA(ggaMsg);
        }

    }

    @Override
    public void onStrGpsRec(byte[] gpsintent) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onStrGpsRec(gpsintent);
        }

    }

    @Override
    public void onBDQPI(QPIMsg qpiMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDQPI(qpiMsg);
        }
    }

    /**
     * Unlike the other callbacks, this one relays nothing, so listeners never see onBDERR through
     * this manager.
     */
    @Override
    public void onBDERR() {

    }

    @Override
    public void onBDGXP(GXPMsg gxpMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDGXP(gxpMsg);
        }
    }

    @Override
    public void onBDLZP(LZPMsg lzpMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDLZP(lzpMsg);
        }
    }

    @Override
    public void onBDSNP(SNPMsg snpMsg) {
        for (AgentCOMListener agentCOMListener : agentListeners) {
            agentCOMListener.onBDSNP(snpMsg);
        }
    }

    /**
     * Writes raw bytes through the handler to the BD port. sendgps below does the same for the GPS
     * port. Both do nothing before the handler exists.
     */
    public void send(byte[] moutStr) {
        if (bdcomHandler != null) {
            bdcomHandler.send(moutStr);
        }
    }

    public void sendgps(byte[] moutStr) {
        if (bdcomHandler != null) {
            bdcomHandler.sendgps(moutStr);
        }
    }

    /**
     * Returns true only when the volume state string equals "mounted". The volume path comes from
     * getTfStoragePath. Any exception returns false, and so does a null state, through the
     * NullPointerException it causes.
     */
    public static boolean isstorageTf(Context context) {
        try {
            // The literal "storage" is the value of Context.STORAGE_SERVICE.
            StorageManager storageManager = (StorageManager) context.getSystemService("storage");
            // getVolumeState is not in the public SDK, so it is looked up and invoked by
            // reflection. If it is absent, the exception path returns false.
            Method method = StorageManager.class.getMethod("getVolumeState", new Class[]{String.class});
            String state = (String) method.invoke(storageManager, new Object[]{getTfStoragePath(context)});
            Log.d("isstorageTf", "state = " + state);
            return state.equals("mounted");
        } catch (Exception e) {
            Log.e("TF error", "not find tf", e);
            return false;
        }
    }

    /**
     * Always returns an empty string. The context is not used.
     */
    public String getBDimei(Context context) {


        return "";
    }

    private static String MYLOG_PATH_SDCARD_DIR = "/Android/bd/lib/fillkey.bin";

    /**
     * Assigned only when openBDCOM creates the handler.
     */
    private static Context mContext = null;


    static File dirsFile;


    // The second volume path is taken as the TF card
    public static String getTfStoragePath(Context context) {
        // Any failure returns null. On a device that reports a single volume, paths[1] throws
        // ArrayIndexOutOfBoundsException, which is caught here. isstorageTf then passes that null
        // on to getVolumeState.
        try {
            StorageManager storageManager = (StorageManager) context.getSystemService("storage");
            // getVolumePaths is hidden API, so it is reached by reflection with no parameters. The
            // result is cast to String[] before being indexed.
            Method method = StorageManager.class.getMethod("getVolumePaths", new Class[0]);
            String[] paths = (String[]) ((String[]) method.invoke(storageManager, new Object[0]));
            Log.d("isstorageTf", "paths[1] = " + paths[1]);
            return paths[1];
        } catch (Exception e) {
            Log.e("TF error", "get Tf failed", e);
            return null;
        }
    }

}
