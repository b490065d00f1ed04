/*
 * Gives typed access to the views of the pic_ad_dialog layout, either by inflating the layout and
 * then binding it or by binding a view that already exists. bind looks up each required child by
 * id and throws with the resource name of the first one it cannot find, so inflate fails the same
 * way on an incomplete layout.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.spptool.R;

/**
 * Wraps pic_ad_dialog: a LinearLayout root plus ivAd, tvExit and tvViewDetail, all required.
 */
public final class PicAdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvViewDetail;

  private PicAdDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAd,
      @NonNull TextView tvExit, @NonNull TextView tvViewDetail) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.tvExit = tvExit;
    this.tvViewDetail = tvViewDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so bind always gets the
    // inflated root. Inflating with attach true would return parent instead; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.pic_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicAdDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out of this labelled block with id still holding that view's
    // id, which the message after the block names. For example, if tvExit is absent, id is
    // R.id.tvExit even though ivAd was found.
    missingId: {
      id = R.id.ivAd;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvViewDetail;
      TextView tvViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetail == null) {
        break missingId;
      }

      // The cast holds only while the layout's root element is a LinearLayout.
      return new PicAdDialogBinding((LinearLayout) rootView, ivAd, tvExit, tvViewDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
