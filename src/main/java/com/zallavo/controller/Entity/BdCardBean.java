/*
 * Plain data holder for four string values, each with a getter and setter that store and return
 * the value as given, without checks; every field is null until it is set.
 */
package com.zallavo.controller.Entity;

public class BdCardBean {
    /*设备地址*/
    private String castAddress;

    public String getFreq() {
        return freq;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    /*频率*/
    private String freq;

    public String getIcNum() {
        return icNum;
    }

    public void setIcNum(String icNum) {
        this.icNum = icNum;
    }

    /*IC卡号*/
    private String icNum;

    public String getCastAddress() {
        return castAddress;
    }

    public void setCastAddress(String castAddress) {
        this.castAddress = castAddress;
    }

    /*设备等级*/
    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
