/*
 * Turns one ICW frame into a parameter category and a parameter value, cut at "*". It uses the
 * same BDMethod.CheckCKS test and the same "00" fallback as the other frame parsers.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//指令ICW，参数查询
public class ICWMsg implements CheckImpl {

    /**
     * 成员
     */
    private String ParametersOfTheCategory;//参数类别
    private String Parameter;//参数

    private boolean Ifvaild = false;
    private String icwdata;

    public String getParametersOfTheCategory() {
        return ParametersOfTheCategory;
    }

    public void setParametersOfTheCategory(String parametersOfTheCategory) {
        ParametersOfTheCategory = parametersOfTheCategory;
    }

    public String getParameter() {
        return Parameter;
    }

    public void setParameter(String parameter) {
        Parameter = parameter;
    }

    public String getIcwdata() {
        return icwdata;
    }

    public ICWMsg(byte[] bytes){
        icwdata = new String(bytes);
        Ifvaild = BDMethod.CheckCKS(icwdata);
        if (Ifvaild){
            try {
                String[] dataArray = icwdata.split(",");
                // The test guards index 1 only. A frame with no field 2 throws
                // ArrayIndexOutOfBoundsException at the next read, which the catch below prints,
                // leaving Parameter null.
                if (dataArray.length>1) {
                    setParametersOfTheCategory(dataArray[1]);
                    int $index = dataArray[2].indexOf("*");
                    // Keeps the text before "*", so "07*3C" gives "07". With no "*", substring
                    // throws and Parameter stays null.
                    setParameter(dataArray[2].substring(0, $index));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            setParametersOfTheCategory("00");
            setParameter("00");
        }
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

}
