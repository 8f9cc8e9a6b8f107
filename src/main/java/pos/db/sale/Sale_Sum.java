package pos.db.sale;

import app.db.query.DbObject;

import pos.db.purchase.Purchase_Sum;

import px.beverage.models.bev.SaleMaster;
import px.beverage.posdb.sales.Sales_MonthlySummary;

/**
 * Sale totals of a period, of all parties or of one. A period without sales gives zeros.
 */
public class Sale_Sum {

    public SaleMaster getMonthlySummary(long from, long to) {
        return new DbObject<>(SaleMaster.class)
                .setQuery("SELECT " + Sales_MonthlySummary.SUMS + " FROM VIEW_SALE_MASTER WHERE LONGDATE BETWEEN ? AND ?")
                .bindParam(from).bindParam(to)
                .get();
    }

    /** A party's totals, its rebate in discountAmount, as on the purchase side. */
    public SaleMaster getMonthlySummary(long ledgerId, long from, long to) {
        return new DbObject<>(SaleMaster.class)
                .setQuery("SELECT " + Purchase_Sum.SUMS
                        + " FROM VIEW_SALE_MASTER WHERE LEDGER_ID = ? AND LONGDATE BETWEEN ? AND ?")
                .bindParam(ledgerId).bindParam(from).bindParam(to)
                .get();
    }
}
