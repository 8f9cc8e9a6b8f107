package pos.reports.taxes.ui;

import javax.swing.JLabel;

import pos.reports.taxes.util.Sale_TCS__ByParty;

import px.bx2.pos.lists.ListFrame;

/**
 * Sale TCS per party over a period, the current month to start with. Enter opens the party's
 * vouchers.
 */
public class Sale_TCS_ByParty extends ListFrame {

    JLabel L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount;

    public Sale_TCS_ByParty() {
        // the helper aligns a sixth column, which its rows leave empty
        super("SALE | TCS SUMMARY", "LEDGER ID", "PARTY", "PAN NO", "TCS", "GRAND TOTAL", "");
        initComponents();
        // the helper does not seed the pickers
        setPeriod(0, 0);
        Sale_TCS__ByParty tcs = new Sale_TCS__ByParty(this);
        tcs.setupUI(table);
        tcs.setupUI(pkrFrom, pkrTo);
        tcs.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        tcs.loadByDate();
        tcs.setActions();
        addButton("SHOW", tcs::loadByDate);
    }

    private void initComponents() {
        addPeriod();
        L_PartyCount = addTotal("PARTIES");
        L_InvoiceCount = addTotal("ROWS");
        // the helper never writes the item total, so it is not shown
        L_ItemTotal = new JLabel();
        L_TaxTotal = addTotal("TCS");
        L_GrandTotal = addTotal("GRAND TOTAL");
    }
}
