/*
 * Builds log file names from a prefix, the current local date and an index, joined by underscores
 * and ending in .csv.
 */
package Utils.log.naming;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期作为日志文件的命名规则，例如 logs_2018-01-13_2.csv
 */
public class DateFileNameGenerator implements FileNameGenerator {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    ThreadLocal<SimpleDateFormat> mLocalDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };

    @Override
    public String generateFileName(String folderName, int index) {
        // A null or empty prefix becomes logs; prefix app with index 2 gives app_yyyy-MM-dd_2.csv
        // with today's date filled in.
        if (folderName == null || folderName.isEmpty()) {
            folderName = "logs";
        }
        SimpleDateFormat localDateFormat = mLocalDateFormat.get();
        if (localDateFormat == null) {
            localDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(folderName)
                .append(getFileCountSeparator())
                .append(localDateFormat.format(new Date()))
                .append(getFileCountSeparator())
                .append(index)
                .append(getSuffix());
        return sb.toString();
    }

    @Override
    public String getFileCountSeparator() {
        return "_";
    }

    @Override
    public String getSuffix() {
        return ".csv";
    }
}
