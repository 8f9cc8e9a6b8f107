package px.beverage.posdb.vchitem;

import app.db.query.DbLoader;
import app.db.query.DbObject;

import java.util.ArrayList;

import org.json.JSONArray;

import px.beverage.models.pos.InvVoucher;

/**
 * The lines of one voucher from VIEW_INV_VOUCHER, ordered by category.
 */
public class VchItemList {

    /**
     * The view's columns plus aliases for the InvVoucher names that differ. The unit is always the
     * case; the line's UNIT holds its sub-unit.
     */
    public static final String ITEMS = "SELECT V.*, V.QNTY_BILLED AS QNTY_BILLEDD, V.LIT_FEES_AMOUNT AS LIT_FEE, "
            + " V.LIT_FEES_PER_UNIT AS LIT_FEE_PER_UNIT, V.RLF_AMOUNT AS RLF, V.UNIT_VALUE AS ITEM_UNIT_VALUE, "
            + " 'CASE' AS ITEM_UNIT, V.UNIT AS ITEM_SUB_UNIT FROM VIEW_INV_VOUCHER V WHERE V.MASTER_ID = ? ";

    public ArrayList<InvVoucher> getByMasterId(long masterId) {
        return new DbObject<>(InvVoucher.class).setQuery(ITEMS + " ORDER BY V.CATEGORY_ID, V.ID")
                .bindParam(masterId).getAll();
    }

    public JSONArray getJSONByMasterId(long masterId) {
        return new DbLoader().setQuery("SELECT * FROM VIEW_INV_VOUCHER WHERE MASTER_ID = ? ORDER BY CATEGORY_ID, ID")
                .bindParam(masterId).getAll();
    }
}
