/*
 * Runs a Bluetooth device-scan screen. It binds the ScanViewModel's LiveData (scanning state,
 * found devices, favourites and one-shot events) to a list, a toolbar progress item and several
 * dialogs, and it passes user actions back to the view model. Scanning starts in onResume and
 * stops in onPause. A connect tap goes through navigateToDeviceActivity, which looks up a stored
 * service UUID and may ask the user to confirm it. navigateTo then validates the UUID, opens
 * DeviceActivity and finishes this screen.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.entity.EventObserver
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.Result
import cn.wandersnail.spptool.databinding.ScanActivityBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.inter.OnDialogButtonClickListener
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.adapter.ScanListAdapter
import cn.wandersnail.spptool.ui.standard.dev.DeviceActivity
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ScanActivity : BaseBindingActivity<ScanViewModel, ScanActivityBinding>() {
    /**
     * Built lazily on first use, which is the callback assignment at the end of onCreate.
     */
    private val permissionsRequester: WithExplanationPermissionRequester by lazy {
        WithExplanationPermissionRequester(this)
    }
    /**
     * Set just before the explanation dialog is shown. It is cleared by the deny button or the
     * requester callback, so repeated taps cannot stack dialogs.
     */
    private var permissionRequesting = false
    private var enableBluetoothLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Makes the first onResume do a full rescan(true), while later resumes only call startScan.
     */
    private var firstEnter = true
    /**
     * Kept so that a newer "favourite scanned" prompt dismisses the previous one instead of
     * stacking.
     */
    private var findFavorDialog: DefaultAlertDialog? = null
    private var scanFilterDialog: ScanFilterDialog2? = null
    /**
     * No synchronisation is used; it is only touched from onCreate and UI callbacks.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ScanListAdapter(this, object : ScanListAdapter.Listener {
            override fun onConnectClick(device: BTDevice) {
                navigateToDeviceActivity(device)
            }

            override fun onFavorClick(device: BTDevice) {
                // A null lookup by address means the device is not a favourite yet, so the star
                // acts as a toggle.
                if (viewModel.getFavorDevice(device.origin.address) == null) {
                    showAddFavorDialog(device)
                } else {
                    showDeleteFavorDeviceDialog(device.origin.address)
                }
            }
        })
    }

    override fun getViewModelClass(): Class<ScanViewModel> = ScanViewModel::class.java

    override fun getLayoutId(): Int = R.layout.scan_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        viewModel.weakActivity = WeakReference(this)
        scanFilterDialog = ScanFilterDialog2(this, viewModel)
        binding.listView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            // The spinner is hidden after 200 ms whatever the scan is doing; the toolbar progress
            // item shows the real scanning state.
            binding.refreshLayout.postDelayed({
                binding.refreshLayout.isRefreshing = false
            }, 200)
            viewModel.rescan(true)
        }
        viewModel.scanning.observe(this) {
            // Re-runs onCreateOptionsMenu so the progress item picks up the new scanning value.
            invalidateOptionsMenu()
        }
        viewModel.favorDevices.observe(this) {
            // Favourite flags live on rows that already exist, so the flags are refreshed first
            // and then the list is redrawn without new data.
            viewModel.updateFavorState()
            adapter.notifyDataSetChanged()
        }
        viewModel.foundDevices.observe(this) {
            adapter.refresh(it)
            binding.layoutEmpty.visibility = if (adapter.isEmpty) View.VISIBLE else View.GONE
        }
        viewModel.requestEnableBluetoothEvent.observe(this, EventObserver {
            // On Android 12 and above, only a toast is shown; older versions get the system
            // enable-Bluetooth dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ToastUtils.showShort("蓝牙未开启，请手动开启蓝牙")
            } else {
                enableBluetoothLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        })
        enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any result other than RESULT_OK, including backing out of the dialog, is recorded as
            // a refusal.
            if (it.resultCode != RESULT_OK) {
                viewModel.refuseEnableBt = true
            }
        }
        binding.tvReqPermission.setOnClickListener {
            requestPermission()
        }
        viewModel.lackLocationServiceEvent.observe(this, EventObserver {
            showLackLocationServicePrompt()
        })
        viewModel.favorDeviceIsScannedEvent.observe(this, EventObserver {
            showFavorDeviceIsScannedDialog(it)
        })
        permissionsRequester.callback = {
            permissionRequesting = false
            // An empty list means every requested permission was granted
            if (it.isEmpty()) {
                // The flag above was cleared first, so after a denial the user can tap to request
                // again.
                viewModel.startScan()
            } else {
                ToastUtils.showShort("权限申请被拒绝，无法进行蓝牙搜索和连接")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.scan, menu)
        menu?.findItem(R.id.menuProgress)?.apply {
            setActionView(R.layout.toolbar_indeterminate_progress)
            // A null scanning value counts as not scanning.
            isVisible = viewModel.scanning.value == true
        }
        return super.onCreateOptionsMenu(menu)
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuFilter) {
            scanFilterDialog?.show()
        }
        // The super result is returned even when the filter item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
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

    private fun requestPermission() {
        if (permissionRequesting) {
            return
        }
        val msg: Int
        val permissions: ArrayList<String>
        // Android 12 and above also need BLUETOOTH_SCAN and BLUETOOTH_CONNECT; older versions ask
        // only for the two location permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            msg = R.string.req_location_and_scan_permission_msg
            permissions = arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            msg = R.string.req_location_permission_msg
            permissions = arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        permissionRequesting = true
        // Gives the requester's own explanation dialog the same message as the dialog shown below.
        permissionsRequester.explanationDialog.setExplanation(getString(msg))
        DefaultAlertDialog(this)
            .setTitle("缺少必需权限")
            .setMessage(msg)
            .setNegativeButton(R.string.deny) {
                permissionRequesting = false
                ToastUtils.showShort("权限申请被拒绝，无法进行蓝牙搜索和连接")
            }
            .setPositiveButton("前往授权") {
                permissionsRequester.checkAndRequest(permissions)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Called with a user-entered or stored UUID string. UUID.fromString throws for malformed input
     * such as "1234", and the catch turns that into a warning toast. Only on success are the
     * favourite details filled in and DeviceActivity started with both extras, after which this
     * activity finishes.
     */
    fun navigateTo(uuidString: String, device: BTDevice) {
        try {
            //验证字符串
            UUID.fromString(uuidString)
            viewModel.fillFavorInfo(device)
            Utils.startActivity(this, Intent(this, DeviceActivity::class.java).apply {
                putExtra("device", device)
                putExtra("uuid_string", uuidString)
            })
            finish()
        } catch (e: Exception) {
            ToastUtils.showShort(R.string.input_error_uuid_warn)
        }
    }

    fun navigateToDeviceActivity(device: BTDevice) {
        // Runs in the view model's mainScope so the data-source lookup can suspend.
        viewModel.mainScope.launch {
            val result = DataSourceManager.getServiceUuidDataSource(this@ScanActivity).selectOne(device.origin.address)
            var uuid: String? = null
            // Skip the confirmation when a saved UUID exists and auto-confirm is on or the device is already connected
            if (result is Result.Success && result.data?.uuid != null) {
                if (MyApplication.getMMKV().decodeBool("auto_confirm_uuid") ||
                    BTManager.getInstance().getConnection(device.origin) != null) {
                    uuid = result.data.uuid.toString()
                    navigateTo(uuid, device)
                    return@launch
                }
            }
            // Covers the remaining cases. A stored UUID with auto-confirm off and no connection
            // prefills the dialog with that UUID. A failed lookup or a missing UUID falls back to
            // Connection.SPP_UUID.
            if (result is Result.Success) {
                uuid = result.data?.uuid?.toString()
            }
            if (uuid == null) {
                uuid = Connection.SPP_UUID.toString()
            }
            Utils.showInputUuidDialog(
                this@ScanActivity, R.string.confirm_uuid, R.string.connect, uuid,
                object : OnDialogButtonClickListener<String> {
                    override fun onClick(dialog: DefaultAlertDialog, data: String) {
                        // The first confirmed UUID triggers a one-time prompt about auto-confirm.
                        // The flag is written before the prompt appears, so it shows only once
                        // even if the app is closed mid-dialog.
                        if (MyApplication.getMMKV().decodeBool("auto_confirm_uuid_prompt_shown")) {
                            navigateTo(data, device)
                        } else {
                            MyApplication.getMMKV().encode("auto_confirm_uuid_prompt_shown", true)
                            DefaultAlertDialog(this@ScanActivity)
                                .setMessage(R.string.auto_confirm_uuid_prompt_msg)
                                .setPositiveButton(R.string.enable) {
                                    // Only posts the action string on the EventBus. Whichever
                                    // button is pressed, navigation continues with the entered
                                    // UUID.
                                    EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_AUTO_CONFIRM_UUID_ENABLED")
                                    navigateTo(data, device)
                                }
                                .setNegativeButton(R.string.not_for_now) {
                                    navigateTo(data, device)
                                }
                                .setCancelable(false)
                                .show()
                        }
                        // Closes the UUID input dialog. navigateTo may already have finished the
                        // activity, or it may be waiting behind the prompt.
                        dialog.dismiss()
                    }
                })
        }
    }

    /**
     * Collects an alias and a "prompt when scanned" choice. A favourite is saved only on OK, keyed
     * by the device address.
     */
    fun showAddFavorDialog(device: BTDevice) {
        val dialog = DefaultAlertDialog(this)
        val dialogView = View.inflate(this, R.layout.layout_favor, null)
        val etAlias = dialogView.findViewById<EditText>(R.id.etAlias)
        val chkPromptScanned = dialogView.findViewById<CheckBox>(R.id.chkPromptScanned)
        dialog.setTitle(R.string.add_device_to_favor)
            .setContentViewPadding(0, 0, 0, 0)
            .setContentView(dialogView)
        dialog.setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) {
                val favor = FavorDevice(
                    device.origin.address, device.name, etAlias.text.toString(), chkPromptScanned.isChecked
                )
                viewModel.addFavorite(favor)
            }
            .show()
    }

    /**
     * Deletes by address after confirmation; Cancel does nothing.
     */
    fun showDeleteFavorDeviceDialog(address: String) {
        DefaultAlertDialog(this)
            .setMessage(R.string.confirm_delete_favor_msg)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) {
                viewModel.deleteFavor(address)
            }
            .show()
    }

    private fun showFavorDeviceIsScannedDialog(device: BTDevice) {
        findFavorDialog?.dismiss()
        // TextUtils.isEmpty is also true for null, so alias!! is reached only when the alias has
        // text; otherwise the device name is used.
        val name = if (TextUtils.isEmpty(device.alias)) device.name else device.alias!!
        val msg = getString(R.string.scanned_favor_device_msg, name)
        // The first occurrence of the name in the formatted message is coloured. For example, with
        // name "Dev" at index 10, characters 10 to 12 get the primary colour.
        val start = msg.indexOf(name)
        val spannable = SpannableStringBuilder(msg)
        spannable.setSpan(ForegroundColorSpan(Utils.getColorByAttrId(this, R.attr.colorPrimary)), start, start + name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findFavorDialog = DefaultAlertDialog(this)
            .setMessage(spannable)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) {
                // OK runs the same connect flow as the list's connect button.
                navigateToDeviceActivity(device)
            }
            .setCancelable(false).show()
    }

    /**
     * Cancel stops the scan. The settings button opens location settings, which pauses the
     * activity; on return, onResume calls startScan again because firstEnter is already false.
     */
    private fun showLackLocationServicePrompt() {
        DefaultAlertDialog(this)
            .setMessage(R.string.need_location_service)
            .setNegativeButton(
                R.string.cancel
            ) { viewModel.stopScan() }
            .setPositiveButton(R.string.go_open) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }.setCancelable(false).show()
    }
}
