/*
 * Shows one connected serial Bluetooth device's session: it reads the device and a service UUID
 * from the launch intent, binds a per-address DevPage from the application, connects, and drives
 * the log list, the encoding pickers, the write panel and a grid of quick-send keys from the
 * page's LiveData. Observers on the page toggle and animate the receive and write panels, refresh
 * the menu and reload the log adapter. Log export and share write page.logs on the application
 * executor and then report on the UI thread. Before either one, an ad is loaded in load-only mode,
 * and showAd plays it on the next onResume. EventBus events can fill the write box or rebuild the
 * quick-send key query.
 */
package cn.wandersnail.spptool.ui.standard.dev

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.SysShareUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.entity.EventObserver
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.FastSendCmd
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.local.FastSendCmdDataSource
import cn.wandersnail.spptool.databinding.CusKeyItemBinding
import cn.wandersnail.spptool.databinding.StandardDeviceActivityBinding
import cn.wandersnail.spptool.entity.ActionEvent
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.model.AdHelper
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.adapter.RealtimeLogListAdapter
import cn.wandersnail.spptool.ui.common.dialog.BottomChoiceDialog
import cn.wandersnail.spptool.ui.common.dialog.LoadingDialog
import cn.wandersnail.spptool.ui.common.dialog.SelectableTextDialog
import cn.wandersnail.spptool.ui.standard.fast.FastSendActivity
import cn.wandersnail.spptool.ui.standard.his.HistoryActivity
import cn.wandersnail.spptool.ui.standard.log.FullScreenLogActivity
import cn.wandersnail.spptool.ui.standard.others.ExitAlertDialog
import cn.wandersnail.spptool.ui.standard.transfile.TransferFileActivity
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.util.Calendar
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.UUID

/**
 * The log and key adapters are refreshed as whole lists with notifyDataSetChanged, which this lint
 * suppression covers.
 */
@SuppressLint("NotifyDataSetChanged")
class DeviceActivity : BaseBindingActivity<DeviceViewModel, StandardDeviceActivityBinding>() {
    /**
     * Set in onCreate only when the intent carries both the device and the UUID; otherwise the
     * activity finishes and callers must check isInitialized.
     */
    lateinit var page: DevPage
    private val selectableTextDialog by lazy(LazyThreadSafetyMode.NONE) { SelectableTextDialog(this) }
    private val exitAlertDialog by lazy(LazyThreadSafetyMode.NONE) { ExitAlertDialog(this) }
    private val loadDialog by lazy(LazyThreadSafetyMode.NONE) { LoadDialog(this) }
    private var ad: IAd? = null
    /**
     * When false, onBackPressed does nothing; showAd clears it while an ad is opening, and ad
     * callbacks or a 3-second timeout set it back.
     */
    private var canBack = true
    /**
     * Set when the ad library hands over a loaded ad; showAd consumes it once and clears it.
     */
    private var waitingShowAd = false
    private val permissionsRequester by lazy { WithExplanationPermissionRequester(this) }
    private val dataSource: FastSendCmdDataSource = DataSourceManager.getFastSendCmdDataSource(MyApplication.instance)
    private var loadingAd = false
    /**
     * Cached measured height of the write-settings panel; the panel is hidden by giving it a
     * negative bottom margin of exactly this size.
     */
    private var writeSettingsViewHeight = 0
    private val cusKeysAdapter = CusKeysAdapter()
    /**
     * Quick-send commands, capped at the number stored in MMKV under max_btn_num_in_sending_area
     * (16 when unset); observeFastSendCmds swaps in a new query when that cap changes.
     */
    private var fastSendCmds: LiveData<List<FastSendCmd>> =
        dataSource.selectList(MyApplication.getMMKV().decodeInt("max_btn_num_in_sending_area", 16))
    /**
     * Redraws the key grid and shows the header only for a non-empty list, then remeasures the
     * write panel because the new rows change its height. Example: if the new height is 120 and
     * the panel was hidden, its margin becomes -120 so it stays fully off screen.
     */
    private val fastSendCmdsObserver = Observer<List<FastSendCmd>?> { list ->
        cusKeysAdapter.notifyDataSetChanged()
        if (list != null && list.isNotEmpty()) {
            binding.headerLayout.visibility = View.VISIBLE
        } else {
            binding.headerLayout.visibility = View.GONE
        }
        binding.recyclerView.post {
            binding.layoutWriteSettings.measure(0, 0)
            writeSettingsViewHeight = binding.layoutWriteSettings.measuredHeight
            binding.layoutWriteSettings.layoutParams = (binding.layoutWriteSettings.layoutParams as RelativeLayout.LayoutParams).apply {
                bottomMargin = if (isWriteSettingsViewShowing()) 0 else -writeSettingsViewHeight
            }
        }
    }

    override fun getLayoutId() = R.layout.standard_device_activity

    override fun getViewModelClass() = DeviceViewModel::class.java

    /**
     * Back only opens the exit dialog, and only while canBack is true; the activity finishes from
     * that dialog's buttons.
     */
    override fun onBackPressed() {
        if (canBack) {
            exitAlertDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        // Both extras are required; without either one, the else branch at the end finishes the
        // activity at once.
        val device: BTDevice? = intent.getParcelableExtra("device")
        val uuidStr = intent.getStringExtra("uuid_string")
        if (device != null && uuidStr != null) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            // The page is taken from the application by MAC address, so the logs and state are
            // held there rather than in this activity.
            page = MyApplication.instance.getPage(device.origin.address)
            page.device = device
            page.serviceUuid = UUID.fromString(uuidStr)
            binding.devPage = page
            // Falls back to the device name when no alias is set.
            title = if (TextUtils.isEmpty(device.alias)) device.name else device.alias
            binding.toolbar.subtitle = device.origin.address
            binding.toolbar.setSubtitleTextAppearance(this, R.style.Toolbar_SubTitleText)
            // The panel is measured once here; its height is the top margin the content layout
            // gets when the receive settings are shown.
            val layoutCountLp = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
            binding.panelLayout.measure(0, 0)
            val panelLayoutHeight = binding.panelLayout.measuredHeight
            // Skips the change when the margin is already at the target, or when it is between 0
            // and the panel height, which means an animation is still running; otherwise it
            // animates to the target.
            page.showReceiveSetting.observe(this) { show ->
                val margin = layoutCountLp.topMargin
                if (show && margin == panelLayoutHeight || !show && margin == 0 || (margin != 0 && margin != panelLayoutHeight)) {
                    return@observe
                }
                Utils.startAnimator(margin, if (show) panelLayoutHeight else 0) { value ->
                    layoutCountLp.topMargin = value
                    binding.contentLayout.layoutParams = layoutCountLp
                }
            }
            val layoutSettingsLp = binding.layoutWriteSettings.layoutParams as RelativeLayout.LayoutParams
            // Unlike the receive panel, this one snaps straight to the target when it is already
            // there or mid-animation, measuring first if the height is still 0. Only a move from
            // one resting position to the other is animated. Example: with height 80, hiding from
            // 0 animates to -80.
            page.showWriteSetting.observe(this) { show ->
                val margin = layoutSettingsLp.bottomMargin
                if (show && margin == 0 || !show && margin == -writeSettingsViewHeight ||
                    (margin != 0 && margin != -writeSettingsViewHeight)) {
                    if (writeSettingsViewHeight == 0) {
                        binding.layoutWriteSettings.measure(0, 0)
                        writeSettingsViewHeight = binding.layoutWriteSettings.measuredHeight
                    }
                    layoutSettingsLp.bottomMargin = if (show) 0 else -writeSettingsViewHeight
                    binding.layoutWriteSettings.layoutParams = layoutSettingsLp
                    return@observe
                }
                Utils.startAnimator(margin, if (show) 0 else -writeSettingsViewHeight) { value ->
                    layoutSettingsLp.bottomMargin = value
                    binding.layoutWriteSettings.layoutParams = layoutSettingsLp
                }
            }
            // The connect and disconnect menu items depend on the connection state, so the menu is
            // rebuilt on each state change.
            page.state.observe(this) {
                if (!isDestroyed && !isFinishing) {
                    invalidateOptionsMenu()
                }
            }
            // true selects the display (receive) encoding and false the write encoding; see
            // showSelectEncodingDialog.
            binding.actionTextView.setOnClickListener { 
                showSelectEncodingDialog(true)
            }
            binding.connectButton.setOnClickListener { 
                showSelectEncodingDialog(false)
            }
            val adapter = RealtimeLogListAdapter(this)
            binding.listView.adapter = adapter
            binding.listView.setOnItemLongClickListener { _, _, position, _ ->
                showSelectDialog(position)
                true
            }
            // Reloads the whole adapter from page.logs. With auto-scroll on and a changed count,
            // it selects the old last row: 10 rows before and 12 after gives setSelection(9).
            page.onDataSetChangeEvent.observe(this, EventObserver {
                if (!isDestroyed && !isFinishing) {
                    val countBeforeChanged = adapter.count
                    adapter.clear(false)
                    val data = page.logs
                    adapter.addAll(data)
                    if (page.autoScroll.value == true && countBeforeChanged != data.size) {
                        binding.listView.setSelection(countBeforeChanged - 1)
                    }
                }
            })
            // Looping with a write delay under 5 is refused: a dialog is shown and the flag is
            // reset. The reset reaches this observer again as false, and turning looping off
            // always clears the page's pending write queue.
            page.loopWrite.observe(this) {
                if (it && page.writeDelay.value!! < 5) {
                    showLoopLimitDialog()
                    page.loopWrite.value = false
                    return@observe
                }
                if (!it) {
                    page.clearQueue()
                }
            }
            page.onInputFormatErrorEvent.observe(this, EventObserver {
                ToastUtils.showShort(R.string.input_format_error)
            })
            page.onLoopLimitEvent.observe(this, EventObserver {
                showLoopLimitDialog()
            })
            page.showTimestamp.observe(this) {
                adapter.showTimestamp = it
            }
            // The pause entry's label follows the current state, so the list positions stay fixed:
            // 0 toggles pause, 1 clears the logs and 2 clears the counters.
            binding.fourthImageView.setOnClickListener {
                BottomChoiceDialog(
                    this, mutableListOf(
                        getString(if (page.pause) R.string.resume else R.string.pause),
                        getString(R.string.clear_screen),
                        getString(R.string.clear_count)
                    ),
                    AdapterView.OnItemClickListener { _, _, position, _ ->
                        when (position) {
                            0 -> page.pause = !page.pause
                            1 -> page.clearLogs()
                            2 -> page.clearCount()
                        }
                    }
                ).show()
            }
            // Leaving through the negative button keeps the Bluetooth connection open; the
            // positive button releases it first.
            exitAlertDialog.setNegativeClickListener {
                finish()
            }
            exitAlertDialog.setPositiveClickListener {
                BTManager.getInstance().releaseConnection(device.origin)
                finish()
            }
            // 全屏日志
            binding.secondImageView.setOnClickListener {
                Utils.startActivity(this, Intent(this, FullScreenLogActivity::class.java).apply { 
                    putExtra("device", device)
                })
            }
            // 历史记录
            binding.bottomLayout.setOnClickListener {
                Utils.startActivity(this, Intent(this, HistoryActivity::class.java))
            }
            // 快速发送
            binding.topLayout.setOnClickListener {
                Utils.startActivity(this, Intent(this, FastSendActivity::class.java).apply {
                    putExtra("device", device)
                })
            }
            // The write panel's controls and the transfer-file menu item both follow canWrite.
            page.canWrite.observe(this) {
                if (!isDestroyed && !isFinishing) {
                    setEnabled(binding.layoutWriteSettings, it)
                    invalidateOptionsMenu()
                }
            }
            // On Android 12 and later, connecting needs BLUETOOTH_CONNECT. If the user denied it
            // earlier on the same calendar day, only a toast is shown and no prompt appears;
            // otherwise an explanation dialog offers the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.BLUETOOTH_CONNECT))
            ) {
                val denyTime = MyApplication.getMMKV().decodeLong("deny_connect_permission_time")
                if (DateUtils.isSame(Calendar.DATE, System.currentTimeMillis(), denyTime)) {
                    ToastUtils.showShort("APP未获得蓝牙连接权限，无法与设备建立连接")
                } else {
                    permissionsRequester.explanationDialog.setExplanation("蓝牙连接权限是与蓝牙设备建立连接的必需权限")
                    DefaultAlertDialog(this).setTitle("权限申请")
                        .setMessage("蓝牙连接权限是与蓝牙设备建立连接的必需权限，应用需要先获取此权限，请授权")
                        .setNegativeButton(R.string.deny) {
                            // Recording the time here is what suppresses the prompt for the rest
                            // of the day.
                            MyApplication.getMMKV().encode("deny_connect_permission_time", System.currentTimeMillis())
                        }
                        .setPositiveButton("立即授权") {
                            permissionsRequester.checkAndRequest(mutableListOf(Manifest.permission.BLUETOOTH_CONNECT))
                        }
                        .setCancelable(false)
                        .show()
                }
            } else {
                // Below Android 12, or with the permission already held, the connection starts at
                // once.
                page.connect()
            }
            binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
            binding.recyclerView.adapter = cusKeysAdapter
            // First registration, so no previous observer has to be removed.
            observeFastSendCmds(false)
            // The callback list is treated as the permissions that were refused. A refused connect
            // permission records the deny time; otherwise, on Android 12 and later, the page
            // connects.
            permissionsRequester.setCallback { list ->
                if (list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    MyApplication.getMMKV().encode("deny_storage_permission_time", System.currentTimeMillis())
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (list.contains(Manifest.permission.BLUETOOTH_CONNECT)) {
                        MyApplication.getMMKV().encode("deny_connect_permission_time", System.currentTimeMillis())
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
        menuInflater.inflate(R.menu.device, menu)
        // The menu can be built before the page exists or after the early finish, so the
        // uninitialized case is treated as disconnected.
        if (!::page.isInitialized || page.isDisconnected()) {
            menu?.findItem(R.id.menuDisconnect)?.isVisible = false
            menu?.findItem(R.id.menuConnect)?.isVisible = true
        } else {
            menu?.findItem(R.id.menuDisconnect)?.isVisible = true
            menu?.findItem(R.id.menuConnect)?.isVisible = false
        }
        // Requires canWrite to hold a value once the page exists.
        menu?.findItem(R.id.menuTransferFile)?.isVisible = ::page.isInitialized && page.canWrite.value!!
        return true
    }

    override fun onDestroy() {
        ad?.destroy()
        // Unregistering is unconditional, while registering happened only on the valid-intent
        // path.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so page LiveData can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionEvent) {
        if (event.action == "cn.wandersnail.spptool.ACTION_FILL_DATA_TO_WRITE_BOX") {
            val data = event.data as Bundle
            val encoding = data.getString("encoding", "")
            val value = data.getString("value", "")
            fillDataToWriteInputBox(encoding, value)
        } else if (event.action == "cn.wandersnail.spptool.ACTION_ON_MAX_BTN_NUM_IN_SENDING_AREA_UPDATED") {
            // The button cap setting changed, so the old query is dropped and a new one is
            // observed.
            observeFastSendCmds(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuExport -> exportLogOrShare(false)
            R.id.menuShare -> exportLogOrShare(true)
            R.id.menuConnect -> page.connect()
            R.id.menuDisconnect -> page.disconnect()
            R.id.menuTransferFile -> {
                Utils.checkNetAndWarn(this) {
                    Utils.startActivity(this, Intent(this, TransferFileActivity::class.java).apply { 
                        putExtra("device", page.device)
                    })
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing but toast when there are no logs. Otherwise it starts loading an ad, checks the
     * network, asks about timestamps and then exports or shares.
     */
    private fun exportLogOrShare(share: Boolean) {
        if (hasLog()) {
            loadAd()
            Utils.checkNetAndWarn(this) {
                alertTimeStamp { withTimestamp ->
                    if (share) {
                        shareLog(withTimestamp)
                    } else {
                        exportLog(withTimestamp)
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Page lifecycle forwarding is skipped when the activity finished before the page was
        // bound.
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
        // Plays any ad loaded earlier, for example one requested during export or share, once the
        // activity is back in front.
        showAd()
    }

    /**
     * Non-cancelable, so the callback runs only when the user picks one of the two buttons: false
     * drops timestamps, true keeps them.
     */
    private fun alertTimeStamp(callback: (Boolean) -> Unit) {
        DefaultAlertDialog(this)
            .setMessage("日志是否保留时间戳？")
            .setNegativeButton("去掉") {
                callback(false)
            }
            .setPositiveButton("保留") {
                callback(true)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Writes the logs to a timestamped file in the cache directory on the executor. Success is
     * judged by whether the file still exists, because any exception deletes it.
     */
    fun shareLog(withTimestamp: Boolean) {
        loadDialog.show()
        MyApplication.instance.executor.execute {
            val stamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis())
            val fileName = "${AppInfoUtil.getAppName()}_realtime_log_${stamp}.txt"
            val file = File(cacheDir, fileName)
            if (file.exists()) {
                file.delete()
            }
            try {
                val outputStream = BufferedOutputStream(FileOutputStream(file))
                // Each line is either "HH:mm:ss.SSS> content" or just the content, ending in a
                // newline.
                page.logs.forEach {
                    val sdf = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
                    val content = StringBuilder().let { builder ->
                        if (withTimestamp) {
                            builder.append("${sdf.format(it.time)}> ${it.content}\n")
                        } else {
                            builder.append("${it.content}\n")
                        }
                        builder.toString()
                    }
                    outputStream.write(content.toByteArray())
                }
                outputStream.close()
            } catch (ignore: Exception) {
                file.delete()
            }
            // The loading dialog is dismissed and the result shown on the UI thread, since the
            // file work ran on the executor.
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
     * The output stream is opened on the calling thread, so failing to open it lands in the outer
     * catch as a missing write-permission error. Writing happens on the executor and sets result
     * only after the stream closes.
     */
    fun exportLog(withTimestamp: Boolean) {
        loadDialog.show()
        val stamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(System.currentTimeMillis())
        val fn = "realtime_log_$stamp.txt"
        try {
            val outputStream = Utils.openOutputStream(this, "日志", fn)
            var result = false
            MyApplication.instance.executor.execute {
                try {
                    val stream = BufferedOutputStream(outputStream)
                    page.logs.forEach {
                        val sdf = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
                        val content = StringBuilder().let { builder ->
                            if (withTimestamp) {
                                builder.append("${sdf.format(it.time)}> ${it.content}\n")
                            } else {
                                builder.append("${it.content}\n")
                            }
                            builder.toString()
                        }
                        stream.write(content.toByteArray())
                    }
                    stream.close()
                    result = true
                } catch (ignored: Exception) {
                }
                // The reported path is built from the same folder name and file name passed to
                // openOutputStream, under Downloads and the app name.
                runOnUiThread {
                    loadDialog.dismiss()
                    if (result) {
                        DefaultAlertDialog(this).setTitle("导出成功")
                            .setMessage("文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/$fn")
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    } else {
                        ToastUtils.showShort(R.string.export_fail)
                    }
                }
            }
        } catch (e: Exception) {
            loadDialog.dismiss()
            ToastUtils.showShort(getString(R.string.export_fail) + ": " + getString(R.string.no_write_permission))
        }
    }

    /**
     * Shows a toast when there is nothing to export, so callers just return on false.
     */
    private fun hasLog(): Boolean {
        if (page.logs.isEmpty()) {
            ToastUtils.showShort(R.string.no_log)
            return false
        }
        return true
    }

    /**
     * Runs only when ads are allowed, no ready ad is held and no load is marked in progress. A
     * coin flip picks a full-screen video ad if the last one was shown more than 600000 ms (10
     * minutes) ago; otherwise an interstitial ad is tried under its own 10-minute cooldown. Both
     * are load-only: the ad is kept in onCreate and played later by showAd.
     */
    private fun loadAd() {
        if (MyApplication.instance.canShowAd() && (ad == null || !ad!!.isReady) && !loadingAd) {
            ad?.destroy()
            ad = null
            val showFullVideoAd = Random().nextBoolean()
            val mmkv = MyApplication.getMMKV()
            val lastFullVideoAdShownTime = mmkv.decodeLong("full_video_ad_showing_millis")
            if (System.currentTimeMillis() - lastFullVideoAdShownTime > 600000 && showFullVideoAd) {
                val option = FullVideoAdOption()
                option.setLoadingMask(LoadingDialog(this))
                option.setLoadOnly(true)
                option.setListener(object : SimpleAdListener() {
                        override fun onCreate(ad: IAd) {
                            this@DeviceActivity.ad = ad
                            waitingShowAd = true
                        }

                        override fun onShow(ad: IAd) {
                            canBack = true
                            loadDialog.dismiss()
                            // Storing the show time starts the 10-minute cooldown for video ads.
                            mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                        }

                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canBack = true
                            this@DeviceActivity.ad = null
                        }

                        override fun onRenderSuccess(ad: IAd) {
                            loadingAd = false
                        }

                        override fun onRenderFail(ad: IAd) {
                            loadDialog.dismiss()
                        }

                        // A failed load clears every flag, so the next export or share can try
                        // again.
                        override fun onLoadFail(ad: IAd?) {
                            ad?.destroy()
                            canBack = true
                            this@DeviceActivity.ad = null
                            waitingShowAd = false
                            loadingAd = false
                        }
                    })
                AdHelper.showFullVideo(this, option)
            } else {
                val lastAdShownTime = mmkv.decodeLong("inst_ad_showing_millis")
                if (System.currentTimeMillis() - lastAdShownTime > 600000) {
                    val option = InterstitialAdOption()
                    option.setLoadOnly(true)
                    option.setListener(object : SimpleAdListener() {
                            override fun onCreate(ad: IAd) {
                                this@DeviceActivity.ad = ad
                                waitingShowAd = true
                            }

                            override fun onShow(ad: IAd) {
                                canBack = true
                                loadDialog.dismiss()
                                // Starts the interstitial ad's separate 10-minute cooldown.
                                mmkv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                            }

                            override fun onClose(ad: IAd) {
                                ad.destroy()
                                loadDialog.dismiss()
                                canBack = true
                                this@DeviceActivity.ad = null
                            }

                            override fun onRenderSuccess(ad: IAd) {
                                loadingAd = false
                            }

                            override fun onRenderFail(ad: IAd) {
                                loadDialog.dismiss()
                            }

                            override fun onLoadFail(ad: IAd?) {
                                canBack = true
                                this@DeviceActivity.ad = null
                                waitingShowAd = false
                                loadingAd = false
                            }
                        })
                    AdHelper.showInterstitial(this, option)
                }
            }
        }
    }

    /**
     * Runs once per loaded ad. It blocks back and shows the loading dialog, then plays the ad at
     * once if it is ready. Otherwise a worker polls every 50 ms for up to 3000 ms and plays it if
     * it became ready.
     */
    fun showAd() {
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad!!.isReady) {
                ad!!.show()
            } else {
                MyApplication.instance.executor.execute {
                    val startTime = System.currentTimeMillis()
                    while (System.currentTimeMillis() - startTime < 3000 && !(ad != null && ad!!.isReady)) {
                        Thread.sleep(50)
                    }
                    runOnUiThread {
                        if (ad != null && ad!!.isReady) {
                            ad!!.show()
                        }
                    }
                }
            }
            // Whether or not the ad appears, back is allowed again and the dialog closed after 3
            // seconds.
            binding.toolbar.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000)
        }
    }

    /**
     * The 5 passed here is the same minimum write delay that the loopWrite observer enforces.
     */
    private fun showLoopLimitDialog() {
        DefaultAlertDialog(this)
            .setMessage(getString(R.string.loop_at_least_delay_pattern, 5))
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * Collects up to three rows on each side of the long-pressed row, clamped to the list bounds.
     * Example: position 1 in 5 logs gives rows 0 to 4. Two texts go to the dialog, one with
     * timestamps and one without.
     */
    private fun showSelectDialog(position: Int) {
        // Works on a copy, so the indices stay valid against a fixed snapshot of page.logs.
        val logs = ArrayList(page.logs)
        val sb = StringBuilder()
        val sb1 = StringBuilder()
        for (i in (position - 3).coerceAtLeast(0)..(position + 3).coerceAtMost(logs.size - 1)) {
            val log = logs[i]
            sb.append("${SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(log.time)}> ${log.content}\n")
            sb1.append("${log.content}\n")
        }
        logs.clear()
        selectableTextDialog.show(sb.toString(), sb1.toString())
    }

    /**
     * Only a change to the write encoding converts the text already typed; a new display encoding
     * just updates the page.
     */
    private fun showSelectEncodingDialog(show: Boolean) {
        val liveData = if (show) page.showEncoding else page.writeEncoding
        val defEncoding = liveData.value!!
        Utils.showSelectEncodingDialog(this, defEncoding) { encoding ->
            if (show) {
                page.showEncoding.value = encoding
            } else {
                page.writeEncoding.value = encoding
                changeWriteEditText(defEncoding, encoding)
            }
        }
    }

    /**
     * 切换写入编码后，同步转换输入框中的内容
     */
    fun changeWriteEditText(oldEncoding: String, newEncoding: String) {
        // Hex to text decodes the hex digits with the new charset. Text to hex encodes with the
        // old charset: "AB" in UTF-8 becomes "4142". An empty source box leaves both boxes as they
        // are.
        if (oldEncoding == newEncoding) {
            return
        }
        if (newEncoding == "hex") {
            val ascii = page.asciiContent.value
            if (ascii != null && ascii.isNotEmpty()) {
                val bytes = ascii.toByteArray(charset(oldEncoding))
                page.hexContent.value = StringUtils.toHex(bytes, "")
                // The cursor is moved to the end after a short delay, so the bound text is in the
                // field first.
                binding.thirdEditText.postDelayed({ binding.thirdEditText.setSelection(binding.thirdEditText.length()) }, 100)
                return
            }
        }
        if (oldEncoding == "hex") {
            val hex = page.hexContent.value?.replace(" ", "") ?: ""
            // Spaces are removed first, and any other non-hex character cancels the conversion.
            if (hex.isNotEmpty() && hex.matches(Regex("[0-9a-fA-F]+"))) {
                page.asciiContent.value = String(StringUtils.toByteArray(hex, ""), charset(newEncoding))
                binding.firstEditText.postDelayed({ binding.firstEditText.setSelection(binding.firstEditText.length()) }, 100)
            }
        }
    }

    /**
     * Ignores events with an empty encoding or value. It switches the write encoding first, then
     * fills whichever box that encoding uses.
     */
    private fun fillDataToWriteInputBox(encoding: String, value: String) {
        if (encoding.isNotEmpty() && value.isNotEmpty()) {
            page.writeEncoding.value = encoding
            if (encoding == "hex") {
                page.hexContent.value = value
                binding.thirdEditText.postDelayed({ binding.thirdEditText.setSelection(binding.thirdEditText.length()) }, 100)
            } else {
                page.asciiContent.value = value
                binding.firstEditText.postDelayed({ binding.firstEditText.setSelection(binding.firstEditText.length()) }, 100)
            }
        }
    }

    /**
     * Shown means a bottom margin of 0; any negative margin counts as hidden or still animating.
     */
    private fun isWriteSettingsViewShowing(): Boolean {
        return (binding.layoutWriteSettings.layoutParams as RelativeLayout.LayoutParams).bottomMargin == 0
    }

    /**
     * 设置view及其子view的可用性
     */
    private fun setEnabled(viewGroup: ViewGroup, enabled: Boolean) {
        // Recurses into child groups, but the loop checkbox and anything under it keep their
        // state, so looping can still be switched while writing is off.
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child.id != R.id.chkLoop) { // 不改变循环发送复选框的可用性
                child.isEnabled = enabled
                if (child is ViewGroup) {
                    setEnabled(child, enabled)
                }
            }
        }
        // 两个图标单独设置着色
        binding.thirdImageView.setColorFilter(if (enabled) 
            Utils.getColorByAttrId(this, R.attr.colorPrimary)
        else {
            Color.parseColor("#cccccc")
        })
        binding.firstImageView.setColorFilter(if (enabled)
            Utils.getColorByAttrId(this, R.attr.colorPrimary)
        else {
            Color.parseColor("#cccccc")
        })
    }

    /**
     * Sends one quick-send command only while the page's connection is connected; otherwise the
     * tap does nothing.
     */
    private fun writeCmd(cmd: FastSendCmd) {
        val connection = page.connection
        if (connection != null && connection.isConnected) {
            var bytes = if (cmd.encoding == "hex") {
                // Spaces are removed and an odd length gets a leading zero. Example: "ABC" becomes
                // "0ABC", which is the bytes 0x0A and 0xBC.
                var cleanValue = cmd.cmd.replace(" ", "")
                if (cleanValue.length % 2 != 0) {
                    cleanValue = "0$cleanValue"
                }
                val data = ByteArray(cleanValue.length / 2)
                var j = 0
                for (i in data.indices) {
                    data[i] = cleanValue.substring(j, j + 2).toInt(16).toByte()
                    j += 2
                }
                data
            } else {
                cmd.cmd.toByteArray(charset(cmd.encoding))
            }
            // The line_break setting appends CRLF for 1, LF for 2 and CR for 3; 0 or any other
            // value sends the bytes as they are.
            when (MyApplication.getMMKV().decodeInt("line_break", 0)) {
                1 -> {
                    bytes = bytes.copyOf(bytes.size + 2)
                    bytes[bytes.size - 2] = '\r'.code.toByte()
                    bytes[bytes.size - 1] = '\n'.code.toByte()
                }
                2 -> {
                    bytes = bytes.copyOf(bytes.size + 1)
                    bytes[bytes.size - 1] = '\n'.code.toByte()
                }
                3 -> {
                    bytes = bytes.copyOf(bytes.size + 1)
                    bytes[bytes.size - 1] = '\r'.code.toByte()
                }
            }
            connection.write(cmd.encoding, bytes, null)
        }
    }

    private class CusKeysViewHolder(val itemBinding: CusKeyItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Reads fastSendCmds.value on every call, so it always follows the LiveData currently
     * assigned, including after observeFastSendCmds swaps it.
     */
    private inner class CusKeysAdapter : RecyclerView.Adapter<CusKeysViewHolder>() {
        override fun getItemCount() = fastSendCmds.value?.size ?: 0

        override fun onBindViewHolder(holder: CusKeysViewHolder, position: Int) {
            fastSendCmds.value?.get(position)?.let {
                holder.itemBinding.item = it
                holder.itemBinding.executePendingBindings()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CusKeysViewHolder {
            val itemBinding = CusKeyItemBinding.inflate(LayoutInflater.from(this@DeviceActivity), parent, false)
            // The click handler reads the item bound in onBindViewHolder, so a recycled holder
            // sends its current command.
            itemBinding.root.setOnClickListener {
                writeCmd(itemBinding.item!!)
            }
            return CusKeysViewHolder(itemBinding)
        }
    }

    /**
     * The observer must leave the old LiveData before the field is replaced, or the old query
     * would keep refreshing the grid alongside the new one.
     */
    private fun observeFastSendCmds(removeLastObserver: Boolean) {
        if (removeLastObserver) {
            fastSendCmds.removeObserver(fastSendCmdsObserver)
            fastSendCmds = dataSource.selectList(
                MyApplication.getMMKV().decodeInt("max_btn_num_in_sending_area", 16))
        }
        fastSendCmds.observe(this, fastSendCmdsObserver)
    }
}
