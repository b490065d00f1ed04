/*
 * Connects the log manager screen to LogMgrViewModel. The selectAll LiveData tints the select-all
 * image. The logCheckableDates list shows or hides the empty hint and feeds
 * LogDateListAdapter.updateAdapter for the list view, and a click on the select-all image flips
 * selectAll through the view model. LiveData change handlers and setViewModel only set bits in
 * mDirtyFlags and request a rebind; executeBindings takes the bits and updates each view group
 * whose mask matches. Bit 0x1 is selectAll, 0x2 the date list, 0x4 the view model and 0x8 a full
 * refresh.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.spptool.R;

public class LogMgrActivityBindingImpl extends LogMgrActivityBinding implements cn.wandersnail.spptool.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found only by id get binding slots 4 to 8; as the constructor shows, slots 0 to 3
        // hold the root, the list view, the select-all image and the empty hint.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.layoutEdit, 5);
        sViewsWithIds.put(R.id.ivShare, 6);
        sViewsWithIds.put(R.id.ivExport, 7);
        sViewsWithIds.put(R.id.ivDelete, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LogMgrActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LogMgrActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 for selectAll and slot 1 for logCheckableDates, matching the
        // ids used in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ListView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.ivEmptyHint.setTag(null);
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.wandersnail.spptool.generated.callback.ClickCallback(this, 1);
        // The 0x8 bit alone matches every mask, so the first pass sets the tint, the empty hint,
        // the adapter data and the click listener.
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
        // Only variable id 12 exists here; other ids return false.
        if (12 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.standard.log.LogMgrViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 routes to the selectAll
        // handler, 1 to the date list handler; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onModifySelectAll((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onModifySelectableDates((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.commons.base.entity.CheckableItem<java.lang.String>>>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 makes the next pass re-run only the tint block.
     */
    private boolean onModifySelectAll(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelectAll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2 for fieldId 0; the list itself is re-read on the next pass, not here.
     */
    private boolean onModifySelectableDates(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.commons.base.entity.CheckableItem<java.lang.String>>> ViewModelLogCheckableDates, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps changes that arrive during the
            // pass for the next one.
            mDirtyFlags = 0;
        }
        cn.wandersnail.spptool.ui.standard.log.LogMgrViewModel viewModel = mViewModel;
        int emptyHintVisibility = 0;
        int selectAllTintColor = 0;
        java.util.List<cn.wandersnail.commons.base.entity.CheckableItem<java.lang.String>> viewModelLogCheckableDatesGetValue = null;
        java.lang.Boolean viewModelSelectAllGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSelectAll = null;
        boolean temp = false;
        int viewModelLogCheckableDatesGetValueIntSizeInt0 = 0;
        boolean viewModelLogCheckableDatesBooleanTrue = false;
        androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.commons.base.entity.CheckableItem<java.lang.String>>> viewModelLogCheckableDates = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is selectAll, the view model or full refresh. Example: a new
            // logCheckableDates value sets only 0x2, 0x2 & 0xd is 0, so the tint is not
            // recomputed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectAll
                        viewModelSelectAll = viewModel.getSelectAll();
                    }
                    // Keeps slot 0 observing the current view model's selectAll; when the view
                    // model is null, null is passed.
                    updateLiveDataRegistration(0, viewModelSelectAll);


                    if (viewModelSelectAll != null) {
                        // read viewModel.selectAll.getValue()
                        viewModelSelectAllGetValue = viewModelSelectAll.getValue();
                    }


                    // read safeUnbox(viewModel.selectAll.getValue())
                    temp = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectAllGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(temp) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read safeUnbox(viewModel.selectAll.getValue()) ? @color/colorPrimaryOrange : @color/subTextColor
                    selectAllTintColor = getColorFromResource(mboundView2, temp ? R.color.colorPrimaryOrange : R.color.subTextColor);
            }
            // Mask 0xe is the date list, the view model or full refresh; a selectAll change alone
            // (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logCheckableDates
                        viewModelLogCheckableDates = viewModel.getLogCheckableDates();
                    }
                    updateLiveDataRegistration(1, viewModelLogCheckableDates);


                    if (viewModelLogCheckableDates != null) {
                        // read viewModel.logCheckableDates.getValue()
                        viewModelLogCheckableDatesGetValue = viewModelLogCheckableDates.getValue();
                    }


                    // A null LiveData or null list leaves the size at 0, so it counts as empty.
                    // Example: 3 items gives 3 > 0 and the hint GONE; 0 items or null gives the
                    // hint VISIBLE.
                    if (viewModelLogCheckableDatesGetValue != null) {
                        // read viewModel.logCheckableDates.getValue().size()
                        viewModelLogCheckableDatesGetValueIntSizeInt0 = viewModelLogCheckableDatesGetValue.size();
                    }


                    // read (viewModel.logCheckableDates.getValue().size()) > (0)
                    viewModelLogCheckableDatesBooleanTrue = (viewModelLogCheckableDatesGetValueIntSizeInt0) > (0);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelLogCheckableDatesBooleanTrue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read (viewModel.logCheckableDates.getValue().size()) > (0) ? View.GONE : View.VISIBLE
                    emptyHintVisibility = ((viewModelLogCheckableDatesBooleanTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The hint and the adapter update share mask 0xe, so the list view receives the same list,
        // possibly null, that decided the hint.
        if ((dirtyFlags & 0xeL) != 0) {
            this.ivEmptyHint.setVisibility(emptyHintVisibility);
            cn.wandersnail.spptool.ui.standard.log.LogDateListAdapter.updateAdapter(this.listView, viewModelLogCheckableDatesGetValue);
        }
        // Only a full refresh reattaches the click listener; the callback reads mViewModel when
        // clicked, so a new view model needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // setImageTintList exists from API 21, so on older builds the image keeps its drawable
            // colors. A true selectAll gives colorPrimaryOrange; false or null gives subTextColor.
            if(getBuildSdkInt()>=21) {
                this.mboundView2.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(selectAllTintColor));
            }
        }
    }
    /**
     * sourceId is not checked because this layout registers only one click callback, id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.wandersnail.spptool.ui.standard.log.LogMgrViewModel viewModel = mViewModel;
        // viewModel.selectAll
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSelectAll = null;
        // viewModel.selectAll.getValue()
        java.lang.Boolean viewModelSelectAllGetValue = null;
        // viewModel.selectAll != null
        boolean viewModelSelectAllJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model or no selectAll LiveData the click does nothing; otherwise the
        // negated current value goes to selectAllOrNot.
        if (viewModelJavaLangObjectNull) {



            // read viewModel.selectAll
            viewModelSelectAll = viewModel.getSelectAll();

            viewModelSelectAllJavaLangObjectNull = (viewModelSelectAll) != (null);
            if (viewModelSelectAllJavaLangObjectNull) {

                // read viewModel.selectAll.getValue()
                viewModelSelectAllGetValue = viewModelSelectAll.getValue();


                viewModel.selectAllOrNot(!viewModelSelectAllGetValue);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectAll
        flag 1 (0x2L): viewModel.logCheckableDates
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(viewModel.selectAll.getValue()) ? @color/colorPrimaryOrange : @color/subTextColor
        flag 5 (0x20L): safeUnbox(viewModel.selectAll.getValue()) ? @color/colorPrimaryOrange : @color/subTextColor
        flag 6 (0x40L): (viewModel.logCheckableDates.getValue().size()) > (0) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): (viewModel.logCheckableDates.getValue().size()) > (0) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
