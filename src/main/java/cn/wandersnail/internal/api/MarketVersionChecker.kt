/*
 * Fetches this app's store listing for its distribution channel, then either parses the listing
 * into an AppVersion for the caller or sends the raw page to the server. check is the entry point:
 * it reads the last check time from MMKV and asks the API for query parameters. On the IO thread
 * it then picks a channel-specific fetcher, stores a new check time, and passes the page to
 * parseMarketVersion or notifyMarketVersionToServer. The stored timestamp is the only state kept
 * between calls, and it limits non-checkOnly runs to one per minute.
 */
package cn.wandersnail.internal.api

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.http.EasyHttp
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.AppVersion
import cn.wandersnail.internal.api.entity.resp.QueryVersionOnMarketParams
import cn.wandersnail.internal.utils.AppInfoUtil
import org.json.JSONObject
import org.jsoup.Jsoup
import java.net.URI
import java.net.URLDecoder

class MarketVersionChecker {
    companion object{
        /**
         * MMKV key for the epoch millis of the last fetch; only check reads and writes it.
         */
        private const val KEY_LAST_CHECK_TIME = "VerChecker_last_check_time"
    }

    /**
     * 查询网页
     */
    private fun checkVersionByUrl(url: String?): String? {
        //查询百度和阿里的，直接查http请求
        return url?.let {
            // Returns the whole parsed HTML document as text, or null when no URL is given;
            // network errors propagate to the catch in check.
            Jsoup.connect(url).timeout(15000).userAgent("Mozilla").get().toString()
        }
    }

    /**
     * 查询360，根据配置决定是否通过360的接口获取详情并上报
     */
    private fun checkVersionOn360(notifyServerRequired: Boolean, packageName: String, detailUrl: String?): String? {
        detailUrl?.also { url ->
            if (notifyServerRequired) {
                // Any failure here, including a blank id, is swallowed so the detail page below is
                // still fetched.
                try {
                    // Takes the id parameter from the detail URL's query; for "a=1&id=42" this is
                    // "42".
                    val id = extractParameters(URI(url).query)["id"]
                    if (!id.isNullOrBlank()) {
                        val json = Jsoup.connect("https://zhushou.360.cn/api/PcHome/detail?sid=$id&apkid=$packageName&src=zs&from_page=website_detail&prepage=website_detail&ch=200000").
                        timeout(15000).userAgent("Mozilla").get().body().text()
                        // The parse only checks that the reply is JSON; an invalid body throws
                        // before anything is reported.
                        JSONObject(json)
                        notifyMarketVersionToServer(json)
                    } else {
                        throw Throwable("id为空")
                    }
                } catch (t: Throwable) {
                }
            }
            // The detail page is fetched whether or not the report above ran, and it is what check
            // goes on to parse or report.
            return Jsoup.connect(detailUrl).timeout(15000).userAgent("Mozilla").get().toString()
        }
        // A null detailUrl means there is nothing to fetch, so check does no parsing or reporting.
        return null
    }

    /**
     * 查询联想
     */
    private fun checkVersionOnLenovo(packageName: String): String {
        return Jsoup.connect("https://3g.lenovomm.com/redsea/$packageName").timeout(15000).userAgent("Mozilla").get().toString()
    }

    /**
     * 查询应用宝
     */
    private fun checkVersionOnTencent(packageName: String): String {
        return Jsoup.connect("https://sj.qq.com/appdetail/$packageName").timeout(15000).userAgent("Mozilla").get().toString()
    }

    /**
     * Splits a raw query on '&' into decoded pairs; "id=7&flag" gives {id=7, flag=null}. A part
     * with no '=' or a leading '=' keeps its raw text as key, an empty value becomes null, and a
     * repeated key keeps its last value.
     */
    private fun extractParameters(query: String): Map<String, String?> {
        val map = HashMap<String, String?>()
        query.split("&".toRegex()).forEach { s ->
            var eq = s.indexOf("=")
            val key = if (eq > 0) URLDecoder.decode(s.substring(0, eq), "utf-8") else s
            val value = if (eq > 0 && s.length > eq + 1) {
                URLDecoder.decode(s.substring(eq + 1), "utf-8")
            } else null
            map[key] = value
        }
        return map
    }

    /**
     * 上报应用市场版本信息
     */
    internal fun notifyMarketVersionToServer(info: String) {
        // The server's answer is only logged; nothing is returned to the caller.
        API.inst().notifyMarketVersion(info, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                Logger.d("MarketVersionChecker", "上报应用市场版本信息结果：$msg")
            }
        })
    }

    fun check(universal: AppUniversal, checkOnly: Boolean, function: ((AppVersion) -> Unit)? = null) {
        // A missing timestamp defaults to 0, so the first non-checkOnly call passes the one-minute
        // gate. checkOnly skips both the time gate and the versionOnMarketQueryRequired flag.
        val lastCheckTime = API.inst().getMMKV().decodeLong(KEY_LAST_CHECK_TIME, 0)
        //非仅检查时，距离上次检查少于1分钟或无需查询，则不进行检查
        if (checkOnly || (System.currentTimeMillis() - lastCheckTime >= 1000L * 60 && universal.versionOnMarketQueryRequired == true)) {
            API.inst().getQueryVersionOnMarketParams(object : RespDataCallback<QueryVersionOnMarketParams?> {
                override fun onResponse(success: Boolean, code: Int, msg: String, params: QueryVersionOnMarketParams?) {
                    Logger.d("MarketVersionChecker", "获取查询应用市场上应用版本所需的参数信息结果：detailUrl = ${params?.detailUrl}，notifyServerRequired = ${params?.notifyServerRequired}")
                    // Without checkOnly, work goes on only when the server asks for a report; null
                    // params end the call here.
                    if (params?.notifyServerRequired == true || checkOnly) {
                        //在IO线程执行，避免在主线程进行网络请求
                        EasyHttp.executeOnIo {
                            try {
                                val packageName = AppInfoUtil.getPackageName()
                                val channel = AppInfoUtil.getChannel()
                                var res: String? = null
                                // Channels other than the ones listed leave res null, so nothing
                                // is parsed or reported, but the timestamp still moves forward.
                                when (channel) {
                                    "qihu360" -> {
                                        res = checkVersionOn360(params?.notifyServerRequired == true, packageName, params?.detailUrl)
                                    }
                                    "tencent" -> {
                                        res = checkVersionOnTencent(packageName)
                                    }
                                    "baidu", "aliapp" -> {
                                        res = checkVersionByUrl(params?.detailUrl)
                                    }
                                    "lenovo" -> {
                                        res = checkVersionOnLenovo(packageName)
                                    }
                                }
                                // Stored before the result is used, so a later parse or report
                                // failure still counts toward the throttle; an exception during
                                // the fetch skips this write.
                                API.inst().getMMKV().encode(KEY_LAST_CHECK_TIME, System.currentTimeMillis())
                                if (!res.isNullOrBlank()) {
                                    // checkOnly sends the page to parsing and the callback;
                                    // otherwise the page is reported as is.
                                    if (checkOnly) {
                                        API.inst().parseMarketVersion(res, object : RespDataCallback<AppVersion?> {
                                            override fun onResponse(success: Boolean, code: Int, msg: String, version: AppVersion?) {
                                                Logger.d("MarketVersionChecker", "应用市场版本信息查询结果：版本号 = ${version?.versionCode}, 版本名 = ${version?.versionName}，更新时间 = ${version?.updateTime}")
                                                if (version != null) {
                                                    // function runs only when parsing produced a
                                                    // version, so a failed parse gives the caller no
                                                    // callback.
                                                    function?.invoke(version)
                                                }
                                            }
                                        })
                                    } else if (params?.notifyServerRequired == true || checkOnly) {
                                        // Reached only when checkOnly is false, where the outer
                                        // gate already required notifyServerRequired.
                                        notifyMarketVersionToServer(res)
                                    }
                                }
                            } catch (e: Exception) {
                                // Errors are only logged; function is not called in that case.
                                Logger.e("MarketVersionChecker", "应用市场版本信息查询异常：${e.message}")
                            }
                        }
                    }
                }
            })
        }
    }
}
