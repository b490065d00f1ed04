/*
 * Wraps the logs DAO so the deletes, the insert and the date-based queries run on the IO
 * dispatcher, while the list of dates comes straight from the DAO as LiveData. The two queries
 * return Result and turn any Exception into Result.Error; the write calls do no catching, so DAO
 * failures reach the caller.
 */
package cn.wandersnail.spptool.data.source.local

import androidx.lifecycle.LiveData
import cn.wandersnail.spptool.data.dao.LogsDao
import cn.wandersnail.spptool.data.entity.Logs
import cn.wandersnail.spptool.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogsDataSource(
    private val dao: LogsDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun delete(date: String): Unit = withContext(ioDispatcher) {
        dao.delete(date)
    }

    suspend fun deleteAll(): Unit = withContext(ioDispatcher) {
        dao.deleteAll()
    }

    suspend fun insert(logs: Logs): Unit = withContext(ioDispatcher) {
        dao.insert(logs)
    }

    suspend fun select(date: String): Result<List<Logs>> = withContext(ioDispatcher) {
        try {
            Result.Success(dao.select(date))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    fun selectAllDates(): LiveData<List<String>> = dao.selectAllDates()

    /**
     * Both the date and the like text go to the DAO as given, with no trimming or escaping here.
     */
    suspend fun selectLike(date: String, like: String): Result<List<Logs>> = withContext(ioDispatcher) {
        try {
            Result.Success(dao.selectLike(date, like))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
