/*
 * Parses one COV sentence into six string fields: the two week fields, the access-capable
 * satellite count, and one satellite's number, elevation and carrier-to-noise value. Parsing runs
 * only when BDMethod.CheckCKS accepts the decoded text; otherwise all six fields are "00".
 * getVaild returns that check result.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class COVMsg implements CheckImpl {
    /**
     * CheckCKS result, fixed by the constructor.
     */
    private boolean Ifvaild = false;
    private String covdata;

    public String getCovdata() {
        return covdata;
    }
// COV,BBBB,CCCC,D,EE,F,GG*hh<CR><LF>

    private String WeeksMeterSeconds;
    private String WeeksSeconds;
    private String NumberOfSatellitesWithAccessCapability;
    private String SatelliteNo1;
    private String Satellite1Elevation;
    private String Satellite1CarriesToNoiseRatio;

    public COVMsg(byte[] data) {
        covdata = new String(data);
        Ifvaild = BDMethod.CheckCKS(covdata);
        if (Ifvaild) {
            try {
                // Positions follow COV,BBBB,CCCC,D,EE,F,GG: ss[1] and ss[2] are the week fields,
                // ss[3] is the satellite count, and ss[4] to ss[6] are the one satellite group
                // read here.
                String[] ss = covdata.split(",");

                if (ss.length > 3) {
                    setWeeksMeterSeconds(ss[1]);
                    setWeeksSeconds(ss[2]);
                    setNumberOfSatellitesWithAccessCapability(ss[3]);
                    setSatelliteNo1(ss[4]);
                    setSatellite1Elevation(ss[5]);
                    // The last value ends at the checksum marker: ss[6] = "38*2B" stores "38".
                    setSatellite1CarriesToNoiseRatio(ss[6].substring(0, ss[6].indexOf("*")));


                }
            } catch (Exception e) {
                // An exception stops assignment part-way: earlier fields keep their parsed values,
                // later ones stay null, and getVaild still returns true.
                e.printStackTrace();
            }
        } else {
            // Placeholders for a failed check, so every getter returns "00" instead of null.
            setWeeksMeterSeconds("00");
            setWeeksSeconds("00");
            setNumberOfSatellitesWithAccessCapability("00");
            setSatelliteNo1("00");
            setSatellite1Elevation("00");
            setSatellite1CarriesToNoiseRatio("00");
        }
    }


    public String getWeeksMeterSeconds() {
        return WeeksMeterSeconds;
    }

    public void setWeeksMeterSeconds(String weeksMeterSeconds) {
        WeeksMeterSeconds = weeksMeterSeconds;
    }

    public String getWeeksSeconds() {
        return WeeksSeconds;
    }

    public void setWeeksSeconds(String weeksSeconds) {
        WeeksSeconds = weeksSeconds;
    }

    public String getNumberOfSatellitesWithAccessCapability() {
        return NumberOfSatellitesWithAccessCapability;
    }

    public void setNumberOfSatellitesWithAccessCapability(String numberOfSatellitesWithAccessCapability) {
        NumberOfSatellitesWithAccessCapability = numberOfSatellitesWithAccessCapability;
    }

    public String getSatelliteNo1() {
        return SatelliteNo1;
    }

    public void setSatelliteNo1(String satelliteNo1) {
        SatelliteNo1 = satelliteNo1;
    }

    public String getSatellite1Elevation() {
        return Satellite1Elevation;
    }

    public void setSatellite1Elevation(String satellite1Elevation) {
        Satellite1Elevation = satellite1Elevation;
    }

    public String getSatellite1CarriesToNoiseRatio() {
        return Satellite1CarriesToNoiseRatio;
    }

    public void setSatellite1CarriesToNoiseRatio(String satellite1CarriesToNoiseRatio) {
        Satellite1CarriesToNoiseRatio = satellite1CarriesToNoiseRatio;
    }


    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
