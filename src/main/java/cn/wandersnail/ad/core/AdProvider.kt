/*
 * Chooses an ad platform provider for each request and creates, loads and shows banner,
 * interstitial, native, reward video and splash ads through it. Construction picks one account per
 * platform, initializes that platform's provider and files it under a primary list or a secondary
 * list. Each request draws providers from a copy of a list by weight and drops any that fail type,
 * code, daily-cap or interval checks. Loading runs in three stages: pick and wait on a pool
 * thread, hand the result to the main thread, then retry other providers on failure. The primary
 * list is tried first and the secondary list only after it fails, and all attempts share one start
 * time.
 */
package cn.wandersnail.ad.core

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.concurrent.Executors

/**
 * The channel and logEnabled arguments are used only during construction. The application,
 * controller and adData shape all later dispatching.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class AdProvider(application: Application, private val controller: AdController, private val adData: AdData, channel: String, logEnabled: Boolean) {
    /**
     * 主账号的广告提供者列表
     */
    private val ads = arrayListOf<PlatformAdProvider>()
    /**
     * 次账号的广告提供者列表
     */
    internal val secondaryAds = arrayListOf<PlatformAdProvider>()
    /**
     * Last-resort source of per-type show intervals, used when neither the account nor the config
     * defines any.
     */
    private val defaultShowInterval = DefaultShowInterval()
    /**
     * Shared with every platform provider through initialize, so they log under the same enabled
     * flag.
     */
    val logger = AdLogger()
    /**
     * Cached pool, so each asynchronous create request gets its own thread for the polling loop in
     * the create helpers.
     */
    private val executor = Executors.newCachedThreadPool()
    /**
     * Used to deliver create results back on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    
    /**
     * Every platform provider is set up here, so the provider lists are fixed for the life of this
     * object.
     */
    init {
        logger.enabled = logEnabled
        // Found by matching this process's pid against the running processes. It is null when no
        // entry matches.
        val processName = getCurrentProcessName(application)
        // On Android P and later, each non-main process gets a WebView data directory suffixed
        // with its process name. This keeps it from sharing the main process's directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (processName != null) {
                if (application.packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }
        // Providers are initialized only in the main process, unless the controller allows
        // multiple processes. In any other process both lists stay empty, so every request there
        // finds no provider.
        if (controller.supportMultiProcess() || processName == application.packageName) {
            initPlatAdProvider(application, channel)
            logger.d("预初始化结束。主账号数：${ads.size}，次账号数：${secondaryAds.size}")
        }
    }

    /**
     * Returns null if the current pid is not among the running app processes.
     */
    private fun getCurrentProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (info in am.runningAppProcesses) {
            if (info.pid == Process.myPid()) {
                return info.processName
            }
        }
        return null
    }

    /**
     * Walks every AdPlatform value. A platform is skipped when no account qualifies for it, when
     * its route yields no PlatformAdProvider, or when initialize throws.
     */
    private fun initPlatAdProvider(application: Application, channel: String) {
        for (platform in AdPlatform.values()) {
            // Selects the single account this platform will use for the rest of the object's life.
            val account = getAccount(platform.value) ?: continue
            // The safe cast turns a missing route or an unrelated type into null, which is logged
            // as the platform not being integrated.
            val provider = ARouter.getInstance().build(platform.routePath).navigation(application) as? PlatformAdProvider
            if (provider == null) {
                logger.e("${platform.pName}未接入")
            } else {
                try {
                    // Only `secondary == true` puts a provider in secondaryAds. Both false and
                    // null place it in the primary list.
                    provider.initialize(application, controller, adData.config, account, channel, logger)
                    (if (account.secondary == true) secondaryAds else ads).add(provider)
                } catch (ignore: Throwable) {
                    //初始化失败的平台不参与分配
                }
            }
        }
    }

    /**
     * 按权重随机选取，权重不大于0的不参与
     */
    private fun <T : IWeight> List<T>.randomByWeight(): T? {
        // With items of weight 0 or below filtered out, an all-zero list yields null.
        val list = filter { it.weightValue() > 0 }
        if (list.isEmpty()) {
            return null
        }
        // A single candidate is returned without drawing a random number.
        if (list.size == 1) {
            return list[0]
        }
        // Weights are scaled by 10000. For weights 1 and 3 the total is 40000, and nextInt returns
        // 0..39999. The cumulative sums are 10000 and 40000, so draws 0..10000 pick the first item
        // and 10001..39999 pick the second.
        var total = 0
        for (item in list) {
            total += item.weightValue() * 10000
        }
        val random = Random().nextInt(total)
        var sum = 0
        for (item in list) {
            sum += item.weightValue() * 10000
            if (random <= sum) {
                return item
            }
        }
        // Not reached for a non-empty list. The final cumulative sum equals total, and the draw is
        // at most total - 1.
        return null
    }

    /**
     * 在权重最大的几个中按权重随机选取
     */
    private fun <T : IWeight> List<T>.randomAmongMaxWeight(): T? {
        // For weights [5, 5, 2] only the two items of weight 5 remain, and randomByWeight then
        // picks between them evenly.
        val max = maxByOrNull { it.weightValue() } ?: return null
        return filter { it.weightValue() == max.weightValue() }.randomByWeight()
    }

    /**
     * Picks one provider that can serve the type right now. Each rejected candidate is removed
     * from the given list and the choice recurses, so the list shrinks until a provider passes or
     * the weighted pick returns null. Callers pass a copy or a per-request list for this reason. A
     * non-null platform excludes providers whose account is on that platform.
     */
    private fun dispatchPlatformAd(ads: MutableList<PlatformAdProvider>, type: String, force: Boolean, platform: AdPlatform? = null): PlatformAdProvider? {
        // The controller gate is checked on every recursion step as well as the first.
        if (!controller.canAdShow()) {
            logger.d("[$type]广告分配失败：不支持显示")
            return null
        }
        // In "waterfalls" mode only the highest-weight providers are eligible at each step. Any
        // other mode, including a null config, draws from every provider with positive weight.
        val provider = if (adData.config?.dispatchMode == "waterfalls") ads.randomAmongMaxWeight() else ads.randomByWeight()
        if (provider == null) {
            logger.d("[$type]广告分配失败：没有可用广告平台（不支持广告类型、没有广告位、未达显示要求）")
            return null
        }
        //provider存在且打开了该类型的开关、平台与所指定的不同、已经初始化了
        if (!provider.isAdSupported(type) || platform != null && platform.value == provider.account().platform || provider.initState == 0) {
            ads.remove(provider)
            return dispatchPlatformAd(ads, type, force, platform)
        }
        //没有广告位或广告位被禁用了
        if (!provider.account().isCodeExists(type) || provider.account().hasEnabledCode(type) != true) {
            ads.remove(provider)
            return dispatchPlatformAd(ads, type, force, platform)
        }
        // The id is non-null because getAvailableAccounts only admits accounts with an id, and
        // every provider was initialized with such an account.
        val lastDisplayTime = ShowHistory.getDisplayTime(provider.account().id!!, type)
        // Interval precedence is the account's own interval map, then the config's, then
        // defaultShowInterval. A null or empty map falls through to the next source.
        val interval = (if (!provider.account().interval.isNullOrEmpty()) {
            provider.account()
        } else if (!adData.config?.interval.isNullOrEmpty()) {
            adData.config!!
        } else {
            defaultShowInterval
        }).getInterval(type)
        // Daily cap precedence is the account, then the config. -1 means no cap.
        val max = when {
            !provider.account().dailyMax.isNullOrEmpty() -> provider.account().getDailyMaxTimes(type)
            !adData.config?.dailyMax.isNullOrEmpty() -> adData.config!!.getDailyMaxTimes(type)
            else -> -1
        }
        val displayTimes = ShowHistory.getDailyDisplayTimes(provider.account().id!!, type)
        // Example: max 3 with 2 shows today passes the cap, and a 30000 ms interval with the last
        // show 40 s ago passes the interval, so the provider is returned. With 3 shows it is
        // removed and another is tried. force bypasses both limits but none of the earlier checks.
        return if (force || ((max < 0 || max > displayTimes) && System.currentTimeMillis() - lastDisplayTime >= interval)) {
            logger.apply {
                if (enabled) {
                    // The log message is built only when logging is enabled.
                    val sb = StringBuilder().append("广告位类型：$type，")
                        .append("平台：${provider.account().platform}，")
                        .append("账号：${provider.account().unionAppId}，")
                        .append("权重：${provider.weightValue()}，")
                        .append("分配方式：${adData.config?.dispatchMode}，")
                        .append("日最大展示：$max，")
                        .append("今日展示：$displayTimes，")
                        .append("强制展示：$force，")
                        .append("展示周期：$interval，")
                        .append("上次展示：${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(lastDisplayTime)}\n")
                    i(sb.toString())
                }
            }
            // Choosing a provider here does not record a display. canShow therefore has no side
            // effects on the history.
            provider
        } else {
            // Failing the cap or interval removes only this provider for this request. Others may
            // still qualify.
            ads.remove(provider)
            return dispatchPlatformAd(ads, type, force, platform)
        }
    }

    /**
     * 选取平台可用的广告账号
     **/
    private fun getAccount(platform: String): AdAccount? {
        // Any exception during selection is logged, and the platform is treated as having no
        // account.
        return try {
            val accounts = getAvailableAccounts(platform)
            if (accounts.isNotEmpty()) {
                // Prefers an account that passes the splash checks. If none does, it falls back to
                // a plain weighted pick over all enabled accounts, ignoring splash limits.
                getAccount(ArrayList(accounts))?: accounts.randomByWeight()
            } else null
        } catch (thr: Throwable) {
            logger.e("获取广告账号失败：${thr.message?: thr.javaClass.name}")
            null
        }
    }

    /**
     * Recursively draws accounts by weight and drops those failing the splash checks. A lone
     * remaining account is returned without any checks, so a one-account platform always gets that
     * account.
     */
    private fun getAccount(accounts: MutableList<AdAccount>): AdAccount? {
        if (accounts.isEmpty()) {
            return null
        }
        if (accounts.size == 1) {
            return accounts[0]
        }
        // Null when no account has positive weight. The caller's fallback then also yields null.
        val account = accounts.randomByWeight() ?: return null
        // True when the account has no enabled splash code; the check below requires it to be false.
        val noEnabledSplashCode = account.codes?.any { it.enabled == true && it.type == "splash" } != true
        val lastDisplayTime = ShowHistory.getDisplayTime(account.id!!, "splash")
        // Unlike dispatchPlatformAd, the account's own interval is not consulted here, only the
        // config's or the default.
        val interval = (adData.config ?: defaultShowInterval).getInterval("splash")
        val max = when {
            !account.dailyMax.isNullOrEmpty() -> account.getDailyMaxTimes("splash")
            !adData.config?.dailyMax.isNullOrEmpty() -> adData.config!!.getDailyMaxTimes("splash")
            else -> -1
        }
        val displayTimes = ShowHistory.getDailyDisplayTimes(account.id!!, "splash")
        // An account must have at least one enabled splash code, be past its splash interval and
        // be under its splash daily cap.
        return if (System.currentTimeMillis() - lastDisplayTime >= interval && !noEnabledSplashCode && (max < 0 || max > displayTimes)) {
            account
        } else {
            // Removal only affects the ArrayList copy made by the caller.
            accounts.remove(account)
            getAccount(accounts)
        }
    }

    /**
     * Keeps accounts of the given platform that have an id and are explicitly enabled. A null
     * enabled flag excludes the account.
     */
    private fun getAvailableAccounts(platform: String): List<AdAccount> {
        val list = ArrayList<AdAccount>()
        adData.accounts?.forEach { account ->
            if (account.platform == platform && account.id != null && account.enabled == true) {
                list.add(account)
            }
        }
        return list
    }

    /**
     * Runs on a pool thread for up to CREATE_AD_TIMEOUT_MILLIS. A provider whose initialization
     * finished (state 1) creates the ad. One that failed (state 0) is dropped and another is
     * dispatched. One still initializing is polled every 10 ms. The ad object is created on this
     * pool thread, not the main thread.
     */
    private fun createBannerAd(ads: MutableList<PlatformAdProvider>, activity: Activity, container: ViewGroup, force: Boolean, callback: (AdBean<BannerAd>?) -> Unit, platform: AdPlatform? = null) {
        executor.execute {
            val currentTimeMillis = System.currentTimeMillis()
            var provider = dispatchPlatformAd(ads, "banner", force, platform)
            var ad: BannerAd? = null
            var flag = true
            // The loop ends once an ad is created, when no provider remains, or when the create
            // window runs out.
            while (flag && provider != null && System.currentTimeMillis() - currentTimeMillis < CREATE_AD_TIMEOUT_MILLIS) {
                //0：换下一个平台；1：创建广告；其他：稍后再查
                when (provider.initState) {
                    1 -> {
                        flag = false
                        ad = provider.createBannerAd(activity, container)
                    }
                    0 -> {
                        ads.remove(provider)
                        provider = dispatchPlatformAd(ads, "banner", force, platform)
                    }
                    else -> Thread.sleep(10)
                }
            }
            // The callback runs on the main thread. It gets null if the window ran out, the
            // providers ran out, or createBannerAd returned null.
            mainHandler.post { callback(if (ad != null && provider != null) AdBean(provider, ad!!) else null) }
        }
    }

    /**
     * Same poll-and-create loop as the banner variant, for interstitials.
     */
    private fun createInstlAd(ads: MutableList<PlatformAdProvider>, activity: Activity, force: Boolean, callback: (AdBean<InstlAd>?) -> Unit, platform: AdPlatform? = null) {
        executor.execute {
            val currentTimeMillis = System.currentTimeMillis()
            var provider = dispatchPlatformAd(ads, "instl", force, platform)
            var ad: InstlAd? = null
            var flag = true
            while (flag && provider != null && System.currentTimeMillis() - currentTimeMillis < CREATE_AD_TIMEOUT_MILLIS) {
                when (provider.initState) {
                    1 -> {
                        flag = false
                        ad = provider.createInstlAd(activity)
                    }
                    0 -> {
                        ads.remove(provider)
                        provider = dispatchPlatformAd(ads, "instl", force, platform)
                    }
                    else -> Thread.sleep(10)
                }
            }
            mainHandler.post { callback(if (ad != null && provider != null) AdBean(provider, ad!!) else null) }
        }
    }

    /**
     * Same poll-and-create loop for native ads. The feed code type governs dispatch.
     */
    private fun createNativeAd(ads: MutableList<PlatformAdProvider>, activity: Activity, width: Int, force: Boolean, callback: (AdBean<NativeAd>?) -> Unit, platform: AdPlatform? = null) {
        executor.execute {
            val currentTimeMillis = System.currentTimeMillis()
            var provider = dispatchPlatformAd(ads, "feed", force, platform)
            var ad: NativeAd? = null
            var flag = true
            while (flag && provider != null && System.currentTimeMillis() - currentTimeMillis < CREATE_AD_TIMEOUT_MILLIS) {
                when (provider.initState) {
                    1 -> {
                        flag = false
                        ad = provider.createNativeAd(activity, width)
                    }
                    0 -> {
                        ads.remove(provider)
                        provider = dispatchPlatformAd(ads, "feed", force, platform)
                    }
                    else -> Thread.sleep(10)
                }
            }
            mainHandler.post { callback(if (ad != null && provider != null) AdBean(provider, ad!!) else null) }
        }
    }

    /**
     * Same poll-and-create loop for reward video. The loading dialog is handed to the provider
     * when the ad is created.
     */
    private fun createRewardVideoAd(ads: MutableList<PlatformAdProvider>, activity: Activity, loadDialog: ILoadingDialog, force: Boolean, createCallback: (AdBean<RewardVideoAd>?) -> Unit, platform: AdPlatform? = null) {
        executor.execute {
            val currentTimeMillis = System.currentTimeMillis()
            var provider = dispatchPlatformAd(ads, "reward_video", force, platform)
            var ad: RewardVideoAd? = null
            var flag = true
            while (flag && provider != null && System.currentTimeMillis() - currentTimeMillis < CREATE_AD_TIMEOUT_MILLIS) {
                when (provider.initState) {
                    1 -> {
                        flag = false
                        ad = provider.createRewardVideoAd(activity, loadDialog)
                    }
                    0 -> {
                        ads.remove(provider)
                        provider = dispatchPlatformAd(ads, "reward_video", force, platform)
                    }
                    else -> Thread.sleep(10)
                }
            }
            mainHandler.post { createCallback(if (ad != null && provider != null) AdBean(provider, ad!!) else null) }
        }
    }

    /**
     * Same poll-and-create loop for splash. The container and height are passed through to the
     * provider.
     */
    private fun createSplashAd(ads: MutableList<PlatformAdProvider>, activity: Activity, container: ViewGroup, height: Int, force: Boolean, callback: (AdBean<SplashAd>?) -> Unit, platform: AdPlatform? = null) {
        executor.execute {
            val currentTimeMillis = System.currentTimeMillis()
            var provider = dispatchPlatformAd(ads, "splash", force, platform)
            var ad: SplashAd? = null
            var flag = true
            while (flag && provider != null && System.currentTimeMillis() - currentTimeMillis < CREATE_AD_TIMEOUT_MILLIS) {
                when (provider.initState) {
                    1 -> {
                        flag = false
                        ad = provider.createSplashAd(activity, container, height)
                    }
                    0 -> {
                        ads.remove(provider)
                        provider = dispatchPlatformAd(ads, "splash", force, platform)
                    }
                    else -> Thread.sleep(10)
                }
            }
            mainHandler.post { callback(if (ad != null && provider != null) AdBean(provider, ad!!) else null) }
        }
    }

    /**
     * 判断指定类型的广告能否展示
     */
    fun canShow(type: String, force: Boolean = false) = dispatchPlatformAd(ArrayList(ads), type, force, null) != null

    /**
     * Synchronous and on the caller's thread. The primary list is tried first, then the secondary
     * list. No wait is made for providers still initializing. Both fields of the returned AdBean
     * are null when nothing qualifies, and the platform argument excludes that platform.
     */
    fun createBannerAd(activity: Activity, container: ViewGroup, force: Boolean, platform: AdPlatform? = null): AdBean<BannerAd> {
        var provider = dispatchPlatformAd(ArrayList(ads), "banner", force, platform)
        if (provider == null) {
            provider = dispatchPlatformAd(ArrayList(secondaryAds), "banner", force, platform)
        }
        val ad = provider?.createBannerAd(activity, container)
        return AdBean(provider, ad)
    }

    /**
     * Synchronous interstitial creation, primary list first, then secondary.
     */
    fun createInstlAd(activity: Activity, force: Boolean, platform: AdPlatform? = null): AdBean<InstlAd> {
        var provider = dispatchPlatformAd(ArrayList(ads), "instl", force, platform)
        if (provider == null) {
            provider = dispatchPlatformAd(ArrayList(secondaryAds), "instl", force, platform)
        }
        val ad = provider?.createInstlAd(activity)
        return AdBean(provider, ad)
    }

    /**
     * Synchronous native creation, primary list first, then secondary.
     */
    fun createNativeAd(activity: Activity, width: Int, force: Boolean, platform: AdPlatform? = null): AdBean<NativeAd> {
        var provider = dispatchPlatformAd(ArrayList(ads), "feed", force, platform)
        if (provider == null) {
            provider = dispatchPlatformAd(ArrayList(secondaryAds), "feed", force, platform)
        }
        val ad = provider?.createNativeAd(activity, width)
        return AdBean(provider, ad)
    }

    /**
     * The callback is attached right after creation. This differs from the load-and-show path,
     * which attaches it only on show.
     */
    fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog, force: Boolean, callback: RewardVideoAd.Callback, platform: AdPlatform? = null): AdBean<RewardVideoAd> {
        var provider = dispatchPlatformAd(ArrayList(ads), "reward_video", force, platform)
        if (provider == null) {
            provider = dispatchPlatformAd(ArrayList(secondaryAds), "reward_video", force, platform)
        }
        val ad = provider?.createRewardVideoAd(activity, loadDialog)
        ad?.callback = callback
        return AdBean(provider, ad)
    }

    /**
     * Maps the stored platform string back to its enum. A missing key or an unknown value gives
     * null.
     */
    fun getLatestShowAdPlatform(): AdPlatform? {
        val s: String? = MMKV.defaultMMKV().decodeString("_router_ad_latest_show_platform")
        return if (s == null) null else {
            for (platform in AdPlatform.values()) {
                if (platform.value == s) {
                    return platform
                }
            }
            null
        }
    }

    /**
     * Creates a banner and loads it. On load failure the ad is destroyed, its provider is removed
     * from this request's list, and another provider is tried while time remains. A null create
     * result reports failure at once without retrying.
     */
    internal fun loadAndShowBannerAd(ads: MutableList<PlatformAdProvider>, startTime: Long, activity: Activity, container: ViewGroup, force: Boolean, loadTimeout: Int, onAdLoad: (AdBean<BannerAd>?) -> Unit, listener: AdStateListener?, notPlatform: AdPlatform? = null) {
        createBannerAd(ads, activity, container, force, {
            if (it?.ad != null) {
                it.ad!!.adStateListener = object : AdStateListener {
                    override fun onLoad() {
                        onAdLoad(it)
                        listener?.onLoad()
                    }

                    override fun onLoadFail() {
                        it.ad!!.destroy()
                        // Removing the provider from the list shared by all retries keeps the next
                        // dispatch from choosing it again.
                        ads.remove(it.provider)
                        // startTime is fixed for the whole request. With loadTimeout 3000, a
                        // failure at 1800 ms retries, and one at 3100 ms reports onLoadFail.
                        if (System.currentTimeMillis() - startTime < loadTimeout) {
                            loadAndShowBannerAd(ads, startTime, activity, container, force, loadTimeout, onAdLoad, listener, notPlatform)
                        } else {
                            listener?.onLoadFail()
                            logger.e("BannerAd加载失败")
                        }
                    }

                    override fun onShow() {
                        listener?.onShow()
                    }

                    override fun onClicked() {
                        listener?.onClicked()
                    }

                    override fun onDismiss() {
                        listener?.onDismiss()
                    }
                }
                // The same budget is handed to the ad as its own load timeout, although elapsed
                // request time is not subtracted.
                it.ad!!.loadTimeoutMillis = loadTimeout.toLong()
                it.ad!!.load()
            } else {
                listener?.onLoadFail()
                logger.e("BannerAd加载失败")
            }
        }, notPlatform)
    }

    /**
     * Same retry scheme as the banner variant. The interstitial starts through show(fullScreen,
     * vertical) rather than a separate load call.
     */
    internal fun loadAndShowInstlAd(ads: MutableList<PlatformAdProvider>, startTime: Long, activity: Activity, fullScreen: Boolean, vertical: Boolean, force: Boolean, loadTimeout: Int, onAdLoad: (AdBean<InstlAd>?) -> Unit, callback: AdStateListener?, notPlatform: AdPlatform? = null) {
        createInstlAd(ads, activity, force, {
            if (it?.ad != null) {
                it.ad!!.adStateListener = object : AdStateListener {
                    override fun onLoad() {
                        onAdLoad(it)
                        callback?.onLoad()
                    }

                    override fun onLoadFail() {
                        it.ad!!.destroy()
                        ads.remove(it.provider)
                        if (System.currentTimeMillis() - startTime < loadTimeout) {
                            loadAndShowInstlAd(ads, startTime, activity, fullScreen, vertical, force, loadTimeout, onAdLoad, callback, notPlatform)
                        } else {
                            callback?.onLoadFail()
                            logger.e("InstlAd加载失败")
                        }
                    }

                    override fun onShow() {
                        callback?.onShow()
                    }

                    override fun onClicked() {
                        callback?.onClicked()
                    }

                    override fun onDismiss() {
                        callback?.onDismiss()
                    }
                }
                it.ad!!.loadTimeoutMillis = loadTimeout.toLong()
                it.ad!!.show(fullScreen, vertical)
            } else {
                callback?.onLoadFail()
                logger.e("InstlAd加载失败")
            }
        }, notPlatform)
    }

    /**
     * Same retry scheme for native ads, driven by NativeAd.Listener.onFail, with count ads
     * requested per load.
     */
    internal fun loadAndShowNativeAd(ads: MutableList<PlatformAdProvider>, startTime: Long, activity: Activity, width: Int, force: Boolean, count: Int, loadTimeout: Int, onAdLoad: (AdBean<NativeAd>?) -> Unit, listener: NativeAd.Listener?, notPlatform: AdPlatform? = null) {
        createNativeAd(ads, activity, width, force, {
            if (it?.ad != null) {
                it.ad!!.listener = object : NativeAd.Listener {
                    override fun onFail() {
                        it.ad!!.destroy()
                        ads.remove(it.provider)
                        if (System.currentTimeMillis() - startTime < loadTimeout) {
                            loadAndShowNativeAd(ads, startTime, activity, width, force, count, loadTimeout, onAdLoad, listener, notPlatform)
                        } else {
                            listener?.onFail()
                            logger.e("NativeAd加载失败")
                        }
                    }

                    // onAdLoad fires before the caller's listener so the caller can keep the
                    // AdBean first.
                    override fun onLoad(list: List<NativeAd.Ad>) {
                        onAdLoad(it)
                        listener?.onLoad(list)
                    }

                    override fun onShow(adView: View) {
                        listener?.onShow(adView)
                    }

                    override fun onClicked(adView: View) {
                        listener?.onClicked(adView)
                    }

                    override fun onClosed(adView: View) {
                        listener?.onClosed(adView)
                    }

                    override fun onCached(adView: View) {
                        listener?.onCached(adView)
                    }
                }
                it.ad!!.loadTimeoutMillis = loadTimeout.toLong()
                it.ad!!.load(count)
            } else {
                listener?.onFail()
                logger.e("NativeAd加载失败")
            }
        }, notPlatform)
    }

    /**
     * A null create result reports onLoadFail(null) with no retry. Failed loads retry other
     * providers within the time budget.
     */
    internal fun loadAndShowRewardVideoAd(ads: MutableList<PlatformAdProvider>, startTime: Long, activity: Activity, loadDialog: ILoadingDialog, vertical: Boolean, force: Boolean, loadTimeout: Int, callback: RewardVideoAd.Callback?, notPlatform: AdPlatform? = null) {
        createRewardVideoAd(ads, activity, loadDialog, force, {
            if (it?.ad == null) {
                callback?.onLoadFail(null)
            } else {
                it.ad!!.loadTimeoutMillis = loadTimeout.toLong()
                it.ad!!.adStateListener = object : AdStateListener {
                    override fun onClicked() {}

                    override fun onDismiss() {}

                    override fun onLoadFail() {
                        it.ad!!.destroy()
                        ads.remove(it.provider)
                        if (System.currentTimeMillis() - startTime < loadTimeout) {
                            loadAndShowRewardVideoAd(ads, startTime, activity, loadDialog, vertical, force, loadTimeout, callback, notPlatform)
                        } else {
                            callback?.onLoadFail(it.ad)
                        }
                    }

                    override fun onShow() {
                        // The caller's callback is attached only once the video shows. Outcomes
                        // from ads that never showed do not reach it.
                        it.ad!!.callback = callback
                    }
                }
                it.ad!!.loadAndShow(vertical)
            }
        }, notPlatform)
    }

    /**
     * Retries are driven by the show callback's success flag. The state listener only forwards
     * onLoad to onAdLoad.
     */
    internal fun loadAndShowSplashAd(ads: MutableList<PlatformAdProvider>, activity: Activity, container: ViewGroup, height: Int, useCustomSkipView: Boolean, force: Boolean, timeout: Int, startTime: Long, onAdLoad: (AdBean<SplashAd>?) -> Unit, onFinish: (Boolean) -> Unit, notPlatform: AdPlatform? = null) {
        createSplashAd(ads, activity, container, height, force, {
            if (it?.ad == null) {
                onFinish(false)
            } else {
                if (useCustomSkipView) {
                    it.ad!!.useCustomSkipView()
                }
                it.ad!!.adStateListener = object : AdStateListener {
                    override fun onLoad() {
                        onAdLoad(it)
                    }

                    override fun onLoadFail() {}

                    override fun onShow() {}

                    override fun onClicked() {}

                    override fun onDismiss() {}
                }
                // A false result destroys the ad and drops its provider. Another is tried until
                // timeout ms have passed since startTime, then onFinish(false) is reported.
                it.ad!!.show { success ->
                    if (success) {
                        onFinish(true)
                    } else {
                        it.ad!!.destroy()
                        ads.remove(it.provider)
                        if (System.currentTimeMillis() - startTime < timeout) {
                            loadAndShowSplashAd(ads, activity, container, height, useCustomSkipView, force, timeout, startTime, onAdLoad, onFinish, notPlatform)
                        } else {
                            onFinish(false)
                        }
                    }
                }
            }
        }, notPlatform)
    }

    /**
     * 加载并展示Banner广告
     * @param force 是否强制展示
     * @param loadTimeout 加载超时（毫秒）
     */
    fun loadAndShowBannerAd(activity: Activity, container: ViewGroup, force: Boolean, loadTimeout: Int, onAdLoad: ((AdBean<BannerAd>?) -> Unit), platform: AdPlatform? = null, listener: AdStateListener? = null) {
        // Primary providers are tried first through a wrapping listener. On their final failure
        // the secondary list gets one pass under the remaining budget. That pass uses the raw
        // listener, so its failure goes straight to the caller.
        val startTime = System.currentTimeMillis()
        loadAndShowBannerAd(
            ArrayList(ads),
            startTime,
            activity,
            container,
            force,
            loadTimeout,
            onAdLoad,
            object : AdStateListener {
                override fun onLoadFail() {
                    if (secondaryAds.isNotEmpty() && System.currentTimeMillis() - startTime < loadTimeout) {
                        loadAndShowBannerAd(ArrayList(secondaryAds), startTime, activity, container, force, loadTimeout, onAdLoad, listener, platform)
                    } else {
                        listener?.onLoadFail()
                    }
                }

                override fun onLoad() {
                    listener?.onLoad()
                }

                override fun onShow() {
                    listener?.onShow()
                }

                override fun onClicked() {
                    listener?.onClicked()
                }

                override fun onDismiss() {
                    listener?.onDismiss()
                }
            },
            platform
        )
    }

    /**
     * 加载并展示插屏广告
     * @param force 是否强制展示
     * @param loadTimeout 加载超时（毫秒）
     */
    fun loadAndShowInstlAd(activity: Activity, fullScreen: Boolean, vertical: Boolean, force: Boolean, loadTimeout: Int, onAdLoad: ((AdBean<InstlAd>?) -> Unit), platform: AdPlatform? = null, listener: AdStateListener? = null) {
        // Same primary-then-secondary scheme as the banner method, for interstitials.
        val startTime = System.currentTimeMillis()
        loadAndShowInstlAd(
            ArrayList(ads),
            startTime,
            activity,
            fullScreen,
            vertical,
            force,
            loadTimeout,
            onAdLoad,
            object : AdStateListener {
                override fun onLoadFail() {
                    if (secondaryAds.isNotEmpty() && System.currentTimeMillis() - startTime < loadTimeout) {
                        loadAndShowInstlAd(ArrayList(secondaryAds), startTime, activity, fullScreen, vertical, force, loadTimeout, onAdLoad, listener, platform)
                    } else {
                        listener?.onLoadFail()
                    }
                }

                override fun onLoad() {
                    listener?.onLoad()
                }

                override fun onShow() {
                    listener?.onShow()
                }

                override fun onClicked() {
                    listener?.onClicked()
                }

                override fun onDismiss() {
                    listener?.onDismiss()
                }
            },
            platform
        )
    }

    /**
     * 加载原生广告
     * @param count    要加载的广告数量
     * @param force 是否强制展示
     * @param loadTimeout 加载超时（毫秒）
     */
    fun loadAndShowNativeAd(activity: Activity, width: Int, force: Boolean, count: Int, loadTimeout: Int, onAdLoad: (AdBean<NativeAd>?) -> Unit, notPlatform: AdPlatform? = null, listener: NativeAd.Listener? = null) {
        // Same primary-then-secondary scheme for native ads. The secondary pass hands its failure
        // directly to the caller's listener.
        val startTime = System.currentTimeMillis()
        loadAndShowNativeAd(
            ArrayList(ads),
            startTime,
            activity,
            width,
            force,
            count,
            loadTimeout,
            onAdLoad,
            object : NativeAd.Listener {
                override fun onFail() {
                    if (secondaryAds.isNotEmpty() && System.currentTimeMillis() - startTime < loadTimeout) {
                        loadAndShowNativeAd(ArrayList(secondaryAds), startTime, activity, width, force, count, loadTimeout, onAdLoad, listener, notPlatform)
                    } else {
                        listener?.onFail()
                    }
                }

                override fun onLoad(list: List<NativeAd.Ad>) {
                    listener?.onLoad(list)
                }

                override fun onShow(adView: View) {
                    listener?.onShow(adView)
                }

                override fun onClicked(adView: View) {
                    listener?.onClicked(adView)
                }

                override fun onClosed(adView: View) {
                    listener?.onClosed(adView)
                }

                override fun onCached(adView: View) {
                    listener?.onCached(adView)
                }
            },
            notPlatform
        )
    }

    /**
     * 加载并展示激励视频广告
     * @param activity 展示激励视频广告的activity/ui
     * @param force 是否强制展示
     * @param loadTimeout 加载超时（毫秒）
     */
    fun loadAndShowRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog, vertical: Boolean, force: Boolean, loadTimeout: Int, callback: RewardVideoAd.Callback?, notPlatform: AdPlatform? = null) {
        // Same primary-then-secondary scheme for reward video. onAbort and onFinish are forwarded
        // unchanged.
        val startTime = System.currentTimeMillis()
        loadAndShowRewardVideoAd(ArrayList(ads), startTime, activity, loadDialog, vertical, force, loadTimeout, object : RewardVideoAd.Callback {
            override fun onLoadFail(ad: RewardVideoAd?) {
                if (secondaryAds.isNotEmpty() && System.currentTimeMillis() - startTime < loadTimeout) {
                    loadAndShowRewardVideoAd(ArrayList(secondaryAds), startTime, activity, loadDialog, vertical, force, loadTimeout, callback, notPlatform)
                } else {
                    callback?.onLoadFail(ad)
                }
            }

            override fun onAbort(ad: RewardVideoAd) {
                callback?.onAbort(ad)
            }

            override fun onFinish(ad: RewardVideoAd) {
                callback?.onFinish(ad)
            }
        }, notPlatform)
    }

    /**
     * 加载并展示开屏广告
     * @param container 依附的视图容器
     * @param useCustomSkipView 是否使用自定义跳过视图
     * @param force 是否强制展示
     * @param loadTimeout 加载超时（毫秒）
     */
    fun loadAndShowSplashAd(activity: Activity, container: ViewGroup, height: Int, useCustomSkipView: Boolean, force: Boolean, loadTimeout: Int, onAdLoad: ((AdBean<SplashAd>?) -> Unit), onFinish: () -> Unit, notPlatform: AdPlatform? = null) {
        // onFinish takes no argument, so the caller learns only that the splash flow ended, not
        // whether an ad showed.
        val startTime = System.currentTimeMillis()
        loadAndShowSplashAd(
            ArrayList(ads),
            activity,
            container,
            height,
            useCustomSkipView,
            force,
            loadTimeout,
            startTime,
            onAdLoad,
            {
                // Finishes on success, when there are no secondaries, or when the budget is spent.
                // Otherwise the secondary list gets one pass.
                if (it || secondaryAds.isEmpty() || System.currentTimeMillis() - startTime >= loadTimeout) {
                    onFinish()
                } else {
                    // The secondary pass reports its end to onFinish whatever its result.
                    loadAndShowSplashAd(ArrayList(secondaryAds), activity, container, height, useCustomSkipView, force, loadTimeout, startTime, onAdLoad, { onFinish() }, notPlatform)
                }
            },
            notPlatform
        )
    }

    /**
     * The constant bounds only the create loop's wait for provider initialization, not ad loading,
     * which uses the caller's loadTimeout.
     */
    companion object {
        /** 创建广告，1.2秒超时  */
        private const val CREATE_AD_TIMEOUT_MILLIS = 1200
    }
}
