package cn.wandersnail.commons.base.entity;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Working replacement for the maker's commons library (not served): a periodic timer. After
 * {@link #start(long, long)} the first {@link #onTick()} comes after the delay, then one every
 * period, on the main thread when constructed with {@code true}, else on a shared background
 * thread. {@link #stop()} may be called at any time; a stopped timer can be started again.
 */
public abstract class AbstractTimer {
    private static HandlerThread backgroundThread;
    private final Handler handler;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (AbstractTimer.this) {
                if (!running) return;
                // the next tick is queued first, so stop() inside onTick() cancels it
                if (period > 0) handler.postDelayed(this, period);
                else running = false;
            }
            onTick();
        }
    };
    private volatile boolean running;
    private long period;

    public AbstractTimer(boolean callbackOnMainThread) {
        handler = new Handler(callbackOnMainThread ? Looper.getMainLooper() : backgroundLooper());
    }

    private static synchronized Looper backgroundLooper() {
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("AbstractTimer");
            backgroundThread.start();
        }
        return backgroundThread.getLooper();
    }

    /**
     * Called on each tick.
     */
    public abstract void onTick();

    /**
     * Starts (or restarts) the timer: first tick after {@code delay} ms, then every {@code period}
     * ms; a period of 0 or less ticks once.
     */
    public synchronized void start(long delay, long period) {
        handler.removeCallbacks(tick);
        this.period = period;
        running = true;
        handler.postDelayed(tick, Math.max(0, delay));
    }

    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
