/*
 * Drives the app under Robolectric through AppDriver, with AppDriver.newProcess run before each
 * test. It checks account features by the text on screen, the toasts, and the state held in Api
 * and Utils. Tests sign in with signIn, open the drawer with openMine, tap by visible label and
 * use waitFor for answers that come later. serverOffers changes the server's app config mid-test,
 * so tests that need paying, ads or invitations call it after toMainScreen.
 */
package cn.wandersnail.spptool

import android.content.ClipboardManager
import android.content.Intent
import android.widget.EditText
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.uicommon.vip.OpenVipActivity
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
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.common.others.ScanQrCodeActivity
import cn.wandersnail.spptool.ui.score.ScoreActivity
import cn.wandersnail.spptool.ui.standard.mine.BenefitPackageActivity
import cn.wandersnail.spptool.ui.standard.vip.VipActiveActivity
import cn.wandersnail.spptool.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Sign-in, the Mine drawer and what an unpaid user gets there. */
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
        // The login state and the stored user are checked only once the drawer has closed.
        waitFor(what = "the drawer to close") { !drawerOpen(main) }
        assertTrue(Api.instance().isLoginRequired)
        assertNull(Utils.getLoginVO())
    }

    /** The server's app config for the channel now offers [json] (e.g. paying, ads). */
    private fun serverOffers(json: String) {
        // The config goes into both Api's cache and the live AppConfigHelper config, so readers of
        // either see it. appConfig must already be non-null, so call this after toMainScreen.
        val universal = MyApplication.gson.fromJson(json, AppUniversal::class.java)
        Api.cache().put(universal)
        AppConfigHelper.appConfig!!.universal = universal
    }

    @Test
    fun openVipStaysUnpaidAndTheDailySignInCountsOncePerDay() {
        val main = toMainScreen()
        signIn()
        serverOffers("""{"channel":"tencent","canPay":true,"canShowAd":true}""")
        openMine()
        // the sign-in is earned by a reward video, and no ad loads here
        tap("已连续签到0天")
        tap("立即签到")
        waitFor(what = "the ad to fail") { ShadowToast.getTextOfLatestToast() == "签到失败，视频拉取失败" }
        // the reward the ad would give: the sign-in at the server
        var signedIn = false
        // The callback runs later, so the flag is polled until the server's answer sets it.
        Api.instance().signIn { success, _, _, _ -> signedIn = success }
        waitFor { signedIn }
        // the purchase screen answers unpaid; back on the main screen the drawer is refreshed
        tap("开通VIP")
        val vip = startNext()
        assertTrue(vip is OpenVipActivity)
        // Finishing the purchase screen without paying returns to the main screen, and the user
        // must still be unpaid.
        vip.finish()
        waitFor { vip.isDestroyed }
        assertFalse(Utils.isVip())
        openMine()
        // The counter now reads 1, and a second sign-in on the same day is refused with a toast
        // while the drawer stays open.
        tap("已连续签到1天")
        waitFor { ShadowToast.getTextOfLatestToast() == "今日已签到" }
        assertTrue(drawerOpen(main))
    }

    @Test
    fun contactUsCopiesTheMailAndACancelledAccountCannotSignInAgain() {
        toMainScreen()
        signIn()
        openMine()
        tap("联系我们")
        tap("复制邮箱")
        val clip = AppDriver.app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("service@mail.example", clip.getItemAt(0).text)
        // Every shown dialog is dismissed so that the contact box is out of the way before the
        // next tap.
        AppDriver.shownDialogs().forEach { it.dismiss() }
        tap("注销账号")
        tap("注销")
        // Cancelling the account takes two confirmations, after which the user is signed out.
        tap("确认注销")
        waitFor { ShadowToast.getTextOfLatestToast() == "账号注销成功" }
        assertTrue(Api.instance().isLoginRequired)
        tapAvatar()
        val login = startNext()
        // Signing in again with the cancelled account's address is refused as unknown.
        AppDriver.first<EditText>(login.window.decorView)!!.setText("user@mail.example")
        tap("登录")
        waitFor { ShadowToast.getTextOfLatestToast() == "账号不存在" }
    }

    @Test
    fun aVipCardKeyThatTheServerDoesNotKnowIsRefused() {
        toMainScreen()
        val page = AppDriver.start(VipActiveActivity::class.java)
        // the goods for sale come from the server's older web API
        waitFor { find("VIP月卡") != null }
        // The first field is the card number and the second is the password, as the refusal
        // message names them.
        val inputs = AppDriver.all(page.window.decorView).filterIsInstance<EditText>()
        inputs[0].setText("1234567890")
        inputs[1].setText("abcdef")
        tap("激活")
        waitFor { ShadowToast.getTextOfLatestToast() == "激活失败：卡号或密码错误" }
        // A refused key leaves the page open and grants no VIP.
        assertFalse(page.isFinishing)
        assertFalse(Utils.isVip())
    }

    @Test
    fun inviteInfoWithItsRecordsAndAFriendsInviteCode() {
        toMainScreen()
        signIn()
        serverOffers("""{"channel":"tencent","canPay":true,"inviteCodePromotion":true}""")
        openMine()
        tap("邀请有奖")
        startNext()
        // This line comes from invite_code_pattern in InviteFriendActivity; the line checked next
        // is its bonus text, filled with 3.0, 3.0 and 4.
        waitFor { find("我的邀请码：U10001") != null }
        // 0.25 days more per friend at each sign-in: 4 friends make a day
        assertNotNull(find("好友用邀请码注册，你得3.0天VIP，好友得3.0天VIP；每邀请4位好友，签到多得1天VIP"))
        tap("邀请记录")
        startNext()
        waitFor { find("好友") != null }
        // Finishes the records screen and then the invite screen, each time waiting for the top
        // activity to change, to get back to the main screen.
        repeat(2) { val back = AppDriver.top(); back.finish(); waitFor { AppDriver.top() !== back } }
        openMine()
        tap("提交邀请码")
        val input = startNext()
        AppDriver.first<EditText>(input.window.decorView)!!.setText("F10002")
        tap("提交")
        // InputInviteCodeActivity finishes only on a successful submit, so its finishing shows
        // that the server accepted the code.
        waitFor { input.isFinishing }
    }

    @Test
    fun aRatingWithNoEarlierReviewIsSubmittedForReview() {
        toMainScreen()
        signIn()
        // ScoreActivity takes its config as JSON text in an extra; awardVipDays 7 shows as the
        // 7-day reward.
        val intent = Intent(AppDriver.app, ScoreActivity::class.java).putExtra(ScoreActivity.EXTRA_CONFIG, """{"awardVipDays":7}""")
        val page = AppDriver.start(ScoreActivity::class.java, intent)
        assertNotNull(find("7天VIP时长"))
        // nothing is under review yet, so the rating may be submitted
        assertNull(find("已提交，审核中"))
        AppDriver.first<EditText>(page.window.decorView)!!.setText("好用")
        tap("去评论")
        // Any dialog left open by the comment button is dismissed before submitting.
        AppDriver.shownDialogs().forEach { it.dismiss() }
        tap("提交")
        tap("已评论，立即提交")
        waitFor { find("已提交，审核中") != null }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // A submitted rating waits for review and grants no VIP by itself.
        assertFalse(Utils.isVip())
    }

    @Test
    fun vipLastsUntilTheCachedExpiryAndPayingNeedsTheServersOffer() {
        toMainScreen()
        // Caches user details whose VIP expires inMs milliseconds from now; isVip reads this
        // cached expiry.
        fun expiring(inMs: Long) = Api.cache().put(MyApplication.gson.fromJson(
            """{"vipInfo":{"expirationTime":${System.currentTimeMillis() + inMs}}}""", UserDetailInfo::class.java))
        assertFalse("nobody signed in", Utils.isVip())
        expiring(60_000)
        assertTrue(Utils.isVip())
        // An expiry one millisecond in the past already counts as expired.
        expiring(-1)
        assertFalse(Utils.isVip())
        assertFalse("the server's config offers no paying", AppConfigHelper.canPay())
        serverOffers("""{"channel":"tencent","canPay":true}""")
        assertTrue(AppConfigHelper.canPay())
    }

    @Test
    fun benefitPackagesAreListedNotUsedHereAndGivenToAScannedUser() {
        toMainScreen()
        signIn()
        AppDriver.start(BenefitPackageActivity::class.java)
        waitFor { find("7天VIP") != null }
        // using one would grant VIP days: refused
        tap("使用")
        tap("确定")
        waitFor { ShadowToast.getTextOfLatestToast() == "权益包在此不能使用" }
        tap("赠送")
        tap("扫一扫")
        val scan = startNext() as ScanQrCodeActivity
        // A scanned personal code is JSON text, and the scanner closes once it has been read.
        scan.onScanQRCodeSuccess("""{"uid":"10002","nn":"好友","fu":""}""")
        waitFor { scan.isDestroyed }
        // This is the positive button text of ConfirmTransferTargetUserDialog, so tapping it runs
        // its onConfirm.
        tap("确认赠送")
        waitFor { ShadowToast.getTextOfLatestToast() == "赠送成功" }
        // A package that has been given away leaves the list.
        waitFor { find("7天VIP") == null }
    }

    @Test
    fun signedOutTheAvatarOpensSignInAndAnUnknownAccountIsRefused() {
        toMainScreen()
        tapAvatar()
        val login = startNext()
        assertTrue(login is LoginActivity)
        AppDriver.first<EditText>(login.window.decorView)!!.setText("nobody")
        tap("登录")
        // There is no success to wait for, so the test idles 100 ms and then checks that the login
        // screen is still open and nobody is signed in.
        AppDriver.idle(100)
        assertFalse(login.isFinishing)
        assertTrue(Api.instance().isLoginRequired)
    }
}
