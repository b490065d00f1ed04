/*
 * Drives the app under Robolectric through a hand-kept task of activity controllers. start and
 * startNext push activities onto it. waitFor is the loop every other helper waits in: it idles the
 * main looper, lets reap pop finished activities and pass their results down, and checks a
 * condition until a real-time timeout. newProcess must run before each test to clear what the
 * previous test left in process-wide objects. Views are found by their shown text, and Bluetooth
 * traffic goes through the shadow RFCOMM socket, fed by deviceSends and drained by deviceReceives.
 */
package cn.wandersnail.spptool

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.testing.FragmentScenario
import androidx.fragment.app.testing.launchFragmentInContainer
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.ui.common.others.SplashActivity
import cn.wandersnail.spptool.ui.standard.dev.DeviceActivity
import cn.wandersnail.spptool.ui.standard.main.ScanActivity
import cn.wandersnail.spptool.ui.standard.main.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Drives the app in Robolectric as a user would: starts what the app starts, taps what shows a
 * text, and lets the main looper run while the app works in the background.
 */
object AppDriver {
    /**
     * Robolectric gives each test a new application, so this getter reads it on every use rather
     * than keeping one.
     */
    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    /**
     * Each test is a new start of the app: Robolectric gives it a new application and new files,
     * but the app's process-wide objects would keep the database of the test before.
     */
    fun newProcess() {
        // These names must match DataSourceManager's private fields exactly: getDeclaredField
        // throws NoSuchFieldException for a renamed one, and that fails every test in its @Before.
        for (name in listOf("database", "fastSendCmdDataSource", "favorDeviceDataSource", "logsDataSource",
            "serviceUuidDataSource", "writeHistoryDataSource", "localMessageDataSource")) {
            DataSourceManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(DataSourceManager, null)
        }
        // nor the screens' listeners of the test before, nor its log database and shared folders
        for (name in listOf("discoveryListeners", "observers", "connections")) {
            (BTManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(BTManager.getInstance()) as Any)
                .let { if (it is MutableMap<*, *>) it.clear() else (it as MutableCollection<*>).clear() }
        }
        // This runs after the loop above has set the cached logsDataSource to null, so the object
        // handed to AppLogSaver is the one got for this test's application.
        AppLogSaver::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
            .set(AppLogSaver.instance, DataSourceManager.getLogsDataSource(app))
        forgetFileProviderFolders()
        // Controllers of the previous test are dropped without being destroyed; only the
        // references go.
        task.clear()
    }

    /** The activities started, the top one last, as Android keeps them in their task. */
    private val task = ArrayList<ActivityController<out Activity>>()

    /** Finished activities go away, and the one below the top comes back. */
    private fun reap() {
        // Iterates over a copy because finished controllers are removed from task inside the loop.
        for (c in task.toList()) {
            if (c.get().isFinishing) {
                // Only the top finishing brings the one below back; a finished activity lower in
                // the task is just removed and destroyed.
                val wasTop = c === task.last()
                task.remove(c)
                c.pause().stop().destroy()
                if (wasTop && task.isNotEmpty()) {
                    val below = task.last()
                    // a result set before finishing goes to the activity that asked for it
                    val result = shadowOf(c.get())
                    // RESULT_CANCELED with no data is what an activity holds when nothing was set,
                    // so that is not delivered; RESULT_OK, or any data, is passed on.
                    if (result.resultCode != Activity.RESULT_CANCELED || result.resultIntent != null) {
                        // Robolectric matches the pending request by the intent the finished
                        // activity was started with, which is why that activity's own intent, as
                        // given to start(), is passed.
                        shadowOf(below.get()).receiveResult(c.get().intent, result.resultCode, result.resultIntent)
                    }
                    // restart then resume undoes the pause and stop that start() gave this
                    // activity when the finished one came on top of it.
                    below.restart().resume()
                }
            }
        }
    }

    /** Runs the main looper, its clock going with the real one, until [condition] holds. */
    fun waitFor(timeoutMs: Long = 10_000, what: String = "", condition: () -> Boolean) {
        // The timeout is in wall-clock time, not looper time, because the app's background work
        // runs on real threads.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Runs every message already due before checking, so a condition met by pending
            // messages passes without any sleep.
            ShadowLooper.idleMainLooper()
            // Reaping after the looper runs lets an activity that finished in those messages leave
            // the task before the condition reads top().
            reap()
            if (condition()) return
            // Checked after the condition, so a condition that holds at the deadline still passes;
            // what names the wait in the failure message.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // Sleeps 10 ms of real time and then moves the looper clock on by the same 10 ms, so
            // delayed messages and timers keep pace with background threads.
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }
    }

    /** Lets the app run for a while. */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        // The condition is only the clock, so this runs the looper and reaping for ms; the extra
        // second keeps waitFor's own timeout from firing first.
        waitFor(ms + 1000) { System.currentTimeMillis() >= end }
    }

    /**
     * Brings up an activity as Android would: the previous top is paused before the new one is
     * created and resumed, and stopped after it; a top that is already finishing is left for reap.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        val below = task.lastOrNull()?.takeIf { !it.get().isFinishing }
        below?.pause()
        // setup() takes the new activity through create, start, post-create, resume and visible in
        // one call.
        val c = Robolectric.buildActivity(cls, intent).setup()
        below?.stop()
        task.add(c)
        return c.get()
    }

    /** The activity on top. */
    fun top(): Activity = task.last().get()

    /** Starts the activity the app asked for last. */
    fun startNext(): Activity {
        // Robolectric only records startActivity calls; this waits for the recorded intent and
        // builds the activity itself.
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each startNext consumes exactly
        // one started activity.
        waitFor(what = "an activity to start") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        // The class is read from the intent's explicit component, so the app's intent must name
        // its target class.
        return start(Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java), intent!!)
    }

    /**
     * ShadowDialog keeps every dialog shown during the test, so ones dismissed since are filtered
     * out.
     */
    fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * Newest dialog first, then every resumed activity, so a text in a dialog wins over the same
     * text on the screen below it.
     */
    private fun roots(): List<View> = shownDialogs().reversed().map { it.window!!.decorView } +
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).map { it.window.decorView }

    /** The shown view that displays [text], dialogs first. */
    fun find(text: String): View? = roots().firstNotNullOfOrNull { root ->
        all(root).firstOrNull { it.isShown && it is TextView && text.contentEquals(it.text) }
    }

    /** The first view of type [T] in [v]. */
    inline fun <reified T : View> first(v: View): T? = all(v).firstOrNull { it is T } as T?

    fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** Taps what shows [text], the clickable view it is in. */
    fun tap(text: String) {
        var view: View? = null
        // Waits, since the text may appear only after the app's background work.
        waitFor(what = "\"$text\" to show") { find(text).also { view = it } != null }
        var target = view!!
        // Climbs from the text view to its nearest clickable ancestor, for example a TextView
        // inside a clickable row layout; with no clickable ancestor the root view is clicked.
        while (!target.isClickable && target.parent is View) {
            val parent = target.parent as View
            if (parent is AdapterView<*>) {
                // a row of a list: the list reports the item click
                val position = parent.getPositionForView(target)
                parent.performItemClick(target, position, parent.getItemIdAtPosition(position))
                // Runs the click's posted work so its effects are visible when tap returns; work
                // on other threads still needs waitFor.
                ShadowLooper.idleMainLooper()
                return
            }
            target = parent
        }
        target.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The user allows every permission the app asks for and turns Bluetooth on. */
    fun allowEverything() {
        val pm = app.packageManager
        // Grants exactly the permissions the manifest requests, read back through the package
        // manager.
        shadowOf(app).grantPermissions(*pm.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /** A first start: the launcher, the privacy policy agreed, and the main screen. */
    fun toMainScreen(): MainActivity {
        // Granted first, so the screens started below already have them.
        allowEverything()
        start(SplashActivity::class.java)
        tap("同意")
        return startNext() as MainActivity
    }

    /** A device in range, found by a running discovery with the given signal. */
    fun announce(address: String, name: String, rssi: Short) {
        // getRemoteDevice gives the shadow device for this address, so the name set on it is the
        // one the app reads from the broadcast.
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        shadowOf(device).setName(name)
        // ACTION_FOUND carries the device and a short RSSI, as the system sends them; the app's
        // receiver runs on the looper, so callers wait for its effect.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
            .putExtra(BluetoothDevice.EXTRA_RSSI, rssi))
    }

    /** The running discovery ends, as the adapter ends it after a while. */
    fun endDiscovery() {
        // Only the broadcast the app listens for is sent; the adapter's own state is not changed.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        ShadowLooper.idleMainLooper()
    }

    /**
     * The Serial Port Profile UUID; socket() asks for the RFCOMM socket of this UUID to reach the
     * device's end.
     */
    val spp: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    /** From the start, a device found by a scan and connected with the SPP UUID: its page. */
    fun openDevicePage(address: String = "00:11:22:33:44:55", name: String = "HC-05"): DeviceActivity {
        toMainScreen()
        tap("搜索设备")
        val scan = startNext() as ScanActivity
        // Waits for the scan view model to report scanning, so the announced device meets a
        // running discovery as announce requires.
        waitFor { scan.viewModel.scanning.value == true }
        announce(address, name, -50)
        // The row's tap opens the UUID dialog; confirmUuid then keeps the offered UUID and
        // declines the auto-confirm offer.
        tap("连接")
        confirmUuid()
        val page = startNext() as DeviceActivity
        // The device page starts before the link is up; isConnected is polled until the connection
        // completes in the background.
        waitFor(what = "the connection") { page.page.isConnected() }
        return page
    }

    /** The input of the UUID dialog, once it shows. */
    fun uuidInput(): EditText {
        var input: EditText? = null
        waitFor(what = "the UUID dialog") {
            // Any shown dialog with an EditText counts, so this relies on the UUID dialog being
            // the only one with an input.
            input = shownDialogs().firstNotNullOfOrNull { first<EditText>(it.window!!.decorView) }
            input != null
        }
        return input!!
    }

    /** In the UUID dialog: [uuid], or the one offered, to connect with; [answer] to the auto-confirm offer. */
    fun confirmUuid(uuid: String? = null, answer: String = "暂不") {
        val input = uuidInput()
        // With null, the text already in the input is kept, which is the UUID the dialog offers.
        if (uuid != null) input.setText(uuid)
        // The same text labels the scan rows; find searches dialogs first, so the dialog's button
        // is the one tapped.
        tap("连接")
        // answer is the button text of the follow-up offer; tap waits for it to show.
        tap(answer)
    }

    /** The device's end of the RFCOMM socket. */
    fun socket(address: String = "00:11:22:33:44:55"): BluetoothSocket =
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).createRfcommSocketToServiceRecord(spp)

    /** The device sends [bytes]. */
    fun deviceSends(bytes: ByteArray) {
        // Writes into the feeder of the socket's input stream, which the app reads as bytes coming
        // from the device.
        shadowOf(socket()).inputStreamFeeder.apply { write(bytes); flush() }
    }

    /**
     * The output sink the reader thread drains; a new socket gives a new sink, and with it a new
     * thread.
     */
    private var sink: java.io.InputStream? = null
    /**
     * Bytes the reader thread took from the sink, in order; take() blocks, so it is called only
     * after size shows enough bytes.
     */
    private val received = java.util.concurrent.LinkedBlockingQueue<Byte>()

    /**
     * What the device receives, waiting for [count] bytes. The device reads all the time, on one
     * thread: the pipe holds 1 KiB, and it fails once the thread that read from it has ended.
     */
    fun deviceReceives(count: Int): ByteArray {
        val current = shadowOf(socket()).outputStreamSink
        // One reader per sink: comparing identity keeps a second call from starting a thread that
        // would split the bytes between two readers.
        if (sink !== current) {
            sink = current
            // Bytes left from an earlier sink are dropped so they are not counted for this one.
            received.clear()
            Thread {
                val buffer = ByteArray(4096)
                while (true) {
                    // read blocks until the app writes; -1 at the end of the stream ends the
                    // thread.
                    val n = current.read(buffer)
                    if (n < 0) break
                    for (i in 0 until n) received.add(buffer[i])
                }
            }.apply { isDaemon = true; start() }
        }
        // Polls the queue's size rather than blocking on it, so the main looper keeps running and
        // the app can go on writing.
        waitFor(what = "$count bytes at the device") { received.size >= count }
        // Exactly count bytes are taken and any beyond stay queued for the next call; for example,
        // taking 2 after a 4-byte write leaves 2.
        return ByteArray(count) { received.take() }
    }

    /** The row of a list that shows [text]. */
    fun rowOf(text: String): View {
        var v: View? = null
        waitFor(what = "a row showing \"$text\"") { find(text).also { v = it } != null }
        // Climbs to the child directly under the RecyclerView or AdapterView, that is, the whole
        // row.
        while (v!!.parent !is RecyclerView && v!!.parent !is AdapterView<*>) v = v!!.parent as View
        return v!!
    }

    /** The user taps the avatar on the devices tab: the Mine drawer when signed in, else the sign-in screen. */
    fun tapAvatar() {
        // The avatar is looked up by id on the top activity, so the main screen must be on top.
        top().findViewById<View>(R.id.mineMenuView).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** From the main screen, the user signs in with [account] of the Api stand-in's data file. */
    fun signIn(account: String = "user@mail.example") {
        tapAvatar()
        // When not signed in, the tap asks for the sign-in screen, which is started here by hand.
        val login = startNext()
        // The account goes into the first EditText of the sign-in screen.
        first<EditText>(login.window.decorView)!!.setText(account)
        tap("登录")
        // Signing in finishes that screen; reap, inside waitFor, then brings the main screen back
        // on top.
        waitFor(what = "the sign-in") { login.isFinishing }
        idle(100)
    }

    /** The drawer of [main] as it is when its slide has ended (a slide moves only as frames are drawn). */
    fun drawerOpen(main: Activity): Boolean {
        val drawer = main.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout)
        // Each poll calls computeScroll once, so the slide moves on as waitFor advances the looper
        // clock.
        drawer.computeScroll()
        return drawer.isDrawerOpen(androidx.core.view.GravityCompat.START)
    }

    /** Signed in, the user taps the avatar and the Mine drawer slides open. */
    fun openMine() {
        val main = top()
        tapAvatar()
        waitFor(what = "the Mine drawer") { drawerOpen(main) }
    }

    /**
     * The file provider keeps the folders it serves for the process: a test started after another
     * has other ones, so a test that shares or picks a file lets it look them up again.
     */
    private fun forgetFileProviderFolders() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
    }

    /**
     * A fragment that no activity of the app hosts, in fragment-testing's host, whose activity is
     * declared here as its own manifest declares it (no manifests are merged here).
     */
    inline fun <reified F : Fragment> inFragmentHost(): FragmentScenario<F> {
        val host = ComponentName(app, FragmentScenario.EmptyFragmentActivity::class.java)
        // Registers the host with the shadow package manager as a MAIN/LAUNCHER activity, so the
        // scenario's start intent resolves to it.
        shadowOf(app.packageManager).addActivityIfNotPresent(host)
        shadowOf(app.packageManager).addIntentFilterForActivity(host, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
        // The app's blue theme is passed so the fragment's themed attributes resolve in the host.
        return launchFragmentInContainer<F>(themeResId = R.style.AppThemeBlue)
    }

    /** The file of the share chooser the app started, as the receiving app gets it. */
    fun sharedFile(): Uri {
        var chooser: Intent? = null
        // Consumes the next started intent, which must be the chooser; any other activity started
        // in between fails the assertion below.
        waitFor(what = "the share chooser") { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // EXTRA_STREAM of the wrapped ACTION_SEND is the content URI of the shared file.
        return send.getParcelableExtra(Intent.EXTRA_STREAM)!!
    }
}
