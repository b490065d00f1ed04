/*
 * Draws three fading rings behind its children. An endlessly repeating 3 s linear animator runs
 * from 0 to 1, and its value sets each ring's radius and opacity. startRipple and stopRipple
 * switch the animator on and off, and detaching from the window stops it.
 */
package cn.wandersnail.spptool.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.util.Utils;

/**
 * Rings that spread out from the centre, in the theme colour, while the server waits for clients.
 */
public class RippleLayout extends FrameLayout {
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this line no ring is drawn.
        setWillNotDraw(false);
        paint.setColor(Utils.INSTANCE.getColorByAttrId(context, R.attr.colorPrimary));
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void startRipple() {
        if (!animator.isStarted()) animator.start();
    }

    public void stopRipple() {
        animator.cancel();
        fraction = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn unless the animator is running, so after stopRipple or detaching the
        // view is blank.
        if (!animator.isStarted()) return;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // The rings are a third of a cycle apart. At fraction 0.5 they sit at 0.5, 0.83 and
            // 0.17 of the radius, with alpha 127, about 42 and about 212.
            float f = (fraction + (float) i / RINGS) % 1f;
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
    }
}
