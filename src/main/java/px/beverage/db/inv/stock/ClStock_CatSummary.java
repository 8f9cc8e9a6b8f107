/*
 * Gives two category-level views. getCatOpening sums opening stock from VIEW_STOCK and counts
 * distinct items per category, packing and bottles per case. getCatIoList sums the moved sub-units
 * per category, packing, unit value and IO type. Both are keyed on category, packing and bottles
 * per case (UNIT_VALUE in the second), so their rows can be matched.
 */
package px.beverage.db.inv.stock;

import app.db.query.DbObject;
import inventory.model.StockIO;
import java.util.ArrayList;
import px.beverage.db.models.InvStock;

/**
 * Opening stock and movements summed per category, packing and bottles per case.
 */
public class ClStock_CatSummary {

    public ArrayList<InvStock> getCatOpening() {
        // The aliases map the view's columns onto InvStock's item-prefixed names.
        return new DbObject<>(InvStock.class)
                .setQuery("SELECT CATEGORY_ID AS ITEM_CATEGORY_ID, CATEGORY_NAME AS ITEM_CATEGORY_NAME, PACKING, BTL_PER_CASE, "
                        + " COUNT(DISTINCT INV_ID) AS ITEM_COUNT, SUM(OPENING_STOCK) AS OPENING_STOCK FROM VIEW_STOCK "
                        + " GROUP BY CATEGORY_ID, CATEGORY_NAME, PACKING, BTL_PER_CASE "
                        + " ORDER BY CATEGORY_NAME, PACKING, BTL_PER_CASE")
                .getAll();
    }

    /**
     * Bottles moved up to the given millisecond, per IO type.
     */
    public ArrayList<StockIO> getCatIoList(long upto) {
        // There is no lower bound, so every movement dated up to upto is counted.
        return new DbObject<>(StockIO.class)
                .setQuery("SELECT CATEGORY_ID, PACKING, UNIT_VALUE AS ITEM_UNIT_VALUE, IO_TYPE, "
                        + " SUM(IO_QNTY_SUB_UNIT) AS QNTY_SHIPPED FROM VIEW_STOCK_IO WHERE LONGDATE <= ? "
                        + " GROUP BY CATEGORY_ID, PACKING, UNIT_VALUE, IO_TYPE")
                .bindParam(upto)
                .getAll();
    }
}
