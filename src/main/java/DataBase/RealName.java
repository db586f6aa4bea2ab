/*
 * LitePal model for a stored real-name record: a card number string, a verification flag and a
 * name.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

public class RealName extends LitePalSupport {
    private String bdcard;
    /**
     * Defaults to false until setOnreal(true).
     */
    private boolean onreal;
    /**
     * Setter only; no getter exists in this class.
     */
    private String realname;

    public String getBdcard() {
        return bdcard;
    }

    public void setBdcard(String bdcard) {
        this.bdcard = bdcard;
    }

    public boolean isOnreal() {
        return onreal;
    }

    public void setOnreal(boolean onreal) {
        this.onreal = onreal;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
