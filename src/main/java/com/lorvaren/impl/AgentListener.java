/*
 * Declares one callback per kind of sentence or event, each taking the decoded message object
 * where there is one. BLEManager keeps implementations in its static agentListeners list. The
 * interface has no default methods, so every implementation has to provide all 56, even the ones
 * it ignores. Parameter types come from three model packages: protocal2_1, protocalBD3 and
 * protocalBDHZ.
 */
package com.lorvaren.impl;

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

/**
 * Callbacks for the sentences the Bluetooth terminal sends: the BeiDou and GNSS sentences also
 * heard on the serial port, the terminal's own status sentences, and the raw traffic.
 */
public interface AgentListener {

    /**
     * The methods from here through onWAA take protocal2_1 message types.
     */
    void onBDICI(ICIMsg iciMsg);

    void onBDBSI(BSIMsg bsiMsg);

    /**
     * TXRMsg is also the type that BdPlatformManager.receivedPlatform inspects for platform
     * frames.
     */
    void onBDTXR(TXRMsg txrMsg);

    /**
     * Overloaded with the next method: the same name takes either the protocal2_1 or the
     * protocalBD3 FKIMsg. The compiler picks one by the argument's static type, so a null literal
     * argument needs a cast.
     */
    void onBDFKI(FKIMsg fkiMsg);

    void onBDFKI(com.eldevio.models.entity.protocalBD3.FKIMsg fkiMsg);

    /**
     * RMCMsg is also the position type that PlatformListener passes in its position callbacks.
     */
    void onRMC(RMCMsg rmcMsg);

    void onGGA(GGAMsg ggaMsg);

    void onBDDWR(DWRMsg dwrMsg);

    void onWAA(WAAMsg waaMsg);

    /**
     * From here through onBDSNP the parameters are protocalBD3 types.
     */
    void onBDACK(ACKMsg ackMsg);

    void onBDCOV(COVMsg covMsg);

    void onBDDTI(DTIMsg dtiMsg);

    void onBDEPI(EPIMsg epiMsg);

    void onBDGBI(GBIMsg gbiMsg);

    void onBDIBD(IBDMsg ibdMsg);

    void onBDICG(ICGMsg icgMsg);

    void onBDICP(ICPMsg icpMsg);

    void onBDICW(ICWMsg icwMsg);

    void onBDICZ(ICZMsg iczMsg);

    void onBDMCH(MCHMsg mchMsg);

    void onBDOBD(OBDMsg obdMsg);

    void onBDPWI(PWIMsg pwiMsg);

    void onBDQRI(QRIMsg qriMsg);

    void onBDTCI(TCIMsg tciMsg);

    void onBDQPI(QPIMsg qpiMsg);

    void onBDGXP(GXPMsg gxpMsg);

    void onBDLZP(LZPMsg lzpMsg);

    void onBDSNP(SNPMsg snpMsg);

    /**
     * Takes no argument, so an implementation learns only that the event happened.
     */
    void onBDERR();

    /**
     * From here on, apart from the three raw-traffic callbacks, the types are protocalBDHZ. The
     * exceptions are QXRev, XLXX, BDDWZT and BDCNQ, which are protocalBD3.
     */
    void onBDHZ(BDHZMsg bdhzMsg);

    /**
     * These are the only callbacks without a decoded model: onStrSend gets a String, and the next
     * two get raw bytes.
     */
    void onStrSend(String str);

    void onStrRec(byte[] msg);

    void onStrBDRec(byte[] msg);

    void onBDSJX(BDSJX bdsjx);

    void onBDAUEC(BDAUEC bdauec);

    void onQXRev(QXRev qxRev);

    void onBDXlXX(XLXX xlxx);

    void onBDUnReadMsg(BDUnReadMsg bdUnReadMsg);

    void onBDMBXX(BDMBXX bdmbxx);

    void onBDLXRxXX(BDLXRXX bdlxrxx);

    void onBDHeart(BDHeart bdHeart);

    void onDWZT(BDDWZT bddwzt);

    void onCN0(BDCNQ bdcnq);

    void onYCXX(YCXX ycxx);

    void onCXXLH(CXXLH cxxlh);

    void onDWZXX(DWZXXMsg dwzxxMsg);

    void onDMSXX(DMSXXMsg dmsxxMsg);

    void onDBJXX(DBJXXMsg dbjxxMsg);

    void onDBBXX(DBBXXMsg dbbxxMsg);

    void onDBRNC(BDRNC bdrnc);

    void onDPWXX(DPWXXMsg dpwxx);

    void onDDLXX(DDLXXMsg ddlxxMsg);

    void onDBWAX(BDWAXMsg bdwaxMsg);

    void onSBZT(SBZT sbzt);

    void onXLFK(XLFK xlfk);

    void onDBDLYRN(BDDLYRN bddlyrn);
}
