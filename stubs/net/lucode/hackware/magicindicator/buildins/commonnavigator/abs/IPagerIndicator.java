package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Working replacement for the MagicIndicator library (not served): the mark under the selected
 * title.
 */
public interface IPagerIndicator {
    /**
     * Library indicators get position data and scroll events, not one title view.
     */
    void onPageSelected(View title);
}
