/*
 * Sums the excise register per day over a period, first writing into it any days of the period
 * that are not there yet.
 */
package px.beverage.posdb.excise;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.ExciseIOCat;

/**
 * The excise register summed per day.
 */
public class ExciseIO_SummaryCat {

    public ArrayList<ExciseIOCat> getDailySummary(long from, long to) {
        // Must run before the query, or days never reported before would be missing from the sums.
        ExciseRegister.build(from, to);
        return new DbObject<>(ExciseIOCat.class)
                .setQuery("SELECT LONGDATE, DMY, " + ExciseRegister.SUMS + " FROM EXCISE_IO_CAT "
                        + " WHERE LONGDATE BETWEEN ? AND ? GROUP BY LONGDATE, DMY ORDER BY LONGDATE")
                .bindParam(from).bindParam(to)
                .getAll();
    }
}
