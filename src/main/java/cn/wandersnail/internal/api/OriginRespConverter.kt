/*
 * Retrofit converter that returns the response body unchanged, so a call receives the raw
 * ResponseBody.
 */
package cn.wandersnail.internal.api

import okhttp3.ResponseBody
import java.io.IOException

class OriginRespConverter : retrofit2.Converter<ResponseBody, ResponseBody> {
    @Throws(IOException::class)
    override fun convert(responseBody: ResponseBody): ResponseBody {
        return responseBody
    }
}
