/*
 * Wraps the FastSendCmd DAO so that suspend calls run on ioDispatcher instead of the caller's
 * thread. Deletes, inserts and updates pass their failures on to the caller, while both selectOne
 * lookups catch any Exception and return it as Result.Error. The list queries return the DAO's
 * LiveData as it is, so no dispatcher is involved.
 */
package cn.wandersnail.spptool.data.source.local

import androidx.lifecycle.LiveData

import cn.wandersnail.spptool.data.dao.FastSendCmdDao
import cn.wandersnail.spptool.data.entity.FastSendCmd
import cn.wandersnail.spptool.data.source.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher defaults to Dispatchers.IO and can be replaced, for example by a test dispatcher.
 */
class FastSendCmdDataSource(private val dao: FastSendCmdDao, private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {
    
    suspend fun delete(id: Long): Unit = withContext(ioDispatcher) {
        dao.delete(id)
    }

    suspend fun deleteAll(): Unit = withContext(ioDispatcher) {
        dao.deleteAll()
    }

    suspend fun insert(cmd: FastSendCmd): Unit = withContext(ioDispatcher) { dao.insert(cmd) }

    /**
     * There is no withContext here because the LiveData runs its own query when it is observed.
     */
    fun selectAll(): LiveData<List<FastSendCmd>> = dao.selectAll()

    fun selectList(limit: Int): LiveData<List<FastSendCmd>> {
        return dao.selectList(limit)
    }

    /**
     * A missing row gives Success(null) rather than an Error, so a check with succeeded returns
     * false for it.
     */
    suspend fun selectOne(id: Long): Result<FastSendCmd?> = withContext(ioDispatcher) {
        return@withContext try {
            Result.Success(dao.selectOne(id))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * This looks up a command by its encoding and command text together.
     */
    suspend fun selectOne(encoding: String, cmd: String): Result<FastSendCmd?> = withContext(ioDispatcher) {
        return@withContext try {
            Result.Success(dao.selectOne(encoding, cmd))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun update(cmd: FastSendCmd): Unit = withContext(ioDispatcher) {
        dao.update(cmd)
    }

    /**
     * The whole list is handed to the DAO in a single call.
     */
    suspend fun update(list: List<FastSendCmd>): Unit = withContext(ioDispatcher) {
        dao.update(list)
    }
}
