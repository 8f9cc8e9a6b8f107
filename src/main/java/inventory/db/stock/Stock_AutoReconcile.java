/*
 * Recomputes one batch row of INVENTORY_PRICE_N_STOCK in two updates. The first sets INWARD,
 * OUTWARD and LOST stock and value from subqueries that sum active voucher lines under active
 * masters. The second derives CLOSING from those new columns and the opening, so it must run after
 * the first.
 */
package inventory.db.stock;

import app.db.query.DbUpdater;

/**
 * Rebuilds a batch's inward, outward and lost stock and values from its active voucher lines, then
 * its closing from those and the opening.
 */
public class Stock_AutoReconcile {

    long invId;
    String batchNo;

    public Stock_AutoReconcile(long invId, String batchNo) {
        this.invId = invId;
        this.batchNo = batchNo;
    }

    public void reconcile() {
        String[][] sets = {{"INWARD", "I"}, {"OUTWARD", "O"}, {"LOST", "TL"}};
        StringBuilder sql = new StringBuilder("UPDATE INVENTORY_PRICE_N_STOCK SET ");
        DbUpdater up = new DbUpdater();
        for (int i = 0; i < sets.length; i++) {
            sql.append(i > 0 ? ", " : "")
                    .append(sets[i][0]).append("_STOCK = ").append(sum("QNTY_BILLED")).append(", ")
                    .append(sets[i][0]).append("_VALUE = ").append(sum("ITEM_TOTAL"));
            // Each set appends two subqueries, each with item, batch and IO type placeholders, so
            // those three values are bound twice per set. For three sets that is 18 parameters,
            // bound before the final WHERE pair, matching the order of the question marks in the
            // text.
            for (int k = 0; k < 2; k++) {
                up.bindParam(invId).bindParam(batchNo).bindParam(sets[i][1]);
            }
        }
        up.setQuery(sql + " WHERE INV_ID = ? AND BATCH_NO = ?").bindParam(invId).bindParam(batchNo).executeRow();

        new DbUpdater().setQuery("UPDATE INVENTORY_PRICE_N_STOCK SET "
                + " CLOSING_STOCK = OPENING_STOCK + INWARD_STOCK - OUTWARD_STOCK - LOST_STOCK, "
                + " CLOSING_VALUE = OPENING_VALUE + INWARD_VALUE - OUTWARD_VALUE - LOST_VALUE "
                + " WHERE INV_ID = ? AND BATCH_NO = ?")
                .bindParam(invId).bindParam(batchNo).executeRow();
    }

    private static String sum(String column) {
        return "(SELECT COALESCE(SUM(" + column + "), 0) FROM INV_VOUCHER WHERE ITEM_ID = ? AND BATCH_NO = ? "
                + " AND IO_TYPE = ? AND IS_ACTIVE = 'YES' "
                + " AND MASTER_ID IN (SELECT ID FROM INV_VOUCHER_MASTER WHERE IS_ACTIVE = 'Y'))";
    }
}
