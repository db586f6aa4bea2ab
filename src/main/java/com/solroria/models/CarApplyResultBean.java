/*
 * A plain data holder for one vehicle record and, for track playback, its start and end points,
 * made only of private fields with public getter and setter pairs and no other logic. The fields
 * fall into groups: card, name and driver name with their size fields; one current position with
 * time, speed, direction and hemisphere text; order size and number; then a start point and an end
 * point. Many raw fields have a separate companion ending in "string", and the class never derives
 * one from the other, so whoever fills the bean must set both. Setters store exactly what they
 * receive, null included.
 */
package com.solroria.models;

public class CarApplyResultBean {
    /**
     * These identity fields start as empty strings, so a fresh bean returns "" rather than null
     * from their getters. Each _size value is a separate String that nothing here computes from
     * its name or checks against it.
     */
    private String bd_card="";
    private String name_size="";
    private String name="";
    private String drivername_size="";
    private String drivername="";

    private String bd_cardstring="";
    private String name_sizestring="";
    private String namestring="";
    private String drivername_sizestring="";
    private String drivernamestring="";
    /**
     * Unlike the fields above, time, timestring, lngstring, latstring, speed and direction have no
     * initializer and stay null until set.
     */
    private String time;//历史记录时间
    private String timestring;
    private String lngstring;
    private String latstring;
    private String speed;
    private String direction;
    /**
     * Primitive coordinates default to 0.0, so an unset position reads back the same as a real
     * point at latitude or longitude zero. Setting them leaves lngstring and latstring untouched.
     */
    private double lng;
    private double lat;
    private String LatOrin="";//低精度电文，南北半球定义
    private String LngOrin="";//低精度电文，东西半球定义

    /**
     * Order fields start empty and are kept as text, so no numeric range or format check applies
     * to order_size or order_number.
     */
    private String order_sizestring="";
    private String order_size="";
    private String order_numberstring="";
    private String order_number="";

    /**
     * This start-point pair mirrors LatOrin and LngOrin. The matching end-point pair is declared
     * further down next to its accessors and also starts empty.
     */
    private String LatOrinStart="";//起点低精度电文，南北半球定义
    private String LngOrinStart="";//起点低精度电文，东西半球定义

    /**
     * These accessors return a field declared later in the class, which Java permits. That field
     * has no initializer, so the getter returns null until the setter runs.
     */
    public String getHemispheredataStartString() {
        return HemispheredataStartString;
    }

    public void setHemispheredataStartString(String hemispheredataStartString) {
        HemispheredataStartString = hemispheredataStartString;
    }

    public String getHemispheredataEndString() {
        return HemispheredataEndString;
    }

    public void setHemispheredataEndString(String hemispheredataEndString) {
        HemispheredataEndString = hemispheredataEndString;
    }

    /**
     * Both front-end hemisphere fields, like HemispheredataString further down, are separate from
     * the LatOrin-style fields, and this class never fills one from the other.
     */
    private String HemispheredataStartString;//轨迹起点南北半球（前端定义）
    private String HemispheredataEndString;//轨迹终点南北半球（前端定义）

    public String getLatOrinStart() {
        return LatOrinStart;
    }

    public void setLatOrinStart(String latOrinStart) {
        LatOrinStart = latOrinStart;
    }

    public String getLngOrinStart() {
        return LngOrinStart;
    }

    public void setLngOrinStart(String lngOrinStart) {
        LngOrinStart = lngOrinStart;
    }

    public String getLatOrinEnd() {
        return LatOrinEnd;
    }

    public void setLatOrinEnd(String latOrinEnd) {
        LatOrinEnd = latOrinEnd;
    }

    public String getLngOrinEnd() {
        return LngOrinEnd;
    }

    public void setLngOrinEnd(String lngOrinEnd) {
        LngOrinEnd = lngOrinEnd;
    }

    private String LatOrinEnd="";//终点低精度电文，南北半球定义
    private String LngOrinEnd="";//终点低精度电文，东西半球定义
    //轨迹回放起止点
    private String timeStart;
    /**
     * Start and end points reuse the current point's layout: time, speed and direction as String,
     * coordinates as primitive doubles, and a separate text field for each coordinate. All of
     * these start as null or 0.0.
     */
    private String timeStartstring;//起点历史记录时间
    private String speedStart;//起点速度
    private String directionStart;//起点方向
    private double lngStart;//起点东经度
    private double latStart;//起点南北纬度
    private String lngStartstring;
    private String latStartstring;

    /**
     * Field for field the same as the start group. Nothing links the two groups, so each must be
     * filled on its own.
     */
    private String timeEnd;
    private String timeEndstring;//终点历史记录时间
    private String speedEnd;//终点速度
    private String directionEnd;//终点方向
    private double lngEnd;//终点东经度
    private double latEnd;//终点南北纬度
    private String lngEndstring;
    private String latEndstring;

    /**
     * Accessors pass values straight through with no validation or conversion, so a null or
     * malformed time string is stored as given.
     */
    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeStartstring() {
        return timeStartstring;
    }

    public void setTimeStartstring(String timeStartstring) {
        this.timeStartstring = timeStartstring;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getTimeEndstring() {
        return timeEndstring;
    }

    public void setTimeEndstring(String timeEndstring) {
        this.timeEndstring = timeEndstring;
    }

    public String getSpeedStart() {
        return speedStart;
    }

    public void setSpeedStart(String speedStart) {
        this.speedStart = speedStart;
    }

    public String getDirectionStart() {
        return directionStart;
    }

    public void setDirectionStart(String directionStart) {
        this.directionStart = directionStart;
    }

    public String getSpeedEnd() {
        return speedEnd;
    }

    public void setSpeedEnd(String speedEnd) {
        this.speedEnd = speedEnd;
    }

    public String getDirectionEnd() {
        return directionEnd;
    }

    public void setDirectionEnd(String directionEnd) {
        this.directionEnd = directionEnd;
    }

    public double getLngStart() {
        return lngStart;
    }

    /**
     * Setting a start coordinate does not touch lngStartstring or latStartstring. If both forms
     * are read, both must be set separately.
     */
    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public double getLatStart() {
        return latStart;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public String getLngStartstring() {
        return lngStartstring;
    }

    public void setLngStartstring(String lngStartstring) {
        this.lngStartstring = lngStartstring;
    }

    public String getLatStartstring() {
        return latStartstring;
    }

    public void setLatStartstring(String latStartstring) {
        this.latStartstring = latStartstring;
    }

    public String getLngEndstring() {
        return lngEndstring;
    }

    public void setLngEndstring(String lngEndstring) {
        this.lngEndstring = lngEndstring;
    }

    public String getLatEndstring() {
        return latEndstring;
    }

    public void setLatEndstring(String latEndstring) {
        this.latEndstring = latEndstring;
    }

    public String getOrder_size() {
        return order_size;
    }

    public void setOrder_size(String order_size) {
        this.order_size = order_size;
    }

    public String getHemispheredataString() {
        return HemispheredataString;
    }

    public void setHemispheredataString(String hemispheredataString) {
        HemispheredataString = hemispheredataString;
    }

    private String HemispheredataString;//南北半球定义

    public String getOrder_sizestring() {
        return order_sizestring;
    }

    public void setOrder_sizestring(String order_sizestring) {
        this.order_sizestring = order_sizestring;
    }

    public String getOrder_numberstring() {
        return order_numberstring;
    }

    public void setOrder_numberstring(String order_numberstring) {
        this.order_numberstring = order_numberstring;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getLatOrin() {
        return LatOrin;
    }

    public void setLatOrin(String latOrin) {
        // The parameter name differs from the field only in the case of its first letter, so this
        // bare assignment writes the field without needing this.
        LatOrin = latOrin;
    }

    public String getLngOrin() {
        return LngOrin;
    }

    public void setLngOrin(String lngOrin) {
        LngOrin = lngOrin;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimestring() {
        return timestring;
    }

    public void setTimestring(String timestring) {
        this.timestring = timestring;
    }

    public String getLngstring() {
        return lngstring;
    }

    public void setLngstring(String lngstring) {
        this.lngstring = lngstring;
    }

    public String getLatstring() {
        return latstring;
    }

    public void setLatstring(String latstring) {
        this.latstring = latstring;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Returns a primitive, so it never yields null. It returns 0.0 when setLng was never called.
     */
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getBd_cardstring() {
        return bd_cardstring;
    }

    public void setBd_cardstring(String bd_cardstring) {
        this.bd_cardstring = bd_cardstring;
    }

    public String getName_sizestring() {
        return name_sizestring;
    }

    public void setName_sizestring(String name_sizestring) {
        this.name_sizestring = name_sizestring;
    }

    public String getNamestring() {
        return namestring;
    }

    public void setNamestring(String namestring) {
        this.namestring = namestring;
    }

    public String getDrivername_sizestring() {
        return drivername_sizestring;
    }

    public void setDrivername_sizestring(String drivername_sizestring) {
        this.drivername_sizestring = drivername_sizestring;
    }

    public String getDrivernamestring() {
        return drivernamestring;
    }

    public void setDrivernamestring(String drivernamestring) {
        this.drivernamestring = drivernamestring;
    }

    public String getBd_card() {
        return bd_card;
    }

    public void setBd_card(String bd_card) {
        this.bd_card = bd_card;
    }

    public String getName_size() {
        return name_size;
    }

    public void setName_size(String name_size) {
        this.name_size = name_size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDrivername_size() {
        return drivername_size;
    }

    public void setDrivername_size(String drivername_size) {
        this.drivername_size = drivername_size;
    }

    public String getDrivername() {
        return drivername;
    }

    public void setDrivername(String drivername) {
        this.drivername = drivername;
    }
}
