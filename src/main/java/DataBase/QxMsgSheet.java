/*
 * LitePal model for a stored row holding two week strings and a mark, persisted through
 * LitePalSupport.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

public class QxMsgSheet extends LitePalSupport {
    /**
     * Setter only; this class offers no getter, so the value is only written with the row.
     */
    private String mark;
    private String week;
    private String secondWeek;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getSecondWeek() {
        return secondWeek;
    }

    public void setSecondWeek(String secondWeek) {
        this.secondWeek = secondWeek;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
