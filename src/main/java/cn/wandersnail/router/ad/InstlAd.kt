/*
 * Base for interstitial ads, keeping the activity weakly so a pending ad cannot hold it alive.
 * show records the full-screen choice before handing orientation to the subclass's doShow, which
 * may then record the display time.
 */
package cn.wandersnail.router.ad

import android.app.Activity

import java.lang.ref.WeakReference

abstract class InstlAd(account: AdAccount, activity: Activity, logger: AdLogger) : BaseAd(account, logger) {
    protected val weakActivity = WeakReference(activity)
    protected var fullScreen: Boolean = false
    protected abstract fun doShow(vertical: Boolean)
    
    protected fun saveDisplayTime() {
        ShowHistory.setDisplayTime(account.id!!, "instl", System.currentTimeMillis())
    }
    
    /**
     * fullScreen is set first, so doShow can read the current choice.
     */
    fun show(fullScreen: Boolean, vertical: Boolean) {
        this.fullScreen = fullScreen
        doShow(vertical)
    }
}
