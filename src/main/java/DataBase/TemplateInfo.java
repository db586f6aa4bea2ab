/*
 * LitePal model for a stored message template: owner, numeric type, content and a signature
 * string. It carries default, editing, sync and signed flags. The class holds no logic, and every
 * boolean starts false until its setter is called.
 */
package DataBase;

import org.litepal.crud.LitePalSupport;

public class TemplateInfo extends LitePalSupport {
    /**
     * LitePal fills this long id with the row's generated id on save.
     */
    private long id;
    private String owner;
    /**
     * An int type with default 0. This class does not restrict its range.
     */
    private int type;
    private String content;
    /**
     * Accessors are isSetdefault and setSetdefault.
     */
    private boolean setdefault;
    private boolean editor;
    private boolean issync;
    /**
     * Capitalised field, read with isSigned and written with setSigned.
     */
    private boolean Signed;
    /**
     * Setter only; the sync time is stored with the row but there is no getter here.
     */
    private long synctime;
    private String onceid;
    /**
     * Kept separate from content; nothing in this class combines the two.
     */
    private String sign;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSetdefault() {
        return setdefault;
    }

    public void setSetdefault(boolean setdefault) {
        this.setdefault = setdefault;
    }

    public boolean isEditor() {
        return editor;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    public boolean isIssync() {
        return issync;
    }

    public void setIssync(boolean issync) {
        this.issync = issync;
    }

    public boolean isSigned() {
        return Signed;
    }

    public void setSigned(boolean Signed) {
        this.Signed = Signed;
    }

    public void setSynctime(long synctime) {
        this.synctime = synctime;
    }

    public String getOnceid() {
        return onceid;
    }

    public void setOnceid(String onceid) {
        this.onceid = onceid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
