/*
 * Keeps the empty-state layout in step with the view model: layoutEmpty is shown while the model's
 * foundDevices list is missing or empty, and hidden once the list holds devices. Changes arrive
 * two ways, through setViewModel or through the LiveData observed as local field 0. Both ways only
 * raise bits in mDirtyFlags and lead to a rebind. executeBindings then takes the bits and
 * recomputes the visibility from current values.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

public class ScanAcitivtyBindingImpl extends ScanAcitivtyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root (slot 0) and layoutEmpty (slot 1) have no id entry here. Ids fill slots 2 to 6,
        // so mapBindings needs seven slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.drawerLayout, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.lv, 5);
        sViewsWithIds.put(R.id.slideMenu, 6);
    }
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.LinearLayout layoutEmpty;

    public ScanAcitivtyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScanAcitivtyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, which is used for the foundDevices LiveData.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[3]
            , (android.widget.ListView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        // Both layouts lose the tag that mapBindings read, and setRootTag records this binding on
        // the root view.
        this.contentLayout.setTag(null);
        this.layoutEmpty = (android.widget.LinearLayout) bindings[1];
        this.layoutEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh. Because executeBindings tests the mask 0x7, this
                // bit alone forces the visibility to be recomputed.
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
        // Only the id that setViewModel also passes to notifyPropertyChanged is accepted. Any
        // other id returns false and stores nothing, and a value of the wrong type fails the cast.
        if (11 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.lite.scan.ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.lite.scan.ScanViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new model. The next pass re-reads foundDevices and moves the
            // LiveData observer to the new model's list, or drops it if the model is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFoundDevicesChanged((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.spptool.entity.BTDevice>>) object, fieldId);
        }
        return false;
    }
    private boolean onFoundDevicesChanged(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.spptool.entity.BTDevice>> ViewModelFoundDevices, int fieldId) {
        // A LiveData change arrives with fieldId 0. Setting bit 0x1 and returning true tells the
        // library a rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<cn.wandersnail.spptool.entity.BTDevice>> viewModelFoundDevices = null;
        java.util.List<cn.wandersnail.spptool.entity.BTDevice> viewModelFoundDevicesGetValue = null;
        int viewModelFoundDevicesGetValueInt0 = 0;
        boolean viewModelFoundDevicesGetValueIsEmpty = false;
        cn.wandersnail.spptool.ui.lite.scan.ScanViewModel viewModel = this.viewModel;
        int viewModelFoundDevicesViewISVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.foundDevices
                    viewModelFoundDevices = viewModel.getFoundDevices();
                }
                // Runs even when viewModel is null. Passing null drops any earlier observation, so
                // the old model's list stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelFoundDevices);

                // From here on, a null LiveData, a null value and an empty list all give size 0,
                // and size 0 counts as empty.
                if (viewModelFoundDevices != null) {
                    // read viewModel.foundDevices.getValue()
                    viewModelFoundDevicesGetValue = viewModelFoundDevices.getValue();
                }

                // read viewModel.foundDevices.getValue().size()
                viewModelFoundDevicesGetValueInt0 = viewModelFoundDevicesGetValue != null ? viewModelFoundDevicesGetValue.size() : 0;
                // read viewModel.foundDevices.getValue().isEmpty()
                viewModelFoundDevicesGetValueIsEmpty = (viewModelFoundDevicesGetValueInt0) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelFoundDevicesGetValueIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.foundDevices.getValue().isEmpty() ? View.VISIBLE : View.GONE
                viewModelFoundDevicesViewISVISIBLEViewGONE = ((viewModelFoundDevicesGetValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, a list of 3 devices is not empty, so layoutEmpty becomes GONE. A null
        // viewModel gives size 0, so layoutEmpty becomes VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.layoutEmpty.setVisibility(viewModelFoundDevicesViewISVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
