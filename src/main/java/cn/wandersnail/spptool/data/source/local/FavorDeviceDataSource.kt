/*
 * Wraps the favourite-device DAO so the delete, insert, update and single-address lookup calls run
 * on the IO dispatcher, while the full list is returned as the DAO's LiveData without switching
 * context. Only selectOne catches exceptions and turns them into Result.Error; the write calls let
 * a DAO exception reach the caller's coroutine.
 */
package cn.wandersnail.spptool.data.source.local

import androidx.lifecycle.LiveData
import cn.wandersnail.spptool.data.dao.FavorDeviceDao
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地数据源实现类
 */
class FavorDeviceDataSource(
    private val dao: FavorDeviceDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun delete(address: String): Unit = withContext(ioDispatcher) {
        dao.delete(address)
    }

    suspend fun insert(device: FavorDevice): Unit = withContext(ioDispatcher) {
        dao.insert(device)
    }

    fun selectAll(): LiveData<List<FavorDevice>> = dao.selectAll()

    /**
     * A null from the DAO is wrapped as Success(null), so callers must check both the Result type
     * and the value.
     */
    suspend fun selectOne(address: String): Result<FavorDevice?> = withContext(ioDispatcher) {
        try {
            Result.Success(dao.selectOne(address))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun update(device: FavorDevice): Unit = withContext(ioDispatcher) {
        dao.update(device)
    }
}
