/*
 * Sums the bottles of one IO type per item, category, packing and unit value over a period from
 * VIEW_STOCK_IO. Both bounds are inclusive, and an item with no movement of that type yields no
 * row.
 */
package inventory.db.stock;

import app.db.query.DbObject;
import inventory.model.StockIO;
import java.util.ArrayList;

/**
 * Bottles moved per item for one IO type in a period.
 */
public class Stock_IO_Loader {

    public ArrayList<StockIO> getInOut(long from, long to, String ioType) {
        return new DbObject<>(StockIO.class)
                .setQuery("SELECT ITEM_ID, CATEGORY_ID, PACKING, UNIT_VALUE AS ITEM_UNIT_VALUE, IO_TYPE, "
                        + " SUM(IO_QNTY_SUB_UNIT) AS QNTY_SUB_UNIT FROM VIEW_STOCK_IO "
                        + " WHERE LONGDATE BETWEEN ? AND ? AND IO_TYPE = ? "
                        + " GROUP BY ITEM_ID, CATEGORY_ID, PACKING, UNIT_VALUE, IO_TYPE")
                .bindParam(from).bindParam(to).bindParam(ioType)
                .getAll();
    }
}
