package cn.wandersnail.commons.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Working replacement for the maker's commons library (not served): clipboard access.
 */
public final class ClipBoardUtil {
    private ClipBoardUtil() {
    }

    /**
     * Puts plain text on the clipboard.
     */
    public static void copyToClip(Context context, CharSequence label, CharSequence text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) manager.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
