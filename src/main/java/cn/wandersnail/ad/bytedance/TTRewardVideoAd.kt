/*
 * Loads a ByteDance rewarded video and plays it as soon as the SDK reports it cached, with this
 * one object acting as the load, interaction and download listener. loadAndShow builds an AdSlot
 * from reward code 0, sends the request, shows the loading dialog and starts the load timeout.
 * onRewardVideoAdLoad cancels that timeout, and onRewardVideoCached attaches this object to the ad
 * and shows it. The reward flag is set by onVideoComplete or onRewardVerify. onAdClose reads it to
 * pick onFinish or onAbort, together with the inherited isShown and isFailed flags.
 */
package cn.wandersnail.ad.bytedance

import android.app.Activity
import android.os.Bundle

import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.AdStateListener
import cn.wandersnail.ad.core.ILoadingDialog
import cn.wandersnail.ad.core.RewardVideoAd
import cn.wandersnail.commons.util.UiUtils

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener

class TTRewardVideoAd(account: AdAccount, activity: Activity, loadDialog: ILoadingDialog, logger: AdLogger) :
    RewardVideoAd(account, activity, loadDialog, logger), TTAdNative.RewardVideoAdListener, 
    com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener, TTAppDownloadListener {
    /**
     * Built from the application context rather than the activity, and used only by loadAndShow.
     */
    private val mTTAdNative: com.bytedance.sdk.openadsdk.TTAdNative = TTAdSdk.getAdManager().createAdNative(activity.applicationContext)

    override fun onAdShow() {
        logger.d("ByteDanceRewardVideoAd onAdShow")
        loadDialog.dismiss()
        adStateListener?.onShow()
        // onAdClose reads this flag to decide whether the display time is recorded.
        isShown = true
    }

    override fun onAdVideoBarClick() {
        logger.d("ByteDanceRewardVideoAd onAdVideoBarClick")
        adStateListener?.onClicked()
    }

    override fun onAdClose() {
        logger.d("ByteDanceRewardVideoAd onAdClose")
        loadDialog.dismiss()
        // A close that was never preceded by onAdShow does not count as a display.
        if (isShown) {
            saveDisplayTime(true)
        }
        adStateListener?.onDismiss()
        // After a failure the dismiss listener is still notified, but neither onFinish nor onAbort
        // is called.
        if (isFailed) {
            return
        }
        // If the activity reference is already cleared, the result callback is dropped entirely.
        weakActivity.get()?.runOnUiThread {
            // The last writer of reward wins. For example, onVideoComplete sets true, then
            // onRewardVerify(false, ...) sets false, so onAbort is called.
            if (reward) {
                callback?.onFinish(this)
            } else {
                callback?.onAbort(this)
            }
        }
    }

    override fun onVideoComplete() {
        reward = true
        logger.d("ByteDanceRewardVideoAd onVideoComplete")
    }

    override fun onVideoError() {
        logger.e("ByteDanceRewardVideoAd onVideoError")
        // onLoadFail is reported only while the activity is alive; the dialog is dismissed in
        // every case.
        if (weakActivity.get() != null) {
            onLoadFail()
        }
        loadDialog.dismiss()
    }

    override fun onRewardVerify(p0: Boolean, p1: Int, p2: String?, p3: Int, p4: String?) {
        logger.d("ByteDanceRewardVideoAd onRewardVerify: $p0, $p1, $p2, $p3, $p4")
        reward = p0
    }

    override fun onSkippedVideo() {
        logger.d("ByteDanceRewardVideoAd onSkippedVideo")
    }

    override fun onError(p0: Int, p1: String?) {
        logger.e("ByteDanceRewardVideoAd onError: $p0, $p1")
        // The handler is consulted only for this code. When it returns true, the display time is
        // saved 30*60*1000 = 1,800,000 ms ahead of now. onLoadFail follows in every case.
        if (p0 == 20001 && ErrorHandler.handle20001(this)) {
            saveDisplayTime(true, System.currentTimeMillis() + 30 * 60 * 1000)
        }
        onLoadFail()
    }

    override fun onRewardArrived(p0: Boolean, p1: Int, p2: Bundle?) {
        logger.d("ByteDanceRewardVideoAd onRewardArrived，p0=$p0，p1=$p1")
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVideoCached() {

    }

    override fun onRewardVideoCached(ad: com.bytedance.sdk.openadsdk.TTRewardVideoAd?) {
        logger.d("ByteDanceRewardVideoAd onRewardVideoCached")
        loadDialog.dismiss()
        // When the activity is gone or the ad is null, nothing is shown and no failure is
        // reported, though the dialog is already closed.
        if (weakActivity.get() != null && ad != null) {
            // The listeners are attached before showing so that onAdShow and onAdClose reach this
            // instance.
            ad.setRewardAdInteractionListener(this)
            ad.setDownloadListener(this)
            ad.showRewardVideoAd(weakActivity.get(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes")
        }
    }

    override fun onRewardVideoAdLoad(ad: com.bytedance.sdk.openadsdk.TTRewardVideoAd?) {
        logger.d("ByteDanceRewardVideoAd onRewardVideoAdLoad")
        // This cancels the timeout started in loadAndShow; playback still waits for
        // onRewardVideoCached.
        cancelLoadTimeoutRunnable()
        loadDialog.dismiss()
        adStateListener?.onLoad()
    }

    override fun onIdle() {

    }

    override fun onDownloadActive(p0: Long, p1: Long, p2: String?, p3: String?) {
        
    }

    override fun onDownloadPaused(p0: Long, p1: Long, p2: String?, p3: String?) {
        
    }

    override fun onDownloadFailed(p0: Long, p1: Long, p2: String?, p3: String?) {
        
    }

    override fun onDownloadFinished(p0: Long, p1: String?, p2: String?) {
        
    }

    override fun onInstalled(p0: String?, p1: String?) {
        
    }

    override fun loadAndShow(show: Boolean) {
        // With no activity the method returns without calling onLoadFail.
        if (weakActivity.get() == null) {
            return
        }
        val adData = account.getRewardVideoCode(0)
        val adId = adData?.codeId
        // A missing or empty code id, or a disabled code, fails at once.
        if (adId.isNullOrEmpty() || adData?.enabled != true) {
            onLoadFail()
            logger.e("ByteDanceRewardVideoAd 没有可用广告位")
            return
        }
        try {
            // The screen size in pixels is converted to dp for the express view size.
            val adWidth = UiUtils.getDisplayScreenWidth().toFloat()
            val adHeight = UiUtils.getDisplayScreenHeight().toFloat()
            val mAdSlot = AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(UiUtils.px2dpF(adWidth), UiUtils.px2dpF(adHeight))
                .setUserID("user123")//用户id
                .setOrientation(1) //期望视频的播放方向
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求用途为实时加载
                .build()
            // The dialog and the timeout start only after the request is issued. Any exception
            // while building or requesting is turned into onLoadFail.
            mTTAdNative.loadRewardVideoAd(mAdSlot, this)
            loadDialog.show()
            startLoadTimeoutRunnable()
            logger.d("ByteDanceRewardVideoAd 开始请求广告")
        } catch (e: Exception) {
            onLoadFail()
        }
    }

    override fun destroy() {

    }

    override fun onActivityResume() {

    }

    override fun onActivityStop() {

    }
}
