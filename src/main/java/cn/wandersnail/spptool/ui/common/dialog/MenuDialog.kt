/*
 * Builds a popup menu dialog whose content is a bare ListView, created before the BaseDialog
 * constructor runs. The init block sizes the list from the item count and then waits for the first
 * global layout to pick a width. It also anchors the dialog at the top end, offset by the action
 * bar size, and binds items through an inline adapter. Each item pairs an optional icon with a
 * text resource, and clicks go to a listener attached later through setOnItemClickListener.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import cn.wandersnail.commons.util.UiUtils.dp2px
import cn.wandersnail.commons.util.UiUtils.getActionBarSize
import cn.wandersnail.commons.util.UiUtils.getDisplayScreenWidth
import cn.wandersnail.spptool.R
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder

class MenuDialog(activity: Activity, private val items: List<Item>) : BaseDialog<MenuDialog>(
    activity, createView(activity)
) {
    init {
        val listView = view as ListView
        val params = listView.layoutParams
        val dp10 = dp2px(10f)
        val dp6 = dp2px(6f)
        val itemHeight = dp2px(50f)
        //设置大小
        params.height = itemHeight * items.size + dp6 + dp10
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        listView.layoutParams = params
        listView.setPadding(0, dp10, 0, dp6)
        listView.measure(0, 0)
        val vto: ViewTreeObserver = listView.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the width calculation run only once.
                listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                //为了使界面美观，宽度至少占40%屏幕宽度
                val minWidth = (getDisplayScreenWidth() * 0.4).toInt()
                listView.measure(0, 0)
                val width = listView.measuredWidth
                //最小宽度为menu item宽度+宽度偏移量
                setSize(minWidth.coerceAtLeast(width + dp2px(14f)), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        })
        setGravity(Gravity.END or Gravity.TOP)
        setOffset(dp2px(6f), getActionBarSize(activity).toInt())
        listView.adapter = object : BaseListAdapter<Item>(activity, items) {
            override fun createViewHolder(position: Int): BaseViewHolder<Item> {
                return object : BaseViewHolder<Item>() {
                    private lateinit var iv: ImageView
                    private lateinit var tv: TextView
                    override fun createView(): View {
                        val view = View.inflate(context, R.layout.menu_item_view, null)
                        iv = view.findViewById(R.id.iv)
                        tv = view.findViewById(R.id.tv)
                        iv.setColorFilter(ContextCompat.getColor(context, R.color.textColor))
                        return view
                    }

                    override fun onBind(item: Item, position: Int) {
                        // An icon id of zero means the item has no icon, so the image view is
                        // hidden instead of loaded.
                        if (item.iconResId == 0) {
                            iv.visibility = View.GONE
                        } else {
                            iv.setImageResource(item.iconResId)
                        }
                        tv.setText(item.textResId)
                    }
                }
            }
        }
    }

    /**
     * Installs the listener on the dialog's ListView and returns the dialog so calls can be
     * chained.
     */
    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener): MenuDialog {
        (view as ListView).onItemClickListener = listener
        return this
    }

    data class Item(@DrawableRes val iconResId: Int, @StringRes val textResId: Int)

    companion object {
        private fun createView(activity: Activity): View {
            val listView = ListView(activity)
            listView.setBackgroundResource(R.drawable.popmenu_shadow_bg)
            listView.setDivider(ColorDrawable(Color.TRANSPARENT))
            listView.dividerHeight = 0
            listView.selector = ColorDrawable(Color.TRANSPARENT)
            listView.overScrollMode = View.OVER_SCROLL_NEVER
            listView.isVerticalScrollBarEnabled = false
            listView.isHorizontalScrollBarEnabled = false
            return listView
        }
    }
}
