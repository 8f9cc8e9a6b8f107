package inventory.db.stock;

import app.db.query.DbUpdater;

/**
 * Moves one stock row of INVENTORY_PRICE_N_STOCK. The operation names the column that counts the
 * movement: 1 outward, 2 inward, 3 lost; any other changes closing stock alone. addClosing tells
 * whether closing stock rises or falls, and the movement column follows: inward rises with
 * closing, outward and lost rise when closing falls.
 */
public class Stock_Updater {

    long itemId;
    long stockId;
    String batchNo;

    /**
     * stockId is kept as given; every caller passes 1. A null batch is the item's unnamed batch "".
     */
    public Stock_Updater(long itemId, long stockId, String batchNo) {
        this.itemId = itemId;
        this.stockId = stockId;
        this.batchNo = batchNo == null ? "" : batchNo;
    }

    public void update(int qnty, double value, int operation, boolean addClosing) {
        int sign = addClosing ? 1 : -1;
        String move = "";
        if (operation == 1) move = "OUTWARD_STOCK = OUTWARD_STOCK - ?, OUTWARD_VALUE = OUTWARD_VALUE - ?, ";
        if (operation == 2) move = "INWARD_STOCK = INWARD_STOCK + ?, INWARD_VALUE = INWARD_VALUE + ?, ";
        if (operation == 3) move = "LOST_STOCK = LOST_STOCK - ?, LOST_VALUE = LOST_VALUE - ?, ";

        DbUpdater u = new DbUpdater().setQuery("UPDATE INVENTORY_PRICE_N_STOCK SET " + move
                + "CLOSING_STOCK = CLOSING_STOCK + ?, MODIFY_ON = ? WHERE INV_ID = ? AND COALESCE(BATCH_NO, '') = ?");
        if (!move.isEmpty()) u.bindParam(sign * qnty).bindParam(sign * value);
        u.bindParam(sign * qnty).bindParam(System.currentTimeMillis()).bindParam(itemId).bindParam(batchNo).executeRow();
    }
}
