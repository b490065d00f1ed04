/*
 * Base for banner ads that render into a caller-supplied container. It adds one-time load-failure
 * handling and records banner display times in ShowHistory under the account.
 */
package cn.wandersnail.ad.core

import android.app.Activity
import android.view.ViewGroup
import java.lang.ref.WeakReference

abstract class BannerAd(
    account: AdAccount, activity: Activity, protected val container: ViewGroup, logger: AdLogger
) : BaseAd(account, logger) {
    /**
     * Held weakly so that a pending ad does not keep the Activity alive; it is cleared on failure.
     */
    protected val weakActivity = WeakReference(activity)
    private var loadFailed: Boolean = false

    /**
     * The loadFailed flag makes the listener notification and destroy run only once, even if both
     * the timeout and an SDK callback report failure. The listener is nulled so that no later
     * callback reaches it.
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

    protected fun saveDisplayTime(success: Boolean) {
        saveDisplayTime(success, System.currentTimeMillis())
    }

    /**
     * Always records the attempt time; the success time is also keyed by platform. account.id and
     * account.platform must be non-null, or the !! throws.
     */
    protected fun saveDisplayTime(success: Boolean, displayTime: Long) {
        ShowHistory.setDisplayTime(account.id!!, "banner", displayTime)
        if (success) {
            ShowHistory.setSuccessDisplayTime(account.platform!!, account.id!!, "banner", displayTime)
        }
    }

    abstract fun load()
}
