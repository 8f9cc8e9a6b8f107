package px.bx2.pos.purchase.ui;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.bx2.pos.purchase.utils.Utils_Purchase_Datewise;

/**
 * Purchase vouchers of the app-wide period, or those matching the search text.
 */
public class Purchase_Datewise extends PeriodReport {

    public Purchase_Datewise() {
        super("PURCHASE | DATEWISE VIEW", "ID", "DATE", "VOUCHER NO", "VCH TYPE", "LEDGER A/C", "BILL NO",
                "PERMIT NO", "ITEM TOTAL", "TAX", "GRAND TOTAL");
        initComponents();
        util = new Utils_Purchase_Datewise(this);
        util.setupUI(table, tf_Search);
        util.setupUI(pkrF, pkrT);
        util.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        util.loadByDate();
        util.setupKeys();
    }

    private void initComponents() {
        tf_Search = new JTextField(14);
        // Enter in the search field lists the vouchers matching its text
        tf_Search.addActionListener(e -> util.LoadSearch());
        topBar.add(new JLabel("SEARCH"));
        topBar.add(tf_Search);
        addButton("LOAD", this::load);

        L_InvoiceCount = addTotal("INVOICES");
        L_PartyCount = addTotal("PARTIES");
        L_ItemTotal = addTotal("ITEM TOTAL");
        L_TaxTotal = addTotal("TAX");
        L_GrandTotal = addTotal("GRAND TOTAL");
    }

    @Override
    public void load() {
        util.loadByDate();
    }

    Utils_Purchase_Datewise util;
    JTextField tf_Search;
    JLabel L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount;
}
