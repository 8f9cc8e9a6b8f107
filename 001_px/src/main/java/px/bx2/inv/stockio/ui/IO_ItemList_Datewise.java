package px.bx2.inv.stockio.ui;

import javax.swing.JLabel;

import px.bx2.inv.stockio.utils.Utils__IO_ItemList_Datewise;
import px.bx2.pos.lists.ListFrame;

/**
 * Inward, lost and outward quantity and value of each item in the period. Enter opens the item's
 * stock ledger.
 */
public class IO_ItemList_Datewise extends ListFrame {

    public IO_ItemList_Datewise() {
        super("INWARD-OUTWARD | BY DATE", "ID", "SL", "ITEM NAME", "PACKING", "INWARD", "IN VALUE", "LOST",
                "LOST VALUE", "OUTWARD", "OUT VALUE");
        initComponents();
        utils = new Utils__IO_ItemList_Datewise(this);
        utils.setupTable(table);
        utils.setupUI(pkrFrom, pkrTo);
        utils.setupUI(L_InQnty, L_inValue, L_lsQnty, L_lsValue, L_outQnty, L_outvalue);
        utils.loadAll();
        utils.setAction();
    }

    private void initComponents() {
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

    Utils__IO_ItemList_Datewise utils;
    JLabel L_InQnty, L_inValue, L_lsQnty, L_lsValue, L_outQnty, L_outvalue;
}
