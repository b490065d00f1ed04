/*
 * Groups app-wide helpers in one object: update prompting, network checks, theme lookup, UUID
 * building, locale and VIP checks, writing files through MediaStore or directly to disk, and small
 * dialogs and activity launches. Theme data lives in a SparseArray that the object's initializer
 * fills once, and the three theme getters read from it. The launch helpers share one rule: they do
 * not start an activity that AppHolder already reports. goLogin reuses that rule through
 * startActivity. Dialog helpers report user choices through callbacks, and checkNetwork does its
 * work on the application's executor and reports on the main thread.
 */
package cn.wandersnail.spptool.util

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.OvershootInterpolator
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.IOUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.appupdater.AppUpdateDialog
import cn.wandersnail.internal.uicommon.login.LoginActivity
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.entity.StringValue
import cn.wandersnail.spptool.inter.OnDialogButtonClickListener
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.common.dialog.SingleChoiceDialog
import cn.wandersnail.spptool.ui.standard.main.MainActivity
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID

object Utils {
    /**
     * Maps a theme index to a two-element array: [0] is the style resource and [1] the primary
     * colour resource. getAppThemeStyle and getAppThemeColorRes read these positions.
     */
    private val appThemeArray = SparseArray<IntArray>()

    /**
     * The table is filled in the object's initializer, so it is ready on the first use of any
     * member of Utils, before a theme getter can read it.
     */
    init {
        initTheme()
    }

    /**
     *
     *@param dialog 更新提示对话框
     *@param showLatestToast 当前已是最新版本时是否显示Toast
     */
    fun checkAppUpdateAndPrompt(dialog: AppUpdateDialog, showLatestToast: Boolean = false) {
        // A prompt is attempted in three cases: an update is forced, the caller asked for feedback
        // (showLatestToast), or the stored time of the last prompt is not today. Otherwise nothing
        // happens, which limits automatic prompts to one per day.
        val lastTimestamp = MyApplication.getMMKV().decodeLong("last_update_prompt_time")
        val needForceUpdate = AppConfigHelper.needForceUpdateApp()
        if (needForceUpdate || showLatestToast || !DateUtils.isToday(lastTimestamp)) {
            // The in-app updater dialog takes priority, and the market dialog is built only when
            // the updater has nothing new. Both paths store the current time, so the daily limit
            // counts from this prompt.
            if (dialog.hasNew()) {
                MyApplication.getMMKV().encode("last_update_prompt_time", System.currentTimeMillis())
                dialog.show()
            } else if (AppConfigHelper.marketHasNew()) {
                MyApplication.getMMKV().encode("last_update_prompt_time", System.currentTimeMillis())
                val newFeature = AppConfigHelper.appConfig?.universal?.newFeature
                // A null or empty feature text falls back to a fixed generic message.
                val hint = if (newFeature == null || newFeature.isEmpty()) "修复已知问题" else newFeature
                val d = DefaultAlertDialog(dialog.activity)
                    .setTitle(dialog.activity.getString(R.string.find_new_ver))
                    .setMessage("更新内容: \n$hint")
                    .setTextGravity(Gravity.START)
                // Under a forced update the negative button exits instead of ignoring. It
                // dismisses and finishes only when the host is MainActivity; otherwise the click
                // does nothing.
                if (needForceUpdate) {
                    d.setNegativeButton("退出") {
                        if (dialog.activity is MainActivity) {
                            d.dismiss()
                            dialog.activity.finish()
                        }
                    }
                } else {
                    d.setNegativeButton(dialog.activity.getString(R.string.ignore)) {
                        d.dismiss()
                    }
                }
                d.setPositiveButton("更新") {
                    MarketUtil.navigateToAppMarket(dialog.activity)
                    // Under a forced update the dialog stays open after the jump to the market, so
                    // returning to the app shows it again.
                    if (!needForceUpdate) {
                        d.dismiss()
                    }
                }
                // The dialog is not cancelable and does not dismiss on click, so it closes only
                // where a button handler calls dismiss.
                d.setCancelable(false).setClickDismiss(false).show()
            } else {
                // When nothing is new anywhere, a toast appears only for a check the user asked
                // for; the automatic check stays silent.
                if (showLatestToast) {
                    ToastUtils.showShort(R.string.current_version_new)
                }
            }
        }
    }

    /**
     * Keys run from 0 to 39 with no gaps. getAppThemeIndexs returns them in that order, and the
     * other theme getters expect an index from this range.
     */
    private fun initTheme() {
        appThemeArray.put(0, intArrayOf(R.style.AppThemeBlue, R.color.colorPrimaryBlue))
        appThemeArray.put(1, intArrayOf(R.style.AppThemeRed, R.color.colorPrimaryRed))
        appThemeArray.put(2, intArrayOf(R.style.AppThemeGreen, R.color.colorPrimaryGreen))
        appThemeArray.put(3, intArrayOf(R.style.AppThemePurple, R.color.colorPrimaryPurple))
        appThemeArray.put(4, intArrayOf(R.style.AppThemeCoffee, R.color.colorPrimaryCoffee))
        appThemeArray.put(5, intArrayOf(R.style.AppThemeGold, R.color.colorPrimaryGold))
        appThemeArray.put(6, intArrayOf(R.style.AppThemeBrightGreen, R.color.colorPrimaryBrightGreen))
        appThemeArray.put(7, intArrayOf(R.style.AppThemeGray, R.color.colorPrimaryGray))
        appThemeArray.put(8, intArrayOf(R.style.AppThemePink, R.color.colorPrimaryPink))
        appThemeArray.put(9, intArrayOf(R.style.AppThemeDeepPink, R.color.colorPrimaryDeepPink))
        appThemeArray.put(10, intArrayOf(R.style.AppThemeOrange, R.color.colorPrimaryOrange))
        appThemeArray.put(11, intArrayOf(R.style.AppThemeWineRed, R.color.colorPrimaryWineRed))
        appThemeArray.put(12, intArrayOf(R.style.AppThemeOther1, R.color.colorPrimaryOther1))
        appThemeArray.put(13, intArrayOf(R.style.AppThemeOther2, R.color.colorPrimaryOther2))
        appThemeArray.put(14, intArrayOf(R.style.AppThemeOther3, R.color.colorPrimaryOther3))
        appThemeArray.put(15, intArrayOf(R.style.AppThemeOther4, R.color.colorPrimaryOther4))
        appThemeArray.put(16, intArrayOf(R.style.AppThemeOther5, R.color.colorPrimaryOther5))
        appThemeArray.put(17, intArrayOf(R.style.AppThemeOther6, R.color.colorPrimaryOther6))
        appThemeArray.put(18, intArrayOf(R.style.AppThemeOther7, R.color.colorPrimaryOther7))
        appThemeArray.put(19, intArrayOf(R.style.AppThemeOther8, R.color.colorPrimaryOther8))
        appThemeArray.put(20, intArrayOf(R.style.AppThemeOther9, R.color.colorPrimaryOther9))
        appThemeArray.put(21, intArrayOf(R.style.AppThemeOther10, R.color.colorPrimaryOther10))
        appThemeArray.put(22, intArrayOf(R.style.AppThemeOther11, R.color.colorPrimaryOther11))
        appThemeArray.put(23, intArrayOf(R.style.AppThemeOther12, R.color.colorPrimaryOther12))
        appThemeArray.put(24, intArrayOf(R.style.AppThemeOther13, R.color.colorPrimaryOther13))
        appThemeArray.put(25, intArrayOf(R.style.AppThemeOther14, R.color.colorPrimaryOther14))
        appThemeArray.put(26, intArrayOf(R.style.AppThemeOther15, R.color.colorPrimaryOther15))
        appThemeArray.put(27, intArrayOf(R.style.AppThemeOther16, R.color.colorPrimaryOther16))
        appThemeArray.put(28, intArrayOf(R.style.AppThemeOther17, R.color.colorPrimaryOther17))
        appThemeArray.put(29, intArrayOf(R.style.AppThemeOther18, R.color.colorPrimaryOther18))
        appThemeArray.put(30, intArrayOf(R.style.AppThemeOther19, R.color.colorPrimaryOther19))
        appThemeArray.put(31, intArrayOf(R.style.AppThemeOther20, R.color.colorPrimaryOther20))
        appThemeArray.put(32, intArrayOf(R.style.AppThemeOther21, R.color.colorPrimaryOther21))
        appThemeArray.put(33, intArrayOf(R.style.AppThemeOther22, R.color.colorPrimaryOther22))
        appThemeArray.put(34, intArrayOf(R.style.AppThemeOther23, R.color.colorPrimaryOther23))
        appThemeArray.put(35, intArrayOf(R.style.AppThemeOther24, R.color.colorPrimaryOther24))
        appThemeArray.put(36, intArrayOf(R.style.AppThemeOther25, R.color.colorPrimaryOther25))
        appThemeArray.put(37, intArrayOf(R.style.AppThemeOther26, R.color.colorPrimaryOther26))
        appThemeArray.put(38, intArrayOf(R.style.AppThemeOther27, R.color.colorPrimaryOther27))
        appThemeArray.put(39, intArrayOf(R.style.AppThemeOther28, R.color.colorPrimaryOther28))
    }

    /**
     * 检查网络状态，并根据设置的状态弹出网络未开启的提示框
     */
    fun checkNetAndWarn(activity: Activity, callback: (isNetAvailable: Boolean) -> Unit = {}) {
        // The warning needs both a missing network and canShowAd(). If either fails, the callback
        // gets true at once and no dialog is shown.
        if (!MyApplication.instance.standardNoNetworkChecker.isNetworkAvailable && MyApplication.instance.canShowAd()) {
            //如果有旧的dialog，消失才创建新的dialog，避免重复
            MyApplication.instance.noNetDialog?.dismiss()
            // The dialog is stored on the application so the next call can dismiss it before
            // creating another one.
            MyApplication.instance.noNetDialog = DefaultAlertDialog(activity)
                .setTitle(R.string.waring)
                .setMessage(R.string.no_net_warn)
                .setPositiveButton(R.string.go_settings) {
                    activity.startActivity(Intent(Settings.ACTION_SETTINGS))
                    // Reports true as soon as the settings screen opens, before the user has
                    // changed anything.
                    callback(true)
                }
                .setNegativeButton(R.string.ignore) {
                    callback(false)
                }
                .setCancelable(false)
                .show()
        } else {
            callback(true)
        }
    }

    /**
     * 在后台依次尝试连接两个站点，任一连接成功即认为网络可用，结果在主线程回调
     */
    fun checkNetwork(callback: (Boolean) -> Unit) {
        // Runs off the main thread because connect() blocks; the result reaches the caller through
        // the main looper.
        MyApplication.instance.executor.execute {
            var conn: HttpURLConnection? = null
            var success = false
            try {
                conn = URL("https://www.baidu.com").openConnection() as HttpURLConnection
                conn.connect()
                success = true
            } catch (e: Exception) {
            }
            // The second site is tried only if the first failed, and the first connection is
            // released before conn is replaced.
            if (!success) {
                conn?.disconnect()
                try {
                    // The outer catch covers failures from URL and openConnection, the inner one
                    // failures from connect(). Either way success stays false.
                    conn = URL("https://translate.google.cn/").openConnection() as HttpURLConnection
                    try {
                        conn.connect()
                        success = true
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                }
            }
            // Releases whichever connection is current, whether or not it succeeded.
            conn?.disconnect()
            Handler(Looper.getMainLooper()).post {
                callback(success)
            }
        }
    }

    /**
     * Pairs fields by their position in the two declaredFields arrays, not by name, and copies a
     * pair only when the i-th fields share name and type. Inherited fields are not visited.
     * Example: source fields (id:Int, name:String) and target fields (name:String, id:Int) copy
     * nothing. Returns false on the first reflection failure, with the fields before it already
     * copied.
     */
    fun copyFieldValues(from: Any, to: Any) = try {
        val srcFields = from::class.java.declaredFields
        val targetFields = to::class.java.declaredFields
        // Stops at the shorter array, so extra fields on either side are ignored.
        val size = srcFields.size.coerceAtMost(targetFields.size)
        for (i in 0 until size) {
            val srcField = srcFields[i]
            val targetField = targetFields[i]
            // Needed to read and write private fields.
            srcField.isAccessible = true
            targetField.isAccessible = true
            //只复制同名同类型字段
            if (srcField.name == targetField.name && srcField.type == targetField.type) {
                targetField.set(to, srcField.get(from))
            }
        }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * Reads the 16 bytes as two little-endian longs, and the first eight become the least
     * significant half. The array therefore holds the UUID bytes in reverse of their string order.
     * Example: a last byte of 0x12 becomes the first two hex digits of the UUID string.
     */
    fun generateBluetoothUuid(bytes: ByteArray): UUID {
        if (bytes.size != 16) {
            throw IllegalArgumentException("ByteArray's size must be 8")
        }
        val buffer = ByteBuffer.wrap(bytes)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        val leastSigBits = buffer.long
        val mostSigBits = buffer.long
        return UUID(mostSigBits, leastSigBits)
    }

    /**
     * Puts the alias in the upper 32 bits of the most significant half, adds 0x1000, and uses a
     * fixed least significant half. Example: alias 0x1234 gives mostSigBits 0x0000123400001000, so
     * the UUID string starts with 00001234-0000-1000.
     */
    fun generateFromBaseUuid(aliasUuid: Long): UUID {
        return UUID(4096 + (aliasUuid shl 32), -9223371485494954757L)
    }

    /**
     * The index must be a key of appThemeArray (0 to 39); an unknown key has no array to read.
     */
    fun getAppThemeColorRes(index: Int): Int {
        return appThemeArray.get(index)[1]
    }

    /**
     * Keys are copied in SparseArray order, which is ascending.
     */
    fun getAppThemeIndexs(): ArrayList<Int> {
        val list = ArrayList<Int>()
        for (i in 0 until appThemeArray.size()) {
            list.add(appThemeArray.keyAt(i))
        }
        return list
    }

    fun getAppThemeStyle(index: Int): Int {
        return appThemeArray.get(index)[0]
    }

    fun getColorByAttrId(context: Context, attr: Int): Int {
        // Resolves the attribute against the context's current theme and returns Color.BLACK when
        // it yields no colour. Recycling hands the TypedArray back once the value is read.
        val obtainStyledAttributes = context.obtainStyledAttributes(intArrayOf(attr))
        val color = obtainStyledAttributes.getColor(0, Color.BLACK)
        obtainStyledAttributes.recycle()
        return color
    }

    /**
     * Null when the API cache holds no login result.
     */
    fun getLoginVO(): LoginVO? {
        return Api.cache().get(LoginVO::class.java)
    }

    fun getMimeType(filename: String): String {
        val mime = "application/octet-stream"
        return FileUtils.getSuffix(filename)?.let {
            // The suffix comes without its dot. An unknown or missing extension falls back to
            // application/octet-stream.
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) ?: mime
        } ?: mime
    }

    /**
     * The first four entries are always present, and "hex" is never passed to Charset.forName. The
     * three Chinese charsets are appended in order, each only if Charset.forName accepts it.
     */
    fun getSupportedCharsets(): MutableList<String> {
        val list = mutableListOf("hex", "us-ascii", "iso-8859-1", "utf-8")
        arrayOf("gbk", "gb2312", "gb18030").forEach {
            try {
                // Only the lookup matters here: an unsupported name throws, and the add is
                // skipped.
                Charset.forName(it)
                list.add(it)
            } catch (e: Exception) {
                //当前设备不支持
            }
        }
        return list
    }

    fun getSwitchButtonBackColor(color: Int): ColorStateList {
        // ColorStateList uses the first row that matches. So the disabled+checked row must come
        // before the plain disabled row, and the pressed rows before the plain checked and
        // unchecked rows.
        val states = arrayOf(intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed, -android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        // ANDing with 0x99FFFFFF caps alpha at 0x99 (0xCC for checked) and keeps the RGB. Example:
        // opaque 0xFF2196F3 becomes 0x992196F3 for disabled+checked and 0xCC2196F3 when checked.
        val backColor = color.and(0x99FFFFFF.toInt())
        val checkedColor = color.and(0xCCFFFFFF.toInt())
        val colors = intArrayOf(backColor,
            Color.LTGRAY,
            Color.LTGRAY,
            checkedColor,
            checkedColor,
            Color.LTGRAY
        )
        return ColorStateList(states, colors)
    }

    /**
     * 传入launcher时，通过startForResult方式，否则直接start
     */
    fun goLogin(context: Context, launcher: ActivityResultLauncher<Intent>? = null) {
        val intent = Intent(context, LoginActivity::class.java)
        //直接使用网址
        intent.putExtra("privacy_policy_url", AppConfigHelper.policyUrl)
        intent.putExtra("user_agreement_url", AppConfigHelper.userAgreementUrl)
        // With a launcher, the result returns to the caller. The duplicate check looks up
        // LoginActivity's name in AppHolder, the same rule startActivity applies on the other
        // path.
        if (launcher != null) {
            //防止重复点击打开多个页面
            if (AppHolder.getInstance().getActivity(LoginActivity::class.java.name) == null) {
                launcher.launch(intent)
            }
        } else {
            startActivity(context, intent)
        }
    }

    /**
     * The manager is destroyed first, so initialize starts from a fresh state on each call. It
     * receives the Application rather than the Activity.
     */
    fun initBTManager(activity: Activity) {
        //销毁后重新初始化
        BTManager.getInstance().destroy()
        BTManager.getInstance().initialize(activity.application)
    }

    fun isChinese() = Locale.CHINESE.language == Locale.getDefault().language

    /**
     * True only for language zh with country CN; a bare zh locale fails the country check.
     */
    fun isSimpleChinese() = Locale.SIMPLIFIED_CHINESE.let {
        it.language == Locale.getDefault().language && it.country == Locale.getDefault().country
    }

    /**
     * 是否是繁体中文
     */
    fun isTraditionalChinese(): Boolean {
        // Example: zh_TW or zh_HK gives isChinese true and isSimpleChinese false, so the result is
        // true. A bare zh locale also counts as traditional here.
        return isChinese() && !isSimpleChinese()
    }

    /**
     * 是否VIP
     */
    fun isVip(): Boolean {
        val userDetail = Api.cache().get(UserDetailInfo::class.java)
        // A missing user, VIP info or expiration time yields 0, and 0 minus the current time is
        // negative. So non-members and expired members both get false.
        return (userDetail?.vipInfo?.expirationTime?.time ?: 0L) - System.currentTimeMillis() > 0
    }

    /**
     * 打开输出流。Android 10及以上文件名带上时间戳
     */
    fun openOutputStream(context: Context, parent: String, fileName: String): OutputStream? {
        // On Android 10 and above the file goes through MediaStore into the Downloads folder under
        // <app name>/<parent>, and null is returned if the insert fails. Older versions write
        // straight to the same path on external storage.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val volume = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val folderPath = Environment.DIRECTORY_DOWNLOADS + "/" + AppInfoUtil.getAppName() + "/" + parent
            val resolver = context.contentResolver
            val contentValues = ContentValues()
            // The display name is FileUtils.getFileName(fileName, true), an underscore, the
            // current time in whole seconds and the suffix. Saves made in different seconds
            // therefore get different names.
            contentValues.put(MediaStore.Downloads.DISPLAY_NAME, FileUtils.getFileName(fileName, true) + "_" + System.currentTimeMillis() / 1000 + "." + FileUtils.getSuffix(fileName))
            contentValues.put(MediaStore.Downloads.RELATIVE_PATH, folderPath)
            contentValues.put(MediaStore.Downloads.MIME_TYPE, getMimeType(fileName))
            resolver.insert(volume, contentValues)?.let { resolver.openOutputStream(it) }
        } else {
            // Below Android 10 the name is used unchanged, and FileOutputStream overwrites any
            // file already at that path.
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "${AppInfoUtil.getAppName()}/$parent/$fileName")
            // Creates the missing <app name>/<parent> folders before the stream is opened.
            if (!dir.parentFile!!.exists()) {
                dir.parentFile!!.mkdirs()
            }
            FileOutputStream(dir)
        }
    }

    fun saveJpgImage(context: Context, input: InputStream, filename: String): Boolean {
        val contentValues: ContentValues
        val out: FileOutputStream
        var file: File? = null
        // Android 10 and above inserts a row into the primary external images collection and
        // writes through its stream. Older versions write into DCIM directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
            val volumeName = MediaStore.VOLUME_EXTERNAL_PRIMARY
            val uri = MediaStore.Images.Media.getContentUri(volumeName)
            val resolver = context.applicationContext.contentResolver
            // The non-null insert result and the cast to FileOutputStream are both evaluated
            // before the try. A failure here therefore throws to the caller instead of returning
            // false.
            out = resolver.openOutputStream(resolver.insert(uri, contentValues)!!) as FileOutputStream
        } else {
            file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), filename)
            out = FileOutputStream(file)
        }
        return try {
            val buffer = ByteArray(1024)
            var len: Int
            // Copies in 1024-byte chunks until read returns -1.
            while (input.read(buffer).also { len = it } != -1) {
                out.write(buffer, 0, len)
            }
            IOUtils.close(input, out)
            // file is set only on the path below Android 10. Scanning it lets media apps see the
            // new image, which MediaStore inserts get without a scan.
            if (file != null) {
                MediaScannerConnection.scanFile(
                    context, arrayOf(file.absolutePath),
                    arrayOf("image/jpeg"), null
                )
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun showFolderOpenFailedDialog(activity: Activity) {
        DefaultAlertDialog(activity)
            .setMessage(R.string.open_folder_failed_warn)
            .setPositiveButton(R.string.got_it, null)
            .show()
    }

    /**
     * 显示输入Uuid的对话框
     */
    /**
     * 上报功能使用情况
     */
    fun uploadFuncUsage(funcName: String) {
        Api.instance().uploadFuncUsage(funcName)
    }

    /**
     * Resolves both string resources and delegates to the CharSequence overload.
     */
    fun showInputUuidDialog(activity: Activity, titleRes: Int, positiveButtonTextRes: Int, defaultUuid: String, listener: OnDialogButtonClickListener<String>) =
        showInputUuidDialog(activity, activity.getString(titleRes), activity.getString(positiveButtonTextRes), defaultUuid, listener)

    /**
     * The positive button passes the text to the listener only when UUID.fromString accepts it;
     * otherwise it shows a toast. Clicks do not dismiss the dialog, so it stays open in both
     * cases, and the listener receives the dialog to close it.
     */
    fun showInputUuidDialog(activity: Activity, title: CharSequence, positiveButtonText: CharSequence, defaultUuid: String, listener: OnDialogButtonClickListener<String>) {
        val et = activity.layoutInflater.inflate(R.layout.uuid_edittext, null) as EditText
        et.setText(defaultUuid)
        et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        // Uses the same padding on opposite sides, converted from dp, and makes the dialog 90% of
        // the screen width.
        val paddingHorizontal = UiUtils.dp2px(10f)
        val paddingVertical = UiUtils.dp2px(20f)
        val dialog = DefaultAlertDialog(activity)
        dialog.setTitle(title)
            .setContentView(et)
            .setContentViewPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            .setSize((UiUtils.getDisplayScreenWidth() * 0.9).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
            .setPositiveButton(positiveButtonText) {
                try {
                    UUID.fromString(et.text.toString())
                    listener.onClick(dialog, et.text.toString())
                } catch (e: Exception) {
                    ToastUtils.showShort(R.string.uuid_format_error_alert_msg)
                }
            }
            .setClickDismiss(false)
            .setNegativeButton(R.string.cancel) {
                dialog.dismiss()
            }
            .show()
    }

    /**
     *
     * @param current 用户保存的选中编码
     * @param callback 选中
     */
    fun showSelectEncodingDialog(activity: Activity, current: String, callback: (String) -> Unit) {
        // An item is pre-checked when it equals current exactly; if current is not in the list, no
        // item is checked.
        val list = mutableListOf<CheckableItem<StringValue>>().apply {
            getSupportedCharsets().forEach {
                add(CheckableItem(StringValue(it), it == current))
            }
        }
        val dialog = SingleChoiceDialog(activity, list)
        dialog.setTitle(R.string.encoding)
        // position indexes list directly because the dialog was built from that same list.
        dialog.setOnItemClickListener { _, _, position, _ ->
            callback(list[position].data.value)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Only intents with an explicit component are started. An intent without one is ignored, as is
     * one whose class AppHolder already holds.
     */
    fun startActivity(context: Context, intent: Intent) {
        val cn = intent.component
        if (cn != null) {
            //防止重复点击打开多个页面
            if (cn.className != null && AppHolder.getInstance().getActivity(cn.className!!) == null) {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Applies the same duplicate rule, keyed by the class name.
     */
    fun startActivity(context: Context, clazz: Class<*>) {
        //防止重复点击打开多个页面
        if (AppHolder.getInstance().getActivity(clazz.name) == null) {
            context.startActivity(Intent(context, clazz))
        }
    }

    /**
     *
     * @param startValue 起始值
     * @param endValue 结束值
     * @param func 更新回调
     */
    fun startAnimator(startValue: Int, endValue: Int, func: (Int) -> Unit) {
        // OvershootInterpolator(1f) can carry values briefly past endValue before settling. So
        // over the 200 ms, func may receive numbers outside the range from startValue to endValue.
        val anim = ValueAnimator.ofInt(startValue, endValue)
        anim.interpolator = OvershootInterpolator(1f)
        anim.addUpdateListener {
            func(it.animatedValue as Int)
        }
        //设置动画执行时长
        anim.duration = 200

        // 启动动画
        anim.start()
    }

    /**
     * 打开推荐应用：应用市场中的页面，没有时为它的详情页
     */
    fun handleRecommendAppClick(context: Context, app: cn.wandersnail.internal.api.entity.resp.RecommendApp) {
        // Does nothing when pkgName is null; both detail URLs are passed through to MarketUtil.
        app.pkgName?.let { MarketUtil.navigateToAppMarket(context, it, app.detailUrl, app.defaultDetailUrl) }
    }
}
