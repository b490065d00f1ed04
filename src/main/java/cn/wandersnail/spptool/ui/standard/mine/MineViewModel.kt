/*
 * Holds the profile screen's nickname, VIP state and loading flag, and runs account cancellation
 * and logout through Api.instance(). Each request sets loading to true before it starts and back
 * to false in its callback. On the way out, both paths clear the cached LoginVO and UserDetailInfo
 * and post the login-required action string on the default EventBus.
 */
package cn.wandersnail.spptool.ui.standard.mine

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.uicommon.BaseViewModel
import org.greenrobot.eventbus.EventBus

class MineViewModel : BaseViewModel() {
    val nickname = MutableLiveData<String>()
    val vipState = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()

    fun cancelAccount() {
        loading.value = true
        Api.instance().cancelAccount(object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                ToastUtils.showShort(if (success) {
                    // Caches are cleared and the event posted only when cancellation succeeds; a
                    // failure just shows the failure toast.
                    Api.cache().clean(LoginVO::class.java)
                    Api.cache().clean(UserDetailInfo::class.java)
                    EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_ON_LOGIN_REQUIRED")
                    "账号注销成功"
                } else {
                    "注销失败"
                })
            }
        })
    }

    fun logout() {
        loading.value = true
        Api.instance().logout(object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                // Here the caches are cleared and the event posted regardless of the success flag
                // in the response.
                Api.cache().clean(LoginVO::class.java)
                Api.cache().clean(UserDetailInfo::class.java)
                EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_ON_LOGIN_REQUIRED")
            }
        })
    }
}
