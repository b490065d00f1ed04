/*
 * Shows the log entries of one day, whose date string arrives in the intent, and lets the user
 * share or export them; the view model loads the logs and exposes a loading flag that drives the
 * shared load dialog. The share and export menu items are hidden when the stored "is_current_lite"
 * flag is true. Choosing one first starts an ad load, then checks the network, asks whether to
 * keep timestamps and passes that answer to the view model. Ads are loaded without being shown:
 * the listener's onCreate stores the ad and sets waitingShowAd, and showAd, run on resume and
 * after an export, displays it. The ad callbacks and showAd share ad, waitingShowAd, canBack and
 * loadDialog.
 */
package cn.wandersnail.spptool.ui.standard.log

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.DailyLogActivityBinding
import cn.wandersnail.spptool.model.AdHelper
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.dialog.LoadingDialog
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.util.Random
import kotlin.LazyThreadSafetyMode
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption

/**
 * 每日日志列表
 */
class DailyLogActivity : BaseBindingActivity<DailyLogViewModel, DailyLogActivityBinding>() {
    companion object {
        /**
         * Intent extra key for the day to show; a missing or empty value closes the screen at
         * once.
         */
        const val EXTRA_DATE = "DATE"
    }

    /**
     * Set by the listener's onCreate, cleared on close or load failure, and destroyed in
     * onDestroy.
     */
    private var ad: IAd? = null
    /**
     * loadAd returns early while this is true; the listener clears it on render success or load
     * failure.
     */
    private var loadingAd = false
    /**
     * Set when a loaded ad is handed over; showAd resets it before displaying, so each hand-over
     * is consumed once.
     */
    private var waitingShowAd = false
    private val loadDialog by lazy(LazyThreadSafetyMode.NONE) { LoadDialog(this) }
    /**
     * False while showAd holds the dialog open; an ad callback or the 3-second timer in showAd
     * sets it back.
     */
    private var canBack = true

    override fun getLayoutId(): Int {
        return R.layout.daily_log_activity
    }

    override fun getViewModelClass(): Class<DailyLogViewModel> {
        return DailyLogViewModel::class.java
    }

    override fun onBackPressed() {
        if (canBack) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        val date = intent.getStringExtra(EXTRA_DATE)
        // The date!! below relies on this check, because TextUtils.isEmpty is also true for null.
        if (TextUtils.isEmpty(date)) {
            finish()
            return
        }
        viewModel.date = date!!
        binding.viewModel = viewModel
        binding.toolbar.subtitle = date
        // The "dailyLogs" binding adapter casts the list's adapter to DailyLogListAdapter, so it
        // has to be installed here.
        val adapter = DailyLogListAdapter(this)
        binding.logList.adapter = adapter
        viewModel.loadLogs()
        // The same loadDialog is also opened and closed by the ad code.
        viewModel.loading.observe(this) {
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.daily_logs, menu)
        val mmkv = MyApplication.getMMKV()
        val lite = mmkv.decodeBool("is_current_lite")
        menu?.findItem(R.id.menuShare)?.isVisible = !lite
        menu?.findItem(R.id.menuExport)?.isVisible = !lite
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Releases any ad that was loaded but not yet closed.
        ad?.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuShare -> {
                exportOrShare(true)
                return true
            }
            R.id.menuExport -> {
                exportOrShare(false)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // A loaded ad that is still waiting is shown each time the screen resumes.
        showAd()
    }

    /**
     * setCancelable(false) stops the user from leaving without pressing one of the two buttons.
     */
    private fun alertTimeStamp(callback: (keep: Boolean) -> Unit) {
        DefaultAlertDialog(this)
                .setMessage("日志是否保留时间戳？")
                .setNegativeButton("去掉") {
                    callback(false)
                }
                .setPositiveButton("保留") {
                    callback(true)
                }
                .setCancelable(false)
                .show()
    }

    /**
     * The ad load starts before the network check and dialog, so it can run while the user
     * answers. Sharing does not call showAd here; a waiting ad is shown on the next onResume.
     */
    private fun exportOrShare(share: Boolean) {
        loadAd()
        Utils.checkNetAndWarn(this) {
            alertTimeStamp { keep ->
                if (share) {
                    viewModel.share(keep)
                } else {
                    viewModel.handleSelectResult(this, keep)
                    showAd()
                }
            }
        }
    }

    /**
     * Does nothing when ads are off, when a ready ad exists, or when loadingAd is set; otherwise
     * it replaces the old ad. Each ad type is capped at once per 10 minutes (600000 ms). Example:
     * a full video shown 5 minutes ago skips the coin flip and falls through to the interstitial
     * branch; if an interstitial was shown 3 minutes ago as well, nothing loads.
     */
    private fun loadAd() {
        if (MyApplication.instance.canShowAd()) {
            if (ad?.isReady == true || loadingAd) {
                return
            }
            ad?.destroy()
            ad = null
            val showFullVideo = Random().nextBoolean()
            val mmkv = MyApplication.getMMKV()
            val adLastShowingTime = mmkv.decodeLong("full_video_ad_showing_millis")
            // A full video needs both its 10-minute gap and a true coin flip; otherwise the
            // interstitial branch is tried.
            if (System.currentTimeMillis() - adLastShowingTime > 10 * 60 * 1000L && showFullVideo) {
                val option = FullVideoAdOption()
                option.setLoadingMask(LoadingDialog(this))
                // With load only set, the ad is not shown here; onCreate hands it to showAd.
                option.setLoadOnly(true)
                option.listener = object : SimpleAdListener() {
                    // Closing frees the ad and unblocks back, so the next loadAd starts fresh.
                    override fun onClose(ad: IAd) {
                        ad.destroy()
                        loadDialog.dismiss()
                        canBack = true
                        this@DailyLogActivity.ad = null
                    }

                    override fun onCreate(ad: IAd) {
                        this@DailyLogActivity.ad = ad
                        waitingShowAd = true
                    }

                    override fun onLoadFail(ad: IAd?) {
                        ad?.destroy()
                        canBack = true
                        this@DailyLogActivity.ad = null
                        waitingShowAd = false
                        loadingAd = false
                    }

                    override fun onRenderFail(ad: IAd) {
                        loadDialog.dismiss()
                    }

                    override fun onRenderSuccess(ad: IAd) {
                        loadingAd = false
                    }

                    override fun onShow(ad: IAd) {
                        canBack = true
                        loadDialog.dismiss()
                        // This timestamp feeds the 10-minute check at the top of this branch.
                        mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                    }
                }
                AdHelper.showFullVideo(this, option)
            } else {
                // Same flow as the full video branch, with its own timestamp key.
                val instAdLastShowingTime = mmkv.decodeLong("inst_ad_showing_millis")
                if (System.currentTimeMillis() - instAdLastShowingTime > 10 * 60 * 1000L) {
                    val option = InterstitialAdOption()
                    option.setLoadOnly(true)
                    option.listener = object : SimpleAdListener() {
                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canBack = true
                            this@DailyLogActivity.ad = null
                        }

                        override fun onCreate(ad: IAd) {
                            this@DailyLogActivity.ad = ad
                            waitingShowAd = true
                        }

                        override fun onLoadFail(ad: IAd?) {
                            canBack = true
                            this@DailyLogActivity.ad = null
                            waitingShowAd = false
                            loadingAd = false
                        }

                        override fun onRenderFail(ad: IAd) {
                            loadDialog.dismiss()
                        }

                        override fun onRenderSuccess(ad: IAd) {
                            loadingAd = false
                        }

                        override fun onShow(ad: IAd) {
                            canBack = true
                            loadDialog.dismiss()
                            mmkv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                        }
                    }
                    AdHelper.showInterstitial(this, option)
                }
            }
        }
    }

    /**
     * Runs only once an ad has been handed over. Back is blocked and the dialog shown, then the ad
     * is shown at once if ready. Otherwise a background task polls every 50 ms for up to 3000 ms
     * and shows the ad on the UI thread only if it became ready.
     */
    fun showAd() {
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad?.isReady == true) {
                ad?.show()
            } else {
                // Polling runs on the executor so Thread.sleep does not block the UI thread.
                MyApplication.instance.executor.execute {
                    val startTime = System.currentTimeMillis()
                    //广告可能处在加载中，需要等待广告加载完成再显示
                    while (System.currentTimeMillis() - startTime < 3000) {
                        if (ad?.isReady == true) {
                            break
                        }
                        Thread.sleep(50)
                    }
                    runOnUiThread {
                        if (ad?.isReady == true) {
                            ad?.show()
                        }
                    }
                }
            }
            // Whether or not the ad appeared, back is re-enabled and the dialog closed after 3000
            // ms.
            binding.logList.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000)
        }
    }
}
