package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Working replacement for the MagicIndicator library (not served): a line at the bottom under the
 * selected title, as wide as the title or (MODE_WRAP_CONTENT) as its text.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 0 here, so no line shows until setLineHeight; the library defaults to 3dp.
     */
    private float lineHeight;
    private int mode;
    private float left;
    private float right;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only the first colour is used; the library blends between the given colours while paging.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(View title) {
        left = title.getLeft();
        right = title.getRight();
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            float text = ((TextView) title).getPaint().measureText(((TextView) title).getText().toString());
            float center = (left + right) / 2;
            left = center - text / 2;
            right = center + text / 2;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
