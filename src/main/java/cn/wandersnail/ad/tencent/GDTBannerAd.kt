/*
 * Shows a Tencent GDT unified banner inside a container supplied by the caller. load takes banner
 * code 0, replaces any earlier banner view, adds the new view sized by
 * getUnifiedBannerLayoutParams, starts the base class load timeout and then requests the ad. The
 * SDK callbacks on this same object finish the cycle. A received ad cancels the timeout and is
 * reported as both loaded and shown at once, because its view is already attached; closing the ad
 * or calling destroy detaches it.
 */
package cn.wandersnail.ad.tencent

import android.app.Activity
import android.widget.FrameLayout
import android.view.ViewGroup

import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdCode
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.BannerAd
import cn.wandersnail.commons.util.UiUtils

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

import kotlin.math.roundToInt

class GDTBannerAd(account: AdAccount, activity: Activity, container: ViewGroup, logger: AdLogger) : BannerAd(account, activity, container, logger),
    UnifiedBannerADListener {
    /**
     * The current banner view and the child that onADClosed and destroy remove from container; it
     * is null before load and after destroy.
     */
    private var bv: UnifiedBannerView? = null

    /**
     * Width is always the full screen width, and height defaults to width / 6.4, so a 1080 px
     * screen gives 168.75, rounded to 169. A ratio of digits:digits such as "20:3" gives 1080 * 3
     * / 20 = 162 instead; any other ratio text keeps the default.
     */
    private fun getUnifiedBannerLayoutParams(code: AdCode): FrameLayout.LayoutParams {
        val screenWidth = UiUtils.getDisplayScreenWidth()
        var bannerHeight = screenWidth / 6.4f
        // The ratio is given as "width:height"
        code.ratio?.let {
            if (it.matches(Regex("\\d+:\\d+"))) {
                val arr = it.split(":")
                bannerHeight = screenWidth.toFloat() * arr[1].toFloat() / arr[0].toFloat()
            }
        }
        return FrameLayout.LayoutParams(screenWidth, bannerHeight.roundToInt())
    }

    override fun onADClicked() {
        adStateListener?.onClicked()
    }

    override fun onADClosed() {
        bv?.let { container.removeView(it) }
        adStateListener?.onDismiss()
    }

    override fun onADExposure() {
        logger.d("TencentBannerAd onADExposure")
    }

    override fun onADLeftApplication() {}

    override fun onADReceive() {
        logger.d("TencentBannerAd onADReceive：eCPMLevel = ${bv?.ecpmLevel}，ECPM = ${bv?.ecpm}")
        cancelLoadTimeoutRunnable()
        // A received banner records its display time with true, while onNoAD records false only
        // for errors that ErrorUtil marks as not retryable.
        saveDisplayTime(true)
        adStateListener?.onLoad()
        adStateListener?.onShow()
    }

    override fun onActivityResume() {

    }

    override fun onActivityStop() {

    }

    override fun onNoAD(error: AdError?) {
        logger.e("TencentBannerAd onNoAD：${ErrorUtil.getDetailErrMsg(error)}")
        onLoadFail()
        if (ErrorUtil.isNoTryError(error?.errorMsg)) {
            saveDisplayTime(false)
            logger.e("TencentBannerAd 不能重试的错误，当作已显示")
        }
    }

    override fun destroy() {
        bv?.let {
            container.removeView(it)
            it.destroy()
        }
        bv = null
    }

    override fun load() {
        val c = weakActivity.get() ?: return
        val code = account.getBannerCode(0)
        val codeId = code?.codeId
        if (code != null && !codeId.isNullOrEmpty() && code.enabled == true) {
            // The earlier banner is destroyed and the container emptied first, so repeated load
            // calls leave only one banner view in it.
            bv?.destroy()
            container.removeAllViews()
            bv = UnifiedBannerView(c, codeId, this)
            bv?.setRefresh(45)
            container.addView(bv, getUnifiedBannerLayoutParams(code))
            // The timeout is armed before the request. onADReceive cancels it, and a no-fill
            // result reports failure through onLoadFail.
            startLoadTimeoutRunnable()
            bv?.loadAD()
        } else {
            onLoadFail()
            logger.e("TencentBannerAd 没有可用广告位")
        }
    }
}
