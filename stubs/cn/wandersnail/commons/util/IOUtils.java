package cn.wandersnail.commons.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Working replacement for the maker's commons library (not served): stream helpers.
 */
public final class IOUtils {
    private IOUtils() {
    }

    /**
     * Closes each non-null closeable, ignoring failures.
     */
    public static void close(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
