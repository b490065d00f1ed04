/*
 * Robolectric tests that check each data source from DataSourceManager by writing rows and reading
 * them back. Each test runs after AppDriver.newProcess() and reaches the database through the
 * Robolectric application. Suspending selects return Result.Success and are read directly.
 * LiveData selects are polled with await until they hold the expected rows.
 */
package cn.wandersnail.spptool.data

import android.app.Application
import androidx.lifecycle.LiveData
import cn.wandersnail.spptool.AppDriver
import cn.wandersnail.spptool.data.entity.FastSendCmd
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.entity.Logs
import cn.wandersnail.spptool.data.entity.ServiceUuid
import cn.wandersnail.spptool.data.entity.WriteHistory
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/** The app's Room database, through the data sources the screens use. */
@RunWith(RobolectricTestRunner::class)
class DataSourceManagerTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    /**
     * A getter, so each access reads the application Robolectric has for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Waits for Room's query thread to deliver a value that passes [until]. */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
        // Room's LiveData runs its query only while it has an active observer, so an empty
        // observer is attached just to start it.
        val observer = androidx.lifecycle.Observer<T> { }
        observeForever(observer)
        try {
            // Five-second deadline with 10 ms sleeps, so at most about 500 polls.
            val end = System.currentTimeMillis() + 5000
            while (System.currentTimeMillis() < end) {
                // Room posts results to the main looper; idling it delivers them into value.
                ShadowLooper.idleMainLooper()
                // Values that fail until are skipped. For example, a list of one row is passed
                // over while the test waits for two rows.
                value?.let { if (until(it)) return it }
                Thread.sleep(10)
            }
            // On timeout, the message shows the last value seen, which may be null.
            throw AssertionError("no value: $value")
        } finally {
            // Runs on both return and throw, so observers never pile up across calls.
            removeObserver(observer)
        }
    }

    @Test
    fun favouritesAreSavedListedAndDeleted() = runBlocking<Unit> {
        val ds = DataSourceManager.getFavorDeviceDataSource(app)
        ds.insert(FavorDevice("00:11:22:33:44:55", "HC-05", "door", true))
        ds.insert(FavorDevice("66:77:88:99:AA:BB", "HC-06"))
        // Same address as the first insert, so this row replaces it. That leaves two rows with
        // aliases "gate" and the default "".
        ds.insert(FavorDevice("00:11:22:33:44:55", "HC-05", "gate", true))
        val all = ds.selectAll().await { it.size == 2 }
        assertEquals(setOf("gate", ""), all.map { it.alias }.toSet())
        ds.delete("00:11:22:33:44:55")
        // A missing row gives Success with null data, not a failure.
        assertNull((ds.selectOne("00:11:22:33:44:55") as Result.Success).data)
        assertEquals(listOf("66:77:88:99:AA:BB"), ds.selectAll().await { it.size == 1 }.map { it.address })
    }

    @Test
    fun fastSendCommandsComeInTheirOrderAndMatchByEncodingAndCommand() = runBlocking<Unit> {
        val ds = DataSourceManager.getFastSendCmdDataSource(app)
        // Inserted out of order; index values 2, 0 and 1 make selectAll return a, b, c.
        ds.insert(FastSendCmd("c", "hex", "0C", 2))
        ds.insert(FastSendCmd("a", "hex", "0A", 0))
        ds.insert(FastSendCmd("b", "UTF-8", "AT", 1))
        val all = ds.selectAll().await { it.size == 3 }
        assertEquals(listOf("a", "b", "c"), all.map { it.name })
        // selectList(2) keeps only the first two by index.
        assertEquals(listOf("a", "b"), ds.selectList(2).await().map { it.name })
        // a command is a duplicate of another when encoding and command match, whatever its name
        assertEquals(all[0], FastSendCmd("other", "hex", "0A"))
        // Same name but a different encoding, so the commands are not equal.
        assertNotEquals(all[0], FastSendCmd("a", "UTF-8", "0A"))
        assertEquals("b", (ds.selectOne("UTF-8", "AT") as Result.Success).data!!.name)
        assertNull((ds.selectOne("hex", "AT") as Result.Success).data)
        // The indexes of a and c are swapped, and the whole list is written back, so the order
        // becomes c, b, a.
        all[2].index = 0; all[0].index = 2
        ds.update(all)
        assertEquals(listOf("c", "b", "a"), ds.selectAll().await { it[0].name == "c" }.map { it.name })
    }

    @Test
    fun writeHistoryIsNewestFirstAndKeepsOneRowPerValue() = runBlocking<Unit> {
        val ds = DataSourceManager.getWriteHistoryDataSource(app)
        ds.insert(WriteHistory("hex", "01 02", 1000))
        ds.insert(WriteHistory("UTF-8", "AT", 2000))
        ds.insert(WriteHistory("hex", "03", 3000))
        // This repeats hex "01 02", so it replaces the row from time 1000. That leaves three rows
        // with "01 02" newest at 4000.
        ds.insert(WriteHistory("hex", "01 02", 4000))
        assertEquals(listOf("01 02", "03", "AT"), ds.select(10).await { it.size == 3 }.map { it.value })
        assertEquals(listOf("01 02"), ds.select("hex", 1).await().map { it.value })
        // The row is found by encoding and value; time 0 differs from the stored 3000 yet the row
        // is removed.
        ds.delete(WriteHistory("hex", "03", 0))
        assertEquals(listOf("01 02", "AT"), ds.select(10).await { it.size == 2 }.map { it.value })
        ds.deleteAll()
        // Passes only once an empty list arrives.
        ds.select(10).await { it.isEmpty() }
    }

    @Test
    fun logsAreGroupedByDay() = runBlocking<Unit> {
        val ds = DataSourceManager.getLogsDataSource(app)
        // Times are parsed in the default time zone. 23:59 and 00:01 therefore fall on two
        // different days.
        val day = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        ds.insert(Logs(day.parse("2026-12-14 23:59")!!.time, 0, "connected HC-05"))
        ds.insert(Logs(day.parse("2026-12-15 00:01")!!.time, 0, "found HC-06"))
        ds.insert(Logs(day.parse("2026-12-15 08:00")!!.time, 0, "connected HC-06"))
        // Three rows give two days, newest day first.
        assertEquals(listOf("2026-12-15", "2026-12-14"), ds.selectAllDates().await { it.size == 2 })
        // Within a day, rows run oldest first: 00:01 before 08:00.
        assertEquals(listOf("found HC-06", "connected HC-06"),
            (ds.select("2026-12-15") as Result.Success).data.map { it.content })
        assertEquals(listOf("connected HC-06"),
            (ds.selectLike("2026-12-15", "connected") as Result.Success).data.map { it.content })
        ds.delete("2026-12-14")
        assertEquals(listOf("2026-12-15"), ds.selectAllDates().await { it.size == 1 })
    }

    @Test
    fun serviceUuidIsRememberedPerDevice() = runBlocking<Unit> {
        val ds = DataSourceManager.getServiceUuidDataSource(app)
        val spp = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        val custom = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB")
        ds.insert(ServiceUuid("00:11:22:33:44:55", spp))
        // A second UUID for the same address replaces the first, so selectOne returns custom.
        ds.insert(ServiceUuid("00:11:22:33:44:55", custom))
        ds.insert(ServiceUuid("66:77:88:99:AA:BB", spp))
        assertEquals(custom, (ds.selectOne("00:11:22:33:44:55") as Result.Success).data!!.uuid)
        assertEquals(spp, (ds.selectOne("66:77:88:99:AA:BB") as Result.Success).data!!.uuid)
        // An address with no row gives Success with null data.
        assertNull((ds.selectOne("AA:AA:AA:AA:AA:AA") as Result.Success).data)
    }
}
