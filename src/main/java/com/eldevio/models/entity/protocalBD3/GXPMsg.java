/*
 * Splits a checked sentence into a category and a management or command body. When
 * BDMethod.CheckCKS passes, the category comes from element 1 and the body from element 2, each
 * cut at "*", so whichever element ends the sentence loses its suffix. A failed check sets both to
 * "00". A passing two-element sentence gives a category and a null body, and a body containing
 * commas keeps only the text before its first comma.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//管理信息处理
public class GXPMsg implements CheckImpl {
    private String gxpdata;//源数据
    private boolean Ifvaild = false;//是否有效
    /*详细信息*/
    private String Category;//类别
    private String ManagementInformation;//管理信息/命令信息体

    public GXPMsg(byte[] bt){
        gxpdata=new String(bt);
        if (Ifvaild=BDMethod.CheckCKS(gxpdata)){
            String[] gbiarr=gxpdata.split(",");
            // The category needs two elements; the body at index 2 needs three.
            if (gbiarr.length>1){
                // Example: for "H,3*4F" the category is "3", while for "H,3,text*4F" splitting
                // element 1 on "*" leaves "3" unchanged.
                setCategory(gbiarr[1].split("\\*")[0]);
            }
            if (gbiarr.length>2){
                String cmdstr=gbiarr[2];
                // The body is stored without its "*" checksum suffix.
                int star=cmdstr.indexOf('*');
                if (star>=0) cmdstr=cmdstr.substring(0,star);
                setManagementInformation(cmdstr);
            }
        }else{
            setCategory("00");
            setManagementInformation("00");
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
     * 管理信息/命令信息体
     * @return
     */
    public String getManagementInformation() {
        return ManagementInformation;
    }
    public void setManagementInformation(String managementInformation) {
        ManagementInformation = managementInformation;
    }

    /**
     * 源数据
     * @return
     */
    public String getGxpdata() {
        return gxpdata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
