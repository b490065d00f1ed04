/*
 * Requests one Kuaishou reward video through KsAdSDK and plays it as soon as it loads, forwarding
 * SDK events to adStateListener and callback. loadAndShow checks the slot, maps vertical to an
 * orientation, starts the load timeout and sends the request. On load it dismisses loadDialog,
 * takes the first ad, attaches the interaction listener, cancels the timeout and shows the ad. The
 * listener shares inherited state: onVideoPlayStart sets shown, onRewardVerify sets reward, and
 * onPageDismiss reads isShown, isFailed and reward to choose the final callback.
 */
package cn.wandersnail.ad.kuaishou

import android.app.Activity
import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.ILoadingDialog
import cn.wandersnail.ad.core.RewardVideoAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

internal class KSRewardVideoAd(account: AdAccount, activity: Activity, loadDialog: ILoadingDialog, logger: AdLogger) : RewardVideoAd(account, activity, loadDialog, logger) {
    override fun onActivityResume() {}

    override fun onActivityStop() {}

    override fun loadAndShow(vertical: Boolean) {
        // Without a live activity it returns without onLoadFail and without dismissing loadDialog.
        weakActivity.get() ?: return
        val codeId: Long
        // Same checks as the native ad: a missing code, a null or non-numeric codeId, or enabled
        // not being true all fail the load.
        try {
            val adCode = account.getRewardVideoCode(0)!!
            codeId = adCode.codeId!!.toLong()
            if (adCode.enabled != true) {
                throw Exception()
            }
        } catch (e: Exception) {
            logger.e("KuaiShouRewardVideoAd 广告位ID错误")
            onLoadFail()
            return
        }
        // 1: 竖屏, 2: 横屏
        val orientation = if (vertical) 1 else 2
        // Started only after the slot is valid.
        startLoadTimeoutRunnable()
        logger.d("KuaiShouRewardVideoAd 开始请求广告，ID = $codeId")
        // For example, vertical = false sends orientation 2. If getLoadManager returns null, no
        // request is sent.
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(KsScene.Builder(codeId).screenOrientation(orientation).build(), object : KsLoadManager.RewardVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                // The dialog is dismissed on both the error and the load paths before anything
                // else.
                loadDialog.dismiss()
                logger.e("KuaiShouRewardVideoAd onError: $code, $msg")
                onLoadFail()
                // Only code 40003 also calls saveDisplayTime(false).
                if (code == 40003) {
                    saveDisplayTime(false)
                }
            }

            override fun onRewardVideoAdLoad(adList: List<KsRewardVideoAd?>?) {
                loadDialog.dismiss()
                logger.d("KuaiShouRewardVideoAd onRewardVideoAdLoad size: ${adList?.size}")
                if (!adList.isNullOrEmpty()) {
                    // If the activity is gone, the method returns with no failure report.
                    val activity = weakActivity.get() ?: return
                    // Only the first ad is used; if it is null the load fails, even when later
                    // entries are not null.
                    val ad = adList[0]
                    if (ad == null) {
                        logger.e("KuaiShouRewardVideoAd 没有广告数据")
                        onLoadFail()
                        return
                    }
                    // showLandscape is the inverse of vertical, matching orientation 2 above;
                    // sound is enabled.
                    val config = KsVideoPlayConfig.Builder().showLandscape(!vertical).videoSoundEnable(true).build()
                    // A loaded but disabled ad fails the load and gets no listener.
                    if (ad.isAdEnable) {
                        ad.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
                            override fun onAdClicked() {
                                logger.d("KuaiShouRewardVideoAd onAdClicked")
                                adStateListener?.onClicked()
                            }

                            override fun onPageDismiss() {
                                logger.d("KuaiShouRewardVideoAd onPageDismiss")
                                // The display time is saved before the isFailed check, so it is
                                // recorded even when the dismiss callbacks are skipped.
                                if (isShown) {
                                    saveDisplayTime(true)
                                }
                                // After a failure, neither onDismiss nor finish or abort is
                                // reported.
                                if (isFailed) {
                                    return
                                }
                                adStateListener?.onDismiss()
                                val currentActivity = weakActivity.get()
                                // Posted to the UI thread; if the activity is gone, neither
                                // onFinish nor onAbort runs.
                                currentActivity?.runOnUiThread {
                                    // reward is set only by onRewardVerify, so closing before
                                    // verification reports onAbort.
                                    if (reward) {
                                        callback?.onFinish(this@KSRewardVideoAd)
                                    } else {
                                        callback?.onAbort(this@KSRewardVideoAd)
                                    }
                                }
                            }

                            override fun onVideoPlayError(what: Int, extra: Int) {
                                logger.e("KuaiShouRewardVideoAd onVideoPlayError：" + what + "，" + extra)
                                // A playback error is reported through the same failure path as a
                                // load error.
                                onLoadFail()
                            }

                            override fun onVideoPlayEnd() {
                                logger.d("KuaiShouRewardVideoAd onVideoPlayEnd")
                            }

                            override fun onVideoPlayStart() {
                                logger.d("KuaiShouRewardVideoAd onVideoPlayStart，ECPM = ${ad.ecpm}")
                                // The timeout was already cancelled before showRewardVideoAd;
                                // shown is set after onShow is dispatched.
                                cancelLoadTimeoutRunnable()
                                adStateListener?.onShow()
                                shown = true
                            }

                            override fun onVideoSkipToEnd(duration: Long) {
                                logger.d("KuaiShouRewardVideoAd onVideoPlayEnd: $duration")
                            }

                            override fun onRewardVerify() {
                                reward = true
                                logger.d("KuaiShouRewardVideoAd onRewardVerify")
                            }

                            override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {
                                logger.d("KuaiShouRewardVideoAd onRewardStepVerify: taskType = $taskType，currentTaskStatus = $currentTaskStatus")
                            }
                        })
                        // The timeout is cancelled and onLoad is reported before playback starts.
                        cancelLoadTimeoutRunnable()
                        adStateListener?.onLoad()
                        //必须加载完成，显示时上下文必须是Activity
                        ad.showRewardVideoAd(activity, config)
                    } else {
                        logger.e("KuaiShouRewardVideoAd 广告不可用")
                        onLoadFail()
                    }
                } else {
                    logger.e("KuaiShouRewardVideoAd 没有广告数据")
                    onLoadFail()
                }
            }

            // Only logs the result size; loading and showing are handled in onRewardVideoAdLoad.
            override fun onRewardVideoResult(adList: List<KsRewardVideoAd?>?) {
                logger.d("KuaiShouRewardVideoAd onRequestResult：${adList?.size}")
            }
        })
    }

    override fun destroy() {}
}
