/*
 * Parses one comma-separated sentence, received as bytes, into a week count and a
 * seconds-within-week count, both kept as text. It also records whether BDMethod.CheckCKS accepted
 * the raw text. Everything is set in the constructor, and getVaild exposes the check result
 * through CheckImpl.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class TIMMsg implements CheckImpl {

    private String timdata;
    private boolean Ifvaild = false;

    /**
     * 星历周计数
     */
    private String WeeksCounting;
    /**
     *一周内秒计数
     */
    private String CountTheSecondsWithinAWeek;


    /**
     * 校验和
     */
    private String CRC;


    public TIMMsg(byte[] data) {
        this.timdata = new String(data);
        // Ifvaild takes the check result here. A rejected sentence gets "00" placeholders instead.
        if (this.Ifvaild = BDMethod.CheckCKS(timdata)) {
            String[] split = timdata.split(",");
            // At least three elements are needed: the header plus two fields. Shorter input that
            // passes the check leaves both counts null.
            if (split.length > 2) {
                setWeeksCounting(split[1]);
                // Example: "H,2100,345600*5A" gives week "2100" and seconds "345600". The "*" must
                // be present, or substring throws.
                setCountTheSecondsWithinAWeek(split[2].substring(0, split[2].indexOf("*")));
            }
        } else {
            setWeeksCounting("00");
            setCountTheSecondsWithinAWeek("00");
            setCRC("00");
        }
    }


    public String getWeeksCounting() {
        return WeeksCounting;
    }

    public void setWeeksCounting(String weeksCounting) {
        WeeksCounting = weeksCounting;
    }

    public String getCountTheSecondsWithinAWeek() {
        return CountTheSecondsWithinAWeek;
    }

    public void setCountTheSecondsWithinAWeek(String countTheSecondsWithinAWeek) {
        CountTheSecondsWithinAWeek = countTheSecondsWithinAWeek;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }


    public String getTimdata() {
        return timdata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
