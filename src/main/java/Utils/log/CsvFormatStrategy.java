/*
 * Turns each log call into one comma-separated line "timestamp,level,tag,message" plus the
 * platform line separator and hands it to the configured LogStrategy. Subclass builders fill the
 * protected fields.
 */
package Utils.log;

import Utils.log.clean.CleanStrategy;
import Utils.log.naming.FileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CsvFormatStrategy implements FormatStrategy {
    private static final String SEPARATOR = ",";
    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String NEW_LINE_REPLACEMENT = " <br> ";

    protected Date date;
    protected SimpleDateFormat dateFormat;
    protected LogStrategy logStrategy;
    protected FileNameGenerator fileNameGenerator;
    protected String fileNameTag;
    protected CleanStrategy cleanStrategy;
    protected String folderPath;

    @Override
    public void log(int priority, String tag, String message) {

        String tagMsg=formatTag(tag);
        // The shared Date is reset on every call, so it and the non-thread-safe
        // SimpleDateFormat are only used while holding this strategy's lock.
        String formattedDate;
        synchronized (this) {
            date.setTime(System.currentTimeMillis());
            formattedDate = dateFormat.format(date);
        }

        StringBuilder builder = new StringBuilder();
        builder.append(formattedDate);
        // For example, priority, tag "Net" and message "ok" give "2024.01.02
        // 03:04:05.678,<level>,Net,ok" followed by a newline.
        builder.append(SEPARATOR).append(Utils.logLevel(priority));
        builder.append(SEPARATOR).append(tagMsg);
        builder.append(SEPARATOR).append(message);
        builder.append(NEW_LINE);

        // The formatted tag is passed too, so a null tag reaches the LogStrategy as "".
        logStrategy.log(priority, tagMsg, builder.toString());
    }
    /**
     * Returns the tag unchanged unless Utils.isEmpty reports it empty, in which case "" is
     * returned, so the line never contains the text "null".
     */
    private String formatTag(String tag){
        if (!Utils.isEmpty(tag)){
            return tag;
        }
        return "";
    }
    public String getFileNameTag() {
        return fileNameTag;
    }
}
