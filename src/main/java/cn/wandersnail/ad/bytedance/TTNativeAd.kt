/*
 * Loads and manages a batch of ByteDance native express (template) ads sized to a width given by
 * the caller. load discards any earlier batch and requests count ads at that width in dp with
 * height 0. The class itself is the SDK listener, so results arrive in onNativeExpressAdLoad,
 * which wraps each ad in an ExpressAdHolder, stores it in adList and passes the list to listener.
 * The caller then calls show with a view from that list, which attaches the view and starts
 * rendering. adList is shared by load, show, destroy and each ad's dislike callback.
 */
package cn.wandersnail.ad.bytedance

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.NativeAd
import cn.wandersnail.commons.util.UiUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class TTNativeAd(
    account: AdAccount,
    activity: Activity,
    width: Int,
    logger: AdLogger
) : NativeAd(account, activity, width, logger), TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener,
    TTAdDislike.DislikeInteractionCallback {
    private val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    /**
     * Holds every ad of the current batch until destroy runs, the next load starts, or a dislike
     * removes that ad.
     */
    private val adList = ArrayList<ExpressAdHolder>()

    /**
     * Adapts an SDK express ad to NativeAd.Ad. Its view is the SDK's express view, so the same
     * View object identifies the ad in show and during removal.
     */
    private class ExpressAdHolder(val adView: TTNativeExpressAd) : NativeAd.Ad {
        override fun getView(): View {
            return adView.expressAdView
        }
    }

    /**
     * Detaches each view from its parent before destroying the SDK ad, then empties the list. load
     * calls this first, so loading again discards the previous batch.
     */
    override fun destroy() {
        for (expressAd in adList) {
            val parent = expressAd.view.parent
            if (parent is ViewGroup) {
                parent.removeView(expressAd.view)
            }
            expressAd.adView.destroy()
        }
        adList.clear()
    }

    override fun onError(code: Int, message: String?) {
        logger.e("ByteDanceNativeAd onError: $code, $message")
        // For this error code, ErrorHandler decides. When it returns true, a display time 1800000
        // ms (30 minutes) ahead is saved, and failure is reported either way.
        if (code == 20001) {
            if (ErrorHandler.handle20001(this)) {
                saveDisplayTime(true, System.currentTimeMillis() + 1800000)
            }
        }
        onLoadFail()
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        // A null or empty batch counts as a load failure.
        if (ads.isNullOrEmpty()) {
            onLoadFail()
            return
        }
        cancelLoadTimeoutRunnable()
        // If the activity is gone, the ads are not stored and no load is reported.
        val activity = weakActivity.get() ?: return
        for (ad in ads) {
            adList.add(ExpressAdHolder(ad))
            ad.setDislikeCallback(activity, this)
            ad.setExpressInteractionListener(this)
            // This callback captures ad, so a dislike removes exactly this ad. Its view is
            // detached, the SDK ad is destroyed, its holder is dropped from adList by identity,
            // and listener is told which view closed.
            ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {

                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    logger.d("ByteDanceNativeAd onSelected, position = $position, value = $value")
                    val view = ad.getExpressAdView()
                    if (view != null) {
                        val parent = view.parent
                        if (parent is ViewGroup) {
                            parent.removeView(view)
                        }
                        ad.destroy()
                        adList.removeAll { it.adView === ad }
                        listener?.onClosed(view)
                    }
                }

                override fun onShow() {

                }

                override fun onCancel() {

                }
            })
        }
        // The whole list is handed over at once, then onCached is sent once per view. None of the
        // ads has been rendered at this point.
        adStateListener?.onLoad()
        listener?.onLoad(adList)
        for (ad in adList) {
            listener?.onCached(ad.view)
        }
    }

    /**
     * A render failure only informs listener; the ad stays in adList.
     */
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        logger.e("ByteDanceNativeAd onRenderSuccess：$msg，$code")
        listener?.onFail()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        logger.d("ByteDanceNativeAd onRenderSuccess")
    }

    /**
     * count goes straight to setAdCount.
     */
    override fun load(count: Int) {
        destroy()
        if (weakActivity.get() == null) return
        val code = account.getNativeCode(0)
        val codeId = code?.codeId
        // Only the code at index 0 is used. A missing, empty or disabled code fails at once
        // without a request.
        if (codeId == null || codeId.isEmpty() || code?.enabled != true) {
            onLoadFail()
            logger.e("ByteDanceNativeAd 没有可用广告位")
            return
        }
        // width is kept in pixels and converted to dp with px2dpF before it is passed to the slot.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(codeId) //广告位id
            .setSupportDeepLink(true)
            .setAdCount(count)
            .setExpressViewAcceptedSize(UiUtils.px2dpF(width), 0f) //期望模板广告view的size,单位dp
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        // The timeout starts before the request and is cancelled in onNativeExpressAdLoad when a
        // non-empty batch arrives.
        startLoadTimeoutRunnable()
        mTTAdNative.loadNativeExpressAd(adSlot, this)
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {

    }

    override fun onCancel() {

    }

    /**
     * The click reaches listener only when a view is given, but adStateListener always hears of
     * it.
     */
    override fun onAdClicked(view: View?, type: Int) {
        if (view != null) {
            listener?.onClicked(view)
        }
        adStateListener?.onClicked()
    }

    /**
     * Each shown ad saves the display time as now before listener is told which view appeared.
     */
    override fun onAdShow(view: View?, type: Int) {
        logger.d("ByteDanceNativeAd onAdShow: $type")
        adStateListener?.onShow()
        saveDisplayTime(true)
        if (view != null) {
            listener?.onShow(view)
        }
    }

    override fun onAdDismiss() {
        adStateListener?.onDismiss()
    }

    override fun onShow() {

    }

    /**
     * Only a view from the current batch that has no parent yet is added and rendered, so calling
     * show twice for the same view renders it once. Exceptions from addView or render are caught
     * and dropped.
     */
    override fun show(container: ViewGroup, adView: View) {
        val expressAd = adList.find { it.adView.expressAdView == adView } ?: return
        if (adView.parent == null) {
            try {
                container.addView(adView)
                expressAd.adView.render()
            } catch (e: Exception) {
            }
        }
    }

    override fun onActivityStop() {}

    override fun onActivityResume() {}
}
