/*
 * Tests the ad layer in two ways. The first goes through the running app, where no platform module
 * is found, so no ad shows. The second uses an AdProvider built here over two fake platforms
 * registered in ARouter. provider() gives both platforms an account with an interstitial code,
 * plus a dispatch config. showInstl asks for one interstitial and returns which account served it,
 * so the tests read the dispatch order from a sequence of ids.
 */
package cn.wandersnail.spptool

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.view.ViewGroup
import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdCode
import cn.wandersnail.ad.core.AdConfig
import cn.wandersnail.ad.core.AdController
import cn.wandersnail.ad.core.AdData
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.AdProvider
import cn.wandersnail.ad.core.ILoadingDialog
import cn.wandersnail.ad.core.InstlAd
import cn.wandersnail.ad.core.PlatformAdProvider
import cn.wandersnail.spptool.AppDriver.app
import cn.wandersnail.spptool.AppDriver.start
import cn.wandersnail.spptool.AppDriver.toMainScreen
import cn.wandersnail.spptool.AppDriver.top
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.ui.standard.main.MainActivity
import cn.wandersnail.spptool.ui.standard.main.SplashAdActivity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun setUp() = AppDriver.newProcess()

    @Test
    fun mainScreenAdsEndWithNoAdAndTheScreenStaysUsable() {
        val main = toMainScreen()
        // the interstitial asked for at the start ended with no ad, so back is not held for 3 s
        main.onBackPressed()
        // With no ad pending, one back press finishes the main screen.
        assertTrue(main.isFinishing)
    }

    @Test
    fun splashAdActivityGoesOnToTheMainScreen() {
        toMainScreen()
        start(SplashAdActivity::class.java)
        waitFor(what = "the splash to end") { top() is MainActivity }
        // built on the server's ad data; no platform module is found, so no ad showed
        assertNotNull(app.adProvider)
    }

    /** A platform module as ARouter hands it in; its interstitial shows at once. */
    open class Platform : PlatformAdProvider {
        /**
         * Set by initialize and read by every later call, so initialize must run first.
         */
        private lateinit var account: AdAccount
        override fun init(context: Context?) {}
        override fun getInitState() = 1
        /**
         * Every ad type is reported as supported, so only the accounts' codes and the config
         * decide what is served.
         */
        override fun isAdSupported(type: String) = true
        override fun initialize(application: Application, adController: AdController, config: AdConfig?, account: AdAccount,
                                channel: String, adLogger: AdLogger) {
            this.account = account
        }
        /**
         * Only interstitials are built; the other ad kinds return null.
         */
        override fun createSplashAd(activity: Activity, container: ViewGroup, height: Int) = null
        override fun createRewardVideoAd(activity: Activity, loadingView: ILoadingDialog) = null
        override fun createBannerAd(activity: Activity, container: ViewGroup) = null
        override fun createNativeAd(activity: Activity, width: Int) = null
        override fun createInstlAd(activity: Activity) = object : InstlAd(account, activity, AdLogger()) {
            // Showing only calls saveDisplayTime(true); nothing is put on screen.
            override fun doShow(vertical: Boolean) = saveDisplayTime(true)
            override fun destroy() {}
        }
        override fun account() = account
        override fun weightValue() = account.weightValue()
    }

    /**
     * There is one subclass per platform, so each route names its own class.
     */
    class TencentPlatform : Platform()
    class ByteDancePlatform : Platform()

    private fun provider(ids: Pair<Int, Int>, config: AdConfig): AdProvider {
        ARouter.init(app)
        for ((cls, name) in listOf(TencentPlatform::class.java to "tencent", ByteDancePlatform::class.java to "bytedance")) {
            // Registers each class as a PROVIDER route at /ad_<name>/provider, in group ad_<name>.
            ARouter.getInstance().addRouteGroup { it["/ad_$name/provider"] = RouteMeta.build(RouteType.PROVIDER, cls, "/ad_$name/provider", "ad_$name", -1, Int.MIN_VALUE) }
        }
        fun account(id: Int, platform: String, weight: Int) = AdAccount().apply {
            this.id = id; this.platform = platform; this.weight = weight; enabled = true
            // Each account has one enabled interstitial code.
            codes = listOf(AdCode().apply { type = "instl"; enabled = true })
        }
        val data = AdData().apply {
            // The first id goes to one platform with weight 1, and the second to the other
            // platform with weight 3.
            accounts = listOf(account(ids.first, "tencent", 1), account(ids.second, "bytedance", 3))
            this.config = config
        }
        // the app as controller, with ads allowed as a server may allow them
        return AdProvider(app, object : AdController by app { override fun canAdShow() = true }, data, "tencent", false)
    }

    private fun AdProvider.showInstl(force: Boolean = false): Int? {
        // A fresh bare activity hosts each request, and force is passed through to createInstlAd.
        val bean = createInstlAd(Robolectric.buildActivity(Activity::class.java).get(), force)
        bean.ad?.show(false, true)
        // Returns the id of the serving account, or null when none served.
        return bean.provider?.account()?.id
    }

    @Test
    fun theHeaviestPlatformServesUntilItsDailyCapThenTheNext() {
        // Android's clock on today's date, as the app's own clock is, so "today" is one day for both
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val ads = provider(11 to 12, AdConfig().apply {
            // Each platform may show one interstitial a day with no pause. So the weight-3 account
            // (12) serves first, then the weight-1 account (11), and after that none is left.
            dispatchMode = "waterfalls"; dailyMax = mapOf("instl" to 1); interval = mapOf("instl" to 0)
        })
        assertEquals(12, ads.showInstl())
        assertEquals(11, ads.showInstl())
        assertNull(ads.showInstl())
    }

    @Test
    fun aPlatformRestsForItsShowIntervalUnlessForced() {
        // With a 60 000 ms interval, each account shows once and a third request within the minute
        // finds none. Forcing lets the heavier account (22) show again.
        val ads = provider(21 to 22, AdConfig().apply { dispatchMode = "waterfalls"; interval = mapOf("instl" to 60_000) })
        assertEquals(22, ads.showInstl())
        assertEquals(21, ads.showInstl())
        assertNull(ads.showInstl())
        assertEquals(22, ads.showInstl(force = true))
    }
}
