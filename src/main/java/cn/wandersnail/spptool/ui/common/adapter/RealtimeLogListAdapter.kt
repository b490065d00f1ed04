/*
 * Holds timestamped, coloured log lines for a list view and renders each one as a row. addAll and
 * clear change the inherited items list while holding the adapter's own lock, then refresh the
 * view outside that lock. Each row holder inflates the log item layout once and, on every bind,
 * fills the time and content views.
 */
package cn.wandersnail.spptool.ui.common.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.wandersnail.spptool.R
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class RealtimeLogListAdapter(context: Context) : BaseListAdapter<RealtimeLogListAdapter.Item>(context) {
    //是否显示时间
    var showTimestamp = true

    /**
     * The whole collection is appended under one lock, so readers that also lock on the adapter
     * never see a partial batch.
     */
    fun addAll(collection: Collection<Item>) {
        synchronized(this) {
            items.addAll(collection)
        }
        notifyDataSetChanged()
    }

    /**
     * Passing false leaves the view unrefreshed, so a following addAll call can supply the only
     * refresh.
     */
    fun clear(notifyChanged: Boolean) {
        synchronized(this) {
            items.clear()
        }
        if (notifyChanged) {
            notifyDataSetChanged()
        }
    }

    override fun createViewHolder(position: Int): BaseViewHolder<Item> {
        return object : BaseViewHolder<Item>() {
            private var tvTime: TextView? = null
            private var tvContent: TextView? = null
            override fun createView(): View {
                val view = View.inflate(context, R.layout.item_log_detail, null)
                tvTime = view.findViewById(R.id.tvTime)
                tvContent = view.findViewById(R.id.tvContent)
                return view
            }

            override fun onBind(item: Item, position: Int) {
                // The Long is taken as epoch milliseconds in the default time zone, so a row reads
                // like "14:03:07.125>".
                tvTime?.text = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.time) + ">"
                // Changing showTimestamp does nothing to rows already on screen; it only shows
                // once rows are rebound, for example after notifyDataSetChanged.
                tvTime?.visibility = if (showTimestamp) View.VISIBLE else View.GONE
                tvContent?.setTextColor(item.color)
                tvContent?.text = item.content
            }
        }
    }

    data class Item(val time: Long, val content: String, val color: Int)
}
