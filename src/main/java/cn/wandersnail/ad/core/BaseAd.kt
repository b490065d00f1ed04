/*
 * Common base for all ad types. It holds the account, logger and state listener, and runs a load
 * timeout on the main thread. A subclass posts the timeout when it starts loading and cancels it
 * when loading ends.
 */
package cn.wandersnail.ad.core

import android.os.Handler
import android.os.Looper

abstract class BaseAd(protected val account: AdAccount, val logger: AdLogger) {
    var adStateListener: AdStateListener? = null
    protected val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as a single instance so that removeCallbacks can find and remove the exact Runnable
     * that was posted.
     */
    private val loadTimeoutRunnable = Runnable {
        onLoadTimeout()
    }
    /**
     * Read when the timeout is posted, so a change must come before startLoadTimeoutRunnable.
     */
    var loadTimeoutMillis = 2000L

    /**
     * 加载超时
     */
    protected open fun onLoadTimeout() {
        // By default a timeout only destroys the ad; subclasses may override this to also notify.
        destroy()
    }

    /**
     * Posting again without cancelling queues a second callback; one cancel removes both.
     */
    protected fun startLoadTimeoutRunnable() {
        mainHandler.postDelayed(loadTimeoutRunnable, loadTimeoutMillis)
    }

    fun cancelLoadTimeoutRunnable() {
        mainHandler.removeCallbacks(loadTimeoutRunnable)
    }

    /**
     * 销毁
     */
    abstract fun destroy()

    /**
     * 宿主Activity执行onResume的时候调用
     */
    open fun onActivityResume() {}

    /**
     * 宿主Activity执行onPause的时候调用
     */
    open fun onActivityPause() {}

    /**
     * 宿主Activity执行onStop的时候调用
     */
    open fun onActivityStop() {}
}
