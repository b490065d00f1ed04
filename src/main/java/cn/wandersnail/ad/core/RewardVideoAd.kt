/*
 * Abstract base for rewarded video ads, where subclasses implement loadAndShow and report through
 * Callback. Load failure and load timeout share one path. That path dismisses the loading dialog
 * each time but notifies only once, guarded by isFailed. It keeps the application context, which
 * outlives the activity, and only a weak reference to the activity.
 */
package cn.wandersnail.ad.core

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

abstract class RewardVideoAd(account: AdAccount, activity: Activity, protected val loadDialog: ILoadingDialog, logger: AdLogger) : BaseAd(account, logger) {
    protected val context: Context = activity.applicationContext
    val weakActivity = WeakReference(activity)
    var isShown = false
    var isFailed = false
        protected set
    var reward = false
    var callback: Callback? = null

    /**
     * 加载并显示广告
     *
     * @param showAfterLoad 广告是否在加载完毕后就立即显示，有些平台的广告可以提前预先缓存以做到点击后的广告瞬间展现，这里传false即可不显示
     */
    abstract fun loadAndShow(showAfterLoad: Boolean)

    /**
     * Cancels the pending timeout first, then reuses the timeout handling so both paths notify the
     * same way.
     */
    fun onLoadFail() {
        cancelLoadTimeoutRunnable()
        onLoadTimeout()
    }

    /**
     * isFailed is set after the check, so a timeout followed by an explicit failure notifies once;
     * both listeners are then dropped.
     */
    override fun onLoadTimeout() {
        loadDialog.dismiss()
        weakActivity.clear()
        if (!isFailed) {
            callback?.onLoadFail(this)
            adStateListener?.onLoadFail()
            callback = null
            adStateListener = null
        }
        isFailed = true
    }

    @JvmOverloads
    protected fun saveDisplayTime(isSuccess: Boolean, time: Long = System.currentTimeMillis()) {
        ShowHistory.setDisplayTime(account.id!!, "reward_video", time)
        if (isSuccess) {
            ShowHistory.setSuccessDisplayTime(account.platform!!, account.id!!, "reward_video", time)
        }
    }
    
    /**
     * 广告展示回调
     */
    interface Callback {
        /**
         * 广告正常关闭时的回调，广告被点击、广告播放完毕都会触发，进入后台不会触发
         */
        fun onFinish(ad: RewardVideoAd)

        /**
         * 加载广告失败的回调
         */
        fun onLoadFail(ad: RewardVideoAd?)

        /**
         * 手动主动中止时的回调
         */
        fun onAbort(ad: RewardVideoAd)
    }
}
