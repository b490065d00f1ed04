/*
 * Shows the app's version line and a clickable list of about-page actions. Each row click is
 * matched by the row's text to an action: opening a web page, the app market, an update check, or
 * sharing the installed APK. The `items` list is shared with the adapter, and `updateItems`
 * rebuilds it. Tapping the icon quickly many times switches on debug mode, and `updateVersionText`
 * then adds the channel to the version line. Sharing copies the APK on the app executor and
 * returns to the UI thread to show the share sheet.
 */
package cn.wandersnail.spptool.ui.common.others

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.SysShareUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.appupdater.AppUpdateDialog
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.AboutActivityBinding
import cn.wandersnail.spptool.entity.SettingItem
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.BaseSimpleBindingActivity
import cn.wandersnail.spptool.ui.WebViewActivity
import cn.wandersnail.spptool.ui.common.adapter.SettingListAdapter
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.listener.RejectFastItemClickListener
import cn.wandersnail.widget.listener.RejectableItemClickCallback
import java.io.File
import java.util.Locale

class AboutActivity: BaseSimpleBindingActivity<AboutActivityBinding>() {
    /**
     * Backing list shared with `adapter`. The click handler reads `items[position]`, so this list
     * must match what the adapter shows; after changing it, call `notifyDataSetChanged`.
     */
    private val items = ArrayList<SettingItem>()
    private val adapter = SettingListAdapter(this, items)
    /**
     * Counts consecutive quick taps on the icon, not on the title.
     */
    private var clickTitleCount = 0
    private var lastClickTitleTime = 0L
    private var loadDialog: LoadDialog? = null

    override fun getLayoutId() = R.layout.about_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.about)
        loadDialog = LoadDialog(this)
        loadDialog!!.hideText()
        updateVersionText()
        // Each tap within 330 ms of the previous one increments the count, and a slower tap resets
        // it to 0. The first tap of a run lands at 0, so 16 taps, each under 330 ms apart, reach
        // 15 and trigger debug mode.
        binding.ivIcon.setOnClickListener {
            //连续多点，一段时间内点击一定次数后开启调试模式
            if (System.currentTimeMillis() - lastClickTitleTime < 330) {
                clickTitleCount++
            } else {
                clickTitleCount = 0
            }
            lastClickTitleTime = System.currentTimeMillis()
            if (clickTitleCount >= 15) {
                // Resetting means another full run is needed to trigger again. Debug state is set
                // in several places at once: BTManager, Logger, the MMKV store and the application
                // instance.
                clickTitleCount = 0
                BTManager.isDebugMode = true
                Logger.setPrintLevel(62)
                MyApplication.getMMKV().encode("log_enable_count", 2)
                MyApplication.instance.debug = true
                ToastUtils.showShort("调试模式已开启")
                updateVersionText()
            }
        }
        // Built once here and reused by every "get new version" click.
        val updateDialog = AppUpdateDialog(this, AppConfigHelper.newestApkInfo)
        binding.lv.adapter = adapter
        // Clicks delivered to `onReject` do nothing.
        binding.lv.onItemClickListener = RejectFastItemClickListener(object : RejectableItemClickCallback {
            override fun onAccept(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Rows are identified by their displayed text, rebuilt with `getString` at click
                // time. This text must match exactly what `updateItems` stored, including the
                // app-name argument of `share_app`.
                when (items[position].content) {
                    getString(R.string.go_source_star) -> {
                        //开源网站，英文环境跳转到github的地址，否则跳转到gitee的地址
                        if (Locale.ENGLISH.language == Locale.getDefault().language) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://code.example/devuser/classic-bluetooth")
                                )
                            )
                        } else {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://mirror.example/devuser/classic-bluetooth")
                                )
                            )
                        }
                    }
                    getString(R.string.go_score) -> {
                        MarketUtil.navigateToAppMarket(this@AboutActivity)
                    }
                    getString(R.string.get_new_ver) -> {
                        Utils.checkAppUpdateAndPrompt(updateDialog, true)
                    }
                    getString(R.string.privacy_policy) -> {
                        val intent = Intent(this@AboutActivity, WebViewActivity::class.java)
                        intent.putExtra("title", getString(R.string.privacy_policy))
                        intent.putExtra("url", AppConfigHelper.policyUrl)
                        startActivity(intent)
                    }
                    "用户协议" -> {
                        val intent = Intent(this@AboutActivity, WebViewActivity::class.java)
                        intent.putExtra("title", "用户协议")
                        intent.putExtra("url", AppConfigHelper.userAgreementUrl)
                        startActivity(intent)
                    }
                    getString(R.string.website) -> {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-maker.example")))
                    }
                    getString(R.string.share_app, AppInfoUtil.getAppName()) -> {
                        shareApk()
                    }
                }
            }

            override fun onReject(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            }
        })
        updateItems()
    }

    /**
     * The file copy runs on the executor so the UI thread stays free while the load dialog shows.
     */
    private fun shareApk() {
        loadDialog?.show()
        MyApplication.instance.executor.execute {
            //本APP的PackageInfo
            val info = packageManager.getPackageInfo(packageName, 0) ?: return@execute
            //获取apk的源文件的路径
            val file = File(info.applicationInfo.sourceDir)
            //命名分享时的apk名
            val destFile = File(cacheDir, AppInfoUtil.getAppName() + " v" + AppInfoUtil.getVersionName() + ".apk")
            // Kotlin's `copyTo` throws if the target exists and overwrite is off, so any earlier
            // copy is removed first.
            if (destFile.exists()) {
                destFile.delete()
            }
            file.copyTo(destFile)
            // Dismissing and sharing must happen on the UI thread. The existence check decides
            // between the share sheet and the "can not share" toast.
            runOnUiThread {
                loadDialog?.dismiss()
                if (destFile.exists()) {
                    SysShareUtils.shareFile(this, getString(R.string.share_app, AppInfoUtil.getAppName()), destFile)
                } else {
                    ToastUtils.showShort(R.string.can_not_share)
                }
            }
        }
    }
    
    /**
     * Rebuilds the list from scratch so repeated calls don't duplicate rows.
     */
    private fun updateItems() {
        items.clear()
        items.add(SettingItem(getString(R.string.get_new_ver)))
        // The market row appears only when the stored lite flag is true and a market package is
        // found on the device.
        if (MyApplication.getMMKV().decodeBool("is_current_lite") && MarketUtil.getMarketPackageName(this) != null) {
            items.add(SettingItem(getString(R.string.go_score), "", true))
        }
        items.add(SettingItem(getString(R.string.website), "", true))
        items.add(SettingItem(getString(R.string.go_source_star), "", true))
        adapter.notifyDataSetChanged()
    }

    private fun updateVersionText() {
        // `Char + String` yields a String, so the channel is appended after a space, and only
        // while debug mode is on.
        val channelText = if (MyApplication.instance.debug) ' ' + AppInfoUtil.getChannel() else ""
        binding.tvVersion.text = getString(R.string.version_pattern, AppInfoUtil.getVersionName()) + channelText
    }
}
