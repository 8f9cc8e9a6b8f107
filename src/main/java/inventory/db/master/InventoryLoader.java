package inventory.db.master;

import app.db.query.DbObject;
import px.beverage.db.models.InvMaster;

/**
 * Loads one item with its price row from VIEW_INVENTORY.
 */
public class InventoryLoader {

    /**
     * VIEW_INVENTORY (aliased V) under the names of InvMaster. The selling price and standard
     * cost are the rates before tax; the VAT rate is worked out from them.
     */
    public static final String ITEM_COLUMNS = " V.ID, V.ID AS ITEM_ID, V.CODE AS ITEM_CODE, V.NAME AS ITEM_NAME, "
            + " V.SHORT_NAME AS ITEM_SHORT_NAME, V.INV_TYPE, V.GROUP_ID, V.GROUP_NAME, V.CATEGORY_ID, V.CATEGORY_NAME, V.PACKING, "
            + " V.BTL_PER_CASE AS SUB_UNIT_VALUE, 'CASE' AS UNIT, 'BTLS' AS SUB_UNIT, V.WEIGHT_IN_UNIT AS WEIGHT, "
            + " V.BL_IN_UNIT, V.BL_IN_SUB_UNIT, V.LPL_IN_UNIT, V.LPL_IN_SUB_UNIT, V.BATCH_NO, V.DUTY_BY_SELF, "
            + " V.MRP, V.COST_WITH_TAX, V.COST_WITHOUT_TAX, V.PRICE_WITH_TAX, V.PRICE_WITHOUT_TAX, "
            + " V.PRICE_WITHOUT_TAX AS SELLING_PRICE, V.COST_WITHOUT_TAX AS STANDARD_COST, "
            + " CASE WHEN V.PRICE_WITHOUT_TAX > 0 THEN V.VAT_IN_UNIT * 100 / V.PRICE_WITHOUT_TAX ELSE 0 END AS VAT_PERCENTAGE, "
            + " V.VAT_IN_UNIT, V.ADV_LAVY_IN_UNIT, V.FEES_IN_UNIT, V.LIT_FEE_IN_UNIT AS LIT_FEES_IN_UNIT, V.RLF_IN_UNIT, "
            + " V.CLOSING_STOCK AS CURRENT_STOCK, V.EXCISE_OPENING_STOCK, V.EXCISE_OPENING_DATE ";

    public InvMaster getInventory(long itemId) {
        return new DbObject<>(InvMaster.class)
                .setQuery("SELECT " + ITEM_COLUMNS + " FROM VIEW_INVENTORY V WHERE V.ID = ?")
                .bindParam(itemId)
                .get();
    }

    /**
     * An item not found comes back as an empty InvMaster (id 0, code "").
     */
    public InvMaster getInventory(String name, int packing) {
        return new DbObject<>(InvMaster.class)
                .setQuery("SELECT " + ITEM_COLUMNS + " FROM VIEW_INVENTORY V WHERE UPPER(V.NAME) = ? AND V.PACKING = ?")
                .bindParam(name.trim().toUpperCase())
                .bindParam(packing)
                .get();
    }
}
