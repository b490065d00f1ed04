/*
 * Concrete binding for the realtime log layout; it finds all nine views in one walk of the tree
 * and passes eight of them to the parent constructor. A static table maps each view id to a slot
 * in the array that mapBindings fills, and slot 0 holds the root. The layout has no variables, so
 * its only dirty flag means a full refresh. The constructor sets that flag through invalidateAll,
 * and executeBindings just clears it. Each method here takes the object's lock before touching
 * mDirtyFlags.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

public class RealtimeLogsFullScreenActivityBindingImpl extends RealtimeLogsFullScreenActivityBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers must match the indexes the private constructor reads; for example,
        // R.id.lv goes to slot 8, which is cast to ListView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutAction, 1);
        sViewsWithIds.put(R.id.chkAutoScroll, 2);
        sViewsWithIds.put(R.id.tvReceiveData, 3);
        sViewsWithIds.put(R.id.btnClearCount, 4);
        sViewsWithIds.put(R.id.btnClearScreen, 5);
        sViewsWithIds.put(R.id.btnPauseOrResume, 6);
        sViewsWithIds.put(R.id.ivClose, 7);
        sViewsWithIds.put(R.id.lv, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public RealtimeLogsFullScreenActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 9 entries: slot 0 for the root plus slots 1 to 8 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RealtimeLogsFullScreenActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, because this layout binds no variables.
        super(bindingComponent, root, 0
            , (cn.wandersnail.widget.textview.RoundButton) bindings[4]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[5]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ListView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-refresh flag and schedules the first pass, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use, and it stands for a full refresh.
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
        // With no observed fields there is nothing to react to, so changes are never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views; clearing the flag makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
