/*
 * Parses a QRI sentence into an ID field, a query category and three further fields once
 * BDMethod.CheckCKS accepts it. The text is cut at its first '*' and then split with a limit of
 * -1, so empty fields, trailing ones included, keep their positions and no field needs its own
 * substring. Three fields give the ID and the category, and six give all five values. A rejected
 * sentence gets "00" in every field.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class QRIMsg implements CheckImpl {
    private String IDCardNumber,//用户地址/互联网用户ID
    QueryCategory,//查询类别
    ReceiptNumber,//回执单编号
    CommunicationTime1,//通信底数1
    CommunicationTime7;  //通信底数7
    private String qridata;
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

    public String getReceiptNumber() {
        return ReceiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        ReceiptNumber = receiptNumber;
    }

    public String getCommunicationTime1() {
        return CommunicationTime1;
    }

    public void setCommunicationTime1(String communicationTime1) {
        CommunicationTime1 = communicationTime1;
    }

    public String getCommunicationTime7() {
        return CommunicationTime7;
    }

    public void setCommunicationTime7(String communicationTime7) {
        CommunicationTime7 = communicationTime7;
    }

    public String getQridata() {
        return qridata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

    public QRIMsg(byte[] data) {
        qridata = new String(data);
        Ifvaild = BDMethod.CheckCKS(qridata);
        if(Ifvaild) {
            int star = qridata.indexOf('*');
            // If there is no '*', the whole decoded text is split.
            String body = star >= 0 ? qridata.substring(0, star) : qridata;
            // A limit of -1 keeps trailing empty strings. For example, the body "H,12,,," gives
            // five elements: enough for the ID and category but not for the receipt fields.
            String[] tmp = body.split(",", -1);
            // With three to five fields, ReceiptNumber and both CommunicationTime fields stay
            // null.
            if (tmp.length>2) {
                setIDCardNumber(tmp[1]);
                setQueryCategory(tmp[2]);
                // Fields are read from the text before '*', so the last field does not keep
                // the checksum text.
                if (tmp.length>5){
                    setReceiptNumber(tmp[3]);
                    setCommunicationTime1(tmp[4]);
                    setCommunicationTime7(tmp[5]);
                }
            }
        }else {
            setIDCardNumber("00");
            setQueryCategory("00");
            setReceiptNumber("00");
            setCommunicationTime1("00");
            setCommunicationTime7("00");
        }
    }
}
