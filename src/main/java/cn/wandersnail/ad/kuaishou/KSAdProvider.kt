/*
 * Adapts the Kuaishou ad SDK to the shared PlatformAdProvider contract. initialize stores the
 * account, config and logger, builds an SdkConfig whose privacy callbacks defer to the
 * AdController, and records whether KsAdSDK.init succeeded. Each create method returns a new ad
 * object that shares the stored account and logger, but only when that recorded state is 1;
 * otherwise it returns null. initialize must therefore run before any create call or account(),
 * and banner ads are never produced here.
 */
package cn.wandersnail.ad.kuaishou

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
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.SdkConfig

/**
 * 快手广告提供者
 */
@Route(path = "/ad_kuaishou/provider")
class KSAdProvider : PlatformAdProvider {
    /**
     * Assigned only in initialize; because these are lateinit, reading logger or account before
     * that call throws.
     */
    private lateinit var logger: AdLogger
    private lateinit var account: AdAccount
    /**
     * Stays -1 until initialize runs, then becomes 1 if KsAdSDK.init returned true or 0 if it
     * returned false; every create method except the banner one checks for exactly 1.
     */
    private var initState = -1
    private var config: AdConfig? = null

    /**
     * Reads this platform's ratio from the stored config, which is still null if initialize has
     * not run or was given null; what a null config yields is decided by AdConfig.getPlatRatio.
     */
    override fun weightValue(): Int {
        return AdConfig.getPlatRatio(AdPlatform.KUAI_SHOU.value, config)
    }

    override fun account(): AdAccount {
        return account
    }

    /**
     * Left empty; all SDK setup is done in initialize.
     */
    override fun init(context: Context?) {

    }

    override fun initialize(
        application: Application, controller: AdController, config: AdConfig?, account: AdAccount, channel: String,
        logger: AdLogger
    ) {
        this.account = account
        this.config = config
        this.logger = logger
        //直接初始化SDK
        val sdkConfig = SdkConfig.Builder()
            .appId(account.unionAppId)
            .appName(account.unionAppName ?: "Android tool app")
            .showNotification(true)
            .debug(logger.enabled)
            .customController(object : KsCustomController() {
                //是否可以读取本机应用包安装列表信息
                override fun canReadInstalledPackages() = controller.canReadAppList()

                //是否可以读取位置信息
                override fun canReadLocation() = controller.canReadLocation()

                //是否可以读取mac地址信息
                override fun canUseMacAddress() = controller.canReadMacAddress()

                //是否可以使用OAID，已提供OAID时不允许SDK自行获取
                override fun canUseOaid(): Boolean {
                    // Returns true, letting the SDK fetch the OAID itself, only when the
                    // controller's value is null or empty; a non-empty value reaches the SDK
                    // through getOaid below.
                    val oaid = controller.oaid
                    return oaid == null || oaid.isEmpty()
                }

                //是否允许获取手机信息
                override fun canUsePhoneState() = controller.canReadPhoneState()

                //是否允许SDK读取存储
                override fun canUseStoragePermission() = controller.canUseStorage()

                //获取Imei
                override fun getImei() = controller.imei ?: ""

                //获取mac地址
                override fun getMacAddress() = controller.macAddress ?: ""

                //获取oaid
                override fun getOaid() = controller.oaid ?: ""
            })
            .build()
        //SDK设置
        KsAdSDK.setPersonalRecommend(controller.isPersonalAdsEnabled())
        KsAdSDK.setProgrammaticRecommend(controller.isProgrammaticAdsEnabled())
        // KsAdSDK.init is called only after both recommendation switches are set from the
        // controller; its Boolean result becomes the state the create methods test.
        initState = if (KsAdSDK.init(application, sdkConfig)) {
            1
        } else {
            0
        }
        logger.d("快手联盟初始化，appid = ${account.unionAppId}，owner = ${account.owner}")
    }

    /**
     * Any type string other than "banner" counts as supported, and createBannerAd matches this by
     * always returning null.
     */
    override fun isAdSupported(type: String) = type != "banner"

    /**
     * height is passed unchanged to KSSplashAd; a state of 0 or -1 yields null.
     */
    override fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd? {
        return if (initState == 1) {
            KSSplashAd(account, activity, container, height, logger)
        } else null
    }

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        return null
    }

    override fun getInitState(): Int {
        return initState
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        if (initState == 1) {
            return KSInstlAd(account, activity, logger)
        }
        return null
    }

    override fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd? {
        if (initState == 1) {
            return KSRewardVideoAd(account, activity, loadDialog, logger)
        }
        return null
    }

    override fun createNativeAd(activity: Activity, width: Int): NativeAd? {
        if (initState == 1) {
            return KSNativeAd(account, activity, width, logger)
        }
        return null
    }
}
