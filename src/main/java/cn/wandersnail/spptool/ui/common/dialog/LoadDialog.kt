/*
 * A small square loading dialog whose message line stays hidden until one of the setText overloads
 * supplies text.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.widget.dialog.BaseDialog

@Suppress("unused")
class LoadDialog(activity: Activity) : BaseDialog<LoadDialog>(activity, R.layout.dialog_load) {
    /**
     * Property initializers run before the init block, so tvMsg is already bound when init calls
     * hideText.
     */
    private val tvMsg: TextView = view.findViewById(R.id.tvMsg)
    
    init {
        // 120dp converted to pixels, e.g. 360 px at density 3, used for both width and height.
        val size = UiUtils.dp2px(120F)
        setSize(size, size)
        setDimAmount(0.3f)
        setCancelable(false)
        hideText()
    }

    fun hideText(){
        tvMsg.visibility = View.GONE
    }

    /**
     * Both overloads make the line visible again after hideText.
     */
    fun setText(resId: Int) {
        tvMsg.setText(resId)
        tvMsg.visibility = View.VISIBLE
    }

    fun setText(text: CharSequence) {
        tvMsg.text = text
        tvMsg.visibility = View.VISIBLE
    }
}
