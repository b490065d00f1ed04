/*
 * Hosts the older side-menu fragment alone in AppDriver's fragment host after the main screen is
 * open, waits for its rows, then taps "更多设置" and expects MoreSettingsActivity showing its theme
 * row. The scenario is moved to DESTROYED at the end, so the fragment is torn down inside the
 * test.
 */
package cn.wandersnail.spptool

import androidx.lifecycle.Lifecycle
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

@RunWith(RobolectricTestRunner::class)
class SlideMenuTest {
    @Before
    fun setUp() = AppDriver.newProcess()

    /** The older side menu, which no activity hosts, in the fragment host: its settings rows show, and "more settings" opens the settings page. */
    @Test
    fun theOlderSideMenuOpensMoreSettings() {
        toMainScreen()
        val scenario = AppDriver.inFragmentHost<StandardSlideMenuFragment>()
        waitFor(what = "the menu's rows") { find("查看日志") != null }
        tap("更多设置")
        assertTrue(startNext() is MoreSettingsActivity)
        assertNotNull(find("切换主题"))
        scenario.moveToState(Lifecycle.State.DESTROYED)
    }
}
