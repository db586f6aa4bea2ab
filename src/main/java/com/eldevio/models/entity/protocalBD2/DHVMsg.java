/*
 * Parses a DHV sentence from bytes into eleven string fields. BDMethod.CheckCKS runs first on the
 * decoded text. If it passes, split indices 1 to 11 are copied through the setters. If it fails,
 * every field is set to "00". getVaild exposes the check result, and getDhvdata returns the
 * sentence cut after its checksum characters.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/*
 * 双系统速度信息-$--DHV
 * $--DHV,17,-0.02,0.02,0.02,0.02,0.03,0.08,0.02,0.02,M,M*60 ->
 *$--DHV,t,v,x,y,z,w,max,ave,tave,evel,pv,sv*hh<CR><LF>
 */
public class DHVMsg implements CheckImpl {

    /**
     * These fields are filled, in the order declared here, from split indices 1 to 11. Index 0 is
     * the "$--DHV" header.
     */
    private String PositioningTime ;           //定位秒数
    private String Speed;                     //速度
    private String XSpeed;                     //X方向速度
    private String YSpeed ;                   //Y方向速度
    private String ZSpeed ;                   //Z方向速度
    private String GroundSpeed ;               //地面速度
    private String MaxSpeed ;                 //最大速度
    private String AverageSpeed ;             //平均速度
    private String TotalAverageSpeed ;        //总平均速度
    private String EffectiveSpeed ;           //有效速度
    private String SpeedUnits ;               //有效速度单位
    /**
     * Set once in the constructor from CheckCKS. False means the fields hold "00" placeholders.
     */
    private boolean Ifvaild = false;
    private String dhvdata;		//  接收语句数据

    /**
     * 在构造方法中解析语句添加到实体类中
     * @param dhvdata 接收到的语句数据
     * 说明：在构造方法首先进行数据内容校验，
     * 如果校验成功则调用对应的set方法，校验失败则各字段置为"00"
     */
    public DHVMsg(byte[] dhvdata) {
        // Decoding uses the platform default charset.
        this.dhvdata = new String(dhvdata);
        this.Ifvaild = BDMethod.CheckCKS(this.dhvdata);
        if (Ifvaild){
            String[] MessageData = this.dhvdata.split(",");
            // Needs at least 12 fields, because index 11 is read. If the check passes with fewer
            // fields, every field stays null.
            if (MessageData.length > 11){
                setPositioningTime(MessageData[1]);
                setSpeed(MessageData[2]);
                setXSpeed(MessageData[3]);
                setYSpeed(MessageData[4]);
                setZSpeed(MessageData[5]);
                setGroundSpeed(MessageData[6]);
                setMaxSpeed(MessageData[7]);
                setAverageSpeed(MessageData[8]);
                setTotalAverageSpeed(MessageData[9]);
                setEffectiveSpeed(MessageData[10]);
                // Index 11 is stored exactly as split, with no '*' stripping. For the sample
                // "...,M,M*60", SpeedUnits holds "M*60".
                setSpeedUnits(MessageData[11]);
            }
        }else{
            // Fallback for a failed check: every field gets "00".
            setPositioningTime("00");
            setSpeed("00");
            setXSpeed("00");
            setYSpeed("00");
            setZSpeed("00");
            setGroundSpeed("00");
            setMaxSpeed("00");
            setAverageSpeed("00");
            setTotalAverageSpeed("00");
            setEffectiveSpeed("00");
            setSpeedUnits("00");
        }
    }


    public String getPositioningTime() {
        return PositioningTime;
    }

    public void setPositioningTime(String positioningTime) {
        PositioningTime = positioningTime;
    }

    public String getSpeed() {
        return Speed;
    }

    public void setSpeed(String speed) {
        Speed = speed;
    }

    public String getXSpeed() {
        return XSpeed;
    }

    public void setXSpeed(String XSpeed) {
        this.XSpeed = XSpeed;
    }

    public String getYSpeed() {
        return YSpeed;
    }

    public void setYSpeed(String YSpeed) {
        this.YSpeed = YSpeed;
    }

    public String getZSpeed() {
        return ZSpeed;
    }

    public void setZSpeed(String ZSpeed) {
        this.ZSpeed = ZSpeed;
    }

    public String getGroundSpeed() {
        return GroundSpeed;
    }

    public void setGroundSpeed(String groundSpeed) {
        GroundSpeed = groundSpeed;
    }

    public String getMaxSpeed() {
        return MaxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        MaxSpeed = maxSpeed;
    }

    public String getAverageSpeed() {
        return AverageSpeed;
    }

    public void setAverageSpeed(String averageSpeed) {
        AverageSpeed = averageSpeed;
    }

    public String getTotalAverageSpeed() {
        return TotalAverageSpeed;
    }

    public void setTotalAverageSpeed(String totalAverageSpeed) {
        TotalAverageSpeed = totalAverageSpeed;
    }

    public String getEffectiveSpeed() {
        return EffectiveSpeed;
    }

    public void setEffectiveSpeed(String effectiveSpeed) {
        EffectiveSpeed = effectiveSpeed;
    }

    public String getSpeedUnits() {
        return SpeedUnits;
    }

    public void setSpeedUnits(String speedUnits) {
        SpeedUnits = speedUnits;
    }

    public String getDhvdata() {
        // Keeps the text through the first '*' and two more characters, so a sentence ending "*60
        // ->" gives a result ending "*60". It throws if fewer than two characters follow the '*'.
        return dhvdata.substring(0, dhvdata.indexOf("*") + 3);
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
