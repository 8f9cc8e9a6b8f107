/*
 * Lists items whose stock is zero or negative, through a helper that fills the table and the three
 * count labels. The top bar reloads all, only zero or only negative items, filters by a comparison
 * against a number of whole cases, or exports. The frame builds its controls first, then creates
 * the helper, hands it the table and labels, and loads every such item.
 */
package px.bx2.inv.stock.ui;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import px.bx2.inv.stock.utils.Utils__Nagative_Stock;
import px.bx2.pos.lists.ListFrame;

/**
 * Items with zero or negative stock. The filter lists the items whose closing stock, in whole
 * cases, compares with the number given.
 */
public class Negative_Stock extends ListFrame {

    public Negative_Stock() {
        super("STOCK | NEGATIVE AND ZERO", "ID", "ITEM NAME", "PACKING", "OPENING", "INWARD", "OUTWARD", "LOST",
                "CLOSING");
        // The button lambdas read utils only when clicked, so building them before the helper
        // exists is fine.
        initComponents();
        utils = new Utils__Nagative_Stock(this);
        utils.setupUI(table);
        utils.setCount(L_Total, L_Zero, L_Negative);
        utils.loadAll();
    }

    private void initComponents() {
        addButton("ZERO AND NEGATIVE", () -> utils.loadAll());
        addButton("ZERO", () -> utils.loadZero());
        addButton("NEGATIVE", () -> utils.loadNegative());
        cBoxSymbol = new JComboBox<>(new String[]{"<", "=", ">"});
        tf_Cases = new JTextField("0", 4);
        topBar.add(new JLabel("CASES"));
        topBar.add(cBoxSymbol);
        topBar.add(tf_Cases);
        // Sends the chosen symbol and the trimmed CASES text as a whole number; for example "<"
        // and 2 lists items closing below two cases.
        addButton("FILTER", () -> utils.loadFiltered(cBoxSymbol.getSelectedItem().toString(),
                Integer.parseInt(tf_Cases.getText().trim())));
        addButton("EXPORT", () -> utils.exportToXL());
        L_Total = addTotal("ALL");
        L_Zero = addTotal("ZERO");
        L_Negative = addTotal("NEGATIVE");
    }

    Utils__Nagative_Stock utils;
    JComboBox<String> cBoxSymbol;
    JTextField tf_Cases;
    JLabel L_Total, L_Zero, L_Negative;
}
