/*
 * Writes go through withContext, so they suspend the caller until the DAO returns on the
 * dispatcher. Reads are handed back as LiveData. The dispatcher comes from the constructor and
 * defaults to Dispatchers.IO.
 */
package cn.wandersnail.spptool.data.source.local

import androidx.lifecycle.LiveData
import cn.wandersnail.spptool.data.dao.LocalMessageDao
import cn.wandersnail.spptool.data.entity.LocalMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The messages kept on the device. Each DAO call runs on ioDispatcher, so callers can suspend here
 * from the main thread.
 */
class LocalMessageDataSource(
    private val dao: LocalMessageDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Not wrapped in withContext: the DAO's LiveData is returned at once, and Room runs its query
     * off the main thread while it is observed.
     */
    fun loadAllObservable(): LiveData<List<LocalMessage>> = dao.selectAll()

    /**
     * Returns only after the insert has finished, and an exception thrown by the DAO reaches the
     * caller.
     */
    suspend fun batchInsert(messages: List<LocalMessage>): Unit = withContext(ioDispatcher) {
        dao.insert(messages)
    }

    /**
     * The caller resumes on its own dispatcher once the update is done.
     */
    suspend fun update(message: LocalMessage): Unit = withContext(ioDispatcher) {
        dao.update(message)
    }

    /**
     * The list is copied on the caller's thread: a screen may refill its list there while this
     * writes.
     */
    suspend fun batchUpdate(messages: List<LocalMessage>) {
        val copy = messages.toList()
        withContext(ioDispatcher) { dao.update(copy) }
    }
}
