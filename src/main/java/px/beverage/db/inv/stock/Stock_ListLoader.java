package px.beverage.db.inv.stock;

import app.db.query.DbObject;
import java.util.ArrayList;
import px.beverage.db.models.InvStock;

/**
 * Stock rows (one per item batch) from VIEW_STOCK, ordered by item name and packing. Quantities
 * are in bottles; the ITEM_VALUE_* rates are per bottle.
 */
public class Stock_ListLoader {

    public static final String STOCK_COLUMNS = " ID, INV_ID, BATCH_NO, CODE AS ITEM_CODE, NAME AS ITEM_NAME, PACKING, "
            + " BTL_PER_CASE, BTL_PER_CASE AS ITEM_UNIT_VALUE, 'CASE' AS ITEM_UNIT, 'BTLS' AS ITEM_SUB_UNIT, "
            + " GROUP_NAME AS ITEM_GROUP_NAME, CATEGORY_ID AS ITEM_CATEGORY_ID, CATEGORY_NAME AS ITEM_CATEGORY_NAME, "
            + " OPENING_STOCK, OPENING_VALUE, INWARD_STOCK, INWARD_VALUE, OUTWARD_STOCK, OUTWARD_VALUE, LOST_STOCK, "
            + " CLOSING_STOCK, CLOSING_VALUE, ITEM_VALUE, ITEM_VALUE_WITH_TAX, ITEM_VALUE_MRP AS ITEM_MRP_VALUE, "
            + " ITEM_VALUE_VAT AS VAT_VALUE, ITEM_VALUE_ADV AS ADV_VALUE, ITEM_VALUE_FEES AS FEES_VALUE, "
            + " ITEM_VALUE_LIT AS LIT_FEE_VALUE, ITEM_VALUE_RLF AS RLF_VALUE ";
    static final String ORDER = " ORDER BY NAME, PACKING, BATCH_NO";

    /**
     * Every item when all is true; otherwise only the items that hold stock (closing not zero).
     */
    public ArrayList<InvStock> loadAll(boolean all) {
        return list(all ? "" : " WHERE CLOSING_STOCK <> 0 ");
    }

    /**
     * Items whose closing stock compares with value by op ("<", "<=", "=", ">=" or ">").
     */
    public ArrayList<InvStock> loadZeroStock(String op, int value) {
        if (!op.matches("<|<=|=|>=|>")) {
            throw new IllegalArgumentException("Not a comparison: " + op);
        }
        return list(" WHERE CLOSING_STOCK " + op + " ? ", value);
    }

    public ArrayList<InvStock> getByInvId(long invId) {
        return list(" WHERE INV_ID = ? ", invId);
    }

    public ArrayList<InvStock> getByCategoryId(long catId) {
        return list(" WHERE CATEGORY_ID = ? ", catId);
    }

    private ArrayList<InvStock> list(String where, Object... params) {
        DbObject<InvStock> q = new DbObject<>(InvStock.class)
                .setQuery("SELECT " + STOCK_COLUMNS + " FROM VIEW_STOCK " + where + ORDER);
        for (Object p : params) {
            q.bindParam(p);
        }
        return q.getAll();
    }
}
