/*
 * Drills into one category, packing and bottles per case: the item list comes from VIEW_INVENTORY,
 * and per-item sums of voucher lines of one IO_TYPE come through VchItemSums.sum. The three
 * movement methods differ only in the IO_TYPE code they pass to byItem.
 */
package px.beverage.posdb.stockio;

import static px.beverage.posdb.vchitem.VchItemSums.PERIOD;
import static px.beverage.posdb.vchitem.VchItemSums.sum;

import app.db.query.DbObject;
import inventory.db.master.InventoryLoader;
import java.util.ArrayList;
import px.beverage.db.models.InvMaster;
import px.beverage.models.pos.InvVoucher;

/**
 * The items of one category, packing and bottles per case, and their movements per item.
 */
public class InvStockIO {

    /**
     * One row per item and bottles per case, using the names VchItemSums gives the lines.
     */
    static final String KEYS = "ITEM_ID, ITEM_UNIT_VALUE";
    /**
     * Starts with AND so it can follow the period and IO_TYPE filters; ITEM_UNIT_VALUE is the
     * renamed UNIT_VALUE.
     */
    static final String ITEMS = " AND CATEGORY_ID = ? AND PACKING = ? AND ITEM_UNIT_VALUE = ?";

    public ArrayList<InvMaster> getItemByCatIdPackingUnit(long catId, int packing, int unit) {
        // VIEW_INVENTORY calls the bottles per case BTL_PER_CASE, not ITEM_UNIT_VALUE as in the
        // voucher sums.
        return new DbObject<>(InvMaster.class)
                .setQuery("SELECT " + InventoryLoader.ITEM_COLUMNS + " FROM VIEW_INVENTORY V "
                        + " WHERE V.CATEGORY_ID = ? AND V.PACKING = ? AND V.BTL_PER_CASE = ? ORDER BY V.NAME")
                .bindParam(catId).bindParam(packing).bindParam(unit)
                .getAll();
    }

    public ArrayList<InvVoucher> getInwardByItem(long from, long to, long catId, int packing, int unit) {
        return byItem("I", from, to, catId, packing, unit);
    }

    public ArrayList<InvVoucher> getOutwardByItem(long from, long to, long catId, int packing, int unit) {
        return byItem("O", from, to, catId, packing, unit);
    }

    public ArrayList<InvVoucher> getLostByItem(long from, long to, long catId, int packing, int unit) {
        return byItem("TL", from, to, catId, packing, unit);
    }

    private ArrayList<InvVoucher> byItem(String ioType, long from, long to, long catId, int packing, int unit) {
        // Values bind in placeholder order: from and to for PERIOD, then the IO_TYPE, then
        // category, packing and unit for ITEMS.
        return sum(KEYS, PERIOD + " AND IO_TYPE = ?" + ITEMS, from, to, ioType, catId, packing, unit);
    }
}
