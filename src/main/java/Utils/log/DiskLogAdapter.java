/*
 * Adapts the Orhanobut Logger LogAdapter interface to a FormatStrategy, forwarding every call
 * unfiltered. Without an explicit strategy, it builds a CsvFormatByDateStrategy with default
 * settings or with a given file-name tag.
 */
package Utils.log;

import com.orhanobut.logger.LogAdapter;

public class DiskLogAdapter implements LogAdapter {

    private final FormatStrategy formatStrategy;
    private boolean isFormat = false;

    public DiskLogAdapter() {
        formatStrategy = CsvFormatByDateStrategy.newBuilder().build();
    }

    public DiskLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public DiskLogAdapter(String fileNamePrefix) {
        this.formatStrategy = CsvFormatByDateStrategy.newBuilder().fileNameTag(fileNamePrefix).build();
    }

    public void setFormat(boolean format) {
        isFormat = format;
    }

    public boolean isFormat() {
        return isFormat;
    }

    public String getFileNameTag() {
        // Throws ClassCastException if the adapter was built with a FormatStrategy that is not a
        // CsvFormatStrategy.
        return ((CsvFormatStrategy) formatStrategy).getFileNameTag();
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // Accepts every priority and tag; any filtering has to happen elsewhere.
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }

}
