package Utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: postMain queues it on the main looper.
 */
public class Worker {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
