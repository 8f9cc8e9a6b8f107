/*
 * Loads items from VIEW_INVENTORY together with the ledger name of their COMPANY_ID as
 * COMPANY_NAME. It loads either every item or those matching a search, sorted by name then
 * packing. Each list passes through InventoryListLoader.withStock before it is returned.
 */
package inventory.db.master;

import app.db.query.DbObject;
import java.util.ArrayList;
import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.models.InvMaster;

/**
 * Items with the name of their company (vendor) ledger.
 */
public class InventoryList__VendorAnalysis {

    /**
     * The LEFT JOIN keeps items with no matching ledger, and their COMPANY_NAME is null.
     */
    static final String QUERY = "SELECT " + InventoryLoader.ITEM_COLUMNS + ", LM.LEDGER_NAME AS COMPANY_NAME "
            + " FROM VIEW_INVENTORY V LEFT JOIN LEDGER_MASTER LM ON LM.ID = V.COMPANY_ID ";

    public ArrayList<InvMaster> all() {
        return InventoryListLoader.withStock(new DbObject<>(InvMaster.class)
                .setQuery(QUERY + " ORDER BY V.NAME, V.PACKING").getAll());
    }

    public ArrayList<InvMaster> search(String text) {
        // Both sides are upper-cased so matching ignores case. The same pattern is bound three
        // times, for name, code and ledger name. Empty text gives "%%", which matches every item.
        String like = "%" + text.trim().toUpperCase() + "%";
        return InventoryListLoader.withStock(new DbObject<>(InvMaster.class)
                .setQuery(QUERY + " WHERE UPPER(V.NAME) LIKE ? OR UPPER(V.CODE) LIKE ? OR UPPER(LM.LEDGER_NAME) LIKE ? "
                        + " ORDER BY V.NAME, V.PACKING")
                .bindParam(like).bindParam(like).bindParam(like).getAll());
    }
}
