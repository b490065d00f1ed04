/*
 * Shows a dialog at 80% of the screen width with two contact actions. One button copies a support
 * email address to the clipboard and confirms with a toast, leaving the dialog open. The other
 * opens FeedbackActivity and then dismisses the dialog.
 */
package cn.wandersnail.spptool.ui.standard.mine

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import cn.wandersnail.commons.util.ClipBoardUtil
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.databinding.CustomerServiceDialogBinding
import cn.wandersnail.spptool.ui.standard.feedback.FeedbackActivity
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.BaseDialog

class CustomerServiceDialog(
    activity: Activity,
    binding: CustomerServiceDialogBinding = CustomerServiceDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<CustomerServiceDialog>(activity, binding.root) {

    init {
        setSize((UiUtils.getDisplayScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvCopy.setOnClickListener {
            ClipBoardUtil.copyToClip(activity, "邮箱", "service@mail.example")
            ToastUtils.showShort("联系邮箱已复制到剪贴板")
        }
        binding.tvFeedback.setOnClickListener {
            Utils.startActivity(activity, Intent(activity, FeedbackActivity::class.java))
            dismiss()
        }
    }
}
