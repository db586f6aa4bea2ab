/*
 * Parses one ALE sentence, received as bytes, into string fields. The constructor decodes the
 * bytes and runs BDMethod.CheckCKS on the full text. Only if that check passes does it split on
 * commas and copy fields by position through the setters; if the check fails, every parsed field
 * is set to "00" instead. Callers read the values through the getters and use getVaild (from
 * CheckImpl) to tell real values from the "00" placeholders. getAledata returns the sentence cut
 * after its checksum characters. Every value stays a string, and nothing here converts it to a
 * number.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/*
$­-- ALE,3,1,3,20,3,217140,0,
0.515368750000E+04,
-0.268553137779E-08,
0.405866775513E-11,
0.200000000000E+01,-0.100000000000E+01,
0.238862686902E+00,
-0.330253144056E-16,
0.600000000000E-09,
0.542475576890E-02,
0.966911762953E-06,
0.200000000000E+02,
0.352051573992E-02,0.103569434583E+01,
0.151984100789E+05,
-0.777864456177E-01,0.665894517303E+00,
0.313435094059E+00,-0.768565866053E+00,
0.217140000000E+06,0.196780175674E-08,
-0.227373675443E-12*55 ->
*/
public class ALEMsg implements CheckImpl {

    /**
     * StatementsSum through SatelliteClockDriftCoefficient are filled, in the order declared here,
     * from split indices 1 to 26. SatelliteClockDriftCoefficientChange is filled from the last
     * field instead, so any fields between index 26 and the last one are not stored.
     */
    private String StatementsSum;            //	：语句总数
    private String StatementsNo;            //	：语句号
    private String SatelliteType;            //	：卫星类型
    private String PRN;                    //	：SVID
    private String EphemerisReferenceTime;    //	：历书参考时间
    private String SatType;                //	：卫星类型编号：0 GEO，1 IGSO，2 MEO
    private String APoor;                //	：相对信号最大功率
    private String AChange;                //	：相对信号最大功率变化
    private String SatelliteMeanAngularVelocityPoor;    //	：卫星平均角速度偏差
    private String SatelliteMeanAngularVelocityPoorChange;    //	：卫星平均角速度偏差变化
    private String FlatAnomaly;            //	：平近点角
    private String Eccentricity;            //	：偏心率
    private String PerigeeAngle;            //	：近地点幅角
    private String AscendingNodeLongitude;            //	：升交点赤经
    private String OrbitalInclination;            //	：轨道倾角
    private String AscendingNodeLongitudeChange;            //	：升交点赤经速率
    private String OrbitalInclinationChange;            //	：轨道倾角速率
    private String OrbitalInclinationSineAmplitude;            //	：轨道倾角余弦调和项振幅
    private String OrbitalInclinationCosineAmplitude;            //	：轨道倾角正弦调和项振幅
    private String OrbitRadiusSineAmplitude;            //	：轨道半径余弦调和项振幅
    private String OrbitRadiusCosineAmplitude;            //	：轨道半径正弦调和项振幅
    private String LatitudeOfAngleSineAmplitude;            //	：纬度幅角余弦调和项振幅
    private String LatitudeOfAngleCosineAmplitude;            //	：纬度幅角正弦调和项振幅
    private String ClockPoorReferenceTime;            //	：钟差参考时间
    private String SatelliteClockDeviationCoefficient;            //	：卫星钟偏差系数
    private String SatelliteClockDriftCoefficient;            //	：卫星钟频差系数
    private String SatelliteClockDriftCoefficientChange;            //	：卫星钟频偏系数变化
    /**
     * The constructor does not assign CRC in either branch, so it stays null unless setCRC is
     * called.
     */
    private String CRC;
    /**
     * Starts false and is overwritten once in the constructor with the CheckCKS result. getVaild
     * reports it, and a false value marks the case where the fields hold "00" placeholders.
     */
    private boolean Ifvaild = false;
    /**
     * Holds the whole decoded sentence, including anything after the checksum characters (the
     * sample ends in " ->"). getAledata trims it again on each call.
     */
    private String aledata;        //  接收语句数据

    /**
     * 在构造方法中解析语句添加到实体类中
     *
     * @param aledata 接收到的语句数据
     *                说明：在构造方法首先进行数据内容校验，
     *                如果校验成功则调用对应的set方法，校验失败则各字段置为"00"
     */
    public ALEMsg(byte[] aledata) {
        // new String(byte[]) decodes with the platform default charset.
        this.aledata = new String(aledata);
        // The check runs on the full text before any splitting, and its result alone chooses
        // between parsing and the "00" fallback.
        this.Ifvaild = BDMethod.CheckCKS(this.aledata);
        if (Ifvaild) {
            // split(",") keeps empty fields between adjacent commas but drops trailing empty ones,
            // so positions line up with the sentence layout. Index 0 is the "$-- ALE" header and
            // is not stored.
            String[] MessageData = this.aledata.split(",");
            // If the check passes but the sentence splits into 12 fields or fewer, nothing is
            // assigned and every field stays null rather than "00".
            if (MessageData.length>12) {
                setStatementsSum(MessageData[1]);
                setStatementsNo(MessageData[2]);
                setSatelliteType(MessageData[3]);
                setPRN(MessageData[4]);
                setEphemerisReferenceTime(MessageData[5]);
                setSatType(MessageData[6]);
                setAPoor(MessageData[7]);
                setAChange(MessageData[8]);
                setSatelliteMeanAngularVelocityPoor(MessageData[9]);
                setSatelliteMeanAngularVelocityPoorChange(MessageData[10]);
                setFlatAnomaly(MessageData[11]);
                setEccentricity(MessageData[12]);
                setPerigeeAngle(MessageData[13]);
                setAscendingNodeLongitude(MessageData[14]);
                setOrbitalInclination(MessageData[15]);
                setAscendingNodeLongitudeChange(MessageData[16]);
                setOrbitalInclinationChange(MessageData[17]);
                setOrbitalInclinationSineAmplitude(MessageData[18]);
                setOrbitalInclinationCosineAmplitude(MessageData[19]);
                setOrbitRadiusSineAmplitude(MessageData[20]);
                setOrbitRadiusCosineAmplitude(MessageData[21]);
                setLatitudeOfAngleSineAmplitude(MessageData[22]);
                setLatitudeOfAngleCosineAmplitude(MessageData[23]);
                setClockPoorReferenceTime(MessageData[24]);
                setSatelliteClockDeviationCoefficient(MessageData[25]);
                setSatelliteClockDriftCoefficient(MessageData[26]);
                // The last field carries the checksum after '*', and only the text before '*' is
                // kept. For the sample's last field "-0.227373675443E-12*55 ->", this stores
                // "-0.227373675443E-12". The field must contain '*', because otherwise indexOf
                // returns -1 and substring throws StringIndexOutOfBoundsException.
                setSatelliteClockDriftCoefficientChange(MessageData[MessageData.length - 1].substring(0, MessageData[MessageData.length - 1].indexOf("*")));
            }

        } else {
            // Fallback for a failed check: every parsed field gets the placeholder "00", while CRC
            // stays null and Ifvaild stays false.
            setStatementsSum("00");
            setStatementsNo("00");
            setSatelliteType("00");
            setPRN("00");
            setEphemerisReferenceTime("00");
            setSatType("00");
            setAPoor("00");
            setAChange("00");
            setSatelliteMeanAngularVelocityPoor("00");
            setSatelliteMeanAngularVelocityPoorChange("00");
            setFlatAnomaly("00");
            setEccentricity("00");
            setPerigeeAngle("00");
            setAscendingNodeLongitude("00");
            setOrbitalInclination("00");
            setAscendingNodeLongitudeChange("00");
            setOrbitalInclinationChange("00");
            setOrbitalInclinationSineAmplitude("00");
            setOrbitalInclinationCosineAmplitude("00");
            setOrbitRadiusSineAmplitude("00");
            setOrbitRadiusCosineAmplitude("00");
            setLatitudeOfAngleSineAmplitude("00");
            setLatitudeOfAngleCosineAmplitude("00");
            setClockPoorReferenceTime("00");
            setSatelliteClockDeviationCoefficient("00");
            setSatelliteClockDriftCoefficient("00");
            setSatelliteClockDriftCoefficientChange("00");
        }
    }

    /**
     * The getters and setters below are plain field access. The constructor also fills every field
     * through these setters, so a setter that altered its argument would change what parsing
     * stores.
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

    public String getEphemerisReferenceTime() {
        return EphemerisReferenceTime;
    }

    public void setEphemerisReferenceTime(String ephemerisReferenceTime) {
        EphemerisReferenceTime = ephemerisReferenceTime;
    }

    public String getSatType() {
        return SatType;
    }

    public void setSatType(String satType) {
        SatType = satType;
    }

    public String getAPoor() {
        return APoor;
    }

    public void setAPoor(String APoor) {
        this.APoor = APoor;
    }

    public String getAChange() {
        return AChange;
    }

    public void setAChange(String AChange) {
        this.AChange = AChange;
    }

    public String getSatelliteMeanAngularVelocityPoor() {
        return SatelliteMeanAngularVelocityPoor;
    }

    public void setSatelliteMeanAngularVelocityPoor(String satelliteMeanAngularVelocityPoor) {
        SatelliteMeanAngularVelocityPoor = satelliteMeanAngularVelocityPoor;
    }

    public String getSatelliteMeanAngularVelocityPoorChange() {
        return SatelliteMeanAngularVelocityPoorChange;
    }

    public void setSatelliteMeanAngularVelocityPoorChange(String satelliteMeanAngularVelocityPoorChange) {
        SatelliteMeanAngularVelocityPoorChange = satelliteMeanAngularVelocityPoorChange;
    }

    public String getFlatAnomaly() {
        return FlatAnomaly;
    }

    public void setFlatAnomaly(String flatAnomaly) {
        FlatAnomaly = flatAnomaly;
    }

    public String getEccentricity() {
        return Eccentricity;
    }

    public void setEccentricity(String eccentricity) {
        Eccentricity = eccentricity;
    }

    public String getPerigeeAngle() {
        return PerigeeAngle;
    }

    public void setPerigeeAngle(String perigeeAngle) {
        PerigeeAngle = perigeeAngle;
    }

    public String getAscendingNodeLongitude() {
        return AscendingNodeLongitude;
    }

    public void setAscendingNodeLongitude(String ascendingNodeLongitude) {
        AscendingNodeLongitude = ascendingNodeLongitude;
    }

    public String getOrbitalInclination() {
        return OrbitalInclination;
    }

    public void setOrbitalInclination(String orbitalInclination) {
        OrbitalInclination = orbitalInclination;
    }

    public String getAscendingNodeLongitudeChange() {
        return AscendingNodeLongitudeChange;
    }

    public void setAscendingNodeLongitudeChange(String ascendingNodeLongitudeChange) {
        AscendingNodeLongitudeChange = ascendingNodeLongitudeChange;
    }

    public String getOrbitalInclinationChange() {
        return OrbitalInclinationChange;
    }

    public void setOrbitalInclinationChange(String orbitalInclinationChange) {
        OrbitalInclinationChange = orbitalInclinationChange;
    }

    public String getOrbitalInclinationSineAmplitude() {
        return OrbitalInclinationSineAmplitude;
    }

    public void setOrbitalInclinationSineAmplitude(String orbitalInclinationSineAmplitude) {
        OrbitalInclinationSineAmplitude = orbitalInclinationSineAmplitude;
    }

    public String getOrbitalInclinationCosineAmplitude() {
        return OrbitalInclinationCosineAmplitude;
    }

    public void setOrbitalInclinationCosineAmplitude(String orbitalInclinationCosineAmplitude) {
        OrbitalInclinationCosineAmplitude = orbitalInclinationCosineAmplitude;
    }

    public String getOrbitRadiusSineAmplitude() {
        return OrbitRadiusSineAmplitude;
    }

    public void setOrbitRadiusSineAmplitude(String orbitRadiusSineAmplitude) {
        OrbitRadiusSineAmplitude = orbitRadiusSineAmplitude;
    }

    public String getOrbitRadiusCosineAmplitude() {
        return OrbitRadiusCosineAmplitude;
    }

    public void setOrbitRadiusCosineAmplitude(String orbitRadiusCosineAmplitude) {
        OrbitRadiusCosineAmplitude = orbitRadiusCosineAmplitude;
    }

    public String getLatitudeOfAngleSineAmplitude() {
        return LatitudeOfAngleSineAmplitude;
    }

    public void setLatitudeOfAngleSineAmplitude(String latitudeOfAngleSineAmplitude) {
        LatitudeOfAngleSineAmplitude = latitudeOfAngleSineAmplitude;
    }

    public String getLatitudeOfAngleCosineAmplitude() {
        return LatitudeOfAngleCosineAmplitude;
    }

    public void setLatitudeOfAngleCosineAmplitude(String latitudeOfAngleCosineAmplitude) {
        LatitudeOfAngleCosineAmplitude = latitudeOfAngleCosineAmplitude;
    }

    public String getClockPoorReferenceTime() {
        return ClockPoorReferenceTime;
    }

    public void setClockPoorReferenceTime(String clockPoorReferenceTime) {
        ClockPoorReferenceTime = clockPoorReferenceTime;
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

    public String getSatelliteClockDriftCoefficientChange() {
        return SatelliteClockDriftCoefficientChange;
    }

    public void setSatelliteClockDriftCoefficientChange(String satelliteClockDriftCoefficientChange) {
        SatelliteClockDriftCoefficientChange = satelliteClockDriftCoefficientChange;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    /**
     * Cuts the sentence two characters after the first '*', which keeps the two checksum
     * characters. A sentence ending "*55 ->" gives a result ending "*55". If fewer than two
     * characters follow the '*', substring throws. With no '*' at all, indexOf gives -1 and only
     * the first two characters come back.
     */
    public String getAledata() {
        return aledata.substring(0, aledata.indexOf("*") + 3);
    }

    /**
     * Returns the CheckCKS result stored at construction. Callers can use it to separate parsed
     * values from the "00" placeholders before reading any getter.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
