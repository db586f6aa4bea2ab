/*
 * LitePal model for one stored device log entry with its owner, device name, time and text;
 * LitePalSupport supplies its persistence.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

public class DeviceLog extends LitePalSupport {
    private String owner;
    /**
     * No setter exists in this class, so it is null on a new object unless LitePal loads it from a
     * row.
     */
    private String device_name;
    /**
     * Kept as a String rather than a numeric timestamp.
     */
    private String time;
    private String content;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
