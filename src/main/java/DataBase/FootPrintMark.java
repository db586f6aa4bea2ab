/*
 * LitePal model for one recorded trip segment: start and end times, coordinates and street names,
 * plus a duration text, a date text and a length. The class has no logic. Each value is stored
 * exactly as set; nothing here derives one field from another, so takeTime and length are not
 * computed from the times or the coordinates.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

public class FootPrintMark extends LitePalSupport {
    /**
     * LitePal fills this long id with the row's generated id on save.
     */
    private long id;
    private String owner;
    /**
     * Times are stored as long values and default to 0 when unset.
     */
    private long startTime;
    private long endTime;
    /**
     * Coordinates default to 0.0, so a segment missing a point reads as located at 0,0.
     */
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;
    private String startStreet;
    private String endStreet;
    /**
     * Stored as text, separate from startTime and endTime. It is not recalculated when they
     * change.
     */
    private String takeTime;
    /**
     * Text form of a date, stored as given; any grouping by day has to compare these strings.
     */
    private String timeCurrentDate;
    /**
     * A float, so it carries fewer significant digits than the double coordinates.
     */
    private float length;
    /**
     * Plain text field; this class places no meaning on its contents.
     */
    private String noData;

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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public String getStartStreet() {
        return startStreet;
    }

    public void setStartStreet(String startStreet) {
        this.startStreet = startStreet;
    }

    public String getEndStreet() {
        return endStreet;
    }

    public void setEndStreet(String endStreet) {
        this.endStreet = endStreet;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getTimeCurrentDate() {
        return timeCurrentDate;
    }

    public void setTimeCurrentDate(String timeCurrentDate) {
        this.timeCurrentDate = timeCurrentDate;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public String getNoData() {
        return noData;
    }

    public void setNoData(String noData) {
        this.noData = noData;
    }
}
