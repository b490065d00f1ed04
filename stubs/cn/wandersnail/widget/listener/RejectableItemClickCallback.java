package cn.wandersnail.widget.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Working replacement for the maker's widget library (not served): the callback of
 * {@link RejectFastItemClickListener}.
 */
public interface RejectableItemClickCallback {
    /**
     * A click that came at least the interval after the last accepted one.
     */
    void onAccept(AdapterView<?> parent, View view, int position, long id);

    /**
     * A click that came too soon after the last accepted one; ignored by default.
     */
    default void onReject(AdapterView<?> parent, View view, int position, long id) {
    }
}
