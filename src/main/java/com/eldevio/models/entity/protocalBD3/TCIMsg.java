/*
 * Parses a TCI sentence, decoded as GBK, into sender and receiver IDs, frequency point, time,
 * coding category, SD ID and message body, and derives a display type from the coding category.
 * The constructor checks the text with BDMethod.CheckCKS and splits it into at most eight
 * elements, so the body keeps its own commas. It then calls setMsgType before setMsgContent,
 * because setMsgContent may override the type for a code message that starts with "A4".
 * setMsgContentByJm is a separate entry point that can pass a body starting with hex byte DD
 * through JmManager.getplainText before decoding it.
 */
package com.eldevio.models.entity.protocalBD3;

import android.util.Log;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;
import com.example.JmManager;
import com.example.Util;

import java.io.UnsupportedEncodingException;

/**
 * 北斗报文协议 BD3
 * 这是指令【TCI】 消息
 */

public class TCIMsg implements CheckImpl {
    private String tcidata;                 //TCI 全条数据
    private boolean Ifvaild = false;        //数据分析是否成功
    private String TransmittingTheID;       //发信用户ID
    private String TheReceivingPartyID;     //收信方ID
    private String FrequencyPoint;          //频点
    private String Time;                    //时刻
    private String CodingCategories;        //编码种类
    private String SDID;                    //SD ID
    private String CommunicationData;       //通信数据
    private String MsgTypeStr;              //报文类型字符串
    /**
     * Starts at 2, so a message rejected by the check, which never calls setMsgType, reports type
     * 2 while MsgTypeStr stays null.
     */
    private int MsgTypeInt = 2;             //报文类型编号 0:汉字，1:代码，2:混编/混传，4:压缩汉字，5:压缩代码
    /**
     * Set only when a code-type body begins with "A4"; otherwise it stays null.
     */
    private String msgHexStr;               //16进制字符串，A4开头的北斗报文使用

    public TCIMsg(byte[] datas) {
        try {
            tcidata = new String(datas, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Ifvaild = BDMethod.CheckCKS(tcidata);
        if (Ifvaild) {
            // The limit of 8 stops splitting after the seventh comma, so params[7] holds the rest
            // of the sentence, commas and "*" suffix included.
            String[] params = tcidata.split(",", 8);
            if (params.length > 7) {
                setTransmittingTheID(params[1]);
                setTheReceivingPartyID(params[2]);
                setFrequencyPoint(params[3]);
                setTime(params[4]);
                setCodingCategories(params[5]);
                // Must run before setMsgContent, which can replace the type with "3" for
                // A4-prefixed code messages; swapping the two calls would lose that override.
                setMsgType(params[5]);
                setSDID(params[6]);
                setMsgContent(params[5], params[7]);
            }
        } else {
            setTransmittingTheID("00");
            setTheReceivingPartyID("00");
            setFrequencyPoint("00");
            setTime("00");
            setCodingCategories("00");
            setSDID("00");
            setCommunicationData("00");
        }

    }

    public String getTransmittingTheID() {
        return TransmittingTheID;
    }

    public void setTransmittingTheID(String transmittingTheID) {
        TransmittingTheID = transmittingTheID;
    }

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

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getCodingCategories() {
        return CodingCategories;
    }

    public void setCodingCategories(String codingCategories) {
        CodingCategories = codingCategories;
    }

    public String getSDID() {
        return SDID;
    }

    public void setSDID(String SDID) {
        this.SDID = SDID;
    }

    public String getCommunicationData() {
        return CommunicationData;
    }

    public void setCommunicationData(String communicationData) {
        CommunicationData = communicationData;
    }

    public void setTcidata(String tcidata) {
        this.tcidata = tcidata;
    }

    public String getMsgTypeStr() {
        return MsgTypeStr;
    }

    public void setMsgTypeStr(String msgTypeStr) {
        MsgTypeStr = msgTypeStr;
    }

    public int getMsgTypeInt() {
        return MsgTypeInt;
    }

    public void setMsgTypeInt(int msgTypeInt) {
        MsgTypeInt = msgTypeInt;
    }

    /**
     * 根据编码种类设置报文类型的方法
     * @param CodingCategories 编码种类
     */
    public void setMsgType(String CodingCategories) {
        // Maps category "1" to 0, "2" to 1, "4" to 4 and "5" to 5, and maps "3" and any unlisted
        // value to 2; "3" is labelled 混编 and other values 混传. A null category makes the switch
        // throw a NullPointerException.
        switch (CodingCategories) {
            case "1":
                MsgTypeStr = "汉字";
                MsgTypeInt = 0;
                break;
            case "2":
                MsgTypeStr = "代码";
                MsgTypeInt = 1;
                break;
            case "3":
                MsgTypeStr = "混编";
                MsgTypeInt = 2;
                break;
            case "4":
                MsgTypeStr = "压缩汉字";
                MsgTypeInt = 4;
                break;
            case "5":
                MsgTypeStr = "压缩代码";
                MsgTypeInt = 5;
                break;
            default:
                MsgTypeStr = "混传";
                MsgTypeInt = 2;
                break;
        }
    }

    public String getTcidata() {
        return tcidata;
    }

    /**
     * 这是按编码种类设置电文内容的方法
     * @param CodingCategories 编码种类
     * @param  CoummitData  通信数据
     */
    public void setMsgContent(String CodingCategories, String CoummitData) {
        String MixCommunicationData;

        switch (CodingCategories) {
            case "1": //汉字报文
                CommunicationData = stripChecksum(CoummitData);
                break;
            case "2": //代码报文
                // The first two characters form a string of length two, so contains("A4") means
                // they equal "A4"; a body of exactly "A4" has length 2 and takes the else branch.
                if (CoummitData.length() > 2 && CoummitData.substring(0, 2).contains("A4")) {//A4开头表示其后为汉字的16进制编码
                    setMsgHexStr(stripChecksum(CoummitData));
                    // For "A41234*XY" the stripped text is "A41234", and "1234" is what gets
                    // converted, while msgHexStr keeps the prefix.
                    CommunicationData = BDMethod.castHexStringToHanziString(stripChecksum(CoummitData).substring(2));
                    // Reclassifies the message as mixed, type 2, after its body has been converted
                    // from hex.
                    setMsgType("3");
                } else {
                    MixCommunicationData = stripChecksum(CoummitData);//先要切除多余信息
                    CommunicationData = MixCommunicationData;
                }
                break;
            default:
                // Any other category keeps the body as received, without removing the "*" suffix.
                CommunicationData = CoummitData;
                break;
        }


    }

    /**
     * 这是按编码种类解密并设置电文内容的方法
     * @param CodingCategories 编码种类
     * @param  CoummitData  通信数据（可能为密文）
     */
    public void setMsgContentByJm(String CodingCategories, String CoummitData) {
        // Not called by the constructor; it overwrites CommunicationData, and on some paths
        // msgHexStr and the type, on a message that is already parsed.
        Log.e("JMTEST", "setMsgContentByJm =" + CodingCategories+"----"+CoummitData);

        JmManager jm = new JmManager();

        switch (CodingCategories) {
            case "1": //汉字报文
                CommunicationData = stripChecksum(CoummitData);
                Log.e("JMTEST1", "CommunicationData =" + CommunicationData);
                break;
            case "2": //代码报文
                Log.e("JMTEST2", "CommunicationData =coming");
                // Needs at least eight characters before the first two are read as a hex byte, and
                // a non-hex prefix makes parseInt throw NumberFormatException; "DD0102*XY" has
                // nine characters and gives 0xDD.
                if(CoummitData.length() >= 8){
                    int id = Integer.parseInt(CoummitData.substring(0,2),16) & 0xff;
                    if( id==0xdd){
                        //解密逻辑
                        Log.e("JMTEST3", "密文数据 -> "+stripChecksum(CoummitData)+"--"+Util.hexStringToBytes(stripChecksum(CoummitData)));
                        // A null result breaks out of the case and leaves CommunicationData with
                        // its previous value.
                        byte[] jmtext =  jm.getplainText(Util.hexStringToBytes(stripChecksum(CoummitData)));
                        if(jmtext != null){
                            Log.e("JMTEST3", "CommunicationData =coming"+jmtext.length);
                        }else{
                            Log.e("JMTEST33", "CommunicationData = jmtext null");
                            break;
                        }
                        String jmtextString = Util.getHexString(jmtext);
                        Log.e("JMTEST4", "CommunicationData =coming");
                        if (jmtextString.length() > 2 && jmtextString.substring(0, 2).contains("A4")) {//A4开头表示其后为汉字的16进制编码
                            setMsgHexStr(jmtextString);
                            CommunicationData = BDMethod.castHexStringToHanziString(jmtextString.substring(2));
                            Log.e("JMTEST5", "CommunicationData set");
                            setMsgType("3");
                        }else {
                            CommunicationData = stripChecksum(jmtextString);
                            Log.e("JMTEST6", "CommunicationData set");
                        }
                        // Ends the case so that the plaintext path below cannot overwrite the
                        // decrypted result.
                        break;
                    }
                }
                // Reached when the body is shorter than eight characters or its first byte is not
                // 0xDD.
                CommunicationData = stripChecksum(CoummitData);
                Log.e("JMTEST7", "CommunicationData =" + CommunicationData);
                break;
            case "3": //混编报文
                Log.e("JMTEST8", "CommunicationData =coming");
                if(CoummitData.length() >= 8){
                    int id = Integer.parseInt(CoummitData.substring(0,2),16) & 0xff;
                    if( id==0xdd){
                        //解密逻辑
                        byte[] jmtext =  jm.getplainText(Util.hexStringToBytes(stripChecksum(CoummitData)));
                        if (jmtext == null) {
                            Log.e("JMTEST9", "CommunicationData = jmtext null");
                            break;
                        }
                        Log.e("JMTEST9", "CommunicationData =coming" + jmtext.length);
                        //汉字部分解密
                        String jmres = new String(jmtext);
                        CommunicationData = BDMethod.castHexStringToHanziString(jmres.substring(2));
                        Log.e("JMTEST9", "CommunicationData set");
                        break;
                    }

                }
                String mixedBody = stripChecksum(CoummitData);
                // For "A41234*XY" the stripped body is "A41234" and "1234" is converted; a
                // stripped body shorter than two characters converts an empty string instead of
                // throwing.
                CommunicationData = BDMethod.castHexStringToHanziString(mixedBody.length() >= 2 ? mixedBody.substring(2) : "");
                Log.e("JMTEST10", "CommunicationData =" + CommunicationData);

                break;
            default:
                // Other categories leave CommunicationData unchanged and only log its current
                // value.
                Log.e("JMTEST11", "CommunicationData =" + CommunicationData);
                break;
        }


    }

    /**
     * 返回TCI中A4开头的16进制报文
     */
    public String getMsgHexStr() {
        return msgHexStr;
    }

    private void setMsgHexStr(String msgHexStr) {
        this.msgHexStr = msgHexStr;
    }

    private static String stripChecksum(String field) {
        int end = field.indexOf("*");
        return end >= 0 ? field.substring(0, end) : field;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
