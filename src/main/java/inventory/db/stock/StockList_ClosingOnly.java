/*
 * Loads the distinct categories of VIEW_STOCK with their group names, sorted by group then
 * category. catList replaces the list and returns this, so get gives an empty list until catList
 * has run.
 */
package inventory.db.stock;

import app.db.query.DbObject;
import java.util.ArrayList;
import px.beverage.db.models.InvStock;

/**
 * The categories that hold stock rows, with their group.
 */
public class StockList_ClosingOnly {

    ArrayList<InvStock> list = new ArrayList<>();

    public StockList_ClosingOnly catList() {
        list = new DbObject<>(InvStock.class)
                .setQuery("SELECT DISTINCT CATEGORY_ID AS ITEM_CATEGORY_ID, CATEGORY_NAME AS ITEM_CATEGORY_NAME, "
                        + " GROUP_NAME AS ITEM_GROUP_NAME FROM VIEW_STOCK ORDER BY ITEM_GROUP_NAME, ITEM_CATEGORY_NAME")
                .getAll();
        return this;
    }

    public ArrayList<InvStock> get() {
        return list;
    }
}
