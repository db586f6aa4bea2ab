/*
 * Parses an ECU sentence into a satellite system identifier and a height cutoff angle string. They
 * are filled from ss[1] and ss[2] when BDMethod.CheckCKS accepts the decoded text, and set to "00"
 * otherwise.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 功能:北斗收发模块之ECUMsg
 * $ECU,A,B*hh<CR><LF>
 */
public class ECUMsg implements CheckImpl {

    private boolean Ifvaild = false;
    private String ecudata;

    public String getEcudata() {
        return ecudata;
    }

    private String SatelliteSystemIdentifier;//卫星系统标识
    private String HeightCutoffAngle;//高度截止角

    /**
     * Decodes an ECU sentence with the platform default charset. Reading ss[2] with no '*' in it
     * throws from the constructor.
     */
    public ECUMsg(byte[] data) {
        ecudata = new String(data);
        Ifvaild = BDMethod.CheckCKS(ecudata);
        if (Ifvaild) {
            String[] ss = ecudata.split(",");
            // Three parts, ss[0] to ss[2], are needed; with fewer, both fields stay null even
            // though the check passed.
            if (ss.length > 2) {
                setSatelliteSystemIdentifier(ss[1]);
                // The angle ends at the checksum: ss[2] = "10*hh" gives "10".
                setHeightCutoffAngle(ss[2].substring(0, ss[2].indexOf("*")));
            }
        } else {
            // Placeholders for a failed check; getVaild then returns false.
            setSatelliteSystemIdentifier("00");
            setHeightCutoffAngle("00");
        }
    }


    public String getSatelliteSystemIdentifier() {
        return SatelliteSystemIdentifier;
    }

    public void setSatelliteSystemIdentifier(String satelliteSystemIdentifier) {
        SatelliteSystemIdentifier = satelliteSystemIdentifier;
    }

    public String getHeightCutoffAngle() {
        return HeightCutoffAngle;
    }

    public void setHeightCutoffAngle(String heightCutoffAngle) {
        HeightCutoffAngle = heightCutoffAngle;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
