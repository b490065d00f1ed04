/*
 * Connects a custom network's adapter to the mediation callbacks it inherits. loadAd passes
 * straight to the subclass's doLoad, and the subclass later reports the outcome through
 * notifyLoadSuccess or notifyLoadFailed. notifyLoadSuccess builds the shared result object that
 * every event notifier depends on. Until it runs, the show, click, dismiss, video, reward and info
 * notifications do nothing. Once it has run, each event is queued through runTask and reaches
 * whatever listener the result holds at that moment. Call setExtras before reporting success,
 * because the extras are attached to the result only at that point.
 */
package com.bytedance.msdk.api.mediation.adapter.custom;

import android.content.Context;

import com.bytedance.msdk.ad.log.Logger;
import com.bytedance.msdk.api.AdError2;
import com.bytedance.msdk.api.ad.AdSlot;
import com.bytedance.msdk.api.info.AdInfo;
import com.bytedance.msdk.api.mediation.ad.adapter.AdErrorInfo;
import com.bytedance.msdk.api.mediation.ad.adapter.core.AdapterBase;
import com.bytedance.msdk.api.mediation.ad.adapter.core.AdapterCallbacks;
import com.bytedance.msdk.api.mediation.adapter.params.AdapterParams;
import com.bytedance.msdk.api.mediation.ad.listener.AdEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义渠道的 Adapter，加载结果和广告事件通过 notify 系列方法回传
 */
public abstract class CustomAdapter extends AdapterBase {

    @Override
    public void loadAd(Context context, AdSlot slot, AdapterParams params) {
        doLoad(context, slot, params);
    }

    public abstract void doLoad(Context context, AdSlot slot, AdapterParams params);

    /**
     * 通知广告加载成功，加载成功或失败的回调只能调用一次
     *
     * @param price 竞价价格，仅在大于 0 且为竞价类型时生效
     * @param info  附加信息
     */
    public void notifyLoadSuccess(double price, Map<String, Object> info) {
        // A repeated success report only logs and does not replace the result that was already
        // delivered.
        if (!hasCalledLoadSuccess()) {
            Logger.i("TTMediationSDK", "自定义Adapter callLoadSuccess");
            // result is assigned even when callback is null, so later event notifications can
            // still reach the listener.
            result = new SuccessResult();
            result.setExtras(extras);
            result.setSlotInfo(adSlot.getSlotInfo());
            // A price is recorded only for bidding type 1 with a positive value: 12.5 under type 1
            // is set, while 0, or any price under another type, leaves the result without a price.
            if (price > 0 && getBiddingType() == 1) {
                result.setPrice(price);
            }
            result.setCustomInfo(info);
            result.setAdapter(this);
            if (callback != null) {
                callback.onLoadSuccess(result);
            }
        } else {
            Logger.i("TTMediationSDK", "自定义Adapter 加载成功或者失败回调只能调用一次");
        }
    }

    /**
     * 通知广告加载失败，加载成功或失败的回调只能调用一次
     *
     * @param error 渠道的错误信息，可为 null
     */
    public final void notifyLoadFailed(AdErrorInfo error) {
        if (!hasCalledLoadFail()) {
            if (callback != null) {
                // The network's own code and message are carried inside the mediation error. A
                // null error is sent as code -1 with an empty message.
                callback.onLoadFail(new AdError2(49006, AdError2.getMessage(49007),
                        error == null ? -1 : error.getCode(), error == null ? "" : error.getMessage()));
            }
        } else {
            Logger.i("TTMediationSDK", "自定义Adapter 加载成功或者失败回调只能调用一次");
        }
    }

    /**
     * 通知广告信息
     *
     * @param info 广告信息
     */
    public final void notifyAdInfo(AdInfo info) {
        if (info == null) return;
        // Events that arrive before a successful load are dropped silently, not queued.
        if (result == null) return;
        runTask(new AdapterCallbacks.Task() {
            @Override
            public void run() {
                // The listener is read when the task runs rather than when notify is called, so a
                // listener attached in between still receives the event.
                AdEventListener listener = (AdEventListener) result.getEventListener();
                if (listener == null) return;
                listener.onAdInfo(info);
            }
        });
    }

    /**
     * 设置额外信息，保存的是传入 Map 的拷贝
     */
    public final void setExtras(Map<String, Object> extra) {
        if (extra == null) return;
        // Each call replaces the earlier extras completely instead of merging with them. A null
        // argument keeps whatever was stored before.
        extras = new HashMap<>();
        extras.putAll(extra);
    }

    /**
     * 通知广告被点击
     */
    public final void notifyAdClick() {
        if (result == null) return;
        runTask(new AdapterCallbacks.Task() {
            @Override
            public void run() {
                AdEventListener listener = (AdEventListener) result.getEventListener();
                if (listener == null) return;
                listener.onAdClick();
            }
        });
    }

    /**
     * 通知广告展示
     */
    public final void notifyAdShow() {
        if (result == null) return;
        runTask(new AdapterCallbacks.Task() {
            @Override
            public void run() {
                // Unlike click or dismiss, the listener call is wrapped a second time in
                // runShowTask inside the runTask task.
                runShowTask(new AdapterCallbacks.Task() {
                    @Override
                    public void run() {
                        AdEventListener listener =
                                (AdEventListener) result.getEventListener();
                        if (listener == null) return;
                        listener.onAdShow();
                    }
                });

            }
        });
    }

    /**
     * 通知广告关闭
     */
    public final void notifyAdDismiss() {
        if (result == null) return;
        runTask(new AdapterCallbacks.Task() {
            @Override
            public void run() {
                AdEventListener listener = (AdEventListener) result.getEventListener();
                if (listener == null) return;
                listener.onAdDismiss();
            }
        });
    }

    /**
     * 通知广告已加载，需在加载成功之后调用
     */
    public final void notifyAdLoaded() {
        // Not routed through runTask, so onAdReady runs on the calling thread. It does nothing
        // before notifyLoadSuccess has created result.
        if (callback != null && result != null) {
            callback.onAdReady(result, null);
        }
    }

    /**
     * 通知广告视频开始播放
     */
    public final void notifyVideoPlay() {
        if (result == null) return;
        runTask(new AdapterCallbacks.Task() {
            @Override
            public void run() {
                // As with show, the video-start call is wrapped a second time, in
                // runVideoStartTask.
                runVideoStartTask(new AdapterCallbacks.Task() {
                    @Override
                    public void run() {
                        AdEventListener listener =
                                (AdEventListener) result.getEventListener();
                        if (listener == null) return;
                        listener.onVideoStart();
                    }
                });
            }
        });
    }

    /**
     * 通知奖励校验
     */
    public final void notifyRewardVerify() {
        if (result == null) return;
        runTask(new AdapterCallbacks.Task() {
            @Override
            public void run() {
                AdEventListener listener = (AdEventListener) result.getEventListener();
                if (listener == null) return;
                listener.onRewardVerify();
            }
        });
    }

    /**
     * 通知广告播放完毕
     */
    public final void notifyAdCompleted() {
        if (result == null) return;
        runTask(new AdapterCallbacks.Task() {
            @Override
            public void run() {
                AdEventListener listener = (AdEventListener) result.getEventListener();
                if (listener == null) return;
                listener.onAdComplete();
            }
        });
    }
}
