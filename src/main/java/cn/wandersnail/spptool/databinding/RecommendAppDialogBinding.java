/*
 * Gives typed access to the views of R.layout.recommend_app_dialog: a RecyclerView, three text
 * views and two plain Views. The protected constructor stores views that a subclass has found. The
 * inflate methods create a new tree from the layout, and bind wraps an existing one. Overloads
 * without a component pass DataBindingUtil's default component to the deprecated versions. Those
 * in turn call inflateInternal or ViewDataBinding.bind with this layout id.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.spptool.R;

/**
 * Holds only view references; finding the views and scheduling binding passes is left to a
 * subclass.
 */
public abstract class RecommendAppDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View verticalDivider;

  /**
   * Views are stored as passed, so the argument order must match the declared types.
   */
  protected RecommendAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View space, AppCompatTextView tvCancel, AppCompatTextView tvExit,
      AppCompatTextView tvTitle, View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.space = space;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvTitle = tvTitle;
    this.verticalDivider = verticalDivider;
  }

  @NonNull
  public static RecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil's default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed; root and attachToRoot behave as they do for LayoutInflater.
    return ViewDataBinding.<RecommendAppDialogBinding>inflateInternal(inflater, R.layout.recommend_app_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the tree is left unattached.
    return ViewDataBinding.<RecommendAppDialogBinding>inflateInternal(inflater, R.layout.recommend_app_dialog, null, false, component);
  }

  public static RecommendAppDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendAppDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from recommend_app_dialog.
    return (RecommendAppDialogBinding)bind(component, view, R.layout.recommend_app_dialog);
  }
}
