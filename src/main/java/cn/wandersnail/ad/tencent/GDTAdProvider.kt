/*
 * Plugs the Tencent ad SDK into the shared ad core as a PlatformAdProvider that ARouter finds by
 * its route path. initialize must run first. It stores the account, config and logger, sets up the
 * SDK, and changes initState from -1 to 1. Until then, every create method returns null. Each
 * created ad receives the same account and logger.
 */
package cn.wandersnail.ad.tencent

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
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

@Route(path = "/ad_tencent/provider")
class GDTAdProvider : PlatformAdProvider {
    /**
     * Calling account() before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var account: AdAccount
    private var config: AdConfig? = null
    private lateinit var logger: AdLogger
    private var initState = -1

    override fun account(): AdAccount = account

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        if (initState != 1) return null
        return GDTBannerAd(account, activity, container, logger)
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        if (initState != 1) return null
        return GDTInstlAd(account, activity, logger)
    }

    override fun createNativeAd(activity: Activity, width: Int): NativeAd? {
        if (initState != 1) return null
        return GDTNativeAd(account, activity, width, logger)
    }

    override fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd? {
        if (initState != 1) return null
        return GDTRewardVideoAd(account, activity, loadDialog, logger)
    }

    override fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd? {
        if (initState != 1) return null
        return GDTSplashAd(account, activity, container, height, logger)
    }

    override fun getInitState() = initState

    override fun init(context: Context?) {
    }

    override fun initialize(application: Application, controller: AdController, config: AdConfig?, account: AdAccount, channel: String, logger: AdLogger) {
        this.account = account
        this.config = config
        this.logger = logger
        // Personalization and SDK init run before the channel is set. Personalization is 1 when
        // the controller allows personal ads, and 0 otherwise.
        GlobalSetting.setPersonalizedState(if (controller.isPersonalAdsEnabled) 1 else 0)
        GDTAdSdk.init(application, account.unionAppId)
        // Maps the channel name to a numeric id; for example, "xiaomi" gives 10. Any name not
        // listed, including one that differs only in case, gives 999.
        val id = when (channel) {
            "tencent" -> 9
            "huawei" -> 8
            "xiaomi" -> 10
            "vivo" -> 7
            "oppo" -> 6
            "baidu" -> 12
            "meizu" -> 13
            else -> 999
        }
        GlobalSetting.setChannel(id)
        initState = 1
        // Runs after initState is set and returns at once, since the table is fetched on its own
        // thread. Errors reported before it arrives show raw messages.
        ErrorUtil.loadErrorCodes()
        logger.d("优量汇初始化，appid = ${account.unionAppId}，owner = ${account.owner}")
    }

    override fun isAdSupported(type: String) = true

    /**
     * config may be null here and is passed unchanged to AdConfig.getPlatRatio.
     */
    override fun weightValue() = AdConfig.getPlatRatio(AdPlatform.TENCENT.value, config)
}
