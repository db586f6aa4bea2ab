/*
 * Turns one comma-separated sentence of position error estimates and fault-satellite statistics
 * into text fields, gated on BDMethod.CheckCKS. The constructor is the only parsing step. Valid
 * input copies parts 1 to 8 in fixed order. Input that fails the check sets every field, CRC
 * included, to "00". Values stay as strings, and nothing is converted to numbers. getGbsdata
 * returns the stored sentence cut just after its checksum, and getVaild returns the check result.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class GBSMsg implements CheckImpl {
    /**
     * UTC，格式hhmmss.ss
     */
    private String PositioningTime;
    /**
     * 纬度误差估计值（单位：米）
     */
    private String LatitudePredictionError;
    /**
     * 经度误差估计值（单位：米）
     */
    private String LongitudePredictionError;
    /**
     * 高程误差估计值（单位：米）
     */
    private String HeightPredictionError;
    /**
     * 最有可能故障卫星的PRN号
     */
    private String FaultSatellitePRN;
    /**
     * 故障卫星的检测统计
     */
    private String FaultSatelliteTestersProbability;
    /**
     * 偏差估计量的估计标准偏差（所选故障卫星）
     */
    private String FaultSatelliteEstimatedDeviation;
    /**
     * 偏差估计量（所选故障卫星）
     */
    private String BiasedEstimateDeviation;
    /**
     * 数据检验值
     */
    private String CRC;
    /**
     * Checksum result fixed at construction. It alone decides between parsing and the "00"
     * placeholders.
     */
    private boolean Ifvaild = false;
    /**
     * Full decoded sentence, kept so getGbsdata can return it later.
     */
    private String gbsdata;

    public GBSMsg(byte[] data) {
        // Uses the platform default charset, and stores the text before validation.
        gbsdata = new String(data);
        Ifvaild = BDMethod.CheckCKS(gbsdata);
        if (Ifvaild) {
            // split keeps empty parts between commas, so a blank estimate still holds its slot.
            // For example, "a,,b" gives "a", "" and "b", and later fields are not shifted.
            String[] bdstr = gbsdata.split(",");
            // Indexes up to 8 are read, so a short sentence that passes the checksum leaves the
            // fields null.
            if (bdstr.length > 8) {
                setPositioningTime(bdstr[1]);
                setLatitudePredictionError(bdstr[2]);
                setLongitudePredictionError(bdstr[3]);
                setHeightPredictionError(bdstr[4]);
                setFaultSatellitePRN(bdstr[5]);
                setFaultSatelliteTestersProbability(bdstr[6]);
                setFaultSatelliteEstimatedDeviation(bdstr[7]);
                // The ninth part ends with '*' and the checksum, so only the text before '*'
                // becomes the bias estimate. For example, "0.5*4F" gives "0.5". Without '*',
                // substring(0,-1) throws.
                int index2 = bdstr[8].indexOf("*");
                setBiasedEstimateDeviation(bdstr[8].substring(0,index2));
            }
        } else {
            // Invalid input fills each field with "00" so getters never return null on this path.
            // "00" can also look like a real value, so getVaild is what tells the two cases apart.
            setPositioningTime("00");
            setLatitudePredictionError("00");
            setLongitudePredictionError("00");
            setHeightPredictionError("00");
            setFaultSatellitePRN("00");
            setFaultSatelliteTestersProbability("00");
            setFaultSatelliteEstimatedDeviation("00");
            setBiasedEstimateDeviation("00");
            setCRC("00");
        }
    }

    public String getPositioningTime() {
        return PositioningTime;
    }

    public void setPositioningTime(String positioningTime) {
        PositioningTime = positioningTime;
    }

    public String getLatitudePredictionError() {
        return LatitudePredictionError;
    }

    public void setLatitudePredictionError(String latitudePredictionError) {
        LatitudePredictionError = latitudePredictionError;
    }

    public String getLongitudePredictionError() {
        return LongitudePredictionError;
    }

    public void setLongitudePredictionError(String longitudePredictionError) {
        LongitudePredictionError = longitudePredictionError;
    }

    public String getHeightPredictionError() {
        return HeightPredictionError;
    }

    public void setHeightPredictionError(String heightPredictionError) {
        HeightPredictionError = heightPredictionError;
    }

    public String getFaultSatellitePRN() {
        return FaultSatellitePRN;
    }

    public void setFaultSatellitePRN(String faultSatellitePRN) {
        FaultSatellitePRN = faultSatellitePRN;
    }

    public String getFaultSatelliteTestersProbability() {
        return FaultSatelliteTestersProbability;
    }

    public void setFaultSatelliteTestersProbability(String faultSatelliteTestersProbability) {
        FaultSatelliteTestersProbability = faultSatelliteTestersProbability;
    }

    public String getFaultSatelliteEstimatedDeviation() {
        return FaultSatelliteEstimatedDeviation;
    }

    public void setFaultSatelliteEstimatedDeviation(String faultSatelliteEstimatedDeviation) {
        FaultSatelliteEstimatedDeviation = faultSatelliteEstimatedDeviation;
    }

    public String getBiasedEstimateDeviation() {
        return BiasedEstimateDeviation;
    }

    public void setBiasedEstimateDeviation(String biasedEstimateDeviation) {
        BiasedEstimateDeviation = biasedEstimateDeviation;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public String getGbsdata() {
        // Cuts the stored text two characters past '*', which keeps the checksum digits and
        // removes line endings. If '*' is missing, index3 is -1 and only the first two characters
        // come back.
        int index3 = gbsdata.indexOf("*");
        return gbsdata.substring(0,index3+3);
    }

    /**
     * Satisfies CheckImpl by returning the checksum outcome decided in the constructor.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
