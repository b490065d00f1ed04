package cn.wandersnail.widget.listener;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * Working replacement for the maker's widget library (not served): an item click listener that
 * turns away clicks coming less than an interval after the last accepted one.
 */
public class RejectFastItemClickListener implements AdapterView.OnItemClickListener {
    private final long interval;
    private final RejectableItemClickCallback callback;
    private long lastAccepted = -1;

    /**
     * Turns away clicks less than 500 ms apart.
     */
    public RejectFastItemClickListener(RejectableItemClickCallback callback) {
        this(500, callback);
    }

    /**
     * @param interval shortest time between two accepted clicks, in ms
     */
    public RejectFastItemClickListener(long interval, RejectableItemClickCallback callback) {
        this.interval = interval;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.elapsedRealtime();
        if (lastAccepted >= 0 && now - lastAccepted < interval) {
            callback.onReject(parent, view, position, id);
        } else {
            lastAccepted = now;
            callback.onAccept(parent, view, position, id);
        }
    }
}
