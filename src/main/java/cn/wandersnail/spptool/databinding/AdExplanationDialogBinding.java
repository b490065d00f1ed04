/*
 * Finds the views of the ad_explanation_dialog layout, whose root is a ScrollView, and holds them
 * in final fields. inflate builds the layout and then calls bind. bind looks up each required
 * child by id in a fixed order. The first lookup that returns null breaks out of the labelled
 * block, and bind throws a NullPointerException naming that resource, so a binding is never built
 * with a missing view.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.spptool.R;

public final class AdExplanationDialogBinding implements ViewBinding {
  /**
   * Same object as scrollView, since bind casts the root for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvSubMsg;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AdExplanationDialogBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout layoutContent,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvSubMsg, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutContent = layoutContent;
    this.scrollView = scrollView;
    this.tvMsg = tvMsg;
    this.tvSubMsg = tvSubMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdExplanationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdExplanationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so bind always receives the
    // layout root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_explanation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdExplanationDialogBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the error message names the exact view
    // that was missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root itself serves as scrollView and is never looked up, so a root of another type
      // fails here with a ClassCastException rather than the missing-view error.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvMsg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvSubMsg;
      AppCompatTextView tvSubMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdExplanationDialogBinding((ScrollView) rootView, ivClose, layoutContent,
          scrollView, tvMsg, tvSubMsg, tvTitle);
    }
    // Reached only through break missingId; getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
