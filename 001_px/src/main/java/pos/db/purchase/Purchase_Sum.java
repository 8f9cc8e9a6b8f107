package pos.db.purchase;

import app.db.query.DbObject;

import px.beverage.models.bev.PurchaseMaster;
import px.beverage.models.pos.InvVoucherMaster;

/**
 * Purchase totals of a period, one row even when the period has no voucher.
 */
public class Purchase_Sum {

    /**
     * The summed columns every purchase summary reads. The voucher's rebate goes into
     * discountAmount, which the monthly reports show as REBATE and take off the total.
     */
    public static final String SUMS = " COUNT(*) AS TOTAL_INVOICE, SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
            + " SUM(ITEM_TOTAL) AS TOTAL_AMOUNT_BILLED, SUM(ADV_LEVY) AS ADV_LEVY, SUM(FEES) AS FEES, "
            + " SUM(RL_FEE) AS RL_FEE, SUM(LIT_FEE) AS LIT_FEE, SUM(VAT) AS VAT, SUM(TCS) AS TCS, "
            + " SUM(GRAND_TOTAL) AS GRAND_TOTAL, SUM(RBT_AMOUNT) AS DISCOUNT_AMOUNT ";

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
