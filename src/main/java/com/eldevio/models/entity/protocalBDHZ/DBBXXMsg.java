/*
 * Decodes a GBK-encoded terminal version sentence into four version strings, and parses only after
 * BDMethod.CheckCKS accepts the decoded text. The raw text, the check result and the parsed values
 * are kept in fields with plain getters and setters. The no-argument constructor leaves every
 * field unset, for callers that fill the object through setters.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

public class DBBXXMsg {
    /**
     * Holds the whole decoded sentence; it stays null if decoding throws before the assignment.
     */
    private String DbbxxData;
    private boolean IfVaild = false;
    private String SoftwareVersion;
    private String HardwareVersion;
    private String BaseBandVersion;
    private String BaseBandVersion1;
    /**
     * Never read from the sentence, so it stays "XX" unless it is set through its setter.
     */
    private String DbbxxCheckTyp = "XX";
    /**
     * 终端版本信息
     *
     * @param data data
     */

    public DBBXXMsg(byte[] data) {
        // 格式：电文头,软件版本号,硬件版本号,基带版本号,基带版本号1*校验
        // 字段不足或解析失败时版本号均为 v1.0
        try {
            DbbxxData = new String(data, "gbk");
            IfVaild = BDMethod.CheckCKS(DbbxxData);
            if (IfVaild) {
                // When the check fails, or the text has no comma, all four versions stay null
                // rather than falling back to v1.0.
                if (DbbxxData.contains(",")) {
                    String[] vs = DbbxxData.split(",");
                    // Needs at least five pieces: "$DBBXX,S1,H1,B1,B2*7A" splits into five, and
                    // BaseBandVersion1 becomes B2 once vs[4] is cut at '*'.
                    if (vs.length > 4) {
                        SoftwareVersion = vs[1];
                        HardwareVersion = vs[2];
                        BaseBandVersion = vs[3];
                        // If vs[4] has no '*' (for example because a sixth piece follows), indexOf
                        // returns -1 and substring throws. The catch block then overwrites the
                        // versions already set with v1.0.
                        BaseBandVersion1 = vs[4].substring(0, vs[4].indexOf("*"));
                    } else {
                        SoftwareVersion = "v1.0";
                        HardwareVersion = "v1.0";
                        BaseBandVersion = "v1.0";
                        BaseBandVersion1 = "v1.0";
                        DbbxxCheckTyp = "XX";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SoftwareVersion = "v1.0";
            HardwareVersion = "v1.0";
            BaseBandVersion = "v1.0";
            BaseBandVersion1 = "v1.0";
            DbbxxCheckTyp = "XX";
        }
    }

    public DBBXXMsg() {

    }
    public String getBaseBandVersion1() {
        return BaseBandVersion1;
    }

    public void setBaseBandVersion1(String baseBandVersion1) {
        BaseBandVersion1 = baseBandVersion1;
    }

    public String getBaseBandVersion() {
        return BaseBandVersion;
    }

    public void setBaseBandVersion(String baseBandVersion) {
        BaseBandVersion = baseBandVersion;
    }

    public String getDbbxxData() {
        return DbbxxData;
    }

    public void setDbbxxData(String dbbxxData) {
        DbbxxData = dbbxxData;
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public void setIfVaild(boolean ifVaild) {
        IfVaild = ifVaild;
    }

    public String getSoftwareVersion() {
        return SoftwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        SoftwareVersion = softwareVersion;
    }

    public String getHardwareVersion() {
        return HardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        HardwareVersion = hardwareVersion;
    }

    public String getDbbxxCheckTyp() {
        return DbbxxCheckTyp;
    }

    public void setDbbxxCheckTyp(String dbbxxCheckTyp) {
        DbbxxCheckTyp = dbbxxCheckTyp;
    }
}
