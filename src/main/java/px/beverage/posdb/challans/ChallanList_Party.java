/*
 * Reads challan data for party reports over an inclusive LONGDATE range. The three queries give
 * one aggregate row per party, each challan master of one party in date order, and that party's
 * challaned items totalled per item and size.
 */
package px.beverage.posdb.challans;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.sales.Sales_MonthlySummary;

/**
 * Challans grouped by party, and the challans and items of one party.
 */
public class ChallanList_Party {

    /**
     * Grouping by both LEDGER_ID and LEDGER_NAME gives one row per party carrying the
     * Sales_MonthlySummary.TOTALS aggregates. Rows are sorted by name, not by id.
     */
    public ArrayList<InvVoucherMaster> getPartySummary(long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT LEDGER_ID, LEDGER_NAME, " + Sales_MonthlySummary.TOTALS + " FROM VIEW_CHALLAN_MASTER "
                        + " WHERE LONGDATE BETWEEN ? AND ? GROUP BY LEDGER_ID, LEDGER_NAME ORDER BY LEDGER_NAME")
                .bindParam(from).bindParam(to)
                .getAll();
    }

    /**
     * ChallanMaster__Loader.loadTcsPartyDetails delegates here, so the TCS party details and this
     * list return the same rows.
     */
    public ArrayList<InvVoucherMaster> getByPatry(long ledgerId, long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT * FROM VIEW_CHALLAN_MASTER WHERE LEDGER_ID = ? AND LONGDATE BETWEEN ? AND ? "
                        + " ORDER BY LONGDATE, ID")
                .bindParam(ledgerId).bindParam(from).bindParam(to)
                .getAll();
    }

    /**
     * The items challaned to the party, one row per item with its challan count and sums.
     */
    public ArrayList<InvVoucher> getItemSummary(long ledgerId, long from, long to) {
        // COUNT(DISTINCT MASTER_ID) counts a challan once even when it has several lines of the
        // same item. The aliases QNTY_BILLEDD and ITEM_UNIT_VALUE are the same names the excise
        // loaders use for these InvVoucher values.
        return new DbObject<>(InvVoucher.class)
                .setQuery("SELECT ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE AS ITEM_UNIT_VALUE, "
                        + " COUNT(DISTINCT MASTER_ID) AS INVOICE_COUNT, SUM(QNTY_BILLED) AS QNTY_BILLEDD, "
                        + " SUM(QNTY_BL) AS QNTY_BL, SUM(QNTY_LPL) AS QNTY_LPL, SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                        + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                        + " SUM(FEES) AS FEES, SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                        + " FROM VIEW_INV_VOUCHER WHERE VCH_GROUP = 'CHALLAN' AND LEDGER_ID = ? "
                        + " AND LONGDATE BETWEEN ? AND ? GROUP BY ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE "
                        + " ORDER BY ITEM_NAME, PACKING")
                .bindParam(ledgerId).bindParam(from).bindParam(to)
                .getAll();
    }
}
