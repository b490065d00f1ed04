/*
 * Binds the offline main screen to an OfflineMainViewModel. The screen observes one LiveData,
 * activeDevices, and shows an image and the tvNoConn text only while that list is empty.
 * setViewModel and changes to activeDevices set bits in mDirtyFlags and request a rebind.
 * executeBindings takes the bits under the lock, re-reads the list, re-registers the observer and
 * sets both visibilities together.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OfflineMainActivityBindingImpl extends OfflineMainActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views 3 to 9 are found by id and put at those slots of the bindings array. Slots 0 to 2
        // are the root, tvNoConn and the unnamed image view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.wandersnail.spptool.R.id.appBar, 3);
        sViewsWithIds.put(cn.wandersnail.spptool.R.id.toolbar, 4);
        sViewsWithIds.put(cn.wandersnail.spptool.R.id.recyclerView, 5);
        sViewsWithIds.put(cn.wandersnail.spptool.R.id.guideline, 6);
        sViewsWithIds.put(cn.wandersnail.spptool.R.id.btnScan, 7);
        sViewsWithIds.put(cn.wandersnail.spptool.R.id.btnSearch, 8);
        sViewsWithIds.put(cn.wandersnail.spptool.R.id.settingsContainer, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    /**
     * mapBindings needs 10 slots to hold indices 0 through 9.
     */
    public OfflineMainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed up reserves one observed field, slot 0, for activeDevices. Each cast must match
     * the slot chosen above, for example bindings[1] for tvNoConn.
     */
    private OfflineMainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[7]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvNoConn.setTag(null);
        setRootTag(root);
        // The first pass is queued here, so the empty-state views are set before any view model
        // arrives.
        invalidateAll();
    }

    /**
     * 0x4 lies inside the only tested mask 0x7, so every output is recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 14 is routed to setViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.offline.OfflineMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass fetch activeDevices from the new view model and move the slot 0
     * observer to it.
     */
    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.offline.OfflineMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed field; any other localFieldId returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActiveDevicesChanged((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.spptool.entity.ActiveDeviceHolder>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1; a true result lets the base class schedule a rebind.
     */
    private boolean onActiveDevicesChanged(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.spptool.entity.ActiveDeviceHolder>> ViewModelActiveDevices, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a change that arrives during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelActiveDevicesEmpty = false;
        androidx.lifecycle.LiveData<java.util.List<cn.wandersnail.spptool.entity.ActiveDeviceHolder>> viewModelActiveDevices = null;
        java.util.List<cn.wandersnail.spptool.entity.ActiveDeviceHolder> viewModelActiveDevicesGetValue = null;
        int viewModelActiveDevicesEmptyViewGONEViewVISIBLE = 0;
        cn.wandersnail.spptool.ui.offline.OfflineMainViewModel viewModel = mViewModel;

        // Any bit 0x1, 0x2 or 0x4 re-reads the list. When the view model is null, the registration
        // is updated with null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.activeDevices
                    viewModelActiveDevices = viewModel.getActiveDevices();
                }
            updateLiveDataRegistration(0, viewModelActiveDevices);

                if (viewModelActiveDevices != null) {
                    viewModelActiveDevicesGetValue = viewModelActiveDevices.getValue();
                }

                // A null list or null view model leaves viewModelActiveDevicesEmpty false, so the
                // "no connection" views are GONE. Only a non-null empty list shows them.
                if (viewModelActiveDevicesGetValue != null) {
                    // read ViewModel.activeDevices.isEmpty()
                    viewModelActiveDevicesEmpty = viewModelActiveDevicesGetValue.isEmpty();
                }
            // Adds 0x10 for an empty list or 0x8 otherwise; nothing later in the method tests
            // these bits.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelActiveDevicesEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewModel.activeDevices.isEmpty() ? View.VISIBLE : View.GONE
                viewModelActiveDevicesEmptyViewGONEViewVISIBLE = ((viewModelActiveDevicesEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: activeDevices holds an empty list, so both mboundView2 and tvNoConn become
        // VISIBLE. With one device, both become GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(viewModelActiveDevicesEmptyViewGONEViewVISIBLE);
            this.tvNoConn.setVisibility(viewModelActiveDevicesEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.activeDevices
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): !ViewModel.activeDevices.isEmpty()
        flag 4 (0x10L): ViewModel.activeDevices.isEmpty()
    flag mapping end*/
}
