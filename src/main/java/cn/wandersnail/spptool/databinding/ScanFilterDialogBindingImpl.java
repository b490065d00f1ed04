/*
 * Keeps a filter dialog's name-or-address field and two check boxes in step with the ScanFilter
 * held in the view model's filter LiveData, in both directions. Setting the view model or a change
 * of that LiveData raises a bit in mDirtyFlags and asks for a rebind. executeBindings then copies
 * the filter's values into the views, and on a full invalidation it also attaches three inverse
 * listeners. Each listener reads its view on user input and writes the value back into the current
 * filter object, checking the view model, the LiveData and its value in turn and doing nothing if
 * any of them is null.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.common.BaseScanViewModel;
import cn.wandersnail.widget.textview.ClearEditText;

/**
 * Covers six views. Slots 0 to 3 are bound here, while the seek bar and its label in slots 4 and 5
 * are only handed to the superclass. One observable slot, index 0, watches the filter LiveData.
 */
public class ScanFilterDialogBindingImpl extends ScanFilterDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their positions in the bindings array for views found by id rather than
        // by binding tag; the seek bar and label land at 4 and 5, matching the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sbRssi, 4);
        sViewsWithIds.put(R.id.tvRssi, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ClearEditText nameInput;
    @NonNull
    private final AppCompatCheckBox favorCheck;
    @NonNull
    private final AppCompatCheckBox nameNonnullCheck;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameListener = new InverseBindingListener() {
        // Runs when the name field's text changes. The text is read first, then written into the
        // filter only if the view model, its filter LiveData and the LiveData's value are all
        // non-null, so edits made before a filter value exists are dropped. The ScanFilter is
        // changed in place and setValue is never called, so observers of the LiveData, this
        // binding's slot 0 included, are not notified.
        @Override
        public void onChange() {
            // Inverse of viewModel.filter.value.nameOrAddr
            //         is nameInput.getText().toString()
            String nameOrAddr = TextViewBindingAdapter.getTextString(nameInput);
            // viewModel.filter
            androidx.lifecycle.MutableLiveData<cn.wandersnail.spptool.entity.ScanFilter> viewModelFilter = null;
            // viewModel.filter.value
            cn.wandersnail.spptool.entity.ScanFilter viewModelFilterValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.filter != null
            boolean viewModelFilterJavaLangObjectNull = false;
            // viewModel.filter.value != null
            boolean viewModelFilterValueJavaLangObjectNull = false;
            // viewModel
            BaseScanViewModel viewModel = getViewModel();

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFilter = viewModel.getFilter();

                viewModelFilterJavaLangObjectNull = (viewModelFilter) != (null);
                if (viewModelFilterJavaLangObjectNull) {


                    viewModelFilterValue = viewModelFilter.getValue();

                    viewModelFilterValueJavaLangObjectNull = (viewModelFilterValue) != (null);
                    if (viewModelFilterValueJavaLangObjectNull) {




                        viewModelFilterValue.setNameOrAddr(((java.lang.String) (nameOrAddr)));
                    }
                }
            }
        }
    };
    /**
     * Same null walk as the name listener, copying the favourites box's checked state into
     * onlyFavor on the current filter object.
     */
    private InverseBindingListener favorListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.filter.value.onlyFavor
            //         is favorCheck.isChecked()
            boolean onlyFavor = favorCheck.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.filter
            androidx.lifecycle.MutableLiveData<cn.wandersnail.spptool.entity.ScanFilter> viewModelFilter = null;
            // viewModel
            cn.wandersnail.spptool.ui.common.BaseScanViewModel viewModel = getViewModel();
            // viewModel.filter.value
            cn.wandersnail.spptool.entity.ScanFilter viewModelFilterValue = null;
            // viewModel.filter.value != null
            boolean viewModelFilterValueJavaLangObjectNull = false;
            // viewModel.filter != null
            boolean viewModelFilterJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFilter = viewModel.getFilter();

                viewModelFilterJavaLangObjectNull = (viewModelFilter) != (null);
                if (viewModelFilterJavaLangObjectNull) {


                    viewModelFilterValue = viewModelFilter.getValue();

                    viewModelFilterValueJavaLangObjectNull = (viewModelFilterValue) != (null);
                    if (viewModelFilterValueJavaLangObjectNull) {




                        viewModelFilterValue.setOnlyFavor(((boolean) (onlyFavor)));
                    }
                }
            }
        }
    };
    /**
     * Same null walk again, copying the second box's checked state into onlyNameNonnull.
     */
    private InverseBindingListener nameNonnullListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.filter.value.onlyNameNonnull
            //         is nameNonnullCheck.isChecked()
            boolean onlyNameNonnull = nameNonnullCheck.isChecked();
            // viewModel.filter
            androidx.lifecycle.MutableLiveData<cn.wandersnail.spptool.entity.ScanFilter> viewModelFilter = null;
            // viewModel.filter != null
            boolean viewModelFilterJavaLangObjectNull = false;
            // viewModel
            cn.wandersnail.spptool.ui.common.BaseScanViewModel viewModel = getViewModel();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.filter.value != null
            boolean viewModelFilterValueJavaLangObjectNull = false;
            // viewModel.filter.value
            cn.wandersnail.spptool.entity.ScanFilter viewModelFilterValue = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFilter = viewModel.getFilter();

                viewModelFilterJavaLangObjectNull = (viewModelFilter) != (null);
                if (viewModelFilterJavaLangObjectNull) {


                    viewModelFilterValue = viewModelFilter.getValue();

                    viewModelFilterValueJavaLangObjectNull = (viewModelFilterValue) != (null);
                    if (viewModelFilterValueJavaLangObjectNull) {




                        viewModelFilterValue.setOnlyNameNonnull(((boolean) (onlyNameNonnull)));
                    }
                }
            }
        }
    };
    /**
     * Pending-change bits: 0x1 means the filter LiveData fired, 0x2 a new view model was set, and
     * 0x4 a full invalidation, which also reinstalls the listeners. It starts at -1 (all bits),
     * but the constructor's invalidateAll replaces that with 4 at once. Every read and write
     * happens under synchronized(this), so a bit set by a setter cannot be lost while
     * executeBindings takes and clears the flags.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a six-slot array, finding views by tag and by the id
     * table, before the private constructor casts the entries.
     */
    public ScanFilterDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass receives the two views found by id. The four tagged views are kept here, and
     * setTag(null) removes the tag they were matched by.
     */
    private ScanFilterDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.SeekBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameInput = (cn.wandersnail.widget.textview.ClearEditText) bindings[1];
        this.nameInput.setTag(null);
        this.favorCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[2];
        this.favorCheck.setTag(null);
        this.nameNonnullCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[3];
        this.nameNonnullCheck.setTag(null);

        // setRootTag records this binding on the root view. invalidateAll must come after every
        // view field is assigned, because the bind it schedules writes to them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing into them: bit 4 alone is enough, since
                // executeBindings treats any bit in 0x7 as "refresh all views" and 0x4 also
                // reinstalls the listeners.
                mDirtyFlags = 4L;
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
        // Id 12 is the one this class also passes to notifyPropertyChanged for the view model. Any
        // other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (12 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.common.BaseScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.common.BaseScanViewModel ViewModel) {
        // Stores the view model in the superclass field that getViewModel returns and the
        // listeners read, then marks bit 0x2, notifies property 12 and schedules a rebind.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 exists: the filter LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onFilterChanged((androidx.lifecycle.MutableLiveData<cn.wandersnail.spptool.entity.ScanFilter>) object, fieldId);
        }
        return false;
    }
    private boolean onFilterChanged(androidx.lifecycle.MutableLiveData<cn.wandersnail.spptool.entity.ScanFilter> Filter, int fieldId) {
        // fieldId 0 stands for a change of the whole LiveData value. It sets 0x1 and returns true,
        // so the base class schedules a rebind; any other id is ignored.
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
            // Takes and clears the flags in one locked step, so changes that arrive while views
            // are being written set fresh bits and get their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // boolean: viewModel.filter.value.onlyFavor
        boolean viewModelFilterValueOnlyFavor = false;
        // boolean: viewModel.filter.value.onlyNameNonnull
        boolean viewModelFilterValueOnlyNameNonnull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.filter.value.nameOrAddr
        java.lang.String viewModelFilterValueNameOrAddr = null;
        // viewModel.filter
        androidx.lifecycle.MutableLiveData<cn.wandersnail.spptool.entity.ScanFilter> viewModelFilter = null;
        // viewModel.filter.value
        cn.wandersnail.spptool.entity.ScanFilter viewModelFilterValue = null;
        // viewModel
        cn.wandersnail.spptool.ui.common.BaseScanViewModel viewModel = this.viewModel;

        // Any of the three bits triggers a full re-read. For example, a filter change alone (0x1)
        // still fetches the view model's LiveData again and re-registers it in slot 0.
        if ((dirtyFlags & 0x7L) != 0) {



                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                // With a null view model the filter stays null, and the registration call below
                // then drops any LiveData watched through an earlier view model.
                if (viewModelJavaLangObjectNull) {


                        // viewModel.filter
                        viewModelFilter = viewModel.getFilter();
                }
                // a null filter clears the previous registration
                updateLiveDataRegistration(0, viewModelFilter);


                if (viewModelFilter != null) {
                    // read viewModel.filter.value
                    viewModelFilterValue = viewModelFilter.getValue();
                }


                // Without a filter value the defaults stand: both boxes false and null text. The
                // views are therefore cleared rather than left showing old values.
                if (viewModelFilterValue != null) {
                    // read viewModel.filter.value.onlyFavor
                    viewModelFilterValueOnlyFavor = viewModelFilterValue.getOnlyFavor();
                    // read viewModel.filter.value.onlyNameNonnull
                    viewModelFilterValueOnlyNameNonnull = viewModelFilterValue.getOnlyNameNonnull();
                    // read viewModel.filter.value.nameOrAddr
                    viewModelFilterValueNameOrAddr = viewModelFilterValue.getNameOrAddr();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All three views are written on every pass with any bit set; the text adapter skips
            // the write when the field already holds the same characters.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelFilterValueNameOrAddr);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.favorCheck, viewModelFilterValueOnlyFavor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.nameNonnullCheck, viewModelFilterValueOnlyNameNonnull);
        }
        // Listeners are attached only on a full invalidation (bit 0x4), which the constructor
        // guarantees for the first pass. They look up the view model when an event fires, so a
        // later setViewModel needs no reinstall.
        if ((dirtyFlags & 0x4L) != 0) {

            // The before, on and after text callbacks are null; only the inverse listener is
            // hooked into the field's text watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.favorCheck, (android.widget.CompoundButton.OnCheckedChangeListener)null, favorListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.nameNonnullCheck, (android.widget.CompoundButton.OnCheckedChangeListener)null, nameNonnullListener);
        }
    }
}
