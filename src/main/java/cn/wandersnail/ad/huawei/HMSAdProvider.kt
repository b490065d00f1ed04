/*
 * Connects the Huawei HMS ads SDK to the shared ad framework as a platform provider registered
 * under an ARouter route. initialize must run first: it stores the account, config, logger and
 * controller, sets the SDK-wide request options from the controller's privacy flags, starts the
 * SDK and sets initState to 1. Until that happens, every create method returns null. After it,
 * each one builds the matching HMS ad wrapper from the stored account and logger, plus the
 * controller's debug flag, which makes those wrappers use fixed codes.
 */
package cn.wandersnail.ad.huawei

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup

import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdConfig
import cn.wandersnail.ad.core.AdController
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.AdPlatform
import cn.wandersnail.ad.core.BannerAd
import cn.wandersnail.ad.core.ILoadingDialog
import cn.wandersnail.ad.core.InstlAd
import cn.wandersnail.ad.core.NativeAd
import cn.wandersnail.ad.core.PlatformAdProvider
import cn.wandersnail.ad.core.RewardVideoAd
import cn.wandersnail.ad.core.SplashAd

import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.hms.ads.HwAds
import com.huawei.hms.ads.RequestOptions

@Route(path = "/ad_huawei/provider")
class HMSAdProvider : PlatformAdProvider {
    /**
     * This field is lateinit, so calling account() before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var account: AdAccount
    private lateinit var logger: AdLogger
    private var config: AdConfig? = null
    private var controller: AdController? = null
    /**
     * The value is -1 until initialize finishes and 1 after; getInitState returns it as is.
     */
    private var initState = -1

    override fun init(context: Context?) {

    }

    override fun initialize(
        application: Application,
        controller: AdController,
        config: AdConfig?,
        account: AdAccount,
        channel: String,
        logger: AdLogger
    ) {
        this.account = account
        this.config = config
        this.logger = logger
        this.controller = controller
        // When personal ads are enabled, all three non-personalized flags are 0; otherwise all
        // three are 1. Location access follows canReadLocation.
        val options = RequestOptions.Builder()
            .setRequestLocation(controller.canReadLocation())
            .setNonPersonalizedAd(if (controller.isPersonalAdsEnabled) 0 else 1)
            .setHwNonPersonalizedAd(if (controller.isPersonalAdsEnabled) 0 else 1)
            .setThirdNonPersonalizedAd(if (controller.isPersonalAdsEnabled) 0 else 1)
            .build()
        // The options are applied before HwAds.init, and initState turns 1 only after both calls,
        // so no ad can be created before they are in place.
        HwAds.setRequestOptions(options)
        HwAds.init(application)
        HwAds.setAppInstalledNotify(true)
        initState = 1
        logger.d("华为广告初始化，appid = ${account.unionAppId}，owner = ${account.owner}")
    }

    override fun account(): AdAccount {
        return account
    }

    /**
     * The weight is read for the HUAWEI platform value from the config, which may be null.
     */
    override fun weightValue(): Int {
        return AdConfig.getPlatRatio(AdPlatform.HUAWEI.value, config)
    }

    /**
     * Returns true, meaning block the request, whenever initialize has not completed.
     */
    private fun interceptRequest(): Boolean {
        return initState != 1
    }

    override fun createSplashAd(
        activity: Activity,
        container: ViewGroup,
        height: Int
    ): SplashAd? {
        if (interceptRequest()) {
            return null
        }
        // The debug flag falls back to false if no controller is stored.
        return HMSSplashAd(
            account,
            activity,
            container,
            height,
            logger,
            controller?.isDebugMode ?: false
        )
    }

    override fun createRewardVideoAd(
        activity: Activity,
        loadDialog: ILoadingDialog
    ): RewardVideoAd? {
        if (interceptRequest()) {
            return null
        }
        return HMSRewardVideoAd(
            account,
            activity,
            loadDialog,
            logger,
            controller?.isDebugMode ?: false
        )
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        if (interceptRequest()) {
            return null
        }
        return HMSInstlAd(account, activity, logger, controller?.isDebugMode ?: false)
    }

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        if (interceptRequest()) {
            return null
        }
        return HMSBannerAd(
            account,
            activity,
            container,
            logger,
            controller?.isDebugMode ?: false
        )
    }

    override fun createNativeAd(activity: Activity, width: Int): NativeAd? {
        if (interceptRequest()) {
            return null
        }
        return HMSNativeAd(account, activity, width, logger, controller?.isDebugMode ?: false)
    }

    /**
     * Every ad type string is reported as supported.
     */
    override fun isAdSupported(type: String): Boolean {
        return true
    }

    override fun getInitState(): Int {
        return initState
    }
}
