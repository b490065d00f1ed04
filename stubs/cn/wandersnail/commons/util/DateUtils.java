package cn.wandersnail.commons.util;

import java.util.Calendar;

/**
 * Working replacement for the maker's commons library (not served): date comparisons in the
 * default time zone.
 */
public final class DateUtils {
    /** Fields from the largest to the smallest; isSame compares them down to the one asked for. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND};

    private DateUtils() {
    }

    /**
     * Whether two instants fall in the same calendar unit, e.g. {@code Calendar.DATE} (5): the same
     * day of the same month and year.
     *
     * @param field one of YEAR, MONTH, DATE/DAY_OF_MONTH, HOUR/HOUR_OF_DAY, MINUTE, SECOND,
     *              MILLISECOND of {@link Calendar}
     */
    public static boolean isSame(int field, long millis1, long millis2) {
        if (field == Calendar.HOUR) field = Calendar.HOUR_OF_DAY;
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        for (int f : FIELDS) {
            if (c1.get(f) != c2.get(f)) return false;
            if (f == field) return true;
        }
        throw new IllegalArgumentException("Unsupported calendar field: " + field);
    }

    public static boolean isToday(long millis) {
        return isSame(Calendar.DAY_OF_MONTH, System.currentTimeMillis(), millis);
    }
}
