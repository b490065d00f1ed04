/*
 * Common base for every ad type: the account and logger it was created with, an optional state
 * listener, and lifecycle hooks.
 */
package cn.wandersnail.router.ad

abstract class BaseAd(protected val account: AdAccount, protected val logger: AdLogger) {
    var adStateListener: AdStateListener? = null
    /**
     * Activity的onResume函数中调用
     */
    abstract fun onActivityResume()
    /**
     * Activity的onStop函数中调用
     */
    abstract fun onActivityStop()
    /**
     * 对象不再使用时调用
     */
    abstract fun destroy()
}
