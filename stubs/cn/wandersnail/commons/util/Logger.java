package cn.wandersnail.commons.util;

import android.util.Log;

/**
 * Working replacement for the maker's commons library (not served): {@link Log} behind a level
 * mask. Bits: 1 verbose, 2 debug, 4 info, 8 warn, 16 error, 32 assert; e.g. 62 prints debug and
 * above. Nothing is printed until {@link #setPrintLevel(int)} is called.
 */
public final class Logger {
    private static final int DEBUG = 2;
    private static final int WARN = 8;
    private static final int ERROR = 16;
    private static volatile int printLevel = 0;

    private Logger() {
    }

    /**
     * @param level the mask of levels to print
     */
    public static void setPrintLevel(int level) {
        printLevel = level;
    }

    private static boolean accept(int level) {
        return (printLevel & level) != 0;
    }

    public static void d(String tag, String msg) {
        if (accept(DEBUG)) Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (accept(WARN)) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (accept(ERROR)) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        if (accept(ERROR)) Log.e(tag, String.valueOf(msg), t);
    }
}
