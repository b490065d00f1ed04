/*
 * The activity is the home screen of offline mode. It starts a background service, lists the
 * active Bluetooth connections held by the view model, and sends the user to a device screen from
 * a QR scan, a search or a tap on a list item. A connection request passes through
 * checkPermissionAndNavigate, then navigateToDeviceActivity, then navigateTo, and
 * waitConnectDevice carries the chosen device across the permission callback. License events from
 * the view model either re-sync the time or end the activity. A settings fragment sits below the
 * screen and slides in by animating its bottom margin, and onDestroy tears down Bluetooth and ends
 * the process.
 */
package cn.wandersnail.spptool.ui.offline

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.UUIDWrapper
import cn.wandersnail.commons.util.DataCleaner
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.NetworkUtils
import cn.wandersnail.commons.util.SystemUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.appupdater.AppUpdateDialog
import cn.wandersnail.spptool.entity.EventObserver
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.Result
import cn.wandersnail.spptool.databinding.OfflineMainActivityBinding
import cn.wandersnail.spptool.entity.ActiveDeviceHolder
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.inter.OnDialogButtonClickListener
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.service.CommDebugService
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.others.ScanQrCodeActivity
import cn.wandersnail.spptool.ui.standard.dev.DeviceActivity
import cn.wandersnail.spptool.ui.standard.main.ActiveDevicesAdapter
import cn.wandersnail.spptool.ui.standard.main.ScanActivity
import cn.wandersnail.spptool.ui.standard.server.BtServerActivity
import cn.wandersnail.spptool.ui.standard.settings.SettingsFragment
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class OfflineMainActivity : BaseBindingActivity<OfflineMainViewModel, OfflineMainActivityBinding>() {
    /**
     * Created on first use, which happens only during a manual time sync in onLicenseException.
     */
    private val loadDialog by lazy {
        LoadDialog(this)
    }
    /**
     * Its callback, set in onCreate, receives the list of permissions that were still denied after
     * the request.
     */
    private val permissionsRequester by lazy {
        WithExplanationPermissionRequester(this)
    }
    /**
     * Holds the target state chosen by toggleSettingsPage, so Back closes the settings panel
     * before it can exit.
     */
    private var isSettingsOpened = false
    /**
     * The device picked before a permission request; the permission callback consumes it, and a
     * denial clears it.
     */
    private var waitConnectDevice: BTDevice? = null
    private val mmkv = MyApplication.mmkv
    /**
     * Assigned later in onCreate than the scan button listener that uses it, but it is read only
     * when the button is clicked, by which time it is set.
     */
    private var scanQrCodeLauncher: ActivityResultLauncher<Intent>? = null

    override fun getViewModelClass() = OfflineMainViewModel::class.java
    
    override fun getLayoutId() = R.layout.offline_main_activity

    /**
     * With the settings panel open, Back only collapses it; otherwise a confirmation dialog must
     * be accepted before the default back handling runs.
     */
    override fun onBackPressed() {
        if (isSettingsOpened) {
            toggleSettingsPage()
        } else {
            AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出应用吗？").setPositiveButton(
                R.string.ok
            ) { _, _ ->
                super.onBackPressed()
            }.setNegativeButton("取消", null).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Utils.uploadFuncUsage("离线模式")
        startService(Intent(this, CommDebugService::class.java))
        // The prompt is stored as handled only when the user cancels, so choosing to open settings
        // lets it appear again on the next launch. An absent key decodes as 0, which never shares
        // today's date, so the first launch prompts.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            val time = mmkv.decodeLong("request_notification_permission_time")
            // The check is skipped when the stored cancel time and now match at the Calendar.DATE
            // field.
            if (!DateUtils.isSame(Calendar.DATE, time, System.currentTimeMillis())) {
                androidx.appcompat.app.AlertDialog.Builder(this).setMessage("为确保切到后台时通信调试的数据传输不被中断，请允许通知权限").setPositiveButton("前往开启") { _, _ ->
                    SystemUtils.goNotificationSetting(this)
                }.setNegativeButton("取消") { _, _ ->
                    mmkv.encode("request_notification_permission_time", System.currentTimeMillis())
                }.setCancelable(false).show()
            }
        }
        // 将toolbar作为actionBar
        setSupportActionBar(binding.toolbar)
        // 不显示返回箭头
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Exposes the view model to the data-bound layout.
        binding.viewModel = viewModel
        listenLicenseChecking()
        Utils.checkAppUpdateAndPrompt(AppUpdateDialog(this, AppConfigHelper.newestApkInfo), false)
        Api.instance().uploadDeviceInfo(this)
        // 初始化RecyclerView
        val adapter = ActiveDevicesAdapter(this)
        // The adapter reports only a BTDevice, so each callback looks up the holder in
        // activeDevices by equality to reach the origin device and its connection wrapper.
        adapter.listener = object : ActiveDevicesAdapter.Listener {
            override fun onDestroyClick(device: BTDevice) {
                val holder = viewModel.activeDevices.value!!.first { it.device == device }
                // Releasing needs the same UUID wrapper the connection was made with, which is why
                // the holder is looked up rather than using the device alone.
                BTManager.getInstance().releaseConnection(holder.device.origin, holder.wrapper)
            }

            override fun onFavorClick(device: BTDevice) {
                val holder = viewModel.activeDevices.value!!.first { it.device == device }
                // Favourites are keyed by MAC address. No record means the tap adds one; an
                // existing record means the tap asks to delete it.
                if (viewModel.getFavorDevice(holder.device.origin.address) == null) {
                    showAddFavorDialog(holder.device)
                } else {
                    showDeleteFavorDeviceDialog(holder.device.origin.address)
                }
            }

            override fun onItemClick(device: BTDevice) {
                checkPermissionAndNavigate(device)
            }
        }
        binding.recyclerView.adapter = adapter
        viewModel.activeDevices.observe(this) {
            // Holders are reduced to their devices before they reach the adapter.
            adapter.setData(it.map { holder -> holder.device })
        }
        viewModel.favorDevices.observe(this) {
            // Any change to the favourites list refreshes the favourite flag on the active
            // devices.
            viewModel.updateActiveDeviceFavorState()
        }
        permissionsRequester.setCallback {
            // A non-empty list means at least one permission is still missing, so the pending
            // device is dropped; an empty list continues to the device screen.
            if (it.isNotEmpty()) {
                waitConnectDevice = null
                ToastUtils.showShort("权限申请被拒绝，无法进行蓝牙搜索和连接")
            } else {
                waitConnectDevice?.let { device ->
                    navigateToDeviceActivity(device)
                }
            }
        }
        binding.btnScan.setOnClickListener {
            // The explanation of QR connect is shown once, and the flag is saved only after it is
            // acknowledged. Later taps go straight to the network check and then the scanner.
            if (mmkv.decodeBool("scan_qr_connect_prompt_shown")) {
                Utils.checkNetAndWarn(this) {
                    scanQrCodeLauncher?.launch(Intent(this, ScanQrCodeActivity::class.java))
                }
            } else {
                DefaultAlertDialog(this)
                    .setTitle("提示")
                    .setMessage("扫码连接指扫描带有蓝牙设备MAC地址的二维码进行设备连接")
                    .setCancelable(false)
                    .setPositiveButton("知道了") {
                        mmkv.encode("scan_qr_connect_prompt_shown", true)
                        Utils.checkNetAndWarn(this) {
                            scanQrCodeLauncher?.launch(Intent(this, ScanQrCodeActivity::class.java))
                        }
                    }
                    .show()
            }
        }
        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // so this has to happen in onCreate.
        scanQrCodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("result")?.let {  
                    // The pattern matches six hex pairs joined by colons. Because the text is
                    // uppercased first, lowercase codes also match, and find() takes the first
                    // match anywhere in the text. For example, "id=aa:bb:cc:dd:ee:ff;" yields
                    // "AA:BB:CC:DD:EE:FF".
                    val pattern = Pattern.compile("[0-9A-F]{2}(:[0-9A-F]{2}){5}")
                    val matcher = pattern.matcher(it.uppercase(Locale.ENGLISH))
                    if (matcher.find()) {
                        val address = matcher.group()
                        // If there is no Bluetooth adapter, the scanned address is silently
                        // ignored.
                        BTManager.getInstance().bluetoothAdapter?.getRemoteDevice(address)?.let { remoteDevice ->
                            checkPermissionAndNavigate(BTDevice(remoteDevice))
                        }
                    } else {
                        ToastUtils.showShort(R.string.invalid_qr_code)
                    }
                }
            }
        }
        binding.btnSearch.setOnClickListener {
            Utils.startActivity(this, Intent(this, ScanActivity::class.java))
        }
        // Runs last, after the layout and all listeners are in place.
        initFragments()
    }

    private fun listenLicenseChecking() {
        // On a state error the activity finishes without changing the offlineMode flag, unlike the
        // expiry and exception paths.
        viewModel.offlineModeStateError.observe(this, EventObserver {
            AlertDialog.Builder(this).setTitle("错误").setMessage("离线模式状态异常，已退出离线模式，请点击下方按钮退出应用。").setPositiveButton("退出应用") { _, _ ->
                finish()
            }.setCancelable(false).show()
        })
        viewModel.deviceRebooted.observe(this, EventObserver {
            // A reboot or a clock set backwards triggers a time sync. A positive result re-enables
            // license checks; anything else opens the blocking dialog in onLicenseException.
            viewModel.syncTime {
                if (it > 0) {
                    viewModel.canLicenseCheck = true
                } else {
                    onLicenseException("检测到设备发生过重启，请在联网后点击下方按钮同步时间。")
                }
            }
        })
        viewModel.timeCalledBack.observe(this, EventObserver {
            viewModel.syncTime {
                if (it > 0) {
                    viewModel.canLicenseCheck = true
                } else {
                    onLicenseException("检测到设备时间被回调，请在联网后点击下方按钮同步时间。")
                }
            }
        })
        viewModel.licenseExpired.observe(this, EventObserver {
            // Expiry clears offline mode before finishing, so the next launch does not return to
            // this screen through that flag.
            AlertDialog.Builder(this).setTitle("错误").setMessage("离线使用许可已过期，请点击下方按钮退出应用。").setPositiveButton("退出应用") { _, _ ->
                AppConfigHelper.offlineMode = false
                finish()
            }.setCancelable(false).show()
        })
    }

    private fun onLicenseException(msg: String) {
        // The positive button gets a null listener, and its real listener is attached after
        // show(). This keeps the dialog open when the button is tapped, so it closes only after a
        // successful sync. getButton returns the button only after show(), hence the order.
        val dialog = AlertDialog.Builder(this).setTitle("异常").setMessage(msg).setPositiveButton("同步时间", null).setNegativeButton("退出应用") { _, _ ->
            AppConfigHelper.offlineMode = false
            finish()
        }.setCancelable(false).create()
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (NetworkUtils.isNetworkAvailable(this)) {
                loadDialog.setText("时间同步中...")
                loadDialog.show()
                // The loading dialog is dismissed whatever the sync result; only a positive result
                // closes the exception dialog.
                viewModel.syncTime {
                    loadDialog.dismiss()
                    if (it > 0) {
                        viewModel.canLicenseCheck = true
                        dialog.dismiss()
                    } else {
                        ToastUtils.showShort("时间同步失败")
                    }
                }
            } else {
                ToastUtils.showShort("网络无法访问，请检查网络设置")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.offline_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun checkPermissionAndNavigate(device: BTDevice) {
        // Android 12或以上，使用新权限申请
        val message: Int
        val permissions: ArrayList<String>
        // On Android 12 (API S) and later, scan and connect permissions are required alongside
        // location; older versions need only the two location permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            message = R.string.req_location_and_scan_permission_msg
            permissions = arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            message = R.string.req_location_permission_msg
            permissions = arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (permissionsRequester.hasPermissions(permissions)) {
            navigateToDeviceActivity(device)
        } else {
            permissionsRequester.explanationDialog.setExplanation(getString(message))
            // Deny only shows a toast and leaves waitConnectDevice untouched; Authorize stores the
            // device so the requester callback can continue with it.
            DefaultAlertDialog(this).setTitle("缺少必需权限").setMessage(message).setNegativeButton(R.string.deny) { 
                ToastUtils.showShort("权限申请被拒绝，无法进行蓝牙搜索和连接")
            }.setPositiveButton("前往授权") {
                waitConnectDevice = device
                permissionsRequester.checkAndRequest(permissions)
            }.setCancelable(false).show()
        }
    }

    /**
     * UUID.fromString throws on malformed text, and the catch then shows the UUID warning. The try
     * also covers the favourite lookup and the activity start, so a failure in either shows the
     * same warning.
     */
    fun navigateTo(uuid: String, device: BTDevice) {
        try {
            // 校验UUID格式
            UUID.fromString(uuid)
            // Favourite details are filled into the device before it is put in the intent extras.
            viewModel.fillFavorInfo(device)
            Utils.startActivity(this, Intent(this, DeviceActivity::class.java).apply {
                putExtra("device", device)
                putExtra("uuid_string", uuid)
            })
        } catch (e: Exception) {
            ToastUtils.showShort(R.string.input_error_uuid_warn)
        }
    }

    private fun navigateToDeviceActivity(device: BTDevice) {
        val manager = BTManager.getInstance()
        if (!manager.isBluetoothOn()) {
            ToastUtils.showShort("手机蓝牙未打开")
        } else {
            // Looks up the service UUID saved for this MAC address in a coroutine on the view
            // model's scope.
            viewModel.mainScope.launch {
                val result = DataSourceManager.getServiceUuidDataSource(this@OfflineMainActivity).selectOne(device.origin.address)
                // The confirmation dialog is skipped only when a UUID is saved and either
                // auto-confirm is on or a connection already exists with that UUID. For example,
                // with auto-confirm off and no open connection, the dialog still appears,
                // prefilled with the saved UUID.
                if ((result is Result.Success && result.data?.uuid != null) && (MyApplication.mmkv.decodeBool(
                        "auto_confirm_uuid"
                    ) || manager.getConnection(device.origin, UUIDWrapper.useCustom(result.data?.uuid!!)) != null)
                ) {
                    navigateTo(result.data?.uuid.toString(), device)
                } else {
                    // Prefills the saved UUID if there is one, otherwise the standard SPP UUID; a
                    // failed lookup also falls back to SPP.
                    val defaultUuid = if (result is Result.Success) {
                        result.data?.uuid?.toString() ?: UUIDWrapper.SPP_UUID.toString()
                    } else {
                        UUIDWrapper.SPP_UUID.toString()
                    }
                    Utils.showInputUuidDialog(this@OfflineMainActivity, getString(R.string.confirm_uuid), getString(
                        R.string.connect
                    ), defaultUuid, object : OnDialogButtonClickListener<String> {
                        override fun onClick(dialog: DefaultAlertDialog, data: String) {
                            // The auto-confirm suggestion appears once only, and both of its
                            // buttons continue to navigateTo. Enabling it posts a string event on
                            // EventBus rather than writing the setting here.
                            if (MyApplication.mmkv.decodeBool("auto_confirm_uuid_prompt_shown")) {
                                navigateTo(data, device)
                            } else {
                                MyApplication.mmkv.encode("auto_confirm_uuid_prompt_shown", true)
                                DefaultAlertDialog(this@OfflineMainActivity).setMessage(R.string.auto_confirm_uuid_prompt_msg)
                                    .setPositiveButton(R.string.enable) {
                                        EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_AUTO_CONFIRM_UUID_ENABLED")
                                        navigateTo(data, device)
                                    }.setNegativeButton(R.string.not_for_now) {
                                        navigateTo(data, device)
                                    }.setCancelable(false).show()
                            }
                            // The input dialog closes immediately in every branch; navigateTo then
                            // validates the UUID text.
                            dialog.dismiss()
                        }
                    })
                }
            }
        }
    }

    private fun showAddFavorDialog(device: BTDevice) {
        val dialog = DefaultAlertDialog(this)
        val view = View.inflate(this, R.layout.layout_favor, null)
        val etAlias = view.findViewById<EditText>(R.id.etAlias)
        val chkPromptScanned = view.findViewById<CheckBox>(R.id.chkPromptScanned)
        dialog.setTitle(R.string.add_device_to_favor)
        dialog.setContentViewPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.setPositiveButton(R.string.ok) {
            // The favourite record stores the MAC address, the device name, the alias typed in,
            // and whether to prompt when the device is scanned.
            viewModel.addFavorite(FavorDevice(device.origin.address, device.name, etAlias.text.toString(), chkPromptScanned.isChecked))
        }
        dialog.show()
    }

    private fun showDeleteFavorDeviceDialog(address: String) {
        DefaultAlertDialog(this).setMessage(R.string.confirm_delete_favor_msg)
            .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok) {
                viewModel.deleteFavor(address)
            }.show()
    }

    private fun initFragments() {
        val fragment = SettingsFragment()
        val params = Bundle()
        params.putBoolean("show_close_btn", true)
        fragment.arguments = params
        fragment.setOnCloseClickListener {
            toggleSettingsPage()
        }
        // The settings fragment is built with a close button that routes back into
        // toggleSettingsPage.
        supportFragmentManager.beginTransaction().replace(R.id.settingsContainer, fragment).commit()
        // 获取显示区域高度
        val displayHeight = UiUtils.getDisplayScreenHeight()
        val settingsLayoutParams = binding.settingsContainer.layoutParams as ConstraintLayout.LayoutParams
        // The container is as tall as the display, and its bottom margin of minus that height
        // pushes it fully below the screen. toggleSettingsPage reads any non-zero margin as
        // collapsed.
        settingsLayoutParams.height = displayHeight
        settingsLayoutParams.bottomMargin = -displayHeight
        binding.settingsContainer.layoutParams = settingsLayoutParams
    }

    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuExitOfflineMode -> {
                AlertDialog.Builder(this).setMessage("切换模式时会退出APP，需手动重启。确定退出离线模式吗？").setPositiveButton("确定") { _, _ ->
                    AppConfigHelper.offlineMode = false
                    finish()
                }.setNegativeButton("取消", null).show()
            }

            R.id.menuServerMode -> {
                // Defaults to the SPP UUID; the value is saved only when the server actually
                // starts with Bluetooth on.
                val uuid = MyApplication.mmkv.decodeString("last_server_uuid", UUIDWrapper.SPP_UUID.toString())!!
                Utils.showInputUuidDialog(this, "启动服务端模式", "启动", uuid, object : OnDialogButtonClickListener<String> {
                    override fun onClick(dialog: DefaultAlertDialog, data: String) {
                        if (BTManager.getInstance().isBluetoothOn()) {
                            dialog.dismiss()
                            MyApplication.mmkv.encode("last_server_uuid", data)
                            Utils.startActivity(this@OfflineMainActivity, Intent(this@OfflineMainActivity, BtServerActivity::class.java).apply {
                                putExtra("uuid_string", data)
                            })
                        } else {
                            ToastUtils.showShort("手机蓝牙未打开")
                        }
                    }
                })
            }

            R.id.menuInfo -> {
                // With no local license, expireTime falls back to 0, which is formatted as the
                // epoch instant.
                val formatter: Format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                AlertDialog.Builder(this).setTitle("离线使用许可信息")
                    .setMessage("过期时间：${formatter.format(AppConfigHelper.localOfflineUseLicense?.expireTime ?: 0L)}\n\n重要：不要刷机！不要重置手机！")
                    .setPositiveButton("关闭", null).show()
            }

            R.id.menuSettings -> {
                toggleSettingsPage()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun toggleSettingsPage() {
        val layoutParams = binding.settingsContainer.layoutParams as ConstraintLayout.LayoutParams
        val displayHeight = UiUtils.getDisplayScreenHeight()
        // bottomMargin为0表示设置页已展开，此时收起，否则展开
        val startMargin = if (layoutParams.bottomMargin == 0) 0 else -displayHeight
        val endMargin = if (layoutParams.bottomMargin == 0) -displayHeight else 0
        isSettingsOpened = endMargin == 0
        Utils.startAnimator(startMargin, endMargin) {
            // The layout params must be reassigned on every frame for the new margin to take
            // effect.
            layoutParams.bottomMargin = it
            binding.settingsContainer.layoutParams = layoutParams
        }
    }

    override fun onDestroy() {
        // The service started in onCreate is stopped first, then cached files are removed before
        // super.onDestroy().
        stopService(Intent(this, CommDebugService::class.java))
        EventBus.getDefault().unregister(this)
        // 退出时删除缓存文件
        DataCleaner.cleanInternalCache(this)
        super.onDestroy()
        // Exceptions from releasing Bluetooth are swallowed so the process exit below still runs.
        try {
            BTManager.getInstance().destroy()
        } catch (ignore: Exception) {
        }
        // Ending the process is why leaving offline mode asks the user to restart the app by hand.
        exitProcess(0)
    }
}
