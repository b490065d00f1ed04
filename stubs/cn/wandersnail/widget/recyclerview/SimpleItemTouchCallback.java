package cn.wandersnail.widget.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Working replacement for the maker's widget library (not served): the {@link ItemTouchHelper}
 * callback of a {@link BaseItemTouchAdapter}. Rows are dragged up and down (by long press unless
 * turned off, or by {@link ItemTouchHelper#startDrag}) and swiped left or right; the holder hears
 * of each gesture's start and end.
 */
public class SimpleItemTouchCallback extends ItemTouchHelper.Callback {
    private final BaseItemTouchAdapter<?, ?> adapter;
    private boolean longPressDragEnabled = true;
    private boolean itemViewSwipeEnabled = true;

    public SimpleItemTouchCallback(BaseItemTouchAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    /**
     * Whether a long press starts a drag (true by default).
     */
    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    /**
     * Whether a row can be swiped away (true by default).
     */
    public void setItemViewSwipeEnabled(boolean enabled) {
        itemViewSwipeEnabled = enabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return itemViewSwipeEnabled;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false;
        adapter.onItemMove(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) adapter.onItemSwiped(position, direction);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder instanceof BaseItemTouchViewHolder) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) ((BaseItemTouchViewHolder) viewHolder).onDrag();
            else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) ((BaseItemTouchViewHolder) viewHolder).onSwipe();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof BaseItemTouchViewHolder) ((BaseItemTouchViewHolder) viewHolder).onClear();
    }
}
