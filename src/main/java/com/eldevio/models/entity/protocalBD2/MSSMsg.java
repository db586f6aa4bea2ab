/*
 * Parses one MSS text message into string fields: a working mode, a job content and three
 * frequency/branch pairs. The constructor decodes the bytes and calls BDMethod.CheckCKS. On
 * success it copies split pieces 1 to 8 in order. On failure every field, including CRC, becomes
 * "00". getVaild reports the result through CheckImpl, and getMssdata returns the text trimmed
 * after the first '*' and two further characters.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 多点主信号通道
 */
public class MSSMsg implements CheckImpl {
    private String mssdata;

    /**
     * The constructor sets this once from BDMethod.CheckCKS, and nothing in the class changes it
     * afterwards.
     */
    private boolean Ifvaild = false;

    public boolean getVaild(){
        return Ifvaild;
    }

    private String WorkingMode;
    private String JobContent;
    private String Frequency1;
    private String Branch1;
    private String Frequency2;
    private String Branch2;
    private String Frequency3;
    private String Branch3;
    private String CRC;

    public String getWorkingMode() {
        return WorkingMode;
    }

    public void setWorkingMode(String workingMode) {
        WorkingMode = workingMode;
    }

    public String getJobContent() {
        return JobContent;
    }

    public void setJobContent(String jobContent) {
        JobContent = jobContent;
    }

    public String getFrequency1() {
        return Frequency1;
    }

    public void setFrequency1(String frequency1) {
        Frequency1 = frequency1;
    }

    public String getFrequency2() {
        return Frequency2;
    }

    public void setFrequency2(String frequency2) {
        Frequency2 = frequency2;
    }

    public String getFrequency3() {
        return Frequency3;
    }

    public void setFrequency3(String frequency3) {
        Frequency3 = frequency3;
    }

    public String getBranch1() {
        return Branch1;
    }

    public void setBranch1(String branch1) {
        Branch1 = branch1;
    }

    public String getBranch2() {
        return Branch2;
    }

    public void setBranch2(String branch2) {
        Branch2 = branch2;
    }

    public String getBranch3() {
        return Branch3;
    }

    public void setBranch3(String branch3) {
        Branch3 = branch3;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public MSSMsg(byte[] data) { //$MSS,d*hh,ddd.ddd,ddd,ddd.ddd,ddd,ddd.ddd,ddd*HH
        this.mssdata = new String(data);
        //校验数据合法性，如果合法就将每个属性值赋值
        this.Ifvaild = BDMethod.CheckCKS(mssdata);
        if(this.Ifvaild){
            String strs[] = this.mssdata.split(",");
            // Nine pieces are needed: the tag, the working mode, the job content and three
            // frequency/branch pairs. With fewer pieces, the fields stay null despite a passing
            // check.
            if (strs.length > 8) {
                setWorkingMode(strs[1]);
                setJobContent(strs[2]);
                setFrequency1(strs[3]);
                setBranch1(strs[4]);
                setFrequency2(strs[5]);
                setBranch2(strs[6]);
                setFrequency3(strs[7]);
                // The third branch is the last value, so its "*HH" suffix is cut off: "012*1D"
                // gives "012". A piece without '*' makes substring throw.
                setBranch3(strs[8].substring(0,strs[8].indexOf("*")));
            }
        }else{ //不合法就直接将所有属性默认赋值到
            // When the check fails, every field is set to "00" so that none of them stays null.
            setWorkingMode("00");
            setJobContent("00");
            setFrequency1("00");
            setBranch1("00");
            setFrequency2("00");
            setBranch2("00");
            setFrequency3("00");
            setBranch3("00");
            setCRC("00");
        }
    }


    public String getMssdata(){
        // The cut uses the first '*' anywhere in the raw text, then keeps exactly two more
        // characters.
        return mssdata.substring(0,mssdata.indexOf("*")+3);
    }
}
