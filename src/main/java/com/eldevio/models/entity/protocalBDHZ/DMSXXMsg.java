/*
 * Decodes a mode sentence into one mode value and the text after '*', and parses only after
 * BDMethod.CheckCKS accepts it.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

public class DMSXXMsg {
    private String DmsxxData;
    private boolean IfVaild = false;
    private String DmsxxModel;
    private String DmsxxCheckTyp = "XX";

    public DMSXXMsg(byte[] data) {
        // 格式：电文头,模式*校验
        DmsxxData = new String(data);
        IfVaild = BDMethod.CheckCKS(DmsxxData);
        if(IfVaild) {
            try {
                String[] vs = DmsxxData.split(",");
                // With two pieces, "$DMSXX,2*4C" gives mode 2 and check 4C. A missing '*' makes
                // substring throw, so the mode stays null and the check text stays "XX".
                if(vs.length> 1){
                    DmsxxModel = vs[1].substring(0,vs[1].indexOf("*"));
                    DmsxxCheckTyp = vs[1].substring(vs[1].indexOf("*")+1);
                }else{
                    DmsxxModel = "0";
                    DmsxxCheckTyp = "XX";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public DMSXXMsg() {

    }
    public String getDmsxxData() {
        return DmsxxData;
    }

    public void setDmsxxData(String dmsxxData) {
        DmsxxData = dmsxxData;
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public void setIfVaild(boolean ifVaild) {
        IfVaild = ifVaild;
    }

    public String getDmsxxModel() {
        return DmsxxModel;
    }

    public void setDmsxxModel(String dmsxxModel) {
        DmsxxModel = dmsxxModel;
    }

    public String getDmsxxCheckTyp() {
        return DmsxxCheckTyp;
    }

    public void setDmsxxCheckTyp(String dmsxxCheckTyp) {
        DmsxxCheckTyp = dmsxxCheckTyp;
    }
}
