/*
 * Lists saved devices in a RecyclerView and lets the user edit or remove them. Binding stores each
 * device in the alias view's tag, and a click on the row content reads it back to open an edit
 * dialog. Confirming the dialog writes the alias and prompt flag into that device and passes it to
 * viewModel.update. Swiping a row calls viewModel.delete with its address and then the base class
 * handling. New lists come in through the "favorites" binding adapter, which calls refresh.
 */
package cn.wandersnail.spptool.ui.common.favor

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import cn.wandersnail.commons.helper.SolidDrawableBuilder
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import cn.wandersnail.widget.recyclerview.BaseItemTouchAdapter
import cn.wandersnail.widget.recyclerview.BaseItemTouchViewHolder

class FavoritesRecyclerAdapter(private val viewModel: FavoritesViewModel) :
    BaseItemTouchAdapter<FavorDevice, FavoritesRecyclerAdapter.ItemViewHolder>() {

    /**
     * Inner so the click handler can reach the adapter's viewModel.
     */
    inner class ItemViewHolder(itemView: View) : BaseItemTouchViewHolder(itemView) {
        private val layoutContent: View = itemView.findViewById(R.id.layoutContent)
        val layoutPrompt: View = itemView.findViewById(R.id.layoutPrompt)
        val tvAlias: TextView = itemView.findViewById(R.id.tvAlias)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvAddr: TextView = itemView.findViewById(R.id.tvAddr)
        private val ivPrompt: ImageView = itemView.findViewById(R.id.ivPrompt)

        init {
            // Tints the prompt icon with the theme's colorPrimary, resolved from the item's
            // context.
            ivPrompt.setColorFilter(Utils.getColorByAttrId(itemView.context, R.attr.colorPrimary))
            val builder = SolidDrawableBuilder()
            builder.setNormalColor(Color.WHITE)
            builder.round(UiUtils.dp2pxF(4f))
            layoutContent.background = builder.build()
            // The listener is set once per holder and finds its device through the tag from
            // onBindViewHolder, so a recycled holder edits whichever device it currently shows.
            layoutContent.setOnClickListener {
                // If no activity can be found from the context, the click does nothing.
                val activity = UiUtils.getActivityByContext(itemView.context) ?: return@setOnClickListener
                val device = tvAlias.tag as FavorDevice
                val dialog = DefaultAlertDialog(activity)
                val dv = LayoutInflater.from(activity).inflate(R.layout.layout_favor, null)
                val etAlias: EditText = dv.findViewById(R.id.etAlias)
                val chkPromptScanned: CheckBox = dv.findViewById(R.id.chkPromptScanned)
                etAlias.setText(device.alias)
                // Puts the cursor after the existing alias.
                etAlias.setSelection(etAlias.length())
                chkPromptScanned.isChecked = device.promptScanned
                dialog.setTitle(R.string.modify_favor_device)
                dialog.setContentViewPadding(0, 0, 0, 0)
                dialog.setContentView(dv)
                dialog.setNegativeButton(R.string.cancel, null)
                dialog.setPositiveButton(R.string.ok) {
                    device.promptScanned = chkPromptScanned.isChecked
                    // Surrounding spaces are trimmed from the alias before it is stored.
                    device.alias = etAlias.text.toString().trim()
                    viewModel.update(device)
                }
                dialog.show()
            }
        }

        /**
         * Drag, swipe and clear need no per-holder work here; removal is handled in onItemSwiped.
         */
        override fun onDrag() {

        }

        override fun onSwipe() {

        }

        override fun onClear() {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favor_device, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, item: FavorDevice, i: Int) {
        // Read back by the row's click listener to know which device to edit.
        holder.tvAlias.tag = item
        holder.tvAlias.text = item.alias
        holder.tvName.text = item.name
        holder.tvAddr.text = item.address
        // The prompt indicator shows only for devices with promptScanned set.
        holder.layoutPrompt.visibility = if (item.promptScanned) View.VISIBLE else View.GONE
    }

    override fun onItemSwiped(position: Int, swipeDir: Int) {
        // The address is read before the base class handles the swipe, and the deletion is keyed
        // by that address.
        viewModel.delete(items[position].address)
        super.onItemSwiped(position, swipeDir)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("favorites")
        fun refreshData(recyclerView: RecyclerView, list: List<FavorDevice>?) {
            // A null list is ignored; the cast fails if the RecyclerView's adapter is not this
            // class.
            list?.let {
                (recyclerView.adapter as FavoritesRecyclerAdapter).refresh(list)
            }
        }
    }
}
