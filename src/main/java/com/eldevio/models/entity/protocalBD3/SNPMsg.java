/*
 * Parses an SNP sentence into its category and seconds-of-week fields in the constructor. The
 * result of BDMethod.CheckCKS chooses between splitting the text on commas and filling both fields
 * with "00".
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 北斗报文协议 BD3
 * 这是SNP消息
 */

public class SNPMsg implements CheckImpl {
    private String snpdata;                 // SNP 全条数据
    private boolean Ifvaild = false;        //数据分析是否成功
    private String Category;            //类别
    private String WeeksSeconds;        //周内秒


    public SNPMsg(byte[] datas) {
        snpdata = new String(datas);
        Ifvaild = BDMethod.CheckCKS(snpdata);
        if (Ifvaild) {
            String[] params = snpdata.split(",");
            // At least three elements are needed; a valid sentence with fewer leaves both fields
            // null.
            if (params.length > 2) {
                setCategory(params[1]);
                // The seconds field is the last element, so its "*" suffix is cut off here.
                setWeeksSeconds(stripChecksum(params[2]));
            }
        } else {
            setCategory("00");
            setWeeksSeconds("00");
        }

    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getWeeksSeconds() {
        return WeeksSeconds;
    }

    public void setWeeksSeconds(String weeksSeconds) {
        WeeksSeconds = weeksSeconds;
    }

    public String getSnpdata() {
        return snpdata;
    }

    private static String stripChecksum(String field) {
        int end = field.indexOf("*");
        return end >= 0 ? field.substring(0, end) : field;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
