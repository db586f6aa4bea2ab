/*
 * Counts down against SystemClock.elapsedRealtime on a main-looper Handler. start fixes the stop
 * time and posts one Runnable that reports the time left and re-posts itself, until the stop time
 * passes and onFinish runs instead.
 */
package CustomView;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown that ticks every countDownInterval ms until millisInFuture ms have passed, then
 * finishes. Ticks and the finish run on the main thread, whichever thread starts it.
 */
public abstract class MyCountDownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTimeInFuture;
    private boolean cancelled = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (MyCountDownTimer.this) {
                if (cancelled) return;
                // Time left is read from the clock on each run, so late runs do not make the
                // countdown drift.
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                    return;
                }
                onTick(millisLeft);
                // Checked again so that a cancel() made inside onTick stops the next post.
                if (cancelled) return;
                // The last wait is cut to the time left, e.g. 400 ms left with a 1000 ms interval
                // waits 400 ms, so onFinish runs close to the stop time.
                long delay = Math.min(millisLeft, countDownInterval);
                handler.postDelayed(this, delay);
            }
        }
    };

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized final MyCountDownTimer start() {
        cancelled = false;
        // Removes a pending tick so a restart never runs two chains.
        handler.removeCallbacks(tick);
        if (millisInFuture <= 0) {
            handler.post(this::onFinish);
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public synchronized final void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
