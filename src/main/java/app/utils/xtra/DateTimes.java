package app.utils.xtra;

import conf.Application;
import globals.DateSetter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date text and day or fiscal-year bounds. getStrDate(long) and getLastMillis(String) use the same
 * pattern, so a shown date parses back to its own day.
 */
public class DateTimes {

    public String getStrDate(long millis) {
        return getStrDate(millis, Application.DATE_FORMAT);
    }

    public String getStrDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(millis);
    }

    /** The last millisecond of the day in the text; 0 when the text is not a date. */
    public long getLastMillis(String date) {
        try {
            return DateSetter.lastMillisOfDay(new SimpleDateFormat(Application.DATE_FORMAT).parse(date).getTime());
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The first millisecond of the April–March fiscal year that is open, e.g. "2024-25", or of
     * today's when none is.
     */
    public long getFirstMillisOfFY() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR) - (c.get(Calendar.MONTH) < Calendar.APRIL ? 1 : 0);
        if (Application.FISCAL_YEAR.matches("\\d{4}-\\d{2}")) {
            year = Integer.parseInt(Application.FISCAL_YEAR.substring(0, 4));
        }
        c.clear();
        c.set(year, Calendar.APRIL, 1);
        return c.getTimeInMillis();
    }
}
