/*
 * LitePal model for one day of a stored weather forecast: high and low, day and night condition
 * text, day and night wind strings, a date string and a week string. Rows carry an owner and an
 * int weather id. The id has a setter but no getter here.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

public class WeatherMoreInfo extends LitePalSupport {
    /**
     * Setter only in this class; the value is stored with the row.
     */
    private int weatherid;
    private String owner;
    /**
     * High and low are whole-number ints and default to 0 when unset. Nothing here checks that
     * high is at least low.
     */
    private int high;
    private int low;
    private String text_day;
    private String text_night;
    private String wc_day;
    private String wd_day;
    private String wc_night;
    private String wd_night;
    /**
     * Date kept as a String, stored as given.
     */
    private String date;
    /**
     * Week label kept as a String, stored as given.
     */
    private String week;

    public void setWeatherid(int weatherid) {
        this.weatherid = weatherid;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public String getText_day() {
        return text_day;
    }

    public void setText_day(String text_day) {
        this.text_day = text_day;
    }

    public String getText_night() {
        return text_night;
    }

    public void setText_night(String text_night) {
        this.text_night = text_night;
    }

    public String getWc_day() {
        return wc_day;
    }

    public void setWc_day(String wc_day) {
        this.wc_day = wc_day;
    }

    public String getWd_day() {
        return wd_day;
    }

    public void setWd_day(String wd_day) {
        this.wd_day = wd_day;
    }

    public String getWc_night() {
        return wc_night;
    }

    public void setWc_night(String wc_night) {
        this.wc_night = wc_night;
    }

    public String getWd_night() {
        return wd_night;
    }

    public void setWd_night(String wd_night) {
        this.wd_night = wd_night;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
