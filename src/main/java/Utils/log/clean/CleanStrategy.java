/*
 * Policy that prunes files in a directory and returns a file name, or an empty one.
 */
package Utils.log.clean;

import java.io.File;
import java.util.ArrayList;

/**
 * 文件清理策略接口
 */
public interface CleanStrategy {

    String clean(File directory,ArrayList<String> fileList,String fileCountSeparator,String suffix);

}
