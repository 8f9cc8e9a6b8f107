package px.beverage.db.inv.master;

import app.db.query.DbObject;
import inventory.db.master.InventoryLoader;
import inventory.db.stock.StockFactory;
import java.util.ArrayList;
import px.beverage.db.models.InvMaster;

/**
 * Item lists from VIEW_INVENTORY, one row per item batch, ordered by name and packing. Each row's
 * stock text is made from its closing stock.
 */
public class InventoryListLoader {

    static final String QUERY = "SELECT " + InventoryLoader.ITEM_COLUMNS + " FROM VIEW_INVENTORY V ";
    static final String ORDER = " ORDER BY V.NAME, V.PACKING";

    public ArrayList<InvMaster> LoadAll() {
        return withStock(new DbObject<>(InvMaster.class).setQuery(QUERY + ORDER).getAll());
    }

    /**
     * The flag is true at every call site; VIEW_INVENTORY holds active items only, so it lists the
     * same items as LoadAll().
     */
    public ArrayList<InvMaster> LoadAll(boolean activeOnly) {
        return LoadAll();
    }

    /**
     * Matches the name or the code, ignoring case.
     */
    public ArrayList<InvMaster> LoadSearch(String text) {
        String like = "%" + text.trim().toUpperCase() + "%";
        return withStock(new DbObject<>(InvMaster.class)
                .setQuery(QUERY + " WHERE UPPER(V.NAME) LIKE ? OR UPPER(V.CODE) LIKE ? " + ORDER)
                .bindParam(like).bindParam(like).getAll());
    }

    public ArrayList<InvMaster> LoadAllByGroup(long groupId) {
        return withStock(new DbObject<>(InvMaster.class)
                .setQuery(QUERY + " WHERE V.GROUP_ID = ? " + ORDER).bindParam(groupId).getAll());
    }

    public ArrayList<InvMaster> LoadAllByCategory(long catId) {
        return withStock(new DbObject<>(InvMaster.class)
                .setQuery(QUERY + " WHERE V.CATEGORY_ID = ? " + ORDER).bindParam(catId).getAll());
    }

    public static ArrayList<InvMaster> withStock(ArrayList<InvMaster> list) {
        StockFactory sf = new StockFactory();
        for (InvMaster item : list) {
            item.setStrStock(sf.getStockInString(item.getCurrentStock(), item.getSubUnitValue()));
        }
        return list;
    }
}
