/*
 * Connects the ByteDance ad SDK to the shared ad core. initialize stores the account, config,
 * controller and logger, builds a TTAdConfig whose custom controller passes each privacy question
 * to the AdController, and starts TTAdSdk.init, whose callback sets initState. Each create method
 * asks interceptRequest whether to refuse, which returns null, and otherwise builds a TT ad object
 * that shares the stored account and logger. Only initialize sets the lateinit fields and
 * initState, so it must run before account() or any create call. Until the SDK reports success,
 * every create method returns null.
 */
package cn.wandersnail.ad.bytedance

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdConfig
import cn.wandersnail.ad.core.AdController
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.AdPlatform
import cn.wandersnail.ad.core.AdUtil
import cn.wandersnail.ad.core.BannerAd
import cn.wandersnail.ad.core.ILoadingDialog
import cn.wandersnail.ad.core.InstlAd
import cn.wandersnail.ad.core.NativeAd
import cn.wandersnail.ad.core.PlatformAdProvider
import cn.wandersnail.ad.core.RewardVideoAd
import cn.wandersnail.ad.core.SplashAd
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController

/**
 * ARouter registers the provider under this path, so it can be looked up by path instead of by
 * class.
 */
@Route(path = "/ad_bytedance/provider")
class TTAdProvider : PlatformAdProvider {
    /**
     * Set only in initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var account: AdAccount
    /**
     * Nullable because initialize accepts a null config; weightValue passes it on unchanged.
     */
    private var config: AdConfig? = null
    private var controller: AdController? = null
    private lateinit var logger: AdLogger
    // -1：未初始化，0：初始化失败，1：初始化成功
    override var initState: Int = -1
        /**
         * Only the two SDK init callbacks inside initialize change this value.
         */
        private set

    /**
     * Returns true to block ad creation. Any state other than 1 blocks, so requests made before or
     * after a failed init are refused. After a successful init, a non-empty geo address from the
     * controller decides the result. For example, a mainland address gives false and ads are
     * created, while an address outside the mainland gives true. A null or empty address lets
     * every request through.
     */
    private fun interceptRequest(): Boolean {
        if (initState != 1) {
            return true
        }
        if (controller?.geoAddress()?.isNotEmpty() == true) {
            return !AdUtil.isChinaMainland(controller!!.geoAddress()!!)
        }
        return false
    }

    override fun account(): AdAccount {
        return account
    }

    /**
     * Each create method follows the same pattern: null when interceptRequest blocks, otherwise a
     * new TT ad bound to the stored account and logger.
     */
    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        return if (interceptRequest()) {
            null
        } else {
            TTBannerAd(account, activity, container, logger)
        }
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        return if (interceptRequest()) {
            null
        } else {
            TTInstlAd(account, activity, logger)
        }
    }

    override fun createNativeAd(activity: Activity, width: Int): NativeAd? {
        return if (interceptRequest()) {
            null
        } else {
            TTNativeAd(account, activity, width, logger)
        }
    }

    override fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd? {
        return if (interceptRequest()) {
            null
        } else {
            TTRewardVideoAd(account, activity, loadDialog, logger)
        }
    }

    override fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd? {
        return if (interceptRequest()) {
            null
        } else {
            TTSplashAd(account, activity, container, height, logger)
        }
    }

    /**
     * Does nothing; all setup happens in initialize.
     */
    override fun init(context: Context?) {}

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
        this.controller = controller
        this.logger = logger
        // supportMultiProcess follows the controller, and debug follows logger.enabled so the
        // SDK's debug output matches the logger.
        val builder = TTAdConfig.Builder()
            .appId(account.unionAppId)
            .useTextureView(false)
            .appName(account.unionAppName)
            .titleBarTheme(1)
            .allowShowNotify(true)
            .supportMultiProcess(controller.supportMultiProcess())
            .directDownloadNetworkType()
            .debug(logger.enabled)
        // The SDK asks these questions whenever it needs the answers, so changes in the
        // controller's permissions take effect without rebuilding the config.
        builder.customController(object : TTCustomController() {
            override fun alist(): Boolean {
                return controller.canReadAppList()
            }

            override fun getDevImei(): String? {
                return controller.imei
            }

            override fun getDevOaid(): String? {
                return controller.oaid
            }

            // No location object is ever supplied here; whether location may be used is answered
            // separately below.
            override fun getTTLocation(): LocationProvider? {
                return null
            }

            override fun isCanUseLocation(): Boolean {
                return controller.canReadLocation()
            }

            override fun isCanUsePhoneState(): Boolean {
                return controller.canReadPhoneState()
            }

            override fun isCanUseWriteExternal(): Boolean {
                return controller.canUseStorage()
            }
        })
        // Init is asynchronous, so initState can still be -1 right after initialize returns.
        TTAdSdk.init(application, builder.build(), object : TTAdSdk.InitCallback {
                override fun success() {
                    this@TTAdProvider.initState = 1
                    logger.d("穿山甲初始化成功，name = ${account.unionAppName}，appId = ${account.unionAppId}，owner = ${account.owner}")
                }

                // No retry is made here, so a failed init leaves every create method returning
                // null.
                override fun fail(code: Int, msg: String?) {
                    this@TTAdProvider.initState = 0
                    logger.e("穿山甲初始化失败：${msg}，name = ${account.unionAppName}，appId = ${account.unionAppId}，owner = ${account.owner}")
                }
            })
    }

    /**
     * Claims every ad type, whatever the type string.
     */
    override fun isAdSupported(type: String): Boolean {
        return true
    }

    /**
     * The weight comes from AdConfig.getPlatRatio for this platform's value and may use a null
     * config.
     */
    override fun weightValue(): Int {
        return AdConfig.getPlatRatio(AdPlatform.BYTE_DANCE.value, config)
    }
}
