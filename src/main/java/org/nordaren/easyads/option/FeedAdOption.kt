/*
 * Holds feed ad settings: width, indicator text and its color, defaulting to black.
 */
package org.nordaren.easyads.option

import android.graphics.Color
import org.nordaren.easyads.AdListener

class FeedAdOption : AdOption<AdListener>(5000) {
    var width: Int = 0
    var adIndicatorContent: String = "广告内容与本APP无关"
    var adIndicatorTextColor = Color.BLACK
}
