/*
 * Show and dismiss hooks for a loading indicator around ad loading.
 */
package cn.wandersnail.ad.core

interface ILoadingDialog {
    fun show()
    fun dismiss()
}
