/*
 * Parses one RMC text message into string fields: a time, a positioning state, latitude and
 * longitude with their direction letters, ground speed and course, a date, magnetic declination
 * with its direction, and a mode indicator. The constructor decodes the bytes and asks
 * BDMethod.CheckCKS whether the text is acceptable. On success it copies split pieces 1 to 12 in
 * order. On failure it fills every field, CRC included, with "00". getVaild exposes the result
 * through CheckImpl, and getRmcdata returns the full decoded text.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 最小卫星定位数据
 */

public class RMCMsg implements CheckImpl{
    private String rmcdata;

    /**
     * The constructor sets this once from BDMethod.CheckCKS, and nothing in the class changes it
     * afterwards.
     */
    private boolean Ifvaild = false;

    public boolean getVaild(){
        return Ifvaild;
    }


    private String UTC;
    private String PositioningState;
    private String Latitude;        //纬度数值
    private String LatitudeDirection;   //纬度方向
    private String Longitude;       //经度数值
    private String LongitudeDirection;  //经度方向
    private String OnTheGround;         //地面速率
    private String TheGroundCourse;     //地面航向
    private String UTCDate;
    private String MagneticDeclination;      //磁偏角
    private String MagneticDeclinationDirection;    //磁偏角方向
    private String PatternInstructions;      //模式指示
    private String CRC;     //校验和

    public String getUTC() {
        return UTC;
    }

    public void setUTC(String UTC) {
        this.UTC = UTC;
    }

    public String getPositioningState() {
        return PositioningState;
    }

    public void setPositioningState(String positioningState) {
        PositioningState = positioningState;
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

    public String getOnTheGround() {
        return OnTheGround;
    }

    public void setOnTheGround(String onTheGround) {
        OnTheGround = onTheGround;
    }

    public String getTheGroundCourse() {
        return TheGroundCourse;
    }

    public void setTheGroundCourse(String theGroundCourse) {
        TheGroundCourse = theGroundCourse;
    }

    public String getUTCDate() {
        return UTCDate;
    }

    public void setUTCDate(String UTCDate) {
        this.UTCDate = UTCDate;
    }

    public String getMagneticDeclination() {
        return MagneticDeclination;
    }

    public void setMagneticDeclination(String magneticDeclination) {
        MagneticDeclination = magneticDeclination;
    }

    public String getMagneticDeclinationDirection() {
        return MagneticDeclinationDirection;
    }

    public void setMagneticDeclinationDirection(String magneticDeclinationDirection) {
        MagneticDeclinationDirection = magneticDeclinationDirection;
    }

    public String getPatternInstructions() {
        return PatternInstructions;
    }

    public void setPatternInstructions(String patternInstructions) {
        PatternInstructions = patternInstructions;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public String getRmcdata() {
        // This returns the whole decoded text with no trimming, so it still contains anything
        // after the "*hh" suffix, such as line endings.
        return rmcdata;
    }

    public RMCMsg(byte[] data) {//$RMC,hhmmss.ss,d,ddmm.mmm,d,dddmm.mmm,d,ddd.d,ddd.d,ddmmyy,ddd.d,d,d*hh
        // The bytes are decoded with the JVM's default charset.
        this.rmcdata = new String(data);
        //校验数据合法性，如果合法就将每个属性值赋值
        this.Ifvaild = BDMethod.CheckCKS(rmcdata);
        if(this.Ifvaild){
            String strs[] = this.rmcdata.split(",");
            // Thirteen pieces are needed, the "$RMC" tag plus twelve values. An empty value such
            // as ",," still counts as a piece, because only trailing empty strings are dropped by
            // split. With fewer pieces, the fields stay null while getVaild is true.
            if (strs.length > 12) {
                setUTC(strs[1]);
                setPositioningState(strs[2]);
                // Latitude and longitude are kept as the raw text pieces with no numeric
                // conversion. Their hemisphere letters sit in the separate direction fields.
                setLatitude(strs[3]);
                setLatitudeDirection(strs[4]);
                setLongitude(strs[5]);
                setLongitudeDirection(strs[6]);
                setOnTheGround(strs[7]);
                setTheGroundCourse(strs[8]);
                setUTCDate(strs[9]);
                setMagneticDeclination(strs[10]);
                setMagneticDeclinationDirection(strs[11]);
                // Unlike the other message classes, this last value is stored exactly as split,
                // with no cut at '*'. A final piece "A*5C" is therefore stored as "A*5C", not "A".
                setPatternInstructions(strs[12]);
            }
        }else{  //不合法就直接将所有属性默认赋值到
            // A failed check sets all thirteen fields to "00", so no getter returns null in that
            // case.
            setUTC("00");
            setPositioningState("00");
            setLatitude("00");
            setLatitudeDirection("00");
            setLongitude("00");
            setLongitudeDirection("00");
            setOnTheGround("00");
            setTheGroundCourse("00");
            setUTCDate("00");
            setMagneticDeclination("00");
            setMagneticDeclinationDirection("00");
            setPatternInstructions("00");
            setCRC("00");
        }
    }

}
