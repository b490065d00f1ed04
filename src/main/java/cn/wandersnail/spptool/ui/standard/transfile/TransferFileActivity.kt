/*
 * Lets the user pick any file through the system picker, checks its size, shows its path and
 * resets the transfer counters, then opens it as a stream and hands it to TransferFileViewModel to
 * send to the device passed in the intent. The sendButton listener launches the picker and the
 * chooseButton listener starts the send, so a file has to be picked before sending can start. The
 * picker result is handled in the launcher callback, which calls updateFileInfo to accept or
 * reject the file. Every successful pick also reloads a feed ad into the container.
 */
package cn.wandersnail.spptool.ui.standard.transfile

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.TransferFileActivityBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.spptool.model.AdHelper
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.io.File
import java.io.FileInputStream
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption

class TransferFileActivity : BaseBindingActivity<TransferFileViewModel, TransferFileActivityBinding>() {
    /**
     * Registered in onCreate, so it is set before any click can reach doSelect.
     */
    private var selectFileLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set only on the ACTION_OPEN_DOCUMENT path. chooseButton uses it ahead of legacyFile whenever
     * it is non-null.
     */
    private var file: DocumentFile? = null
    
    /**
     * Set only on the ACTION_GET_CONTENT path, where the URI was resolved to a real filesystem
     * path.
     */
    private var legacyFile: File? = null
    /**
     * Becomes true once ACTION_OPEN_DOCUMENT fails to launch and is never reset, so every later
     * result goes through the path-based branch.
     */
    private var isOldWaySelectFile: Boolean = false
    /**
     * Holds the most recently created ad so it can be destroyed before the next load and in
     * onDestroy.
     */
    private var feedAd: IAd? = null
    override fun getLayoutId(): Int {
        return R.layout.transfer_file_activity
    }

    override fun getViewModelClass(): Class<TransferFileViewModel> {
        return TransferFileViewModel::class.java
    }

    private fun doSelect(action: String): Boolean {
        try {
            val intent = Intent(action)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            selectFileLauncher!!.launch(intent)
            return true
        } catch (ignore: Exception) {
        }
        return false
    }

    override fun onBackPressed() {
        // Clearing sending stops both the reader loop in send and the write chain in onWrite.
        // Clearing the queue drops any chunks still waiting.
        if (viewModel.sending.value!!) {
            DefaultAlertDialog(this)
                .setMessage(R.string.stop_sending_and_exit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) {
                    viewModel.sending.value = false
                    viewModel.queue.clear()
                    super.onBackPressed()
                }.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        // The device extra is required. Without it the activity finishes and returns before any
        // listener or launcher is registered.
        val dev = intent.getParcelableExtra<BTDevice>("device")
        if (dev != null) {
            viewModel.device = dev
        } else {
            finish()
            return
        }

        binding.sendButton.setOnClickListener {
            // Tries the document picker first, then falls back to ACTION_GET_CONTENT, and shows a
            // toast only if both fail.
            if (!doSelect(Intent.ACTION_OPEN_DOCUMENT)) {
                isOldWaySelectFile = true
                if (!doSelect(Intent.ACTION_GET_CONTENT)) {
                    ToastUtils.showShort(R.string.miss_sys_components)
                }
            }
        }

        binding.chooseButton.setOnClickListener {
            try {
                val inputStream = if (file != null) {
                    contentResolver.openInputStream(file!!.uri)
                } else {
                    FileInputStream(legacyFile!!)
                }
                if (inputStream != null) {
                    viewModel.send(inputStream)
                }
            } catch (e: Exception) {
                ToastUtils.showShort("文件打开失败")
            }
        }

        // The Activity Result API requires registration before the activity reaches STARTED, which
        // is why this happens in onCreate.
        selectFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                loadFeedAd()
                if (it.data != null) {
                    if (it.data!!.data != null) {
                        if (isOldWaySelectFile) {
                            // If no real path can be resolved, the result is dropped with no
                            // message.
                            val file = File(FileUtils.getFileRealPath(this, it.data!!.data!!) ?: return@registerForActivityResult)
                            if (file.exists()) {
                                if (updateFileInfo(file.absolutePath, file.length())) {
                                    legacyFile = file
                                }
                            } else {
                                ToastUtils.showShort("文件不存在")
                            }
                        } else {
                            val file = DocumentFile.fromSingleUri(this, it.data!!.data!!) ?: return@registerForActivityResult
                            if (file.exists()) {
                                // Keeps the URI for opening the file. The shown path falls back to
                                // the URI string when no real path is found.
                                if (updateFileInfo(FileUtils.getFileRealPath(this, it.data!!.data!!) ?: it.data!!.data!!.toString(), file.length())) {
                                    this.file = file
                                }
                            } else {
                                ToastUtils.showShort("文件不存在")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        feedAd?.destroy()
        super.onDestroy()
    }

    /**
     * Destroys any earlier ad before requesting a new one. The container becomes visible only in
     * onCreate, while close, dislike and load failure all empty it, hide it and destroy the ad.
     */
    private fun loadFeedAd() {
        feedAd?.destroy()
        AdHelper.showFeed(this, binding.container, FeedAdOption().apply {
            width = UiUtils.getDisplayScreenWidth() - UiUtils.dp2px(20f)
            listener = object : SimpleAdListener() {
                override fun onCreate(ad: IAd) {
                    feedAd = ad
                    binding.container.visibility = View.VISIBLE
                }
    
                override fun onShow(ad: IAd) {
                }
    
                override fun onClose(ad: IAd) {
                    binding.container.removeAllViews()
                    binding.container.visibility = View.GONE
                    ad.destroy()
                }
    
                override fun onDislike(ad: IAd, reason: String?) {
                    binding.container.removeAllViews()
                    binding.container.visibility = View.GONE
                    ad.destroy()
                }
    
                override fun onLoadFail(ad: IAd?) {
                    binding.container.removeAllViews()
                    binding.container.visibility = View.GONE
                    ad?.destroy()
                }
            }
        })
    }

    /**
     * @param path 文件路径
     * @param length 文件大小
     * @return 文件是否有效
     */
    private fun updateFileInfo(path: String, length: Long): Boolean {
        // The limit is 512 * 1024 * 1024 = 536870912 bytes, so a 600 MB file is rejected with a
        // toast. A false result leaves the previous selection in place.
        val msg: String? = when {
            //文件内容不能为空
            length <= 0 -> "请选择非空文件"
            length > 512 * 1024 * 1024 -> {
                getString(R.string.file_too_large_pattern, 512)
            }
            else -> {
                null
            }
        }
        if (msg == null) {
            // Replaces the storage root with a label, so /storage/emulated/0/Download/a.bin is
            // shown as 内部存储/Download/a.bin. If looking up the root throws, the path is shown
            // unchanged.
            val internalStoragePath = try {
                Environment.getExternalStorageDirectory()?.absolutePath ?: "/storage/emulated/0"
            } catch (e: Exception) {
                ""
            }
            viewModel.path.value = if (internalStoragePath.isNotEmpty()) {
                path.replace(internalStoragePath, "内部存储")
            } else {
                path
            }
            // Resets the counters so progress starts at 0 of the new length before any send.
            viewModel.fileSelected.value = true
            viewModel.totalLength = length
            viewModel.sentLength = 0
            viewModel.state.value = ""
            viewModel.updateProgress()
            return true
        } else {
            ToastUtils.showShort(msg)
            return false
        }
    }
}
