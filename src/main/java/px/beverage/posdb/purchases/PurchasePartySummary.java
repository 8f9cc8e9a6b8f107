/*
 * Sums a period's purchases, both bounds included, per party, using the same column list as the
 * monthly purchase summary.
 */
package px.beverage.posdb.purchases;

import app.db.query.DbObject;

import java.util.ArrayList;

import pos.db.purchase.Purchase_Sum;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Purchase totals per party for a period, parties by name.
 */
public class PurchasePartySummary {

    public ArrayList<InvVoucherMaster> getByDate(long from, long to) {
        // Grouping by both id and name keeps two parties of the same name apart; a party without
        // purchases in the period gets no row.
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT LEDGER_ID, LEDGER_NAME," + Purchase_Sum.SUMS + "FROM VIEW_PURCHASE_MASTER "
                        + " WHERE LONGDATE BETWEEN ? AND ? GROUP BY LEDGER_ID, LEDGER_NAME ORDER BY LEDGER_NAME")
                .bindParam(from).bindParam(to)
                .getAll();
    }
}
