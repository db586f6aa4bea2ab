/*
 * Deletes each plain file directly inside the directory whose last-modified age exceeds a fixed
 * limit in milliseconds, ignoring the list, separator and suffix, and always returns an empty
 * string.
 */
package Utils.log.clean;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * 时间清理策略
 */
public class FileMaxTimeCleanStrategy implements CleanStrategy {

    private long maxTimeMillis;

    public FileMaxTimeCleanStrategy(long time) {
        maxTimeMillis = time;
    }

    @Override
    public String clean(File directory,ArrayList<String> fileList,String fileCountSeparator,String suffix) {
        if (directory == null) {
            return "";
        }

        try {

            if (directory.isDirectory()) {
                File[] files = directory.listFiles();
                // listFiles gives null on an I/O error, and then nothing is deleted.
                if (files == null) {
                    return "";
                }
                for (File file : files) {
                    if (shouldClean(file)) {
                        Log.d("loggerfile","FileMaxTimeCleanStrategy - delete - " + file.getName());
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private boolean shouldClean(File file) {
        if (file.isDirectory()) {
            return false;
        }

        long currentTime = System.currentTimeMillis();

        long fileTime = file.lastModified();

        // Age is now minus lastModified: with a limit of 3600000, a file touched 3600001 ms ago is
        // removed and one touched exactly 3600000 ms ago is kept.
        return currentTime - fileTime > maxTimeMillis;
    }
}
