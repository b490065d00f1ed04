/*
 * Builds a bottom-anchored dialog that shows a recommended app. The app's name and introduction
 * appear as text, and its detail image URLs play in an auto-looping banner. By default the
 * constructor inflates the binding itself, passes its root to BaseDialog, and fills the views in
 * init. The nested Adapter uses Glide to load each banner URL into a ViewHolder's image. Both
 * buttons delegate to the Callback, and the dialog dismisses itself only when the callback returns
 * true.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.wandersnail.commons.util.UiUtils.dp2px
import cn.wandersnail.commons.util.UiUtils.getDisplayScreenHeight
import cn.wandersnail.commons.util.UiUtils.getDisplayScreenWidth
import cn.wandersnail.internal.api.entity.resp.RecommendApp
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.HighRecommendAppDialogBinding
import cn.wandersnail.spptool.databinding.SimplePicItemBinding
import cn.wandersnail.widget.dialog.BaseDialog

import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HighRecommendAppDialog(
    activity: Activity,
    recommendApp: RecommendApp,
    callback: Callback,
    binding: HighRecommendAppDialogBinding = HighRecommendAppDialogBinding.inflate(
        activity.layoutInflater
    )
) : BaseDialog<HighRecommendAppDialog>(activity, binding.root) {
    init {
        // Uses the full screen width and 95% of the display height, so on a 2000px-tall screen the
        // dialog is 1900px high.
        setSize(getDisplayScreenWidth(), (getDisplayScreenHeight() * 0.95).toInt())
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DialogAnimFromBottom)
        with(binding) {
            titleView.text = "推荐一款很实用的APP——" + recommendApp.name
            introView.text = recommendApp.detail?.introduction
            bannerView.setAdapter(Adapter(activity))
            // The slider indicators are configured but then hidden. create() receives the image
            // URL list, and the two !! make construction throw if detail or its imageUrls is null.
            bannerView.setIndicatorSliderGap(dp2px(4f))
                .setIndicatorSliderWidth(dp2px(10f), dp2px(10f))
                .setScrollDuration(500)
                .setIndicatorVisibility(View.GONE)
                .create(recommendApp.detail!!.imageUrls!!)
            bannerView.startLoop()
            ignoreButton.setOnClickListener {
                // Returning false keeps the dialog open, so the callback decides whether the click
                // ends the recommendation.
                if (callback.onIgnore()) {
                    dismiss()
                }
            }
            detailButton.setOnClickListener {
                if (callback.onViewDetail()) {
                    dismiss()
                }
            }
        }
    }

    private class Adapter(val context: Context) : BaseBannerAdapter<Any>() {
        override fun bindData(holder: BaseViewHolder<Any>?, data: Any?, position: Int, pageSize: Int) {
            if (holder is ViewHolder) {
                // Each page's data is turned into a string and used as the image URL; a null item
                // throws at the !!.
                Glide.with(context).load(data!!.toString()).into(holder.itemBinding.imageView)
            }
        }

        override fun createViewHolder(parent: ViewGroup, itemView: View?, viewType: Int): BaseViewHolder<Any> {
            val binding = SimplePicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.simple_pic_item
        }
    }

    private class ViewHolder(val itemBinding: SimplePicItemBinding) : BaseViewHolder<Any>(itemBinding.root)

    interface Callback {
        /**
         * 忽略推荐
         *
         * @return 判断对话框是否可关闭
         */
        fun onIgnore(): Boolean

        /**
         * 查看详情
         *
         * @return 判断对话框是否可关闭
         */
        fun onViewDetail(): Boolean
    }
}
