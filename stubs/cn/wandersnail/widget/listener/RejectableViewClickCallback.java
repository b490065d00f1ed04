package cn.wandersnail.widget.listener;

import android.view.View;

/**
 * Working replacement for the maker's widget library (not served): the callback of
 * {@link RejectFastViewClickListener}.
 */
public interface RejectableViewClickCallback {
    /**
     * A click that came at least the interval after the last accepted one.
     */
    void onAccept(View view);

    /**
     * A click that came too soon after the last accepted one; ignored by default.
     */
    default void onReject(View view) {
    }
}
