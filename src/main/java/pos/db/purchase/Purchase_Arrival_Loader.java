package pos.db.purchase;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

/**
 * Arrivals: the quantity and BL of each purchase, and what was lost in transit against it.
 */
public class Purchase_Arrival_Loader {

    /**
     * One row per purchase voucher of the period, its lines summed.
     */
    public ArrayList<InvVoucher> getInward(long from, long to) {
        return new DbObject<>(InvVoucher.class)
                .setQuery("SELECT MASTER_ID, LEDGER_ID, LEDGER_NAME, ORDER_NO, ORDER_DATE, LONGDATE, "
                        + " SUM(QNTY_BILLED) AS QNTY_BILLEDD, SUM(QNTY_BL) AS QNTY_BL "
                        + " FROM VIEW_INV_VOUCHER WHERE VCH_GROUP = 'PURCHASE' AND LONGDATE BETWEEN ? AND ? "
                        + " GROUP BY MASTER_ID, LEDGER_ID, LEDGER_NAME, ORDER_NO, ORDER_DATE, LONGDATE "
                        + " ORDER BY LONGDATE, MASTER_ID")
                .bindParam(from).bindParam(to)
                .getAll();
    }

    /**
     * Transit-lost lines summed per purchase (PARENT_ID), for the purchases of the period, so a
     * loss booked after the period still counts against its purchase.
     */
    public ArrayList<InvVoucher> getLost(long from, long to) {
        return new DbObject<>(InvVoucher.class)
                .setQuery("SELECT PARENT_ID, SUM(QNTY_BILLED) AS QNTY_BILLEDD, SUM(QNTY_BL) AS QNTY_BL "
                        + " FROM VIEW_INV_VOUCHER WHERE IO_TYPE = 'TL' AND PARENT_ID IN "
                        + " (SELECT ID FROM VIEW_PURCHASE_MASTER WHERE LONGDATE BETWEEN ? AND ?) "
                        + " GROUP BY PARENT_ID")
                .bindParam(from).bindParam(to)
                .getAll();
    }
}
