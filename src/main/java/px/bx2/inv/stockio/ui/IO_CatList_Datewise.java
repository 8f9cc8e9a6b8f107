package px.bx2.inv.stockio.ui;

import px.bx2.inv.stockio.utils.Utils__IO_CatList_Datewise;

/**
 * Inward, lost and outward per category, packing and bottles per case in the period. Enter opens
 * the items of the selected row.
 */
public class IO_CatList_Datewise extends IO_List {

    public IO_CatList_Datewise() {
        super("INWARD-OUTWARD | BY CATEGORY", "ID", "SL", "CATEGORY", "PACKING", "BTL/CASE", "INWARD", "IN VALUE",
                "LOST", "LOST VALUE", "OUTWARD", "OUT VALUE");
        initComponents();
        utils = new Utils__IO_CatList_Datewise(this);
        utils.setupTable(table);
        utils.setDate(pkrFrom, pkrTo);
        utils.setLabel(L_InQnty, L_InValue, L_LostQnty, L_LostValue, L_OutQnty, L_OutValue);
        utils.loadData();
        utils.setAction();
    }

    private void initComponents() {
        addPeriod();
        addTools(() -> utils.loadData(), () -> utils.print(), () -> utils.exportToXL(), true);
    }

    Utils__IO_CatList_Datewise utils;
}
