/*
 * Parses one comma-separated sentence from raw bytes into twenty string fields and keeps the raw
 * text and a validity flag for later reads. The constructor decodes the bytes and asks
 * BDMethod.CheckCKS whether the text passes. Only on a pass does it split on commas and copy
 * elements 1 to 20 through the setters; element 0 is never stored. A failed check fills every
 * detail field with "00" instead, so callers should read getVaild before trusting values. The
 * getters return the strings exactly as received, with no numeric conversion.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//紧急警报上报
public class EPIMsg implements CheckImpl {
    /**
     * Raw decoded text. It is set on both the valid and the invalid path and is returned unchanged
     * by getEpidata.
     */
    private String epidata;//源数据
    /**
     * Set by the assignment inside the constructor's if condition. It is not cleared if field
     * parsing later throws.
     */
    private boolean Ifvaild = false;//是否有效
    /*详细信息*/
    private String TransmittingTheID;//发讯方识别号码
    private String TheReceivingPartyID;//接收方识别号
    private String ReceivingFrequency;//接收频度
    private String EmergencySigns;//紧急标志
    private String LocationReportMode;//位置报告模式
    private String Time;//时间
    private String Longitude;//经度
    private String LongitudeLogo;//经度符号
    private String Latitude;//纬度
    private String LatitudeSign;//纬度符号
    private String Elevation;//海拔数值
    private String ElevationUnits;//海拔单位
    private String HeightAnomaly;//大地水准面高度数值
    private String ElevationAnomalyUnit;//大地水准面高度单位
    private String AccuracyOfInstructions;//定位精度指标
    private String NumberOfSolutions;//解的个数字
    private String SearchAndRescueBusinessSubtypes;//搜救业务子类型
    private String SearchAndRescueCenterIndicationType;//搜救中心指示类型
    private String SearchAndRescueOperationDataOrStatusDataLength;//搜救操作数据/状态数据长度
    private String SearchAndRescueOperationDataOrStatusData;//搜救操作数据/状态数据
    public EPIMsg(byte[] bt){
        // new String(bt) uses the platform default charset, while FKIMsg and GBIMsg decode with
        // "gbk", so non-ASCII bytes can decode differently here.
        epidata=new String(bt);
        // The assignment and the test happen in one step: Ifvaild takes the CheckCKS result, and
        // that same value picks the branch.
        if (Ifvaild=BDMethod.CheckCKS(epidata)){
            try {
                // String.split drops trailing empty strings, so the array length can be smaller
                // than the comma count plus one.
                String[] gbiarr=epidata.split(",");
                // Arrays of 4 to 20 elements pass this test but stop at the first missing index
                // with an ArrayIndexOutOfBoundsException, which the catch below handles. Fields
                // already set keep their values and the rest stay null. For example, with six
                // elements the sender ID through the emergency flag are set and every later field
                // stays null.
                if (gbiarr.length>3){
                    // Elements map in declaration order, from index 1 for the sender ID through
                    // index 19 for the data length; the leading element at index 0 is skipped.
                    setTransmittingTheID(gbiarr[1]);
                    setTheReceivingPartyID(gbiarr[2]);
                    setReceivingFrequency(gbiarr[3]);
                    setEmergencySigns(gbiarr[4]);
                    setLocationReportMode(gbiarr[5]);
                    setTime(gbiarr[6]);
                    setLongitude(gbiarr[7]);
                    setLongitudeLogo(gbiarr[8]);
                    setLatitude(gbiarr[9]);
                    setLatitudeSign(gbiarr[10]);
                    setElevation(gbiarr[11]);
                    setElevationUnits(gbiarr[12]);
                    setHeightAnomaly(gbiarr[13]);
                    setElevationAnomalyUnit(gbiarr[14]);
                    setAccuracyOfInstructions(gbiarr[15]);
                    setNumberOfSolutions(gbiarr[16]);
                    setSearchAndRescueBusinessSubtypes(gbiarr[17]);
                    setSearchAndRescueCenterIndicationType(gbiarr[18]);
                    setSearchAndRescueOperationDataOrStatusDataLength(gbiarr[19]);
                    // Element 20 carries a suffix after "*": for "...,0A1B*3C" the stored data is
                    // "0A1B". Without a "*", indexOf returns -1 and substring(0,-1) throws, so
                    // this field stays null.
                    String cmddata=gbiarr[20].substring(0,gbiarr[20].indexOf("*"));
                    setSearchAndRescueOperationDataOrStatusData(cmddata);
                }
            }catch (Exception e){
                // Only the stack trace is printed. Ifvaild stays true, so a caller can see a valid
                // message whose later fields are null.
                e.printStackTrace();
            }
        }else{
            // On a failed check every detail field gets "00", so no getter returns null on this
            // path.
            TransmittingTheID="00";
            TheReceivingPartyID="00";
            ReceivingFrequency="00";
            EmergencySigns="00";
            LocationReportMode="00";
            Time="00";
            Longitude="00";
            LongitudeLogo="00";
            Latitude="00";
            LatitudeSign="00";
            Elevation="00";
            ElevationUnits="00";
            HeightAnomaly="00";
            ElevationAnomalyUnit="00";
            AccuracyOfInstructions="00";
            NumberOfSolutions="00";
            SearchAndRescueBusinessSubtypes="00";
            SearchAndRescueCenterIndicationType="00";
            SearchAndRescueOperationDataOrStatusDataLength="00";
            SearchAndRescueOperationDataOrStatusData="00";
        }
    }

    /**
     * 发讯方识别号码
     * @return
     */
    public String getTransmittingTheID() {
        return TransmittingTheID;
    }
    /**
     * The setters are public and the constructor also assigns through them, so values can be
     * overwritten after construction.
     */
    public void setTransmittingTheID(String transmittingTheID) {
        TransmittingTheID = transmittingTheID;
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
     * getReceivingFrequency
     * @return
     */
    public String getReceivingFrequency() {
        return ReceivingFrequency;
    }
    public void setReceivingFrequency(String receivingFrequency) {
        ReceivingFrequency = receivingFrequency;
    }
    /**
     * 紧急标志
     * @return
     */
    public String getEmergencySigns() {
        return EmergencySigns;
    }

    public void setEmergencySigns(String emergencySigns) {
        EmergencySigns = emergencySigns;
    }

    /**
     * 位置报告模式
     * @return
     */
    public String getLocationReportMode() {
        return LocationReportMode;
    }

    public void setLocationReportMode(String locationReportMode) {
        LocationReportMode = locationReportMode;
    }

    /**
     * 时间
     * @return
     */
    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
    /**
     * 经度
     * @return
     */
    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    /**
     *经度符号
     * @return
     */
    public String getLongitudeLogo() {
        return LongitudeLogo;
    }

    public void setLongitudeLogo(String longitudeLogo) {
        LongitudeLogo = longitudeLogo;
    }
    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLatitudeSign() {
        return LatitudeSign;
    }

    public void setLatitudeSign(String latitudeSign) {
        LatitudeSign = latitudeSign;
    }

    /**
     * 海拔数值
     * @return
     */
    public String getElevation() {
        return Elevation;
    }

    public void setElevation(String elevation) {
        Elevation = elevation;
    }

    /**
     * 海拔单位
     * @return
     */
    public String getElevationUnits() {
        return ElevationUnits;
    }

    public void setElevationUnits(String elevationUnits) {
        ElevationUnits = elevationUnits;
    }

    /**
     * 大地水准面高度
     * @return
     */
    public String getHeightAnomaly() {
        return HeightAnomaly;
    }

    public void setHeightAnomaly(String heightAnomaly) {
        HeightAnomaly = heightAnomaly;
    }

    /**
     * 大地水准面高度单位
     * @return
     */
    public String getElevationAnomalyUnit() {
        return ElevationAnomalyUnit;
    }

    public void setElevationAnomalyUnit(String elevationAnomalyUnit) {
        ElevationAnomalyUnit = elevationAnomalyUnit;
    }

    /**
     * 定位精度指标
     * @return
     */
    public String getAccuracyOfInstructions() {
        return AccuracyOfInstructions;
    }

    public void setAccuracyOfInstructions(String accuracyOfInstructions) {
        AccuracyOfInstructions = accuracyOfInstructions;
    }

    /**
     * 解的个数
     * @return
     */
    public String getNumberOfSolutions() {
        return NumberOfSolutions;
    }

    public void setNumberOfSolutions(String numberOfSolutions) {
        NumberOfSolutions = numberOfSolutions;
    }

    /**
     * 搜救业务子类型
     * @return
     */
    public String getSearchAndRescueBusinessSubtypes() {
        return SearchAndRescueBusinessSubtypes;
    }

    public void setSearchAndRescueBusinessSubtypes(String searchAndRescueBusinessSubtypes) {
        SearchAndRescueBusinessSubtypes = searchAndRescueBusinessSubtypes;
    }

    /**
     * 搜救中心指示类型
     * @return
     */
    public String getSearchAndRescueCenterIndicationType() {
        return SearchAndRescueCenterIndicationType;
    }

    public void setSearchAndRescueCenterIndicationType(String searchAndRescueCenterIndicationType) {
        SearchAndRescueCenterIndicationType = searchAndRescueCenterIndicationType;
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
    public String getEpidata() {
        // Returns the whole decoded sentence, including the text after "*" that the parsed fields
        // drop.
        return epidata;
    }

    /**
     * Implements CheckImpl by reporting the CheckCKS result captured at construction. It says
     * nothing about whether every field was parsed.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
