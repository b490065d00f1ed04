/*
 * Bootstraps the app process and holds state shared across screens. onCreate sets the singleton,
 * starts MMKV and the helper libraries, and reads consent from a stored timestamp. It then hands
 * the Api a config that reads this object's live flags, registers itself for activity lifecycle
 * callbacks, runs the consent-gated setup and listens for device UUID broadcasts. The
 * EasyAdsConfig and AdController overrides mostly release device identifiers only after
 * policyAgreed. Per-address DevPage objects are cached and seeded from common settings that are
 * persisted as JSON in MMKV, and foreground state is tracked by counting started activities.
 */
package cn.wandersnail.spptool

import adapter.DateAdapter
import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.ParcelUuid
import android.util.Log
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.util.EncryptUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.NetworkUtils
import cn.wandersnail.commons.util.SystemUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.uicommon.privacy.PermissionInfo
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.internal.uicommon.vip.OpenVipActivity
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.internal.utils.SysInfoUtil
import cn.wandersnail.spptool.entity.DevPageSettings
import cn.wandersnail.spptool.entity.PhoneInfo
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.standard.dev.DevPage
import cn.wandersnail.spptool.ui.standard.main.MainActivity
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import config.ApiConfig
import org.nordaren.easyads.EasyAdsConfig
import cn.wandersnail.ad.core.AdController
import cn.wandersnail.ad.core.AdProvider
import org.nordaren.easyads.bean.GeoInfo
import java.nio.charset.Charset
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MyApplication : Application(), Application.ActivityLifecycleCallbacks, EasyAdsConfig, AdController {
    companion object {
        /**
         * Assigned in onCreate; reading instance before that throws a NullPointerException from
         * the !! operator.
         */
        private var inst: MyApplication? = null
        val instance: MyApplication
            get() = inst!!

        /**
         * Every call asks MMKV for the default instance in multi-process mode, so MMKV.initialize
         * in onCreate must already have run.
         */
        fun getMMKV(): MMKV = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        val mmkv: MMKV
            get() = getMMKV()

        /**
         * Shared Gson used to persist DevPageSettings; Date fields are handled by the registered
         * DateAdapter rather than by the default date format alone.
         */
        val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(Date::class.java, DateAdapter())
            .create()
    }

    /**
     * True once "privacy_policy_shown_time" holds a positive timestamp; it gates initPolicyRequire
     * and most identifier getters below.
     */
    var policyAgreed = false
    var enterSplashAdShown = false
    /** cn.wandersnail.ad.core's dispatcher, built by SplashAdHelper on the server's ad data */
    var adProvider: AdProvider? = null
    /**
     * Lazily filled cache behind commonDevPageSettings, replaced wholesale by
     * updateCommonDevPageSettings.
     */
    private var devPageSettings: DevPageSettings? = null
    var noNetDialog: DefaultAlertDialog? = null
    val standardNoNetworkChecker = StandardNoNetworkChecker()
    /**
     * Unbounded cached pool that runs the polling loops in getClientIpGeo and initBugly.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * One DevPage per fullAddress, created on demand by getPage and destroyed by removePage.
     */
    private val pages = ConcurrentHashMap<String, DevPage>()
    /**
     * Filled by the ACTION_UUID receiver, mapping a device address to the first UUID reported for
     * it.
     */
    val serverUuids = HashMap<String, UUID>()
    /**
     * Reads true if it was set explicitly or if SystemUtils reports a debug run; the setter stores
     * only the explicit flag.
     */
    var debug = false
        get() = field || SystemUtils.isRunInDebug(this)
    /**
     * Becomes true when the started-activity count reaches 1 and false when it falls to 0 or
     * below.
     */
    var isOnForeground = true
        private set
    /**
     * 客户端离开前台的时间
     */
    private var leftForegroundTime = 0L
    /**
     * 应用是否退到后台
     */
    private var hadToBackground = false
    private val phoneInfo = PhoneInfo()
    /**
     * When the cache is empty and the key is absent, a fresh default is returned without being
     * cached, so the next read goes back to MMKV. A parse failure, in contrast, caches the
     * default. After either stored path the !! cannot fail.
     */
    val commonDevPageSettings: DevPageSettings
        get() {
            if (devPageSettings == null) {
                val json = getMMKV().decodeString("dev_page_settings") ?: return DevPageSettings()
                devPageSettings = try {
                    gson.fromJson(json, DevPageSettings::class.java)
                } catch (e: Exception) {
                    DevPageSettings()
                }
            }
            return devPageSettings!!
        }

    override fun onCreate() {
        super.onCreate()
        // Set first so that code reached from the rest of onCreate can use instance.
        inst = this
        AppInfoUtil.setAppInfo(BuildConfig.VERSION_CODE, "2.4.1", "tencent", 1)
        // Must run before the first getMMKV call just below.
        MMKV.initialize(this)
        AppHolder.initialize(this)
        if (isLogEnabled) {
            Logger.setPrintLevel(62)
        }
        // A missing key decodes as 0, so a first launch starts with policyAgreed false.
        policyAgreed = getMMKV().decodeLong("privacy_policy_shown_time") > 0
        // The ApiConfig callbacks read this object's fields on each call, so a later
        // onPolicyAgreed is visible through policyAgreed().
        val result = Api.instance().initialize(this, "YOUR_API_APP_KEY", object : ApiConfig {
            override fun canInitAE(): String {
                return ""
            }

            override fun getMMKV(): MMKV {
                return MyApplication.getMMKV()
            }

            override fun logEnabled(): Boolean {
                return this@MyApplication.isLogEnabled
            }

            override fun policyAgreed(): Boolean {
                return this@MyApplication.policyAgreed
            }
        })
        Logger.d(MyApplication::class.java.simpleName, "api初始化结果：$result")
        registerActivityLifecycleCallbacks(this)
        // Without consent this only starts the network checker; onPolicyAgreed runs it again once
        // consent is given.
        initPolicyRequire()
        AppConfigHelper.load()
        initReceiver()
        initSysPermissions()
    }

    /**
     * Location and camera descriptions are registered on every API level; Bluetooth scan and
     * connect are added only on API 31 (S) and above, where those runtime permissions exist.
     */
    private fun initSysPermissions() {
        val list = ArrayList<PermissionInfo>()
        list.add(PermissionInfo(Manifest.permission.ACCESS_FINE_LOCATION, "定位权限", "定位权限是获取蓝牙设备搜索结果的必需权限，应用需要先获取定位权限，才能完成搜索蓝牙设备，然后建立连接进行通信调试。"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(PermissionInfo(Manifest.permission.BLUETOOTH_SCAN, "蓝牙搜索权限", "蓝牙搜索权限是获取蓝牙设备搜索结果的必需权限，应用需要先获取蓝牙搜索权限，才能完成搜索蓝牙设备，然后建立连接进行通信调试。"))
            list.add(PermissionInfo(Manifest.permission.BLUETOOTH_CONNECT, "蓝牙连接权限", "蓝牙连接权限是与蓝牙设备连接的必需权限，应用需要先获取蓝牙连接权限，才能建立连接进行通信调试。"))
        }
        list.add(PermissionInfo(Manifest.permission.CAMERA, "相机权限", "应用可扫描包含蓝牙设备地址的二维码快速连接，二维码扫描需要开启手机摄像头。"))
        PrivacyMgr.setSysPermissions(list)
    }

    private fun initReceiver() {
        // Registered on the application context and never unregistered, so it lives as long as the
        // process.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    BluetoothDevice.ACTION_UUID -> {
                        val device = intent.extras?.getParcelable<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        val parcelUuids = intent.extras?.getParcelableArray(BluetoothDevice.EXTRA_UUID)
                        // Only the first element of EXTRA_UUID is kept, and a later broadcast for
                        // the same address overwrites the earlier entry.
                        if (device != null && parcelUuids != null && parcelUuids.isNotEmpty()) {
                            val p = parcelUuids[0]
                            if (p is ParcelUuid) {
                                serverUuids[device.address] = p.uuid
                                AppLogSaver.instance.log(Log.DEBUG, "获取到UUID: ${p.uuid}")
                            }
                        }
                    }
                }
            }
        }, IntentFilter(BluetoothDevice.ACTION_UUID))
    }

    /**
     * null means the OAID has not been fetched yet, and "" means the fetch returned nothing. In
     * that case the stored OAID is tried first, then the client id. If both are null, the value
     * stays "" and every later call retries only the fallbacks.
     */
    override fun getOaid(): String? {
        if (phoneInfo.oaid == null) {
            phoneInfo.oaid = SysInfoUtil.getOaid(this) ?: ""
        }
        if (phoneInfo.oaid == "") {
            SysInfoUtil.getOaidFromSharedPreferences(this)?.let {
                phoneInfo.oaid = it
            } ?: SysInfoUtil.getClientIdFromSharedPreferences(this)?.let {
                phoneInfo.oaid = it
            }
        }
        Logger.d(MyApplication::class.java.simpleName, "OAID = ${phoneInfo.oaid}")
        return phoneInfo.oaid
    }

    /**
     * Polls every 100 ms for at most 2000 ms, about 20 checks, until ipGeoAddress is non-empty.
     * The callback then runs on the pool thread whether or not an address arrived.
     */
    fun getClientIpGeo(function: (() -> Unit)? = null) {
        executor.execute {
            //最多等待2秒，直到获取到IP归属地
            val time = System.currentTimeMillis()
            while (Api.instance().ipGeoAddress.isEmpty() && System.currentTimeMillis() - time < 2000) {
                try {
                    Thread.sleep(100)
                } catch (ignore: Throwable) {
                }
            }
            function?.invoke()
        }
    }

    private fun initBugly(isDebug: Boolean) {
        // The crash reporter is initialised synchronously; only the device id lookup is moved to
        // the background.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", isDebug)
        val getOaidStartTime = System.currentTimeMillis()
        executor.execute {
            var oaid: String? = null
            while (System.currentTimeMillis() - getOaidStartTime < 5000 && oaid == null) {
                oaid = SysInfoUtil.getOaid(this)
                Thread.sleep(100)
            }
            if (oaid != null && oaid.isNotEmpty()) {
                // Only an MD5 digest of the OAID is given to the crash reporter. The model and
                // development flag are set even when no OAID was found.
                CrashReport.setDeviceId(this, EncryptUtils.getMD5Code(oaid))
            }
            CrashReport.setDeviceModel(this, Build.MODEL)
            CrashReport.setIsDevelopmentDevice(this, isDebug)
        }
    }

    /**
     * Client id, ad SDK and crash reporting start only after consent. Bluetooth debug mode is also
     * turned on when logging is enabled. The network checker starts on every call, whether or not
     * consent was given.
     */
    private fun initPolicyRequire() {
        if (policyAgreed) {
            if (isLogEnabled) {
                BTManager.isDebugMode = true
            }
            SysInfoUtil.getClientId(this)
            AppConfigHelper.initEasyAds()
            initBugly(isDebugMode)
        }
        standardNoNetworkChecker.start()
    }

    /**
     * Returns the cached page or builds one seeded with eight values from commonDevPageSettings.
     * Pages that already exist are not refreshed when the settings change later.
     */
    fun getPage(fullAddress: String): DevPage {
        var page = pages[fullAddress]
        if (page == null) {
            page = DevPage()
            commonDevPageSettings.run {
                page.autoScroll.value = autoScroll
                page.showWrite.value = showWrite
                page.showReceiveSetting.value = showReceiveSetting
                page.writeDelay.value = writeDelay
                page.showWriteSetting.value = showWriteSetting
                page.showTimestamp.value = showTimestamp
                page.showEncoding.value = showEncoding
                page.writeEncoding.value = writeEncoding
            }
            pages[fullAddress] = page
        }
        return page
    }

    fun removePage(fullAddress: String) {
        // An unknown address is a no-op; a removed page gets onDestroy before it is dropped.
        pages.remove(fullAddress)?.onDestroy()
    }

    fun updateCommonDevPageSettings(settings: DevPageSettings) {
        // A clone is stored so that later edits to the caller's object do not leak into the cache.
        // It is written under the same key the getter reads.
        devPageSettings = settings.clone()
        getMMKV().encode("dev_page_settings", gson.toJson(devPageSettings))
    }

    fun onPolicyAgreed() {
        policyAgreed = true
        // Persisting the time lets the next onCreate derive policyAgreed = true.
        getMMKV().encode("privacy_policy_shown_time", System.currentTimeMillis())
        initPolicyRequire()
    }

    /**
     * Both this and isLogEnabled follow SystemUtils.isRunInDebug only, ignoring the debug field.
     */
    override val isDebugMode: Boolean
        get() = SystemUtils.isRunInDebug(this)

    override val isLogEnabled: Boolean
        get() = SystemUtils.isRunInDebug(this)

    /**
     * The ad SDK may initialise for a VIP user or whenever ads are currently allowed.
     */
    override fun canInit(): Boolean {
        return Utils.isVip() || canShowAd()
    }

    override fun canReadAppList(): Boolean {
        return policyAgreed
    }

    override fun canReadLocation(): Boolean {
        return false
    }

    override fun canReadMacAddress(): Boolean {
        // Allowed only below API 30 (R), with consent, and when getMacAddress yields null or "".
        // Because a failed read caches "", this stays true after a failure.
        return policyAgreed && Build.VERSION.SDK_INT < Build.VERSION_CODES.R && getMacAddress().isNullOrEmpty()
    }

    override fun canAdShow(): Boolean = canShowAd()

    override fun geoAddress(): String? = null

    override fun useHttps(): Boolean = false

    override fun canReadPhoneState(): Boolean {
        return false
    }

    /**
     * Besides returning the flag, each call copies it into three PrivacyMgr ad settings.
     */
    override fun canShowAd(): Boolean {
        return AppConfigHelper.canAdShow().also {
            PrivacyMgr.setShowProgrammaticAdsSetting(it)
            PrivacyMgr.setShowPersonalAdsSetting(it)
            PrivacyMgr.setShowAdUseLocationSetting(it)
        }
    }

    override fun canUseAndroidId(): Boolean {
        return policyAgreed
    }

    override fun canUseStorage(): Boolean {
        return policyAgreed && PrivacyMgr.hasStoragePermission(this)
    }

    override fun channel(): String {
        return AppInfoUtil.getChannel(this)
    }

    /**
     * Loads the asset named after appId as text in the default charset. Any failure, such as a
     * missing asset, logs a warning and returns null.
     */
    override fun getGroMoreLocalConfig(appId: String, sdkVersion: String): String? {
        return try {
            assets.open("gromore_config_$appId.json").use {
                it.readBytes().toString(Charset.defaultCharset())
            }
        } catch (ignore: Throwable) {
            Logger.w(MyApplication::class.java.simpleName, "缺少相应版本的GroMore本地配置")
            null
        }
    }

    override fun getImei(): String? {
        // Without consent or the phone-state permission the result is null. A failed read caches
        // "" and is not retried.
        if (policyAgreed && PrivacyMgr.hasReadPhoneStatePermission(this)) {
            if (phoneInfo.imei == null) {
                phoneInfo.imei = SysInfoUtil.getImei(this) ?: ""
            }
            return phoneInfo.imei
        }
        return null
    }

    override fun getLocation(): GeoInfo? {
        return null
    }

    /**
     * A failed read is cached as "", so the lookup runs at most once per process after consent.
     */
    override fun getMacAddress(): String? {
        if (!policyAgreed) {
            return null
        }
        if (phoneInfo.mac == null) {
            phoneInfo.mac = NetworkUtils.getMacAddress(this) ?: ""
        }
        return phoneInfo.mac
    }

    override fun getWxAppId(): String? {
        // The return inside let leaves the whole function. The result is null when the cached
        // AppUniversal is missing, its app list is null, or no entry's platform equals "WeiXin".
        return Api.cache().get(AppUniversal::class.java)?.let { universal ->
            val apps = universal.openPlatformApps ?: return null
            for (info in apps) {
                if (info.platform == "WeiXin") {
                    return info.appKey
                }
            }
            return null
        }
    }

    override fun getWxOpenId(): String? {
        // Same pattern as getWxAppId, matching bound accounts whose identityType is "weixin" and
        // returning the identifier.
        return Api.cache().get(LoginVO::class.java)?.let { login ->
            val accounts = login.boundAccounts ?: return null
            for (account in accounts) {
                if (account.identityType == "weixin") {
                    return account.identifier
                }
            }
            return null
        }
    }

    override fun isPersonalAdsEnabled(): Boolean {
        return policyAgreed && PrivacyMgr.isPersonalAdsEnabled()
    }

    override fun isProgrammaticAdsEnabled(): Boolean {
        return policyAgreed && PrivacyMgr.isProgrammaticAdsEnabled()
    }

    override fun shakable(): Boolean {
        return true
    }

    override fun isWxInstalled(): Boolean {
        return AppInfoUtil.isWXInstalled(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // The ad reloads only when ads are allowed and the app is resuming from the background
        // more than 3,600,000 ms (1000*60*60) after leftForegroundTime. Example: a stop stamps
        // time T, and a start at T + 65 minutes triggers loadAd.
        if (canShowAd() && !isOnForeground && System.currentTimeMillis() - leftForegroundTime > 1000 * 60 * 60 && hadToBackground) {
            // 从后台回到前台且离开前台超过一小时，重新加载广告
            (AppHolder.getInstance().getActivity(MainActivity::class.java.name) as MainActivity?)?.loadAd()
        }
        // Restamped on every start, so the one-hour gap is measured from the last start or stop.
        leftForegroundTime = System.currentTimeMillis()
        standardNoNetworkChecker.checkImmediately()
        // The count is incremented after the check above, so isOnForeground is still false while
        // that check runs.
        ++foregroundCount
        if (foregroundCount == 1) {
            isOnForeground = true
        }
    }

    /**
     * Number of activities started but not yet stopped.
     */
    private var foregroundCount = 0

    override fun onActivityPaused(activity: Activity) {
    }

    override fun opensdkVer(): String? {
        return SystemUtils.getApplicationMetaValue(this, "OPENSDK_VERSION")
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        --foregroundCount
        if (foregroundCount <= 0) {
            // Leaving the foreground counts as going to the background only while some activity is
            // unfinished. Nothing shown resets hadToBackground to false.
            if (!AppHolder.getInstance().isAllFinished) {
                hadToBackground = true
            }
            isOnForeground = false
            leftForegroundTime = System.currentTimeMillis()
        }
    }

    override fun supportMultiProcess(): Boolean {
        return false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Opening OpenVipActivity asks a live MainActivity, if any, to reload its ad.
        if (activity::class.java.name == OpenVipActivity::class.java.name) {
            (AppHolder.getInstance().getActivity(MainActivity::class.java.name) as MainActivity?)?.loadAd()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The network checker stops once AppHolder reports every activity finished.
        if (AppHolder.getInstance().isAllFinished) {
            standardNoNetworkChecker.stop()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
