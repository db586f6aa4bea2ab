/*
 * Holds one vehicle entry of a dispatch query or reply as a mutable bean with no logic; instances
 * are the values of CarApply's carApplyHashMap. Its fields mirror a subset of CarApply's. The ori_
 * strings, parsed strings and doubles, and car_count beside carcount are all stored independently.
 */
package com.solroria.models;

public class CarApplyList {
    /**
     * 原始定位字母
     */
    private String DWstaus = "";
    /**
     * 原始lat,
     */
    private String LatOrin = "";
    /**
     * 原始lng
     */
    private String LngOrin = "";
    /**
     * car_count and carcount are separate; neither setter updates the other, and car_count reads
     * null while carcount reads 0 until set.
     */
    private String car_count;
    private int carcount;
    private String plate_number;
    private String create_time;
    private String ori_plate_number;
    private String ori_create_time;
    /**
     * lng and lat default to 0.0, which is indistinguishable from a real zero coordinate, and they
     * are not derived from ori_lng, ori_lat or the LatOrin/LngOrin strings.
     */
    private double lng;
    private double lat;
    private String ori_lng;
    private String ori_lat;
    //调度卡
    private String bdcard;
    //调度卡
    private String ori_bdcard;


    /**
     * 指令类型
     *
     * 0x20：调度卡绑定指令 <p>
     * 0x21：调度卡解绑指令 <p>
     * 0x22：调度车牌绑定指令 <p>
     * 0x23：调度车牌解绑指令<p>
     * 0x24：查询执行车辆指令<p>
     * 0x25：移除调度记录指令<p>
     * 0x26：多车调度指令<p>
     * 0xF0：调度卡车辆轨迹主动查询指令<p>
     */
    private String instructions = "";
    /**
     * 调度卡绑定指令结果0=成功，1=失败，2=重复添加
     * 调度车牌绑定指令结果0=成功，1=失败
     * 调度卡解绑定指令结果0=成功，1=失败
     * 调度车牌解绑定指令结果0=成功，1=失败
     * 调度移除指令结果0=成功，1=失败
     */
    private String result_state = "";
    /**
     * 绑定指令结果0=成功，1=调度车达到上限，2=无效调度员
     */
    private String result_reason = "";

    //解绑3A车辆回复原因
    private String ori_result_reason = "";

    /**
     * Fields without an initializer, such as this one, return null until set, while DWstaus,
     * LatOrin, LngOrin, instructions and the result fields return empty strings.
     */
    public String getCar_count() {
        return car_count;
    }

    public int getCarcount() {
        return carcount;
    }

    public String getOri_plate_number() {
        return ori_plate_number;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOri_create_time() {
        return ori_create_time;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public String getOri_lng() {
        return ori_lng;
    }

    public String getOri_lat() {
        return ori_lat;
    }

    public String getBdcard() {
        return bdcard;
    }

    public String getOri_bdcard() {
        return ori_bdcard;
    }

    public String getDWstaus() {
        return DWstaus;
    }

    public String getLatOrin() {
        return LatOrin;
    }

    public String getLngOrin() {
        return LngOrin;
    }

    /**
     * Stored as a String and never checked against the command codes listed in its Javadoc.
     */
    public String getInstructions() {
        return instructions;
    }

    public String getResult_state() {
        return result_state;
    }

    public String getResult_reason() {
        return result_reason;
    }
    public String getOri_result_reason() {
        return ori_result_reason;
    }
    public void setCar_count(String car_count) {
        this.car_count = car_count;
    }

    public void setCarcount(int carcount) {
        this.carcount = carcount;
    }

    public void setOri_plate_number(String ori_plate_number) {
        this.ori_plate_number = ori_plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOri_create_time(String ori_create_time) {
        this.ori_create_time = ori_create_time;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setOri_lng(String ori_lng) {
        this.ori_lng = ori_lng;
    }

    public void setOri_lat(String ori_lat) {
        this.ori_lat = ori_lat;
    }

    public void setBdcard(String bdcard) {
        this.bdcard = bdcard;
    }

    public void setOri_bdcard(String ori_bdcard) {
        this.ori_bdcard = ori_bdcard;
    }

    /**
     * The parameter has the same name as the field, so this is needed here, while setLatOrin and
     * setLngOrin rely on the case difference instead.
     */
    public void setDWstaus(String DWstaus) {
        this.DWstaus = DWstaus;
    }

    public void setLatOrin(String latOrin) {
        LatOrin = latOrin;
    }

    public void setLngOrin(String lngOrin) {
        LngOrin = lngOrin;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setResult_state(String result_state) {
        this.result_state = result_state;
    }

    public void setResult_reason(String result_reason) {
        this.result_reason = result_reason;
    }
    /**
     * Stores the value as given; like every setter here it does no validation.
     */
    public void setOri_result_reason(String ori_result_reason) {
        this.ori_result_reason = ori_result_reason;
    }
}
