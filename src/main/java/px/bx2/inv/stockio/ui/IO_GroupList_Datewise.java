package px.bx2.inv.stockio.ui;

import javax.swing.JCheckBox;

import px.bx2.inv.stockio.utils.Utils__IO_GrpList_Datewise;

/**
 * Purchases (inward) and challans (outward) per item group in the period, and per group and
 * packing when BY PACKING is ticked. The period starts as the current month.
 */
public class IO_GroupList_Datewise extends IO_List {

    public IO_GroupList_Datewise() {
        super("INWARD-OUTWARD | BY GROUP", "ID", "GROUP", "PACKING", "INWARD", "IN VALUE", "OUTWARD", "OUT VALUE");
        initComponents();
        utils = new Utils__IO_GrpList_Datewise(this);
        utils.setupTable(table);
        utils.setupUI(pkrFrom, pkrTo, 0, 0);
        utils.setupUI(L_InQnty, L_InValue, L_OutQnty, L_OutValue);
        utils.setupUI(chkPacking);
        utils.loadAll();
    }

    private void initComponents() {
        addPeriod();
        chkPacking = new JCheckBox("BY PACKING");
        chkPacking.addActionListener(e -> utils.loadAll());
        topBar.add(chkPacking);
        addTools(() -> utils.loadAll(), () -> utils.print(), () -> utils.exportToXL(), false);
    }

    Utils__IO_GrpList_Datewise utils;
    JCheckBox chkPacking;
}
