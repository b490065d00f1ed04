package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Working replacement for the MagicIndicator library (not served): a page's title.
 */
public interface IPagerTitleView {
    /**
     * The library passes index and count, with onDeselected, onEnter and onLeave.
     */
    void onSelected(boolean selected);
}
