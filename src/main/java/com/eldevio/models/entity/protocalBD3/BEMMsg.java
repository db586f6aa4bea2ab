/*
 * Holds the four fields of a BEM sentence as strings. The constructor decodes the bytes and
 * records whether BDMethod.CheckCKS accepts the text. It then either fills the fields from comma
 * positions ss[1] to ss[4] or sets each one to "00". getVaild exposes the recorded result.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 功能: 北斗收发模块之BEMMsg
 * $BEM,BBBB,C,D,E*hh<CR><LF>
 */

public class BEMMsg implements CheckImpl {

    /**
     * Set once in the constructor; no setter exists for it.
     */
    private boolean Ifvaild = false;
    /**
     * Raw decoded sentence, returned by getBemdata regardless of the check.
     */
    private String bemdata;

    public String getBemdata() {
        return bemdata;
    }

    private String Bds2InboundBeamSignal;//双北斗入向波束信号分量
    private String Bd3InboundResponseSatellite;//北斗三入向响应卫星
    private String Bd3InboundBeamSignal;//北斗三入向波束信号分量
    private String GlobalShortMessageInboundSatellite;//全球短报文入向卫星


    /**
     * Decodes a BEM sentence with the platform default charset. The last field runs up to the '*'
     * that starts the checksum. There is no try/catch, so a sentence with no '*' throws from the
     * constructor.
     */
    public BEMMsg(byte[] data) {
        bemdata = new String(data);
        Ifvaild = BDMethod.CheckCKS(bemdata);
        if (Ifvaild) {
            // ss[0] holds the sentence head, so ss[1] to ss[4] line up with BBBB, C, D and E in
            // the layout above.
            String[] ss = bemdata.split(",");
            // Five fields are needed to reach ss[4].
            if (ss.length > 4) {
                setBds2InboundBeamSignal(ss[1]);
                setBd3InboundResponseSatellite(ss[2]);
                setBd3InboundBeamSignal(ss[3]);
                // For ss[4] = "3*6E" this stores "3".
                setGlobalShortMessageInboundSatellite(ss[4].substring(0, ss[4].indexOf("*")));

            }
        } else {
            // A sentence that fails the check gets "00" in every field instead of null.
            setBds2InboundBeamSignal("00");
            setBd3InboundResponseSatellite("00");
            setBd3InboundBeamSignal("00");
            setGlobalShortMessageInboundSatellite("00");

        }
    }

    public String getBds2InboundBeamSignal() {
        return Bds2InboundBeamSignal;
    }

    public void setBds2InboundBeamSignal(String bds2InboundBeamSignal) {
        Bds2InboundBeamSignal = bds2InboundBeamSignal;
    }

    public String getBd3InboundResponseSatellite() {
        return Bd3InboundResponseSatellite;
    }

    public void setBd3InboundResponseSatellite(String bd3InboundResponseSatellite) {
        Bd3InboundResponseSatellite = bd3InboundResponseSatellite;
    }

    public String getBd3InboundBeamSignal() {
        return Bd3InboundBeamSignal;
    }

    public void setBd3InboundBeamSignal(String bd3InboundBeamSignal) {
        Bd3InboundBeamSignal = bd3InboundBeamSignal;
    }

    public String getGlobalShortMessageInboundSatellite() {
        return GlobalShortMessageInboundSatellite;
    }

    public void setGlobalShortMessageInboundSatellite(String globalShortMessageInboundSatellite) {
        GlobalShortMessageInboundSatellite = globalShortMessageInboundSatellite;
    }


    /**
     * Returns the constructor's CheckCKS result rather than checking the text again.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
