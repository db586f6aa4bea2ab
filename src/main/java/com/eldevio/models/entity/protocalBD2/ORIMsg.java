/*
 * Parses one ORI text message into string fields: a time, an angle-solution state, a baseline
 * length, azimuth and pitch, a satellite count, and a baseline vector split into N, E and U parts.
 * The constructor decodes the bytes and asks BDMethod.CheckCKS whether the text is acceptable. It
 * then either copies split pieces 1 to 9 into the setters or sets every field, CRC included, to
 * "00". The result is readable through getVaild from CheckImpl, and getOridata returns the raw
 * text cut after the first '*' and two more characters.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 双天线定向测试结论
 */

public class ORIMsg implements CheckImpl{
    private String oridata;

    /**
     * The constructor sets this once from BDMethod.CheckCKS, and nothing in the class changes it
     * afterwards.
     */
    private boolean Ifvaild = false;

    public boolean getVaild(){
        return Ifvaild;
    }

    private String UTC;
    private String StateIndicationOfAngleSolution;
    private String TheLengthOfTheBaseline;
    private String Azimuth;
    private String PitchingAngle;
    private String NumberOfParticipatingDirectionalSatellites;
    private String NBaselineVector;
    private String EBaselineVector;
    private String UBaselineVector;
    private String CRC;

    public String getUTC() {
        return UTC;
    }

    public void setUTC(String UTC) {
        this.UTC = UTC;
    }

    public String getStateIndicationOfAngleSolution() {
        return StateIndicationOfAngleSolution;
    }

    public void setStateIndicationOfAngleSolution(String stateIndicationOfAngleSolution) {
        StateIndicationOfAngleSolution = stateIndicationOfAngleSolution;
    }

    public String getTheLengthOfTheBaseline() {
        return TheLengthOfTheBaseline;
    }

    public void setTheLengthOfTheBaseline(String theLengthOfTheBaseline) {
        TheLengthOfTheBaseline = theLengthOfTheBaseline;
    }

    public String getAzimuth() {
        return Azimuth;
    }

    public void setAzimuth(String azimuth) {
        Azimuth = azimuth;
    }

    public String getPitchingAngle() {
        return PitchingAngle;
    }

    public void setPitchingAngle(String pitchingAngle) {
        PitchingAngle = pitchingAngle;
    }

    public String getNumberOfParticipatingDirectionalSatellites() {
        return NumberOfParticipatingDirectionalSatellites;
    }

    public void setNumberOfParticipatingDirectionalSatellites(String numberOfParticipatingDirectionalSatellites) {
        NumberOfParticipatingDirectionalSatellites = numberOfParticipatingDirectionalSatellites;
    }

    public String getNBaselineVector() {
        return NBaselineVector;
    }

    public void setNBaselineVector(String NBaselineVector) {
        this.NBaselineVector = NBaselineVector;
    }

    public String getEBaselineVector() {
        return EBaselineVector;
    }

    public void setEBaselineVector(String EBaselineVector) {
        this.EBaselineVector = EBaselineVector;
    }

    public String getUBaselineVector() {
        return UBaselineVector;
    }

    public void setUBaselineVector(String UBaselineVector) {
        this.UBaselineVector = UBaselineVector;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public ORIMsg(byte[] data) { //$ORI,hhmmss.ss,d,dd.ddd,ddd.ddd,ddd.ddd,dd,d.ddd,d.ddd,d.ddd*HH
        // The bytes are decoded with the platform's default charset.
        this.oridata = new String(data);
        //校验数据合法性，如果合法就将每个属性值赋值
        this.Ifvaild = BDMethod.CheckCKS(oridata);
        if(this.Ifvaild){
            String strs[] = this.oridata.split(",");
            // Ten pieces are required, the "$ORI" tag plus nine values, before any field is set.
            // With fewer pieces, every field stays null while the validity flag is true.
            if (strs.length > 9) {
                setUTC(strs[1]);
                setStateIndicationOfAngleSolution(strs[2]);
                setTheLengthOfTheBaseline(strs[3]);
                setAzimuth(strs[4]);
                setPitchingAngle(strs[5]);
                setNumberOfParticipatingDirectionalSatellites(strs[6]);
                setNBaselineVector(strs[7]);
                setEBaselineVector(strs[8]);
                // The U component is the last value and carries "*HH", so it is cut at '*':
                // "0.512*6C" gives "0.512". That piece must contain '*', or substring throws.
                setUBaselineVector(strs[9].substring(0,strs[9].indexOf("*")));
            }
        }else{  //不合法就直接将所有属性默认赋值到
            // On a failed check every field becomes "00", so callers never see null here.
            setUTC("00");
            setStateIndicationOfAngleSolution("00");
            setTheLengthOfTheBaseline("00");
            setAzimuth("00");
            setPitchingAngle("00");
            setNumberOfParticipatingDirectionalSatellites("00");
            setNBaselineVector("00");
            setEBaselineVector("00");
            setUBaselineVector("00");
            setCRC("00");
        }
    }


    public String getOridata(){
        // indexOf finds the first '*', and two more characters are kept. With no '*' at all,
        // indexOf gives -1, so the result is the first two characters of the text. If the text is
        // too short for the cut, substring throws.
        return oridata.substring(0,oridata.indexOf("*")+3);
    }
}
