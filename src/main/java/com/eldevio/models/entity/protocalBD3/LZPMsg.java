/*
 * Turns one LZP frame into category, frequency point and zero value strings. As in the other frame
 * parsers, the platform-default decode is kept in lzpdata and the BDMethod.CheckCKS result in
 * Ifvaild, and a failing frame gets "00" in every field. This constructor has no try block, so a
 * parse error reaches the caller.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//指令LZP，零值校准结果报文
public class LZPMsg implements CheckImpl{

    /**
     * 成员
     */
    private String Category;//种类
    private String FrequencyPoint;//频点
    private String ZeroValue;//零值

    private boolean Ifvaild = false;
    private String lzpdata;

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getFrequencyPoint() {
        return FrequencyPoint;
    }

    public void setFrequencyPoint(String frequencyPoint) {
        FrequencyPoint = frequencyPoint;
    }

    public String getZeroValue() {
        return ZeroValue;
    }

    public void setZeroValue(String zeroValue) {
        ZeroValue = zeroValue;
    }

    public String getLzpdata() {
        return lzpdata;
    }

    public LZPMsg(byte[] bytes){
        lzpdata = new String(bytes);
        Ifvaild = BDMethod.CheckCKS(lzpdata);
        if (Ifvaild){
            String[] dataArray = lzpdata.split(",");
            // Four fields, indices 0 to 3, are required; a passing frame with fewer leaves all
            // three fields null.
            if (dataArray.length>3) {
                setCategory(dataArray[1]);
                setFrequencyPoint(dataArray[2]);
                // The zero value is the text before "*". For example, "12*0D" gives "12". A
                // missing "*" throws, and nothing in this constructor catches it.
                int $index = dataArray[3].indexOf("*");
                setZeroValue(dataArray[3].substring(0, $index));
            }
        }else {
            // lzpdata still holds the received text when these are set.
            setCategory("00");
            setFrequencyPoint("00");
            setZeroValue("00");
        }
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

}
