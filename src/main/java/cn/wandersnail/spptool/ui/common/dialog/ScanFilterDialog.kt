/*
 * Wraps a top-anchored BaseDialog that lets the user set an RSSI threshold for scan filtering with
 * a seek bar. The seek bar writes straight into the ScanFilter held by the view model's filter
 * LiveData. Only when the dialog is dismissed does the view model apply the filter and restart the
 * scan.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.SeekBar
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.databinding.ScanFilterDialogBinding
import cn.wandersnail.spptool.entity.ScanFilter
import cn.wandersnail.spptool.ui.common.BaseScanViewModel
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.dialog.DialogEventObserver

class ScanFilterDialog(activity: Activity, val viewModel: BaseScanViewModel) {
    private companion object {
        /**
         * Upper bound of the seek bar progress, which corresponds to an RSSI of -40.
         */
        const val MAX_RSSI = 60
    }

    private val dialog: BaseDialog<*>

    init {
        val binding = ScanFilterDialogBinding.inflate(activity.layoutInflater, null, false)
        dialog = BaseDialog<BaseDialog<*>>(activity, binding.root).apply {
            setDimAmount(0.2f)
            // 顶部偏移一个工具条的高度，这样对话框就会显示在工具条的下面
            setOffset(0, UiUtils.getActionBarSize(activity).toInt())
            setGravity(Gravity.TOP)
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.viewModel = viewModel
        // 设置滚动条监听器，用于监听滚动条事件
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 进度减去100即为RSSI值
                val negativeRSSI = binding.seekBar.progress - 100
                binding.textView.text = negativeRSSI.toString()
                // Mutates the filter object in place without posting a new LiveData value, and
                // requires the filter to already hold a value.
                viewModel.filter.value!!.rssi = negativeRSSI
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        val filter = viewModel.filter.value!!
        // 把RSSI换算为进度，限制在0~60之间
        binding.seekBar.progress = if (filter.rssi + 100 > MAX_RSSI) MAX_RSSI else if (filter.rssi + 100 < 0) 0 else filter.rssi + 100
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show() {
        dialog.show()
        dialog.registerEventObserver(object : DialogEventObserver {
            override fun onDismiss() {
                // The pending filter is applied before the rescan so that the new scan uses it.
                viewModel.updateScanFilter()
                viewModel.rescan(false)
                UiUtils.hideSoftInput(dialog.activity)
            }
        })
    }
}
