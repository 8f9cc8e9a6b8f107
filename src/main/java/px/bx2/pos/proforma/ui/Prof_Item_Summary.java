/*
 * Hands the table, search field, pickers and total labels to a helper that loads the period's
 * proforma items and backs the SHOW and PRINT buttons.
 */
package px.bx2.pos.proforma.ui;

import px.bx2.pos.lists.ItemSummary;
import px.bx2.pos.proforma.util.Utils__Prof_Item_Summary;

/**
 * The items on proforma invoices of the period.
 */
public class Prof_Item_Summary extends ItemSummary {

    public Prof_Item_Summary() {
        super("PROFORMA | ITEM SUMMARY");
        utils = new Utils__Prof_Item_Summary(this);
        addButton("SHOW", () -> utils.loadByDate());
        addButton("PRINT", () -> utils.print());
        utils.setupUI(table, tf_Search);
        utils.setupUI(pkrFrom, pkrTo, 0, 0);
        utils.setupUI(L_Item, L_Qnty, L_Billed, L_BL, L_LPL);
        // Loads only after every widget has been handed to the helper.
        utils.loadByDate();
        utils.setShortcuts();
    }

    Utils__Prof_Item_Summary utils;
}
