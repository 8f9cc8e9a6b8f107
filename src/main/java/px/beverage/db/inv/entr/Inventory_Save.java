/*
 * Saves items across two tables: INVENTORY_MASTER holds the item and INVENTORY_PRICE_N_STOCK holds
 * its rates and stock. save inserts both rows, puts the new id on the item, then reuses
 * updatePrice and updateOpening to fill the stock row. update rewrites the master row and then the
 * rates. master() binds the fifteen MASTER placeholders in the same order as the column list, so
 * the two must change together, and each per-sub-unit value divides by the sub-unit count taken as
 * at least 1.
 */
package px.beverage.db.inv.entr;

import app.db.query.DbUpdater;

import px.beverage.db.models.InvMaster;

/**
 * Writes items: the INVENTORY_MASTER row and the price and stock row of its batch. Rates are per
 * unit (case); the per-sub-unit columns are worked from them.
 */
public class Inventory_Save {

    /**
     * Column list shared by insert and update; the update binds these fifteen values and then ID.
     */
    static final String MASTER = "CODE = ?, NAME = ?, SHORT_NAME = ?, GROUP_ID = ?, CATEGORY_ID = ?, INV_TYPE = ?, "
            + "PACKING = ?, BTL_PER_CASE = ?, WEIGHT_IN_UNIT = ?, BL_IN_UNIT = ?, LPL_IN_UNIT = ?, "
            + "BL_IN_SUB_UNIT = ?, LPL_IN_SUB_UNIT = ?, VAT_PERCENTAGE = ?, MODIFY_ON = ?";

    /**
     * A new item with its batch; currentStock is its opening stock in sub-units. Gives the new id.
     */
    public long save(InvMaster inv) {
        // Removing " = ?" turns MASTER into a plain column list, and adding CREATE_ON makes
        // sixteen columns. Fifteen "?, " plus a final "?" match them: master binds the first
        // fifteen, and CREATE_ON gets the current time.
        long id = master(new DbUpdater().setQuery("INSERT INTO INVENTORY_MASTER (" + MASTER.replace(" = ?", "")
                + ", CREATE_ON) VALUES (" + "?, ".repeat(15) + "?)"), inv).bindParam(System.currentTimeMillis())
                .executeInsert();
        // The stock row starts with only the item, the batch and the creation time, and a null
        // batch becomes an empty string.
        new DbUpdater().setQuery("INSERT INTO INVENTORY_PRICE_N_STOCK (INV_ID, BATCH_NO, CREATE_ON) VALUES (?, ?, ?)")
                .bindParam(id).bindParam(inv.getBatchNo() == null ? "" : inv.getBatchNo())
                .bindParam(System.currentTimeMillis()).executeRow();
        // The new id goes into both id fields before updatePrice, which matches the stock row by
        // getItemId.
        inv.setId(id);
        inv.setItemId(id);
        updatePrice(inv);
        // updatePrice has already written COST_WITHOUT_TAX, which updateOpening reads to value the
        // opening stock.
        updateOpening(id, inv.getCurrentStock());
        return id;
    }

    public boolean update(InvMaster inv) {
        boolean done = master(new DbUpdater().setQuery("UPDATE INVENTORY_MASTER SET " + MASTER + " WHERE ID = ?"), inv)
                .bindParam(inv.getItemId()).executeRow() > 0;
        // The && makes the rates update only when the master row was found and changed.
        return done && updatePrice(inv);
    }

    /**
     * Rates of every batch of the item, per case with the per-bottle share.
     */
    public boolean updatePrice(InvMaster inv) {
        // A zero or negative sub-unit count is treated as 1, so the division never uses zero. For
        // example, VAT of 120.00 per case with 12 bottles gives 10.00 per bottle.
        int su = Math.max(inv.getSubUnitValue(), 1);
        // Returns false when no stock row matches the item, and stores a null or empty duty flag
        // as N.
        return new DbUpdater().setQuery("UPDATE INVENTORY_PRICE_N_STOCK SET DUTY_BY_SELF = ?, MRP = ?, COST_WITHOUT_TAX = ?, "
                + "COST_WITH_TAX = ?, PRICE_WITHOUT_TAX = ?, PRICE_WITH_TAX = ?, VAT_IN_UNIT = ?, VAT_IN_SUB_UNIT = ?, "
                + "ADV_LAVY_IN_UNIT = ?, ADV_LAVY_IN_SUB_UNIT = ?, FEES_IN_UNIT = ?, FEES_IN_SUBUNIT = ?, "
                + "LIT_FEE_IN_UNIT = ?, LIT_FEES_IN_SUBUNIT = ?, RLF_IN_UNIT = ?, RLF_IN_SUBUNIT = ?, MODIFY_ON = ? "
                + "WHERE INV_ID = ?")
                .bindParam(inv.getDutyBySelf() == null || inv.getDutyBySelf().isEmpty() ? "N" : inv.getDutyBySelf())
                .bindParam(inv.getMRP()).bindParam(inv.getCostWithoutTax()).bindParam(inv.getCostWithTax())
                .bindParam(inv.getPriceWithoutTax()).bindParam(inv.getPriceWithTax())
                .bindParam(inv.getVatInUnit()).bindParam(inv.getVatInUnit() / su)
                .bindParam(inv.getAdvLavyInUnit()).bindParam(inv.getAdvLavyInUnit() / su)
                .bindParam(inv.getFeesInUnit()).bindParam(inv.getFeesInUnit() / su)
                .bindParam(inv.getLitFeesInUnit()).bindParam(inv.getLitFeesInUnit() / su)
                .bindParam(inv.getRlfInUnit()).bindParam(inv.getRlfInUnit() / su)
                .bindParam(System.currentTimeMillis()).bindParam(inv.getItemId()).executeRow() > 0;
    }

    /**
     * A new opening stock in sub-units; closing stock and value move by the difference, and the
     * opening is valued at cost.
     */
    public boolean updateOpening(long itemId, int opening) {
        // Values the given bottles at cost per case divided by bottles per case, using 1 when
        // BTL_PER_CASE is not positive. For example, 24 bottles at 1200.00 a case of 12 gives 24 *
        // 1200 / 12 = 2400.00.
        String value = "? * COST_WITHOUT_TAX / (SELECT CASE WHEN BTL_PER_CASE > 0 THEN BTL_PER_CASE ELSE 1 END "
                + "FROM INVENTORY_MASTER WHERE ID = ?)";
        // The CLOSING columns are set before the OPENING ones, so they read the old opening
        // whether the database evaluates assignments together or left to right. For example,
        // closing 50, old opening 20 and new opening 30 give closing 60. The binds follow the
        // placeholders: opening for the delta; opening and itemId for the first value; opening for
        // OPENING_STOCK; opening and itemId for the second value; then time and itemId.
        return new DbUpdater().setQuery("UPDATE INVENTORY_PRICE_N_STOCK SET CLOSING_STOCK = CLOSING_STOCK + ? - OPENING_STOCK, "
                + "CLOSING_VALUE = CLOSING_VALUE + " + value + " - OPENING_VALUE, "
                + "OPENING_STOCK = ?, OPENING_VALUE = " + value + ", MODIFY_ON = ? WHERE INV_ID = ?")
                .bindParam(opening).bindParam(opening).bindParam(itemId).bindParam(opening).bindParam(opening)
                .bindParam(itemId).bindParam(System.currentTimeMillis()).bindParam(itemId).executeRow() > 0;
    }

    /**
     * Changes only the master's BL and LPL columns. The sub-unit figures are divided by
     * subUnitValue taken as at least 1, and BTL_PER_CASE is not read or changed.
     */
    public boolean updateBlLpl(long itemId, double blInUnit, double lplInUnit, int subUnitValue) {
        int su = Math.max(subUnitValue, 1);
        return new DbUpdater().setQuery("UPDATE INVENTORY_MASTER SET BL_IN_UNIT = ?, LPL_IN_UNIT = ?, BL_IN_SUB_UNIT = ?, "
                + "LPL_IN_SUB_UNIT = ?, MODIFY_ON = ? WHERE ID = ?")
                .bindParam(blInUnit).bindParam(lplInUnit).bindParam(blInUnit / su).bindParam(lplInUnit / su)
                .bindParam(System.currentTimeMillis()).bindParam(itemId).executeRow() > 0;
    }

    /**
     * The item leaves the lists; its voucher lines stay.
     */
    public boolean delete(long itemId) {
        // The stock rows are deactivated first, and the result reflects only the master row.
        new DbUpdater().setQuery("UPDATE INVENTORY_PRICE_N_STOCK SET IS_ACTIVE = 'NO' WHERE INV_ID = ?")
                .bindParam(itemId).executeRow();
        return new DbUpdater().setQuery("UPDATE INVENTORY_MASTER SET IS_ACTIVE = 'NO', MODIFY_ON = ? WHERE ID = ?")
                .bindParam(System.currentTimeMillis()).bindParam(itemId).executeRow() > 0;
    }

    /**
     * The item's company is the party it was last bought from; no party (0) means ledger 1.
     */
    public void updateCompany(long partyLedgerId, long itemId) {
        new DbUpdater().setQuery("UPDATE INVENTORY_MASTER SET COMPANY_ID = ?, MODIFY_ON = ? WHERE ID = ?")
                .bindParam(partyLedgerId == 0 ? 1 : partyLedgerId).bindParam(System.currentTimeMillis())
                .bindParam(itemId).executeRow();
    }

    /**
     * Binds in MASTER's column order and returns the updater so the caller can add CREATE_ON or
     * ID. BTL_PER_CASE gets the raw subUnitValue, while the divisions use it floored at 1.
     */
    DbUpdater master(DbUpdater u, InvMaster inv) {
        int su = Math.max(inv.getSubUnitValue(), 1);
        return u.bindParam(inv.getItemCode()).bindParam(inv.getItemName()).bindParam(inv.getItemShortName())
                .bindParam(inv.getGroupId()).bindParam(inv.getCategoryId()).bindParam(inv.getInvType())
                .bindParam(inv.getPacking()).bindParam(inv.getSubUnitValue()).bindParam(inv.getWeight())
                .bindParam(inv.getBLInUnit()).bindParam(inv.getLPLInUnit()).bindParam(inv.getBLInUnit() / su)
                .bindParam(inv.getLPLInUnit() / su).bindParam(inv.getVatPercentage()).bindParam(System.currentTimeMillis());
    }
}
