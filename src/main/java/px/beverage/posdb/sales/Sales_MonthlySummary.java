package px.beverage.posdb.sales;

import app.db.query.DbObject;

import java.util.ArrayList;

import pos.db.sale.SaleMaster__Loader;

import px.beverage.models.pos.InvVoucherMaster;

/**
 * Sale vouchers of a period and their sums, from VIEW_SALE_MASTER.
 */
public class Sales_MonthlySummary {

    /**
     * The count and sums every sale, purchase, challan and adjustment summary shows. Each model
     * takes the columns it has a property for, so the item total is given under both names.
     */
    public static final String TOTALS = " COUNT(*) AS TOTAL_INVOICE, SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
            + " SUM(ITEM_TOTAL) AS TOTAL_AMOUNT_BILLED, SUM(ADV_LEVY) AS ADV_LEVY, SUM(FEES) AS FEES, "
            + " SUM(LIT_FEE) AS LIT_FEE, SUM(RL_FEE) AS RL_FEE, SUM(VAT) AS VAT, SUM(TCS) AS TCS, "
            + " SUM(GRAND_TOTAL) AS GRAND_TOTAL ";

    public static final String SUMS = TOTALS + ", SUM(VAT_PAID) AS VAT_PAID, SUM(DISCOUNT_AMOUNT) AS DISCOUNT_AMOUNT ";

    /**
     * One row even when the period has no sale: the count is 0 and the sums stay at 0.
     */
    public InvVoucherMaster getSaleMonthlySummary(long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT " + SUMS + " FROM VIEW_SALE_MASTER WHERE LONGDATE BETWEEN ? AND ?")
                .bindParam(from).bindParam(to)
                .get();
    }

    public ArrayList<InvVoucherMaster> loadByDate(long from, long to) {
        return new SaleMaster__Loader().loadByDate(from, to);
    }

    /**
     * One row per city of the parties' addresses; the city goes in address. Parties without an
     * address row fall under a blank city.
     */
    public ArrayList<InvVoucherMaster> getCitySummary(long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT L.CITY AS ADDRESS, " + SUMS
                        + " FROM VIEW_SALE_MASTER S LEFT JOIN VIEW_LEDGER_MASTER_SALE L ON L.ID = S.LEDGER_ID "
                        + " WHERE S.LONGDATE BETWEEN ? AND ? GROUP BY L.CITY ORDER BY L.CITY")
                .bindParam(from).bindParam(to)
                .getAll();
    }
}
