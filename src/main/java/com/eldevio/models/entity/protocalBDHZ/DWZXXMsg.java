/*
 * Decodes a centre-card sentence into a card number and a report cycle plus the text after '*',
 * and parses only after BDMethod.CheckCKS accepts it. The parser never touches DWZXXMsgStyle,
 * which keeps its one-space default unless it is set. Parsing errors are printed, and the fields
 * set so far are kept.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

public class DWZXXMsg {
    private String DwzxxData;
    private boolean IfVaild = false;
    private String DWZXXMsgStyle = " ";
    private String CheckTyp = "XX";

    public String getCenterCard() {
        return CenterCard;
    }

    public String getCycle() {
        return Cycle;
    }

    private String CenterCard;
    private String Cycle;

    public DWZXXMsg(byte[] data) {
        //$DWZXX,中心卡号,上报周期*XX
        DwzxxData = new String(data);
        IfVaild = BDMethod.CheckCKS(DwzxxData);
        if(IfVaild) {
            try {
                String[] vs = DwzxxData.split(",");
                // With three pieces, "$DWZXX,0123456,60*2E" gives card 0123456, cycle 60 and check
                // 2E. A missing '*' in vs[2] throws after CenterCard is set, so Cycle stays null.
                if(vs.length>2){
                    CenterCard = vs[1];
                    Cycle = vs[2].substring(0,vs[2].indexOf("*"));
                    CheckTyp = vs[2].substring(vs[2].indexOf("*")+1);
                }else{
                    CenterCard = "0000000";
                    Cycle = "300";
                    CheckTyp = "XX";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public DWZXXMsg() {
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public void setIfVaild(boolean ifVaild) {
        IfVaild = ifVaild;
    }

    public String getDwzxxData() {
        return DwzxxData;
    }

    public void setDwzxxData(String dwzxxData) {
        DwzxxData = dwzxxData;
    }

    public void setCenterCard(String centerCard) {
        CenterCard = centerCard;
    }

    public void setCycle(String cycle) {
        Cycle = cycle;
    }

    public String getDWZXXMsgStyle() {
        return  DWZXXMsgStyle;
    }

    public void setDWZXXMsgStyle(String dWZXXMsgStyle) {
        DWZXXMsgStyle = dWZXXMsgStyle;
    }

    public String getCheckTyp() {
        return CheckTyp;
    }

    public void setCheckTyp(String checkTyp) {
        CheckTyp = checkTyp;
    }
}
