/*
 * Drives the settings tab and the screens it opens under Robolectric. serverSays parses a JSON
 * config into AppUniversal and puts it both in the Api cache and on AppConfigHelper.appConfig, so
 * code reading either sees the same server answer. It throws if appConfig is still null, so each
 * test lets the app start first. switchOf finds the SwitchButton in the row labelled with the
 * given text. Theme checks read colorPrimary from a screen's theme rather than trusting the stored
 * index.
 */
package cn.wandersnail.spptool

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.Switch
import androidx.core.content.ContextCompat
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.spptool.AppDriver.announce
import cn.wandersnail.spptool.AppDriver.deviceReceives
import cn.wandersnail.spptool.AppDriver.endDiscovery
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.first
import cn.wandersnail.spptool.AppDriver.openDevicePage
import cn.wandersnail.spptool.AppDriver.rowOf
import cn.wandersnail.spptool.AppDriver.shownDialogs
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.toMainScreen
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.data.entity.ServiceUuid
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.WebViewActivity
import cn.wandersnail.spptool.ui.common.favor.FavoritesActivity
import cn.wandersnail.spptool.ui.common.others.AboutActivity
import cn.wandersnail.spptool.ui.standard.log.LogMgrActivity
import cn.wandersnail.spptool.ui.standard.dev.DeviceActivity
import cn.wandersnail.spptool.ui.standard.main.ScanActivity
import cn.wandersnail.spptool.ui.standard.others.PrivacyActivity
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.textview.SwitchButton
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The settings tab, the theme, the privacy page, the update check and the about screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    /**
     * The !! fails the test at once when the row has no SwitchButton.
     */
    private fun switchOf(text: String) = first<SwitchButton>(rowOf(text))!!

    /** The server's config as the Api would answer it, changed by [json]. */
    private fun serverSays(json: String) {
        val universal = MyApplication.gson.fromJson(json, AppUniversal::class.java)
        Api.cache().put(universal)
        AppConfigHelper.appConfig!!.universal = universal
    }

    /**
     * A config that allows ads and names the policy and agreement pages. The privacy test expects
     * exactly these links to be opened.
     */
    private val adsAllowed = """{"channel":"tencent","canShowAd":true,"policyUrl":"https://p.example/policy","agreementUrl":"https://p.example/agreement"}"""

    private fun colorPrimary(activity: Activity) = Utils.getColorByAttrId(activity, R.attr.colorPrimary)

    @Test
    fun switchesSurviveARestartOfTheScreenAndDriveScanAndConnect() {
        toMainScreen()
        tap("设置")
        switchOf("循环扫描").performClick()
        switchOf("自动确认UUID").performClick()
        // This event recreates the screen. The switch states must survive it, as the next asserts
        // check.
        EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_RECREATE_ACTIVITY")
        tap("设置")
        assertTrue(switchOf("循环扫描").isChecked)
        assertTrue(switchOf("自动确认UUID").isChecked)
        // the log and favourites rows open their screens
        tap("查看日志")
        assertEquals(LogMgrActivity::class.java.name, shadowOf(AppDriver.app).nextStartedActivity.component!!.className)
        AppDriver.idle(700)     // a second tap at once is turned away
        tap("我的收藏")
        assertEquals(FavoritesActivity::class.java.name, shadowOf(AppDriver.app).nextStartedActivity.component!!.className)

        runBlocking {
            // Stores a UUID for 00:11:22:33:44:55, so that with "自动确认UUID" on, the connect below
            // uses it without asking.
            DataSourceManager.getServiceUuidDataSource(AppDriver.app).insert(ServiceUuid("00:11:22:33:44:55", AppDriver.spp))
        }
        tap("设备")
        tap("搜索设备")
        val scan = startNext() as ScanActivity
        waitFor { scan.viewModel.scanning.value == true }
        // Once a first scan is seen running, ending discovery with "循环扫描" on must start a new
        // scan, so scanning turns true again.
        endDiscovery()
        waitFor(what = "the cyclic scan") { scan.viewModel.scanning.value == true }
        announce("00:11:22:33:44:55", "HC-05", -50)
        tap("连接")
        // the remembered UUID is taken without asking
        val page = startNext() as DeviceActivity
        // The device page receives the stored UUID in its "uuid_string" extra.
        assertEquals(AppDriver.spp.toString(), page.intent.getStringExtra("uuid_string"))
        // No dialog with an EditText is shown, meaning the user was not asked for a UUID.
        assertTrue(shownDialogs().none { first<EditText>(it.window!!.decorView) != null })
    }

    @Test
    fun theChosenLineBreakIsSentByTheDevicePage() {
        var page = openDevicePage()
        page.onBackPressed()
        // Keeping the connection lets the test reopen the device page from the devices tab through
        // "HC-05".
        tap("保持连接")
        tap("设置")
        tap("换行符")
        tap("\\n (0x0A)")
        // The row shows the chosen line break once the choice has been applied.
        waitFor { find("\\n (0x0A)") != null }
        tap("设备")
        tap("HC-05")
        page = startNext() as DeviceActivity
        page.findViewById<EditText>(R.id.thirdEditText).setText("41")
        tap("发送")
        // The field's "41" goes out as the single byte 0x41, so it is read as hex, followed by the
        // chosen 0x0A: two bytes in all.
        assertArrayEquals(byteArrayOf(0x41, 0x0A), deviceReceives(2))
    }

    @Test
    fun theChosenThemeIsTheNextScreensThemeWhenNoRewardAdLoads() {
        toMainScreen()
        // Ads are allowed in the config, yet no reward ad loads, and the theme choice still
        // applies.
        serverSays(adsAllowed)
        tap("设置")
        tap("切换主题")
        val grid = first<GridView>(shownDialogs().last().window!!.decorView)!!
        val wineRed = ContextCompat.getColor(AppDriver.app, R.color.colorPrimaryWineRed)
        val swatch = grid.getChildAt(11)
        // Swatch 11 is wine red, checked through its view's background colour before it is
        // clicked.
        assertEquals(wineRed, (swatch.findViewById<View>(R.id.view).background as ColorDrawable).color)
        grid.performItemClick(swatch, 11, 11)
        waitFor { shownDialogs().isEmpty() }
        // The choice is stored as its index under "app_theme".
        assertEquals(11, MyApplication.mmkv.decodeInt("app_theme"))
        // The main screen is recreated in the new theme, so its colorPrimary eventually equals
        // wine red.
        waitFor(what = "the main screen in the new theme") { colorPrimary(AppDriver.top()) == wineRed }
        tap("设置")
        tap("隐私权限")
        // A newly started screen, here the privacy page, uses the new theme too.
        assertEquals(wineRed, colorPrimary(startNext()))
    }

    @Test
    fun eachThemeShowsTheSwatchOfItsStyle() {
        for (index in Utils.getAppThemeIndexs()) {
            val themed = ContextThemeWrapper(AppDriver.app, Utils.getAppThemeStyle(index))
            // For every theme, the style's colorPrimary must equal the swatch colour resource, so
            // the picker shows what the theme really applies.
            assertEquals("theme $index", Utils.getColorByAttrId(themed, R.attr.colorPrimary),
                ContextCompat.getColor(AppDriver.app, Utils.getAppThemeColorRes(index)))
        }
        assertEquals(40, Utils.getAppThemeIndexs().size)
    }

    @Test
    fun privacyAdChoicesAreKeptAndTheLinksOpenTheConfiguredPages() {
        toMainScreen()
        serverSays(adsAllowed)
        MyApplication.instance.canShowAd()
        tap("设置")
        tap("隐私权限")
        val privacy = startNext() as PrivacyActivity
        val personal = find("个性化广告") as Switch
        // Personalised ads start switched on.
        assertTrue(personal.isChecked)
        personal.performClick()
        tap("隐私政策")
        assertEquals("https://p.example/policy", (startNext() as WebViewActivity).intent.getStringExtra("url"))
        // Finishing the web page brings the privacy page back to the top for the next tap.
        AppDriver.top().finish()
        tap("用户协议")
        assertEquals("https://p.example/agreement", startNext().intent.getStringExtra("url"))
        AppDriver.top().finish()
        // Closing and reopening the privacy screen shows that the switch's state on the second
        // open was stored.
        privacy.finish()
        waitFor { privacy.isDestroyed }
        AppDriver.idle(700)     // a second tap at once is turned away
        tap("隐私权限")
        startNext() as PrivacyActivity
        assertFalse((find("个性化广告") as Switch).isChecked)
    }

    @Test
    fun aNewerVersionOnTheServerIsOfferedAtTheStartAndFromTheSettings() {
        ShadowLooper.idleMainLooper()   // the server's answer to the application's start
        // versionCode 78 counts as newer than the installed app while 77 does not, as the force
        // test below shows.
        serverSays("""{"channel":"tencent","latestVerInfo":{"versionCode":78,"versionName":"2.5.0","force":false}}""")
        toMainScreen()
        // The offer appears at startup and includes the version name.
        assertNotNull(find("发现新版本 2.5.0"))
        tap("以后再说")
        tap("设置")
        // After "以后再说", the settings tab still marks the new version, and tapping "版本" offers it
        // again.
        assertNotNull(find("发现新版本"))
        tap("版本")
        assertNotNull(find("发现新版本 2.5.0"))
        tap("更新")
        // "更新" opens the app's market page by its package id.
        assertEquals("market://details?id=cn.wandersnail.spptool", shadowOf(AppDriver.app).nextStartedActivity.dataString)
    }

    @Test
    fun theAboutScreenShowsTheVersionAndSaysWhenItIsTheLatest() {
        toMainScreen()
        val about = AppDriver.start(AboutActivity::class.java)
        assertNotNull(find("V2.4.1"))
        tap("检查更新")
        // With no newer version configured, the check only shows a toast and opens no dialog.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
        assertTrue(shownDialogs().isEmpty())
        AppDriver.idle(600)     // a second tap at once is turned away
        tap("官方网站")
        // The website row opens with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).nextStartedActivity.action)
    }

    @Test
    fun anUpdateIsForcedByTheFlagOrByAMinimumVersionThatTheMarketHas() {
        toMainScreen()
        fun forced(json: String): Boolean {
            // Each call replaces the whole config, so fields from an earlier case do not carry
            // over.
            serverSays("""{"channel":"tencent",$json}""")
            return AppConfigHelper.needForceUpdateApp()
        }
        // force false with 78 is not forced, force true with 77 is not forced since 77 is not
        // newer, and force true with 78 is forced.
        assertFalse(forced(""""latestVerInfo":{"versionCode":78,"force":false}"""))
        assertFalse(forced(""""latestVerInfo":{"versionCode":77,"force":true}"""))
        assertTrue(forced(""""latestVerInfo":{"versionCode":78,"force":true}"""))
        // minVersion 78 forces an update only once the market has 78: with 77 on the market it
        // does not.
        assertFalse(forced(""""minVersion":78,"versionOnMarket":77"""))
        assertTrue(forced(""""minVersion":78,"versionOnMarket":78"""))
        // marketHasNew is read against the last config, whose versionOnMarket is 78.
        assertTrue(AppConfigHelper.marketHasNew())
    }
}
