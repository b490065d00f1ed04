/*
 * Runs the server-mode start screen. It binds the view model to the layout, and the start button
 * drives one check sequence: a network warning, then a Bluetooth-on check, then UUID validation. A
 * valid UUID is saved under "last_server_uuid" and passed as the "uuid_string" extra to
 * BtServerActivity. ServerModeViewModel reads the same key when it is created, so the last
 * launched UUID comes back next time.
 */
package cn.wandersnail.spptool.ui.standard.server

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.ServerModeFragmentBinding
import cn.wandersnail.spptool.ui.BaseBindingFragment
import cn.wandersnail.spptool.util.Utils

class ServerModeFragment : BaseBindingFragment<ServerModeViewModel, ServerModeFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.server_mode_fragment

    override fun getViewModelClass(): Class<ServerModeViewModel> = ServerModeViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.btnStart.setOnClickListener {
            Utils.checkNetAndWarn(requireActivity())
            if (!BTManager.getInstance().isBluetoothOn) {
                // From Android 12 (API level S) on, only a toast asks the user to turn Bluetooth
                // on. Older versions open the system enable-Bluetooth request instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ToastUtils.showShort("蓝牙未开启，请手动开启蓝牙")
                } else {
                    startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
                // The launch is abandoned either way, so the user must press start again once
                // Bluetooth is on.
                return@setOnClickListener
            }
            if (!viewModel.isUuid(viewModel.uuid.value!!)) {
                ToastUtils.showShort("无效的UUID")
            } else {
                // The UUID is stored only after it passes validation, so this path never saves an
                // unparsable value for the view model to restore.
                MyApplication.getMMKV().encode("last_server_uuid", viewModel.uuid.value!!)
                Utils.startActivity(requireContext(), Intent(requireContext(), BtServerActivity::class.java).apply {
                    putExtra("uuid_string", viewModel.uuid.value!!)
                })
            }
        }
    }
}
