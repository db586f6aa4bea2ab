/*
 * Turns one ICZ frame into three fields about a subordinate user: fields 1 and 2 as they are, and
 * field 3 up to "*". It decodes with the platform default charset, stores the BDMethod.CheckCKS
 * result in Ifvaild, and sets "00" everywhere for a failing frame.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//指令ICZ
public class ICZMsg implements CheckImpl{

    /**
     * 成员
     */
    private String SubordinateNumber;//下级数据
    private String IDOfASubordinateUser;//下级用户ID
    private String YesNo0ThirdGenerationUser;//是否为0三代机


    private boolean Ifvaild = false;
    private String iczdata;

    public String getSubordinateNumber() {
        return SubordinateNumber;
    }

    public void setSubordinateNumber(String subordinateNumber) {
        SubordinateNumber = subordinateNumber;
    }

    public String getIDOfASubordinateUser() {
        return IDOfASubordinateUser;
    }

    public void setIDOfASubordinateUser(String IDOfASubordinateUser) {
        this.IDOfASubordinateUser = IDOfASubordinateUser;
    }

    public String getYesNo0ThirdGenerationUser() {
        return YesNo0ThirdGenerationUser;
    }

    public void setYesNo0ThirdGenerationUser(String YesNo0ThirdGenerationUser) {
        this.YesNo0ThirdGenerationUser = YesNo0ThirdGenerationUser;
    }

    public String getIczdata() {
        return iczdata;
    }

    public ICZMsg(byte[] bytes){
        iczdata = new String(bytes);
        Ifvaild = BDMethod.CheckCKS(iczdata);
        if (Ifvaild){
            try {
                String[] dataArray = iczdata.split(",");
                // Guards index 1 only, and indices 2 and 3 are read without a test. A frame of 3
                // fields sets SubordinateNumber and IDOfASubordinateUser, then throws on index 3,
                // and the catch leaves the last field null.
                if (dataArray.length>1) {
                    setSubordinateNumber(dataArray[1]);
                    setIDOfASubordinateUser(dataArray[2]);
                    int $index = dataArray[3].indexOf("*");
                    // For example, "1*5B" gives "1"; a field without "*" throws
                    // StringIndexOutOfBoundsException here.
                    setYesNo0ThirdGenerationUser(dataArray[3].substring(0, $index));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            setSubordinateNumber("00");
            setIDOfASubordinateUser("00");
            setYesNo0ThirdGenerationUser("00");
        }
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

}
