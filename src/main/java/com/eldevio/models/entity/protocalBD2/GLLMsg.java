/*
 * Parses a geographic position sentence into latitude, longitude, hemisphere letters, UTC time,
 * data status and mode, after BDMethod.CheckCKS approves it. The constructor does all the work. It
 * decodes the bytes, checks them, and copies parts 1 to 7 in fixed order. Input that fails the
 * check gets "00" in every field. getGlldata returns the stored text trimmed after its checksum.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class GLLMsg implements CheckImpl {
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
     * UTC，格式hhmmss.ss
     */
    private String PositioningTime;
    /**
     * 取值：A=数据有效，V=数据无效
     */
    private String StateOfTheData;
    /**
     * 取值：D=差分模式，N=非差分模式
     */
    private String PatternInstructions;
    /**
     * 数据检验值
     */
    private String CRC;
    /**
     * Checksum result decided once in the constructor and returned by getVaild.
     */
    private boolean Ifvaild = false;
    /**
     * Decoded input kept whole for getGlldata.
     */
    private String glldata;

    public GLLMsg(byte[] data) {
        // Platform default charset. The text is stored before validation.
        glldata = new String(data);
        Ifvaild = BDMethod.CheckCKS(glldata);
        if (Ifvaild) {
            String[] bdstr = glldata.split(",");
            // Indexes up to 7 are read, so a short valid sentence leaves the fields null.
            if (bdstr.length > 7) {
                // Part 0, the header, is skipped. Unlike the fix sentence, position comes before
                // time here.
                setLatitude(bdstr[1]);
                setLatitudeDirection(bdstr[2]);
                setLongitude(bdstr[3]);
                setLongitudeDirection(bdstr[4]);
                setPositioningTime(bdstr[5]);
                setStateOfTheData(bdstr[6]);
                // The mode letter sits just before '*', so "D*2C" yields "D". A missing '*' makes
                // substring(0,-1) throw.
                int index2 = bdstr[7].indexOf("*");
                setPatternInstructions(bdstr[7].substring(0,index2));
            }
        } else {
            // Every field, CRC included, is set to "00" instead of null when the check fails.
            setLatitude("00");
            setLatitudeDirection("00");
            setLongitude("00");
            setLongitudeDirection("00");
            setPositioningTime("00");
            setStateOfTheData("00");
            setPatternInstructions("00");
            setCRC("00");
        }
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

    public String getPositioningTime() {
        return PositioningTime;
    }

    public void setPositioningTime(String positioningTime) {
        PositioningTime = positioningTime;
    }

    public String getStateOfTheData() {
        return StateOfTheData;
    }

    public void setStateOfTheData(String stateOfTheData) {
        StateOfTheData = stateOfTheData;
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

    public String getGlldata() {
        // Keeps two characters after '*' and drops the rest. For "$A,N*1B\r\n", '*' is at 4, so
        // the result is "$A,N*1B". With no '*', only the first two characters are returned.
        int index3 = glldata.indexOf("*");
        return glldata.substring(0,index3+3);
    }

    /**
     * Returns the checksum outcome fixed at construction.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
