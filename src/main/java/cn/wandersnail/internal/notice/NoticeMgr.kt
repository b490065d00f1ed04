/*
 * Fetches a JSON list of notices from a fixed URL, then shows the unread ones one after another as
 * non-cancellable alert dialogs. showNotice calls load, and load runs its callback on success,
 * parse failure and network error alike, so the last successfully loaded list is still shown when
 * a fetch fails. The IDs of read notices are kept as a JSON integer list in MMKV. showDialog
 * drains a shared queue recursively, skipping notices excluded by their filter and moving on only
 * when the user presses a button.
 */
package cn.wandersnail.internal.notice

import android.app.Activity
import android.content.Intent
import android.net.Uri
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.Configuration
import cn.wandersnail.http.EasyHttp
import cn.wandersnail.http.callback.RequestCallback
import cn.wandersnail.http.converter.StringResponseConverter
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.entity.Notice
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue

object NoticeMgr {
    /**
     * Holds the last successfully parsed list. It starts empty and keeps its previous value when a
     * fetch or parse fails.
     */
    private var notices = listOf<Notice>()
    private const val NOTICE_URL = "https://notice.example/app-config/notice/notice.json"
    private const val READ_NOTICE_IDS = "NoticeMgr_readIds"
    
    /**
     * Returns the stored read IDs, or an empty list when nothing is stored or parsing throws.
     */
    private fun getReadIds(): List<Int> {
        val json = Api.instance().mmkv.decodeString(READ_NOTICE_IDS)
        try {
            json?.let { 
                return Api.gson().fromJson(it, object : TypeToken<List<Int>>() {}.type)
            }
        } catch (e: Exception) {
            Logger.e("NoticeMgr", "已读通知记录读取失败：${e.message ?: e.javaClass.name}")
        }
        return emptyList()
    }
    
    /**
     * Takes the head of the queue and either shows it or recurses to the next one. Because the
     * same queue is passed along, each notice is taken exactly once and the chain stops when the
     * queue is empty.
     */
    private fun showDialog(activity: Activity, queue: Queue<Notice>) {
        if (queue.isEmpty()) {
            return
        }
        val notice = queue.remove()
        // Each non-empty filter field must match or the notice is skipped without being marked
        // read. A notice with no filter always passes this step.
        notice.filter?.let { 
            if (!it.channel.isNullOrEmpty() && it.channel != AppInfoUtil.getChannel(activity)) {
                showDialog(activity, queue) 
                return
            }
            if (!it.pkgName.isNullOrEmpty() && it.pkgName != activity.packageName) { 
                showDialog(activity, queue) 
                return
            }
            // With no cached login the id is null, so any notice restricted to a userId is
            // skipped.
            val id = Api.cache().get(LoginVO::class.java)?.userInfo?.id
            if (!it.userId.isNullOrEmpty() && it.userId != id) {
                showDialog(activity, queue)
                return
            }
            if (!it.versionRange.isNullOrEmpty()) {
                try {
                    // The range is "low-high" and inclusive, e.g. "100-120" admits version codes
                    // 100 through 120. If parsing throws, for example because "100" has no second
                    // part, the error is logged and the notice is still shown.
                    val split = it.versionRange!!.split("-")
                    val versionCode = AppInfoUtil.getVersionCode(activity)
                    if (versionCode !in (split[0].toInt()..split[1].toInt())) {
                        showDialog(activity, queue) 
                        return
                    }
                } catch (t: Throwable) {
                    Logger.e("NoticeMgr", "通知限制版本解析失败：${t.message ?: t.javaClass.name}")
                }
            }
        }
        val dialog = DefaultAlertDialog(activity)
        if (!notice.title.isNullOrEmpty()) {
            dialog.setTitle(notice.title)
        }
        // Notices without content are skipped and stay unread, and the dialog built above is
        // discarded.
        if (notice.content.isNullOrEmpty()) { 
            showDialog(activity, queue)
            return
        }
        dialog.setMessage(notice.content)
        if (!notice.detailUrl.isNullOrEmpty()) {
            // Opening the details also marks the notice read and continues with the next notice.
            dialog.setPositiveButton("查看详情") {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(notice.detailUrl!!)
                activity.startActivity(intent)
                addReadId(notice.id)
                showDialog(activity, queue)
            }
        }
        // The dialog can't be cancelled, so a button is the way to mark the notice read and
        // move on.
        dialog.setNegativeButton("关闭") {
            addReadId(notice.id)
            showDialog(activity, queue)
        }.setCancelable(false).show()
    }
    
    /**
     * Reads, appends to and rewrites the whole stored list, with no check for duplicate IDs.
     */
    private fun addReadId(id: Int) {
        val list = ArrayList(getReadIds())
        list.add(id)
        Api.instance().mmkv.encode(READ_NOTICE_IDS, Api.gson().toJson(list))
    }

    fun load(callback: () -> Unit) {
        val conf = Configuration()
        conf.callTimeout = 5
        EasyHttp.getRequester()
            .setConfiguration(conf)
            .setUrl(NOTICE_URL)
            .setConverter(StringResponseConverter())
            .enqueue(object: RequestCallback<String> {
                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?,
                ) {
                    // Only a successful response with a non-empty body replaces the list.
                    if (response.isSuccessful && !successBody.isNullOrEmpty()) {
                        try {
                            notices = Api.gson().fromJson(successBody, object : TypeToken<List<Notice>>() {}.type)
                            Logger.d("NoticeMgr", "通知获取成功：$successBody")
                        } catch (e: Exception) {
                            Logger.e("NoticeMgr", "通知获取失败：${e.message ?: e.javaClass.name}")
                        }
                    }
                    callback()
                }

                override fun onError(t: Throwable) {
                    callback()
                }
            })
    }
    
    fun showNotice(activity: Activity) {
        load {
            // 只显示未读过的通知
            val readIds = getReadIds()
            // Read IDs are filtered out once, before the chain starts. IDs marked read while the
            // dialogs run do not change which notices are already queued.
            showDialog(activity, LinkedList(notices.filter { !readIds.contains(it.id) }))
        }
    }
}
