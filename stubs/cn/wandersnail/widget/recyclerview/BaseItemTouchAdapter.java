package cn.wandersnail.widget.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Working replacement for the maker's widget library (not served): a RecyclerView adapter over a
 * list of items that {@link SimpleItemTouchCallback} reorders by drag and removes by swipe.
 */
public abstract class BaseItemTouchAdapter<T, VH extends BaseItemTouchViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> items = new ArrayList<>();

    public BaseItemTouchAdapter() {
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Shows a copy of {@code list} in place of the current items.
     */
    public void refresh(List<T> list) {
        items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Binds the item at {@code position} to the holder.
     */
    public abstract void onBindViewHolder(@NonNull VH holder, T item, int position);

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A dragged row went from {@code from} to {@code to}: the item moves there in the list.
     */
    public void onItemMove(int from, int to) {
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
    }

    /**
     * The row at {@code position} was swiped away: its item leaves the list.
     *
     * @param direction an {@link androidx.recyclerview.widget.ItemTouchHelper} direction
     */
    public void onItemSwiped(int position, int direction) {
        items.remove(position);
        notifyItemRemoved(position);
    }
}
