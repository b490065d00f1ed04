/*
 * Base for ad network adapters. init clears the loaded flag, keeps the request and then hands
 * control to the subclass's startLoad. The subclass calls markLoaded when its load finishes, and
 * callers poll isLoaded. getExtra and getRequestInfo are optional hooks that return null unless
 * overridden.
 */
package com.bytedance.msdk.api.mediation.adapter.base;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.mediation.adapter.params.AdapterRequest;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractAdapter {
    private static final String TAG = "TTMediationSDK_ad";

    /**
     * An AtomicBoolean, so a markLoaded call from a network callback thread is seen by isLoaded on
     * any other thread.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    private AdapterRequest slot;

    /**
     * 重置加载状态，保存请求并开始加载
     */
    public final void init(Context context, AdapterRequest initReq, Map<String, Object> bidExtras) {
        // The flag is cleared before startLoad, so a reused adapter never reports an earlier load,
        // and a synchronous markLoaded inside startLoad still leaves it true.
        loaded.set(false);
        slot = initReq;
        startLoad(context, initReq, bidExtras);
    }

    public abstract String getNetworkName();

    public abstract String getSdkVersion();

    /**
     * 默认返回 null
     */
    @Nullable
    public String getExtra(Context context, Map<String, Object> extra) {
        return null;
    }

    /**
     * 默认返回 null
     */
    @Nullable
    public String getRequestInfo(Context context, Map<String, Object> extra) {
        return null;
    }

    public abstract void startLoad(Context context, AdapterRequest request,
                                   Map<String, Object> bidExtras);



    public final boolean isLoaded() {
        return loaded.get();
    }

    public final void markLoaded() {
        loaded.set(true);
    }
}
