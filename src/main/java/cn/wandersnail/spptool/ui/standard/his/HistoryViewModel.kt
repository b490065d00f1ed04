/*
 * Loads at most 200 write-history records from the local data source as LiveData for the list. It
 * runs single deletes and full clears in coroutines, one new MainScope for each call. The history
 * screen calls these when a row is swiped away or after the user confirms a clear.
 */
package cn.wandersnail.spptool.ui.standard.his

import androidx.lifecycle.LiveData

import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.data.entity.WriteHistory
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.data.source.local.WriteHistoryDataSource

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class HistoryViewModel: BaseViewModel() {
    private val dataSource: WriteHistoryDataSource = DataSourceManager.getWriteHistoryDataSource(context)
    val histories: LiveData<List<WriteHistory>> = dataSource.select(200)

    fun clear() {
        MainScope().launch { 
            dataSource.deleteAll() 
        }
    }

    fun delete(history: WriteHistory) {
        MainScope().launch { 
            dataSource.delete(history)
        }
    }
}
