/*
 * Checks that the offline edition, started directly with offline mode set, stops at its licence
 * check and shows why. Each test saves a licence, or none, through AppConfigHelper, starts
 * OfflineMainActivity, and waits for the expected error text. The cases cover a missing licence, a
 * licence listing other device ids, a licence already expired, and a start time in the future, as
 * after the clock was set back.
 */
package cn.wandersnail.spptool

import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense
import cn.wandersnail.spptool.AppDriver.allowEverything
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.start
import cn.wandersnail.spptool.AppDriver.toMainScreen
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.offline.OfflineMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offline edition, started by intent, stops at its licence check. */
@RunWith(RobolectricTestRunner::class)
class OfflineEditionTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    /**
     * One day in milliseconds.
     */
    private val day = 24 * 3600 * 1000L

    /** The offline edition started by intent, and the error it shows. */
    private fun startOffline(message: String): OfflineMainActivity {
        // The flag is set before the activity is created, so it starts in offline mode.
        AppConfigHelper.offlineMode = true
        val offline = start(OfflineMainActivity::class.java)
        // The check can take a while, so the wait allows up to 15 s for the message.
        waitFor(15_000, message) { find(message) != null }
        return offline
    }

    /**
     * devIds is a comma-separated list, and both times are in epoch milliseconds.
     */
    private fun saveLicense(devIds: String, startTime: Long, expireTime: Long) =
        AppConfigHelper.saveLocalOfflineUseLicense(OfflineUseLicense().also {
            it.devIds = devIds
            it.startTime = startTime
            it.expireTime = expireTime
        })

    @Test
    fun withoutLicenceTheScreenRefusesAndNothingConnects() {
        allowEverything()
        assertNull(AppConfigHelper.localOfflineUseLicense)
        val offline = startOffline("离线模式状态异常，已退出离线模式，请点击下方按钮退出应用。")
        // The failed check also switches offline mode off.
        assertFalse(AppConfigHelper.offlineMode)
        assertTrue(offline.viewModel.activeDevices.value!!.isEmpty())
        // getRemoteDevice only builds a device object for the address. The manager must hold no
        // connection for it.
        val device = BTManager.getInstance().bluetoothAdapter!!.getRemoteDevice("00:11:22:33:44:55")
        assertNull(BTManager.getInstance().getConnection(device))
    }

    @Test
    fun aLicenceForOtherDevicesIsRefused() {
        toMainScreen()
        saveLicense("another-device", System.currentTimeMillis(), System.currentTimeMillis() + day)
        assertFalse(AppConfigHelper.isDevIdsMatch("another-device"))
        startOffline("离线模式状态异常，已退出离线模式，请点击下方按钮退出应用。")
    }

    @Test
    fun aLicenceRunsOutByTheTimeSinceItWasSaved() {
        toMainScreen()
        val ids = AppConfigHelper.getDevIds()
        assertTrue(AppConfigHelper.isDevIdsMatch(ids))
        // This device's ids come after another entry in the list, and the licence expires 1.5 s
        // after it is saved.
        saveLicense("x,$ids", System.currentTimeMillis(), System.currentTimeMillis() + 1500)
        startOffline("离线使用许可已过期，请点击下方按钮退出应用。")
    }

    @Test
    fun aClockSetBackBeforeTheLicenceStartIsRefusedUntilTheTimeIsSynced() {
        toMainScreen()
        // The licence starts a day after now, which looks to the app as if the clock was set back.
        saveLicense(AppConfigHelper.getDevIds(), System.currentTimeMillis() + day, System.currentTimeMillis() + 30 * day)
        val start = AppConfigHelper.localOfflineUseLicense!!.startTime
        startOffline("检测到设备时间被回调，请在联网后点击下方按钮同步时间。")
        // the server's time never came, so the licence keeps its start
        assertEquals(start, AppConfigHelper.localOfflineUseLicense!!.startTime)
    }
}
