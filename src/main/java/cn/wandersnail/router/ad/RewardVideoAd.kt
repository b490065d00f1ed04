/*
 * Base for reward video ads, tracking whether the reward was earned and whether loading failed. A
 * subclass starts its load and calls startTimeoutTask. If cancelTimeoutTask is not called within
 * 10 seconds, the timeout runnable runs on the main thread. It dismisses the loading dialog, drops
 * the activity reference and reports onLoadFail once.
 */
package cn.wandersnail.router.ad

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import java.lang.ref.WeakReference

abstract class RewardVideoAd(
    account: AdAccount,
    activity: Activity,
    protected val loadDialog: ILoadingDialog,
    protected val callback: Callback,
    logger: AdLogger
) : BaseAd(account, logger) {
    protected val weakActivity = WeakReference(activity)
    /**
     * Throws if the activity returns a null application context.
     */
    protected val context: Context = activity.applicationContext!!
    protected var reward = false
    protected var isFailed = false //请求广告是否已经超时

    abstract fun loadAd(vertical: Boolean)

    interface Callback {
        /**
         * 激励完成
         */
        fun onFinish(ad: RewardVideoAd)

        /**
         * 激励被中断
         */
        fun onAbort(ad: RewardVideoAd)

        /**
         * 激励加载失败
         */
        fun onLoadFail(ad: RewardVideoAd)
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * isFailed guards the callback, so onLoadFail fires only on the first run; later runs still
     * dismiss and clear.
     */
    private val timeoutRunnable = Runnable {
        loadDialog.dismiss()
        weakActivity.clear()
        if (!isFailed) {
            callback.onLoadFail(this)
        }
        isFailed = true
    }

    /**
     * Reposting without cancelling queues the same runnable again, but isFailed keeps it to one
     * failure callback.
     */
    protected fun startTimeoutTask() {
        //10秒没有回调则请求失败
        handler.postDelayed(timeoutRunnable, 10000)
    }

    protected fun cancelTimeoutTask() {
        handler.removeCallbacks(timeoutRunnable)
    }

    protected fun saveDisplayTime() {
        ShowHistory.setDisplayTime(account.id!!, "reward_video", System.currentTimeMillis())
    }
}
