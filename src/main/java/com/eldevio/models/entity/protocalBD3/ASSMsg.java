/*
 * Turns one ASS sentence into its five string fields. When BDMethod.CheckCKS accepts the text, the
 * fields are filled by comma position; when it does not, each field gets the placeholder "00".
 * getVaild returns that check result.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 功能: 北斗收发模块之ASS
 */
public class ASSMsg implements CheckImpl {

    /**
     * Result of CheckCKS for this instance; no setter changes it later.
     */
    private boolean Ifvaild = false;
    /**
     * Raw decoded sentence, kept whether or not it passed the check.
     */
    private String assdata;

    public String getAssdata() {
        return assdata;
    }

    /*
     * ASS,A,BBBB,C,D,E*hh<CR><LF>
     * */
    private String SetTheNumber;//设置编号
    private String SignalComponent1;//信号分量
    private String SatelliteNo1;//卫星编号（天线）
    private String No1OfTheBeam;//波束
    private String ChannelNumber1;//信道编号


    /**
     * Decodes an ASS sentence with the platform default charset, and only if CheckCKS accepts it.
     * There is no try/catch here, so a missing '*' throws out of the constructor.
     */
    public ASSMsg(byte[] data) {
        assdata = new String(data);
        Ifvaild = BDMethod.CheckCKS(assdata);
        if (Ifvaild) {
            // ss[0] is the sentence head; ss[1] to ss[5] map to A, BBBB, C, D and E of the layout
            // above, and with fewer parts all five fields stay null.
            String[] ss = assdata.split(",");
            // Six fields, ss[0] to ss[5], are needed.
            if (ss.length > 5) {
                setSetTheNumber(ss[1]);
                setSignalComponent1(ss[2]);
                setSatelliteNo1(ss[3]);
                setNo1OfTheBeam(ss[4]);
                // Strips the checksum suffix: ss[5] = "07*5C" stores "07".
                setChannelNumber1(ss[5].substring(0, ss[5].indexOf("*")));
            }

        } else {
            // Placeholder values for a sentence that fails the check, so getters return "00"
            // instead of null.
            setSetTheNumber("00");
            setSignalComponent1("00");
            setSatelliteNo1("00");
            setNo1OfTheBeam("00");
            setChannelNumber1("00");
        }

    }


    public String getSetTheNumber() {
        return SetTheNumber;
    }

    public void setSetTheNumber(String setTheNumber) {
        SetTheNumber = setTheNumber;
    }

    public String getSignalComponent1() {
        return SignalComponent1;
    }

    public void setSignalComponent1(String signalComponent1) {
        SignalComponent1 = signalComponent1;
    }

    public String getSatelliteNo1() {
        return SatelliteNo1;
    }

    public void setSatelliteNo1(String satelliteNo1) {
        SatelliteNo1 = satelliteNo1;
    }

    public String getNo1OfTheBeam() {
        return No1OfTheBeam;
    }

    public void setNo1OfTheBeam(String no1OfTheBeam) {
        No1OfTheBeam = no1OfTheBeam;
    }

    public String getChannelNumber1() {
        return ChannelNumber1;
    }

    public void setChannelNumber1(String channelNumber1) {
        ChannelNumber1 = channelNumber1;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
