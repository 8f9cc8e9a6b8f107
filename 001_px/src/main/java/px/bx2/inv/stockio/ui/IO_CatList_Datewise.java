package px.bx2.inv.stockio.ui;

import javax.swing.JLabel;

import px.bx2.inv.stockio.utils.Utils__IO_CatList_Datewise;
import px.bx2.pos.lists.ListFrame;

/**
 * Inward, lost and outward per category, packing and bottles per case in the period. Enter opens
 * the items of the selected row.
 */
public class IO_CatList_Datewise extends ListFrame {

    public IO_CatList_Datewise() {
        super("INWARD-OUTWARD | BY CATEGORY", "ID", "SL", "CATEGORY", "PACKING", "BTL/CASE", "INWARD", "IN VALUE",
                "LOST", "LOST VALUE", "OUTWARD", "OUT VALUE");
        initComponents();
        utils = new Utils__IO_CatList_Datewise(this);
        utils.setupTable(table);
        utils.setDate(pkrFrom, pkrTo);
        utils.setLabel(L_InwardQnty, L_InwardValue, L_LostQnty, L_LostValue, L_OutWardQnty, L_OutwardValue);
        utils.loadData();
        utils.setAction();
    }

    private void initComponents() {
        addPeriod();
        addButton("SHOW", () -> utils.loadData());
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_InwardQnty = addTotal("INWARD");
        L_InwardValue = addTotal("IN VALUE");
        L_LostQnty = addTotal("LOST");
        L_LostValue = addTotal("LOST VALUE");
        L_OutWardQnty = addTotal("OUTWARD");
        L_OutwardValue = addTotal("OUT VALUE");
    }

    Utils__IO_CatList_Datewise utils;
    JLabel L_InwardQnty, L_InwardValue, L_LostQnty, L_LostValue, L_OutWardQnty, L_OutwardValue;
}
