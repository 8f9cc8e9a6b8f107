package px.beverage.posdb.adjustment;

import app.db.query.DbObject;
import java.util.ArrayList;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.sales.Sales_MonthlySummary;

/**
 * Stock adjustment vouchers (VIEW_ADJUSTMENT_MASTER).
 */
public class AdjstMaster__Loader {

    static final String ORDER = " ORDER BY LONGDATE, ID";

    public ArrayList<InvVoucherMaster> loadByDateOutward(long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT * FROM VIEW_ADJUSTMENT_MASTER WHERE VCH_TYPE = 'ADJUSTMENT-OUT' "
                        + " AND LONGDATE BETWEEN ? AND ?" + ORDER)
                .bindParam(from).bindParam(to)
                .getAll();
    }

    /** The voucher type (ADJUSTMENT-OUT or the inward type) of one adjustment. */
    public String getVchType(long id) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT VCH_TYPE FROM VIEW_ADJUSTMENT_MASTER WHERE ID = ?")
                .bindParam(id)
                .get().getVchType();
    }

    /**
     * The count and totals of one voucher type in the period; zeros when there are none.
     */
    public InvVoucherMaster getAdjstMonthlySummary(String vchType, long from, long to) {
        return new DbObject<>(InvVoucherMaster.class)
                .setQuery("SELECT " + Sales_MonthlySummary.TOTALS + " FROM VIEW_ADJUSTMENT_MASTER "
                        + " WHERE VCH_TYPE = ? AND LONGDATE BETWEEN ? AND ?")
                .bindParam(vchType).bindParam(from).bindParam(to)
                .get();
    }
}
