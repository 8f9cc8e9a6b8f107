package px.bx2.inv.stockio.ui;

import javax.swing.JLabel;

import px.bx2.inv.stockio.utils.Utils__IO_SizeList_Datewise;
import px.bx2.pos.lists.ListFrame;

/**
 * Purchases (inward) and challans (outward) per packing and bottles per case in the period, which
 * starts as the current month.
 */
public class IO_SizeList_Datewise extends ListFrame {

    public IO_SizeList_Datewise() {
        super("INWARD-OUTWARD | BY SIZE", "#", "PACKING", "BTL/CASE", "INWARD", "IN VALUE", "OUTWARD", "OUT VALUE");
        initComponents();
        utils = new Utils__IO_SizeList_Datewise(this);
        utils.setupTable(table);
        utils.setupUI(pkrFrom, pkrTo, 0, 0);
        utils.setupUI(L_InwardQnty, L_InwardValue, L_OutwardQnty, L_OutwardValue);
        utils.loadAll();
    }

    private void initComponents() {
        addPeriod();
        addButton("SHOW", () -> utils.loadAll());
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_InwardQnty = addTotal("INWARD");
        L_InwardValue = addTotal("IN VALUE");
        L_OutwardQnty = addTotal("OUTWARD");
        L_OutwardValue = addTotal("OUT VALUE");
    }

    Utils__IO_SizeList_Datewise utils;
    JLabel L_InwardQnty, L_InwardValue, L_OutwardQnty, L_OutwardValue;
}
