/*
 * Concrete binding for the slide menu layout that turns four LiveData values of the view model
 * into view state. Setting the model or any observed LiveData value sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits, re-reads and
 * re-registers only the affected LiveData, and writes just the matching views. The constructor
 * ends with invalidateAll so the first pass updates every view.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

public class StandardSlideMenuFragmentBindingImpl extends StandardSlideMenuFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 6);
        sViewsWithIds.put(R.id.topGuideline, 7);
        sViewsWithIds.put(R.id.lv, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Visible only while the logining value is true.
     */
    @NonNull
    private final android.widget.ProgressBar loginProgress;

    public StandardSlideMenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 slots from layout tags and sViewsWithIds; the private
        // constructor then hands each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private StandardSlideMenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots observed, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 4
            , (cn.wandersnail.widget.RoundImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ListView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags removes the markers the layout used for mapping, so the views carry no
        // leftover tag values.
        this.rootLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.loginProgress = (android.widget.ProgressBar) bindings[4];
        this.loginProgress.setTag(null);
        this.loginView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; without it the views would keep their layout defaults
        // until some value changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because bit 0x20 falls inside every mask checked in
                // executeBindings, so all values are re-read.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the same id setViewModel passes to notifyPropertyChanged; other ids return false to
        // show the variable does not belong here.
        if (7 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.standard.main.StandardSlideMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.standard.main.StandardSlideMenuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in all four value masks, so a new model causes every LiveData to be
            // re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 canLogin, 1 vipState, 2
        // logining, 3 nickname; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanLogin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVipState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLogining((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNickname((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanLogin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanLogin, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; only then is bit 0x1 set and true
        // returned so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVipState, int fieldId) {
        // Same pattern with bit 0x2, which only the vip state text reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogining(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLogining, int fieldId) {
        // Bit 0x4 drives only the progress bar's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNickname, int fieldId) {
        // Bit 0x8 drives only the nickname text.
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
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change arriving mid-pass sets fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVipState = null;
        java.lang.String viewModelNickname = null;
        cn.wandersnail.spptool.ui.standard.main.StandardSlideMenuViewModel viewModel = this.viewModel;
        int viewModelCanLoginViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVipState1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickname1 = null;
        int viewModelCanLoginViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanLoga = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanLogin = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLogini = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLogining = null;

        // 0x3f covers all six tracked bits; each inner mask joins one value bit with the model bit
        // 0x10 and the full-rebind bit 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.canLogin
                    viewModelCanLogin = viewModel.getCanLogin();
                }
                // Registering even a null LiveData replaces the observer in slot 0, so a removed
                // or swapped model stops feeding this binding.
                updateLiveDataRegistration(0, viewModelCanLogin);

                // A missing model or LiveData leaves the flag false, and a null Boolean value
                // unboxes to false.
                if (viewModelCanLogin != null) {
                    // read viewModel.canLogin.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanLoga = ViewDataBinding.safeUnbox(viewModelCanLogin.getValue());
                }
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelCanLoga) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                // Example: canLogin true gives rootLayout VISIBLE and loginView GONE; false or
                // missing gives the reverse, so exactly one of the two shows.
                viewModelCanLoginViewGONEViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxViewModelCanLoga) ? android.view.View.GONE : android.view.View.VISIBLE;
                viewModelCanLoginViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelCanLoga) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.vipState
                    viewModelVipState1 = viewModel.getVipState();
                }
                // Slot 1 tracks vipState; with no model the text becomes null.
                updateLiveDataRegistration(1, viewModelVipState1);

                if (viewModelVipState1 != null) {
                    // read viewModel.vipState.getValue()
                    viewModelVipState = viewModelVipState1.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.logining
                    viewModelLogining = viewModel.getLogining();
                }
                // Slot 2 tracks logining, which decides only the progress bar.
                updateLiveDataRegistration(2, viewModelLogining);

                if (viewModelLogining != null) {
                    // read viewModel.logining.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLogini = ViewDataBinding.safeUnbox(viewModelLogining.getValue());
                }
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLogini) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nickname
                    viewModelNickname1 = viewModel.getNickname();
                }
                // Slot 3 tracks nickname, read only by the first text view.
                updateLiveDataRegistration(3, viewModelNickname1);

                if (viewModelNickname1 != null) {
                    // read viewModel.nickname.getValue()
                    viewModelNickname = viewModelNickname1.getValue();
                }
            }
        }
        // Views are written only when their mask matched, so a nickname change leaves visibility
        // and the other text untouched.
        if ((dirtyFlags & 0x31L) != 0) {
            this.rootLayout.setVisibility(viewModelCanLoginViewVISIBLEViewGONE);
            this.loginView.setVisibility(viewModelCanLoginViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelNickname);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelVipState);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A false or null logining value, or no model, hides the progress bar.
            this.loginProgress.setVisibility((androidxDatabindingViewDataBindingSafeUnboxViewModelLogini) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    // bits 0-3: canLogin, vipState, logining, nickname; bit 4: viewModel; bit 5: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
