/*
 * Holds the server, login, addresses and text of one mail, with every field empty until it is set.
 * properties builds a fresh Properties from the server settings on each read.
 */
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

    /**
     * The session properties for the mail server. The system properties "spptool.mail.host" and
     * "spptool.mail.port" point the mail at another server, e.g. one on this machine; by default
     * it goes to [mailServerHost] on the SMTP port.
     */
    val properties: Properties
        get() = Properties().apply {
            put("mail.smtp.host", System.getProperty("spptool.mail.host") ?: mailServerHost)
            // Without spptool.mail.port no port is set, leaving the choice to the mail session.
            System.getProperty("spptool.mail.port")?.let { put("mail.smtp.port", it) }
            // Authentication is always on, so userName and password have to be filled in.
            put("mail.smtp.auth", "true")
        }
}
