/*
 * Requests a Tencent reward video with this class as the SDK listener, and shows it as soon as it
 * loads. loadAndShow starts the request, then shows the loading dialog and starts the load
 * timeout. onADLoad or onADShow cancels that timeout, while a setup exception, a missing code or
 * onError leads to onLoadFail. onReward and onVideoComplete set the shared reward flag, and
 * onADClose reads it to choose onFinish or onAbort.
 */
package cn.wandersnail.ad.tencent

import android.app.Activity
import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.ILoadingDialog
import cn.wandersnail.ad.core.RewardVideoAd
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

class GDTRewardVideoAd(
    account: AdAccount,
    activity: Activity,
    loadDialog: ILoadingDialog,
    logger: AdLogger
) : RewardVideoAd(account, activity, loadDialog, logger), RewardVideoADListener {

    private var rewardAd: RewardVideoAD? = null

    override fun destroy() {

    }

    override fun loadAndShow(show: Boolean) {
        val context = weakActivity.get() ?: return
        // Only the code at index 0 is tried. A null code, empty id or disabled code calls
        // onLoadFail without any SDK request.
        val code = account.getRewardVideoCode(0)
        val codeId = code?.codeId
        if (!codeId.isNullOrEmpty() && code?.enabled == true) {
            try {
                // loadAD runs before the dialog and timeout start, so an exception from the
                // constructor or from loadAD skips both and goes straight to onLoadFail.
                rewardAd = RewardVideoAD(context, codeId, this, true).apply { loadAD() }
                loadDialog.show()
                startLoadTimeoutRunnable()
                logger.d("TencentRewardVideoAd 开始请求广告")
            } catch (e: Exception) {
                onLoadFail()
            }
        } else {
            onLoadFail()
            logger.e("TencentRewardVideoAd 没有可用广告位")
        }
    }

    override fun onADClick() {
        logger.d("TencentRewardVideoAd onADClick")
        adStateListener?.onClicked()
    }

    override fun onADClose() {
        logger.d("TencentRewardVideoAd onADClose")
        loadDialog.dismiss()
        // The display time is saved as shown only if onADShow already set isShown.
        if (isShown) {
            saveDisplayTime(true)
        }
        
        // While isFailed is set, closing stops here, so neither onDismiss nor the callback fires.
        if (isFailed) {
            return
        }
        adStateListener?.onDismiss()
        // The callback is posted to the UI thread only while the activity is still referenced. If
        // it is gone, neither onFinish nor onAbort runs.
        weakActivity.get()?.runOnUiThread {
            if (reward) {
                callback?.onFinish(this)
            } else {
                callback?.onAbort(this)
            }
        }
    }

    override fun onADExpose() {
        logger.d("TencentRewardVideoAd onADExpose")
    }

    override fun onADLoad() {
        logger.d("TencentRewardVideoAd onADLoad：eCPMLevel = ${rewardAd?.ecpmLevel}，ECPM = ${rewardAd?.ecpm}")
        loadDialog.dismiss()
        weakActivity.get()?.let {
            // showAD needs a live activity, but the timeout is cancelled and onLoad is reported
            // either way.
            rewardAd?.showAD()
        }
        cancelLoadTimeoutRunnable()
        adStateListener?.onLoad()
    }

    override fun onADShow() {
        logger.d("TencentRewardVideoAd onADShow")
        loadDialog.dismiss()
        cancelLoadTimeoutRunnable()
        adStateListener?.onShow()
        isShown = true
    }

    override fun onActivityResume() {

    }

    override fun onActivityStop() {

    }

    override fun onError(error: AdError?) {
        logger.e("TencentRewardVideoAd onError: ${ErrorUtil.getDetailErrMsg(error)}")
        // When ErrorUtil marks an error as not retryable, the display time is saved as not shown
        // before the failure is reported.
        if (ErrorUtil.isNoTryError(error?.errorMsg)) {
            saveDisplayTime(false)
            logger.e("TencentRewardVideoAd 不能重试的错误，当作已显示")
        }
        onLoadFail()
    }

    override fun onReward(map: Map<String, Any>?) {
        logger.d("TencentRewardVideoAd onReward")
        reward = true
    }

    override fun onVideoCached() {
        logger.d("TencentRewardVideoAd onVideoCached")
        loadDialog.dismiss()
    }

    override fun onVideoComplete() {
        logger.d("TencentRewardVideoAd onVideoComplete")
        reward = true
    }
}
