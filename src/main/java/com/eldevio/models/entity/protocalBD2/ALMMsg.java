/*
 * Parses one ALM sentence from bytes into string fields. BDMethod.CheckCKS is run on the decoded
 * text first: if it passes, the comma-split fields are copied by position through the setters, and
 * otherwise every parsed field is set to "00". getVaild exposes the check result, and getAlmdata
 * returns the sentence cut after its checksum characters.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/*
实时历书语句-ALM
$-- ALM,3,1,3,19,2,4C,217113.76978,0.32089507580E-02,-0.20539462566E-01,-0.76445418291E+01,-0.40947512596E-01,0.16202500000E+05,-0.11100606397E-07,0.65265560150E-01,0.99132003155E+04,0.48873615265E+00,-0.48572281003E-03,0.31805057545E-01,0.28991699219E-02*17 ->
*/

public class ALMMsg implements CheckImpl {
    /**
     * StatementsSum through SatelliteClockDriftCoefficient are filled, in the order declared here,
     * from split indices 1 to 16. SatelliteHealthInformation comes from the last field, whatever
     * its index.
     */
    private String StatementsSum ;            //	：语句总数
    private String StatementsNo ;            //	：语句号
    private String SatelliteType ;            //	：卫星类型
    private String PRN;                    //	：SVID
    private String SatType ;                //	：卫星类型编号：0 GEO，1 IGSO，2 MEO
    private String ReferenceTimeWeeksCounting;                //	：参考时间周计数
    private String EphemerisReferenceTime;        //	：历书参考时间
    private String Eccentricity ;            //	：偏心率
    private String OrbitalInclinationPoor ;            //	：轨道倾角参考偏差
    private String SemimajorSquareRoot ;            //	：轨道长半轴的平方根
    private String AscendingNodeLongitude ;            //	：升交点经度
    private String AscendingNodeLongitudeChange ;            //	：升交点赤经变化率
    private String PerigeeAngle ;            //	：近地点幅角
    private String FlatAnomaly ;            //	：平近点角
    private String SatelliteClockDeviationCoefficient ;            //	：卫星钟偏差系数
    private String SatelliteClockDriftCoefficient ;            //	：卫星钟频差系数
    private String SatelliteHealthInformation ;            //	：卫星健康度
    /**
     * The constructor does not assign CRC in either branch, so it stays null unless setCRC is
     * called.
     */
    private String CRC;
    /**
     * Set once in the constructor from CheckCKS. False means the fields hold "00" placeholders.
     */
    private boolean Ifvaild = false;
    /**
     * Holds the full decoded text, including what follows the checksum. getAlmdata trims it on
     * each call.
     */
    private String almdata;		//  接收语句数据

    /**
     * 在构造方法中解析语句添加到实体类中
     * @param almdata 接收到的语句数据
     * 说明：在构造方法首先进行数据内容校验，
     * 如果校验成功则调用对应的set方法，校验失败则各字段置为"00"
     */
    public ALMMsg(byte[] almdata) {
        // Decoding uses the platform default charset.
        this.almdata = new String(almdata);
        this.Ifvaild = BDMethod.CheckCKS(this.almdata);
        if (Ifvaild){
            // Index 0 holds the "$-- ALM" header. In the sample, index 4 is "19" (PRN) and index
            // 19 is the last field.
            String[] MessageData = this.almdata.split(",");

            // If the check passes but the sentence splits into 12 fields or fewer, nothing is
            // assigned and every field stays null rather than "00".
            if (MessageData.length>12){

                setStatementsSum(MessageData[1]);
                setStatementsNo(MessageData[2]);
                setSatelliteType(MessageData[3]);
                setPRN(MessageData[4]);
                setSatType(MessageData[5]);
                setReferenceTimeWeeksCounting(MessageData[6]);
                setEphemerisReferenceTime(MessageData[7]);
                setEccentricity(MessageData[8]);
                setOrbitalInclinationPoor(MessageData[9]);
                setSemimajorSquareRoot(MessageData[10]);
                setAscendingNodeLongitude(MessageData[11]);
                setAscendingNodeLongitudeChange(MessageData[12]);
                setPerigeeAngle(MessageData[13]);
                setFlatAnomaly(MessageData[14]);
                setSatelliteClockDeviationCoefficient(MessageData[15]);
                setSatelliteClockDriftCoefficient(MessageData[16]);
                // Only the text before '*' is kept. The sample's last field "0.28991699219E-02*17
                // ->" gives "0.28991699219E-02". A last field without '*' makes indexOf return -1,
                // and substring then throws.
                setSatelliteHealthInformation(MessageData[MessageData.length - 1].substring(0, MessageData[MessageData.length - 1].indexOf("*")));

            }

        } else {

            // Fallback for a failed check: every parsed field gets "00", CRC stays null and
            // Ifvaild stays false.
            setStatementsSum("00");
            setStatementsNo("00");
            setSatelliteType("00");
            setPRN("00");
            setSatType("00");
            setReferenceTimeWeeksCounting("00");
            setEphemerisReferenceTime("00");
            setEccentricity("00");
            setOrbitalInclinationPoor("00");
            setSemimajorSquareRoot("00");
            setAscendingNodeLongitude("00");
            setAscendingNodeLongitudeChange("00");
            setPerigeeAngle("00");
            setFlatAnomaly("00");
            setSatelliteClockDeviationCoefficient("00");
            setSatelliteClockDriftCoefficient("00");
            setSatelliteHealthInformation("00");

        }
    }


    /**
     * The accessors below only read or write fields. The constructor fills the fields through
     * these setters, so changing a setter changes parsing too.
     */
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

    public String getSatelliteType() {
        return SatelliteType;
    }

    public void setSatelliteType(String satelliteType) {
        SatelliteType = satelliteType;
    }

    public String getPRN() {
        return PRN;
    }

    public void setPRN(String PRN) {
        this.PRN = PRN;
    }

    public String getSatType() {
        return SatType;
    }

    public void setSatType(String satType) {
        SatType = satType;
    }

    public String getReferenceTimeWeeksCounting() {
        return ReferenceTimeWeeksCounting;
    }

    public void setReferenceTimeWeeksCounting(String referenceTimeWeeksCounting) {
        ReferenceTimeWeeksCounting = referenceTimeWeeksCounting;
    }

    public String getEphemerisReferenceTime() {
        return EphemerisReferenceTime;
    }

    public void setEphemerisReferenceTime(String ephemerisReferenceTime) {
        EphemerisReferenceTime = ephemerisReferenceTime;
    }

    public String getEccentricity() {
        return Eccentricity;
    }

    public void setEccentricity(String eccentricity) {
        Eccentricity = eccentricity;
    }

    public String getOrbitalInclinationPoor() {
        return OrbitalInclinationPoor;
    }

    public void setOrbitalInclinationPoor(String orbitalInclinationPoor) {
        OrbitalInclinationPoor = orbitalInclinationPoor;
    }

    public String getSemimajorSquareRoot() {
        return SemimajorSquareRoot;
    }

    public void setSemimajorSquareRoot(String semimajorSquareRoot) {
        SemimajorSquareRoot = semimajorSquareRoot;
    }

    public String getAscendingNodeLongitude() {
        return AscendingNodeLongitude;
    }

    public void setAscendingNodeLongitude(String ascendingNodeLongitude) {
        AscendingNodeLongitude = ascendingNodeLongitude;
    }

    public String getAscendingNodeLongitudeChange() {
        return AscendingNodeLongitudeChange;
    }

    public void setAscendingNodeLongitudeChange(String ascendingNodeLongitudeChange) {
        AscendingNodeLongitudeChange = ascendingNodeLongitudeChange;
    }

    public String getPerigeeAngle() {
        return PerigeeAngle;
    }

    public void setPerigeeAngle(String perigeeAngle) {
        PerigeeAngle = perigeeAngle;
    }

    public String getFlatAnomaly() {
        return FlatAnomaly;
    }

    public void setFlatAnomaly(String flatAnomaly) {
        FlatAnomaly = flatAnomaly;
    }

    public String getSatelliteClockDeviationCoefficient() {
        return SatelliteClockDeviationCoefficient;
    }

    public void setSatelliteClockDeviationCoefficient(String satelliteClockDeviationCoefficient) {
        SatelliteClockDeviationCoefficient = satelliteClockDeviationCoefficient;
    }

    public String getSatelliteClockDriftCoefficient() {
        return SatelliteClockDriftCoefficient;
    }

    public void setSatelliteClockDriftCoefficient(String satelliteClockDriftCoefficient) {
        SatelliteClockDriftCoefficient = satelliteClockDriftCoefficient;
    }

    public String getSatelliteHealthInformation() {
        return SatelliteHealthInformation;
    }

    public void setSatelliteHealthInformation(String satelliteHealthInformation) {
        SatelliteHealthInformation = satelliteHealthInformation;
    }


    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    /**
     * Keeps the text through the first '*' and the two characters after it, so a sentence ending
     * "*17 ->" gives a result ending "*17". It throws if fewer than two characters follow the '*'.
     */
    public String getAlmdata() {
        return almdata.substring(0, almdata.indexOf("*") + 3);
    }

    /**
     * Returns the CheckCKS result stored at construction.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
