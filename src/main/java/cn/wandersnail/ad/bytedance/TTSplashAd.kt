/*
 * Loads a ByteDance splash ad into the given container and ends the splash through the inherited
 * handleCallback, passing true or false. requestAd chooses a code, builds an AdSlot from the
 * screen width and the given height, and calls loadSplashAd. onSplashAdLoad adds the ad view,
 * either directly or inside a custom layout with its own countdown timer. It then arms a 2000 ms
 * render timeout that only onAdShow cancels. canJump links natural ends to the activity lifecycle:
 * a stop makes next defer the end, and onActivityResume completes it.
 */
package cn.wandersnail.ad.bytedance

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.AdStateListener
import cn.wandersnail.ad.core.SplashAd
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.UiUtils

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 开屏广告
 */
class TTSplashAd(
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    height: Int,
    logger: AdLogger
) : SplashAd(account, activity, container, height, logger), TTAdNative.SplashAdListener,
    com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener {
    /**
     * If this fires, onAdShow never arrived within 2000 ms of the view being added, and the splash
     * ends as a failure.
     */
    private val renderTimeoutRunnable = Runnable {
        handleCallback(false)
    }
    private val mTTAdNative: com.bytedance.sdk.openadsdk.TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    /**
     * null means the activity is not stopped and no end is pending. false means the activity is stopped, so the
     * end of the ad is deferred until resume.
     */
    private var canJump: Boolean? = null
    /**
     * The timer exists only with the custom skip view; the skip click, the countdown end and
     * destroy each stop it.
     */
    private var timer: AbstractTimer? = null

    override fun requestAd() {
        if (weakActivity.get() == null) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            return
        }
        // Code 0 is used only when code 1 is null; a disabled code 1 still fails without falling
        // back.
        var adData = account.getSplashCode(1)
        if (adData == null) {
            adData = account.getSplashCode(0)
        }
        val adId = adData?.codeId
        if (adId.isNullOrEmpty() || adData?.enabled != true) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            logger.e("ByteDanceSplashAd 没有可用广告位")
            return
        }
        val width = UiUtils.getDisplayScreenWidth()
        // The image size is in pixels, while the express size uses the same values converted to
        // dp.
        val adSlot = AdSlot.Builder()
            .setCodeId(adId) //广告位id
            .setSupportDeepLink(true)
            .setImageAcceptedSize(width, height)
            .setExpressViewAcceptedSize(UiUtils.px2dpF(width.toFloat()), UiUtils.px2dpF(height.toFloat()))
            .setAdLoadType(TTAdLoadType.LOAD) //标注此次的广告请求用途为实时加载
            .build()
        mTTAdNative.loadSplashAd(adSlot, this, 5000)
    }

    private fun next() {
        // A stopped activity only records a pending end for onActivityResume. Otherwise (null or
        // true) the splash ends with success immediately.
        if (canJump == false) {
            canJump = true
        } else {
            handleCallback(true)
        }
    }

    override fun onSplashAdLoad(ad: com.bytedance.sdk.openadsdk.TTSplashAd?) {
        logger.d("ByteDanceSplashAd onSplashAdLoad：${ad?.interactionType}")
        if (ad == null) {
            handleCallback(false)
            return
        }
        adStateListener?.onLoad()
        if (useCustomSkipView) {
            ad.setNotAllowSdkCountdown()
            val customContainer = View.inflate(container.context, R.layout.tt_custom_splash_container, null)
            val tvNum = customContainer.findViewById<TextView>(R.id.tvNum)
            val rlContainer = customContainer.findViewById<ViewGroup>(R.id.container)
            // A skip click ends at once through onAdSkip, bypassing the deferral in next.
            customContainer.findViewById<View>(R.id.countdownView).setOnClickListener {
                timer?.stop()
                onAdSkip()
            }
            // Trace of successive ticks: i goes 5→4, 3, 2, 1, 0 and the label shows those values.
            // The next tick takes i from 0 to -1 and the label stays clamped at 0. The tick after
            // that sees -1 < 0, stops the timer and calls onAdTimeOver.
            var i = 5
            timer = object : AbstractTimer(true) {
                override fun onTick() {
                    if (i-- < 0) {
                        timer?.stop()
                        onAdTimeOver()
                    } else {
                        tvNum.text = (if (i <= 0) 0 else i).toString()
                    }
                }
            }
            timer?.start(0, 1000)
            rlContainer.addView(ad.splashView)
            container.addView(customContainer)
        } else {
            container.addView(ad.splashView)
        }
        handler.postDelayed(renderTimeoutRunnable, 2000)
        //开屏广告设置点击和生命周期监听
        ad.setSplashInteractionListener(this)
    }

    override fun onAdSkip() {
        logger.d("ByteDanceSplashAd onAdSkip")
        // Unlike onAdTimeOver, a skip ends immediately even when the activity is stopped.
        handleCallback(true)
        if (adStateListener != null) {
            adStateListener!!.onDismiss()
        }
    }

    override fun onAdTimeOver() {
        logger.d("ByteDanceSplashAd onAdTimeOver")
        next()
        adStateListener?.onDismiss()
    }

    override fun onTimeout() {
        logger.e("ByteDanceSplashAd onTimeout")
        // A load timeout ends the splash as a failure and reports onLoadFail.
        handleCallback(false)
        adStateListener?.onLoadFail()
    }

    override fun onError(p0: Int, p1: String?) {
        logger.e("ByteDanceSplashAd onError: $p0, $p1")
        // The same rule as elsewhere: a true result pushes the saved display time 30 minutes ahead
        // before the failure is reported.
        if (p0 == 20001 && ErrorHandler.handle20001(this)) {
            saveDisplayTime(true, System.currentTimeMillis() + 30 * 60 * 1000)
        }
        handleCallback(false)
        adStateListener?.onLoadFail()
    }

    override fun onAdClicked(p0: View?, p1: Int) {
        logger.d("ByteDanceSplashAd onAdClicked")
        adStateListener?.onClicked()
    }

    override fun onAdShow(p0: View?, p1: Int) {
        logger.d("ByteDanceSplashAd onAdShow")
        saveDisplayTime(true)
        // Once shown, the render timeout can no longer end the splash as a failure.
        handler.removeCallbacks(renderTimeoutRunnable)
        adStateListener?.onShow()
    }

    override fun destroy() {
        timer?.stop()
    }

    override fun onActivityResume() {
        // Only a pending end (true) is completed here. A plain stop and resume just resets canJump
        // to null.
        if (canJump == true) {
            next()
        }
        canJump = null
    }

    override fun onActivityStop() {
        canJump = false
    }
}
