/*
 * Checks the app's start, meaning the splash screen's privacy consent, and the main screen's tab
 * switching. shown takes the single fragment of a class from the main activity's fragment manager
 * and reports whether it is visible. single fails if there are none or several, so each tab's
 * fragment is expected to exist exactly once, with hidden tabs staying attached.
 */
package cn.wandersnail.spptool

import cn.wandersnail.spptool.AppDriver.allowEverything
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.start
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.toMainScreen
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.ui.common.others.SplashActivity
import cn.wandersnail.spptool.ui.standard.main.ActiveDevicesFragment
import cn.wandersnail.spptool.ui.standard.main.MainActivity
import cn.wandersnail.spptool.ui.standard.server.ServerModeFragment
import cn.wandersnail.spptool.ui.standard.settings.SettingsFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start from the launcher, and the main screen's tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    private fun MainActivity.shown(cls: Class<*>) =
        supportFragmentManager.fragments.single { cls.isInstance(it) }.isVisible

    @Test
    fun firstStartAsksForThePrivacyPolicyThenOpensTheDevicesTab() {
        val main = toMainScreen()
        // Agreeing stores a positive time under "privacy_policy_shown_time".
        assertTrue(MyApplication.getMMKV().decodeLong("privacy_policy_shown_time") > 0)
        assertTrue(main.shown(ActiveDevicesFragment::class.java))
        assertFalse(main.shown(ServerModeFragment::class.java))
        assertNotNull(find("搜索设备"))
        // agreed once, a later start asks no more and goes on (the main screen is already open)
        val splash = start(SplashActivity::class.java)
        // With the policy already agreed, the splash finishes on its own and shows no "同意" button.
        waitFor { splash.isFinishing }
        assertNull(find("同意"))
    }

    @Test
    fun refusingThePrivacyPolicyEndsTheApp() {
        allowEverything()
        val splash = start(SplashActivity::class.java)
        tap("不同意")
        // "不同意" finishes the splash at once, starts no other screen, and leaves policyAgreed
        // false.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(AppDriver.app).nextStartedActivity)
        assertFalse(AppDriver.app.policyAgreed)
    }

    @Test
    fun tabsSwitchThePages() {
        val main = toMainScreen()
        tap("服务端")
        // Each tab tap shows its page and hides the previous one, as the paired asserts check.
        waitFor { main.shown(ServerModeFragment::class.java) }
        assertFalse(main.shown(ActiveDevicesFragment::class.java))
        tap("设置")
        waitFor { main.shown(SettingsFragment::class.java) }
        assertFalse(main.shown(ServerModeFragment::class.java))
        tap("设备")
        waitFor { main.shown(ActiveDevicesFragment::class.java) }
    }
}
