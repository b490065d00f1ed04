/*
 * Keeps the mine_fragment views in step with a MineViewModel by recording which inputs changed as
 * bits in mDirtyFlags and redrawing only the affected text views in executeBindings. setViewModel
 * and the LiveData change callbacks set bits under the object lock and request a rebind.
 * executeBindings takes and clears the bits, re-reads the view model's vipState and nickname
 * LiveData, and re-registers observers on them. It then writes their values into tvVipState and
 * the nickname view. The constructor ends with invalidateAll so that the first pass binds
 * everything.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

public class MineFragmentBindingImpl extends MineFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots index the bindings array. 0 is the root, 1 the nickname text and 2 tvVipState, so
        // views with ids start at 3. That gives the 9 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.topGuideline, 5);
        sViewsWithIds.put(R.id.ivClose, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.tvLogout, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public MineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 is vipState and slot 1 is nickname,
        // matching updateLiveDataRegistration and onFieldChange. bindings[8], found by
        // R.id.tvLogout, becomes btnLogout.
        super(bindingComponent, root, 2
            , (cn.wandersnail.widget.RoundImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each bound view's tag once the view is held in a field. The root instead receives
        // the binding's own tag from setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvVipState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 3 rather than ORing it in. That bit is in both
                // update masks, 0xd and 0xe, so the next pass re-reads both LiveData and sets both
                // texts.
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
        // 12 is the id that setViewModel notifies with. Any other id is left unset and reported
        // with false.
        if (12 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.standard.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.standard.mine.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model, including null, refreshes both
            // texts and moves both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field ids follow the updateLiveDataRegistration calls in executeBindings:
                // 0 is vipState and 1 is nickname.
                return onChangeViewModelVipState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNickname((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVipState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVipState, int fieldId) {
        // Only fieldId 0 dirties the binding; other ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNickname, int fieldId) {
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
            // Taking and zeroing the flags inside the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVipState = null;
        cn.wandersnail.spptool.ui.standard.mine.MineViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVipState1 = null;
        java.lang.String viewModelNickname = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickname1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers vipState, viewModel or invalidate. Example: a vipState update sets only
            // 0x1, so 0x1 & 0xd is nonzero while 0x1 & 0xe is 0, and only tvVipState is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipState
                        viewModelVipState1 = viewModel.getVipState();
                    }
                    // Runs even without a view model, passing null, so slot 0 then tracks no
                    // LiveData and the text below becomes null.
                    updateLiveDataRegistration(0, viewModelVipState1);


                    if (viewModelVipState1 != null) {
                        // read viewModel.vipState.getValue()
                        viewModelVipState = viewModelVipState1.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname1 = viewModel.getNickname();
                    }
                    // Works the same way as slot 0 but for nickname. An absent view model leaves
                    // the nickname view with null text.
                    updateLiveDataRegistration(1, viewModelNickname1);


                    if (viewModelNickname1 != null) {
                        // read viewModel.nickname.getValue()
                        viewModelNickname = viewModelNickname1.getValue();
                    }
            }
        }
        // Repeats the masks above so that each text is set only when its value was just re-read.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelNickname);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipState, viewModelVipState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.vipState
        flag 1 (0x2L): viewModel.nickname
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
