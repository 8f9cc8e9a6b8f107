package px.beverage.posdb.excise;

import app.db.query.DbObject;

import globals.DateSetter;

import java.util.ArrayList;

import px.beverage.models.pos.ExciseIOCat;

/**
 * The excise register over a period, per group, category and size.
 */
public class ExciseIOCat_Monthly {

    /**
     * One row per day of the period for one group, category, size and bottles per case.
     */
    public ArrayList<ExciseIOCat> getExciseIOByCategory(long from, long to, long groupId, long catId, int packing, int unit) {
        ExciseRegister.build(from, to);
        return ExciseRegister.rows(" WHERE E.LONGDATE BETWEEN ? AND ? AND E.GROUP_ID = ? AND E.CATEGORY_ID = ? "
                + " AND E.PACKING = ? AND E.BTL_PER_CASE = ? ORDER BY E.LONGDATE", from, to, groupId, catId, packing, unit);
    }

    /**
     * Every group, category and size of the items, with its opening on the first day; 0 where
     * the register has no row that day.
     */
    public ArrayList<ExciseIOCat> getExciseIOCatOpeing(long from) {
        ExciseRegister.build(from, from);
        return new DbObject<>(ExciseIOCat.class)
                .setQuery("SELECT I.GROUP_ID, I.GROUP_NAME, I.CATEGORY_ID, I.CATEGORY_NAME, I.PACKING, I.BTL_PER_CASE, "
                        + " COALESCE(SUM(E.OPENING_STOCK), 0) AS OPENING_STOCK FROM (SELECT DISTINCT GROUP_ID, "
                        + " GROUP_NAME, CATEGORY_ID, CATEGORY_NAME, PACKING, BTL_PER_CASE FROM VIEW_INVENTORY) I "
                        + " LEFT JOIN EXCISE_IO_CAT E ON E.GROUP_ID = I.GROUP_ID AND E.CATEGORY_ID = I.CATEGORY_ID "
                        + " AND E.PACKING = I.PACKING AND E.BTL_PER_CASE = I.BTL_PER_CASE AND E.LONGDATE = ? "
                        + " GROUP BY I.GROUP_ID, I.GROUP_NAME, I.CATEGORY_ID, I.CATEGORY_NAME, I.PACKING, I.BTL_PER_CASE "
                        + " ORDER BY I.GROUP_NAME, I.CATEGORY_NAME, I.PACKING DESC, I.BTL_PER_CASE")
                .bindParam(DateSetter.firstMillisOfDay(from))
                .getAll();
    }

    public ArrayList<ExciseIOCat> getExciseIOCatAll(long from, long to) {
        ExciseRegister.build(from, to);
        return ExciseRegister.rows(" WHERE E.LONGDATE BETWEEN ? AND ?", from, to);
    }
}
