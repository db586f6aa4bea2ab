/*
 * Decodes a GBK-encoded comma-separated sentence into five status fields, a user identifier and an
 * optional content log, telling two layouts apart by element count. After BDMethod.CheckCKS
 * passes, a seven-element sentence ends with the identifier, and an eight-element one adds the log
 * as its last element. In both layouts the last element loses its "*" suffix. Any other count, a
 * failed check or any exception leaves "00" in the status fields and empty strings in the
 * identifier and log, so none of the parsed fields is null after construction.
 */
package com.eldevio.models.entity.protocalBD3;

import android.util.Log;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//反向报警信息
public class FKIMsg implements CheckImpl {
    private String fkidata;//源数据
    private boolean Ifvaild = false;//是否有效
    /*详细信息*/
    private String InstructionTime;//指令时间
    private String InboundEmissionType;//入藏发射类型
    private String LaunchSituation;//发射情况
    private String EquipmentFor;//设备时间统
    private String TimeRemaining;//容器时间里
    /**
     * Starts as "", and every constructor path then sets it again.
     */
    private String UUID = ""; //用户标识
    /**
     * Stays "" unless the eight-element layout supplies a value.
     */
    private String hexContentLog;//入藏发射数据日志

    public FKIMsg(byte[] bt){
        try {
            // The charset is given by name, and an unsupported name throws
            // UnsupportedEncodingException, which is handled by the outer catch.
            fkidata=new String(bt,"gbk");
            // Writes the raw text at error level with a fixed tag on every construction, valid or
            // not.
            Log.e("zmhzmhzmhzmh", "coming=" + fkidata);
            if (Ifvaild=BDMethod.CheckCKS(fkidata)){
                String[] gbiarr=fkidata.split(",");
                // Example: "H,a,b,c,d,e,ID01*4A" splits into seven elements, so "ID01" becomes the
                // identifier and the log is empty.
                if (gbiarr.length==7){
                    setInstructionTime(gbiarr[1]);
                    setInboundEmissionType(gbiarr[2]);
                    setLaunchSituation(gbiarr[3]);
                    setEquipmentFor(gbiarr[4]);
                    setTimeRemaining(gbiarr[5]);
                    setUUID(gbiarr[6].substring(0,gbiarr[6].indexOf("*")));
                    setHexContentLog("");
                }else if(gbiarr.length==8){
                    setInstructionTime(gbiarr[1]);
                    setInboundEmissionType(gbiarr[2]);
                    setLaunchSituation(gbiarr[3]);
                    setEquipmentFor(gbiarr[4]);
                    setTimeRemaining(gbiarr[5]);
                    setUUID(gbiarr[6]);
                    setHexContentLog(gbiarr[7].substring(0, gbiarr[7].indexOf("*")));
                }else{
                    setInstructionTime("00");
                    setInboundEmissionType("00");
                    setLaunchSituation("00");
                    setEquipmentFor("00");
                    setTimeRemaining("00");
                    setUUID("");
                    setHexContentLog("");
                }
            }else{
                setInstructionTime("00");
                setInboundEmissionType("00");
                setLaunchSituation("00");
                setEquipmentFor("00");
                setTimeRemaining("00");
                setUUID("");
                setHexContentLog("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            setInstructionTime("00");
            setInboundEmissionType("00");
            setLaunchSituation("00");
            setEquipmentFor("00");
            setTimeRemaining("00");
            setUUID("");
            setHexContentLog("");
        }
    }

    public String getHexContentLog() {
        return hexContentLog;
    }

    public void setHexContentLog(String hexContentLog) {
        this.hexContentLog = hexContentLog;
    }

    /**
     * 用户标识
     * @return
     */
    public String getUUID() {
        return UUID;
    }
    public void setUUID(String UUID) {
        this.UUID = UUID;
    }
    /**
     *指令时间
     * @return
     */
    public String getInstructionTime() {
        return InstructionTime;
    }
    public void setInstructionTime(String instructionTime) {
        InstructionTime = instructionTime;
    }

    /**
     * 入藏发射类型
     * @return
     */
    public String getInboundEmissionType() {
        return InboundEmissionType;
    }

    public void setInboundEmissionType(String inboundEmissionType) {
        InboundEmissionType = inboundEmissionType;
    }

    /**
     * 发射情况
     * @return
     */
    public String getLaunchSituation() {
        return LaunchSituation;
    }
    public void setLaunchSituation(String launchSituation) {
        LaunchSituation = launchSituation;
    }
    /**
     * 设备时间统
     * @return
     */
    public String getEquipmentFor() {
        return EquipmentFor;
    }
    public void setEquipmentFor(String equipmentFor) {
        EquipmentFor = equipmentFor;
    }

    /**
     * 容器时间里
     * @return
     */
    public String getTimeRemaining() {
        return TimeRemaining;
    }
    public void setTimeRemaining(String timeRemaining) {
        TimeRemaining = timeRemaining;
    }
    /**
     * 源数据
     * @return
     */
    public String getFkidata() {
        // May be null only if decoding itself threw.
        return fkidata;
    }

    /**
     * Returns the CheckCKS result. A true result can still go with placeholder fields when the
     * element count was neither 7 nor 8.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
