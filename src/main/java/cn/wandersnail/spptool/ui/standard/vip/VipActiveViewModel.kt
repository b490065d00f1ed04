/*
 * Holds the state behind VIP card activation and performs its two requests. The goods request runs
 * when onCreate is delivered, keeps only items with a non-empty goodsUrl and publishes them in
 * goods. active posts the cardNum and cardPassword values. Both requests send the user token as a
 * header with a callTimeout of 5, and each clears its own loading flag on success and on error. A
 * successful activation is emitted as an Event in activeSuccessEvent.
 */
package cn.wandersnail.spptool.ui.standard.vip

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.http.Configuration
import cn.wandersnail.http.EasyHttp
import cn.wandersnail.http.converter.JsonResponseConverter
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.callback.RequestWithUserTokenCheckCallback
import cn.wandersnail.spptool.data.entity.Resp
import cn.wandersnail.spptool.data.entity.VipGoods
import cn.wandersnail.spptool.data.entity.VipGoodsResp
import cn.wandersnail.spptool.data.source.DataSourceManager
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel

import okhttp3.ResponseBody

import retrofit2.Response

class VipActiveViewModel : BaseViewModel() {
    val cardNum = MutableLiveData<String>()
    val cardPassword = MutableLiveData<String>()
    /**
     * The token is read from this source each time a request is built, so each request uses the
     * value current at that moment.
     */
    private val userTokenDataSource = DataSourceManager.userTokenDataSource
    val loadingGoods = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val goods = MutableLiveData<List<VipGoods>>()
    val activeSuccessEvent = MutableLiveData<Event<Unit>>()

    private fun getVipGoods() {
        // loadingGoods is separate from loading, so fetching goods does not trigger the activity's
        // LoadDialog.
        loadingGoods.value = true
        EasyHttp.getRequester().setConfiguration(Configuration().apply {
            headers = mutableMapOf("token" to userTokenDataSource.token)
            callTimeout = 5
        }).setUrl("https://www.vendor.example/web/vip/goods/list")
            .setConverter(JsonResponseConverter(VipGoodsResp::class.java))
            .enqueue(object : RequestWithUserTokenCheckCallback<VipGoodsResp>() {
                override fun doOnSuccess(
                    response: Response<ResponseBody>,
                    convertedResponse: VipGoodsResp?
                ) {
                    loadingGoods.value = false
                    // All three checks must pass. A non-200 code or missing data shows the server
                    // failure toast, and goods keeps its previous value.
                    if (convertedResponse != null && convertedResponse.code == 200 && convertedResponse.data != null) {
                        val resp = convertedResponse.data!!
                        val res = mutableListOf<VipGoods>()
                        // Only goods that have a purchase link are listed
                        resp.forEach {
                            // A null goodsUrl makes the safe call yield null, which is not true,
                            // so it is skipped like an empty one. For example, urls "x", "" and
                            // null keep only "x".
                            if (it.goodsUrl?.isNotEmpty() == true) {
                                res.add(it)
                            }
                        }
                        // A filtered list is always published, even an empty one, and it replaces
                        // any earlier list.
                        goods.value = res
                    } else {
                        ToastUtils.showShort(R.string.server_connect_failed)
                    }
                }

                override fun onError(t: Throwable) {
                    loadingGoods.value = false
                    ToastUtils.showShort(R.string.server_connect_failed)
                }
            })
    }

    /**
     * Both cardNum and cardPassword are read with !!, so each must hold a value before this is
     * called.
     */
    fun active() {
        loading.value = true
        EasyHttp.postRequester().setConfiguration(Configuration().apply {
            headers = mutableMapOf("token" to userTokenDataSource.token)
            callTimeout = 5
        }).setUrl("https://www.vendor.example/web/vip/cdkey/recharge")
            .setParams(mutableMapOf<String, Any?>().apply {
                put("cardId", cardNum.value!!)
                put("cardPassword", cardPassword.value!!)
            })
            .setConverter(JsonResponseConverter(Resp::class.java))
            .enqueue(object : RequestWithUserTokenCheckCallback<Resp>() {
                override fun doOnSuccess(response: Response<ResponseBody>, convertedResponse: Resp?) {
                    loading.value = false
                    // Only code 200 counts as success. Any other code or a missing body shows the
                    // failure toast with the server's msg appended.
                    if (convertedResponse != null && convertedResponse.code == 200) {
                        // A new Event is created for each success, which the activity consumes
                        // through its EventObserver.
                        activeSuccessEvent.value = Event(Unit)
                    } else {
                        ToastUtils.showShort("激活失败：${convertedResponse?.msg}")
                    }
                }

                override fun onError(t: Throwable) {
                    // Clearing loading here as well as on success keeps the dialog from staying
                    // open after a failed call.
                    loading.value = false
                    ToastUtils.showShort("激活失败，请稍后重试")
                }
            })
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The goods list is requested each time this callback runs. Nothing else in the view model
        // starts that request.
        getVipGoods()
    }
}
