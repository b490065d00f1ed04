/*
 * Turns the date string and the view model's managerMode LiveData into view state for one log date
 * row. The date goes into the row's text view, and managerMode decides whether managerIcon is
 * VISIBLE or INVISIBLE. Setters and the LiveData change handler only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and refreshes
 * only the views whose mask matches. Bit 0x1 is managerMode, 0x2 the date, 0x4 the view model and
 * 0x8 a full refresh.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LogDateItemBindingImpl extends LogDateItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public LogDateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots: index 0 is the root layout, 1 the date text view and 2 managerIcon;
        // there are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LogDateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 holds the managerMode LiveData registered
        // in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Clears the tag that mapBindings used to locate each bound view.
        this.managerIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets only the 0x8 bit, which both masks in executeBindings include, so the first pass
        // fills the text and the icon visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Variable id 4 maps to the date and id 12 to the view model; any other id returns false,
        // telling the caller this layout has no such variable.
        if (4 == variableId) {
            setDate((String) variable);
        }
        else if (12 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.standard.log.LogMgrViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.standard.log.LogMgrViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModifyManagerMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and reports a change; other ids return false, so no rebind
     * follows.
     */
    private boolean onModifyManagerMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelManagerMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step lets a setter that runs during the
            // pass leave fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;
        cn.wandersnail.spptool.ui.standard.log.LogMgrViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelManagerModeGetValue = null;
        boolean viewModelManagerModeGetValue1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelManagerMode = null;
        boolean temp = false;

        // Mask 0xd covers managerMode, the view model and full refresh. Example: setDate alone
        // leaves 0x2, 0x2 & 0xd is 0, so the LiveData is neither re-read nor re-registered.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.managerMode
                    viewModelManagerMode = viewModel.getManagerMode();
                }
                // Re-registering on each matching pass keeps slot 0 on the current view model's
                // LiveData; with a null view model, null is passed.
                updateLiveDataRegistration(0, viewModelManagerMode);


                if (viewModelManagerMode != null) {
                    // read viewModel.managerMode.getValue()
                    viewModelManagerModeGetValue = viewModelManagerMode.getValue();
                }


                // read safeUnbox(viewModel.managerMode.getValue())
                viewModelManagerModeGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelManagerModeGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelManagerModeGetValue1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read safeUnbox(viewModel.managerMode.getValue()) ? View.VISIBLE : View.INVISIBLE
                temp = viewModelManagerModeGetValue1;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null view model, null LiveData or null value unboxes to false, so the icon becomes
            // INVISIBLE and keeps its layout space.
            this.managerIcon.setVisibility(temp ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        // Mask 0xa is the date bit plus full refresh; setViewModel's 0x4 alone does not rewrite
        // the text.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, date);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.managerMode
        flag 1 (0x2L): date
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(viewModel.managerMode.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): safeUnbox(viewModel.managerMode.getValue()) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
