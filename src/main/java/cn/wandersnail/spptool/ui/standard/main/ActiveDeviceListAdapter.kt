/*
 * Adapts BTDevice items for a list view. Each row's holder inflates its binding once and sends
 * clicks to an optional listener. On each bind, the row stores its device in the item view's tag,
 * so click handlers report the device currently shown. Disconnected devices are drawn at half
 * opacity.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.wandersnail.spptool.databinding.ActiveDeviceItemBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder

@Deprecated("废弃")
class ActiveDeviceListAdapter(context: Context) : BaseListAdapter<BTDevice>(context) {
    /**
     * While null, row and destroy clicks are ignored.
     */
    var listener: Listener? = null

    override fun createViewHolder(viewType: Int) = object : BaseViewHolder<BTDevice>() {
        private var binding: ActiveDeviceItemBinding? = null

        override fun createView(): View {
            binding = ActiveDeviceItemBinding.inflate(LayoutInflater.from(context))
            // Handlers read the device from the tag set in onBind rather than a captured item, so
            // a reused row reports its current device.
            binding!!.itemView.setOnClickListener {
                listener?.onItemClick(binding!!.itemView.tag as BTDevice)
            }
            binding!!.btnDestroy.setOnClickListener {
                listener?.onDestroyClick(binding!!.itemView.tag as BTDevice)
            }
            return binding!!.root
        }

        // The ?. calls skip the update if createView has not set the binding yet.
        override fun onBind(item: BTDevice, position: Int) {
            binding?.device = item
            binding?.itemView?.tag = item
            // Connected devices use alpha 1f and others 0.5f, applied alike to the icon
            // background, name and address.
            binding?.iconBg?.alpha = if (item.isConnected) 1f else 0.5f
            binding?.nameText?.alpha = if (item.isConnected) 1f else 0.5f
            binding?.addressText?.alpha = if (item.isConnected) 1f else 0.5f
        }
    }

    interface Listener {
        fun onItemClick(device: BTDevice)
        fun onDestroyClick(device: BTDevice)
    }
}
