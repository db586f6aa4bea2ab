/*
 * Decodes a comma-separated sentence into category, purpose or grouping address, sub-mode, format
 * and member identifier once BDMethod.CheckCKS accepts the text. Elements 1 to 4 are copied as is,
 * and element 5 is cut at its "*" to form the member identifier. A failed check sets all five
 * fields to "00", while a passing sentence with fewer than six elements leaves them null.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//广播信息查询信息处理
public class GBQMsg implements CheckImpl {
    private String gbqdata;//源数据
    private boolean Ifvaild = false;//是否有效
    /*详细信息*/
    private String Category;//类别
    private String PurposeOrMarshallingAddress;//用途/编组地址 1-8000000
    private String Subpatterns;//子模式
    private String Format;//格式
    private String MemberID;//成员识别号

    public GBQMsg(byte[] bt){
        // Decoded with the platform default charset, not the "gbk" used by GBIMsg.
        gbqdata=new String(bt);
        if (Ifvaild=BDMethod.CheckCKS(gbqdata)){
            String[] gbiarr=gbqdata.split(",");
            // There is no try block, so a field 5 without "*" makes the
            // constructor throw.
            if (gbiarr.length>5){
                setCategory(gbiarr[1]);
                setPurposeOrMarshallingAddress(gbiarr[2]);
                setSubpatterns(gbiarr[3]);
                setFormat(gbiarr[4]);
                String cmdstr=gbiarr[5];
                // Example: an element "M01*2B" yields the member identifier "M01". Elements after
                // index 5 are ignored.
                String cmddata=cmdstr.substring(0,cmdstr.indexOf("*"));
                setMemberID(cmddata);
            }
        }else{
            setCategory("00");
            setPurposeOrMarshallingAddress("00");
            setSubpatterns("00");
            setFormat("00");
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
     * 用途/编组地址
     * @return
     */
    public String getPurposeOrMarshallingAddress() {
        return PurposeOrMarshallingAddress;
    }
    public void setPurposeOrMarshallingAddress(String purposeOrMarshallingAddress) {
        PurposeOrMarshallingAddress = purposeOrMarshallingAddress;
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
     * 格式
     * @return
     */
    public String getFormat() {
        return Format;
    }
    public void setFormat(String format) {
        Format = format;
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
    public String getGbqdata() {
        return gbqdata;
    }

    /**
     * Returns the check result. When it is true, the fields are either all parsed or all null.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
