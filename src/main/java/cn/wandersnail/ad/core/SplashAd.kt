/*
 * Abstract base for splash ads. show starts requestAd in the subclass, and the subclass reports
 * the outcome through handleCallback. The first outcome is delivered to the stored callback and
 * also kept. Later show calls get that kept result immediately without a new request. The
 * main-looper handler is cleared on every outcome.
 */
package cn.wandersnail.ad.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.annotation.CallSuper
import java.lang.ref.WeakReference

abstract class SplashAd(account: AdAccount, activity: Activity, protected val container: ViewGroup, protected val height: Int, logger: AdLogger) : BaseAd(account, logger) {
    private var loadSuccess = false
    val handler = Handler(Looper.getMainLooper())
    protected var useCustomSkipView = false
    /**
     * The no-op default means an outcome reported before show is called reaches nothing.
     */
    private var callback: (success: Boolean) -> Unit = {}
    private var isHandled = false
    protected val weakActivity = WeakReference(activity)

    /**
     * Removes every pending message on the handler. The callback runs only on the first call, but
     * loadSuccess is overwritten on each call and is what show replays later.
     */
    @CallSuper
    open fun handleCallback(success: Boolean) {
        handler.removeCallbacksAndMessages(null)
        if (!isHandled) {
            callback.invoke(success)
        }
        isHandled = true
        loadSuccess = success
    }

    @JvmOverloads
    protected fun saveDisplayTime(isSuccess: Boolean, time: Long = System.currentTimeMillis()) {
        ShowHistory.setDisplayTime(account.id!!, "splash", time)
        if (isSuccess) {
            ShowHistory.setSuccessDisplayTime(account.platform!!, account.id!!, "splash", time)
        }
    }

    protected abstract fun requestAd()

    /**
     * 请求广告并显示
     *
     * @param callback 回调方法，参数为是否加载成功
     */
    fun show(callback: (Boolean) -> Unit) {
        // Before an outcome, a second show replaces the stored callback and calls requestAd again.
        if (isHandled) {
            callback.invoke(loadSuccess)
        } else {
            this.callback = callback
            requestAd()
        }
    }

    /**
     * 使用自定义的跳过view，不再自动添加
     */
    fun useCustomSkipView() {
        // No method resets this flag.
        useCustomSkipView = true
    }
}
