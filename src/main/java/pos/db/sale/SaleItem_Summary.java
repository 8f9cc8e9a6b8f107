package pos.db.sale;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

/**
 * Sale lines from VIEW_INV_VOUCHER summed per key: quantity in bottles, BL, LPL and amounts, with
 * the number of invoices the key appears in. Each row also carries the item's bottles per case.
 */
public class SaleItem_Summary {

    static final String SUMS = " I.UNIT_VALUE AS ITEM_UNIT_VALUE, COUNT(DISTINCT I.MASTER_ID) AS INVOICE_COUNT, "
            + " SUM(I.QNTY_BILLED) AS QNTY_BILLEDD, SUM(I.QNTY_BL) AS QNTY_BL, SUM(I.QNTY_LPL) AS QNTY_LPL, "
            + " SUM(I.ITEM_TOTAL) AS ITEM_TOTAL, SUM(I.VAT_AMOUNT) AS VAT_AMOUNT, "
            + " SUM(I.ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, SUM(I.FEES) AS FEES, SUM(I.BILLED_AMOUNT) AS BILLED_AMOUNT ";

    static final String PERIOD = " I.LONGDATE BETWEEN ? AND ? ";
    static final String CATEGORY = "I.CAT_ORDER, I.CATEGORY_NAME, I.PACKING";
    static final String ITEM = "I.ITEM_NAME, I.PACKING, I.ITEM_ID";

    public ArrayList<InvVoucher> byCategory(long from, long to) {
        return sum(CATEGORY, CATEGORY, "", PERIOD, from, to);
    }

    public ArrayList<InvVoucher> byGroup(long from, long to) {
        return sum("I.GROUP_NAME, I.PACKING", "I.GROUP_NAME, I.PACKING", "", PERIOD, from, to);
    }

    public ArrayList<InvVoucher> byParty(long ledgerId, long from, long to) {
        return sum(ITEM, ITEM, "", "I.LEDGER_ID = ? AND" + PERIOD, ledgerId, from, to);
    }

    /**
     * The vendor is the ledger the item is bought from (its COMPANY_ID); its name follows the
     * item's, as in "ROYAL | VENDOR ONE".
     */
    public ArrayList<InvVoucher> byPartyWithVendor(long ledgerId, long from, long to) {
        return sum("I.ITEM_NAME || ' | ' || COALESCE(V.LEDGER_NAME, '') AS ITEM_NAME, I.PACKING, I.ITEM_ID",
                ITEM + ", V.LEDGER_NAME", " LEFT JOIN LEDGER_MASTER V ON V.ID = I.COMPANY_ID ",
                "I.LEDGER_ID = ? AND" + PERIOD, ledgerId, from, to);
    }

    // one row per voucher the item was sold in
    public ArrayList<InvVoucher> byItem(long itemId, long from, long to) {
        String keys = "I.LONGDATE, I.MASTER_ID, I.VCH_NO, I.LEDGER_NAME, I.ITEM_NAME, I.PACKING";
        return sum(keys, keys, "", "I.ITEM_ID = ? AND" + PERIOD, itemId, from, to);
    }

    public ArrayList<InvVoucher> byMaster(long masterId) {
        return sum(CATEGORY, CATEGORY, "", " I.MASTER_ID = ? ", masterId);
    }

    /**
     * Rows are grouped and sorted by the plain columns in keys; select names what each row shows of
     * them.
     */
    ArrayList<InvVoucher> sum(String select, String keys, String join, String where, Object... params) {
        DbObject<InvVoucher> q = new DbObject<>(InvVoucher.class)
                .setQuery("SELECT " + select + ", " + SUMS + " FROM VIEW_INV_VOUCHER I " + join
                        + " WHERE I.VCH_GROUP = 'SALE' AND " + where
                        + " GROUP BY " + keys + ", I.UNIT_VALUE ORDER BY " + keys);
        for (Object p : params) {
            q.bindParam(p);
        }
        return q.getAll();
    }
}
