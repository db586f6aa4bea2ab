/*
 * Parses a TCQ sentence, decoded as GBK, into receiver ID, frequency point, inbound confirmation
 * request, coding category, communication data and packet frequency. The constructor, placed after
 * the accessors, runs BDMethod.CheckCKS on the text. It then either splits the text on commas or
 * fills every field with "00", and getVaild reports the check result.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

import java.nio.charset.Charset;

/**
 * 北斗报文协议 BD3
 * 这是指令【TCQ】 消息
 */

public class TCQMsg implements CheckImpl {
    private String tcqdata;                                 //TCQ 全条数据
    private boolean Ifvaild = false;                        //数据分析是否成功
    private String TheReceivingPartyID;                     //收信方ID
    private String FrequencyPoint;                          //频点
    private String InboundConfirmationRequest;              //入站确认请求
    private String CodingCategories;                        //编码种类
    private String CommunicationData;                       //通信数据
    private String FrequencyOfPacketCommunication;          //分组通信频次


    public String getTheReceivingPartyID() {
        return TheReceivingPartyID;
    }

    public void setTheReceivingPartyID(String theReceivingPartyID) {
        TheReceivingPartyID = theReceivingPartyID;
    }

    public String getFrequencyPoint() {
        return FrequencyPoint;
    }

    public void setFrequencyPoint(String frequencyPoint) {
        FrequencyPoint = frequencyPoint;
    }

    public String getInboundConfirmationRequest() {
        return InboundConfirmationRequest;
    }

    public void setInboundConfirmationRequest(String inboundConfirmationRequest) {
        InboundConfirmationRequest = inboundConfirmationRequest;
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
     * Returns the decoded sentence as it was read.
     */
    public String getTcqdata() {
        return tcqdata;
    }

    private static String stripChecksum(String field) {
        int end = field.indexOf("*");
        return end >= 0 ? field.substring(0, end) : field;
    }

    public TCQMsg(byte[] datas) {
        // Naming GBK explicitly keeps decoding independent of the platform default charset.
        tcqdata = new String(datas, Charset.forName("GBK"));
        Ifvaild = BDMethod.CheckCKS(tcqdata);
        if(Ifvaild){
            // Without a split limit, every comma is a separator, so a comma inside the
            // communication data would shift the packet frequency to a later element.
            String[] params = tcqdata.split(",");
            // Seven elements, indices 0 to 6, are required; a valid sentence with fewer leaves all
            // fields null.
            if (params.length > 6) {
                setTheReceivingPartyID(params[1]);
                setFrequencyPoint(params[2]);
                setInboundConfirmationRequest(params[3]);
                setCodingCategories(params[4]);
                // Stored as received, with no decoding by coding category such as TCIMsg performs.
                setCommunicationData(params[5]);
                // For a last element "1*AB" the stored frequency is "1".
                setFrequencyOfPacketCommunication(stripChecksum(params[6]));
            }
        }else{
            // A failed check gives "00" in every field; getVaild separates this case from real
            // data.
            setTheReceivingPartyID("00");
            setFrequencyPoint("00");
            setInboundConfirmationRequest("00");
            setCodingCategories("00");
            setCommunicationData("00");
            setFrequencyOfPacketCommunication("00");
        }

    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
