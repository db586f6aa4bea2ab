/*
 * Turns one MCH frame into twelve strings: week count, week seconds, company name, terminal number
 * and a series of state items. The constructor decodes with the platform default charset, keeps
 * the text in mchdata and stores the BDMethod.CheckCKS result in Ifvaild. A passing frame has
 * fields 1 to 12 copied in declaration order, with the last one cut at "*"; a failing one gets
 * "00" in every field. Parse errors are printed and swallowed, so callers should pair getVaild()
 * with null checks on the getters.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//指令MCH，生产信息报文
public class MCHMsg implements CheckImpl {
    /**
     * 成员
     */
    private String WeeksCounting;//周计数
    /**
     * Each field holds the raw text of its comma field, not converted to a number.
     */
    private String WeeksSeconds;//周秒
    private String CompanyName;//公司名称
    private String TerminalNo;//终端号
    private String ProcessorState;//处理器的状态
    private String StateOfTheSoftware;//软件状态
    private String StateOfTheClock;//时钟状态
    private String PPS1AvailableStatus;//PPS 1可用状态
    private String Reserved;//保留
    private String ICStatus;//IC卡状态
    private String SignalTrackingState;//信号跟踪状态
    private String StateOfTheAntenna;//天线的状态

    private boolean Ifvaild = false;
    private String mchdata;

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

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getTerminalNo() {
        return TerminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        TerminalNo = terminalNo;
    }

    public String getProcessorState() {
        return ProcessorState;
    }

    public void setProcessorState(String processorState) {
        ProcessorState = processorState;
    }

    public String getStateOfTheSoftware() {
        return StateOfTheSoftware;
    }

    public void setStateOfTheSoftware(String stateOfTheSoftware) {
        StateOfTheSoftware = stateOfTheSoftware;
    }

    public String getStateOfTheClock() {
        return StateOfTheClock;
    }

    public void setStateOfTheClock(String stateOfTheClock) {
        StateOfTheClock = stateOfTheClock;
    }

    public String getPPS1AvailableStatus() {
        return PPS1AvailableStatus;
    }

    public void setPPS1AvailableStatus(String PPS1AvailableStatus) {
        this.PPS1AvailableStatus = PPS1AvailableStatus;
    }

    public String getReserved() {
        return Reserved;
    }

    public void setReserved(String reserved) {
        Reserved = reserved;
    }

    public String getICStatus() {
        return ICStatus;
    }

    public void setICStatus(String ICStatus) {
        this.ICStatus = ICStatus;
    }

    public String getSignalTrackingState() {
        return SignalTrackingState;
    }

    public void setSignalTrackingState(String signalTrackingState) {
        SignalTrackingState = signalTrackingState;
    }

    public String getStateOfTheAntenna() {
        return StateOfTheAntenna;
    }

    public void setStateOfTheAntenna(String stateOfTheAntenna) {
        StateOfTheAntenna = stateOfTheAntenna;
    }

    public String getMchdata() {
        return mchdata;
    }

    /**
     * 构造函数用于解析BD3协议进来的数据
     * @param bytes 数据源
     */
    public MCHMsg(byte[] bytes) {
        // Decoded with the platform default charset, so how non-ASCII bytes in a company name come
        // out depends on the host's setting.
        mchdata = new String(bytes);
        //检验数据是否合法
        Ifvaild = BDMethod.CheckCKS(mchdata);
        if (Ifvaild) {
            //获取信息
            try {
                String[] dataArray = mchdata.split(",");
                // The test covers indices up to 3, and indices 4 to 12 are read without one. With
                // 8 fields, for example, indices 1 to 7 fill WeeksCounting through
                // StateOfTheClock. Index 8 then throws ArrayIndexOutOfBoundsException, and the
                // last five fields stay null.
                if (dataArray.length > 3) {
                    setWeeksCounting(dataArray[1]);
                    setWeeksSeconds(dataArray[2]);
                    setCompanyName(dataArray[3]);
                    setTerminalNo(dataArray[4]);
                    setProcessorState(dataArray[5]);
                    setStateOfTheSoftware(dataArray[6]);
                    setStateOfTheClock(dataArray[7]);
                    setPPS1AvailableStatus(dataArray[8]);
                    setReserved(dataArray[9]);
                    setICStatus(dataArray[10]);
                    setSignalTrackingState(dataArray[11]);
                    // For example, "1*3E" gives "1". Without "*", indexOf gives -1 and substring
                    // throws.
                    int $index = dataArray[12].indexOf("*");
                    setStateOfTheAntenna(dataArray[12].substring(0, $index));
                }
            }catch (Exception e){
                // Only prints the trace; Ifvaild keeps its passing value even though fields may be
                // missing.
                e.printStackTrace();
            }
        } else {
            // All twelve fields become "00", and mchdata still holds the received text.
            setWeeksCounting("00");
            setWeeksSeconds("00");
            setCompanyName("00");
            setTerminalNo("00");
            setProcessorState("00");
            setStateOfTheSoftware("00");
            setStateOfTheClock("00");
            setPPS1AvailableStatus("00");
            setReserved("00");
            setICStatus("00");
            setSignalTrackingState("00");
            setStateOfTheAntenna("00");
        }
    }

    /**
     * 返回数据是否合法
     * @return 是否合法
     */
    @Override
    public boolean getVaild() {
        // Returns the checksum test result alone; it does not report whether parsing filled every
        // field.
        return Ifvaild;
    }

}
