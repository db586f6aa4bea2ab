/*
 * Decodes a GBK module sentence into the two module values plus the text after '*', and parses
 * only after BDMethod.CheckCKS accepts it. Errors are printed, and the fields assigned so far are
 * kept.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

public class DPWXXMsg {
    private String DpwxxData;
    private boolean IfVaild = false;
    private String Positioning;
    private String BigDipper;
    private String DpwxxCheckTyp = "XX";


    public DPWXXMsg(byte[] data) {
        // 格式：电文头,定位模块,北斗模块*校验
        try {
            DpwxxData = new String(data,"gbk");
            IfVaild = BDMethod.CheckCKS(DpwxxData);
            if(IfVaild){
                String[] vs = DpwxxData.split(",");
                // With three pieces, "$DPWXX,1,0*5D" gives Positioning 1, BigDipper 0 and check
                // 5D. A fourth piece leaves vs[2] without '*', so substring throws after
                // Positioning is set.
                if(vs.length>2){
                    Positioning = vs[1];
                    BigDipper = vs[2].substring(0,vs[2].indexOf("*"));
                    DpwxxCheckTyp = vs[2].substring(vs[2].indexOf("*")+1);
                }else{
                    Positioning = "0";
                    BigDipper = "0";
                    DpwxxCheckTyp = "XX";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public DPWXXMsg() {
    }

    public String getDpwxxData() {
        return DpwxxData;
    }

    public void setDpwxxData(String dpwxxData) {
        DpwxxData = dpwxxData;
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public void setIfVaild(boolean ifVaild) {
        IfVaild = ifVaild;
    }

    public String getPositioning() {
        return Positioning;
    }

    public void setPositioning(String positioning) {
        Positioning = positioning;
    }

    public String getBigDipper() {
        return BigDipper;
    }

    public void setBigDipper(String bigDipper) {
        BigDipper = bigDipper;
    }

    public String getDpwxxCheckTyp() {
        return DpwxxCheckTyp;
    }

    public void setDpwxxCheckTyp(String dpwxxCheckTyp) {
        DpwxxCheckTyp = dpwxxCheckTyp;
    }
}
