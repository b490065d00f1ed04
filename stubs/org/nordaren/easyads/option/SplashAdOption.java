package org.nordaren.easyads.option;

import androidx.annotation.Nullable;

import org.nordaren.easyads.AdListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Plain stand-in for the EasyAds ad SDK (not served): a splash ad; onFinish gets whether the ad
 * was clicked once the splash is over.
 */
public class SplashAdOption extends AdOption<AdListener> {
    private int height;
    private Function1<Boolean, Unit> onFinish;

    public SplashAdOption() {
        super(5000);
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Nullable
    public Function1<Boolean, Unit> getOnFinish() {
        return onFinish;
    }

    public void setOnFinish(@Nullable Function1<Boolean, Unit> onFinish) {
        this.onFinish = onFinish;
    }
}
