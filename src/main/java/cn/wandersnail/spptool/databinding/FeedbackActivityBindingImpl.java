/*
 * Binds the feedback form both ways. viewModel.content fills the ClearEditText, edits flow back
 * into the same LiveData through contentEditTextAttrChanged, and a click on the RoundTextView
 * calls viewModel.submit. Changes are recorded as bits in mDirtyFlags: 0x1 for content, 0x2 for a
 * new view model and 0x4 for a full invalidation. executeBindings applies them later in one pass.
 * The text watcher and the click listener depend on no variable, so they are installed only on the
 * 0x4 pass that the constructor triggers.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.feedback.FeedbackViewModel;
import cn.wandersnail.widget.textview.ClearEditText;

public class FeedbackActivityBindingImpl extends FeedbackActivityBinding implements cn.wandersnail.spptool.generated.callback.ClickCallback.ClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The toolbar and the picture list have ids but no expression; they occupy slots 3 and 4 of
    // five.
    sViewsWithIds.put(R.id.toolbar, 3);
    // Nothing else in this class touches these two views beyond passing them to the base class.
    sViewsWithIds.put(R.id.recyclerView, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ClearEditText contentEdit;
  @NonNull
  private final cn.wandersnail.widget.textview.RoundTextView mboundView2;
  // listeners
  @Nullable
  private final View.OnClickListener mSubmitCallback;
  // Inverse Binding Event Handlers
  private InverseBindingListener contentEditTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        // writes the edited text back to viewModel.content
        String contentText = TextViewBindingAdapter.getTextString(FeedbackActivityBindingImpl.this.contentEdit);
        // Reads mViewModel on each edit. When the view model or its content LiveData is null, the
        // typed text is dropped.
        FeedbackViewModel viewModel = FeedbackActivityBindingImpl.this.mViewModel;
        if (viewModel != null) {
            MutableLiveData<String> viewModelContent = viewModel.getContent();
            if (viewModelContent != null) {
                // setValue fires the observer, which sets 0x1 and rebinds. setText then finds the
                // same text and leaves the view unchanged, so typing does not start an endless
                // round trip.
                viewModelContent.setValue(contentText);
            }
        }
    }
  };

  public FeedbackActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 the root, 1 contentEdit, 2 the submit text view, 3 the toolbar and 4
    // recyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FeedbackActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One LiveData, content, is observed under local id 0.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (cn.wandersnail.widget.textview.RoundTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.contentEdit = (ClearEditText) bindings[1];
    this.contentEdit.setTag(null);
    setRootTag(root);
    // listeners
    mSubmitCallback = new cn.wandersnail.spptool.generated.callback.ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only invalidateAll sets 0x4, the bit that installs the watcher and the click listener.
        mDirtyFlags = 0x4L;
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
    // Only id 12 is accepted; other ids return false.
    if (12 == variableId) {
        setViewModel((cn.wandersnail.spptool.ui.standard.feedback.FeedbackViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x2 is in mask 0x7, so a new view model re-reads content and moves the observer to its
        // LiveData.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
    // Only fieldId 0, a new LiveData value, marks the text dirty.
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
        // The flags are taken and cleared together, so a change made during this pass is kept for
        // the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelContentGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;
    cn.wandersnail.spptool.ui.standard.feedback.FeedbackViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.content
                viewModelContent = viewModel.getContent();
            }
            // Observes the current content LiveData under id 0. Passing null stops observation of
            // the previous one.
            updateLiveDataRegistration(0, viewModelContent);


            if (viewModelContent != null) {
                // read viewModel.content.getValue()
                viewModelContentGetValue = viewModelContent.getValue();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // A null view model or LiveData passes null here, which empties the field.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, viewModelContentGetValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // The three null arguments mean only the after-change hook, contentEditTextAttrChanged, is
        // attached.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, null, contentEditTextAttrChanged);
        // mboundView2 acts as the submit button.
        this.mboundView2.setOnClickListener(mSubmitCallback);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    cn.wandersnail.spptool.ui.standard.feedback.FeedbackViewModel viewModel = mViewModel;



    // A null view model makes the click do nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



        // sourceId is not checked, since this layout creates only one click callback.
        viewModel.submit();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
