/*
 * Holds the invite-friend screen's state as LiveData and fills it from one remote query started in
 * onCreate. Loading is raised before the request and lowered in the callback. A non-null response
 * copies the bonus days, invite records and code into the fields. A null response fires a one-shot
 * error event. The invite record screen reads inviteRecords from this same instance.
 */
package cn.wandersnail.spptool.ui.reginvi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.RegisterInviteInfo
import cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel

/**
 * 邀请好友
 *
 */
class InviteFriendViewModel: BaseViewModel() {
    val loading = MutableLiveData<Boolean>().apply { value = false }
    val noShareUrl = MutableLiveData<Boolean>().apply { value = true }
    val code = MutableLiveData<String>()
    val inviterBonusVipDays = MutableLiveData<Float>()
    val inviteeBonusVipDays = MutableLiveData<Float>()
    val inviterSignInBonusVipDays = MutableLiveData<Float>()
    val errorEvent = MutableLiveData<Event<Unit>>()
    val inviteRecords = MutableLiveData<List<RegisterInviteRecord>>()
    val needInviteeNum = MutableLiveData<Int>()
    
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        loading.value = true
        Api.instance().queryRegisterInviteInfo(object : RespDataCallback<RegisterInviteInfo> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: RegisterInviteInfo?) {
                // Cleared before the branch so the spinner stops on both the data and the error
                // path.
                loading.value = false
                if (data != null) {
                    inviterSignInBonusVipDays.value = data.inviterSignInBonusVipDays ?: 0f
                    inviteeBonusVipDays.value = data.inviteeBonusVipDays ?: 0f
                    inviterBonusVipDays.value = data.inviterBonusVipDays ?: 0f
                    // Number of invitees that add up to one day, truncated: 0.25 gives 4 and 0.3
                    // gives 3. A value of 0 gives Infinity, which toInt turns into Int.MAX_VALUE.
                    needInviteeNum.value = (1 / inviterSignInBonusVipDays.value!!).toInt()
                    inviteRecords.value = data.records
                    // The label is needed because the callback's own code parameter shadows this
                    // property.
                    this@InviteFriendViewModel.code.value = data.code
                } else {
                    // Fires whenever data is null, whatever the success flag says.
                    errorEvent.value = Event(Unit)
                }
            }
        })
    }
}
