package cn.wandersnail.ad.core;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import nullness.NotNull2;
import nullness.Nullable2;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Extends ARouter's IProvider, so each platform's implementation can sit behind one of the route
 * paths in AdConstants.
 */
public interface PlatformAdProvider extends IProvider, IWeight {
    int getInitState();
    /**
     * Type is one of the AdConstants TYPE_ strings. Check it before calling the matching create
     * method.
     */
    boolean isAdSupported(@NotNull2 String type);
    /**
     * Config may be null, while account and adType are required.
     */
    void initialize(
            @NotNull2 Application application, 
            @NotNull2 AdController adController, 
            @Nullable2 AdConfig config,
            @NotNull2 AdAccount account,
            @NotNull2 String adType, 
            @NotNull2 AdLogger adLogger);
    /**
     * Every create method may return null, so callers must check the result before showing.
     */
    @Nullable2
    SplashAd createSplashAd(@NotNull2 Activity activity, @NotNull2 ViewGroup container, int code);
    @Nullable2
    RewardVideoAd createRewardVideoAd(
            @NotNull2 Activity activity, 
            @NotNull2 ILoadingDialog loadingView);
    @Nullable2
    BannerAd createBannerAd(@NotNull2 Activity activity, @NotNull2 ViewGroup container);
    @Nullable2
    NativeAd createNativeAd(@NotNull2 Activity activity, int code);
    @Nullable2
    InstlAd createInstlAd(@NotNull2 Activity activity);
    @NotNull2
    AdAccount account();
}
