/*
 * Binds the Bluetooth server screen to its view model by observing two LiveData values: the list
 * of connected sockets and a log-selection tip flag. Their values decide which of two views is
 * shown. Setting the view model, a LiveData change or invalidateAll each sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits and updates only the
 * views they affect. The tip bar shows only when the list is non-empty and the flag is true, the
 * ripple view only when the list is empty, and a tap on the round text view reaches
 * dismissLogSelectionTip.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

/**
 * Also implements the click listener interface so that mCallback1 can forward taps back into
 * _internalCallbackOnClick.
 */
public class BtServerActivityBindingImpl extends BtServerActivityBinding implements cn.wandersnail.spptool.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id and placed in slots 4 to 6 of the
        // bindings array; slot 0 is the root and slots 1 to 3 are the views that carry
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.lv, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BtServerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the indexes 0 to 6 that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BtServerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData fields: index 0 for the connection list and
        // index 1 for the tip flag, matching onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ListView) bindings[6]
            , (cn.wandersnail.spptool.widget.RippleLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[2]
            );
        // Clearing the tags undoes the tags that mapBindings used to find these views.
        this.linearLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleLayout.setTag(null);
        this.roundTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.wandersnail.spptool.generated.callback.ClickCallback(this, 1);
        // Schedules the first full binding; until this call mDirtyFlags keeps its all-ones initial
        // value, so hasPendingBindings already reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so all earlier bits are dropped and only 0x8 (full
                // refresh) remains; 0x8 is also the only bit that installs the click listener.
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
        // Only variable id 12 is accepted; any other id returns false so the caller knows it was
        // not applied.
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
            // Bit 0x4 marks a new view model, which makes executeBindings re-read both LiveData
            // fields and register observers on the new instances.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits; returning true means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConnectedConnections((androidx.lifecycle.MutableLiveData<java.util.ArrayList<android.bluetooth.BluetoothSocket>>) object, fieldId);
            case 1 :
                return onChangeViewModelShowLogSelectionTip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConnectedConnections(androidx.lifecycle.MutableLiveData<java.util.ArrayList<android.bluetooth.BluetoothSocket>> ViewModelConnectedConnections, int fieldId) {
        // fieldId 0 means the whole value changed; bit 0x1 then reruns both the connection-list
        // and the tip computations.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLogSelectionTip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLogSelectionTip, int fieldId) {
        // Bit 0x2 alone still reruns the whole 0xf block, because whether the tip may show also
        // depends on the list.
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
        // The flags are copied and cleared under the lock before any data is read, so bits set by
        // another thread during this pass stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<android.bluetooth.BluetoothSocket> viewModelConnectedConnectionsJavaUtilArrayListGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<android.bluetooth.BluetoothSocket>> viewModelConnectedConnections = null;
        int viewModelConnectedConnectionsIsEmptyViewVISIBLEViewGONE = 0;
        cn.wandersnail.spptool.ui.standard.server.BtServerViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowLogSelectionTip = null;
        boolean viewModelConnectedConnectionsIsEmpty = false;
        boolean viewModelConnectedConnectionsIsEmptyNot = false;
        java.lang.Boolean viewModelShowLogSelectionTipGetValue = null;
        boolean viewModelShowLogSelectionTipSafeUnbox = false;
        boolean showLogSelectionTip = false;
        int showLogSelectionTipViewVISIBLEViewGONE = 0;

        // Any of the four source bits leads here. With a null view model, LiveData or list value,
        // isEmpty stays false, so the ripple view is hidden and the tip path is still taken.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.connectedConnections
                    viewModelConnectedConnections = viewModel.getConnectedConnections();
                }
                // Passing null drops any previous observer at index 0.
                updateLiveDataRegistration(0, viewModelConnectedConnections);


                if (viewModelConnectedConnections != null) {
                    // read viewModel.connectedConnections.getValue()
                    viewModelConnectedConnectionsJavaUtilArrayListGetValue = viewModelConnectedConnections.getValue();
                }


                if (viewModelConnectedConnectionsJavaUtilArrayListGetValue != null) {
                    // read viewModel.connectedConnections.getValue().isEmpty()
                    viewModelConnectedConnectionsIsEmpty = viewModelConnectedConnectionsJavaUtilArrayListGetValue.isEmpty();
                }
            // Bits 0x100 and 0x200 record which branch was taken; nothing later in this method
            // tests them.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelConnectedConnectionsIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read (viewModel.connectedConnections.getValue().isEmpty()) ? View.VISIBLE : View.GONE
                viewModelConnectedConnectionsIsEmptyViewVISIBLEViewGONE = ((viewModelConnectedConnectionsIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !viewModel.connectedConnections.getValue().isEmpty()
                viewModelConnectedConnectionsIsEmptyNot = !viewModelConnectedConnectionsIsEmpty;
            // 0x20 means the list is not empty and the tip flag must be read; 0x10 means it is
            // empty and the tip is forced off without reading the flag.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelConnectedConnectionsIsEmptyNot) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The tip LiveData is read and registered only on this path, so while the list is empty
        // its observer at index 1 is left unchanged. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showLogSelectionTip
                    viewModelShowLogSelectionTip = viewModel.getShowLogSelectionTip();
                }
                updateLiveDataRegistration(1, viewModelShowLogSelectionTip);


                if (viewModelShowLogSelectionTip != null) {
                    // read viewModel.showLogSelectionTip.getValue()
                    viewModelShowLogSelectionTipGetValue = viewModelShowLogSelectionTip.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLogSelectionTip.getValue())
                viewModelShowLogSelectionTipSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLogSelectionTipGetValue);
        }
        // Example: two connected sockets with the tip set to true give showLogSelectionTip true
        // and linearLayout VISIBLE. An empty list gives false and GONE whatever the flag holds.
        if ((dirtyFlags & 0xfL) != 0) {

                // read (!viewModel.connectedConnections.getValue().isEmpty()) ? viewModel.showLogSelectionTip.getValue() : false
                showLogSelectionTip = ((viewModelConnectedConnectionsIsEmptyNot) ? (viewModelShowLogSelectionTipSafeUnbox) : (false));
            if((dirtyFlags & 0xfL) != 0) {
                if(showLogSelectionTip) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read showLogSelectionTip ? View.VISIBLE : View.GONE
                showLogSelectionTipViewVISIBLEViewGONE = ((showLogSelectionTip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.linearLayout.setVisibility(showLogSelectionTipViewVISIBLEViewGONE);
        }
        // Mask 0xd leaves out bit 0x2, because a change to the tip alone cannot change whether the
        // list is empty.
        if ((dirtyFlags & 0xdL) != 0) {

            this.rippleLayout.setVisibility(viewModelConnectedConnectionsIsEmptyViewVISIBLEViewGONE);
        }
        // The listener is attached only on a full refresh, which the constructor triggers, not on
        // every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.roundTextView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because this binding creates a single callback; a tap with no
        // view model does nothing.
        cn.wandersnail.spptool.ui.standard.server.BtServerViewModel viewModel = mViewModel;

        if (viewModel != null) {
            viewModel.dismissLogSelectionTip();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
