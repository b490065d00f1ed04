/*
 * Gives typed access to the favorites_activity layout. The favorites RecyclerView and the toolbar
 * are exposed as fields, and one bindable FavoritesViewModel is held. Instances come from the
 * inflate overloads, which inflate the layout, or from bind, which attaches to an existing root
 * view. The public overloads pass DataBindingUtil's default component on to the deprecated ones,
 * which do the work.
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
import cn.wandersnail.spptool.ui.common.favor.FavoritesViewModel;

public abstract class FavoritesActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView favoritesList;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected FavoritesViewModel mViewModel;

  /**
   * Both views are resolved by the subclass before this constructor runs. _localFieldCount is the
   * number of LiveData slots the subclass observes.
   */
  protected FavoritesActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView favoritesList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesList = favoritesList;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the value in mViewModel, which getViewModel returns, and schedule a
   * rebind.
   */
  public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);

  @Nullable
  public FavoritesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FavoritesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoritesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoritesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<FavoritesActivityBinding>inflateInternal(inflater, R.layout.favorites_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FavoritesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout without parent layout parameters and leaves it
    // unattached.
    return ViewDataBinding.<FavoritesActivityBinding>inflateInternal(inflater, R.layout.favorites_activity, null, false, component);
  }

  public static FavoritesActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoritesActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is favorites_activity.
    return (FavoritesActivityBinding)bind(component, view, R.layout.favorites_activity);
  }
}
