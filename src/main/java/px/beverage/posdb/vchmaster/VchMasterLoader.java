/*
 * Loads one voucher master by id from VIEW_INV_VOUCHER_MASTER, either as an InvVoucherMaster
 * object or as a raw JSON row; both methods bind the id to the same shared query.
 */
package px.beverage.posdb.vchmaster;

import app.db.query.DbLoader;
import app.db.query.DbObject;

import org.json.JSONObject;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * One stored voucher master with its ledger name, from VIEW_INV_VOUCHER_MASTER.
 */
public class VchMasterLoader {

    static final String QUERY = "SELECT * FROM VIEW_INV_VOUCHER_MASTER WHERE ID = ?";

    public InvVoucherMaster loadById(long id) {
        return new DbObject<>(InvVoucherMaster.class).setQuery(QUERY).bindParam(id).get();
    }

    public JSONObject getById(long id) {
        return new DbLoader().setQuery(QUERY).bindParam(id).getRow();
    }
}
