package Model;

/** One row of the terminal/card information list: a label, its value and whether it can be copied. */
public class BDInfo {
    private String name;
    private String value;
    private boolean showCopyIcon;

    public BDInfo(String name, String value, boolean showCopyIcon) {
        this.name = name;
        this.value = value;
        this.showCopyIcon = showCopyIcon;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowCopyIcon() {
        return showCopyIcon;
    }
}
