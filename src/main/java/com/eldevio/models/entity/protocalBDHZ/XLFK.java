/*
 * Decodes a GBK page feedback sentence into a current page and a state, and parses only after
 * BDMethod.CheckCKS accepts it; the text after '*' is dropped. Failures clear the fields to empty
 * strings, while IfVaild keeps the check result.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

public class XLFK {
    private String XLFKData;
    private boolean IfVaild = false;
    private String CurrentPage;
    private String State;

    public XLFK(byte[] data) {
        // 格式：电文头,当前页,状态*校验
        try {
            XLFKData = new String(data,"gbk");
            IfVaild = BDMethod.CheckCKS(XLFKData);
            if(IfVaild){
                // Without a comma, CurrentPage and State stay null.
                if(XLFKData.contains(",")){
                    String[] vs = XLFKData.split(",");
                    // With three pieces, "$XLFK,3,1*2B" gives page 3 and state 1. With a fourth
                    // piece vs[2] has no '*', so substring throws and the catch clears everything.
                    if(vs.length>2){
                        CurrentPage = vs[1];
                        State = vs[2].substring(0,vs[2].indexOf("*"));
                    }else{
                        XLFKData = "";
                        CurrentPage = "";
                        State = "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            XLFKData = "";
            CurrentPage = "";
            State = "";
        }
    }

    public String getXLFKData() {
        return XLFKData;
    }

    public void setXLFKData(String XLFKData) {
        this.XLFKData = XLFKData;
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public void setIfVaild(boolean ifVaild) {
        IfVaild = ifVaild;
    }

    public String getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(String currentPage) {
        CurrentPage = currentPage;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
}
