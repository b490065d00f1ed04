/*
 * Presents a non-cancelable bottom sheet that explains the app's ads. The longer message, which
 * mentions membership, appears only when AppConfigHelper.canPay() is true. Closing through the
 * icon records a prompt-shown flag in MMKV, and after layout the scroll area is capped so long
 * text scrolls.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.WindowManager
import cn.wandersnail.commons.helper.SolidDrawableBuilder
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.AdExplanationDialogBinding
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.widget.dialog.BaseDialog
import kotlin.math.min

/**
 * 广告说明对话框
 *
 */
class AdExplanationDialog(activity: Activity, val binding: AdExplanationDialogBinding = AdExplanationDialogBinding.inflate(activity.layoutInflater)): BaseDialog<AdExplanationDialog>(activity, binding.root) {

    init {
        setSize(UiUtils.getDisplayScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
        // Back presses and outside touches are ignored, so the close icon is the dialog's only own
        // way out.
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DialogAnimFromBottom)
        val b = SolidDrawableBuilder()
        b.setNormalColor(Color.WHITE)
        b.round(UiUtils.dp2pxF(10f), UiUtils.dp2pxF(10f))
        view.background = b.build()
        binding.ivClose.setOnClickListener {
            dismiss()
            MyApplication.getMMKV().encode("ad_explanation_prompt_shown", true)
        }
        if (AppConfigHelper.canPay()) {
            binding.tvMsg.text = "广告是我们的主要收入来源，所以没办法去掉，我们只能尽量不让广告影响大家的使用，基本只会在主页面会有一些广告，在调试界面进行通信调试过程不会有广告打扰。\n" +
                    "如果觉得我们的APP还不错，值得付费支持的话，可以开通会员，然后重启APP即可在会员有效期内免除广告。"
        } else {
            binding.tvMsg.text = "广告是我们的主要收入来源，所以没办法去掉，我们只能尽量不让广告影响大家的使用，基本只会在主页面会有一些广告，在调试界面进行通信调试过程不会有广告打扰。"
        }
        // The 100 ms delay lets layoutContent get measured first. For example, content 1800 px
        // tall on a 2000 px screen gives min(1800, 1500) = 1500 px for the scroll view.
        binding.layoutContent.postDelayed({
            val height = min(binding.layoutContent.height, (UiUtils.getDisplayScreenHeight() * 0.75).toInt())
            binding.scrollView.layoutParams.height = height
        }, 100)
    }
}
