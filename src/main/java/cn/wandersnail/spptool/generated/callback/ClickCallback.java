/*
 * Turns a View click into a call on a shared ClickListener, tagged with the integer id given at
 * construction, so one listener can tell many click sources apart.
 */
package cn.wandersnail.spptool.generated.callback;

import android.view.View;

public final class ClickCallback implements android.view.View.OnClickListener {
    final ClickListener listener;
    final int callbackId;
    public ClickCallback(ClickListener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(android.view.View view) {
        // The stored id arrives as sourceId, and the clicked view is passed through unchanged.
        listener._internalCallbackOnClick(callbackId, view);
    }

    public interface ClickListener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
