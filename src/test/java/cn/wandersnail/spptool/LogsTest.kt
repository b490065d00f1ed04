/*
 * Checks the app's log, which is stored per day and browsed from the settings screen. Log rows are
 * inserted straight into the data source, and finding devices adds more rows for today. The
 * manager page then lists the days newest first and opens one day, which can be filtered and
 * shared as a text file. In manager mode, days can be selected and deleted, or shared together as
 * a zip. Shared files are read back from the cache folder through the URI the app hands out.
 */
package cn.wandersnail.spptool

import android.net.Uri
import android.widget.EditText
import cn.wandersnail.spptool.AppDriver.announce
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.toMainScreen
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.data.entity.Logs
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.ui.standard.log.DailyLogActivity
import cn.wandersnail.spptool.ui.standard.log.LogMgrActivity
import cn.wandersnail.spptool.ui.standard.main.ScanActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.ZipInputStream

/** The app's log, stored per day. */
@RunWith(RobolectricTestRunner::class)
class LogsTest {
    /**
     * This is a getter, so it fetches the data source anew after newProcess() has run for each
     * test.
     */
    private val dataSource get() = DataSourceManager.getLogsDataSource(AppDriver.app)
    /**
     * One day in milliseconds.
     */
    private val day = 24 * 3600_000L
    private val now = System.currentTimeMillis()
    /**
     * The yyyy-MM-dd form matches the day titles the list shows and the names of the zip entries.
     */
    private fun date(time: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(time)
    private val today = date(now)
    private val yesterday = date(now - day)

    @Before
    fun newProcess() = AppDriver.newProcess()

    /** What the app's FileProvider serves for [uri], from its cache folder. */
    private fun read(uri: Uri): ByteArray {
        assertEquals("cn.wandersnail.spptool.fileprovider", uri.authority)
        // A path such as /cache/logs.zip maps to cacheDir/logs.zip.
        return File(AppDriver.app.cacheDir, uri.path!!.removePrefix("/cache/")).readBytes()
    }

    private fun openLogs(): LogMgrActivity {
        tap("设置")
        tap("查看日志")
        return startNext() as LogMgrActivity
    }

    @Test
    fun daysAreListedOneIsOpenedFilteredAndSharedAndOneIsDeleted() {
        // One row dated a day back makes sure there are two days to list.
        runBlocking { dataSource.insert(Logs(now - day, 0, "yesterday's event")) }
        toMainScreen()
        tap("搜索设备")
        val scan = startNext() as ScanActivity
        waitFor { scan.viewModel.scanning.value == true }
        // Each announced device adds a "found device!" line to today's log, as hc05 and hc06 below
        // expect.
        announce("00:11:22:33:44:55", "HC-05", -50)
        announce("66:77:88:99:AA:BB", "HC-06", -50)
        scan.finish()

        val logs = openLogs()
        waitFor { find(yesterday) != null }
        // The view model holds the days newest first.
        assertEquals(listOf(today, yesterday), logs.viewModel.logDates.value)

        tap(today)
        val daily = startNext() as DailyLogActivity
        val hc05 = "found device! [name: HC-05, address: 00:11:22:33:44:55]"
        val hc06 = "found device! [name: HC-06, address: 66:77:88:99:AA:BB]"
        waitFor { find(hc05) != null && find(hc06) != null }
        // The first EditText in the daily page is its filter box.
        AppDriver.first<EditText>(daily.window.decorView)!!.setText("HC-06")
        tap("过滤")
        waitFor { find(hc05) == null }
        assertNotNull(find(hc06))

        // the filtered day is shared as a text file, here without the timestamps
        shadowOf(daily).clickMenuItem(R.id.menuShare)
        tap("去掉")
        // Only the HC-06 line is left, ending in a newline.
        assertEquals("$hc06\n", String(read(AppDriver.sharedFile())))
        daily.finish()

        // manager mode: yesterday is selected and deleted
        shadowOf(logs).clickMenuItem(R.id.menuAction)
        tap(yesterday)
        logs.findViewById<android.view.View>(R.id.ivDelete).performClick()
        tap("确定")
        waitFor { find(yesterday) == null }
        assertNotNull(find(today))
        assertEquals(listOf(today), logs.viewModel.logDates.value)
    }

    @Test
    fun severalDaysAreZippedEachInItsOwnFile() {
        runBlocking {
            dataSource.insert(Logs(now - 2 * day, 0, "first"))
            dataSource.insert(Logs(now - day, 0, "second"))
            // This row is one millisecond after "second", so it follows it in that day's file.
            dataSource.insert(Logs(now - day + 1, 0, "third"))
        }
        toMainScreen()
        val logs = openLogs()
        waitFor { find(yesterday) != null }
        shadowOf(logs).clickMenuItem(R.id.menuAction)
        tap(date(now - 2 * day))
        tap(yesterday)
        // With two days selected, the share produces one zip.
        logs.findViewById<android.view.View>(R.id.ivShare).performClick()
        tap("去掉")
        val entries = HashMap<String, String>()
        ZipInputStream(read(AppDriver.sharedFile()).inputStream()).use { zip ->
            while (true) {
                // nextEntry returns null after the last entry, which ends the loop.
                val entry = zip.nextEntry ?: break
                entries[entry.name] = String(zip.readBytes())
            }
        }
        // Each day becomes logs/<date>.txt, with its lines in time order and each line ending in a
        // newline.
        assertEquals(mapOf("logs/${date(now - 2 * day)}.txt" to "first\n", "logs/$yesterday.txt" to "second\nthird\n"), entries)
    }
}
