/*
 * Backs a screen that shows one day's log: it loads the stored entries for date from the logs data
 * source, optionally narrowed by a keyword, and publishes them through LiveData along with a
 * loading flag. The list currently held in logs is then written out as text, either to a cache
 * file handed to the system share sheet or to a public file opened by Utils.openOutputStream. date
 * must be set before any call. File writing runs on the app executor, and results come back to the
 * main thread through a Handler.
 */
package cn.wandersnail.spptool.ui.standard.log

import android.app.Activity
import android.os.Environment
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.util.SysShareUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.Logs
import cn.wandersnail.spptool.data.source.Result
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.local.LogsDataSource
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DailyLogViewModel : BaseViewModel() {
    /**
     * A hyphen-separated day string; it is lateinit, so calling any method before it is assigned
     * throws. The hyphens are stripped when building file names.
     */
    lateinit var date: String
    val keyword = MutableLiveData<String>()
    /**
     * Starts as an empty list so share and export can dereference it with !! even before the first
     * load has finished.
     */
    val logs = MutableLiveData<List<Logs>>().apply { value = emptyList() }
    val loading = MutableLiveData<Boolean>()
    /**
     * Bound to the main looper so that work finished on executor threads can update LiveData with
     * setValue, which is only allowed on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Sets loading first so the UI can show progress, then queries every entry for date. On a
     * non-success result the previous list is kept and only the loading flag is cleared.
     */
    fun loadLogs() {
        loading.value = true
        val ds: LogsDataSource = DataSourceManager.getLogsDataSource(context)
        MainScope().launch {
            val result = ds.select(date)
            loading.value = false
            if (result is Result.Success) {
                logs.value = result.data
            }
        }
    }

    /**
     * A null or empty keyword falls back to the unfiltered load, so clearing the search restores
     * the full day.
     */
    fun filter() {
        if (keyword.value.isNullOrEmpty()) {
            loadLogs()
        } else {
            loading.value = true
            val ds: LogsDataSource = DataSourceManager.getLogsDataSource(context)
            MainScope().launch {
                val result = ds.selectLike(date, keyword.value!!)
                loading.value = false
                if (result is Result.Success) {
                    logs.value = result.data
                }
            }
        }
    }

    /**
     * Writes whatever list is currently shown, so a filtered view shares only the matching lines.
     */
    fun share(withTime: Boolean) {
        loading.value = true
        MyApplication.instance.executor.execute {
            // The name combines the app name and the date without hyphens. An existing file with
            // that name is deleted first, so old content is never appended to or shared again.
            val file = File(context.cacheDir, "${AppInfoUtil.getAppName()}_log_${date.replace("-", "")}.txt")
            if (file.exists()) {
                file.delete()
            }
            try {
                val bos = BufferedOutputStream(FileOutputStream(file))
                // use closes the stream, which flushes the buffer. Without it the last lines may
                // never reach the file.
                bos.use { _ ->
                    logs.value!!.forEach {
                        // With withTime a line looks like "09:15:02.347> text", otherwise just
                        // "text". Every entry ends with a newline.
                        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(it.createTime) + ">"
                        val content = if (withTime) {
                            "$time ${it.content}\n"
                        } else {
                            "${it.content}\n"
                        }
                        bos.write(content.toByteArray())
                    }
                }
            } catch (e: Exception) {
                // On any write error the partial file is removed, and the main-thread block below
                // relies on that to choose between sharing and the failure toast.
                file.delete()
            }
            handler.post {
                loading.value = false
                if (file.exists()) {
                    SysShareUtils.shareFile(context, context.getString(R.string.share), file)
                } else {
                    ToastUtils.showShort(R.string.sharing_failed)
                }
            }
        }
    }

    /**
     * Exports the same text as share, but through Utils.openOutputStream with a fixed folder and a
     * file name without the app prefix. success is set only after the stream is closed, so a
     * failure at any earlier step shows the export-failure toast.
     */
    fun handleSelectResult(activity: Activity, showTimestamp: Boolean) {
        val fileName = "log_${date.replace("-", "")}.txt"
        var success = false
        loading.value = true
        MyApplication.instance.executor.execute {
            try {
                val stream = Utils.openOutputStream(activity, "日志", fileName)
                val bos = BufferedOutputStream(stream)
                logs.value!!.forEach {
                    val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(it.createTime) + ">"
                    val content = if (showTimestamp) {
                        "$time ${it.content}\n"
                    } else {
                        "${it.content}\n"
                    }
                    bos.write(content.toByteArray())
                }
                bos.close()
                success = true
            } catch (ignore: Exception) { }
            handler.post {
                loading.value = false
                if (success) {
                    DefaultAlertDialog(activity)
                        .setTitle("导出成功")
                        .setMessage("文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/$fileName")
                        .setPositiveButton(R.string.ok, null)
                        .show()
                } else {
                    ToastUtils.showLong(R.string.export_fail)
                }
            }
        }
    }
}
