/*
 * Lists nearby Bluetooth devices that the view model finds and lets the user start a connection to
 * one. The activity hands the view model a weak reference to itself. It watches the view model's
 * LiveData and events to redraw the list, toggle the toolbar progress item, ask for Bluetooth to
 * be turned on, and prompt for location services. Scanning follows the lifecycle: it starts or
 * resumes in onResume and stops in onPause. Tapping connect asks for a UUID, then opens
 * BasicDeviceActivity. Destroying the activity tears down BTManager and ends the whole process.
 */
package cn.wandersnail.spptool.ui.basic

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.UUIDWrapper
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.entity.EventObserver
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.BasicScanDevActivityBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.inter.OnDialogButtonClickListener
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.adapter.ScanListAdapter
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess

class BasicScanDevActivity : BaseBindingActivity<BasicScanDevViewModel, BasicScanDevActivityBinding>() {
    private var enableBluetoothLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set to true just before the explanation dialog is shown. It is cleared on deny or when the
     * requester's callback fires, so repeated taps cannot stack dialogs.
     */
    private var permissionRequesting = false //是否正在权限申请中
    private val permissionsRequester by lazy { WithExplanationPermissionRequester(this) }
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ScanListAdapter(this, object : ScanListAdapter.Listener {
            override fun onConnectClick(device: BTDevice) {
                navigateToDeviceActivity(device)
            }

            // Favouriting does nothing on this screen.
            override fun onFavorClick(device: BTDevice) {
            }
        })
    }
    /**
     * Only the first onResume does a full rescan(true); every later resume calls startScan.
     */
    private var firstEnter = true

    override fun getLayoutId() = R.layout.basic_scan_dev_activity
    override fun getViewModelClass() = BasicScanDevViewModel::class.java

    /**
     * Confirming calls finish, which leads to onDestroy and the process exit there.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("确定要退出应用吗？")
            .setPositiveButton(R.string.ok) { _, _ ->
                finish()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        Utils.uploadFuncUsage("基础模式")
        Utils.initBTManager(this)
        binding.viewModel = viewModel
        // A weak reference lets the view model reach the activity without holding it in memory.
        viewModel.weakActivity = WeakReference(this)
        binding.listView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            // The pull-to-refresh spinner is hidden after 200 ms whatever the scan is doing. Scan
            // progress is shown by the toolbar item instead.
            binding.refreshLayout.postDelayed({binding.refreshLayout.isRefreshing = false}, 200)
            viewModel.rescan(true)
        }
        viewModel.scanning.observe(this) {
            // Rebuilding the menu re-runs onCreateOptionsMenu, which sets the progress item from
            // scanning.
            invalidateOptionsMenu()
        }
        viewModel.foundDevices.observe(this) {
            adapter.refresh(it)
            binding.layoutEmpty.visibility = if (adapter.isEmpty) View.VISIBLE else View.GONE
        }
        viewModel.requestEnableBluetoothEvent.observe(this, EventObserver {
            // On Android 12 and above only a toast is shown; the system enable dialog is launched
            // on older versions only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ToastUtils.showShort("蓝牙未开启，请手动开启蓝牙")
            } else {
                // The launcher is assigned a few lines below, still in onCreate. LiveData delivers
                // only once the activity is started, so by then it is set.
                enableBluetoothLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        })
        enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                // Any result other than RESULT_OK, including backing out, counts as a refusal.
                viewModel.refuseEnableBt = true
            }
        }
        binding.reqPermissionText.setOnClickListener { requestPermission() }
        viewModel.lackLocationServiceEvent.observe(this, EventObserver {
            showLackLocationServicePrompt()
        })
        permissionsRequester.setCallback { result ->
            permissionRequesting = false
            // An empty result is treated as every permission granted, and scanning starts at once.
            if (result.isEmpty()) {
                viewModel.startScan()
            } else {
                ToastUtils.showShort("权限申请被拒绝，无法进行蓝牙搜索和连接")
            }
        }
    }

    private fun requestPermission() {
        if (permissionRequesting) {
            //防止循环申请
            return
        }
        val txtId: Int
        val sysPermissions: List<String>
        // Android 12 and above also needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT next to the
        // location permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            txtId = R.string.req_location_and_scan_permission_msg
            sysPermissions = arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            txtId = R.string.req_location_permission_msg
            sysPermissions = arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        permissionRequesting = true
        // The requester's own explanation dialog gets the same text as the dialog shown here.
        permissionsRequester.explanationDialog.setExplanation(getString(txtId))
        DefaultAlertDialog(this)
            .setTitle("缺少必需权限")
            .setMessage(txtId)
            .setNegativeButton(R.string.deny) {
                permissionRequesting = false
                ToastUtils.showShort("权限申请被拒绝，无法进行蓝牙搜索和连接")
            }
            .setPositiveButton("前往授权") {
                // permissionRequesting stays true until the requester callback in onCreate resets
                // it.
                permissionsRequester.checkAndRequest(sysPermissions)
            }
            .setCancelable(false)
            .show()
    }

    private fun showLackLocationServicePrompt() {
        DefaultAlertDialog(this)
            .setMessage(R.string.need_location_service)
            .setNegativeButton(R.string.cancel) {
                // Declining location services stops the scan rather than leaving it running.
                viewModel.stopScan()
            }
            .setPositiveButton(R.string.go_open) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setCancelable(false)
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.basic_scan, menu)
        menu?.findItem(R.id.menuProgress)?.let {
            it.setActionView(R.layout.toolbar_indeterminate_progress)
            // A null scanning value hides the progress item.
            it.isVisible = viewModel.scanning.value ?: false
        }
        menu?.findItem(R.id.menuExitLiteMode)?.setOnMenuItemClickListener {
            AlertDialog.Builder(this)
                .setMessage("切换模式时会退出APP，需手动重启，确定退出基础模式吗？")
                .setPositiveButton("确定") { _, _ ->
                    AppConfigHelper.setRunningMode(0)
                    finish()
                }
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show()
            // Returning true marks the click as handled.
            true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        try {
            // Teardown errors are swallowed so that super.onDestroy and the process exit still
            // run.
            BTManager.getInstance().destroy()
        } catch (ignored: Exception) { }
        super.onDestroy()
        exitProcess(0)
    }

    override fun onPause() {
        super.onPause()
        // Scanning stops whenever the screen leaves the foreground; onResume starts it again.
        viewModel.stopScan()
    }

    override fun onResume() {
        super.onResume()
        if (firstEnter) {
            firstEnter = false
            viewModel.rescan(true)
        } else {
            viewModel.startScan()
        }
    }

    private fun navigateToDeviceActivity(device: BTDevice) {
        // The input field is prefilled with the standard SPP UUID.
        Utils.showInputUuidDialog(
            this,
            getString(R.string.confirm_uuid),
            getString(R.string.connect),
            UUIDWrapper.SPP_UUID.toString(),
            object : OnDialogButtonClickListener<String> {
                override fun onClick(dialog: DefaultAlertDialog, data: String) {
                    // The dialog is dismissed after navigateTo even when the UUID was rejected.
                    navigateTo(data, device)
                    dialog.dismiss()
                }
            })
    }

    private fun navigateTo(uuid: String, device: BTDevice) {
        try {
            // The parsed value is only used to check the text. An unparsable string throws, is
            // caught below and shows a warning, and the raw text is what gets passed on.
            UUID.fromString(uuid)
            val intent = Intent(this, BasicDeviceActivity::class.java)
            // BasicDeviceActivity reads these extras under the keys "device" and "uuid_string".
            intent.putExtra("device", device)
            intent.putExtra("uuid_string", uuid)
            Utils.startActivity(this, intent)
        } catch (e: Exception) {
            ToastUtils.showShort(R.string.input_error_uuid_warn)
        }
    }
}
