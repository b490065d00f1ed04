/*
 * Holds the views of the dialog for editing a fast-send entry, all under a RelativeLayout. They
 * are a save button, three clearable text fields (name, ASCII value and hex value) and two text
 * views for the data format and the encoding. Callers inflate the layout, optionally into a
 * parent, or bind an existing tree, then work through the public final fields. bind resolves the
 * six views in declaration order and fails on the first absent one, so a constructed binding
 * always has every field set.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.spptool.R;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

public final class EditFastSendDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton btnSave;

  /**
   * The ASCII and hex fields are independent views. This class keeps no link between their
   * contents, so any syncing between the two is up to the caller.
   */
  @NonNull
  public final ClearEditText etAsciiValue;

  @NonNull
  public final ClearEditText etHexValue;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final AppCompatTextView tvDataFormat;

  /**
   * tvEncoding must be a RoundTextView, unlike tvDataFormat, which is a plain AppCompatTextView.
   * bind fails with a ClassCastException if the view found under either id has another type.
   */
  @NonNull
  public final RoundTextView tvEncoding;

  private EditFastSendDialogBinding(@NonNull RelativeLayout rootView, @NonNull RoundButton btnSave,
      @NonNull ClearEditText etAsciiValue, @NonNull ClearEditText etHexValue,
      @NonNull ClearEditText etName, @NonNull AppCompatTextView tvDataFormat,
      @NonNull RoundTextView tvEncoding) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAsciiValue = etAsciiValue;
    this.etHexValue = etHexValue;
    this.etName = etName;
    this.tvDataFormat = tvDataFormat;
    this.tvEncoding = tvEncoding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFastSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFastSendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the manual addView below is the only attach
    // step. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.edit_fast_send_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFastSendDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters. Reordering them only changes
      // which id is reported when several views are missing.
      id = R.id.btnSave;
      RoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAsciiValue;
      ClearEditText etAsciiValue = ViewBindings.findChildViewById(rootView, id);
      if (etAsciiValue == null) {
        break missingId;
      }

      id = R.id.etHexValue;
      ClearEditText etHexValue = ViewBindings.findChildViewById(rootView, id);
      if (etHexValue == null) {
        break missingId;
      }

      id = R.id.etName;
      ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvDataFormat;
      AppCompatTextView tvDataFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvDataFormat == null) {
        break missingId;
      }

      id = R.id.tvEncoding;
      RoundTextView tvEncoding = ViewBindings.findChildViewById(rootView, id);
      if (tvEncoding == null) {
        break missingId;
      }

      // The top view must be a RelativeLayout, otherwise this cast throws.
      return new EditFastSendDialogBinding((RelativeLayout) rootView, btnSave, etAsciiValue,
          etHexValue, etName, tvDataFormat, tvEncoding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
