/*
 * Base for splash ads shown in a container at a given height. show stores the completion callback
 * and asks the subclass to request an ad. Whatever ends the splash calls handleCallback, which
 * hides the container, clears the handler queue and invokes the callback once.
 */
package cn.wandersnail.router.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper

import java.lang.ref.WeakReference

abstract class SplashAd(
    account: AdAccount,
    protected val activity: Activity,
    protected val container: ViewGroup,
    protected val height: Int,
    logger: AdLogger
) : BaseAd(account, logger) {
    protected val handler = Handler(Looper.getMainLooper())
    protected val weakActivity = WeakReference(activity)
    protected var showRequested = false
        private set
    private var isHandled = false
    private var callback: () -> Unit = {}
    
    /**
     * Overrides must call super. isHandled makes repeat calls only hide the container and clear
     * the handler, without invoking the callback again.
     */
    @CallSuper
    open fun handleCallback() {
        container.visibility = View.INVISIBLE
        handler.removeCallbacksAndMessages(null)
        if (!isHandled) {
            callback.invoke()
        }
        isHandled = true
    }
    
    protected abstract fun requestAd()

    protected fun saveDisplayTime() {
        ShowHistory.setDisplayTime(account.id!!, "splash", System.currentTimeMillis())
    }
    
    /**
     * The callback must be set before requestAd, since a synchronous result could call
     * handleCallback at once.
     */
    fun show(callback: () -> Unit) {
        this.callback = callback
        requestAd()
    }
}
