/*
 * Base for banner ads shown inside a given container. The activity is held only through a weak
 * reference, so the ad does not keep it alive.
 */
package cn.wandersnail.router.ad

import android.app.Activity
import android.view.ViewGroup
import java.lang.ref.WeakReference

abstract class BannerAd(account: AdAccount, activity: Activity, protected val container: ViewGroup, logger: AdLogger) :
    BaseAd(account, logger) {
    protected val weakActivity = WeakReference(activity)
    /**
     * 开始加载
     */
    abstract fun load()
    /**
     * 广告容器内是否有广告存在
     */
    val isShowing: Boolean get() = container.childCount > 0
    /**
     * 广告是否加载失败
     */
    abstract fun isLoadFailed(): Boolean
    /**
     * Records the show time under this account's id and "banner", which AdProvider reads to
     * enforce the banner interval.
     */
    protected fun saveDisplayTime() {
        ShowHistory.setDisplayTime(account.id!!, "banner", System.currentTimeMillis())
    }
}
