/*
 * Contract for each ad platform: it reports its init state and which ad types it supports, is
 * initialized with the application, controller, config, account, channel and logger, and then
 * builds splash, reward video, banner, native or interstitial ads. Each create method may return
 * null, while account() must return a non-null account.
 */
package cn.wandersnail.ad.core;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PlatformAdProvider extends IProvider, IWeight {
    int getInitState();
    boolean isAdSupported(@NonNull String type);
    /**
     * Config may be null, while account and channel are required.
     */
    void initialize(
            @NonNull Application application, 
            @NonNull AdController adController, 
            @Nullable AdConfig config,
            @NonNull AdAccount account,
            @NonNull String channel, 
            @NonNull AdLogger adLogger);
    @Nullable
    SplashAd createSplashAd(@NonNull Activity activity, @NonNull ViewGroup container, int height);
    @Nullable
    RewardVideoAd createRewardVideoAd(
            @NonNull Activity activity, 
            @NonNull ILoadingDialog loadingView);
    @Nullable
    BannerAd createBannerAd(@NonNull Activity activity, @NonNull ViewGroup container);
    /**
     * Native ads take only an activity and a width, with no container, unlike splash, which takes
     * a container and a height.
     */
    @Nullable
    NativeAd createNativeAd(@NonNull Activity activity, int width);
    @Nullable
    InstlAd createInstlAd(@NonNull Activity activity);
    @NonNull
    AdAccount account();
}
