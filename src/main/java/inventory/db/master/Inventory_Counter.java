/*
 * Returns the number of INVENTORY_MASTER rows whose IS_ACTIVE is 'YES', read from the ITEM_COUNT
 * column of the one InvStock row.
 */
package inventory.db.master;

import app.db.query.DbObject;
import px.beverage.db.models.InvStock;

/**
 * Counts the active items.
 */
public class Inventory_Counter {

    public int getTotalItems() {
        return new DbObject<>(InvStock.class)
                .setQuery("SELECT COUNT(*) AS ITEM_COUNT FROM INVENTORY_MASTER WHERE IS_ACTIVE = 'YES'")
                .get().getItemCount();
    }
}
