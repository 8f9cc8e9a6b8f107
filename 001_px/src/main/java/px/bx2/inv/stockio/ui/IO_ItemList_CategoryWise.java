package px.bx2.inv.stockio.ui;

import javax.swing.JLabel;

import px.bx2.inv.stockio.utils.Utils__IO_ItemList_CategoryWise;
import px.bx2.pos.lists.ListFrame;

/**
 * Inward, lost and outward of each item of one category, packing and bottles per case in the
 * period. Enter opens the item's stock ledger.
 */
public class IO_ItemList_CategoryWise extends ListFrame {

    public IO_ItemList_CategoryWise(long catId, int packing, int unit) {
        super("INWARD-OUTWARD | CATEGORY ITEMS", "ID", "SL", "ITEM NAME", "PACKING", "INWARD", "IN VALUE", "LOST",
                "LOST VALUE", "OUTWARD", "OUT VALUE");
        initComponents();
        utils = new Utils__IO_ItemList_CategoryWise(this, catId, packing, unit);
        utils.setupTable(table);
        utils.setupUI(pkrFrom, pkrTo);
        utils.setupUI(L_InQnty, L_inValue, L_lsQnty, L_lsValue, L_outQnty, L_outvalue, L_itemName);
        utils.loadAll();
        utils.setAction();
    }

    private void initComponents() {
        L_itemName = new JLabel();
        topBar.add(L_itemName);
        addPeriod();
        addButton("SHOW", () -> utils.loadAll());
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_InQnty = addTotal("INWARD");
        L_inValue = addTotal("IN VALUE");
        L_lsQnty = addTotal("LOST");
        L_lsValue = addTotal("LOST VALUE");
        L_outQnty = addTotal("OUTWARD");
        L_outvalue = addTotal("OUT VALUE");
    }

    Utils__IO_ItemList_CategoryWise utils;
    JLabel L_itemName, L_InQnty, L_inValue, L_lsQnty, L_lsValue, L_outQnty, L_outvalue;
}
