/*
 * Saves voucher item lines to INV_VOUCHER. Both insert and update build their SQL from the single
 * COLUMNS list, and bind supplies the values in that same order. insertList stores each line
 * through insert, and DeleteAll removes every line of one master.
 */
package px.beverage.posdb.entr;

import app.db.query.DbUpdater;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

/**
 * Writes the item lines of a voucher. QNTY_STOCKIO keeps the sub-units posted to stock.
 */
public class VchItems_Save {

    /**
     * Each position must match the values array in bind: 39 columns and 39 getters. A column added
     * here without its getter at the same index shifts every later value into the wrong column.
     */
    static final String[] COLUMNS = {
        "MASTER_ID", "ITEM_ID", "VCH_TYPE", "VCH_NO", "IO_TYPE", "BATCH_NO", "UNIT", "WEIGHT_PER_UNIT", "MRP",
        "PRICE_PER_UNIT", "VAT_PERCENTAGE", "VAT_PER_UNIT", "ADV_LAVY_PER_UNIT", "FEES_PER_UNIT", "G_FEES_PER_UNIT",
        "LIT_FEES_PER_UNIT", "RLF_PER_UNIT", "PRODUCT_VALUE", "PRODUCT_VALUE_INCL_TAX", "QNTY_BILLED", "QNTY_IN_UNIT",
        "QNTY_IN_SUBUNIT", "QNTY_STOCKIO", "VAT_AMOUNT", "ADV_LAVY_AMOUNT", "FEES", "G_FEES", "LIT_FEES_AMOUNT",
        "RLF_AMOUNT", "WEIGHT", "ITEM_TOTAL", "BILLED_AMOUNT", "SHIPPED_AMOUNT", "UNBILLED_AMOUNT", "DISC_PERCENTAGE",
        "DISC_AMOUNT", "AMOUNT_AFTER_DISCOUNT", "TAX_AMOUNT", "TOTAL_AMOUNT"
    };

    public long insert(InvVoucher vch) {
        // With 39 columns the VALUES list holds 39 "?, " followed by one closing "?" for
        // CREATE_ON, giving 40 placeholders.
        DbUpdater u = new DbUpdater().setQuery("INSERT INTO INV_VOUCHER (" + String.join(", ", COLUMNS)
                + ", CREATE_ON) VALUES (" + "?, ".repeat(COLUMNS.length) + "?)");
        // CREATE_ON is bound after the 39 line values as the current millisecond time. The
        // returned key from executeInsert is what insertList writes back as the line's id.
        return bind(u, vch).bindParam(System.currentTimeMillis()).executeInsert();
    }

    /**
     * Ids are written back, as insert would give them.
     */
    public void insertList(ArrayList<InvVoucher> list) {
        for (InvVoucher vch : list) vch.setId(insert(vch));
    }

    public boolean update(InvVoucher vch) {
        // Joining with " = ?, " gives "MASTER_ID = ?, ITEM_ID = ?, ... TOTAL_AMOUNT", and the
        // appended " = ?" closes the last column. That makes 39 SET placeholders, then MODIFY_ON,
        // then ID in the WHERE clause.
        DbUpdater u = new DbUpdater().setQuery("UPDATE INV_VOUCHER SET " + String.join(" = ?, ", COLUMNS)
                + " = ?, MODIFY_ON = ? WHERE ID = ?");
        // The bind order follows the SQL: the line values, then the modify time, then the id. The
        // result is true only when a row with that id was changed.
        return bind(u, vch).bindParam(System.currentTimeMillis()).bindParam(vch.getId()).executeRow() > 0;
    }

    public boolean Delete(long id) {
        return new DbUpdater().setQuery("DELETE FROM INV_VOUCHER WHERE ID = ?").bindParam(id).executeRow() > 0;
    }

    public boolean DeleteAll(long masterId) {
        // The result is true when at least one line was removed, so a master with no lines gives
        // false.
        return new DbUpdater().setQuery("DELETE FROM INV_VOUCHER WHERE MASTER_ID = ?").bindParam(masterId).executeRow() > 0;
    }

    DbUpdater bind(DbUpdater u, InvVoucher v) {
        // getIO_QntySubUnit fills QNTY_STOCKIO, the sub-units posted to stock, while
        // getQntyInSubUnit fills QNTY_IN_SUBUNIT; the two are stored separately.
        Object[] values = {
            v.getMasterId(), v.getItemId(), v.getVchType(), v.getVchNo(), v.getIoType(), v.getBatchNo(), v.getUnit(),
            v.getWeightPerUnit(), v.getMrp(), v.getPricePerUnit(), v.getVatPercentage(), v.getVatPerUnit(),
            v.getAdvLavyPerUnit(), v.getFeesPerUnit(), v.getgFeesPerUnit(), v.getLitFeePerUnit(), v.getRlfPerUnit(),
            v.getProductValue(), v.getProductValueInclTax(), v.getQntyBilledd(), v.getQntyInUnit(),
            v.getQntyInSubUnit(), v.getIO_QntySubUnit(), v.getVatAmount(), v.getAdvLavyAmount(), v.getFees(),
            v.getgFees(), v.getLitFee(), v.getRlf(), v.getWeight(), v.getItemTotal(), v.getBilledAmount(),
            v.getShippedAmount(), v.getUnbilledAmount(), v.getDiscPercentage(), v.getDiscAmount(),
            v.getAmountAfterDiscount(), v.getTaxAmount(), v.getTotalAmount()
        };
        // Parameters are appended in array order after anything already bound on u. This is why
        // callers bind the time and id only after bind returns.
        for (Object o : values) u.bindParam(o);
        return u;
    }
}
