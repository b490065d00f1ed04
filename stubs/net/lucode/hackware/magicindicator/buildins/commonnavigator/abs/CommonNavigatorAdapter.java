package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Working replacement for the MagicIndicator library (not served): the titles and the indicator
 * a CommonNavigator shows.
 */
public abstract class CommonNavigatorAdapter {
    /**
     * The library's adapter also has getTitleWeight and data-set observers.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
