/*
 * Wraps the Tencent ad SDK's unified interstitial ad as a full-screen video ad for the shared ad
 * layer. The SDK object is built inside the getCodeInfo callback, and its listener turns SDK
 * events into AdListener calls and changes to adReady. doLoad starts a timeout and requests the
 * ad. onRenderSuccess then either shows it at once or, with loadOnly, marks it ready for a later
 * show(). destroy drops the SDK object and the listener, so later callbacks and loads do nothing.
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
import org.nordaren.easyads.normal.NormalFullVideoAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.utils.AdUtil

/*
 * 优量汇-全屏广告
 */
class GdtFullVideoAd(
    activity: ComponentActivity,
    option: FullVideoAdOption,
    app: NormalAdApp,
    listener: AdListener
) : NormalFullVideoAd(activity, option, app, listener) {
    /**
     * Stays null until the getCodeInfo callback runs, and again after destroy; doLoad,
     * onRenderSuccess and showAd all return early or skip while it is null.
     */
    private var interstitialAD: UnifiedInterstitialAD? = null

    init {
        // A null renderType is passed as 0; only the code id from the callback is used.
        getCodeInfo(option.renderType ?: 0) { _, codeId ->
            interstitialAD = UnifiedInterstitialAD(
                activity,
                codeId,
                object : UnifiedInterstitialADListener {
                    override fun onADReceive() {
                        EasyAds.logger.d(
                            "${logPrefix()} onADReceive"
                        )
                        listener?.onLoad(this@GdtFullVideoAd)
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
                        // Reports the failure, and for errors AdUtil.isGdtNoTryError accepts it
                        // also records a display time, just as a real exposure does in
                        // onADExposure.
                        callLoadFail()
                        if (AdUtil.isGdtNoTryError(error)) {
                            saveDisplayTime()
                        }
                    }

                    override fun onADOpened() {
                        EasyAds.logger.d(
                            "${logPrefix()} onADOpened"
                        )
                        // Clears readiness once the ad opens so isReady turns false and a second
                        // show() cannot reopen the same ad; the mask shown by doLoad is dismissed
                        // here.
                        adReady = false
                        option.loadingMask?.dismiss()
                    }

                    override fun onADExposure() {
                        EasyAds.logger.d(
                            "${logPrefix()} onADExposure"
                        )
                        listener?.onShow(this@GdtFullVideoAd)
                        saveDisplayTime()
                    }

                    override fun onADClicked() {
                        EasyAds.logger.d(
                            "${logPrefix()} onADClicked"
                        )
                        listener?.onClicked(this@GdtFullVideoAd)
                    }

                    override fun onADClosed() {
                        EasyAds.logger.d(
                            "${logPrefix()} onADClosed"
                        )
                        listener?.onClose(this@GdtFullVideoAd)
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
                        // The SDK may call back after destroy has cleared the field, in which case
                        // nothing more happens.
                        val ad = interstitialAD ?: return
                        // Falls back to an empty string when extraInfo or its request_id entry is
                        // missing.
                        val requestId = ad.extraInfo?.get("request_id")?.toString() ?: ""
                        // A request id already shown for this ad type counts as a load failure, so
                        // the timeout is not cancelled and onRenderSuccess is not sent.
                        if (AdUtil.isGdtAdShown(adType(), requestId)) {
                            EasyAds.logger.e("${logPrefix()} 广告request_id重复")
                            callLoadFail()
                            return
                        }
                        // The timeout is cancelled only once the ad has passed the duplicate
                        // check.
                        cancelLoadTimeoutRunnable()
                        // With loadOnly the caller shows the ad later through show(); otherwise it
                        // is displayed as soon as rendering completes.
                        if (option.loadOnly) {
                            adReady = true
                        } else {
                            showAd(activity)
                        }
                        listener?.onRenderSuccess(this@GdtFullVideoAd)
                    }

                    override fun onRenderFail() {
                        EasyAds.logger.e(
                            "${logPrefix()} onRenderFail"
                        )
                        listener?.onRenderFail(this@GdtFullVideoAd)
                    }
                }
            )
            // The non-null assertion holds because the field was assigned on the line just above.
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
        // After a failed load nothing is shown and adReady is left as it was.
        if (loadFailed) {
            return
        }
        interstitialAD?.showFullScreenAD(activity)
        adReady = false
    }

    override fun destroy() {
        EasyAds.logger.d("${logPrefix()} destroy")
        adReady = false
        // Nulling the SDK object and the listener makes any later doLoad return early and any late
        // SDK callback skip its listener call.
        interstitialAD?.destroy()
        interstitialAD = null
        listener = null
    }

    override fun doLoad() {
        val ad = interstitialAD ?: return
        // The timeout starts before the request, so it covers the whole load up to
        // onRenderSuccess.
        startLoadTimeoutRunnable()
        if (!option.loadOnly) {
            // The mask is shown only when the ad will be displayed straight after loading;
            // onADOpened dismisses it.
            option.loadingMask?.show()
        }
        ad.loadFullScreenAD()
    }

    /**
     * True only after a loadOnly render succeeded, the SDK still reports the ad valid, and no load
     * failure was recorded.
     */
    override fun isReady(): Boolean = adReady && interstitialAD?.isValid == true && !loadFailed

    override fun show() {
        if (isReady()) {
            // The base class activity may be null, in which case show() does nothing.
            val activity = activity
            if (activity != null) {
                showAd(activity)
            }
        }
    }
}
