/*
 * Shows the scan list with an empty-state view and pull-to-refresh. The owner supplies the
 * ScanListAdapter and the refresh action once the binding exists, and calls onDataSetChange
 * whenever the adapter data changes.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.view.View
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.ScanFragmentBinding
import cn.wandersnail.spptool.ui.BaseSimpleBindingFragment
import cn.wandersnail.spptool.ui.common.adapter.ScanListAdapter

class ScanFragment : BaseSimpleBindingFragment<ScanFragmentBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.scan_fragment
    }

    fun onDataSetChange() {
        // Does nothing until the binding is inflated; the cast expects the adapter that was given
        // through setAdapter.
        if (!isBindingInflated) return
        binding.layoutEmpty.visibility = if ((binding.listView.adapter as ScanListAdapter).isEmpty) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        binding.refreshLayout.isRefreshing = false
    }

    fun setAdapter(adapter: ScanListAdapter) {
        binding.listView.adapter = adapter
        onDataSetChange()
    }

    fun setRefreshListener(listener: () -> Unit) {
        binding.refreshLayout.setOnRefreshListener {
            // The spinner is cleared 200 ms later no matter what, while the listener runs right
            // away.
            binding.refreshLayout.postDelayed({
                // 延时停止刷新状态
                binding.refreshLayout.isRefreshing = false
            }, 200L)
            listener()
        }
    }
}
