/*
 * A full-width dialog that slides up from the bottom edge. Its only wired action is the logout
 * entry, whose handler callers attach through setLogoutClickListener.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.wandersnail.spptool.R
import cn.wandersnail.widget.dialog.BaseDialog

class MeDialog(activity: Activity) : BaseDialog<MeDialog>(activity, R.layout.me_dialog) {
    private val tvLogout: TextView = view.findViewById(R.id.tvLogout)

    init {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DialogAnimFromBottom)
    }

    /**
     * Passing null removes any handler set earlier.
     */
    fun setLogoutClickListener(listener: View.OnClickListener?) {
        tvLogout.setOnClickListener(listener)
    }
}
