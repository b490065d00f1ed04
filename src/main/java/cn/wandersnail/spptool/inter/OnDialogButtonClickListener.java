package cn.wandersnail.spptool.inter;

import cn.wandersnail.widget.dialog.DefaultAlertDialog;

import t2.d_2;

/**
 * Gets the dialog whose button was pressed, plus the item it refers to.
 */
public interface OnDialogButtonClickListener<T> {
    void onClick(@d_2 DefaultAlertDialog dialog, T item);
}
