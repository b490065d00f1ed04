/*
 * Saves app log messages as Logs rows through one shared instance, and in debug builds also prints
 * them to logcat. log picks a display color from the priority and builds the row inside a
 * coroutine launched on a new MainScope, where it is inserted. So log does not wait for the
 * database write, while the logcat line is printed straight away.
 */
package cn.wandersnail.spptool

import android.graphics.Color
import android.util.Log

import cn.wandersnail.commons.util.SystemUtils
import cn.wandersnail.spptool.data.entity.Logs
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.local.LogsDataSource

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AppLogSaver private constructor() {
    /**
     * This is resolved when instance is first created, so MyApplication.instance must already be
     * set before AppLogSaver is first used.
     */
    private val dataSource: LogsDataSource =
        DataSourceManager.getLogsDataSource(MyApplication.instance)

    companion object {
        val instance = AppLogSaver()
    }

    /**
     * Values are ARGB ints. Other priorities, VERBOSE included, get opaque black.
     */
    private fun getColor(priority: Int): Int {
        return when (priority) {
            Log.DEBUG -> -13797145
            Log.INFO -> -16007357
            Log.WARN -> -5478353
            Log.ERROR -> -59067
            else -> Color.BLACK
        }
    }

    fun log(priority: Int, msg: String) {
        MainScope().launch {
            // The timestamp is taken when the coroutine runs, not at the moment log was called.
            val logs = Logs(System.currentTimeMillis(), getColor(priority), msg)
            dataSource.insert(logs)
        }
        if (SystemUtils.isRunInDebug(MyApplication.instance)) {
            Log.println(priority, "AppLogSaver", msg)
        }
    }
}
