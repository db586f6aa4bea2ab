/*
 * Naming contract for log files: a name per prefix and index, plus the separator and suffix it
 * uses.
 */
package Utils.log.naming;

/**
 * 文件名字生成规则
 */
public interface FileNameGenerator {

    String generateFileName(String logPrefix, int index);

    String getFileCountSeparator();

    String getSuffix();
}
