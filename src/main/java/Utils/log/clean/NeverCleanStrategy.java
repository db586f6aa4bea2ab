/*
 * Cleaning policy that leaves every file in place and returns an empty string on each call.
 */
package Utils.log.clean;

import java.io.File;
import java.util.ArrayList;

/**
 * 永不清理文件
 */
public class NeverCleanStrategy implements CleanStrategy {
    @Override
    public String clean(File directory,ArrayList<String> fileList,String fileCountSeparator,String suffix) {
        return "";
    }
}
