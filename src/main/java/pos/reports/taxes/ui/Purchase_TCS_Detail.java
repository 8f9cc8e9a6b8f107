/*
 * Builds a purchase TCS list frame and hands its table, search field, pickers and total labels to
 * Purchase_TCS__Detail, which loads the rows and fills the totals. loadData passes the PARTYWISE
 * state on each load, and ticking the box or pressing LOAD reloads.
 */
package pos.reports.taxes.ui;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import pos.reports.taxes.util.Purchase_TCS__Detail;

import px.bx2.pos.lists.ListFrame;

/**
 * Purchase vouchers of a period with the party's PAN and the TCS charged, the current month at
 * first. PARTYWISE keeps each party's vouchers together.
 */
public class Purchase_TCS_Detail extends ListFrame {

    public Purchase_TCS_Detail() {
        super("PURCHASE | TCS DETAIL", "ID", "DATE", "INVOICE NO", "LEDGER A/C", "PAN NO", "BILLED AMOUNT", "TCS",
                "TOTAL");
        addPeriod();
        initComponents();
        // The pickers are seeded before the helper is given them, so its first load reads a set
        // period.
        setPeriod(0, 0);
        util = new Purchase_TCS__Detail(this);
        util.setupUI(table, tf_Search);
        util.setupUI(pkrFrom, pkrTo);
        util.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        // The first load comes after every setupUI call, since the helper writes into those parts;
        // the actions are wired last.
        loadData();
        util.setAction();
    }

    private void initComponents() {
        chkParty = new JCheckBox("PARTYWISE");
        // The listener calls loadData, which uses util; util is assigned in the constructor before
        // any click can arrive.
        chkParty.addActionListener(e -> loadData());
        topBar.add(chkParty);
        addSearch();
        addButton("LOAD", this::loadData);
        addButton("EXPORT", () -> util.exportToXls());

        L_InvoiceCount = addTotal("INVOICES");
        L_PartyCount = addTotal("PARTIES");
        L_ItemTotal = addTotal("BILLED");
        L_TaxTotal = addTotal("TCS");
        L_GrandTotal = addTotal("TOTAL");
    }

    @Override
    public void loadData() {
        util.loadByDate(chkParty.isSelected());
    }

    Purchase_TCS__Detail util;
    JCheckBox chkParty;
    JLabel L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount;
}
