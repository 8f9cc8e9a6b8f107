package px.bx2.inv.stockio.ui;

import px.bx2.inv.stockio.utils.Utils__IO_ItemList_Datewise;

/**
 * Inward, lost and outward quantity and value of each item in the period. Enter opens the item's
 * stock ledger.
 */
public class IO_ItemList_Datewise extends IO_List {

    public IO_ItemList_Datewise() {
        super("INWARD-OUTWARD | BY DATE", "ID", "SL", "ITEM NAME", "PACKING", "INWARD", "IN VALUE", "LOST",
                "LOST VALUE", "OUTWARD", "OUT VALUE");
        initComponents();
        utils = new Utils__IO_ItemList_Datewise(this);
        utils.setupTable(table);
        utils.setupUI(pkrFrom, pkrTo);
        utils.setupUI(L_InQnty, L_InValue, L_LostQnty, L_LostValue, L_OutQnty, L_OutValue);
        utils.loadAll();
        utils.setAction();
    }

    private void initComponents() {
        addPeriod();
        addTools(() -> utils.loadAll(), () -> utils.print(), () -> utils.exportToXL(), true);
    }

    Utils__IO_ItemList_Datewise utils;
}
