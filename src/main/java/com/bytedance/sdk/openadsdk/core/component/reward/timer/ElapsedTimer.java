package com.bytedance.sdk.openadsdk.core.component.reward.timer;

import com.bytedance.sdk.openadsdk.core.SdkCore;
import com.bytedance.sdk.openadsdk.core.lifecycle.listener.LifecycleListener;

import java.util.concurrent.TimeUnit;

/**
 * Accumulates elapsed time in milliseconds while running; registers itself so that
 * lifecycle callbacks resume and pause the measurement.
 */
public class ElapsedTimer implements LifecycleListener {

    private long startTime;

    private long pauseTime;

    long duration;

    public ElapsedTimer() {
        // Registering does not start timing; the first resume or foreground callback does.
        SdkCore.getLifecycleMonitor().addListener(this);
    }

    /**
     * Returns the accumulated duration converted to the given unit, or in milliseconds when no unit is given.
     */
    public long getDuration(TimeUnit timeUnit) {
        // Counts only folded intervals; while running, time since the last resume is excluded
        // until pause or resume adds it.
        long duration = this.duration;
        if (null != timeUnit) {
            // Conversion truncates: 1999 ms in seconds gives 1.
            return timeUnit.convert(duration, TimeUnit.MILLISECONDS);
        }
        return duration;
    }

    public void reset() {
        startTime = 0;
        pauseTime = 0;
        duration = 0;
    }

    @Override
    public void onForeground() {
        resume();
    }

    @Override
    public void onBackground() {
        pause();
    }

    public void pause() {
        // A zero start time means stopped, so a second pause adds nothing.
        if (startTime == 0) {
            return;
        }

        long currentMillis = System.currentTimeMillis();
        this.duration += (currentMillis - startTime);
        this.startTime = 0;
        this.pauseTime = 0;
    }

    public void resume() {
        long currentMillis = System.currentTimeMillis();
        // If already running, add the time since the last start before restarting.
        if (startTime != 0) {
            duration += (currentMillis - startTime);
        }

        startTime = currentMillis;
    }
}
