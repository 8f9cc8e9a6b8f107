package px.beverage.db.inv.stockio;

import app.db.query.DbObject;
import java.util.ArrayList;
import px.beverage.models.pos.InvVoucher;

/**
 * The stock movements (VIEW_STOCK_IO) of one item.
 */
public class ItemIO {

    /**
     * One row per voucher line in the period, oldest first, with its permit (order) number.
     */
    public ArrayList<InvVoucher> LoadItemIOBy_Date(long from, long to, long itemId) {
        return new DbObject<>(InvVoucher.class)
                .setQuery("SELECT ID, MASTER_ID, ITEM_ID, LONGDATE, VCH_TYPE, VCH_NO, LEDGER_ID, LEDGER_NAME, "
                        + " ORDER_NO, ORDER_DATE, IO_TYPE, QNTY_BILLED AS QNTY_BILLEDD, UNIT_VALUE AS ITEM_UNIT_VALUE, "
                        + " BILLED_AMOUNT FROM VIEW_STOCK_IO WHERE ITEM_ID = ? AND LONGDATE BETWEEN ? AND ? "
                        + " ORDER BY LONGDATE, ID")
                .bindParam(itemId).bindParam(from).bindParam(to)
                .getAll();
    }

    /**
     * Bottles and billed amount per IO type, for the lines dated from..to.
     */
    public ArrayList<InvVoucher> getIOSum(long itemId, long from, long to) {
        return new DbObject<>(InvVoucher.class)
                .setQuery("SELECT IO_TYPE, SUM(QNTY_BILLED) AS QNTY_BILLEDD, SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                        + " FROM VIEW_STOCK_IO WHERE ITEM_ID = ? AND LONGDATE BETWEEN ? AND ? GROUP BY IO_TYPE")
                .bindParam(itemId).bindParam(from).bindParam(to)
                .getAll();
    }

    /**
     * The item's latest purchase line; get() gives an empty line (ledger 0) when it was never
     * bought.
     */
    public DbObject<InvVoucher> lastPurchase(long invId) {
        return new DbObject<>(InvVoucher.class)
                .setQuery("SELECT ID, MASTER_ID, LONGDATE, LEDGER_ID, LEDGER_NAME FROM VIEW_STOCK_IO "
                        + " WHERE ITEM_ID = ? AND VCH_GROUP = 'PURCHASE' ORDER BY LONGDATE DESC, ID DESC "
                        + " FETCH FIRST 1 ROWS ONLY")
                .bindParam(invId);
    }
}
