/*
 * A frame shell for the vendor list; the table, searching, vendor detection, printing and export
 * are all delegated to Utils__Items_ByVendor.
 */
package px.bx2.inv.master.ui;

import javax.swing.JLabel;

import px.bx2.inv.master.util.Utils__Items_ByVendor;
import px.bx2.pos.lists.ListFrame;

/**
 * Items with their company (vendor). DETECT VENDORS sets each item's company to the party of its
 * last purchase.
 */
public class Items_ByVendor extends ListFrame {

    public Items_ByVendor() {
        super("INVENTORY | ITEMS BY VENDOR", "ID", "CODE", "ITEM NAME", "PACKING", "VENDOR", "MRP", "PRICE", "STOCK");
        // initComponents runs first so that utils receives the message and total labels it
        // creates. The search and button lambdas read utils only when run, after it is assigned.
        initComponents();
        utils = new Utils__Items_ByVendor(this);
        utils.setupTable(table);
        utils.setupMsgLabel(L_Message);
        utils.Load_All();
        utils.frameShortCuts(tf_Search);
        utils.TableShortcuts();
        utils.InventoryCount(L_TotalCount);
    }

    private void initComponents() {
        addSearch(() -> utils.Load_All(), text -> utils.Load_Search(text));
        addButton("DETECT VENDORS", () -> utils.detectAndUpdate());
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_Message = new JLabel("::");
        totalBar.add(L_Message);
        L_TotalCount = addTotal("TOTAL ITEMS");
    }

    Utils__Items_ByVendor utils;
    JLabel L_Message, L_TotalCount;
}
