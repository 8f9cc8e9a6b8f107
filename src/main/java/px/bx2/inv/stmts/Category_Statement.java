package px.bx2.inv.stmts;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.jdesktop.swingx.JXDatePicker;

import px.bx2.inv.stock.utils.Utils__ClosingStockGroupByCat;
import px.bx2.pos.lists.ListFrame;

/**
 * Closing stock and its values as of a day, item by item under each category, with a total per
 * category. Ctrl+Enter opens the selected item; the search field filters the rows.
 */
public class Category_Statement extends ListFrame {

    public Category_Statement() {
        super("INVENTORY | CATEGORY STATEMENT", "ID", "CODE", "ITEM NAME", "PACKING", "STOCK", "PRODUCT VALUE",
                "MRP VALUE", "VAT", "ADV.", "FEES", "WITH TAX");
        initComponents();
        utils = new Utils__ClosingStockGroupByCat(this);
        utils.setupUI(table, dtPicker, L_TotalItem, L_ClosingStock);
        utils.setupUI(tf_Search, chkStock);
        utils.LoadAll();
        utils.setActions();
    }

    private void initComponents() {
        dtPicker = new JXDatePicker();
        dtPicker.setFormats(conf.Application.DATE_FORMAT);
        dtPicker.setDateInMillis(System.currentTimeMillis());
        topBar.add(new JLabel("AS ON"));
        topBar.add(dtPicker);
        addSearch();
        chkStock = new JCheckBox("ALL ROWS", true);
        topBar.add(chkStock);
        addButton("SHOW", () -> utils.LoadAll());
        addButton("EXPORT", () -> utils.exportToXL());
        L_TotalItem = new JLabel();
        L_ClosingStock = new JLabel();
    }

    Utils__ClosingStockGroupByCat utils;
    JXDatePicker dtPicker;
    JCheckBox chkStock;
    JLabel L_TotalItem, L_ClosingStock;
}
