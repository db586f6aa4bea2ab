/*
 * Builds the same CSV formatting strategy as the date variant, but its default disk output uses
 * index-numbered files and a count-based clean strategy. build() fills a fresh Date and a
 * millisecond timestamp format. Only when no LogStrategy was supplied does it also fill a folder,
 * a FileMaxNumCycleCleanStrategy and an IndexFileNameGenerator, start a HandlerThread, and wrap a
 * DiskLogStrategy.WriteHandler on its looper. The private constructor copies the builder's fields
 * into CsvFormatStrategy's protected fields.
 */
package Utils.log;

import Utils.log.clean.CleanStrategy;
import Utils.log.clean.FileMaxNumCycleCleanStrategy;
import Utils.log.naming.FileNameGenerator;
import Utils.log.naming.IndexFileNameGenerator;

import android.os.Environment;
import android.os.HandlerThread;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CsvFormatByNumCycleStrategy extends CsvFormatStrategy {

    private CsvFormatByNumCycleStrategy(Builder builder) {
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
        String fileNameTag = "QXWZ";
        /**
         * Reaches only the write handler as its per-file size limit; the strategy itself never
         * keeps it.
         */
        int maxBytes = MAX_BYTES;
        CleanStrategy cleanStrategy;
        FileNameGenerator fileNameGenerator;
        String folderPath;

        SimpleDateFormat logDateFormat;
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes, five times the date variant's limit.
         */
        private static final int MAX_BYTES = 100 * 1024 * 1024;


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

        /**
         * A null given to any setter is treated the same as an unset option and replaced below.
         */
        public CsvFormatByNumCycleStrategy build() {

            if (date == null) {
                date = new Date();
            }
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
            }
            // A supplied logStrategy skips this whole branch, leaving folder, clean strategy and
            // generator as given, possibly null.
            if (logStrategy == null) {
                // Both null and "" fall back to the external storage root plus "QxwzLog".
                if ((folderPath == null) || folderPath.isEmpty()) {
                    folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "QxwzLog";
                }
                if (cleanStrategy == null) {
                    // Uses the argument 2 for the clean strategy unless one was set.
                    cleanStrategy = new FileMaxNumCycleCleanStrategy(2);
                }
                if (fileNameGenerator == null) {
                    fileNameGenerator = new IndexFileNameGenerator();
                }
                // Starting the thread first is required because getLooper waits for a running
                // thread's looper; every such build starts a new thread.
                HandlerThread ht = new HandlerThread("QxFileNumLogger." + folderPath);
                ht.start();
                DiskLogStrategy.WriteHandler handler = DiskLogStrategy.WriteHandler.newBuilder()
                        .cleanStrategy(cleanStrategy)
                        .fileNameGenerator(fileNameGenerator)
                        .folder(folderPath)
                        .fileNameTag(fileNameTag)
                        .maxFileSize(maxBytes).builder(ht.getLooper());
                logStrategy = new DiskLogStrategy(handler);
            }

            return new CsvFormatByNumCycleStrategy(this);
        }
    }
}
