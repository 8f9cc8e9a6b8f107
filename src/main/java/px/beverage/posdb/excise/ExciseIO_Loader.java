package px.beverage.posdb.excise;

import app.db.query.DbObject;

import globals.DateSetter;

import java.util.Calendar;

import px.beverage.models.pos.ExciseIO;

/**
 * The excise register of one month in whole bottles.
 */
public class ExciseIO_Loader {

    /**
     * yyyyMM is year * 100 + month. The opening is that of the month's first written day and the
     * closing that of its last; the movements are summed. A month with no rows gives zeros.
     */
    public ExciseIO getMonthlySummary(int yyyyMM) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yyyyMM / 100, yyyyMM % 100 - 1, 1);
        long[] bounds = DateSetter.monthOf(c.getTimeInMillis());
        String sum = "CAST(COALESCE((SELECT SUM(%1$s) FROM EXCISE_IO_CAT WHERE LONGDATE %2$s), 0) AS BIGINT) AS %1$s";
        String month = "BETWEEN ? AND ?";
        String day = "= (SELECT %s(LONGDATE) FROM EXCISE_IO_CAT WHERE LONGDATE BETWEEN ? AND ?)";
        DbObject<ExciseIO> db = new DbObject<>(ExciseIO.class).setQuery("SELECT "
                + String.format(sum, "OPENING_STOCK", String.format(day, "MIN")) + ", "
                + String.format(sum, "CLOSING_STOCK", String.format(day, "MAX")) + ", "
                + String.format(sum, "INWORD_STOCK", month) + ", " + String.format(sum, "TRANSIT_BRKG", month) + ", "
                + String.format(sum, "OUTWARD_STOCK", month) + ", " + String.format(sum, "GODOWN_BRKG", month)
                + " FROM SYSIBM.SYSDUMMY1");
        for (int i = 0; i < 6; i++) {
            db.bindParam(bounds[0]).bindParam(bounds[1]);
        }
        return db.get();
    }
}
