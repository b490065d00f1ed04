/*
 * Runs a Bluetooth SPP server screen. It reads a UUID string from the intent, hands it to the view
 * model, starts the server and tries to make the adapter discoverable with no timeout. It then
 * mirrors the view model's connection list into a ripple animation and its log list into a list
 * view. On Android 12 and later, missing scan or connect permission is handled by an explanation
 * dialog, or by a toast if a denial was already recorded that day in MMKV. Menu actions pass a
 * network check and a timestamp prompt, then call exportLog or shareLog, which write the logs on
 * the app executor and report back on the UI thread.
 */
package cn.wandersnail.spptool.ui.standard.server

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.SysShareUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.BtServerActivityBinding
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.adapter.RealtimeLogListAdapter
import cn.wandersnail.spptool.ui.common.dialog.SelectableTextDialog
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.LazyThreadSafetyMode

class BtServerActivity : BaseBindingActivity<BtServerViewModel, BtServerActivityBinding>() {
    /**
     * The three dialogs are built on first use and only touched from the UI thread, so the lazies
     * skip synchronization.
     */
    private val selectableTextDialog by lazy(LazyThreadSafetyMode.NONE) {
        SelectableTextDialog(this)
    }
    private val settingsDialog by lazy(LazyThreadSafetyMode.NONE) {
        ServerSettingsDialog(this, viewModel)
    }
    private val loadDialog by lazy(LazyThreadSafetyMode.NONE) {
        LoadDialog(this)
    }
    /**
     * The requester's callback is assigned in onCreate, before checkAndRequest can be reached from
     * the permission dialog.
     */
    private val permissionsRequester by lazy { WithExplanationPermissionRequester(this) }

    override fun getViewModelClass() = BtServerViewModel::class.java

    override fun getLayoutId() = R.layout.bt_server_activity

    /**
     * Leaving needs confirmation; release and finish run only on the positive button, and cancel
     * keeps the server running.
     */
    override fun onBackPressed() {
        DefaultAlertDialog(this).run {
            setMessage("确定停止服务并退出？")
            setPositiveButton(R.string.ok) {
                viewModel.release()
                finish()
            }
            setNegativeButton(R.string.cancel, null)
            show()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        // Without the "uuid_string" extra the activity closes before any server setup; a malformed
        // string makes UUID.fromString throw further down.
        val uuid = intent.getStringExtra("uuid_string")
        if (uuid == null) {
            finish()
            return
        }
        // The subtitle shows the local adapter name only when BLUETOOTH_CONNECT is already held;
        // otherwise it stays empty.
        if (permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.BLUETOOTH_CONNECT))) {
            binding.toolbar.subtitle = BTManager.getInstance().bluetoothAdapter?.name
        }
        binding.toolbar.setSubtitleTextAppearance(this, R.style.Toolbar_SubTitleText)
        viewModel.serverUuid = UUID.fromString(uuid)
        // The ripple animates while nobody is connected and stops once at least one connection
        // exists; the finishing check avoids touching views during teardown.
        viewModel.connectedConnections.observe(this) {
            if (!isFinishing && !isDestroyed) {
                if (it.isEmpty()) {
                    binding.rippleLayout.startRipple()
                } else {
                    binding.rippleLayout.stopRipple()
                }
            }
        }
        val adapter = RealtimeLogListAdapter(this)
        binding.listView.adapter = adapter
        binding.listView.setOnItemLongClickListener { _, _, position, _ ->
            showSelectDialog(position)
            true
        }
        // Each change event refills the adapter from the current logs. With auto-scroll on, it
        // jumps to the previous last index only if the count changed: for example, going from 10
        // to 12 entries selects position 9.
        viewModel.onDataSetChangeEvent.observe(this) {
            val size = adapter.count
            adapter.clear(false)
            val list = viewModel.logs
            adapter.addAll(list)
            if (viewModel.autoScroll.value == true) {
                if (size != list.size) {
                    binding.listView.setSelection(size - 1)
                }
            }
        }
        viewModel.startServer()
        enableDiscoverable()
        // The flag defaults to true and is cleared before the dialog shows, so the discoverability
        // warning appears once per install.
        if (MyApplication.mmkv.decodeBool("first_enter_server_mode", true)) {
            MyApplication.mmkv.encode("first_enter_server_mode", false)
            DefaultAlertDialog(this).run {
                setMessage(R.string.enable_discoverable_warn_msg)
                setCancelable(false)
                setPositiveButton(R.string.got_it, null)
                show()
            }
        }
        // If every requested permission is granted, the server is started and discovery is set up;
        // any denial stores the current time for the same-day check below.
        permissionsRequester.callback = { denies ->
            if (denies.isEmpty()) {
                viewModel.startServer()
                enableDiscoverable()
            } else {
                MyApplication.mmkv.encode("deny_spp_server_permissions_time", System.currentTimeMillis())
            }
        }
        // Scan and connect permissions exist only from Android 12 (S); older versions take the
        // else branch and start directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !permissionsRequester.hasPermissions(mutableListOf(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN))) {
            val denyTime = MyApplication.mmkv.decodeLong("deny_spp_server_permissions_time")
            // A denial stored on the same day as now only shows a toast instead of asking again.
            if (DateUtils.isSame(Calendar.DATE, System.currentTimeMillis(), denyTime)) {
                ToastUtils.showShort("APP未获得蓝牙搜索或连接权限，无法开启SPP服务端模式")
            } else {
                permissionsRequester.getExplanationDialog().setExplanation("蓝牙搜索和连接权限是开启SPP服务端模式的必需权限，否则无法被其他蓝牙设备搜索并连接")
                DefaultAlertDialog(this).run {
                    setTitle("权限申请")
                    setMessage("蓝牙搜索和连接权限是开启SPP服务端模式的必需权限，否则无法被其他蓝牙设备搜索并连接，应用需要先获取此权限，请授权")
                    // Denying here stores the time, so re-entering on the same day shows only the
                    // toast.
                    setNegativeButton(R.string.deny) {
                        MyApplication.mmkv.encode("deny_spp_server_permissions_time", System.currentTimeMillis())
                    }
                    setPositiveButton("立即授权") {
                        permissionsRequester.checkAndRequest(mutableListOf(
                            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT))
                    }
                    setCancelable(false)
                    show()
                }
            }
        } else {
            viewModel.startServer()
            enableDiscoverable()
        }
    }

    /**
     * Asks the adapter for a discoverable timeout of 0. Any failure, including a null adapter
     * tripping the non-null assertion, is swallowed by the Throwable catch.
     */
    private fun enableDiscoverable() {
        try {
            val bluetoothAdapter = BTManager.getInstance().bluetoothAdapter!!
            // Hidden API, invoked by reflection
            bluetoothAdapter.javaClass.getMethod("setDiscoverableTimeout", Int::class.java)
                .invoke(bluetoothAdapter, 0)
        } catch (e: Throwable) {
            //ignore
        }
    }

    /**
     * Builds a window of up to seven log entries centred on the pressed row and clamped to the
     * list bounds. For example, position 1 in a list of 5 gives start 0 and end 4, so five
     * entries. The copy gives the loop a fixed list to index into.
     */
    private fun showSelectDialog(position: Int) {
        val list = ArrayList(viewModel.logs)
        var start = position - 3
        if (start < 0) {
            start = 0
        }
        var end = position + 3
        if (end >= list.size) {
            end = list.size - 1
        }
        val builder = StringBuilder()
        val contentBuilder = StringBuilder()
        for (i in start..end) {
            val item = list[i]
            // The first text carries a timestamp prefix per line, while contentBuilder keeps only
            // the raw content; both are passed to the dialog.
            builder.append("${SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.time)}> ${item.content}\n")
            contentBuilder.append(item.content)
            contentBuilder.append("\n")
        }
        list.clear()
        val content = builder.toString()
        val itemContent = contentBuilder.toString()
        selectableTextDialog.show(content, itemContent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.server_mode, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The dialog is not cancelable, so the callback is reached only through one of the two
     * buttons, with true meaning keep timestamps.
     */
    private fun alertTimeStamp(callback: (Boolean) -> Unit) {
        DefaultAlertDialog(this).run {
            setMessage("日志是否保留时间戳？")
            setNegativeButton("去掉") {
                callback(false)
            }
            setPositiveButton("保留") {
                callback(true)
            }
            setCancelable(false)
            show()
        }
    }

    /**
     * When there are no logs, shows the no-log toast and returns false, so share and export stop
     * early.
     */
    private fun hasLog(): Boolean {
        return if (viewModel.logs.isEmpty()) {
            ToastUtils.showShort(R.string.no_log)
            false
        } else {
            true
        }
    }

    /**
     * Opens the output stream on the UI thread, where a failure is reported as missing write
     * permission. The writing itself runs on the executor, and the result is shown on the UI
     * thread.
     */
    internal fun exportLog(keepTime: Boolean) {
        loadDialog.show()
        val fileName =
            "server_mode_log_" + SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis()) + ".txt"
        try {
            val outputStream = Utils.openOutputStream(this, "日志", fileName)
            // result is set and read on the same worker thread, and it is captured before the UI
            // callback reads it.
            var result = false
            MyApplication.instance.executor.execute {
                try {
                    val bos = BufferedOutputStream(outputStream)
                    viewModel.logs.forEach {
                        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(it.time)
                        val log = if (keepTime) {
                            "$time> ${it.content}\n"
                        } else {
                            it.content + "\n"
                        }
                        bos.write(log.toByteArray(Charsets.UTF_8))
                    }
                    // Closing flushes the buffer, so result becomes true only if every write and
                    // the final flush succeed; any exception leaves it false and shows
                    // export_fail.
                    bos.close()
                    result = true
                } catch (ignore: Exception) {
                }
                runOnUiThread {
                    loadDialog.dismiss()
                    if (result) {
                        DefaultAlertDialog(this).run {
                            setTitle("导出成功")
                            // The shown path is assembled from fixed parts and fileName, not read
                            // back from the stream.
                            setMessage("文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/$fileName")
                            setPositiveButton(R.string.ok, null)
                            show()
                        }
                    } else {
                        ToastUtils.showShort(R.string.export_fail)
                    }
                }
            }
        } catch (e: Exception) {
            loadDialog.dismiss()
            ToastUtils.showShort("${getString(R.string.export_fail)}: ${getString(R.string.no_write_permission)}")
        }
    }

    /**
     * Writes a timestamp-named file into cacheDir, prefixed with the app name, and removes any
     * older file with that name first.
     */
    internal fun shareLog(keepTime: Boolean) {
        loadDialog.show()
        MyApplication.instance.executor.execute {
            val fileName =
                "server_mode_log_" + SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis()) + ".txt"
            val fullName = "${AppInfoUtil.getAppName()}_$fileName"
            val file = File(cacheDir, fullName)
            if (file.exists()) {
                file.delete()
            }
            try {
                val bos = BufferedOutputStream(FileOutputStream(file))
                viewModel.logs.forEach {
                    val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(it.time)
                    val log = if (keepTime) {
                        "$time> ${it.content}\n"
                    } else {
                        it.content + "\n"
                    }
                    bos.write(log.toByteArray(Charsets.UTF_8))
                }
                bos.close()
            } catch (ignore: Exception) {
                // Deleting on error lets file.exists() below serve as the success check for
                // sharing.
                file.delete()
            }
            runOnUiThread {
                loadDialog.dismiss()
                if (file.exists()) {
                    SysShareUtils.shareFile(this, getString(R.string.share), file)
                } else {
                    ToastUtils.showShort(R.string.sharing_failed)
                }
            }
        }
    }

    /**
     * All three actions go through Utils.checkNetAndWarn first, and share and export also need a
     * non-empty log. The superclass result is always returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuSettings -> Utils.checkNetAndWarn(this) {
                settingsDialog.show()
            }
            R.id.menuShare -> if (hasLog()) {
                Utils.checkNetAndWarn(this) {
                    alertTimeStamp { shareLog(it) }
                }
            }
            R.id.menuExport -> if (hasLog()) {
                Utils.checkNetAndWarn(this) {
                    alertTimeStamp { exportLog(it) }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
