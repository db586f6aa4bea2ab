package com.zallavo.controller.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A one-second tick on a background timer thread; timerRun gets the tick's wall-clock time in
 * milliseconds. BaseManager counts these ticks against the card's send interval in seconds.
 */
public abstract class TimerTaskTool {
    public static final long PERIOD = 1000;
    private Timer timer;

    public abstract void timerRun(long time);

    public void startTimer() {
        // A second start is ignored, so one instance never runs two timers.
        if (timer != null) {
            return;
        }
        // A daemon thread, so the timer does not keep the process alive.
        timer = new Timer("TimerTaskTool", true);
        // At a fixed rate, late ticks are caught up; the first tick comes one second after start.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                timerRun(System.currentTimeMillis());
            }
        }, PERIOD, PERIOD);
    }
}
