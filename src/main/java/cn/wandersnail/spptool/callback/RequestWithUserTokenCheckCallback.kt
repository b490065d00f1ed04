/*
 * Runs the user token check on each non-null converted response, then passes the response to the
 * subclass through doOnSuccess.
 */
package cn.wandersnail.spptool.callback

import cn.wandersnail.http.callback.RequestCallback
import cn.wandersnail.spptool.data.entity.Resp
import cn.wandersnail.spptool.data.source.DataSourceManager
import okhttp3.ResponseBody
import retrofit2.Response

abstract class RequestWithUserTokenCheckCallback<T: Resp> : RequestCallback<T> {
    abstract fun doOnSuccess(response: Response<ResponseBody>, convertedResponse: T?)
    /**
     * Final, so subclasses cannot skip the check; a null converted body skips only the check and
     * still reaches doOnSuccess.
     */
    final override fun onSuccess(response: Response<ResponseBody>, convertedResponse: T?) {
        if (convertedResponse != null) {
            DataSourceManager.userTokenDataSource.checkToken(convertedResponse)
        }
        doOnSuccess(response, convertedResponse)
    }
}
