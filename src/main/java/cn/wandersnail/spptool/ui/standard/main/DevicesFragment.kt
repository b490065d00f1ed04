/*
 * Runs the device discovery screen: a two-page pager with scanned devices and active connections,
 * a menu for scan filtering and QR connect, a banner ad, and the avatar and login entry.
 * DevicesViewModel drives most of it, and its one-shot events are observed in onViewCreated, where
 * each opens a dialog or an activity launcher here. Every path that opens a device (list click, QR
 * result, quick connect, favorite prompt, active connection click) goes through
 * navigateToDeviceActivity, which resolves a service UUID, and then through navigateTo, which
 * checks it and starts DeviceActivity. Scanning starts in onResume and stops in onPause. String
 * actions posted on EventBus trigger rescans, avatar refreshes and ad removal, and MMKV holds
 * flags that last across launches.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import cn.wandersnail.ad.core.AdStateListener
import cn.wandersnail.ad.core.BannerAd
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.commons.helper.PermissionsRequester2
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.spptool.entity.EventObserver
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.Result
import cn.wandersnail.spptool.databinding.DevicesFragmentBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.entity.SimpleDevice
import cn.wandersnail.spptool.inter.OnDialogButtonClickListener
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.model.SplashAdHelper
import cn.wandersnail.spptool.ui.BaseBindingFragment
import cn.wandersnail.spptool.ui.common.adapter.ScanListAdapter
import cn.wandersnail.spptool.ui.common.dialog.MenuDialog
import cn.wandersnail.spptool.ui.common.dialog.RecommendUniversalDialog
import cn.wandersnail.spptool.ui.common.dialog.ScanFilterDialog
import cn.wandersnail.spptool.ui.common.others.ScanQrCodeActivity
import cn.wandersnail.spptool.ui.standard.dev.DeviceActivity
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import cn.wandersnail.widget.listener.RejectFastItemClickListener
import cn.wandersnail.widget.viewpager.BaseFragmentPagerAdapter
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import java.util.Calendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import kotlin.LazyThreadSafetyMode

class DevicesFragment : BaseBindingFragment<DevicesViewModel, DevicesFragmentBinding>() {
    /**
     * Set only by the banner success callback; while it is null, loadBannerAd may start a new
     * load.
     */
    private var bannerAd: BannerAd? = null
    /**
     * Registered in onViewCreated and launched from menu item 1 to open ScanQrCodeActivity; the
     * result is parsed for a Bluetooth address.
     */
    var scanQrCodeLauncher: ActivityResultLauncher<Intent>? = null
    private var menuDialog: MenuDialog? = null
    private var enableBluetoothLauncher: ActivityResultLauncher<Intent>? = null
    private var findFavorDialog: DefaultAlertDialog? = null
    /**
     * Stops requestPermission from stacking a second dialog; set when the dialog shows, cleared by
     * the deny button or by the permissionsRequester callback.
     */
    private var permissionRequesting = false
    private var adLoading = false
    /**
     * True until the first onResume, which runs the daily recommendation check and a full rescan;
     * later resumes only call startScan.
     */
    private var firstEnter = true
    /**
     * Cancelled in onDestroy, so UUID lookups still pending in navigateToDeviceActivity stop once
     * the fragment is gone.
     */
    private val mainScope = MainScope()
    /**
     * The initializer calls requireContext(), so the first read must happen while the fragment is
     * attached; here that read is inside ScanFragment's view-created callback.
     */
    private val scanListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ScanListAdapter(requireContext(), viewModel)
    }
    private val permissionsRequester by lazy {
        PermissionsRequester2(requireActivity())
    }
    /**
     * Both child fragments are created with this instance and handed to the pager; their adapters
     * are attached only in the view-created callbacks set in onViewCreated.
     */
    private val scanFragment = ScanFragment()
    private val activeConnectionFragment = ActiveConnectionFragment()
    private var scanFilterDialog: ScanFilterDialog? = null

    /**
     * Clears and hides the container, then destroys the ad and nulls the reference so loadBannerAd
     * can load again. Used on load failure, on dismissal and for the close-all-ads action.
     */
    private fun destroyBannerAd() {
        binding.bannerAdContainer.removeAllViews()
        binding.bannerAdContainer.visibility = View.GONE
        bannerAd?.destroy()
        bannerAd = null
    }

    /**
     * Rebuilds the last connected device from the JSON stored under last_connected_device. If
     * nothing was stored, the adapter is missing or toBTDevice returns null, the click does
     * nothing.
     */
    private fun handleQuickConnect() {
        val simpleDevice: SimpleDevice? = MyApplication.gson.fromJson(
            MMKV.defaultMMKV().decodeString("last_connected_device"),
            SimpleDevice::class.java
        )
        // The adapter check here is what lets the next line use !!.
        if (simpleDevice != null && BTManager.getInstance().bluetoothAdapter != null) {
            val device = simpleDevice.toBTDevice(BTManager.getInstance().bluetoothAdapter!!)
            if (device != null) {
                navigateToDeviceActivity(device)
            }
        }
    }

    override fun getLayoutId() = R.layout.devices_fragment

    override fun getViewModelClass() = DevicesViewModel::class.java

    /**
     * Page order must match titles: index 0 is the scan list, index 1 the connections. A title
     * click sets currentItem to its index, and ViewPagerHelper keeps the indicator in step with
     * swipes.
     */
    private fun initViewPager() {
        binding.viewPager.adapter = BaseFragmentPagerAdapter(
            childFragmentManager,
            arrayListOf(scanFragment, activeConnectionFragment)
        )
        val commonNavigator = CommonNavigator(requireContext())
        // Adjust mode spreads the two titles evenly across the indicator width.
        commonNavigator.isAdjustMode = true
        val titles = arrayOf(getString(R.string.available_devices), getString(R.string.connections))
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.lineHeight = UiUtils.dp2pxF(2f)
                indicator.setColors(Utils.getColorByAttrId(context, R.attr.colorPrimary))
                // MODE_WRAP_CONTENT sizes the underline to the title text rather than the whole
                // tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.selectedColor = Utils.getColorByAttrId(context, R.attr.colorPrimary)
                titleView.normalColor = ContextCompat.getColor(context, R.color.subTextColor)
                titleView.text = titles[index]
                titleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                }
                return titleView
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }
    
    /**
     * Logged in exactly when the Api reports that login is not required.
     */
    private fun isLoggedIn(): Boolean {
        return !Api.instance().isLoginRequired
    }
    
    private fun loadBannerAd() {
        // A load starts only when no ad is held and the fragment is attached to an activity.
        if (bannerAd == null && !adLoading && activity != null) {
            SplashAdHelper.loadBanner(requireActivity(),
                binding.bannerAdContainer,
                false,
                5000,
                {
                    // The container is made visible only once an ad object actually arrives.
                    bannerAd = it.ad
                    adLoading = false
                    if (bannerAd != null) {
                        binding.bannerAdContainer.visibility = View.VISIBLE
                    }
                },
                object : AdStateListener {
                    override fun onLoadFail() {
                        destroyBannerAd()
                    }

                    override fun onShow() {
                        // After 500 ms the container is measured with unspecified specs and its
                        // height capped. Example: measured 1000 wide and 800 tall gives a limit of
                        // 680; 800 exceeds it, so the height becomes 0.68 of the screen width, 734
                        // on a 1080 px screen.
                        binding.bannerAdContainer.postDelayed({
                            binding.bannerAdContainer.measure(0, 0)
                            var height = binding.bannerAdContainer.measuredHeight
                            val max = binding.bannerAdContainer.measuredWidth * 0.68
                            if (height > max) {
                                height = (UiUtils.getDisplayScreenWidth() * 0.68).toInt()
                            }
                            val params = binding.bannerAdContainer.layoutParams
                            params.height = height
                            binding.bannerAdContainer.layoutParams = params
                        }, 500)
                    }

                    override fun onClicked() {}

                    override fun onDismiss() {
                        destroyBannerAd()
                    }
                },
                MyApplication.instance.adProvider?.getLatestShowAdPlatform())
        }
    }

    /**
     * Looks up the saved UUID for the device address in a coroutine. With auto_confirm_uuid on and
     * a saved UUID, it goes straight to navigateTo. Otherwise it shows an input dialog prefilled
     * with the saved UUID, or the standard SPP UUID when none is saved or the lookup did not
     * succeed.
     */
    private fun navigateToDeviceActivity(device: BTDevice) {
        mainScope.launch {
            val result = DataSourceManager.getServiceUuidDataSource(requireContext()).selectOne(device.origin.address)
            if (MMKV.defaultMMKV().decodeBool("auto_confirm_uuid") && result is Result.Success && result.data?.uuid != null) {
                navigateTo(result.data.uuid.toString(), device)
            } else {
                val uuidStr = if (result is Result.Success) result.data?.uuid?.toString() else null
                Utils.showInputUuidDialog(
                    requireActivity(),
                    R.string.confirm_uuid,
                    R.string.connect,
                    uuidStr ?: Connection.SPP_UUID.toString(),
                    object : OnDialogButtonClickListener<String> {
                        override fun onClick(dialog: DefaultAlertDialog, data: String) {
                            // The auto-confirm offer appears only once, because its flag is
                            // written before the dialog shows. Enable posts an action for an
                            // EventBus listener; both buttons then continue connecting with the
                            // entered text.
                            if (MMKV.defaultMMKV().decodeBool("auto_confirm_uuid_prompt_shown")) {
                                navigateTo(data, device)
                            } else {
                                MMKV.defaultMMKV().encode("auto_confirm_uuid_prompt_shown", true)
                                DefaultAlertDialog(requireActivity())
                                    .setMessage(R.string.auto_confirm_uuid_prompt_msg)
                                    .setPositiveButton(R.string.enable) {
                                        EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_AUTO_CONFIRM_UUID_ENABLED")
                                        navigateTo(data, device)
                                    }
                                    .setNegativeButton(R.string.not_for_now) {
                                        navigateTo(data, device)
                                    }
                                    .setCancelable(false)
                                    .show()
                            }
                            // The input dialog closes at once, even while the offer is still open;
                            // in that case navigation comes from the offer's buttons.
                            dialog.dismiss()
                        }
                    }
                )
            }
        }
    }
    
    /**
     * UUID.fromString only validates the text, and a malformed string throws, so the toast shows
     * and nothing starts. fillFavorInfo runs on the device before it is put into the intent along
     * with the raw UUID string.
     */
    private fun navigateTo(uuidStr: String, device: BTDevice) {
        try {
            UUID.fromString(uuidStr)
            viewModel.fillFavorInfo(device)
            Utils.startActivity(requireContext(), Intent(requireContext(), DeviceActivity::class.java).apply {
                putExtra("device", device)
                putExtra("uuid_string", uuidStr)
            })
        } catch (e: Exception) {
            ToastUtils.showShort(R.string.input_error_uuid_warn)
        }
    }
    
    /**
     * Logged in: loads figureUrl with Glide when it is non-empty and hides the login prompt.
     * Logged out: resets to the default avatar and shows the prompt only when canAdShow is true.
     */
    private fun updateAvatar() {
        if (isLoggedIn()) {
            val loginVO = Api.cache().get(LoginVO::class.java)
            if (!loginVO?.userInfo?.figureUrl.isNullOrEmpty()) {
                // The non-empty check above guarantees both !! operands have values.
                Glide.with(requireContext()).load(loginVO!!.userInfo!!.figureUrl).into(binding.ivAvatar)
            }
            viewModel.showLoginPrompt.value = false
        } else {
            binding.ivAvatar.setImageResource(R.drawable.default_avatar)
            viewModel.showLoginPrompt.value = MyApplication.instance.canAdShow()
        }
    }

    /**
     * Paired with the registration in onViewCreated, which checks isRegistered because the view
     * can be recreated while this instance lives on.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mainScope.cancel()
        bannerAd?.destroy()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        when (action) {
            "cn.wandersnail.spptool.ACTION_RESCAN" -> viewModel.rescan(false)
            "cn.wandersnail.spptool.ACTION_ON_LOGIN_REQUIRED" -> {
                updateAvatar()
            }
            "cn.wandersnail.spptool.ACTION_CLOSE_ALL_ADS" -> {
                destroyBannerAd()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Scanning stops whenever the fragment leaves the foreground, and onResume restarts it.
        viewModel.stopScan()
    }

    override fun onResume() {
        super.onResume()
        if (firstEnter) {
            firstEnter = false
            // The recommendation dialog shows on first resume only if it was not shown today, the
            // user is not VIP, the remote config flag is true and personal ads are enabled. The
            // timestamp is saved before showing, which limits it to once a day.
            if (!DateUtils.isToday(MMKV.defaultMMKV().decodeLong("last_show_recommand_universal_millis"))
                && !Utils.isVip()
                && AppConfigHelper.appConfig?.universal?.recommendUniversalDebugging == true
                && PrivacyMgr.isPersonalAdsEnabled()
            ) {
                MMKV.defaultMMKV().encode("last_show_recommand_universal_millis", System.currentTimeMillis())
                RecommendUniversalDialog(requireActivity(), object : RecommendUniversalDialog.Callback {
                    override fun onIgnore(): Boolean {
                        // Only the ignore button starts the initial rescan; viewing details opens
                        // the app market and skips it, and a failure there is swallowed.
                        viewModel.rescan(true)
                        return true
                    }

                    override fun onViewDetail(): Boolean {
                        try {
                            MarketUtil.navigateToAppMarket(
                                requireContext(),
                                "cn.wandersnail.universaldebugging",
                                "huawei,xiaomi,oppo,vivo,tencent,pp,wandoujia",
                                "https://appgallery.huawei.com/app/C105371117"
                            )
                        } catch (ignored: Exception) {

                        }
                        return true
                    }
                }).show()
            } else {
                viewModel.rescan(true)
            }
        } else {
            viewModel.startScan()
        }
        // Runs on every resume so that a login or logout done on another screen shows here.
        updateAvatar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        scanFilterDialog = ScanFilterDialog(requireActivity(), viewModel)
        // Item order matters: the click handler below maps position 0 to the filter dialog and
        // position 1 to QR scanning.
        menuDialog = MenuDialog(requireActivity(), listOf(
            MenuDialog.Item(R.drawable.ic_filter, R.string.search_filtering),
            MenuDialog.Item(R.drawable.ic_scan_qr_code, R.string.scan_connect),
        ))
        // Wrapped in RejectFastItemClickListener to drop rapid repeat taps; the menu is dismissed
        // after any position.
        menuDialog!!.setOnItemClickListener(RejectFastItemClickListener(600) { parent, _view, position, id ->
            when (position) {
                0 -> scanFilterDialog?.show()
                1 -> {
                    Utils.checkNetAndWarn(requireActivity()) {
                        scanQrCodeLauncher?.launch(Intent(requireContext(), ScanQrCodeActivity::class.java))
                    }
                }
            }
            menuDialog!!.dismiss()
        })
        initViewPager()
        binding.ivPlus.setOnClickListener {
            menuDialog!!.show()
        }
        binding.quickConnectView.setOnClickListener {
            // Quick connect, like QR connect, passes its action as the block given to
            // Utils.checkNetAndWarn.
            Utils.checkNetAndWarn(requireActivity()) {
                handleQuickConnect()
            }
        }

        scanFilterDialog = ScanFilterDialog(requireActivity(), viewModel)
        // The scan list is wired only once ScanFragment has a view; each foundDevices update
        // refreshes the adapter and then notifies the fragment.
        scanFragment.setOnViewCreateCallback {
            scanFragment.setAdapter(scanListAdapter)
            scanFragment.setRefreshListener {
                viewModel.rescan(true)
            }
            viewModel.foundDevices.observe(viewLifecycleOwner) {
                scanListAdapter.refresh(it)
                scanFragment.onDataSetChange()
            }
        }
        viewModel.requestEnableBluetoothEvent.observe(viewLifecycleOwner, EventObserver {
            // On Android 12 and above a toast asks the user to turn Bluetooth on manually. Older
            // versions launch ACTION_REQUEST_ENABLE, and enableBluetoothLauncher handles the
            // answer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ToastUtils.showShort("蓝牙未开启，请手动开启蓝牙")
            } else {
                enableBluetoothLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        })
        viewModel.requestScanPermissionEvent.observe(viewLifecycleOwner, EventObserver {
            requestPermission()
        })
        viewModel.lackLocationServiceEvent.observe(viewLifecycleOwner, EventObserver {
            showLackLocationServicePrompt()
        })
        viewModel.favorDeviceIsScannedEvent.observe(viewLifecycleOwner, EventObserver {
            showFavorDeviceIsScannedDialog(it)
        })
        viewModel.requestDeleteFavorDeviceEvent.observe(viewLifecycleOwner, EventObserver {
            showDeleteFavorDeviceDialog(it)
        })
        viewModel.requestAddFavorDeviceEvent.observe(viewLifecycleOwner, EventObserver {
            showAddFavorDialog(it)
        })
        // Any change to the favorites recomputes favorite flags for both the scanned and the
        // active device lists.
        viewModel.favorDevices.observe(viewLifecycleOwner) {
            viewModel.updateFavorState()
            viewModel.updateActiveDeviceFavorState()
        }
        viewModel.connectEvent.observe(viewLifecycleOwner, EventObserver {
            navigateToDeviceActivity(it)
        })
        viewModel.noNetEvent.observe(viewLifecycleOwner, EventObserver {
            Utils.checkNetAndWarn(requireActivity())
        })
        binding.mineMenuView.setOnClickListener {
            // The cast assumes the host activity is MainActivity; logged-out users are sent to
            // login instead.
            if (isLoggedIn()) {
                (activity as MainActivity).openMineFragment()
            } else {
                Utils.goLogin(requireContext())
            }
        }
        // Destroy releases the BTManager connection for the device; an item click reopens the
        // device screen through the UUID flow.
        val adapter = ActiveDeviceListAdapter(requireContext())
        adapter.listener = object : ActiveDeviceListAdapter.Listener {
            override fun onDestroyClick(device: BTDevice) {
                BTManager.getInstance().releaseConnection(device.origin)
            }

            override fun onItemClick(device: BTDevice) {
                navigateToDeviceActivity(device)
            }
        }
        activeConnectionFragment.setOnViewCreateCallback {
            activeConnectionFragment.setAdapter(adapter)
            viewModel.activeDevices.observe(viewLifecycleOwner) {
                adapter.refresh(it)
                activeConnectionFragment.onDataSetChange()
            }
        }
        // An empty list starts scanning. Otherwise the denial time is saved, and requestPermission
        // then shows only a toast for the rest of that day.
        permissionsRequester.setCallback {
            permissionRequesting = false
            if (it.isEmpty()) {
                viewModel.startScan()
            } else {
                MMKV.defaultMMKV().encode("deny_scan_permission_time", System.currentTimeMillis())
            }
        }
        // registerForActivityResult must be called before the fragment is started, which is why
        // both launchers are created here.
        scanQrCodeLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val text = result.data!!.getStringExtra("result") ?: return@registerForActivityResult
                    // Takes the first address-shaped match anywhere in the uppercased text, so
                    // "mac=aa:bb:cc:dd:ee:ff" yields AA:BB:CC:DD:EE:FF. Without the uppercase
                    // step, lowercase hex would not match. If the adapter is missing, nothing
                    // happens.
                    val pattern = Pattern.compile("[0-9A-F]{2}(:[0-9A-F]{2}){5}")
                    val matcher = pattern.matcher(text.uppercase(Locale.ENGLISH))
                    if (matcher.find()) {
                        BTManager.getInstance().bluetoothAdapter?.getRemoteDevice(matcher.group())?.let {
                            navigateToDeviceActivity(BTDevice(it))
                        }
                    } else {
                        ToastUtils.showShort(R.string.invalid_qr_code)
                    }
                }
            }
        enableBluetoothLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Any result other than RESULT_OK sets refuseEnableBt on the view model.
                if (it.resultCode != Activity.RESULT_OK) {
                    viewModel.refuseEnableBt = true
                }
            }
        loadBannerAd()
    }
    
    /**
     * Chooses the permission list and message by SDK level. On Android 12 and above, the tip names
     * each missing permission, joined by a separator, and the trailing separator is removed.
     * Example: with scan and connect missing, the tip lists those two names with one separator
     * between them.
     */
    private fun requestPermission() {
        if (permissionRequesting) {
            return
        }
        val lastDenyScanPermissionTime = MMKV.defaultMMKV().decodeLong("deny_scan_permission_time")
        val strId: Int
        val permissions: ArrayList<String>
        val strTip: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//安卓12
            strId = R.string.req_location_and_scan_permission_msg
            permissions = arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            var permTips = "APP未获得"
            if (!permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.BLUETOOTH_SCAN))) {
                permTips += "搜索、"
            }
            if (!permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
                permTips += "定位、"
            }
            if (!permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.BLUETOOTH_CONNECT))) {
                permTips += "连接、"
            }
            if (permTips.endsWith("、")) {
                permTips = permTips.substring(0, permTips.length - 1)
            }
            strTip = "${permTips}权限，无法完成设备搜索"
        } else {
            strId = R.string.req_location_permission_msg
            permissions = arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            strTip = "APP未获得定位权限，无法完成设备搜索"
        }
        // When the stored denial time is the same as now by DateUtils.isSame(Calendar.DATE, ...), only a toast
        // is shown. In that case no dialog appears and no permission request is made.
        if (!DateUtils.isSame(Calendar.DATE, System.currentTimeMillis(), lastDenyScanPermissionTime)) {
            // The positive button passes the list to checkAndRequest; permissionRequesting stays
            // true until the requester callback clears it.
            permissionRequesting = true
            DefaultAlertDialog(requireActivity())
                    .setTitle("权限申请")
                    .setMessage(strId)
                    .setNegativeButton(R.string.deny) {
                        permissionRequesting = false
                        MMKV.defaultMMKV()
                                .encode("deny_scan_permission_time", System.currentTimeMillis())
                    }
                    .setPositiveButton("立即授权") {
                        permissionsRequester.checkAndRequest(permissions)
                    }
                    .setCancelable(false)
                    .show()
        } else {
            ToastUtils.showShort(strTip)
        }
    }
    
    /**
     * The alias may be an empty string. The checkbox state is stored as the fourth FavorDevice
     * field, together with the device address and name.
     */
    private fun showAddFavorDialog(device: BTDevice) {
        val dialog = DefaultAlertDialog(requireActivity())
        val view = View.inflate(requireContext(), R.layout.layout_favor, null)
        val etAlias = view.findViewById<EditText>(R.id.etAlias)
        val chkPromptScanned = view.findViewById<CheckBox>(R.id.chkPromptScanned)
        dialog.setTitle(R.string.add_device_to_favor)
        dialog.setContentViewPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.setPositiveButton(R.string.ok) {
            viewModel.addFavorite(
                FavorDevice(
                    device.origin.address,
                    device.name,
                    etAlias.text.toString(),
                    chkPromptScanned.isChecked
                )
            )
        }
        dialog.show()
    }

    private fun showDeleteFavorDeviceDialog(address: String) {
        DefaultAlertDialog(requireActivity())
            .setMessage(R.string.confirm_delete_favor_msg)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) {
                viewModel.deleteFavor(address)
            }
            .show()
    }

    private fun showFavorDeviceIsScannedDialog(device: BTDevice) {
        // Closes any earlier prompt so that only one favorite-found dialog is open at a time.
        findFavorDialog?.dismiss()
        // Uses the alias when it is non-empty and the device name otherwise.
        val name = if (TextUtils.isEmpty(device.alias)) device.name else device.alias!!
        val string = getString(R.string.scanned_favor_device_msg, name)
        // Highlights the first occurrence of the name in the formatted message. Example: the name
        // HC-05 in "Found HC-05 nearby" starts at index 6, so the span covers 6 to 11.
        val start = string.indexOf(name)
        val styleContent: CharSequence = SpannableStringBuilder(string).apply {
            setSpan(ForegroundColorSpan(Utils.getColorByAttrId(requireContext(), R.attr.colorPrimary)), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findFavorDialog = DefaultAlertDialog(requireActivity())
            .setMessage(styleContent)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) {
                navigateToDeviceActivity(device)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Cancel stops the scan; go open launches the system location settings and leaves the scan
     * running.
     */
    private fun showLackLocationServicePrompt() {
        DefaultAlertDialog(requireActivity())
            .setMessage(R.string.need_location_service)
            .setNegativeButton(R.string.cancel) {
                viewModel.stopScan()
            }
            .setPositiveButton(R.string.go_open) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setCancelable(false)
            .show()
    }
}
