package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Small replacement for the BannerViewPager library (not served): pages that turn by themselves
 * every few seconds, with a row of dots below them for the current page.
 */
public class BannerViewPager<T> extends FrameLayout {
    private static final long LOOP_INTERVAL = 3000;
    private final ViewPager2 pager;
    private final Indicator indicator;
    private BaseBannerAdapter<T> adapter;
    private int scrollDuration = 500;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, scrollDuration > 0);
            }
            postDelayed(this, LOOP_INTERVAL);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new Indicator(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicator, lp);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.invalidate();
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicator.gap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicator.normalWidth = normalWidth;
        indicator.checkedWidth = checkedWidth;
        indicator.requestLayout();
        return this;
    }

    /**
     * Milliseconds a page turn takes; 0 turns pages at once.
     */
    public BannerViewPager<T> setScrollDuration(int duration) {
        scrollDuration = duration;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
        return this;
    }

    /**
     * Only sets the pages in this stub. The loop starts with startLoop, and touches never pause
     * it. The library's create also starts auto-play, and the library pauses on touch.
     */
    public void create(List<? extends T> data) {
        adapter.setData(data);
        indicator.requestLayout();
    }

    public void startLoop() {
        removeCallbacks(loop);
        postDelayed(loop, LOOP_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }

    private class Indicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int gap = 8;
        int normalWidth = 16;
        int checkedWidth = 16;

        Indicator(Context context) {
            super(context);
        }

        private int count() {
            return adapter == null ? 0 : adapter.getItemCount();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int n = count();
            int width = n == 0 ? 0 : (n - 1) * (normalWidth + gap) + checkedWidth;
            setMeasuredDimension(width, Math.max(normalWidth, checkedWidth) * 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = 0;
            float cy = getHeight() / 2f;
            for (int i = 0; i < count(); i++) {
                boolean checked = i == pager.getCurrentItem();
                int w = checked ? checkedWidth : normalWidth;
                paint.setColor(checked ? Color.WHITE : Color.GRAY);
                canvas.drawCircle(x + w / 2f, cy, w / 2f, paint);
                x += w + gap;
            }
        }
    }
}
