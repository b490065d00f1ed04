/*
 * Connects a TransferFileViewModel's LiveData fields to the transfer screen's views, and copies
 * text from the two edit boxes back into the view model. Each LiveData has a local field id from 0
 * to 9 and a matching dirty bit. onFieldChange turns a change notice into that bit and returns
 * true, so the base class schedules a rebind. setViewModel sets bit 0x400 and invalidateAll sets
 * bit 0x800, and both then request a rebind. executeBindings takes and clears the bits under the
 * object lock, then re-reads, re-registers and writes only the LiveData and views whose masks
 * match those bits.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import cn.wandersnail.spptool.R;

public class TransferFileActivityBindingImpl extends TransferFileActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expression get fixed slots in the 12-slot bindings array:
     * the toolbar goes to slot 10 and the container to slot 11. Both slots are then passed to the
     * base class constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.container, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * This edit box sits at bindings slot 2. It shows viewModel.packageSize and writes typed text
     * back to it. The base class has no public field for it, so this class holds it.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    // listeners
    private InverseBindingListener delayandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.delay.getValue()
            //         is viewModel.delay.setValue((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fileNameEdit);
            // localize variables for thread safety
            cn.wandersnail.spptool.ui.standard.transfile.TransferFileViewModel viewModel = ((cn.wandersnail.spptool.ui.standard.transfile.TransferFileViewModel) mViewModel);

            if ((viewModel) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDelay = viewModel.getDelay();
                if ((viewModelDelay) != (null)) {
                    viewModelDelay.setValue(((java.lang.String) text));
                }
            }
        }
    };
    /**
     * This listener follows the same pattern for mboundView2: its text goes into
     * viewModel.packageSize, and nothing happens when the view model or the LiveData is null.
     */
    private InverseBindingListener packageSizeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.packageSize.getValue()
            //         is viewModel.packageSize.setValue((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            cn.wandersnail.spptool.ui.standard.transfile.TransferFileViewModel viewModel = ((cn.wandersnail.spptool.ui.standard.transfile.TransferFileViewModel) mViewModel);

            if ((viewModel) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPackageSize = viewModel.getPackageSize();
                if ((viewModelPackageSize) != (null)) {
                    viewModelPackageSize.setValue(((java.lang.String) text));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 12-slot array. It places tagged views by
     * their tag index and the views listed in sViewsWithIds at slots 10 and 11.
     */
    public TransferFileActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TransferFileActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 10 is the number of observed local fields, one per LiveData. It matches the
        // cases 0 to 9 in onFieldChange and the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (cn.wandersnail.widget.textview.RoundButton) bindings[4]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // This clears the tag that mapBindings used to locate each bound view, so the views carry
        // no binding marker after construction.
        this.sendButton.setTag(null);
        this.chooseButton.setTag(null);
        this.fileNameEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.sizeText.setTag(null);
        this.speedText.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind call on the same view
        // can find the existing binding.
        setRootTag(root);
        // This call runs last, after every view field is assigned. It sets bit 0x800, so the first
        // executeBindings pass fills every view and installs both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The assignment replaces the dirty bits instead of combining them. Every mask that
        // executeBindings tests includes 0x800, except the derived 0x2000 test, so every value is
        // re-read.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * This returns true while any dirty bit is set, which is the window between a change notice
     * and the next executeBindings pass.
     */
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
        // Only variable id 12 is accepted, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing. A value of the
        // wrong type fails the cast.
        if (12 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.standard.transfile.TransferFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.standard.transfile.TransferFileViewModel ViewModel) {
        // A null view model is allowed. On the next pass every LiveData reads as null, each
        // registration is dropped, and the views get null text, 0 progress and the not-sending
        // state.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is part of every value mask, so a new view model causes all ten LiveData
            // to be re-read and re-registered against the new object.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id passed to updateLiveDataRegistration selects the handler here. Ids
        // outside 0 to 9 return false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDelay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFileSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMax((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelSending((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPackageSize((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPath((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPercent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelProgressLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets only its own bit from the flag mapping, and only when fieldId is 0.
     * It then returns true so the base class requests a rebind. Any other field id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDelay(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDelay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFileSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFileSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMax(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 for sending feeds two masks. 0xc20 drives the send button and the edit boxes, and
     * 0xc24 drives chooseButton.
     */
    private boolean onChangeViewModelSending(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPackageSize(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPackageSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPath(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPercent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProgressLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are snapshotted and cleared under the lock. A change that arrives while the views
     * are being written sets fresh bits and causes another pass, instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.wandersnail.spptool.ui.standard.transfile.TransferFileViewModel viewModel = mViewModel;
        int viewModelProgressGetValueUnboxed = 0;
        java.lang.String viewModelDelayGetValue = null;
        java.lang.String viewModelStateGetValue = null;
        int viewModelMaxGetValueUnboxed = 0;
        boolean notViewModelSending = false;
        boolean notViewModelSendingUnboxed = false;
        java.lang.String viewModelPackageSizeGetValue = null;
        java.lang.String viewModelPathGetValue = null;
        java.lang.String viewModelPercentGetValue = null;
        java.lang.String viewModelProgressLabelGetValue = null;
        boolean viewModelFileSelectedGetValueUnboxed = false;

        // The mask 0xfff covers bits 0 to 11, the real change sources. Bits 12 and 13 are set only
        // in the local copy further down.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Example: progress gets a new value, so bit 0x1 is set. 0x1 & 0xc01 is nonzero while
            // every other mask is zero, so only progress is read and only progressBar.setProgress
            // runs.
            if ((dirtyFlags & 0xc01L) != 0) {

                    // read viewModel != null ? viewModel.progress : null
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelProgress = null;
                if (viewModel != null) {
                    viewModelProgress = viewModel.getProgress();
                }
                // Re-registering on each read moves the observer to the current view model's
                // LiveData, or drops it when null is passed.
                updateLiveDataRegistration(0, viewModelProgress);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue())
                    viewModelProgressGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    // read viewModel != null ? viewModel.delay : null
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDelay = null;
                if (viewModel != null) {
                    viewModelDelay = viewModel.getDelay();
                }
                updateLiveDataRegistration(1, viewModelDelay);


                // With a null view model or null LiveData the string stays null, and the bound
                // view then shows empty text.
                if ((viewModelDelay != null)) {
                    // read viewModel.delay.getValue()
                    viewModelDelayGetValue = viewModelDelay.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    // read viewModel != null ? viewModel.state : null
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(3, viewModelState);


                if ((viewModelState != null)) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }
            }
            // A missing max unboxes to 0 through safeUnbox, and that value goes to setMax.
            if ((dirtyFlags & 0xc10L) != 0) {

                    // read viewModel != null ? viewModel.max : null
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMax = null;
                if (viewModel != null) {
                    viewModelMax = viewModel.getMax();
                }
                updateLiveDataRegistration(4, viewModelMax);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.max.getValue())
                    viewModelMaxGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMax != null ? viewModelMax.getValue() : null);
            }
            // Sending is read on its own change, on a fileSelected change (0x4), on a view model
            // change and on a full refresh, because chooseButton depends on both values. A missing
            // value unboxes to false, so notViewModelSending becomes true.
            if ((dirtyFlags & 0xc24L) != 0) {

                    // read viewModel != null ? viewModel.sending : null
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSending = null;
                if (viewModel != null) {
                    viewModelSending = viewModel.getSending();
                }
                updateLiveDataRegistration(5, viewModelSending);

                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sending.getValue())
                    notViewModelSending = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelSending != null ? viewModelSending.getValue() : null);
            // The result is recorded in bits that exist only in the local copy: 0x2000 when not
            // sending and 0x1000 when sending. Only 0x2000 drives the fileSelected read below.
            if((dirtyFlags & 0xc24L) != 0) {
                if(notViewModelSending) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // The mask 0xc20 leaves out 0x4, so a change to fileSelected alone does not touch
                // the send button or the edit boxes.
                if ((dirtyFlags & 0xc20L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sending.getValue()))
                    notViewModelSendingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(notViewModelSending));
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    // read viewModel != null ? viewModel.packageSize : null
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPackageSize = null;
                if (viewModel != null) {
                    viewModelPackageSize = viewModel.getPackageSize();
                }
                updateLiveDataRegistration(6, viewModelPackageSize);


                if ((viewModelPackageSize != null)) {
                    // read viewModel.packageSize.getValue()
                    viewModelPackageSizeGetValue = viewModelPackageSize.getValue();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    // read viewModel != null ? viewModel.path : null
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPath = null;
                if (viewModel != null) {
                    viewModelPath = viewModel.getPath();
                }
                updateLiveDataRegistration(7, viewModelPath);


                if ((viewModelPath != null)) {
                    // read viewModel.path.getValue()
                    viewModelPathGetValue = viewModelPath.getValue();
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    // read viewModel != null ? viewModel.percent : null
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPercent = null;
                if (viewModel != null) {
                    viewModelPercent = viewModel.getPercent();
                }
                updateLiveDataRegistration(8, viewModelPercent);


                if ((viewModelPercent != null)) {
                    // read viewModel.percent.getValue()
                    viewModelPercentGetValue = viewModelPercent.getValue();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    // read viewModel != null ? viewModel.progressLabel : null
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProgressLabel = null;
                if (viewModel != null) {
                    viewModelProgressLabel = viewModel.getProgressLabel();
                }
                updateLiveDataRegistration(9, viewModelProgressLabel);


                if ((viewModelProgressLabel != null)) {
                    // read viewModel.progressLabel.getValue()
                    viewModelProgressLabelGetValue = viewModelProgressLabel.getValue();
                }
            }
        }
        // fileSelected is only read while not sending
        if ((dirtyFlags & 0x2000L) != 0) {

                // read viewModel != null ? viewModel.fileSelected : null
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFileSelected = null;
            // While sending, this block is skipped, so fileSelected is neither read nor
            // re-registered in that pass.
            if (viewModel != null) {
                viewModelFileSelected = viewModel.getFileSelected();
            }
            updateLiveDataRegistration(2, viewModelFileSelected);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fileSelected.getValue())
                viewModelFileSelectedGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFileSelected != null ? viewModelFileSelected.getValue() : null);
        }
        // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sending.getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fileSelected.getValue()) : false
        boolean chooseButtonEnabled = ((dirtyFlags & 0xc24L) != 0) && notViewModelSending ? viewModelFileSelectedGetValueUnboxed : false;
        // batch finished
        if ((dirtyFlags & 0xc20L) != 0) {

            // These three views are enabled when sending is false or unset. For example,
            // sending=true disables all three, and sending=null enables them.
            this.sendButton.setEnabled(notViewModelSendingUnboxed);
            this.fileNameEdit.setEnabled(notViewModelSendingUnboxed);
            this.mboundView2.setEnabled(notViewModelSendingUnboxed);
        }
        // chooseButton is enabled only when sending is not true and fileSelected is true. For
        // example, sending=false with fileSelected=true gives true. sending=true gives false
        // without reading fileSelected.
        if ((dirtyFlags & 0xc24L) != 0) {

            this.chooseButton.setEnabled(chooseButtonEnabled);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // fileNameEdit shows viewModel.delay, which is the same LiveData that its inverse
            // listener writes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameEdit, viewModelDelayGetValue);
        }
        // The watchers are installed only on a full refresh, which happens once after construction
        // unless invalidateAll is called again. Replacing the view model does not reinstall them;
        // the listeners read mViewModel each time they run.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fileNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, delayandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, packageSizeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPackageSizeGetValue);
        }
        // setMax runs before setProgress, so when both change in one pass, a progress value above
        // the old max is not clamped by ProgressBar.
        if ((dirtyFlags & 0xc10L) != 0) {

            this.progressBar.setMax(viewModelMaxGetValueUnboxed);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.progressBar.setProgress(viewModelProgressGetValueUnboxed);
        }
        // titleText shows path, statusText shows percent, sizeText shows progressLabel and
        // speedText shows state. Each is written only when its own bit, the view model bit or the
        // full-refresh bit is set.
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelPathGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelPercentGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, viewModelProgressLabelGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speedText, viewModelStateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.delay
        flag 2 (0x4L): viewModel.fileSelected
        flag 3 (0x8L): viewModel.state
        flag 4 (0x10L): viewModel.max
        flag 5 (0x20L): viewModel.sending
        flag 6 (0x40L): viewModel.packageSize
        flag 7 (0x80L): viewModel.path
        flag 8 (0x100L): viewModel.percent
        flag 9 (0x200L): viewModel.progressLabel
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sending.getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fileSelected.getValue()) : false
        flag 13 (0x2000L): !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sending.getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fileSelected.getValue()) : false
    flag mapping end*/
}
