/*
 * Holds only a CRC string with its accessors, and its getVaild always returns false.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;

/**
 * 多点原始射电数据
 */

public class RISMsg implements CheckImpl{

    private String CRC;

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    @Override
    public boolean getVaild() {
        return false;
    }
}
