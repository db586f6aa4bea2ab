/*
 * Parses one comma-separated time-and-date sentence, received as bytes, into eleven text fields.
 * These cover mode, UTC time, day, month, year, local zone and its difference, timing correction,
 * revision, accuracy and satellite lock. The constructor checks the raw text with
 * BDMethod.CheckCKS and records the result for getVaild. It then fills the fields either from the
 * split parts or with "00" placeholders. No field is parsed or range-checked, so day, month and
 * year are the exact text of their parts. getZdadata keeps the raw sentence for callers that need
 * it.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class ZDAMsg implements CheckImpl {
    private String zdadata;
    private boolean Ifvaild = false;

    /**
     * mode Indication
     */
    private String ModeIndication;
    /**
     *utc time（UTC）
     */
    private String UtcTime;

    /**
     *day of month（日期，01至31）
     */
    private String Day;
    /**
     *month(月,01至12）
     */
    private String Month;
    /**
     *utc year（UTC）
     */
    private String Year;
    /**
     *Local Time Zone
     */
    private String LocalTimeZone;
    /**
     *Local Time Zone Difference
     */
    private String LocalTimeZoneDifference;
    /**
     *Timing Correction Time
     */
    private String TimingCorrectionTime;
    /**
     *Revised
     */
    private String Revised;
    /**
     * Accuracy of instructions
     */
    private String AccuracyOfInstructions;
    /**
     * Satellite Signal Locked
     */
    private String SatelliteSignalLocked;
    /**
     * CRC Checksum
     */
    private String CRC;


    public ZDAMsg(byte[] data) {
        this.zdadata = new String(data);
        // Ifvaild is assigned the check result inside the condition, so the flag and the branch
        // always agree.
        if (this.Ifvaild = BDMethod.CheckCKS(zdadata)) {
            String[] split = zdadata.split(",");
            // Twelve elements are needed: the header at index 0 plus eleven fields, with the
            // satellite-lock part at index 11. Input that passes the check but has fewer parts
            // leaves every field null.
            if (split.length > 11) {
                setModeIndication(split[1]);
                setUtcTime(split[2]);
                setDay(split[3]);
                setMonth(split[4]);
                setYear(split[5]);
                setLocalTimeZone(split[6]);
                setLocalTimeZoneDifference(split[7]);
                setTimingCorrectionTime(split[8]);
                setRevised(split[9]);
                setAccuracyOfInstructions(split[10]);
                // Example: a last part "1*6B" yields "1". The part must contain "*", or indexOf
                // returns -1 and substring throws.
                setSatelliteSignalLocked(split[11].substring(0, split[11].indexOf("*")));
            }
        } else {
            // Each of the eleven data fields gets "00" on rejection. The constructor does not
            // assign CRC on either path.
            setModeIndication("00");
            setUtcTime("00");
            setDay("00");
            setMonth("00");
            setYear("00");
            setLocalTimeZone("00");
            setLocalTimeZoneDifference("00");
            setTimingCorrectionTime("00");
            setRevised("00");
            setAccuracyOfInstructions("00");
            setSatelliteSignalLocked("00");
        }
    }

    public String getModeIndication() {
        return ModeIndication;
    }

    public void setModeIndication(String modeIndication) {
        ModeIndication = modeIndication;
    }

    public String getUtcTime() {
        return UtcTime;
    }

    public void setUtcTime(String utcTime) {
        UtcTime = utcTime;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getLocalTimeZone() {
        return LocalTimeZone;
    }

    public void setLocalTimeZone(String localTimeZone) {
        LocalTimeZone = localTimeZone;
    }

    public String getLocalTimeZoneDifference() {
        return LocalTimeZoneDifference;
    }

    public void setLocalTimeZoneDifference(String localTimeZoneDifference) {
        LocalTimeZoneDifference = localTimeZoneDifference;
    }

    public String getTimingCorrectionTime() {
        return TimingCorrectionTime;
    }

    public void setTimingCorrectionTime(String timingCorrectionTime) {
        TimingCorrectionTime = timingCorrectionTime;
    }

    public String getRevised() {
        return Revised;
    }

    public void setRevised(String revised) {
        Revised = revised;
    }

    public String getAccuracyOfInstructions() {
        return AccuracyOfInstructions;
    }

    public void setAccuracyOfInstructions(String accuracyOfInstructions) {
        AccuracyOfInstructions = accuracyOfInstructions;
    }

    public String getSatelliteSignalLocked() {
        return SatelliteSignalLocked;
    }

    public void setSatelliteSignalLocked(String satelliteSignalLocked) {
        SatelliteSignalLocked = satelliteSignalLocked;
    }

    /**
     * Returns null unless setCRC has been called, since the constructor never sets this field.
     */
    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }


    public String getZdadata() {
        return zdadata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
