package cn.wandersnail.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cn.wandersnail.commons.util.UiUtils;

/**
 * Working replacement for the maker's widget library (not served): an alert with a title, a
 * message and a sub-message (or any content view), and negative / positive buttons. Its views are
 * built in code. A button runs its listener, then closes the dialog unless
 * {@link #setClickDismiss(boolean)} turned that off. A part that is not set stays hidden.
 */
public class DefaultAlertDialog extends BaseDialog<DefaultAlertDialog> {
    private final TextView tvTitle;
    private final FrameLayout contentContainer;
    private final TextView tvMessage;
    private final TextView tvSubMessage;
    private final View buttonDivider;
    private final TextView btnNegative;
    private final View buttonsGap;
    private final TextView btnPositive;
    private boolean clickDismiss = true;

    public DefaultAlertDialog(Activity activity) {
        super(activity, new LinearLayout(activity));
        LinearLayout root = (LinearLayout) getView();
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(UiUtils.dp2pxF(8));
        root.setBackground(background);
        int gap = UiUtils.dp2px(20);

        tvTitle = new TextView(activity);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(gap, gap, gap, 0);
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentContainer = new FrameLayout(activity);
        contentContainer.setPadding(gap, gap, gap, gap);
        LinearLayout messages = new LinearLayout(activity);
        messages.setOrientation(LinearLayout.VERTICAL);
        tvMessage = new TextView(activity);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvMessage.setTextColor(0xFF333333);
        tvMessage.setVisibility(View.GONE);
        messages.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvSubMessage = new TextView(activity);
        tvSubMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvSubMessage.setTextColor(0xFF888888);
        tvSubMessage.setPadding(0, UiUtils.dp2px(8), 0, 0);
        tvSubMessage.setVisibility(View.GONE);
        messages.addView(tvSubMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(messages);
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setTextGravity(Gravity.CENTER);

        buttonDivider = new View(activity);
        buttonDivider.setBackgroundColor(0xFFDDDDDD);
        buttonDivider.setVisibility(View.GONE);
        root.addView(buttonDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnNegative = createButton(activity, 0xFF666666);
        buttons.addView(btnNegative, new LinearLayout.LayoutParams(0, UiUtils.dp2px(48), 1));
        buttonsGap = new View(activity);
        buttonsGap.setBackgroundColor(0xFFDDDDDD);
        buttonsGap.setVisibility(View.GONE);
        buttons.addView(buttonsGap, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        btnPositive = createButton(activity, primaryColor(activity));
        buttons.addView(btnPositive, new LinearLayout.LayoutParams(0, UiUtils.dp2px(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setSize((int) (UiUtils.getDisplayScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The theme's colorPrimary, or a blue when the theme has none or one too light to read on white.
     */
    private static int primaryColor(Activity activity) {
        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT
                && Color.red(tv.data) * 299 + Color.green(tv.data) * 587 + Color.blue(tv.data) * 114 < 200 * 1000) {
            return tv.data;
        }
        return 0xFF2196F3;
    }

    private static TextView createButton(Activity activity, int textColor) {
        TextView button = new TextView(activity);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(textColor);
        button.setClickable(true);
        button.setVisibility(View.GONE);
        return button;
    }

    public DefaultAlertDialog setTitle(CharSequence title) {
        return setText(tvTitle, title);
    }

    public DefaultAlertDialog setTitle(@StringRes int resId) {
        return setTitle(getActivity().getText(resId));
    }

    public DefaultAlertDialog setMessage(@Nullable CharSequence message) {
        return setText(tvMessage, message);
    }

    public DefaultAlertDialog setMessage(@StringRes int resId) {
        return setMessage(getActivity().getText(resId));
    }

    /**
     * Smaller grey text under the message.
     */
    public DefaultAlertDialog setSubMessage(@Nullable CharSequence subMessage) {
        return setText(tvSubMessage, subMessage);
    }

    /**
     * Gravity of the message and sub-message text (centred by default).
     */
    public DefaultAlertDialog setTextGravity(int gravity) {
        tvMessage.setGravity(gravity);
        tvSubMessage.setGravity(gravity);
        return this;
    }

    /**
     * Puts the view in place of the message and sub-message.
     */
    public DefaultAlertDialog setContentView(View view) {
        contentContainer.removeAllViews();
        contentContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Padding around the message or content view, in pixels.
     */
    public DefaultAlertDialog setContentViewPadding(int left, int top, int right, int bottom) {
        contentContainer.setPadding(left, top, right, bottom);
        return this;
    }

    public DefaultAlertDialog setPositiveButton(CharSequence text, @Nullable View.OnClickListener listener) {
        return setButton(btnPositive, text, listener);
    }

    public DefaultAlertDialog setPositiveButton(@StringRes int resId, @Nullable View.OnClickListener listener) {
        return setPositiveButton(getActivity().getText(resId), listener);
    }

    public DefaultAlertDialog setNegativeButton(CharSequence text, @Nullable View.OnClickListener listener) {
        return setButton(btnNegative, text, listener);
    }

    public DefaultAlertDialog setNegativeButton(@StringRes int resId, @Nullable View.OnClickListener listener) {
        return setNegativeButton(getActivity().getText(resId), listener);
    }

    /**
     * Whether a button click closes the dialog (true by default).
     */
    public DefaultAlertDialog setClickDismiss(boolean clickDismiss) {
        this.clickDismiss = clickDismiss;
        return this;
    }

    private DefaultAlertDialog setText(TextView tv, @Nullable CharSequence text) {
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    private DefaultAlertDialog setButton(TextView button, CharSequence text, @Nullable View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            if (clickDismiss) dismiss();
        });
        boolean both = btnNegative.getVisibility() == View.VISIBLE && btnPositive.getVisibility() == View.VISIBLE;
        buttonsGap.setVisibility(both ? View.VISIBLE : View.GONE);
        buttonDivider.setVisibility(View.VISIBLE);
        return this;
    }
}
