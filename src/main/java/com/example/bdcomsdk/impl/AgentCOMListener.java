/*
 * Declares the callback set through which decoded protocol messages and raw traffic are handed to
 * a client. Each method takes one parsed message object from the eldevio entity packages, or raw
 * strings or bytes. An implementer must supply every method, including both onBDFKI overloads. The
 * shown code neither calls nor implements the interface, so the order and thread of the calls are
 * not set here.
 */
package com.example.bdcomsdk.impl;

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

/**
 * Implementers must provide every method, even for message kinds they ignore, since none has a
 * default body.
 */
public interface AgentCOMListener {

    public abstract void onBDICP(ICPMsg icpMsg);

    public abstract void onBDPWI(PWIMsg pwiMsg);

    public abstract void onBDCOV(COVMsg covMsg);

    public abstract void onBDGBI(GBIMsg gbiMsg);

    public abstract void onBDDTI(DTIMsg dtiMsg);

    public abstract void onBDICW(ICWMsg icwMsg);

    public abstract void onBDIBD(IBDMsg ibdMsg);
    public abstract void onBDSNP(SNPMsg snpMsg);
    public abstract void onBDTXR(TXRMsg txrMsg);

    public abstract void onBDACK(ACKMsg ackMsg);

    public abstract void onBDQRI(QRIMsg qriMsg);

    /**
     * Unlike its neighbours this callback carries no message object, so an implementer learns only
     * that it fired, not what caused it.
     */
    public abstract void onBDERR();

    public abstract void onRMC(RMCMsg rmcMsg);

    public abstract void onGGA(GGAMsg ggaMsg);

    public abstract void onWAA(WAAMsg waaMsg);
    public abstract void onBDQPI(QPIMsg qpiMsg);
    public abstract void onBDICG(ICGMsg icgMsg);
    public abstract void onBDEPI(EPIMsg epiMsg);
    public abstract void onBDICZ(ICZMsg iczMsg);
    public abstract void onBDLZP(LZPMsg lzpMsg);
    public abstract void onBDOBD(OBDMsg obdMsg);
    public abstract void onBDMCH(MCHMsg mchMsg);
    public abstract void onBDGXP(GXPMsg gxpMsg);
    public abstract void onBDDWR(DWRMsg dwrMsg);
    public abstract void onBDTCI(TCIMsg tciMsg);
    public abstract void onBDICI(ICIMsg iciMsg);
    public abstract void onBDBSI(BSIMsg bsiMsg);
    /**
     * This overload takes the FKIMsg from the protocal2_1 package.
     */
    public abstract void onBDFKI(FKIMsg fkiMsg);

    /**
     * This overload takes the FKIMsg from the protocalBD3 package; a call resolves by the
     * argument's static type, so passing a bare null would be ambiguous.
     */
    public abstract void onBDFKI(com.eldevio.models.entity.protocalBD3.FKIMsg icwMsg);

    /**
     * Outgoing data arrives here as a String, while the three receive callbacks below take raw
     * byte arrays.
     */
    public abstract void onStrSend(String str);
    public abstract void onStrRec(byte[] msg);
    public abstract void onStrBDRec(byte[] msg);
    public abstract void onStrGpsRec(byte[] msg);

    public abstract void onBDHZ(BDHZMsg bdhzMsg);

}
