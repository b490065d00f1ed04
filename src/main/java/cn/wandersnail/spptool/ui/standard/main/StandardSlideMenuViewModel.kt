/*
 * Drives the slide menu's QQ login state through LiveData. init restores a saved token and open id
 * from MMKV into the Tencent client and checks the session, while login starts an interactive QQ
 * login. The login result reaches loginListener through Tencent.onActivityResultData, which runs
 * when an ActivityResultEvent is posted on EventBus. Both paths end in getQQUserInfo, which
 * publishes nickname and avatar on the main thread and clears logining. A successful fresh login
 * saves the credentials and looks up the open id in vipUsers to set the VIP flag and text, and
 * logout clears that saved state.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.entity.ActivityResultEvent
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.spptool.util.Utils
import com.tencent.connect.UserInfo
import com.tencent.mmkv.MMKV
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class StandardSlideMenuViewModel : BaseViewModel() {
    /**
     * Created once in init, and login, checkLogin and getQQUserInfo all use it, so calling them
     * before init throws UninitializedPropertyAccessException.
     */
    private lateinit var tencent: Tencent
    val isLoggedIn = MutableLiveData<Boolean>().apply { value = false }
    val nickname = MutableLiveData<String>().apply { value = context.getString(R.string.not_logged_in) }
    val vipState = MutableLiveData<String>().apply { value = "VIP用户登录可去广告" }
    val onAvatarUrlGet = MutableLiveData<Event<String>>()
    val onLoginFailed = MutableLiveData<Event<Unit>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * True while a login or session check is running; login ignores repeat calls while it is true,
     * and each failure or success path sets it back to false.
     */
    val logining = MutableLiveData<Boolean>()
    val canLogin = MutableLiveData<Boolean>().apply { 
        // Computed once when the view model is built, so later changes to ad or VIP status don't
        // update it.
        value = MyApplication.instance.canAdShow() || Utils.isVip()
    }
    /**
     * Maps an open id to an expiry value that is formatted with SimpleDateFormat; any id missing
     * here counts as non-VIP.
     */
    private val vipUsers = hashMapOf(
        "841703E5BA806EB0E28C5A1E2AC4B9DF" to 1626102752000,
        "2F0B99D162BDECF2D7F2CA83586D72DB" to 1638025952000,
    )
    
    /**
     * callback gets false when the session check passed and user info is being fetched, and true
     * otherwise; on failure logining is cleared here, and on success getQQUserInfo clears it.
     */
    private fun checkLogin(callback: (Boolean) -> Unit = {}) {
        tencent.checkLogin(object : IUiListener {
            override fun onComplete(response: Any?) {
                // Counts as logged in only when the response is a JSONObject whose ret is 0; a
                // missing ret defaults to -1 and fails.
                if (response is JSONObject && response.optInt("ret", -1) == 0) {
                    // Loads the saved session into the client cache before asking for user info,
                    // because getQQUserInfo only proceeds when the session is valid.
                    tencent.initSessionCache(tencent.loadSession("YOUR_QQ_APP_ID"))
                    getQQUserInfo()
                    callback(false)
                } else {
                    callback(true)
                    logining.value = false
                }
            }

            override fun onError(p0: UiError?) {
                callback(true)
                logining.value = false
            }

            override fun onCancel() {
                callback(true)
                logining.value = false
            }
        })
    }
    
    private fun getQQUserInfo() {
        if (tencent.isSessionValid) {
            UserInfo(context, tencent.qqToken).getUserInfo(object : IUiListener {
                override fun onComplete(response: Any?) {
                    // The SDK callbacks are moved to the main thread because LiveData.value may
                    // only be set there.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        isLoggedIn.value = true
                        logining.value = false
                        // Each field is applied only when it is present, so a response without
                        // nickname keeps the previous text.
                        if (response is JSONObject && response.has("nickname")) {
                            nickname.value = response.getString("nickname")
                        }
                        if (response is JSONObject && response.has("figureurl_2")) {
                            onAvatarUrlGet.value = Event(response.getString("figureurl_2"))
                        }
                    }
                }

                override fun onError(p0: UiError?) {
                    AndroidSchedulers.mainThread().scheduleDirect {
                        logining.value = false
                    }
                }

                override fun onCancel() {
                    AndroidSchedulers.mainThread().scheduleDirect {
                        logining.value = false
                    }
                }
            })
        }
    }

    private fun updateVipState(openId: String) {
        // An unknown id gives 0, which takes the non-VIP branch and removes any stored is_vip
        // flag.
        val expires = vipUsers[openId] ?: 0L
        vipState.value = if (expires <= 0L) {
            MMKV.defaultMMKV().remove("is_vip")
            "非VIP用户"
        } else {
            MMKV.defaultMMKV().encode("is_vip", true)
            // For a VIP the flag is stored and a string event is posted on EventBus for other
            // subscribers to hide ads.
            EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_CLOSE_ALL_ADS")
            context.getString(
                R.string.vip_expires_pattern,
                SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(expires)
            )
        }
    }

    fun init(activity: Activity) {
        // The guard lets a repeated init reuse the same client.
        if (!this::tencent.isInitialized) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity, "${activity.packageName}.fileprovider")
        }
        val accessToken = MMKV.defaultMMKV().decodeString("qq_access_token")
        val openId = MMKV.defaultMMKV().decodeString("qq_open_id")
        val expires = MMKV.defaultMMKV().decodeString("qq_expires")
        openId?.let {
            tencent.openId = it
        }
        // The token is restored only when both token and expiry were saved, because setAccessToken
        // takes both.
        if (accessToken != null && expires != null) {
            tencent.setAccessToken(accessToken, expires)
        }
        logining.value = true
        checkLogin()
    }

    fun login(activity: Activity) {
        // Drops the call while a login or session check is still running.
        if (logining.value == true) {
            return
        }
        logining.value = true
        tencent.login(activity, "get_simple_userinfo", loginListener)
    }
    
    /**
     * Resets the UI values to their logged-out defaults and removes the saved credentials and VIP
     * flag; the tencent client itself is left unchanged.
     */
    fun logout() {
        isLoggedIn.value = false
        nickname.value = context.getString(R.string.not_logged_in)
        vipState.value = "VIP用户登录可去广告"
        MMKV.defaultMMKV().remove("is_vip")
        MMKV.defaultMMKV().remove("qq_access_token")
        MMKV.defaultMMKV().remove("qq_open_id")
        MMKV.defaultMMKV().remove("qq_expires")
    }
    
    private val loginListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            // An empty or non-JSON response is treated as a failed login.
            if (response is JSONObject && response.length() != 0) {
                val accessToken = response.getString("access_token")
                val expires = response.getString("expires_in")
                val openId = response.getString("openid")
                // Credentials are applied and saved only when all three are non-empty;
                // getQQUserInfo is called either way and depends on the client's own session
                // check.
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                    tencent.setAccessToken(accessToken, expires)
                    tencent.openId = openId
                    MMKV.defaultMMKV().encode("qq_expires", expires)
                    MMKV.defaultMMKV().encode("qq_access_token", accessToken)
                    MMKV.defaultMMKV().encode("qq_open_id", openId)
                    // 保存信息到设备
                    updateVipState(openId)
                }

                getQQUserInfo()
            } else {
                onLoginFailed.value = Event(Unit)
                logining.value = false
            }
        }

        override fun onError(p0: UiError?) {
            logining.value = false
            onLoginFailed.value = Event(Unit)
        }

        override fun onCancel() {
            logining.value = false
            onLoginFailed.value = Event(Unit)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // EventBus throws when a subscriber that is already registered is registered again, so the
        // call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActivityResultEvent) {
        // Passes the activity result to the SDK, which reports the login outcome through
        // loginListener.
        Tencent.onActivityResultData(event.requestCode, event.resultCode, event.intent, loginListener)
    }
}
