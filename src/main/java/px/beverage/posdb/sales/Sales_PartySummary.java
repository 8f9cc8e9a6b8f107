/*
 * Sums a period's sales per party with the count and totals of Sales_MonthlySummary.SUMS, giving
 * one row per party with a sale, sorted by name.
 */
package px.beverage.posdb.sales;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Sales of a period summed per party.
 */
public class Sales_PartySummary {

    public ArrayList<InvVoucherMaster> getByDate(long from, long to) {
        // Grouping by both id and name keeps same-named parties as separate rows, adjacent in the
        // order.
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT LEDGER_ID, LEDGER_NAME, " + Sales_MonthlySummary.SUMS
                        + " FROM VIEW_SALE_MASTER WHERE LONGDATE BETWEEN ? AND ? "
                        + " GROUP BY LEDGER_ID, LEDGER_NAME ORDER BY LEDGER_NAME")
                .bindParam(from).bindParam(to)
                .getAll();
    }
}
