/*
 * Parses a sentence decoded as GBK into a type and a cn0 value, using BDMethod.CheckCKS as the
 * gate. The fields are blanked to empty strings when the text has no comma or when parsing throws.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.repository.tools.BDMethod;

public class BDCNQ {
    private String BDCNQData;
    private boolean IfVaild = false;
    private String type;
    private String cn0;


    public BDCNQ(byte[] data) {

        try {
            // Decoding with a named charset can throw UnsupportedEncodingException, which the
            // catch below handles.
            BDCNQData = new String(data, "gbk");
            IfVaild = BDMethod.CheckCKS(BDCNQData);
            // If the check fails, type and cn0 stay null and the raw text is kept.
            if (IfVaild) {
                if (BDCNQData.contains(",")) {
                    String[] ss = BDCNQData.split(",");
                    type = ss[1];
                    // cn0 stops at the checksum: ss[2] = "45*3A" gives "45".
                    cn0 = ss[2].substring(0, ss[2].indexOf("*"));
                } else {
                    type = "";
                    cn0 = "";
                    BDCNQData = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            type = "";
            cn0 = "";
            BDCNQData = "";
        }
    }


    public String getBDCNQData() {
        return BDCNQData;
    }

    public void setBDCNQData(String BDCNQData) {
        this.BDCNQData = BDCNQData;
    }

    public boolean isIfVaild() {
        return IfVaild;
    }

    public void setIfVaild(boolean ifVaild) {
        IfVaild = ifVaild;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCn0() {
        return cn0;
    }

    public void setCn0(String cn0) {
        this.cn0 = cn0;
    }
}
