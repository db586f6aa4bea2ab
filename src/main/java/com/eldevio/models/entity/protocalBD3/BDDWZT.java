/*
 * Parses a GBK-decoded sentence into type, device id, timestamp, sender, receiver and free-text
 * content. The split is capped at seven parts so that the content keeps its own commas. Fields are
 * filled only when BDMethod.CheckCKS accepts the text. With no comma, or on any exception, they
 * become empty strings, while a failed check leaves them null.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.repository.tools.BDMethod;

public class BDDWZT {
    private String BDDWZTData;
    /**
     * Holds the CheckCKS result; setIfVaild lets callers overwrite it, so it may no longer match
     * the stored text.
     */
    private boolean IfVaild = false;
    private String type;
    private String deviceid;
    private String timeStamp;
    private String send_bd;
    private String rev_bd;
    private String content;


    public BDDWZT(byte[] data) {
        try {
            BDDWZTData = new String(data, "gbk");
            IfVaild = BDMethod.CheckCKS(BDDWZTData);
            if (IfVaild) {
                if (BDDWZTData.contains(",")) {
                    // For "X,1,D,T,S,R,a,b*hh" the limit gives ss[6] = "a,b*hh" instead of
                    // splitting the body at its comma.
                    String[] ss = BDDWZTData.split(",", 7);

                    this.type = ss[1];
                    this.deviceid = ss[2];
                    this.timeStamp = ss[3];
                    this.send_bd = ss[4];
                    this.rev_bd = ss[5];
                    // content stops at '*'. The split is limited to seven fields, so commas inside
                    // the message body stay in it. Only the text up to the first '*' after the
                    // sixth comma is kept.
                    this.content = ss[6].substring(0, ss[6].indexOf("*"));


                } else {
                    this.type = "";
                    this.deviceid = "";
                    this.timeStamp = "";
                    this.send_bd = "";
                    this.rev_bd = "";
                    this.content = "";

                }
            }
        } catch (Exception e) {
            // An exception, such as fewer than seven parts or no '*' in the body, blanks all six
            // fields even if some were already set; BDDWZTData and IfVaild keep their values.
            e.printStackTrace();
            this.type = "";
            this.deviceid = "";
            this.timeStamp = "";
            this.send_bd = "";
            this.rev_bd = "";
            this.content = "";
        }
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSend_bd() {
        return send_bd;
    }

    public void setSend_bd(String send_bd) {
        this.send_bd = send_bd;
    }

    public String getRev_bd() {
        return rev_bd;
    }

    public void setRev_bd(String rev_bd) {
        this.rev_bd = rev_bd;
    }


    public String getBDDWZTData() {
        return BDDWZTData;
    }

    public void setBDDWZTData(String BDDWZTData) {
        this.BDDWZTData = BDDWZTData;
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public void setIfVaild(boolean ifVaild) {
        IfVaild = ifVaild;
    }
}
