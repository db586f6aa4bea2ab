/*
 * Parses one IHO text message into fourteen string fields. They hold two statement counters, a
 * time, a satellite number, position and speed on X, Y and Z, two pseudorange measurements and two
 * offsets. The constructor decodes the bytes and lets BDMethod.CheckCKS decide whether the text is
 * acceptable. It then either maps split pieces 1 to 14, in order, onto the setters, or fills every
 * field, CRC included, with "00". getVaild exposes the check result through CheckImpl, and
 * getIhodata returns the raw text trimmed after the first '*' and two more characters.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 惯性定向测试结果
 */

public class IHOMsg implements CheckImpl{
    private String ihodata;

    /**
     * The constructor sets this once from BDMethod.CheckCKS, and nothing in the class changes it
     * afterwards.
     */
    private boolean Ifvaild = false;

    public boolean getVaild(){
        return Ifvaild;
    }
    /**
     * Each field below takes one comma-separated piece in message order: StatementsSum is piece 1
     * and PseudometricRateOffset is piece 14.
     */
    private String StatementsSum;
    private String StatementsNo;
    private String UTC;
    private String SatelliteNumber;
    private String XSatellitePosition;
    private String YSatellitePosition;
    private String ZSatellitePosition;
    private String XSatelliteSpeed;
    private String YSatelliteSpeed;
    private String ZSatelliteSpeed;
    private String PseudoDistanceMeasurementValue;
    private String PseudoDistanceVelocityMeasurements;
    private String PseudorangeDeviation;
    private String PseudometricRateOffset;
    private String CRC;

    public String getStatementsSum() {
        return StatementsSum;
    }

    public void setStatementsSum(String statementsSum) {
        StatementsSum = statementsSum;
    }

    public String getStatementsNo() {
        return StatementsNo;
    }

    public void setStatementsNo(String statementsNo) {
        StatementsNo = statementsNo;
    }

    public String getUTC() {
        return UTC;
    }

    public void setUTC(String UTC) {
        this.UTC = UTC;
    }

    public String getSatelliteNumber() {
        return SatelliteNumber;
    }

    public void setSatelliteNumber(String satelliteNumber) {
        SatelliteNumber = satelliteNumber;
    }

    public String getXSatellitePosition() {
        return XSatellitePosition;
    }

    public void setXSatellitePosition(String XSatellitePosition) {
        this.XSatellitePosition = XSatellitePosition;
    }

    public String getYSatellitePosition() {
        return YSatellitePosition;
    }

    public void setYSatellitePosition(String YSatellitePosition) {
        this.YSatellitePosition = YSatellitePosition;
    }

    public String getZSatellitePosition() {
        return ZSatellitePosition;
    }

    public void setZSatellitePosition(String ZSatellitePosition) {
        this.ZSatellitePosition = ZSatellitePosition;
    }

    public String getXSatelliteSpeed() {
        return XSatelliteSpeed;
    }

    public void setXSatelliteSpeed(String XSatelliteSpeed) {
        this.XSatelliteSpeed = XSatelliteSpeed;
    }

    public String getYSatelliteSpeed() {
        return YSatelliteSpeed;
    }

    public void setYSatelliteSpeed(String YSatelliteSpeed) {
        this.YSatelliteSpeed = YSatelliteSpeed;
    }

    public String getZSatelliteSpeed() {
        return ZSatelliteSpeed;
    }

    public void setZSatelliteSpeed(String ZSatelliteSpeed) {
        this.ZSatelliteSpeed = ZSatelliteSpeed;
    }

    public String getPseudoDistanceMeasurementValue() {
        return PseudoDistanceMeasurementValue;
    }

    public void setPseudoDistanceMeasurementValue(String pseudoDistanceMeasurementValue) {
        PseudoDistanceMeasurementValue = pseudoDistanceMeasurementValue;
    }

    public String getPseudoDistanceVelocityMeasurements() {
        return PseudoDistanceVelocityMeasurements;
    }

    public void setPseudoDistanceVelocityMeasurements(String pseudoDistanceVelocityMeasurements) {
        PseudoDistanceVelocityMeasurements = pseudoDistanceVelocityMeasurements;
    }

    public String getPseudorangeDeviation() {
        return PseudorangeDeviation;
    }

    public void setPseudorangeDeviation(String pseudorangeDeviation) {
        PseudorangeDeviation = pseudorangeDeviation;
    }

    public String getPseudometricRateOffset() {
        return PseudometricRateOffset;
    }

    public void setPseudometricRateOffset(String pseudometricRateOffset) {
        PseudometricRateOffset = pseudometricRateOffset;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

     public IHOMsg(byte[] data) { //$IHO,ss,ss,hhmmss.ss,dddd,ddddddddd,ddddddddd,ddddddddd,ddddddd,ddddddd,ddddddd,dddddd,ddd,dd*HH
        // The bytes are decoded with the JVM's default charset before any checking or splitting.
        this.ihodata = new String(data);
        //校验数据合法性，如果合法就将每个属性值赋值
        this.Ifvaild = BDMethod.CheckCKS(ihodata);
        if(this.Ifvaild){
            String strs[] = this.ihodata.split(",");
            // Fifteen pieces are required, the "$IHO" tag plus fourteen values. An empty value in
            // the middle, as in ",,", still counts as a piece, because split only drops trailing
            // empty strings and the last piece holds "*HH". With too few pieces, the fields stay
            // null while getVaild still returns true.
            if (strs.length > 14) {
                setStatementsSum(strs[1]);
                setStatementsNo(strs[2]);
                setUTC(strs[3]);
                setSatelliteNumber(strs[4]);
                setXSatellitePosition(strs[5]);
                setYSatellitePosition(strs[6]);
                setZSatellitePosition(strs[7]);
                setXSatelliteSpeed(strs[8]);
                setYSatelliteSpeed(strs[9]);
                setZSatelliteSpeed(strs[10]);
                setPseudoDistanceMeasurementValue(strs[11]);
                setPseudoDistanceVelocityMeasurements(strs[12]);
                setPseudorangeDeviation(strs[13]);
                // The fourteenth value is cut at '*' to remove the suffix, so "-12*4F" becomes
                // "-12". The piece must contain '*', or substring receives -1 and throws.
                setPseudometricRateOffset(strs[14].substring(0,strs[14].indexOf("*")));
            }
        }else{  //不合法就直接将所有属性默认赋值到
            // After a failed check, every field gets the placeholder "00", so getters return "00"
            // rather than null.
            setStatementsSum("00");
            setStatementsNo("00");
            setUTC("00");
            setSatelliteNumber("00");
            setXSatellitePosition("00");
            setYSatellitePosition("00");
            setZSatellitePosition("00");
            setXSatelliteSpeed("00");
            setYSatelliteSpeed("00");
            setZSatelliteSpeed("00");
            setPseudoDistanceMeasurementValue("00");
            setPseudoDistanceVelocityMeasurements("00");
            setPseudorangeDeviation("00");
            setPseudometricRateOffset("00");
            setCRC("00");
        }
     }

    public String getIhodata(){
        // The result ends two characters after the first '*': "...,dd*7B\r\n" becomes "...,dd*7B".
        // If the text is shorter than that, substring throws.
        return ihodata.substring(0,ihodata.indexOf("*")+3);
    }
}
