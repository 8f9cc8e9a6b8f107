/*
 * Reads items from VIEW_INVENTORY with their excise opening stock and date: all of them, one
 * category's or a single item, through one shared column list.
 */
package px.beverage.posdb.excise;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.db.models.InvMaster;

/**
 * Items with their excise opening stock and its date.
 */
public class ExciseItem_Loader {

    /**
     * ID is selected twice so each row carries it as both ID and ITEM_ID; the trailing space lets
     * a WHERE or ORDER BY be appended directly.
     */
    static final String ITEMS = "SELECT ID, ID AS ITEM_ID, NAME AS ITEM_NAME, PACKING, BTL_PER_CASE AS UNIT, "
            + " GROUP_NAME, CATEGORY_NAME, EXCISE_OPENING_STOCK, EXCISE_OPENING_DATE FROM VIEW_INVENTORY ";

    public ArrayList<InvMaster> loadInventory() {
        // Sorted by group, category and name, with the larger packing first within the same name.
        return new DbObject<>(InvMaster.class)
                .setQuery(ITEMS + " ORDER BY GROUP_NAME, CATEGORY_NAME, NAME, PACKING DESC")
                .getAll();
    }

    public ArrayList<InvMaster> getByCategory(long catId) {
        return new DbObject<>(InvMaster.class)
                .setQuery(ITEMS + " WHERE CATEGORY_ID = ? ORDER BY NAME, PACKING DESC")
                .bindParam(catId)
                .getAll();
    }

    public InvMaster getItem(long itemId) {
        return new DbObject<>(InvMaster.class)
                .setQuery(ITEMS + " WHERE ID = ?")
                .bindParam(itemId)
                .get();
    }
}
