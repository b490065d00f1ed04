package cn.wandersnail.router.ad

/**
 * 广告事件监听
 */
interface AdStateListener {
    /**
     * 广告展示
     */
    fun onShow()
    /**
     * 广告加载失败
     */
    fun onLoadFail()
    /**
     * 广告关闭、跳过
     */
    fun onDismiss()
    /**
     * 广告点击
     */
    fun onClicked()
}
