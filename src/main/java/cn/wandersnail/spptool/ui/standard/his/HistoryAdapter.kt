/*
 * Binds WriteHistory records to rows and reports row clicks and swipes to callbacks set by the
 * screen. Lists reach it through the static binding adapter, which refreshes the rows. A swipe
 * lets the base class remove the row, then passes the removed record to the delete callback.
 */
package cn.wandersnail.spptool.ui.standard.his

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import cn.wandersnail.spptool.data.entity.WriteHistory
import cn.wandersnail.spptool.databinding.WriteHistoryItemBinding
import cn.wandersnail.widget.recyclerview.BaseItemTouchAdapter

class HistoryAdapter : BaseItemTouchAdapter<WriteHistory, HistoryViewHolder>() {
    var onItemClickCallback: ((history: WriteHistory) -> Unit)? = null
    var onItemDeleteCallback: ((history: WriteHistory) -> Unit)? = null
    companion object {
        @JvmStatic
        @BindingAdapter("writeHistories")
        fun updateHistory(recyclerView: RecyclerView, list: List<WriteHistory>?) {
            // A null list, such as one not yet loaded, is ignored and the current rows stay.
            if (list != null) {
                (recyclerView.adapter as HistoryAdapter).refresh(list)
            }
        }
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, item: WriteHistory, position: Int) {
        // The item is kept on the root view so the click listener can read it back
        holder.binding.root.tag = item
        holder.binding.history = item
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = WriteHistoryItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        // The listener is set once per reused holder, so it reads the current record from the tag
        // at click time instead of capturing one.
        binding.root.setOnClickListener { 
            onItemClickCallback?.invoke(it.tag as WriteHistory)
        }
        return HistoryViewHolder(binding)
    }

    override fun onItemSwiped(position: Int, direction: Int) {
        // Read the item before the base class removes it
        val history = items[position]
        super.onItemSwiped(position, direction)
        // The record read before removal is still passed on, although it is no longer in items.
        onItemDeleteCallback?.invoke(history)
    }
}
