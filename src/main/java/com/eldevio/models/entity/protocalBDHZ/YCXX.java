/*
 * Decodes a GBK notification sentence into an enabled flag, a terminal serial, a timestamp, a type
 * and the content, and parses only after BDMethod.CheckCKS accepts it; the text after '*' is
 * dropped. Short sentences and exceptions clear every text field, the raw sentence included, while
 * IfVaild keeps the check result. There is neither a no-argument constructor nor a setter for
 * IfVaild.
 */
package com.eldevio.models.entity.protocalBDHZ;

import com.eldevio.repository.tools.BDMethod;

/**
 * YCXX通知
 */
public class YCXX {
    private String YCXXData;
    private boolean IfVaild = false;
    private String isEnabled;
    private String uuid;
    private String timeStamp;
    private String ObNormalType;
    private String content;

    public YCXX(byte[] data) {
        // 格式：电文头,是否可用,终端串号,时间戳,异常类型,内容*校验
        try {
            YCXXData = new String(data,"gbk");
            IfVaild = BDMethod.CheckCKS(YCXXData);
            if (IfVaild) {
                // Without a comma, the five values stay null.
                if (YCXXData.contains(",")) {
                    String[] vs = YCXXData.split(",");
                    // With six pieces, "$YCXX,1,A1B2,12345,3,low*5C" gives content "low". Content
                    // is cut at its first '*'. A comma inside the content adds a piece and leaves
                    // vs[5] without '*', so substring throws and the catch clears everything.
                    if (vs.length > 5) {
                        isEnabled = vs[1];
                        uuid = vs[2];
                        timeStamp = vs[3];
                        ObNormalType = vs[4];
                        content = vs[5].substring(0, vs[5].indexOf("*"));
                    } else {
                        YCXXData = "";
                        isEnabled = "";
                        uuid = "";
                        timeStamp = "";
                        ObNormalType = "";
                        content = "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            YCXXData = "";
            isEnabled = "";
            uuid = "";
            timeStamp = "";
            ObNormalType = "";
            content = "";
        }
    }

    public String getYCXXData() {
        return YCXXData;
    }

    public void setYCXXData(String YCXXData) {
        this.YCXXData = YCXXData;
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getObNormalType() {
        return ObNormalType;
    }

    public void setObNormalType(String obNormalType) {
        ObNormalType = obNormalType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
