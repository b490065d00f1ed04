/*
 * Builds the rows of a settings list from SettingItem entries. getItemViewType sorts each entry
 * into one of four row kinds, and createViewHolder builds the matching holder: section title,
 * closable ad banner, setting row, or blank 10dp spacer. Setting rows show text, value, an
 * optional switch, an optional arrow and an end image. A shared listener writes switch changes
 * back into the bound item, and two of them are also saved to MMKV. Closing an ad removes its
 * entry from the shared items list and refreshes the adapter, which shifts the positions of all
 * later rows.
 */
package cn.wandersnail.spptool.ui.common.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.entity.SettingItem
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder
import cn.wandersnail.widget.textview.SwitchButton

/**
 * 设置列表适配器
 *
 */
class SettingListAdapter(context: Context, data: MutableList<SettingItem>) : BaseListAdapter<SettingItem>(context, data) {
    /**
     * One listener class is attached to every switch. It finds the item through the button's tag
     * rather than keeping its own reference, so a recycled row always updates the entry it
     * currently shows.
     */
    private class MyOnCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            //即使滑动后，item状态被重用，获取到的状态也是对应数据的状态
            val bean = buttonView.tag as SettingItem
            bean.swOn = isChecked
            // Matching is done on the displayed text against localized strings. Only the cyclic
            // scan and auto confirm UUID switches are saved to storage; any other switch only
            // changes swOn in memory.
            if (bean.content == buttonView.context.getString(R.string.cyclic_scan)) {
                MyApplication.getMMKV().encode("cyclic_scan", isChecked)
            } else if (bean.content == buttonView.context.getString(R.string.auto_confirm_uuid)) {
                MyApplication.getMMKV().encode("auto_confirm_uuid", isChecked)
            }
        }
    }
    
    override fun createViewHolder(position: Int): BaseViewHolder<SettingItem> {
        // The holder is chosen by the row kind that getItemViewType gives for this position, so
        // the two methods must agree on the numbers 0 to 3.
        return when(getItemViewType(position)) {
            3 -> { //标题
                object : BaseViewHolder<SettingItem>() {
                    private val tv = TextView(context)
                    
                    override fun createView(): View {
                        // AbsListView.LayoutParams are used because this TextView is the row's
                        // root view inside the list.
                        tv.layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
                        val py = UiUtils.dp2px(10f)
                        tv.setPadding(UiUtils.dp2px(20f), py, 0, py)
                        return tv
                    }
    
                    override fun onBind(item: SettingItem, position: Int) {
                        tv.text = item.content
                    }
                }
            }
            2 -> { //广告
                object : BaseViewHolder<SettingItem>() {
                    private var tvTitle: TextView? = null
                    private var ivClose: ImageView? = null
    
                    override fun createView(): View {
                        val view = View.inflate(context, R.layout.text_banner_ad, null)
                        view.setBackgroundColor(Color.WHITE)
                        tvTitle = view.findViewById(R.id.tvTitle)
                        ivClose = view.findViewById(R.id.ivClose)
                        ivClose?.setColorFilter(ContextCompat.getColor(context, R.color.subTextColor))
                        // The click reads the row index from the tag that onBind sets. The entry
                        // is removed from the same items list the adapter shows, and
                        // notifyDataSetChanged then rebinds every row so later tags are refreshed.
                        ivClose?.setOnClickListener { it ->
                            items.removeAt(it.tag as Int)
                            notifyDataSetChanged()
                        }
                        return view
                    }
    
                    override fun onBind(item: SettingItem, position: Int) {
                        tvTitle?.text = item.content
                        // The tag is rewritten on every bind, so a recycled banner removes the
                        // entry it currently shows.
                        ivClose?.tag = position
                    }
    
                }
            }
            1 -> { //设置选项
                object : BaseViewHolder<SettingItem>() {
                    private var tvContent: TextView? = null
                    private var tvValue: TextView? = null
                    private var ivIcon: ImageView? = null
                    private var ivArrow: ImageView? = null
                    private var sbtn: SwitchButton? = null
                    private var ivEnd: ImageView? = null
    
                    override fun createView(): View {
                        val view = View.inflate(context, R.layout.arrow_item, null)
                        view.background = ColorDrawable(Color.WHITE)
                        tvContent = view.findViewById(R.id.tvContent)
                        tvValue = view.findViewById(R.id.tvValue)
                        //当存在开关按钮时，自行完成状态的保存
                        sbtn = view.findViewById<SwitchButton?>(R.id.sbtn)?.apply {
                            setOnCheckedChangeListener(MyOnCheckedChangeListener())
                            setBackColor(Utils.getSwitchButtonBackColor(Utils.getColorByAttrId(this@SettingListAdapter.context, R.attr.colorPrimary)))
                            setThumbColor(SwitchButton.getDefaultThumbColor())
                        }
                        ivArrow = view.findViewById(R.id.ivArrow)
                        ivIcon = view.findViewById(R.id.ivIcon)
                        ivEnd = view.findViewById(R.id.ivEnd)
                        return view
                    }

                    override fun onBind(item: SettingItem, position: Int) {
                        tvContent?.tag = position
                        tvContent?.text = item.content

                        tvValue?.text = item.value

                        // INVISIBLE keeps the space the view takes up, so rows with and without a
                        // switch or arrow lay out the same way.
                        sbtn?.visibility = if (item.showSw) View.VISIBLE else View.INVISIBLE
                        ivArrow?.visibility = if (item.showArrow) View.VISIBLE else View.INVISIBLE

                        ivEnd?.setImageResource(item.endImageRes)

                        val params = tvValue?.layoutParams as RelativeLayout.LayoutParams
                        // With an arrow, 38dp leaves room for it beside the value; without one,
                        // 20dp is used. For example, showArrow = true gives a 38dp end margin on
                        // both the value text and the end image.
                        params.marginEnd = UiUtils.dp2px(if (item.showArrow) 38f else 20f)
                        tvValue?.layoutParams = params
                        val params1 = ivEnd?.layoutParams as RelativeLayout.LayoutParams
                        params1.marginEnd = UiUtils.dp2px(if (item.showArrow) 38f else 20f)
                        ivEnd?.layoutParams = params1

                        // The tag is set before the checked state. If setting the state fires the
                        // listener, it then writes to this item and not to the one the row showed
                        // before.
                        sbtn?.tag = item
                        sbtn?.setCheckedImmediately(item.swOn)

                        // Only the row whose text is exactly this literal is restyled. Other rows
                        // keep whatever text colour the recycled view last had.
                        if (item.content == "版本") {
                            //应用内更新或应用市场有新版本时
                            if (AppConfigHelper.newestApkInfo?.versionCode ?: 0L > AppInfoUtil.getVersionCode() || AppConfigHelper.marketHasNew()) {
                                tvValue?.setTextColor(ContextCompat.getColor(context, R.color.errorColor))
                                tvValue?.setText(R.string.find_new_ver)
                            } else {
                                tvValue?.setTextColor(ContextCompat.getColor(context, R.color.subTextColor))
                                tvValue?.text = context.getString(R.string.version_pattern, AppInfoUtil.getVersionName())
                            }
                        }

                        // The tint is set or cleared on every bind, because a recycled view could
                        // otherwise keep the share row's tint.
                        if (item.content == context.getString(R.string.share_app, AppInfoUtil.getAppName())) {
                            ivEnd?.setColorFilter(Utils.getColorByAttrId(context, R.attr.colorPrimary))
                        } else {
                            ivEnd?.clearColorFilter()
                        }

                        //将复用View的状态重置
                        val titleParam = tvContent!!.layoutParams as RelativeLayout.LayoutParams
                        // The icon is always hidden and the title margin always reset to 20dp,
                        // whatever the item holds.
                        ivIcon!!.visibility = View.GONE
                        titleParam.leftMargin = UiUtils.dp2px(20f)
                        tvContent!!.layoutParams = titleParam
                    }

                }
            }
            else -> {
                // Type 0 (entries with empty content) and any other value get a blank 10dp spacer
                // that ignores its item.
                object : BaseViewHolder<SettingItem>() {
                    override fun createView(): View {
                        return View(context).apply {
                            layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UiUtils.dp2px(10f))
                        }
                    }
                    
                    override fun onBind(item: SettingItem, position: Int) {
                    }
                    
                }
            }
        }
    }

    // 决定了getViewTypeCount和ConvertView的有效性
    override fun getItemViewType(position: Int): Int {
        // The checks run in order: an entry flagged as a title is a title even if it is also an ad
        // or has empty content. Only non-title, non-ad entries with empty content become spacers.
        val item = items[position]
        return when {
            item.isTitle -> 3
            item.isAd -> 2
            item.content.isEmpty() -> 0
            else -> 1
        }
    }

    override fun getViewTypeCount(): Int {
        // Three more types are added for title, ad and setting rows on top of the base count, so
        // that a view is only reused for a row of the same kind.
        return super.getViewTypeCount() + 3
    }
}
