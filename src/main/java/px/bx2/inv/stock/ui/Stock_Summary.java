/*
 * Lists the opening, inward, outward, lost and closing stock of every item, with the opening and
 * closing valued at the rate the valuation combo picks. A helper receives the table, the combo,
 * the total labels, the search field and the item count, then loads all items. Changing the
 * valuation reloads all rows at the new rate.
 */
package px.bx2.inv.stock.ui;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import px.bx2.inv.stock.utils.Utils__Stock_Summary;
import px.bx2.pos.lists.ListFrame;

/**
 * Opening, inward, outward, lost and closing stock of every item, valued at the rate the combo
 * picks. The search field filters the rows.
 */
public class Stock_Summary extends ListFrame {

    public Stock_Summary() {
        super("STOCK | SUMMARY", "ID", "ITEM NAME", "PACKING", "OPENING", "OP. VALUE", "INWARD", "OUTWARD", "LOST",
                "CLOSING", "CL. VALUE");
        initComponents();
        utils = new Utils__Stock_Summary(this);
        // The three setupUI overloads together give the helper everything it fills; the table is
        // given with the combo it values by.
        utils.setupUI(table, cBoxValuation);
        // LOST has a column but no total label.
        utils.setupUI(L_OpeningStock, L_OpeningValue, L_InwardStock, L_OutwardStock, L_ClosingStock, L_ClosingValue);
        utils.setupUI(tf_Search, L_TotalItem);
        utils.loadAll();
        utils.setActions();
    }

    private void initComponents() {
        cBoxValuation = new JComboBox<>(new String[]{"WITHOUT TAX", "WITH TAX", "MRP"});
        // The lambda reads utils only when the selection changes, after the constructor has set
        // it.
        cBoxValuation.addActionListener(e -> utils.loadAll());
        topBar.add(new JLabel("VALUATION"));
        topBar.add(cBoxValuation);
        addSearch();
        addButton("EXPORT", () -> utils.exportToXL());
        L_TotalItem = addTotal("ITEMS");
        L_OpeningStock = addTotal("OPENING");
        L_OpeningValue = addTotal("OP. VALUE");
        L_InwardStock = addTotal("INWARD");
        L_OutwardStock = addTotal("OUTWARD");
        L_ClosingStock = addTotal("CLOSING");
        L_ClosingValue = addTotal("CL. VALUE");
    }

    Utils__Stock_Summary utils;
    JComboBox<String> cBoxValuation;
    JLabel L_TotalItem, L_OpeningStock, L_OpeningValue, L_InwardStock, L_OutwardStock, L_ClosingStock, L_ClosingValue;
}
