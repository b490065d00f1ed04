/*
 * Shows the active Bluetooth connections as a list and offers several ways to open a device
 * screen: tapping a list item, scanning a QR code that holds a MAC address, or the empty-state
 * icon that reconnects to the last connected device. The list and QR paths go through
 * checkPermissionAndNavigate. If permissions are missing, the device is parked in
 * waitConnectDevice until the permission callback resumes it. navigateToDeviceActivity then picks
 * a service UUID and navigateTo opens DeviceActivity. It also keeps the login/VIP prompt and
 * avatar in step with EventBus events, and shows a feed ad on tall screens.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.internal.uicommon.vip.OpenVipActivity
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.Result
import cn.wandersnail.spptool.databinding.ActiveDevicesFragmentBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.entity.SimpleDevice
import cn.wandersnail.spptool.inter.OnDialogButtonClickListener
import cn.wandersnail.spptool.model.AdHelper
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.BaseBindingFragment
import cn.wandersnail.spptool.ui.common.others.ScanQrCodeActivity
import cn.wandersnail.spptool.ui.standard.dev.DeviceActivity
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

class ActiveDevicesFragment : BaseBindingFragment<ActiveDevicesViewModel, ActiveDevicesFragmentBinding>() {
    /**
     * Lazy because requireActivity only works once the fragment is attached. Its callback, set in
     * onViewCreated, resumes the connection stored in waitConnectDevice.
     */
    private val permissionsRequester by lazy { WithExplanationPermissionRequester(requireActivity()) }
    private var feedAd: IAd? = null
    /**
     * Set only when the user agrees to grant permissions. It is read back in the permission
     * callback and cleared on refusal.
     */
    private var waitConnectDevice: BTDevice? = null
    private var loginLauncher: ActivityResultLauncher<Intent>? = null
    internal var scanQrCodeLauncher: ActivityResultLauncher<Intent>? = null
    internal val mmkv: MMKV = MyApplication.getMMKV()
    override fun getLayoutId(): Int = R.layout.active_devices_fragment
    override fun getViewModelClass(): Class<ActiveDevicesViewModel> = ActiveDevicesViewModel::class.java

    /**
     * Destroys the feed ad and unregisters from EventBus so each onViewCreated can register again;
     * onViewCreated guards registration with isRegistered.
     */
    override fun onDestroyView() {
        feedAd?.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Any other string posted on the bus is ignored here.
        if (action == "cn.wandersnail.spptool.ACTION_ON_LOGIN_REQUIRED" || action == "cn.wandersnail.spptool.ACTION_ON_USER_INFO_GOT") {
            updateAvatar()
        }
    }

    override fun onResume() {
        super.onResume()
        updateAvatar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val adapter = ActiveDevicesAdapter(requireContext())
        // Favor state is decided by whether the view model already holds a favorite for the device
        // address. If none exists, the add dialog is shown; otherwise deletion is confirmed.
        adapter.listener = (object : ActiveDevicesAdapter.Listener {
            override fun onItemClick(device: BTDevice) {
                checkPermissionAndNavigate(device)
            }

            override fun onDestroyClick(device: BTDevice) {
                BTManager.getInstance().releaseConnection(device.origin)
            }

            override fun onFavorClick(device: BTDevice) {
                if (viewModel.getFavorDevice(device.origin.address) == null) {
                    showAddFavorDialog(device)
                } else {
                    showDeleteFavorDeviceDialog(device.origin.address)
                }
            }
        })
        binding.recyclerView.adapter = adapter
        viewModel.activeDevices.observe(viewLifecycleOwner) {
            adapter.setData(it)
        }
        binding.emptyIcon.setOnClickListener {
            // 检查网络状态
            Utils.checkNetAndWarn(requireActivity()) {
                // 处理快速连接逻辑
                handleQuickConnect()
            }
        }
        // 收藏列表变化时同步活动设备的收藏状态
        viewModel.favorDevices.observe(viewLifecycleOwner) {
            viewModel.updateActiveDeviceFavorState()
        }
        // A non-empty list of permissions is treated as refusal and drops the parked device. An
        // empty list continues with the device saved when the user tapped the grant button.
        permissionsRequester.setCallback { permissions ->
            if (permissions.isNotEmpty()) {
                waitConnectDevice = null
                ToastUtils.showShort("权限申请被拒绝，无法进行蓝牙搜索和连接")
            } else {
                if (waitConnectDevice != null) {
                    navigateToDeviceActivity(waitConnectDevice!!)
                }
            }
        }

        // 处理登录、免广告点击事件
        binding.subtitleText.setOnClickListener {
            // These strings must stay identical to the ones updateAvatar writes to
            // loginPromptText. Otherwise no branch matches and the tap does nothing.
            when (viewModel.loginPromptText.value) {
                "开通VIP去广告" -> {
                    Utils.startActivity(
                        requireContext(),
                        Intent(
                            requireContext(),
                            OpenVipActivity::class.java
                        )
                    )
                }

                "登录去广告" -> {
                    // loginLauncher is read when the click happens, so the assignment further down
                    // has already run by then.
                    Utils.goLogin(requireContext(), loginLauncher)
                }
            }
        }

        // 头像点击时，执行相应的操作
        binding.divider.setOnClickListener {
            if (isLoggedIn()) {
                (activity as? MainActivity)?.openMineFragment()
            } else {
                Utils.goLogin(requireContext(), loginLauncher)
            }
        }

        // The result code is not checked. User info is fetched again after every return from the
        // login screen. The fetch time is recorded and the avatar refreshed whether or not the
        // request succeeded.
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Api.instance().getUserInfo(true, object : RespDataCallback<UserDetailInfo> {
                override fun onResponse(isSuccess: Boolean, code: Int, msg: String, data: UserDetailInfo?) {
                    mmkv.encode("last_get_user_info_millis", System.currentTimeMillis())
                    // 在确认是VIP后，关闭所有广告
                    if (Utils.isVip()) {
                        EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_CLOSE_ALL_ADS")
                    }
                    // 更新头像并刷新显示
                    updateAvatar()
                }
            })
        }

        // 扫码连接功能
        binding.btnFirst.setOnClickListener {
            // The explanation dialog appears only before the first scan. Its button stores the
            // flag and then starts the scanner, so later taps go straight to scanning.
            if (mmkv.decodeBool("scan_qr_connect_prompt_shown")) {
                Utils.checkNetAndWarn(requireActivity()) {
                    scanQrCodeLauncher?.launch(Intent(requireContext(), ScanQrCodeActivity::class.java))
                }
            } else {
                DefaultAlertDialog(requireActivity())
                    .setTitle("提示")
                    .setMessage("扫码连接指扫描带有蓝牙设备MAC地址的二维码进行设备连接")
                    .setCancelable(false)
                    .setPositiveButton("知道了") {
                        mmkv.encode("scan_qr_connect_prompt_shown", true)
                        Utils.checkNetAndWarn(requireActivity()) {
                            scanQrCodeLauncher?.launch(Intent(requireContext(), ScanQrCodeActivity::class.java))
                        }
                    }
                    .show()
            }
        }

        // 注册扫码结果处理
        scanQrCodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // 获取扫码结果
                val text = result.data?.getStringExtra("result") ?: return@registerForActivityResult
                // 匹配有效的MAC地址
                val pattern = Pattern.compile("[0-9A-F]{2}(:[0-9A-F]{2}){5}")
                // The text is uppercased first, so lowercase codes also match the hex pattern. For
                // example, "aa:bb:cc:dd:ee:ff" becomes "AA:BB:CC:DD:EE:FF" and matches in full.
                // Only the first match in the text is used.
                val matcher = pattern.matcher(text.uppercase(Locale.ENGLISH))
                if (matcher.find()) {
                    val address = matcher.group()
                    // 处理设备连接
                    BTManager.getInstance().getBluetoothAdapter()?.getRemoteDevice(address)?.let {
                        checkPermissionAndNavigate(BTDevice(it))
                    }
                } else {
                    ToastUtils.showShort(R.string.invalid_qr_code)
                }
            }
        }

        binding.btnSecond.setOnClickListener {
            Utils.startActivity(requireContext(), Intent(requireContext(), ScanActivity::class.java))
        }

        // 加载Feed广告
        binding.recyclerView.postDelayed({
            // The ad loads only when height divided by width exceeds 16/9 (about 1.778). A
            // 2400×1080 screen (about 2.22) loads it. A 1920×1080 screen is exactly 1.778, so it
            // does not.
            if (UiUtils.getDisplayScreenHeight()
                    .toFloat() / UiUtils.getDisplayScreenWidth() > 16f / 9f
            ) {
                loadFeedAd()
            }
        }, 200)
    }

    private fun handleQuickConnect() {
        // Gson returns null for a missing string, so with no stored device the empty-icon tap does
        // nothing. toBTDevice can also yield null, which ends the chain quietly as well.
        val json = MyApplication.getMMKV().decodeString("last_connected_device")
        val simpleDevice = MyApplication.gson.fromJson(json, SimpleDevice::class.java)

        // 确保蓝牙适配器可用
        simpleDevice?.let { device ->
            val adapter = BTManager.getInstance().getBluetoothAdapter()
            adapter?.let {
                val btDevice = device.toBTDevice(it)
                btDevice?.let { navigateToDeviceActivity(it) }
            }
        }
    }

    // 检查是否已登录
    private fun isLoggedIn(): Boolean {
        // Logged in is simply the inverse of the API's login-required flag.
        return !Api.instance().isLoginRequired()
    }


    private fun loadFeedAd() {
        val activity = requireActivity()
        val adContainer = binding.adContainer
        val option = FeedAdOption()
        // The ad is sized to the screen width minus 8dp.
        option.width = UiUtils.getDisplayScreenWidth() - UiUtils.dp2px(8f)
        option.setLoadTimeoutMillis(5000)
        option.setListener(object : SimpleAdListener() {
            override fun onCreate(ad: IAd) {
                // The ad is kept so onDestroyView can destroy it along with the view.
                feedAd = ad
                binding.adContainer.visibility = View.VISIBLE
            }

            // Load failure, dislike and close all clear the container, hide it, and destroy the
            // ad.
            override fun onLoadFail(ad: IAd?) {
                binding.adContainer.removeAllViews()
                binding.adContainer.visibility = View.GONE
                ad?.destroy()
            }

            override fun onDislike(ad: IAd, reason: String?) {
                binding.adContainer.removeAllViews()
                binding.adContainer.visibility = View.GONE
                ad.destroy()
            }

            override fun onClose(ad: IAd) {
                binding.adContainer.removeAllViews()
                binding.adContainer.visibility = View.GONE
                ad.destroy()
            }

            override fun onShow(ad: IAd) {
                binding.adContainer.apply {
                    // After 500 ms the container is measured with unspecified specs and capped at
                    // half the screen height. For example, on a 2400 px screen a 1300 px
                    // measurement is cut to 1200.
                    postDelayed({
                        measure(0, 0)
                        if (measuredHeight > UiUtils.getDisplayScreenHeight() * 0.5) {
                            val lp = layoutParams
                            lp.height = (UiUtils.getDisplayScreenHeight() * 0.5).toInt()
                            layoutParams = lp
                        }
                    }, 500)
                }
            }
        })
        AdHelper.showFeed(activity, adContainer, option)
    }

    /**
     * UUID.fromString serves only as validation. A malformed string throws, and the catch shows
     * the UUID warning instead of opening DeviceActivity. Favor info is filled into the device
     * before it is put into the intent.
     */
    internal fun navigateTo(uuidString: String, device: BTDevice){
        try {
            UUID.fromString(uuidString)
            viewModel.fillFavorInfo(device) // 同步收藏信息
            Utils.startActivity(requireContext(), Intent(requireContext(), DeviceActivity::class.java).apply {
                putExtra("device", device)
                putExtra("uuid_string", uuidString)
            })
        } catch (e: Exception) {
            ToastUtils.showShort(R.string.input_error_uuid_warn)
        }
    }

    private fun navigateToDeviceActivity(device: BTDevice) {
        // Stops before any lookup when Bluetooth is off.
        if (!BTManager.getInstance().isBluetoothOn()) {
            ToastUtils.showShort("手机蓝牙未打开")
            return
        }

        // 取出记忆的UUID字符串
        viewModel.mainScope.launch {
            val dataSource = DataSourceManager.getServiceUuidDataSource(requireContext())
            val serviceUuid = when (val result =
                dataSource.selectOne(device.origin.address)) {
                is Result.Success -> result.data
                else -> null
            }

            // The dialog is skipped only when a stored UUID exists and either auto-confirm is
            // enabled or a connection to this device already exists. Every other case asks the
            // user.
            if (serviceUuid?.uuid != null && (MyApplication.getMMKV().decodeBool("auto_confirm_uuid") || BTManager.getInstance().getConnection(device.origin) != null)) {
                navigateTo(serviceUuid.uuid.toString(), device)
            } else {
                // 初始展示为记忆的UUID字符串
                val uuidString = serviceUuid?.uuid?.toString() ?: Connection.SPP_UUID.toString()
                Utils.showInputUuidDialog(
                    requireActivity(), R.string.confirm_uuid, R.string.connect, uuidString,
                    object : OnDialogButtonClickListener<String> {
                        override fun onClick(dialog: DefaultAlertDialog, data: String) {
                            // The flag is written before the prompt is shown, so the auto-confirm
                            // offer appears at most once, even if that dialog is not answered.
                            // Both of its buttons still go on to navigateTo with the entered UUID.
                            if (MyApplication.getMMKV().decodeBool("auto_confirm_uuid_prompt_shown")) {
                                navigateTo(data, device)
                            } else {
                                MyApplication.getMMKV().encode("auto_confirm_uuid_prompt_shown", true)
                                // 第一次使用自动确认，显示提示对话框
                                DefaultAlertDialog(requireActivity())
                                    .setMessage(R.string.auto_confirm_uuid_prompt_msg)
                                    .setPositiveButton(R.string.enable) {
                                        // This fragment only posts the enable event; saving the
                                        // setting is left to whatever subscriber receives it.
                                        EventBus.getDefault()
                                            .post("cn.wandersnail.spptool.ACTION_AUTO_CONFIRM_UUID_ENABLED")
                                        navigateTo(data, device)
                                    }
                                    .setNegativeButton(R.string.not_for_now) {
                                        navigateTo(data, device)
                                    }
                                    .setCancelable(false)
                                    .show()
                            }
                            // The input dialog is dismissed straight away, while navigation may
                            // still wait on the prompt.
                            dialog.dismiss()
                        }
                    })
            }
        }
    }

    private fun checkPermissionAndNavigate(device: BTDevice) {
        val rational: Int
        val permissions: ArrayList<String>
        // From Android 12 (S) the Bluetooth scan and connect permissions are requested along with
        // location. Older versions need location only, and the explanation text differs to match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            rational = R.string.req_location_and_scan_permission_msg
            permissions = arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            rational = R.string.req_location_permission_msg
            permissions = arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        if (permissionsRequester.hasPermissions(permissions)) {
            navigateToDeviceActivity(device)
        } else {
            // 缺少权限
            permissionsRequester.explanationDialog.setExplanation(getString(rational))
            DefaultAlertDialog(requireActivity())
                .setTitle("缺少必需权限")
                .setMessage(rational)
                .setNegativeButton(R.string.deny) {
                    ToastUtils.showShort("权限申请被拒绝，无法进行蓝牙搜索和连接")
                }
                .setPositiveButton("前往授权") {
                    // The device must be stored before the request, because the callback only
                    // knows the device through this field.
                    waitConnectDevice = device
                    // Granting resumes through the callback set in onViewCreated, not through this
                    // call's return.
                    permissionsRequester.checkAndRequest(permissions)
                }
                .setCancelable(false).show()
        }
    }

    private fun showAddFavorDialog(device: BTDevice) {
        val dialog = DefaultAlertDialog(requireActivity())
        val contentView = View.inflate(requireContext(), R.layout.layout_favor, null)
        val et = contentView.findViewById<EditText>(R.id.etAlias)
        val chkPromptScanned = contentView.findViewById<CheckBox>(R.id.chkPromptScanned)
        dialog.setTitle(R.string.add_device_to_favor)
        dialog.setContentViewPadding(0, 0, 0, 0)
        dialog.setContentView(contentView)
        dialog.setNegativeButton(R.string.cancel, null)
        // The alias is saved as typed, even if empty, along with whether to prompt when the device
        // is scanned.
        dialog.setPositiveButton(R.string.ok) { _ ->
            viewModel.addFavorite(
                FavorDevice(
                    device.origin.address,
                    device.name,
                    et.text.toString(),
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

    /**
     * showLoginPrompt is true only when ads can be shown, and then either the user is logged out,
     * or logged in while payment is available. A logged-in user with ads disabled gets false.
     */
    internal fun updateAvatar() {
        // 设置提示文本和按钮状态
        viewModel.showLoginPrompt.value =
            (!isLoggedIn() && MyApplication.instance.canShowAd()) ||
                    (isLoggedIn() && MyApplication.instance.canShowAd() && AppConfigHelper.canPay())

        viewModel.loginPromptText.value = if (isLoggedIn()) {
            // 如果已登录，显示用户信息
            val loginInfo = Api.cache().get(LoginVO::class.java)
            val userInfo = loginInfo?.userInfo
            if (loginInfo != null && userInfo != null && (!userInfo.figureUrl.isNullOrEmpty())) {
                Glide.with(requireContext())
                    .load(userInfo.figureUrl)
                    .into(binding.avatarImage)
            }
            "开通VIP去广告"
        } else {
            // 未登录，显示默认头像
            binding.avatarImage.setImageResource(R.drawable.default_avatar)
            "登录去广告"
        }
    }
}
