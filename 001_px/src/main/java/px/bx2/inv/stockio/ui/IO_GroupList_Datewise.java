package px.bx2.inv.stockio.ui;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import px.bx2.inv.stockio.utils.Utils__IO_GrpList_Datewise;
import px.bx2.pos.lists.ListFrame;

/**
 * Purchases (inward) and challans (outward) per item group in the period, and per group and
 * packing when BY PACKING is ticked. The period starts as the current month.
 */
public class IO_GroupList_Datewise extends ListFrame {

    public IO_GroupList_Datewise() {
        super("INWARD-OUTWARD | BY GROUP", "ID", "GROUP", "PACKING", "INWARD", "IN VALUE", "OUTWARD", "OUT VALUE");
        initComponents();
        utils = new Utils__IO_GrpList_Datewise(this);
        utils.setupTable(table);
        utils.setupUI(pkrFrom, pkrTo, 0, 0);
        utils.setupUI(L_InwardQnty, L_InwardValue, L_OutwardQnty, L_OutwardValue);
        utils.setupUI(chkPacking);
        utils.loadAll();
    }

    private void initComponents() {
        addPeriod();
        chkPacking = new JCheckBox("BY PACKING");
        chkPacking.addActionListener(e -> utils.loadAll());
        topBar.add(chkPacking);
        addButton("SHOW", () -> utils.loadAll());
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_InwardQnty = addTotal("INWARD");
        L_InwardValue = addTotal("IN VALUE");
        L_OutwardQnty = addTotal("OUTWARD");
        L_OutwardValue = addTotal("OUT VALUE");
    }

    Utils__IO_GrpList_Datewise utils;
    JCheckBox chkPacking;
    JLabel L_InwardQnty, L_InwardValue, L_OutwardQnty, L_OutwardValue;
}
