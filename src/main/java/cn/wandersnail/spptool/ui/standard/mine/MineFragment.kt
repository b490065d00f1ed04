/*
 * Builds the account side panel: the avatar, nickname and VIP status in the header, and a list of
 * action entries below it. onResume drives the refresh. When no login is required it fetches the
 * pay count, then the sign-in info, and only then calls updateState, so the list reflects both
 * results. updateState rebuilds the adapter each time, and the adapter's click handler dispatches
 * on each item's title string, so titles built in updateState and matched in onCreateViewHolder
 * must stay identical. Sign-in runs through a rewarded video ad, and status changes and panel
 * closing are broadcast as EventBus string events.
 */
package cn.wandersnail.spptool.ui.standard.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInInfo
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInResult
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.vip.OpenVipActivity
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.MineFragmentBinding
import cn.wandersnail.spptool.databinding.MineItemBinding
import cn.wandersnail.spptool.entity.MineItem
import cn.wandersnail.spptool.model.AdHelper
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.BaseBindingFragment
import cn.wandersnail.spptool.ui.common.dialog.LoadingDialog
import cn.wandersnail.spptool.ui.reginvi.InputInviteCodeActivity
import cn.wandersnail.spptool.ui.reginvi.InviteFriendActivity
import cn.wandersnail.spptool.ui.standard.feedback.FeedbackActivity
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import com.bumptech.glide.Glide
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import org.nordaren.easyads.RewardAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.RewardAdOption
import org.greenrobot.eventbus.EventBus

class MineFragment : BaseBindingFragment<MineViewModel, MineFragmentBinding>() {
    /**
     * Lazy, so the dialog is created on the first loading change, after the fragment has an
     * activity.
     */
    private val loadDialog by lazy {
        LoadDialog(requireActivity())
    }
    /**
     * Holds the last successful queryPayCount result and keeps its old value when a query fails;
     * at 0 the VIP entry is shown without a subtitle.
     */
    private var payCount = 0L
    /**
     * Assigned from every getSignInfo response in onResume, including a null one; while it is null
     * the sign-in entry is hidden and its click does nothing.
     */
    internal var signInInfo: ContinuousSignInInfo? = null

    private fun handleSignIn(info: ContinuousSignInInfo) {
        // A missing lastSignInTime becomes 0, which is not today, so the explanation dialog is
        // shown.
        if (DateUtils.isToday(info.record?.lastSignInTime ?: 0)) {
            ToastUtils.showShort("今日已签到")
            return
        }
        // "#.##" drops trailing zeros, so awardVipDays 7.0 prints "7" and 0.5 prints "0.5"; a null
        // config prints "0".
        val format = DecimalFormat("#.##")
        DefaultAlertDialog(requireActivity())
            .setTitle("签到说明")
            .setMessage("通过完整观看视频完成签到，连续签到${info.config?.signInDays}天可获得${format.format(info.config?.awardVipDays ?: 0)}天VIP奖励。\n\n注意：中途不能中断，否则重新计数。")
            .setPositiveButton("立即签到") {
                // The activity is captured at click time and handed to AdHelper.showReward below.
                val activity = requireActivity()
                val options = RewardAdOption()
                options.setLoadingMask(LoadingDialog(requireActivity()))
                options.forceShow = true
                options.ignoreLimit = true
                // Each failure callback shows its own toast and destroys the ad; onCreate takes no
                // action.
                options.listener = object : RewardAdListener {
                    override fun onCreate(ad: IAd) {
                    }

                    override fun onLoadFail(ad: IAd?) {
                        ToastUtils.showLong("签到失败，视频拉取失败")
                        ad?.destroy()
                    }

                    override fun onVideoError(ad: IAd) {
                        ToastUtils.showLong("签到失败，视频播放失败")
                        ad.destroy()
                    }

                    override fun onSkip(ad: IAd) {
                        ToastUtils.showLong("签到失败，未看完视频")
                        ad.destroy()
                    }

                    override fun onRewardArrived(ad: IAd) {
                        // The sign-in request is sent only once the reward arrives, and the ad is
                        // destroyed right after the request is issued, without waiting for its
                        // response.
                        Api.instance().signIn(object : RespDataCallback<ContinuousSignInResult> {
                            override fun onResponse(success: Boolean, code: Int, msg: String, result: ContinuousSignInResult?) {
                                if (success) {
                                    // An awarded result means VIP days were granted and the streak
                                    // was reset; updateState(true) then forces a server fetch so
                                    // the new expiration shows.
                                    if (result?.awarded == true) {
                                        val awardMsg = "恭喜你，你已获得VIP天数奖励，签到天数已重置。"
                                        // The response can arrive after the fragment is detached,
                                        // and requireActivity throws when it is not added, so the
                                        // message falls back to a toast.
                                        if (!isAdded || view == null) {
                                            ToastUtils.showLong(awardMsg)
                                            return
                                        }
                                        DefaultAlertDialog(requireActivity())
                                            .setMessage(awardMsg)
                                            .setPositiveButton("知道了", null).show()
                                        updateState(true)
                                    } else {
                                        // A plain success only toasts; the streak count in the
                                        // list stays stale until the next onResume.
                                        ToastUtils.showShort("签到成功")
                                    }
                                } else {
                                    ToastUtils.showLong("签到失败，$msg")
                                }
                            }
                        })
                        ad.destroy()
                    }
                }
                AdHelper.showReward(activity, options)
            }
            .setNegativeButton("取消", null).show()
    }

    /**
     * Fills the header from the cached login record and rebuilds the list; refreshVip forces
     * getUserInfo to fetch instead of reusing cached data.
     */
    fun updateState(refreshVip: Boolean = false) {
        val loginVO = Api.cache().get(LoginVO::class.java)
        // With no cached login the header is left untouched, and every login-type branch below
        // falls through to empty text.
        if (loginVO != null) {
            if (!loginVO.userInfo?.figureUrl.isNullOrEmpty()) {
                Glide.with(requireContext()).load(loginVO.userInfo?.figureUrl).into(binding.ivAvatar)
            }
            if (!loginVO.userInfo?.nickname.isNullOrEmpty()) {
                viewModel.nickname.value = loginVO.userInfo!!.nickname
            } else {
                // Without a profile nickname, the bound account marked as the current login is
                // used: email and username identities show the identifier itself, and other
                // identities show that account's nickname or a placeholder.
                val current = loginVO.boundAccounts?.firstOrNull {
                    it.currentLogin == true
                }
                if (current == null) {
                    viewModel.nickname.value = "无昵称"
                } else {
                    viewModel.nickname.value = if (current.identityType == "email" || current.identityType == "username") {
                        current.identifier
                    } else {
                        current.nickname ?: "无昵称"
                    }
                }
            }
        }
        // Read once before the request, so both the callback and the list labels use this value
        // rather than the result of the fetch.
        val isVip = Utils.isVip()
        val lastCheckTime = MyApplication.getMMKV().decodeLong("last_get_user_info_millis")
        // The timestamp decodes as 0 when it was never stored, so the first call always counts as
        // expired; a fetch 31 minutes after the stored time also passes true.
        val userInfoExpired = System.currentTimeMillis() - lastCheckTime > 30 * 60 * 1000 //超过30分钟
        Api.instance().getUserInfo(refreshVip || userInfoExpired, object : RespDataCallback<UserDetailInfo> {
            override fun onResponse(success: Boolean, code: Int, msg: String, info: UserDetailInfo?) {
                // The window restarts only when the fetch was due to expiry, even if it failed; a
                // refreshVip-only fetch leaves the stored time alone.
                if (userInfoExpired) {
                    MyApplication.getMMKV().encode("last_get_user_info_millis", System.currentTimeMillis())
                }
                if (success) {
                    // No VIP info gives 0, so expiration minus now is negative and the non-VIP
                    // branch runs.
                    val expiration = info?.vipInfo?.expirationTime?.time ?: 0
                    // Non-VIP display also covers a future expiration when the local flag is not
                    // VIP and payment is disabled.
                    if ((!isVip && !AppConfigHelper.canPay()) || expiration - System.currentTimeMillis() <= 0) {
                        // 非VIP
                        viewModel.vipState.value = when {
                            // The upsell text needs both payment and ads enabled; otherwise the
                            // login type picks the label.
                            AppConfigHelper.canPay() && AppConfigHelper.canAdShow() -> {
                                // 不是VIP，而且会展示广告，则显示此文案
                                "开通VIP可去广告"
                            }
                            loginVO?.loginType == "微信" -> {
                                "微信登录"
                            }
                            loginVO?.loginType == "QQ" -> {
                                "QQ登录"
                            }
                            loginVO?.loginType == "微博" -> {
                                "微博登录"
                            }
                            loginVO?.loginType == "抖音" -> {
                                "抖音登录"
                            }
                            loginVO?.loginType == "百度" -> {
                                "百度登录"
                            }
                            loginVO?.loginType == "邮箱" -> {
                                "邮箱登录"
                            }
                            else -> {
                                ""
                            }
                        }
                        binding.tvVipState.setTextColor(Color.parseColor("#80FFFFFF"))
                    } else {
                        // VIP
                        val expirationText = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(expiration)
                        viewModel.vipState.value = "VIP于${expirationText}到期"
                        binding.tvVipState.setTextColor(Color.parseColor("#FFBB12"))
                        // Only the VIP branch tells listeners to close all ads.
                        EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_CLOSE_ALL_ADS")
                    }
                    // Posted after every successful fetch, VIP or not.
                    EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_ON_USER_INFO_GOT")
                } else if (Api.instance().isLoginRequired()) {
                    // 账号已经退出，关闭侧滑菜单
                    EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_CLOSE_MINE_SLIDE")
                }
            }
        })
        // Entries keep this fixed order; only the first four depend on config and login state.
        val list = mutableListOf<MineItem>()
        if (AppConfigHelper.canPay()) {
            // With payCount 12345 the subtitle reads "12,345".
            list.add(if (payCount > 0) {
                MineItem(if (!isVip) "开通VIP" else "续费VIP", R.drawable.ic_vip, "已有${formatPayCount(payCount)}人开通")
            } else {
                MineItem(if (isVip) "续费VIP" else "开通VIP", R.drawable.ic_vip)
            })
        }
        // Utils.isVip is called again here, so this check can differ from isVip above.
        if (signInInfo?.config?.enabled == true && (AppConfigHelper.canAdShow() || Utils.isVip())) {
            val count = signInInfo?.record?.count ?: 0
            list.add(MineItem("签到送VIP", R.drawable.ic_sign_in, "已连续签到${count}天"))
        }
        val appConfig = AppConfigHelper.appConfig
        if (AppConfigHelper.canPay() && appConfig?.universal?.inviteCodePromotion == true) {
            list.add(MineItem("邀请有奖", R.drawable.ic_invite_friend))
        }
        // Only an explicit false for isRegInvited shows this entry; a null login record or null
        // flag hides it.
        if (appConfig?.universal?.inviteCodePromotion == true && Utils.getLoginVO()?.isRegInvited == false) {
            list.add(MineItem("提交邀请码", R.drawable.ic_invite_code))
        }
        list.add(MineItem(getString(R.string.feedback), R.drawable.ic_feedback))
        list.add(MineItem("联系我们", R.drawable.ic_kefu))
        list.add(MineItem("注销账号", R.drawable.ic_canncel_user))
        // A new adapter replaces the old one on every call, rebuilding all rows.
        binding.recyclerView.adapter = Adapter(requireActivity(), list, isVip)
    }

    /**
     * For a Long the decimal part never appears, so only grouping applies: 1234567 becomes
     * "1,234,567".
     */
    private fun formatPayCount(count: Long): String {
        return DecimalFormat("#,###.##").format(count)
    }

    override fun getLayoutId() = R.layout.mine_fragment

    override fun getViewModelClass() = MineViewModel::class.java

    override fun onResume() {
        super.onResume()
        // When login is required the chain is skipped, so updateState is not called from here.
        if (!Api.instance().isLoginRequired()) {
            Api.instance().queryPayCount(null, object : RespDataCallback<Long> {
                override fun onResponse(success: Boolean, code: Int, msg: String, result: Long?) {
                    if (success && result != null) {
                        payCount = result
                    }
                    // Sign-in info is requested whether or not the pay count succeeded, so one
                    // failed query does not block the list.
                    Api.instance().getSignInfo(object : RespDataCallback<ContinuousSignInInfo> {
                        override fun onResponse(success: Boolean, code: Int, msg: String, result: ContinuousSignInInfo?) {
                            signInInfo = result
                            updateState()
                        }
                    })
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.ivClose.setOnClickListener {
            EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_CLOSE_MINE_SLIDE")
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.btnLogout.setOnClickListener {
            viewModel.logout()
        }
        // Observed through viewLifecycleOwner, so it stops with the view; false or null both
        // dismiss.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
    }

    private class ViewHolder(val itemBinding: MineItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Inner so the click handler can reach viewModel, signInInfo, handleSignIn and requireContext
     * of the fragment.
     */
    private inner class Adapter(private val activity: Activity, val list: List<MineItem>, private val isVip: Boolean) : RecyclerView.Adapter<ViewHolder>() {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.itemBinding.item = item
            holder.itemBinding.ivIcon.setImageResource(item.resId)
            // The divider is hidden on the last row: with 7 items, positions 0 to 5 show it.
            holder.itemBinding.showDivider = position != list.size - 1
        }

        override fun getItemCount() = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding = MineItemBinding.inflate(activity.layoutInflater, parent, false)
            val holder = ViewHolder(itemBinding)
            // The item is read from the binding at click time, so a reused holder acts on its
            // currently bound item; a title with no matching branch does nothing.
            holder.itemView.setOnClickListener {
                when (itemBinding.item!!.title) {
                    "开通VIP", "续费VIP" -> {
                        Utils.startActivity(activity, Intent(activity, OpenVipActivity::class.java))
                    }
                    // Matched through the same string resource that updateState uses to build this
                    // title.
                    activity.getString(R.string.feedback) -> {
                        Utils.startActivity(activity, Intent(activity, FeedbackActivity::class.java))
                    }
                    "联系我们" -> {
                        CustomerServiceDialog(activity).show()
                    }
                    "注销账号" -> {
                        // Deletion takes two confirmations; cancelAccount runs only from the
                        // second dialog's positive button.
                        DefaultAlertDialog(activity)
                            .setTitle("警告")
                            .setMessage(
                                if (isVip) "账号注销将清除您的所有数据，包括回收您已开通的VIP，这是一个不可逆的操作！"
                                else "账号注销将清除您的所有数据，这是一个不可逆的操作！"
                            )
                            .setPositiveButton("注销") {
                                DefaultAlertDialog(activity)
                                    .setMessage("请再次确认是否注销账号")
                                    .setPositiveButton("确认注销") {
                                        viewModel.cancelAccount()
                                    }
                                    .setNegativeButton("取消", null).show()
                            }
                            .setNegativeButton("取消", null).show()
                    }
                    "签到送VIP" -> {
                        signInInfo?.let { handleSignIn(it) }
                    }
                    "邀请有奖" -> {
                        Utils.startActivity(requireContext(), InviteFriendActivity::class.java)
                    }
                    "提交邀请码"-> {
                        Utils.startActivity(requireContext(), InputInviteCodeActivity::class.java)
                    }
                }
            }
            return holder
        }
    }
}
