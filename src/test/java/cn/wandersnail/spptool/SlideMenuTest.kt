package cn.wandersnail.spptool

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.testing.FragmentScenario
import androidx.lifecycle.Lifecycle
import androidx.fragment.app.testing.launchFragmentInContainer
import cn.wandersnail.spptool.AppDriver.app
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.toMainScreen
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.ui.standard.main.StandardSlideMenuFragment
import cn.wandersnail.spptool.ui.standard.others.MoreSettingsActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SlideMenuTest {
    @Before
    fun setUp() = AppDriver.newProcess()

    /** The older side menu, which no activity hosts, in the fragment host: its settings rows show, and "more settings" opens the settings page. */
    @Test
    fun theOlderSideMenuOpensMoreSettings() {
        toMainScreen()
        val host = ComponentName(app, FragmentScenario.EmptyFragmentActivity::class.java)
        shadowOf(app.packageManager).addActivityIfNotPresent(host)
        shadowOf(app.packageManager).addIntentFilterForActivity(host, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
        val scenario = launchFragmentInContainer<StandardSlideMenuFragment>(themeResId = R.style.AppThemeBlue)
        waitFor(what = "the menu's rows") { find("查看日志") != null }
        tap("更多设置")
        assertTrue(startNext() is MoreSettingsActivity)
        assertNotNull(find("切换主题"))
        scenario.moveToState(Lifecycle.State.DESTROYED)
    }
}
