/*
 * Counts VIEW_STOCK rows three ways: all rows, rows with zero closing stock, and rows with
 * negative closing stock. All three use one private query that appends an optional WHERE clause.
 * getTotalSum adds up one item's stock figures across its batch rows.
 */
package inventory.db.stock;

import app.db.query.DbObject;
import px.beverage.db.models.InvStock;

/**
 * Counts of stock rows by closing stock, and the totals of one item.
 */
public class StockCounter {

    public int getTotalItems() {
        return count("");
    }

    public int getZeroStockCount() {
        return count(" WHERE CLOSING_STOCK = 0");
    }

    public int getNegativeStockCount() {
        return count(" WHERE CLOSING_STOCK < 0");
    }

    /**
     * where is appended straight after the view name, so it must be empty or begin with a space.
     * The ITEM_COUNT alias names the column that holds the count.
     */
    private int count(String where) {
        return new DbObject<>(InvStock.class)
                .setQuery("SELECT COUNT(*) AS ITEM_COUNT FROM VIEW_STOCK" + where)
                .get().getItemCount();
    }

    /**
     * Quantities and values of all the item's batches together.
     */
    public InvStock getTotalSum(long invId) {
        // GROUP BY INV_ID folds the item's rows into one. MAX takes a single bottles-per-case
        // value for all of them, while the quantities and values are summed. LOST_STOCK has no
        // matching value column.
        return new DbObject<>(InvStock.class)
                .setQuery("SELECT INV_ID, MAX(BTL_PER_CASE) AS ITEM_UNIT_VALUE, SUM(OPENING_STOCK) AS OPENING_STOCK, "
                        + " SUM(OPENING_VALUE) AS OPENING_VALUE, SUM(INWARD_STOCK) AS INWARD_STOCK, SUM(INWARD_VALUE) AS INWARD_VALUE, "
                        + " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, SUM(OUTWARD_VALUE) AS OUTWARD_VALUE, SUM(LOST_STOCK) AS LOST_STOCK, "
                        + " SUM(CLOSING_STOCK) AS CLOSING_STOCK, SUM(CLOSING_VALUE) AS CLOSING_VALUE "
                        + " FROM VIEW_STOCK WHERE INV_ID = ? GROUP BY INV_ID")
                .bindParam(invId)
                .get();
    }
}
