/*
 * Decodes a GBK device status sentence of five to seven comma pieces into a pending-message count,
 * frequency, device state and charging state, plus an optional device type and name. It parses
 * only after BDMethod.CheckCKS accepts the text. In each accepted layout the last piece is cut at
 * '*', and the text after it is dropped. Other piece counts and any exception clear every text
 * field to an empty string, the raw sentence included, but IfVaild keeps the check result. There
 * is no no-argument constructor and no setter for IfVaild.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

public class SBZT {
    private String SBZTData;
    private boolean IfVaild = false;
    private String WillSendMsgCount;
    private String frq;
    private String DeviceState;
    private String isCharing;
    private String DeviceType;
    private String RealName;


    public SBZT(byte[] data) {
        // 格式：电文头,待发消息数,频度,设备状态,充电状态[,设备类型[,实名]]*校验
        try {
            SBZTData = new String(data,"gbk");
            IfVaild = BDMethod.CheckCKS(SBZTData);
            if(IfVaild){
                // Without a comma, every parsed field stays null instead of becoming empty.
                if(SBZTData.contains(",")){
                    String[] vs = SBZTData.split(",");
                    // Five pieces, such as "$SBZT,2,60,1,0*4A", give count 2, frequency 60, state
                    // 1, charging 0, and an empty type and name.
                    if(vs.length==5){
                        WillSendMsgCount = vs[1];
                        frq = vs[2];
                        DeviceState = vs[3];
                        isCharing = vs[4].substring(0,vs[4].indexOf("*"));
                        DeviceType = "";
                        RealName = "";
                    }else if(vs.length==6){
                        WillSendMsgCount = vs[1];
                        frq = vs[2];
                        DeviceState = vs[3];
                        isCharing = vs[4];
                        DeviceType = vs[5].substring(0,vs[5].indexOf("*"));
                        RealName = "";
                    }else if (vs.length==7){
                        WillSendMsgCount = vs[1];
                        frq = vs[2];
                        DeviceState = vs[3];
                        isCharing = vs[4];
                        DeviceType = vs[5];
                        RealName = vs[6].substring(0,vs[6].indexOf("*"));
                    }else{
                        SBZTData = "";
                        WillSendMsgCount = "";
                        frq = "";
                        DeviceState = "";
                        isCharing = "";
                        DeviceType = "";
                        RealName = "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SBZTData = "";
            WillSendMsgCount = "";
            frq = "";
            DeviceState = "";
            isCharing = "";
            DeviceType = "";
            RealName = "";
        }
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getIsCharing() {
        return isCharing;
    }

    public void setIsCharing(String isCharing) {
        this.isCharing = isCharing;
    }

    public String getDeviceState() {
        return DeviceState;
    }

    public void setDeviceState(String deviceState) {
        DeviceState = deviceState;
    }

    public String getSBZTData() {
        return SBZTData;
    }

    public void setSBZTData(String SBZTData) {
        this.SBZTData = SBZTData;
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public String getWillSendMsgCount() {
        return WillSendMsgCount;
    }

    public void setWillSendMsgCount(String willSendMsgCount) {
        WillSendMsgCount = willSendMsgCount;
    }

    public String getFrq() {
        return frq;
    }

    public void setFrq(String frq) {
        this.frq = frq;
    }
}
