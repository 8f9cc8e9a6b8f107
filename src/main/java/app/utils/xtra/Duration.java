package app.utils.xtra;

import globals.DateSetter;

/**
 * The report period shared by every window: index 0 is the from-time and index 1 the to-time, in
 * millis. It starts as the current month; summaries store a chosen range here before they open a
 * date-wise window, and date-wise windows seed their pickers from it.
 */
public class Duration {

    public static long[] APP_DURATION = thisMonth();

    public static long[] getAppDuration() {
        return APP_DURATION;
    }

    public static void setAppDuration(long from, long to) {
        APP_DURATION = new long[]{from, to};
    }

    public static void setDefaultDuration() {
        APP_DURATION = thisMonth();
    }

    /** The first and last millisecond of the current month. */
    public long[] getThisMonth() {
        return thisMonth();
    }

    static long[] thisMonth() {
        return DateSetter.monthOf(System.currentTimeMillis());
    }
}
