package globals;

import conf.Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Day and month bounds in millis, and dates as text in Application.DATE_FORMAT.
 */
public class DateSetter {

    public String LongToStrDate(long millis) {
        return new SimpleDateFormat(Application.DATE_FORMAT).format(millis);
    }

    /**
     * The first and last millisecond of the month in a label such as "Apr 2024", read with the
     * pattern that wrote it; {0, 0} when the label does not parse.
     */
    public long[] getFirstAndLastMillisOfMonth(String month, String pattern) {
        try {
            return monthOf(new SimpleDateFormat(pattern).parse(month).getTime());
        } catch (ParseException e) {
            return new long[]{0, 0};
        }
    }

    public long getFirstMillisOfDay() {
        return firstMillisOfDay(System.currentTimeMillis());
    }

    public long getFirstMillisOfDay(JXDatePicker pkr) {
        return firstMillisOfDay(pkr.getDateInMillis());
    }

    public long getLastMillisOfDay(JXDatePicker pkr) {
        return lastMillisOfDay(pkr.getDateInMillis());
    }

    public void setDateToday(JXDatePicker pkr) {
        pkr.setDateInMillis(getFirstMillisOfDay());
    }

    public void setFirstDateOfMonth(JXDatePicker pkr) {
        pkr.setDateInMillis(monthOf(System.currentTimeMillis())[0]);
    }

    /** The first and last millisecond of the month of the time. */
    public static long[] monthOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.DAY_OF_MONTH, 1);
        startOfDay(c);
        long first = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        return new long[]{first, c.getTimeInMillis() - 1};
    }

    public static long firstMillisOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        startOfDay(c);
        return c.getTimeInMillis();
    }

    public static long lastMillisOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(firstMillisOfDay(millis));
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    static void startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
