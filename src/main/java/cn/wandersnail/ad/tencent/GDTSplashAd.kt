/*
 * Requests a Tencent splash ad into the container and decides when handleCallback reports success
 * or failure. requestAd picks a code, calls fetchAndShowIn and posts a 5-second timeout that
 * reports failure. onADLoaded removes that timeout and saves the display time. canJump ties
 * dismissal to the activity lifecycle, so that a dismiss arriving while paused is only acted on at
 * the next resume.
 */
package cn.wandersnail.ad.tencent

import android.app.Activity
import android.view.ViewGroup
import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.SplashAd
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import kotlin.math.roundToInt

/**
 * 优量汇（广点通）开屏广告
 */
class GDTSplashAd(
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    height: Int,
    logger: AdLogger
) : SplashAd(account, activity, container, height, logger), SplashADListener {
    private var ad: SplashAD? = null
    /**
     * This is null before any lifecycle event and false while paused. It becomes true on resume,
     * or when a dismiss arrives during a pause.
     */
    private var canJump: Boolean? = null
    private val timeoutRunnable = Runnable {
        logger.d("TencentSplashAd 加载超时")
        handleCallback(false)
    }

    /**
     * Example: pause sets false, then a dismiss only sets it to true. The next resume sees true
     * and calls next again, which now calls handleCallback(true). With null or true, it continues
     * at once.
     */
    private fun next() {
        if (canJump != false) {
            handleCallback(true)
        } else {
            canJump = true
        }
    }

    override fun destroy() {
        
    }

    override fun onADClicked() {
        logger.d("TencentSplashAd onADClicked")
        adStateListener?.onClicked()
    }

    override fun onADDismissed() {
        logger.d("TencentSplashAd onADDismissed")
        next()
        adStateListener?.onDismiss()
    }

    override fun onADExposure() {
        logger.d("TencentSplashAd onADExposure")
    }

    override fun onADLoaded(expireTimestamp: Long) {
        logger.d("TencentSplashAd onADLoaded：eCPMLevel = ${ad?.ecpmLevel}，ECPM = ${ad?.ecpm}")
        // Removing the timeout here keeps it from reporting a failure after the ad arrived. The
        // display time is saved as shown at load, before any exposure.
        handler.removeCallbacks(timeoutRunnable)
        saveDisplayTime(true)
        adStateListener?.onLoad()
        adStateListener?.onShow()
    }

    override fun onADPresent() {
        logger.d("TencentSplashAd onADPresent")
    }

    override fun onADTick(millisUntilFinished: Long) {
        logger.d("TencentSplashAd onADTick ${(millisUntilFinished / 1000f).roundToInt()}")
    }

    override fun onActivityPause() {
        canJump = false
    }

    override fun onActivityResume() {
        if (canJump == true) {
            next()
        }
        canJump = true
    }

    override fun onNoAD(error: AdError?) {
        logger.e("TencentSplashAd onNoAD: ${ErrorUtil.getDetailErrMsg(error)}")
        // Errors that cannot be retried are saved as not shown, so the attempt still counts toward
        // the display timing.
        if (ErrorUtil.isNoTryError(error?.errorMsg)) {
            saveDisplayTime(false)
            logger.e("TencentSplashAd 不能重试的错误，当作已显示")
        }
        handleCallback(false)
        adStateListener?.onLoadFail()
    }

    override fun requestAd() {
        val activity = weakActivity.get()
        if (activity == null) {
            handleCallback(false)
            return
        }
        // The code at index 1 is preferred, and index 0 is used only when index 1 returns null. A
        // returned code that is disabled or has an empty id is not replaced.
        val code = account.getSplashCode(1) ?: account.getSplashCode(0)
        val codeId = code?.codeId
        if (codeId.isNullOrEmpty() || code?.enabled != true) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            logger.e("TencentSplashAd 没有可用广告位")
            return
        }
        ad = SplashAD(activity, codeId, this, 0).apply {
            fetchAndShowIn(container)
        }
        // Only onADLoaded removes this runnable. Without it, the runnable calls
        // handleCallback(false) after 5000 ms.
        handler.postDelayed(timeoutRunnable, 5000)
    }
}
