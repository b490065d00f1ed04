/*
 * Resp whose data is an arbitrary JSON object, null by default.
 */
package cn.wandersnail.spptool.data.entity

import com.alibaba.fastjson.JSONObject

class CommonResp : Resp() {
    var data: JSONObject? = null
}
