/*
 * Decodes a GBK alarm sentence into an address, a cycle, optional data and the text after '*', and
 * parses only after BDMethod.CheckCKS accepts it. Sentences with fewer pieces fall back to fixed
 * defaults. Parsing errors are only printed, and fields are not reset.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

import java.io.UnsupportedEncodingException;

public class DBJXXMsg {
    private String DbjxxData;
    private boolean IfVaild = false;
    private String BjAddress;
    private String BjData;
    private String BjCycle;
    private String CheckTyp = "XX";

    public DBJXXMsg(byte[] data) {
        // 格式：电文头,地址,周期[,数据]*校验
        // 没有数据字段时按 SOS 处理
        try {
            // If GBK is unsupported, the exception is only printed, DbjxxData stays null, and that
            // null is passed on to the check.
            DbjxxData = new String(data,"gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        IfVaild = BDMethod.CheckCKS(DbjxxData);
        if(IfVaild){
            try {
                String[] vs = DbjxxData.split(",");
                // With four pieces, "$DBJXX,0123456,60,HELP*3F" gives address 0123456, cycle 60,
                // data HELP and check 3F. With a fifth piece vs[3] has no '*', so substring throws
                // after the address and cycle are set.
                if(vs.length>3){
                    BjAddress = vs[1];
                    BjCycle = vs[2];
                    BjData = vs[3].substring(0,vs[3].indexOf("*"));
                    CheckTyp = vs[3].substring(vs[3].indexOf("*")+1);
                }else if(vs.length == 3){
                    BjAddress = vs[1];
                    BjCycle = vs[2].substring(0,vs[2].indexOf("*"));
                    BjData = "SOS";
                    CheckTyp = vs[2].substring(vs[2].indexOf("*")+1);
                }else{
                    BjAddress = "0000000";
                    BjCycle = "60";
                    BjData = "SOS";
                    CheckTyp = "XX";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public DBJXXMsg() {

    }
    public String getDbjxxData() {
        return DbjxxData;
    }

    public void setDbjxxData(String dbjxxData) {
        DbjxxData = dbjxxData;
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public void setIfVaild(boolean ifVaild) {
        IfVaild = ifVaild;
    }

    public String getBjAddress() {
        return BjAddress;
    }

    public void setBjAddress(String bjAddress) {
        BjAddress = bjAddress;
    }

    public String getBjCycle() {
        return BjCycle;
    }

    public void setBjCycle(String bjCycle) {
        BjCycle = bjCycle;
    }

    public String getBjData() {
        return BjData;
    }

    public void setBjData(String bjData) {
        BjData = bjData;
    }

    public String getCheckTyp() {
        return CheckTyp;
    }

    public void setCheckTyp(String checkTyp) {
        CheckTyp = checkTyp;
    }
}
