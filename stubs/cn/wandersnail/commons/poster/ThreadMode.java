package cn.wandersnail.commons.poster;

/**
 * Working replacement for the maker's commons library (not served): where a call is delivered.
 */
public enum ThreadMode {
    /** the calling thread */
    POSTING,
    /** the main thread */
    MAIN
}
