/*
 * Extends the BD2 RMC parser with decimal-degree coordinates and an epoch-millisecond fix time.
 * The constructor converts only when the parent reports a valid sentence. After that, the setters
 * can overwrite the coordinates, status, direction fields and time. getBJTime and getDate format
 * the stored timeStamp at a GMT+8 offset.
 */
package com.eldevio.models.entity.protocal2_1;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 北斗 2.1 的 RMC：语句由 protocalBD2.RMCMsg 解析，这里把纬度、经度换成十进制度，
 * 把 UTC 日期时间换成时间戳，并可由手机定位或平台位置填写。
 */
public class RMCMsg extends com.eldevio.models.entity.protocalBD2.RMCMsg {
    /**
     * Stays 0 for an invalid sentence, or when the date or time cannot be parsed.
     */
    private long timeStamp;     // 定位时刻，毫秒

    // 空的定位信息（各字段为 "00"，无效）
    public RMCMsg() {
        super(new byte[0]);
    }

    public RMCMsg(byte[] data) {
        super(data);
        if (getVaild()) {
            // Runs once: the parent's raw ddmm.mmmm strings are replaced by decimal-degree strings
            // through the double setters below.
            setLatitude(toDegree(getLatitude()));
            setLongitude(toDegree(getLongitude()));
            try {
                SimpleDateFormat utc = new SimpleDateFormat("ddMMyyHHmmss", Locale.US);
                utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Joins the ddMMyy date with the first six characters of hhmmss.ss, so fractional
                // seconds are dropped. A time shorter than six characters throws here and falls
                // into the catch.
                timeStamp = utc.parse(getUTCDate() + getUTC().substring(0, 6)).getTime();
            } catch (Exception e) {   // 无定位时日期、时间为空
                timeStamp = 0;
            }
        }
    }

    // ddmm.mmmm / dddmm.mmmm 转十进制度；空字段得 0
    private static double toDegree(String value) {
        if (value == null || value.isEmpty()) return 0;
        double v = Double.parseDouble(value);
        // For example, '3958.1234' gives degree 39 and minutes 58.1234, so the result is 39 +
        // 58.1234/60 ≈ 39.9687.
        int degree = (int) (v / 100);
        return degree + (v - degree * 100) / 60;
    }

    // "A" 有效定位，"V" 无效
    public void SetDWstaus(String staus) {
        setPositioningState(staus);
    }

    public boolean getDWstaus() {
        // Putting the constant first makes a null state yield false instead of throwing.
        return "A".equals(getPositioningState());
    }

    public void SetTime(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setLatitude(double latitude) {
        setLatitude(String.valueOf(latitude));
    }

    public void setLongitude(double longitude) {
        setLongitude(String.valueOf(longitude));
    }

    public String getLatiOrin() {
        return getLatitudeDirection();
    }

    public void setLatiOrin(String orin) {
        setLatitudeDirection(orin);
    }

    public String getLongOrin() {
        return getLongitudeDirection();
    }

    public void setLongOrin(String orin) {
        setLongitudeDirection(orin);
    }

    public String getSpeed() {
        return getOnTheGround();
    }

    public void setSpeed(String speed) {
        setOnTheGround(speed);
    }

    public String getDirection() {
        return getTheGroundCourse();
    }

    public void setDirection(String direction) {
        setTheGroundCourse(direction);
    }

    // RMC 不带高度
    public String getHeight() {
        return "";
    }

    public long getBjTimeStamp() {
        // Returns the same epoch milliseconds computed from UTC; the Beijing offset is applied
        // only when formatting.
        return timeStamp;
    }

    // 北京时间 yyyy-MM-dd HH:mm:ss
    public String getBJTime() {
        return bjFormat("yyyy-MM-dd HH:mm:ss");
    }

    // 北京时间日期 yyyy-MM-dd
    public String getDate() {
        return bjFormat("yyyy-MM-dd");
    }

    private String bjFormat(String pattern) {
        // Builds a new formatter on each call, so no SimpleDateFormat instance is shared between
        // callers.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(timeStamp);
    }
}
