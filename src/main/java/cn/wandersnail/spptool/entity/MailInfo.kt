package cn.wandersnail.spptool.entity

import java.util.Properties

/**
 * One mail to send through an SMTP server that asks for a login.
 */
class MailInfo {
    var mailServerHost = ""
    var userName = ""
    var password = ""
    var fromAddress = ""
    var toAddress = ""
    var subject = ""
    var content = ""

    /** The session properties for the mail server. */
    val properties: Properties
        get() = Properties().apply {
            put("mail.smtp.host", mailServerHost)
            put("mail.smtp.auth", "true")
        }
}
