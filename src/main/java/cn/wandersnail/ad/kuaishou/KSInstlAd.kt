/*
 * Shows a Kuaishou interstitial for the activity held by the base InstlAd, choosing either a
 * full-screen video slot or a plain interstitial slot from the account. doShow picks the slot,
 * parses its ID, starts the inherited load timeout, then passes a KsScene to one of two request
 * methods. Each request method cancels the timeout and reports onLoad just before showing the
 * first returned ad. It also maps the SDK's click, close and show callbacks onto adStateListener.
 * Missing slots, bad IDs, empty results and SDK errors are reported through onLoadFail. State
 * shared with the base class is weakActivity, the fullScreen flag and adStateListener.
 */
package cn.wandersnail.ad.kuaishou

import android.app.Activity

import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.InstlAd

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

/**
 * 快手插屏广告
 */
class KSInstlAd(account: AdAccount, activity: Activity, logger: AdLogger) : InstlAd(account, activity, logger) {
    override fun doShow(isVerticalScreen: Boolean) {
        // Returns without any listener callback if the activity has already been released.
        weakActivity.get() ?: return
        // The entry looked up with 1 is used only for full-screen loads; the entry looked up with
        // 0 is the fallback.
        val instlCode = account.getInstlCode(1)
        val defaultCode = account.getInstlCode(0)
        var codeId = instlCode?.codeId
        val defaultCodeId = defaultCode?.codeId
        //全屏广告位不可用时退回普通插屏广告位
        if (!fullScreen || codeId.isNullOrEmpty() || instlCode?.enabled != true) {
            if (defaultCodeId.isNullOrEmpty() || defaultCode?.enabled != true) {
                logger.e("KuaiShouInstlAd 没有合适的广告位ID")
                onLoadFail()
                return
            }
            // Clearing the inherited flag is what steers the branch below to the interstitial
            // request.
            fullScreen = false
            codeId = defaultCodeId
        }
        logger.d("KuaiShouInstlAd 加载广告位：$codeId")
        val positionId: Long
        try {
            // A non-numeric ID such as "abc" throws here and is reported as a load failure, still
            // before the timeout starts.
            positionId = java.lang.Long.parseLong(codeId)
        } catch (e: Exception) {
            logger.e("KuaiShouInstlAd 广告位ID错误")
            onLoadFail()
            return
        }
        // Started only after the slot and ID checks, so the early returns above never leave a
        // timeout pending; each success path cancels it right before onLoad.
        startLoadTimeoutRunnable()
        if (fullScreen) {
            //1为竖屏，2为横屏
            val orientation = if (isVerticalScreen) {
                1
            } else {
                2
            }
            val scene = KsScene.Builder(positionId)
                .screenOrientation(orientation)
                .build()
            //全屏视频广告
            requestFullScreenVideo(scene, isVerticalScreen)
        } else {
            val scene = KsScene.Builder(positionId).build()
            //插屏广告
            requestInterstitialAd(scene)
        }
    }

    private fun requestFullScreenVideo(scene: KsScene, isVerticalScreen: Boolean) {
        // If getLoadManager returns null, the safe call skips the request and no listener below
        // fires, while the timeout started in doShow stays pending.
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(scene, object : KsLoadManager.FullScreenVideoAdListener {
            override fun onFullScreenVideoAdLoad(list: MutableList<KsFullScreenVideoAd>?) {
                logger.d("KuaiShouInstlAd onFullScreenVideoAdLoad size: ${list?.size}")
                if (list.isNullOrEmpty()) {
                    logger.d("KuaiShouInstlAd 没有广告数据")
                    onLoadFail()
                    return
                }
                // Only the first ad in the list is used; any others are ignored.
                val ad = list[0]
                val activity = weakActivity.get() ?: return
                // showLandscape is the inverse of isVerticalScreen, matching the scene orientation
                // set in doShow.
                val videoConfig = KsVideoPlayConfig.Builder()
                    .showLandscape(!isVerticalScreen)
                    .videoSoundEnable(true)
                    .build()
                // An ad reported as not enabled is never shown, and the load counts as failed.
                if (ad.isAdEnable) {
                    ad.fullScreenVideoAdInteractionListener =
                        object : KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                            override fun onAdClicked() {
                                logger.d("KuaiShouInstlAd onAdClicked")
                                // Drops the activity reference once the user clicks.
                                weakActivity.clear()
                                adStateListener?.onClicked()
                            }

                            override fun onPageDismiss() {
                                logger.d("KuaiShouInstlAd onPageDismiss")
                                adStateListener?.onDismiss()
                            }

                            override fun onSkippedVideo() {
                                logger.d("KuaiShouInstlAd onSkippedVideo")
                            }

                            override fun onVideoPlayEnd() {
                                logger.d("KuaiShouInstlAd onVideoPlayEnd")
                            }

                            override fun onVideoPlayError(code: Int, extra: Int) {
                                logger.e("KuaiShouInstlAd onVideoPlayError：$code，$extra")
                            }

                            override fun onVideoPlayStart() {
                                logger.d("KuaiShouInstlAd onVideoPlayStart，ECPM = ${ad.ecpm}")
                                // On this path the display time and onShow are tied to video
                                // start, not to loading.
                                saveDisplayTime(true)
                                adStateListener?.onShow()
                            }
                        }
                    // The interaction listener is attached before showFullScreenVideoAd is called;
                    // the timeout is cancelled and onLoad is reported just before showing.
                    cancelLoadTimeoutRunnable()
                    adStateListener?.onLoad()
                    ad.showFullScreenVideoAd(activity, videoConfig)
                } else {
                    logger.d("KuaiShouInstlAd 广告不可用")
                    onLoadFail()
                }
            }

            override fun onError(code: Int, msg: String?) {
                logger.e("KuaiShouInstlAd onError: $code, $msg")
                onLoadFail()
                // Every error first reports onLoadFail; only code 40003 also saves the display
                // time with false.
                if (code == 40003) {
                    saveDisplayTime(false)
                }
            }

            // Only logged; the ad list is handled in onFullScreenVideoAdLoad.
            override fun onFullScreenVideoResult(list: MutableList<KsFullScreenVideoAd>?) {
                logger.d("KuaiShouInstlAd onFullScreenVideoResult：${list?.size}")
            }
        })
    }

    /**
     * Follows the full-screen flow, except that there is no isAdEnable check, no orientation on
     * the scene, and video sound is disabled.
     */
    private fun requestInterstitialAd(scene: KsScene) {
        KsAdSDK.getLoadManager()?.loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {
            override fun onInterstitialAdLoad(list: MutableList<KsInterstitialAd>?) {
                logger.d("KuaiShouInstlAd onInterstitialAdLoad size: ${list?.size}")
                if (list.isNullOrEmpty()) {
                    logger.e("KuaiShouInstlAd 没有广告数据")
                    onLoadFail()
                    return
                }
                val ad = list[0]
                val activity = weakActivity.get() ?: return
                val videoConfig = KsVideoPlayConfig.Builder()
                    .videoSoundEnable(false)
                    .build()
                ad.setAdInteractionListener(object :KsInterstitialAd.AdInteractionListener{
                    /**
                     * 广告点击事件
                     */
                    override fun onAdClicked() {
                        logger.d("KuaiShouInstlAd onAdClicked")
                        weakActivity.clear()
                        adStateListener?.onClicked()
                    }
                    /**
                     * 广告关闭事件
                     */
                    override fun onAdClosed() {
                        logger.d("KuaiShouInstlAd onAdClosed")
                        adStateListener?.onDismiss()
                    }
                    /**
                     * 广告展示事件
                     */
                    override fun onAdShow() {
                        // Here onAdShow, not onVideoPlayStart, saves the display time and reports
                        // onShow.
                        logger.d("KuaiShouInstlAd onAdShow，ECPM = ${ad.ecpm}")
                        saveDisplayTime(true)
                        adStateListener?.onShow()
                    }

                    // Only logged; dismissal reaches the listener through onAdClosed.
                    override fun onPageDismiss() {
                        logger.d("KuaiShouInstlAd onPageDismiss")
                    }

                    override fun onSkippedAd() {
                        logger.d("KuaiShouInstlAd onSkippedAd")
                    }

                    override fun onVideoPlayEnd() {
                        logger.d("KuaiShouInstlAd onVideoPlayEnd")
                    }

                    override fun onVideoPlayError(code: Int, extra: Int) {
                        logger.e("KuaiShouInstlAd onVideoPlayError：$code，$extra")
                    }

                    override fun onVideoPlayStart() {
                        logger.d("KuaiShouInstlAd onVideoPlayStart")
                    }
                })
                cancelLoadTimeoutRunnable()
                adStateListener?.onLoad()
                ad.showInterstitialAd(activity, videoConfig)
            }

            // Only logged; loading is handled in onInterstitialAdLoad.
            override fun onRequestResult(result: Int) {
                logger.d("KuaiShouInstlAd onRequestResult：$result")
            }

            override fun onError(code: Int, msg: String?) {
                logger.e("KuaiShouInstlAd onError: $code, $msg")
                onLoadFail()
                if (code == 40003) {
                    saveDisplayTime(false)
                }
            }
        })
    }

    /**
     * Only releases the activity reference. A load callback that arrives later returns at its
     * weakActivity.get() check without showing the ad.
     */
    override fun destroy() {
        weakActivity.clear()
    }

    /**
     * Both lifecycle hooks are intentionally empty; no pause or resume work is done for these ads.
     */
    override fun onActivityStop() {

    }

    override fun onActivityResume() {

    }
}
