/*
 * Holds the message screen's state: an in-memory `messages` list, the stored messages observed
 * from the local data source, and a `loading` flag for server pulls. `markRead` and `markAllRead`
 * set `hasRead`, save the change and post an event on the default EventBus once every message
 * counts as read. `pullFromServer` inserts only server messages whose ids are not among the stored
 * ones. All work runs in a main-thread coroutine scope that is cancelled in `onDestroy`.
 */
package cn.wandersnail.spptool.ui.msg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.Message
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.data.entity.LocalMessage
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.util.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MessageViewModel: BaseViewModel() {
    val loading = MutableLiveData(false)
    private val dataSource = DataSourceManager.getLocalMessageDataSource(MyApplication.instance)
    val messages = MutableLiveData(arrayListOf<LocalMessage>())
    val localMessages = dataSource.loadAllObservable()
    private val mainScope = MainScope()
    val showMarkAllRead = MutableLiveData(false)

    /**
     * An empty list counts as all read.
     */
    private fun isAllRead(): Boolean {
        val userId = Utils.getLoginVO()?.userInfo?.id
        messages.value!!.forEach {
            // A null `hasRead` counts as unread, and so does any message aimed at another user.
            // For example, `targetUserId` "7" with no logged-in user compares "7" to null, so the
            // method returns false.
            if ((it.hasRead != true) || (!it.targetUserId.isNullOrBlank() && it.targetUserId != userId)) {
                return false
            }
        }
        return true
    }

    fun markAllRead() {
        // With an empty list, nothing is saved and no event is posted.
        if (messages.value!!.isEmpty()) {
            return
        }
        mainScope.launch {
            messages.value!!.forEach {
                it.hasRead = true
            }
            dataSource.batchUpdate(messages.value!!)
            // This can still be false after every message is marked, because messages aimed at
            // another user fail the check.
            if (isAllRead()) {
                EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_ON_MESSAGE_ALL_READ")
            }
        }
    }

    fun markRead(id: Int) {
        mainScope.launch {
            // If no message has this id, nothing is saved, but the all-read check still runs.
            val msg = messages.value!!.firstOrNull { it.id == id }
            if (msg != null) {
                msg.hasRead = true
                dataSource.update(msg)
            }
            if (isAllRead()) {
                EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_ON_MESSAGE_ALL_READ")
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        try {
            mainScope.cancel()
        } catch (ignore: Throwable) { }
    }

    fun pullFromServer() {
        // Overlapping pulls are refused while one is running. The flag is cleared inside the
        // coroutine below.
        if (loading.value == true) {
            return
        }
        loading.value = true
        Api.instance().queryMessage(object : RespDataCallback<List<Message>> {
            override fun onResponse(result: Boolean, code: Int, msg: String, response: List<Message>?) {
                val gson= MyApplication.gson
                Logger.d("MessageViewModel", "pullFromServer: $result, $code, $msg, ${gson.toJson(response)}")
                // `MainScope` runs on the main dispatcher, so `loading.value` is set on the main
                // thread.
                mainScope.launch {
                    val tmp = arrayListOf<LocalMessage>()
                    // Only messages that are not stored locally yet are inserted
                    response?.forEach { remote ->
                        // Before the stored messages are first loaded none counts as stored
                        // (the insert keeps a stored one as it is).
                        val index = localMessages.value?.indexOfFirst { it.id == remote.id } ?: -1
                        if (index == -1) {
                            // The JSON round trip copies the `Message` fields into a new
                            // `LocalMessage` when the field names match.
                            tmp.add(gson.fromJson(gson.toJson(remote), LocalMessage::class.java))
                        }
                    }
                    if (tmp.isNotEmpty()) {
                        dataSource.batchInsert(tmp)
                    }
                    loading.value = false
                }
            }
        })
    }
}
