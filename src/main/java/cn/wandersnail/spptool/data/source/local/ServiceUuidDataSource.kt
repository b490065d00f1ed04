/*
 * Runs service-UUID DAO calls keyed by address on an I/O dispatcher, which is Dispatchers.IO
 * unless another one is injected, so callers can suspend on them from any thread.
 */
package cn.wandersnail.spptool.data.source.local

import cn.wandersnail.spptool.data.dao.ServiceUuidDao
import cn.wandersnail.spptool.data.entity.ServiceUuid
import cn.wandersnail.spptool.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceUuidDataSource(
    private val dao: ServiceUuidDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun delete(address: String) {
        withContext(ioDispatcher) { dao.delete(address) }
    }

    suspend fun insert(uuid: ServiceUuid) {
        withContext(ioDispatcher) { dao.insert(uuid) }
    }

    /**
     * Success may carry null, as the DAO's return type allows. Any Exception thrown by the lookup
     * becomes Result.Error, whereas delete and insert let failures reach the caller.
     */
    suspend fun selectOne(address: String): Result<ServiceUuid?> {
        return withContext(ioDispatcher) {
            try {
                Result.Success(dao.selectOne(address))
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }
}
