/*
 * Binds the basic_scan_dev_activity layout to a BasicScanDevViewModel. The one expression shows
 * permissionLayout when the view model's showMissPermission LiveData is true and hides it
 * otherwise. A LiveData change sets bit 0x1 through onFieldChange, a new view model sets 0x2 in
 * setViewModel, and invalidateAll sets 0x4. executeBindings treats all three bits alike: it takes
 * and clears the mask, re-registers the LiveData observer and applies the visibility.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

public class BasicScanDevActivityBindingImpl extends BasicScanDevActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 6 hold the id-only views. Slots 0 and 1 are the root layout and
        // permissionLayout, found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.lv, 4);
        sViewsWithIds.put(R.id.layoutEmpty, 5);
        sViewsWithIds.put(R.id.tvReqPermission, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout permissionLayout;

    /**
     * mapBindings fills 7 slots, 0 to 6, from the root view.
     */
    public BasicScanDevActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BasicScanDevActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed LiveData, slot 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ListView) bindings[4]
            , (cn.wandersnail.widget.listview.PullRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // The cast type of each slot must match the layout. Clearing the tags removes the markers
        // mapBindings used.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.permissionLayout = (android.widget.RelativeLayout) bindings[1];
        this.permissionLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind so permissionLayout gets its visibility even before any model
        // is set.
        invalidateAll();
    }

    /**
     * 0x4 alone is enough, because executeBindings tests the combined mask 0x7.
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
     * Id 14 is the variable id for viewModel, and setViewModel reports the same id. Any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.basic.BasicScanDevViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first, then sets bit 0x2 so the next pass reads showMissPermission from the
     * new model and moves the observer to it.
     */
    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.basic.BasicScanDevViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed LiveData. Unknown slots return false and request no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowMissPermission((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value changed. Setting 0x1 and returning true schedules a
     * rebind.
     */
    private boolean onChangeViewModelShowMissPermission(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowMissPermission, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * One section covers the whole binding. Any of the three bits re-reads showMissPermission,
     * because each of them can change the visibility.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowMissPermission = null;
        boolean viewModelShowMissPermissionJavaLangObjectNull = false;
        int viewModelShowMissPermissionViewVISIBLEViewGONE = 0;

        cn.wandersnail.spptool.ui.basic.BasicScanDevViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // read viewModel.showMissPermission
                viewModelShowMissPermission = null;
            if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel
                if (viewModel != null) {
                    // read viewModel.showMissPermission
                    viewModelShowMissPermission = viewModel.getShowMissPermission();
                }
            }
            // Moves observer slot 0 to the current model's LiveData. With no model, the argument
            // is null and the old observer is dropped.
            updateLiveDataRegistration(0, viewModelShowMissPermission);


            if (viewModelShowMissPermission != null) {
                // read viewModel.showMissPermission.getValue()
                viewModelShowMissPermissionJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelShowMissPermission.getValue());
            }


            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowMissPermissionJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read viewModel.showMissPermission.getValue() ? View.VISIBLE : View.GONE
            viewModelShowMissPermissionViewVISIBLEViewGONE = ((viewModelShowMissPermissionJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility is written only on a pass with a dirty bit. For example, a true value gives
        // VISIBLE and a false or null one gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.permissionLayout.setVisibility(viewModelShowMissPermissionViewVISIBLEViewGONE);
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showMissPermission
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
        flag 3 (0x8L): viewModel.showMissPermission ? View.VISIBLE : View.GONE (false)
        flag 4 (0x10L): viewModel.showMissPermission ? View.VISIBLE : View.GONE (true)
     flag mapping end*/
}
