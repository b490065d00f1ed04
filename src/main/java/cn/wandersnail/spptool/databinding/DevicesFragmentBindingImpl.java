/*
 * Concrete binding for devices_fragment that keeps three views' visibility in step with three
 * Boolean LiveData of DevicesViewModel: quickConnectEnabled drives quickConnectView,
 * showLoginPrompt drives the text view mboundView1, and scanning drives the progress bar
 * mboundView3. setViewModel, invalidateAll and the LiveData callbacks routed through onFieldChange
 * record changes as bits in mDirtyFlags under the object lock, then request a rebind.
 * executeBindings takes and clears those bits, re-reads only the LiveData whose mask matches,
 * re-registers observers on them and sets VISIBLE for true and GONE otherwise.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.spptool.R;

public class DevicesFragmentBindingImpl extends DevicesFragmentBinding  {

    /**
     * Null because this binding has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4-11 of the array that mapBindings fills; slots 0-3 are the root
        // and the views carrying expressions, which are found by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.layoutAvatar, 5);
        sViewsWithIds.put(R.id.ivAvatar, 6);
        sViewsWithIds.put(R.id.mineMenuView, 7);
        sViewsWithIds.put(R.id.ivPlus, 8);
        sViewsWithIds.put(R.id.magicIndicator, 9);
        sViewsWithIds.put(R.id.bannerAdContainer, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }
    /**
     * Root LinearLayout from slot 0; mboundView1 (slot 1) and mboundView3 (slot 3) are not in
     * sViewsWithIds and are kept private here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView3;

    public DevicesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 matches slots 0-11 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DevicesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed LiveData, matching local field ids 0-2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[10]
            , (cn.wandersnail.widget.RoundImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        // Clears the binding tags left on the views after mapping; setRootTag below then ties this
        // binding to the root view.
        this.quickConnectView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views get their visibility even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which every mask in executeBindings (0x19, 0x1a, 0x1c) contains,
                // so all three visibilities are recomputed; earlier bits are replaced rather than
                // ORed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that every writer of mDirtyFlags uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11: id of the viewModel variable
        if (11 == variableId) {
            // A variable of another type throws ClassCastException here; null is accepted and
            // leaves all three views GONE after the next pass.
            setViewModel((cn.wandersnail.spptool.ui.standard.main.DevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.standard.main.DevicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is flag 3, present in all three masks, so a new model refreshes every visibility
            // and moves the observers onto its LiveData.
            mDirtyFlags |= 0x8L;
        }
        // Id 11 matches the one setVariable checks.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 quickConnectEnabled, 1
        // showLoginPrompt, 2 scanning. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onQuickConnectEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onShowLoginPromptChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onScanningChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onQuickConnectEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelQuickConnectEnabled, int fieldId) {
        // 0: any property of the observed object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 appears only in mask 0x19, so only quickConnectView is updated and
                    // the other views keep their values.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowLoginPromptChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLoginPrompt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 appears only in mask 0x1a, which limits the pass to mboundView1.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onScanningChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScanning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 appears only in mask 0x1c, which limits the pass to the progress
                    // bar.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives mid-pass sets new
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelQuickConnectEnabledGetValue = null;
        int ViewModelQuickConnectEnabledViewVISIBLEViewGONE = 0;
        int ViewModelShowLoginPromptViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelQuickConnectEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelScanning = null;
        cn.wandersnail.spptool.ui.standard.main.DevicesViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowLoginPrompt = null;
        boolean viewModelQuickConnectEnabledGetValueBoolean = false;
        java.lang.Boolean viewModelScanningGetValue = null;
        boolean viewModelScanningGetValueBoolean = false;
        boolean viewModelShowLoginPromptGetValueBoolean = false;
        java.lang.Boolean viewModelShowLoginPromptGetValue = null;
        int viewModelScanningViewVISIBLEViewGONE = 0;

        // 0x1f is the union of flags 0-4; when none of them is set, no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.quickConnectEnabled
                        viewModelQuickConnectEnabled = viewModel.getQuickConnectEnabled();
                    }
                    // Moves the observer for slot 0 onto the current LiveData, or drops it when
                    // the model or its LiveData is null, so the old model's LiveData stops
                    // triggering rebinds.
                    updateLiveDataRegistration(0, viewModelQuickConnectEnabled);


                    // The value stays null when the LiveData is missing or unset, and safeUnbox
                    // below turns null into false. Example: TRUE gives VISIBLE, while null or
                    // FALSE gives GONE.
                    if (viewModelQuickConnectEnabled != null) {
                        // read ViewModel.quickConnectEnabled.getValue()
                        viewModelQuickConnectEnabledGetValue = viewModelQuickConnectEnabled.getValue();
                    }


                    // read safeUnbox(ViewModel.quickConnectEnabled.getValue())
                    viewModelQuickConnectEnabledGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelQuickConnectEnabledGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelQuickConnectEnabledGetValueBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read ViewModel.quickConnectEnabled.getValue() ? View.VISIBLE : View.GONE
                    ViewModelQuickConnectEnabledViewVISIBLEViewGONE = ((viewModelQuickConnectEnabledGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.showLoginPrompt
                        viewModelShowLoginPrompt = viewModel.getShowLoginPrompt();
                    }
                    // The same registration step for slot 1, tied to showLoginPrompt.
                    updateLiveDataRegistration(1, viewModelShowLoginPrompt);


                    if (viewModelShowLoginPrompt != null) {
                        // read ViewModel.showLoginPrompt.getValue()
                        viewModelShowLoginPromptGetValue = viewModelShowLoginPrompt.getValue();
                    }


                    // read safeUnbox(ViewModel.showLoginPrompt.getValue())
                    viewModelShowLoginPromptGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLoginPromptGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelShowLoginPromptGetValueBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read ViewModel.showLoginPrompt.getValue() ? View.VISIBLE : View.GONE
                    ViewModelShowLoginPromptViewVISIBLEViewGONE = ((viewModelShowLoginPromptGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.scanning
                        viewModelScanning = viewModel.getScanning();
                    }
                    // Slot 2 tracks scanning; with no model the registration is cleared and the
                    // progress bar ends up GONE.
                    updateLiveDataRegistration(2, viewModelScanning);


                    if (viewModelScanning != null) {
                        // read ViewModel.scanning.getValue()
                        viewModelScanningGetValue = viewModelScanning.getValue();
                    }


                    // read safeUnbox(ViewModel.scanning.getValue())
                    viewModelScanningGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScanningGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelScanningGetValueBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read ViewModel.scanning.getValue() ? View.VISIBLE : View.GONE
                    viewModelScanningViewVISIBLEViewGONE = ((viewModelScanningGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Uses the same mask as the read above, so a view is only set when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            this.quickConnectView.setVisibility(ViewModelQuickConnectEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView1.setVisibility(ViewModelShowLoginPromptViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView3.setVisibility(viewModelScanningViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.quickConnectEnabled
        flag 1 (0x2L): viewModel.showLoginPrompt
        flag 2 (0x4L): viewModel.scanning
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.scanning.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.scanning.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.showLoginPrompt.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.showLoginPrompt.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.quickConnectEnabled.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.quickConnectEnabled.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
