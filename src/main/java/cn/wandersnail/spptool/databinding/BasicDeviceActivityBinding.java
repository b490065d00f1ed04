/*
 * Abstract data-binding class for the basic_device_activity layout. Its final fields hold the
 * layout's views, which the constructor receives already found in the inflated hierarchy. One
 * bindable variable, a DevPage, feeds the layout's expressions. The static inflate methods create
 * a new view tree from the layout resource, while the bind methods attach to a view that already
 * exists. Every overload without a component argument passes DataBindingUtil's default component
 * to the deprecated overload that does the work.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.dev.DevPage;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundTextView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract because setDevPage has no body here, so a subclass supplies the code that stores the
 * page and refreshes the views.
 */
public abstract class BasicDeviceActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatCheckBox chkShowWrite;

  @NonNull
  public final View countDivider;

  @NonNull
  public final Guideline countGuideline;

  @NonNull
  public final ClearEditText etFilter;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final ConstraintLayout layoutCount;

  @NonNull
  public final ConstraintLayout layoutReceiveSetting;

  @NonNull
  public final LinearLayout layoutToEnterLogSelectTip;

  @NonNull
  public final ListView listView;

  @NonNull
  public final View recIndicator;

  @NonNull
  public final View sendIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFailCount;

  @NonNull
  public final AppCompatTextView tvRecColon;

  @NonNull
  public final AppCompatTextView tvReceiveData;

  @NonNull
  public final AppCompatTextView tvSendColon;

  @NonNull
  public final RoundTextView tvShowEncoding;

  @NonNull
  public final AppCompatTextView tvSuccessCount;

  @Bindable
  protected DevPage mDevPage;

  /**
   * The view arguments come in layout order and are stored unchanged. _localFieldCount tells
   * ViewDataBinding how many observable fields it must track.
   */
  protected BasicDeviceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatCheckBox chkShowWrite, View countDivider,
      Guideline countGuideline, ClearEditText etFilter, AppCompatImageView ivMenu,
      ConstraintLayout layoutCount, ConstraintLayout layoutReceiveSetting,
      LinearLayout layoutToEnterLogSelectTip, ListView lv, View recIndicator,
      View sendIndicator, Toolbar toolbar, AppCompatTextView tvFailCount,
      AppCompatTextView tvRecColon, AppCompatTextView tvReceiveData, AppCompatTextView tvSendColon,
      RoundTextView tvShowEncoding, AppCompatTextView tvSuccessCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.chkShowWrite = chkShowWrite;
    this.countDivider = countDivider;
    this.countGuideline = countGuideline;
    this.etFilter = etFilter;
    this.ivMenu = ivMenu;
    this.layoutCount = layoutCount;
    this.layoutReceiveSetting = layoutReceiveSetting;
    this.layoutToEnterLogSelectTip = layoutToEnterLogSelectTip;
    // The parameter is named lv but is stored as listView.
    this.listView = lv;
    this.recIndicator = recIndicator;
    this.sendIndicator = sendIndicator;
    this.toolbar = toolbar;
    this.tvFailCount = tvFailCount;
    this.tvRecColon = tvRecColon;
    this.tvReceiveData = tvReceiveData;
    this.tvSendColon = tvSendColon;
    this.tvShowEncoding = tvShowEncoding;
    this.tvSuccessCount = tvSuccessCount;
  }

  /**
   * Callers set the page through this method instead of writing mDevPage, so the subclass can
   * react to the change.
   */
  public abstract void setDevPage(@Nullable DevPage devPage);

  /**
   * Returns mDevPage as it stands, which is null until a page has been stored.
   */
  @Nullable
  public DevPage getDevPage() {
    return mDevPage;
  }

  /**
   * Equivalent to inflating with a null root and attachToRoot false, so the root view gets no
   * layout params from a parent.
   */
  @NonNull
  public static BasicDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BasicDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BasicDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.basic_device_activity and returns its binding. The cast
    // fails with ClassCastException if that layout's binding is of another type.
    return (BasicDeviceActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.basic_device_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BasicDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree is detached, and the caller must add
    // binding.getRoot() itself.
    return (BasicDeviceActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.basic_device_activity, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from basic_device_activity, or the binding cannot
   * be matched to the layout.
   */
  public static BasicDeviceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasicDeviceActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view instead of inflating a new
    // tree.
    return (BasicDeviceActivityBinding) ViewDataBinding.bind(component, view, R.layout.basic_device_activity);
  }
}
