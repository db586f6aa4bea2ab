/*
 * Parses a DTI sentence into report model, date, time and precision strings. It reads ss[1] to
 * ss[4] when BDMethod.CheckCKS accepts the text and uses "00" for each field otherwise; getVaild
 * returns that check result.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class DTIMsg implements CheckImpl {
    private boolean Ifvaild = false;
    private String dtidata;

    public String getDtidata() {
        return dtidata;
    }

    //  $DTI,A,BBBBBB,CCCCCC,DDDDDDDD,E*hh<CR><LF>
    private String ReportModel;
    private String Date;
    private String Time;
    private String Precision;

    public DTIMsg(byte[] data) {
        dtidata = new String(data);
        Ifvaild = BDMethod.CheckCKS(dtidata);
        if (Ifvaild) {
            try {
                // ss[0] is the sentence head; Precision is taken from ss[4] up to its '*', so
                // "2*hh" gives "2".
                String[] ss = dtidata.split(",");
                if (ss.length > 3) {
                    setReportModel(ss[1]);
                    setDate(ss[2]);
                    setTime(ss[3]);
                    setPrecision(ss[4].substring(0, ss[4].indexOf("*")));
                }
            } catch (Exception e) {
                // Exceptions such as a missing '*' in ss[4] are printed and leave the fields not
                // yet set as null.
                e.printStackTrace();
            }
        } else {
            // On a failed check every field becomes "00", so no getter returns null.
            setReportModel("00");
            setDate("00");
            setTime("00");
            setPrecision("00");
        }
    }


    public String getReportModel() {
        return ReportModel;
    }

    public void setReportModel(String reportModel) {
        ReportModel = reportModel;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getPrecision() {
        return Precision;
    }

    public void setPrecision(String precision) {
        Precision = precision;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
