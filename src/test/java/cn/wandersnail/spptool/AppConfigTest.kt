/*
 * Checks AppConfigHelper against MMKV and Api's cache. It covers the config saved under key after
 * the server answers, and load() using or dropping a saved config by its channel. It also checks
 * that canAdShow combines the server's canShowAd with the user's VIP state.
 */
package cn.wandersnail.spptool

import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.spptool.entity.AppConfig
import cn.wandersnail.spptool.model.AppConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app config the start waits for, and the rules that decide on ads. */
@RunWith(RobolectricTestRunner::class)
class AppConfigTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    private val key = "app_config::config"

    /**
     * Parses server JSON with the app's Gson.
     */
    private fun universal(json: String) = MyApplication.gson.fromJson(json, AppUniversal::class.java)

    @Test
    fun configIsKeptForTheAppsOwnChannelOnly() {
        // Idling the main looper lets the start's config request answer and be saved.
        ShadowLooper.idleMainLooper()
        // the server's answer for this channel is kept for the next start
        val saved = MyApplication.gson.fromJson(MyApplication.mmkv.decodeString(key), AppConfig::class.java)
        assertEquals("tencent", saved.universal!!.channel)

        // a kept config of this channel is used before the server answers
        MyApplication.mmkv.encode(key, """{"universal":{"channel":"tencent","policyUrl":"https://kept.example/p"}}""")
        AppConfigHelper.load()
        assertEquals("https://kept.example/p", AppConfigHelper.policyUrl)

        // one kept for another channel is dropped
        MyApplication.mmkv.encode(key, """{"universal":{"channel":"huawei","policyUrl":"https://other.example/p"}}""")
        AppConfigHelper.load()
        // A config saved for another channel is removed from storage at load, and the server's
        // answer replaces it once the looper idles.
        assertNull(MyApplication.mmkv.decodeString(key))
        ShadowLooper.idleMainLooper()
        assertEquals("tencent", AppConfigHelper.appConfig!!.universal!!.channel)
        assertTrue(AppConfigHelper.isReady)
    }

    @Test
    fun adsShowOnlyWhenTheConfigAllowsAndTheUserIsNoVip() {
        ShadowLooper.idleMainLooper()
        assertFalse("the server's config forbids ads", AppConfigHelper.canAdShow())
        val allowing = universal("""{"channel":"tencent","canShowAd":true}""")
        // The allowing config goes into both Api's cache and the live config.
        Api.cache().put(allowing)
        AppConfigHelper.appConfig!!.universal = allowing
        assertTrue(AppConfigHelper.canAdShow())
        // 86 400 000 ms is one day, so the user is still VIP when the check runs.
        val vip = MyApplication.gson.fromJson(
            """{"vipInfo":{"expirationTime":${System.currentTimeMillis() + 86_400_000}}}""", UserDetailInfo::class.java
        )
        Api.cache().put(vip)
        assertFalse(AppConfigHelper.canAdShow())
        // The application's own canShowAd agrees with AppConfigHelper.
        assertFalse(MyApplication.instance.canShowAd())
    }
}
