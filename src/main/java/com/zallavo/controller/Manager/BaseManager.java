/*
 * Shared base for the controller managers. It fetches the Bluetooth, serial-port and two platform
 * communication singletons, subscribes each new instance as a listener on all four, and supplies
 * empty default handlers so a subclass overrides only the messages it cares about. It also runs
 * one process-wide timer that gates card sending: a 2.1 FKI callback calls startFreqCal to block
 * sending, each timer tick counts up while blocked, and once the count reaches cardFreq sending is
 * allowed again. An ICI message can change cardFreq. All of this state is static, so every manager
 * instance shares one gate and one set of transport handles.
 */
package com.zallavo.controller.Manager;

import android.content.Context;
import android.util.Log;

import com.lorvaren.executor.handler.BLEManager;
import com.lorvaren.impl.AgentListener;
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
import com.solroria.executor.Bd3PlatFormanager;
import com.solroria.executor.BdPlatformManager;
import com.solroria.impl.PlatformListener;
import com.solroria.models.AppBd2BdByPosMsg;
import com.solroria.models.AppBd2BdMsg;
import com.solroria.models.AppLoginFKIMsg;
import com.solroria.models.AppNet2BdByPosMsg;
import com.solroria.models.AppNet2BdMsg;
import com.solroria.models.AppPhone2BdByPosMsg;
import com.solroria.models.AppPhone2BdMsg;
import com.solroria.models.AppSosFkiMsg;
import com.solroria.models.Bd3Notification;
import com.solroria.models.Bd3ShortMsg;
import com.solroria.models.Bd3SimControl;
import com.solroria.models.Bd3text;
import com.solroria.models.CarApply;
import com.solroria.models.CardtoCardMsg;
import com.solroria.models.EmergencyResponse;
import com.solroria.models.LoginFKIMsg;
import com.solroria.models.PhonetoCardMsg;
import com.solroria.models.TASKMsg;
import com.solroria.models.TaskFKIMsg;
import com.solroria.models.TaskOrder;
import com.solroria.models.UsertoUserMsg;
import com.example.bdcomsdk.handler.COMManager;
import com.example.bdcomsdk.impl.AgentCOMListener;
import com.zallavo.controller.Utils.TimerTaskTool;

import java.util.List;
import java.util.Map;

public class BaseManager implements AgentListener, PlatformListener, AgentCOMListener {

    /**
     * Static, so the server address is read once when the class is initialised and shared by all
     * subclasses.
     */
    protected static String baseUrl = Utils.HttpTools.Server;
    /**
     * These four handles are static: the first constructed manager fills them and every later
     * instance reuses them. They stay null until some BaseManager subclass has been constructed.
     */
    protected static COMManager mcomManager = null; // 串口管理类
    protected static BLEManager mbleManager = null; // 蓝牙管理类
    protected static BdPlatformManager mbdPlatformManager = null; // 北斗一号平台通信类
    protected static Bd3PlatFormanager mbd3PlatformManager = null; // 北斗三号平台通信类

    /**
     * Starts true, so sending is allowed until the first startFreqCal call.
     */
    private static boolean ifSendData = true;//北斗卡允许发送数据标志位
    /**
     * Number of timer ticks that sending stays blocked. It defaults to 5 and is replaced by any
     * positive frequency from an ICI message.
     */
    private static int cardFreq  = 5;//允许发送数据的间隔
    /**
     * Ticks counted since sending was blocked. It is reset to 0 both when blocking starts and when
     * the gate reopens.
     */
    protected static int  freqCnt = 0;
    /**
     * The single timer shared by all managers, created only by the first constructor call.
     */
    protected static TimerTaskTool globalClock = null;

    /**
     * Every instance runs this, but only the first one creates the timer and fetches the
     * singletons. Each instance still registers itself as a listener, so callbacks can reach a
     * subclass before its own constructor has set its fields.
     */
    public BaseManager() {
        if (globalClock == null) {
            globalClock = new TimerTaskTool() {
                @Override
                public void timerRun(long time) {
                    // Ticks count only while sending is blocked. Example with cardFreq 5:
                    // startFreqCal sets freqCnt to 0, ticks raise it to 1, 2, 3 and 4, and the
                    // fifth tick reaches 5, reopens sending and resets the counter to 0.
                    if (!ifSendData) {
                        freqCnt++;
                        // Using >= rather than == also reopens sending when an ICI message has
                        // lowered cardFreq below the current count during a wait.
                        if (freqCnt >= cardFreq) {
                            Log.d("BaseManager","freqCnt = " + freqCnt);
                            ifSendData = true;
                            freqCnt = 0;
                        }
                    }
                }
            };
            // The timer starts as soon as it is created, so ticks begin before any sending has
            // been blocked; they change nothing until then.
            globalClock.startTimer();
        }

        // Each singleton is fetched only while the shared handle is still null, so later
        // constructors skip these calls.
        if (mbleManager == null) {
            mbleManager = BLEManager.getInstance();
        }
        if (mcomManager == null) {
            // 获取串口操作类
            mcomManager = COMManager.getInstance();

        }

        if (mbdPlatformManager == null) {
            mbdPlatformManager = BdPlatformManager.getInstance();

        }
        if (mbd3PlatformManager == null) {
            mbd3PlatformManager = Bd3PlatFormanager.getInstance();

        }

        // Removing before adding keeps this object from being listed twice in a list that already
        // held it.
        mbleManager.agentListeners.remove(this);
        mcomManager.agentListeners.remove(this);
        mbdPlatformManager.platformListener.remove(this);
        mbd3PlatformManager.platformListener.remove(this);

        // From here on, all four sources deliver callbacks to this instance. Nothing in this class
        // unsubscribes it later.
        mbleManager.agentListeners.add(this);
        mcomManager.agentListeners.add(this);
        mbdPlatformManager.platformListener.add(this);
        mbd3PlatformManager.platformListener.add(this);
    }

    /**
     * Returns null until the first BaseManager subclass has been constructed.
     */
    public static COMManager getMcomManager() {
        return mcomManager;
    }

    //开始发送间隔计数
    public static void startFreqCal() {
        // Clears any partial count left from an earlier wait, then blocks sending until cardFreq
        // timer ticks have passed.
        freqCnt = 0;
        ifSendData = false;
    }

    /**
     * Reports the shared static gate, so every manager instance sees the same answer.
     */
    public boolean ifSendData() {
        return ifSendData;
    }

    /**
     * Gives the ticks left before sending reopens. With cardFreq 5 and freqCnt 2 it returns 3.
     * While sending is allowed, freqCnt is 0, so it returns the full cardFreq.
     */
    public int getSendRemainTime() {
        return (cardFreq-freqCnt);
    }

    /**
     * Gives the same result as ifSendData(); the context argument is not read.
     */
    public boolean checkSendFreq(Context context) {
        return ifSendData ;
    }

    /**
     * Empty handlers like this one are defaults, so a subclass overrides only the callbacks it
     * needs. LocationManager, for instance, overrides onRMC and onGGA.
     */
    @Override
    public void onBDSJX(BDSJX bdsjx) {

    }

    @Override
    public void onBDICI(ICIMsg icimsg) {
        // getFreq is parsed as an int, and zero or negative values leave cardFreq unchanged. A
        // null or non-numeric string makes parseInt throw NumberFormatException out of this
        // callback. Example: a freq of 10 makes every later send wait last ten ticks.
        if (Integer.parseInt(icimsg.getFreq()) > 0) {
            cardFreq = Integer.parseInt(icimsg.getFreq());
        }
    }

    @Override
    public void onBDAUEC(BDAUEC bdauec) {

    }

    @Override
    public void onBDCOV(COVMsg covmsg) {

    }

    /**
     * A 2.1-protocol feedback message is what starts the send wait.
     */
    @Override
    public void onBDFKI(FKIMsg fkimsg) {
        startFreqCal();
    }

    @Override
    public void onBDIBD(IBDMsg ibdmsg) {

    }

    /**
     * Only logs the message; a null dwrMsg would throw when getDwrStr is called.
     */
    @Override
    public void onBDDWR(DWRMsg dwrMsg) {
        Log.d("onBDDWR","dwrMsg = " + dwrMsg.getDwrStr());
    }

    @Override
    public void onBDGBI(GBIMsg gbimsg) {

    }

    @Override
    public void onBDGXP(GXPMsg gxpmsg) {

    }

    @Override
    public void onBDOBD(OBDMsg obdmsg) {

    }

    @Override
    public void onBDTCI(TCIMsg tcimsg) {

    }

    @Override
    public void onBDMCH(MCHMsg mchmsg) {

    }

    @Override
    public void onBDACK(ACKMsg ackmsg) {

    }

    @Override
    public void onBDQRI(QRIMsg qriMsg) {

    }

    @Override
    public void onBDERR() {
        Log.d("onBDERR","onBDERR");
    }

    /**
     * Here this only logs; LocationManager overrides it to cache the GGA message and pass it to
     * its listeners.
     */
    @Override
    public void onGGA(GGAMsg ggaMsg) {
        Log.d("onGGA","onGGA");
    }

    @Override
    public void onBDTXR(TXRMsg txrMsg) {

    }

    @Override
    public void onBDSNP(SNPMsg snpMsg) {

    }

    @Override
    public void onQXRev(QXRev qxRev) {

    }

    @Override
    public void onBDHZ(BDHZMsg bdhzMsg) {
        Log.d("onBDHZ","onBDHZ");
    }

    @Override
    public void onWAA(WAAMsg waaMsg) {
        Log.d("onWAA","waaMsg = " + waaMsg.getWaaStr());
    }

    @Override
    public void onBDQPI(QPIMsg qpiMsg) {

    }

    @Override
    public void onBDPWI(PWIMsg pwiMsg) {

    }

    @Override
    public void onBDXlXX(XLXX xlxx) {

    }

    @Override
    public void onBDBSI(BSIMsg bsiMsg) {

    }

    /**
     * All three raw byte callbacks ignore their data in the base class.
     */
    @Override
    public void onStrRec(byte[] bytes) {

    }

    @Override
    public void onStrGpsRec(byte[] bytes) {

    }

    @Override
    public void onStrBDRec(byte[] bytes) {

    }

    @Override
    public void onStrSend(String s) {

    }

    @Override
    public void onBDUnReadMsg(BDUnReadMsg bdUnReadMsg) {

    }

    @Override
    public void onBDMBXX(BDMBXX bdmbxx) {

    }

    @Override
    public void onBDLXRxXX(BDLXRXX bdlxrxx) {

    }

    @Override
    public void onBDDTI(DTIMsg dtiMsg) {

    }

    @Override
    public void onBDLZP(LZPMsg lzpMsg) {

    }

    @Override
    public void onBDHeart(BDHeart bdHeart) {

    }

    @Override
    public void onBDICZ(ICZMsg icz) {

    }

    @Override
    public void onDWZT(BDDWZT bddwzt) {

    }

    @Override
    public void onCN0(BDCNQ bdcnq) {

    }

    @Override
    public void onYCXX(YCXX ycxx) {

    }

    @Override
    public void onBDICP(ICPMsg bdcipMsg) {

    }

    @Override
    public void onBDEPI(EPIMsg bdepiMsg) {

    }

    /**
     * This overload takes the BD3 FKIMsg type and, unlike the 2.1 onBDFKI above, does not start
     * the send wait.
     */
    @Override
    public void onBDFKI(com.eldevio.models.entity.protocalBD3.FKIMsg bdfkiMsg) {

    }

    @Override
    public void onBDICG(ICGMsg bdicgMsg) {

    }

    @Override
    public void onCXXLH(CXXLH cxxlh) {

    }

    @Override
    public void onDWZXX(DWZXXMsg dwzxxMsg) {

    }

    @Override
    public void onDMSXX(DMSXXMsg dmsxxMsg) {

    }

    @Override
    public void onBDICW(ICWMsg bdicwMsg) {

    }

    @Override
    public void onDBJXX(DBJXXMsg dbjxxMsg) {

    }

    @Override
    public void onDBBXX(DBBXXMsg dbbxxMsg) {

    }

    @Override
    public void onDBRNC(BDRNC bdrnc) {

    }

    @Override
    public void onDPWXX(DPWXXMsg dpwxx) {

    }

    @Override
    public void onDDLXX(DDLXXMsg ddlxxMsg) {

    }

    @Override
    public void onDBWAX(BDWAXMsg bdwaxMsg) {

    }

    @Override
    public void onSBZT(SBZT sbzt) {

    }

    @Override
    public void onXLFK(XLFK xlfk) {

    }

    @Override
    public void onDBDLYRN(BDDLYRN bddlyrn) {

    }

    /**
     * Deprecated platform callback, left empty like the other deprecated ones that follow, up to
     * onPlatTaskConfirm.
     */
    @Override
    @Deprecated
    public void onPhoneToCard(PhonetoCardMsg phonetoCardMsg) {

    }

    @Override
    public void onCardToCard(CardtoCardMsg cardtoCardMsg) {

    }

    @Override
    @Deprecated
    public void onUserToUser(UsertoUserMsg usertoUserMsg) {

    }

    @Override
    @Deprecated
    public void onPlatFkiLogin(LoginFKIMsg loginFKIMsg) {

    }

    @Override
    @Deprecated
    public void onPlatEmergnConfirm(EmergencyResponse emergencyResponse) {

    }

    @Override
    @Deprecated
    public void onPlatTask(TASKMsg taskmsg) {

    }

    @Override
    @Deprecated
    public void onPlatTaskConfirm(TaskFKIMsg taskFKIMsg) {

    }

    /**
     * LocationManager overrides onRMC to store the fix and pass it to its listeners.
     */
    @Override
    public void onRMC(RMCMsg rmcMsg) {

    }

    @Override
    public void onAppBd2Bd(AppBd2BdMsg bd2BdMsg) {

    }

    @Override
    public void onAppBd2BdByPos(AppBd2BdByPosMsg AppBd2BdByPosMsg) {

    }

    @Override
    public void onAppLoginFki(AppLoginFKIMsg AppLoginFKIMsg) {

    }

    @Override
    public void onAppNet2Bd(AppNet2BdMsg AppNet2BdMsg) {

    }

    @Override
    public void onAppNet2BdByPos(AppNet2BdByPosMsg AppNet2BdByPosMsg) {

    }

    @Override
    public void onAppPhone2BdByPosMsg(AppPhone2BdByPosMsg appPhone2BdByPosMsg) {

    }

    @Override
    public void onAppSosFki(AppSosFkiMsg appSosFkiMsg) {

    }

    @Override
    public void onAppPhone2BdMsg(AppPhone2BdMsg appPhone2BdMsg) {

    }

    /**
     * Platform receive callbacks from here to the end are empty defaults. From
     * onRecAssociationNotify onward they take FKI before platformId, the reverse of the earlier
     * order, so check the order when overriding.
     */
    @Override
    public void onRecShortMessage(String platformId, String FKI, String targetId, Bd3ShortMsg shortMsg) {

    }

    @Override
    public void onRecNotification(String platformId, String FKI, String targetId, Bd3Notification notification) {

    }

    @Override
    public void onRecText(String platformId, String FKI, String targetId, Bd3text text) {

    }

    /**
     * An override receives index, departCount, packSize and the data map exactly as passed;
     * nothing here combines several calls.
     */
    @Override
    public void onRecPic(String platformId, String FKI, String targetId, String time, int index, int departCount, int packSize, Map<Integer, Integer> picData) {

    }

    @Override
    public void onRecVoice(String platformId, String FKI, String targetId, String time, int index, int departCount, int packSize, Map<Integer, Integer> voiceData) {

    }

    /**
     * Unlike its neighbours, this callback takes subType in place of FKI and raw bytes instead of
     * a map.
     */
    @Override
    public void onRecAssociationPicVoiceP2pOrGroup(String platformId, String subType, String targetId, String time, int index, int departCount, int packSize, byte[] rawdata) {

    }

    @Override
    public void onRecAssociationPosShareP2pOrGroup(String platformId, String FKI, String targetId, RMCMsg message) {

    }

    @Override
    public void onRecTaskissue(String platformId, String FKI, String targetId, TaskOrder order) {

    }

    @Override
    public void onRecTaskreceive(String platformId, String FKI, String targetId, TaskOrder order) {

    }

    @Override
    public void onRecTaskOver(String platformId, String FKI, String targetId, TaskOrder order) {

    }

    @Override
    public void onRecTasklist(String platformId, String FKI, String targetId, TaskOrder order) {

    }

    @Override
    public void onRecCarApplyIssueResult(String platformId, String FKI, String targetId, CarApply order) {

    }

    @Override
    public void onRecCarApplyResult(String platformId, String FKI, String targetId, CarApply order) {

    }

    @Override
    public void onRecCarApplyCheck(String platformId, String FKI, String targetId, CarApply order) {

    }

    @Override
    public void onRecCarApplyIssueOver(String platformId, String FKI, String targetId, CarApply order) {

    }

    @Override
    public void onRecCarApplyDispatchResult(String platformId, String FKI, String targetId, CarApply order) {

    }

    @Override
    public void onRecCarApplyOrderNumber(String platformId, String FKI, String targetId, CarApply order) {

    }

    @Override
    public void onRecCarApplyNoDispatchResult(String platformId, String FKI, String targetId, CarApply order) {

    }

    @Override
    public void onRecTaskdispose(String platformId, String FKI, String targetId, TaskOrder order) {

    }

    @Override
    public void onRecSimControl(String platformId, String FKI, String targetId, int controlType, Bd3SimControl simControl) {

    }

    @Override
    public void onRecAssociationNotify(String FKI, String platformId, String targetId, Bd3Notification nItification, RMCMsg dwxxMsg) {

    }

    @Override
    public void onRecAssociationMessageP2pOrGroup(String FKI, String platformId, String targetId, Bd3text text, RMCMsg dwxxMsg) {

    }

    @Override
    public void onRecAssociationSignInP2pOrGroup(String FKI, String platformId, String targetId, RMCMsg dwxxMsg, Bd3text bd3text) {

    }

    @Override
    public void onRecSingPos(String FKI, String platformId, String targetId, RMCMsg dwxxMsg) {

    }

    @Override
    public void onRecMultiplePos(String FKI, String platformId, String targetId, List<RMCMsg> list) {

    }

    @Override
    public void onRecCarinfo(String FKI, String platformId, String targetId, CarApply carApply) {

    }
}
