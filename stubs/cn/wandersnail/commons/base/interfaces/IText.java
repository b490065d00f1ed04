package cn.wandersnail.commons.base.interfaces;

/**
 * Working replacement for the maker's commons library (not served): something that has a text to
 * show.
 */
public interface IText {
    String getText();
}
