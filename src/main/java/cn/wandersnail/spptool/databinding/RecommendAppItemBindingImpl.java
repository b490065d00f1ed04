/*
 * Concrete binding for a recommend_app_item row: it copies the name and description of a
 * RecommendApp into two text views. setApp stores the app, sets dirty bit 0x1 and schedules a
 * pass; invalidateAll sets bit 0x2 for a full refresh. executeBindings takes a snapshot of the
 * flags and clears them under the object's lock, then updates both texts if either bit was set.
 * The icon is found and exposed, but nothing here writes to it.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

public class RecommendAppItemBindingImpl extends RecommendAppItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is listed by id; the two text views at slots 1 and 2 are also found by
        // mapBindings without an entry here, so the array still needs 4 slots.
        sViewsWithIds.put(R.id.icon, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvName;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvDescription;

    public RecommendAppItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, tvName at 1, tvDescription at 2 and the icon at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecommendAppItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.wandersnail.widget.RoundImageView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.tvName.setTag(null);
        this.tvDescription = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tvDescription.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills both texts even if setApp is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh flag; 0x1 is kept for changes to app.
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
        // Only variable id 1 is handled, the same id setApp reports to notifyPropertyChanged; any
        // other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setApp((cn.wandersnail.internal.api.entity.resp.RecommendApp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApp(@Nullable cn.wandersnail.internal.api.entity.resp.RecommendApp App) {
        this.app = App;
        synchronized(this) {
            // OR-ing the bit in keeps a full refresh that is already pending, instead of replacing
            // it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setApp call made during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appName = null;
        // Read once into a local, so both texts come from the same object even if setApp runs at
        // the same time.
        cn.wandersnail.internal.api.entity.resp.RecommendApp app = this.app;
        java.lang.String appDescription = null;

        // 0x3 covers both the app bit and the full-refresh bit; for example, setApp on a built
        // binding leaves 0x1, 0x1 & 0x3 = 1, so both strings are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // When app is null, both strings stay null and both text views are updated with
                // null.
                if (app != null) {
                    // read app.name
                    appName = app.getName();
                    // read app.description
                    appDescription = app.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, appName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, appDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): app
        flag 1 (0x2L): null
    flag mapping end*/
}
