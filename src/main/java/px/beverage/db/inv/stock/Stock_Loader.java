package px.beverage.db.inv.stock;

import app.db.query.DbObject;
import px.beverage.db.models.InvStock;

/**
 * The opening stock of an item, summed over its batches.
 */
public class Stock_Loader {

    public InvStock getByInvId(long invId) {
        return new DbObject<>(InvStock.class)
                .setQuery("SELECT SUM(OPENING_STOCK) AS OPENING_STOCK, SUM(OPENING_VALUE) AS OPENING_VALUE "
                        + " FROM VIEW_STOCK WHERE INV_ID = ?")
                .bindParam(invId)
                .get();
    }
}
