/*
 * Wraps the Tencent ad SDK's unified interstitial ad as an interstitial for the shared ad layer,
 * in the same way as the full-screen video wrapper. The SDK object is created inside the
 * getCodeInfo callback, and its listener maps SDK events onto AdListener calls and adReady. doLoad
 * starts a timeout and calls loadAD. A successful render either shows the ad at once or, with
 * loadOnly, leaves it ready for show(). Unlike the full-screen variant, it uses no loading mask
 * and shows with show() rather than showFullScreenAD.
 */
package org.nordaren.easyads.normal.gdt

import androidx.activity.ComponentActivity
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.normal.NormalInterstitialAd
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.utils.AdUtil

/*
 * 优量汇-插屏广告
 */
class GdtInterstitialAd(
    activity: ComponentActivity,
    option: InterstitialAdOption,
    app: NormalAdApp,
    listener: AdListener
) : NormalInterstitialAd(activity, option, app, listener) {
    /**
     * Null before the getCodeInfo callback runs and after destroy, which makes doLoad and
     * onRenderSuccess return early.
     */
    private var interstitialAD: UnifiedInterstitialAD? = null

    init {
        // A missing renderType is treated as 0.
        getCodeInfo(option.renderType ?: 0) { _, codeId ->
            interstitialAD = UnifiedInterstitialAD(
                activity,
                codeId,
                object : UnifiedInterstitialADListener {
                    override fun onADReceive() {
                        EasyAds.logger.d(
                            "${logPrefix()} onADReceive"
                        )
                        listener?.onLoad(this@GdtInterstitialAd)
                    }

                    override fun onVideoCached() {
                        EasyAds.logger.d(
                            "${logPrefix()} onVideoCached"
                        )
                    }

                    override fun onNoAD(error: AdError?) {
                        EasyAds.logger.e(
                            "${logPrefix()} onNoAD，code = ${error?.errorCode}，msg = ${error?.errorMsg}"
                        )
                        // Load failure is always reported; a display time is recorded as well only
                        // when AdUtil.isGdtNoTryError matches the error.
                        callLoadFail()
                        if (AdUtil.isGdtNoTryError(error)) {
                            saveDisplayTime()
                        }
                    }

                    override fun onADOpened() {
                        EasyAds.logger.d(
                            "${logPrefix()} onADOpened"
                        )
                        // Opening consumes the ad, so isReady returns false from here on.
                        adReady = false
                    }

                    override fun onADExposure() {
                        EasyAds.logger.d(
                            "${logPrefix()} onADExposure"
                        )
                        listener?.onShow(this@GdtInterstitialAd)
                        // Recording the display time on exposure is what the duplicate and timing
                        // checks in AdUtil and the base class can later rely on.
                        saveDisplayTime()
                    }

                    override fun onADClicked() {
                        EasyAds.logger.d(
                            "${logPrefix()} onADClicked"
                        )
                        listener?.onClicked(this@GdtInterstitialAd)
                    }

                    override fun onADClosed() {
                        EasyAds.logger.d(
                            "${logPrefix()} onADClosed"
                        )
                        listener?.onClose(this@GdtInterstitialAd)
                    }

                    override fun onADLeftApplication() {
                        EasyAds.logger.d(
                            "${logPrefix()} onADLeftApplication"
                        )
                    }

                    override fun onRenderSuccess() {
                        EasyAds.logger.d(
                            "${logPrefix()} onRenderSuccess"
                        )
                        val ad = interstitialAD ?: return
                        // An absent extraInfo or request_id gives an empty string to the duplicate
                        // check.
                        val requestId = ad.extraInfo?.get("request_id")?.toString() ?: ""
                        // A repeated request id is handled as a failed load: no timeout cancel, no
                        // ready flag, no onRenderSuccess.
                        if (AdUtil.isGdtAdShown(adType(), requestId)) {
                            EasyAds.logger.e("${logPrefix()} 广告request_id重复")
                            callLoadFail()
                            return
                        }
                        cancelLoadTimeoutRunnable()
                        // loadOnly keeps the ad for a later show(); otherwise it is shown straight
                        // after rendering.
                        if (option.loadOnly) {
                            adReady = true
                        } else {
                            showAd(activity)
                        }
                        listener?.onRenderSuccess(this@GdtInterstitialAd)
                    }

                    override fun onRenderFail() {
                        EasyAds.logger.e(
                            "${logPrefix()} onRenderFail"
                        )
                        listener?.onRenderFail(this@GdtInterstitialAd)
                    }
                }
            )
            // Safe to assert non-null here, since the field was just assigned above.
            interstitialAD!!.apply {
                setVideoOption(
                    VideoOption.Builder()
                        .setAutoPlayPolicy(1)
                        .setAutoPlayMuted(option.muted)
                        .build()
                )
            }
        }
    }

    private fun showAd(activity: ComponentActivity) {
        if (loadFailed) {
            return
        }
        // Readiness is cleared before the SDK call, so isReady is already false while the ad is
        // being shown.
        adReady = false
        interstitialAD?.show(activity)
    }

    override fun destroy() {
        EasyAds.logger.d("${logPrefix()} destroy")
        adReady = false
        // After this, doLoad returns early and SDK callbacks no longer reach a listener.
        interstitialAD?.destroy()
        interstitialAD = null
        listener = null
    }

    override fun doLoad() {
        val ad = interstitialAD ?: return
        // The timeout is started before loadAD and cancelled only in onRenderSuccess after the
        // duplicate check.
        startLoadTimeoutRunnable()
        ad.loadAD()
    }

    /**
     * Requires a loadOnly render, an ad the SDK still reports as valid, and no recorded load
     * failure.
     */
    override fun isReady(): Boolean = adReady && interstitialAD?.isValid == true && !loadFailed

    override fun show() {
        if (isReady()) {
            // Nothing is shown when the base class holds no activity.
            val activity = activity
            if (activity != null) {
                showAd(activity)
            }
        }
    }
}
