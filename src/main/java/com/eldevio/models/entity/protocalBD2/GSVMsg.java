/*
 * Declares fields for one satellites-in-view sentence, but has no constructor, accessors or
 * parsing, so every field stays null.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;

public class GSVMsg implements CheckImpl {
    /**
     * GSV语句的总数
     */
    private String GSVStatementsSum;
    /**
     * GSV语句的序号
     */
    private String GSVStatementsSerialNumber;
    /**
     * 可视卫星总数
     */
    private String NumberOfSatellitesInVisualField;
    /**
     * 卫星的 PRN码
     */
    private String PRN;
    /**
     * 卫星仰角
     */
    private String SatelliteElevation;
    /**
     * 卫星方位角
     */
    private String SatelliteAzimuth;
    /**
     * 信噪比
     */
    private String SNR;


    /**
     * Returns false unconditionally, since nothing here is ever checked.
     */
    @Override
    public boolean getVaild() {
        return false;
    }
}
