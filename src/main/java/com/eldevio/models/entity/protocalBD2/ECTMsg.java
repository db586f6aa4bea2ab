/*
 * Parses one comma-separated sentence from raw bytes into six text fields, and reports whether it
 * passed BDMethod.CheckCKS. All the work happens in the constructor. It decodes the bytes and asks
 * CheckCKS for validity. It then either copies parts 1 to 6 or fills every field with "00". Part
 * 0, the sentence header, is skipped.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class ECTMsg implements CheckImpl {
    /**
     * 卫星PRN号
     */
    private String PRN;
    /**
     * 频点：1=E1  2=E2  3=L5
     */
    private String FrequencyPoint;
    /**
     * 通道号（自定义）
     */
    private String ChannelNumber;
    /**
     * =支路 0=I支路  1=Q支路
     */
    private String Branch;
    /**
     * 原始导航电文,20bit
     */
    private String RawNavigationInformation;
    /**
     * 数据检验值
     */
    private String CRC;

    /**
     * Set once by the constructor from the checksum result. The setters never change it.
     */
    private boolean Ifvaild = false;

    private String ectdata;

    public ECTMsg(byte[] data) {
        // Decodes with the platform default charset. The text is stored before the check, so
        // getEctdata has it in either case.
        ectdata = new String(data);
        Ifvaild = BDMethod.CheckCKS(ectdata);
        if (Ifvaild) {
            String[] bdstr = ectdata.split(",");
            // Indexes up to 6 are read, so a shorter valid sentence leaves the fields null.
            if (bdstr.length > 6) {
                setPRN(bdstr[1]);
                setFrequencyPoint(bdstr[2]);
                setChannelNumber(bdstr[3]);
                setBranch(bdstr[4]);
                setRawNavigationInformation(bdstr[5]);
                // The last part holds the value, then '*' and the checksum. Only the text before
                // '*' is kept, so "07*3A" gives "07". With no '*', indexOf gives -1 and substring
                // throws.
                int index2 = bdstr[6].indexOf("*");
                setCRC(bdstr[6].substring(0,index2));
            }
        } else {
            // A failed check gives every field "00" rather than null. CRC is included here.
            setPRN("00");
            setFrequencyPoint("00");
            setChannelNumber("00");
            setBranch("00");
            setRawNavigationInformation("00");
            setCRC("00");
        }
    }

    public String getPRN() {
        return PRN;
    }

    public void setPRN(String PRN) {
        this.PRN = PRN;
    }

    public String getFrequencyPoint() {
        return FrequencyPoint;
    }

    public void setFrequencyPoint(String frequencyPoint) {
        FrequencyPoint = frequencyPoint;
    }

    public String getChannelNumber() {
        return ChannelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        ChannelNumber = channelNumber;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getRawNavigationInformation() {
        return RawNavigationInformation;
    }

    public void setRawNavigationInformation(String rawNavigationInformation) {
        RawNavigationInformation = rawNavigationInformation;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public String getEctdata() {
        // Keeps the text up to '*' plus the two characters after it, which drops any line ending.
        // For "$X,1,2*3A\r\n", '*' is at 6, so substring(0,9) returns "$X,1,2*3A".
        int index3 = ectdata.indexOf("*");
        return ectdata.substring(0,index3+3);
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
