/*
 * Item summary window whose Sale__Item__Summary helper is given the table, the pickers with the
 * given bounds and five total labels. It then loads by date and binds shortcuts, while SHOW
 * reloads and PRINT prints through the same helper.
 */
package px.bx2.pos.sale.ui;

import px.bx2.pos.lists.ItemSummary;
import px.bx2.pos.sale.util.Sale__Item__Summary;

/**
 * Sales summed per item. A bound of 0 or less means the current month's.
 */
public class Item_Summery extends ItemSummary {

    public Item_Summery() {
        this(0, 0);
    }

    public Item_Summery(long f, long t) {
        super("SALE | ITEM SUMMARY");
        Sale__Item__Summary summary = new Sale__Item__Summary(this);
        summary.setupUI(table, tf_Search);
        summary.setupUI(pkrFrom, pkrTo, f, t);
        summary.setupUI(L_Item, L_Qnty, L_Billed, L_BL, L_LPL);
        summary.loadByDate();
        summary.setShortcuts();
        addButton("SHOW", summary::loadByDate);
        addButton("PRINT", summary::print);
        // Hides the first column only after the helper has set the table up.
        tStyle.HideColumn(0);
    }
}
