/*
 * Recycler adapter that keeps its own copy of the devices. setData replaces that copy and redraws
 * every row. Each holder's click handlers are created once and look up the device by the position
 * written into the binding at bind time. Rows, destroy buttons and connection icons report to an
 * optional listener.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.spptool.databinding.ActiveDeviceItemBinding
import cn.wandersnail.spptool.entity.BTDevice

class ActiveDevicesAdapter(private val context: Context) : RecyclerView.Adapter<ActiveDevicesAdapter.ViewHolder>() {
    /**
     * Filled only by setData, which copies the elements in. Later changes to the caller's list
     * don't show until setData runs again.
     */
    private val list = ArrayList<BTDevice>()
    var listener: Listener? = null

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list[position].apply {
            holder.binding.device = this
            // Click handlers look up the device by this position, so it must be refreshed on every
            // bind.
            holder.binding.position = position
            holder.binding.iconBg.alpha = if (isConnected) 1f else 0.5f
            holder.binding.nameText.alpha = if (isConnected) 1f else 0.5f
            holder.binding.addressText.alpha = if (isConnected) 1f else 0.5f
            // Applies the binding variables now instead of on the next frame, so the row is
            // complete before layout.
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ActiveDeviceItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // Made once per holder and resolved at click time. A holder rebound from position 3 to 7
        // reports list[7]. The !! needs a bind to have set position.
        binding.root.setOnClickListener {
            listener?.onItemClick(list[binding.position!!])
        }
        binding.btnDestroy.setOnClickListener {
            listener?.onDestroyClick(list[binding.position!!])
        }
        // A tap on the connection icon is reported as a favour action, separate from the row
        // click.
        binding.connectionIcon.setOnClickListener {
            listener?.onFavorClick(list[binding.position!!])
        }
        return ViewHolder(binding)
    }

    /**
     * Replaces all items and refreshes every row, since no per-item change is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<BTDevice>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ActiveDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface Listener {
        fun onItemClick(device: BTDevice)
        fun onDestroyClick(device: BTDevice)
        fun onFavorClick(device: BTDevice)
    }
}
