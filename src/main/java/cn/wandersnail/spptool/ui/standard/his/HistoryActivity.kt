/*
 * Shows the saved write history as a swipeable list whose data comes through the layout's binding
 * to the view model. Swiping a row away deletes that record. Tapping a row hands its encoding and
 * value to the write box through an EventBus event and closes the screen. The toolbar's single
 * menu item clears all records after the user confirms.
 */
package cn.wandersnail.spptool.ui.standard.his

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.WriteHistory
import cn.wandersnail.spptool.databinding.HistoryActivityBinding
import cn.wandersnail.spptool.entity.ActionEvent
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import cn.wandersnail.widget.recyclerview.SimpleItemTouchCallback

import org.greenrobot.eventbus.EventBus

class HistoryActivity : BaseBindingActivity<HistoryViewModel, HistoryActivityBinding>() {
    override fun getLayoutId(): Int = R.layout.history_activity

    override fun getViewModelClass(): Class<HistoryViewModel> = HistoryViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        // The layout's bindings read the view model through this variable, so it must be set for
        // the list to receive data.
        binding.viewModel = viewModel
        val adapter = HistoryAdapter()
        // HistoryAdapter.updateHistory casts recyclerView.adapter to HistoryAdapter, so this
        // adapter must be in place before any list arrives.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        val callback = SimpleItemTouchCallback(adapter)
        // Long-press dragging is turned off, so swiping is the only touch gesture that changes the
        // list.
        callback.setLongPressDragEnabled(false)
        ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)
        // A swipe first removes the row in the adapter, then deletes the record from storage
        // through the view model.
        adapter.onItemDeleteCallback = { history: WriteHistory ->
            viewModel.delete(history)
        }
        // Send the chosen record back to the write box and close this screen
        adapter.onItemClickCallback = {
            val bundle = Bundle()
            bundle.putString("encoding", it.encoding)
            bundle.putString("value", it.value)
            EventBus.getDefault().post(ActionEvent("cn.wandersnail.spptool.ACTION_FILL_DATA_TO_WRITE_BOX", bundle))
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.single_item_menu, menu)
        // The menu layout is generic, so its one item is retitled here as the clear action.
        menu?.findItem(R.id.menuAction)?.setTitle(R.string.clear)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuAction) {
            // Returning true marks the click as handled even if the dialog is cancelled.
            DefaultAlertDialog(this)
                .setMessage(R.string.clear_record_warn)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) {
                    // Only the positive button clears the records; cancel just closes the dialog.
                    viewModel.clear()
                }
                .show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
