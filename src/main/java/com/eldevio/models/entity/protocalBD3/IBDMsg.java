/*
 * Decodes a comma-separated sentence of inbound timing settings into seven string fields once
 * BDMethod.CheckCKS accepts the text. Elements 1 to 7 are copied in declaration order through the
 * setters, with element 7 cut at its "*". A failed check sets all seven fields to "00". Parse
 * exceptions are caught and only printed, so a passing sentence can leave some fields null.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//入藏时间频度命令信息处理
public class IBDMsg implements CheckImpl {
    private String ibddata;//源数据
    private boolean Ifvaild = false;//是否有效
    /*详细信息*/
    private String InboundCyclesAreMeasuredInSeconds;//入藏周期（分钟）
    private String InboundWeeksWithinSeconds;//入藏周次（秒）
    private String TheInboundFrequencyPoints;//入藏频度（分）
    private String CustomerAddress;//用户地址
    private String TheInboundNumber;//入藏次数
    private String SubscriberAddress;//相对用户地址
    private String TheInboundType;//入藏类型

    public IBDMsg(byte[] bt){
        // Decoded with the platform default charset.
        ibddata=new String(bt);
        if (Ifvaild=BDMethod.CheckCKS(ibddata)){
            try {
                String[] gbiarr=ibddata.split(",");
                // The guard admits arrays of four or more elements, but indices up to 7 are read.
                // With five elements, for example, the first four fields through the user address
                // are set, reading index 5 throws, and the remaining three stay null.
                if (gbiarr.length>3){
                    setInboundCyclesAreMeasuredInSeconds(gbiarr[1]);
                    setInboundWeeksWithinSeconds(gbiarr[2]);
                    setTheInboundFrequencyPoints(gbiarr[3]);
                    setCustomerAddress(gbiarr[4]);
                    setTheInboundNumber(gbiarr[5]);
                    setSubscriberAddress(gbiarr[6]);
                    // Example: "2*6D" is stored as "2". Without a "*", substring(0,-1) throws and
                    // the inbound type stays null.
                    String cmddata=gbiarr[7].substring(0,gbiarr[7].indexOf("*"));
                    setTheInboundType(cmddata);
                }
            }catch (Exception e){
                // Only the trace is printed. Ifvaild remains true, and fields set before the
                // failure keep their values.
                e.printStackTrace();
            }
        }else{
            setInboundCyclesAreMeasuredInSeconds("00");
            setInboundWeeksWithinSeconds("00");
            setTheInboundFrequencyPoints("00");
            setCustomerAddress("00");
            setTheInboundNumber("00");
            setSubscriberAddress("00");
            setTheInboundType("00");
        }
    }

    /**
     * The getters return the strings as received, with no unit conversion; after a caught parse
     * exception some of them return null.
     */
    public String getInboundCyclesAreMeasuredInSeconds() {
        return InboundCyclesAreMeasuredInSeconds;
    }

    public void setInboundCyclesAreMeasuredInSeconds(String inboundCyclesAreMeasuredInSeconds) {
        InboundCyclesAreMeasuredInSeconds = inboundCyclesAreMeasuredInSeconds;
    }

    public String getInboundWeeksWithinSeconds() {
        return InboundWeeksWithinSeconds;
    }

    public void setInboundWeeksWithinSeconds(String inboundWeeksWithinSeconds) {
        InboundWeeksWithinSeconds = inboundWeeksWithinSeconds;
    }

    public String getTheInboundFrequencyPoints() {
        return TheInboundFrequencyPoints;
    }

    public void setTheInboundFrequencyPoints(String theInboundFrequencyPoints) {
        TheInboundFrequencyPoints = theInboundFrequencyPoints;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getTheInboundNumber() {
        return TheInboundNumber;
    }

    public void setTheInboundNumber(String theInboundNumber) {
        TheInboundNumber = theInboundNumber;
    }

    public String getSubscriberAddress() {
        return SubscriberAddress;
    }

    public void setSubscriberAddress(String subscriberAddress) {
        SubscriberAddress = subscriberAddress;
    }

    public String getTheInboundType() {
        return TheInboundType;
    }

    public void setTheInboundType(String theInboundType) {
        TheInboundType = theInboundType;
    }

    /**
     * 源数据
     * @return
     */
    public String getIbddata() {
        return ibddata;
    }

    /**
     * Reports the CheckCKS result from construction, not whether all seven fields were filled.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
