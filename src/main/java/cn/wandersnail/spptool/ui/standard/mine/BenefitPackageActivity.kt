/*
 * Shows the user's benefit packages in a list and lets each one be used or given to another user.
 * The adapter reads rows straight from viewModel.list and is fully redrawn whenever that LiveData
 * changes, while button clicks open confirmation dialogs that end in consume or transfer on the
 * view model. Packages of type 2 can only be used once the storage permissions are held; otherwise
 * the user is offered a permission request instead. Giving a package away runs through a QR scan:
 * the tapped package is remembered in activeBenefitPackage, the scan result is parsed, and
 * transfer is called only after the target user is confirmed.
 */
package cn.wandersnail.spptool.ui.standard.mine

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.api.entity.resp.BenefitPackage
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.BenefitPackageActivityBinding
import cn.wandersnail.spptool.databinding.BenefitPackageItemBinding
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.others.ScanQrCodeActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class BenefitPackageActivity : BaseBindingActivity<BenefitPackageViewModel, BenefitPackageActivityBinding>() {
    /**
     * Built on first access; onCreate sets its callback, so it already exists once the activity is
     * created.
     */
    private val storageRequester by lazy { WithExplanationPermissionRequester(this) }
    /**
     * On API 30 (R) and above the list also holds MANAGE_EXTERNAL_STORAGE, so hasPermissions must
     * find both granted there.
     */
    private val storagePermissions = if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
        mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    } else {
        mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    /**
     * Registered in onCreate; a transfer click can only launch it after that.
     */
    private lateinit var scanQrLauncher: ActivityResultLauncher<Intent>
    /**
     * Package whose transfer scan was last started; read later by the scan result callback in
     * onCreate.
     */
    private var activeBenefitPackage: BenefitPackage? = null

    private class ViewHolder(val itemBinding: BenefitPackageItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemBinding.root)

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        override fun getItemCount(): Int {
            // A null list counts as zero rows, so onBindViewHolder is never asked for a position
            // when the list is absent.
            return viewModel.list.value?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding = BenefitPackageItemBinding.inflate(layoutInflater, parent, false)
            itemBinding.btnUse.setOnClickListener {
                // Read at click time from the binding, because listeners are attached once per
                // holder while onBindViewHolder swaps the item as holders are recycled.
                val benefitPackage = itemBinding.item!!
                // Type 2 packages need the storage permissions first; every other type goes
                // straight to the use confirmation.
                if (benefitPackage.type == 2) {
                    if (storageRequester.hasPermissions(storagePermissions)) {
                        AlertDialog.Builder(this@BenefitPackageActivity)
                            .setMessage("确定立即使用此权益包吗？")
                            .setPositiveButton("确定") { _, _ ->
                                viewModel.consume(benefitPackage)
                            }
                            .setNegativeButton("取消", null)
                            .show()
                    } else {
                        AlertDialog.Builder(this@BenefitPackageActivity)
                            .setMessage("应用需要申请外部存储权限，保存生成的设备ID，如拒绝权限则不能使用此权益包")
                            .setPositiveButton("申请权限") { _, _ ->
                                storageRequester.explanationDialog.setExplanation("读写外部存储：持久化保存与读取生成的设备ID，确保唯一性")
                                // The outcome arrives through the callback set in onCreate, which
                                // only reports denial, so after granting the user taps use again.
                                storageRequester.checkAndRequest(storagePermissions)
                            }
                            .setNegativeButton("取消", null)
                            .show()
                    }
                } else {
                    AlertDialog.Builder(this@BenefitPackageActivity)
                        .setMessage("确定立即使用此权益包吗？")
                        .setPositiveButton("确定") { _, _ ->
                            viewModel.consume(benefitPackage)
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
            }
            itemBinding.btnTransfer.setOnClickListener {
                AlertDialog.Builder(this@BenefitPackageActivity)
                    .setTitle("赠送流程")
                    .setMessage("1、接收方登录APP，进入“我的”-“我的二维码”，展示二维码；\n2、点击下方“扫一扫”按钮，扫描接收方的二维码；\n3、识别成功后，会弹确认提示框，点击“确认赠送”按钮，完成赠送。")
                    .setPositiveButton("扫一扫") { _, _ ->
                        scanQrLauncher.launch(Intent(this@BenefitPackageActivity, ScanQrCodeActivity::class.java))
                        // Set here and read when the scan activity returns its result, which
                        // happens after this click handler finishes.
                        activeBenefitPackage = itemBinding.item
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
            return ViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Non-null asserted because getItemCount only reports positions inside a non-null
            // list.
            val benefitPackage = viewModel.list.value!![position]
            holder.itemBinding.item = benefitPackage
            // Both timestamps are asserted non-null, so a package without them throws here.
            holder.itemBinding.tvSendTime.text = "发送时间：${dateFormat.format(benefitPackage.createTime!!)}"
            holder.itemBinding.tvExpireTime.text = "过期时间：${dateFormat.format(benefitPackage.expireTime!!)}"
            val lp = holder.itemBinding.root.layoutParams as RecyclerView.LayoutParams
            // Margins are reset on every bind because holders are reused; a single-item list
            // matches position 0 first, so its only row gets 6dp on top and no bottom margin.
            when (position) {
                0 -> {
                    lp.topMargin = UiUtils.dp2px(6f)
                    lp.bottomMargin = 0
                }
                itemCount - 1 -> {
                    lp.topMargin = 0
                    lp.bottomMargin = UiUtils.dp2px(4f)
                }
                else -> {
                    lp.topMargin = 0
                    lp.bottomMargin = 0
                }
            }
            // Assigning the params back makes the view lay out with the new margins.
            holder.itemBinding.root.layoutParams = lp
            // Applies the new item to the views now instead of on the next frame, so a recycled
            // row never shows the previous package.
            holder.itemBinding.executePendingBindings()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.benefit_package_activity
    }

    override fun getViewModelClass(): Class<BenefitPackageViewModel> {
        return BenefitPackageViewModel::class.java
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        // One dialog instance is reused for every scan result.
        val dialog = ConfirmTransferTargetUserDialog(this)
        scanQrLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Cancelled scans or results without data are ignored.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                it.data!!.getStringExtra("result")!!.let { raw ->
                    val json = AppConfigHelper.parsePersonalQrCode(raw)
                    // A null parse means the scan is not a personal QR code, so nothing is
                    // transferred.
                    if (json == null) {
                        ToastUtils.showShort("无效的二维码")
                        return@let
                    }
                    val userId = json.optString("uid")
                    val nickname = json.optString("nn")
                    val logo = json.optString("fu")
                    // If no package was chosen, the scan result is dropped without a dialog.
                    activeBenefitPackage?.let {
                        // transfer runs only from the dialog's confirm action, with the user id
                        // read from the code.
                        dialog.show(nickname, logo) {
                            viewModel.transfer(it, userId)
                        }
                    }
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = Adapter()
        binding.recyclerView.adapter = adapter
        // Every list change redraws all rows, since the adapter does no per-item diffing.
        viewModel.list.observe(this) {
            adapter.notifyDataSetChanged()
        }
        storageRequester.setCallback {
            // A non-empty argument is treated as at least one refused permission.
            if (it.isNotEmpty()) {
                ToastUtils.showShort("权限被拒绝，无法使用相关功能")
            }
        }
    }
}
