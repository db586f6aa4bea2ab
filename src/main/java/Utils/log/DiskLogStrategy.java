/*
 * Writes log lines to disk off the caller's thread. log() only posts the line as a Message to a
 * Handler, and WriteHandler handles the Message on its looper's thread. There it picks the file,
 * reusing the last numbered file while it is under the size limit or otherwise letting the clean
 * strategy decide the next name, then appends the line. Because one looper runs the messages one
 * at a time, file selection and appends for one handler never interleave.
 */
package Utils.log;

import Utils.log.clean.CleanStrategy;
import Utils.log.naming.FileNameGenerator;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class DiskLogStrategy implements LogStrategy {

    private final Handler handler;

    public DiskLogStrategy(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void log(int level, String tag, String message) {
        // The level becomes msg.what and the line becomes msg.obj; the tag is dropped, and the
        // call returns before anything is written.
        handler.sendMessage(handler.obtainMessage(level, message));
    }

    static class WriteHandler extends Handler {

        private final String folder;
        private final int maxFileSize;

        private final String fileNameTag;
        private final CleanStrategy cleanStrategy;
        private final FileNameGenerator fileNameGenerator;

        @SuppressWarnings("all")
        private WriteHandler(Looper looper, Builder builder) {
            super(looper);
            folder = builder.folder;
            fileNameTag = builder.fileNameTag;
            maxFileSize = builder.maxFileSize;
            cleanStrategy = builder.cleanStrategy;
            fileNameGenerator = builder.fileNameGenerator;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @SuppressWarnings("empty-statement")
        @Override
        public void handleMessage(Message msg) {
            String content = (String) msg.obj;
            FileWriter fileWriter = null;
            File logFile = getLogFile(folder, fileNameTag);

            try {
                fileWriter = new FileWriter(logFile, true);

                writeLog(fileWriter, content);

                fileWriter.flush();
                fileWriter.close();
                fileWriter = null;
            } catch (IOException e) {
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException e1) { }
                }
            }
        }

        private void writeLog(FileWriter fileWriter, String content) throws IOException {
            fileWriter.append(content);
        }

        /**
         * Probes counts 1, 2, 3… through the generator until a name does not exist. For example,
         * if the files for counts 1 and 2 exist, count 2's file is returned while it is under
         * maxFileSize; otherwise cleanFile gets both names and count 3's name is used unless the
         * clean strategy returns another.
         */
        private File getLogFile(String folderName, String fileName) {
            File folder = new File(folderName);

            if (!folder.exists()) {
                // The mkdirs result is not checked; if the folder still is missing, the FileWriter
                // fails and the line is dropped by handleMessage.
                folder.mkdirs();
            }
            ArrayList<String> fileNameList = new ArrayList<>();

            File newFile = null;
            File lastFile = null;
            int newFileCount = 1;
            String newFileName = fileNameGenerator.generateFileName(fileName, newFileCount);
            newFile = new File(folder, newFileName);

            // Probing stops at the first missing count, so files after a gap in the numbering are
            // neither reused nor passed to the clean strategy.
            while (newFile.exists()) {
                lastFile = newFile;
                fileNameList.add(newFileName);

                newFileCount++;
                newFileName = fileNameGenerator.generateFileName(fileName, newFileCount);
                newFile = new File(folder, newFileName);
            }

            // Keep appending to the last existing file while it is below the size limit
            if (lastFile != null && lastFile.length() < maxFileSize) {
                return lastFile;
            }
            String sms = cleanFile(folder, fileNameList);
            // A non-empty name from the clean strategy that differs from the probed name takes its
            // place as the file to write.
            if (!Utils.isEmpty(sms) && !sms.equals(newFileName)) {
                newFile = new File(folder, sms);
            }
            Log.d("loggerfile", "new file name 1 = " + newFile.getName());
            return newFile;
        }

        private String cleanFile(File folder, ArrayList<String> fileNameList) {
            // Returning "" makes getLogFile keep the next probed name.
            if (cleanStrategy == null) {
                return "";
            }
            String lastFileName = cleanStrategy.clean(folder, fileNameList, fileNameGenerator.getFileCountSeparator(), fileNameGenerator.getSuffix());
            return lastFileName;
        }

        public static final class Builder {
            String folder;
            String fileNameTag;
            int maxFileSize;
            CleanStrategy cleanStrategy;
            FileNameGenerator fileNameGenerator;

            Builder() {
            }

            public Builder folder(String val) {
                folder = val;
                return this;
            }

            public Builder fileNameTag(String val) {
                fileNameTag = val;
                return this;
            }

            public Builder maxFileSize(int val) {
                maxFileSize = val;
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

            /**
             * The handler handles its messages on the thread owning this looper.
             */
            public WriteHandler builder(Looper looper) {
                return new WriteHandler(looper, this);
            }
        }
    }
}
