/*
 * Parses a QRQ sentence into an ID field, a query category and a frequency point once
 * BDMethod.CheckCKS accepts the decoded text, which is kept in qeqdata. Field 0 is skipped and at
 * least four fields are needed. A rejected sentence gets "00" in all three fields.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class QRQMsg implements CheckImpl {
    private String IDCardNumber,//ID卡号/互联网用户ID
    QueryCategory,//查询类别
    FrequencyPoint;//频点
    private String qeqdata;
    private boolean Ifvaild = false;
    public String getIDCardNumber() {
        return IDCardNumber;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }

    public String getQueryCategory() {
        return QueryCategory;
    }

    public void setQueryCategory(String queryCategory) {
        QueryCategory = queryCategory;
    }

    public String getFrequencyPoint() {
        return FrequencyPoint;
    }

    public void setFrequencyPoint(String frequencyPoint) {
        FrequencyPoint = frequencyPoint;
    }

    public String getQeqdata() {
        return qeqdata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

    public QRQMsg(byte[] data) {
        qeqdata = new String(data);
        Ifvaild = BDMethod.CheckCKS(qeqdata);
        if (Ifvaild) {
            String[] tmp = qeqdata.split(",");
            if (tmp.length> 3) {
                setIDCardNumber(tmp[1]);
                setQueryCategory(tmp[2]);
                // The frequency point is the last field, so the text from '*' on is dropped. If
                // there is no '*', substring throws out of the constructor.
                setFrequencyPoint(tmp[3].substring(0,tmp[3].indexOf("*")));
            }
        }else {
            setIDCardNumber("00");
            setQueryCategory("00");
            setFrequencyPoint("00");
        }
    }
}
