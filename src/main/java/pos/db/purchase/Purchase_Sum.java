package pos.db.purchase;

import app.db.query.DbObject;

import px.beverage.models.bev.PurchaseMaster;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.sales.Sales_MonthlySummary;

/**
 * Purchase totals of a period, one row even when the period has no voucher.
 */
public class Purchase_Sum {

    /**
     * The summed columns every purchase summary reads. The voucher's rebate goes into
     * discountAmount, which the monthly reports show as REBATE and take off the total.
     */
    public static final String SUMS = Sales_MonthlySummary.TOTALS + ", SUM(RBT_AMOUNT) AS DISCOUNT_AMOUNT ";

    public PurchaseMaster getMonthlySummary(long from, long to) {
        return new DbObject<>(PurchaseMaster.class)
                .setQuery("SELECT" + SUMS + "FROM VIEW_PURCHASE_MASTER WHERE LONGDATE BETWEEN ? AND ?")
                .bindParam(from).bindParam(to)
                .get();
    }

    public InvVoucherMaster getMonthlySummary(long ledgerId, long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT" + SUMS + "FROM VIEW_PURCHASE_MASTER WHERE LEDGER_ID = ? AND LONGDATE BETWEEN ? AND ?")
                .bindParam(ledgerId).bindParam(from).bindParam(to)
                .get();
    }
}
