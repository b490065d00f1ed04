/*
 * Each show call goes through noAd, which shows the option's loading mask and then posts to the
 * main looper, so the mask is dismissed and the callback runs only after the show call has
 * returned.
 */
package org.nordaren.easyads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import org.nordaren.easyads.option.AdOption;
import org.nordaren.easyads.option.FeedAdOption;
import org.nordaren.easyads.option.FullVideoAdOption;
import org.nordaren.easyads.option.InterstitialAdOption;
import org.nordaren.easyads.option.RewardAdOption;
import org.nordaren.easyads.option.SplashAdOption;

/**
 * Plain stand-in for the EasyAds ad SDK (an ad service, not served). No ad ever loads here: each
 * request ends, on the main thread, with the callback that lets the app's flow go on (the load
 * fails; a splash finishes unclicked).
 */
public final class EasyAds {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean ready;

    private EasyAds() {
    }

    public static void init(@NonNull Application app, @NonNull MMKV mmkv, @NonNull EasyAdsConfig config, @NonNull String data) {
        ready = config.canInit();
    }

    public static boolean isReady() {
        return ready;
    }

    public static void showSplash(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull SplashAdOption option) {
        noAd(option, () -> {
            AdListener listener = option.getListener();
            if (listener != null) listener.onLoadFail(null);
            if (option.getOnFinish() != null) option.getOnFinish().invoke(false);
        });
    }

    public static void showFullVideo(@NonNull Activity activity, @NonNull FullVideoAdOption option) {
        noAd(option, () -> failed(option.getListener()));
    }

    public static void showInterstitial(@NonNull Activity activity, @NonNull InterstitialAdOption option) {
        noAd(option, () -> failed(option.getListener()));
    }

    public static void showFeed(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull FeedAdOption option) {
        noAd(option, () -> failed(option.getListener()));
    }

    public static void showReward(@NonNull Activity activity, @NonNull RewardAdOption option) {
        noAd(option, () -> {
            RewardAdListener listener = option.getListener();
            if (listener != null) listener.onLoadFail(null);
        });
    }

    private static void failed(@Nullable AdListener listener) {
        if (listener != null) listener.onLoadFail(null);
    }

    private static void noAd(AdOption<?> option, Runnable then) {
        LoadingMask mask = option.getLoadingMask();
        if (mask != null) mask.show();
        handler.post(() -> {
            if (mask != null) mask.dismiss();
            then.run();
        });
    }
}
