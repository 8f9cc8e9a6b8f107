/*
 * Sums the purchases in VIEW_PURCHASE_MASTER between two instants, both included, into one
 * InvVoucherMaster using the shared Purchase_Sum column list.
 */
package px.beverage.posdb.purchases;

import app.db.query.DbObject;

import pos.db.purchase.Purchase_Sum;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * One month's purchase totals; a month without purchases gives zeros.
 */
public class PurchaseMonthly_Summary {

    public InvVoucherMaster getPurchaseMonthlySummary(long from, long to) {
        // With no GROUP BY the query yields exactly one row, even for a period without purchases.
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT" + Purchase_Sum.SUMS + "FROM VIEW_PURCHASE_MASTER WHERE LONGDATE BETWEEN ? AND ?")
                .bindParam(from).bindParam(to)
                .get();
    }
}
