/*
 * Holds the selected index as observable LiveData, starting at 0, and re-checks a stored login
 * token when its lifecycle owner is created. If the token check fails or reports that login is now
 * required, it clears the cached login and user detail data and posts a login-required event on
 * EventBus.
 */
package cn.wandersnail.spptool.ui.standard.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.uicommon.BaseViewModel
import org.greenrobot.eventbus.EventBus

class MainViewModel : BaseViewModel() {
    val checkedIndex = MutableLiveData<Int>().apply { value = 0 }

    fun check(index: Int) {
        // The index is written only when it differs, so selecting the current index again does not
        // notify observers a second time.
        if (checkedIndex.value == null || checkedIndex.value != index) {
            checkedIndex.value = index
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // No check is needed when a login is already required, because there is no token to
        // validate.
        if (!Api.instance().isLoginRequired) {
            Api.instance().checkTokenValidity(object : RespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    // Token no longer valid: drop cached login data and ask for a new login
                    if (!success || Api.instance().isLoginRequired) {
                        Api.cache().clean(LoginVO::class.java)
                        Api.cache().clean(UserDetailInfo::class.java)
                        EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_ON_LOGIN_REQUIRED")
                    }
                }
            })
        }
    }
}
