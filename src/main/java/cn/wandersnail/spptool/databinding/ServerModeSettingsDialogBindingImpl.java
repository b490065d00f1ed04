/*
 * Keeps the server-mode settings dialog and BtServerViewModel in step in both directions. A long
 * of dirty bits records what changed: 0x1 through 0x10 cover the showEncoding, response, simplify,
 * autoScroll and pause LiveData, 0x20 marks a new view model and 0x40 a full refresh. setViewModel
 * and the LiveData observers (through onFieldChange) set bits and request a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose masks match. The
 * check boxes write user toggles back through InverseBindingListeners, the clear button calls
 * clear() and the pause button calls pauseOrResume through a reused listener.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import cn.wandersnail.spptool.R;
import cn.wandersnail.widget.textview.RoundButton;

/**
 * Acts as the ClickListener handed to ClickCallback; its _internalCallbackOnClick handles the
 * clear button.
 */
public class ServerModeSettingsDialogBindingImpl extends ServerModeSettingsDialogBinding implements cn.wandersnail.spptool.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps btnRequestDiscoverable to slot 7 of the bindings array. No expression targets it,
        // so executeBindings never touches requestDiscoverableButton.
        sViewsWithIds.put(R.id.btnRequestDiscoverable, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Created on the first bind that has a view model and reused afterwards; withViewModel changes
     * which model it forwards to.
     */
    private cn.wandersnail.spptool.databinding.ServerModeSettingsDialogBindingImpl.PauseResumeClickListener mViewModelPauseOrResumeAndroidViewViewOnClickListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener autoScrollCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box's state after a toggle and stores it in viewModel.autoScroll. With no
            // view model or a null LiveData the value is dropped, and the box keeps its own state.
            boolean callbackArg_0 = autoScrollCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAutoScroll()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoScroll = null;
            // viewModel
            cn.wandersnail.spptool.ui.standard.server.BtServerViewModel viewModel = mViewModel;
            // viewModel.getAutoScroll() != null
            boolean viewModelAutoScrollJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAutoScroll = viewModel.getAutoScroll();

                viewModelAutoScrollJavaLangObjectNull = (viewModelAutoScroll) != (null);
                if (viewModelAutoScrollJavaLangObjectNull) {




                    // Setting the LiveData fires onAutoScrollChanged and a rebind, which passes
                    // setChecked the value the box already shows.
                    viewModelAutoScroll.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener responseCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back as the auto-scroll box, but into viewModel.response.
            boolean callbackArg_0 = responseCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull1 = false;
            // viewModel.getResponse()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelResponse = null;
            // viewModel.getResponse() != null
            boolean viewModelResponseJavaLangObjectNull2 = false;
            // viewModel
            cn.wandersnail.spptool.ui.standard.server.BtServerViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull1 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull1) {


                viewModelResponse = viewModel.getResponse();

                viewModelResponseJavaLangObjectNull2 = (viewModelResponse) != (null);
                if (viewModelResponseJavaLangObjectNull2) {




                    viewModelResponse.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener simplifyCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back as the auto-scroll box, but into viewModel.simplify.
            boolean callbackArg_0 = simplifyCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSimplify()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSimplify = null;
            // viewModel
            cn.wandersnail.spptool.ui.standard.server.BtServerViewModel viewModel = mViewModel;
            // viewModel.getSimplify() != null
            boolean viewModelSimplifyJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSimplify = viewModel.getSimplify();

                viewModelSimplifyJavaLangObjectNull = (viewModelSimplify) != (null);
                if (viewModelSimplifyJavaLangObjectNull) {




                    viewModelSimplify.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // mDirtyFlags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills an 8-slot array, with index 0 holding the root FrameLayout,
     * before the private constructor casts the slots into fields.
     */
    public ServerModeSettingsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ServerModeSettingsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots, ids 0 to 4, that executeBindings registers and
        // onFieldChange dispatches on. The array indices must match the layout: 6 clear, 5
        // pause/resume, 7 request discoverable, 3 auto scroll, 4 response, 2 simplify and 1
        // encoding text.
        super(bindingComponent, root, 5
            , (RoundButton) bindings[6]
            , (RoundButton) bindings[5]
            , (RoundButton) bindings[7]
            , (AppCompatCheckBox) bindings[3]
            , (AppCompatCheckBox) bindings[4]
            , (AppCompatCheckBox) bindings[2]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[1]
            );
        // Clears the tag on each view that mapBindings captured; requestDiscoverableButton was
        // found by its id and keeps its tag.
        this.clearButton.setTag(null);
        this.pauseResumeButton.setTag(null);
        this.autoScrollCheckBox.setTag(null);
        this.responseCheckBox.setTag(null);
        this.simplifyCheckBox.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.encodingText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.wandersnail.spptool.generated.callback.ClickCallback(this, 1);
        // Starts with only the 0x40 bit, which every mask in executeBindings includes, so the
        // first pass attaches listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit set by a LiveData change while executeBindings runs also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the same id setViewModel passes to notifyPropertyChanged. Any other id changes
        // nothing and returns false, and a value that is not a BtServerViewModel fails the cast.
        if (12 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.standard.server.BtServerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.standard.server.BtServerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the view-model bit. 0x20 is in every value mask, so the next pass re-reads
            // all five LiveData and moves the observers to the new model's instances, while
            // listeners stay as they are.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, where 0 to 4 are
        // showEncoding, response, simplify, autoScroll and pause. Returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onShowEncodingChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onResponseChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSimplifyChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onAutoScrollChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onPauseChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the five handlers below sets its own bit, from 0x1 here up to 0x10 for pause, and
     * does so only when fieldId is 0.
     */
    private boolean onShowEncodingChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onResponseChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSimplifyChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSimplify, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAutoScrollChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoScroll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPauseChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPause, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the bits under the lock. A change that arrives mid-pass therefore sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShowEncodingGetValue = null;
        android.view.View.OnClickListener viewModelPauseOrResumeAndroidViewViewOnClickListener = null;
        java.lang.String pauseResumeButtonAndroidStringResume = null;
        java.lang.Boolean viewModelResponseGetValue = null;
        java.lang.Boolean viewModelSimplifyGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSimplify = null;
        java.lang.Boolean viewModelAutoScrollGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPause = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelShowEncoding = null;
        boolean viewModelPauseGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelResponse = null;
        cn.wandersnail.spptool.ui.standard.server.BtServerViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoScroll = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: after a showEncoding change dirtyFlags is 0x1, so only this read and the
            // encoding setText run; a new model (0x20) or a full refresh (0x40) also enters here.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showEncoding
                        viewModelShowEncoding = viewModel.getShowEncoding();
                    }
                    // Runs even when the LiveData is null, so an observer left on a previous
                    // model's instance is dropped from slot 0.
                    updateLiveDataRegistration(0, viewModelShowEncoding);


                    if (viewModelShowEncoding != null) {
                        // read viewModel.showEncoding.getValue()
                        viewModelShowEncodingGetValue = viewModelShowEncoding.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.response
                        viewModelResponse = viewModel.getResponse();
                    }
                    updateLiveDataRegistration(1, viewModelResponse);


                    if (viewModelResponse != null) {
                        // read viewModel.response.getValue()
                        viewModelResponseGetValue = viewModelResponse.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.simplify
                        viewModelSimplify = viewModel.getSimplify();
                    }
                    updateLiveDataRegistration(2, viewModelSimplify);


                    if (viewModelSimplify != null) {
                        // read viewModel.simplify.getValue()
                        viewModelSimplifyGetValue = viewModelSimplify.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoScroll
                        viewModelAutoScroll = viewModel.getAutoScroll();
                    }
                    updateLiveDataRegistration(3, viewModelAutoScroll);


                    if (viewModelAutoScroll != null) {
                        // read viewModel.autoScroll.getValue()
                        viewModelAutoScrollGetValue = viewModelAutoScroll.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pause
                        viewModelPause = viewModel.getPause();
                    }
                    updateLiveDataRegistration(4, viewModelPause);


                    // Example: when pause holds true, the button label becomes the resume string.
                    // False, null or no view model all give the pause string, because safeUnbox
                    // turns null into false.
                    if (viewModelPause != null) {
                        // read viewModel.pause.getValue()
                        viewModelPauseGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPause.getValue());
                    }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelPauseGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.pause.getValue() ? @string/resume : @string/pause
                    pauseResumeButtonAndroidStringResume = ((viewModelPauseGetValue) ? (pauseResumeButton.getResources().getString(R.string.resume)) : (pauseResumeButton.getResources().getString(R.string.pause)));
            }
        }
        // Points the single PauseResumeClickListener at the current model. A null model yields a
        // null listener, which removes the button's click handling.
        if ((dirtyFlags & 0x60L) != 0) {

                // read viewModel != null ? viewModel::pauseOrResume : null
                viewModelPauseOrResumeAndroidViewViewOnClickListener = (viewModel) == null ? null : ((mViewModelPauseOrResumeAndroidViewViewOnClickListener == null) ? (mViewModelPauseOrResumeAndroidViewViewOnClickListener = new PauseResumeClickListener()) : mViewModelPauseOrResumeAndroidViewViewOnClickListener).withViewModel(viewModel);
        }
        // Listeners are attached only on a full refresh, not on model changes, because the
        // write-back listeners and the clear callback read mViewModel at the moment they fire.
        if ((dirtyFlags & 0x40L) != 0) {

            this.clearButton.setOnClickListener(mCallback1);
            // No plain OnCheckedChangeListener is passed; the InverseBindingListener alone carries
            // toggles back to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.autoScrollCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoScrollCheckBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.responseCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, responseCheckBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.simplifyCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, simplifyCheckBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pauseResumeButton, pauseResumeButtonAndroidStringResume);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.pauseResumeButton.setOnClickListener(viewModelPauseOrResumeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null autoScroll value, or no view model, unchecks the box through safeUnbox.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoScrollCheckBox, androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoScrollGetValue));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.responseCheckBox, androidx.databinding.ViewDataBinding.safeUnbox(viewModelResponseGetValue));
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.simplifyCheckBox, androidx.databinding.ViewDataBinding.safeUnbox(viewModelSimplifyGetValue));
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.encodingText, viewModelShowEncodingGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.wandersnail.spptool.ui.standard.server.BtServerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1, built with id 1, is the only click callback
        // here. A click with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clear();
        }
    }
    /**
     * Holds one view model and forwards each click, with the clicked view, to its pauseOrResume.
     */
    public static class PauseResumeClickListener implements android.view.View.OnClickListener{
        private cn.wandersnail.spptool.ui.standard.server.BtServerViewModel value;
        public PauseResumeClickListener withViewModel(cn.wandersnail.spptool.ui.standard.server.BtServerViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller install no listener instead of one
            // with no model to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.pauseOrResume(arg0); 
        }
    }
}
