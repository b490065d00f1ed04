/*
 * Turns changes in the ScoreViewModel's four LiveData values into view updates. Each observed
 * value sets its own bit in mDirtyFlags, and executeBindings takes and clears those bits,
 * re-registering and re-reading only the values whose bit, or the view-model bit, is set.
 * setViewModel sets the view-model bit so that every value is rebound. An inverse listener on the
 * comment field feeds typed text back into the same LiveData that binds it.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.spptool.BR;
import cn.wandersnail.spptool.R;

/**
 * Binds the rating screen to its ScoreViewModel. While a review is pending, the review note shows
 * and submitting is off. Edits of the comment are written back into the view model.
 */
public class ScoreActivityBindingImpl extends ScoreActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These are slots in the mapBindings array: the views with expressions fill slots 0 to 5, and
    // these three views, which have ids only, take slots 6 to 8.
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.spinner, 7);
    sViewsWithIds.put(R.id.btnGoComment, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Shows viewModel.reward.
   */
  @NonNull
  private final android.widget.TextView mboundView1;
  /**
   * Two-way bound to viewModel.commentContent.
   */
  @NonNull
  private final android.widget.EditText mboundView2;
  /**
   * The review note, visible only while inReview is true.
   */
  @NonNull
  private final android.widget.TextView mboundView3;
  /**
   * Visible only while loading is true.
   */
  @NonNull
  private final android.widget.ProgressBar mboundView5;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // writes the edited comment back to viewModel.commentContent
      String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
      // The view model is read once into a local, so the null check and the write use the same
      // reference; with no view model the typed text is dropped.
      cn.wandersnail.spptool.ui.score.ScoreViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.getCommentContent().setValue(text);
      }
    }
  };

  public ScoreActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root at 0, the bound views at 1 to 5, and the id-only views at 6 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ScoreActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 observed LiveData fields: reward, commentContent, inReview and loading, registered as 0 to 3
    super(bindingComponent, root, 4
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[4]
        , (android.widget.Spinner) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
    // btnSubmit sits in slot 4 among the bound views because its enabled state follows inReview,
    // so its tag is cleared like theirs.
    this.btnSubmit.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.EditText) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (android.widget.ProgressBar) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x30 sets the view-model bit 0x10 and the listener bit 0x20, not bits 0 to 3.
        // executeBindings treats 0x10 as dirtying all four values (for example 0x11 & 0x30 is
        // non-zero), and 0x20 attaches the text watcher.
        mDirtyFlags = 0x30L;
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
    // Returns true only for BR.viewModel; any other id is ignored and false is returned.
    if (BR.viewModel == variableId) {
      setViewModel((cn.wandersnail.spptool.ui.score.ScoreViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable cn.wandersnail.spptool.ui.score.ScoreViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x10 makes executeBindings register the new model's four LiveData in place of the
        // old model's, or drop them all if the new model is null.
        mDirtyFlags |= 0x10L;
    }
    // Notifies listeners of this binding's own viewModel property, as for any @Bindable field,
    // before scheduling the rebind.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field id 0 means the LiveData value itself changed; its flag is 1 << localFieldId.
    if (fieldId == 0 && localFieldId >= 0 && localFieldId < 4) {
      synchronized(this) {
          // For example, a change in commentContent arrives with localFieldId 1, so bit 0x2 is set
          // and only the EditText block runs on the next pass.
          mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are taken and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    cn.wandersnail.spptool.ui.score.ScoreViewModel viewModel = mViewModel;
    MutableLiveData<String> viewModelReward = null;
    MutableLiveData<String> viewModelCommentContent = null;
    MutableLiveData<Boolean> viewModelInReview = null;
    MutableLiveData<Boolean> viewModelLoading = null;
    // With no view model all four stay null, so both texts are cleared and both booleans unbox to
    // false.
    if (viewModel != null) {
        viewModelReward = viewModel.getReward();
        viewModelCommentContent = viewModel.getCommentContent();
        viewModelInReview = viewModel.getInReview();
        viewModelLoading = viewModel.getLoading();
    }
    // Each block runs when its own bit or the view-model bit 0x10 is set; flags 0x4 run only the
    // inReview block, while flags 0x10 run all four.
    if ((dirtyFlags & 0x11L) != 0) {
        // Ties slot 0 to this LiveData, so its changes call onFieldChange with localFieldId 0;
        // passing null removes the old observer.
        updateLiveDataRegistration(0, viewModelReward);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelReward == null ? null : viewModelReward.getValue());
    }
    if ((dirtyFlags & 0x12L) != 0) {
        updateLiveDataRegistration(1, viewModelCommentContent);
        // TextViewBindingAdapter.setText leaves the EditText alone when the text is unchanged, so
        // the value the listener has just stored does not reset what the user is typing.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCommentContent == null ? null : viewModelCommentContent.getValue());
    }
    if ((dirtyFlags & 0x14L) != 0) {
        updateLiveDataRegistration(2, viewModelInReview);
        // safeUnbox turns a null Boolean into false, so an unset inReview hides the note and
        // enables submitting.
        boolean inReview = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInReview == null ? null : viewModelInReview.getValue());
        this.mboundView3.setVisibility(inReview ? android.view.View.VISIBLE : android.view.View.GONE);
        this.btnSubmit.setEnabled(!inReview);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        updateLiveDataRegistration(3, viewModelLoading);
        // A null loading value counts as false and hides the progress bar.
        boolean loading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading == null ? null : viewModelLoading.getValue());
        this.mboundView5.setVisibility(loading ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    // The text watcher is attached only on a full refresh.
    if ((dirtyFlags & 0x20L) != 0) {
        // The watcher's after-change hook is the inverse listener, so every edit calls onChange,
        // which writes to commentContent. That write sets bit 0x2, and the rebind that follows
        // finds equal text and leaves the field untouched.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.reward
      flag 1 (0x2L): viewModel.commentContent
      flag 2 (0x4L): viewModel.inReview
      flag 3 (0x8L): viewModel.loading
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
  flag mapping end*/
}
