package DataBase;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal model for one chat or report message row, with sender, receiver, content, device and
 * location details. Each private instance field becomes a column, and instances are saved and
 * queried through the LitePalSupport methods. The class holds no logic: every value is set and
 * read as is, and unset numbers stay 0 and unset strings null.
 */
public class ChatReport extends LitePalSupport {
    /**
     * LitePal treats a long field named id as the row's generated id and fills it when the row is
     * saved.
     */
    private long id;
    private String owner;
    private String sender;
    private String receiver;
    private String receivername;
    private String content;
    private String sendContent;
    private String onceid;
    private String deviceid;
    /**
     * Kept as a String, so any numeric meaning depends on whoever parses it.
     */
    private String height;
    private long createtime;
    /**
     * This and the other int fields below default to 0 when never set, so 0 cannot be told apart
     * from "not set".
     */
    private int reportstate;
    private int msgtype;
    private int devicetype;
    private int appType;
    /**
     * An int, not a boolean, so values other than 0 and 1 can be stored.
     */
    private int isShowing;
    /**
     * Lat and lng default to 0.0, so a message without a location reads as the point 0,0.
     */
    private double lat;
    private double lng;
    private boolean sendOrRev;
    /**
     * No setter exists in this class. It keeps whatever LitePal loads from a stored row, or null
     * on a new object; lat and lng are separate fields.
     */
    private String latlng;
    private String phoneNumber;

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

    /**
     * There is no getter for sender in this class; the value is only written with the row.
     */
    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceivername() {
        return receivername;
    }

    public void setReceivername(String receivername) {
        this.receivername = receivername;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendContent() {
        return sendContent;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    public String getOnceid() {
        return onceid;
    }

    public void setOnceid(String onceid) {
        this.onceid = onceid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getReportstate() {
        return reportstate;
    }

    public void setReportstate(int reportstate) {
        this.reportstate = reportstate;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getIsShowing() {
        return isShowing;
    }

    public void setIsShowing(int isShowing) {
        this.isShowing = isShowing;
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

    public boolean isSendOrRev() {
        return sendOrRev;
    }

    public void setSendOrRev(boolean sendOrRev) {
        this.sendOrRev = sendOrRev;
    }

    public String getLatlng() {
        return latlng;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
