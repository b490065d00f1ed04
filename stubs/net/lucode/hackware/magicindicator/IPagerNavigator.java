package net.lucode.hackware.magicindicator;

/**
 * Working replacement for the MagicIndicator library (not served): what a MagicIndicator shows,
 * told of the pager's selection.
 */
public interface IPagerNavigator {
    /**
     * Only the selection reaches the navigator in this stub; the library's interface also has
     * scroll, attach and detach calls.
     */
    void onPageSelected(int position);
}
