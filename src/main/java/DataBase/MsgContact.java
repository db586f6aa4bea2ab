/*
 * LitePal model for a message contact that is also Serializable. This lets a List of them travel
 * inside CreateMsgInfo, which is Serializable too. Alongside the stored name, phone and number id,
 * it carries editing and selection flags.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

public class MsgContact extends LitePalSupport implements Serializable {
    /**
     * Static, so LitePal does not store it as a column. It only fixes the Java serialization
     * version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * LitePal fills this long id with the row's generated id on save.
     */
    private long id;
    private String user;
    private String phone;
    private int UserNumberId;
    /**
     * The accessors drop the "is" prefix: setEditor and isEditor. Likewise setSelect and isSelect
     * for isSelect.
     */
    private boolean isEditor;
    private boolean isSelect;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUserNumberId() {
        return UserNumberId;
    }

    public void setUserNumberId(int UserNumberId) {
        this.UserNumberId = UserNumberId;
    }

    public boolean isEditor() {
        return isEditor;
    }

    public void setEditor(boolean isEditor) {
        this.isEditor = isEditor;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
