package cn.wandersnail.spptool

import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.uicommon.login.LoginActivity
import cn.wandersnail.spptool.AppDriver.drawerOpen
import cn.wandersnail.spptool.AppDriver.find
import cn.wandersnail.spptool.AppDriver.openMine
import cn.wandersnail.spptool.AppDriver.signIn
import cn.wandersnail.spptool.AppDriver.startNext
import cn.wandersnail.spptool.AppDriver.tap
import cn.wandersnail.spptool.AppDriver.tapAvatar
import cn.wandersnail.spptool.AppDriver.toMainScreen
import cn.wandersnail.spptool.AppDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J14: sign-in, the Mine drawer and what an unpaid user gets there. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun newProcess() = AppDriver.newProcess()

    @Test
    fun signedInTheDrawerShowsTheAccountNotVipAndLogsOut() {
        val main = toMainScreen()
        signIn()
        assertFalse(Api.instance().isLoginRequired)
        openMine()
        assertNotNull(find("user@mail.example"))
        // no VIP, and paying is off: the label says how the user signed in, and no "open VIP" row
        assertNotNull(find("邮箱登录"))
        assertNull(find("开通VIP"))
        tap("退出登录")
        waitFor(what = "the drawer to close") { !drawerOpen(main) }
        assertTrue(Api.instance().isLoginRequired)
        assertNull(cn.wandersnail.spptool.util.Utils.getLoginVO())
    }

    @Test
    fun signedOutTheAvatarOpensSignInAndAnUnknownAccountIsRefused() {
        toMainScreen()
        tapAvatar()
        val login = startNext()
        assertTrue(login is LoginActivity)
        AppDriver.first<android.widget.EditText>(login.window.decorView)!!.setText("nobody")
        tap("登录")
        AppDriver.idle(100)
        assertFalse(login.isFinishing)
        assertTrue(Api.instance().isLoginRequired)
    }
}
