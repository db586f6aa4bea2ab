package Model;

public class QXUpdateListModel {
    private String version;

    public String getVersion() {
        return version;
    }
}
