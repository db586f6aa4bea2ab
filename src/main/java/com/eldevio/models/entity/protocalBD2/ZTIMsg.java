/*
 * Parses one comma-separated status sentence, received as bytes, into equipment-status, reserved,
 * antenna, RF and other text fields. The constructor checks the raw text with BDMethod.CheckCKS,
 * records the result for getVaild, and then fills the fields from the split parts or with "00"
 * placeholders. The accessors only store and return those values, and getZtidata returns the raw
 * text.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class ZTIMsg implements CheckImpl {

    private String ztidata;
    private boolean Ifvaild = false;

    /**
     * 设备状态指示
     */
    private String EquipmentStatusIndicator;
    /**
     * Reserved
     */
    private String Reserved;
    /**
     * 天线状态
     */
    private String StateOfTheAntenna;
    /**
     * RF状态
     */
    private String RFState;
    /**
     * Other
     */
    private String Other;

    public ZTIMsg(byte[] data) {
        this.ztidata = new String(data);
        // The check result is stored in Ifvaild and tested in the same expression.
        if (this.Ifvaild = BDMethod.CheckCKS(ztidata)) {
            String[] split = ztidata.split(",");
            // Six elements are needed: the header plus five fields. Fewer parts after a passing
            // check leave all fields null.
            if (split.length > 5) {
                setEquipmentStatusIndicator(split[1]);
                setReserved(split[2]);
                setStateOfTheAntenna(split[3]);
                setRFState(split[4]);
                // Example: "H,1,0,2,3,4*7E" gives Other "4". A last part without "*" makes
                // substring throw.
                setOther(split[5].substring(0, split[5].indexOf("*")));
            }
        } else {

            // On rejection every field holds "00", so only getVaild tells a placeholder from real
            // data.
            setEquipmentStatusIndicator("00");
            setReserved("00");
            setStateOfTheAntenna("00");
            setRFState("00");
            setOther("00");
        }
    }

    public String getEquipmentStatusIndicator() {
        return EquipmentStatusIndicator;
    }

    public void setEquipmentStatusIndicator(String equipmentStatusIndicator) {
        EquipmentStatusIndicator = equipmentStatusIndicator;
    }

    public String getReserved() {
        return Reserved;
    }

    public void setReserved(String reserved) {
        Reserved = reserved;
    }

    public String getStateOfTheAntenna() {
        return StateOfTheAntenna;
    }

    public void setStateOfTheAntenna(String stateOfTheAntenna) {
        StateOfTheAntenna = stateOfTheAntenna;
    }

    public String getRFState() {
        return RFState;
    }

    public void setRFState(String RFState) {
        this.RFState = RFState;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String other) {
        Other = other;
    }


    public String getZtidata() {
        return ztidata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
