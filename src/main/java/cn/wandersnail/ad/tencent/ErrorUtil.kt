/*
 * Turns Tencent ad SDK errors into readable messages using a code-to-description table that
 * loadErrorCodes fills on a background thread. It also flags error strings that should not be
 * retried. Both the writer and the reader synchronize on the map itself.
 */
package cn.wandersnail.ad.tencent

import com.qq.e.comm.util.AdError
import org.jsoup.Jsoup
import kotlin.concurrent.thread

object ErrorUtil {
    private val map = HashMap<String, String>()
    fun getDetailErrMsg(adError: AdError?): String {
        if (adError == null) return ""
        synchronized(map) {
            // If the table has not loaded yet, or loading failed, no entry matches and the raw
            // message is returned. If several keys occur in the message, HashMap iteration order
            // decides which one is used.
            for (entry in map) {
                if (adError.errorMsg.contains(entry.key)) {
                    return "code = ${adError.errorCode}，subCode = ${entry.key}，msg = ${entry.value}"
                }
            }
        }
        return "code = ${adError.errorCode}，msg = ${adError.errorMsg}"
    }

    /**
     * 是否是不需要重试的错误码
     */
    fun isNoTryError(error: String?): Boolean {
        error ?: return false
        val arr = arrayOf("102006", "100135", "100133", "106001", "107041", "112001", "107000")
        arr.forEach {
            if (error.contains(it)) {
                return true
            }
        }
        return false
    }

    fun loadErrorCodes() {
        thread {
            try {
                //检测所需类是否存在
                Class.forName("org.jsoup.Jsoup")
                val document = Jsoup.connect("https://developers.adnet.qq.com/backend/error_code.html").get()
                val elements = document.select("table").select("tr")
                elements.forEach {
                    val tds = it.select("td")
                    // Rows without at least two td cells, such as header rows, are skipped.
                    if (tds.size >= 2) {
                        synchronized(map) {
                            map[tds[0].text()] = tds[1].text()
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
