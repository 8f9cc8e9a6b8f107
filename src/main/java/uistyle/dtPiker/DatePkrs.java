package uistyle.dtPiker;

import globals.DateSetter;

import org.jdesktop.swingx.JXDatePicker;

/**
 * The picked day as its first or last millisecond, or as text.
 */
public class DatePkrs {

    public static long getFirstMillis(JXDatePicker pkr) {
        return DateSetter.firstMillisOfDay(pkr.getDateInMillis());
    }

    public static long getLastMillis(JXDatePicker pkr) {
        return DateSetter.lastMillisOfDay(pkr.getDateInMillis());
    }

    public static String getStrDate(JXDatePicker pkr) {
        return new DateSetter().LongToStrDate(pkr.getDateInMillis());
    }
}
