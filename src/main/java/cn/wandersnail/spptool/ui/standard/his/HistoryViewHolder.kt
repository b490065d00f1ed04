/*
 * Holds a row's data binding for the adapter; the base class's swipe, drag and clear hooks do
 * nothing here.
 */
package cn.wandersnail.spptool.ui.standard.his

import cn.wandersnail.spptool.databinding.WriteHistoryItemBinding
import cn.wandersnail.widget.recyclerview.BaseItemTouchViewHolder

class HistoryViewHolder(val binding: WriteHistoryItemBinding): BaseItemTouchViewHolder(binding.root) {
    override fun onSwipe() {

    }

    override fun onDrag() {

    }

    override fun onClear() {

    }
}
