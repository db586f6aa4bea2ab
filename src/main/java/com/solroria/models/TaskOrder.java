/*
 * Mutable holder for one order: coordinates kept both as strings and as doubles, device id and
 * creation time with ori-prefixed counterparts, a content string, a status string, and a map of
 * TaskOrderList entries keyed by Integer. Every String field starts empty rather than null and the
 * map starts empty, so a fresh instance can be read without null checks. Nothing here validates
 * values or keeps the paired fields consistent.
 */
package com.solroria.models;

import java.util.HashMap;

public class TaskOrder {
    /**
     * Set separately from the Lat and Lng doubles; no setter updates the other form.
     */
    private String LatOrin="";
    private String LngOrin="";
    private String deviceid="";
    private String createtime="";

    private String orideviceid="";
    private String oricreatetime="";

    /**
     * Both doubles read 0.0 until set.
     */
    private double Lng;
    private double Lat;
    private String content="";
    /**
     * Each instance gets its own empty map, so entries can be put without a null check.
     */
    private HashMap<Integer,TaskOrderList> tasklist=new HashMap<>();

    private String DWstaus="";

    public String getLatOrin() {
        return LatOrin;
    }

    public String getLngOrin() {
        return LngOrin;
    }

    public void setLatOrin(String latOrin) {
        LatOrin = latOrin;
    }

    public void setLngOrin(String lngOrin) {
        LngOrin = lngOrin;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public double getLng() {
        return Lng;
    }

    public double getLat() {
        return Lat;
    }

    public String getContent() {
        return content;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored map itself, so entries callers add or remove change this order.
     */
    public HashMap<Integer, TaskOrderList> getTasklist() {
        return tasklist;
    }

    /**
     * Replaces the stored reference; passing null makes getTasklist return null.
     */
    public void setTasklist(HashMap<Integer, TaskOrderList> tasklist) {
        this.tasklist = tasklist;
    }

    public String getDWstaus() {
        return DWstaus;
    }

    public void setDWstaus(String DWstaus) {
        this.DWstaus = DWstaus;
    }

    public String getOrideviceid() {
        return orideviceid;
    }

    public String getOricreatetime() {
        return oricreatetime;
    }

    public void setOrideviceid(String orideviceid) {
        this.orideviceid = orideviceid;
    }

    public void setOricreatetime(String oricreatetime) {
        this.oricreatetime = oricreatetime;
    }
}
