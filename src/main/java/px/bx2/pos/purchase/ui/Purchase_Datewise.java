/*
 * Builds the buttons, search field and five total labels, then hands them, with the table and
 * pickers, to a helper that loads vouchers by date or by search text and sets the keys. The
 * constructor, LOAD and loadData all go through the helper's loadByDate.
 */
package px.bx2.pos.purchase.ui;

import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;
import px.bx2.pos.purchase.utils.Utils_Purchase_Datewise;

/**
 * Purchase vouchers of the app-wide period, or those matching the search text.
 */
public class Purchase_Datewise extends ListFrame {

    public Purchase_Datewise() {
        super("PURCHASE | DATEWISE VIEW", "ID", "DATE", "VOUCHER NO", "VCH TYPE", "LEDGER A/C", "BILL NO",
                "PERMIT NO", "ITEM TOTAL", "TAX", "GRAND TOTAL");
        addPeriod();
        // initComponents creates the labels the helper receives, so it runs first. Its listeners
        // read util only when fired.
        initComponents();
        util = new Utils_Purchase_Datewise(this);
        util.setupUI(table, tf_Search);
        util.setupUI(pkrFrom, pkrTo);
        util.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        util.loadByDate();
        util.setupKeys();
    }

    private void initComponents() {
        addSearch();
        // Enter in the search field lists the vouchers matching its text
        tf_Search.addActionListener(e -> util.LoadSearch());
        addButton("LOAD", this::loadData);

        L_InvoiceCount = addTotal("INVOICES");
        L_PartyCount = addTotal("PARTIES");
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_TaxTotal = addTotal("TAX");
        L_GrandTotal = addTotal("GRAND TOTAL");
    }

    @Override
    public void loadData() {
        util.loadByDate();
    }

    Utils_Purchase_Datewise util;
    JLabel L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount;
}
