/*
 * Wraps the favourite-device DAO, with devices keyed by their address string. Writes and the
 * single lookup run on the injected dispatcher, while selectAll passes the DAO's LiveData through.
 * Only selectOne wraps failures in Result.Error.
 */
package cn.wandersnail.spptool.data.source

import androidx.lifecycle.LiveData
import cn.wandersnail.spptool.data.dao.FavorDeviceDao
import cn.wandersnail.spptool.data.entity.FavorDevice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 收藏设备数据源：DAO 调用统一切到 IO 调度器执行，列表查询返回 LiveData
class FavorDeviceDataSource(
    private val dao: FavorDeviceDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun insert(device: FavorDevice) = withContext(ioDispatcher) { dao.insert(device) }

    suspend fun delete(address: String) = withContext(ioDispatcher) { dao.delete(address) }

    suspend fun update(device: FavorDevice) = withContext(ioDispatcher) { dao.update(device) }

    /**
     * A missing address can come back as Success(null) instead of Error.
     */
    suspend fun selectOne(address: String): Result<FavorDevice?> = withContext(ioDispatcher) {
        try {
            Result.Success(dao.selectOne(address))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    fun selectAll(): LiveData<List<FavorDevice>> = dao.selectAll()
}
