/*
 * Binds the high_recommend_app_dialog layout without data binding. inflate builds the view tree,
 * and bind looks up the five child views by id and stops with an exception naming the first one it
 * cannot find. The constructor is reached only from bind after every lookup succeeded, so the
 * public fields are never null. The layout's root must be a LinearLayout, because bind casts it.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.spptool.R;
import cn.wandersnail.widget.textview.RoundButton;

import com.zhpan.bannerview.BannerViewPager;

/**
 * View binding for high_recommend_app_dialog: the title, the introduction, the picture banner and
 * the two buttons.
 */
public final class HighRecommendAppDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager<Object> bannerView;

  @NonNull
  public final RoundButton detailButton;

  @NonNull
  public final RoundButton ignoreButton;

  @NonNull
  public final AppCompatTextView introView;

  @NonNull
  public final AppCompatTextView titleView;

  private HighRecommendAppDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager<Object> bannerView, @NonNull RoundButton detailButton,
      @NonNull RoundButton ignoreButton, @NonNull AppCompatTextView introView,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.detailButton = detailButton;
    this.ignoreButton = ignoreButton;
    this.introView = introView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighRecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighRecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterward. Passing attachToParent true therefore
    // needs a non-null parent; with false, a parent still lends its layout params.
    View root = inflater.inflate(R.layout.high_recommend_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HighRecommendAppDialogBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out while id still holds the missing view's id,
    // and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.bannerView;
      // findChildViewById searches below rootView, not rootView itself.
      BannerViewPager<Object> bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.detailButton;
      RoundButton detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.ignoreButton;
      RoundButton ignoreButton = ViewBindings.findChildViewById(rootView, id);
      if (ignoreButton == null) {
        break missingId;
      }

      id = R.id.introView;
      AppCompatTextView introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new HighRecommendAppDialogBinding((LinearLayout) rootView, bannerView, detailButton,
          ignoreButton, introView, titleView);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
