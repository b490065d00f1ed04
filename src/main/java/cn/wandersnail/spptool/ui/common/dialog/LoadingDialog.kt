/*
 * Adapts LoadDialog to the LoadingMask interface, forwarding show and dismiss calls to a single
 * dialog created with the activity.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity

import cn.wandersnail.spptool.ui.common.dialog.LoadDialog

import org.nordaren.easyads.LoadingMask

/**
 * 封装采用自定义对话框实现的进度遮罩层
 */
class LoadingDialog(activity: Activity) : LoadingMask {
    private val dialog: LoadDialog = LoadDialog(activity)

    override fun dismiss() {
        dialog.dismiss()
    }

    override fun show() {
        dialog.show()
    }
}
