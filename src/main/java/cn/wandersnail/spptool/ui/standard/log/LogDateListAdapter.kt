/*
 * Shows date strings in a ListView whose rows are bound through data binding to the shared view
 * model, with each row's icon tinted in the primary colour when checked and light gray otherwise.
 * The "logDates" binding adapter pushes a new list into the adapter already set on the ListView.
 */
package cn.wandersnail.spptool.ui.standard.log

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ListView
import androidx.databinding.BindingAdapter
import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.LogDateItemBinding
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder

class LogDateListAdapter(context: Context, private val viewModel: LogMgrViewModel) : BaseListAdapter<CheckableItem<String>>(context) {
    companion object {
        /**
         * The ListView's adapter must already be a LogDateListAdapter before binding runs, or the
         * cast throws.
         */
        @BindingAdapter("logDates")
        @JvmStatic
        fun updateAdapter(listView: ListView, list: List<CheckableItem<String>>) {
            (listView.adapter as LogDateListAdapter).refresh(list)
        }
    }

    override fun createViewHolder(viewType: Int): BaseViewHolder<CheckableItem<String>> {
        return object : BaseViewHolder<CheckableItem<String>>() {
            /**
             * Each holder inflates one binding and reuses it on every onBind call.
             */
            private val binding = LogDateItemBinding.inflate(LayoutInflater.from(context))
            override fun createView() = binding.root

            override fun onBind(item: CheckableItem<String>, position: Int) {
                binding.viewModel = viewModel
                binding.date = item.data
                binding.managerIcon.isSelected = item.isChecked
                // Both branches set a tint, so a reused row never keeps the previous item's
                // colour.
                if (item.isChecked) {
                    binding.managerIcon.setColorFilter(Utils.getColorByAttrId(context, R.attr.colorPrimary))
                } else {
                    binding.managerIcon.setColorFilter(Color.LTGRAY)
                }
                // Applies the pending variables now instead of on the next frame, so a reused row
                // does not briefly show the old date.
                binding.executePendingBindings()
            }
        }
    }
}
