/*
 * Receives a formatted line; DiskLogStrategy queues it for a disk write.
 */
package Utils.log;

public interface LogStrategy {

    void log(int level, String tag, String message);
}
