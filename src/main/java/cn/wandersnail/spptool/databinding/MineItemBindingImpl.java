/*
 * Renders a MineItem into the mine_item row: its title and value go into two text views, and
 * showDivider decides whether a divider view is visible. Setting either variable ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes the bits and updates only the
 * views tied to them. No observables are tracked, so later changes inside a MineItem appear only
 * after setItem is called again or the binding is invalidated.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

public class MineItemBindingImpl extends MineItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two image views have ids. The root sits in slot 0 and the title, value and
        // divider views in slots 1 to 3, which gives the 6 slots passed to mapBindings.
        sViewsWithIds.put(R.id.iv, 4);
        sViewsWithIds.put(R.id.ivArrow, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    public MineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks, 0x5 and 0x6, so an invalidate re-renders the texts and
                // the divider.
                mDirtyFlags = 0x4L;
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
        // 8 is the id that setItem notifies with and 11 the one setShowDivider uses. Any other id
        // returns false.
        if (8 == variableId) {
            setItem((cn.wandersnail.spptool.entity.MineItem) variable);
        }
        else if (11 == variableId) {
            setShowDivider((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.wandersnail.spptool.entity.MineItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setShowDivider(@Nullable java.lang.Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets a setter called during this pass set new bits
            // for a following pass.
            mDirtyFlags = 0;
        }
        cn.wandersnail.spptool.entity.MineItem item = mItem;
        int showDividerInt4Int8 = 0;
        java.lang.String itemValue = null;
        java.lang.Boolean showDivider = mShowDivider;
        java.lang.String itemTitle = null;
        boolean showDividerBoolean = false;

        // 0x5 covers item or invalidate. Example: setShowDivider alone sets 0x2, so 0x2 & 0x5 is 0
        // and the texts are not touched, while 0x2 & 0x6 updates the divider.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves both strings null, so the text views are cleared.
                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // safeUnbox maps a null showDivider to false. An unset divider flag therefore yields
        // INVISIBLE rather than GONE, so the view keeps its space in the row.
        if ((dirtyFlags & 0x6L) != 0) {



                // read safeUnbox(showDivider)
                showDividerBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showDivider);
            if((dirtyFlags & 0x6L) != 0) {
                if(showDividerBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(showDivider) ? View.VISIBLE : View.INVISIBLE
                showDividerInt4Int8 = ((showDividerBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only when the divider flag or an invalidate is pending. It writes VISIBLE for
            // true and INVISIBLE for false or null.
            this.mboundView3.setVisibility(showDividerInt4Int8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): showDivider
        flag 2 (0x4L): null
        flag 3 (0x8L): showDivider false
        flag 4 (0x10L): showDivider true
    flag mapping end*/
}
