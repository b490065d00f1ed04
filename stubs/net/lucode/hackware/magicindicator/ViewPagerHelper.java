package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Working replacement for the MagicIndicator library (not served): keeps an indicator on the
 * pager's current page.
 */
public final class ViewPagerHelper {
    private ViewPagerHelper() {
    }

    /**
     * Passes only the selection in this stub, not scroll offsets or scroll state, unlike the
     * library.
     */
    public static void bind(final MagicIndicator indicator, ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.onPageSelected(pager.getCurrentItem());
    }
}
