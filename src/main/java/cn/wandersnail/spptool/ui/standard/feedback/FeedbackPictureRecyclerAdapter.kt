/*
 * Lists the chosen feedback pictures plus one trailing tile for adding another, reading the count
 * and paths directly from FeedbackViewModel. Binding stores each item's position in the delete
 * icon's tag. Delete clicks pass that position to deletePicture. An image tap calls addPicture
 * only on the last tile.
 */
package cn.wandersnail.spptool.ui.standard.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ImageUtils
import cn.wandersnail.spptool.R

class FeedbackPictureRecyclerAdapter constructor(private val viewModel: FeedbackViewModel) :
    RecyclerView.Adapter<FeedbackPictureRecyclerAdapter.ViewHolder>() {

    /**
     * 自定义ViewHolder
     */
    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv)
        val ivDel: ImageView = itemView.findViewById(R.id.ivDel)

        init {
            ivDel.setOnClickListener { view ->
                viewModel.deletePicture(view.tag as Int)
            }
            iv.setOnClickListener {
                // The image has no tag of its own, so the position is read from ivDel. With 2
                // pictures, positions 0 and 1 are thumbnails, and only a tap at position 2 opens
                // the picker.
                val index = ivDel.tag as Int
                if (index == viewModel.picturePathsSize) {
                    viewModel.addPicture()
                }
            }
        }
    }

    /**
     * 相当于getView中构建View
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_recyclerview_pic, parent, false
        )
        return ViewHolder(v)
    }

    /**
     * 相当于ListView的getView中绑定数据与事件
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // INVISIBLE rather than GONE keeps the add tile laid out like a thumbnail.
        holder.ivDel.visibility = if (position == viewModel.picturePathsSize) View.INVISIBLE else View.VISIBLE
        holder.ivDel.tag = position
        if (position < viewModel.picturePathsSize) {
            val params = holder.iv.layoutParams
            // The bitmap is decoded at the image view's layout size, and a null path is passed as
            // an empty string.
            val bitmap = ImageUtils.getBitmap(viewModel.getPicturePath(position) ?: "", params.width, params.height)
            holder.iv.setImageBitmap(bitmap)
        } else {
            holder.iv.setImageResource(R.drawable.add)
        }
    }

    override fun getItemCount(): Int {
        // The extra item is the add tile. With no pictures, the list shows only that tile.
        return viewModel.picturePathsSize + 1
    }
}
