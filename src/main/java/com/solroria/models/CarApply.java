/*
 * Holds one vehicle dispatch record or dispatch reply as a mutable bean with plain getters and
 * setters and no logic. Many values appear in parallel forms, such as the ori_ strings beside the
 * parsed strings or doubles, and car_count beside carcount. The class never converts between these
 * forms, so whoever fills it must set each one. Per-vehicle results go in two Integer-keyed maps,
 * one of CarApplyResultBean and one of CarApplyList.
 */
package com.solroria.models;

import java.util.HashMap;

public class CarApply {
    /**
     * Defaults to null, as do the other fields without an initializer. DWstaus, LatOrin, LngOrin,
     * the id_card and id_time pairs, instructions and the result fields start as empty strings
     * instead, so an unset value reads differently depending on the field.
     */
    private String Dispatcher;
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
     * car_count holds a string form and carcount an int form; setting one leaves the other
     * unchanged, and they read null and 0 until set.
     */
    private String car_count;
    private int carcount;
    private String plate_number;
    private String create_time;
    private String ori_plate_number;
    private String ori_create_time;
    /**
     * lng and lat default to 0.0, which cannot be told apart from a coordinate that really is
     * zero. The ori_lng/ori_lat, lngstring/latstring and LngOrin/LatOrin strings are kept
     * separately and are not derived from these doubles.
     */
    private double lng;
    private double lat;
    private String ori_lng;
    private String ori_lat;
    /**
     * 调度卡
     */
    private String bdcard;
    /**
     * 调度卡
     */
    private String ori_bdcard;
    /**
     * 速度
     */
    private String speed;
    /**
     * 方向角
     */
    private String direction;
    /**
     * lng 原始转化
     */
    private String lngstring;
    /**
     * lat 原始转化
     */
    private String latstring;
    /**
     * 原始数据的时间
     */
    private String time;
    /**
     * 转化后数据的时间
     */
    private String timestring;

    public String getDispatcher() {
        return Dispatcher;
    }

    public void setDispatcher(String dispatcher) {
        Dispatcher = dispatcher;
    }

    /**
     * speed and direction are plain strings, so nothing here checks a range or unit.
     */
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

    /**
     * time and timestring are independent fields; setting time does not fill timestring.
     */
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

    /**
     * These sit beside OrderNumberSize and OrderNumber further down; the two pairs are separate
     * fields with no link between them.
     */
    private String OrderNumberSizeString;
    private String OrderNumberString;

    public String getOrderNumberSizeString() {
        return OrderNumberSizeString;
    }

    public void setOrderNumberSizeString(String orderNumberSizeString) {
        OrderNumberSizeString = orderNumberSizeString;
    }

    public String getOrderNumberString() {
        return OrderNumberString;
    }

    public void setOrderNumberString(String orderNumberString) {
        OrderNumberString = orderNumberString;
    }

    /**
     * The start and end values are stored as given; nothing here checks that both ends of a pair
     * are set.
     */
    private String oridatastart;
    private String oridataend;

    private String speedstart;
    private String directionstart;
    private String speedend;
    private String directionend;

    public String getSpeedstart() {
        return speedstart;
    }

    public void setSpeedstart(String speedstart) {
        this.speedstart = speedstart;
    }

    public String getDirectionstart() {
        return directionstart;
    }

    public void setDirectionstart(String directionstart) {
        this.directionstart = directionstart;
    }

    public String getSpeedend() {
        return speedend;
    }

    public void setSpeedend(String speedend) {
        this.speedend = speedend;
    }

    public String getDirectionend() {
        return directionend;
    }

    public void setDirectionend(String directionend) {
        this.directionend = directionend;
    }

    public String getOridatastart() {
        return oridatastart;
    }

    public void setOridatastart(String oridatastart) {
        this.oridatastart = oridatastart;
    }

    public String getOridataend() {
        return oridataend;
    }

    public void setOridataend(String oridataend) {
        this.oridataend = oridataend;
    }

    /**
     * These four start as empty strings, while the start/end doubles below start at 0.0 and the
     * start/end times at null.
     */
    private String LatOrinStart = "";
    private String LngOrinStart = "";
    private String LatOrinEnd = "";
    private String LngOrinEnd = "";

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

    /**
     * Both default to null until a setter is called.
     */
    private String EndLocTime;
    private String StartLocTime;

    public String getEndLocTime() {
        return EndLocTime;
    }

    public void setEndLocTime(String endLocTime) {
        EndLocTime = endLocTime;
    }

    public String getStartLocTime() {
        return StartLocTime;
    }

    public void setStartLocTime(String startLocTime) {
        StartLocTime = startLocTime;
    }

    /**
     * Default to 0.0 and are not derived from the LatOrinStart-style strings above.
     */
    private double StartLng;
    private double StartLat;
    private double EndLng;
    private double EndLat;

    public double getStartLng() {
        return StartLng;
    }

    public void setStartLng(double startLng) {
        StartLng = startLng;
    }

    public double getStartLat() {
        return StartLat;
    }

    public void setStartLat(double startLat) {
        StartLat = startLat;
    }

    public double getEndLng() {
        return EndLng;
    }

    public void setEndLng(double endLng) {
        EndLng = endLng;
    }

    public double getEndLat() {
        return EndLat;
    }

    public void setEndLat(double endLat) {
        EndLat = endLat;
    }

    /**
     * Starts as an empty map, so getResultBeanHashMap returns non-null unless setResultBeanHashMap
     * is given null.
     */
    private HashMap<Integer, CarApplyResultBean> resultBeanHashMap = new HashMap<>();

    /**
     * Returns the live map, not a copy: entries a caller adds or removes change this object.
     */
    public HashMap<Integer, CarApplyResultBean> getResultBeanHashMap() {
        return resultBeanHashMap;
    }

    /**
     * Replaces the map reference, so the caller's map is then shared with this object.
     */
    public void setResultBeanHashMap(HashMap<Integer, CarApplyResultBean> resultBeanHashMap) {
        this.resultBeanHashMap = resultBeanHashMap;
    }

    /**
     * Stored as given; nothing in this class parses it into the other fields.
     */
    private String PrimitiveData;

    public String getPrimitiveData() {
        return PrimitiveData;
    }

    public void setPrimitiveData(String primitiveData) {
        PrimitiveData = primitiveData;
    }

    private String OrderNumberSize;
    private String OrderNumber;

    public String getOrderNumberSize() {
        return OrderNumberSize;
    }

    public void setOrderNumberSize(String orderNumberSize) {
        OrderNumberSize = orderNumberSize;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    /**
     * These four default to empty strings, so an unset value reads as an empty string rather than
     * null.
     */
    private String ori_id_card = "";
    private String id_card = "";
    private String ori_id_time = "";
    private String id_time = "";

    public String getOri_id_card() {
        return ori_id_card;
    }

    public String getId_card() {
        return id_card;
    }

    public String getOri_id_time() {
        return ori_id_time;
    }

    public String getId_time() {
        return id_time;
    }

    public void setOri_id_card(String ori_id_card) {
        this.ori_id_card = ori_id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setOri_id_time(String ori_id_time) {
        this.ori_id_time = ori_id_time;
    }

    public void setId_time(String id_time) {
        this.id_time = id_time;
    }

    /**
     * 指令类型
     * <p>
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
     * 调度卡绑定指令结果0=成功，1=调度车达到上限，2=无效调度员
     */
    private String result_reason = "";

    /**
     * 调度卡绑定指令结果0=成功，1=调度车达到上限，2=无效调度员
     */
    private String ori_result_reason = "";

    // 解绑3A卡车辆
    public String getOri_result_reason() {
        return ori_result_reason;
    }

    public void setOri_result_reason(String ori_result_reason) {
        this.ori_result_reason = ori_result_reason;
    }



    /**
     * instructions is kept as a String; this class does not parse it or check it against the codes
     * listed in its Javadoc.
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

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    /**
     * Stored as given with no check against the listed result codes; the same holds for
     * result_reason.
     */
    public void setResult_state(String result_state) {
        this.result_state = result_state;
    }

    public void setResult_reason(String result_reason) {
        this.result_reason = result_reason;
    }

    /**
     * 查询指定车的指令返回结果
     */
    private HashMap<Integer, CarApplyList> carApplyHashMap = new HashMap<>();

    /**
     * As with getResultBeanHashMap, the live map is returned, and it may be shared with whoever
     * set it.
     */
    public HashMap<Integer, CarApplyList> getCarApplyHashMap() {
        return carApplyHashMap;
    }

    public void setCarApplyHashMap(HashMap<Integer, CarApplyList> carApplyHashMap) {
        this.carApplyHashMap = carApplyHashMap;
    }

    public String getCar_count() {
        return car_count;
    }

    public int getCarcount() {
        return carcount;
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

    /**
     * bdcard and ori_bdcard are separate fields; reading one says nothing about the other.
     */
    public String getBdcard() {
        return bdcard;
    }

    public String getOri_bdcard() {
        return ori_bdcard;
    }

    public String getOri_plate_number() {
        return ori_plate_number;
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

    public void setDWstaus(String dWstaus) {
        this.DWstaus = dWstaus;
    }

    public void setLatOrin(String latOrin) {
        this.LatOrin = latOrin;
    }

    public void setLngOrin(String lngOrin) {
        this.LngOrin = lngOrin;
    }

    public void setOri_plate_number(String ori_plate_number) {
        this.ori_plate_number = ori_plate_number;
    }

    public void setCar_count(String car_count) {
        this.car_count = car_count;
    }

    /**
     * Does not update car_count.
     */
    public void setCarcount(int carcount) {
        this.carcount = carcount;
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

    /**
     * Does not update ori_lng, lngstring or LngOrin; setLat likewise leaves the latitude strings
     * alone.
     */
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

    /**
     * ori_bdcard and bdcard are set separately; neither setter touches the other.
     */
    public void setOri_bdcard(String ori_bdcard) {
        this.ori_bdcard = ori_bdcard;
    }
}
