/*
 * Collects a feedback text, an optional reply address and picked pictures, then mails them as HTML
 * from a background thread. Picked pictures are copied into the cache and tracked in paths and
 * selected at matching positions. On submit, each copy is recompressed into finalFiles before
 * sendMail picks a body-only or attachment message. Sending runs on the io scheduler and reports
 * back on the main thread; after a successful send, a reply address that passes isEmailAddress
 * first gets a confirmation mail, and only then does onSubmitResultEvent fire. The cache copies
 * and compressed files are deleted in onDestroy.
 */
package cn.wandersnail.spptool.ui.standard.feedback

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ImageUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.entity.Event
import cn.wandersnail.spptool.entity.MailInfo
import cn.wandersnail.spptool.native_.NativeLib
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.internal.utils.AppInfoUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import javax.activation.DataHandler
import javax.activation.FileDataSource
import javax.mail.Address
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import javax.mail.internet.MimeUtility

class FeedbackViewModel : BaseViewModel() {
    val email = MutableLiveData<String>()
    val content = MutableLiveData<String>("")
    val onAddPictureEvent = MutableLiveData<Event<Unit>>()
    val onDataSetChangeEvent = MutableLiveData<Event<Unit>>()
    val onSubmitResultEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Absolute paths of the cache copies, in pick order; index i here belongs to the same pick as
     * index i in selected.
     */
    private val paths = arrayListOf<String>()
    private val selected = arrayListOf<Uri>()
    /**
     * Compressed JPEGs built by submit; they are sent as attachments and deleted by release.
     */
    private val finalFiles = arrayListOf<File>()
    /**
     * Maximum width and height passed to ImageUtils.getBitmap when a picture is compressed.
     */
    var resolution = intArrayOf(720, 1280)
    /**
     * True from the start of a submit that passes the length check until onSubmitResult runs on
     * the main thread.
     */
    val submiting = MutableLiveData<Boolean>()
    
    /**
     * Writes the decoded bitmap as JPEG, starting at quality 100 and lowering it by 10 after each
     * write until the file is no larger than limit. The same file is overwritten each round, so
     * only the last write remains. For example, a picture that first fits the limit at quality 80
     * is written at 100, 90 and then 80.
     */
    private fun compress(imgPath: String, limit: Long): File {
        //裁剪到720P大小再压缩，文件大小减小不少
        val bitmap = ImageUtils.getBitmap(imgPath, resolution[0], resolution[1])
        val file = File(context.cacheDir, "${StringUtils.randomUuid()}.jpg")
        var quality = 100
        do {
            ImageUtils.toFile(bitmap, file, quality, Bitmap.CompressFormat.JPEG)
            quality -= 10
        } while (file.length() > limit)
        // The bitmap is recycled only after the loop, because every round encodes it again.
        bitmap.recycle()
        return file
    }

    /**
     * Builds a mixed multipart message with an HTML body part followed by one attachment part per
     * file, named after the file. Any exception is printed and the result becomes null.
     */
    private fun createAttachmentMail(info: MailInfo, session: Session, files: List<File>): Message? {
        return try {
            val message = MimeMessage(session)
            // 设置邮件的基本信息
            //发件人
            message.setFrom(InternetAddress(info.fromAddress))
            //收件人
            message.setRecipient(Message.RecipientType.TO, InternetAddress(info.toAddress))
            //邮件标题
            message.subject = info.subject
            //发送日期
            message.sentDate = Date()
            // 创建邮件正文，为了避免邮件正文中文乱码问题，需要使用charset=UTF-8指明字符编码
            val text = MimeBodyPart()
            text.setContent(info.content, "text/html;charset=UTF-8")

            // 创建容器描述邮件数据
            val mp = MimeMultipart()
            mp.addBodyPart(text)

            for (file in files) {
                val part = MimeBodyPart()
                val dataSource = FileDataSource(file)
                val handler = DataHandler(dataSource)
                part.dataHandler = handler
                // MimeUtility.encodeText lets non-ASCII file names survive in the part header.
                part.fileName = MimeUtility.encodeText(handler.name)
                mp.addBodyPart(part)
            }
            mp.setSubType("mixed")
            message.setContent(mp)
            // saveChanges updates the message headers to match the multipart content before the
            // message is sent.
            message.saveChanges()
            message
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun isEmailAddress(address: String): Boolean {
        val regex = "^(\\w-*\\.*)+@(\\w-?)+(\\.\\w{2,})+$"
        return regex.toRegex().matches(address)
    }

    /**
     * Called both from the io thread when compression fails and from mail callbacks, so it posts
     * to the main thread, where LiveData.value must be set.
     */
    private fun onSubmitResult(ok: Boolean) {
        AndroidSchedulers.mainThread().scheduleDirect {
            submiting.value = false
            onSubmitResultEvent.value = Event(ok)
        }
    }

    /**
     * Deletes every cache copy in paths and every compressed file in finalFiles; the lists
     * themselves are not emptied.
     */
    private fun release() {
        for (path in paths) {
            val file = File(path)
            file.delete()
        }
        for (file in finalFiles) {
            file.delete()
        }
    }

    /**
     * Runs on the io scheduler and sends only to info.toAddress. Any exception while building,
     * connecting or sending sets ok to false, and the callback is then posted to the main thread.
     */
    private fun sendFilesMail(info: MailInfo, files: List<File>, sendResultFunction: (Boolean) -> Unit) {
        Schedulers.io().scheduleDirect {
            var ok = true
            val session = Session.getInstance(info.properties)
            try {
                val mail = createAttachmentMail(info, session, files)
                val transport = session.transport
                transport.connect(info.userName, info.password)
                transport.sendMessage(mail, arrayOf<Address>(InternetAddress(info.toAddress)))
                transport.close()
            } catch (e: Exception) {
                e.printStackTrace()
                ok = false
            }
            AndroidSchedulers.mainThread().scheduleDirect {
                sendResultFunction.invoke(ok)
            }
        }
    }

    /**
     * Null or empty files give a body-only message; otherwise attachments are added. Both branches
     * return at once and report later through sendResultFunction on the main thread.
     */
    internal fun sendMail(info: MailInfo, files: List<File>?, sendResultFunction: (Boolean) -> Unit) {
        if (files.isNullOrEmpty()) {
            sendTextMail(info, sendResultFunction)
        } else {
            sendFilesMail(info, files, sendResultFunction)
        }
    }

    /**
     * Same flow as sendFilesMail, but with a single HTML part and recipients read back from the
     * message; errors go to Logger instead of being printed.
     */
    private fun sendTextMail(info: MailInfo, sendResultFunction: (Boolean) -> Unit) {
        Schedulers.io().scheduleDirect {
            var ok: Boolean
            val session = Session.getInstance(info.properties)
            try {
                // 根据session创建一个邮件消息
                val mailMessage = MimeMessage(session)
                // 创建邮件发送者地址
                val from = InternetAddress(info.fromAddress)
                // 设置邮件消息的发送者
                mailMessage.setFrom(from)
                // 创建邮件的接收者地址，并设置到邮件消息中
                val to = InternetAddress(info.toAddress)
                // Message.RecipientType.TO属性表示接收者的类型为TO
                mailMessage.setRecipient(Message.RecipientType.TO, to)
                // 设置邮件消息的主题
                mailMessage.subject = info.subject
                //设置时间
                mailMessage.sentDate = Date()
                // 设置邮件消息的主要内容
                val text = MimeBodyPart()
                text.setContent(info.content, "text/html;charset=UTF-8")

                // 创建容器描述邮件数据
                val mimeMultipart = MimeMultipart()
                mimeMultipart.addBodyPart(text)

                mailMessage.setContent(mimeMultipart)
                // 根据 Session 获取邮件传输对象
                val transport = session.transport
                // 设置发件人的账户名和密码
                transport.connect(info.userName, info.password)
                // 发送邮件，并发送到所有收件人地址，message.getAllRecipients() 获取到的是在创建邮件对象时添加的所有收件人, 抄送人, 密送人
                transport.sendMessage(mailMessage, mailMessage.allRecipients)
                // 关闭连接
                transport.close()
                ok = true
            } catch (e: Exception) {
                Logger.e("FeedbackModel", e.message, e)
                ok = false
            }
            AndroidSchedulers.mainThread().scheduleDirect {
                sendResultFunction.invoke(ok)
            }
        }
    }

    /**
     * At five or more pictures a toast is shown; otherwise onAddPictureEvent asks the view to open
     * a picker.
     */
    fun addPicture() {
        if (paths.size >= 5) {
            ToastUtils.showShort(R.string.at_most_five)
        } else {
            onAddPictureEvent.value = Event(Unit)
        }
    }

    /**
     * Removes the same position from paths and selected and deletes that cache copy; position must
     * be valid for both lists, or removeAt throws.
     */
    fun deletePicture(position: Int) {
        val file = File(paths.removeAt(position))
        file.delete()
        selected.removeAt(position)
        onDataSetChangeEvent.value = Event(Unit)
    }

    fun getPicturePath(position: Int): String? {
        return paths[position]
    }

    val picturePathsSize: Int
        get() = paths.size

    override fun onDestroy(owner: LifecycleOwner) {
        //释放时删除生成的临时文件
        release()
    }

    /**
     * Copies the picked content into the cache on the io thread and records it only after the copy
     * loop ends. A null stream or a failure while opening it ends the task without any event.
     */
    fun onPictureSelected(data: Intent) {
        Schedulers.io().scheduleDirect {
            val input = try {
                context.contentResolver.openInputStream(data.data!!) ?: return@scheduleDirect
            } catch (e: Exception) {
                return@scheduleDirect
            }
            input.use {
                // The copy goes into the cache with a random name and no extension. Each pick adds
                // a new path, also for a picture picked before.
                val file = File(context.cacheDir, StringUtils.randomUuid())
                file.outputStream().use { output ->
                    val buffer = ByteArray(1024)
                    var len: Int
                    // Copies up to 1024 bytes per read until read returns -1 at end of stream.
                    while (true) {
                        len = input.read(buffer)
                        if (len == -1) {
                            break
                        }
                        output.write(buffer, 0, len)
                    }
                    // one entry in each list per pick, so that a delete removes the same picture
                    // from both
                    selected.add(data.data!!)
                    paths.add(file.absolutePath)
                    // Posted to the main thread so observers of onDataSetChangeEvent run there and
                    // can reread picturePathsSize.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        onDataSetChangeEvent.value = Event(Unit)
                    }
                }
            }
        }
    }

    /**
     * Fills in the fixed account and recipient, then requires at least 10 characters of content;
     * shorter text only shows a toast and sends nothing.
     */
    fun submit() {
        val info = MailInfo()
        info.userName = "feedback"
        info.password = NativeLib.getEmailPassword()
        info.fromAddress = "feedback@mail.example"
        info.toAddress = "feedback@mail.example"
        info.mailServerHost = "smtp.163.com"
        info.subject = "建议反馈"
        if (content.value!!.length >= 10) {
            submiting.value = true
            // The body is HTML, so app name, version, channel, reply address and content are
            // joined with <br>; an email field that was never set prints as null.
            info.content = ("反馈来源：${AppInfoUtil.getAppName()}" +
                    "<br>版本：${AppInfoUtil.getVersionName()}" +
                    "<br>渠道：${AppInfoUtil.getChannel()}" +
                    "<br>反馈人邮箱：${email.value}" +
                    "<br>反馈内容：${content.value}")
            Schedulers.io().scheduleDirect {
                //发送之前先把图片压缩100KB
                finalFiles.clear()
                try {
                    for (path in paths) {
                        // 100 * 0x400 is 102400 bytes, the 100KB limit each attachment is
                        // compressed to.
                        finalFiles.add(compress(path, 100 * 0x400L))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure on any picture ends the whole submit before any mail is sent.
                    onSubmitResult(false)
                    return@scheduleDirect
                }
                // This callback runs on the main thread after the feedback mail. On success, a
                // valid reply address first gets a confirmation mail; its own result is ignored,
                // and the submit still counts as successful.
                sendMail(info, finalFiles) { sendSucceed ->
                    if (sendSucceed) {
                        //发送自动回复邮件
                        if (!email.value.isNullOrEmpty() && isEmailAddress(email.value!!)) {
                            val replyInfo = MailInfo()
                            replyInfo.userName = "feedback"
                            replyInfo.password = NativeLib.getEmailPassword()
                            replyInfo.fromAddress = "feedback@mail.example"
                            replyInfo.toAddress = email.value!!
                            replyInfo.mailServerHost = "smtp.163.com"
                            replyInfo.subject = "回复：${AppInfoUtil.getAppName()}建议反馈"
                            replyInfo.content = "建议反馈已收到，作者会尽量确认并处理。谢谢您的支持！"
                            // Passing null files makes sendMail build a body-only message.
                            sendMail(replyInfo, null) {
                                onSubmitResult(true)
                            }
                        } else {
                            onSubmitResult(true)
                        }
                    } else {
                        onSubmitResult(false)
                    }
                }
            }
        } else {
            ToastUtils.showShort(R.string.at_least_10_char)
        }
    }
}
