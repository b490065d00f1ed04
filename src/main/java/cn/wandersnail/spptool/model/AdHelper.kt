/*
 * Gates every ad request on a single check and otherwise hands the request straight to the ad SDK.
 * When the check fails, each method fires the option's own failure callback instead,
 * onFinish(false) for splash and onLoadFail(null) for the rest, so callers follow the same path
 * whether the ad was blocked or failed.
 */
package cn.wandersnail.spptool.model

import android.app.Activity
import android.view.ViewGroup
import cn.wandersnail.spptool.MyApplication
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

/**
 * The app's way to its ads. Where ads may not be shown (the server forbids them, or the user is a
 * VIP), nothing is asked of the ad SDK and the flow goes on as if the ad had failed to load.
 */
object AdHelper {
    /**
     * Read again on every call, so a change in the application's ad state applies from the next
     * request on.
     */
    private fun canShow(): Boolean = MyApplication.instance.canShowAd()

    fun showSplash(activity: Activity, container: ViewGroup, option: SplashAdOption) {
        // The callbacks are invoked with ?., so a null onFinish or listener makes a blocked
        // request silent.
        if (canShow()) EasyAds.showSplash(activity, container, option) else option.onFinish?.invoke(false)
    }

    fun showFullVideo(activity: Activity, option: FullVideoAdOption) {
        if (canShow()) EasyAds.showFullVideo(activity, option) else option.listener?.onLoadFail(null)
    }

    fun showInterstitial(activity: Activity, option: InterstitialAdOption) {
        if (canShow()) EasyAds.showInterstitial(activity, option) else option.listener?.onLoadFail(null)
    }

    fun showFeed(activity: Activity, container: ViewGroup, option: FeedAdOption) {
        if (canShow()) EasyAds.showFeed(activity, container, option) else option.listener?.onLoadFail(null)
    }

    /**
     * A reward asked for with forceShow (e.g. the daily sign-in) is requested whatever the ad
     * rules say.
     */
    fun showReward(activity: Activity, option: RewardAdOption) {
        // forceShow is checked first, so canShowAd is not consulted for such rewards.
        if (option.forceShow || canShow()) EasyAds.showReward(activity, option) else option.listener?.onLoadFail(null)
    }
}
