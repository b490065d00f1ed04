/*
 * Two-way binds the UUID text field to the view model's uuid LiveData and enables the start button
 * only while the UUID has non-blank text. setViewModel and LiveData updates set dirty bits and
 * request a rebind. executeBindings re-registers the LiveData observer, copies its value into the
 * field and computes the button state; on a full invalidation it also attaches a text listener.
 * The listener pushes each edit back through setValue, which makes the LiveData fire and leads to
 * a fresh pass that updates the button.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.server.ServerModeViewModel;

/**
 * Five views: slot 2 is the button and slot 1 the field, both reached through superclass fields;
 * the title and label in slots 3 and 4 are found by id.
 */
public class ServerModeFragmentBindingImpl extends ServerModeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.labelUuid, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener uuidListener = new InverseBindingListener() {
        // Reads the field's text and, if the view model and its uuid LiveData are both non-null,
        // passes it to setValue. Unlike an in-place edit, this notifies the LiveData's observers,
        // including slot 0 of this binding.
        @Override
        public void onChange() {
            // Inverse of viewModel.uuid
            //         is etUuid.getText().toString()
            String uuid = TextViewBindingAdapter.getTextString(etUuid);
            // viewModel
            cn.wandersnail.spptool.ui.standard.server.ServerModeViewModel viewModel = mViewModel;
            // viewModel.uuid
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUuid = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.uuid != null
            boolean viewModelUuidJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUuid = viewModel.getUuid();

                viewModelUuidJavaLangObjectNull = (viewModelUuid) != (null);
                if (viewModelUuidJavaLangObjectNull) {




                    viewModelUuid.setValue(((java.lang.String) (uuid)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 means the uuid LiveData fired, 0x2 a new view model, and 0x4 a full invalidation.
     * The constructor's invalidateAll replaces the initial -1 with 4.
     */
    private long mDirtyFlags = -1L;

    public ServerModeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ServerModeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (cn.wandersnail.widget.textview.RoundButton) bindings[2]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The button and field are already stored by the superclass, so only their lookup tags are
        // cleared here.
        this.btnStart.setTag(null);
        this.etUuid.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 12 is the one setViewModel passes to notifyPropertyChanged; any other id returns
        // false.
        if (12 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.standard.server.ServerModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.standard.server.ServerModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists: the uuid LiveData registered in executeBindings.
                return onUuidChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onUuidChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Uuid, int fieldId) {
        // fieldId 0 stands for a new LiveData value. It marks 0x1 and returns true so a rebind
        // follows; any other id is ignored.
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
            // Takes and clears the flags in one locked step, so a change arriving mid-bind gets
            // its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        ServerModeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.uuid
        MutableLiveData<String> viewModelUuid = null;
        // viewModel.uuid.value
        java.lang.String viewModelUuidValue = null;
        // viewModel.uuid.value.trim()
        java.lang.String viewModelUuidTrim = null;
        // viewModel.uuid.value.trim().length() > 0
        boolean viewModelUuidTrimLengthJavaLangIntegerZero = false;

        // Any of the three bits re-reads the view model and re-registers its uuid LiveData in slot
        // 0, replacing one watched through an earlier view model.
        if ((dirtyFlags & 0x7L) != 0) {



                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        // viewModel.uuid
                        viewModelUuid = viewModel.getUuid();
                }
                // a null uuid clears the previous registration
                updateLiveDataRegistration(0, viewModelUuid);


                if (viewModelUuid != null) {
                        // viewModel.uuid.value
                        viewModelUuidValue = viewModelUuid.getValue();
                }
                // trim is only called on a non-null value; a null value leaves the trimmed string
                // null, which counts as length 0 below.
                if (viewModelUuidValue != null) {
                        // viewModel.uuid.value.trim()
                        viewModelUuidTrim = viewModelUuidValue.trim();
                }


                // viewModel.uuid.value.trim().length()
                viewModelUuidTrimLengthJavaLangIntegerZero = ((viewModelUuidTrim != null ? viewModelUuidTrim.length() : 0) > (0));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, " abc " trims to "abc" with length 3, which enables the button. "   "
            // trims to "" and null counts as 0, and both disable it.
            this.btnStart.setEnabled(viewModelUuidTrimLengthJavaLangIntegerZero);
            // The field shows the untrimmed value. The adapter skips the write when the text
            // already matches, so the echo of the user's own edit after setValue leaves the field
            // alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUuid, viewModelUuidValue);
        }
        // The listener is attached only on a full invalidation. It reads mViewModel when an edit
        // happens, so a later view-model swap needs no reinstall.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUuid, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, uuidListener);
        }
    }
}
