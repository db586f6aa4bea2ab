/*
 * Parses a QPI sentence into eight text fields once BDMethod.CheckCKS accepts the decoded text,
 * and keeps that text in qpidata. The first six values are read by fixed position and the signal-N
 * pair by position from the end, so sentences of any length past the minimum use the same mapping.
 * An accepted sentence needs at least nine fields; with fewer, every parsed field stays null while
 * getVaild returns true. A rejected sentence gets "00" in all eight fields.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class QPIMsg implements CheckImpl {
    private String SpoofingStatusIndicator,//欺骗状态指示
    SatelliteNo,//卫星号
    FrequencyPeriod,//频率周期
    NumberOfDeception,//欺骗个数
    SpoofingSignal1Delay,//欺骗信号1延时
    SpoofedSignal1Amplitude,//被欺骗信号1强度
    SpoofingSignalNDelay,//欺骗信号N延时
    SpoofingSignalNAmplitude;//被欺骗信号N强度
    private String qpidata;
    private boolean Ifvaild = false;

    public String getSpoofingStatusIndicator() {
        return SpoofingStatusIndicator;
    }

    public void setSpoofingStatusIndicator(String spoofingStatusIndicator) {
        SpoofingStatusIndicator = spoofingStatusIndicator;
    }

    public String getSatelliteNo() {
        return SatelliteNo;
    }

    public void setSatelliteNo(String satelliteNo) {
        SatelliteNo = satelliteNo;
    }

    public String getFrequencyPeriod() {
        return FrequencyPeriod;
    }

    public void setFrequencyPeriod(String frequencyPeriod) {
        FrequencyPeriod = frequencyPeriod;
    }

    public String getNumberOfDeception() {
        return NumberOfDeception;
    }

    public void setNumberOfDeception(String numberOfDeception) {
        NumberOfDeception = numberOfDeception;
    }

    public String getSpoofingSignal1Delay() {
        return SpoofingSignal1Delay;
    }

    public void setSpoofingSignal1Delay(String spoofingSignal1Delay) {
        SpoofingSignal1Delay = spoofingSignal1Delay;
    }

    public String getSpoofedSignal1Amplitude() {
        return SpoofedSignal1Amplitude;
    }

    public void setSpoofedSignal1Amplitude(String spoofedSignal1Amplitude) {
        SpoofedSignal1Amplitude = spoofedSignal1Amplitude;
    }

    public String getSpoofingSignalNDelay() {
        return SpoofingSignalNDelay;
    }

    public void setSpoofingSignalNDelay(String spoofingSignalNDelay) {
        SpoofingSignalNDelay = spoofingSignalNDelay;
    }

    public String getSpoofingSignalNAmplitude() {
        return SpoofingSignalNAmplitude;
    }

    public void setSpoofingSignalNAmplitude(String spoofingSignalNAmplitude) {
        SpoofingSignalNAmplitude = spoofingSignalNAmplitude;
    }

    public String getQpidata() {
        return qpidata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

    /**
     * Fields 1 to 6 map in order to the setters below; the last two fields map to signal N. Only
     * one pair of delay and amplitude fields is read for signal 1 and one for signal N, whatever
     * count NumberOfDeception holds.
     */
    public QPIMsg(byte[] data) {
        // Decoded with the platform default charset. The full text, checksum included, stays
        // available from getQpidata.
        qpidata = new String(data);
        Ifvaild = BDMethod.CheckCKS(qpidata);
        if(Ifvaild){
            String[] tmp = qpidata.split(",");
            // With exactly nine fields the signal-N pair is tmp[7] and tmp[8]. With thirteen
            // fields it is tmp[11] and tmp[12], and tmp[7] to tmp[10] are not stored.
            if(tmp.length > 8) {
                setSpoofingStatusIndicator(tmp[1]);
                setSatelliteNo(tmp[2]);
                setFrequencyPeriod(tmp[3]);
                setNumberOfDeception(tmp[4]);
                setSpoofingSignal1Delay(tmp[5]);
                setSpoofedSignal1Amplitude(tmp[6]);
                // Counted from the end, so this is always the second-to-last field whatever the
                // sentence length.
                setSpoofingSignalNDelay(tmp[tmp.length - 2]);
                // The last field is cut at '*'.
                setSpoofingSignalNAmplitude(tmp[tmp.length - 1].substring(0,tmp[tmp.length - 1].indexOf("*")));
            }
        }else {
            // After a failed check every field, NumberOfDeception included, reads "00". A caller
            // can tell this from a received "00" only through getVaild.
            setSpoofingStatusIndicator("00");
            setSatelliteNo("00");
            setFrequencyPeriod("00");
            setNumberOfDeception("00");
            setSpoofingSignal1Delay("00");
            setSpoofedSignal1Amplitude("00");
            setSpoofingSignalNDelay("00");
            setSpoofingSignalNAmplitude("00");
        }
    }
}
