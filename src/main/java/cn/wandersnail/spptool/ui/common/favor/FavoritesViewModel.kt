/*
 * Exposes the saved devices from the local data source as LiveData and runs delete and update
 * requests on it in coroutines.
 */
package cn.wandersnail.spptool.ui.common.favor

import androidx.lifecycle.LiveData

import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.data.entity.FavorDevice
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.local.FavorDeviceDataSource

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FavoritesViewModel: BaseViewModel() {
    private val dataSource: FavorDeviceDataSource = DataSourceManager.getFavorDeviceDataSource(context)
    /**
     * Fetched once when the view model is created.
     */
    val favorites: LiveData<List<FavorDevice>> = dataSource.selectAll()

    fun delete(address: String) {
        // Each call starts a new MainScope, so the coroutine runs on the main dispatcher and is
        // not cancelled along with this view model.
        MainScope().launch {
            dataSource.delete(address)
        }
    }

    fun update(device: FavorDevice) {
        MainScope().launch {
            dataSource.update(device)
        }
    }
}
