/*
 * Obtains a client login token and caches it so that later starts can reuse it. initToken first
 * reads the TokenInfo JSON stored in MMKV under "client_token_info" and reuses its token while it
 * has not expired. Otherwise requestNewToken posts the credentials from NativeLib.getClientInfo to
 * the login endpoint asynchronously. A successful login sets token and persists the response data
 * for the next initToken. checkToken starts a fresh login when a response carries codes 301–304.
 */
package cn.wandersnail.spptool.data.source.remote

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.EasyHttp
import cn.wandersnail.http.callback.RequestCallback
import cn.wandersnail.http.converter.JsonResponseConverter
import cn.wandersnail.spptool.data.entity.LoginResp
import cn.wandersnail.spptool.data.entity.Resp
import cn.wandersnail.spptool.data.entity.TokenInfo
import cn.wandersnail.spptool.native_.NativeLib

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV

import okhttp3.ResponseBody
import retrofit2.Response

class ClientTokenDataSource {
    /**
     * Element 0 is sent as username and element 1 as password, so the array must hold at least two
     * entries.
     */
    private val clientInfo = NativeLib.getClientInfo()
    /**
     * Stays empty until initToken or a successful login assigns it.
     */
    var token = ""
        private set

    private fun requestNewToken(callback: (String?) -> Unit = {}) {
        Logger.d("ClientTokenDataSource", "获取新的token")
        val params = hashMapOf<String, Any>()
        params["username"] = clientInfo[0]
        params["password"] = clientInfo[1]
        EasyHttp.postRequester()
            .setConverter(JsonResponseConverter(LoginResp::class.java))
            .setUrl("https://api.example/web/login").setParams(params)
            .enqueue(object : RequestCallback<LoginResp> {
                override fun onError(t: Throwable) {
                    Logger.e("ClientTokenDataSource", t.message ?: "")
                    callback.invoke(null)
                }

                override fun onSuccess(
                    response: Response<ResponseBody>,
                    convertedResponse: LoginResp?
                ) {
                    // Only code 200 with a non-null data.token counts as success; any other code,
                    // a missing token or a network error reports null.
                    if (convertedResponse!!.code == 200) {
                        val token = convertedResponse.data?.token
                        if (token == null) {
                            callback.invoke(null)
                        } else {
                            // The qualified this is needed because the local val token shadows the
                            // property.
                            this@ClientTokenDataSource.token = token
                            // Persists the whole data object rather than just the token, so
                            // initToken can later read its expiration.
                            MMKV.defaultMMKV()
                                .encode("client_token_info", JSON.toJSONString(convertedResponse.data!!))
                            Logger.d("ClientTokenDataSource", "客户端登录成功")
                            callback.invoke(token)
                        }
                    } else {
                        Logger.d("ClientTokenDataSource", "客户端登录失败：${convertedResponse.msg}")
                        callback.invoke(null)
                    }
                }
            })
    }

    /**
     * 检测token
     */
    fun checkToken(resp: Resp, function: (String?) -> Unit = {}) {
        when(resp.code) {
            // For any other code nothing happens and the callback is never invoked.
            301, 302, 303, 304 -> requestNewToken(function)
        }
    }

    fun initToken(function: (String?) -> Unit = {}) {
        val tokenInfoJson = MMKV.defaultMMKV().decodeString("client_token_info")
        if (tokenInfoJson != null) {
            val tokenInfo = JSON.parseObject(tokenInfoJson, TokenInfo::class.java)
            // The token is reused only while expiration is strictly later than
            // System.currentTimeMillis(); an expiration equal to now already forces a new login.
            if (tokenInfo.expiration - System.currentTimeMillis() > 0L) {
                Logger.d("ClientTokenDataSource", "使用已有token")
                token = tokenInfo.token
                function.invoke(token)
                return
            }
        }
        // Reached when nothing is cached or the cached token has expired.
        requestNewToken(function)
    }
}
