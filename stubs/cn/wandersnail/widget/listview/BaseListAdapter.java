package cn.wandersnail.widget.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Working replacement for the maker's widget library (not served): a list adapter over a list of
 * items whose rows are {@link BaseViewHolder}s. A recycled row view keeps its holder, which is
 * bound again; a new row gets a holder from {@link #createViewHolder(int)}.
 * The list given to the constructor is the adapter's own (changes to it show after
 * notifyDataSetChanged); {@link #refresh(List)} takes a copy of the new list.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> items;
    private final Map<View, BaseViewHolder<T>> holders = new WeakHashMap<>();

    public BaseListAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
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
     * Makes the holder of a new row for the item at {@code position} (its view type is
     * {@code getItemViewType(position)}).
     */
    public abstract BaseViewHolder<T> createViewHolder(int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder = convertView == null ? null : holders.get(convertView);
        View view = convertView;
        if (holder == null) {
            holder = createViewHolder(position);
            view = holder.createView();
            holders.put(view, holder);
        }
        holder.onBind(items.get(position), position);
        return view;
    }
}
