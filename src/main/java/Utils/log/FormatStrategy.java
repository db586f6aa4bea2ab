/*
 * Formats one log call and hands the result on to a LogStrategy.
 */
package Utils.log;

public interface FormatStrategy {

    void log(int priority, String tag, String message);
}
