/*
 * Parses a variable-length PRQ text message. It holds a frequency period, a channel count, that
 * many channel indications, and a final output frequency before '*'. The constructor decodes the
 * bytes and lets BDMethod.CheckCKS decide validity. On success it reads the count, checks it
 * against the number of pieces, and fills the array and the output frequency. On failure every
 * field is set to "00".
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 测向接收机输出频率
 */

public class PRQMsg implements CheckImpl {
    private String prqdata;

    private boolean Ifvaild = false;

    public boolean getVaild(){
        return Ifvaild;
    }
    private String FrequencyPeriod;
    private String TheNumberOfChannels;
    /**
     * This array is sized by the parsed channel count. It stays null when the count fails the
     * range check, and holds {"00","00"} after a failed validity check.
     */
    private String Channelindication[];
    private String TheOutputFrequency;
    private String CRC;

    public String getFrequencyPeriod() {
        return FrequencyPeriod;
    }

    public void setFrequencyPeriod(String frequencyPeriod) {
        FrequencyPeriod = frequencyPeriod;
    }

    public String getTheNumberOfChannels() {
        return TheNumberOfChannels;
    }

    public void setTheNumberOfChannels(String theNumberOfChannels) {
        TheNumberOfChannels = theNumberOfChannels;
    }

    public String[] getChannelindication() {
        return Channelindication;
    }

    public void setChannelindication(String[] channelindication) {
        Channelindication = channelindication;
    }

    public String getTheOutputFrequency() {
        return TheOutputFrequency;
    }

    public void setTheOutputFrequency(String theOutputFrequency) {
        TheOutputFrequency = theOutputFrequency;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public String getPrqdata() {
        // Unlike the trimmed getters of the other message classes, this returns the decoded text
        // as received.
        return prqdata;
    }


    public PRQMsg(byte[] data) { //$PRQ,ddd,ddd,ddd, ......*HH
        this.prqdata = new String(data);
        //校验数据合法性，如果合法就将每个属性值赋值
        this.Ifvaild = BDMethod.CheckCKS(prqdata);
        if(this.Ifvaild){
            String strs[] = this.prqdata.split(",");
            // Five pieces are needed before the count is read. For "$PRQ,1,2,A,B,F*HH", split
            // gives six pieces and the count of 2 passes the range check. The channels become A
            // and B, and the output frequency becomes "F".
            if (strs.length > 4) {
                setFrequencyPeriod(strs[1]);
                setTheNumberOfChannels(strs[2]);
                // Integer.parseInt throws NumberFormatException when the count piece is not a
                // plain integer, for example " 2" with a leading space.
                int channelCount = Integer.parseInt(this.getTheNumberOfChannels());
                // Keeps the count within the split array so the indexing below stays in bounds.
                // For example, 7 split fields allow at most 3 channels.
                if (channelCount >= 0 && channelCount < strs.length - 3) {
                    this.Channelindication = new String[channelCount];
                    int i = 0;
                    for(i = 0; i < channelCount;i++){
                        this.Channelindication[i] = strs[i+3];
                    }
                    // After the loop, i equals channelCount, so strs[i+3] is the piece just after
                    // the last channel, and it is cut at '*'.
                    setTheOutputFrequency(strs[i+3].substring(0,strs[i+3].indexOf("*")));
                }
            }
        }else{  //不合法就直接将所有属性默认赋值到
            setFrequencyPeriod("00");
            setTheNumberOfChannels("00");
            // The invalid-case array always has two entries, whatever "00" says for the channel
            // count.
            this.Channelindication = new String[] {"00","00"};
            setTheOutputFrequency("00");
            setCRC("00");
        }
    }
}
