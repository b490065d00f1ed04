/*
 * Binds the active-devices screen's views to an ActiveDevicesViewModel through four observed
 * LiveData values: the device list, the quick-connect switch, the login-prompt switch and the
 * login-prompt text. Each change sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits and recomputes only the sections whose masks they hit. Every
 * section mask also includes the view-model bit (0x10) and the full-refresh bit (0x20), so
 * replacing the view model or calling invalidateAll refreshes every bound view. All flag reads and
 * writes go through synchronized(this), so observers can set bits while a binding pass runs.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.spptool.R;

public class ActiveDevicesFragmentBindingImpl extends ActiveDevicesFragmentBinding  {

    /**
     * No included layouts, so mapBindings has nothing to expand here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array; slots 5 to 14 are views found only by id,
     * while slots 0 to 4 are the tagged views that receive bound values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.layoutAvatar, 7);
        sViewsWithIds.put(R.id.ivAvatar, 8);
        sViewsWithIds.put(R.id.mineMenuView, 9);
        sViewsWithIds.put(R.id.adContainer, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.guideline, 12);
        sViewsWithIds.put(R.id.btnScan, 13);
        sViewsWithIds.put(R.id.btnSearch, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;

    public ActiveDevicesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the total slot count (0 to 14) that mapBindings fills in from the inflated view
        // tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActiveDevicesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching LiveData slots 0 to 3 in
        // onFieldChange; the casts must follow the superclass constructor's parameter order slot
        // by slot.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[10]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[13]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (cn.wandersnail.widget.RoundImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find the bound views, so they no longer carry
        // binding markers.
        this.emptyIcon.setTag(null);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full binding pass; until then the views show only their layout
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5, but every section mask in executeBindings (0x31, 0x32, 0x34,
                // 0x38) contains 0x20. For example, 0x20 & 0x31 = 0x20, which is non-zero, so all
                // views are recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one from a LiveData change not yet applied, counts as pending.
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
        // Variable id 12 is the view model; any other id is rejected by returning false without
        // changing state.
        if (12 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.standard.main.ActiveDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.standard.main.ActiveDevicesViewModel ViewModel) {
        // The field is assigned before the flag is set, so the pass started by requestRebind reads
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 is in all four section masks, so a new view model forces every LiveData to be
            // re-read and re-registered against the new instance.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // device list, 1 quick connect, 2 login prompt shown, 3 login prompt text. Unknown slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onActiveDevicesChanged((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.spptool.entity.BTDevice>>) object, fieldId);
            case 1 :
                return onQuickConnectEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onShowLoginPromptChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onLoginPromptTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onActiveDevicesChanged(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.spptool.entity.BTDevice>> ViewModelActiveDevices, int fieldId) {
        // Only fieldId 0 (the LiveData value itself) marks the section dirty; here it sets bit
        // 0x1, so only the 0x31 section and its views are redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onQuickConnectEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelQuickConnectEnabled, int fieldId) {
        // Bit 0x2 limits the next pass to the quick-connect section (mask 0x32).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowLoginPromptChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLoginPrompt, int fieldId) {
        // Bit 0x4 limits the next pass to the login-prompt visibility section (mask 0x34).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoginPromptTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLoginPromptText, int fieldId) {
        // Bit 0x8 limits the next pass to the login-prompt text section (mask 0x38).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelQuickConnectViewVISIBLEViewVISIBLEGONE = 0;
        int viewModelShowLoginPromptViewVISIBLEViewVISIBLEGONE = 0;
        java.util.List<cn.wandersnail.spptool.entity.BTDevice> viewModelActiveDevicesGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelQuickConnectEnabled = null;
        cn.wandersnail.spptool.ui.standard.main.ActiveDevicesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<cn.wandersnail.spptool.entity.BTDevice>> viewModelActiveDevices = null;
        int viewModelActiveDevicesGetValueIsEmptyViewVISIBLEViewGONE = 0;
        boolean viewModelActiveDevicesGetValueIsEmpty = false;
        java.lang.Boolean viewModelQuickConnectEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLoginPromptText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowLoginPrompt = null;
        java.lang.String viewModelLoginPromptTextGetValue = null;
        boolean viewModelQuickConnectEnabledGetValueBox = false;
        java.lang.Boolean viewModelShowLoginPromptGetValue = null;
        boolean viewModelShowLoginPromptGetValueBox = false;

        // 0x3f covers flags 0 to 5, which are all the bits that can require reading from the view
        // model.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.activeDevices
                        viewModelActiveDevices = viewModel.getActiveDevices();
                    }
                    // Registering slot 0 with the current LiveData is what routes its later
                    // changes to onActiveDevicesChanged; it is re-registered on each pass so a
                    // replaced view model is followed.
                    updateLiveDataRegistration(0, viewModelActiveDevices);


                    if (viewModelActiveDevices != null) {
                        // read viewModel.activeDevices.getValue()
                        viewModelActiveDevicesGetValue = viewModelActiveDevices.getValue();
                    }


                    // A missing list leaves the empty flag false. A null list gives GONE, an empty
                    // list gives VISIBLE, and a list of three devices gives GONE.
                    if (viewModelActiveDevicesGetValue != null) {
                        // read viewModel.activeDevices.getValue().isEmpty()
                        viewModelActiveDevicesGetValueIsEmpty = viewModelActiveDevicesGetValue.isEmpty();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelActiveDevicesGetValueIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.activeDevices.getValue().isEmpty() ? View.VISIBLE : View.GONE
                    viewModelActiveDevicesGetValueIsEmptyViewVISIBLEViewGONE = ((viewModelActiveDevicesGetValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x32 runs this section when the quick-connect value, the view model, or a full
            // refresh is flagged.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.quickConnectEnabled
                        viewModelQuickConnectEnabled = viewModel.getQuickConnectEnabled();
                    }
                    // Slot 1 links this LiveData to onQuickConnectEnabledChanged.
                    updateLiveDataRegistration(1, viewModelQuickConnectEnabled);


                    if (viewModelQuickConnectEnabled != null) {
                        // read viewModel.quickConnectEnabled.getValue()
                        viewModelQuickConnectEnabledGetValue = viewModelQuickConnectEnabled.getValue();
                    }


                    // a missing value counts as false
                    viewModelQuickConnectEnabledGetValueBox = safeUnbox(viewModelQuickConnectEnabledGetValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelQuickConnectEnabledGetValueBox) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.quickConnectEnabled.getValue() ? View.VISIBLE : View.GONE
                    viewModelQuickConnectViewVISIBLEViewVISIBLEGONE = ((viewModelQuickConnectEnabledGetValueBox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs when the login-prompt flag, the view model, or a full refresh is flagged
            // (0x34).
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showLoginPrompt
                        viewModelShowLoginPrompt = viewModel.getShowLoginPrompt();
                    }
                    // Slot 2 links this LiveData to onShowLoginPromptChanged.
                    updateLiveDataRegistration(2, viewModelShowLoginPrompt);


                    if (viewModelShowLoginPrompt != null) {
                        // read viewModel.showLoginPrompt.getValue()
                        viewModelShowLoginPromptGetValue = viewModelShowLoginPrompt.getValue();
                    }


                    // A null Boolean leaves the box false, so the prompt is GONE until a true
                    // value arrives.
                    if (viewModelShowLoginPromptGetValue != null) {
                        // read viewModel.showLoginPrompt.getValue()
                        viewModelShowLoginPromptGetValueBox = viewModelShowLoginPromptGetValue;
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelShowLoginPromptGetValueBox) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.showLoginPrompt.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowLoginPromptViewVISIBLEViewVISIBLEGONE = ((viewModelShowLoginPromptGetValueBox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The text is read only when its own flag, the view model, or a full refresh is set
            // (0x38); a null view model leaves the text null.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loginPromptText
                        viewModelLoginPromptText = viewModel.getLoginPromptText();
                    }
                    // Slot 3 links this LiveData to onLoginPromptTextChanged.
                    updateLiveDataRegistration(3, viewModelLoginPromptText);


                    if (viewModelLoginPromptText != null) {
                        // read viewModel.loginPromptText.getValue()
                        viewModelLoginPromptTextGetValue = viewModelLoginPromptText.getValue();
                    }
            }
        }
        // emptyIcon's visibility follows the quick-connect value, not the device list.
        if ((dirtyFlags & 0x32L) != 0) {

            this.emptyIcon.setVisibility(viewModelQuickConnectViewVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Both views share the one list-emptiness result, so they always appear and disappear
            // together.
            this.mboundView4.setVisibility(viewModelActiveDevicesGetValueIsEmptyViewVISIBLEViewGONE);
            this.titleText.setVisibility(viewModelActiveDevicesGetValueIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // subtitleText gets its visibility from the login-prompt flag and its text from the
            // separate text LiveData, so each can update without the other.
            this.subtitleText.setVisibility(viewModelShowLoginPromptViewVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // A null text value is passed on as-is to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelLoginPromptTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.activeDevices
        flag 1 (0x2L): viewModel.quickConnectEnabled
        flag 2 (0x4L): viewModel.showLoginPrompt
        flag 3 (0x8L): viewModel.loginPromptText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.showLoginPrompt.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.showLoginPrompt.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.activeDevices.getValue().isEmpty() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.activeDevices.getValue().isEmpty() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.quickConnectEnabled.getValue() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.quickConnectEnabled.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
