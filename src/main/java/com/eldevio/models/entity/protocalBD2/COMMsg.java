/*
 * Parses a COM sentence from bytes into four string fields, but only after BDMethod.CheckCKS
 * passes. When the check fails, all four fields are set to "00", and getVaild reports the check
 * result.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/*
外部波特率命令语句- $--COM
$-- COM,115200,8,1,0*26 ->
*/

public class COMMsg implements CheckImpl {
    private String BaudRate ;//，数字部分或无效部分。
    private String DataBits ;//，数字部分或无效部分。
    private String StopBit ;//，数字部分或无效部分。
    private String ParityCheck ;//0：无校验；1：奇校验；2：偶校验
    private boolean Ifvaild = false;
    private String comdata;		//  接收语句数据

    /**
     * 在构造方法中解析语句添加到实体类中
     * @param comdata 接收到的语句数据
     * 说明：在构造方法首先进行数据内容校验，
     * 如果校验成功则调用对应的set方法，校验失败则各字段置为"00"
     */
    public COMMsg(byte[] comdata) {
        this.comdata = new String(comdata);
        this.Ifvaild = BDMethod.CheckCKS(this.comdata);
        if (Ifvaild){
            String[] MessageData = this.comdata.split(",");
            // Needs at least five fields, because index 4 is the highest one read. With fewer
            // fields, everything stays null.
            if (MessageData.length>4) {
                setBaudRate(MessageData[1]);
                setDataBits(MessageData[2]);
                setStopBit(MessageData[3]);
                // split takes a regex, so '*' is escaped. Taking element 0 keeps the text before
                // it: "0*26 ->" becomes "0". A field with no '*' is kept whole instead of causing
                // an exception.
                setParityCheck(MessageData[4].split("\\*")[0]);
            }
        }else{
            setBaudRate("00");
            setDataBits("00");
            setStopBit("00");
            setParityCheck("00");
        }
    }

    public String getBaudRate() {
        return BaudRate;
    }

    public void setBaudRate(String baudRate) {
        BaudRate = baudRate;
    }

    public String getDataBits() {
        return DataBits;
    }

    public void setDataBits(String dataBits) {
        DataBits = dataBits;
    }

    public String getStopBit() {
        return StopBit;
    }

    public void setStopBit(String stopBit) {
        StopBit = stopBit;
    }

    public String getParityCheck() {
        return ParityCheck;
    }

    public void setParityCheck(String parityCheck) {
        ParityCheck = parityCheck;
    }

    public String getComdata() {

        // Keeps the sentence through '*' and two more characters, so "...,0*26 ->" gives
        // "...,0*26".
        return comdata.substring(0, comdata.indexOf("*") + 3);
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
