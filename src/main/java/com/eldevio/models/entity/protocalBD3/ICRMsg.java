/*
 * Turns one ICR frame into an instruction type and a subordinate-user information frame. The
 * constructor decodes the bytes with the platform default charset and stores the BDMethod.CheckCKS
 * result in Ifvaild. A passing frame supplies field 1 and the part of field 2 before "*"; a
 * failing frame gets "00" in both fields.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//指令ICR，查询下级用户
public class ICRMsg implements CheckImpl{

    /**
     * 成员
     */
    private String InstructionType;//指令类型
    private String SubordinateUserInformationFrame;//下级用户信息帧

    private boolean Ifvaild = false;
    private String icrdata;

    public String getInstructionType() {
        return InstructionType;
    }

    public void setInstructionType(String instructionType) {
        InstructionType = instructionType;
    }

    public String getSubordinateUserInformationFrame() {
        return SubordinateUserInformationFrame;
    }

    public void setSubordinateUserInformationFrame(String subordinateUserInformationFrame) {
        SubordinateUserInformationFrame = subordinateUserInformationFrame;
    }

    public String getIcrdata() {
        return icrdata;
    }

    public ICRMsg(byte[] bytes){
        icrdata = new String(bytes);
        Ifvaild = BDMethod.CheckCKS(icrdata);
        if (Ifvaild){
            String[] dataArray = icrdata.split(",");
            // Only field 1 is needed here. Field 2 is tested separately below, so short frames
            // leave fields null instead of throwing.
            if (dataArray.length>1) {
                setInstructionType(dataArray[1]);
                // The text before "*" is the frame. For example, "ABC*1F" gives "ABC". If there is
                // no third field, or no "*" in it, the frame is not set.
                int $index = dataArray.length>2 ? dataArray[2].indexOf("*") : -1;
                if ($index>=0) {
                    setSubordinateUserInformationFrame(dataArray[2].substring(0,$index));
                }
            }
        }else {
            // Both fields become "00", and icrdata still keeps the received text.
            setInstructionType("00");
            setSubordinateUserInformationFrame("00");
        }
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

}
