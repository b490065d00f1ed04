/*
 * Ties the multi fast send screen to its view model in both directions. executeBindings copies
 * viewModel.delay into inputEdit and viewModel.loop into loopCheckBox and observes both LiveData
 * objects. The two inverse listeners push user edits back into the same LiveData, and the send
 * button's callback calls viewModel.write(). An edit therefore makes one round trip: the listener
 * sets the value, the observer flags a pass, and that pass writes the same value back. The
 * LiveData observers only run once a lifecycle owner is set on the binding.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.spptool.BR;
import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.generated.callback.ClickCallback;
import cn.wandersnail.spptool.ui.standard.fast.MultiFastSendViewModel;

/**
 * Dirty bits: 0x1 delay, 0x2 loop, 0x4 viewModel, 0x8 full rebind. The delay box and the loop
 * check box are two-way; the send button calls viewModel.write().
 */
public class MultiFastSendActivityBindingImpl extends MultiFastSendActivityBinding implements ClickCallback.ClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Nine views are found by id in slots 1 to 9 and the root takes slot 0, hence 10 slots. Only
    // sendButton, inputEdit and loopCheckBox are bound here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.sendButton, 2);
    sViewsWithIds.put(R.id.inputEdit, 3);
    sViewsWithIds.put(R.id.loopCheckBox, 4);
    sViewsWithIds.put(R.id.chkAutoScroll, 5);
    sViewsWithIds.put(R.id.tvPause, 6);
    sViewsWithIds.put(R.id.tvClear, 7);
    sViewsWithIds.put(R.id.lvLogs, 8);
    sViewsWithIds.put(R.id.toolbar, 9);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;
  // Inverse Binding Event Handlers
  private InverseBindingListener inputEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Called by the text watcher that executeBindings installs, on each edit; the current text
      // goes into viewModel.delay as a String.
      String callbackArg_0 = TextViewBindingAdapter.getTextString(inputEdit);
      MultiFastSendViewModel viewModel = mViewModel;
      // With no view model, the edit stays only in the view.
      if (viewModel != null) {
        viewModel.getDelay().setValue(callbackArg_0);
      }
    }
  };
  /**
   * The same pattern for the check box: its checked state goes into viewModel.loop.
   */
  private InverseBindingListener loopCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Read from the view at the moment of the change, not from any cached value.
      boolean callbackArg_0 = loopCheckBox.isChecked();
      MultiFastSendViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.getLoop().setValue(callbackArg_0);
      }
    }
  };

  public MultiFastSendActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private MultiFastSendActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed fields: slot 0 is viewModel.delay, slot 1 viewModel.loop.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (cn.wandersnail.widget.textview.RoundButton) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.ListView) bindings[8]
        , (androidx.appcompat.widget.Toolbar) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickCallback(this, 1);
    // Comes last, so every field the first pass uses, including mCallback1, is already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only invalidateAll sets 0x8, so the listeners are attached on the first pass and again
        // only after another invalidateAll. A new view model does not reattach them, but they read
        // mViewModel each time they fire, so they follow it anyway.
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
    if (BR.viewModel == variableId) {
        setViewModel((MultiFastSendViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MultiFastSendViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // LiveData changes arrive with BR._all; any other fieldId is ignored before the slot is
    // checked.
    if (fieldId != BR._all) {
        return false;
    }
    // Slot 0 (delay) sets 0x1 and slot 1 (loop) sets 0x2, matching the slots registered in
    // executeBindings.
    switch (localFieldId) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        case 1 :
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    MultiFastSendViewModel viewModel = mViewModel;
    MutableLiveData<String> viewModelDelay = null;
    String viewModelDelayGetValue = null;
    MutableLiveData<Boolean> viewModelLoop = null;
    boolean viewModelLoopGetValue = false;

    // 0xd is delay, viewModel and full rebind together. Example: a loop change alone gives flags
    // 0x2; 0x2 & 0xd = 0, so the delay block and its setText are skipped, while 0x2 & 0xe = 2
    // reruns the loop block.
    if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
            // read viewModel.delay
            viewModelDelay = viewModel.getDelay();
        }
        // Registering null when there is no view model drops the observer from any previous delay
        // LiveData.
        updateLiveDataRegistration(0, viewModelDelay);
        if (viewModelDelay != null) {
            viewModelDelayGetValue = viewModelDelay.getValue();
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
            // read viewModel.loop
            viewModelLoop = viewModel.getLoop();
        }
        updateLiveDataRegistration(1, viewModelLoop);
        if (viewModelLoop != null) {
            // safeUnbox turns a null Boolean into false, so an unset loop shows as unchecked.
            viewModelLoopGetValue = ViewDataBinding.safeUnbox(viewModelLoop.getValue());
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // setText leaves the view alone when its text already matches, so the echo from the
        // inverse listener does not reset the edit.
        TextViewBindingAdapter.setText(this.inputEdit, viewModelDelayGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // setChecked changes the box only when its state differs, which ends the round trip with
        // the inverse listener.
        CompoundButtonBindingAdapter.setChecked(this.loopCheckBox, viewModelLoopGetValue);
    }
    // On the first pass the values above are written before the watchers are attached, so those
    // writes do not reach the inverse listeners.
    if ((dirtyFlags & 0x8L) != 0) {
        this.sendButton.setOnClickListener(mCallback1);
        // The three nulls leave the before-change, on-change and after-change hooks unset; only
        // the attribute-changed listener is installed.
        TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, inputEditandroidTextAttrChanged);
        CompoundButtonBindingAdapter.setListeners(this.loopCheckBox, null, loopCheckBoxandroidCheckedAttrChanged);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // sourceId is not checked, so any click routed here writes. Nothing happens without a view
    // model.
    MultiFastSendViewModel viewModel = mViewModel;
    if (viewModel != null) {
        viewModel.write();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
