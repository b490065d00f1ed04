/*
 * A RecyclerView adapter for the checkable fast-send command list, fed by the "fastSendCmds"
 * binding adapter through refresh. Each row's root view tag holds its position, written at bind
 * time and read back by every row handler to index items. Tap and long-press are ignored in manage
 * or sort mode; otherwise a tap raises an edit event and a long-press fills the write input. The
 * checkbox routes changes to selectOrNot, and the send button writes after a network check. The
 * drag handle needs itemTouchHelper to be assigned from outside, and the finished drag saves the
 * new order.
 */
package cn.wandersnail.spptool.ui.standard.fast

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.spptool.data.entity.FastSendCmd
import cn.wandersnail.spptool.databinding.FastSendItemBinding
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.recyclerview.BaseItemTouchAdapter
import cn.wandersnail.widget.recyclerview.BaseItemTouchViewHolder

class FastSendAdapter(private val viewModel: FastSendViewModel) :
    BaseItemTouchAdapter<CheckableItem<FastSendCmd>, FastSendAdapter.ViewHolder>() {
    /**
     * While this is null, touches on the drag handle are still consumed, but no drag starts.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    companion object {
        @JvmStatic
        @BindingAdapter("fastSendCmds")
        fun updateAdapter(recyclerView: RecyclerView, list: List<CheckableItem<FastSendCmd>>?) {
            // A null list is ignored. The cast requires a FastSendAdapter to be set on the
            // RecyclerView before binding runs.
            list?.let {
                (recyclerView.adapter as FastSendAdapter).refresh(it)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CheckableItem<FastSendCmd>, position: Int) {
        // The row handlers resolve their item from this tag, so it must be set before any listener
        // can fire.
        holder.binding.root.tag = position
        holder.binding.item = item.data
        holder.binding.checkBox.isChecked = item.isChecked
        // The `!!` throws if sortMode holds no value. In sort mode, checkboxes cannot be toggled.
        holder.binding.checkBox.isEnabled = !viewModel.sortMode.value!!
        holder.binding.viewModel = viewModel
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FastSendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener {
            if (viewModel.manageMode.value!! || viewModel.sortMode.value!!) {
                return@setOnClickListener
            }
            val index = it.tag as Int
            items[index].data.let { cmd ->
                viewModel.showUpdateFastSendCmdEvent.value = Event(cmd)
            }
        }
        binding.root.setOnLongClickListener {
            if (viewModel.manageMode.value!! || viewModel.sortMode.value!!) {
                // Returning true consumes the long press even when it is ignored.
                return@setOnLongClickListener true
            }
            val index = it.tag as Int
            items[index].data.let { cmd ->
                viewModel.fillDataToWriteInput(cmd)
            }
            true
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            val index = binding.root.tag as Int
            // Setting isChecked during bind also fires this listener. Comparing against the item's
            // stored state keeps that from toggling the selection.
            if (items[index].isChecked != isChecked) {
                viewModel.selectOrNot(index)
            }
        }
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: FastSendItemBinding) : BaseItemTouchViewHolder(binding.root) {
        
        override fun onDrag() {}
        override fun onClear() {
            // Runs when a drag or swipe ends, and saves the whole current item order.
            viewModel.saveSort(items)
        }

        override fun onSwipe() {}

        init {
            binding.roundTextView.setOnClickListener {
                UiUtils.getActivityByContext(it.context)?.let { activity ->
                    Utils.checkNetAndWarn(activity) {
                        // The index is read at click time, after the network check, from the tag
                        // set at the last bind.
                        val index = itemView.tag as Int
                        items[index].data.let { cmd -> viewModel.write(cmd) }
                    }
                }
            }
            binding.imageView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper?.startDrag(this)
                }
                // Returning true consumes every touch on the handle, so it never produces clicks.
                true
            }
        }
    }
}
