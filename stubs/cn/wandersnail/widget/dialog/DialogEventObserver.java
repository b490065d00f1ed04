package cn.wandersnail.widget.dialog;

/**
 * Working replacement for the maker's widget library (not served): told about a
 * {@link BaseDialog}'s events.
 */
public interface DialogEventObserver {
    /**
     * The dialog was dismissed (by code, a button, back or a touch outside).
     */
    void onDismiss();
}
