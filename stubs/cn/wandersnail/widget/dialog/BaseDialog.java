package cn.wandersnail.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Working replacement for the maker's widget library (not served): a dialog around a content view,
 * with its window's size, gravity, offset, padding, dim and animation set by fluent setters that
 * return {@code T} (the subclass). Usable as is: {@code BaseDialog<BaseDialog<?>>(activity, view)}.
 * A content view without a background of its own gets a white window background.
 */
@SuppressWarnings("unchecked")
public class BaseDialog<T> {
    private final Activity activity;
    private final View view;
    private final Dialog dialog;
    private final List<DialogEventObserver> observers = new ArrayList<>();
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private Integer gravity;
    private int offsetX;
    private int offsetY;
    private int[] padding;
    private Float dimAmount;
    private int animation;

    public BaseDialog(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // a view inflated with a parent keeps the size its layout gives it
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) dialog.setContentView(view, params);
        else dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            for (DialogEventObserver observer : new ArrayList<>(observers)) observer.onDismiss();
        });
    }

    public BaseDialog(Activity activity, @LayoutRes int layoutId) {
        this(activity, LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false));
    }

    public View getView() {
        return view;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    /**
     * Window size in pixels, or MATCH_PARENT / WRAP_CONTENT.
     */
    public T setSize(int width, int height) {
        this.width = width;
        this.height = height;
        applyWindowAttributes();
        return (T) this;
    }

    /**
     * Where the window sits on the screen, a {@link android.view.Gravity} value.
     */
    public T setGravity(int gravity) {
        this.gravity = gravity;
        applyWindowAttributes();
        return (T) this;
    }

    /**
     * Shift of the window from where its gravity puts it, in pixels.
     */
    public T setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
        applyWindowAttributes();
        return (T) this;
    }

    /**
     * Padding between the window's edges and the content view, in pixels.
     */
    public T setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
        applyWindowAttributes();
        return (T) this;
    }

    /**
     * How much the screen behind is dimmed, 0 to 1.
     */
    public T setDimAmount(float amount) {
        dimAmount = amount;
        applyWindowAttributes();
        return (T) this;
    }

    /**
     * The style holding the window's enter and exit animations.
     */
    public T setAnimation(@StyleRes int style) {
        animation = style;
        applyWindowAttributes();
        return (T) this;
    }

    /**
     * Whether back and a touch outside close the dialog.
     */
    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return (T) this;
    }

    /**
     * Adds an observer of this dialog's events.
     */
    public void registerEventObserver(DialogEventObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    /**
     * Shows the dialog unless its activity is finishing or gone.
     */
    public T show() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(view.getBackground() == null ? Color.WHITE : Color.TRANSPARENT));
            }
            dialog.show();
            applyWindowAttributes();
        }
        return (T) this;
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void applyWindowAttributes() {
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.x = offsetX;
        params.y = offsetY;
        if (gravity != null) params.gravity = gravity;
        if (dimAmount != null) {
            params.dimAmount = dimAmount;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (animation != 0) params.windowAnimations = animation;
        window.setAttributes(params);
        if (padding != null) window.getDecorView().setPadding(padding[0], padding[1], padding[2], padding[3]);
    }
}
