/*
 * LitePal model for one stored contact history entry: owner, name, phone number and creation time,
 * persisted through LitePalSupport.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

public class HistoryContactRecord extends LitePalSupport {
    private String owner;
    private String name;
    private String phoneNumber;
    /**
     * A long time value that stays 0 if setCreateTime is never called.
     */
    private long createTime;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
