/*
 * A two-button confirmation dialog, 84% of the screen width, inflated from
 * R.layout.exit_alert_dialog. Either button dismisses the dialog first and then forwards the click
 * to an optional listener. Both labels can be replaced with string resources.
 */
package cn.wandersnail.spptool.ui.standard.others

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.widget.dialog.BaseDialog

class ExitAlertDialog(activity: Activity) : BaseDialog<ExitAlertDialog>(activity, R.layout.exit_alert_dialog) {
    private val tvNegative: TextView = view.findViewById(R.id.tvNegative)
    private val tvPositive: TextView = view.findViewById(R.id.tvPositive)

    init {
        setSize((UiUtils.getDisplayScreenWidth() * 0.84).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Gives the negative button a dismiss-only handler, so it closes the dialog even when no
        // listener is set. The positive button does nothing until setPositiveClickListener runs.
        setNegativeClickListener(null)
    }

    fun setNegativeClickListener(listener: View.OnClickListener?) {
        tvNegative.setOnClickListener {
            dismiss()
            listener?.onClick(it)
        }
    }

    fun setNegativeText(@StringRes text: Int) {
        tvNegative.setText(text)
    }

    fun setPositiveClickListener(listener: View.OnClickListener?) {
        tvPositive.setOnClickListener {
            dismiss()
            listener?.onClick(it)
        }
    }

    fun setPositiveText(@StringRes text: Int) {
        tvPositive.setText(text)
    }
}
