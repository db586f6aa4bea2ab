/*
 * Parses one comma-separated course-and-speed sentence, received as bytes, into true and magnetic
 * course, ground speeds with their unit markers, and a mode indicator. The constructor runs
 * BDMethod.CheckCKS on the raw text, records the result for getVaild, and fills the fields either
 * from the split parts or with fixed placeholders. Numeric parts go through parseNumberField, so
 * course and speed end up as whole numbers. The setters and getters hold the values with no
 * further checks, and getVtgdata returns the raw text whether or not the check passed.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * Course and speed fields are held as int, so decimal text is truncated and empty text gives 0; the unit and
 * reference fields stay as strings.
 */
public class VTGMsg implements CheckImpl {
    private String vtgdata;
    private boolean Ifvaild = false;
    /**
     * 按真北方向测定的运动角度（度）
     */
    private int OfCourseInTrueNorth;
    /**
     * 真北
     */
    private String TrueNorth;
    /**
     * 按磁北方向测定的运动角度（度）
     */
    private int OfCourseInMagneticNorth;
    /**
     * 磁北
     */
    private String MagneticNorth;

    /**
     * 真北方向的对地速度
     */
    private int GroundSpeedInTrueNorth;
    /**
     * 真北方向速度单位
     */
    private String SpeedOfTheUnitInTrueNorth;


    /**
     * 磁北方向的对地速度
     */
    private int GroundSpeedInMagneticNorth;
    /**
     * 磁北方向速度单位
     */
    private String SpeedOfTheUnitInMagneticNorth;
    /**
     * MODE指示
     */
    private String PatternIndicator;
    /**
     * 校验和
     */
    private String CRC;


    public VTGMsg(byte[] data) {
        // new String(byte[]) decodes with the platform default charset, so multi-byte input
        // depends on that setting.
        this.vtgdata = new String(data);
        // The assignment both stores the check result and chooses the branch.
        if (this.Ifvaild = BDMethod.CheckCKS(vtgdata)) {
            String[] split = vtgdata.split(",");
            // Ten elements are needed: the header at index 0 plus nine fields, with index 9
            // carrying the "*" suffix. Shorter input that passes the check leaves the ints at 0
            // and the strings null.
            if (split.length > 9) {
                // An empty field gives 0 and a decimal such as "12.5" is truncated to its whole part.
                setOfCourseInTrueNorth(parseNumberField(split[1]));
                setTrueNorth(split[2]);
                setOfCourseInMagneticNorth(parseNumberField(split[3]));
                setMagneticNorth(split[4]);
                setGroundSpeedInTrueNorth(parseNumberField(split[5]));
                setSpeedOfTheUnitInTrueNorth(split[6]);
                setGroundSpeedInMagneticNorth(parseNumberField(split[7]));
                setSpeedOfTheUnitInMagneticNorth(split[8]);
                // Example: a last part "A*2F" gives mode "A". A last part without "*" makes
                // substring throw StringIndexOutOfBoundsException.
                setPatternIndicator(split[9].substring(0, split[9].indexOf("*")));
            }
        } else {
            // Rejected input sets the numbers to 0 and the text fields to "00". A course or speed
            // of 0 therefore looks the same as a real zero reading unless getVaild is also
            // checked.
            setOfCourseInTrueNorth(0);
            setTrueNorth("00");
            setOfCourseInMagneticNorth(0);
            setMagneticNorth("00");
            setGroundSpeedInTrueNorth(0);
            setSpeedOfTheUnitInTrueNorth("00");
            setGroundSpeedInMagneticNorth(0);
            setSpeedOfTheUnitInMagneticNorth("00");
            setPatternIndicator("00");
            setCRC("00");
        }
    }

    /**
     * The cast to int truncates toward zero, so "-3.7" becomes -3. Text that is not a number
     * throws NumberFormatException out of the constructor. Values beyond the int range clamp to
     * Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    private static int parseNumberField(String field) {
        return field.isEmpty() ? 0 : (int) Double.parseDouble(field);
    }

    public int getOfCourseInTrueNorth() {
        return OfCourseInTrueNorth;
    }

    public void setOfCourseInTrueNorth(int ofCourseInTrueNorth) {
        OfCourseInTrueNorth = ofCourseInTrueNorth;
    }

    public String getTrueNorth() {
        return TrueNorth;
    }

    public void setTrueNorth(String trueNorth) {
        TrueNorth = trueNorth;
    }

    public int getOfCourseInMagneticNorth() {
        return OfCourseInMagneticNorth;
    }

    public void setOfCourseInMagneticNorth(int ofCourseInMagneticNorth) {
        OfCourseInMagneticNorth = ofCourseInMagneticNorth;
    }

    public String getMagneticNorth() {
        return MagneticNorth;
    }

    public void setMagneticNorth(String magneticNorth) {
        MagneticNorth = magneticNorth;
    }

    public int getGroundSpeedInTrueNorth() {
        return GroundSpeedInTrueNorth;
    }

    public void setGroundSpeedInTrueNorth(int groundSpeedInTrueNorth) {
        GroundSpeedInTrueNorth = groundSpeedInTrueNorth;
    }

    public String getSpeedOfTheUnitInTrueNorth() {
        return SpeedOfTheUnitInTrueNorth;
    }

    public void setSpeedOfTheUnitInTrueNorth(String speedOfTheUnitInTrueNorth) {
        SpeedOfTheUnitInTrueNorth = speedOfTheUnitInTrueNorth;
    }

    public int getGroundSpeedInMagneticNorth() {
        return GroundSpeedInMagneticNorth;
    }

    public void setGroundSpeedInMagneticNorth(int groundSpeedInMagneticNorth) {
        GroundSpeedInMagneticNorth = groundSpeedInMagneticNorth;
    }

    public String getSpeedOfTheUnitInMagneticNorth() {
        return SpeedOfTheUnitInMagneticNorth;
    }

    public void setSpeedOfTheUnitInMagneticNorth(String speedOfTheUnitInMagneticNorth) {
        SpeedOfTheUnitInMagneticNorth = speedOfTheUnitInMagneticNorth;
    }

    public String getPatternIndicator() {
        return PatternIndicator;
    }

    public void setPatternIndicator(String patternIndicator) {
        PatternIndicator = patternIndicator;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }


    public String getVtgdata() {
        return vtgdata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
