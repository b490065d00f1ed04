/*
 * Describes one ad platform account and its ad slots. getCodeId returns the codeId of the first
 * AdCode whose type and renderType both match, so a code with a null renderType never matches. The
 * typed getters use the same type strings that AdConfig.getInterval and AdProvider use.
 * isCodeIdExists ignores renderType, and a null weight counts as 1.
 */
package cn.wandersnail.router.ad

class AdAccount : IWeight {
    var platform: String? = null
    var id: Int? = null
    var unionAppId: String? = null
    var unionAppName: String? = null
    var weight: Int? = 1
    var codes: List<AdCode>? = null

    fun getSplashCodeId(renderType: Int): String? {
        return getCodeId("splash", renderType)
    }

    fun getBannerCodeId(renderType: Int): String? {
        return getCodeId("banner", renderType)
    }

    fun getInstCodeId(renderType: Int): String? {
        return getCodeId("instl", renderType)
    }

    fun getNativeCodeId(renderType: Int): String? {
        return getCodeId("native", renderType)
    }

    fun getRewardVideoCodeId(renderType: Int): String? {
        return getCodeId("reward_video", renderType)
    }

    fun getCodeId(type: String, renderType: Int): String? {
        return codes?.firstOrNull { it.type == type && it.renderType == renderType }?.codeId
    }

    fun isCodeIdExists(type: String): Boolean {
        return codes?.any { it.type == type } ?: false
    }

    override fun weightValue(): Int {
        return weight ?: 1
    }
}
