/*
 * Shows a settings panel at the top of the screen for a BtServerViewModel. It shares that view
 * model's LiveData with the inflated layout through data binding. Tapping the encoding text opens
 * a single-choice list of supported charsets, and the discoverable button asks the system to make
 * the device discoverable. After show() is called, every dismissal writes autoScroll, response,
 * simplify and showEncoding as one JSON string under "server_mode_settings".
 */
package cn.wandersnail.spptool.ui.standard.server

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.ServerModeSettingsDialogBinding
import cn.wandersnail.spptool.entity.StringValue
import cn.wandersnail.spptool.ui.common.dialog.SingleChoiceDialog
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.dialog.DialogEventObserver

class ServerSettingsDialog(activity: FragmentActivity, private val viewModel: BtServerViewModel) {
    private val binding = ServerModeSettingsDialogBinding.inflate(activity.layoutInflater, null, false)
    private val dialog = BaseDialog<BaseDialog<*>>(activity, binding.root).apply {
        setDimAmount(0.2f)
        // The vertical offset equals the action bar height, so the top-anchored panel appears just
        // below the action bar.
        setOffset(0, UiUtils.getActionBarSize(activity).toInt())
        setGravity(Gravity.TOP)
        // Full width, with height fitting the content.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    init {
        binding.viewModel = viewModel
        binding.encodingText.setOnClickListener {
            showSelectEncodingDialog()
        }
        binding.requestDiscoverableButton.setOnClickListener {
            requestDiscoverable()
        }
    }

    private fun requestDiscoverable() {
        // A duration of 0 keeps the device discoverable without a time limit
        dialog.activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE).apply {
            putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0)
        })
    }

    private fun showSelectEncodingDialog() {
        // Builds one checkable entry per supported charset and marks as checked the one equal to
        // the current showEncoding.
        val items = Utils.getSupportedCharsets().mapIndexed { _, s ->
            CheckableItem(StringValue(s), s == viewModel.showEncoding.value)
        }
        SingleChoiceDialog(dialog.activity, items).apply {
            setTitle(R.string.encoding)
            setOnItemClickListener { _, _, position, _ ->
                viewModel.showEncoding.value = items[position].data.value
                // The label is also set directly, alongside the LiveData update.
                binding.encodingText.text = viewModel.showEncoding.value
                dismiss()
            }
            show()
        }
    }

    fun show() {
        dialog.show()
        // The observer is attached only when show() runs, so saving depends on the dialog being
        // opened through this method.
        dialog.registerEventObserver(object : DialogEventObserver {
            override fun onDismiss() {
                // Each dismissal saves the current values of all four settings, replacing any JSON
                // stored earlier under this key.
                MyApplication.gson.toJson(BtServerSettings().apply {
                    autoScroll = viewModel.autoScroll.value!!
                    response = viewModel.response.value!!
                    simplify = viewModel.simplify.value!!
                    showEncoding = viewModel.showEncoding.value!!
                }).also {
                    MyApplication.getMMKV().encode("server_mode_settings", it)
                }
            }
        })
    }
}
