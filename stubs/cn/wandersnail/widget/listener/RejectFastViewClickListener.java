package cn.wandersnail.widget.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Working replacement for the maker's widget library (not served): a click listener that turns
 * away clicks coming less than an interval after the last accepted one.
 */
public class RejectFastViewClickListener implements View.OnClickListener {
    private final long interval;
    private final RejectableViewClickCallback callback;
    private long lastAccepted = -1;

    /**
     * @param interval shortest time between two accepted clicks, in ms
     */
    public RejectFastViewClickListener(long interval, RejectableViewClickCallback callback) {
        this.interval = interval;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastAccepted >= 0 && now - lastAccepted < interval) {
            callback.onReject(view);
        } else {
            lastAccepted = now;
            callback.onAccept(view);
        }
    }
}
