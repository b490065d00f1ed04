/*
 * Declares the typed views of score_activity and holds its one variable, the ScoreViewModel.
 * Subclasses implement setViewModel to store it and schedule a rebind. inflate and bind go through
 * ViewDataBinding with the default component, which chooses the concrete binding from the layout
 * id.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.score.ScoreViewModel;

/**
 * Data binding for score_activity with one variable, viewModel: the reward, the comment (edited
 * both ways), the review state and the loading state.
 */
public abstract class ScoreActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoComment;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only through setViewModel and null until then; the getter returns it as is.
   */
  @Bindable
  protected ScoreViewModel mViewModel;

  /**
   * Only the four views whose ids are used in code get public fields here; the views driven by
   * expressions stay in the subclass.
   */
  protected ScoreActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGoComment, Button btnSubmit, Spinner spinner, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoComment = btnGoComment;
    this.btnSubmit = btnSubmit;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must mark the view model dirty so that the next rebind re-reads all of its
   * LiveData.
   */
  public abstract void setViewModel(@Nullable ScoreViewModel viewModel);

  @Nullable
  public ScoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ScoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding has no view model yet; the caller sets one, and a lifecycle owner,
    // before LiveData changes can reach the views.
    return ViewDataBinding.<ScoreActivityBinding>inflateInternal(inflater, R.layout.score_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ScoreActivityBinding bind(@NonNull View view) {
    // The view must be the root of a score_activity layout, and the result is cast to this type.
    return (ScoreActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.score_activity);
  }
}
