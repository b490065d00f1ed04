/*
 * Holds the server UUID text, starting from the saved "last_server_uuid" or else the standard SPP
 * UUID, and checks whether text is a valid UUID.
 */
package cn.wandersnail.spptool.ui.standard.server

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.MyApplication
import java.util.UUID

class ServerModeViewModel : BaseViewModel() {
    val uuid = MutableLiveData(MyApplication.getMMKV().decodeString("last_server_uuid", Connection.SPP_UUID.toString()))

    /**
     * Returns true only if UUID.fromString parses the text without throwing. For example, "abc"
     * returns false.
     */
    fun isUuid(string: String): Boolean {
        return try {
            UUID.fromString(string)
            true
        } catch (e: Exception) {
            false
        }
    }
}
