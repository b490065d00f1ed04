/*
 * Feeds a ListView with Logs entries: the "dailyLogs" data-binding attribute passes each new list
 * to refresh. Each row shows the entry's time, formatted as hours to milliseconds and followed by
 * ">", and its content drawn in the entry's own colour.
 */
package cn.wandersnail.spptool.ui.standard.log

import android.content.Context
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.Logs
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class DailyLogListAdapter(context: Context) : BaseListAdapter<Logs>(context) {
    companion object {
        @BindingAdapter("dailyLogs")
        @JvmStatic
        fun updateAdapter(listView: ListView, list: List<Logs>) {
            (listView.adapter as DailyLogListAdapter).refresh(list)
        }
    }
    override fun createViewHolder(position: Int): BaseViewHolder<Logs> {
        return object : BaseViewHolder<Logs>() {
            private var tvTime: TextView? = null
            private var tvContent: TextView? = null
            override fun createView(): View {
                val view = View.inflate(context, R.layout.item_log_detail, null)
                tvTime = view.findViewById(R.id.tvTime)
                tvContent = view.findViewById(R.id.tvContent)
                return view
            }

            override fun onBind(item: Logs, position: Int) {
                // For example, 2:03:07.045 PM is shown as "14:03:07.045>". Locale.ENGLISH keeps
                // the digits the same on every device locale.
                tvTime?.text = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.createTime) + ">"
                tvContent?.setTextColor(item.color)
                tvContent?.text = item.content
            }
        }
    }
}
