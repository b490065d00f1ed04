/*
 * Shows a list of checkable items where one item is marked chosen, with an optional title. check
 * marks one row and redraws the list. Both title setters show or hide the title and divider from
 * the resulting text, then call updateSize. updateSize derives the dialog height from the row
 * count and whether a title shows, capped by the screen height.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.commons.base.interfaces.IText
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.ui.common.adapter.SingleChoiceListAdapter
import cn.wandersnail.widget.dialog.BaseDialog

class SingleChoiceDialog<T : IText>(activity: Activity, list: List<CheckableItem<T>>) :
    BaseDialog<SingleChoiceDialog<T>>(activity, R.layout.dialog_single_choice) {
    private var lv: ListView? = null
    private var adapter: SingleChoiceListAdapter<T>? = null
    private var tvTitle: TextView? = null
    private var divider: View? = null

    init {
        adapter = SingleChoiceListAdapter(activity, list)
        lv = view.findViewById(R.id.lv)
        tvTitle = view.findViewById(R.id.tvTitle)
        divider = view.findViewById(R.id.divider)
        lv!!.adapter = adapter
        // Starting with an empty title hides the title and divider and runs the first size
        // calculation, so the dialog is sized even if no title is ever set.
        setTitle("")
    }

    fun check(i: Int) {
        // Every item except index i is unchecked, so an index outside the list leaves nothing
        // checked.
        adapter?.items?.forEachIndexed { index, item ->
            item.isChecked = i == index
        }
        adapter?.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        lv!!.onItemClickListener = listener
    }

    fun setTitle(resId: Int) {
        tvTitle?.setText(resId)
        // The check reads the text after setting it, so a resource that resolves to empty text
        // also hides the title.
        if ((tvTitle?.text?.length ?: 0) > 0) {
            divider?.visibility = View.VISIBLE
            tvTitle?.visibility = View.VISIBLE
        } else {
            divider?.visibility = View.GONE
            tvTitle?.visibility = View.GONE
        }
        updateSize()
    }

    fun setTitle(text: CharSequence) {
        tvTitle?.text = text
        if ((tvTitle?.text?.length ?: 0) > 0) {
            divider?.visibility = View.VISIBLE
            tvTitle?.visibility = View.VISIBLE
        } else {
            divider?.visibility = View.GONE
            tvTitle?.visibility = View.GONE
        }
        updateSize()
    }

    fun updateSize() {
        // Each row counts as 44dp and a visible title adds 50dp, e.g. 5 rows with a title give
        // 270dp in pixels, unless that passes 70% of the screen height.
        val itemHeight = UiUtils.dp2px(44f)
        var height = itemHeight * adapter!!.count
        if ((tvTitle?.text?.length ?: 0) > 0) {
            height += UiUtils.dp2px(50f)
        }
        val maxHeight = (UiUtils.getDisplayScreenHeight() * 0.7f).toInt()
        if (height > maxHeight) {
            height = maxHeight
        }
        // Width is always 80% of the screen width, whatever the content.
        setSize((UiUtils.getDisplayScreenWidth() * 0.8).toInt(), height)
    }
}
