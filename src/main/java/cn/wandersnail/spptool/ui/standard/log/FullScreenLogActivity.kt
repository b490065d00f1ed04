/*
 * Shows a device page's live log in full screen by polling: a LogTimer repeatedly copies
 * DevPage.logs into the adapter and refreshes the received count. The DevPage is looked up by the
 * device address from the intent. The pause, clear-count and clear-screen buttons change that
 * shared page, so their state also applies wherever else the same page is used. The timer is
 * stopped both on close and in onDestroy.
 */
package cn.wandersnail.spptool.ui.standard.log

import android.os.Bundle

import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.RealtimeLogsFullScreenActivityBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.ui.BaseSimpleBindingActivity
import cn.wandersnail.spptool.ui.common.adapter.RealtimeLogListAdapter
import cn.wandersnail.spptool.ui.standard.dev.DevPage

import java.lang.ref.WeakReference

/**
 * 实时日志页全屏
 */
class FullScreenLogActivity : BaseSimpleBindingActivity<RealtimeLogsFullScreenActivityBinding>() {
    private lateinit var adapter: RealtimeLogListAdapter
    private lateinit var devPage: DevPage
    private val timer: AbstractTimer = LogTimer(this)

    override fun getLayoutId(): Int = R.layout.realtime_logs_full_screen_activity

    override fun autoApplyTheme(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a device extra the activity finishes at once. The lateinit fields stay unset,
        // but the timer that reads them is only started in the else branch.
        val dev = intent.getParcelableExtra<BTDevice>("device")
        if (dev == null) {
            finish()
        } else {
            devPage = MyApplication.instance.getPage(dev.origin.address)
            binding.ivClose.setOnClickListener {
                timer.stop()
                finish()
            }
            adapter = RealtimeLogListAdapter(this)
            // The timestamp setting is copied only once here, so changing it elsewhere while this
            // screen is open does not affect it.
            adapter.showTimestamp = devPage.showTimestamp.value == true
            binding.lv.adapter = adapter
            timer.start(100, 300)
            binding.btnPauseOrResume.setText(if (devPage.pause) R.string.resume else R.string.pause)
            binding.btnPauseOrResume.setOnClickListener {
                // Pause is stored on the DevPage. Each tick checks it and leaves the list
                // untouched while it is set.
                devPage.pause = !devPage.pause
                binding.btnPauseOrResume.setText(if (devPage.pause) R.string.resume else R.string.pause)
            }
            binding.btnClearCount.setOnClickListener {
                devPage.clearCount()
            }
            binding.btnClearScreen.setOnClickListener {
                devPage.clearLogs()
                // Also clears the adapter so the screen empties right away instead of waiting for
                // the next tick.
                adapter.clear(true)
            }
        }
    }

    override fun onDestroy() {
        timer.stop()
        super.onDestroy()
    }

    private class LogTimer(activity: FullScreenLogActivity) : AbstractTimer(true) {
        /**
         * Holding the activity weakly lets it be collected even if the timer is still running. A
         * tick after that does nothing.
         */
        private val weakActivity = WeakReference(activity)

        override fun onTick() {
            val activity = weakActivity.get()
            if (activity != null) {
                if (!activity.devPage.pause) {
                    // Each tick rebuilds the whole list from devPage.logs rather than appending to
                    // it.
                    val beforeSize = activity.adapter.count
                    activity.adapter.clear(false)
                    activity.adapter.addAll(activity.devPage.logs)
                    if (activity.binding.chkAutoScroll.isChecked) {
                        //滚动到底部
                        if (beforeSize != activity.devPage.logs.size) {
                            activity.binding.lv.setSelection(activity.adapter.count - 1)
                        }
                    }
                }
                // The received count is refreshed even while the log is paused.
                activity.binding.tvReceiveData.text = activity.devPage.receiveCount.toString()
            }
        }
    }
}
