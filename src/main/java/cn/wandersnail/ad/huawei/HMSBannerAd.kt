/*
 * Shows a refreshing HMS banner inside the given container. load resolves a code and reports
 * onLoadFail if there is none or ErrorHandler still limits banners. Otherwise it replaces any
 * earlier BannerView with a new one of randomly chosen size and forwards SDK events to
 * adStateListener. The base class load timeout starts just before loadAd and is cancelled on the
 * first impression; destroy removes and releases the view.
 */
package cn.wandersnail.ad.huawei

import android.app.Activity
import android.view.ViewGroup

import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.BannerAd

import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView

import java.util.Random

class HMSBannerAd(
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    logger: AdLogger,
    private val debugMode: Boolean
) : BannerAd(account, activity, container, logger) {
    private var bannerView: BannerView? = null

    /**
     * Debug mode returns a fixed code. Otherwise the account's first banner code is used, and it
     * resolves to null when missing, empty, or not enabled; an enabled value of null counts as
     * disabled.
     */
    private val codeId: String?
        get() = if (debugMode) {
            "testw6vs28auh3"
        } else {
            val config = account.getBannerCode(0)
            if (config?.codeId?.isNotEmpty() != true || config.enabled != true) null else config.codeId
        }

    override fun destroy() {
        bannerView?.let {
            container.removeView(it)
            it.destroy()
        }
        bannerView = null
    }

    override fun load() {
        // If the activity is already gone, load returns without calling onLoadFail.
        val activity = weakActivity.get() ?: return
        val id = codeId
        if (id == null) {
            onLoadFail()
            logger.e("HMSBannerAd 没有可用广告位")
            return
        }
        if (ErrorHandler.isErrLimited(this)) {
            onLoadFail()
            logger.e("HMSBannerAd 请求失败错误还在时效中")
            return
        }
        // The previous view is released and the container cleared first, so only one banner is
        // ever attached.
        bannerView?.destroy()
        container.removeAllViews()
        bannerView = BannerView(activity)
        bannerView?.let { bannerView ->
            bannerView.adId = id
            bannerView.bannerRefresh = 60L
            // nextInt(1000) gives 0..999. Values 201..999 (799 of 1000) pick 360x57, and 0..200
            // (201 values) pick 360x144.
            bannerView.bannerAdSize = if (Random().nextInt(1000) > 200) BannerAdSize.BANNER_SIZE_360_57 else BannerAdSize.BANNER_SIZE_360_144
            container.addView(bannerView)
            // This is local to each load, so refresh impressions after the first do not call
            // onShow again.
            var hasShow = false
            // 设置广告事件监听。
            bannerView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    logger.d("HMSBannerAd onAdLoaded")
                    // 广告加载成功时调用。
                    adStateListener?.onLoad()
                }
                override fun onAdFailed(code: Int) {
                    logger.e("HMSBannerAd onAdFailed：$code")
                    // The failure is recorded before onLoadFail, so a load triggered by that
                    // callback is already limited.
                    ErrorHandler.onError(this@HMSBannerAd, code)
                    onLoadFail()
                }
                override fun onAdImpression() {
                    logger.d("HMSBannerAd onAdImpression")
                    if (!hasShow) {
                        cancelLoadTimeoutRunnable()
                        saveDisplayTime(true)
                        adStateListener?.onShow()
                    }
                    hasShow = true
                }
                override fun onAdOpened() {
                    logger.d("HMSBannerAd onAdOpened")
                }
                override fun onAdClicked() {
                    adStateListener?.onClicked()
                }
                override fun onAdLeave() {
                    logger.d("HMSBannerAd onAdLeave")
                }
                override fun onAdClosed() {
                    logger.d("HMSBannerAd onAdClosed")
                    // The view is detached here but the field keeps it, so destroy can still
                    // release it.
                    this@HMSBannerAd.bannerView?.let(container::removeView)
                    adStateListener?.onDismiss()
                }
            }
            val adParam: AdParam = AdParam.Builder().build()
            startLoadTimeoutRunnable()
            bannerView.loadAd(adParam)
        }
    }
}
