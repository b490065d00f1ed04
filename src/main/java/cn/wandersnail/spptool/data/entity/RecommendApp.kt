/*
 * Plain holder for a recommended app's name, descriptions in two languages, package, markets and
 * detail link.
 */
package cn.wandersnail.spptool.data.entity

class RecommendApp {
    var name: String? = null
    var descriptionEn: String? = null
    var descriptionCn: String? = null
    var packageName: String? = null
    var markets: String? = null
    var detailUrl: String? = null

    /**
     * Prints the descriptions under underscored labels.
     */
    override fun toString(): String {
        return "RecommendApp(name=$name, description_en=$descriptionEn, description_cn=$descriptionCn, packageName=$packageName, markets=$markets, detailUrl=$detailUrl)"
    }
}
