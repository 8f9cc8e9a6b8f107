/*
 * Two grouped sums over one voucher's lines in VIEW_INV_VOUCHER. The first gives unit and sub-unit
 * quantities per group id. The second gives them per group name and packing, sorted by group name.
 * Each binds only the master id, and a voucher with no lines gives an empty list.
 */
package pos.db.inv_voucher;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

/**
 * Quantities of one voucher summed per item group, for despatch challans and transport passes.
 */
public class ItemGroupCount {

    public ArrayList<InvVoucher> getQntyList(long masterId) {
        return new DbObject<>(InvVoucher.class)
                .setQuery("SELECT GROUP_ID, SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT "
                        + " FROM VIEW_INV_VOUCHER WHERE MASTER_ID = ? GROUP BY GROUP_ID")
                .bindParam(masterId).getAll();
    }

    /**
     * Packing splits a group into one row per size, so a group name can repeat, and the sort keeps
     * those rows together.
     */
    public ArrayList<InvVoucher> getTransportPassGroupSummary(long masterId) {
        return new DbObject<>(InvVoucher.class)
                .setQuery("SELECT GROUP_NAME, PACKING, SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT "
                        + " FROM VIEW_INV_VOUCHER WHERE MASTER_ID = ? GROUP BY GROUP_NAME, PACKING ORDER BY GROUP_NAME")
                .bindParam(masterId).getAll();
    }
}
