package cn.wandersnail.spptool.entity

import android.content.Intent

/**
 * 用于Activity传结果
 */
class ActivityResultEvent(
    /**
     * 请求码
     */
    val requestCode: Int,
    /**
     * 结果码
     */
    val resultCode: Int,
    /**
     * 意图数据
     */
    val intent: Intent?
) : ActionEvent("cn.wandersnail.spptool.ACTION_ON_ACTIVITY_RESULT")
