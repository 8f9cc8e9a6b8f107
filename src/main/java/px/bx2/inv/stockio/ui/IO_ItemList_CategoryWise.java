package px.bx2.inv.stockio.ui;

import javax.swing.JLabel;

import px.bx2.inv.stockio.utils.Utils__IO_ItemList_CategoryWise;

/**
 * Inward, lost and outward of each item of one category, packing and bottles per case in the
 * period. Enter opens the item's stock ledger.
 */
public class IO_ItemList_CategoryWise extends IO_List {

    public IO_ItemList_CategoryWise(long catId, int packing, int unit) {
        super("INWARD-OUTWARD | CATEGORY ITEMS", "ID", "SL", "ITEM NAME", "PACKING", "INWARD", "IN VALUE", "LOST",
                "LOST VALUE", "OUTWARD", "OUT VALUE");
        initComponents();
        utils = new Utils__IO_ItemList_CategoryWise(this, catId, packing, unit);
        utils.setupTable(table);
        utils.setupUI(pkrFrom, pkrTo);
        utils.setupUI(L_InQnty, L_InValue, L_LostQnty, L_LostValue, L_OutQnty, L_OutValue, L_itemName);
        utils.loadAll();
        utils.setAction();
    }

    private void initComponents() {
        L_itemName = new JLabel();
        topBar.add(L_itemName);
        addPeriod();
        addTools(() -> utils.loadAll(), () -> utils.print(), () -> utils.exportToXL(), true);
    }

    Utils__IO_ItemList_CategoryWise utils;
    JLabel L_itemName;
}
