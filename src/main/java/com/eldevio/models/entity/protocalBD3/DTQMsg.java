package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class DTQMsg implements CheckImpl {
    private boolean Ifvaild = false;
    private String dtqdata;

    public String getDtqdata() {
        return dtqdata;
    }
    //    $DTQ,A*hh<CR><LF>

    private String ReportModel;

    /**
     * Decodes a DTQ sentence with the platform default charset. A sentence with no comma leaves
     * the field unset; one with no '*' in ss[1] throws out of the constructor.
     */
    public DTQMsg(byte[] data) {
        dtqdata = new String(data);
        Ifvaild = BDMethod.CheckCKS(dtqdata);
        if (Ifvaild) {
            String[] ss = dtqdata.split(",");
            if (ss.length > 1) {
                setReportModel(ss[1].substring(0, ss[1].indexOf("*")));
            }
        } else {
            // A sentence that fails its checksum gets "00" as its report mode.
            setReportModel("00");
        }
    }


    public String getReportModel() {
        return ReportModel;
    }

    public void setReportModel(String reportModel) {
        ReportModel = reportModel;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
