/*
 * Keeps the log-management screen's selection state and exports or shares the chosen log dates as
 * one zip archive. The UI toggles items through selectAllOrNot and selectOrNot, which keep
 * selectedCount and selectAll in step with the checked flags in logCheckableDates. shareOrExport
 * writes one text file per checked date into cacheDir/logs from main-thread coroutines, and each
 * coroutine reports to checkExportResult. The last one to report zips the folder, then either
 * shares the archive or copies it out through Utils.openOutputStream. deleteSelectedItems removes
 * the checked dates through the data source and leaves manager mode.
 */
package cn.wandersnail.spptool.ui.standard.log

import android.app.Activity
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.commons.helper.ZipHelper
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.SysShareUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.Result
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.Deflater
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LogMgrViewModel: BaseViewModel() {
    private val logsDataSource = DataSourceManager.getLogsDataSource(context)
    val logDates: LiveData<List<String>> = logsDataSource.selectAllDates()
    val managerMode = MutableLiveData<Boolean>().apply { value = false }
    val logCheckableDates = MutableLiveData<List<CheckableItem<String>>>().apply { value = listOf() }
    val selectAll = MutableLiveData<Boolean>().apply { value = false }
    val loading = MutableLiveData<Boolean>()
    /**
     * Number of checked items, kept in step by both selection methods, so hasItemSelected does not
     * need to scan the list.
     */
    private var selectedCount = 0
    /**
     * Main-thread handler that posts UI updates (loading, toasts, dialogs) from the export path.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun hasItemSelected(): Boolean {
        return selectedCount > 0
    }

    fun selectAllOrNot(select: Boolean) {
        val list = logCheckableDates.value!!
        list.forEach {
            it.isChecked = select
        }
        // Sets the count straight to the list size or zero, since every item now carries the same
        // flag.
        selectedCount = if (select) list.size else 0
        selectAll.value = select
        // Assigning the same list back makes observers see the changed checked flags.
        logCheckableDates.value = list//notify
    }

    fun selectOrNot(position: Int) {
        val list = logCheckableDates.value!!
        // Out-of-range positions are ignored, leaving the count and flags unchanged.
        if (position in 0 until list.size) {
            val checked = list[position].isChecked
            list[position].isChecked = !checked
            // For example, with 3 items and 2 checked, toggling the unchecked one raises the count
            // to 3 and sets selectAll to true.
            selectedCount += if (checked) -1 else 1
            selectAll.value = selectedCount == list.size
            logCheckableDates.value = list//notify
        }
    }

    private fun promptExportFailed() {
        handler.post {
            loading.value = false
            ToastUtils.showShort(R.string.export_fail)
        }
    }

    private fun shareOrExport(activity: Activity, keepTimeStamp: Boolean, share: Boolean) {
        loading.value = true
        // The folder is prepared on the app executor, while the per-date reads run in MainScope
        // coroutines.
        MyApplication.instance.executor.execute {
            val dir = File(activity.cacheDir, "logs")
            if (dir.exists()) {
                // Clears files from an earlier run so the archive only holds the current
                // selection.
                FileUtils.emptyDir(dir)
            } else {
                dir.mkdir()
            }
            // Holds every checked date before any coroutine starts; checkExportResult removes
            // dates from it as they finish, and the one that empties it builds the zip. With no
            // checked dates, no coroutine starts and checkExportResult is never reached.
            val remainTasks = ArrayList<String>()
            for (item in logCheckableDates.value!!) {
                if (item.isChecked) {
                    remainTasks.add(item.data)
                }
            }
            for (item in logCheckableDates.value!!) {
                if (item.isChecked) {
                    MainScope().launch {
                        val result = logsDataSource.select(item.data)
                        if (result is Result.Success) {
                            try {
                                val file = File(dir, "${item.data}.txt")
                                val bos = BufferedOutputStream(file.outputStream())
                                for (log in result.data) {
                                    // A new formatter per line gives a prefix such as
                                    // "09:05:07.042>".
                                    var line = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(log.createTime) + ">"
                                    // With keepTimeStamp the line reads "09:05:07.042> text";
                                    // without it, the whole prefix is dropped and only the content
                                    // is kept.
                                    line = if (keepTimeStamp) {
                                        "$line ${log.content}\n"
                                    } else {
                                        "${log.content}\n"
                                    }
                                    bos.write(line.toByteArray())
                                }
                                bos.close()
                            } catch (ignored: Exception) {
                            }
                        }
                        // Runs on the main thread inside the coroutine, so the removals from
                        // remainTasks happen one at a time.
                        checkExportResult(activity, dir, remainTasks, item.data, share)
                    }
                }
            }
        }
    }

    /**
     * 导出选中项
     */
    fun exportSelected(activity: Activity, keepTimeStamp: Boolean) {
        shareOrExport(activity, keepTimeStamp, false)
    }

    private fun checkExportResult(
        activity: Activity,
        dir: File,
        remainTasks: MutableList<String>,
        item: String,
        share: Boolean,
    ) {
        remainTasks.remove(item)
        // Only the call that removes the last remaining date goes on to build and deliver the
        // archive.
        if (remainTasks.isEmpty()) {
            val zipFile = File(activity.cacheDir, "${dir.name}.zip")
            if (zipFile.exists()) {
                // Removes an archive left from an earlier run before zipping again.
                zipFile.delete()
            }
            val file = ZipHelper.zip()
                .addSourceFile(dir)
                .setReplace(true)
                .setLevel(Deflater.BEST_COMPRESSION)
                .setTarget(activity.cacheDir.absolutePath, dir.name)
                .execute()
            if (share) {
                handler.post {
                    loading.value = false
                    if (file != null && file.exists()) {
                        SysShareUtils.shareFile(activity, activity.getString(R.string.share), file)
                        // Clears the selection only when the share started.
                        selectAllOrNot(false)
                    } else {
                        ToastUtils.showShort(R.string.sharing_failed)
                    }
                }
            } else {
                if (file != null && file.exists()) {
                    try {
                        val bos = BufferedOutputStream(Utils.openOutputStream(activity, "日志", file.name))
                        val fis = FileInputStream(file)
                        fis.use {
                            bos.use {
                                // Copies the archive in 10240-byte chunks until read returns -1.
                                // Both streams are closed by the use blocks.
                                val buffer = ByteArray(10240)
                                var len = fis.read(buffer)
                                while (len != -1) {
                                    bos.write(buffer, 0, len)
                                    len = fis.read(buffer)
                                }
                            }
                        }
                        handler.post {
                            loading.value = false
                            selectAllOrNot(false)
                            DefaultAlertDialog(activity)
                                .setTitle("导出成功")
                                .setMessage(
                                    "文件已导出到：${Environment.DIRECTORY_DOWNLOADS}/${AppInfoUtil.getAppName()}/日志/${file.name}"
                                )
                                .setPositiveButton(R.string.ok, null)
                                .show()
                        }
                        // Returns early so a successful copy does not fall through to the failure
                        // prompt.
                        return
                    } catch (e: Exception) {
                    }
                }
                // Reached when the archive is missing or the copy throws.
                promptExportFailed()
            }
        }
    }

    /**
     * 分享
     */
    fun share(activity: Activity, keepTimeStamp: Boolean) {
        shareOrExport(activity, keepTimeStamp, true)
    }

    /**
     * 删除选中项
     */
    fun deleteSelectedItems() {
        // Works on a copy of the list. Each checked date's delete runs in its own main-scope
        // coroutine, so the mode reset and deselection below are done before the deletes finish.
        ArrayList(logCheckableDates.value!!).forEach {
            if (it.isChecked) {
                MainScope().launch {
                    logsDataSource.delete(it.data!!)
                }
            }
        }
        managerMode.value = false
        selectAllOrNot(false)
    }
}
