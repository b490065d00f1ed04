package cn.wandersnail.spptool.data.entity

/**
 * Resp whose data is a UserInfo, null by default.
 */
class UserInfoResp : Resp() {
    var data: UserInfo? = null
}
