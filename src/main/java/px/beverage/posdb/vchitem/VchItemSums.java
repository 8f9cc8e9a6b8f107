package px.beverage.posdb.vchitem;

import app.db.query.DbObject;
import java.util.ArrayList;
import px.beverage.models.pos.InvVoucher;

/**
 * Voucher lines (VIEW_INV_VOUCHER) summed per the given key columns. The lines are first renamed
 * to the InvVoucher properties, so keys and filters use those names (ITEM_UNIT_VALUE is the
 * bottles per case); filters take bound values only.
 */
public class VchItemSums {

    static final String LINES = "SELECT ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE AS ITEM_UNIT_VALUE, CATEGORY_ID, "
            + " CATEGORY_NAME, GROUP_ID, GROUP_NAME, IO_TYPE, VCH_GROUP, VCH_TYPE, LONGDATE, MASTER_ID, CONVERTED, "
            + " QNTY_BILLED, QNTY_IN_UNIT, QNTY_IN_SUBUNIT, QNTY_BL, QNTY_LPL, ITEM_TOTAL, ADV_LAVY_AMOUNT, FEES, "
            + " VAT_AMOUNT, BILLED_AMOUNT FROM VIEW_INV_VOUCHER";

    static final String SUMS = " SUM(QNTY_BILLED) AS QNTY_BILLEDD, SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
            + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, SUM(QNTY_BL) AS QNTY_BL, SUM(QNTY_LPL) AS QNTY_LPL, "
            + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, SUM(FEES) AS FEES, "
            + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, SUM(BILLED_AMOUNT) AS BILLED_AMOUNT, "
            + " COUNT(DISTINCT MASTER_ID) AS INVOICE_COUNT ";

    /** The period filter; its two values come first. */
    public static final String PERIOD = " LONGDATE BETWEEN ? AND ? ";

    public static ArrayList<InvVoucher> sum(String keys, String where, Object... params) {
        DbObject<InvVoucher> q = new DbObject<>(InvVoucher.class)
                .setQuery("SELECT " + keys + ", " + SUMS + " FROM (" + LINES + ") L WHERE " + where
                        + " GROUP BY " + keys + " ORDER BY " + keys);
        for (Object p : params) {
            q.bindParam(p);
        }
        return q.getAll();
    }
}
