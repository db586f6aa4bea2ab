/*
 * Decodes a GBK-encoded comma-separated sentence into five fields plus a member identifier once
 * BDMethod.CheckCKS accepts the text. A passing sentence with enough elements copies elements 1 to
 * 5 through the setters and sets the member identifier to "". A failed check, or an exception
 * while copying, sets all six fields to "00". The raw text and the check result stay readable
 * through getGbidata and getVaild.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

import java.io.UnsupportedEncodingException;

//广播信息命令信息处理
public class GBIMsg implements CheckImpl {
    private String gbidata;//源数据
    private boolean Ifvaild = false;//是否有效
    /*详细信息*/
    private String Category;//类别
    private String Subpatterns;//子模式
    private String MarshallingAddress;//编组地址/拟民地址 1-8000000
    private String TheGroupLeaderAddresses;//所属组长地址 1-8000000
    private String Number;//个数
    private String MemberID;//成员识别号

    public GBIMsg(byte[] bt){
        try {
            // A decoding failure here only prints the trace, leaving gbidata null before it
            // reaches CheckCKS.
            gbidata=new String(bt,"gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (Ifvaild=BDMethod.CheckCKS(gbidata)){
            String[] gbiarr=gbidata.split(",");
            try {
                // The guard checks for four elements, but indices 4 and 5 are read. Four- or
                // five-element arrays throw, and the catch resets all six fields. Element 5 is
                // stored as is, so when it is the last element its "*" suffix stays in Number.
                if (gbiarr.length>3){
                    setCategory(gbiarr[1]);
                    setSubpatterns(gbiarr[2]);
                    setMarshallingAddress(gbiarr[3]);
                    setTheGroupLeaderAddresses(gbiarr[4]);
                    setNumber(gbiarr[5]);
                    // The member identifier is not taken from the sentence; "" tells a parsed
                    // message apart from the "00" placeholder.
                    setMemberID("");
                }
            }catch (Exception e){
                // The catch overwrites any fields set before the failure, so the fields end up
                // either all parsed or all "00". Ifvaild stays true either way.
                setCategory("00");
                setSubpatterns("00");
                setMarshallingAddress("00");
                setTheGroupLeaderAddresses("00");
                setNumber("00");
                setMemberID("00");
                e.printStackTrace();
            }
        }else{
            setCategory("00");
            setSubpatterns("00");
            setMarshallingAddress("00");
            setTheGroupLeaderAddresses("00");
            setNumber("00");
            setMemberID("00");
        }
    }

    /**
     * 类别
     * @return
     */
    public String getCategory() {
        return Category;
    }
    public void setCategory(String category) {
        Category = category;
    }

    /**
     * 子模式
     * @return
     */
    public String getSubpatterns() {
        return Subpatterns;
    }
    public void setSubpatterns(String subpatterns) {
        Subpatterns = subpatterns;
    }

    /**
     * 编组地址/拟民地址
     * @return
     */
    public String getMarshallingAddress() {
        return MarshallingAddress;
    }

    public void setMarshallingAddress(String marshallingAddress) {
        MarshallingAddress = marshallingAddress;
    }

    /**
     * 所属组长地址
     * @return
     */
    public String getTheGroupLeaderAddresses() {
        return TheGroupLeaderAddresses;
    }
    public void setTheGroupLeaderAddresses(String theGroupLeaderAddresses) {
        TheGroupLeaderAddresses = theGroupLeaderAddresses;
    }
    /**
     * 个数
     * @return
     */
    public String getNumber() {
        return Number;
    }
    public void setNumber(String number) {
        Number = number;
    }
    /**
     * 成员识别号
     * @return
     */
    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    /**
     * 源数据
     * @return
     */
    public String getGbidata() {
        return gbidata;
    }

    /**
     * Reports the CheckCKS result from construction, independent of whether parsing fell back to
     * "00".
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
