/*
 * ARouter provider contract through which each ad platform plugs in. initialize receives the
 * application, account, weight, channel and logger. The factory methods then build one ad object
 * per kind: splash, banner, interstitial, reward video or native. Every factory may return null,
 * so callers must check the result before use.
 */
package cn.wandersnail.router.ad

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.template.IProvider

interface PlatformAdProvider : IProvider, IWeight {
    /**
     * 初始化
     */
    fun initialize(application: Application, account: AdAccount, weight: Int, channel: String, logger: AdLogger)
    
    /**
     * 获取账号
     */
    fun account(): AdAccount
    
    /**
     * 创建开屏广告
     */
    fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd?
    
    /**
     * 创建横幅广告
     */
    fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd?
    
    /**
     * 创建插屏广告
     */
    fun createInstrlAd(activity: Activity): InstlAd?
    
    /**
     * 创建激励广告
     */
    fun createRewardVideoAd(
        activity: Activity,
        loadDialog: ILoadingDialog,
        callback: RewardVideoAd.Callback
    ): RewardVideoAd?
    
    /**
     * 创建信息流广告
     */
    fun createNativeAd(activity: Activity, container: ViewGroup, width: Int): NativeAd?
}
