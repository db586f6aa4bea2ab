/*
 * Parses an OFQ sentence into a report type and a frequency point once BDMethod.CheckCKS accepts
 * the decoded text. A rejected sentence gets "00" in both fields. An accepted one with fewer than
 * three comma-separated fields leaves both null.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class OFQMsg implements CheckImpl {
    private String ReportType,//上报类别
    FrequencyPoint;//频点
    private String ofqdata;
    private boolean Ifvaild = false;

    public String getReportType() {
        return ReportType;
    }

    public void setReportType(String reportType) {
        ReportType = reportType;
    }

    public String getFrequencyPoint() {
        return FrequencyPoint;
    }

    public void setFrequencyPoint(String frequencyPoint) {
        FrequencyPoint = frequencyPoint;
    }

    public String getOfqdata() {
        return ofqdata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

    public OFQMsg(byte[] data) {
        ofqdata = new String(data);
        Ifvaild = BDMethod.CheckCKS(ofqdata);
        if (Ifvaild) {
            String[] tmp = ofqdata.split(",");
            if (tmp.length>2) {
                setReportType(tmp[1]);
                // The frequency point is the final field, so the '*' and the checksum after it are
                // cut off. If there is no '*', substring throws.
                setFrequencyPoint(tmp[2].substring(0, tmp[2].indexOf("*")));
            }
        }else {
            setReportType("00");
            setFrequencyPoint("00");
        }
    }
}
