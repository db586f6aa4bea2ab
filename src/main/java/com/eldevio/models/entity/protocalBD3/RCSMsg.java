/*
 * Parses one comma-separated RCS sentence from raw bytes into seven string fields, and getVaild
 * reports whether BDMethod.CheckCKS accepted the text. All parsing happens once, in the
 * constructor. The check result decides whether the text is split into fields or every field is
 * set to "00". The setters only overwrite single fields later and do not re-run the check.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 北斗报文协议  BD3
 * 这是指令【RCS】 消息
 */
public class RCSMsg implements CheckImpl {
    private String rcsdata;                 //RCS 全条数据
    private boolean Ifvaild = false;        //数据分析是否成功
    private String WeeksCounting;       //周计数
    private String WeeksSeconds;        //周内秒
    private String CustomerAddress;     //用户地址
    private String LengthOfLogo;        //标识长度
    private String BeaconID;            //信标机ID
    private String MessageCode;         //信息码号
    private String Parameter;           //参数


    public RCSMsg(byte[] datas) {
        // Decodes with the platform default charset, whereas the TBQ, TCI and TCQ parsers name GBK
        // explicitly.
        rcsdata = new String(datas);
        Ifvaild = BDMethod.CheckCKS(rcsdata);
        if (Ifvaild) {
            // Element 0 is the text before the first comma and is never read, so fields start at
            // index 1.
            String[] params = rcsdata.split(",");
            // Eight elements, indices 0 to 7, are required; a valid sentence with fewer leaves
            // every field null rather than "00".
            if (params.length > 7) {
                setWeeksCounting(params[1]);
                setWeeksSeconds(params[2]);
                setCustomerAddress(params[3]);
                setLengthOfLogo(params[4]);
                setBeaconID(params[5]);
                setMessageCode(params[6]);
                // For a last element "g*XY", stripChecksum keeps "g".
                setParameter(stripChecksum(params[7]));
            }
        } else {
            // After a failed check every field reads "00", so callers should consult getVaild
            // before trusting a value.
            setWeeksCounting("00");
            setWeeksSeconds("00");
            setCustomerAddress("00");
            setLengthOfLogo("00");
            setBeaconID("00");
            setMessageCode("00");
            setParameter("00");
        }

    }

    public String getWeeksCounting() {
        return WeeksCounting;
    }

    public void setWeeksCounting(String weeksCounting) {
        WeeksCounting = weeksCounting;
    }

    public String getWeeksSeconds() {
        return WeeksSeconds;
    }

    public void setWeeksSeconds(String weeksSeconds) {
        WeeksSeconds = weeksSeconds;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getLengthOfLogo() {
        return LengthOfLogo;
    }

    public void setLengthOfLogo(String lengthOfLogo) {
        LengthOfLogo = lengthOfLogo;
    }

    public String getBeaconID() {
        return BeaconID;
    }

    public void setBeaconID(String beaconID) {
        BeaconID = beaconID;
    }

    public String getMessageCode() {
        return MessageCode;
    }

    public void setMessageCode(String messageCode) {
        MessageCode = messageCode;
    }

    public String getParameter() {
        return Parameter;
    }

    public void setParameter(String parameter) {
        Parameter = parameter;
    }

    public String getRcsdata() {
        return rcsdata;
    }

    /**
     * Returns the text before the first "*", or the whole field when there is none: "12*AB" gives
     * "12", and "12" stays "12".
     */
    private static String stripChecksum(String field) {
        int end = field.indexOf("*");
        return end >= 0 ? field.substring(0, end) : field;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
