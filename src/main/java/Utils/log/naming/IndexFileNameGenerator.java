/*
 * Names log files as the prefix, an underscore, the index and .csv, so prefix app with index 3
 * gives app_3.csv.
 */
package Utils.log.naming;

/**
 * 按索引进行命名，例如 logs_1.csv
 */
public class IndexFileNameGenerator implements FileNameGenerator {

    @Override
    public String generateFileName(String logPrefix, int index) {
        // A null or empty prefix becomes logs, so index 1 gives logs_1.csv, a form whose count
        // sits after the last separator where the cycle cleaner parses it.
        if (logPrefix == null || logPrefix.isEmpty()) {
            logPrefix = "logs";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(logPrefix)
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
