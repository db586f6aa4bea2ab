/*
 * LitePal model for a stored user account. Extending LitePalSupport gives each instance LitePal's
 * save, update and delete, and LitePal maps the private instance fields to table columns.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

public class AllUser extends LitePalSupport {
    private String phone;
    private String token;
    private String wxname;
    private String wxfileurl_avatar;
    private long userid;
    /**
     * Has a setter but no getter in this class. A value set here is written with the row when it
     * is saved; it stays 0 if never set.
     */
    private long lastLoginTime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWxname() {
        return wxname;
    }

    public void setWxname(String wxname) {
        this.wxname = wxname;
    }

    public String getWxfileurl_avatar() {
        return wxfileurl_avatar;
    }

    public void setWxfileurl_avatar(String wxfileurl_avatar) {
        this.wxfileurl_avatar = wxfileurl_avatar;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
