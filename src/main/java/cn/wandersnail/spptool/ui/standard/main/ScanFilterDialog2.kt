/*
 * Shows a dialog pinned to the top of the screen and offset down by the action bar height. Its
 * data-binding layout edits the ScanViewModel's filter. Moving the RSSI seek bar writes into the
 * filter at once. Dismissing the dialog makes the view model apply the filter and hides the soft
 * keyboard.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.SeekBar
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.databinding.ScanFilterDialog2Binding
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.dialog.DialogEventObserver

class ScanFilterDialog2(activity: Activity, private val viewModel: ScanViewModel) {
    private val dialog: BaseDialog<BaseDialog<*>>

    init {
        val binding = ScanFilterDialog2Binding.inflate(activity.layoutInflater, null, false)
        dialog = BaseDialog(activity, binding.root)
        dialog.run {
            setDimAmount(0.2f)
            setOffset(0, UiUtils.getActionBarSize(activity).toInt())
            setGravity(Gravity.TOP)
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.viewModel = viewModel
        // Registered once: dismissing applies the edited filter, which restarts the scan.
        dialog.registerEventObserver(object : DialogEventObserver {
            override fun onDismiss() {
                viewModel.updateScanFilter()
                UiUtils.hideSoftInput(dialog.activity)
            }
        })
        binding.rssiSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress is shifted down by 100, so progress 30 gives -70.
                val value = binding.rssiSeekBar.progress - 100
                binding.rssiTextView.text = value.toString()
                // The filter LiveData must hold a value here, or this throws.
                viewModel.filter.value!!.rssi = value
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // The initial progress is rssi + 100, clamped to 0..60. For example, rssi -120 gives 0,
        // -30 gives 60 and -70 gives 30. If that changes the progress, the listener above fires
        // and writes the clamped value back into the filter.
        val filter = viewModel.filter.value
        // 最大60
        binding.rssiSeekBar.progress =
            if (filter!!.rssi + 100 > 60) 60 else if (filter.rssi + 100 >= 0) {
                filter.rssi + 100
            } else {
                0
            }
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    fun show() {
        dialog.show()
    }
}
