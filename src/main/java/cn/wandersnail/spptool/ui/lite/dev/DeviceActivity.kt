/*
 * Runs the session screen for one device, taking the device and a service UUID from the launching
 * intent, storing them in DeviceViewModel and calling connect only after every observer is
 * registered. Observers on the view model's LiveData slide the receive-settings and write-settings
 * panels by animating their margins. They also rebuild the log list and refresh the connect and
 * disconnect menu items whenever the connection state changes. Long-pressing a log row opens a
 * dialog showing that row with its neighbours. Changing the write encoding converts the pending
 * input text between hex and character form.
 */
package cn.wandersnail.spptool.ui.lite.dev

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.entity.EventObserver
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.LiteDeviceActivityBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.adapter.RealtimeLogListAdapter
import cn.wandersnail.spptool.ui.common.dialog.BottomChoiceDialog
import cn.wandersnail.spptool.ui.common.dialog.SelectableTextDialog
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

class DeviceActivity : BaseBindingActivity<DeviceViewModel, LiteDeviceActivityBinding>() {
    /**
     * Created on the first long press and reused by every later one.
     */
    private var selectableTextDialog: SelectableTextDialog? = null
    override fun getLayoutId() = R.layout.lite_device_activity
    override fun getViewModelClass() = DeviceViewModel::class.java

    override fun onBackPressed() {
        // Asks for confirmation only while connected; choosing OK runs the normal back handling,
        // and cancelling keeps the screen open.
        if (viewModel.isConnected()) {
            DefaultAlertDialog(this).setMessage(R.string.ensure_disconnect_and_exit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) {
                    super.onBackPressed()
                }.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        val device: BTDevice? = intent.getParcelableExtra("device")
        val uuidStr = intent.getStringExtra("uuid_string")
        // Both extras are required; if either is missing the activity finishes and returns before
        // any observer is set up or connect is called.
        if (device?.origin?.address == null || uuidStr == null) {
            finish()
            return
        }
        viewModel.device = device
        // UUID.fromString throws IllegalArgumentException on a malformed string, so the extra must
        // be a well-formed UUID.
        viewModel.serverUuid = UUID.fromString(uuidStr)
        binding.viewModel = viewModel
        // Uses the alias when it is non-empty and falls back to the device name otherwise.
        title = if (TextUtils.isEmpty(device.alias)) {
            device.name
        } else {
            device.alias
        }
        binding.toolbar.subtitle = device.origin?.address
        binding.toolbar.setSubtitleTextAppearance(this, R.style.Toolbar_SubTitleText)

        val layoutParamsFirst = binding.constraintLayoutFirst.layoutParams as ConstraintLayout.LayoutParams
        // measure(0, 0) passes an unspecified spec, so measuredHeight is the natural content
        // height, available before layout; it is the distance the first panel moves.
        binding.constraintLayoutSecond.measure(0, 0)
        val peekHeightFirst = binding.constraintLayoutSecond.measuredHeight
        viewModel.showReceiveSetting.observe(this) {
            val start = layoutParamsFirst.topMargin
            val end = if (it) {
                peekHeightFirst
            } else {
                0
            }
            // Animates only when the margin is not already at the target and sits at a resting
            // value; a toggle that arrives mid-animation is ignored. For example, with a peek
            // height of 120 and margin 0, showing animates 0 to 120, and a second show at 120 does
            // nothing.
            if (!(it && start == peekHeightFirst) && !(!it && start == 0)) {
                if (start == 0 || start == peekHeightFirst) {
                    Utils.startAnimator(start, end) {
                        // Inside the animator callback, it is the animated margin value, not the
                        // visibility flag.
                        layoutParamsFirst.topMargin = it
                        binding.constraintLayoutFirst.layoutParams = layoutParamsFirst
                    }
                }
            }
        }


        val layoutParamsSecond = binding.linearLayoutSecond.layoutParams as RelativeLayout.LayoutParams
        binding.linearLayoutSecond.measure(0, 0)
        val peekHeightSecond = binding.linearLayoutSecond.measuredHeight
        // The write panel is hidden by a negative bottom margin equal to its own height and shown
        // at margin 0; with a height of 80, hiding animates 0 to -80.
        viewModel.showWriteSetting.observe(this) {
            val start = layoutParamsSecond.bottomMargin
            val end = if (it) {
                0
            } else {
                -peekHeightSecond
            }
            if (!(it && start == 0) && !(!it && start == -peekHeightSecond)) {
                if (start == 0 || start == -peekHeightSecond) {
                    Utils.startAnimator(start, end) {
                        layoutParamsSecond.bottomMargin = it
                        binding.linearLayoutSecond.layoutParams = layoutParamsSecond
                    }
                }
            }
        }

        viewModel.state.observe(this) {
            // Makes onCreateOptionsMenu run again so the connect and disconnect item visibility
            // follows the new state.
            invalidateOptionsMenu()
        }
        binding.roundTextViewFirst.setOnClickListener { showSelectEncodingDialog(true) }
        binding.roundTextViewSecond.setOnClickListener { showSelectEncodingDialog(false) }

        val adapter = RealtimeLogListAdapter(this)
        binding.listView.adapter = adapter
        binding.listView.setOnItemLongClickListener { _, _, position, _ ->
            showSelectDialog(position)
            true
        }

        viewModel.onDataSetChangeEvent.observe(this, EventObserver {
            // The adapter is refilled from the full viewModel.logs on every event rather than
            // updated incrementally.
            val oldCount = adapter.count
            adapter.clear(false)
            val logs = viewModel.logs
            adapter.addAll(logs)
            if (viewModel.autoScroll.value == true) {
                if (oldCount != logs.size) {
                    // Selects the row that was last before the refill; going from 10 to 12 rows
                    // selects index 9.
                    binding.listView.setSelection(oldCount - 1)
                }
            }
        })

        viewModel.loopWrite.observe(this, {
            // Any change to loopWrite, on or off, clears the view model's queue.
            viewModel.clearQueue()
        })
        viewModel.onInputFormatErrorEvent.observe(this, {
            ToastUtils.showShort(R.string.error_format)
        })
        viewModel.onLoopLimitEvent.observe(this, {
            showLoopLimitDialog()
        })
        binding.imageViewFirst.setOnClickListener {
            val items = arrayOf(
                getString(if (viewModel.pause) R.string.resume else R.string.pause),
                getString(R.string.clear_screen),
                getString(R.string.clear_count)
            ).toMutableList()
            // Positions follow the items array: 0 toggles pause (its label shows the action that
            // applies now), 1 clears the logs, 2 clears the counts.
            BottomChoiceDialog(this, items) { _, _, position, _ ->
                when (position) {
                    0 -> {
                        viewModel.pause = !viewModel.pause
                    }
                    1 -> {
                        viewModel.clearLogs()
                    }
                    2 -> {
                        viewModel.clearCount()
                    }
                }
            }.show()
        }

        // Called last so the state observer above already sees the first state changes.
        viewModel.connect()
    }

    private fun showLoopLimitDialog() {
        DefaultAlertDialog(this).setMessage(
            getString(
                R.string.loop_at_least_delay_pattern,
                5
            )
        ).setPositiveButton(R.string.ok, null).show()
    }

    /**
     * 显示选择编码的对话框
     * @param forReceive 是否为用于接收数据的编码
     */
    private fun showSelectEncodingDialog(forReceive: Boolean) {
        val currentEncoding = if (forReceive) {
            // The !! assumes both encodings already hold a value; a null would throw here.
            viewModel.showEncoding.value!!
        } else {
            viewModel.writeEncoding.value!!
        }
        Utils.showSelectEncodingDialog(this, currentEncoding) { encoding: String ->
            if (forReceive) {
                viewModel.showEncoding.value = encoding
            } else {
                //将发送输入框的内容转换为对应的编码
                viewModel.writeEncoding.value = encoding
                // currentEncoding was read before writeEncoding was replaced, so it holds the previous
                // encoding.
                changeWriteEditText(currentEncoding, encoding)
            }
        }
    }

    private fun showSelectDialog(position: Int) {
        // Works on a copy, so the indices below are checked against one fixed list size.
        val logs = ArrayList(viewModel.logs)
        val builder = StringBuilder()
        val builder1 = StringBuilder()
        // The window is up to three entries on each side of the pressed row, clamped to the list;
        // position 1 in 10 logs gives indices 0 to 4.
        var start = position - 3
        if (start < 0) {
            start = 0
        }
        var end = position + 3
        if (end >= logs.size) {
            end = logs.size - 1
        }
        for (i in start..end) {
            val log = logs[i]
            // The first string prefixes each line with its time; the second holds only the
            // content, and both are passed to the dialog.
            builder.append(SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(log.time) + "> " + log.content + "\n")
            builder1.append(log.content).append("\n")
        }
        logs.clear()
        if (selectableTextDialog == null) {
            selectableTextDialog = SelectableTextDialog(this)
        }
        selectableTextDialog!!.show(builder.toString(), builder1.toString())
    }

    /**
     * 转换发送输入框的文本
     * @param oldEncoding 旧的编码
     * @param newEncoding 新的编码
     */
    fun changeWriteEditText(oldEncoding: String, newEncoding: String) {
        // Switching between two non-hex encodings matches neither branch below, so the text is
        // left unchanged.
        if (oldEncoding == newEncoding) {
            return
        }
        if (newEncoding == "hex") { //变为hex编码后，从当前编码转换为hex显示
            val str = viewModel.asciiContent.value
            if (!str.isNullOrEmpty()) { //有内容
                // Charset.forName throws for an unsupported name; the text is encoded with the old
                // charset and written as hex digits with no separator.
                val bytes = str.toByteArray(Charset.forName(oldEncoding))
                val hexStr = StringUtils.toHex(bytes, "")
                viewModel.hexContent.value = hexStr
                // The delay lets the bound field receive the new text before the cursor moves to
                // its end.
                binding.clearEditTextThird.postDelayed({ //延时后将光标移到最后
                    binding.clearEditTextThird.setSelection(
                        binding.clearEditTextThird.length()
                    )
                }, 100)
            }
        } else if (oldEncoding == "hex") { //从hex编码变为其他的时候，进行字符编码转换
            val hexContent = viewModel.hexContent.value
            val tmp = hexContent?.replace(" ", "") ?: ""
            // Spaces are stripped first; content with any non-hex character, or empty content,
            // leaves the text field unchanged.
            if (tmp.isNotEmpty() && tmp.matches("[0-9a-fA-F]+".toRegex())) {
                val bytes = StringUtils.toByteArray(tmp, "")
                viewModel.asciiContent.value = String(bytes, Charset.forName(newEncoding))
                binding.clearEditTextFirst.postDelayed({ //延时后将光标移到最后
                    binding.clearEditTextFirst.setSelection(
                        binding.clearEditTextFirst.length()
                    )
                }, 100)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.lite_device, menu)
        // Any state other than disconnected shows Disconnect, so a connection in progress can also
        // be cancelled from the menu.
        if (viewModel.isDisconnected()) {
            menu?.findItem(R.id.menuDisconnect)?.isVisible = false
            menu?.findItem(R.id.menuConnect)?.isVisible = true
        } else {
            menu?.findItem(R.id.menuDisconnect)?.isVisible = true
            menu?.findItem(R.id.menuConnect)?.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuConnect -> {
                viewModel.connect()
            }
            R.id.menuDisconnect -> {
               viewModel.disconnect()
            }
        }
        // Both items are handled without consuming the event; the result of the superclass call is
        // returned.
        return super.onOptionsItemSelected(item)
    }
}
