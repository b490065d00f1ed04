/*
 * Loads a Huawei HMS rewarded video and shows it as soon as it is ready. loadAndShow resolves the
 * slot id, checks ErrorHandler's limit, then starts the load timeout and the loading dialog before
 * requesting a RewardAd. On success the ad is shown with a status listener that dismisses the
 * dialog when the ad opens and sets reward when the SDK grants it. On close it calls
 * callback.onFinish or onAbort on the UI thread according to that flag, while load and show
 * failures go through onLoadFail.
 */
package cn.wandersnail.ad.huawei

import android.app.Activity

import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.ILoadingDialog
import cn.wandersnail.ad.core.RewardVideoAd

import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.reward.Reward
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdLoadListener
import com.huawei.hms.ads.reward.RewardAdStatusListener

class HMSRewardVideoAd(
    account: AdAccount,
    activity: Activity,
    loadDialog: ILoadingDialog,
    logger: AdLogger,
    private val debugMode: Boolean
): RewardVideoAd(account, activity, loadDialog, logger) {

    /**
     * The same rule as the native ad applies, using the first reward video code: a non-empty id
     * and enabled exactly true, otherwise null.
     */
    private val codeId: String?
        get() {
            return if (debugMode) {
                "testx9dtjwj8hp"
            } else {
                val code = account.getRewardVideoCode(0)
                code?.codeId?.let {
                    if (it.isNotEmpty() && code.enabled == true) it else null
                }
            }
        }

    /**
     * Only drops the activity reference, so later callbacks that look it up skip showing and skip
     * the finish or abort callback.
     */
    override fun destroy() {
        weakActivity.clear()
    }

    override fun loadAndShow(vertical: Boolean) {
        // A missing activity returns silently, with no onLoadFail.
        val activity = weakActivity.get() ?: return
        val codeId = codeId
        if (codeId == null) {
            onLoadFail()
            logger.e("HMSRewardVideoAd 没有可用广告位")
            return
        }
        if (ErrorHandler.isErrLimited(this)) {
            onLoadFail()
            logger.e("HMSRewardVideoAd 请求失败错误还在时效中")
            return
        }
        // A new RewardAd is created on every call and held only by the listeners below.
        val rewardAd = RewardAd(activity, codeId)
        val adParam = AdParam.Builder().build()
        startLoadTimeoutRunnable()
        loadDialog.show()
        rewardAd.loadAd(adParam, object : RewardAdLoadListener() {
            override fun onRewardedLoaded() {
                cancelLoadTimeoutRunnable()
                adStateListener?.onLoad()
                // 判断广告资源是否加载成功，true表示加载完毕；false表示加载失败
                if (rewardAd.isLoaded) {
                    // The reference is read again because the activity may have gone during
                    // loading. If it is null, or the ad is not loaded, nothing is shown and no
                    // failure is reported.
                    val activity = weakActivity.get()
                    if (activity != null) {
                        var shown = true
                        rewardAd.show(activity, object : RewardAdStatusListener() {
                            override fun onRewardAdOpened() {
                                logger.d("HMSRewardVideoAd onRewardAdOpened")
                                loadDialog.dismiss()
                                adStateListener?.onShow()
                                shown = true
                            }

                            override fun onRewardAdFailedToShow(i: Int) {
                                logger.e("HMSRewardVideoAd onRewardAdFailedToShow，code = $i")
                                onLoadFail()
                            }

                            override fun onRewardAdClosed() {
                                logger.d("HMSRewardVideoAd onRewardAdClosed")
                                if (shown) {
                                    saveDisplayTime(true)
                                }
                                // When the base class has marked the ad as failed, for example
                                // after onRewardAdFailedToShow, closing fires no dismiss and no
                                // callback.
                                if (!isFailed) {
                                    adStateListener?.onDismiss()
                                    val activity = weakActivity.get()
                                    // Posts the callback to the UI thread; if the activity is
                                    // gone, neither onFinish nor onAbort is called.
                                    activity?.runOnUiThread {
                                        if (reward) {
                                            callback?.onFinish(this@HMSRewardVideoAd)
                                        } else {
                                            callback?.onAbort(this@HMSRewardVideoAd)
                                        }
                                    }
                                }
                            }

                            // Sets the outer reward flag that onRewardAdClosed reads, and the
                            // Reward argument itself is not used.
                            override fun onRewarded(reward: Reward?) {
                                logger.d("HMSRewardVideoAd onRewarded")
                                this@HMSRewardVideoAd.reward = true
                            }
                        })
                    }
                }
            }

            override fun onRewardAdFailedToLoad(i: Int) {
                logger.e("HMSRewardVideoAd onRewardAdFailedToLoad，code = $i")
                // Records the error code so that isErrLimited blocks requests for a while.
                ErrorHandler.onError(this@HMSRewardVideoAd, i)
                onLoadFail()
            }
        })
    }

}
