package cn.wandersnail.internal.uicommon.privacy;

/**
 * Replacement for the maker's privacy UI (not served): what the privacy page's two links open.
 */
public interface JumpCallback {
    void goPolicy();

    void goUseragreement();
}
