/*
 * Parses an NTI sentence into four text fields. The raw text is kept, BDMethod.CheckCKS decides
 * whether to parse, field 0 is skipped, and a rejected sentence gets "00" in every field.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class NTIMsg implements CheckImpl {
    private String WeeksCounting,//周计数
    WeeksSeconds,//周内秒
    SignalComponent,//信号分量选用
    OperationNotice;//操作通告
    private String ntidata;
    private boolean Ifvaild = false;

    public String getWeeksCounting() {
        return WeeksCounting;
    }

    public void setWeeksCounting(String weeksCounting) {
        WeeksCounting = weeksCounting;
    }

    public String getWeeksSeconds() {
        return WeeksSeconds;
    }

    public void setWeeksSeconds(String weeksSeconds) {
        WeeksSeconds = weeksSeconds;
    }

    public String getSignalComponent() {
        return SignalComponent;
    }

    public void setSignalComponent(String signalComponent) {
        SignalComponent = signalComponent;
    }

    public String getOperationNotice() {
        return OperationNotice;
    }

    public void setOperationNotice(String operationNotice) {
        OperationNotice = operationNotice;
    }

    public String getNtidata() {
        return ntidata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

    public NTIMsg(byte[] data) {
        // Decoded with the platform default charset. The full text, checksum included, stays
        // available from getNtidata.
        ntidata = new String(data);
        Ifvaild = BDMethod.CheckCKS(ntidata);
        if (Ifvaild) {
            String[] tmp = ntidata.split(",");
            // At least five fields are needed. With fewer, the four fields stay null while
            // getVaild still returns true.
            if (tmp.length >4) {
                setWeeksCounting(tmp[1]);
                setWeeksSeconds(tmp[2]);
                setSignalComponent(tmp[3]);
                // The fourth value is cut at '*' to drop the checksum. If the field has no '*',
                // substring throws.
                setOperationNotice(tmp[4].substring(0,tmp[4].indexOf("*")));
            }
        }else {
            setWeeksCounting("00");
            setWeeksSeconds("00");
            setSignalComponent("00");
            setOperationNotice("00");
        }
    }
}
