/*
 * Shows one Bluetooth serial device's connection screen: it binds a shared DevPage (looked up by
 * device address) to the layout and keeps the toolbar menu, the real-time log list and the
 * receive-settings panel in step with the page's observable state. onCreate needs both the device
 * and UUID extras; without them the activity finishes and `page` stays uninitialized, which is why
 * the menu and lifecycle overrides check `::page.isInitialized`. On Android 12+ connecting is
 * gated on the BLUETOOTH_CONNECT permission, and a denial suppresses the request dialog for the
 * rest of that calendar day. Long-pressing a log entry opens a copyable excerpt of nearby entries.
 */
package cn.wandersnail.spptool.ui.basic

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.entity.EventObserver
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.BasicDeviceActivityBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.ui.BaseSimpleBindingActivity
import cn.wandersnail.spptool.ui.common.adapter.RealtimeLogListAdapter
import cn.wandersnail.spptool.ui.common.dialog.BottomChoiceDialog
import cn.wandersnail.spptool.ui.common.dialog.SelectableTextDialog
import cn.wandersnail.spptool.ui.standard.dev.DevPage
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * 设备连接页
 */
class BasicDeviceActivity : BaseSimpleBindingActivity<BasicDeviceActivityBinding>() {
    private val permissionsRequester by lazy { WithExplanationPermissionRequester(this) }
    private val selectableTextDialog by lazy(LazyThreadSafetyMode.NONE) {
        SelectableTextDialog(this)
    }

    override fun getLayoutId() = R.layout.basic_device_activity

    /**
     * Back does not call super: the activity only finishes after the user confirms, and confirming
     * releases every Bluetooth connection held by BTManager, not just this device's.
     */
    override fun onBackPressed() {
        DefaultAlertDialog(this)
            .setMessage("确定断开连接并退出吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") {
                BTManager.getInstance().releaseAllConnections()
                finish()
            }
            .setCancelable(false)
            .show()
    }

    private lateinit var page: DevPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while this page is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //非自带的标题栏
        setSupportActionBar(binding.toolbar)
        val device = intent.getParcelableExtra<BTDevice>("device")
        val uuidString = intent.getStringExtra("uuid_string")
        // Both extras are required; if either is missing the activity finishes immediately at the
        // else branch.
        if (device != null && uuidString != null) {
            // The page comes from the application keyed by MAC address, so device and UUID are
            // assigned onto it here rather than passed in.
            page = MyApplication.instance.getPage(device.origin.address)
            val uuid = UUID.fromString(uuidString)
            page.device = device
            page.serviceUuid = uuid
            binding.devPage = page
            title = device.name
            binding.toolbar.subtitle = device.origin.address
            binding.toolbar.setSubtitleTextAppearance(
                this,
                R.style.Toolbar_SubTitleText
            )
            val params = binding.layoutCount.layoutParams as ConstraintLayout.LayoutParams
            // Measuring with 0 (UNSPECIFIED) specs gives the settings panel's natural height
            // before layout, used as the count bar's fully-open top margin.
            binding.layoutReceiveSetting.measure(0, 0)
            val layoutTop = binding.layoutReceiveSetting.measuredHeight
            page.showReceiveSetting.observe(this) {
                // Skips when already at the target or while an animation is mid-way. Example:
                // layoutTop 120, margin 0, shown becomes true, so it animates 0 to 120; margin 60
                // returns early.
                if (params.topMargin == layoutTop && it || params.topMargin == 0 && !it || params.topMargin != 0 && params.topMargin != layoutTop) {
                    return@observe
                }
                Utils.startAnimator(params.topMargin, if (!it) 0 else layoutTop) {
                    params.topMargin = it
                    binding.layoutCount.layoutParams = params
                }
            }
            // Every connection-state change rebuilds the menu so onCreateOptionsMenu can swap
            // Connect and Disconnect.
            page.state.observe(this) {
                if (!isDestroyed && !isFinishing) {
                    //刷新菜单
                    invalidateOptionsMenu()
                }
            }
            binding.tvShowEncoding.setOnClickListener {
                showSelectEncodingDialog(true)
            }
            val adapter = RealtimeLogListAdapter(this)
            binding.listView.adapter = adapter
            binding.listView.setOnItemLongClickListener { parent, view, position, id ->
                showSelectDialog(position)
                true
            }
            // Each data-set event replaces the whole adapter contents with the page's current log
            // list instead of appending.
            page.onDataSetChangeEvent.observe(this, EventObserver {
                if (!isDestroyed && !isFinishing) {
                    adapter.clear(false)
                    adapter.addAll(page.logs)
                }
            })
            binding.ivMenu.setOnClickListener {
                // Option order must match the positions handled below; the first label flips
                // between resume and pause to reflect the current pause flag.
                val names = arrayOf(
                    if (page.pause) getString(R.string.resume) else getString(R.string.pause),
                    getString(R.string.clear_screen),
                    getString(R.string.clear_count)
                ).toMutableList()
                BottomChoiceDialog(this, names) { parent, view, position, id ->
                    when (position) {
                        0 -> page.pause = !page.pause
                        1 -> page.clearLogs()
                        2 -> page.clearCount()
                    }
                }.show()
            }
            // Connection on Android 12+ needs BLUETOOTH_CONNECT; older versions, or when it is
            // already granted, connect straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !permissionsRequester.hasPermissions(
                    mutableListOf(Manifest.permission.BLUETOOTH_CONNECT)
                )) {
                val lastTime = MyApplication.mmkv.decodeLong("deny_connect_permission_time")
                // A denial recorded earlier on the same calendar day only shows a toast, so the
                // request dialog appears at most once per day after a refusal.
                if (DateUtils.isSame(Calendar.DATE, System.currentTimeMillis(), lastTime)) {
                    ToastUtils.showShort("APP未获得蓝牙连接权限，无法与设备建立连接")
                } else {
                    permissionsRequester.explanationDialog.setExplanation("蓝牙连接权限是与蓝牙设备建立连接的必需权限")
                    DefaultAlertDialog(this)
                        .setTitle("权限申请")
                        .setMessage("蓝牙连接权限是与蓝牙设备建立连接的必需权限，应用需要先获取此权限，请授权")
                        .setNegativeButton(R.string.deny) {
                            // Saving the time here is what makes the same-day check above skip the
                            // dialog.
                            MyApplication.mmkv.encode("deny_connect_permission_time", System.currentTimeMillis())
                        }
                        .setPositiveButton("立即授权") {
                            permissionsRequester.checkAndRequest(mutableListOf(Manifest.permission.BLUETOOTH_CONNECT))
                        }
                        .setCancelable(false)
                        .show()
                }
            } else {
                page.connect()
            }
            //权限请求结果回调，记录拒绝时间或发起连接
            permissionsRequester.setCallback { deniedPermissions ->
                if (deniedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Storage denial time is recorded here too, so the same callback serves any
                    // permission request made through this requester.
                    MyApplication.mmkv.encode("deny_storage_permission_time", System.currentTimeMillis())
                }
                // On older versions the callback never connects, because the else branch above has
                // already called connect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (deniedPermissions.contains(Manifest.permission.BLUETOOTH_CONNECT)) {
                        MyApplication.mmkv.encode("deny_connect_permission_time", System.currentTimeMillis())
                    } else {
                        page.connect()
                    }
                }
            }
        } else {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.basic_device, menu)
        // The page may be uninitialized when extras were missing; the menu then falls through to
        // showing only Connect.
        if (::page.isInitialized) {
            if (!page.isDisconnected()) {
                menu?.findItem(R.id.menuDisconnect)?.isVisible = true
                menu?.findItem(R.id.menuConnect)?.isVisible = false
                return true
            }
        }
        menu?.findItem(R.id.menuDisconnect)?.isVisible = false
        menu?.findItem(R.id.menuConnect)?.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both actions go through the page; the resulting state change triggers
            // invalidateOptionsMenu via the observer in onCreate.
            R.id.menuDisconnect -> page.disconnect()
            R.id.menuConnect -> page.connect()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        if (::page.isInitialized) {
            page.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (::page.isInitialized) {
            page.onResume()
        }
        super.onResume()
    }

    /** 展示可选择日志列表对话框 */
    private fun showSelectDialog(position: Int) {
        val logs = page.logs
        // Works on a snapshot so the indices stay valid if the page's log list changes while the
        // text is being built.
        val logsCopy = ArrayList(logs)
        //前后选择3条
        var begin = position - 3
        if (begin < 0) {
            begin = 0
        }
        // Takes up to three entries on each side, clamped to the list. Example: position 1 of 10
        // gives 0..4; position 8 gives 5..9.
        var end = position + 3
        if (end >= logsCopy.size) {
            end = logsCopy.size - 1
        }
        val sb = StringBuilder()
        val sb2 = StringBuilder()
        for (i in begin..end) {
            val item = logsCopy[i]
            // The first text prefixes each entry with its time to the millisecond; the second
            // holds only the contents, one per line.
            sb.append("${SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(item.time)}> ${item.content}\n")
            sb2.append("${item.content}\n")
        }
        logsCopy.clear()
        selectableTextDialog.show(sb.toString(), sb2.toString())
    }

    /** 展示编码选择对话框 */
    private fun showSelectEncodingDialog(showView: Boolean) {
        val property = if (showView) page.showEncoding else page.writeEncoding
        // The chosen property must already hold a value, since it is force-unwrapped; the
        // selection is written back to the same property.
        Utils.showSelectEncodingDialog(this, property.value!!) { encoding ->
            if (showView) {
                page.showEncoding.value = encoding
            } else {
                page.writeEncoding.value = encoding
            }
        }
    }
}
