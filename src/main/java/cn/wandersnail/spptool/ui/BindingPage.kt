/*
 * Lets a page declare which ViewModel class and layout resource id it is bound to.
 */
package cn.wandersnail.spptool.ui

import cn.wandersnail.internal.uicommon.BaseViewModel

/**
 * 用来关联View和ViewModel的接口
 */
interface BindingPage<VM : BaseViewModel> {
    fun getViewModelClass(): Class<VM>
    fun getLayoutId(): Int
}
