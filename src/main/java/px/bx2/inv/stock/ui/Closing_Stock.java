/*
 * A frame for the closing stock report. Closing__Stock fills the table, the AS ON date and the
 * five total labels, and handles export.
 */
package px.bx2.inv.stock.ui;

import javax.swing.JLabel;

import px.bx2.inv.stock.utils.Closing__Stock;
import px.bx2.pos.lists.ListFrame;

/**
 * Each item's stock as of today, with its MRP, product, duty and fee values. Items with no stock
 * are left out.
 */
public class Closing_Stock extends ListFrame {

    public Closing_Stock() {
        // The lit fee and RLF values have table columns but no label in the total bar.
        super("STOCK | CLOSING", "ID", "CODE", "ITEM NAME", "PACKING", "UNIT", "CATEGORY", "OPENING", "CLOSING STOCK",
                "MRP VALUE", "PRODUCT VALUE", "VAT VALUE", "ADV LEVY VALUE", "TPF VALUE", "LIT FEE VALUE", "RLF VALUE",
                "CLOSING VALUE", "MRP", "PRODUCT", "VAT", "EX DUTY", "TPF", "LIT FEE", "RLF");
        // The labels must exist before utils.setupUI receives them, so initComponents comes first.
        // The EXPORT lambda reads utils only when clicked.
        initComponents();
        utils = new Closing__Stock(this);
        utils.setupUI(table);
        utils.setupUI(L_Date, L_MrpValue, L_ProductValue, L_VatValue, L_AdvLevyValue, L_TpfValue);
        utils.loadItems();
    }

    private void initComponents() {
        L_Date = new JLabel();
        topBar.add(new JLabel("AS ON"));
        topBar.add(L_Date);
        addButton("EXPORT", () -> utils.exportToXL());
        L_MrpValue = addTotal("MRP VALUE");
        L_ProductValue = addTotal("PRODUCT VALUE");
        L_VatValue = addTotal("VAT");
        L_AdvLevyValue = addTotal("ADV LEVY");
        L_TpfValue = addTotal("TPF");
    }

    Closing__Stock utils;
    JLabel L_Date, L_MrpValue, L_ProductValue, L_VatValue, L_AdvLevyValue, L_TpfValue;
}
