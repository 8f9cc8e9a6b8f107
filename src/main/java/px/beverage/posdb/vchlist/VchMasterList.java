package px.beverage.posdb.vchlist;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Voucher masters of a period that meet a condition on VIEW_INV_VOUCHER_MASTER.
 */
public class VchMasterList {

    /**
     * The condition's values are bound after the two dates.
     */
    public ArrayList<InvVoucherMaster> byDate(String where, long from, long to, Object... params) {
        DbObject<InvVoucherMaster> db = new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT * FROM VIEW_INV_VOUCHER_MASTER WHERE LONGDATE BETWEEN ? AND ? AND " + where
                        + " ORDER BY LONGDATE, ID")
                .bindParam(from).bindParam(to);
        for (Object p : params) {
            db.bindParam(p);
        }
        return db.getAll();
    }
}
