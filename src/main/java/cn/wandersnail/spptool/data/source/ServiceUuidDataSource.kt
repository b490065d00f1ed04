/*
 * Runs service UUID lookups, inserts and deletes by address through a DAO, switching each call to
 * the injected dispatcher (IO by default) so suspend callers avoid blocking their own thread.
 */
package cn.wandersnail.spptool.data.source

import cn.wandersnail.spptool.data.dao.ServiceUuidDao
import cn.wandersnail.spptool.data.entity.ServiceUuid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceUuidDataSource(
    private val dao: ServiceUuidDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun delete(address: String) {
        withContext(ioDispatcher) {
            dao.delete(address)
        }
    }

    suspend fun selectOne(address: String): Result<ServiceUuid?> = withContext(ioDispatcher) {
        // Only exceptions from the lookup become Result.Error. A null from the DAO is returned as
        // Success(null), and delete and insert let their exceptions reach the caller.
        return@withContext try {
            Result.Success(dao.selectOne(address))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun insert(uuid: ServiceUuid) {
        withContext(ioDispatcher) {
            dao.insert(uuid)
        }
    }
}
