/*
 * Loads an HMS interstitial and shows it as soon as it loads. doShow runs the same no-code and
 * ErrorHandler checks as the banner and creates a new InterstitialAd on every call. It starts the
 * base load timeout, then loads. The listener shows the ad once it is loaded and the activity is
 * still held. On open, it cancels the timeout, saves the display time and reports onShow.
 */
package cn.wandersnail.ad.huawei

import android.app.Activity

import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.InstlAd

import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd

class HMSInstlAd(
    account: AdAccount,
    activity: Activity,
    logger: AdLogger,
    private val debugMode: Boolean
) : InstlAd(account, activity, logger) {
    /**
     * Debug mode returns a fixed code. Otherwise the account's first interstitial code is used,
     * and it is null when missing, empty or not enabled.
     */
    private val codeId: String?
        get() = if (debugMode) {
            "teste9ih9j0rc3"
        } else {
            val config = account.getInstlCode(0)
            if (config?.codeId?.isNotEmpty() != true || config.enabled != true) null else config.codeId
        }

    override fun destroy() {
        // The InterstitialAd is local to doShow, so dropping the activity reference is all destroy
        // does.
        weakActivity.clear()
    }

    override fun doShow(vertical: Boolean) {
        val activity = weakActivity.get() ?: return
        val id = codeId
        if (id == null) {
            onLoadFail()
            logger.e("HMSInstlAd 没有可用广告位")
            return
        }
        if (ErrorHandler.isErrLimited(this)) {
            onLoadFail()
            logger.e("HMSInstlAd 请求失败错误还在时效中")
            return
        }
        val ad = InterstitialAd(activity)
        ad.adId = id
        ad.adListener = object : AdListener() {
            override fun onAdLoaded() {
                logger.d("HMSInstlAd onAdLoaded")
                // 广告加载成功时调用。
                adStateListener?.onLoad()
                // If the ad is not loaded or the activity is gone, nothing is shown and the load
                // timeout keeps running.
                if (ad.isLoaded) {
                    weakActivity.get()?.let { ad.show(it) }
                }
            }
            override fun onAdFailed(code: Int) {
                logger.e("HMSInstlAd onAdFailed：$code")
                ErrorHandler.onError(this@HMSInstlAd, code)
                onLoadFail()
            }
            override fun onAdImpression() {
                logger.d("HMSInstlAd onAdImpression")
            }
            // Unlike the banner, this ad counts as shown on open rather than on impression.
            override fun onAdOpened() {
                logger.d("HMSInstlAd onAdOpened")
                saveDisplayTime(true)
                cancelLoadTimeoutRunnable()
                adStateListener?.onShow()
            }
            override fun onAdClicked() {
                // After a click, weakActivity.get() returns null for the rest of this object's
                // life.
                weakActivity.clear()
                adStateListener?.onClicked()
            }
            override fun onAdLeave() {
                logger.d("HMSInstlAd onAdLeave")
            }
            override fun onAdClosed() {
                logger.d("HMSInstlAd onAdClosed")
                adStateListener?.onDismiss()
            }
        }
        startLoadTimeoutRunnable()
        // 加载广告。
        ad.loadAd(AdParam.Builder().build())
    }
}
