/*
 * Builds a horizontal row of avatar and nickname in code and shows it in an AlertDialog. Only the
 * positive button runs onConfirm; the negative one just closes the dialog.
 */
package cn.wandersnail.spptool.ui.standard.mine

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.R
import com.bumptech.glide.Glide

/**
 * Shows the user read from a personal QR code, with their avatar, before a benefit package is
 * given to them.
 */
class ConfirmTransferTargetUserDialog(private val activity: Activity) {
    fun show(nickname: String, logo: String, onConfirm: () -> Unit) {
        val layout = LinearLayout(activity)
        val padding = UiUtils.dp2px(20f)
        layout.setPadding(padding, padding, padding, 0)
        val avatar = ImageView(activity)
        // The default avatar is set first so an empty logo still shows an image; a non-empty logo
        // is loaded over it by Glide.
        avatar.setImageResource(R.drawable.default_avatar)
        if (logo.isNotEmpty()) {
            Glide.with(activity).load(logo).into(avatar)
        }
        layout.addView(avatar, LinearLayout.LayoutParams(UiUtils.dp2px(40f), UiUtils.dp2px(40f)))
        val name = TextView(activity)
        name.text = nickname
        // Half the outer padding, 10 dp, separates the name from the 40 dp avatar.
        name.setPadding(padding / 2, 0, 0, 0)
        layout.addView(name)
        AlertDialog.Builder(activity)
            .setTitle("赠送给")
            .setView(layout)
            .setPositiveButton("确认赠送") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .show()
    }
}
