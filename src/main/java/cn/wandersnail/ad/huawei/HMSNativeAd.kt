/*
 * Loads one Huawei HMS native ad, builds a layout for it, and places it in a private ScrollView
 * when shown. load() first releases any earlier ad, resolves the slot id and checks ErrorHandler's
 * limit. It then configures a NativeAdLoader with a loaded listener and an AdListener, and starts
 * the base class's load timeout before requesting. When an ad arrives, the loaded listener cancels
 * the timeout, builds the view, wires close and dislike handling, and hands the view out through
 * listener.onLoad and onCached. Impression, click and close events are forwarded to listener and
 * adStateListener, and the caller passes the cached view back to show().
 */
package cn.wandersnail.ad.huawei

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.appcompat.app.AlertDialog

import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.NativeAd

import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.VideoConfiguration
import com.huawei.hms.ads.nativead.NativeAdConfiguration
import com.huawei.hms.ads.nativead.NativeAdLoader

class HMSNativeAd(
    account: AdAccount,
    activity: Activity,
    width: Int,
    logger: AdLogger,
    private val debugMode: Boolean
) : NativeAd(account, activity, width, logger) {
    /**
     * The one host for the ad view: show() fills it, and both the close button and the dislike
     * listener remove the view from it.
     */
    private val adContainer = ScrollView(activity)
    /**
     * Kept so destroy() can release the SDK ad; nativeView is set only after a layout matched and
     * is what impression, click and close events report.
     */
    private var nativeAd: com.huawei.hms.ads.nativead.NativeAd? = null
    private var nativeView: View? = null

    /**
     * Picks a layout from the SDK creativeType, with each pair of codes going to one
     * NativeViewFactory method (for example 107 goes to createSmallImageAdView). Any other value
     * falls through to null, which load() treats as a load failure.
     */
    private fun createNativeView(nativeAd: com.huawei.hms.ads.nativead.NativeAd, parentView: ViewGroup): View? {
        when (nativeAd.creativeType) {
            2,
            102 -> {
                return NativeViewFactory.createImageOnlyAdView(nativeAd, parentView)
            }
            8,//三小图
            108 -> {
                return NativeViewFactory.createThreeImagesAdView(nativeAd, parentView)
            }
            3,
            6 -> {
                return NativeViewFactory.createMediumAdView(nativeAd, parentView)
            }
            103,//app下载
            106 -> {
                return NativeViewFactory.createAppDownloadButtonAdView(nativeAd, parentView)
            }
            7,
            107 -> {
                return NativeViewFactory.createSmallImageAdView(nativeAd, parentView)
            }
        }
        return null
    }

    /**
     * In debug mode a fixed test id is used; otherwise the first native code from the account
     * counts only if its id is non-empty and enabled is exactly true, so a null enabled also gives
     * null.
     */
    private val codeId: String?
        get() {
            return if (debugMode) {
                "testu7m3hc4gvm"
            } else {
                val code = account.getNativeCode(0)
                code?.codeId?.let {
                    if (it.isNotEmpty() && code.enabled == true) it else null
                }
            }
        }

    override fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun load(count: Int) {
        // Releases the previous ad before a new request replaces nativeAd.
        destroy()
        // If the activity is gone, this returns without calling onLoadFail, so no failure is
        // reported.
        val activity = weakActivity.get() ?: return
        val codeId = codeId
        if (codeId == null) {
            onLoadFail()
            logger.e("HMSNativeAd 没有可用广告位")
            return
        }
        // Refuses to request while ErrorHandler still holds a recent error for this ad.
        if (ErrorHandler.isErrLimited(this)) {
            onLoadFail()
            logger.e("HMSNativeAd 请求失败错误还在时效中")
            return
        }
        val loaderBuilder = NativeAdLoader.Builder(activity, codeId)
        loaderBuilder.setNativeAdLoadedListener { ad ->
            nativeAd = ad
            cancelLoadTimeoutRunnable()
            val view = createNativeView(ad, adContainer)
            if (view == null) {
                logger.e("HMSNativeAd 没有合适的广告模板")
                onLoadFail()
            } else {
                nativeView = view
                // Every template must contain R.id.ivClose, because a null from findViewById would
                // throw here.
                view.findViewById<View>(R.id.ivClose).setOnClickListener { v: View ->
                    val reasons = ad.dislikeAdReasons
                    // With no dislike reasons the ad closes at once. Otherwise the user picks a
                    // reason description, dislikeAd reports it, and removal happens through the
                    // dislike listener below.
                    if (reasons.isEmpty()) {
                        ad.destroy()
                        nativeAd = null
                        adContainer.removeView(nativeView)
                    } else {
                        val items = Array(reasons.size){""}
                        for (i in reasons.indices) {
                            items[i] = reasons[i].description
                        }
                        AlertDialog.Builder(activity).setItems(items) { dialog, which ->
                            ad.dislikeAd(
                                reasons[which]
                            )
                        }.show()
                    }
                }
                ad.setDislikeAdListener { adContainer.removeView(view) }
                adStateListener?.onLoad()
                // listener must be set before the ad loads, since the non-null assertion throws
                // otherwise.
                listener!!.onLoad(listOf(object : NativeAd.Ad {
                    override fun getView(): View {
                        return view
                    }
                }))
                listener!!.onCached(view)
            }
        }
        // Local to this load call, so the first impression is reported once and later impressions
        // are ignored.
        var shown = false
        loaderBuilder.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                logger.d("HMSNativeAd onAdLoaded")
            }

            override fun onAdFailed(i: Int) {
                logger.e("HMSNativeAd onAdFailed：$i")
                // Records the SDK error code so that isErrLimited can block later requests.
                ErrorHandler.onError(this@HMSNativeAd, i)
                onLoadFail()
            }

            override fun onAdImpression() {
                logger.d("HMSNativeAd onAdImpression")
                if (!shown) {
                    saveDisplayTime(true)
                    nativeView?.let {
                        listener?.onShow(it)
                    }
                    adStateListener?.onShow()
                }
                shown = true
            }

            override fun onAdClicked() {
                logger.d("HMSNativeAd onAdClicked")
                adStateListener?.onClicked()
                nativeView?.let {
                    listener?.onClicked(it)
                }
            }

            override fun onAdOpened() {
                logger.d("HMSNativeAd onAdOpened")
            }

            override fun onAdLeave() {
                logger.d("HMSNativeAd onAdLeave")
            }

            override fun onAdClosed() {
                logger.d("HMSNativeAd onAdClosed")
                nativeView?.let {
                    listener?.onClosed(it)
                }
                adStateListener?.onDismiss()
            }
        })
        // 视频配置：是否开启视频静音播放
        val videoConfiguration = VideoConfiguration.Builder()
            .setStartMuted(true)
            .build()
        // 配置NativeAdOptions
        val nativeAdConfiguration = NativeAdConfiguration.Builder()
            .setChoicesPosition(4)
            .setVideoConfiguration(videoConfiguration)
            .setRequestMultiImages(true)
            // 自定义dislike反馈
            .setRequestCustomDislikeThisAd(true)
            .build()
        loaderBuilder.setNativeAdOptions(nativeAdConfiguration)
        // 调用builder中带参的构造方法，构造广告请求对象，调用loadAd方法加载广告
        val loader = loaderBuilder.build()
        // The timeout starts just before loadAd, so it covers only the network request.
        startLoadTimeoutRunnable()
        loader.loadAd(AdParam.Builder().build())
    }

    /**
     * A view that already has a parent is left alone, because Android's addView rejects it.
     * Earlier content of adContainer is cleared, and any exception from attaching, such as
     * adContainer already having a parent, is swallowed and the ad is not placed.
     */
    override fun show(container: ViewGroup, adView: View) {
        if (adView.parent == null) {
            try {
                adContainer.removeAllViews()
                adContainer.addView(adView)
                container.addView(adContainer)
            } catch (ignored: Exception) {
            }
        }
    }
}
