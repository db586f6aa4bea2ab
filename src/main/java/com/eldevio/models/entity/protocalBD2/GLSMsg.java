/*
 * Reads a position-with-elevation sentence into latitude, longitude, hemisphere letters, height,
 * height unit and height accuracy, as strings. The constructor decodes the bytes, lets
 * BDMethod.CheckCKS decide validity, and then either copies parts 1 to 7 in order or writes "00"
 * to every field. getGlsdata returns the sentence cut after its checksum, and getVaild the
 * validity flag.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class GLSMsg implements CheckImpl {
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
     * 大地高
     */
    private String Elevation;
    /**
     * 高程单位（单位：米）
     */
    private String ElevationUnits;
    /**
     * 高程精确度（单位：米）
     */
    private String AccuracyOfInstructions;
    /**
     * 数据检验值
     */
    private String CRC;
    /**
     * Validity from the checksum test, assigned only in the constructor.
     */
    private boolean Ifvaild = false;

    /**
     * Whole decoded sentence, the source for getGlsdata.
     */
    private String glsdata;

    public GLSMsg(byte[] data) {
        // Decodes with the platform default charset before any check.
        glsdata = new String(data);
        Ifvaild = BDMethod.CheckCKS(glsdata);
        if (Ifvaild) {
            // Empty parts between commas are kept, so a blank elevation stays "" without shifting
            // the accuracy value.
            String[] bdstr = glsdata.split(",");
            // Reading indexes up to 7 needs at least eight fields; shorter valid input leaves the
            // fields null.
            if (bdstr.length > 7) {
                setLatitude(bdstr[1]);
                setLatitudeDirection(bdstr[2]);
                setLongitude(bdstr[3]);
                setLongitudeDirection(bdstr[4]);
                setElevation(bdstr[5]);
                setElevationUnits(bdstr[6]);
                // The accuracy value is followed by '*' and the checksum. For example, "0.8*6E"
                // becomes "0.8". With no '*', substring(0,-1) throws.
                int index2 = bdstr[7].indexOf("*");
                setAccuracyOfInstructions(bdstr[7].substring(0,index2));
            }
        } else {
            // Failed input gets "00" everywhere, CRC included, so no getter returns null on this
            // path.
            setLatitude("00");
            setLatitudeDirection("00");
            setLongitude("00");
            setLongitudeDirection("00");
            setElevation("00");
            setElevationUnits("00");
            setAccuracyOfInstructions("00");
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

    public String getElevation() {
        return Elevation;
    }

    public void setElevation(String elevation) {
        Elevation = elevation;
    }

    public String getElevationUnits() {
        return ElevationUnits;
    }

    public void setElevationUnits(String elevationUnits) {
        ElevationUnits = elevationUnits;
    }

    public String getAccuracyOfInstructions() {
        return AccuracyOfInstructions;
    }

    public void setAccuracyOfInstructions(String accuracyOfInstructions) {
        AccuracyOfInstructions = accuracyOfInstructions;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public String getGlsdata() {
        // Ends two characters past '*', so checksum digits stay and line endings go. For example,
        // "$A,5*0C\r\n" gives "$A,5*0C".
        int index3 = glsdata.indexOf("*");
        return glsdata.substring(0,index3+3);
    }

    /**
     * Returns the checksum result set in the constructor.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
