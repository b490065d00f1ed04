/*
 * Loads a ByteDance express banner and shows it in the given container. load checks the activity
 * and the banner code, sizes the slot from the screen width and an optional ratio, starts the base
 * class's load timeout, and requests one ad. The SDK then calls onNativeExpressAdLoad, which
 * cancels the timeout, keeps the first ad, registers this object for interaction and dislike
 * callbacks, and renders the ad. onRenderSuccess places the rendered view in the container. A
 * missing code, a load error or a render failure goes to onLoadFail. A dislike or a dismissal
 * removes the view, and destroy removes it and releases the ad.
 */
package cn.wandersnail.ad.bytedance

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.BannerAd
import cn.wandersnail.commons.util.UiUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

internal class TTBannerAd(
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    logger: AdLogger
) : BannerAd(account, activity, container, logger), TTAdNative.NativeExpressAdListener,
    TTAdDislike.DislikeInteractionCallback, TTNativeExpressAd.AdInteractionListener {
    /**
     * Created once per banner from the activity and reused for every load.
     */
    private val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    private var mTTAd: TTNativeExpressAd? = null
    /**
     * The last rendered view, kept so that only this view is taken out of the container.
     */
    private var bannerView: View? = null

    private fun removeFromContainer() {
        val bannerView = bannerView
        if (bannerView != null) {
            container.removeView(bannerView)
        }
    }

    override fun destroy() {
        removeFromContainer()
        mTTAd?.destroy()
        mTTAd = null
    }

    override fun load() {
        // With the activity gone, load returns without reporting a failure.
        if (weakActivity.get() == null) {
            return
        }
        val info = account.getBannerCode(0)
        val codeId = info?.codeId
        // A null or empty code, or a disabled slot, fails at once without starting the timeout.
        if (codeId.isNullOrEmpty() || info?.enabled != true) {
            onLoadFail()
            logger.e("ByteDanceBannerAd 没有可用广告位")
            return
        }
        // The previous ad is released before it is replaced by a new request.
        mTTAd?.destroy()
        val screenWidth = UiUtils.getDisplayScreenWidth()
        // The default is a 640:100 shape. For example, a 1080 px width gives 1080 / 6.4 = 168.75
        // px.
        var bannerHeight = screenWidth / (640 / 100f) //期望View高
        val ratio = info?.ratio
        // Only an "W:H" string of digits overrides the default. For example, "600:150" at 1080 px
        // gives 150 * 1080 / 600 = 270 px. Any other form keeps 168.75.
        if (ratio?.isNotEmpty() == true && ratio.matches(Regex("\\d+:\\d+"))) {
            val split = ratio.split(":")
            bannerHeight = split[1].toFloat() * screenWidth.toFloat() / split[0].toFloat()
        }
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setExpressViewAcceptedSize(UiUtils.px2dpF(screenWidth.toFloat()), UiUtils.px2dpF(bannerHeight))
            .build()
        // The timeout starts before the request; onNativeExpressAdLoad cancels it, and onError
        // does not.
        startLoadTimeoutRunnable()
        mTTAdNative.loadBannerExpressAd(adSlot, this)
    }

    override fun onActivityResume() {

    }

    override fun onActivityStop() {

    }

    override fun onAdClicked(view: View?, type: Int) {
        adStateListener?.onClicked()
    }

    override fun onAdShow(view: View?, type: Int) {
        logger.d("ByteDanceBannerAd onAdShow")
        saveDisplayTime(true)
        adStateListener?.onShow()
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        logger.e("ByteDanceBannerAd onError: $msg, $code")
        onLoadFail()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        logger.d("ByteDanceBannerAd onRenderSuccess")
        saveDisplayTime(true)
        if (weakActivity.get() == null) {
            return
        }
        bannerView = view
        // Clears every child of the container, not just an earlier banner.
        container.removeAllViews()
        container.addView(view)
    }

    override fun onError(code: Int, message: String?) {
        logger.e("ByteDanceBannerAd onError: $code, $message")
        // ErrorHandler returns true only on the second 20001 on the same date. Only then is a time
        // 30 minutes ahead (1,800,000 ms) saved.
        if (code == 20001 && ErrorHandler.handle20001(this)){
            saveDisplayTime(true, System.currentTimeMillis() + 30 * 60 * 1000L)
        }
        onLoadFail()
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        logger.d("ByteDanceBannerAd onNativeExpressAdLoad")
        cancelLoadTimeoutRunnable()
        val activity = weakActivity.get()
        // An empty result or a lost activity returns here after the timeout is cancelled, so
        // neither onLoad nor onLoadFail is reported.
        if (ads.isNullOrEmpty() || activity == null) {
            return
        }
        adStateListener?.onLoad()
        mTTAd = ads[0]
        mTTAd?.apply {
            // The ad's carousel switches every 45,000 ms.
            setSlideIntervalTime(45 * 1000)
            setExpressInteractionListener(this@TTBannerAd)
            setDislikeCallback(activity, this@TTBannerAd)
            render()
        }
    }

    override fun onCancel() {

    }

    /**
     * Choosing any dislike option removes the banner but keeps the ad object until destroy.
     */
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        logger.d("ByteDanceBannerAd onSelected, position = $position, value = $value")
        removeFromContainer()
    }

    override fun onShow() {
        adStateListener?.onShow()
    }

    override fun onAdDismiss() {
        adStateListener?.onDismiss()
        removeFromContainer()
    }
}
