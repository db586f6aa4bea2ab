/*
 * Parses one comma-separated IHI text message into string fields: a time, three velocities and
 * three accelerations. The constructor decodes the bytes and asks BDMethod.CheckCKS whether the
 * text is acceptable. If it is, split pieces 1 to 7 go into the setters in order. If it is not,
 * every field, CRC included, becomes "00". getVaild reports the check result through CheckImpl,
 * and getIhidata returns the raw text trimmed after the first '*' and the two characters that
 * follow it.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 惯性导航测试结果
 */

public class IHIMsg implements CheckImpl {
    private String ihidata;

    /**
     * The constructor sets this once from BDMethod.CheckCKS, and nothing in the class changes it
     * afterwards.
     */
    private boolean Ifvaild = false;//是否有效

    public boolean getVaild(){
        return Ifvaild;
    }

    private String UTC;
    private String NorthwardVelocity;
    private String EastVelocity;
    private String CelestialVelocity;
    private String NorthAcceleration;
    private String EastAcceleration;
    private String CelestialAcceleration;
    private String CRC;

    public String getUTC() {
        return UTC;
    }

    public void setUTC(String UTC) {
        this.UTC = UTC;
    }

    public String getNorthwardVelocity() {
        return NorthwardVelocity;
    }

    public void setNorthwardVelocity(String northwardVelocity) {
        NorthwardVelocity = northwardVelocity;
    }

    public String getEastVelocity() {
        return EastVelocity;
    }

    public void setEastVelocity(String eastVelocity) {
        EastVelocity = eastVelocity;
    }

    public String getCelestialVelocity() {
        return CelestialVelocity;
    }

    public void setCelestialVelocity(String celestialVelocity) {
        CelestialVelocity = celestialVelocity;
    }

    public String getNorthAcceleration() {
        return NorthAcceleration;
    }

    public void setNorthAcceleration(String northAcceleration) {
        NorthAcceleration = northAcceleration;
    }

    public String getEastAcceleration() {
        return EastAcceleration;
    }

    public void setEastAcceleration(String eastAcceleration) {
        EastAcceleration = eastAcceleration;
    }

    public String getCelestialAcceleration() {
        return CelestialAcceleration;
    }

    public void setCelestialAcceleration(String celestialAcceleration) {
        CelestialAcceleration = celestialAcceleration;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public IHIMsg(byte[] data) { //$IHI,hhmmss.ss,dddd,ddd,dddd,dddd,dddd,ddd*HH
        // new String(byte[]) uses the JVM's default charset, so any non-ASCII bytes decode
        // differently from one platform to another.
        this.ihidata = new String(data);
        //校验数据合法性，如果合法就将每个属性值赋值
        this.Ifvaild = BDMethod.CheckCKS(ihidata);
        if(this.Ifvaild){
            String strs[] = this.ihidata.split(",");
            // At least eight pieces are needed, the "$IHI" tag plus seven values. With fewer
            // pieces, the data fields stay null even though the check passed.
            if (strs.length > 7) {
                setUTC(strs[1]);
                setNorthwardVelocity(strs[2]);
                setEastVelocity(strs[3]);
                setCelestialVelocity(strs[4]);
                setNorthAcceleration(strs[5]);
                setEastAcceleration(strs[6]);
                // The last value carries the "*HH" suffix, so it is cut at '*': "12.5*3A" keeps
                // "12.5". If that piece has no '*', indexOf returns -1 and substring throws.
                setCelestialAcceleration(strs[7].substring(0,strs[7].indexOf("*")));
            }
        }else{ //不合法就直接将所有属性默认赋值到
            setUTC("00");
            setNorthwardVelocity("00");
            setEastVelocity("00");
            setCelestialVelocity("00");
            setNorthAcceleration("00");
            setEastAcceleration("00");
            setCelestialAcceleration("00");
            setCRC("00");
        }
    }

    public String getIhidata(){
        // This drops anything after the two characters following the first '*', such as line
        // endings, so "$IHI,...*3A\r\n" yields "$IHI,...*3A".
        return ihidata.substring(0,ihidata.indexOf("*")+3);
    }
}
