/*
 * Reads an XLXX sentence, decoded as GBK, and keeps its second and third comma-separated elements
 * when BDMethod.CheckCKS accepts the text; validity is read through isIfVaild.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.repository.tools.BDMethod;

/**
 * 北斗报文协议  BD3
 * 这是指令【XLXX】(信令信息)
 */
public class XLXX {
    /**
     * All string fields start empty, so a rejected or short sentence yields "" rather than null.
     */
    private String XLXXData = "";               //XLXX 全条数据
    private boolean IfVaild = false;            //是否有效
    private String HasData = "";                //是否有数据
    private String timeStamp = "";              //时间戳

    public XLXX(byte[] datas) {
        try {
            XLXXData = new String(datas, "gbk");
            IfVaild = BDMethod.CheckCKS(XLXXData);
            if (IfVaild) {
                // A text with no comma leaves both fields empty.
                if (XLXXData.contains(",")) {
                    String[] datasplit = XLXXData.split(",");
                    if (datasplit.length > 2) {
                        HasData = datasplit[1];
                        // For "5*AB" the timestamp is "5". indexOf returns -1 when there is no
                        // "*", so substring throws, and the catch block below clears both fields
                        // while IfVaild stays true.
                        timeStamp = datasplit[2].substring(0, datasplit[2].indexOf("*"));
                    } else {
                        HasData = "";
                        timeStamp = "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            HasData = "";
            timeStamp = "";
        }


    }

    public String getXLXXData() {
        return XLXXData;
    }

    public void setXLXXData(String XLXXData) {
        this.XLXXData = XLXXData;
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public void setIfVaild(boolean ifVaild) {
        IfVaild = ifVaild;
    }

    public String getHasData() {
        return HasData;
    }

    public void setHasData(String hasData) {
        HasData = hasData;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
