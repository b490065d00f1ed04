package cn.wandersnail.commons.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import cn.wandersnail.commons.base.AppHolder;

/**
 * Working replacement for the maker's commons library (not served): toasts with the application
 * context from {@link AppHolder}, shown on the main thread from any thread.
 */
public final class ToastUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        show(context().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(@StringRes int resId) {
        show(context().getText(resId), Toast.LENGTH_LONG);
    }

    private static Context context() {
        return AppHolder.getInstance().getContext();
    }

    private static void show(CharSequence text, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context(), text, duration).show();
        } else {
            mainHandler.post(() -> Toast.makeText(context(), text, duration).show());
        }
    }
}
