/*
 * A frame for stock by category. Utils__Closing_Stock_Category fills the table and the AS ON
 * label, loading once when the frame is built.
 */
package px.bx2.inv.stock.ui;

import javax.swing.JLabel;

import px.bx2.inv.stock.utils.Utils__Closing_Stock_Category;
import px.bx2.pos.lists.ListFrame;

/**
 * Stock as of today per category, packing and bottles per case.
 */
public class Closing_Stock_Category extends ListFrame {

    public Closing_Stock_Category() {
        super("STOCK | CLOSING BY CATEGORY", "ID", "CATEGORY", "PACKING", "BTL/CASE", "ITEMS", "OPENING",
                "CLOSING STOCK");
        // initComponents creates L_Date before it is handed to utils.
        initComponents();
        utils = new Utils__Closing_Stock_Category(this);
        utils.setupUI(table);
        utils.setupUI(L_Date);
        utils.LoadAll();
    }

    private void initComponents() {
        L_Date = new JLabel();
        topBar.add(new JLabel("AS ON"));
        topBar.add(L_Date);
    }

    Utils__Closing_Stock_Category utils;
    JLabel L_Date;
}
