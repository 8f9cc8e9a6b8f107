package px.beverage.posdb.challans;

import app.db.query.DbObject;

import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.sales.Sales_MonthlySummary;

/**
 * The challan count and amounts of one period, as a single master.
 */
public class ChallanMonthly_Summary {

    /**
     * An aggregate always gives one row, so an empty period comes back with zeros, never null.
     */
    public InvVoucherMaster getChallanMonthlySummary(long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT " + Sales_MonthlySummary.TOTALS
                        + " FROM VIEW_CHALLAN_MASTER WHERE LONGDATE BETWEEN ? AND ?")
                .bindParam(from).bindParam(to)
                .get();
    }
}
