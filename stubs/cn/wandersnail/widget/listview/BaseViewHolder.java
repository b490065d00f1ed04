package cn.wandersnail.widget.listview;

import android.view.View;

/**
 * Working replacement for the maker's widget library (not served): one row of a
 * {@link BaseListAdapter}; its view is made once and bound again for each item it shows.
 */
public abstract class BaseViewHolder<T> {
    public BaseViewHolder() {
    }

    /**
     * Makes the row's view.
     */
    public abstract View createView();

    /**
     * Shows the item at {@code position} in the view.
     */
    public abstract void onBind(T item, int position);
}
