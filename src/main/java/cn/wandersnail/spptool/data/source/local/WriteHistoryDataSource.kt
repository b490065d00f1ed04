/*
 * Passes write-history LiveData queries straight through from the DAO and moves each mutation onto
 * an I/O dispatcher, Dispatchers.IO by default.
 */
package cn.wandersnail.spptool.data.source.local

import androidx.lifecycle.LiveData
import cn.wandersnail.spptool.data.dao.WriteHistoryDao
import cn.wandersnail.spptool.data.entity.WriteHistory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WriteHistoryDataSource(
    private val dao: WriteHistoryDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Not a suspend function and no dispatcher switch: the DAO's LiveData is returned as is.
     */
    fun select(count: Int): LiveData<List<WriteHistory>> = dao.select(count)

    /**
     * Hands the encoding to the DAO along with the unchanged count.
     */
    fun select(
        encoding: String,
        count: Int
    ): LiveData<List<WriteHistory>> = dao.select(encoding, count)

    /**
     * Suspends until the DAO call on ioDispatcher finishes; exceptions are not caught here.
     */
    suspend fun delete(history: WriteHistory) {
        withContext(ioDispatcher) { dao.delete(history) }
    }

    suspend fun deleteAll() {
        withContext(ioDispatcher) { dao.deleteAll() }
    }

    suspend fun insert(history: WriteHistory) {
        withContext(ioDispatcher) { dao.insert(history) }
    }
}
