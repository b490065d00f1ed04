/*
 * Drives the fast-send list from FastSendViewModel. The activity gives the view model the device
 * it was started with and wraps each stored command in a checkable item for the adapter. It turns
 * the view model's events into dialogs or a finish. Two exclusive modes, manage and sort, change
 * the rows and the toolbar, and the menu is rebuilt each time either mode changes. Checked
 * commands are sent by passing their ids to MultiFastSendActivity.
 */
package cn.wandersnail.spptool.ui.standard.fast

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.FastSendActivityBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.entity.EventObserver
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import cn.wandersnail.widget.recyclerview.SimpleItemTouchCallback

/**
 * The saved fast-send commands of a device: add, edit, delete, reorder, send one or a sequence, and
 * long press to copy one into the device page's write box.
 */
class FastSendActivity : BaseBindingActivity<FastSendViewModel, FastSendActivityBinding>() {
    override fun getLayoutId(): Int = R.layout.fast_send_activity

    override fun getViewModelClass(): Class<FastSendViewModel> = FastSendViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        val device = intent.getParcelableExtra<BTDevice>("device")
        if (device == null) {
            // Without a device there is nothing to load or send to; the return stops the rest of
            // onCreate from running on a finishing activity.
            finish()
            return
        }
        viewModel.device = device
        binding.viewModel = viewModel
        val adapter = FastSendAdapter(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Rows move only by their drag handle, in sort mode; they are deleted from manage mode.
        val callback = SimpleItemTouchCallback(adapter)
        callback.setLongPressDragEnabled(false)
        callback.setItemViewSwipeEnabled(false)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        // The adapter gets the helper so its rows can start drags; with long-press drag off,
        // nothing else starts one.
        adapter.itemTouchHelper = itemTouchHelper
        // Each change of the stored list builds a new list of checkable wrappers in the same
        // order, which both the list and the send button read.
        viewModel.cmds.observe(this) { cmds ->
            viewModel.checkableCmds.value = cmds.map { CheckableItem(it) }
        }
        viewModel.showUpdateFastSendCmdEvent.observe(this, EventObserver { cmd ->
            EditFastSendCmdDialog(this, viewModel, cmd).show()
        })
        viewModel.onDataFillToInputBoxEvent.observe(this, EventObserver {
            // Once a command has been copied to the write box, this screen closes.
            finish()
        })
        viewModel.manageMode.observe(this) {
            binding.layoutEdit.visibility = if (it == true) View.VISIBLE else View.GONE
            // The menu is rebuilt so Add and Sort are hidden while managing.
            invalidateOptionsMenu()
        }
        viewModel.sortMode.observe(this) {
            // Every row rebinds, because each row's look depends on sort mode.
            adapter.notifyDataSetChanged()
            invalidateOptionsMenu()
        }
        binding.itemSelectAll.setOnClickListener {
            // Toggles the selection: anything but a true selectAll selects all, so null counts as
            // not selected.
            viewModel.selectAllOrNot(viewModel.selectAll.value != true)
        }
        binding.itemDelete.setOnClickListener {
            if (!viewModel.hasItemSelected()) {
                ToastUtils.showShort(R.string.no_item_selected)
            } else {
                DefaultAlertDialog(this)
                    .setMessage(R.string.ensure_delete_selected_items)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok) {
                        viewModel.deleteSelectedItems()
                    }
                    .show()
            }
        }
        // The checked commands are sent one after another, in their list order.
        binding.itemSend.setOnClickListener {
            // For example, with commands A, B and C and only A and C checked, the ids of A then C
            // are sent.
            val ids = viewModel.checkableCmds.value!!.filter { it.isChecked }.map { it.data.id }
            if (ids.isEmpty()) {
                ToastUtils.showShort(R.string.no_item_selected)
            } else {
                startActivity(Intent(this, MultiFastSendActivity::class.java).apply {
                    putExtra("device", device)
                    putExtra(MultiFastSendActivity.EXTRA_IDS, ids.toLongArray())
                })
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.fast_send, menu)
        // Null mode values count as off. With manage on, Add and Sort are hidden and Manage reads
        // Cancel. With sort on, Add and Manage are hidden and Sort reads Done. So the menu never
        // offers both modes at once.
        val managing = viewModel.manageMode.value == true
        val sorting = viewModel.sortMode.value == true
        menu.findItem(R.id.menuAdd).isVisible = !managing && !sorting
        menu.findItem(R.id.menuManage).apply {
            isVisible = !sorting
            setTitle(if (managing) R.string.cancel else R.string.manager)
        }
        menu.findItem(R.id.menuSort).apply {
            isVisible = !managing
            setTitle(if (sorting) R.string.done else R.string.sort)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuAdd -> EditFastSendCmdDialog(this, viewModel, null).show()
            R.id.menuManage -> {
                if (viewModel.manageMode.value == true) {
                    // Leaving manage mode first clears every check, so the next entry starts with
                    // nothing selected.
                    viewModel.selectAllOrNot(false)
                }
                viewModel.manageMode.value = viewModel.manageMode.value != true
            }
            R.id.menuSort -> viewModel.sortMode.value = viewModel.sortMode.value != true
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
