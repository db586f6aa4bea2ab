/*
 * Mutable holder for one outgoing message: the addressee, message type and IDs, four integer
 * transmission settings, the payload string, priority, page position, a pending-send ID and sender
 * and receiver names. It has no behaviour beyond getters and setters, which store values as given
 * with no range or null checks. Fields left unset keep Java defaults: 0 for numbers and null for
 * strings.
 */
package com.zallavo.controller.Manager;

public class BD3Model {
    String receiver_bd;//发给谁
    private int MsgType = 0;//报文类型
    /**
     * Nothing in this class increments MsgLoc or MsgId; both change only through their setters, so
     * any counting is done by callers.
     */
    private int MsgLoc = 0;//报文ID 用于自增
    private long MsgId = 0;//报文ID 用于自增      默认位0


    /**
     * These four settings and receiver_bd are package-private, so code in this package can also
     * write them without going through the setters.
     */
    int FrequencyPoint;//频度
    int InboundConfirmationRequest;// 入向通信是否需要确认
    int CodingCategories;// 编码类别
    int FrequencyOfPacketCommunication;//分组报文通信度

    String send_data;//要发送的数据

    private int Priority = 0;//优先级     默认0

    /**
     * Nothing ties currentpage to allpage, so a model can hold page 3 of 2; readers can't assume
     * currentpage <= allpage.
     */
    private int currentpage = 0;//当前页
    private int allpage = 0;//总共页数

    private long willsendid=0L;//待发送消息的ID

    /**
     * These fields are public as well as reachable through accessors, so writes can bypass
     * setSenduser and setReceiveuser.
     */
    public String senduser;//发送者
    public String receiveuser;//接收者

    public long getWillsendid() {
        return willsendid;
    }

    public void setWillsendid(long willsendid) {
        this.willsendid = willsendid;
    }


    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }


    public int getAllpage() {
        return allpage;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    public int getPriority() {
        return Priority;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public String getSenduser() {
        return senduser;
    }

    public void setSenduser(String senduser) {
        this.senduser = senduser;
    }

    public String getReceiveuser() {
        return receiveuser;
    }

    public void setReceiveuser(String receiveuser) {
        this.receiveuser = receiveuser;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public int getMsgLoc() {
        return MsgLoc;
    }

    public void setMsgLoc(int msgLoc) {
        MsgLoc = msgLoc;
    }

    public long getMsgId() {
        return MsgId;
    }

    public void setMsgId(long msgId) {
        MsgId = msgId;
    }

    public String getReceiver_bd() {
        return receiver_bd;
    }

    public int getFrequencyPoint() {
        return FrequencyPoint;
    }

    public int getInboundConfirmationRequest() {
        return InboundConfirmationRequest;
    }

    public int getCodingCategories() {
        return CodingCategories;
    }

    /**
     * Returns null until setSend_data is called, since send_data has no initializer.
     */
    public String getSend_data() {
        return send_data;
    }

    public int getFrequencyOfPacketCommunication() {
        return FrequencyOfPacketCommunication;
    }

    public void setReceiver_bd(String receiver_bd) {
        this.receiver_bd = receiver_bd;
    }

    public void setFrequencyPoint(int frequencyPoint) {
        FrequencyPoint = frequencyPoint;
    }

    public void setInboundConfirmationRequest(int inboundConfirmationRequest) {
        InboundConfirmationRequest = inboundConfirmationRequest;
    }

    public void setCodingCategories(int codingCategories) {
        CodingCategories = codingCategories;
    }

    public void setSend_data(String send_data) {
        this.send_data = send_data;
    }

    public void setFrequencyOfPacketCommunication(int frequencyOfPacketCommunication) {
        FrequencyOfPacketCommunication = frequencyOfPacketCommunication;
    }


}
