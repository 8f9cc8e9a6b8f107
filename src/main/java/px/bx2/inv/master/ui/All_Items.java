package px.bx2.inv.master.ui;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import px.bx2.inv.master.util.Popup__All_Items;
import px.bx2.inv.master.util.Utils__All_Items;
import px.bx2.pos.lists.ListFrame;

/**
 * Every item with its price and stock. Enter in the search field lists the matching items, or all
 * of them when it is empty; the table's popup menu edits the selected item.
 */
public class All_Items extends ListFrame {

    public All_Items() {
        super("INVENTORY | ALL ITEMS", "ID", "CODE", "ITEM NAME", "PACKING", "BTL/CASE", "GROUP", "CATEGORY",
                "PRICE", "STOCK");
        initComponents();
        utils = new Utils__All_Items(this);
        utils.setupUI(table);
        utils.setupUI(tf_Search, L_TotalItems, chkMRP);
        utils.loadAll();
        utils.setActions();
    }

    private void initComponents() {
        addSearch(() -> utils.loadAll(), text -> utils.Load_Search(text.toUpperCase()));
        chkMRP = new JCheckBox("PRICE AS MRP");
        chkMRP.addActionListener(e -> utils.setTableItems());
        topBar.add(chkMRP);
        addButton("PRINT", () -> utils.print());
        addButton("EXPORT", () -> utils.exportToXL());
        L_TotalItems = addTotal("TOTAL ITEMS");
        table.setComponentPopupMenu(new Popup__All_Items(this, table));
    }

    Utils__All_Items utils;
    JCheckBox chkMRP;
    JLabel L_TotalItems;
}
