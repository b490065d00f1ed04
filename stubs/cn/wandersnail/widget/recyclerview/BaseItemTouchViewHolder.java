package cn.wandersnail.widget.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Working replacement for the maker's widget library (not served): a row of a
 * {@link BaseItemTouchAdapter}, told by {@link SimpleItemTouchCallback} when it is picked up for
 * a drag or a swipe, and when that gesture is over.
 */
public abstract class BaseItemTouchViewHolder extends RecyclerView.ViewHolder {
    public BaseItemTouchViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** A drag of this row started. */
    public abstract void onDrag();

    /** A swipe of this row started. */
    public abstract void onSwipe();

    /** The drag or swipe of this row is over. */
    public abstract void onClear();
}
