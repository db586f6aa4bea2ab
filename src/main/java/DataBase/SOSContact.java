/*
 * LitePal model for one emergency contact, with owner, name, phone, a number id, a once id and
 * sync state. It also carries a selection flag. The class holds no logic; every field is stored as
 * set through LitePalSupport.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

public class SOSContact extends LitePalSupport {
    /**
     * LitePal fills this long id with the row's generated id on save.
     */
    private long id;
    private String owner;
    private int SosUserNumberId;
    private String sosuser;
    private String sosphone;
    private String onceid;
    /**
     * Setter only in this class; the value is stored with the row but cannot be read back through
     * it.
     */
    private long synctime;
    /**
     * Defaults to false, so a new contact starts as not synced until setIssync(true).
     */
    private boolean issync;
    /**
     * Read with isClickSelect and written with setClickSelect; it defaults to false.
     */
    private boolean ClickSelect;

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

    public int getSosUserNumberId() {
        return SosUserNumberId;
    }

    public void setSosUserNumberId(int SosUserNumberId) {
        this.SosUserNumberId = SosUserNumberId;
    }

    public String getSosuser() {
        return sosuser;
    }

    public void setSosuser(String sosuser) {
        this.sosuser = sosuser;
    }

    public String getSosphone() {
        return sosphone;
    }

    public void setSosphone(String sosphone) {
        this.sosphone = sosphone;
    }

    public String getOnceid() {
        return onceid;
    }

    public void setOnceid(String onceid) {
        this.onceid = onceid;
    }

    public void setSynctime(long synctime) {
        this.synctime = synctime;
    }

    public boolean isIssync() {
        return issync;
    }

    public void setIssync(boolean issync) {
        this.issync = issync;
    }

    public boolean isClickSelect() {
        return ClickSelect;
    }

    public void setClickSelect(boolean ClickSelect) {
        this.ClickSelect = ClickSelect;
    }
}
