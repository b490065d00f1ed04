/*
 * Base for interstitial ads. It adds one-time load-failure handling, records display times under
 * the "instl" type, and a show entry that stores the fullScreen flag before delegating to the
 * subclass.
 */
package cn.wandersnail.ad.core

import android.app.Activity
import java.lang.ref.WeakReference

abstract class InstlAd(account: AdAccount, activity: Activity, logger: AdLogger) : BaseAd(account, logger) {
    val weakActivity = WeakReference(activity)
    private var loadFailed: Boolean = false
    /**
     * Set by show before doShow runs, so doShow can read it.
     */
    protected var fullScreen = false

    /**
     * Guarded by loadFailed so that the listener is told once and destroy runs once. The listener
     * is nulled afterwards.
     */
    protected fun onLoadFail() {
        cancelLoadTimeoutRunnable()
        weakActivity.clear()
        if (!loadFailed) {
            loadFailed = true
            adStateListener?.onLoadFail()
            adStateListener = null
            destroy()
        }
    }

    /**
     * Public here, unlike in BannerAd, so callers outside subclasses can record display times.
     */
    fun saveDisplayTime(success: Boolean) {
        saveDisplayTime(success, System.currentTimeMillis())
    }

    /**
     * account.id and account.platform must be non-null, or the !! throws. The success time is also
     * keyed by platform.
     */
    protected fun saveDisplayTime(success: Boolean, displayTime: Long) {
        ShowHistory.setDisplayTime(account.id!!, "instl", displayTime)
        if (success) {
            ShowHistory.setSuccessDisplayTime(account.platform!!, account.id!!, "instl", displayTime)
        }
    }

    protected abstract fun doShow(vertical: Boolean)

    fun show(fullScreen: Boolean, vertical: Boolean) {
        this.fullScreen = fullScreen
        doShow(vertical)
    }
}
