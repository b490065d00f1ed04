/*
 * Passes write-history queries and changes to a DAO. The select overloads return the DAO's
 * LiveData directly without switching threads, while insert, delete and deleteAll suspend on the
 * injected dispatcher, IO by default.
 */
package cn.wandersnail.spptool.data.source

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
    fun select(type: Int): LiveData<MutableList<WriteHistory>> {
        return dao.select(type)
    }

    /**
     * Adds an encoding filter on top of the type filter. How the two filters match is decided by
     * the DAO query.
     */
    fun select(encoding: String, type: Int): LiveData<MutableList<WriteHistory>> {
        return dao.select(encoding, type)
    }

    suspend fun insert(history: WriteHistory) {
        withContext(ioDispatcher) {
            dao.insert(history)
        }
    }

    suspend fun delete(history: WriteHistory) {
        withContext(ioDispatcher) {
            dao.delete(history)
        }
    }

    suspend fun deleteAll() {
        withContext(ioDispatcher) {
            dao.deleteAll()
        }
    }
}
