/*
 * LitePal model for one stored code entry with its text, type and a timestamp, saved through
 * LitePalSupport.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

public class QXCode extends LitePalSupport {
    private String code;
    private String text;
    private String type;
    /**
     * A long value that defaults to 0 until setTimeStamp is called.
     */
    private long timeStamp;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
