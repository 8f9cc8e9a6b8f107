package px.beverage.posdb.excise;

import app.db.query.DbObject;

import globals.DateSetter;

import java.util.ArrayList;

import px.beverage.models.pos.ExciseIO;
import px.beverage.models.pos.ExciseIOCat;

/**
 * Excise stock by size: the register of a day summed per size, and the items of one size.
 */
public class ExciseIOISizeList {

    public ArrayList<ExciseIOCat> getDateWise(long day) {
        return new DbObject<>(ExciseIOCat.class)
                .setQuery("SELECT PACKING, " + ExciseRegister.SUMS + " FROM EXCISE_IO_CAT WHERE LONGDATE BETWEEN ? AND ? "
                        + " GROUP BY PACKING ORDER BY PACKING DESC")
                .bindParam(DateSetter.firstMillisOfDay(day)).bindParam(DateSetter.lastMillisOfDay(day))
                .getAll();
    }

    /**
     * Each item of the size with its stock before the given time: its excise opening stock plus
     * the movements until then.
     */
    public ArrayList<ExciseIO> getItemOpList(int size, long from) {
        return new DbObject<>(ExciseIO.class)
                .setQuery("SELECT I.ID AS ITEM_ID, I.NAME AS ITEM_NAME, I.PACKING AS ITEM_SIZE, "
                        + " CAST(I.EXCISE_OPENING_STOCK + COALESCE((SELECT SUM(CASE WHEN S.IO_TYPE = 'I' "
                        + " THEN S.IO_QNTY_SUB_UNIT ELSE -S.IO_QNTY_SUB_UNIT END) FROM VIEW_STOCK_IO S "
                        + " WHERE S.ITEM_ID = I.ID AND S.LONGDATE < ?), 0) AS BIGINT) AS OPENING_STOCK "
                        + " FROM VIEW_INVENTORY I WHERE I.PACKING = ? ORDER BY I.NAME")
                .bindParam(from).bindParam(size)
                .getAll();
    }

    /**
     * The movements of the items of the size within the period, one row per item.
     */
    public ArrayList<ExciseIO> getItemIOList(int size, long[] period) {
        return new DbObject<>(ExciseIO.class)
                .setQuery("SELECT S.ITEM_ID, " + ExciseRegister.FLOWS + ExciseRegister.MOVES
                        + " WHERE S.PACKING = ? AND S.LONGDATE BETWEEN ? AND ? GROUP BY S.ITEM_ID")
                .bindParam(size).bindParam(period[0]).bindParam(period[1])
                .getAll();
    }
}
