package cn.wandersnail.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Part of the working replacement for the maker's widget library (not served): the look of
 * {@link RoundButton} and {@link RoundTextView} when the layout gives them no background of their
 * own: a rounded fill of the theme's colorPrimary (darker when pressed, grey when disabled), with
 * white (or, on a light fill, dark) text unless the layout sets a text colour.
 */
final class RoundBackground {
    private RoundBackground() {
    }

    static void applyDefaults(TextView view, AttributeSet attrs) {
        Context context = view.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.background, android.R.attr.textColor});
        boolean hasBackground = a.hasValue(0);
        boolean hasTextColor = a.hasValue(1);
        a.recycle();
        if (hasBackground) return;
        int primary = primaryColor(context);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, rounded(0xFFBDBDBD, radius));
        background.addState(new int[]{android.R.attr.state_pressed}, rounded(darker(primary), radius));
        background.addState(new int[0], rounded(primary, radius));
        view.setBackground(background);
        if (!hasTextColor) view.setTextColor(isLight(primary) ? 0xFF212121 : Color.WHITE);
    }

    private static boolean isLight(int color) {
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 186 * 1000;
    }

    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private static int darker(int color) {
        return Color.argb(Color.alpha(color), Color.red(color) * 3 / 4, Color.green(color) * 3 / 4, Color.blue(color) * 3 / 4);
    }

    static int primaryColor(Context context) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return tv.data;
        }
        return 0xFF2196F3;
    }
}
