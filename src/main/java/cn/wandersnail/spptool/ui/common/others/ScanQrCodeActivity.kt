/*
 * Scans a QR code with the camera and finishes with `RESULT_OK`, returning the text under
 * `EXTRA_SCAN_RESULT`. `onCreate` first settles camera permission. If it is already held, the
 * scanner is set up and `onStart` starts it. Otherwise the user is asked at most once per calendar
 * day, and the denial time is kept in MMKV. A grant from the requester callback sets up and starts
 * the scanner at once. `onStop` and `onDestroy` release the camera only when permission was
 * obtained.
 */
package cn.wandersnail.spptool.ui.common.others

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.ActivityScanQrcodeBinding
import cn.wandersnail.spptool.ui.BaseSimpleBindingActivity
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.util.Calendar

class ScanQrCodeActivity : BaseSimpleBindingActivity<ActivityScanQrcodeBinding>(), QRCodeView.Delegate {
    /**
     * Guards the camera calls in `onStop` and `onDestroy` so they run only after permission was
     * obtained.
     */
    private var hasPermission = false
    /**
     * `onStart` needs this as well, because permission may be known before `initScanner` has set
     * the delegate.
     */
    private var inited = false

    override fun getLayoutId(): Int = R.layout.activity_scan_qrcode

    private fun initScanner() {
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.scan_connect)
        binding.zxingView.setDelegate(this)
        inited = true
    }

    private fun startScanner() {
        binding.zxingView.startCamera()
        binding.zxingView.startSpot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requester = WithExplanationPermissionRequester(this)
        requester.setCallback {
            // An empty callback list is treated as permission granted.
            if (it.isEmpty()) {
                hasPermission = true
                initScanner()
                startScanner()
            } else {
                // Storing the denial time suppresses further requests for the rest of that day.
                MyApplication.getMMKV().encode("deny_camera_permission_time", System.currentTimeMillis())
            }
        }
        val permissions = arrayListOf(Manifest.permission.CAMERA)
        if (requester.hasPermissions(permissions)) {
            hasPermission = true
            initScanner()
        } else {
            val denyTime = MyApplication.getMMKV().decodeLong("deny_camera_permission_time")
            //同一天内拒绝过则不再申请
            if (!DateUtils.isSame(Calendar.DATE, System.currentTimeMillis(), denyTime)) {
                requester.explanationDialog
                        .setExplanation("相机（摄像头）权限用于扫描二维码")
                DefaultAlertDialog(this).setTitle("权限申请")
                        .setMessage("二维码扫描需要开启摄像头，请先授权")
                        .setNegativeButton("拒绝") {
                            MyApplication.getMMKV().encode("deny_camera_permission_time", System.currentTimeMillis())
                            ToastUtils.showShort("没有访问摄像头权限，如需使用该功能请到系统设置中授权")
                            finish()
                        }
                        .setPositiveButton("立即授权") { requester.checkAndRequest(permissions) }.setCancelable(false)
                        .show()
            } else {
                ToastUtils.showShort("没有访问摄像头权限，如需使用该功能请到系统设置中授权")
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (hasPermission) {
            binding.zxingView.onDestroy()
        }
    }

    override fun onScanQRCodeSuccess(result: String?) {
        val intent = Intent()
        // A null result is returned as an empty string, still with `RESULT_OK`.
        intent.putExtra(EXTRA_SCAN_RESULT, result ?: "")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    override fun onScanQRCodeOpenCameraError() {

    }

    override fun onStart() {
        super.onStart()
        // On first launch with permission already held, this is what starts the camera after
        // `onCreate`.
        if (hasPermission && inited) {
            startScanner()
        }
    }

    override fun onStop() {
        super.onStop()
        if (hasPermission) {
            binding.zxingView.stopCamera()
        }
    }

    companion object {
        /**
         * Intent extra key the calling activity reads the scanned text from.
         */
        const val EXTRA_SCAN_RESULT = "result"
    }
}
