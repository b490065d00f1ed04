package cn.wandersnail.widget.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * Working replacement for the maker's widget library (not served): an on/off switch drawn as a
 * rounded track with a round thumb on the left (off) or right (on). A click toggles it. Track and
 * thumb colours follow the view's state (checked, pressed, enabled) through colour state lists.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private ColorStateList backColor;
    private ColorStateList thumbColor = getDefaultThumbColor();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        backColor = new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_checked}, {}},
                new int[]{0xFFE0E0E0, RoundBackground.primaryColor(context), 0xFFBDBDBD});
    }

    /**
     * White thumb, light grey when disabled.
     */
    public static ColorStateList getDefaultThumbColor() {
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}}, new int[]{0xFFF5F5F5, 0xFFFFFFFF});
    }

    public void setBackColor(ColorStateList color) {
        backColor = color;
        invalidate();
    }

    public void setThumbColor(ColorStateList color) {
        thumbColor = color;
        invalidate();
    }

    /**
     * Sets the state at once, with no movement of the thumb.
     */
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = dp(44) + getPaddingLeft() + getPaddingRight();
        int h = dp(26) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (track.width() <= 0 || track.height() <= 0) return;
        int[] state = getDrawableState();
        float radius = track.height() / 2;
        paint.setColor(backColor == null ? 0xFFBDBDBD : backColor.getColorForState(state, backColor.getDefaultColor()));
        canvas.drawRoundRect(track, radius, radius, paint);
        float thumbRadius = radius - dp(2);
        float cx = isChecked() ? track.right - radius : track.left + radius;
        paint.setColor(thumbColor == null ? 0xFFFFFFFF : thumbColor.getColorForState(state, thumbColor.getDefaultColor()));
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
