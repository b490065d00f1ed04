/*
 * Requests Kuaishou feed ads through KsAdSDK for the native code slot at index 0, wraps each
 * returned feed view in an AD holder, and passes them to listener and adStateListener. load checks
 * the slot, starts the load timeout and sends the request. The SDK callback cancels the timeout,
 * builds views with the activity if it is still alive, attaches click, show and dislike
 * forwarding, and then publishes the list. adList is shared: load clears it, onFeedAdLoad fills
 * it, and destroy detaches its views and empties it.
 */
package cn.wandersnail.ad.kuaishou

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.NativeAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

internal class KSNativeAd(account: AdAccount, activity: Activity, width: Int, logger: AdLogger) : NativeAd(account, activity, width, logger) {
    /**
     * Holds only ads whose getFeedView returned a non-null view, and is reused by every load.
     */
    private val adList = ArrayList<AD>()

    override fun load(count: Int) {
        // Cleared first, so a skipped or failed load leaves no earlier ads; unlike destroy, this
        // does not detach their views from parents.
        adList.clear()
        // Without a live activity the method returns silently, with no onLoadFail.
        weakActivity.get() ?: return
        val codeId: Long
        // Every bad slot ends in the catch: no code at index 0, a null or non-numeric codeId, or
        // enabled being false or null; codeId is parsed before enabled is checked.
        try {
            val adCode = account.getNativeCode(0)!!
            codeId = adCode.codeId!!.toLong()
            if (adCode.enabled != true) {
                throw Exception()
            }
        } catch (e: Exception) {
            logger.e("KuaiShouNativeAd 广告位ID错误")
            onLoadFail()
            return
        }
        // Started only after validation, so the early returns above never start a timeout.
        startLoadTimeoutRunnable()
        // count becomes adNum; if getLoadManager returns null, the safe call sends no request.
        KsAdSDK.getLoadManager()?.loadConfigFeedAd(KsScene.Builder(codeId).adNum(count).build(), object : KsLoadManager.FeedAdListener {
            override fun onError(code: Int, msg: String?) {
                logger.e("KuaiShouNativeAd onError: $code, $msg")
                onLoadFail()
                // Only code 40003 also calls saveDisplayTime(false), after onLoadFail.
                if (code == 40003) {
                    saveDisplayTime(false)
                }
            }

            override fun onFeedAdLoad(list: List<KsFeedAd?>?) {
                logger.d("KuaiShouNativeAd onFeedAdLoad size: ${list?.size}")
                // Cancelled before the list is checked, so an empty result is reported through
                // onLoadFail and not through the timeout.
                cancelLoadTimeoutRunnable()
                if (!list.isNullOrEmpty()) {
                    // If the activity is gone, no load or failure callback follows.
                    val activity = weakActivity.get() ?: return
                    list.forEach {
                        if (it != null) {
                            // The view is captured by the listener below, so every event reports
                            // the same view; a null view still gets the listener but is not added
                            // to adList.
                            val ad: View? = it.getFeedView(activity)
                            it.setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
                                override fun onAdClicked() {
                                    logger.d("KuaiShouNativeAd onAdClicked，ad = $ad")
                                    ad?.let { ad -> listener?.onClicked(ad) }
                                    adStateListener?.onClicked()
                                }

                                override fun onAdShow() {
                                    logger.d("KuaiShouNativeAd onAdShow，ad = $ad")
                                    // Runs on every show of every ad in the batch.
                                    saveDisplayTime(true)
                                    ad?.let { ad -> listener?.onShow(ad) }
                                    adStateListener?.onShow()
                                }

                                override fun onDislikeClicked() {
                                    // 当用户点击对广告不感兴趣，关闭广告的时候，会回调
                                    logger.d("KuaiShouNativeAd onADClosed，ad = $ad")
                                    ad?.let { ad -> listener?.onClosed(ad) }
                                    adStateListener?.onDismiss()
                                }

                                override fun onDownloadTipsDialogShow() {
                                    logger.d("KuaiShouNativeAd onDownloadTipsDialogShow")
                                }

                                override fun onDownloadTipsDialogDismiss() {
                                    logger.d("KuaiShouNativeAd onDownloadTipsDialogDismiss")
                                }
                            })
                            if (ad != null) {
                                adList.add(AD(ad))
                            }
                        }
                    }
                    // Receives adList itself, which is empty if every view was null; onCached then
                    // follows for each view.
                    listener?.onLoad(adList)
                    adStateListener?.onLoad()
                    adList.forEach { ad ->
                        listener?.onCached(ad.view)
                    }
                } else {
                    logger.e("KuaiShouNativeAd 没有广告数据")
                    onLoadFail()
                }
            }

        })
    }

    override fun onActivityResume() {}

    override fun onActivityStop() {}

    override fun destroy() {
        // Views are removed from whatever parent show or the caller gave them before the list is
        // emptied.
        adList.forEach { ad ->
            (ad.view.parent as? ViewGroup)?.removeView(ad.view)
        }
        adList.clear()
    }

    override fun show(container: ViewGroup, adView: View) {
        // A view that already has a parent is left where it is, so calling show twice does not
        // throw.
        if (adView.parent == null) {
            container.addView(adView)
        }
    }

    /**
     * Exposes the feed view through NativeAd.Ad.
     */
    private class AD(private val adView: View) : NativeAd.Ad {
        override val view: View
            get() = adView
    }
}
