/*
 * LitePal model for the signed-in user's session record: token, phone, login type and linked
 * account name and avatar. Instances are saved and read through LitePalSupport. Several fields
 * have setters only, so code using this class can store them but cannot read them back through it.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

public class CurrentUser extends LitePalSupport {
    private String owner;
    private String token;
    private String phone;
    private String username;
    private String vcode;
    private String wxname;
    private String wxsex;
    private String wxavatarurl;
    private String wxavatarnativeurl;
    /**
     * Defaults to 0 until set.
     */
    private long userid;
    private long logintime;
    /**
     * A value set here is stored with the row, but this class has no getter for it.
     */
    private int CurrentUserNumberid;
    private int logintype;
    /**
     * Defaults to false, so a record saved without setLogin(true) reads as not logged in.
     */
    private boolean login;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getWxname() {
        return wxname;
    }

    public void setWxname(String wxname) {
        this.wxname = wxname;
    }

    public void setWxsex(String wxsex) {
        this.wxsex = wxsex;
    }

    public void setWxavatarurl(String wxavatarurl) {
        this.wxavatarurl = wxavatarurl;
    }

    public String getWxavatarnativeurl() {
        return wxavatarnativeurl;
    }

    public void setWxavatarnativeurl(String wxavatarnativeurl) {
        this.wxavatarnativeurl = wxavatarnativeurl;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setLogintime(long logintime) {
        this.logintime = logintime;
    }

    public void setCurrentUserNumberid(int CurrentUserNumberid) {
        this.CurrentUserNumberid = CurrentUserNumberid;
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
