/*
 * Binds the VIP activation screen to a VipActiveViewModel. Two ClearEditText fields carry the card
 * number and password both ways, the ListView is refilled with the goods list, the ProgressBar
 * shows while goods load, and the active button is enabled only when both fields hold non-empty
 * text. Changes arrive through setViewModel or through four LiveData observers routed by
 * onFieldChange, and each one sets a bit in mDirtyFlags. executeBindings later takes and clears
 * those bits under the lock and updates only the views whose bits are set. Edits flow back through
 * the two InverseBindingListener fields, and a button click reaches _internalCallbackOnClick,
 * which calls viewModel.active().
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.spptool.R;

public class VipActiveActivityBindingImpl extends VipActiveActivityBinding implements cn.wandersnail.spptool.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their slots in the bindings
        // array. Slots 0 to 5 hold the bound views and slots 6 to 12 hold these id-only views,
        // which is why mapBindings is asked for 13 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.itemNum, 8);
        sViewsWithIds.put(R.id.tvCardNum, 9);
        sViewsWithIds.put(R.id.itemPassword, 10);
        sViewsWithIds.put(R.id.tvCardPassword, 11);
        sViewsWithIds.put(R.id.buyCardTitle, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final cn.wandersnail.widget.textview.ClearEditText mboundView1;
    @NonNull
    private final cn.wandersnail.widget.textview.ClearEditText mboundView2;
    @NonNull
    private final android.widget.ProgressBar progress;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of the card number field once executeBindings has installed the
        // watcher. The text is written only when both the view model and its cardNum LiveData
        // exist; otherwise the edit stays in the view only. Setting the LiveData fires
        // onChangeViewModelCardNum, which marks bit 0x2 and schedules a rebind.
        @Override
        public void onChange() {
            // writes the edited card number back to viewModel.cardNum
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            cn.wandersnail.spptool.ui.standard.vip.VipActiveViewModel viewModel = mViewModel;
            if ((viewModel) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNum = viewModel.getCardNum();
                if ((viewModelCardNum) != (null)) {
                    viewModelCardNum.setValue(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the password field into cardPassword. The LiveData change then
        // reaches onChangeViewModelCardPassword and marks bit 0x4.
        @Override
        public void onChange() {
            // writes the edited card password back to viewModel.cardPassword
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            cn.wandersnail.spptool.ui.standard.vip.VipActiveViewModel viewModel = mViewModel;
            if ((viewModel) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardPassword = viewModel.getCardPassword();
                if ((viewModelCardPassword) != (null)) {
                    viewModelCardPassword.setValue(text);
                }
            }
        }
    };

    /**
     * Resolves all 13 view slots from the inflated root, then hands the array to the private
     * constructor, which picks out each typed view.
     */
    public VipActiveActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VipActiveActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes, matching local ids 0 to 3
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.ListView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing each tag removes the marker used to locate the view while mapping, so the tag
        // is free for other use.
        this.activeButton.setTag(null);
        this.vipList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (cn.wandersnail.widget.textview.ClearEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (cn.wandersnail.widget.textview.ClearEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[4];
        this.progress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.wandersnail.spptool.generated.callback.ClickCallback(this, 1);
        // Without this first invalidation, the click listener and text watchers would never be
        // installed, because only bit 0x20 triggers them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x20 lies inside every mask that guards a view
                // update (0x31, 0x32, 0x34, 0x36, 0x38 and 0x20), so this single bit refreshes
                // every view on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this reports pending work even before the
            // constructor's invalidateAll replaces it with 0x20.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the view model's 7 is refused with false, so the caller can tell the
        // variable is not part of this layout.
        boolean variableSet = true;
        // 7 is the binding id of the viewModel variable
        if (7 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.standard.vip.VipActiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.standard.vip.VipActiveViewModel ViewModel) {
        // The model is stored before the bit is set, so the next pass reads the new one. Bit 0x10
        // falls in every group mask, so every LiveData is fetched again and its observer moved to
        // the new model. The listeners are not reinstalled, because they read mViewModel at the
        // moment they fire.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loadingGoods, 1 cardNum,
        // 2 cardPassword and 3 goods. Returning true asks for a rebind, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingGoods((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCardNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCardPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelGoods((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.spptool.data.entity.VipGoods>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingGoods(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingGoods, int fieldId) {
        // Field id 0 stands for the LiveData's own value changing, and other ids are ignored. Bit
        // 0x1 is covered only by mask 0x31, which drives the progress bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardNum(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCardNum, int fieldId) {
        // Bit 0x2 is covered by masks 0x36 and 0x32, so a card number change updates both the
        // button's enabled state and the number field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCardPassword, int fieldId) {
        // Bit 0x4 is covered by 0x36 and 0x34, so a password change re-evaluates the button and
        // resets the password field text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoods(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.spptool.data.entity.VipGoods>> ViewModelGoods, int fieldId) {
        // Bit 0x8 is covered only by 0x38, so the goods list is refreshed without touching the
        // text fields.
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
        synchronized(this) {
            // Bits are copied and cleared inside the lock, so a change that arrives while binding
            // runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingGoodsViewVISIBLEViewGONE = 0;
        boolean safeUnboxViewModelLoadingGoodsGetValue = false;
        cn.wandersnail.spptool.ui.standard.vip.VipActiveViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCardNum = null;
        java.lang.String viewModelCardNumGetValue = null;
        boolean viewModelCardPasswordGetValueLengthInt0 = false;
        java.util.List<cn.wandersnail.spptool.data.entity.VipGoods> viewModelGoodsGetValue = null;
        boolean viewModelCardNumGetValueJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardPassword = null;
        java.lang.String viewModelCardPasswordGetValue = null;
        boolean viewModelCardPasswordGetValueLengthInt0ViewModelCardNumGetValueLengthInt0 = false;
        boolean viewModelCardPasswordGetValueJavaLangObjectNull = false;
        boolean viewModelCardNumGetValueJavaLangObjectNullViewModelCardPasswordGetValueJavaLangObjectNull = false;
        boolean viewModelCardNumGetValueLengthInt0 = false;
        int java_lang_String_length_viewModelCardNumGetValue = 0;
        int java_lang_String_length_viewModelCardPasswordGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.spptool.data.entity.VipGoods>> viewModelGoods = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingGoods = null;
        java.lang.Boolean viewModelLoadingGoodsGetValue = null;

        // Mask 0x3f covers bits 0 to 5, the real inputs. Bits 0x40 to 0x2000 never live in
        // mDirtyFlags; they are OR'd into the local copy below to record which branch each
        // condition took.
        if ((dirtyFlags & 0x3fL) != 0) {


            // safeUnbox turns a null Boolean into false, so a missing view model or value hides
            // the progress bar.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingGoods
                        viewModelLoadingGoods = viewModel.getLoadingGoods();
                    }
                    updateLiveDataRegistration(0, viewModelLoadingGoods);


                    if (viewModelLoadingGoods != null) {
                        // read viewModel.loadingGoods.getValue()
                        viewModelLoadingGoodsGetValue = viewModelLoadingGoods.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingGoods.getValue())
                    safeUnboxViewModelLoadingGoodsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGoodsGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(safeUnboxViewModelLoadingGoodsGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingGoods.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLoadingGoodsViewVISIBLEViewGONE = safeUnboxViewModelLoadingGoodsGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // This group also runs on a password change (bit 0x4) because the button state depends
            // on both values. It sets 0x800 only when the card number is non-null, and that bit
            // gates the password read below.
            if ((dirtyFlags & 0x36L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.cardNum
                        viewModelCardNum = viewModel.getCardNum();
                    }
                    updateLiveDataRegistration(1, viewModelCardNum);


                    if (viewModelCardNum != null) {
                        // read viewModel.cardNum.getValue()
                        viewModelCardNumGetValue = viewModelCardNum.getValue();
                    }


                    // read (viewModel.cardNum.getValue()) != (null)
                    viewModelCardNumGetValueJavaLangObjectNull = (viewModelCardNumGetValue) != (null);
                if((dirtyFlags & 0x36L) != 0) {
                    if(viewModelCardNumGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // If the view model or its goods LiveData is null, the list stays null and is passed
            // on as null.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.goods
                        viewModelGoods = viewModel.getGoods();
                    }
                    updateLiveDataRegistration(3, viewModelGoods);


                    if (viewModelGoods != null) {
                        // read viewModel.goods.getValue()
                        viewModelGoodsGetValue = viewModelGoods.getValue();
                    }
            }
            // Reads the password for the field text. Mask 0x34 excludes 0x2, so a card number
            // change alone does not re-read the password here.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.cardPassword
                        viewModelCardPassword = viewModel.getCardPassword();
                    }
                    updateLiveDataRegistration(2, viewModelCardPassword);


                    if (viewModelCardPassword != null) {
                        // read viewModel.cardPassword.getValue()
                        viewModelCardPasswordGetValue = viewModelCardPassword.getValue();
                    }
            }
        }

        // Evaluates the password null check only when the card number is non-null. Otherwise the
        // check stays false, giving a short-circuit "number != null && password != null".
        if ((dirtyFlags & 0x800L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cardPassword
                    viewModelCardPassword = viewModel.getCardPassword();
                }
                updateLiveDataRegistration(2, viewModelCardPassword);


                if (viewModelCardPassword != null) {
                    // read viewModel.cardPassword.getValue()
                    viewModelCardPasswordGetValue = viewModelCardPassword.getValue();
                }


                // read (viewModel.cardPassword.getValue()) != (null)
                viewModelCardPasswordGetValueJavaLangObjectNull = (viewModelCardPasswordGetValue) != (null);
        }
        // Both values non-null yields branch bit 0x80; either one null yields 0x40.
        if ((dirtyFlags & 0x36L) != 0) {

                // read ((viewModel.cardNum.getValue()) != (null)) ? (viewModel.cardPassword.getValue()) != (null) : false
                viewModelCardNumGetValueJavaLangObjectNullViewModelCardPasswordGetValueJavaLangObjectNull = ((viewModelCardNumGetValueJavaLangObjectNull) ? (viewModelCardPasswordGetValueJavaLangObjectNull) : (false));
            if((dirtyFlags & 0x36L) != 0) {
                if(viewModelCardNumGetValueJavaLangObjectNullViewModelCardPasswordGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // The card number's length is read only after both values are known to be non-null, so
        // length() never runs on null.
        if ((dirtyFlags & 0x80L) != 0) {


            if (viewModelCardNumGetValue != null) {
                // read viewModel.cardNum.getValue().length()
                java_lang_String_length_viewModelCardNumGetValue = viewModelCardNumGetValue.length();
            }


            // read (viewModel.cardNum.getValue().length()) > (0)
            viewModelCardNumGetValueLengthInt0 = (java_lang_String_length_viewModelCardNumGetValue) > (0);
        }
        // Adds "card number is non-empty" to the chain and records the outcome as 0x200 for true
        // or 0x100 for false.
        if ((dirtyFlags & 0x36L) != 0) {

                // read (((viewModel.cardNum.getValue()) != (null)) ? (viewModel.cardPassword.getValue()) != (null) : false) ? ((viewModel.cardNum.getValue().length()) > (0)) : false
                viewModelCardPasswordGetValueLengthInt0ViewModelCardNumGetValueLengthInt0 = ((viewModelCardNumGetValueJavaLangObjectNullViewModelCardPasswordGetValueJavaLangObjectNull) ? (viewModelCardNumGetValueLengthInt0) : (false));
            if((dirtyFlags & 0x36L) != 0) {
                if(viewModelCardPasswordGetValueLengthInt0ViewModelCardNumGetValueLengthInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // The password is fetched again here because this branch can be reached in a pass where
        // the 0x34 group did not run. Its length is taken only when every earlier condition held.
        if ((dirtyFlags & 0x200L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cardPassword
                    viewModelCardPassword = viewModel.getCardPassword();
                }
                updateLiveDataRegistration(2, viewModelCardPassword);


                if (viewModelCardPassword != null) {
                    // read viewModel.cardPassword.getValue()
                    viewModelCardPasswordGetValue = viewModelCardPassword.getValue();
                }


                if (viewModelCardPasswordGetValue != null) {
                    // read viewModel.cardPassword.getValue().length()
                    java_lang_String_length_viewModelCardPasswordGetValue = viewModelCardPasswordGetValue.length();
                }


                // read (viewModel.cardPassword.getValue().length()) > (0)
                viewModelCardPasswordGetValueLengthInt0 = (java_lang_String_length_viewModelCardPasswordGetValue) > (0);
        }
        // Final value is number != null && password != null && number.length() > 0 &&
        // password.length() > 0. For example, number "123" with password "" passes the first three
        // steps, then fails at length 0, so the button stays disabled. A null number stops at the
        // first step with 0x400, 0x40 and 0x100.
        if ((dirtyFlags & 0x36L) != 0) {

                // read ((((viewModel.cardNum.getValue()) != (null)) ? (viewModel.cardPassword.getValue()) != (null) : false) ? ((viewModel.cardNum.getValue().length()) > (0)) : false) ? (viewModel.cardPassword.getValue().length()) > (0) : false
                viewModelCardPasswordGetValueLengthInt0 = ((viewModelCardPasswordGetValueLengthInt0ViewModelCardNumGetValueLengthInt0) ? (viewModelCardPasswordGetValueLengthInt0) : (false));
        }
        if ((dirtyFlags & 0x36L) != 0) {

            this.activeButton.setEnabled(viewModelCardPasswordGetValueLengthInt0);
        }
        // Runs only on bit 0x20, so the click listener and text watchers are installed once per
        // invalidateAll and not on each setViewModel.
        if ((dirtyFlags & 0x20L) != 0) {

            this.activeButton.setOnClickListener(mCallback1);
            // The three nulls leave the before, on and after text callbacks unset; only the
            // inverse listener that copies text into the view model is attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // VipActiveActivity.refreshVipGoodsData receives the list view and the current goods
            // list, which may be null.
            cn.wandersnail.spptool.ui.standard.vip.VipActiveActivity.refreshVipGoodsData(this.vipList, viewModelGoodsGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The adapter's setText leaves the view alone when the new text equals what it shows,
            // so writing back the user's own edit does not reset the cursor or loop into another
            // change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCardNumGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCardPasswordGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Shows the progress bar as VISIBLE while loadingGoods is true and sets it to GONE
            // otherwise.
            this.progress.setVisibility(viewModelLoadingGoodsViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callBackArg_0) {
        // localize variables for thread safety
        cn.wandersnail.spptool.ui.standard.vip.VipActiveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because the only ClickCallback made here uses id 1. A click
        // while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.active();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingGoods
        flag 1 (0x2L): viewModel.cardNum
        flag 2 (0x4L): viewModel.cardPassword
        flag 3 (0x8L): viewModel.goods
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): ((viewModel.cardNum.getValue()) != (null)) ? (viewModel.cardPassword.getValue()) != (null) : false is false
        flag 7 (0x80L): ((viewModel.cardNum.getValue()) != (null)) ? (viewModel.cardPassword.getValue()) != (null) : false is true
        flag 8 (0x100L): (previous) ? (viewModel.cardNum.getValue().length()) > (0) : false is false
        flag 9 (0x200L): (previous) ? (viewModel.cardNum.getValue().length()) > (0) : false is true
        flag 10 (0x400L): (viewModel.cardNum.getValue()) != (null) is false
        flag 11 (0x800L): (viewModel.cardNum.getValue()) != (null) is true
        flag 12 (0x1000L): viewModel.loadingGoods.getValue() is false -> View.GONE
        flag 13 (0x2000L): viewModel.loadingGoods.getValue() is true -> View.VISIBLE
    flag mapping end*/
}
