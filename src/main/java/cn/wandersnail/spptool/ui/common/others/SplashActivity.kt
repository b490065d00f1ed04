/*
 * Shows a splash screen that either displays a splash ad alone and then closes, when launched with
 * show_ad_only, or runs the startup sequence. That sequence waits up to 5 seconds for app config,
 * asks for privacy consent if it has not been given, shows the ad-settings dialog once, waits up
 * to 8 seconds for the ad SDK, then shows a splash ad and opens MainActivity when the ad finishes.
 * Each wait runs on the shared executor and hands its result back through runOnUiThread. The
 * created ad is kept in splashAd so that onDestroy can release it.
 */
package cn.wandersnail.spptool.ui.common.others

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.model.AdHelper
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.BaseSimpleBindingActivity
import cn.wandersnail.spptool.ui.common.dialog.PrivacyPolicyDialog
import cn.wandersnail.spptool.ui.standard.main.MainActivity
import cn.wandersnail.spptool.databinding.SplashActivityBinding
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.SplashAdOption

/**
 * 启动页
 */
class SplashActivity : BaseSimpleBindingActivity<SplashActivityBinding>() {
    /**
     * Set by the ad listener's onCreate in both ad paths and destroyed in onDestroy.
     */
    private var splashAd: IAd? = null

    override fun autoApplyTheme(): Boolean = false

    override fun getLayoutId(): Int = R.layout.splash_activity

    /**
     * Reached only from the splash ad's onFinish in the normal startup path; finish removes the
     * splash from the back stack.
     */
    fun navigate() {
        Utils.startActivity(this, Intent(this, MainActivity::class.java))
        finish()
    }
    
    private fun showAd() {
        // The polling runs on the executor after the client IP geo lookup calls back, so the UI
        // thread is never blocked.
        MyApplication.instance.getClientIpGeo {
            MyApplication.instance.executor.execute {
                val time = System.currentTimeMillis()
                // 等待广告SDK就绪，最多8秒
                while (MyApplication.instance.canShowAd() && !EasyAds.isReady() && System.currentTimeMillis() - time < 8000) {
                    try {
                        Thread.sleep(100)
                    } catch (e: Throwable) {

                    }
                    // Re-runs initEasyAds on every 100 ms pass while the SDK is not ready. The
                    // loop also stops once canShowAd turns false, and showSplash is still called
                    // after the 8-second limit.
                    AppConfigHelper.initEasyAds()
                }
                runOnUiThread {
                    AdHelper.showSplash(this, binding.container, SplashAdOption().apply {
                        // Ad height is the real screen height minus 60dp; for example, a 2400px
                        // screen at density 3 gives 2400 - 180 = 2220.
                        height = UiUtils.getRealScreenResolution(this@SplashActivity)[1] - UiUtils.dp2px(60f)
                        onFinish = { click ->
                            if (click) {
                                // The flag and the timestamp are recorded only when the ad was
                                // clicked.
                                MyApplication.instance.enterSplashAdShown = true
                                MyApplication.getMMKV().encode("main_splash_ad_showing_millis", System.currentTimeMillis())
                            }
                            navigate()
                        }
                        listener = object : SimpleAdListener() {
                            override fun onCreate(ad: IAd) {
                                splashAd = ad
                            }
                        }
                    })
                }
            }
        }
    }
    
    private fun showAdSettings() {
        val mmkv = MyApplication.getMMKV()
        // MMKV returns 0 for a missing long, so the dialog is skipped once any timestamp is stored
        // or when ads are disabled.
        if (mmkv.decodeLong("ad_settings_shown_time") > 0 || !MyApplication.instance.canShowAd()) {
            showAd()
        } else {
            PrivacyMgr.showAdSettingsDialog(this) {
                showAd()
                // The timestamp is written after the dialog's callback fires, so the dialog
                // appears only until it has been completed once.
                mmkv.encode("ad_settings_shown_time", System.currentTimeMillis())
            }
        }
    }

    /**
     * Polls every 100 ms for up to 5 seconds; callback runs only if the config became ready.
     */
    private fun waitForGetConfig(callback: () -> Unit) {
        MyApplication.instance.executor.execute {
            val time = System.currentTimeMillis()
            while (!AppConfigHelper.isReady && System.currentTimeMillis() - time < 5000) {
                try {
                    Thread.sleep(100)
                } catch (e: Throwable) {
                    
                }
            }
            runOnUiThread {
                if (AppConfigHelper.isReady) {
                    callback.invoke()
                } else {
                    // Non-cancelable dialog whose OK button closes the activity, leaving no way
                    // past a config timeout.
                    DefaultAlertDialog(this)
                            .setTitle("初始化超时")
                            .setMessage("应用需要联网初始化，请注意以下情形：")
                            .setSubMessage("1、网络设置是否正确，确保可以联网；\n2、时间是否准确，不能与实际时间相差超过30分钟")
                            .setPositiveButton(R.string.ok) {
                                finish()
                            }
                            .setCancelable(false).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullScreen()
        binding.appName = AppInfoUtil.getAppName(this)
        val res = UiUtils.getRealScreenResolution(this)
        // Skips the consent and config checks; when the ad ends the activity finishes and returns
        // to the previous screen instead of opening MainActivity.
        if (intent.getBooleanExtra("show_ad_only", false)) {
            AdHelper.showSplash(this, binding.container, SplashAdOption().apply {
                height = res[1] - UiUtils.dp2px(60f)
                onFinish = { click ->
                    if (click) {
                        MyApplication.getMMKV().encode("main_splash_ad_showing_millis", System.currentTimeMillis())
                    }
                    finish()
                }
                listener = object : SimpleAdListener() {
                    override fun onCreate(ad: IAd) {
                        splashAd = ad
                    }
                }
            })
        } else {
            // Cleared here and set to true only when the startup ad is clicked.
            MyApplication.instance.enterSplashAdShown = false
            if (MyApplication.instance.policyAgreed) {
                waitForGetConfig {
                    showAdSettings()
                }
            } else {
                // The dialog is built now but shown only after the config is ready; declining
                // closes the activity.
                val dialog = PrivacyPolicyDialog(this)
                dialog.setCallback { agreed ->
                    if (agreed) {
                        MyApplication.instance.onPolicyAgreed()
                        showAdSettings()
                    } else {
                        finish()
                    }
                }
                waitForGetConfig {
                    dialog.show()
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases the ad before the activity is torn down.
        splashAd?.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes Back and Home key events so the splash cannot be left by these keys; every
        // other key gets default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
