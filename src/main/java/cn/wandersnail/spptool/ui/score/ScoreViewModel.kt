/*
 * Holds the score screen's state as LiveData: reward text, review flag, comment text and a loading
 * flag. init fills the reward and review state from the config. submit maps the store label to a
 * market code and sends the comment through Api. It clears loading when the response arrives, then
 * either marks the review pending and broadcasts success, or shows the error message.
 */
package cn.wandersnail.spptool.ui.score

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespCallback
import cn.wandersnail.internal.api.entity.resp.ScoreSubmitConfig
import cn.wandersnail.internal.uicommon.BaseViewModel
import org.greenrobot.eventbus.EventBus

class ScoreViewModel: BaseViewModel() {
    val reward = MutableLiveData("")
    val inReview = MutableLiveData(false)
    val commentContent = MutableLiveData("")
    /**
     * 加载框
     */
    val loading = MutableLiveData(false)

    fun init(config: ScoreSubmitConfig) {
        // For example, an awardVipDays of 7 produces "7天VIP时长".
        reward.value = "${config.awardVipDays}天VIP时长"
        // True when any review record is still PROCESSING; an empty or missing list gives false.
        inReview.value = !(config.reviewRecords?.none { it.status == "PROCESSING" } ?: true)
    }

    fun submit(marketName: String) {
        // Three different labels map to the same code "oppo". Unrecognised labels are sent as
        // "unknown" rather than rejected.
        val market = when(marketName) {
            "OPPO软件商店" -> "oppo"
            "vivo应用商店" -> "vivo"
            "荣耀应用市场" -> "honor"
            "小米应用商店" -> "xiaomi"
            "华为应用市场" -> "huawei"
            "一加应用商店" -> "oppo"
            "真我软件商店" -> "oppo"
            else -> "unknown"
        }
        loading.value = true
        Api.instance().submitScore(market, commentContent.value.toString(), object :RespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                // Loading is cleared on both success and failure before the result is reported.
                loading.value = false
                if (success) {
                    ToastUtils.showShort("提交成功")
                    // The screen shows a pending review at once, without reloading the config.
                    inReview.value = true
                    // The event is a plain String, so subscribers must accept String and compare
                    // this exact value.
                    EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_ON_SCORE_SUBMIT_SUCCESS")
                } else {
                    ToastUtils.showShort("提交失败，$msg")
                }
            }
        })
    }
}
