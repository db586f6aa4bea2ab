/*
 * Holds one position-fix sentence as sixteen text fields. These cover time, latitude and longitude
 * with their hemisphere letters, fix status, satellite count, precision factors, heights with
 * their units, differential age and station ID, plus a CRC slot. Everything happens in the
 * constructor: it decodes the bytes, lets BDMethod.CheckCKS decide validity, and copies parts 1 to
 * 15 in a fixed order. Because parts map to fields by position alone, one extra comma moves every
 * later value into the next field. getGgadata returns the trimmed sentence and getVaild the check
 * result.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class GGAMsg implements CheckImpl {
    /**
     * UTC，格式hhmmss.ss
     */
    private String PositioningTime;
    /**
     * 格式ddmm.mmmmmm 纬度
     */
    private String Latitude;
    /**
     * 取值N=北纬，S=南纬
     */
    private String LatitudeDirection;
    /**
     * 格式dddmm.mmmmmm 经度
     */
    private String Longitude;
    /**
     * 取值E=东经，W=西经
     */
    private String LongitudeDirection;
    /**
     * 定位状态指示，“0”=无定位
     */
    private String StatusIndication;

    /**
     * 参与定位的卫星数，00-12
     */
    private String NumberOfSatellitesInvolvedInPositioning;
    /**
     * 平面精度因子
     */
    private String HDOP;
    /**
     * 数据格式 xxxxx.x
     */
    private String AntennaHeight;
    /**
     * 数据格式M，单位：米；
     */
    private String AntennaHeightUnit;
    /**
     * 数据格式 xxxxx.x
     */
    private String CGS_2000HeightAnomaly;
    /**
     * 数据格式M，单位：米；
     */
    private String ElevationAnomalyUnit;
    /**
     * 差分数据龄期
     */
    private String AgeOfDifferentialData;
    /**
     * 差分参考基准ID,0000~1023
     */
    private String DifferentialPlatformID;
    /**
     * 垂直精度因子
     */
    private String VDOP;
    /**
     * 数据检验值
     */
    private String CRC;
    /**
     * Checksum result, set once in the constructor and read by getVaild. Nothing else in the class
     * updates it.
     */
    private boolean Ifvaild = false;
    /**
     * Full decoded text, stored before validation so getGgadata works whether or not the check
     * passed.
     */
    private String ggadata;

    public GGAMsg(byte[] data) {
        // Decoded with the platform default charset. Bytes outside that charset become replacement
        // characters before the checksum sees them.
        ggadata = new String(data);
        Ifvaild = BDMethod.CheckCKS(ggadata);
        if (Ifvaild) {
            // split keeps empty parts between commas. In ",1.2,,0000", the missing differential
            // age becomes "" and does not shift the station ID. Trailing empty parts are dropped,
            // but the last part always carries the '*' suffix when the sentence is complete.
            String[] bdstr = ggadata.split(",");
            // Indexes 1 to 15 are read, so a sentence without the VDOP field (fifteen parts, as
            // GPGGA and GNGGA send) leaves the fields unset.
            if (bdstr.length > 15) {
                // Part 0 is the sentence header and is not stored, so field mapping starts at part
                // 1.
                setPositioningTime(bdstr[1]);
                setLatitude(bdstr[2]);
                setLatitudeDirection(bdstr[3]);
                setLongitude(bdstr[4]);
                setLongitudeDirection(bdstr[5]);
                setStatusIndication(bdstr[6]);
                setNumberOfSatellitesInvolvedInPositioning(bdstr[7]);
                setHDOP(bdstr[8]);
                setAntennaHeight(bdstr[9]);
                setAntennaHeightUnit(bdstr[10]);
                setCGS_2000HeightAnomaly(bdstr[11]);
                setElevationAnomalyUnit(bdstr[12]);
                setAgeOfDifferentialData(bdstr[13]);
                setDifferentialPlatformID(bdstr[14]);
                // Part 15 carries VDOP, then '*' and the checksum digits, and only the text before
                // '*' is kept. For example, "1.1*5C" becomes "1.1". With no '*', indexOf returns
                // -1 and substring throws.
                int index2 = bdstr[15].indexOf("*");
                setVDOP(bdstr[15].substring(0,index2));
            }
        } else {
            // After a failed check, all sixteen fields, CRC included, get "00". Getters therefore
            // return text, never null, on this path. Since "00" can also be a real status or
            // count, callers should consult getVaild first.
            setPositioningTime("00");
            setLatitude("00");
            setLatitudeDirection("00");
            setLongitude("00");
            setLongitudeDirection("00");
            setStatusIndication("00");
            setNumberOfSatellitesInvolvedInPositioning("00");
            setHDOP("00");
            setAntennaHeight("00");
            setAntennaHeightUnit("00");
            setCGS_2000HeightAnomaly("00");
            setElevationAnomalyUnit("00");
            setAgeOfDifferentialData("00");
            setDifferentialPlatformID("00");
            setVDOP("00");
            setCRC("00");
        }
    }

    public String getPositioningTime() {
        return PositioningTime;
    }

    public void setPositioningTime(String positioningTime) {
        PositioningTime = positioningTime;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLatitudeDirection() {
        return LatitudeDirection;
    }

    public void setLatitudeDirection(String latitudeDirection) {
        LatitudeDirection = latitudeDirection;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLongitudeDirection() {
        return LongitudeDirection;
    }

    public void setLongitudeDirection(String longitudeDirection) {
        LongitudeDirection = longitudeDirection;
    }

    public String getStatusIndication() {
        return StatusIndication;
    }

    public void setStatusIndication(String statusIndication) {
        StatusIndication = statusIndication;
    }

    public String getNumberOfSatellitesInvolvedInPositioning() {
        return NumberOfSatellitesInvolvedInPositioning;
    }

    public void setNumberOfSatellitesInvolvedInPositioning(String numberOfSatellitesInvolvedInPositioning) {
        NumberOfSatellitesInvolvedInPositioning = numberOfSatellitesInvolvedInPositioning;
    }

    public String getHDOP() {
        return HDOP;
    }

    public void setHDOP(String HDOP) {
        this.HDOP = HDOP;
    }

    public String getAntennaHeight() {
        return AntennaHeight;
    }

    public void setAntennaHeight(String antennaHeight) {
        AntennaHeight = antennaHeight;
    }

    public String getAntennaHeightUnit() {
        return AntennaHeightUnit;
    }

    public void setAntennaHeightUnit(String antennaHeightUnit) {
        AntennaHeightUnit = antennaHeightUnit;
    }

    public String getCGS_2000HeightAnomaly() {
        return CGS_2000HeightAnomaly;
    }

    public void setCGS_2000HeightAnomaly(String CGS_2000HeightAnomaly) {
        this.CGS_2000HeightAnomaly = CGS_2000HeightAnomaly;
    }

    public String getElevationAnomalyUnit() {
        return ElevationAnomalyUnit;
    }

    public void setElevationAnomalyUnit(String elevationAnomalyUnit) {
        ElevationAnomalyUnit = elevationAnomalyUnit;
    }

    public String getAgeOfDifferentialData() {
        return AgeOfDifferentialData;
    }

    public void setAgeOfDifferentialData(String ageOfDifferentialData) {
        AgeOfDifferentialData = ageOfDifferentialData;
    }

    public String getDifferentialPlatformID() {
        return DifferentialPlatformID;
    }

    public void setDifferentialPlatformID(String differentialPlatformID) {
        DifferentialPlatformID = differentialPlatformID;
    }

    public String getVDOP() {
        return VDOP;
    }

    public void setVDOP(String VDOP) {
        this.VDOP = VDOP;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public String getGgadata() {
        // The end index is the '*' position plus 3, which keeps the two checksum characters and
        // drops any trailing line break. For "$A,1*4F\r\n", '*' is at 4 and substring(0,7) gives
        // "$A,1*4F".
        int index3 = ggadata.indexOf("*");
        return ggadata.substring(0,index3+3);
    }

    /**
     * Returns the checksum verdict reached in the constructor.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
