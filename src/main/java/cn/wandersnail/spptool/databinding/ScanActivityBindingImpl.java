/*
 * Concrete binding for the scan screen: it finds the layout's views once, watches the view model's
 * showMissPermission LiveData and shows or hides the inner RelativeLayout to match. Setting the
 * view model or a change in the LiveData sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits under the lock, reads the LiveData again and
 * applies the visibility. Field slot 0 is the only observed field, and updateLiveDataRegistration
 * and onFieldChange both use it.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.main.ScanViewModel;
import cn.wandersnail.widget.listview.PullRefreshLayout;

public class ScanActivityBindingImpl extends ScanActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1 have no id entry here and
        // are found through the layout's binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.lv, 4);
        sViewsWithIds.put(R.id.layoutEmpty, 5);
        sViewsWithIds.put(R.id.tvReqPermission, 6);
        sViewsWithIds.put(R.id.rightSlideLayout, 7);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ScanActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers slots 0 to 7, which the constructor below casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ScanActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 holds the showMissPermission LiveData.
        super(bindingComponent, root, 1
            , (DrawerLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (ListView) bindings[4]
            , (PullRefreshLayout) bindings[3]
            , (FrameLayout) bindings[7]
            , (Toolbar) bindings[2]
            , (AppCompatTextView) bindings[6]
            );
        // The binding tags were only needed to locate these views, so they are cleared; setRootTag
        // then marks the root as belonging to this binding.
        this.drawerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings pass runs even though no view
        // model is set yet, which leaves the panel GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because a full rebind recomputes every binding
                // and makes the other bits redundant.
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
        // 12 is the only variable id this binding accepts; any other id returns false so the
        // caller knows the variable is not part of this layout.
        if (12 == variableId) {
            setViewModel((ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScanViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the viewModel property at once, while requestRebind defers the
        // actual view update.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowMissPermissionChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onShowMissPermissionChanged(MutableLiveData<Boolean> ViewModelShowMissPermission, int fieldId) {
        // Only field id 0 marks the flag; any other id returns false, which tells the caller that
        // no rebind is needed.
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
            // Snapshot and clear happen together, so a change that arrives during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowMissPermissionViewVISIBLEViewGONE = 0;
        Boolean viewModelShowMissPermissionGetValue = null;
        ScanViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelShowMissPermission = null;
        boolean viewModelShowMissPermissionGetValueInt0 = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showMissPermission
                    viewModelShowMissPermission = viewModel.getShowMissPermission();
                }
                // Registers slot 0 again on every pass, so replacing the view model moves the
                // observer to the new LiveData; a null here drops the old observer.
                updateLiveDataRegistration(0, viewModelShowMissPermission);


                if (viewModelShowMissPermission != null) {
                    // read viewModel.showMissPermission.getValue()
                    viewModelShowMissPermissionGetValue = viewModelShowMissPermission.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showMissPermission.getValue())
                viewModelShowMissPermissionGetValueInt0 = ViewDataBinding.safeUnbox(viewModelShowMissPermissionGetValue);
            // Bits 0x10 and 0x8 record which branch was taken, but only in the local copy; nothing
            // below reads them.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowMissPermissionGetValueInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showMissPermission.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowMissPermissionViewVISIBLEViewGONE = ((viewModelShowMissPermissionGetValueInt0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model, a null LiveData or a null value unboxes to false and hides the
            // layout with GONE; only a true value shows it.
            this.rootLayout.setVisibility(viewModelShowMissPermissionViewVISIBLEViewGONE);
        }
    }
    // 0x1L: viewModel.showMissPermission changed, 0x2L: viewModel set, 0x4L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
