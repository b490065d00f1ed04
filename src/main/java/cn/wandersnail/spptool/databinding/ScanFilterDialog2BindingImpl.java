/*
 * Two-way binding for the scan filter dialog. It fills a text field and two check boxes from the
 * ScanFilter held in the view model's filter LiveData, and copies user edits back into that same
 * ScanFilter object. Data flows forward when setViewModel runs or the LiveData changes: each sets
 * a bit in mDirtyFlags and requests a rebind, then executeBindings reads the filter and pushes its
 * values into the widgets. Edits flow back through three InverseBindingListener fields, which are
 * attached on a full rebind, such as the first pass after construction. The RSSI seek bar and text
 * view are only located, never bound.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.entity.ScanFilter;
import cn.wandersnail.spptool.ui.standard.main.ScanViewModel;
import cn.wandersnail.widget.textview.ClearEditText;

public class ScanFilterDialog2BindingImpl extends ScanFilterDialog2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two RSSI widgets are found by id; slots 0 to 3 come from the layout's binding
        // tags.
        sViewsWithIds.put(R.id.sbRssi, 4);
        sViewsWithIds.put(R.id.tvRssi, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatCheckBox onlyFavorCheckBox;
    @NonNull
    private final AppCompatCheckBox onlyNameNonnullCheckBox;
    @NonNull
    private final ClearEditText nameOrAddrEdit;

    // Writes user edits back into viewModel.filter
    private InverseBindingListener nameOrAddrListener = new InverseBindingListener() {
        // Each link in the chain is null-checked, and if the view model, the LiveData or its value
        // is missing, the typed text is dropped. The text goes into the current ScanFilter through
        // its setter rather than through setValue, so the LiveData does not emit a new value from
        // this path.
        @Override
        public void onChange() {
            String nameOrAddr = TextViewBindingAdapter.getTextString(ScanFilterDialog2BindingImpl.this.nameOrAddrEdit);
            ScanViewModel viewModel = ScanFilterDialog2BindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData<ScanFilter> filter = viewModel.getFilter();
                if (filter != null) {
                    ScanFilter value = filter.getValue();
                    if (value != null) {
                        value.setNameOrAddr(nameOrAddr);
                    }
                }
            }
        }
    };
    /**
     * Same shape as the text listener, for the favourites box: it reads isChecked and stores it
     * with setOnlyFavor, and ignores the change when any link in the chain is null.
     */
    private InverseBindingListener onlyFavorListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = ScanFilterDialog2BindingImpl.this.onlyFavorCheckBox.isChecked();
            ScanViewModel viewModel = ScanFilterDialog2BindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData<ScanFilter> filter = viewModel.getFilter();
                if (filter != null) {
                    ScanFilter value = filter.getValue();
                    if (value != null) {
                        value.setOnlyFavor(checked);
                    }
                }
            }
        }
    };
    /**
     * Mirrors the favourites listener, but stores the state through setOnlyNameNonnull.
     */
    private InverseBindingListener onlyNameNonnullListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = ScanFilterDialog2BindingImpl.this.onlyNameNonnullCheckBox.isChecked();
            ScanViewModel viewModel = ScanFilterDialog2BindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData<ScanFilter> filter = viewModel.getFilter();
                if (filter != null) {
                    ScanFilter value = filter.getValue();
                    if (value != null) {
                        value.setOnlyNameNonnull(checked);
                    }
                }
            }
        }
    };

    public ScanFilterDialog2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indexes 0 to 3 are the tagged widgets and 4 and 5 the RSSI views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScanFilterDialog2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field; slot 0 holds the filter LiveData.
        super(bindingComponent, root, 1
            , (SeekBar) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        // Each binding tag is needed only to find its view during mapping, so it is cleared once
        // the slot is cast.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameOrAddrEdit = (ClearEditText) bindings[1];
        this.nameOrAddrEdit.setTag(null);
        this.onlyFavorCheckBox = (AppCompatCheckBox) bindings[2];
        this.onlyFavorCheckBox.setTag(null);
        this.onlyNameNonnullCheckBox = (AppCompatCheckBox) bindings[3];
        this.onlyNameNonnullCheckBox.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only the full-rebind bit set, which both fills the widgets
        // and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, since a full rebind recomputes everything.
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
        // 12 is the only variable id this binding accepts; any other id returns false.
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
            // Set under the lock because executeBindings swaps the flags out under the same lock.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFilterChanged((MutableLiveData<ScanFilter>) object, fieldId);
        }
        return false;
    }
    private boolean onFilterChanged(MutableLiveData<ScanFilter> ViewModelFilter, int fieldId) {
        // Only field id 0 marks the filter dirty; any other id returns false and causes no rebind.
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
            // Reading and zeroing together means a change that arrives during this pass queues
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFilterOnlyFavor = false;
        boolean viewModelFilterOnlyNameNonnull = false;
        String viewModelFilterNameOrAddr = null;
        ScanViewModel viewModel = this.viewModel;
        LiveData<ScanFilter> viewModelFilter = null;
        ScanFilter viewModelFilterGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.filter
                    viewModelFilter = viewModel.getFilter();
                }
                // Registering again on each pass moves the observer to the new view model's
                // LiveData, or removes it when the view model or its filter is null.
                updateLiveDataRegistration(0, viewModelFilter);


                if (viewModelFilter != null) {
                    // read viewModel.filter.getValue()
                    viewModelFilterGetValue = viewModelFilter.getValue();
                }


                // Without a ScanFilter value the defaults remain: both boxes are unchecked and a
                // null text is passed on.
                if (viewModelFilterGetValue != null) {
                    // read viewModel.filter.getValue().onlyFavor
                    viewModelFilterOnlyFavor = viewModelFilterGetValue.getOnlyFavor();
                    // read viewModel.filter.getValue().onlyNameNonnull
                    viewModelFilterOnlyNameNonnull = viewModelFilterGetValue.getOnlyNameNonnull();
                    // read viewModel.filter.getValue().nameOrAddr
                    viewModelFilterNameOrAddr = viewModelFilterGetValue.getNameOrAddr();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any of the three bits, so swapping the view model and a filter emission both
            // refresh all three widgets.
            TextViewBindingAdapter.setText(this.nameOrAddrEdit, viewModelFilterNameOrAddr);
            CompoundButtonBindingAdapter.setChecked(this.onlyFavorCheckBox, viewModelFilterOnlyFavor);
            CompoundButtonBindingAdapter.setChecked(this.onlyNameNonnullCheckBox, viewModelFilterOnlyNameNonnull);
        }
        // Only the full-rebind bit attaches the listeners; later view model or filter changes keep
        // the same listeners, which read this.viewModel at the moment of each edit.
        if ((dirtyFlags & 0x4L) != 0) {

            // The three nulls mean no other text callbacks are installed; only nameOrAddrListener
            // hears text changes.
            TextViewBindingAdapter.setTextWatcher(this.nameOrAddrEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameOrAddrListener);
            CompoundButtonBindingAdapter.setListeners(this.onlyFavorCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, onlyFavorListener);
            CompoundButtonBindingAdapter.setListeners(this.onlyNameNonnullCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, onlyNameNonnullListener);
        }
    }
    // 0x1L: viewModel.filter changed, 0x2L: viewModel set, 0x4L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
