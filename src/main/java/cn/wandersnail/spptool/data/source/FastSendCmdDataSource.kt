/*
 * Wraps the quick-send command DAO so that each write and each single-row lookup runs on the
 * injected dispatcher, which is IO by default. List queries return the DAO's LiveData directly.
 * Both selectOne overloads catch any Exception and return it as Result.Error, while write methods
 * let DAO exceptions reach the caller.
 */
package cn.wandersnail.spptool.data.source

import androidx.lifecycle.LiveData
import cn.wandersnail.spptool.data.dao.FastSendCmdDao
import cn.wandersnail.spptool.data.entity.FastSendCmd
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 快捷指令数据源：DAO 调用统一切到 IO 调度器执行，列表查询返回 LiveData
class FastSendCmdDataSource(
    private val dao: FastSendCmdDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun insert(entry: FastSendCmd) = withContext(ioDispatcher) { dao.insert(entry) }

    suspend fun update(entry: FastSendCmd) = withContext(ioDispatcher) { dao.update(entry) }

    suspend fun batchDelete(list: List<FastSendCmd>) = withContext(ioDispatcher) { dao.batchDelete(list) }

    suspend fun update(entries: List<FastSendCmd>) = withContext(ioDispatcher) { dao.update(entries) }

    suspend fun delete(id: Long) = withContext(ioDispatcher) { dao.delete(id) }

    suspend fun deleteAll() = withContext(ioDispatcher) { dao.deleteAll() }

    /**
     * Success can hold null because the DAO result is nullable.
     */
    suspend fun selectOne(id: Long): Result<FastSendCmd?> = withContext(ioDispatcher) {
        try {
            Result.Success(dao.selectOne(id))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * This method is not suspend and does not switch dispatcher, so the caller receives the DAO's
     * LiveData unchanged.
     */
    fun selectList(type: Int): LiveData<List<FastSendCmd>> = dao.selectList(type)

    /**
     * Looks up a row by the pair of encoding and command text instead of by id.
     */
    suspend fun selectOne(encoding: String, cmd: String): Result<FastSendCmd?> = withContext(ioDispatcher) {
        try {
            Result.Success(dao.selectOne(encoding, cmd))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    fun selectAll(): LiveData<List<FastSendCmd>> = dao.selectAll()
}
