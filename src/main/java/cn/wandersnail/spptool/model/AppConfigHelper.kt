/*
 * Holds the app's single in-memory AppConfig and keeps it in step with MMKV storage and the server
 * API. load() reads the saved JSON config and drops it on a channel mismatch or parse error. It
 * fills any missing ad or universal part from cache, then always requests both again, and each
 * result writes the whole config back. Ad data and universal config each keep their own fetch
 * timestamp in MMKV and a 30-minute refresh interval, and debug mode always goes to the network.
 * Checks that depend on universal config return false, null or the default URL until it arrives.
 * It also stores an offline-use license tied to the boot clock and matches device IDs against it.
 */
package cn.wandersnail.spptool.model

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.AdData2
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense
import cn.wandersnail.internal.api.entity.resp.VersionInfo
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.entity.AppConfig
import cn.wandersnail.spptool.entity.LocalOfflineUseLicense
import cn.wandersnail.spptool.util.AdUtil
import cn.wandersnail.spptool.util.Utils
import android.os.SystemClock
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject
import org.nordaren.easyads.EasyAds

object AppConfigHelper {
    /**
     * Stores the last ad data fetched from the server as JSON. loadAdData reads it back when the
     * cache may be used.
     */
    private const val MMKV_KEY_AD_DATA = "app_config::ad_data"
    /**
     * Stores the whole AppConfig as Gson JSON. It is rewritten after every successful ad or
     * universal fetch.
     */
    private const val MMKV_KEY_APP_CONFIG = "app_config::config"
    private const val MMKV_KEY_OFFLINE_LICENSE = "offline_use_license"

    /** APP配置 */
    var appConfig: AppConfig? = null
    /**
     * This is false until universal config is present. A config that holds only ad data does not
     * count as loaded.
     */
    val isReady: Boolean
        /** 是否已加载到配置信息 */
        get() = appConfig != null && appConfig!!.universal != null
    val newestApkInfo: VersionInfo?
        /** 获取最新版本信息 */
        get() {
            if (appConfig != null && appConfig!!.universal != null) {
                return appConfig!!.universal!!.latestVerInfo
            }
            return null
        }
    val policyUrl: String
        /** 获取隐私政策URL  */
        get() {
            // The default URL carries the UTF-8 encoded app name. It is used until the universal
            // config supplies a non-null policy URL.
            var policyUrl = "https://www.policy-host.example/policy/btdebug/index.html?n=" + URLEncoder.encode(
                AppInfoUtil.getAppName().toString(), "UTF-8"
            )
            if (appConfig != null && appConfig!!.universal != null) {
                val p = appConfig!!.universal!!.policyUrl
                if (p != null) {
                    policyUrl = p
                }
            }
            return policyUrl
        }
    val userAgreementUrl: String?
        /** 获取用户协议URL  */
        get() {
            if (appConfig != null && appConfig!!.universal != null) {
                return appConfig!!.universal!!.agreementUrl
            }
            return null
        }

    /** 加载配置信息  */
    fun load() {
        val mmkv = MyApplication.mmkv
        val config = mmkv.decodeString(MMKV_KEY_APP_CONFIG)
        if (config != null) {
            try {
                appConfig = MyApplication.gson.fromJson(
                    config,
                    AppConfig::class.java
                )
                // A saved config from another channel is discarded. Removing the universal
                // timestamp makes MMKV read it back as 0, so the next non-forced universal fetch
                // goes to the network.
                if (appConfig!!.universal?.channel != AppInfoUtil.getChannel()) {
                    mmkv.remove("last_get_app_universal_millis")
                    mmkv.removeValueForKey(MMKV_KEY_APP_CONFIG)
                    Logger.e("AppConfig", "配置加载失败：已保存配置与当前APP渠道不一致")
                } else {
                    if (appConfig!!.adData == null) {
                        // With forceUpdate true the cached ad JSON is used when it parses. That
                        // callback runs before loadAdData returns, so initEasyAds below can
                        // already see the cached ads.
                        loadAdData(true) { data ->
                            appConfig?.adData = data
                        }
                    }
                    if (appConfig!!.universal == null) {
                        loadAppUniversal(true) { data ->
                            appConfig?.universal = data
                        }
                    }
                    PrivacyMgr.setUserAgreementUrl(userAgreementUrl)
                    PrivacyMgr.setPolicyUrl(policyUrl)
                }
            } catch (e: Exception) {
                // Keeps a parsed config if the exception came later. A fresh empty config is used
                // only when parsing itself failed.
                if (appConfig == null) {
                    appConfig = AppConfig()
                }
                mmkv.removeValueForKey(MMKV_KEY_APP_CONFIG)
                Logger.e("AppConfig", "配置加载失败：" + if (e.message != null) e.message else e.javaClass.name)
            }
        } else {
            appConfig = AppConfig()
        }
        // This runs on whatever ad data is present now. The fresh ad fetch below only updates and
        // saves the config.
        initEasyAds()
        // Both refreshes run on every load, whatever was restored above. Each callback persists
        // the full config, so ad data and universal config are saved together.
        loadAdData(false) { data ->
            appConfig?.adData = data
            appConfig?.apply {
                mmkv.encode(MMKV_KEY_APP_CONFIG, MyApplication.gson.toJson(this))
            }
        }
        loadAppUniversal(false) { data ->
            appConfig?.universal = data
            appConfig?.apply {
                // The privacy URLs are pushed again because a new universal config can change
                // them.
                PrivacyMgr.setUserAgreementUrl(userAgreementUrl)
                PrivacyMgr.setPolicyUrl(policyUrl)
                mmkv.encode(MMKV_KEY_APP_CONFIG, MyApplication.gson.toJson(this))
            }
        }
        if (!Api.instance().isLoginRequired) {
            Api.instance().getUserInfo(true, null)
        }
    }

    /** 广告数据初始化 */
    fun initEasyAds() {
        val app = MyApplication.instance
        // Initialisation is skipped until the user has agreed to the privacy policy and ad data
        // exists. It also stops if the conversion returns null.
        if (appConfig?.adData != null && app.policyAgreed) {
            val data = AdUtil.toEasyAdsData(appConfig!!.adData!!) ?: return
            EasyAds.init(app, MyApplication.mmkv, app, data)
        }
    }

    /**
     * 是否可以展示广告
     * @return 是否可以展示广告
     */
    fun canAdShow(): Boolean {
        val canShowByServer = appConfig?.universal?.canShowAd == true
        // VIP users and a server flag that is missing or false both block ads before the API is
        // asked.
        if (!Utils.isVip() && canShowByServer) {
            return Api.instance().canShowAd(MyApplication.instance.isDebugMode)
        }
        return false
    }

    /**
     * 是否可以付款
     * @return 是否可以付款
     */
    fun canPay(): Boolean {
        val canPayByServer = appConfig?.universal != null && appConfig!!.universal!!.canPay()
        return if (canPayByServer) {
            Api.instance().canPay(MyApplication.instance.isDebugMode)
        } else false
    }

    /**
     * 解析个人二维码：内容为含用户ID（uid）、昵称（nn）、头像（fu）的JSON
     * @return 不是个人二维码时为null
     */
    fun parsePersonalQrCode(raw: String): JSONObject? {
        return try {
            // optString returns an empty string for a missing uid, so such JSON is rejected. Input
            // that is not JSON also gives null.
            JSONObject(raw).takeIf { it.optString("uid").isNotEmpty() }
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * 唯一化配置
     * @param forceUpdate 为true时优先使用缓存，不受刷新间隔限制（调试模式除外）
     * @param function 更新数据回调
     */
    private fun loadAppUniversal(
        forceUpdate: Boolean,
        function: (AppUniversal) -> Unit
    ) {
        val lastGetAppUniversalMillis =
            MyApplication.mmkv.decodeLong("last_get_app_universal_millis")
        // The interval is 1,800,000 ms, which is 30 minutes.
        val refreshInterval = 1000 * 1800L //刷新间隔
        // For example, with a fetch 10 minutes ago, forceUpdate false and no debug mode, the inner
        // condition is false, so the cache is used. At 40 minutes it is true, so the request goes
        // to the network. forceUpdate true always uses the cache unless in debug mode.
        val useNetCache =
            !(System.currentTimeMillis() - lastGetAppUniversalMillis >= refreshInterval && !forceUpdate || MyApplication.instance.isDebugMode)
        Api.instance().queryInitData(!useNetCache, true,
            object : RespDataCallback<AppUniversal> {
                override fun onResponse(
                    success: Boolean,
                    code: Int,
                    msg: String?,
                    data: AppUniversal?
                ) {
                    if (data != null) {
                        // Only a network fetch restarts the 30-minute window. A cached response
                        // leaves the timestamp unchanged.
                        if (!useNetCache) {
                            MyApplication.mmkv.encode(
                                "last_get_app_universal_millis",
                                System.currentTimeMillis()
                            )
                        }
                        // On failure the callback is not called, so the existing universal config
                        // stays as it is.
                        function(data)
                        Logger.d(
                            "NET-API",
                            "服务器App配置 = " + MyApplication.gson.toJson(data)
                        )
                    } else {
                        Logger.e("NET-API", "服务器App配置获取失败：$msg")
                    }
                }
            })
    }

    /**
     * 获取广告数据
     * @param forceUpdate 为true时优先使用缓存，不受刷新间隔限制（调试模式除外）
     * @param function 广告数据回调
     */
    private fun loadAdData(forceUpdate: Boolean, function: (AdData2) -> Unit) {
        val lastGetAdDataMillis =
            MyApplication.mmkv.decodeLong("last_get_ad_data_millis")
        val refreshInterval = 1000 * 1800L //刷新间隔
        val useNetCache =
            !(System.currentTimeMillis() - lastGetAdDataMillis >= refreshInterval && !forceUpdate || MyApplication.instance.isDebugMode)
        var needGetFromServer = true
        // The server is only skipped when cached JSON exists and parses. An empty or corrupt cache
        // falls through to a network request.
        if (useNetCache) {
            val web = MyApplication.mmkv.decodeString(MMKV_KEY_AD_DATA, "")
            if (!web.isNullOrEmpty()) {
                val data = parseAdData(web)
                if (data != null) {
                    function(data)
                    needGetFromServer = false
                }
            }
        }
        if (needGetFromServer) {
            Api.instance().getAdData2("EasyAds", object : RespDataCallback<AdData2> {
                override fun onResponse(
                    success: Boolean, code: Int, msg: String?, data: AdData2?
                ) {
                    // The timestamp is written even on failure, so a failed request also delays
                    // the next non-forced network fetch by 30 minutes.
                    MyApplication.mmkv.encode(
                        "last_get_ad_data_millis", System.currentTimeMillis()
                    )
                    if (success && data != null) {
                        val json = MyApplication.gson.toJson(data)
                        Logger.d("NET-API", "服务器广告数据 = $json")
                        // The cache is overwritten only on success, so a failed request leaves the
                        // previous ad JSON in place.
                        MyApplication.mmkv.encode(MMKV_KEY_AD_DATA, json)
                        function(data)
                    } else {
                        Logger.e("NET-API", "服务器广告数据获取失败：$msg")
                    }
                }
            })
        }
    }

    /**
     * 需要强制更新APP
     * @return 返回true，引导用户跳转到应用市场更新APP
     */
    fun needForceUpdateApp(): Boolean {
        var needForceUpdateApp = false
        if (appConfig?.universal != null) {
            // A missing version becomes 0, and 0 never exceeds a real version code.
            val minVersion = appConfig!!.universal!!.minVersion ?: 0
            val marketVersion = appConfig!!.universal!!.versionOnMarket ?: 0
            val newestVersion = (appConfig!!.universal!!.latestVerInfo?.versionCode ?: 0L)
            val versionCode = AppInfoUtil.getVersionCode(MyApplication.instance).toLong()
            //最新版本比当前版本高且为强制更新，或配置的最低版本与市场版本均比当前版本高
            if ((newestVersion > versionCode
                        && appConfig!!.universal!!.latestVerInfo?.force == true)
                || (marketVersion > versionCode
                        && minVersion > versionCode)
            ) {
                needForceUpdateApp = true
            }
        }
        return needForceUpdateApp
    }

    private fun parseAdData(data: String): AdData2? {
        return try {
            // Any Throwable, not just a syntax error, makes this return null. The caller then
            // fetches from the server.
            val adData = MyApplication.gson.fromJson(data, AdData2::class.java)
            Logger.d("NET-API", "解析服务器广告数据 = " + MyApplication.gson.toJson(adData))
            adData
        } catch (e: Throwable) {
            Logger.e("NET-API", "服务器广告数据解析失败：" + (e.message ?: e.javaClass.simpleName))
            null
        }
    }

    /**
     * 获取市场上版本是否有更新
     * @return 市场上版本是否有更新
     */
    fun marketHasNew(): Boolean {
        var res = false
        val universal = appConfig?.universal
        if (universal != null) {
            val marketVersion = universal.versionOnMarket
            // This only compares the market version with the installed version code. The
            // latest-version info is not used here.
            if (marketVersion != null && marketVersion > AppInfoUtil.getVersionCode(MyApplication.instance)) {
                res = true
            }
        }
        return res
    }

    /** 是否处于离线模式 */
    var offlineMode: Boolean
        get() = MyApplication.mmkv.decodeBool("offline_mode")
        set(value) {
            // MMKV's decodeBool defaults to false, so offline mode is off until this is set.
            MyApplication.mmkv.encode("offline_mode", value)
        }

    /** 设置运行模式，0为标准模式 */
    fun setRunningMode(mode: Int) {
        MyApplication.mmkv.encode("running_mode", mode)
    }

    /** 本地保存的离线使用许可，没有或无法解析时为null */
    val localOfflineUseLicense: LocalOfflineUseLicense?
        get() = try {
            // With no stored string, Gson returns null for null input. A corrupt string is caught
            // and also gives null.
            MyApplication.gson.fromJson(MyApplication.mmkv.decodeString(MMKV_KEY_OFFLINE_LICENSE), LocalOfflineUseLicense::class.java)
        } catch (e: Exception) {
            null
        }

    /**
     * 保存服务器下发的离线使用许可。许可的开始时间与此刻的开机时长对应，之后用开机时长计算已使用的时间
     */
    fun saveLocalOfflineUseLicense(license: OfflineUseLicense) {
        saveLocalOfflineUseLicense(LocalOfflineUseLicense().apply {
            // Pairing the server start time with the current boot-clock value lets later code
            // measure elapsed use from SystemClock. That makes it independent of changes to the
            // wall clock.
            elapsedRealtime = SystemClock.elapsedRealtime()
            startTime = license.startTime
            expireTime = license.expireTime
            // A null device list is stored as an empty string. isDevIdsMatch then finds no match
            // for it.
            devIds = license.devIds ?: ""
        })
    }

    /**
     * 以联网获取的时间更新许可的开始时间及对应的开机时长，到期时间不变
     */
    fun updateLocalOfflineUseLicense(networkTime: Long) {
        // Without a saved license nothing is updated.
        val license = localOfflineUseLicense ?: return
        license.startTime = networkTime
        license.elapsedRealtime = SystemClock.elapsedRealtime()
        saveLocalOfflineUseLicense(license)
    }

    private fun saveLocalOfflineUseLicense(license: LocalOfflineUseLicense) {
        MyApplication.mmkv.encode(MMKV_KEY_OFFLINE_LICENSE, MyApplication.gson.toJson(license))
    }

    /** 本机的设备ID，以逗号分隔 */
    fun getDevIds(): String {
        // Null or empty IDs are dropped, so the result can be an empty string.
        return listOfNotNull(MyApplication.instance.getOaid(), MyApplication.instance.getImei())
            .filter { it.isNotEmpty() }.joinToString(",")
    }

    /** 许可中的设备ID是否有与本机设备ID相同的 */
    fun isDevIdsMatch(devIds: String): Boolean {
        val own = getDevIds().split(",")
        // For example, a license with "a,,b" and a device with "b" matches. Empty entries never
        // match, even when the device has no IDs.
        return devIds.split(",").any { it.isNotEmpty() && it in own }
    }
}
