package inventory.db.stock;

import app.db.query.DbObject;
import inventory.model.StockIO;
import java.util.ArrayList;
import px.beverage.db.models.InvStock;

/**
 * Items and their movements for the inventory statement. Movements come as one row per item and
 * IO type, with the bottles summed.
 */
public class StockIO_StatementLoader {

    /** The per-bottle rate for each value type: 0 price before tax, 1 price with tax, 2 MRP. */
    static final String[] VALUE_COLUMNS = {"ITEM_VALUE", "ITEM_VALUE_WITH_TAX", "ITEM_VALUE_MRP"};

    public ArrayList<InvStock> loadItems(int valueType) {
        String value = VALUE_COLUMNS[valueType >= 0 && valueType < VALUE_COLUMNS.length ? valueType : 0];
        return new DbObject<>(InvStock.class)
                .setQuery("SELECT INV_ID, NAME AS ITEM_NAME, CATEGORY_NAME AS ITEM_CATEGORY_NAME, PACKING, BTL_PER_CASE, "
                        + value + " AS ITEM_VALUE, OPENING_STOCK FROM VIEW_STOCK ORDER BY CATEGORY_NAME, NAME, PACKING")
                .getAll();
    }

    public ArrayList<StockIO> statementSummary(long from, long to) {
        return sums(" LONGDATE BETWEEN ? AND ? ", from, to);
    }

    /** Movements dated before the given millisecond. */
    public ArrayList<StockIO> getOpeningList(long before) {
        return sums(" LONGDATE < ? ", before);
    }

    /** Movements dated up to and including the given millisecond. */
    public ArrayList<StockIO> getclosingList(long upto) {
        return sums(" LONGDATE <= ? ", upto);
    }

    private ArrayList<StockIO> sums(String where, Object... params) {
        DbObject<StockIO> q = new DbObject<>(StockIO.class)
                .setQuery("SELECT ITEM_ID, IO_TYPE, SUM(IO_QNTY_SUB_UNIT) AS QNTY_SUB_UNIT FROM VIEW_STOCK_IO "
                        + " WHERE " + where + " GROUP BY ITEM_ID, IO_TYPE");
        for (Object p : params) {
            q.bindParam(p);
        }
        return q.getAll();
    }
}
