/*
 * Abstract base that holds the views with ids and the viewModel variable. The static inflate and
 * bind build an instance through DataBindingUtil's default component. setViewModel is left to the
 * implementation, which also marks the binding dirty so the views refresh.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.mine.BenefitPackageViewModel;

/**
 * Data binding for benefit_package_activity with one variable, viewModel, whose loading state
 * shows the progress bar.
 */
public abstract class BenefitPackageActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected BenefitPackageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks, and the implementation
   * passes 1.
   */
  protected BenefitPackageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable BenefitPackageViewModel viewModel);

  @Nullable
  public BenefitPackageViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static BenefitPackageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and creates its binding in one step. root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<BenefitPackageActivityBinding>inflateInternal(inflater, R.layout.benefit_package_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BenefitPackageActivityBinding bind(@NonNull View view) {
    // view must be the root of an inflated benefit_package_activity layout.
    return (BenefitPackageActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.benefit_package_activity);
  }
}
