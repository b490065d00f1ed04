/*
 * Presents an app update from UpgradeHelper. Construction fills version, size, publish time and
 * feature text from getApkInfo, and tapping update starts helper.download, which feeds progress
 * into the bar and closes the dialog at 100. Callers use checkAndShow to decide whether to
 * display, and forward onActivityResult to the helper. Cancel stops the download and dismisses,
 * and checkAndShow hides it for a forced upgrade.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.model.UpgradeHelper
import cn.wandersnail.widget.NumberProgressBar
import cn.wandersnail.widget.dialog.BaseDialog
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar

class UpgradeDialog(activity: Activity) : BaseDialog<UpgradeDialog>(activity, R.layout.upgrade_dialog) {
    internal val helper = UpgradeHelper(activity)
    /**
     * Kept as a field because checkAndShow hides it after construction.
     */
    private val tvCancel: TextView = view.findViewById(R.id.tvCancel)
    
    init {
        // 85% of the screen width, e.g. 918 px on a 1080 px screen.
        setSize((UiUtils.getDisplayScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        val tvUpdate = view.findViewById<TextView>(R.id.tvUpdate)
        val tvVersion = view.findViewById<TextView>(R.id.tvVersion)
        val tvSize = view.findViewById<TextView>(R.id.tvSize)
        val tvTime = view.findViewById<TextView>(R.id.tvTime)
        val tvFeature = view.findViewById<TextView>(R.id.tvFeature)
        val bar = view.findViewById<NumberProgressBar>(R.id.progressBar)
        tvCancel.setOnClickListener { 
            helper.cancelDownload()
            dismiss() 
        }
        // When getApkInfo returns null the labels keep whatever the layout defines.
        helper.getApkInfo()?.apply {
            tvVersion.text = "版本：${versionName}"
            tvSize.text = "包大小：${FileUtils.formatFileSize(fileSize!!)}"
            // Publish time is formatted to minute precision.
            tvTime.text = "发布时间：${SimpleDateFormat("yyyy-MM-dd HH:mm").format(this.publishTime)}"
            tvFeature.text = newFeature
        }
        tvUpdate.setOnClickListener {
            //防止多次点击下载
            tvUpdate.isEnabled = false
            bar.visibility = View.VISIBLE
            // The callback gets a percentage, and only a value of exactly 100 closes the dialog.
            helper.download {
                bar.progress = it
                if (it == 100) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Returns true whenever the check ran, even if no newer version was found. Returns false only
     * when a forced upgrade is not pending, force is off, and DateUtils.isSame(Calendar.DATE, ...) holds for
     * the last prompt time and now.
     */
    fun checkAndShow(force: Boolean = false): Boolean {
        // MMKV returns 0 for a missing key, so on the first run the stored time falls on a
        // different day than now.
        val time = MMKV.defaultMMKV().decodeLong("last_update_prompt_time")
        val needUpdateApp = AppConfigHelper.needForceUpdateApp()
        // Example: last prompt yesterday, no force and no forced upgrade gives different days, so
        // the check runs. Last prompt earlier today gives the same day, so this is skipped.
        if (needUpdateApp || force || !DateUtils.isSame(Calendar.DATE, time, System.currentTimeMillis())) {
            if (helper.hasNew()) {
                // The timestamp is written only when a newer version is shown, so a check that
                // finds nothing does not block later checks that day.
                MMKV.defaultMMKV().encode("last_update_prompt_time", System.currentTimeMillis())
                if (needUpdateApp) { //强制升级的则隐藏取消按钮
                    tvCancel.visibility = View.GONE
                }
                show()
            } else if (force) {
                // Only a forced check tells the user there is no newer version.
                ToastUtils.showShort(R.string.current_version_new)
            }
            return true
        }
        return false
    }

    fun onActivityResult(requestCode: Int) {
        // Hands the request code to the helper, which decides what to do with it.
        helper.onActivityResult(requestCode)
    }
}
