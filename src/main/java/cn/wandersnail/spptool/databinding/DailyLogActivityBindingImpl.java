/*
 * Binds the daily log screen to DailyLogViewModel through a two-way keyword field, a log list and
 * a filter button. The keyword LiveData fills the ClearEditText, and inputChangedListener writes
 * each edit back into that LiveData. The logs LiveData goes to DailyLogListAdapter.updateAdapter
 * for the ListView, and a click on the RoundButton calls filter. setViewModel, LiveData changes
 * and invalidateAll set bits in mDirtyFlags, which executeBindings consumes: 0x1 keyword, 0x2
 * logs, 0x4 view model, 0x8 full refresh.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

public class DailyLogActivityBindingImpl extends DailyLogActivityBinding implements cn.wandersnail.spptool.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar, which has no expressions, is found by id; the root, edit text, button
        // and list come from tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final cn.wandersnail.widget.textview.ClearEditText mboundView1;
    @NonNull
    private final cn.wandersnail.widget.textview.RoundButton mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.keyword.getValue()
            //         is viewModel.keyword.setValue((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel.keyword != null
            boolean viewModelKeywordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.keyword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword = null;
            // viewModel
            cn.wandersnail.spptool.ui.standard.log.DailyLogViewModel viewModel = mViewModel;



            // If the view model or its keyword LiveData is null, the typed text is dropped and not
            // kept for later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelKeyword = viewModel.getKeyword();

                viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                if (viewModelKeywordJavaLangObjectNull) {




                    // Setting the value makes the keyword LiveData emit, which sets bit 0x1 and
                    // leads to a rebind that writes the same string back;
                    // TextViewBindingAdapter.setText leaves the view alone when the text is
                    // unchanged.
                    viewModelKeyword.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    public DailyLogActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DailyLogActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: index 0 observes keyword and index 1 observes logs, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ListView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.logList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (cn.wandersnail.widget.textview.ClearEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (cn.wandersnail.widget.textview.RoundButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.wandersnail.spptool.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x8 makes both data blocks (masks 0xd and 0xe) and the listener
                // setup run.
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
        // Variable id 12 is the only one accepted; others return false.
        if (12 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.standard.log.DailyLogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.standard.log.DailyLogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class to schedule executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLogs((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.spptool.data.entity.Logs>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogs(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.spptool.data.entity.Logs>> ViewModelLogs, int fieldId) {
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
            // Bits set after this copy are kept for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelKeywordJavaLangObjectNullViewModelKeywordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword = null;
        java.util.List<cn.wandersnail.spptool.data.entity.Logs> viewModelLogsGetValue = null;
        cn.wandersnail.spptool.ui.standard.log.DailyLogViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.spptool.data.entity.Logs>> viewModelLogs = null;

        // Mask 0xd covers keyword, view model and full refresh, so a change to the logs alone
        // skips re-reading the keyword. A null anywhere along viewModel, keyword or its value
        // leaves the text null.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.keyword
                    viewModelKeyword = viewModel.getKeyword();
                }
                updateLiveDataRegistration(0, viewModelKeyword);


                if (viewModelKeyword != null) {
                    // read viewModel.keyword.getValue()
                    viewModelKeywordJavaLangObjectNullViewModelKeywordGetValue = viewModelKeyword.getValue();
                }
        }
        // Mask 0xe covers logs, view model and full refresh. Registering null at index 1 drops any
        // earlier observer, for example after the view model is set to null.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.logs
                    viewModelLogs = viewModel.getLogs();
                }
                updateLiveDataRegistration(1, viewModelLogs);


                if (viewModelLogs != null) {
                    // read viewModel.logs.getValue()
                    viewModelLogsGetValue = viewModelLogs.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Gets null when there is no view model, LiveData or value; what the list then shows
            // is decided in updateAdapter.
            cn.wandersnail.spptool.ui.standard.log.DailyLogListAdapter.updateAdapter(this.logList, viewModelLogsGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelKeywordJavaLangObjectNullViewModelKeywordGetValue);
        }
        // The text watcher and click listener are installed only on a full refresh. Both read
        // mViewModel when an event fires, so a later setViewModel needs no reinstall.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputChangedListener);
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.wandersnail.spptool.ui.standard.log.DailyLogViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model is ignored; sourceId is unused because there is one callback.
        if (viewModelJavaLangObjectNull) {


            viewModel.filter();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
