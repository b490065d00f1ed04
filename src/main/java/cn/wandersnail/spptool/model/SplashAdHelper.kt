/*
 * Both public methods go through withProvider, which uses the application's cached AdProvider or
 * else fetches ad data to build one, and then hands the provider, or null, to the caller's action.
 * A null provider ends the flow at once: show calls onFinish, and loadBanner calls
 * listener.onLoadFail.
 */
package cn.wandersnail.spptool.model

import android.app.Activity
import android.view.ViewGroup
import cn.wandersnail.ad.core.AdBean
import cn.wandersnail.ad.core.AdData
import cn.wandersnail.ad.core.AdPlatform
import cn.wandersnail.ad.core.AdProvider
import cn.wandersnail.ad.core.AdStateListener
import cn.wandersnail.ad.core.BannerAd
import cn.wandersnail.ad.core.SplashAd
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.spptool.MyApplication
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Splash and banner ads through cn.wandersnail.ad.core: its AdProvider is built once, on the ad
 * data the server hands out, with the platforms ARouter finds. Without a provider or an ad each
 * caller's flow goes on as when no ad loads.
 */
object SplashAdHelper {
    /**
     * action runs once per call: synchronously when the provider is cached, and otherwise from the
     * server response, whether or not that response succeeded.
     */
    private fun withProvider(action: (AdProvider?) -> Unit) {
        val app = MyApplication.instance
        // return action(it) leaves withProvider, so no request is made.
        app.adProvider?.let { return action(it) }
        Api.instance().getAdData(object : RespDataCallback<AdData> {
            override fun onResponse(success: Boolean, code: Int, msg: String?, data: AdData?) {
                // The provider is checked again because several requests may be in flight; the
                // first response with data builds it and later ones reuse it. A response without
                // data leaves it null.
                if (app.adProvider == null && data != null) {
                    // ARouter is initialised only on the path that builds the provider, just
                    // before building it.
                    ARouter.init(app)
                    app.adProvider = AdProvider(app, app, data, app.channel(), app.isLogEnabled)
                }
                action(app.adProvider)
            }
        })
    }

    fun show(activity: Activity, container: ViewGroup, height: Int, useCustomSkipView: Boolean, timeout: Int,
             onAd: (AdBean<SplashAd>) -> Unit, onFinish: () -> Unit) {
        // onAd is skipped for a null bean, while onFinish goes to the provider unchanged.
        withProvider { provider ->
            provider?.loadAndShowSplashAd(activity, container, height, useCustomSkipView, false, timeout, { bean ->
                bean?.let(onAd)
            }, onFinish) ?: onFinish()
        }
    }

    fun loadBanner(activity: Activity, container: ViewGroup, force: Boolean, timeout: Int, onAd: (AdBean<BannerAd>) -> Unit,
                   listener: AdStateListener, notPlatform: AdPlatform?) {
        // notPlatform is passed on to the provider; with no provider, the listener's onLoadFail
        // reports the failure.
        withProvider { provider ->
            provider?.loadAndShowBannerAd(activity, container, force, timeout, { bean ->
                bean?.let(onAd)
            }, notPlatform, listener) ?: listener.onLoadFail()
        }
    }
}
