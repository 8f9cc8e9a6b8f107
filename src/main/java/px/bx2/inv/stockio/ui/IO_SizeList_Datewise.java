package px.bx2.inv.stockio.ui;

import px.bx2.inv.stockio.utils.Utils__IO_SizeList_Datewise;

/**
 * Purchases (inward) and challans (outward) per packing and bottles per case in the period, which
 * starts as the current month.
 */
public class IO_SizeList_Datewise extends IO_List {

    public IO_SizeList_Datewise() {
        super("INWARD-OUTWARD | BY SIZE", "#", "PACKING", "BTL/CASE", "INWARD", "IN VALUE", "OUTWARD", "OUT VALUE");
        initComponents();
        utils = new Utils__IO_SizeList_Datewise(this);
        utils.setupTable(table);
        utils.setupUI(pkrFrom, pkrTo, 0, 0);
        utils.setupUI(L_InQnty, L_InValue, L_OutQnty, L_OutValue);
        utils.loadAll();
    }

    private void initComponents() {
        addPeriod();
        addTools(() -> utils.loadAll(), () -> utils.print(), () -> utils.exportToXL(), false);
    }

    Utils__IO_SizeList_Datewise utils;
}
