/*
 * Runs the Bluetooth device scan screen: it observes ScanViewModel data and one-shot events and
 * turns them into list refreshes, dialogs, permission requests and navigation to DeviceActivity.
 * Scanning follows the lifecycle, starting in onResume and stopping in onPause. A tap to connect
 * goes through navigateToDeviceActivity, which looks up a stored service UUID and either navigates
 * at once or asks the user to confirm it. A full-width drawer holds SlideMenuFragment. EventBus
 * string actions switch to MainActivity, queue a recreate for when the drawer closes, close the
 * drawer or rescan. The isRecreate and switchToStandard flags decide whether onDestroy tears down
 * Bluetooth and exits the process.
 */
package cn.wandersnail.spptool.ui.lite.scan

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView
import android.widget.CheckBox
import android.widget.EditText

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.commons.helper.PermissionsRequester2
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.appupdater.AppUpdateDialog
import cn.wandersnail.spptool.entity.EventObserver
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.Result
import cn.wandersnail.spptool.databinding.ScanAcitivtyBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.inter.OnDialogButtonClickListener
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.adapter.ScanListAdapter
import cn.wandersnail.spptool.ui.common.dialog.RecommendAppDialog
import cn.wandersnail.spptool.ui.common.dialog.ScanFilterDialog
import cn.wandersnail.spptool.ui.lite.dev.DeviceActivity
import cn.wandersnail.spptool.ui.standard.main.MainActivity
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog

import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

import java.util.UUID

import kotlin.system.exitProcess

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScanActivity : BaseBindingActivity<ScanViewModel, ScanAcitivtyBinding>() {
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    /**
     * Set by the recreate action and read in two places: onDrawerClosed calls recreate(), and
     * onDestroy skips the process exit.
     */
    private var isRecreate = false
    /**
     * Makes the first onResume do a full rescan, while later resumes only restart scanning.
     */
    private var firstEnter = true
    /**
     * Registered in onCreate. A result other than RESULT_OK marks the view model as refused, so it
     * can stop asking.
     */
    private var enableBluetoothLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionsRequester: PermissionsRequester2? = null
    private var scanFilterDialog: ScanFilterDialog? = null
    private var findFavorDialog: DefaultAlertDialog? = null
    /**
     * Set before finish() when switching to MainActivity, so that onDestroy does not kill the
     * process the new screen runs in.
     */
    private var switchToStandard = false
    /**
     * Public so the activity can switch on auto-confirm through the fragment after the one-time
     * prompt.
     */
    val slideMenuFragment = SlideMenuFragment()
    /**
     * No synchronization is used. The first access is in onCreate on the UI thread.
     */
    private val listAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ScanListAdapter(this, viewModel)
    }

    override fun getLayoutId() = R.layout.scan_acitivty
    override fun getViewModelClass() = ScanViewModel::class.java

    private fun navigateToDeviceActivity(device: BTDevice) {
        // The UUID lookup suspends, but the coroutine resumes on the main thread, so the dialogs
        // below can be shown directly.
        MainScope().launch {
            // Looks up the service UUID saved for this device's MAC address.
            val result = DataSourceManager.getServiceUuidDataSource(this@ScanActivity).selectOne(device.origin.address)
            // The dialog is skipped only when auto-confirm is on and a saved UUID exists.
            // Otherwise the user confirms or edits the UUID.
            if (MMKV.defaultMMKV().decodeBool("auto_confirm_uuid") && result is Result.Success && result.data?.uuid != null) {
                navigateTo(result.data.uuid.toString(), device)
            } else {
                // Prefills the dialog with the saved UUID, or with Connection.SPP_UUID when none
                // is stored or the lookup failed.
                val uuid = if (result is Result.Success && result.data?.uuid != null) {
                    result.data.uuid.toString()
                } else Connection.SPP_UUID.toString()
                Utils.showInputUuidDialog(
                    this@ScanActivity, R.string.confirm_uuid, R.string.connect, uuid,
                    object : OnDialogButtonClickListener<String> {
                        override fun onClick(dialog: DefaultAlertDialog, data: String) {
                            // On the first confirmation the flag is stored before the prompt is
                            // shown, so the offer to enable auto-confirm appears only once. Both
                            // prompt buttons still navigate with the entered UUID.
                            if (MMKV.defaultMMKV().decodeBool("auto_confirm_uuid_prompt_shown")) {
                                navigateTo(data, device)
                            } else {
                                MMKV.defaultMMKV().encode("auto_confirm_uuid_prompt_shown", true)
                                DefaultAlertDialog(this@ScanActivity).setMessage(R.string.auto_confirm_uuid_prompt_msg)
                                    .setPositiveButton(R.string.enable) {
                                        slideMenuFragment.setAutoConfirmUuidEnabled(true)
                                        navigateTo(data, device)
                                    }.setNegativeButton(R.string.not_for_now) {
                                        navigateTo(data, device)
                                    }.setCancelable(false).show()
                            }
                            // The input dialog is dismissed on every path, while the auto-confirm
                            // prompt stays open on its own.
                            dialog.dismiss()
                        }
                    })
            }
        }
    }

    /**
     * UUID.fromString only validates here and throws on malformed text, for example "1234", which
     * shows the warning toast and does not navigate. The original string, not the parsed UUID,
     * goes into the extras.
     */
    private fun navigateTo(uuidStr: String, device: BTDevice) {
        try {
            UUID.fromString(uuidStr)
            val intent = Intent(this, DeviceActivity::class.java)
            intent.putExtra("device", device)
            intent.putExtra("uuid_string", uuidStr)
            Utils.startActivity(this, intent)
        } catch (e: Exception) {
            ToastUtils.showShort(R.string.input_error_uuid_warn)
        }
    }

    private fun requestLocationPermission() {
        // When no denial has been stored, the read yields 0, so the explanation dialog always
        // shows the first time.
        val lastTime = MMKV.defaultMMKV().decodeLong("deny_scan_permission_time")
        // 1000 * 60 * 60 is 3,600,000 ms. A denial at 10:00 means an event at 10:30 only shows a
        // toast, while one at 11:01 shows the dialog again.
        if (System.currentTimeMillis() - lastTime > 1000 * 60 * 60) { //相隔大于一个小时才展示
            DefaultAlertDialog(this).setMessage(R.string.req_location_permission_msg)
                .setNegativeButton(R.string.deny, null)
                .setPositiveButton(R.string.allow) {
                    permissionsRequester?.checkAndRequest(
                        arrayListOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    )
                }.show()
        } else {
            ToastUtils.showShort("APP未获得定位权限，无法完成设备搜索")
        }
    }
    
    /**
     * Back is handled in order: first close an open drawer, then offer recommended apps if there
     * are any and ads are allowed, and only then use the default back behavior.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        } else {
            val recommendApps = AppConfigHelper.appConfig?.universal?.recommendApps
            if (!recommendApps.isNullOrEmpty() && MyApplication.instance.canShowAd()) {
                RecommendAppDialog(this, recommendApps).show()
            } else {
                super.onBackPressed()
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the flags on every creation, including after recreate(), so an earlier recreate
        // or switch does not skip the exit in onDestroy.
        isRecreate = false
        switchToStandard = false
        Utils.initBTManager(this)
        setSupportActionBar(binding.toolbar)
        title = AppInfoUtil.getAppName()
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        actionBarDrawerToggle = DrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.open, R.string.close)
        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle!!)
        // Syncs the toolbar navigation icon with the drawer's current open or closed state.
        actionBarDrawerToggle!!.syncState()

        val params = binding.slideMenu.layoutParams
        // Widens the drawer panel to the full screen width.
        params.width = UiUtils.getDisplayScreenWidth()
        binding.slideMenu.layoutParams = params
        supportFragmentManager.beginTransaction().also {
            it.replace(R.id.slideMenu, slideMenuFragment)
            it.commitAllowingStateLoss()
        }
        binding.refreshLayout.setColorSchemeColors(Utils.getColorByAttrId(this, R.attr.colorPrimary))
        binding.listView.adapter = listAdapter
        // Pull-to-refresh is rechecked on every scroll, so that it only fires from the top of the
        // list.
        binding.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                setRefreshLayoutEnabled()
            }
        })
        viewModel.foundDevices.observe(this) {
            listAdapter.refresh(it)
        }
        // A pull rescans and hides the spinner after 500 ms however long the scan runs. Ongoing
        // scanning is shown by the toolbar progress item.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.rescan(true)
            binding.refreshLayout.postDelayed({
                binding.refreshLayout.isRefreshing = false
            }, 500)
        }
        viewModel.requestEnableBluetoothEvent.observe(this, EventObserver {
            enableBluetoothLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        })
        viewModel.showMissPermission.observe(this) {
            if (it) requestLocationPermission()
        }
        viewModel.favorDeviceIsScannedEvent.observe(this, EventObserver {
            showFavorDeviceIsScannedDialog(it)
        })
        viewModel.lackLocationServiceEvent.observe(this, EventObserver {
            showLackLocationServicePrompt()
        })
        // Rebuilding the menu lets onCreateOptionsMenu show or hide the progress item for the new
        // scanning state.
        viewModel.scanning.observe(this) {
            invalidateOptionsMenu()
        }
        viewModel.requestDeleteFavorDeviceEvent.observe(this, EventObserver {
            showDeleteFavorDeviceDialog(it)
        })
        viewModel.requestAddFavorDeviceEvent.observe(this, EventObserver {
            showAddFavorDialog(it)
        })
        // When the favorites list changes, the favor flags of the found devices are recomputed.
        viewModel.favorDevices.observe(this) {
            viewModel.updateFavorState()
        }
        viewModel.connectEvent.observe(this, EventObserver {
            navigateToDeviceActivity(it)
        })
        scanFilterDialog = ScanFilterDialog(this, viewModel)
        Utils.checkAppUpdateAndPrompt(AppUpdateDialog(this, AppConfigHelper.newestApkInfo), false)
        permissionsRequester = PermissionsRequester2(this)
        // The callback receives the permissions still missing. An empty list means all were
        // granted, so scanning starts. Otherwise the denial time is stored for the one-hour check
        // in requestLocationPermission.
        permissionsRequester!!.setCallback {
            if (it.isEmpty()) {
                viewModel.startScan()
            } else {
                MMKV.defaultMMKV().encode("deny_scan_permission_time", System.currentTimeMillis())
            }
        }
        enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) {
                viewModel.refuseEnableBt = true
            }
        }
    }

    /**
     * Enables refresh when the list has no child views, or when the first item is at position 0
     * with its top at 0. A list scrolled by even one pixel therefore disables it.
     */
    private fun setRefreshLayoutEnabled() {
        val view = binding.listView.getChildAt(0)
        binding.refreshLayout.isEnabled =
            view == null || binding.listView.firstVisiblePosition == 0 && view.top == 0
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.scan, menu)
        val menuProgress = menu?.findItem(R.id.menuProgress)
        menuProgress?.setActionView(R.layout.toolbar_indeterminate_progress)
        // While the drawer is open, both the progress and filter items are hidden. Opening and
        // closing the drawer rebuilds the menu.
        val showMenu = !binding.drawerLayout.isDrawerOpen(Gravity.START)
        menuProgress?.isVisible = viewModel.scanning.value!! && showMenu
        menu?.findItem(R.id.menuFilter)?.isVisible = showMenu
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Unless the activity is being recreated or replaced by the standard edition, its destruction
     * releases BTManager, reports the process kill to analytics and exits the process.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        if (!isRecreate && !switchToStandard) {
            BTManager.getInstance().destroy()
            MobclickAgent.onKillProcess(MyApplication.instance)
            exitProcess(0)
        }
    }

    /**
     * Handles string actions on the main thread, because each branch touches views or starts
     * activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        when (action) {
            "cn.wandersnail.spptool.ACTION_SWITCH_APP_TO_STANDARD_EDITION" -> {
                switchToStandard = true
                Utils.startActivity(this, Intent(this, MainActivity::class.java))
                finish()
            }

            "cn.wandersnail.spptool.ACTION_RECREATE_ACTIVITY" -> {
                // Recreation is deferred until the drawer finishes closing, and onDrawerClosed
                // then calls recreate().
                isRecreate = true
                binding.drawerLayout.closeDrawer(Gravity.START)
            }

            "cn.wandersnail.spptool.ACTION_CLOSE_LEFT_MENU" -> {
                binding.drawerLayout.closeDrawer(Gravity.START)
            }

            "cn.wandersnail.spptool.ACTION_RESCAN" -> {
                viewModel.rescan(false)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The filter item does not return early: it still falls through to the drawer toggle and
        // the default handling.
        if (item.itemId == R.id.menuFilter) {
            scanFilterDialog?.show()
        }
        // The toggle consumes the navigation-icon click that opens or closes the drawer.
        if (actionBarDrawerToggle?.onOptionsItemSelected(item) == true) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Scanning stops whenever the screen leaves the foreground, and onResume restarts it.
        viewModel.stopScan()
    }

    override fun onResume() {
        super.onResume()
        // The first resume uses rescan(true), as pull-to-refresh does. Later resumes continue with
        // startScan().
        if (firstEnter) {
            firstEnter = false
            viewModel.rescan(true)
        } else {
            viewModel.startScan()
        }
    }

    /**
     * Collects an alias and a flag for whether to prompt when this device is scanned, then saves
     * them as a favorite.
     */
    private fun showAddFavorDialog(device: BTDevice) {
        val dialog = DefaultAlertDialog(this)
        val view = View.inflate(this, R.layout.layout_favor, null)
        val etAlias: EditText = view.findViewById(R.id.etAlias)
        val chkPromptScanned: CheckBox = view.findViewById(R.id.chkPromptScanned)
        dialog.setTitle(R.string.add_device_to_favor)
        dialog.setContentViewPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.setPositiveButton(R.string.ok) {
            // The alias may be empty. When showing the scanned prompt,
            // showFavorDeviceIsScannedDialog then falls back to the device name.
            viewModel.addFavorite(FavorDevice(device.origin.address, device.name, etAlias.text.toString(), chkPromptScanned.isChecked))
        }
        dialog.show()
    }

    private fun showDeleteFavorDeviceDialog(address: String) {
        DefaultAlertDialog(this).setMessage(R.string.confirm_delete_favor_msg)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { viewModel.deleteFavor(address) }.show()
    }

    private fun showFavorDeviceIsScannedDialog(device: BTDevice) {
        // Dismisses any earlier prompt, so that only one found-favorite dialog is shown at a time.
        findFavorDialog?.dismiss()
        // An alias that is null or empty falls back to the device name.
        val alias = if (TextUtils.isEmpty(device.alias)) device.name else device.alias!!
        val msg = getString(R.string.scanned_favor_device_msg, alias)
        // Finds the alias inside the formatted message so that only that span is colored with the
        // theme's primary color.
        val index = msg.indexOf(alias)
        val builder = SpannableStringBuilder(msg)
        builder.setSpan(
            ForegroundColorSpan(Utils.getColorByAttrId(this, R.attr.colorPrimary)),
            index,
            index + alias.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The dialog is not cancelable. Choosing OK connects through the same UUID flow as a list
        // tap.
        findFavorDialog = DefaultAlertDialog(this).setMessage(builder)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { navigateToDeviceActivity(device) }
            .setCancelable(false).show()
    }

    /**
     * Cancel stops scanning, and the other button opens the system location settings. The dialog
     * cannot be dismissed otherwise.
     */
    private fun showLackLocationServicePrompt() {
        DefaultAlertDialog(this)
            .setMessage(R.string.need_location_service)
            .setNegativeButton(R.string.cancel) { viewModel.stopScan() }
            .setPositiveButton(R.string.go_open) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }.setCancelable(false).show()
    }

    private inner class DrawerToggle(
        activity: Activity, drawerLayout: DrawerLayout, toolbar: Toolbar,
        openDrawerContentDescRes: Int, closeDrawerContentDescRes: Int,
    ) : ActionBarDrawerToggle(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes) {

        /**
         * Restores the app title, rebuilds the menu, ends the drawer's analytics page and performs
         * any recreate queued by the recreate action.
         */
        override fun onDrawerClosed(drawerView: View) {
            title = AppInfoUtil.getAppName()
            invalidateOptionsMenu()
            MobclickAgent.onPageEnd("SlideMenuFragment")
            if (isRecreate) {
                recreate()
            }
        }

        /**
         * Shows the settings title, hides the scan menu items through a rebuild and starts
         * analytics tracking of the drawer page.
         */
        override fun onDrawerOpened(drawerView: View) {
            setTitle(R.string.settings)
            invalidateOptionsMenu()
            MobclickAgent.onPageStart("SlideMenuFragment")
        }
    }
}
