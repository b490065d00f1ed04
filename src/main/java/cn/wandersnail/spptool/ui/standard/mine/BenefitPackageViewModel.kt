/*
 * Holds the benefit package list and the busy flag the activity's layout binds to, and sends the
 * server requests that load, use and transfer packages. loadData runs when the owning lifecycle is
 * created and again after each successful use or transfer, so the list follows server state. Each
 * request sets loading to true and its callback sets it back to false; failures show the server's
 * message as a toast.
 */
package cn.wandersnail.spptool.ui.standard.mine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.RespCallback
import cn.wandersnail.internal.api.entity.resp.BenefitPackage
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.model.AppConfigHelper

class BenefitPackageViewModel : BaseViewModel() {
    /**
     * Starts empty so the adapter shows zero rows before the first load finishes.
     */
    val list = MutableLiveData<List<BenefitPackage>>(listOf())
    val loading = MutableLiveData(false)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        loadData()
    }

    fun loadData() {
        loading.value = true
        Api.instance().queryBenefitPackage(object : RespDataCallback<MutableList<BenefitPackage>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: MutableList<BenefitPackage>?) {
                // Cleared before checking the outcome, so the busy state ends on success and
                // failure alike.
                loading.value = false
                if (success) {
                    list.value = data
                } else {
                    // On failure the previously loaded list stays as it was.
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    fun consume(benefitPackage: BenefitPackage) {
        loading.value = true
        // The same device id goes with the consume request and, for type 2, with the license
        // request.
        val devId = AppConfigHelper.getDevIds()
        Api.instance().consumeBenefitPackage(benefitPackage.id!!, devId, object :RespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                if (success) {
                    ToastUtils.showShort("使用成功")
                    // Reloads the list while the follow-up request below runs independently.
                    loadData()
                    // Type 1 refreshes user info; type 2 fetches an offline license for this
                    // device and stores it; other types need no follow-up.
                    if (benefitPackage.type == 1) {
                        Api.instance().getUserInfo(true, null)
                    } else if (benefitPackage.type == 2) {
                        Api.instance().getOfflineUseLicense(devId, object : RespDataCallback<OfflineUseLicense> {
                            override fun onResponse(
                                success: Boolean,
                                code: Int,
                                msg: String,
                                license: OfflineUseLicense?
                            ) {
                                // A missing license is ignored silently, and this nested call does
                                // not touch loading.
                                if (license != null) {
                                    AppConfigHelper.saveLocalOfflineUseLicense(license)
                                }
                            }
                        })
                    }
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    fun transfer(benefitPackage: BenefitPackage, targetUserId: String) {
        loading.value = true
        Api.instance().transferBenefitPackage(benefitPackage.id!!, targetUserId, object :RespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                if (success) {
                    // Reloads so the transferred package no longer appears once the server has
                    // moved it.
                    loadData()
                    ToastUtils.showShort("赠送成功")
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }
}
