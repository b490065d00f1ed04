/*
 * Shows a list of active devices through an adapter supplied from outside, and shows an
 * empty-state image whenever that adapter has no items.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.view.View
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.ActiveConnectionFragmentBinding
import cn.wandersnail.spptool.ui.BaseSimpleBindingFragment

/**
 * 活跃连接（废弃）
 */
@Deprecated("废弃")
class ActiveConnectionFragment : BaseSimpleBindingFragment<ActiveConnectionFragmentBinding>() {
    override fun getLayoutId(): Int = R.layout.active_connection_fragment

    /**
     * Does nothing until the binding is inflated. The cast expects the list's adapter to be an
     * ActiveDeviceListAdapter.
     */
    fun onDataSetChange() {
        if (isBindingInflated) {
            binding.ivNoRecord.visibility = if ((binding.lv.adapter as ActiveDeviceListAdapter).isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Uses binding directly, so the view must already be inflated. The empty-state image is
     * refreshed right away.
     */
    fun setAdapter(adapter: ActiveDeviceListAdapter) {
        binding.lv.adapter = adapter
        onDataSetChange()
    }
}
