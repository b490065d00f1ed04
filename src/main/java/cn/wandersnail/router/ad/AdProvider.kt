/*
 * Chooses which ad platform serves each ad request. On construction it parses per-platform ratios,
 * picks one available account per platform, loads that platform's PlatformAdProvider through
 * ARouter and initializes it. Each create call copies the provider list and draws a provider by
 * weight. It drops the drawn provider and redraws while that account has no code for the type or
 * was shown within the interval, unless force is set.
 */
package cn.wandersnail.router.ad

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Random

class AdProvider constructor(application: Application, private val controller: AdController, private val adData: AdData, channel: String, debug: Boolean) {
    private val logger = AdLogger().apply { enabled = debug }
    private val ads = ArrayList<PlatformAdProvider>()
    private val defaultShowInterval = DefaultShowInterval()

    /**
     * Splits the comma-separated availableAccounts setting into raw id strings, without trimming
     * them; a null or empty setting gives an empty list.
     */
    private fun getAvailableAdIds() = adData.config?.availableAccounts?.let {
        if (it.isNotEmpty()) {
            it.split(",")
        } else {
            null
        }
    } ?: listOf()

    /**
     * 获取在可用账号列表中的优量汇账号
     */
    private val availableTencentAccounts: List<AdAccount>
        get() {
            // Entries are compared untrimmed, so "1, 2" matches id 1 but not id 2.
            val list = ArrayList<AdAccount>()
            val available = adData.config?.availableAccounts ?: ""
            val accounts = adData.accounts
            if (accounts?.isNotEmpty() == true && available.isNotEmpty()) {
                val availableIds = available.split(",")
                for (account in accounts) {
                    if (account.platform == "tencent" && account.id != null) {
                        val accountId = account.id!!
                        if (availableIds.contains(accountId.toString())) {
                            list.add(account)
                        }
                    }
                }
            }
            return list
        }

    /**
     * 获取单个可用广告商账号
     */
    private fun getSingleAccount(platform: String): AdAccount? {
        // Walks the ids in their listed order, so the earliest listed match wins; for example,
        // with "7, 3" and both ids on this platform, this returns 7.
        val availableAdIds = getAvailableAdIds()
        val size = availableAdIds.size
        for (i in 0 until size) {
            // Entries that are not numbers are skipped.
            val id = availableAdIds[i].trim().toIntOrNull() ?: continue
            adData.accounts?.firstOrNull { it.id == id && it.platform == platform }?.let {
                return it
            }
        }
        return null
    }

    private val tencentAccount: AdAccount?
        /**
         * 按权重从可用的优量汇账号中随机一个
         */
        get() {
            // Any exception from the weighted draw is logged and turned into null, so init skips
            // this platform.
            try {
                return randomByWeight(availableTencentAccounts)
            } catch (e: Exception) {
                logger.e("获取优量汇广告账号失败：${e.message ?: e.javaClass.name}")
            }
            return null
        }

    /**
     * 根据权重随机一个广告商，无可用时返回null
     */
    private fun <T : IWeight> randomByWeight(list: List<T>): T? {
        if (list.isEmpty()) {
            return null
        }
        // Weights are scaled by 10000 and summed. For example, weights 1 and 3 give 40000; a draw
        // of 0..10000 then picks the first item, and 10001..39999 picks the second.
        var totalWeight = 0
        for (item in list) {
            totalWeight += item.weightValue() * 10000
        }
        val random = Random().nextInt(totalWeight)
        var tmp = 0
        for (item in list) {
            tmp += item.weightValue() * 10000
            if (random <= tmp) {
                return item
            }
        }
        return null
    }

    /**
     * 从开发者账号中随机一个adType类型的广告位
     */
    private fun randomPlatformAd(ads: MutableList<PlatformAdProvider>, adType: String, ignoreInterval: Boolean): PlatformAdProvider? {
        if (!controller.canAdShow()) {
            logger.d("随机广告失败：不支持显示")
            return null
        }
        val ad = randomByWeight(ads)
        if (ad != null) {
            //判断显示间隔
            val lastDisplayTime = ShowHistory.getDisplayTime(ad.account().id!!, adType)
            // Falls back to the default intervals when there is no config.
            val interval =
                (adData.config ?: defaultShowInterval).getInterval(adType)
            // The elapsed time is in milliseconds, so intervals are read as milliseconds. force
            // skips only the interval check; the account must still have a code of this type.
            if (ad.account().isCodeIdExists(adType) && (ignoreInterval || (System.currentTimeMillis() - lastDisplayTime >= interval))) {
                logger.d("随机广告成功，平台：${ad.account().platform}，appId：${ad.account().unionAppId}，类型：${adType}")
                return ad
            } else {
                // Each rejection shrinks the caller's copy, so the recursion ends after at most
                // one round per provider and returns null when every provider is rejected.
                ads.remove(ad)
                return randomPlatformAd(ads, adType, ignoreInterval)
            }
        } else {
            logger.d("随机广告失败：没有可用广告平台（没有广告位或未达显示要求）")
        }
        return null
    }

    fun createSplashAd(activity: Activity, container: ViewGroup, height: Int, force: Boolean): SplashAd? {
        // The list is copied because randomPlatformAd removes rejected providers from it; passing
        // ads directly would drop them for later requests.
        return randomPlatformAd(ads.toMutableList(), "splash", force)?.createSplashAd(activity, container, height)
    }

    fun createBannerAd(activity: Activity, container: ViewGroup, force: Boolean): BannerAd? {
        return randomPlatformAd(ads.toMutableList(), "banner", force)?.createBannerAd(activity, container)
    }

    fun createNativeAd(activity: Activity, container: ViewGroup, width: Int, force: Boolean): NativeAd? {
        return randomPlatformAd(ads.toMutableList(), "native", force)?.createNativeAd(activity, container, width)
    }

    fun createInstrlAd(activity: Activity, force: Boolean): InstlAd? {
        return randomPlatformAd(ads.toMutableList(), "instl", force)?.createInstrlAd(activity)
    }

    fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog, force: Boolean, callback: RewardVideoAd.Callback): RewardVideoAd? {
        return randomPlatformAd(ads.toMutableList(), "reward_video", force)?.createRewardVideoAd(activity, loadDialog, callback)
    }

    fun getLogger(): AdLogger {
        return logger
    }

    /**
     * This block runs after the property initializers above it, so logger and ads already exist
     * here.
     */
    init {
        //加载接入广告平台比例设置
        val ratios = ArrayList<Int>()
        (adData.config?.adPlatformRatio ?: "").let {
            // Accepts only digits separated by single colons, so "3:1:2" gives [3, 1, 2]. Strings
            // such as ":3" or "3::1" leave the ratio list empty.
            if (!it.matches(Regex("[\\d:]+")) || it.startsWith(":") || it.endsWith(":") || it.indexOf("::") != -1) {
                null
            } else {
                it.split(":")
            }
        }?.let {
            for (s in it) {
                ratios.add(s.toInt())
            }
        }
        //CSJ广告
        getSingleAccount("bytedance")?.let {
            val ad = ARouter.getInstance().build("/bytedancead/provider").navigation(application)
            // When the route does not resolve to a PlatformAdProvider, the platform is logged and
            // skipped.
            if (ad is PlatformAdProvider) {
                // Each platform uses a fixed ratio index (0, 1 and 2, in the order here) and falls
                // back to 1 when the ratio list is shorter.
                ad.initialize(application, it, if (ratios.size > 0) ratios[0] else 1, channel, logger)
                ads.add(ad)
            } else {
                logger.e("穿山甲SDK未接入")
            }
        }
        //GDT广告
        tencentAccount?.let {
            val ad = ARouter.getInstance().build("/tencentad/provider").navigation(application)
            if (ad is PlatformAdProvider) {
                ad.initialize(application, it, if (ratios.size > 1) ratios[1] else 1, channel, logger)
                ads.add(ad)
            } else {
                logger.e("优量汇SDK未接入")
            }
        }
        //KS广告
        getSingleAccount("kuaishou")?.let {
            val ad = ARouter.getInstance().build("/kuaishouad/provider").navigation(application)
            if (ad is PlatformAdProvider) {
                ad.initialize(application, it, if (ratios.size > 2) ratios[2] else 1, channel, logger)
                ads.add(ad)
            } else {
                logger.e("快手联盟SDK未接入")
            }
        }
    }
}
