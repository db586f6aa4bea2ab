/*
 * Plain data holder for a banner entry: an int type, an int resource field, two string fields and
 * a title, each with a getter and setter that store values without checks. The fields are
 * package-private, so classes in CustomView can also read or write them directly.
 */
package CustomView;

public class Banner {
    int type;
    int res_native;
    String res_url;
    String gotourl;
    String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRes_native() {
        return res_native;
    }

    public void setRes_native(int res_native) {
        this.res_native = res_native;
    }

    public String getRes_url() {
        return res_url;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }

    public String getGotourl() {
        return gotourl;
    }

    public void setGotourl(String gotourl) {
        this.gotourl = gotourl;
    }
}
