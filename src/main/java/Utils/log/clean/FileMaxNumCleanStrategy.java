/*
 * Meets the cleaning contract without touching any file and returns null where the other
 * strategies return a string.
 */
package Utils.log.clean;

import java.io.File;
import java.util.ArrayList;

/**
 * 最大文件个数清理策略（未实现，始终返回 null）
 */
public class FileMaxNumCleanStrategy implements CleanStrategy {

    private int maxFileNum;

    @Override
    public String clean(File directory,ArrayList<String> fileList,String fileCountSeparator,String suffix) {
        return null;
    }
}
