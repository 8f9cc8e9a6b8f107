package px.bx2.inv.stock.ui;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import px.bx2.inv.stock.utils.Utils__Reserved_Stock;
import px.bx2.pos.lists.ListFrame;

/**
 * Closing stock less the quantities on unconverted proforma invoices. Only items holding stock are
 * listed unless ALL ITEMS is ticked; the search field filters the rows.
 */
public class Reserved_Stock extends ListFrame {

    public Reserved_Stock() {
        super("STOCK | RESERVED", "ID", "CODE", "ITEM NAME", "BTL/CASE", "PACKING", "CATEGORY", "CLOSING",
                "PROFORMA", "RESERVED");
        initComponents();
        utils = new Utils__Reserved_Stock(this);
        utils.setupUI(table, L_TotalItem, L_ClosingStock);
        utils.setupUI(tf_Search, cBox);
        utils.LoadAll();
        utils.setActions();
    }

    private void initComponents() {
        addSearch();
        cBox = new JCheckBox("ALL ITEMS");
        cBox.addActionListener(e -> utils.LoadAll());
        topBar.add(cBox);
        addButton("EXPORT", () -> utils.exportToXL());
        L_TotalItem = addTotal("ITEMS");
        L_ClosingStock = addTotal("CLOSING");
    }

    Utils__Reserved_Stock utils;
    JCheckBox cBox;
    JLabel L_TotalItem, L_ClosingStock;
}
