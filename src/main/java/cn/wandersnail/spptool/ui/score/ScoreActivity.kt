/*
 * Lets the user write a store review, open the chosen app store to post it, and then submit the
 * same text to claim a reward. The reward config arrives as a JSON string extra and is parsed with
 * the shared Gson instance before being handed to the view model. The go-comment button must be
 * pressed before submit is accepted. The submit button then asks for confirmation and passes the
 * spinner's label to the view model. The loading dialog shown when the store opens is dismissed
 * again when this screen stops or when the launch fails.
 */
package cn.wandersnail.spptool.ui.score

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.entity.resp.ScoreSubmitConfig
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.ScoreActivityBinding
import cn.wandersnail.spptool.ui.BaseBindingActivity

class ScoreActivity : BaseBindingActivity<ScoreViewModel, ScoreActivityBinding>() {
    /**
     * Created on first use. Once shown, it stays up until onStop or a failed launch dismisses it.
     */
    private val loadDialog by lazy {
        LoadDialog(this)
    }
    /**
     * Unlocks submission after one press of the go-comment button. It is kept only in this
     * instance's memory.
     */
    private var hasJumped = false


    companion object {
        const val EXTRA_CONFIG = "config"
    }

    override fun getLayoutId() = R.layout.score_activity
    override fun getViewModelClass() = ScoreViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        // The intent must carry EXTRA_CONFIG as a JSON string. If it is missing, the `!!` throws
        // before the view model is initialised.
        val config = MyApplication.gson.fromJson(intent.getStringExtra(EXTRA_CONFIG)!!, ScoreSubmitConfig::class.java)
        viewModel.init(config)
        binding.btnSubmit.setOnClickListener {
            // The comment starts as an empty string, so nothing can be submitted until non-blank
            // text is present.
            if (viewModel.commentContent.value!!.isBlank()) {
                ToastUtils.showShort("评论内容不能为空")
                return@setOnClickListener
            }
            if (!hasJumped) {
                ToastUtils.showShort("请先前往选择的应用市场评论再返回提交")
                return@setOnClickListener
            }
            // The spinner's label is passed through unchanged, and the view model maps it to a
            // market code. The spinner labels must therefore match the strings in both `when`
            // blocks.
            val marketName = binding.spinner.selectedItem.toString()
            AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("请确保已在【$marketName】发布评论，并且在【$marketName】评论内容与当前提交内容一致")
                .setPositiveButton("已评论，立即提交") {_, _ ->
                    viewModel.submit(marketName)
                }
                .setNegativeButton("取消", null)
                .show()
        }
        binding.btnGoComment.setOnClickListener {
            if (viewModel.commentContent.value!!.isBlank()) {
                ToastUtils.showShort("请先填写评论内容")
                return@setOnClickListener
            }
            // The dialog is shown before the store launches and is dismissed by onStop once the
            // store covers this screen. It is made cancelable so the user can close it if nothing
            // opens.
            loadDialog.show()
            loadDialog.setCancelable(true)
            val name = binding.spinner.selectedItem.toString()
            val intent = Intent(Intent.ACTION_VIEW)
            when(name) {
                "OPPO软件商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName&atd=false")
                    intent.setPackage("com.oppo.market")
                }
                "vivo应用商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName")
                    intent.setPackage("com.bbk.appstore")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                "荣耀应用市场" -> {
                    intent.data = Uri.parse("honormarket://details?id=$packageName")
                    intent.setPackage("com.hihonor.appmarket")
                }
                "小米应用商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName")
                    intent.setPackage("com.xiaomi.market")
                }
                "华为应用市场" -> {
                    // This branch sets a custom action and passes the package name as an extra,
                    // with no data URI.
                    intent.action = "com.huawei.appmarket.intent.action.AppDetail"
                    intent.setPackage("com.huawei.appmarket")
                    intent.putExtra("APP_PACKAGENAME", packageName)
                }
                "一加应用商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName&atd=false")
                    intent.setPackage("com.oneplus.market")
                }
                "真我软件商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName&atd=false")
                    intent.setPackage("com.heytap.market")
                }
                else -> {
                    intent.data = Uri.parse("market://details?id=$packageName")
                }
            }
            // startActivity throws when no installed app can handle the intent. This covers a
            // missing store package.
            try {
                startActivity(intent)
            } catch (e: Throwable) {
                ToastUtils.showShort("应用市场自动跳转失败，请手动前往")
                loadDialog.dismiss()
            }
            // This is set even after a failed launch, so a user who visits the store manually can
            // still submit.
            hasJumped = true
        }
    }

    override fun onStop() {
        super.onStop()
        loadDialog.dismiss()
    }
}
