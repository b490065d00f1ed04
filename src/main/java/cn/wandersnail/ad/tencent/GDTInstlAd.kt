/*
 * Loads and shows a Tencent GDT unified interstitial, full screen when the inherited fullScreen
 * flag allows it. doShow chooses a code, creates the ad and starts the load under the base class
 * timeout. onADReceive cancels the timeout and reports the load, onRenderSuccess shows the ad in
 * the same mode it was loaded in, and onADOpened records the display and reports it. A missing
 * code, no fill and a failed render all end in onLoadFail. The video callbacks only log.
 */
package cn.wandersnail.ad.tencent

import android.app.Activity

import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.InstlAd

import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError

class GDTInstlAd(account: AdAccount, activity: Activity, logger: AdLogger) : InstlAd(account, activity, logger),
    UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    /**
     * Created anew by each doShow call; destroy releases it and sets it back to null.
     */
    private var iad: UnifiedInterstitialAD? = null

    override fun onADClicked() {
        logger.d("TencentInstlAd onADClicked")
        // A click closes the ad and clears the activity reference. After that, doShow and
        // onRenderSuccess on this instance return early without showing anything.
        iad?.close()
        weakActivity.clear()
        adStateListener?.onClicked()
    }

    override fun onADLeftApplication() {
        logger.d("TencentInstlAd onADLeftApplication")
    }

    override fun onADClosed() {
        logger.d("TencentInstlAd onADClosed")
        adStateListener?.onDismiss()
    }

    override fun onADExposure() {
        logger.d("TencentInstlAd onADExposure")
    }

    override fun onADOpened() {
        logger.d("TencentInstlAd onADOpened")
        saveDisplayTime(true)
        adStateListener?.onShow()
        cancelLoadTimeoutRunnable()
    }

    override fun onADReceive() {
        logger.d("TencentInstlAd onADReceive：eCPMLevel = ${iad?.ecpmLevel}，ECPM = ${iad?.ecpm}")
        cancelLoadTimeoutRunnable()
        adStateListener?.onLoad()
    }

    override fun onActivityResume() {

    }

    override fun onActivityStop() {

    }

    override fun onNoAD(error: AdError?) {
        logger.e("TencentInstlAd onNoAD：${ErrorUtil.getDetailErrMsg(error)}")
        onLoadFail()
        // After onLoadFail, errors that ErrorUtil marks as not retryable also record a display
        // time with false.
        if (ErrorUtil.isNoTryError(error?.errorMsg)) {
            saveDisplayTime(false)
            logger.e("TencentInstlAd 不能重试的错误，当作已显示")
        }
    }

    override fun onRenderFail() {
        logger.e("TencentInstlAd onRenderFail")
        // A render failure is handled like a load failure.
        onLoadFail()
    }

    override fun onRenderSuccess() {
        logger.d("TencentInstlAd onRenderSuccess")
        val activity = weakActivity.get() ?: return
        // Media callbacks only apply to video ads
        iad?.run {
            if (adPatternType == 2) {
                setMediaListener(this@GDTInstlAd)
            }
        }
        // This flag matches the load call that doShow chose, because doShow clears it whenever it
        // falls back to code 0.
        if (fullScreen) {
            iad?.showFullScreenAD(activity)
        } else {
            iad?.show()
        }
    }

    override fun onVideoCached() {
        logger.d("TencentInstlAd onVideoCached")
    }

    override fun onVideoComplete() {
        logger.d("TencentInstlAd onVideoComplete")
    }

    override fun onVideoError(error: AdError?) {
        logger.e("TencentInstlAd onVideoError：${error?.errorMsg}")
    }

    override fun onVideoInit() {
        logger.d("TencentInstlAd onVideoInit")
    }

    override fun onVideoLoading() {
        logger.d("TencentInstlAd onVideoLoading")
    }

    override fun onVideoPageClose() {
        logger.d("TencentInstlAd onVideoPageClose")
    }

    override fun onVideoPageOpen() {
        logger.d("TencentInstlAd onVideoPageOpen")
    }

    override fun onVideoPause() {
        logger.d("TencentInstlAd onVideoPause")
    }

    override fun onVideoReady(durationMillis: Long) {
        logger.d("TencentInstlAd onVideoReady")
    }

    override fun onVideoStart() {
        logger.d("TencentInstlAd onVideoStart")
    }

    override fun destroy() {
        weakActivity.clear()
        iad?.destroy()
        iad = null
    }

    override fun doShow(vertical: Boolean) {
        val c = weakActivity.get() ?: return
        //优先选择全屏广告位，找不到就使用插屏广告位
        var code = account.getInstlCode(1)
        val code0 = account.getInstlCode(0)
        val codeId0 = code0?.codeId
        var codeId = code?.codeId
        // Example: if fullScreen is true but code 1 is disabled, code 0 is used when it has an id
        // and is enabled, and fullScreen becomes false, so loadAD and later show are used. If code
        // 0 is unusable as well, the load fails and no ad object is created. When fullScreen is
        // false, code 1 is never used.
        if (!fullScreen || codeId.isNullOrEmpty() || code?.enabled != true) {
            if (codeId0.isNullOrEmpty() || code0?.enabled != true) {
                logger.e("TencentInstlAd 没有合适的广告位ID")
                onLoadFail()
                return
            } else {
                fullScreen = false
                codeId = codeId0
            }
        }
        logger.d("TencentInstlAd 加载广告位：$codeId")
        iad = UnifiedInterstitialAD(c, codeId, this)
        iad?.setVideoOption(
            VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build()
        )
        // The timeout is armed before the request; onADReceive and onADOpened both cancel it.
        startLoadTimeoutRunnable()
        if (fullScreen) {
            iad!!.loadFullScreenAD()
        } else {
            iad!!.loadAD()
        }
    }
}
