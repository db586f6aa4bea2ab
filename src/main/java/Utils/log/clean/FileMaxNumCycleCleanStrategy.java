/*
 * Keeps a numbered series of files under a limit by deleting the lowest entries, shifting the rest
 * down, and returning the name for the next file. Files are deleted by their position in fileList,
 * and the rest by the count parsed after the last separator. Example with limit 5 and six names
 * logs_1.csv to logs_6.csv: two are deleted, logs_3 to logs_6 become logs_1 to logs_4, and
 * logs_5.csv is returned.
 */
package Utils.log.clean;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * 最大文件个数清理策略
 * 1. 依次删除index小的文件 直到剩余文件数量小于maxFileNum
 * 2. 将剩余的文件按删除数量重新编号
 */
public class FileMaxNumCycleCleanStrategy implements CleanStrategy {

    private int maxFileNum;

    public FileMaxNumCycleCleanStrategy(int fileNumber) {
        this.maxFileNum = fileNumber;
    }

    @Override
    public String clean(File directory,ArrayList<String> fileList,String fileCountSeparator,String suffix) {

        // Any null argument skips cleaning and returns an empty string.
        if (directory == null || fileList == null ||
                fileCountSeparator == null || suffix == null) {
            return "";
        }

        // 需要删除的文件数量（为新文件预留一个位置）
        int deleteFileNum = fileList.size() - maxFileNum + 1;

        // At or below the limit minus one nothing is removed: with limit 5, four files give 0 and
        // an empty string is returned.
        if (deleteFileNum <= 0) {

            return "";
        }

        try {
            String fileHead = "";
            for (int i = 0; i < fileList.size(); ++i) {
                String fileName = fileList.get(i);

                File file = new File(directory, fileName);
                // Listed names with no file on disk are skipped, but they still count toward the
                // position check.
                if (!file.exists()) {
                    continue;
                }
                Log.d("loggerfile","get file name = "+fileName);
                if (i < deleteFileNum) {
                    //i小于需要删除的文件数量 则删除该文件
                    Log.d("loggerfile","FileMaxNumCleanStrategy - delete file: " + file.getName());
                    file.delete();
                } else {
                    //去掉后缀
                    int s = fileName.lastIndexOf(suffix);
                    String headTail = fileName;
                    // The check is s > 0, so a name that starts with the suffix keeps its full
                    // text.
                    if (s > 0) {
                        headTail = headTail.substring(0, s);
                    }
                    //头部尾部
                    int separatorIndex = headTail.lastIndexOf(fileCountSeparator);
                    // Names with no separator, a leading separator or nothing after it are left
                    // untouched and do not set fileHead.
                    if (separatorIndex <= 0 || separatorIndex == headTail.length() - 1 ) {
                        //未分割 或 分割在末尾 字符串有误
                        continue;
                    }
                    //头部
                    fileHead = headTail.substring(0, separatorIndex);
                    //尾部
                    String tail = headTail.substring(separatorIndex + 1);
                    int n = getCountInteger(tail);
                    // The shifted count would be 0 or less, so this file is deleted instead of
                    // renamed.
                    if (n >= 0 && n <= deleteFileNum) {
                        Log.d("loggerfile","FileMaxNumCleanStrategy - delete file: " + file.getName());
                        file.delete();
                        continue;
                    }
                    if (n > deleteFileNum) {
                        //文件计数 大于需要删除的文件数量，重命名文件，减去删除的文件数量
                        String newFileName = fileHead + fileCountSeparator + (n - deleteFileNum) + suffix;
                        File newFile = new File(directory, newFileName);
                        Log.d("loggerfile","FileMaxNumCleanStrategy - rename file: " + file.getName() + " - " + newFile.getName());
                        file.renameTo(newFile);
                    }
                }
            }
            // fileHead comes from the last name that parsed; if none did, the result begins with
            // the separator.
            return fileHead + fileCountSeparator + maxFileNum + suffix;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * -1 stands for an empty or non-numeric tail, which fails both checks in clean and leaves that
     * file as it is.
     */
    private int getCountInteger(String tail) {
        if (tail == null || tail.isEmpty()) {
            return -1;
        }
        try {
            return Integer.parseInt(tail);
        } catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }
}
