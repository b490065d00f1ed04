/*
 * Shows a list of CheckableItem entries as rows with a text label, a radio button and a divider.
 * Every position uses the same holder. Each bind takes the label from the wrapped data's text and
 * the radio state from the item's checked flag. The divider is hidden on the last row.
 */
package cn.wandersnail.spptool.ui.common.adapter

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.commons.base.interfaces.IText
import cn.wandersnail.spptool.R
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder

/**
 * 单选列表 adapter
 *
 */
class SingleChoiceListAdapter<T: IText>(context: Context, list: List<CheckableItem<T>>) : BaseListAdapter<CheckableItem<T>>(context, list) {

    /**
     * viewType is not read; every row gets the same layout.
     */
    override fun createViewHolder(viewType: Int): BaseViewHolder<CheckableItem<T>> {
        return object : BaseViewHolder<CheckableItem<T>>() {
            private var tvValue: TextView? = null
            private var rbSelect: RadioButton? = null
            private var divider: View? = null

            override fun createView(): View {
                val view = View.inflate(context, R.layout.item_choice, null)
                tvValue = view.findViewById(R.id.tvValue)
                rbSelect = view.findViewById(R.id.rbSelect)
                divider = view.findViewById(R.id.divider)
                return view
            }

            override fun onBind(item: CheckableItem<T>, position: Int) {
                // A null data value leaves the label with null text.
                tvValue?.text = item.data?.text
                rbSelect?.isChecked = item.isChecked
                // Uses the adapter's current count, so with 3 items only position 2 hides its
                // divider. INVISIBLE keeps the last row the same height as the others.
                divider?.visibility = if (position == count - 1) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }

        }
    }

}
