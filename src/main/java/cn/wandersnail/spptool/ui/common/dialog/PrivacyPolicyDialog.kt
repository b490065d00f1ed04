/*
 * Shows a bottom-anchored consent dialog that cannot be cancelled, with links to the privacy
 * policy and user agreement pages and with agree and refuse buttons. The constructor sizes and
 * styles the sheet. It also wires both links to open WebViewActivity with a title and a URL from
 * AppConfigHelper. setCallback attaches the answer handler to the two buttons, and each button
 * reports its choice and then dismisses the dialog. show picks the tip text by whether a user
 * agreement URL is configured, then hands off to BaseDialog.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.wandersnail.commons.helper.SolidDrawableBuilder
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.WebViewActivity
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.listener.RejectFastViewClickListener
import cn.wandersnail.widget.listener.RejectableViewClickCallback

class PrivacyPolicyDialog(activity: Activity) : BaseDialog<PrivacyPolicyDialog>(activity, R.layout.privacy_policy_dialog) {
    private val tvPolicy = view.findViewById<TextView>(R.id.tvPolicy)
    private val tvTip = view.findViewById<TextView>(R.id.tvTip)
    private val tvUserAgreement = view.findViewById<TextView>(R.id.tvUserAgreement)
    private val btnAgree = view.findViewById<TextView>(R.id.btnAgree)
    private val btnRefuse = view.findViewById<TextView>(R.id.btnRefuse)

    init {
        setSize(UiUtils.getDisplayScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DialogAnimFromBottom)
        // Builds a white background with 18dp corner radii and replaces the inflated view's own
        // background with it.
        val builder = SolidDrawableBuilder()
        builder.setNormalColor(Color.WHITE)
        builder.round(UiUtils.dp2pxF(18f), UiUtils.dp2pxF(18f))
        view.background = builder.build()
        // Clicks go through RejectFastViewClickListener with a 1000 ms argument, and a rejected
        // click lands in the empty onReject and does nothing.
        tvPolicy.setOnClickListener(
            RejectFastViewClickListener(
                1000,
                object : RejectableViewClickCallback {
                    override fun onAccept(v: View?) {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("title", activity.getString(R.string.privacy_policy))
                        intent.putExtra("url", AppConfigHelper.policyUrl)
                        activity.startActivity(intent)
                    }

                    override fun onReject(v: View?) {

                    }
                })
        )
        tvUserAgreement.setOnClickListener(
            RejectFastViewClickListener(
                1000,
                object : RejectableViewClickCallback {
                    override fun onAccept(v: View?) {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        // The title here is a fixed string, while the policy link takes its title
                        // from string resources.
                        intent.putExtra("title", "用户协议")
                        intent.putExtra("url", AppConfigHelper.userAgreementUrl)
                        activity.startActivity(intent)
                    }

                    override fun onReject(v: View?) {

                    }
                })
        )
    }

    /**
     * Until this is called, the shown code sets no click listener on either button. The callback
     * runs before dismiss, with true for agree and false for refuse, and calling it again replaces
     * both listeners.
     */
    fun setCallback(callback: (Boolean) -> Unit) {
        btnAgree.setOnClickListener {
            callback(true)
            dismiss()
        }
        btnRefuse.setOnClickListener {
            callback(false)
            dismiss()
        }
    }

    override fun show(): PrivacyPolicyDialog {
        // A null URL and an empty URL are treated alike. The tip then names only the privacy
        // policy, and the user agreement link keeps whatever visibility the layout gives it.
        if (AppConfigHelper.userAgreementUrl.isNullOrEmpty()) {
            tvTip.text =
                "我们在向您提供服务时需要使用您的相关信息：读取剪切板以保证复制粘贴功能使用，获取您的设备标识符（IMEI、IDFA、Android ID、MAC、OAID、IMSI等相关信息）以便识别您的设备用于用户量统计和广告内容的正常展示，获取您的安装程序列表以便我们可以确认您是否安装了我们所推广的软件，我们使用的一些第三方SDK会获取运行中的进程用来检测是否有作弊软件运行。以上信息在您同意《隐私政策》后，可能在任意情况下获取，包括静默状态或后台。详情请查看《隐私政策》，请务必在仔细阅读后，返回点击“同意”按钮才能继续使用本应用。" +
                        "本应用运行时会向您申请必要的系统权限，具体权限使用说明请查看《隐私政策》。\n声明：本应用严格遵守合规要求，不会在用户不同意情况下收集任何个人信息。"
        } else {
            tvTip.text =
                "我们在向您提供服务时需要使用您的相关信息：读取剪切板以保证复制粘贴功能使用，获取您的设备标识符（IMEI、IDFA、Android ID、MAC、OAID、IMSI等相关信息）以便识别您的设备用于用户量统计和广告内容的正常展示，获取您的安装程序列表以便我们可以确认您是否安装了我们所推广的软件，我们使用的一些第三方SDK会获取运行中的进程用来检测是否有作弊软件运行。以上信息在您同意《隐私政策》后，可能在任意情况下获取，包括静默状态或后台。详情请查看《隐私政策》和《用户协议》，请务必在仔细阅读后，返回点击“同意”按钮才能继续使用本应用。" +
                        "本应用运行时会向您申请必要的系统权限，具体权限使用说明请查看《隐私政策》。\n声明：本应用严格遵守合规要求，不会在用户不同意情况下收集任何个人信息。"
            // Only this branch reveals the agreement link, matching the tip text that names both
            // documents.
            tvUserAgreement.visibility = View.VISIBLE
        }
        return super.show()
    }
}
