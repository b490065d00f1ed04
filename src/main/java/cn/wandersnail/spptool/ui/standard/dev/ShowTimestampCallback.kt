/*
 * Passes a boolean choice straight to the log adapter's showTimestamp flag, turning per-row
 * timestamps on or off.
 */
package cn.wandersnail.spptool.ui.standard.dev

import cn.wandersnail.spptool.ui.common.adapter.RealtimeLogListAdapter

internal class ShowTimestampCallback(private val adapter: RealtimeLogListAdapter) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        adapter.showTimestamp = b
    }
}
