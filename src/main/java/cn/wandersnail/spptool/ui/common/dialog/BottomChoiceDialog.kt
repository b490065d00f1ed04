/*
 * Shows a list of strings in a bottom sheet, passes a tap on to the caller's listener and then
 * dismisses. The window height is computed from the item count instead of being measured. For each
 * row, the private Adapter builds a fixed-height, centered TextView and only swaps its text on
 * bind.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import cn.wandersnail.commons.helper.SolidDrawableBuilder
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder

/**
 * 底部选择对话框
 *
 */
class BottomChoiceDialog(
    activity: Activity,
    items: List<String>,
    listener: AdapterView.OnItemClickListener
) : BaseDialog<BottomChoiceDialog>(activity, R.layout.listview) {
    init {
        // Each row counts as 44 dp plus one pixel. If dp2px(44f) is 132, three items give 3 * 132
        // + 3 = 399 px, and an empty list gives a height of zero.
        val h = UiUtils.dp2px(44f) * items.size + items.size
        setSize(WindowManager.LayoutParams.MATCH_PARENT, h)
        setAnimation(R.style.DialogAnimFromBottom)
        setGravity(Gravity.BOTTOM)
        val p = UiUtils.dp2px(0f)
        setPadding(p, 0, p, p)
        val lv = view.findViewById<ListView>(R.id.lv)
        // The caller's listener gets the original parent, view, position and id before the dialog
        // closes.
        lv.setOnItemClickListener { parent, v, position, id ->
            listener.onItemClick(parent, v, position, id)
            dismiss()
        }
        val b = SolidDrawableBuilder()
        b.setNormalColor(Color.WHITE)
        b.round(UiUtils.dp2pxF(6f))
        // Only the top corners stay rounded, which fits a sheet that sits against the bottom edge.
        b.roundRightBottom(0f, 0f)
        b.roundLeftBottom(0f, 0f)
        view.background = b.build()
        lv.adapter = Adapter(context, items)
    }

    private class Adapter(context: Context, list: List<String>) :
        BaseListAdapter<String>(context, list) {

        override fun createViewHolder(viewType: Int): BaseViewHolder<String> {
            return object : BaseViewHolder<String>() {
                private var tv: TextView? = null

                override fun createView(): View {
                    tv = TextView(context)
                    // Minimum height and layout height both use 44 dp, the same per-row figure the
                    // dialog height is built on.
                    tv!!.minHeight = UiUtils.dp2px(44f)
                    tv!!.layoutParams = AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        UiUtils.dp2px(44f)
                    )
                    tv!!.gravity = Gravity.CENTER
                    tv!!.setBackgroundResource(R.drawable.list_item_bg)
                    return tv!!
                }

                override fun onBind(item: String, position: Int) {
                    tv?.text = item
                }
            }
        }
    }
}
