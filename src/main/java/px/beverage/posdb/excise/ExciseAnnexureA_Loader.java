/*
 * Both queries read only PURCHASE lines of VIEW_INV_VOUCHER within the same inclusive LONGDATE
 * range. Their rows share MASTER_ID and ITEM_NAME, which link each purchase and brand row to its
 * per-size quantities.
 */
package px.beverage.posdb.excise;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

/**
 * Annexure A: the purchases received in a period, one row per purchase and brand, and the
 * bottles received of each size.
 */
public class ExciseAnnexureA_Loader {

    /**
     * GROUP BY on every selected column with no aggregate only removes duplicates. A purchase
     * holding several sizes of one brand gives one row here.
     */
    public ArrayList<InvVoucher> getAnxureItem(long from, long to) {
        return new DbObject<>(InvVoucher.class)
                .setQuery("SELECT MASTER_ID, LONGDATE, LEDGER_NAME, ORDER_NO, ORDER_DATE, GR_NO, GR_DATE, ITEM_NAME, "
                        + " CATEGORY_NAME FROM VIEW_INV_VOUCHER WHERE VCH_GROUP = 'PURCHASE' AND LONGDATE BETWEEN ? AND ? "
                        + " GROUP BY MASTER_ID, LONGDATE, LEDGER_NAME, ORDER_NO, ORDER_DATE, GR_NO, GR_DATE, ITEM_NAME, "
                        + " CATEGORY_NAME ORDER BY LONGDATE, MASTER_ID, ITEM_NAME")
                .bindParam(from).bindParam(to)
                .getAll();
    }

    /**
     * Rows are not sorted. Each row is one purchase, item and size, with its billed quantity
     * summed under the alias QNTY_BILLEDD.
     */
    public ArrayList<InvVoucher> getAnxureA(long from, long to) {
        return new DbObject<>(InvVoucher.class)
                .setQuery("SELECT MASTER_ID, ITEM_NAME, PACKING, UNIT_VALUE AS ITEM_UNIT_VALUE, "
                        + " SUM(QNTY_BILLED) AS QNTY_BILLEDD FROM VIEW_INV_VOUCHER "
                        + " WHERE VCH_GROUP = 'PURCHASE' AND LONGDATE BETWEEN ? AND ? "
                        + " GROUP BY MASTER_ID, ITEM_NAME, PACKING, UNIT_VALUE")
                .bindParam(from).bindParam(to)
                .getAll();
    }
}
