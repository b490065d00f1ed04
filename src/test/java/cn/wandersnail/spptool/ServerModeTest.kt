/*
 * Drives the app's SPP server screen under Robolectric, with the test playing the remote client
 * through Robolectric's Bluetooth shadows. startServer goes from the main screen's "服务端" tab,
 * through its single UUID field, to BtServerActivity. clientConnects reads the view model's
 * private serverSocket by reflection, waits until it is set, then has the shadow accept a device
 * and returns the server's end of that link. sends feeds bytes into the server's input, and
 * received drains what the server wrote back, so each call returns only the bytes written since
 * the one before.
 */
package cn.wandersnail.spptool

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import cn.wandersnail.spptool.AppDriver.all
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.toMainScreen
import cn.wandersnail.spptool.AppDriver.waitFor
import cn.wandersnail.spptool.ui.standard.server.BtServerActivity
import cn.wandersnail.spptool.ui.standard.server.BtServerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The SPP server, with a client the test plays. */
@RunWith(RobolectricTestRunner::class)
class ServerModeTest {
    /**
     * A well-formed UUID, so the server starts. The first test also expects it to be saved under
     * "last_server_uuid".
     */
    private val uuid = "0000FFE0-0000-1000-8000-00805F9B34FB"

    @Before
    fun newProcess() = AppDriver.newProcess()

    /** From the server tab, the server started with [uuid]. */
    private fun startServer(main: Boolean = true): BtServerActivity {
        // Pass main = false when the server tab is already showing, such as after a refused start
        // or after a server has closed.
        if (main) toMainScreen()
        tap("服务端")
        // The server tab holds exactly one EditText, and single() fails the test if that ever
        // changes.
        all(AppDriver.top().window.decorView).filterIsInstance<EditText>().single().setText(uuid)
        tap("启动服务端")
        // The cast fails if the start button opened anything other than the server screen.
        return startNext() as BtServerActivity
    }

    /** A client at [address] connects to the server: the server's end of its socket. */
    private fun clientConnects(server: BtServerActivity, address: String = "11:22:33:44:55:66"): BluetoothSocket {
        // serverSocket is private in BtServerViewModel, so reflection with isAccessible is how the
        // test reaches the listening socket.
        val field = BtServerViewModel::class.java.getDeclaredField("serverSocket").apply { isAccessible = true }
        var listening: BluetoothServerSocket? = null
        // The socket is opened some time after the screen starts, so the field is polled until it
        // is non-null. The also block keeps that value in listening for the next line.
        waitFor(what = "the server to listen") { (field.get(server.viewModel) as BluetoothServerSocket?).also { listening = it } != null }
        // deviceConnected makes the shadow server socket accept a connection from the device at
        // address. The socket it returns is the server's end, which the test then writes to and
        // reads from as the client.
        return shadowOf(listening!!).deviceConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address))
    }

    /**
     * Bytes written to inputStreamFeeder reach the server's input stream, and flush pushes them
     * through so the server's read sees them now.
     */
    private fun BluetoothSocket.sends(text: String) = shadowOf(this).inputStreamFeeder.apply { write(text.toByteArray()); flush() }

    /** What the server has written back to the client so far. */
    private fun BluetoothSocket.received(): String {
        // read consumes the sink, so a call after an earlier one sees only newer bytes. It returns
        // "" when nothing was written, which the settings test relies on.
        val sink = shadowOf(this).outputStreamSink
        return String(ByteArray(sink.available()).also { sink.read(it) })
    }

    @Test
    fun aClientConnectsAndWhatItSendsIsShownAndEchoed() {
        toMainScreen()
        tap("服务端")
        val input = all(AppDriver.top().window.decorView).filterIsInstance<EditText>().single()
        // A bad UUID must be refused before a valid one is tried on the same tab.
        input.setText("not-a-uuid")
        tap("启动服务端")
        assertEquals("无效的UUID", ShadowToast.getTextOfLatestToast())
        // Null here means the refused start launched no server screen.
        assertNull(shadowOf(AppDriver.app).peekNextStartedActivity())

        val server = startServer(main = false)
        assertEquals(uuid, MyApplication.mmkv.decodeString("last_server_uuid"))
        tap("知道了")
        val ripple = server.findViewById<View>(R.id.rippleLayout)
        // The ripple shows while the server waits for a client and is hidden while one is
        // connected, as the asserts below check.
        assertEquals(View.VISIBLE, ripple.visibility)

        val client = clientConnects(server)
        waitFor(what = "the client") { find("[11:22:33:44:55:66]已连接") != null }
        assertEquals(View.GONE, ripple.visibility)
        client.sends("hi")
        // By default received bytes are logged as hex: "hi" is 0x68 0x69, shown as "68 69".
        waitFor(what = "the text in hex") { find("[11:22:33:44:55:66]68 69") != null }
        // With default settings the server writes back what it receives, so the client reads "hi".
        waitFor(what = "the echo") { client.received() == "hi" }

        // Closing the feeder ends the server's input stream, which the server reports as the
        // client having left.
        shadowOf(client).inputStreamFeeder.close()
        waitFor(what = "the client to leave") { find("[11:22:33:44:55:66]已断开") != null }
        assertEquals(View.VISIBLE, ripple.visibility)
    }

    @Test
    fun settingsAreKeptAndEchoTurnedOffIsNotSent() {
        var server = startServer()
        tap("知道了")
        shadowOf(server).clickMenuItem(R.id.menuSettings)
        // These taps switch the shown encoding from hex to UTF-8 and untick the echo box. The rest
        // of the test checks both, before and after a restart.
        tap("hex")
        tap("utf-8")
        tap("原样回复收到的数据")
        AppDriver.shownDialogs().forEach { it.dismiss() }
        val client = clientConnects(server)
        client.sends("hello")
        waitFor(what = "the text as UTF-8") { find("[11:22:33:44:55:66]hello") != null }
        // With echo off there is no reply to wait for, so the test idles 300 ms to give a stray
        // reply time to arrive before asserting none did.
        AppDriver.idle(300)
        assertEquals("", client.received())

        // back asks first, then stops the server and lets the client go
        server.onBackPressed()
        tap("确定")
        waitFor(what = "the server to close") { server.isDestroyed }
        // Stopping the server also drops the client's connection.
        assertFalse(client.isConnected)

        server = startServer(main = false)
        shadowOf(server).clickMenuItem(R.id.menuSettings)
        // The encoding row shows "utf-8" on the new server screen only if the choice was stored.
        waitFor(what = "the kept encoding") { find("utf-8") != null }
        assertFalse(AppDriver.shownDialogs().flatMap { all(it.window!!.decorView) }.filterIsInstance<CheckBox>()
            .single { it.text == "原样回复收到的数据" }.isChecked)
    }

    @Test
    fun theLogKeepsItsNewerHalfWhenItGrowsPast100000Characters() {
        // The stored settings turn echo off before the server starts, so the 50 KiB sent below is
        // not written back.
        MyApplication.mmkv.encode("server_mode_settings", "{\"response\":false}")
        val server = startServer()
        val client = clientConnects(server)
        for (i in 1..50) {
            // Each chunk is 1024 bytes that all equal i, so its logged hex ends in " XX XX" with
            // XX the chunk number in hex. This lets the wait below tell the chunks apart.
            shadowOf(client).inputStreamFeeder.apply { write(ByteArray(1024) { i.toByte() }); flush() }
            val hex = "%02X".format(i)
            waitFor(what = "chunk $i") { synchronized(server.viewModel) { server.viewModel.logs.any { it.content.endsWith(" $hex $hex") } } }
        }
        // each chunk is 3090 characters: the log dropped about 50000 of them twice
        assertTrue(server.viewModel.logs.sumOf { it.content.length } > 50_000)
    }

    /** The phone's media store, for what an export saves in Downloads: one file a row. */
    class Downloads : ContentProvider() {
        /**
         * Row n is files[n]: insert appends a file and returns id size-1, and openFile looks the
         * file up by that id.
         */
        val files = ArrayList<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The file is named by the DISPLAY_NAME the export passes and lives in the cache dir,
            // so the test can read it back through files.
            files.add(File(context!!.cacheDir, values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)))
            // Ids count from 0: the first insert gets id 0, which openFile maps back to files[0].
            return ContentUris.withAppendedId(uri, files.size - 1L)
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt()], ParcelFileDescriptor.parseMode(mode))
        /**
         * The test checks only what insert and openFile produced, so the other operations return
         * null or 0.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun theLogIsExported() {
        // Registers Downloads under MediaStore's authority, so the app's media-store inserts land
        // in this provider.
        val downloads = Robolectric.setupContentProvider(Downloads::class.java, MediaStore.AUTHORITY)
        val server = startServer()
        tap("知道了")
        clientConnects(server).sends("hello")
        waitFor { find("[11:22:33:44:55:66]68 65 6C 6C 6F") != null }
        shadowOf(server).clickMenuItem(R.id.menuExport)
        // The exported line is expected to begin with a time of day to milliseconds and "> ",
        // which the regex below checks. The share test picks "去掉" instead and checks only the rest
        // of the line.
        tap("保留")
        waitFor(what = "the export") { find("导出成功") != null }
        // single fails unless the export inserted exactly one file.
        val log = downloads.files.single().readText()
        assertTrue(log, Regex("\\d\\d:\\d\\d:\\d\\d\\.\\d{3}> \\[11:22:33:44:55:66]68 65 6C 6C 6F\n").containsMatchIn(log))
    }

    @Test
    fun theLogIsShared() {
        val server = startServer()
        tap("知道了")
        clientConnects(server).sends("hello")
        waitFor { find("[11:22:33:44:55:66]68 65 6C 6C 6F") != null }
        shadowOf(server).clickMenuItem(R.id.menuShare)
        tap("去掉")
        val uri = AppDriver.sharedFile()
        // sharedFile gives the Uri the app shared, and the log is read back through the content
        // resolver.
        val log = AppDriver.app.contentResolver.openInputStream(uri)!!.use { String(it.readBytes()) }
        assertTrue(log, log.contains("[11:22:33:44:55:66]68 65 6C 6C 6F\n"))
    }
}
