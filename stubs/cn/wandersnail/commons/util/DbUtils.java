package cn.wandersnail.commons.util;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Working replacement for the maker's commons library (not served): database helpers.
 */
public final class DbUtils {
    private DbUtils() {
    }

    public static void deleteTable(@NonNull SupportSQLiteDatabase db, @NonNull String table) {
        db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
    }
}
