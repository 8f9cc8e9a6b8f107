/*
 * Lists the twelve months of the fiscal year that begins at DateTimes.getFirstMillisOfFY. Each
 * month is an FYDates holding its first millisecond, its last millisecond and a "MMM yyyy" label.
 */
package app.utils.xtra;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The twelve months, April to March, of the open fiscal year.
 */
public class FYMonths {

    public List<FYDates> getMonths() {
        List<FYDates> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new DateTimes().getFirstMillisOfFY());
        SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
        for (int i = 0; i < 12; i++) {
            long from = c.getTimeInMillis();
            // The label is formatted before the calendar advances, so it names the month that
            // starts at from.
            String label = sdf.format(from);
            // Moving one Calendar forward a month at a time makes each month end 1 ms before the
            // next begins, with no gaps. Calendar supplies the month lengths and leap years.
            c.add(Calendar.MONTH, 1);
            list.add(new FYDates(from, c.getTimeInMillis() - 1, label));
        }
        return list;
    }

    /** One month: its first and last millisecond and its label. */
    public static class FYDates {

        long datFrom, datTo;
        String strMonth;

        public FYDates(long datFrom, long datTo, String strMonth) {
            this.datFrom = datFrom;
            this.datTo = datTo;
            this.strMonth = strMonth;
        }

        public long getDatFrom() {
            return datFrom;
        }

        public long getDatTo() {
            return datTo;
        }

        public String getStrMonth() {
            return strMonth;
        }
    }
}
