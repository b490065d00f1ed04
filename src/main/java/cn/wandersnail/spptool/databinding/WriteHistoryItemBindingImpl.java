/*
 * Shows one WriteHistory entry, with its encoding in the first text view and its value in the
 * second. setHistory sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings clears both bits
 * under the lock and, if either was set, reads both fields and writes both texts. No views have
 * ids, so mapBindings fills a 3-slot array from tagged views only.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WriteHistoryItemBindingImpl extends WriteHistoryItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public WriteHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: the root FrameLayout at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WriteHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 0 means no observed local fields; the entry is a plain object, not LiveData,
        // so changes inside it are not seen until setHistory runs again.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. It falls inside the 0x3 mask, so both texts are
                // rewritten.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 7 is accepted, the same id that setHistory passes to
        // notifyPropertyChanged. Any other id returns false.
        if (7 == variableId) {
            setHistory((cn.wandersnail.spptool.data.entity.WriteHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistory(@Nullable cn.wandersnail.spptool.data.entity.WriteHistory History) {
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.wandersnail.spptool.data.entity.WriteHistory history = mHistory;
        java.lang.String historyValue = null;
        java.lang.String historyEncoding = null;

        // The mask 0x3 covers a new entry and a full refresh. Both fields share one flag, so they
        // are always read and written together.
        if ((dirtyFlags & 0x3L) != 0) {



                if (history != null) {
                    // read history.value
                    historyValue = history.getValue();
                    // read history.encoding
                    historyEncoding = history.getEncoding();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The encoding goes to the view at slot 1 and the value to the view at slot 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, historyEncoding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, historyValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): history
        flag 1 (0x2L): null
    flag mapping end*/
}
