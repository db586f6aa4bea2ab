/*
 * Decodes a GBK power sentence into voltage and charge strings plus the text after '*', and parses
 * only after BDMethod.CheckCKS accepts it.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

public class DDLXXMsg {
    private String DdlxxData;
    private boolean IfVaild = false;
    private String Voltage;
    private String Electricity;
    private String DdlxxCheckTyp = "XX";

    public DDLXXMsg(byte[] data) {
        // 格式：电文头,电压,电量*校验
        try {
            DdlxxData = new String(data,"gbk");
            IfVaild = BDMethod.CheckCKS(DdlxxData);
            if(IfVaild) {
                String[] vs = DdlxxData.split(",");
                // With three pieces, "$DDLXX,3.70,85*1A" gives Voltage 3.70, Electricity 85 and
                // check 1A. If vs[2] lacks '*', Voltage is already set when substring throws, and
                // Electricity stays null.
                if(vs.length>2){
                    Voltage = vs[1];
                    Electricity = vs[2].substring(0,vs[2].indexOf("*"));
                    DdlxxCheckTyp = vs[2].substring(vs[2].indexOf("*")+1);
                }else{
                    Voltage = "0.00";
                    Electricity = "0";
                    DdlxxCheckTyp = "XX";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DDLXXMsg() {

    }
    public String getDdlxxData() {
        return DdlxxData;
    }

    public void setDdlxxData(String ddlxxData) {
        DdlxxData = ddlxxData;
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public void setIfVaild(boolean ifVaild) {
        IfVaild = ifVaild;
    }

    public String getVoltage() {
        return Voltage;
    }

    public void setVoltage(String voltage) {
        Voltage = voltage;
    }

    public String getElectricity() {
        return Electricity;
    }

    public void setElectricity(String electricity) {
        Electricity = electricity;
    }

    public String getDdlxxCheckTyp() {
        return DdlxxCheckTyp;
    }

    public void setDdlxxCheckTyp(String ddlxxCheckTyp) {
        DdlxxCheckTyp = ddlxxCheckTyp;
    }
}
