package org.nordaren.easyads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.nordaren.easyads.base.IAd;

/**
 * Plain stand-in for the EasyAds ad SDK (not served): an ad listener that ignores every event
 * it is not told about.
 */
public class SimpleAdListener implements AdListener {
    @Override
    public void onCreate(@NonNull IAd ad) {
    }

    @Override
    public void onLoadFail(@Nullable IAd ad) {
    }

    @Override
    public void onRenderFail(@NonNull IAd ad) {
    }

    @Override
    public void onRenderSuccess(@NonNull IAd ad) {
    }

    @Override
    public void onShow(@NonNull IAd ad) {
    }

    @Override
    public void onClose(@NonNull IAd ad) {
    }

    @Override
    public void onDislike(@NonNull IAd ad, @Nullable String reason) {
    }
}
