/*
 * Builds a fixed-width dialog that back and outside taps cannot close, with two text buttons that
 * ask the callback what to do. A button closes the dialog only when its callback answers true;
 * otherwise the dialog stays open.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.view.ViewGroup
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.databinding.RecommendUniversalDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog

/**
 * Recommends the maker's universal debugging app: view it in a market, or ignore it. The dialog
 * closes when the callback returns true.
 */
class RecommendUniversalDialog(
    activity: Activity,
    callback: Callback,
    binding: RecommendUniversalDialogBinding = RecommendUniversalDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<RecommendUniversalDialog>(activity, binding.root) {
    init {
        // Width is 85% of the display, e.g. 1080 px gives 918 px; the height follows the content.
        setSize((UiUtils.getDisplayScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        binding.ignoreText.setOnClickListener {
            if (callback.onIgnore()) dismiss()
        }
        binding.detailText.setOnClickListener {
            if (callback.onViewDetail()) dismiss()
        }
    }

    interface Callback {
        fun onIgnore(): Boolean

        fun onViewDetail(): Boolean
    }
}
