/*
 * Parses an ECS sentence from bytes into frequency point, channel number, branch and CRC strings.
 * The fields are copied only when BDMethod.CheckCKS passes on the decoded text; otherwise all four
 * are set to "00". getVaild reports the check result, and getEscdata returns the sentence trimmed
 * after its checksum characters.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/*
外部时钟校准命令语句 ECSMsg
$-- ECS,9150000,0,0,*2D ->
*/

public class ECSMsg implements CheckImpl {

    private String FrequencyPoint ;//频点：接收语句中具体频点，
    private String ChannelNumber ;//通道号：接收语句中通道号 0~63。
    private String Branch ;//分支：0：使用默认分支；1：自动选择；2：手动切换/固定分支，接收为 1和 2都为手动指定分支。
    private String CRC  ;//校验码：模块收到校验码后需比对校验数据。
    private boolean Ifvaild = false;
    private String escdata;		//  接收语句数据

    /**
     * 在构造方法中解析语句添加到实体类中
     * @param escdata 接收到的语句数据
     * 说明：在构造方法首先进行数据内容校验，
     * 如果校验成功则调用对应的set方法，校验失败则各字段置为"00"
     */
    public ECSMsg(byte[] escdata) {
        // Decoding uses the platform default charset, and the full text is kept for getEscdata.
        this.escdata = new String(escdata);
        this.Ifvaild = BDMethod.CheckCKS(this.escdata);
        if (Ifvaild){
            String[] MessageData = this.escdata.split(",");
            // Needs at least five fields, because index 4 is read. If the check passes with fewer
            // fields, every field stays null.
            if (MessageData.length>4) {
                setFrequencyPoint(MessageData[1]);
                setChannelNumber(MessageData[2]);
                setBranch(MessageData[3]);
                // CRC takes the text of field 4 up to the '*'. In the sample, field 4 is "*2D ->".
                // If that field has no '*', indexOf returns -1 and substring throws.
                setCRC(MessageData[4].substring(0, MessageData[4].indexOf("*")));
            }
        }else{
            setFrequencyPoint("00");
            setChannelNumber("00");
            setBranch("00");
            setCRC("00");
        }  }

    public String getFrequencyPoint() {
        return FrequencyPoint;
    }

    public void setFrequencyPoint(String frequencyPoint) {
        FrequencyPoint = frequencyPoint;
    }

    public String getChannelNumber() {
        return ChannelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        ChannelNumber = channelNumber;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public String getEscdata() {

        // Keeps the text through the first '*' and the two characters after it, so "...,0,*2D ->"
        // gives "...,0,*2D".
        return escdata.substring(0, escdata.indexOf("*") + 3);
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
