/*
 * Abstract base for native (feed) ads, where subclasses implement load and show and report results
 * through Listener. A failed load goes through onLoadFail, which clears the activity reference and
 * cancels the timeout on every call. It notifies both listeners only on the first failure, then
 * detaches them and calls destroy. saveDisplayTime writes attempt and success times to ShowHistory
 * under the "feed" type.
 */
package cn.wandersnail.ad.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

abstract class NativeAd(account: AdAccount, activity: Activity, protected val width: Int, logger: AdLogger) : BaseAd(account, logger) {
    // the failure is reported only once
    private var loadFailed = false
    var listener: Listener? = null
    protected val weakActivity = WeakReference(activity)

    /**
     * Later calls skip notification, and because both listeners are nulled, any subclass callback
     * fired after a failure reaches no one.
     */
    protected fun onLoadFail() {
        cancelLoadTimeoutRunnable()
        weakActivity.clear()
        if (!loadFailed) {
            loadFailed = true
            adStateListener?.onLoadFail()
            listener?.onFail()
            adStateListener = null
            listener = null
            destroy()
        }
    }

    @JvmOverloads
    protected fun saveDisplayTime(isSuccess: Boolean, time: Long = System.currentTimeMillis()) {
        ShowHistory.setDisplayTime(account.id!!, "feed", time)
        if (isSuccess) {
            ShowHistory.setSuccessDisplayTime(account.platform!!, account.id!!, "feed", time)
        }
    }

    /**
     * 加载信息流广告
     *
     * @param count 要获取的原生广告(信息流)个数
     */
    abstract fun load(count: Int = 1)

    /**
     * 显示信息流广告
     *
     * @param container 广告容器
     * @param ad 广告
     */
    abstract fun show(container: ViewGroup, ad: View)

    interface Listener {
        /**
         * 加载成功并可以显示时的回调，回调触发后，[Ad.view]可以拿到广告View，但广告View不一定有宽高
         *
         * @param ads 广告列表
         */
        fun onLoad(ads: List<Ad>)

        /**
         * 广告显示时的回调，但广告View不一定有宽高
         */
        fun onShow(ad: View)

        /**
         * 广告关闭的回调
         */
        fun onClosed(adView: View) {}

        /**
         * 广告被点击时的回调
         */
        fun onClicked(adView: View) {}

        /**
         * 加载成功需要缓存时的回调，回调后可以拿到广告View进行诸如保存视频等操作
         */
        fun onCached(ad: View)

        /**
         * 广告加载失败的回调
         */
        fun onFail()
    }

    /**
     * The view may be null, so check it before adding it to a container.
     */
    interface Ad {
        val view: View?
    }
}
