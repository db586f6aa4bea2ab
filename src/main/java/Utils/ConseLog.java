/*
 * Logger shared across the process that forwards to android.util.Log at the matching level, using
 * either the tag ConseLog or a tag the caller supplies. Every message is dropped while the static
 * LogEnabled flag is false.
 */
package Utils;

import android.util.Log;

public class ConseLog {

    private static volatile ConseLog instance;
    private final String Tag = "ConseLog";
    /**
     * Shared by all instances, including any created through the public constructor.
     */
    static boolean LogEnabled = true;

    public ConseLog() {

    }

    /**
     * Double-checked locking: the volatile field lets a thread that skips the lock see a fully
     * built instance, and the second null test stops two threads that both passed the first test
     * from creating two.
     */
    public static ConseLog getInstance() {
        if (instance == null) {
            synchronized (ConseLog.class) {
                if (instance == null) {
                    instance = new ConseLog();
                }
            }
        }
        return instance;
    }

    public void debug(String msg) {
        if (LogEnabled) {
            Log.d(Tag, msg);
        }
    }

    public void error(String msg) {
        if (LogEnabled) {
            Log.e(Tag, msg);
        }
    }

    public void info(String msg) {
        if (LogEnabled) {
            Log.i(Tag, msg);
        }
    }

    public void warn(String msg) {
        if (LogEnabled) {
            Log.w(Tag, msg);
        }
    }

    public void verbose(String msg) {
        if (LogEnabled) {
            Log.v(Tag, msg);
        }
    }

    public void debug(String tag, String msg) {
        if (LogEnabled) {
            Log.d(tag, msg);
        }
    }

    public void error(String tag, String msg) {
        if (LogEnabled) {
            Log.e(tag, msg);
        }
    }

    public void info(String tag, String msg) {
        if (LogEnabled) {
            Log.i(tag, msg);
        }
    }

    public void warn(String tag, String msg) {
        if (LogEnabled) {
            Log.w(tag, msg);
        }
    }

    public void verbose(String tag, String msg) {
        if (LogEnabled) {
            Log.v(tag, msg);
        }
    }
}
