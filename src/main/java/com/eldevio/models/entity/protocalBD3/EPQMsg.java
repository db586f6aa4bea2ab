/*
 * Decodes a twelve-element comma-separated sentence into eleven string fields, keeping the raw
 * text and a validity flag alongside. The constructor checks the text with BDMethod.CheckCKS. On
 * success it splits on commas and copies elements 1 to 11 through the setters, trimming the "*"
 * suffix from the last one. On a failed check every field becomes "00", and getVaild reports which
 * path ran.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//紧急警报查询
public class EPQMsg implements CheckImpl {
    /**
     * Raw text decoded with the platform default charset and returned as is by getEpqdata.
     */
    private String epqdata;//源数据
    /**
     * Holds the CheckCKS result assigned in the constructor's condition.
     */
    private boolean Ifvaild = false;//是否有效
    /*详细信息*/
    private String TheReceivingPartyID;//接收方识别号
    private String UnitReportingMode;//设备上报模式
    private String TheInboundFrequencyPoints;//入藏频度分
    private String TheInboundRate;//入藏频度次
    private String EmergencySigns;//紧急标志
    private String ElevationValue;//海拔数值
    private String SearchAndRescueType;//搜救业务类型
    private String Frequency;//频度
    private String TheInboundFrequency;//入藏频度
    private String SearchAndRescueOperationDataOrStatusDataLength;//搜救操作数据/状态数据长度
    private String SearchAndRescueOperationDataOrStatusData;//搜救操作数据/状态数据
    public EPQMsg(byte[] bt){
        epqdata=new String(bt);
        // Ifvaild is assigned and tested in one expression, so the flag always matches the branch
        // taken.
        if (Ifvaild=BDMethod.CheckCKS(epqdata)){
            // There is no try block here; fields are read only when all 12 are present.
            String[] gbiarr=epqdata.split(",");
            // Twelve elements are guaranteed, since index 11 is read.
            if (gbiarr.length>11){
                // Element 0 is skipped. Elements 1 to 10 map one to one, in order, onto the fields
                // as declared.
                setTheReceivingPartyID(gbiarr[1]);
                setUnitReportingMode(gbiarr[2]);
                setTheInboundFrequencyPoints(gbiarr[3]);
                setTheInboundRate(gbiarr[4]);
                setEmergencySigns(gbiarr[5]);
                setElevationValue(gbiarr[6]);
                setSearchAndRescueType(gbiarr[7]);
                setFrequency(gbiarr[8]);
                setTheInboundFrequency(gbiarr[9]);
                setSearchAndRescueOperationDataOrStatusDataLength(gbiarr[10]);
                // The "*" checksum suffix is stripped from this last field before it is stored.
                String last=gbiarr[11];
                // Example: a last element "05*7E" is stored as "05". When there is no "*", the
                // element is kept whole, so this step cannot throw. Elements past index 11 are
                // ignored.
                setSearchAndRescueOperationDataOrStatusData(last.indexOf('*')>=0?last.substring(0,last.indexOf('*')):last);
            }
        }else{
            // The "00" placeholders apply only when the checksum fails; a valid sentence with too
            // few fields leaves fields null.
            TheReceivingPartyID="00";
            UnitReportingMode="00";
            TheInboundFrequencyPoints="00";
            TheInboundRate="00";
            EmergencySigns="00";
            ElevationValue="00";
            SearchAndRescueType="00";
            Frequency="00";
            TheInboundFrequency="00";
            SearchAndRescueOperationDataOrStatusDataLength="00";
            SearchAndRescueOperationDataOrStatusData="00";
        }
    }

    /**
     * getTheReceivingPartyID
     * @return
     */
    public String getTheReceivingPartyID() {
        return TheReceivingPartyID;
    }
    public void setTheReceivingPartyID(String theReceivingPartyID) {
        TheReceivingPartyID = theReceivingPartyID;
    }

    /**
     * 设备上报模式
     * @return
     */
    public String getUnitReportingMode() {
        return UnitReportingMode;
    }
    public void setUnitReportingMode(String unitReportingMode) {
        UnitReportingMode = unitReportingMode;
    }
    /**
     * getTheInboundFrequencyPoints
     * @return
     */
    public String getTheInboundFrequencyPoints() {
        return TheInboundFrequencyPoints;
    }
    public void setTheInboundFrequencyPoints(String theInboundFrequencyPoints) {
        TheInboundFrequencyPoints = theInboundFrequencyPoints;
    }

    /**
     * getTheInboundRate
     * @return
     */
    public String getTheInboundRate() {
        return TheInboundRate;
    }
    public void setTheInboundRate(String theInboundRate) {
        TheInboundRate = theInboundRate;
    }
    /**
     * 紧急表示
     * @return
     */
    public String getEmergencySigns() {
        return EmergencySigns;
    }
    public void setEmergencySigns(String emergencySigns) {
        EmergencySigns = emergencySigns;
    }

    /**
     * 海拔数值
     * @return
     */
    public String getElevationValue() {
        return ElevationValue;
    }
    public void setElevationValue(String elevationValue) {
        ElevationValue = elevationValue;
    }

    /**
     * 搜救业务类型
     * @return
     */
    public String getSearchAndRescueType() {
        return SearchAndRescueType;
    }
    public void setSearchAndRescueType(String searchAndRescueType) {
        SearchAndRescueType = searchAndRescueType;
    }

    /**
     * 频度
     * @return
     */
    public String getFrequency() {
        return Frequency;
    }
    public void setFrequency(String frequency) {
        Frequency = frequency;
    }
    /**
     *入藏频度
     * @return
     */
    public String getTheInboundFrequency() {
        return TheInboundFrequency;
    }

    public void setTheInboundFrequency(String theInboundFrequency) {
        TheInboundFrequency = theInboundFrequency;
    }

    /**
     * 搜救操作数据状态数据长度
     * @return
     */
    public String getSearchAndRescueOperationDataOrStatusDataLength() {
        return SearchAndRescueOperationDataOrStatusDataLength;
    }

    public void setSearchAndRescueOperationDataOrStatusDataLength(String searchAndRescueOperationDataOrStatusDataLength) {
        SearchAndRescueOperationDataOrStatusDataLength = searchAndRescueOperationDataOrStatusDataLength;
    }

    /**
     * 搜救操作数据/状态数
     * @return
     */
    public String getSearchAndRescueOperationDataOrStatusData() {
        return SearchAndRescueOperationDataOrStatusData;
    }

    public void setSearchAndRescueOperationDataOrStatusData(String searchAndRescueOperationDataOrStatusData) {
        SearchAndRescueOperationDataOrStatusData = searchAndRescueOperationDataOrStatusData;
    }

    /**
     * 源数据
     * @return
     */
    public String getEpqdata() {
        // Returns the full decoded sentence, including the part after "*".
        return epqdata;
    }

    /**
     * Every step of the valid path is guarded, so a true result on a sentence of at least twelve
     * elements means every field is non-null.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
