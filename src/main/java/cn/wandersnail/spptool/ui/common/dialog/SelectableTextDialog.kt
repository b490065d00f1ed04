/*
 * Shows a text in a dialog whose text view allows selecting it, with a negative button that swaps
 * in an alternate text. The dialog and its text view are built once in init and reused. Each show
 * call replaces both the shown text and the stored alternate.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.R

class SelectableTextDialog(activity: Activity) {
    private val tv: TextView = TextView(activity)
    private val dialog: AlertDialog
    /**
     * Alternate text stored by the latest show call; the negative button copies it into tv.
     */
    private var noTimestamp = ""

    init {
        tv.setTextIsSelectable(true)
        tv.setTextColor(ContextCompat.getColor(activity, R.color.textColor))
        val px = UiUtils.dp2px(8f)
        // Left padding is twice the others and bottom is zero, e.g. 8dp gives 16dp left and 8dp
        // top and right.
        tv.setPadding(px * 2, px, px, 0)
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.long_press_to_select_text)
            .setView(tv)
            .setPositiveButton(R.string.close, null)
            .setNegativeButton("去掉时间戳") { d, _ ->
                tv.text = noTimestamp
                // reopen the dialog shortly after the button click closes it
                tv.postDelayed({
                    (d as AlertDialog).show()
                }, 100)
            }
            .create()
    }

    fun show(text: String, noTimestamp: String) {
        tv.text = text
        // Kept until the next show call, so the negative button always uses the alternate that
        // goes with the current text.
        this.noTimestamp = noTimestamp
        dialog.show()
    }
}
