/*
 * Passes the root ListView, the one slot mapBindings fills, to the base class. There are no ids or
 * includes to map, so both tables are passed as null. A binding pass only clears the flag.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * No variables or observed fields. Binding work here is only dirty-flag bookkeeping.
 */
public class ListviewNoDividerBindingImpl extends ListviewNoDividerBinding  {

    // mDirtyFlags
    private long mDirtyFlags = -1L;

    public ListviewNoDividerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ListviewNoDividerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is the list, in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[0]
            );
        // Clears the binding tag on the list, which is also the root, before setRootTag stores the
        // binding on that same view.
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 only marks a pending pass; executeBindings clears it and writes nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only invalidateAll schedules a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
