/*
 * Parses one comma-separated MSQ sentence from raw bytes into eleven text fields, decoding it with
 * the platform default charset. The constructor keeps the whole text and asks BDMethod.CheckCKS
 * whether to accept it. Only an accepted sentence is split, and field 0, the header, is never
 * stored. Callers should check getVaild first: an accepted sentence with too few fields leaves
 * every parsed field null, while a rejected one sets each to "00". The setters are public, so
 * values can be replaced after parsing.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class MSQMsg implements CheckImpl {
    /**
     * Each field holds the text of one comma-separated field exactly as received. No value is
     * converted to a number or range-checked.
     */
    private String StopSign,//运行/停止标志
    RegionalFlag,//所在区域标志
    AddressData,//该用户地址数据
    TheAddressOfTheSilencedUserIs1,//被通播用户地址数1
    OutboundUserNumber,//出站波位点号
    OutboundBeamSignal,//出站波位信号
    CenterLongitudeOfOutboundRange,//出站波位近似中心经度
    OutboundLongitudeMark,//出站通播范围中心经度符号
    OutboundRangeCentralLatitude,//出站通播范围中心纬度
    OutboundLatitudeSign,//出站通播范围纬度符号
    OutboundRadius,//出站通播范围半径
    msqdata;
    /**
     * Set once in the constructor from the CheckCKS result and read only through getVaild. It
     * decides between parsing and the "00" defaults.
     */
    private boolean Ifvaild = false;

    public String getStopSign() {
        return StopSign;
    }

    public void setStopSign(String stopSign) {
        StopSign = stopSign;
    }

    public String getRegionalFlag() {
        return RegionalFlag;
    }

    public void setRegionalFlag(String regionalFlag) {
        RegionalFlag = regionalFlag;
    }

    public String getAddressData() {
        return AddressData;
    }

    public void setAddressData(String addressData) {
        AddressData = addressData;
    }

    public String getTheAddressOfTheSilencedUserIs1() {
        return TheAddressOfTheSilencedUserIs1;
    }

    public void setTheAddressOfTheSilencedUserIs1(String theAddressOfTheSilencedUserIs1) {
        TheAddressOfTheSilencedUserIs1 = theAddressOfTheSilencedUserIs1;
    }

    public String getOutboundUserNumber() {
        return OutboundUserNumber;
    }

    public void setOutboundUserNumber(String outboundUserNumber) {
        OutboundUserNumber = outboundUserNumber;
    }

    public String getOutboundBeamSignal() {
        return OutboundBeamSignal;
    }

    public void setOutboundBeamSignal(String outboundBeamSignal) {
        OutboundBeamSignal = outboundBeamSignal;
    }

    public String getCenterLongitudeOfOutboundRange() {
        return CenterLongitudeOfOutboundRange;
    }

    public void setCenterLongitudeOfOutboundRange(String centerLongitudeOfOutboundRange) {
        CenterLongitudeOfOutboundRange = centerLongitudeOfOutboundRange;
    }

    public String getOutboundLongitudeMark() {
        return OutboundLongitudeMark;
    }

    public void setOutboundLongitudeMark(String outboundLongitudeMark) {
        OutboundLongitudeMark = outboundLongitudeMark;
    }

    public String getOutboundRangeCentralLatitude() {
        return OutboundRangeCentralLatitude;
    }

    public void setOutboundRangeCentralLatitude(String outboundRangeCentralLatitude) {
        OutboundRangeCentralLatitude = outboundRangeCentralLatitude;
    }

    public String getOutboundLatitudeSign() {
        return OutboundLatitudeSign;
    }

    public void setOutboundLatitudeSign(String outboundLatitudeSign) {
        OutboundLatitudeSign = outboundLatitudeSign;
    }

    public String getOutboundRadius() {
        return OutboundRadius;
    }

    public void setOutboundRadius(String outboundRadius) {
        OutboundRadius = outboundRadius;
    }

    /**
     * Returns the full decoded sentence, header and checksum text included. It has no setter, so
     * it always reflects the bytes given to the constructor.
     */
    public String getMsqdata() {
        return msqdata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

    public MSQMsg(byte[] data) {
        msqdata = new String(data);
        Ifvaild = BDMethod.CheckCKS(msqdata);
        if(Ifvaild) {
            String[] tmp = msqdata.split(",");
            // Needs at least twelve fields, indexes 0 to 11. With fewer, no setter runs, so every
            // field except msqdata stays null even though getVaild returns true.
            if (tmp.length>11){
                setStopSign(tmp[1]);
                setRegionalFlag(tmp[2]);
                setAddressData(tmp[3]);
                setTheAddressOfTheSilencedUserIs1(tmp[4]);
                setOutboundUserNumber(tmp[5]);

                setOutboundBeamSignal(tmp[6]);
                setCenterLongitudeOfOutboundRange(tmp[7]);
                setOutboundLongitudeMark(tmp[8]);
                setOutboundRangeCentralLatitude(tmp[9]);
                setOutboundLatitudeSign(tmp[10]);
                // The last field carries the checksum after '*', so only the text before it is
                // kept; for example "12*xx" gives "12". If that field has no '*', indexOf returns
                // -1 and substring throws out of the constructor.
                setOutboundRadius(tmp[11].substring(0, tmp[11].indexOf("*")));

            }
        }else {
            // A sentence that fails the check still yields an object whose parsed fields read "00"
            // rather than null.
            setStopSign("00");
            setRegionalFlag("00");
            setAddressData("00");
            setTheAddressOfTheSilencedUserIs1("00");
            setOutboundUserNumber("00");

            setOutboundBeamSignal("00");
            setCenterLongitudeOfOutboundRange("00");
            setOutboundLongitudeMark("00");
            setOutboundRangeCentralLatitude("00");
            setOutboundLatitudeSign("00");
            setOutboundRadius("00");
        }
    }
}
