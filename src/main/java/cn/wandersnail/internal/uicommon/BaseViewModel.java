/*
 * Gives the pages' view models the application context and its strings, and empty lifecycle
 * callbacks for subclasses to override. The context is fetched from AppHolder on each call, and
 * the class has no fields, so it keeps no reference to any page.
 */
package cn.wandersnail.internal.uicommon;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import cn.wandersnail.commons.base.AppHolder;

/**
 * Base of the pages' view models. The page that owns it adds it as an observer of its lifecycle.
 */
public class BaseViewModel extends ViewModel implements DefaultLifecycleObserver {
    /**
     * The application, so it is there from construction on and outlives any page.
     */
    @NonNull
    public Context getContext() {
        return AppHolder.getInstance().getContext();
    }

    @NonNull
    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    /**
     * Left empty so that subclasses override only the callbacks they need. None of them runs until
     * the owning page has added this observer.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
    }
}
