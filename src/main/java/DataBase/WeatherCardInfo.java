/*
 * LitePal model for one saved weather card: place names and coordinates, current conditions with
 * temperature, feels-like and humidity, wind text and an update time string. Values are stored
 * exactly as set. Two fields are one-way: adcode has a setter only, and detailsAddress a getter
 * only.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

public class WeatherCardInfo extends LitePalSupport {
    /**
     * LitePal fills this long id with the row's generated id on save.
     */
    private long id;
    private String owner;
    /**
     * A long time value, 0 until set.
     */
    private long createTime;
    /**
     * Coordinates default to 0.0 when unset.
     */
    private double lat;
    private double lng;
    private String country;
    private String province;
    private String city;
    private String name;
    /**
     * Setter only; no getter exists in this class.
     */
    private String adcode;
    private String text;
    private String wind_class;
    private String wind_dir;
    /**
     * Update time kept as a String, not parsed here.
     */
    private String uptime;
    /**
     * Whole-number int values, so any fraction is lost before it reaches this class; they default
     * to 0 when unset.
     */
    private int temp;
    private int feels_like;
    private int rh;
    /**
     * Getter only. On a new object it stays null unless LitePal loads it from a stored row.
     */
    private String detailsAddress;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWind_class() {
        return wind_class;
    }

    public void setWind_class(String wind_class) {
        this.wind_class = wind_class;
    }

    public String getWind_dir() {
        return wind_dir;
    }

    public void setWind_dir(String wind_dir) {
        this.wind_dir = wind_dir;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getFeels_like() {
        return feels_like;
    }

    public void setFeels_like(int feels_like) {
        this.feels_like = feels_like;
    }

    public int getRh() {
        return rh;
    }

    public void setRh(int rh) {
        this.rh = rh;
    }

    public String getDetailsAddress() {
        return detailsAddress;
    }
}
