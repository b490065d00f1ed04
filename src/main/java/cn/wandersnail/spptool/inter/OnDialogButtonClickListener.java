/*
 * Callback that receives the dialog whose button was pressed, together with an item of type T.
 */
package cn.wandersnail.spptool.inter;

import cn.wandersnail.widget.dialog.DefaultAlertDialog;

import androidx.annotation.NonNull;

public interface OnDialogButtonClickListener<T> {
    void onClick(@NonNull DefaultAlertDialog dialog, T item);
}
