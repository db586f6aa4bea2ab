/*
 * Builds a CSV formatting strategy whose lines go, by default, to date-named files under external
 * storage that are pruned by age. The builder collects options, and build() fills in defaults: a
 * fresh Date, a millisecond timestamp format, and, only when no LogStrategy was supplied, a
 * folder, a max-time clean strategy, a date file-name generator and a started HandlerThread whose
 * looper drives a DiskLogStrategy.WriteHandler. The private constructor then copies the builder's
 * fields into the inherited protected fields used by CsvFormatStrategy.log.
 */
package Utils.log;

import Utils.log.clean.CleanStrategy;
import Utils.log.clean.FileMaxTimeCleanStrategy;
import Utils.log.naming.DateFileNameGenerator;
import Utils.log.naming.FileNameGenerator;

import android.os.Environment;
import android.os.HandlerThread;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CsvFormatByDateStrategy extends CsvFormatStrategy {

    private CsvFormatByDateStrategy(Builder builder) {
        date = builder.date;
        dateFormat = builder.dateFormat;
        logStrategy = builder.logStrategy;
        fileNameTag = builder.fileNameTag;
        fileNameGenerator = builder.fileNameGenerator;
        cleanStrategy = builder.cleanStrategy;
        folderPath = builder.folderPath;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        Date date;
        SimpleDateFormat dateFormat;
        LogStrategy logStrategy;
        String fileNameTag = "fs_logs";
        /**
         * Only passed to the write handler as its file size limit; the built strategy never stores
         * it, so it has no effect when a logStrategy is supplied.
         */
        int maxBytes = MAX_BYTES;
        CleanStrategy cleanStrategy;
        FileNameGenerator fileNameGenerator;
        String folderPath;

        SimpleDateFormat logDateFormat;
        /**
         * 20 * 1024 * 1024 = 20,971,520 bytes per file before a new file is chosen.
         */
        private static final int MAX_BYTES = 20 * 1024 * 1024;
        /**
         * 10 * 24 * 3600 * 1000 = 864,000,000 ms, which is ten days and still fits in an int; it
         * is the argument for FileMaxTimeCleanStrategy.
         */
        private static final int MAX_TIME = 10 * 24 * 3600 * 1000;

        private Builder() {
        }

        public Builder date(Date val) {
            date = val;
            return this;
        }

        public Builder dateFormat(SimpleDateFormat val) {
            dateFormat = val;
            return this;
        }

        public Builder logStrategy(LogStrategy val) {
            logStrategy = val;
            return this;
        }

        public Builder fileNameTag(String tag) {
            fileNameTag = tag;
            return this;
        }

        public Builder maxBytes(int val) {
            maxBytes = val;
            return this;
        }

        public Builder cleanStrategy(CleanStrategy val) {
            cleanStrategy = val;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator val) {
            fileNameGenerator = val;
            return this;
        }

        public Builder folderPath(String val) {
            folderPath = val;
            return this;
        }

        public CsvFormatByDateStrategy build() {

            // Defaults are applied here rather than in the field declarations, so a null passed to
            // a setter also falls back to the default.
            if (date == null) {
                date = new Date();
            }
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
            }
            // Folder, clean strategy and generator are defaulted only inside this branch, so with
            // a supplied logStrategy they stay as given, possibly null, on the built object.
            if (logStrategy == null) {
                if ((folderPath == null) || folderPath.isEmpty()) {
                    folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "fs";
                }
                if (cleanStrategy == null) {
                    cleanStrategy = new FileMaxTimeCleanStrategy(MAX_TIME);
                }
                if (fileNameGenerator == null) {
                    fileNameGenerator = new DateFileNameGenerator();
                }
                // Each build without a logStrategy starts its own thread; it must be started
                // before getLooper, which waits until the thread's looper exists.
                HandlerThread ht = new HandlerThread("QxFileDateLogger." + folderPath);
                ht.start();
                DiskLogStrategy.WriteHandler handler = DiskLogStrategy.WriteHandler.newBuilder()
                        .cleanStrategy(cleanStrategy)
                        .fileNameGenerator(fileNameGenerator)
                        .folder(folderPath)
                        .fileNameTag(fileNameTag)
                        .maxFileSize(maxBytes).builder(ht.getLooper());
                logStrategy = new DiskLogStrategy(handler);
            }

            return new CsvFormatByDateStrategy(this);
        }
    }
}
