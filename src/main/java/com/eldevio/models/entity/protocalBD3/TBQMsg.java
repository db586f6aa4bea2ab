/*
 * Turns one TBQ sentence, decoded as GBK text, into thirteen string fields, such as beam, outbound
 * range centre, radius, coding category and communication data. The constructor runs
 * BDMethod.CheckCKS on the whole text. If the check passes, the text is split on commas and
 * element i is stored in the i-th field; otherwise every field is set to "00". getVaild exposes
 * that check result, and getTbqdata returns the decoded text as it was read.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

import java.nio.charset.Charset;

/**
 * 北斗报文协议 BD3
 * 这是指令【TBQ】 消息
 */

public class TBQMsg implements CheckImpl {
    private String tbqdata;                 //TBQ 全条数据
    private boolean Ifvaild = false;        //数据分析是否成功
    private String InformationID;       //信息ID
    private String FrequencyPoint;      //频点
    private String AreaMarked;          //区域标识
    private String SatelliteNo;         //卫星号
    private String Beam;                //波束
    private String CenterLongitudeOfOutboundRange;      //外发范围中心经度
    private String OutboundLongitudeMark;   //外发经度标志
    private String OutboundRangeCentralLatitude;    //外发范围中心纬度
    private String OutboundLatitudeSign;    //外发纬度标志
    private String OutboundRadius;      //外发半径
    private String CodingCategories;    //编码种类
    private String CommunicationData;   //通信数据
    private String FrequencyOfPacketCommunication;  //分组通信频次

    public TBQMsg(byte[] datas) {
        // Naming GBK explicitly keeps the decoding of Chinese text independent of the platform
        // default charset.
        tbqdata = new String(datas, Charset.forName("GBK"));
        Ifvaild = BDMethod.CheckCKS(tbqdata);
        if (Ifvaild) {
            // A split without a limit treats every comma as a separator, so a comma inside the
            // communication data would move each later value one position along.
            String[] params = tbqdata.split(",");
            // Fourteen elements, indices 0 to 13, are required; a valid sentence with thirteen or
            // fewer sets nothing and leaves all fields null.
            if (params.length > 13) {
                // Element 0, the text before the first comma, is skipped.
                setInformationID(params[1]);
                setFrequencyPoint(params[2]);
                setAreaMarked(params[3]);
                setSatelliteNo(params[4]);
                setBeam(params[5]);
                setCenterLongitudeOfOutboundRange(params[6]);
                setOutboundLongitudeMark(params[7]);
                setOutboundRangeCentralLatitude(params[8]);
                setOutboundLatitudeSign(params[9]);
                setOutboundRadius(params[10]);
                setCodingCategories(params[11]);
                // Stored as received; only the last element goes through stripChecksum.
                setCommunicationData(params[12]);
                // For a last element "3*AB" the stored value is "3".
                setFrequencyOfPacketCommunication(stripChecksum(params[13]));
            }
        } else {
            // Every field reads "00" after a failed check, which can look like real data, so
            // getVaild is the way to tell the two cases apart.
            setInformationID("00");
            setFrequencyPoint("00");
            setAreaMarked("00");
            setSatelliteNo("00");
            setBeam("00");
            setCenterLongitudeOfOutboundRange("00");
            setOutboundLongitudeMark("00");
            setOutboundRangeCentralLatitude("00");
            setOutboundLatitudeSign("00");
            setOutboundRadius("00");
            setCodingCategories("00");
            setCommunicationData("00");
            setFrequencyOfPacketCommunication("00");
        }

    }

    public String getInformationID() {
        return InformationID;
    }

    public void setInformationID(String informationID) {
        InformationID = informationID;
    }

    public String getFrequencyPoint() {
        return FrequencyPoint;
    }

    public void setFrequencyPoint(String frequencyPoint) {
        FrequencyPoint = frequencyPoint;
    }

    public String getAreaMarked() {
        return AreaMarked;
    }

    public void setAreaMarked(String areaMarked) {
        AreaMarked = areaMarked;
    }

    public String getSatelliteNo() {
        return SatelliteNo;
    }

    public void setSatelliteNo(String satelliteNo) {
        SatelliteNo = satelliteNo;
    }

    public String getBeam() {
        return Beam;
    }

    public void setBeam(String beam) {
        Beam = beam;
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

    public String getCodingCategories() {
        return CodingCategories;
    }

    public void setCodingCategories(String codingCategories) {
        CodingCategories = codingCategories;
    }

    public String getCommunicationData() {
        return CommunicationData;
    }

    public void setCommunicationData(String communicationData) {
        CommunicationData = communicationData;
    }

    public String getFrequencyOfPacketCommunication() {
        return FrequencyOfPacketCommunication;
    }

    public void setFrequencyOfPacketCommunication(String frequencyOfPacketCommunication) {
        FrequencyOfPacketCommunication = frequencyOfPacketCommunication;
    }

    /**
     * Returns the whole decoded sentence, including the leading element and the "*" suffix.
     */
    public String getTbqdata() {
        return tbqdata;
    }

    /**
     * Cuts the field at the first "*"; a field without one is returned unchanged.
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
