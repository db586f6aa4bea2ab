/*
 * Parses a satellite-selection and precision sentence into mode letters, satellite count, PRN
 * values and dilution factors, gated by BDMethod.CheckCKS. Fields map from comma-split parts by
 * position alone, in the constructor. Only parts 4 and 5 are read as PRNs, so the expected layout
 * has exactly two PRN parts before HDOP, VDOP and TDOP. Input that fails the check fills every
 * field with "00".
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class GSAMsg implements CheckImpl {
    /**
     * 模式指示，取值：A=自动选择，M=手动选择
     */
    private String PatternInstructions;
    /**
     * 定位模式，取值：1=无定位，2=二维定位，3=三维定位
     */
    private String ChooseModel;
    /**
     * 参与解算的卫星数目
     */
    private String NumberOfSatelliteStar;
    /**
     * 第一颗卫星的 PRN
     */
    private String TheFirstSatellite;
    /**
     * 第 N 颗卫星的 PRN
     */
    private String TheNTHSatellite;
    /**
     * 水平精度因子
     */
    private String HDOP;
    /**
     * 垂直精度因子
     */
    private String VDOP;
    /**
     * 时间精度因子
     */
    private String TDOP;
    /**
     * 数据检验值
     */
    private String CRC;
    /**
     * Checksum result, fixed once the constructor runs.
     */
    private boolean Ifvaild = false;
    /**
     * Decoded sentence stored for getGsadata.
     */
    private String gsadata;

    public GSAMsg(byte[] data) {
        // Platform default charset. The text is stored before validation.
        gsadata = new String(data);
        Ifvaild = BDMethod.CheckCKS(gsadata);
        if (Ifvaild) {
            // Blank PRN slots between commas stay as "" and keep later parts aligned.
            String[] bdstr = gsadata.split(",");
            // Indexes up to 8 are read, so short valid input leaves the fields null.
            if (bdstr.length > 8) {
                setPatternInstructions(bdstr[1]);
                setChooseModel(bdstr[2]);
                setNumberOfSatelliteStar(bdstr[3]);
                setTheFirstSatellite(bdstr[4]);
                // Parts 4 and 5 become the first and the "Nth" PRN. A third PRN part would push
                // HDOP into VDOP's slot, and so on.
                setTheNTHSatellite(bdstr[5]);
                setHDOP(bdstr[6]);
                setVDOP(bdstr[7]);
                // TDOP is the last value before '*', so "1.9*33" gives "1.9". A missing '*' makes
                // substring throw.
                int index2 = bdstr[8].indexOf("*");
                setTDOP(bdstr[8].substring(0,index2));
            }
        } else {
            // All fields, CRC included, become "00" on a failed check instead of remaining null.
            setPatternInstructions("00");
            setChooseModel("00");
            setNumberOfSatelliteStar("00");
            setTheFirstSatellite("00");
            setTheNTHSatellite("00");
            setHDOP("00");
            setVDOP("00");
            setTDOP("00");
            setCRC("00");
        }
    }

    public String getPatternInstructions() {
        return PatternInstructions;
    }

    public void setPatternInstructions(String patternInstructions) {
        PatternInstructions = patternInstructions;
    }

    public String getChooseModel() {
        return ChooseModel;
    }

    public void setChooseModel(String chooseModel) {
        ChooseModel = chooseModel;
    }

    public String getNumberOfSatelliteStar() {
        return NumberOfSatelliteStar;
    }

    public void setNumberOfSatelliteStar(String numberOfSatelliteStar) {
        NumberOfSatelliteStar = numberOfSatelliteStar;
    }

    public String getTheFirstSatellite() {
        return TheFirstSatellite;
    }

    public void setTheFirstSatellite(String theFirstSatellite) {
        TheFirstSatellite = theFirstSatellite;
    }

    public String getTheNTHSatellite() {
        return TheNTHSatellite;
    }

    public void setTheNTHSatellite(String theNTHSatellite) {
        TheNTHSatellite = theNTHSatellite;
    }

    public String getHDOP() {
        return HDOP;
    }

    public void setHDOP(String HDOP) {
        this.HDOP = HDOP;
    }

    public String getVDOP() {
        return VDOP;
    }

    public void setVDOP(String VDOP) {
        this.VDOP = VDOP;
    }

    public String getTDOP() {
        return TDOP;
    }

    public void setTDOP(String TDOP) {
        this.TDOP = TDOP;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public String getGsadata() {
        // Keeps the two checksum characters after '*' and drops anything after them. With no '*',
        // index3 is -1 and only two leading characters return.
        int index3 = gsadata.indexOf("*");
        return gsadata.substring(0,index3+3);
    }

    /**
     * Returns the validity fixed at construction.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
