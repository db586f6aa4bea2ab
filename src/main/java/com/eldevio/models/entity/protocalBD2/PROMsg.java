/*
 * Parses one PRO text message into string fields: a PRN, a frequency period, a channel number, a
 * frame number, a seconds-in-week count, a distance value, a carrier phase and a clock value. The
 * constructor decodes the bytes and checks them with BDMethod.CheckCKS. If the check passes, split
 * pieces 1 to 8 are copied in order. If it fails, every field including CRC is set to "00".
 * getVaild reports the result through CheckImpl, and getProdata trims the raw text after the first
 * '*' and two more characters.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 测向接收机测试结论
 */

public class PROMsg implements CheckImpl{
    private String prodata;

    /**
     * The constructor sets this once from BDMethod.CheckCKS, and nothing in the class changes it
     * afterwards.
     */
    private boolean Ifvaild = false;

    public boolean getVaild(){
        return Ifvaild;
    }
    private String PRN;
    private String FrequencyPeriod;
    private String ChannelNumber;
    private String TheFrameNo;
    private String CountTheSecondsWithinAWeek;
    private String DistanceMeasuringValue;
    private String CarrierPhase;
    private String ClockPoor;
    private String CRC;

    public String getPRN() {
        return PRN;
    }

    public void setPRN(String PRN) {
        this.PRN = PRN;
    }

    public String getFrequencyPeriod() {
        return FrequencyPeriod;
    }

    public void setFrequencyPeriod(String frequencyPeriod) {
        FrequencyPeriod = frequencyPeriod;
    }

    public String getChannelNumber() {
        return ChannelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        ChannelNumber = channelNumber;
    }

    public String getTheFrameNo() {
        return TheFrameNo;
    }

    public void setTheFrameNo(String theFrameNo) {
        TheFrameNo = theFrameNo;
    }

    public String getCountTheSecondsWithinAWeek() {
        return CountTheSecondsWithinAWeek;
    }

    public void setCountTheSecondsWithinAWeek(String countTheSecondsWithinAWeek) {
        CountTheSecondsWithinAWeek = countTheSecondsWithinAWeek;
    }

    public String getDistanceMeasuringValue() {
        return DistanceMeasuringValue;
    }

    public void setDistanceMeasuringValue(String distanceMeasuringValue) {
        DistanceMeasuringValue = distanceMeasuringValue;
    }

    public String getCarrierPhase() {
        return CarrierPhase;
    }

    public void setCarrierPhase(String carrierPhase) {
        CarrierPhase = carrierPhase;
    }

    public String getClockPoor() {
        return ClockPoor;
    }

    public void setClockPoor(String clockPoor) {
        ClockPoor = clockPoor;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }


    public PROMsg(byte[] data) {//$PRO,ddd,d,dd,dddddddddd,ddddd.ddddd,ddd,ddddd.ddd,ddddd.ddddd,-ddd.d*HH
        // The bytes are decoded with the JVM's default charset.
        this.prodata = new String(data);
        //校验数据合法性，如果合法就将每个属性值赋值
        this.Ifvaild = BDMethod.CheckCKS(prodata);
        if(this.Ifvaild){
            String strs[] = this.prodata.split(",");
            // At least nine pieces must exist. Pieces 1 to 8 are read, and piece 8 is expected to
            // hold a '*'. With fewer pieces, the fields stay null.
            if (strs.length > 8) {
                setPRN(strs[1]);
                setFrequencyPeriod(strs[2]);
                setChannelNumber(strs[3]);
                setTheFrameNo(strs[4]);
                setCountTheSecondsWithinAWeek(strs[5]);
                setDistanceMeasuringValue(strs[6]);
                setCarrierPhase(strs[7]);
                // The clock value is cut at the first '*' in its piece: "-12.5*2E" gives "-12.5".
                // If that piece has no '*', substring is called with -1 and throws.
                setClockPoor(strs[8].substring(0,strs[8].indexOf("*")));
            }
        }else{  //不合法就直接将所有属性默认赋值到
            // A failed check leaves every field, CRC included, as "00" instead of null.
            setPRN("00");
            setFrequencyPeriod("00");
            setChannelNumber("00");
            setTheFrameNo("00");
            setCountTheSecondsWithinAWeek("00");
            setDistanceMeasuringValue("00");
            setCarrierPhase("00");
            setClockPoor("00");
            setCRC("00");
        }
    }

    public String getProdata(){
        // This keeps the text up to the first '*' plus two characters, dropping anything after
        // that.
        return prodata.substring(0,prodata.indexOf("*")+3);
    }
}
