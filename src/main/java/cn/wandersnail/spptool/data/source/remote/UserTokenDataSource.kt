/*
 * Obtains a user login token and caches it, following the same flow as the client token source
 * with different inputs. The login posts an access token read from MMKV under "qq_access_token"
 * together with a fixed appName, instead of built-in credentials. Successful results are cached
 * under "user_token_info", and initToken reuses that cache until it expires. checkToken triggers a
 * re-login for response codes 301–304.
 */
package cn.wandersnail.spptool.data.source.remote

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.EasyHttp
import cn.wandersnail.http.callback.RequestCallback
import cn.wandersnail.http.converter.JsonResponseConverter
import cn.wandersnail.spptool.data.entity.LoginResp
import cn.wandersnail.spptool.data.entity.Resp
import cn.wandersnail.spptool.data.entity.TokenInfo

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV

import okhttp3.ResponseBody
import retrofit2.Response

class UserTokenDataSource {
    /**
     * Stays empty until initToken or a successful login assigns it.
     */
    var token = ""
        private set

    private fun requestNewToken(callback: (String?) -> Unit = {}) {
        val accessToken = MMKV.defaultMMKV().decodeString("qq_access_token")
        // With no stored access token, no request is sent and the callback receives null at once.
        if (accessToken == null) {
            callback.invoke(null)
            return
        }
        Logger.d("UserTokenDataSource", "获取新的token")
        val params = hashMapOf<String, Any>()
        params["accessToken"] = accessToken
        params["appName"] = "蓝牙调试宝"
        EasyHttp.postRequester()
            .setUrl("https://api.example/web/login/app/qq").setParams(params)
            .setConverter(JsonResponseConverter(LoginResp::class.java))
            .enqueue(object : RequestCallback<LoginResp> {
                override fun onError(t: Throwable) {
                    Logger.e("UserTokenDataSource", t.message ?: "")
                    callback.invoke(null)
                }

                override fun onSuccess(
                    response: Response<ResponseBody>,
                    convertedResponse: LoginResp?
                ) {
                    // Success requires code 200 and a non-null data.token; every other path,
                    // including onError, passes null to the callback.
                    if (convertedResponse!!.code == 200) {
                        val token = convertedResponse.data?.token
                        if (token == null) {
                            callback.invoke(null)
                        } else {
                            // The qualified this is needed because the local val token shadows the
                            // property.
                            this@UserTokenDataSource.token = token
                            // Persists the full data object so that its expiration is available to
                            // initToken later.
                            MMKV.defaultMMKV()
                                .encode("user_token_info", JSON.toJSONString(convertedResponse.data!!))
                            Logger.d("UserTokenDataSource", "用户登录成功")
                            callback.invoke(token)
                        }
                    } else {
                        Logger.d("UserTokenDataSource", "用户登录失败：${convertedResponse.msg}")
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
            // Codes outside 301–304 are ignored, and the callback is not called.
            301, 302, 303, 304 -> requestNewToken(function)
        }
    }

    fun initToken(function: (String?) -> Unit = {}) {
        val tokenInfoJson = MMKV.defaultMMKV().decodeString("user_token_info")
        if (tokenInfoJson != null) {
            val tokenInfo = JSON.parseObject(tokenInfoJson, TokenInfo::class.java)
            // Compares expiration against System.currentTimeMillis(); only a strictly positive
            // difference keeps the cached token.
            if (tokenInfo.expiration - System.currentTimeMillis() > 0L) {
                Logger.d("UserTokenDataSource", "使用已有token")
                token = tokenInfo.token
                function.invoke(token)
                return
            }
        }
        // Reached when the cache is missing or expired, and it still depends on a stored access
        // token being present.
        requestNewToken(function)
    }
}
