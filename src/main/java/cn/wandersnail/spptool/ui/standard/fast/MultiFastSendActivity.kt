/*
 * Shows a live log list for one device while the view model sends a chosen set of stored commands
 * to it. onCreate reads the device and command ids from the intent, binds the view model and looks
 * up the device's DevPage by address, which holds the logs, the pause flag and the send queue. A
 * timer started in onCreate and stopped in onDestroy copies the page's logs into the list adapter
 * on each tick. When the view model's loop flag becomes false, the page's queue is cleared.
 */
package cn.wandersnail.spptool.ui.standard.fast

import android.os.Bundle
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.MultiFastSendActivityBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.adapter.RealtimeLogListAdapter
import cn.wandersnail.spptool.ui.standard.dev.DevPage
import java.lang.ref.WeakReference

class MultiFastSendActivity : BaseBindingActivity<MultiFastSendViewModel, MultiFastSendActivityBinding>() {
    private lateinit var adapter: RealtimeLogListAdapter
    private lateinit var page: DevPage
    private val myTimer = LogTimer(this)

    override fun getLayoutId(): Int = R.layout.multi_fast_send_activity
    override fun getViewModelClass(): Class<MultiFastSendViewModel> = MultiFastSendViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        val device = intent.getParcelableExtra<BTDevice>("device")
        // With no device the screen closes before page and adapter are assigned and before the
        // timer starts, so onTick never reads those lateinit fields.
        if (device == null) {
            finish()
        } else {
            binding.viewModel = viewModel
            viewModel.device = device
            viewModel.loadCmds(intent.getLongArrayExtra(EXTRA_IDS))
            page = MyApplication.instance.getPage(device.origin.address)
            adapter = RealtimeLogListAdapter(this)
            binding.lvLogs.adapter = adapter
            // Started only after page and adapter are assigned, because every tick reads both.
            myTimer.start(100, 300)
            binding.tvPause.setText(if (page.pause) R.string.resume else R.string.pause)
            binding.tvPause.setOnClickListener {
                // The pause flag is kept on the page rather than the activity, and onTick skips
                // refreshing while it is set.
                page.pause = !page.pause
                binding.tvPause.setText(if (page.pause) R.string.resume else R.string.pause)
            }
            binding.tvClear.setOnClickListener {
                // Clears both the page's stored logs and the rows already shown.
                page.clearLogs()
                adapter.clear(true)
            }
            // LiveData delivers its current value on observe, so with the initial false the queue
            // is cleared once at start and again whenever looping is switched off.
            viewModel.loop.observe(this) {
                if (!it) {
                    page.clearQueue()
                }
            }
        }
    }

    override fun onDestroy() {
        // The timer is stopped before the activity is torn down so ticks stop touching its views.
        myTimer.stop()
        super.onDestroy()
    }

    // Periodically refreshes the log list from the device page
    private class LogTimer(activity: MultiFastSendActivity) : AbstractTimer(true) {
        private val weakActivity = WeakReference(activity)

        /**
         * Rebuilds the whole list each tick. The old row count is kept so the list scrolls only
         * when the log count changed: 40 rows shown and 42 logs gives a selection of index 41.
         */
        override fun onTick() {
            weakActivity.get()?.also { activity ->
                if (!activity.page.pause) {
                    val count = activity.adapter.count
                    activity.adapter.clear(false)
                    activity.adapter.addAll(activity.page.logs)
                    if (activity.binding.chkAutoScroll.isChecked && count != activity.page.logs.size) {
                        activity.binding.lvLogs.setSelection(activity.adapter.count - 1)
                    }
                }
            }
        }
    }

    companion object {
        const val EXTRA_IDS = "ids"
    }
}
