/*
 * Base for native feed ads, rendered into a caller's container at a given width. Subclasses
 * implement load, report progress through the optional listener, and call saveDisplayTime to stamp
 * the "native" entry in ShowHistory.
 */
package cn.wandersnail.router.ad

import android.app.Activity
import android.view.ViewGroup

import java.lang.ref.WeakReference

abstract class NativeAd(
    account: AdAccount,
    activity: Activity,
    protected val container: ViewGroup,
    protected val width: Int,
    logger: AdLogger
) : BaseAd(account, logger) {
    protected val weakActivity = WeakReference(activity)
    var listener: Listener? = null
    
    interface Listener {
        fun onLoad()
        fun onClicked()
        fun onClosed()
        fun onFail()
    }
    
    /**
     * Throws if the account has no id, because of the !! on account.id.
     */
    protected fun saveDisplayTime() {
        ShowHistory.setDisplayTime(account.id!!, "native", System.currentTimeMillis())
    }

    abstract fun load()
}
