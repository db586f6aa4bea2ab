/*
 * Decodes a received sentence as GBK text and splits it into seven text fields once
 * BDMethod.CheckCKS accepts it. Unlike the other message classes here, it does not implement
 * CheckImpl. It exposes the flag through isIfVaild and has public setters for every field, the
 * flag included. A rejected sentence leaves all seven fields null. An accepted one without commas,
 * or any exception while decoding or parsing, sets them to empty strings.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.repository.tools.BDMethod;

public class QXRev {
    private String QXRevData, FREQ, CNO, Week, Second, SIMID, HasMore,Messages;
    private boolean IfVaild = false;

    public QXRev(byte[] data) {
        try {
            QXRevData = new String(data, "gbk");
            IfVaild = BDMethod.CheckCKS(QXRevData);
            if (IfVaild) {
                // Needs at least eight fields. With fewer, the array access throws, and the catch
                // below replaces all seven fields with empty strings while IfVaild stays true.
                if (QXRevData.contains(",")) {
                    String[] Tmp = QXRevData.split(",");
                    FREQ = Tmp[1];
                    CNO = Tmp[2];
                    Week = Tmp[3];
                    Second = Tmp[4];
                    SIMID = Tmp[5];
                    HasMore = Tmp[6];
                    // Messages is taken from Tmp[7] up to its '*'. If Tmp[7] has no '*', substring
                    // throws and the catch empties every field.
                    Messages = Tmp[7].substring(0, Tmp[7].indexOf("*"));
                } else {
                    FREQ = "";
                    CNO = "";
                    Week = "";
                    Second = "";
                    SIMID = "";
                    HasMore = "";
                    Messages = "";
                }
            }
        } catch (Exception e) {
            // Printing the stack trace is the only sign of the failure. IfVaild keeps whatever
            // value it had when the exception occurred.
            e.printStackTrace();
            FREQ = "";
            CNO = "";
            Week = "";
            Second = "";
            SIMID = "";
            HasMore = "";
            Messages = "";
        }
    }

    public String getQXRevData() {
        return QXRevData;
    }

    public void setQXRevData(String FREETxt) {
        QXRevData = FREETxt;
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public void setIfVaild(boolean ifVaild) {
        IfVaild = ifVaild;
    }

    public String getFREQ() {
        return FREQ;
    }

    public void setFREQ(String FREQ) {
        this.FREQ = FREQ;
    }

    public String getCNO() {
        return CNO;
    }

    public void setCNO(String CNO) {
        this.CNO = CNO;
    }

    public String getWeek() {
        return Week;
    }

    public void setWeek(String week) {
        Week = week;
    }

    public String getSecond() {
        return Second;
    }

    public void setSecond(String second) {
        Second = second;
    }

    public String getSIMID() {
        return SIMID;
    }

    public void setSIMID(String SIMID) {
        this.SIMID = SIMID;
    }

    public String getHasMore() {
        return HasMore;
    }

    public void setHasMore(String hasMore) {
        HasMore = hasMore;
    }

    public String getMessages() {
        return Messages;
    }

    public void setMessages(String messages) {
        Messages = messages;
    }
}
